/*
 * Parcelable and Serializable response type that declares no fields beyond AltazoResponse. The
 * private constructor rebuilds the five inherited values from a Parcel, and CREATOR hands that
 * constructor to Android when it unparcels an instance.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Result of AssetCollectionApi.searchAssetCollections.
 */
public class AssetCollectionListResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * The fixed id lets Java-serialized instances still be read after the class is recompiled;
	 * changing it makes existing serialized streams fail to deserialize.
	 */
	private static final long serialVersionUID = 6697440871711992356L;

	public static Parcelable.Creator<AssetCollectionListResponse> CREATOR = new Parcelable.Creator<AssetCollectionListResponse>() {
		public AssetCollectionListResponse createFromParcel(Parcel in) {
			return new AssetCollectionListResponse(in);
		}

		public AssetCollectionListResponse[] newArray(int size) {
			return new AssetCollectionListResponse[size];
		}
	};

	public AssetCollectionListResponse() {
		super();
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private AssetCollectionListResponse(Parcel in) {
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
