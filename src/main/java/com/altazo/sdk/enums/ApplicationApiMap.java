/*
 * Enumerates application field keys whose text equals the constant name, with a NULL placeholder
 * that the full lists omit. Static helpers join keys into one literal-separator string and split
 * such a string back by regex, ignoring unknown names. They also convert a single key to and from
 * a string, yielding null on null or invalid input. Parcel support writes the ordinal and reads it
 * back through values(), so the constant order must match on both sides.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum ApplicationApiMap implements IAltazoEnum, Parcelable{
    ABOUT("ABOUT"),
    ACTIVE("ACTIVE"),
    API_VERSION("API_VERSION"),
    APP_TYPE("APP_TYPE"),
    APPLICATION_ID("APPLICATION_ID"),
    BILLABLE_ENTITY_ID("BILLABLE_ENTITY_ID"),
    BILLABLE_ENTITY_NAME("BILLABLE_ENTITY_NAME"),
    BUILD_VERSION("BUILD_VERSION"),
    BUNDLE_ID("BUNDLE_ID"),
    CREATED("CREATED"),
    DELETED("DELETED"),
    DESCRIPTION("DESCRIPTION"),
    EULA_VERSION("EULA_VERSION"),
    GAME_TYPE("GAME_TYPE"),
    HAS_ADVERTISEMENTS("HAS_ADVERTISEMENTS"),
    LANDING_PAGE_URL("LANDING_PAGE_URL"),
    NAME("NAME"),
    /**
     * NULL is declared between NAME and PLACEMENTS, so the ordinals of PLACEMENTS through UPDATED
     * depend on its position.
     */
    NULL("NULL"),
    PLACEMENTS("PLACEMENTS"),
    RESPONSIBLE_DISPLAY("RESPONSIBLE_DISPLAY"),
    SCORING_TYPE("SCORING_TYPE"),
    SEARCH_TAGS("SEARCH_TAGS"),
    TITLE("TITLE"),
    UPDATED("UPDATED");

    /**
     * The text matches the constant name, so a string built by separateValues parses back into the
     * same keys with valueOf.
     */
    private final String value;

    ApplicationApiMap(String value){
        this.value = value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < ApplicationApiMap.values().length; i++) {
            // Leaves out NULL and keeps the remaining keys in declaration order.
            if (!ApplicationApiMap.values()[i].equals(NULL) ){
                values.add(ApplicationApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<ApplicationApiMap> getAllValues() {
        ArrayList<ApplicationApiMap> values = new ArrayList<>();
        for (int i = 0; i < ApplicationApiMap.values().length; i++) {
            if (!ApplicationApiMap.values()[i].equals(NULL) ){
                values.add(ApplicationApiMap.values()[i]);
            }
        }
        return values;
    }


    public static String separateValues(List<ApplicationApiMap> listValues, String separator) {
        // Null or empty input yields null. A list containing null throws NullPointerException when
        // getValue is called on that entry.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ApplicationApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // For example, [NAME, TITLE] with "," gives "NAME,TITLE".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<ApplicationApiMap> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ArrayList<ApplicationApiMap> toReturn = new ArrayList<>();
        // The separator is a regular expression here, and a trailing separator produces no empty
        // final piece because split drops trailing empties.
        String[] values = value.split(separator);
        for (String s : values) {
            try {
                // The lookup is case-sensitive, and pieces naming no key are silently dropped by
                // the catch.
                toReturn.add(ApplicationApiMap.valueOf(s));
            } catch (Exception e) {
            }
        }
        // If nothing matched, the result is null rather than an empty list.
        if (toReturn.size() == 0) {
            toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(ApplicationApiMap value) {
        return value != null ? value.getValue() : null;
    }

    public static ApplicationApiMap valueOfOrNull(String value) {
        ApplicationApiMap toReturn = null;
        try {
            // A null argument or an unknown name makes valueOf throw, and the catch converts
            // either into null.
            toReturn = ApplicationApiMap.valueOf(value);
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
        return getValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the ordinal, so the parcel's meaning is tied to the declaration order, not
        // the key text.
        dest.writeInt(this.ordinal());
    }

    public static Creator<ApplicationApiMap> CREATOR = new Creator<ApplicationApiMap>() {
        @Override
        public ApplicationApiMap createFromParcel(Parcel source) {
            // An ordinal outside the range of values() throws ArrayIndexOutOfBoundsException.
            return ApplicationApiMap.values()[source.readInt()];
        }

        @Override
        public ApplicationApiMap[] newArray(int size) {
            return new ApplicationApiMap[size];
        }
    };
}
