/*
 * Carries a level's ad data as an action, info text, point count and type, and moves it through
 * Java serialization, Android parcels and copy construction. The parcel layout is action, info,
 * points and type, then the inherited formattedJsonString and jsonString. writeToParcel and the
 * private parcel constructor must keep that order in step. equals and hashCode build on the
 * parent's result and compare or mix in the four fields, treating two nulls as a match.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdLevelDataResponse
extends AltazoSimpleResponse
implements Serializable, Parcelable {

	public static Creator<AdLevelDataResponse> CREATOR = new Creator<AdLevelDataResponse>() {
		
		@Override
		public AdLevelDataResponse createFromParcel(Parcel source) {
			return new AdLevelDataResponse(source);
		}

		@Override
		public AdLevelDataResponse[] newArray(int size) {
			return new AdLevelDataResponse[size];
		}
	};
	
	private static final long serialVersionUID = 5973071315389128250L;
	
	protected String action;
	protected String info;
	protected Long points;
	protected String type;
	
	public AdLevelDataResponse() {
		super();
	}
	
	/**
	 * action, info, points and type of another are copied when set; null ones stay null.
	 */
	@SuppressLint("UseValueOf")
	public AdLevelDataResponse(AdLevelDataResponse another) {
		super(another);
		this.action = another.action != null ? new String(another.action) : null;
		this.info = another.info != null ? new String(another.info) : null;
		this.points = another.points != null ? new Long(another.points) : null;
		this.type = another.type != null ? new String(another.type) : null;
	}
	
	private AdLevelDataResponse(Parcel in) {
		this.action = in.readString();
		this.info = in.readString();
		// points uses readValue because writeValue tags the value's type and can record null,
		// which a plain long read could not.
		this.points = (Long) in.readValue(Long.class.getClassLoader());
		this.type = in.readString();
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public boolean equals(Object o) {
		boolean equal = true;
		if (this == o)
			equal = true;
		else if (!(o instanceof AdLevelDataResponse))
			equal = false;
		else if (!super.equals(o))
			equal = false;
		else {
			AdLevelDataResponse that = (AdLevelDataResponse) o;
			// String.equals is case-sensitive, so an action of "open" and one of "Open" make the
			// objects unequal.
			if (action != null ? !action.equals(that.action)
					: that.action != null)
				equal = false;
			else if (info != null ? !info.equals(that.info)
					: that.info != null)
				equal = false;
			else if (points != null ? !points.equals(that.points)
					: that.points != null)
				equal = false;
			else if (type != null ? !type.equals(that.type)
					: that.type != null)
				equal = false;
		}
		return equal;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each field folds in as 31 * result + hash, with 0 for null; for example, if
		// super.hashCode() were 1 and action were null, result becomes 31 before info is added.
		result = 31 * result + (action != null ? action.hashCode() : 0);
		result = 31 * result + (info != null ? info.hashCode() : 0);
		result = 31 * result + (points != null ? points.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "AdLevelDataResponse{" + "points=" + points + ", action='" + action + '\'' +
				", info='" + info + '\'' + ", type='" + type + '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.action);
		dest.writeString(this.info);
		// writeValue tags the boxed Long with its type, so a null points survives the round trip
		// as null.
		dest.writeValue(this.points);
		dest.writeString(this.type);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}
	
	/* Accessors */
	public String getAction() {
		return internalGetString(action);
	}

	public String getInfo() {
		return internalGetString(info);
	}

	public Long getPoints() {
		return internalGetLong(points);
	}

	public String getType() {
		return internalGetString(type);
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setPoints(Long points) {
		this.points = points;
	}

	public void setType(String type) {
		this.type = type;
	}
}
