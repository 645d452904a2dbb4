/*
 * Holds ten ticket object kinds, NULL among them, each storing a string equal to its constant
 * name. The helpers turn constants into strings and separator-joined lists and back, dropping NULL
 * only when listing all values. Parceling writes the ordinal and rebuilds the constant by indexing
 * values(), so adding or reordering constants shifts the meaning of stored ints.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum TicketObjectType implements IAltazoEnum, Parcelable {

    APPLICATION("APPLICATION"),
    ASSET("ASSET"),
    GAME("GAME"),
    GAME_LEVEL("GAME_LEVEL"),
    GAME_OBJECT("GAME_OBJECT"),
    MISSION("MISSION"),
    NULL("NULL"),
    PACK("PACK"),
    PROFILE("PROFILE"),
    TICKETS("TICKETS");

    private final String value;

    TicketObjectType(String value) {
        this.value = value;
    }

    /**
     * Returns nine strings, which are every constant except NULL in declaration order.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < TicketObjectType.values().length; i++)
            if (TicketObjectType.values()[i] != TicketObjectType.NULL)
                values.add(TicketObjectType.values()[i].getValue());

        return values;
    }

    /**
     * Also skips NULL, so PACK follows MISSION directly in the result.
     */
    public static List<TicketObjectType> getAllValues() {
        ArrayList<TicketObjectType> values = new ArrayList<>();
        for (int i = 0; i < TicketObjectType.values().length; i++)
            if (TicketObjectType.values()[i] != TicketObjectType.NULL)
                values.add(TicketObjectType.values()[i]);

        return values;
    }

    /**
     * Returns null for a null or empty list. For any other list, each constant's value is appended
     * with a separator.
     */
    public static String separateValues(List<TicketObjectType> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (TicketObjectType v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // Strips the trailing separator:
        // [GAME, PACK] with "," gives "GAME,PACK".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * Tokens are not trimmed, so "GAME, PACK" with "," yields [GAME], because " PACK" fails
     * valueOf and is skipped. Also note that String.split treats the separator as a regex. If no
     * token matches, the method returns null rather than an empty list.
     */
    public static ArrayList<TicketObjectType> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<TicketObjectType> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(TicketObjectType.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    /**
     * Returns the constant's string, or null when given null.
     */
    public static String toStringOrNull(TicketObjectType value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * Catches the exception that valueOf throws for null or unknown names and returns null.
     */
    public static TicketObjectType valueOfOrNull(String value) {
        TicketObjectType val = null;
        try {
            val = TicketObjectType.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

    /**
     * Returns zero to report that no file descriptors are written into the parcel.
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
    public static Creator<TicketObjectType> CREATOR = new Creator<TicketObjectType>() {
        @Override
        public TicketObjectType createFromParcel(Parcel source) {
            // Indexes values() with the ordinal that was read, so 9 becomes TICKETS and 6 becomes
            // NULL.
            return TicketObjectType.values()[source.readInt()];
        }

        @Override
        public TicketObjectType[] newArray(int size) {
            return new TicketObjectType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
