/*
 * Gives an audience interest a parcelable, serializable type that holds only the fields it
 * inherits from AltazoResponse; CREATOR rebuilds it from a parcel by reading those fields in the
 * order the inherited writer emits them.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An audience interest, as listed by AudienceApi.getInterests.
 */
public class InterestResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Fixed stream ID for Java serialization; changing it makes instances serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 3446576746932004228L;

	public static Parcelable.Creator<InterestResponse> CREATOR = new Parcelable.Creator<InterestResponse>() {
		public InterestResponse createFromParcel(Parcel in) {
			return new InterestResponse(in);
		}

		public InterestResponse[] newArray(int size) {
			return new InterestResponse[size];
		}
	};

	public InterestResponse() {
		super();
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private InterestResponse(Parcel in) {
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
