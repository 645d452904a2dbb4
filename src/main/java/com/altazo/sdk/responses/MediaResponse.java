/*
 * AltazoResponse subtype that adds no fields and implements Serializable and Parcelable. Parceling
 * writes through the inherited writeToParcel, and CREATOR rebuilds instances with the private
 * constructor that reads the same five values.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Media attached to an offer.
 */
public class MediaResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 968196408185819179L;

    public MediaResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private MediaResponse(Parcel in) {
        // Reading the version through readValue with a Double cast keeps a written null as null.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so the name must stay exactly
     * as it is.
     */
    public static Parcelable.Creator<MediaResponse> CREATOR = new Parcelable.Creator<MediaResponse>() {
        @Override
        public MediaResponse createFromParcel(Parcel source) {
            return new MediaResponse(source);
        }

        @Override
        public MediaResponse[] newArray(int size) {
            return new MediaResponse[size];
        }
    };
}
