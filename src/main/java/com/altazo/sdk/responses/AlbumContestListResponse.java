/*
 * Holds a contest search result as an AltazoResponse that adds no fields, so only inherited fields
 * cross a parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Result of AlbumContestApi.searchAlbumContests.
 */
public class AlbumContestListResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -2253628473478264877L;

	/**
	 * Android reads this static field reflectively to unparcel the type; the array factory serves
	 * typed arrays.
	 */
	public static Parcelable.Creator<AlbumContestListResponse> CREATOR = new Parcelable.Creator<AlbumContestListResponse>() {
		public AlbumContestListResponse createFromParcel(Parcel in) {
			return new AlbumContestListResponse(in);
		}

		public AlbumContestListResponse[] newArray(int size) {
			return new AlbumContestListResponse[size];
		}
	};

	public AlbumContestListResponse() {
		super();
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private AlbumContestListResponse(Parcel in) {
		// readValue restores the boxed Double and Boolean including null, which readDouble or
		// readInt could not.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
