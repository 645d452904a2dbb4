package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Rating summary for one index: category, display text, average, count and value. Parcel reads and
 * writes share a positional layout.
 */
public class RatingIndexResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
	private static final long serialVersionUID = 2411857659006500576L;
	
	protected CategoryResponse category;
	protected String display;
	protected Float ratingAverage;
	protected Long ratingCount;
	protected Long ratingIndexId;
	protected Float value;

	public RatingIndexResponse() {
	}

	@SuppressLint("UseValueOf")
	public RatingIndexResponse(RatingIndexResponse another) {
		super(another);
		this.category = another.category != null ? new CategoryResponse(another.category) : null;
		this.display = another.display != null ? new String(another.display) : null;
		this.ratingAverage = another.ratingAverage != null ? new Float(another.ratingAverage) : null;
		this.ratingCount = another.ratingCount != null ? new Long(another.ratingCount) : null;
		this.ratingIndexId = another.ratingIndexId != null ? new Long(another.ratingIndexId) : null;
		this.value = another.value != null ? new Float(another.value) : null;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof RatingIndexResponse))
			return false;
		if (!super.equals(o))
			return false;

		RatingIndexResponse that = (RatingIndexResponse) o;

		if (category != null ? !category.equals(that.category) : that.category != null)
			return false;
		if (display != null ? !display.equals(that.display) : that.display != null)
			return false;
		// Float.equals compares bit patterns, so NaN equals NaN here while 0.0f and -0.0f are
		// unequal.
		if (ratingAverage != null ? !ratingAverage.equals(that.ratingAverage) : that.ratingAverage != null)
			return false;
		if (ratingCount != null ? !ratingCount.equals(that.ratingCount) : that.ratingCount != null)
			return false;
		if (ratingIndexId != null ? !ratingIndexId.equals(that.ratingIndexId) : that.ratingIndexId != null)
			return false;
		if (value != null ? !value.equals(that.value) : that.value != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (category != null ? category.hashCode() : 0);
		result = 31 * result + (display != null ? display.hashCode() : 0);
		result = 31 * result + (ratingAverage != null ? ratingAverage.hashCode() : 0);
		result = 31 * result + (ratingCount != null ? ratingCount.hashCode() : 0);
		result = 31 * result + (ratingIndexId != null ? ratingIndexId.hashCode() : 0);
		result = 31 * result + (value != null ? value.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RatingIndexResponse{" + "category=" + category + ", ratingAverage=" + ratingAverage + ", value="
				+ value + ", ratingCount=" + ratingCount + ", ratingIndexId=" + ratingIndexId + ", display='" + display
				+ '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(category, 0);
		dest.writeString(display);
		dest.writeValue(ratingAverage);
		dest.writeValue(ratingCount);
		dest.writeValue(ratingIndexId);
		dest.writeValue(value);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	private RatingIndexResponse(Parcel in) {
		// This instance only provides a class loader to readParcelable. It is replaced by the
		// value read next, which may be null.
		if(this.category == null) {
			this.category = new CategoryResponse();
		}
		this.category = in.readParcelable(category.getClass().getClassLoader());
		this.display = in.readString();
		this.ratingAverage = (Float) in.readValue(Float.class.getClassLoader());
		this.ratingCount = (Long) in.readValue(Long.class.getClassLoader());
		this.ratingIndexId = (Long) in.readValue(Long.class.getClassLoader());
		this.value = (Float) in.readValue(Float.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	public static Parcelable.Creator<RatingIndexResponse> CREATOR = new Parcelable.Creator<RatingIndexResponse>() {
		public RatingIndexResponse createFromParcel(Parcel source) {
			return new RatingIndexResponse(source);
		}

		public RatingIndexResponse[] newArray(int size) {
			return new RatingIndexResponse[size];
		}
	};


	/**
	 * Gets the value of the category property.
	 * 
	 * @return an instance of the category property, as {@link CategoryResponse}
	 */
	public CategoryResponse getCategory() {
		// The placeholder is kept in the field, so a getter call can change equals, hashCode and
		// parcel output.
		if(!Altazo.returnNullCustomObjs() && this.category == null) {
			this.category = new CategoryResponse();
		}
		return category;
	}

	/**
	 * Gets the value of the display property.
	 * 
	 * @return an instance of the display property, as {@link String}
	 */
	public String getDisplay() {
		return (!Altazo.returnNullPrimitives() && display == null) ? "" : display; 
	}

	/**
	 * Gets the value of the ratingAverage property.
	 * 
	 * @return an instance of the ratingAverage property, as {@link Float}
	 */
	public Float getRatingAverage() {
		// Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not a negative number. A
		// missing average therefore passes a check like value > 0, unlike the Long getters'
		// negative sentinel.
		return (!Altazo.returnNullPrimitives() && ratingAverage == null) ? Float.valueOf(Float.MIN_VALUE) : ratingAverage; 
	}

	/**
	 * Gets the value of the ratingCount property.
	 * 
	 * @return an instance of the ratingCount property, as {@link Long}
	 */
	public Long getRatingCount() {
		// A missing count reads as Long.MIN_VALUE (-9223372036854775808), not 0.
		return (!Altazo.returnNullPrimitives() && ratingCount == null) ? Long.valueOf(Long.MIN_VALUE) : ratingCount; 
	}

	/**
	 * Gets the value of the ratingIndexId property.
	 * 
	 * @return an instance of the ratingIndexId property, as {@link Long}
	 */
	public Long getRatingIndexId() {
		return (!Altazo.returnNullPrimitives() && ratingIndexId == null) ? Long.valueOf(Long.MIN_VALUE) : ratingIndexId; 
	}

	/**
	 * Gets the value of the value property.
	 * 
	 * @return an instance of the value property, as {@link Float}
	 */
	public Float getValue() {
		// As with ratingAverage, the fallback is the tiny positive Float.MIN_VALUE.
		return (!Altazo.returnNullPrimitives() && value == null) ? Float.valueOf(Float.MIN_VALUE) : value;
	}

	/**
	 * Sets the value of the category property.
	 * 
	 * @param value an instance of the category property
	 */
	public void setCategory(CategoryResponse value) {
		this.category = value;
	}

	/**
	 * Sets the value of the display property.
	 * 
	 * @param value an instance of the display property
	 */
	public void setDisplay(String value) {
		this.display = value;
	}

	/**
	 * Sets the value of the ratingAverage property.
	 * 
	 * @param value an instance of the ratingAverage property
	 */
	public void setRatingAverage(Float value) {
		this.ratingAverage = value;
	}

	/**
	 * Sets the value of the ratingCount property.
	 * 
	 * @param value an instance of the ratingCount property
	 */
	public void setRatingCount(Long value) {
		this.ratingCount = value;
	}

	/**
	 * Sets the value of the ratingIndexId property.
	 * 
	 * @param value an instance of the ratingIndexId property
	 */
	public void setRatingIndexId(Long value) {
		this.ratingIndexId = value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value an instance of the value property
	 */
	public void setValue(Float value) {
		this.value = value;
	}

}
