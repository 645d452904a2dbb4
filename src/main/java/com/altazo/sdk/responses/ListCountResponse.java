package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * The Class ListCountResponse.
 */
public class ListCountResponse extends AltazoResponse implements Serializable, Parcelable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 4044698922206220682L;
	
	/** The all offers count. */
	protected Long allOffersCount;
	
	/** The instant offers count. */
	protected Long instantOffersCount;
	
	/** The location offers count. */
	protected Long locationOffersCount;
	
	/**
	 * Instantiates a new list count response.
	 */
	public ListCountResponse(){
		super();
		
	}
	
	/**
	 * Instantiates a new list count response.
	 *
	 * @param another the another
	 */
	@SuppressLint("UseValueOf")
	public ListCountResponse(ListCountResponse another) {
		// Long is immutable, so the counts are shared as they are; null counts stay null.
		super(another);
		this.allOffersCount = another.allOffersCount;
		this.instantOffersCount = another.instantOffersCount;
		this.locationOffersCount = another.locationOffersCount;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ListCountResponse)) return false;
		if (!super.equals(o)) return false;

		ListCountResponse that = (ListCountResponse) o;

		// A null count equals only another null. A null and Long.MIN_VALUE are unequal even though
		// the getters return the same value for both.
		if (allOffersCount != null ? !allOffersCount.equals(that.allOffersCount) : that.allOffersCount != null)
			return false;
		if (instantOffersCount != null ? !instantOffersCount.equals(that.instantOffersCount) : that.instantOffersCount != null)
			return false;
		return !(locationOffersCount != null ? !locationOffersCount.equals(that.locationOffersCount) : that.locationOffersCount != null);

	}
	
	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each step is 31 * previous + field hash. With base hash h and only allOffersCount = 5
		// set, the result is ((31*h + 5) * 31) * 31.
		result = 31 * result + (allOffersCount != null ? allOffersCount.hashCode() : 0);
		result = 31 * result + (instantOffersCount != null ? instantOffersCount.hashCode() : 0);
		result = 31 * result + (locationOffersCount != null ? locationOffersCount.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#toString()
	 */
	@Override
	public String toString() {
		return "ListCountResponse{" +
				"allOffersCount=" + allOffersCount +
				", instantOffersCount=" + instantOffersCount +
				", locationOffersCount=" + locationOffersCount +
				"} " + super.toString();
	}

	/** The parcelable creator. */
	public static Parcelable.Creator<ListCountResponse> CREATOR = new Parcelable.Creator<ListCountResponse>() {
		public ListCountResponse createFromParcel(Parcel in) {
			return new ListCountResponse(in);
		}

		@Override
		public ListCountResponse[] newArray(int size) {
			return new ListCountResponse[size];
		}
	};

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1) {
		
		// Own counts first, then base fields. The Parcel constructor reads in exactly this order,
		// and any change must be made on both sides.
		out.writeValue(this.allOffersCount);
		out.writeValue(this.instantOffersCount);
		out.writeValue(this.locationOffersCount);
		out.writeValue(this.version);
		out.writeString(this.message);
		out.writeValue(this.valid);
		out.writeString(this.formattedJsonString);
		out.writeString(this.jsonString);
		
		
	}
	
	/**
	 * Instantiates a new list count response.
	 *
	 * @param in the in
	 */
	private ListCountResponse(Parcel in) {
		// Mirrors writeToParcel. readValue restores null for counts that were written as null.
		this.allOffersCount = (Long) in.readValue(Long.class.getClassLoader());
		this.instantOffersCount = (Long) in.readValue(Long.class.getClassLoader());
		this.locationOffersCount = (Long) in.readValue(Long.class.getClassLoader());
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}
	
	/**
	 * Gets the all offers count.
	 *
	 * @return the all offers count
	 */
	public Long getAllOffersCount() {
		// A null count maps to Long.MIN_VALUE (-9223372036854775808) unless null primitives are
		// enabled. Callers testing for "no count" must compare with that value, not with zero.
		return !Altazo.returnNullPrimitives() && allOffersCount == null ? Long.valueOf(Long.MIN_VALUE) : allOffersCount;
	}

	/**
	 * Gets the instant offers count.
	 *
	 * @return the instant offers count
	 */
	public Long getInstantOffersCount() {
		// Same null rule as getAllOffersCount: Long.MIN_VALUE unless null primitives are enabled.
		return !Altazo.returnNullPrimitives() && instantOffersCount == null ? Long.valueOf(Long.MIN_VALUE) : instantOffersCount;
	}

	/**
	 * Gets the location offers count.
	 *
	 * @return the location offers count
	 */
	public Long getLocationOffersCount() {
		// Same null rule as getAllOffersCount: Long.MIN_VALUE unless null primitives are enabled.
		return !Altazo.returnNullPrimitives() && locationOffersCount == null ? Long.valueOf(Long.MIN_VALUE) : locationOffersCount;
	}

	/**
	 * Sets the all offers count.
	 *
	 * @param allOffersCount the new all offers count
	 */
	public void setAllOffersCount(Long allOffersCount) {
		this.allOffersCount = allOffersCount;
	}

	/**
	 * Sets the instant offers count.
	 *
	 * @param instantOffersCount the new instant offers count
	 */
	public void setInstantOffersCount(Long instantOffersCount) {
		this.instantOffersCount = instantOffersCount;
	}

	/**
	 * Sets the location offers count.
	 *
	 * @param locationOffersCount the new location offers count
	 */
	public void setLocationOffersCount(Long locationOffersCount) {
		this.locationOffersCount = locationOffersCount;
	}

}
