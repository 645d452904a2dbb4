/*
 * Holds one rating returned by the SDK: a value, an id, an owner, a category, coordinates and a
 * location text, plus the JSON strings from the parent class. It can be copied through the copy
 * constructor, compared with equals and hashCode over every field, and sent through an Android
 * Parcel. For the Parcel, writeToParcel and the private Parcel constructor must handle the fields
 * in the same order. The getters read global flags on Altazo to decide whether a missing value is
 * returned as null or replaced by a fallback.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class RatingResponse extends AltazoSimpleResponse
        implements Serializable, Parcelable {
    
//****************
// ATTRIBUTES
//****************
    
    private static final long serialVersionUID = -368411066803417613L;
    
    /**
     * Every field is a boxed or object type, so null can mean the server sent nothing; the
     * getters, not the fields, decide what a null turns into.
     */
    protected CategoryResponse category;
    protected Double latitude;
    protected String locationDescription;
    protected Double longitude;
    protected AccountShortResponse owner;
    protected Long ratingId;
    protected Integer ratingValue;
    
//**************
// CONSTRUCTORS
//**************
    
    public RatingResponse() {
    
    }
    
    /**
     * Each non-null field gets a new wrapper, and the nested category and owner are rebuilt
     * through their own copy constructors, so the copy never shares those two references with the
     * source; null fields stay null. The SuppressLint only silences the lint warning about boxing
     * constructors.
     */
    @SuppressLint("UseValueOf")
    public RatingResponse(RatingResponse another) {
        super(another);
        category = another.category != null ? new CategoryResponse(another.category) : null;
        latitude = another.latitude != null ? new Double(another.latitude) : null;
        locationDescription = another.locationDescription != null ? new String(another.locationDescription) : null;
        longitude = another.longitude != null ? new Double(another.longitude) : null;
        owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
        ratingId = another.ratingId != null ? new Long(another.ratingId) : null;
        ratingValue = another.ratingValue != null ? new Integer(another.ratingValue) : null;
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them; moving a read or a write on one
     * side shifts every later value into the wrong field. The placeholder objects made before each
     * readParcelable exist only to supply a class loader and are replaced by what is read.
     */
    private RatingResponse(Parcel in) {
        if (category == null)
            category = new CategoryResponse();
        category = in.readParcelable(category.getClass()
                                         .getClassLoader());
        latitude = (Double) in.readValue(
                Double.class.getClassLoader());
        locationDescription = in.readString();
        longitude = (Double) in.readValue(
                Double.class.getClassLoader());
        // The placeholder here is an AccountResponse, so its class's loader is the one used to
        // read the owner.
        if (owner == null)
            owner = new AccountResponse();
        owner = in.readParcelable(owner.getClass()
                                      .getClassLoader());
        ratingId = (Long) in.readValue(
                Long.class.getClassLoader());
        ratingValue = (Integer) in.readValue(
                Integer.class.getClassLoader());
        // The two inherited JSON strings come last, matching the last two writes.
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }
    
//***********
// OVERRIDES
//***********
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Checks the parent's state first, then each field in turn with a null-safe test in which two
     * nulls count as equal; the first mismatch sets false and the remaining checks are skipped.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this == o) {
            isEqual = true;
        } else if (!(o instanceof RatingResponse)) {
            isEqual = false;
        } else if (!super.equals(o)) {
            isEqual = false;
        } else {
            RatingResponse that = (RatingResponse) o;
            if (category != null
                        ? !category.equals(that.category)
                        : that.category != null) {
                isEqual = false;
            } else if (latitude != null
                               ? !latitude.equals(that.latitude)
                               : that.latitude != null) {
                isEqual = false;
            } else if (locationDescription != null
                               ? !locationDescription
                                          .equals(that.locationDescription)
                               : that.locationDescription != null) {
                isEqual = false;
            } else if (longitude != null
                               ? !longitude.equals(that.longitude)
                               : that.longitude != null) {
                isEqual = false;
            } else if (owner != null
                               ? !owner.equals(that.owner)
                               : that.owner != null) {
                isEqual = false;
            } else if (ratingId != null
                               ? !ratingId.equals(that.ratingId)
                               : that.ratingId != null) {
                isEqual = false;
            } else if (ratingValue != null
                               ? !ratingValue.equals(that.ratingValue)
                               : that.ratingValue != null) {
                isEqual = false;
            }
        }
        return isEqual;
    }
    
    /**
     * Starts from the parent's hash and folds in each field in the same order as equals,
     * multiplying by 31 and adding 0 for a null field, so objects that are equal always get the
     * same hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (category != null
                        ? category.hashCode()
                        : 0);
        result = 31 * result + (latitude != null
                        ? latitude.hashCode()
                        : 0);
        result = 31 * result + (locationDescription != null
                        ? locationDescription.hashCode()
                        : 0);
        result = 31 * result + (longitude != null
                        ? longitude.hashCode()
                        : 0);
        result = 31 * result + (owner != null
                        ? owner.hashCode()
                        : 0);
        result = 31 * result + (ratingId != null
                        ? ratingId.hashCode()
                        : 0);
        result = 31 * result + (ratingValue != null
                        ? ratingValue.hashCode()
                        : 0);
        return result;
    }
    
    @Override
    public String toString() {
        return "RatingResponse{" + 
                       "owner=" + owner + 
                       ", category=" + category + 
                       ", latitude=" + latitude + 
                       ", longitude=" + longitude + 
                       ", ratingValue=" + ratingValue + 
                       ", ratingId=" + ratingId + 
                       ", locationDescription='" + locationDescription + '\'' + 
                       "} " + super.toString();
    }
    
    /**
     * Android uses this to rebuild instances from a Parcel through the private constructor, and to
     * size arrays of them.
     */
    public static Parcelable.Creator<RatingResponse> CREATOR
            = new Parcelable.Creator<RatingResponse>() {
        public RatingResponse createFromParcel(Parcel source) {
            return new RatingResponse(source);
        }
        
        public RatingResponse[] newArray(int size) {
            return new RatingResponse[size];
        }
    };
    
    /**
     * writeValue stores a type tag with each boxed number, so a null latitude or rating value
     * comes back as null and not as zero. Nested objects are written with flags 0 rather than the
     * flags passed in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(category,
                             0);
        dest.writeValue(latitude);
        dest.writeString(locationDescription);
        dest.writeValue(longitude);
        dest.writeParcelable(owner,
                             0);
        dest.writeValue(ratingId);
        dest.writeValue(ratingValue);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }
    
//**********
// GETTERS
//***********
    
    public CategoryResponse getCategory() {
        // When null custom objects are turned off, a missing category is replaced by an empty one
        // and stored in the field, so after this call equals, hashCode and writeToParcel see a
        // non-null category.
        if (!Altazo.returnNullCustomObjs() && category == null)
            category = new CategoryResponse();
        return category;
    }
    
    public Double getLatitude() {
        // When null primitives are turned off, a missing latitude returns Double.MIN_VALUE without
        // storing it. That constant is the smallest positive double, about 4.9e-324, not a
        // negative number.
        if (!Altazo.returnNullPrimitives() && latitude == null)
            return Double.MIN_VALUE;
        return this.latitude;
    }
    
    public String getLocationDescription() {
        // The empty string is returned but not stored; the field stays null.
        if (!Altazo.returnNullPrimitives() && locationDescription == null)
            return "";
        return locationDescription;
    }
    
    /**
     * Uses the same Double.MIN_VALUE fallback as the latitude getter.
     */
    public Double getLongitude() {
        if (!Altazo.returnNullPrimitives() && longitude == null)
            return Double.MIN_VALUE;
        return this.longitude;
    }
    
    public AccountShortResponse getOwner() {
        // Like the category getter, this stores the new empty owner in the field, so later
        // comparisons see it.
        if (!Altazo.returnNullCustomObjs() && owner == null)
            owner = new AccountShortResponse();
        return owner;
    }
    
    public Long getRatingId() {
        // A missing id gives Long.MIN_VALUE; a real id of zero is returned as zero.
        if (!Altazo.returnNullPrimitives() && ratingId == null)
            return Long.MIN_VALUE;
        return this.ratingId;
    }
    
    public Integer getRatingValue() {
        // A missing rating gives Integer.MIN_VALUE, which lets a caller tell a missing rating from
        // a rating of zero.
        if (!Altazo.returnNullPrimitives() && ratingValue == null)
            return Integer.MIN_VALUE;
        return this.ratingValue;
    }
    
    
//**********
// SETTERS
//**********
    
    public void setCategory(CategoryResponse category) {
        // Setters store the reference as given; passing null is allowed and makes the matching
        // getter use its fallback again.
        this.category = category;
    }
    
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
    
    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }
    
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
    
    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }
    
    public void setRatingId(Long ratingId) {
        this.ratingId = ratingId;
    }
    
    public void setRatingValue(Integer ratingValue) {
        this.ratingValue = ratingValue;
    }
}
