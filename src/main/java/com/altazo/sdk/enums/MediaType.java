/*
 * Defines a fixed set of constants, each storing a string identical to its name, including a NULL
 * entry that sits mid-list and is skipped by the listing helpers. Static helpers convert lists to
 * and from separator-joined strings. Single values convert to and from strings, with null on bad
 * input. Parcels carry the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum MediaType implements IAltazoEnum, Parcelable {

    APPLICATION("APPLICATION"),
    AUDIO("AUDIO"),
    BAR_CODE("BAR_CODE"),
    IMAGE("IMAGE"),
    MULTIPART("MULTIPART"),
    /**
     * NULL sits at ordinal 5 between MULTIPART and OTHER rather than last, so the listing helpers
     * drop it from the middle of the order.
     */
    NULL("NULL"),
    OTHER("OTHER"),
    TEXT("TEXT"),
    VIDEO("VIDEO");

    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < MediaType.values().length; i++) {
            if (MediaType.values()[i] != MediaType.NULL) {
                values.add(MediaType.values()[i].getValue());
            }
        }
        return values;
    }

    /**
     * Yields APPLICATION through MULTIPART, then OTHER, TEXT and VIDEO: eight constants.
     */
    public static List<MediaType> getAllValues() {
        ArrayList<MediaType> values = new ArrayList<MediaType>();
        for (int i = 0; i < MediaType.values().length; i++) {
            if (MediaType.values()[i] != MediaType.NULL) {
                values.add(MediaType.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<MediaType> listValues, String separator) {
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (MediaType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Drops the trailing separator. For example, [IMAGE, VIDEO] with "," gives "IMAGE,VIDEO".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<MediaType> separateValuesToList(String value, String separator) {
        // Null or empty input returns null. After the regex split, tokens must match a constant
        // name exactly, so "IMAGE,video" with "," gives [IMAGE]. A string with no match gives
        // null.
        if (!TextUtils.isEmpty(value)) {
            ArrayList<MediaType> toReturn = new ArrayList<MediaType>();

            for (String s : value.split(separator)) {
                try {
                    toReturn.add(MediaType.valueOf(s));
                } catch(Exception ex) {}
            }

            if (toReturn.size() == 0) {
                toReturn = null;
            }

            return toReturn;
        }

        return null;
    }

    public static String toStringOrNull(MediaType value) {
        return (value != null ? value.getValue() : null);
    }

    public static MediaType valueOfOrNull(String value) {
        MediaType mediaType = null;

        try {
            // The lookup is case-sensitive: "image" makes valueOf throw, and the catch returns
            // null. Null input likewise gives null.
            mediaType = MediaType.valueOf(value);
        }
        catch (Exception error) {}

        return mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // IMAGE is written as 3 and VIDEO as 8. CREATOR maps the int back through values(), so the
        // constant order must not change between writing and reading.
        dest.writeInt(this.ordinal());
    }

    @Override
    public String toString() {
        return getValue();
    }

    public static Creator<MediaType> CREATOR = new Creator<MediaType>() {
        @Override
        public MediaType createFromParcel(Parcel source) {
            return MediaType.values()[source.readInt()];
        }

        @Override
        public MediaType[] newArray(int size) {
            return new MediaType[size];
        }
    };

}
