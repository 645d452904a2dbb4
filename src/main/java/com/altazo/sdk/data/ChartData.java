/*
 * Carries chart data as an AltazoResponse with no fields of its own, so parceling rebuilds only
 * the inherited fields.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;

/**
 * Chart data returned by the analytics chart endpoints in JSON format.
 */
public class ChartData extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 892723338049442008L;

    public ChartData() {
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private ChartData(Parcel in) {
        // Reads version, message, valid and the two JSON strings in that order; any change to the
        // inherited write order must be made here too.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Android finds this creator by reflection to turn parcels back into ChartData.
     */
    public static Parcelable.Creator<ChartData> CREATOR = new Parcelable.Creator<ChartData>() {
        @Override
        public ChartData createFromParcel(Parcel source) {
            return new ChartData(source);
        }

        @Override
        public ChartData[] newArray(int size) {
            return new ChartData[size];
        }
    };
}
