/*
 * Enumerates analytics field keys covering account, application, device, location and tag data.
 * Each key's string equals its constant name, and NULL serves as a placeholder that getAllValues
 * and getAllStringValues omit. Lists of keys are joined into one string with a literal separator
 * and split back with a regex separator, dropping unknown pieces. Single keys convert to and from
 * strings, with null returned where valueOf would throw. Parcels carry only the ordinal, which
 * CREATOR turns back into a key through values(), so the declaration order is part of the parcel
 * format.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AnalyticsApiMap implements IAltazoEnum, Parcelable{
    ACCOUNT("ACCOUNT"),
    ACCOUNT_AGE_GROUP("ACCOUNT_AGE_GROUP"),
    ACCOUNT_BIRTHDAY("ACCOUNT_BIRTHDAY"),
    ACCOUNT_CREATED("ACCOUNT_CREATED"),
    ACCOUNT_DISPLAY("ACCOUNT_DISPLAY"),
    ACCOUNT_GENDER("ACCOUNT_GENDER"),
    ACCOUNT_ID("ACCOUNT_ID"),
    ACCOUNT_USERNAME("ACCOUNT_USERNAME"),
    ACTIVE("ACTIVE"),
    APPLICATION_ID("APPLICATION_ID"),
    APPLICATION_NAME("APPLICATION_NAME"),
    APPLICATION_NAME_BY_ID("APPLICATION_NAME_BY_ID"),
    CITY("CITY"),
    COUNTRY("COUNTRY"),
    CREATED("CREATED"),
    CUSTOM_ID("CUSTOM_ID"),
    DEVICE("DEVICE"),
    DEVICE_ID("DEVICE_ID"),
    DEVICE_OS("DEVICE_OS"),
    DEVICE_TYPE("DEVICE_TYPE"),
    IP_ADDRESS("IP_ADDRESS"),
    LAST_UPDATED("LAST_UPDATED"),
    MODEL("MODEL"),
    NEW_ACCOUNT("NEW_ACCOUNT"),
    /**
     * NULL is declared mid-list, so keys after it, from STATE to ZIP, have ordinals that depend on
     * everything declared above them.
     */
    NULL("NULL"),
    STATE("STATE"),
    TAG("TAG"),
    TAG_COUNT("TAG_COUNT"),
    TOKEN("TOKEN"),
    UPDATED("UPDATED"),
    ZIP("ZIP"),
    ;

    /**
     * The text always equals the constant name here, which lets strings produced by separateValues
     * round-trip through separateValuesToList.
     */
    private final String value;

    AnalyticsApiMap(String value) {
        this.value = value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < AnalyticsApiMap.values().length; i++) {
            // Each call to values() returns a fresh array copy, and entries are read in
            // declaration order with NULL left out.
            if (!AnalyticsApiMap.values()[i].equals(NULL) ){
                values.add(AnalyticsApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<AnalyticsApiMap> getAllValues() {
        ArrayList<AnalyticsApiMap> values = new ArrayList<>();
        for (int i = 0; i < AnalyticsApiMap.values().length; i++) {
            if (!AnalyticsApiMap.values()[i].equals(NULL) ){
                values.add(AnalyticsApiMap.values()[i]);
            }
        }
        return values;
    }


    public static String separateValues(List<AnalyticsApiMap> listValues, String separator) {
        // A null or empty list returns null. An empty separator leaves nothing to trim, because
        // the delete range is then empty.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (AnalyticsApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // For example, [CITY, STATE, ZIP] with "," gives "CITY,STATE,ZIP".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<AnalyticsApiMap> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ArrayList<AnalyticsApiMap> toReturn = new ArrayList<>();
        // The separator is compiled as a regular expression, so a separator such as "." would
        // split on every character and match no key.
        String[] values = value.split(separator);
        for (String s : values) {
            try {
                toReturn.add(AnalyticsApiMap.valueOf(s));
            } catch (Exception e) {
            }
        }
        // null, rather than an empty list, is the result when no piece named a key.
        if (toReturn.size() == 0) {
            toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(AnalyticsApiMap value) {
        return value != null ? value.getValue() : null;
    }

    public static AnalyticsApiMap valueOfOrNull(String value) {
        AnalyticsApiMap toReturn = null;
        try {
            // Turns the exception valueOf raises for a null or unknown name into a null result.
            toReturn = AnalyticsApiMap.valueOf(value);
        }catch(Exception e){}
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Returning the key text makes string concatenation and logging show exactly what
        // separateValues emits.
        return getValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal travels. Adding a key anywhere but the end, or reordering keys, changes
        // what an existing parcel decodes to.
        dest.writeInt(this.ordinal());
    }

    public static Creator<AnalyticsApiMap> CREATOR = new Creator<AnalyticsApiMap>() {
        @Override
        public AnalyticsApiMap createFromParcel(Parcel source) {
            return AnalyticsApiMap.values()[source.readInt()];
        }

        @Override
        public AnalyticsApiMap[] newArray(int size) {
            return new AnalyticsApiMap[size];
        }
    };
}
