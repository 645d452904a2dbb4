/*
 * Wraps an age group as an AltazoResponse with no fields of its own, so parceling restores only
 * the inherited ones.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An age group of an audience.
 */
public class AgeGroupResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 5475270654777870840L;

    public AgeGroupResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private AgeGroupResponse(Parcel in) {
        // version and valid go through readValue because they are boxed and may be null; a plain
        // readDouble could not restore null.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Android looks this field up through reflection when a parcel holding this type is read.
     */
    public static Parcelable.Creator<AgeGroupResponse> CREATOR = new Parcelable.Creator<AgeGroupResponse>() {
        @Override
        public AgeGroupResponse createFromParcel(Parcel source) {
            return new AgeGroupResponse(source);
        }

        @Override
        public AgeGroupResponse[] newArray(int size) {
            return new AgeGroupResponse[size];
        }
    };
}
