/*
 * Holds two hit counts and a ctRate value for an ad on top of the inherited response fields, and
 * moves them through Java serialization, Android parcels and copy construction. All three values
 * use writeValue and readValue, so nulls survive a parcel round trip. The inherited
 * formattedJsonString and jsonString follow, in the same order on both sides. equals and hashCode
 * extend the parent's results with the three fields.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdStatResponse
		extends AltazoSimpleResponse
		implements Serializable, Parcelable {

	public static Creator<AdStatResponse> CREATOR = new Creator<AdStatResponse>() {
		
		@Override
		public AdStatResponse createFromParcel(Parcel source) {
			return new AdStatResponse(source);
		}

		@Override
		public AdStatResponse[] newArray(int size) {
			return new AdStatResponse[size];
		}
	};
	
	private static final long serialVersionUID = 1475385257127426414L;
	
	protected Long actionHits;
	protected Double ctRate;
	protected Long imageHits;
	
	public AdStatResponse() {
		super();
	}
	
	/**
	 * actionHits, ctRate and imageHits of another get new wrappers, or stay null.
	 */
	@SuppressLint("UseValueOf")
	public AdStatResponse(AdStatResponse another) {
		super(another);
		this.actionHits = another.actionHits != null ? new Long(another.actionHits) : null;
		this.ctRate = another.ctRate != null ? new Double(another.ctRate) : null;
		this.imageHits = another.imageHits != null ? new Long(another.imageHits) : null;
	}
	
	private AdStatResponse(Parcel in) {
		this.actionHits = (Long) in.readValue(Long.class.getClassLoader());
		// The Double comes back boxed through readValue, so the cast matches what writeValue
		// stored for ctRate.
		this.ctRate = (Double) in.readValue(Double.class.getClassLoader());
		this.imageHits = (Long) in.readValue(Long.class.getClassLoader());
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
		else if (!(o instanceof AdStatResponse))
			equal = false;
		else if (!super.equals(o))
			equal = false;
		else {
			AdStatResponse that = (AdStatResponse) o;
			if (actionHits != null ? !actionHits.equals(that.actionHits)
					: that.actionHits != null)
				equal = false;
			else if (ctRate != null ? !ctRate.equals(that.ctRate)
					: that.ctRate != null)
				equal = false;
			else if (imageHits != null ? !imageHits.equals(that.imageHits)
					: that.imageHits != null)
				equal = false;
		}
		return equal;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (actionHits != null ? actionHits.hashCode() : 0);
		// Double.hashCode mixes the high and low 32 bits of the value's bit pattern, which keeps
		// it consistent with the Double.equals check above.
		result = 31 * result + (ctRate != null ? ctRate.hashCode() : 0);
		result = 31 * result + (imageHits != null ? imageHits.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "AdStatResponse{" + "ctRate=" + ctRate + ", actionHits=" + actionHits +
				", imageHits=" + imageHits + "} " + super.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.actionHits);
		dest.writeValue(this.ctRate);
		dest.writeValue(this.imageHits);
		// The two inherited JSON strings follow the three values, matching the reads at the end of
		// the parcel constructor.
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}
	
	/* Accessors */
	public Long getActionHits() {
		return internalGetLong(actionHits);
	}

	public Double getCtRate() {
		return internalGetDouble(ctRate);
	}

	public Long getImageHits() {
		return internalGetLong(imageHits);
	}

	public void setActionHits(Long actionHits) {
		this.actionHits = actionHits;
	}

	public void setCtRate(Double ctRate) {
		this.ctRate = ctRate;
	}

	public void setImageHits(Long imageHits) {
		this.imageHits = imageHits;
	}
	
}
