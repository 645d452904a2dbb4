/*
 * Lists a fixed set of string keys, each storing a string equal to its constant name, with NULL as
 * a placeholder entry excluded from the listing helpers. Lists of constants are joined into a
 * delimited string and parsed back, and single values convert with null in place of errors.
 * Parcels carry the ordinal, so declaration order is part of the written form.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum GlobalConfigApiMap implements IAltazoEnum, Parcelable {

    /**
     * Declaration order fixes the ordinals written to a Parcel: ID is 0, DESCRIPTION is 9 and NULL
     * is 10.
     */
    ID("ID"),
    CREATED("CREATED"),
    UPDATED("UPDATED"),
    DELETED("DELETED"),
    SEARCH_TAGS("SEARCH_TAGS"),
    ACTIVE("ACTIVE"),
    NAME("NAME"),
    SETTING("SETTING"),
    SETTING_TYPE("SETTING_TYPE"),
    DESCRIPTION("DESCRIPTION"),
    NULL("NULL");

    /**
     * Equals name() for every constant, which lets valueOf parse back the strings that getValue
     * produces.
     */
    private final String value;

    private GlobalConfigApiMap(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < GlobalConfigApiMap.values().length; i++) {
            if (GlobalConfigApiMap.values()[i] != GlobalConfigApiMap.NULL) {
                values.add(GlobalConfigApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    /**
     * Builds a new list on each call, in declaration order and without NULL, so callers may change
     * it freely; it holds ten constants from ID to DESCRIPTION.
     */
    public static List<GlobalConfigApiMap> getAllValues() {
        ArrayList<GlobalConfigApiMap> values = new ArrayList<GlobalConfigApiMap>();
        for (int i = 0; i < GlobalConfigApiMap.values().length; i++) {
            if (GlobalConfigApiMap.values()[i] != GlobalConfigApiMap.NULL) {
                values.add(GlobalConfigApiMap.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<GlobalConfigApiMap> listValues, String separator) {
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (GlobalConfigApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Removes just the last separator. For example, [NAME, SETTING] with ";" gives
        // "NAME;SETTING".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<GlobalConfigApiMap> separateValuesToList(String value, String separator) {
        // The separator is used as a regular-expression pattern. An empty token from doubled
        // separators fails valueOf and is skipped, so "NAME;;SETTING" with ";" gives [NAME,
        // SETTING]. With no valid token, or with null or empty input, the result is null.
        if (!TextUtils.isEmpty(value)) {
            ArrayList<GlobalConfigApiMap> toReturn = new ArrayList<GlobalConfigApiMap>();

            for (String s : value.split(separator)) {
                try {
                    toReturn.add(GlobalConfigApiMap.valueOf(s));
                } catch(Exception ex) {}
            }

            if (toReturn.size() == 0) {
                toReturn = null;
            }

            return toReturn;
        }

        return null;
    }

    public static String toStringOrNull(GlobalConfigApiMap value) {
        return (value != null ? value.getValue() : null);
    }

    public static GlobalConfigApiMap valueOfOrNull(String value) {
        GlobalConfigApiMap globalConfigApiMap = null;

        // Inside valueOf, unknown names throw IllegalArgumentException and null throws
        // NullPointerException; the catch turns both into a null result.
        try {
            globalConfigApiMap = GlobalConfigApiMap.valueOf(value);
        }
        catch (Exception error) {}

        return globalConfigApiMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<GlobalConfigApiMap> CREATOR = new Parcelable.Creator<GlobalConfigApiMap>() {
        @Override
        public GlobalConfigApiMap createFromParcel(Parcel in) {
            // Reads back the ordinal from writeToParcel; any int outside 0 to 10 throws
            // ArrayIndexOutOfBoundsException.
            return GlobalConfigApiMap.values()[in.readInt()];
        }

        @Override
        public GlobalConfigApiMap[] newArray(int size) {
            return new GlobalConfigApiMap[size];
        }
    };

    @Override
    public String toString() {
        return getValue();
    }

}
