/*
 * Defines a fixed set of constants, each holding a string equal to its name, with NULL as a
 * placeholder that the listing helpers omit. Static helpers join lists into a delimited string and
 * parse it back. Single values convert with null for missing input, and constants pass through
 * Parcels as ordinals.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum MissionTaskType implements IAltazoEnum, Parcelable {

    AD("AD"),
    ANSWER("ANSWER"),
    ASK("ASK"),
    GROUP("GROUP"),
    INVITE("INVITE"),
    /**
     * NULL has ordinal 5, after INVITE. The constants are in alphabetical order, so a new one
     * placed by that order would shift the ordinals of those after it.
     */
    NULL("NULL"),
    OFFER("OFFER"),
    PHOTO("PHOTO"),
    VOTE("VOTE");

    private final String value;

    private MissionTaskType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Gives eight names, "AD" to "VOTE", without "NULL".
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < MissionTaskType.values().length; i++) {
            if (MissionTaskType.values()[i] != MissionTaskType.NULL) {
                values.add(MissionTaskType.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<MissionTaskType> getAllValues() {
        ArrayList<MissionTaskType> values = new ArrayList<MissionTaskType>();
        for (int i = 0; i < MissionTaskType.values().length; i++) {
            if (MissionTaskType.values()[i] != MissionTaskType.NULL) {
                values.add(MissionTaskType.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<MissionTaskType> listValues, String separator) {
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (MissionTaskType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Trims the trailing separator. For example, [AD, VOTE] with "," gives "AD,VOTE".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<MissionTaskType> separateValuesToList(String value, String separator) {
        // Tokens are not trimmed, so "AD, VOTE" with "," yields " VOTE", which fails valueOf and
        // is skipped, giving [AD]. Null, empty or all-unknown input returns null.
        if (!TextUtils.isEmpty(value)) {
            ArrayList<MissionTaskType> toReturn = new ArrayList<MissionTaskType>();

            for (String s : value.split(separator)) {
                try {
                    toReturn.add(MissionTaskType.valueOf(s));
                } catch(Exception ex) {}
            }

            if (toReturn.size() == 0) {
                toReturn = null;
            }

            return toReturn;
        }

        return null;
    }

    public static String toStringOrNull(MissionTaskType value) {
        return (value != null ? value.getValue() : null);
    }

    public static MissionTaskType valueOfOrNull(String value) {
        // valueOf throws for null and for any name not declared here; the catch turns both into
        // null.
        MissionTaskType missionTaskType = null;

        try {
            missionTaskType = MissionTaskType.valueOf(value);
        }
        catch (Exception error) {}

        return missionTaskType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the ordinal, from AD at 0 to VOTE at 8.
        dest.writeInt(this.ordinal());
    }

    @Override
    public String toString() {
        return getValue();
    }

    public static Creator<MissionTaskType> CREATOR = new Creator<MissionTaskType>() {
        @Override
        public MissionTaskType createFromParcel(Parcel source) {
            // Maps the read int back through values(); ints outside 0 to 8 throw
            // ArrayIndexOutOfBoundsException.
            return MissionTaskType.values()[source.readInt()];
        }

        @Override
        public MissionTaskType[] newArray(int size) {
            return new MissionTaskType[size];
        }
    };

}
