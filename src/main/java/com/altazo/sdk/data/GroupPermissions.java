/*
 * Holds three optional yes/no flags, canViewFriendInfo, canViewGameInfo and canViewProfileInfo, on
 * top of the JSON strings from AltazoSimpleResponse. Each flag is a Boolean, so null can stand for
 * unset. Every method here treats null as a distinct value: the copy keeps it, equals matches it
 * only against null, hashCode counts it as 0, and the parcel round trip preserves it. In a parcel
 * the layout is the three flags in declaration order, then formattedJsonString and jsonString. The
 * private Parcel constructor reads them back in that same order.
 */
package com.altazo.sdk.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

/**
 * The Class GroupPermissions.
 * 
 */
public class GroupPermissions extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Java serialization checks this number, so changing it breaks reading streams written
     * earlier.
     */
    private static final long serialVersionUID = -7344451041800997974L;

    /**
     * Android finds this static field by name; createFromParcel hands off to the private Parcel
     * constructor.
     */
    public static Parcelable.Creator<GroupPermissions> CREATOR = new Parcelable.Creator<GroupPermissions>() {

        @Override
        public GroupPermissions createFromParcel(Parcel source) {
            return new GroupPermissions(source);
        }

        @Override
        public GroupPermissions[] newArray(int size) {
            return new GroupPermissions[size];
        }
    };

    /**
     * The setters take primitive boolean, so they can set true or false but never clear a flag
     * back to null.
     */
    protected Boolean canViewFriendInfo;

    protected Boolean canViewGameInfo;

    protected Boolean canViewProfileInfo;

    /**
     * Instantiates a new group permissions.
     */
    public GroupPermissions() {

    }

    /**
     * Instantiates a new group permissions.
     * 
     * @param another the another
     */
    @SuppressLint("UseValueOf")
    public GroupPermissions(GroupPermissions another) {

        // Inherited state is copied by the superclass before the flags.
        super(another);

        // A permission that is not set on another stays null. new Boolean makes a fresh instance
        // instead of Boolean.TRUE or FALSE, and equals still treats it as equal.
        canViewFriendInfo = another.canViewFriendInfo != null ? new Boolean(another.canViewFriendInfo) : null;
        canViewGameInfo = another.canViewGameInfo != null ? new Boolean(another.canViewGameInfo) : null;
        canViewProfileInfo = another.canViewProfileInfo != null ? new Boolean(another.canViewProfileInfo) : null;

    }

    /**
     * Instantiates a new group permissions.
     * 
     * @param in the in
     */
    private GroupPermissions(Parcel in) {

        // Each readValue returns either a Boolean or null, just as it was written, and the three
        // reads must stay in writeToParcel's order.
        canViewFriendInfo = (Boolean)in.readValue(Boolean.class.getClassLoader());
        canViewGameInfo = (Boolean)in.readValue(Boolean.class.getClassLoader());
        canViewProfileInfo = (Boolean)in.readValue(Boolean.class.getClassLoader());

        // The JSON strings are read after the three flags, matching the write side.
        formattedJsonString = in.readString();
        jsonString = in.readString();

    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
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
        if (!(o instanceof GroupPermissions))
            return false;
        // Inherited state must match first; after that each flag is compared null-safely, so null
        // equals only null.
        if (!super.equals(o))
            return false;

        GroupPermissions that = (GroupPermissions)o;

        if (canViewFriendInfo != null ? !canViewFriendInfo.equals(that.canViewFriendInfo) : that.canViewFriendInfo != null)
            return false;
        if (canViewGameInfo != null ? !canViewGameInfo.equals(that.canViewGameInfo) : that.canViewGameInfo != null)
            return false;
        if (canViewProfileInfo != null ? !canViewProfileInfo.equals(that.canViewProfileInfo) : that.canViewProfileInfo != null)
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
        // Boolean.hashCode is 1231 for true and 1237 for false, and null adds 0; with inherited
        // hash h, friend true, game null and profile false the result is ((31h+1231)*31+0)*31+1237
        // = 29791h+1184228.
        result = 31 * result + (canViewFriendInfo != null ? canViewFriendInfo.hashCode() : 0);
        result = 31 * result + (canViewGameInfo != null ? canViewGameInfo.hashCode() : 0);
        result = 31 * result + (canViewProfileInfo != null ? canViewProfileInfo.hashCode() : 0);

        return result;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoSimpleResponse#toString()
     */
    @Override
    public String toString() {
        // The flags print as true, false or null, and the superclass text is appended after the
        // brace.
        return "GroupPermissions{" + "canViewFriendInfo=" + canViewFriendInfo + ", canViewGameInfo=" + canViewGameInfo + ", canViewProfileInfo=" + canViewProfileInfo
                + "} " + super.toString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order must stay in step with the reads in the Parcel constructor.
        dest.writeValue(canViewFriendInfo);
        dest.writeValue(canViewGameInfo);
        dest.writeValue(canViewProfileInfo);

        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);

    }

    /**
     * @return the canViewFriendInfo
     */
    public Boolean isCanViewFriendInfo() {
        // The raw field, which may be null, is passed to the inherited helper.
        return internalGetBoolean(canViewFriendInfo);
    }

    /**
     * @return the canViewGameInfo
     */
    public Boolean isCanViewGameInfo() {
        return internalGetBoolean(canViewGameInfo);
    }

    /**
     * @return the canViewProfileInfo
     */
    public Boolean isCanViewProfileInfo() {
        return internalGetBoolean(canViewProfileInfo);
    }

    /**
     * @param canViewFriendInfo the canViewFriendInfo to set
     */
    public void setCanViewFriendInfo(boolean canViewFriendInfo) {
        // The argument is autoboxed, so a flag that has been set can't be reset to null through
        // this setter.
        this.canViewFriendInfo = canViewFriendInfo;
    }

    /**
     * @param canViewGameInfo the canViewGameInfo to set
     */
    public void setCanViewGameInfo(boolean canViewGameInfo) {
        this.canViewGameInfo = canViewGameInfo;
    }

    /**
     * @param canViewProfileInfo the canViewProfileInfo to set
     */
    public void setCanViewProfileInfo(boolean canViewProfileInfo) {
        this.canViewProfileInfo = canViewProfileInfo;
    }
}
