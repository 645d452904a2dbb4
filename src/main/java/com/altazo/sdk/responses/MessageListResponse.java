/*
 * Parcelable and Serializable response with no fields beyond AltazoResponse. It is built empty,
 * copied through the parent constructor, or rebuilt by CREATOR through the private constructor
 * that reads the five inherited values in write order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The messages of a user within an application, part of AppResponse.
 */
public class MessageListResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -745886985167482478L;

	public static Parcelable.Creator<MessageListResponse> CREATOR = new Parcelable.Creator<MessageListResponse>() {
		public MessageListResponse createFromParcel(Parcel in) {
			return new MessageListResponse(in);
		}

		public MessageListResponse[] newArray(int size) {
			return new MessageListResponse[size];
		}
	};

	public MessageListResponse() {
		super();
	}

	/**
	 * The copy is delegated entirely to the parent, because this class holds no state of its own.
	 */
	public MessageListResponse(MessageListResponse another) {
		super(another);
	}

	/**
	 * Reads the inherited fields in the order AltazoResponse.writeToParcel writes them.
	 */
	private MessageListResponse(Parcel in) {
		// Parcel values are read back by position only, so this sequence must match the parent's
		// writes exactly or every later field is misread.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
}
