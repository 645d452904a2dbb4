/*
 * Holds one location as strings (distance in miles, source, latitude, longitude, name, zip) and
 * carries it by copy constructor, Java serialization or an Android Parcel. writeToParcel and the
 * Parcel constructor move the six strings and then the parent's message, valid flag and two JSON
 * strings in one fixed order. String getters turn a null field into "" unless
 * Altazo.returnNullPrimitives() is true, and the two Dbl getters parse the stored coordinate text
 * into a Double.
 */
package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AbstractBaseResponse;

import java.io.Serializable;

/**
 * Background Contains specific information about a Location from a request
 * 
 * 
 */
public class Location extends AbstractBaseResponse implements Serializable, Parcelable {

	// ~ Static fields/initializers
	// ------------------------------------------------------------------------

	private static final long serialVersionUID = -1252788463516064003L;

	/**
	 * Rebuilds a Location from a Parcel through the private constructor; Android finds it by the
	 * name CREATOR.
	 */
	public static Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
		@Override
		public Location createFromParcel(Parcel source) {
			return new Location(source);
		}

		@Override
		public Location[] newArray(int size) {
			return new Location[size];
		}
	};

	// ~ Instance fields
	// ------------------------------------------------------------------------

	protected String zip;
	protected String _distance_miles;
	protected String _source;
	protected String latitude;
	protected String longitude;
	protected String name;

	// ~ Constructors
	// ---------------------------------------------------------------------------

	public Location() {

	}

	public Location(Location another) {
		super(another);

		// A null string of another stays null.
		_distance_miles = another._distance_miles != null ? new String(another._distance_miles) : null;
		_source = another._source != null ? new String(another._source) : null;
		latitude = another.latitude != null ? new String(another.latitude) : null;
		longitude = another.longitude != null ? new String(another.longitude) : null;
		name = another.name != null ? new String(another.name) : null;
		zip = another.zip != null ? new String(another.zip) : null;
	}

	private Location(Parcel in) {
		_distance_miles = in.readString();
		_source = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		name = in.readString();
		zip = in.readString();
		// message and valid come after the six own fields, matching writeToParcel; valid uses
		// readValue so a null Boolean survives.
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	// ~ Methods
	// ------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {

        if (this == o)
            return true;
        if (!(o instanceof Location))
            return false;
        if (!super.equals(o))
            return false;

        Location location = (Location) o;

        // equals and hashCode use the same six fields on top of the parent's result, and a pair of
        // nulls counts as equal.
        if (_distance_miles != null ? !_distance_miles
                .equals(location._distance_miles)
                : location._distance_miles != null)
            return false;
        if (_source != null ? !_source.equals(location._source)
                : location._source != null)
            return false;
        if (latitude != null ? !latitude.equals(location.latitude)
                : location.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(location.longitude)
                : location.longitude != null)
            return false;
        if (name != null ? !name.equals(location.name) : location.name != null)
            return false;
        return !(zip != null ? !zip.equals(location.zip) : location.zip != null);

    }

	@Override
	public int hashCode() {
		int result = super.hashCode();
        // Fields are folded in the same order that equals checks them; a null field adds 0 before
        // the next multiply by 31.
        result = 31
                * result
                + (_distance_miles != null ? _distance_miles.hashCode() : 0);
        result = 31 * result + (_source != null ? _source.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (zip != null ? zip.hashCode() : 0);
        return result;
	}

	@Override
	public String toString() {
		return "Location{" + "_distance_miles='" + _distance_miles + '\''
				+ ", _source='" + _source + '\'' + ", latitude='" + latitude
				+ '\'' + ", longitude='" + longitude + '\'' + ", name='" + name
				+ '\'' + ", zip='" + zip + '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor field for field; writeString accepts
		// null, and the reader gets null back.
		dest.writeString(_distance_miles);
		dest.writeString(_source);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(name);
		dest.writeString(zip);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	public String getDistanceMiles() {
		// A null _distance_miles reads as "" unless returnNullPrimitives() is true; the field
		// itself is not changed.
		return (Altazo.returnNullPrimitives() || _distance_miles != null) ? _distance_miles
				: "";
	}

	public String getLatitude() {
		return (Altazo.returnNullPrimitives() || latitude != null) ? latitude
				: "";
	}

	public Double getLatitudeDbl() {
		// A stored latitude is always parsed, whatever the flag: text such as "40.7" gives 40.7,
		// and text that Double.valueOf can't parse throws NumberFormatException. Only a null field
		// depends on the flag, giving Double.MIN_VALUE (the smallest positive double, about
		// 4.9e-324) when the flag is false and null when it is true.
		return latitude != null ? Double.valueOf(latitude) : (!Altazo
				.returnNullPrimitives()) ? Double.MIN_VALUE : null;
	}

	public String getLongitude() {
		return (Altazo.returnNullPrimitives() || longitude != null) ? longitude
				: "";
	}

	public Double getLongitudeDbl() {
		// Same rule as getLatitudeDbl, applied to longitude.
		return longitude != null ? Double.valueOf(longitude) : (!Altazo
				.returnNullPrimitives()) ? Double.MIN_VALUE : null;
	}

	public String getName() {
		return (Altazo.returnNullPrimitives() || name != null) ? name : "";
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return (Altazo.returnNullPrimitives() || _source != null) ? _source
				: "";
	}

	public String getZip() {
		return (Altazo.returnNullPrimitives() || zip != null) ? zip : "";
	}

	/**
	 * @param lat
	 *            the lat to set
	 */
	public void setLatitude(String lat) {
		// The text is stored unchecked; getLatitudeDbl parses it only when called.
		this.latitude = lat;
	}

	/**
	 * @param lng
	 *            the lng to set
	 */
	public void setLongitude(String lng) {
		this.longitude = lng;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param zip
	 *            the zip to set
	 */
	public void setZip(String zip) {
		this.zip = zip;
	}

	/**
	 * @param distanceMiles
	 *            the _distance_miles to set
	 */
	public void set_distance_miles(String distanceMiles) {
		// The setters for the underscored fields keep the underscore in their names, unlike
		// getDistanceMiles and getSource.
		this._distance_miles = distanceMiles;
	}

	/**
	 * @param source
	 *            the _source to set
	 */
	public void set_source(String source) {
		this._source = source;
	}

}
