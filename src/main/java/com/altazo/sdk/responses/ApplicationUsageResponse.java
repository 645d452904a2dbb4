package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Usage of an application over a period, wrapped in the result of SubscriptionApi.getSubscriptionUsage.
 */
public class ApplicationUsageResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -3800650741573360538L;

	public static Parcelable.Creator<ApplicationUsageResponse> CREATOR = new Parcelable.Creator<ApplicationUsageResponse>() {
		public ApplicationUsageResponse createFromParcel(Parcel in) {
			return new ApplicationUsageResponse(in);
		}

		public ApplicationUsageResponse[] newArray(int size) {
			return new ApplicationUsageResponse[size];
		}
	};

	public ApplicationUsageResponse() {
		super();
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private ApplicationUsageResponse(Parcel in) {
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
