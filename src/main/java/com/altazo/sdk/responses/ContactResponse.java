/*
 * Parcelable and Serializable response that adds no fields to AltazoResponse. It can be built
 * empty, copied from another instance through the parent, or rebuilt from a Parcel by the private
 * constructor that CREATOR calls.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Contact details of an account, profile or user location.
 */
public class ContactResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 3320113049529337512L;

	public static Parcelable.Creator<ContactResponse> CREATOR = new Parcelable.Creator<ContactResponse>() {
		public ContactResponse createFromParcel(Parcel in) {
			return new ContactResponse(in);
		}

		public ContactResponse[] newArray(int size) {
			return new ContactResponse[size];
		}
	};

	public ContactResponse() {
		super();
	}

	/**
	 * Copying is left to the parent constructor, since this class holds no fields of its own.
	 */
	public ContactResponse(ContactResponse another) {
		super(another);
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private ContactResponse(Parcel in) {
		// A Parcel carries no field names and is read back strictly by position, so every read
		// must follow the writer's sequence or each later field receives the wrong value.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
