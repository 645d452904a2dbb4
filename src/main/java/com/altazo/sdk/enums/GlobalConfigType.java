/*
 * Enumerates a fixed set of tags whose values equal their constant names, alongside a NULL
 * placeholder kept out of the listing helpers. Helpers join lists into delimited strings and parse
 * them back leniently. Single tags convert with null standing in for missing or unknown input, and
 * Parcels carry each tag as its ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum GlobalConfigType implements IAltazoEnum, Parcelable {

    FLOAT("FLOAT"),
    DOUBLE("DOUBLE"),
    INTEGER("INTEGER"),
    LONG("LONG"),
    BOOLEAN("BOOLEAN"),
    STRING("STRING"),
    /**
     * NULL is a real constant with ordinal 6, after STRING at 5, and valueOf("NULL") returns it.
     */
    NULL("NULL");

    private final String value;

    private GlobalConfigType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Returns six strings, "FLOAT" through "STRING", in declaration order.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < GlobalConfigType.values().length; i++) {
            if (GlobalConfigType.values()[i] != GlobalConfigType.NULL) {
                values.add(GlobalConfigType.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<GlobalConfigType> getAllValues() {
        ArrayList<GlobalConfigType> values = new ArrayList<GlobalConfigType>();
        for (int i = 0; i < GlobalConfigType.values().length; i++) {
            if (GlobalConfigType.values()[i] != GlobalConfigType.NULL) {
                values.add(GlobalConfigType.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<GlobalConfigType> listValues, String separator) {
        // Returns null for a null or empty list.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (GlobalConfigType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // [INTEGER, BOOLEAN] with "," first builds "INTEGER,BOOLEAN,", and deleting
        // separator.length() characters from the end leaves "INTEGER,BOOLEAN"; an empty separator
        // deletes nothing.
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<GlobalConfigType> separateValuesToList(String value, String separator) {
        if (!TextUtils.isEmpty(value)) {
            ArrayList<GlobalConfigType> toReturn = new ArrayList<GlobalConfigType>();

            // The separator is a regular expression. String.split drops trailing empty tokens, so
            // "FLOAT,LONG," gives [FLOAT, LONG]. Unknown tokens such as "TEXT" are skipped, and a
            // result with no matches becomes null.
            for (String s : value.split(separator)) {
                try {
                    toReturn.add(GlobalConfigType.valueOf(s));
                } catch(Exception ex) {}
            }

            if (toReturn.size() == 0) {
                toReturn = null;
            }

            return toReturn;
        }

        return null;
    }

    public static String toStringOrNull(GlobalConfigType value) {
        return (value != null ? value.getValue() : null);
    }

    public static GlobalConfigType valueOfOrNull(String value) {
        GlobalConfigType globalConfigType = null;

        try {
            // Both IllegalArgumentException for unknown names and NullPointerException for null
            // are caught, leaving null.
            globalConfigType = GlobalConfigType.valueOf(value);
        }
        catch (Exception error) {}

        return globalConfigType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes just the ordinal (FLOAT is 0, NULL is 6). CREATOR indexes values() with it, so
        // both sides need the same constant order.
        dest.writeInt(this.ordinal());
    }

    @Override
    public String toString() {
        return getValue();
    }

    public static Creator<GlobalConfigType> CREATOR = new Creator<GlobalConfigType>() {
        @Override
        public GlobalConfigType createFromParcel(Parcel source) {
            return GlobalConfigType.values()[source.readInt()];
        }

        @Override
        public GlobalConfigType[] newArray(int size) {
            return new GlobalConfigType[size];
        }
    };

}
