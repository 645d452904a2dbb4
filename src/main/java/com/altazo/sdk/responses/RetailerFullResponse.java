/*
 * Extends the retailer response with a list of short location entries, and sends the whole object,
 * including every inherited field, through an Android Parcel. writeToParcel writes the list first,
 * then each inherited field one by one, then the two JSON strings, and the private Parcel
 * constructor reads them back in that same order. equals, hashCode and toString add the list to
 * the parent's versions. The list getter can create and store an empty list, depending on a global
 * Altazo flag.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetailerFullResponse extends RetailerResponse
        implements Serializable, Parcelable {
    
//****************
// ATTRIBUTES
//****************
    
    private static final long serialVersionUID = -7810063303324070872L;
    
    @Since(3.04)
    protected List<RetailerLocationShortResponse> locations;
    
//**************
// CONSTRUCTORS
//**************
    
    public RetailerFullResponse() {
    
    }
    
    /**
     * The parent copies the inherited fields and the list is built through cloneList instead of
     * sharing the source's list reference.
     */
    public RetailerFullResponse(RetailerFullResponse another) {
        super(another);
        locations = RetailerLocationShortResponse.cloneList(another.locations);
    }
    
    /**
     * readTypedList fills a list it is given, so an empty list must exist before the call. Every
     * read below must follow the write order in writeToParcel, entry for entry.
     */
    private RetailerFullResponse(Parcel in) {
        if (locations == null)
            locations = new ArrayList<>();
        in.readTypedList(locations,
                         RetailerLocationShortResponse.CREATOR);
    
        // The placeholder only supplies a class loader for readParcelable, whose result replaces
        // it.
        if (billableEntity == null)
            billableEntity = new BillableEntityResponse();
        billableEntity = in.readParcelable(billableEntity.getClass()
                                                               .getClassLoader());
    
        if (categories == null)
            categories = new ArrayList<>();
        in.readTypedList(categories,
                         CategoryResponse.CREATOR);
    
        if (counts == null)
            counts = new RetailerCountResponse();
        counts = in.readParcelable(counts.getClass()
                                       .getClassLoader());
    
        if (filters == null)
            filters = new ArrayList<>();
        in.readTypedList(filters,
                         FilterResponse.CREATOR);
    
        if (manager == null)
            manager = new ProfileInfoResponse();
        manager = in.readParcelable(manager.getClass()
                                             .getClassLoader());
    
        if (responsible == null)
            responsible = new ProfileInfoResponse();
        responsible = in.readParcelable(responsible.getClass()
                                                       .getClassLoader());
    
        // Read with readValue, so a null active flag survives the trip and is not turned into
        // false.
        active = (Boolean) in.readValue(
                Boolean.class.getClassLoader());
    
        if (contact == null)
            contact = new ContactInfoResponse();
        contact = in.readParcelable(contact.getClass()
                                            .getClassLoader());
    
        facebookUrl = in.readString();
    
        latitude = (Double) in.readValue(
                Double.class.getClassLoader());
    
        if (logo == null)
            logo = new AssetFullResponse();
        logo = in.readParcelable(logo.getClass()
                                     .getClassLoader());
    
        longitude = (Double) in.readValue(
                Double.class.getClassLoader());
    
        name = in.readString();
    
        if (picture1 == null)
            picture1 = new AssetFullResponse();
        picture1 = in.readParcelable(picture1.getClass()
                                         .getClassLoader());
    
        if (picture2 == null)
            picture2 = new AssetFullResponse();
        picture2 = in.readParcelable(picture2.getClass()
                                         .getClassLoader());
    
        retailerId = (Long) in.readValue(
                Long.class.getClassLoader());
    
        twitterUrl = in.readString();
    
        // The two JSON strings are always the last two values, matching the end of writeToParcel.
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
     * Only the location list is compared here; all other fields are left to the parent's equals.
     * List.equals compares element by element in order, so the same entries in a different order
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this == o) {
            isEqual = true;
        } else if (!(o instanceof RetailerFullResponse)) {
            isEqual = false;
        } else if (!super.equals(o)) {
            isEqual = false;
        } else {
            RetailerFullResponse that = (RetailerFullResponse) o;
            if (locations != null
                        ? !locations.equals(that.locations)
                        : that.locations != null) {
                isEqual = false;
            }
        }
        return isEqual;
    }
    
    /**
     * The parent's hash is multiplied by 31 before the list's hash is added, or 0 when the list is
     * null, matching the fields that equals uses.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (locations != null
                        ? locations.hashCode()
                        : 0);
        return result;
    }
    
    /**
     * The list and then the parent's own text.
     */
    @Override
    public String toString() {
        return "RetailerFullResponse{" + 
                       "locations=" + locations + '}' + " " + super.toString();
    }
    
    /**
     * Android uses this to rebuild objects from a Parcel through the private constructor.
     */
    public static Parcelable.Creator<RetailerFullResponse> CREATOR
            = new Parcelable.Creator<RetailerFullResponse>() {
        public RetailerFullResponse createFromParcel(Parcel source) {
            return new RetailerFullResponse(source);
        }
        
        public RetailerFullResponse[] newArray(int size) {
            return new RetailerFullResponse[size];
        }
    };
    
    /**
     * Writes the inherited fields directly instead of calling the parent's writeToParcel. Any
     * field added to the parent must be added here and in the Parcel constructor at the same
     * position, or it will be lost or read out of order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(locations);
        dest.writeParcelable(billableEntity, 0);
        dest.writeTypedList(categories);
        dest.writeParcelable(counts, 0);
        dest.writeTypedList(filters);
        dest.writeParcelable(manager, 0);
        dest.writeParcelable(responsible, 0);
        dest.writeValue(active);
        dest.writeParcelable(contact, 0);
        dest.writeString(facebookUrl);
        dest.writeValue(latitude);
        dest.writeParcelable(logo, 0);
        dest.writeValue(longitude);
        dest.writeString(name);
        dest.writeParcelable(picture1, 0);
        dest.writeParcelable(picture2, 0);
        dest.writeValue(retailerId);
        dest.writeString(twitterUrl);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }
    
//**********
// GETTERS
//***********
    
    public List<RetailerLocationShortResponse> getLocations() {
        // When null lists are turned off, an empty list is created and stored, so items the caller
        // adds to it stay in this object. The field's own list is returned, not a copy.
        if (!Altazo.returnNullLists() && locations == null)
            locations = new ArrayList<>();
        return locations;
    }
    
//**********
// SETTERS
//**********
    
    public void setLocations(List<RetailerLocationShortResponse> locations) {
        // Stores the caller's list reference as given; changes the caller makes to it later show
        // up here.
        this.locations = locations;
    }
}
