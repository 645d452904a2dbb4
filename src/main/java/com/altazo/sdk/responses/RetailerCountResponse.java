/*
 * Holds three counts for a retailer: locations, offers and transactions, plus the JSON strings
 * from the parent class. It can be copied, compared, hashed, printed and sent through an Android
 * Parcel. The Parcel constructor reads the fields in the same order writeToParcel writes them. The
 * getters turn a missing count into Integer.MIN_VALUE unless the Altazo flag asks for null.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class RetailerCountResponse extends AltazoSimpleResponse
        implements Serializable, Parcelable {
    
//****************
// ATTRIBUTES
//****************
    
    private static final long serialVersionUID = -348001702430695754L;
    
    /**
     * Boxed Integers, so null (no count sent) is kept apart from a real count of zero.
     */
    protected Integer locations;
    protected Integer offers;
    protected Integer transactions;
    
//**************
// CONSTRUCTORS
//**************
    
    public RetailerCountResponse() {
    
    }
    
    /**
     * Each non-null count gets a new Integer and the parent copies its own state; null counts stay
     * null. The SuppressLint hides the lint warning about the boxing constructor.
     */
    @SuppressLint("UseValueOf")
    public RetailerCountResponse(RetailerCountResponse another) {
        super(another);
        locations = another.locations != null ? new Integer(another.locations) : null;
        offers = another.offers != null ? new Integer(another.offers) : null;
        transactions = another.transactions != null ? new Integer(another.transactions) : null;
    }
    
    /**
     * The three counts and then the two JSON strings, in the same order as writeToParcel; changing
     * the order on one side only would put values into the wrong fields.
     */
    private RetailerCountResponse(Parcel in) {
        locations = (Integer) in.readValue(
                Integer.class.getClassLoader());
        offers = (Integer) in.readValue(
                Integer.class.getClassLoader());
        transactions = (Integer) in.readValue(
                Integer.class.getClassLoader());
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
     * The parent's state is compared first, then each count with a null-safe test where two nulls
     * are equal; the first difference ends the checks with false.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this == o) {
            isEqual = true;
        } else if (!(o instanceof RetailerCountResponse)) {
            isEqual = false;
        } else if (!super.equals(o)) {
            isEqual = false;
        } else {
            RetailerCountResponse that = (RetailerCountResponse) o;
            if (locations != null
                        ? !locations.equals(that.locations)
                        : that.locations != null) {
                isEqual = false;
            } else if (offers != null
                               ? !offers.equals(that.offers)
                               : that.offers != null) {
                isEqual = false;
            } else if (transactions != null
                               ? !transactions.equals(that.transactions)
                               : that.transactions != null) {
                isEqual = false;
            }
        }
        return isEqual;
    }
    
    /**
     * For example, with a parent hash of 1, locations 3, offers null and transactions 4, the
     * result goes 31*1+3=34, then 31*34+0=1054, then 31*1054+4=32678.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (locations != null
                        ? locations.hashCode()
                        : 0);
        result = 31 * result + (offers != null
                        ? offers.hashCode()
                        : 0);
        result = 31 * result + (transactions != null
                        ? transactions.hashCode()
                        : 0);
        return result;
    }
    
    @Override
    public String toString() {
        return "RetailerCountResponse{" + 
                       "locations=" + locations + 
                       ", offers=" + offers + 
                       ", transactions=" + transactions + 
                       "} " + super.toString();
    }
    
    /**
     * Android uses this to rebuild objects from a Parcel through the private constructor.
     */
    public static Parcelable.Creator<RetailerCountResponse> CREATOR
            = new Parcelable.Creator<RetailerCountResponse>() {
        
        public RetailerCountResponse createFromParcel(Parcel in) {
            return new RetailerCountResponse(in);
        }
        
        public RetailerCountResponse[] newArray(int size) {
            return new RetailerCountResponse[size];
        }
    };
    
    /**
     * writeValue keeps a type tag, so a null count is read back as null rather than 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(locations);
        dest.writeValue(offers);
        dest.writeValue(transactions);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }
    
//**********
// GETTERS
//***********
    
    public Integer getLocations() {
        // When null primitives are turned off, only a null count becomes Integer.MIN_VALUE, and it
        // is not stored; a real count of 0 is returned as 0.
        if (!Altazo.returnNullPrimitives() && locations == null)
            return Integer.MIN_VALUE;
        return this.locations;
    }
    
    public Integer getOffers() {
        if (!Altazo.returnNullPrimitives() && offers == null)
            return Integer.MIN_VALUE;
        return this.offers;
    }
    
    public Integer getTransactions() {
        if (!Altazo.returnNullPrimitives() && transactions == null)
            return Integer.MIN_VALUE;
        return this.transactions;
    }
    
//**********
// SETTERS
//**********
    
    public void setLocations(Integer locations) {
        // Setters store the value as given; null is accepted and brings back the getter's
        // fallback.
        this.locations = locations;
    }
    
    public void setOffers(Integer offers) {
        this.offers = offers;
    }
    
    public void setTransactions(Integer transactions) {
        this.transactions = transactions;
    }
}
