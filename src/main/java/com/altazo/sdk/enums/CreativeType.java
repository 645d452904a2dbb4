/*
 * Kinds of creative content, each carrying the string sent to the API, with parceling done by
 * ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

/**
 * Creative (ad content) kinds a mission can be filtered by, as sent to the API. Each value equals the constant name.
 */
public enum CreativeType implements IAltazoEnum, Parcelable {

    AUDIO("AUDIO"),
    IMAGE("IMAGE"),
    /**
     * NULL is an ordinary constant whose value is the text "NULL", distinct from a Java null.
     */
    NULL("NULL"),
    VIDEO("VIDEO");

    private final String value;

    CreativeType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Maps a Java null to null instead of throwing; IMAGE gives "IMAGE".
     */
    public static String toStringOrNull(CreativeType value) {
        return value != null ? value.getValue() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the ordinal is written, so reordering or inserting constants changes what old
        // parcels decode to.
        parcel.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<CreativeType> CREATOR = new Parcelable.Creator<CreativeType>() {
        @Override
        public CreativeType createFromParcel(Parcel parcel) {
            return CreativeType.values()[parcel.readInt()];
        }

        @Override
        public CreativeType[] newArray(int i) {
            return new CreativeType[i];
        }
    };
}
