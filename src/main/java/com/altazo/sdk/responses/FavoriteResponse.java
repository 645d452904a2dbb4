/*
 * Parcelable and Serializable response type with no fields beyond AltazoResponse. Instances are
 * written by the inherited writeToParcel and rebuilt by the private constructor, which CREATOR
 * calls for each Parcel.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Response of the favorite endpoints.
 */
public class FavoriteResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 7674918311415852851L;

    public FavoriteResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private FavoriteResponse(Parcel in) {
        // The five reads follow the parent's write sequence; reordering them shifts every value
        // that comes after the change.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    public static Parcelable.Creator<FavoriteResponse> CREATOR = new Parcelable.Creator<FavoriteResponse>() {
        @Override
        public FavoriteResponse createFromParcel(Parcel source) {
            return new FavoriteResponse(source);
        }

        @Override
        public FavoriteResponse[] newArray(int size) {
            // newArray only sizes the array, and every slot stays null until the framework fills
            // it.
            return new FavoriteResponse[size];
        }
    };
}
