/*
 * Parcelable and Serializable holder with no state beyond AltazoResponse. Instances come from the
 * no-argument constructor, from a copy of another instance, or from CREATOR, which passes a Parcel
 * to the private reading constructor.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Contact details of a retailer, retailer location or billable entity.
 */
public class ContactInfoResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 5480496662716036140L;

	public static Parcelable.Creator<ContactInfoResponse> CREATOR = new Parcelable.Creator<ContactInfoResponse>() {
		public ContactInfoResponse createFromParcel(Parcel in) {
			return new ContactInfoResponse(in);
		}

		public ContactInfoResponse[] newArray(int size) {
			return new ContactInfoResponse[size];
		}
	};

	public ContactInfoResponse() {
		super();
	}

	/**
	 * The whole source goes to the parent constructor, because this class declares nothing of its
	 * own that would need copying.
	 */
	public ContactInfoResponse(ContactInfoResponse another) {
		super(another);
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private ContactInfoResponse(Parcel in) {
		// readValue gives back the boxed Double, or null when null was written, so an absent
		// version stays null instead of turning into zero.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
