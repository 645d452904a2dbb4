/*
 * Holds three optional numbers, countTotal, limit and start, on top of the JSON strings kept by
 * AltazoSimpleResponse. These numbers are boxed so that null can mean unset. The copy constructor,
 * equals, hashCode and the parcel code all treat null as a value of its own. writeToParcel and the
 * private Parcel constructor move five values in one fixed order: countTotal, limit, start,
 * formattedJsonString, jsonString. Android rebuilds instances from a parcel through CREATOR, while
 * Java serialization checks serialVersionUID.
 */
package com.altazo.sdk.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

/**
 * The Class GameDataListType.
 * 
 */
public class GameDataListType extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Java serialization compares this number when it reads a stream, so changing it makes
     * instances serialized earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -4849180473098254809L;

    /**
     * Android finds this static field by its name to rebuild objects from a Parcel;
     * createFromParcel hands off to the private Parcel constructor, and newArray only allocates an
     * array of nulls.
     */
    public static Parcelable.Creator<GameDataListType> CREATOR = new Parcelable.Creator<GameDataListType>() {

        @Override
        public GameDataListType createFromParcel(Parcel source) {
            return new GameDataListType(source);
        }

        @Override
        public GameDataListType[] newArray(int size) {
            return new GameDataListType[size];
        }
    };

    /**
     * The setters take primitives, so once one of these fields is set it can't be cleared back to
     * null through them.
     */
    protected Long countTotal;

    protected Integer limit;

    protected Integer start;

    /**
     * Instantiates a new game data list type.
     */
    public GameDataListType() {

    }

    /**
     * Instantiates a new game data list type.
     * 
     * @param another the another
     */
    @SuppressLint("UseValueOf")
    public GameDataListType(GameDataListType another) {

        // The superclass copies the inherited state before the three number fields are copied
        // below.
        super(another);

        // Null fields of another stay null in the copy.
        countTotal = another.countTotal != null ? new Long(another.countTotal) : null;
        limit = another.limit != null ? new Integer(another.limit) : null;
        start = another.start != null ? new Integer(another.start) : null;

    }

    /**
     * Instantiates a new game data list type.
     * 
     * @param in the in
     */
    private GameDataListType(Parcel in) {

        // readValue gives back null where writeValue wrote null, so unset fields survive the round
        // trip; the reads must follow writeToParcel one for one, or values land in the wrong field
        // or the cast throws ClassCastException.
        countTotal = (Long)in.readValue(Long.class.getClassLoader());
        limit = (Integer)in.readValue(Integer.class.getClassLoader());
        start = (Integer)in.readValue(Integer.class.getClassLoader());

        // The inherited JSON strings come after the three numbers, both here and in writeToParcel.
        formattedJsonString = in.readString();
        jsonString = in.readString();

    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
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
        if (!(o instanceof GameDataListType))
            return false;
        // Inherited state is compared first, then each field null-safely: two nulls count as
        // equal, but a null and a value do not.
        if (!super.equals(o))
            return false;

        GameDataListType that = (GameDataListType)o;

        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        if (start != null ? !start.equals(that.start) : that.start != null)
            return false;

        return true;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoSimpleResponse#hashCode()
     */
    @Override
    public int hashCode() {

        int result = super.hashCode();
        // Each field is folded in with multiplier 31, and null adds 0; with inherited hash h,
        // countTotal null, limit 10 and start 0 this gives ((31h+0)*31+10)*31+0 = 29791h+310,
        // wrapping on int overflow.
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);

        return result;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoSimpleResponse#toString()
     */
    @Override
    public String toString() {
        // Fields are printed in a different order from their declaration, and the superclass text
        // follows the closing brace.
        return "GameDataListType{" + "limit=" + limit + ", start=" + start + ", countTotal=" + countTotal + "} " + super.toString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order must match the reads in the Parcel constructor exactly.
        dest.writeValue(countTotal);
        dest.writeValue(limit);
        dest.writeValue(start);

        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);

    }

    /**
     * @return the countTotal
     */
    public Long getCountTotal() {
        return internalGetLong(countTotal);
    }

    /**
     * @return the limit
     */
    public Integer getLimit() {
        return internalGetInteger(limit);
    }

    /**
     * @return the start
     */
    public Integer getStart() {
        return internalGetInteger(start);
    }

    /**
     * @param countTotal the countTotal to set
     */
    public void setCountTotal(long countTotal) {
        // The primitive argument is autoboxed, so this setter can't store null.
        this.countTotal = countTotal;
    }

    /**
     * @param limit the limit to set
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * @param start the start to set
     */
    public void setStart(int start) {
        this.start = start;
    }

}
