/*
 * AltazoResponse subtype with no fields of its own. It does not override writeToParcel, so
 * parceling goes through the parent's method, and the private constructor has to read the same
 * five values in the same order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A count, e.g. from /ticket/count.
 */
public class CountResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 545363681616962640L;

    public CountResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private CountResponse(Parcel in) {
        // Casting to the wrapper Double rather than a primitive keeps a written null as null.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when it unparcels the class, so
     * renaming it breaks createFromParcel.
     */
    public static Parcelable.Creator<CountResponse> CREATOR = new Parcelable.Creator<CountResponse>() {
        @Override
        public CountResponse createFromParcel(Parcel source) {
            return new CountResponse(source);
        }

        @Override
        public CountResponse[] newArray(int size) {
            return new CountResponse[size];
        }
    };
}
