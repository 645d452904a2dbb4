/*
 * Declares seven ticket action constants, NULL among them, each carrying a string identical to its
 * name. The static helpers list the constants without NULL, join a list into one
 * separator-delimited string, split such a string back, and look up a single name with null on
 * failure. Parcel support stores only the ordinal, so the position of each constant is what
 * travels between processes.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum TicketActionType implements IAltazoEnum, Parcelable {

    COMPLETED("COMPLETED"),
    GIFTED("GIFTED"),
    NULL("NULL"),
    PURCHASED("PURCHASED"),
    REDEEMED("REDEEMED"),
    SUMATION("SUMATION"),
    USERS_PLAYED("USERS_PLAYED");

    private final String value;

    TicketActionType(String value) {
        this.value = value;
    }

    /**
     * Returns every string except "NULL", in declaration order from "COMPLETED" to "USERS_PLAYED",
     * six in all.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < TicketActionType.values().length; i++)
            if (TicketActionType.values()[i] != TicketActionType.NULL)
                values.add(TicketActionType.values()[i].getValue());

        return values;
    }

    /**
     * Like getAllStringValues, but it returns the constants themselves.
     */
    public static List<TicketActionType> getAllValues() {
        ArrayList<TicketActionType> values = new ArrayList<>();
        for (int i = 0; i < TicketActionType.values().length; i++)
            if (TicketActionType.values()[i] != TicketActionType.NULL)
                values.add(TicketActionType.values()[i]);

        return values;
    }

    /**
     * Returns null when the list is null or has no elements, so callers must check for null and
     * not for an empty string.
     */
    public static String separateValues(List<TicketActionType> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (TicketActionType v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // Removes the last separator:
        // [GIFTED, REDEEMED] with "," gives "GIFTED,REDEEMED".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * Each piece of the regex split is passed to valueOf, and failures are swallowed.
     * "GIFTED,?,REDEEMED" with "," therefore gives [GIFTED, REDEEMED], and "?" alone gives null.
     */
    public static ArrayList<TicketActionType> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<TicketActionType> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(TicketActionType.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    /**
     * Null-safe wrapper around getValue().
     */
    public static String toStringOrNull(TicketActionType value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * Returns null for a null name and for any name that is not an exact constant name.
     */
    public static TicketActionType valueOfOrNull(String value) {
        TicketActionType val = null;
        try {
            val = TicketActionType.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

    /**
     * Returns zero because only an int is written, with no file descriptors.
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
    public static Creator<TicketActionType> CREATOR = new Creator<TicketActionType>() {
        // Reads back the ordinal. With the current order, 4 becomes REDEEMED, and 2 becomes NULL.
        @Override
        public TicketActionType createFromParcel(Parcel source) {
            return TicketActionType.values()[source.readInt()];
        }

        @Override
        public TicketActionType[] newArray(int size) {
            return new TicketActionType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
