package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * The Class LocationResponse.
 */
public class LocationResponse extends AltazoResponse implements Serializable, Parcelable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -3864484760278346685L;
	
	/** The id. */
	@Since(3.12)
	protected Long id;
	
	/** The  distance miles. */
	protected String  _distance_miles;
	
	/** The zip. */
	protected String zip;
	
	/** The name. */
	protected String name;
	
	/** The latitude. */
	protected String latitude;
	
	/** The longitude. */
	protected String longitude;
	
	/** The  source. */
	protected String  _source = "region-center";
	
	/** The type. */
	@Since(3.12)
	protected String type;

	/**
	 * Instantiates a new location response.
	 */
	public LocationResponse(){
		
	}

	/**
	 * Instantiates a new location response.
	 *
	 * @param another the another
	 */
	public LocationResponse(LocationResponse another) {
		// The copy takes the fields directly, so null fields stay null.
		super(another);
		this.id = another.id;
		this._distance_miles = another._distance_miles;
		this.zip = another.zip;
		this.name = another.name;
		// Latitude round-trips through a double, which normalises the text: "40.70" is copied as
		// "40.7".
		this.latitude = another.latitude != null ? Double.toString(another.getLatitude()) : null;
		this.longitude = another.longitude != null ? Double.toString(another.getLongitude()) : null;
		// _source starts as "region-center" in a new instance, so it is null only after
		// setSource(null) or a null from the parcel.
		this._source = another._source;
		this.type = another.type;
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
		if (!(o instanceof LocationResponse)) return false;
		if (!super.equals(o)) return false;

		LocationResponse that = (LocationResponse) o;

		// Coordinates are compared as raw strings, so "40.7" and "40.70" are not equal.
		if (_distance_miles != null ? !_distance_miles.equals(that._distance_miles) : that._distance_miles != null)
			return false;
		if (_source != null ? !_source.equals(that._source) : that._source != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
		if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (type != null ? !type.equals(that.type) : that.type != null) return false;
		return !(zip != null ? !zip.equals(that.zip) : that.zip != null);

	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (_distance_miles != null ? _distance_miles.hashCode() : 0);
		result = 31 * result + (zip != null ? zip.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		// Hashes the stored coordinate strings, not the parsed doubles, to stay consistent with
		// equals.
		result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		result = 31 * result + (_source != null ? _source.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#toString()
	 */
	@Override
	public String toString() {
		return "LocationResponse{" +
				"id=" + id +
				", _source='" +  _source + '\'' +
				", _distance_miles='" +  _distance_miles + '\'' +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				", name='" + name + '\'' +
				", type='" + type + '\'' +
				", zip='" + zip + '\'' +
				"} " + super.toString();
	}

	/** Creates CREATOR. */
	public static Parcelable.Creator<LocationResponse> CREATOR = new Parcelable.Creator<LocationResponse>() {
		public LocationResponse createFromParcel(Parcel in) {
			return new LocationResponse(in);
		}

		@Override
		public LocationResponse[] newArray(int size) {
			return new LocationResponse[size];
		}
	};

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1) {

		// Own fields first, then base fields. The Parcel constructor must keep exactly this order.
		out.writeValue(this.id);
		out.writeString(this._distance_miles);
		out.writeString(this.zip);
		out.writeString(this.name);
		out.writeString(this.latitude);
		out.writeString(this.longitude);
		out.writeString(this._source);
		out.writeString(this.type);
		out.writeValue(this.version);
		out.writeString(this.message);
		out.writeValue(this.valid);
		out.writeString(this.formattedJsonString);
		out.writeString(this.jsonString);


	}

	/**
	 * Instantiates a new location response.
	 *
	 * @param in the in
	 */
	private LocationResponse(Parcel in) {
		// Mirrors writeToParcel. The value read for _source replaces the "region-center" default,
		// even when it is null.
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this._distance_miles = in.readString();
		this.zip = in.readString();
		this.name = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
		this._source = in.readString();
		this.type = in.readString();
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Gets the distance miles.
	 *
	 * @return the distance miles
	 */
	public String getDistanceMiles() {
		// A null distance becomes "" unless null primitives are enabled.
		return !Altazo.returnNullPrimitives() && _distance_miles == null ? "" : _distance_miles;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Long getId() {
		return !Altazo.returnNullPrimitives() && id == null ? Long.valueOf(Long.MIN_VALUE) : id;
	}

	/**
	 * Gets the latitude.
	 *
	 * @return the latitude
	 */
	public Double getLatitude() {
		// Double.MIN_VALUE is the smallest positive double (4.9E-324), not a negative value.
		// Stored text that is not numeric makes parseDouble throw NumberFormatException.
		return latitude == null ? (Altazo.returnNullPrimitives() ? null : Double.valueOf(Double.MIN_VALUE)) : Double.valueOf(latitude);
	}

	/**
	 * Gets the longitude.
	 *
	 * @return the longitude
	 */
	public Double getLongitude() {
		// Same rule as getLatitude: null or Double.MIN_VALUE for null, otherwise the stored text is
		// parsed.
		return longitude == null ? (Altazo.returnNullPrimitives() ? null : Double.valueOf(Double.MIN_VALUE)) : Double.valueOf(longitude);
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return !Altazo.returnNullPrimitives() && name == null ? "" : name;
	}

	/**
	 * Gets the  source.
	 *
	 * @return the  source
	 */
	public String  getSource() {
		return !Altazo.returnNullPrimitives() && _source == null ? "" : _source;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public String getType() {
		return !Altazo.returnNullPrimitives() && type == null ? "" : type;
	}

	/**
	 * Gets the zip.
	 *
	 * @return the zip
	 */
	public String getZip() {
		return !Altazo.returnNullPrimitives() && zip == null ? "" : zip;
	}

	/**
	 * Sets the distance miles.
	 *
	 * @param distanceMiles the new distance miles
	 */
	public void setDistanceMiles(String distanceMiles) {
		this._distance_miles = distanceMiles;
	}

	/**
	 * Sets the id.
	 *
	 * @param id the new id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Sets the latitude.
	 *
	 * @param latitude the new latitude
	 */
	public void setLatitude(Double latitude) {
		// The coordinate is stored as text, e.g. 40.7 is kept as "40.7". The Double is unboxed, so
		// it must be non-null.
		this.latitude = Double.toString(latitude);
	}

	/**
	 * Sets the longitude.
	 *
	 * @param longitude the new longitude
	 */
	public void setLongitude(Double longitude) {
		// Stored as text in the same way as latitude. The Double is unboxed, so it must be
		// non-null.
		this.longitude = Double.toString(longitude);
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the  source.
	 *
	 * @param  source the new  source
	 */
	public void setSource(String  source) {
		this._source =  source;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Sets the zip.
	 *
	 * @param zip the new zip
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

}
