/*
 * Defines two location kinds and a NULL placeholder, each with a string equal to its constant
 * name, and helpers that list, join, split and look up constants by that string. The listing
 * helpers omit NULL, while parsing accepts "NULL" as a real constant. Parcel transport writes the
 * ordinal, and the creator indexes values() with it, so both ends must agree on the constant
 * order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum UserLocationType implements IAltazoEnum, Parcelable {

    EXACT("EXACT"),
    NULL("NULL"),
    POSTALCODE("POSTALCODE");

    /**
     * Holds the string that is sent and parsed for this constant, which is the same as its name.
     */
    private final String value;

    UserLocationType(String value) {
        this.value = value;
    }

    /**
     * Returns ["EXACT", "POSTALCODE"], because NULL is skipped and declaration order is kept.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < UserLocationType.values().length; i++)
            if (UserLocationType.values()[i] != UserLocationType.NULL)
                values.add(UserLocationType.values()[i].getValue());

        return values;
    }

    public static List<UserLocationType> getAllValues() {
        ArrayList<UserLocationType> values = new ArrayList<>();
        for (int i = 0; i < UserLocationType.values().length; i++)
            if (UserLocationType.values()[i] != UserLocationType.NULL)
                values.add(UserLocationType.values()[i]);

        return values;
    }

    /**
     * Returns null for a null or empty list, and otherwise joins the values in list order.
     */
    public static String separateValues(List<UserLocationType> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (UserLocationType v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // Deletes the final separator:
        // [EXACT, POSTALCODE] with "," gives "EXACT,POSTALCODE".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * The separator is applied by String.split as a regular expression. Unknown tokens are
     * skipped, so "EXACT;zip" with ";" gives [EXACT]. When nothing matches, the result is null,
     * not an empty list.
     */
    public static ArrayList<UserLocationType> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<UserLocationType> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(UserLocationType.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    /**
     * Returns null when the argument is null, and getValue() otherwise.
     */
    public static String toStringOrNull(UserLocationType value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * The match is case-sensitive, so "exact" and null both return null.
     */
    public static UserLocationType valueOfOrNull(String value) {
        UserLocationType val = null;
        try {
            val = UserLocationType.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

    /**
     * Returns zero because the parcel contains only an int.
     */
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
    public static Creator<UserLocationType> CREATOR = new Creator<UserLocationType>() {
        @Override
        public UserLocationType createFromParcel(Parcel source) {
            // Reads an ordinal and indexes values(): 0 gives EXACT, 1 gives NULL and 2 gives
            // POSTALCODE.
            return UserLocationType.values()[source.readInt()];
        }

        @Override
        public UserLocationType[] newArray(int size) {
            return new UserLocationType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
