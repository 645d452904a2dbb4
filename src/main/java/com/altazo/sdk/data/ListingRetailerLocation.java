/*
 * Holds one location record on top of the JSON strings from AltazoSimpleResponse. The record has
 * an id, name, image, latitude, longitude, distance, favorite flag and id, offer count and a list
 * of offer location ids. Every field is an object type so that null can mean unset, and the
 * setters accept null. The copy constructor shares the immutable values but gives the copy its own
 * list. equals and hashCode check the inherited state first and then all ten fields null-safely.
 * writeToParcel and the private Parcel constructor must use the same field order, ending with
 * formattedJsonString and jsonString.
 */
package com.altazo.sdk.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class ListingRetailerLocation.
 * 
 */
public class ListingRetailerLocation extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Changing this number makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1054852143339322012L;

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static Parcelable.Creator<ListingRetailerLocation> CREATOR = new Parcelable.Creator<ListingRetailerLocation>() {

        @Override
        public ListingRetailerLocation createFromParcel(Parcel source) {
            return new ListingRetailerLocation(source);
        }

        @Override
        public ListingRetailerLocation[] newArray(int size) {
            return new ListingRetailerLocation[size];
        }
    };

    protected Double distance;

    protected Boolean favorite;

    protected Long favoriteId;

    protected Long id;

    protected String image;

    protected Double latitude;

    protected Double longitude;

    protected String name;

    protected Long offerCount;

    /**
     * The only mutable field; its element order counts in equals and hashCode.
     */
    protected List<Long> offerLocationIds;

    /**
     * Instantiates a new listing retailer location.
     */
    public ListingRetailerLocation() {

    }

    /**
     * Instantiates a new listing retailer location.
     * 
     * @param another the another
     */
    @SuppressLint("UseValueOf")
    public ListingRetailerLocation(ListingRetailerLocation another) {

        // The superclass copies the inherited state first.
        super(another);

        // Wrapper and String values are immutable, so they are shared as they are. Unset (null)
        // values stay null in the copy.
        distance = another.distance;
        favorite = another.favorite;
        favoriteId = another.favoriteId;
        id = another.id;
        image = another.image;
        latitude = another.latitude;
        longitude = another.longitude;
        name = another.name;
        offerCount = another.offerCount;

        // The new ArrayList holds the same Long elements, so adding or removing ids in one
        // object's list leaves the other's unchanged.
        offerLocationIds = another.offerLocationIds != null ? new ArrayList<>(another.offerLocationIds) : null;

    }

    /**
     * Instantiates a new listing retailer location.
     * 
     * @param in the in
     */
    private ListingRetailerLocation(Parcel in) {

        // The reads follow writeToParcel one for one: strings through readString and the boxed
        // values through readValue, which returns null wherever null was written.
        distance = (Double)in.readValue(Double.class.getClassLoader());
        favorite = (Boolean)in.readValue(Boolean.class.getClassLoader());
        favoriteId = (Long)in.readValue(Long.class.getClassLoader());
        id = (Long)in.readValue(Long.class.getClassLoader());
        image = in.readString();
        latitude = (Double)in.readValue(Double.class.getClassLoader());
        longitude = (Double)in.readValue(Double.class.getClassLoader());
        name = in.readString();
        offerCount = (Long)in.readValue(Long.class.getClassLoader());

        // The list is created before readList fills it, so after unparcelling offerLocationIds is
        // never null.
        offerLocationIds = new ArrayList<Long>();
        // readList appends each stored element to the given list, loading classes through Long's
        // class loader.
        in.readList(offerLocationIds, Long.class.getClassLoader());

        // The JSON strings come last, after the list.
        formattedJsonString = in.readString();
        jsonString = in.readString();

    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoSimpleResponse#equals(java.lang .Object)
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (!(o instanceof ListingRetailerLocation))
            return false;
        // Inherited state is compared before any of the ten fields.
        if (!super.equals(o))
            return false;

        ListingRetailerLocation that = (ListingRetailerLocation)o;

        // Double.equals compares bit patterns, so NaN equals NaN, while 0.0 and -0.0 are unequal;
        // latitude and longitude below follow the same rule.
        if (distance != null ? !distance.equals(that.distance) : that.distance != null)
            return false;
        if (favorite != null ? !favorite.equals(that.favorite) : that.favorite != null)
            return false;
        if (favoriteId != null ? !favoriteId.equals(that.favoriteId) : that.favoriteId != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (image != null ? !image.equals(that.image) : that.image != null)
            return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (offerCount != null ? !offerCount.equals(that.offerCount) : that.offerCount != null)
            return false;
        // List.equals compares elements in order, so the same ids in a different order make two
        // locations unequal.
        if (offerLocationIds != null ? !offerLocationIds.equals(that.offerLocationIds) : that.offerLocationIds != null)
            return false;

        return true;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoSimpleResponse#hashCode()
     */
    @Override
    public int hashCode() {

        // Each field is folded in with multiplier 31, and a null field adds 0.
        int result = super.hashCode();
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (favorite != null ? favorite.hashCode() : 0);
        result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (offerCount != null ? offerCount.hashCode() : 0);
        // An empty list has hash 1 while a null list adds 0, so the two give different results
        // here, just as they differ in equals.
        result = 31 * result + (offerLocationIds != null ? offerLocationIds.hashCode() : 0);

        return result;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoSimpleResponse#toString()
     */
    @Override
    public String toString() {
        // image and name are wrapped in single quotes, so a null value prints as 'null'; fields
        // print in a different order from their declaration.
        return "ListingRetailerLocation{" + "favorite=" + favorite + ", distance=" + distance + ", latitude=" + latitude + ", longitude=" + longitude + ", offerLocationIds="
                + offerLocationIds + ", favoriteId=" + favoriteId + ", id=" + id + ", offerCount=" + offerCount + ", image='" + image + '\'' + ", name='" + name + '\''
                + "} " + super.toString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue handles null boxed values and writeString handles null strings; the order
        // must match the Parcel constructor exactly.
        dest.writeValue(distance);
        dest.writeValue(favorite);
        dest.writeValue(favoriteId);
        dest.writeValue(id);
        dest.writeString(image);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(name);
        dest.writeValue(offerCount);
        // writeList writes the size and then each Long element in list order.
        dest.writeList(offerLocationIds);

        // The JSON strings go last, matching the read side.
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);

    }

    /**
     * @return the distance
     */
    public Double getDistance() {
        // The stored value, which may be null, is handed to the inherited helper.
        return internalGetDouble(distance);
    }

    /**
     * @return the favoriteId
     */
    public Long getFavoriteId() {
        return internalGetLong(favoriteId);
    }

    /**
     * @return the id
     */
    public Long getId() {
        return internalGetLong(id);
    }

    /**
     * @return the image
     */
    public String getImage() {
        return internalGetString(image);
    }

    /**
     * @return the latitude
     */
    public Double getLatitude() {
        return internalGetDouble(latitude);
    }

    /**
     * @return the longitude
     */
    public Double getLongitude() {
        return internalGetDouble(longitude);
    }

    /**
     * @return the name
     */
    public String getName() {
        return internalGetString(name);
    }

    /**
     * @return the offerCount
     */
    public Long getOfferCount() {
        return internalGetLong(offerCount);
    }

    /**
     * @return the offerLocationIds
     */
    public List<Long> getOfferLocationIds() {
        // The stored list is handed to the inherited helper.
        return internalGetList(offerLocationIds);
    }

    /**
     * @return the favorite
     */
    public Boolean isFavorite() {
        return internalGetBoolean(favorite);
    }

    /**
     * @param distance the distance to set
     */
    public void setDistance(Double distance) {
        // Null is accepted and marks the distance as unset again.
        this.distance = distance;
    }

    /**
     * @param favorite the favorite to set
     */
    public void setFavorite(Boolean favorite) {
        // Passing null clears the flag to unset.
        this.favorite = favorite;
    }

    /**
     * @param favoriteId the favoriteId to set
     */
    public void setFavoriteId(Long favoriteId) {
        this.favoriteId = favoriteId;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param image the image to set
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param offerCount the offerCount to set
     */
    public void setOfferCount(Long offerCount) {
        // Passing null clears the offer count.
        this.offerCount = offerCount;
    }

    /**
     * @param offerLocationIds the offerLocationIds to set
     */
    public void setOfferLocationIds(List<Long> offerLocationIds) {
        // The caller's list itself is stored, not a copy, so later changes the caller makes to it
        // show up in this object's equality, hash and parcel output.
        this.offerLocationIds = offerLocationIds;
    }

}
