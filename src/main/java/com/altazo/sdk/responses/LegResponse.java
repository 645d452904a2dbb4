/*
 * Parcelable and Serializable response with no fields beyond AltazoResponse. It can be created
 * empty, copied from another instance through the parent, or rebuilt from a Parcel by the private
 * constructor, which CREATOR exposes to Android.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A tracked leg: the route part a set of steps belongs to.
 */
public class LegResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 2080241222855773941L;

    public LegResponse() {
    }

    /**
     * Copy constructor.
     */
    public LegResponse(LegResponse another) {
        // All copying is done by the parent constructor, since this class declares no fields of
        // its own.
        super(another);
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private LegResponse(Parcel in) {
        // The reads follow the inherited writeToParcel, which this class does not override, so a
        // change to the parent's write order must be mirrored here.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    public static Parcelable.Creator<LegResponse> CREATOR = new Parcelable.Creator<LegResponse>() {
        @Override
        public LegResponse createFromParcel(Parcel source) {
            return new LegResponse(source);
        }

        @Override
        public LegResponse[] newArray(int size) {
            return new LegResponse[size];
        }
    };
}
