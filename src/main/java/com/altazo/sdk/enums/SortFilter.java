/*
 * Maps two sort options and a NULL placeholder to strings equal to their constant names, and
 * converts between constants, single strings and separator-joined lists. The listing helpers drop
 * NULL, but the parsing helpers accept it like any other name. Parceling writes only the ordinal
 * and reads it back by indexing values(), so the order of the constants is part of the encoding
 * and must match on both sides.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum SortFilter implements IAltazoEnum, Parcelable {

    BUSINESS_NAME("BUSINESS_NAME"),
    DISTANCE("DISTANCE"),
    NULL("NULL");

    /**
     * Every constant's string equals its name, so valueOf(getValue()) returns the same constant.
     */
    private final String value;

    SortFilter(String value) {
        this.value = value;
    }

    /**
     * Walks values() in declaration order and skips NULL, so the result is ["BUSINESS_NAME",
     * "DISTANCE"].
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < SortFilter.values().length; i++)
            if (SortFilter.values()[i] != SortFilter.NULL)
                values.add(SortFilter.values()[i].getValue());

        return values;
    }

    public static List<SortFilter> getAllValues() {
        ArrayList<SortFilter> values = new ArrayList<>();
        for (int i = 0; i < SortFilter.values().length; i++)
            if (SortFilter.values()[i] != SortFilter.NULL)
                values.add(SortFilter.values()[i]);

        return values;
    }

    /**
     * A null or empty list gives null, not an empty string.
     */
    public static String separateValues(List<SortFilter> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (SortFilter v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // Only the trailing separator is removed:
        // [DISTANCE, NULL] with "," gives "DISTANCE,NULL".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * String.split reads the separator as a regular expression. Tokens that valueOf does not match
     * exactly, case included, are dropped, so "DISTANCE,foo" with "," gives [DISTANCE]. Empty
     * input, or input with no match, gives null rather than an empty list.
     */
    public static ArrayList<SortFilter> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<SortFilter> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(SortFilter.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    public static String toStringOrNull(SortFilter value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * valueOf throws on null and on an unknown name, and both cases come back as null.
     */
    public static SortFilter valueOfOrNull(String value) {
        SortFilter val = null;
        try {
            val = SortFilter.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    //Parcelable implementation
    public static Creator<SortFilter> CREATOR = new Creator<SortFilter>() {
        @Override
        public SortFilter createFromParcel(Parcel source) {
            // Indexes values() with the ordinal that writeToParcel wrote, so 1 decodes to
            // DISTANCE.
            return SortFilter.values()[source.readInt()];
        }

        @Override
        public SortFilter[] newArray(int size) {
            return new SortFilter[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
