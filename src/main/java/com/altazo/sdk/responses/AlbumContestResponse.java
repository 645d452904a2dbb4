package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An album contest, as returned by the AlbumContestApi calls that create, read or vote on one.
 */
public class AlbumContestResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -7108917181626435816L;

	public static Parcelable.Creator<AlbumContestResponse> CREATOR = new Parcelable.Creator<AlbumContestResponse>() {
		public AlbumContestResponse createFromParcel(Parcel in) {
			return new AlbumContestResponse(in);
		}

		public AlbumContestResponse[] newArray(int size) {
			return new AlbumContestResponse[size];
		}
	};

	public AlbumContestResponse() {
		super();
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private AlbumContestResponse(Parcel in) {
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
