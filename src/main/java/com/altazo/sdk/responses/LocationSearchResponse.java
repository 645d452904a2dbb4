package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class LocationSearchResponse.
 */
public class LocationSearchResponse extends AltazoResponse implements Serializable, Parcelable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 8544938082996003698L;
	
	/** The count. */
	protected Long count;
	
	/** The locations. */
	protected List<LocationResponse> locations;
	
	/**
	 * Instantiates a new location search response.
	 */
	public LocationSearchResponse(){
	
	}
	
	/**
	 * Instantiates a new location search response.
	 *
	 * @param another the another
	 */
	@SuppressLint("UseValueOf")
	public LocationSearchResponse(LocationSearchResponse another) {
		super(another);
		// Long is immutable, so the source's count, null or not, is shared.
		this.count = another.count;
		this.locations = LocationResponse.cloneList(another.locations);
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
		if (!(o instanceof LocationSearchResponse)) return false;
		if (!super.equals(o)) return false;

		LocationSearchResponse that = (LocationSearchResponse) o;

		// A null count equals only another null, even though getCount reports both null and
		// Long.MIN_VALUE as Long.MIN_VALUE.
		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		return !(locations != null ? !locations.equals(that.locations) : that.locations != null);

	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (locations != null ? locations.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#toString()
	 */
	@Override
	public String toString() {
		return "LocationSearchResponse{" +
				"locations=" + locations +
				", count=" + count +
				"} " + super.toString();
	}

	/** The parcelable creator. */
	public static Parcelable.Creator<LocationSearchResponse> CREATOR = new Parcelable.Creator<LocationSearchResponse>() {
		public LocationSearchResponse createFromParcel(Parcel in) {
			return new LocationSearchResponse(in);
		}

		@Override
		public LocationSearchResponse[] newArray(int size) {
			return new LocationSearchResponse[size];
		}
	};

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1) {
		
		out.writeValue(this.count);
		// writeTypedList writes the size followed by each element, or -1 for a null list.
		out.writeTypedList(this.locations);
		out.writeValue(this.version);
		out.writeString(this.message);
		out.writeValue(this.valid);
		out.writeString(this.formattedJsonString);
		out.writeString(this.jsonString);
		
		
	}
	
	/**
	 * Instantiates a new location search response.
	 *
	 * @param in the in
	 */
	private LocationSearchResponse(Parcel in) {
		this.count = (Long) in.readValue(Long.class.getClassLoader());
		// readTypedList fills an existing list, so one is created first. A list written as null is
		// therefore read back as empty, not null.
		if (this.locations == null) {
			this.locations = new ArrayList<LocationResponse>();
		}
		// Uses LocationResponse.CREATOR, so each element is read in LocationResponse's own field
		// order.
		in.readTypedList(this.locations, LocationResponse.CREATOR);
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}
	
	/**
	 * Gets the count.
	 *
	 * @return the count
	 */
	public Long getCount() {
		// A null count maps to Long.MIN_VALUE unless null primitives are enabled.
		return !Altazo.returnNullPrimitives() && count == null ? Long.valueOf(Long.MIN_VALUE) : count;
	}

	/**
	 * Gets the locations.
	 *
	 * @return the locations
	 */
	public List<LocationResponse> getLocations() {
		// A missing list is replaced by an empty one and stored, so later additions are kept.
		if (!Altazo.returnNullLists() && locations == null) {
			locations = new ArrayList<LocationResponse>();
		}
		return locations;
	}

	/**
	 * Sets the count.
	 *
	 * @param count the new count
	 */
	public void setCount(Long count) {
		this.count = count;
	}

	/**
	 * Sets the locations.
	 *
	 * @param locations the new locations
	 */
	public void setLocations(List<LocationResponse> locations) {
		this.locations = locations;
	}
	
}
