/*
 * Gives a mission format its own parcelable, serializable type with no fields beyond
 * AltazoResponse's; CREATOR reaches the private Parcel constructor, which restores version,
 * message, valid and both JSON strings in the order the inherited writer emits them.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A mission format, as listed by MissionApi.searchMissionFormats.
 */
public class MissionFormatResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Keep this value when the class changes, so Java-serialized copies still deserialize.
	 */
	private static final long serialVersionUID = 6036713636069209083L;

	public static Parcelable.Creator<MissionFormatResponse> CREATOR = new Parcelable.Creator<MissionFormatResponse>() {
		public MissionFormatResponse createFromParcel(Parcel in) {
			return new MissionFormatResponse(in);
		}

		public MissionFormatResponse[] newArray(int size) {
			return new MissionFormatResponse[size];
		}
	};

	public MissionFormatResponse() {
		super();
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private MissionFormatResponse(Parcel in) {
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
