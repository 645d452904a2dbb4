package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

/**
 * Permissions on an album, asset or asset collection; the counterpart of {@link GroupPermissions}.
 */
public class Permissions extends AltazoSimpleResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 3956957380441106266L;

    public Permissions() {
    }

    /**
     * Copy constructor.
     */
    public Permissions(Permissions another) {
        super(another);
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private Permissions(Parcel in) {
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    public static Parcelable.Creator<Permissions> CREATOR = new Parcelable.Creator<Permissions>() {
        @Override
        public Permissions createFromParcel(Parcel source) {
            return new Permissions(source);
        }

        @Override
        public Permissions[] newArray(int size) {
            return new Permissions[size];
        }
    };
}
