/*
 * AltazoResponse subtype with no fields of its own, made Serializable and Parcelable. Writing is
 * inherited from the parent, and the private constructor, reached through CREATOR, reads the five
 * inherited values back in the parent's order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A geocoded location of an audience.
 */
public class GeocodeLatLngResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Pinning the id keeps previously serialized instances readable; a new value makes them fail
     * to deserialize.
     */
    private static final long serialVersionUID = 8490539026135319669L;

    public GeocodeLatLngResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private GeocodeLatLngResponse(Parcel in) {
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        // jsonString is read last because the reads must end in the same place as the writes.
        // Anything read after it would take data meant for other values in the Parcel.
        this.jsonString = in.readString();
    }

    public static Parcelable.Creator<GeocodeLatLngResponse> CREATOR = new Parcelable.Creator<GeocodeLatLngResponse>() {
        @Override
        public GeocodeLatLngResponse createFromParcel(Parcel source) {
            return new GeocodeLatLngResponse(source);
        }

        @Override
        public GeocodeLatLngResponse[] newArray(int size) {
            return new GeocodeLatLngResponse[size];
        }
    };
}
