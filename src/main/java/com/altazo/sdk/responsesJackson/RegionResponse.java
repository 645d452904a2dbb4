/*
 * Holds one region record as six text fields on top of the base response, and carries it between
 * components through Android's Parcel or Java serialization. Values come in through setters, the
 * copy constructor or the parcel constructor, and leave through getters, writeToParcel and
 * toString. writeToParcel and the parcel constructor share one fixed order: region fields first,
 * then the base message, valid flag and two JSON strings. Getters check
 * Altazo.returnNullPrimitives() on each call, so their output can change while the object does
 * not.
 */
package com.altazo.sdk.responsesJackson;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AbstractBaseResponse;

import java.io.Serializable;

public class RegionResponse extends AbstractBaseResponse implements Serializable, Parcelable {

    /**
     * Fixing the value keeps serialized instances readable while it stays the same; changing it
     * makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -380574294674266940L;

    /**
     * Leaves all six region fields null, so each getter yields "" or null until a setter runs.
     */
    public RegionResponse() {

    }

    /**
     * Distance and coordinates are kept as text and never parsed here, so equals compares them as
     * strings: "1.0" and "1.00" differ.
     */
    protected String _distance_miles;
    protected String _source;
    protected String latitude;
    protected String longitude;
    protected String name;

    protected String zip;


    /**
     * Copy constructor
     */
    public RegionResponse(RegionResponse another) {
        // The superclass copies the base fields first; then each non-null string is duplicated
        // with new String, and a null stays null.
        super(another);

        this._distance_miles = another._distance_miles != null ? new String(another._distance_miles) : null;

        this._source = another._source != null ? new String(another._source) : null;
        this.latitude = another.latitude != null ? new String(another.latitude) : null;
        this.longitude = another.longitude != null ? new String(another.longitude) : null;
        this.name = another.name != null ? new String(another.name) : null;
        this.zip = another.zip != null ? new String(another.zip) : null;

    }

    @Override
    public int describeContents() {
        // Zero tells the Parcel framework that no special objects such as file descriptors are
        // written.
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // A null argument fails instanceof and returns false.
        if (!(o instanceof RegionResponse)) return false;
        else if (!super.equals(o)) return false;

        RegionResponse that = (RegionResponse) o;

        // A field pair matches when both are null or both hold equal strings; one null against one
        // non-null makes the objects unequal.
        if (_distance_miles != null ? !_distance_miles.equals(that._distance_miles) : that._distance_miles != null) return false;
        if (_source != null ? !_source.equals(that._source) : that._source != null) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (zip != null ? !zip.equals(that.zip) : that.zip != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field with multiplier 31, where null adds 0.
        // With base hash h and only zip = "A" (hash 65) set, the result is 31^6·h + 65, wrapping
        // on int overflow.
        int result = super.hashCode();
        result = 31 * result + (_distance_miles != null ? _distance_miles.hashCode() : 0);
        result = 31 * result + (_source != null ? _source.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (zip != null ? zip.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "RegionResponse{" +
                "_distance_miles='" + _distance_miles + '\'' +
                ", _source='" + _source + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", name='" + name + '\'' +
                ", zip='" + zip + '\'' +
                "} " + super.toString();
    }

    /**
     * @param in parcel to read objects from.
     */
    private RegionResponse(Parcel in) {
        // This order must match the order in writeToParcel()
        this._distance_miles = in.readString();

        this._source = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.name = in.readString();
        this.zip = in.readString();

        // readValue restores a boxed Boolean, including null, so it must stay paired with
        // writeValue on the write side.
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * @param dest  parcel to write objects to.
     * @param flags flags approved to be used by implementers of the Parcelable interface
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the order in RegionResponse(Parcel in)
        dest.writeString(this._distance_miles);

        dest.writeString(this._source);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.name);
        dest.writeString(this.zip);

        dest.writeString(this.message);
        // writeValue is used instead of a primitive write so a null valid survives the round trip.
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR
     */
    public static Parcelable.Creator<RegionResponse> CREATOR
            = new Parcelable.Creator<RegionResponse>() {
        // Rebuilds through the private parcel constructor, which reads values in the order
        // writeToParcel wrote them.
        public RegionResponse createFromParcel(Parcel in) {
            return new RegionResponse(in);
        }

        public RegionResponse[] newArray(int size) {
            return new RegionResponse[size];
        }
    };


    /**
     * When Altazo.returnNullPrimitives() is false, a null field reads as the empty string.
     * Otherwise null is returned as is. The other getters follow the same rule.
     */
    public String getDistanceMiles() {
        // When the rule turns null into "", callers cannot tell a missing distance from one
        // received as an empty string.
        return (!Altazo.returnNullPrimitives() && this._distance_miles == null) ? "" : this._distance_miles;
    }

    public String getLatitude() {
        return (!Altazo.returnNullPrimitives() && this.latitude == null) ? "" : this.latitude;
    }

    public String getLongitude() {
        return (!Altazo.returnNullPrimitives() && this.longitude == null) ? "" : this.longitude;
    }

    public String getName() {
        return (!Altazo.returnNullPrimitives() && this.name == null) ? "" : this.name;
    }

    public String getSource() {
        return (!Altazo.returnNullPrimitives() && this._source == null) ? "" : this._source;
    }

    public String getZip() {
        return (!Altazo.returnNullPrimitives() && this.zip == null) ? "" : this.zip;
    }


    /**
     * Setters store values unchanged, including null, and the getters then apply the
     * returnNullPrimitives rule.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void set_distance_miles(String _distance_miles) {
        this._distance_miles = _distance_miles;
    }

    public void set_source(String _source) {
        this._source = _source;
    }
}
