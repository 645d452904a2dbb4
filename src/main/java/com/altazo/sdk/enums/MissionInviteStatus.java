/*
 * Holds a fixed set of status constants whose string values equal their names, plus a NULL entry
 * omitted by the listing helpers. Lists are joined into and split from delimited strings, and
 * single values convert with null for absent or unknown input. Parcels carry the ordinal, so both
 * ends need the same declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum MissionInviteStatus implements IAltazoEnum, Parcelable {

    ACCEPTED("ACCEPTED"),
    ACTIVE("ACTIVE"),
    AVAILABLE("AVAILABLE"),
    COMPLETED("COMPLETED"),
    /**
     * Ordinal 4, after COMPLETED; ACCEPTED is 0 and UPDATED is 9.
     */
    NULL("NULL"),
    PENDING("PENDING"),
    PENDING_REVIEW("PENDING_REVIEW"),
    QUIT("QUIT"),
    REJECTED("REJECTED"),
    UPDATED("UPDATED");

    private final String value;

    private MissionInviteStatus(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Returns nine names in declaration order, without "NULL".
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < MissionInviteStatus.values().length; i++) {
            if (MissionInviteStatus.values()[i] != MissionInviteStatus.NULL) {
                values.add(MissionInviteStatus.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<MissionInviteStatus> getAllValues() {
        ArrayList<MissionInviteStatus> values = new ArrayList<MissionInviteStatus>();
        for (int i = 0; i < MissionInviteStatus.values().length; i++) {
            if (MissionInviteStatus.values()[i] != MissionInviteStatus.NULL) {
                values.add(MissionInviteStatus.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<MissionInviteStatus> listValues, String separator) {
        // A null or empty list gives null.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (MissionInviteStatus v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // For example, [ACCEPTED, QUIT] with "," gives "ACCEPTED,QUIT".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<MissionInviteStatus> separateValuesToList(String value, String separator) {
        // The separator is a regular expression: "PENDING|QUIT" with "|" splits between every
        // character, no single letter names a constant, and the result is null, while "\\|" gives
        // [PENDING, QUIT]. Unknown tokens are dropped, and all-unknown input returns null.
        if (!TextUtils.isEmpty(value)) {
            ArrayList<MissionInviteStatus> toReturn = new ArrayList<MissionInviteStatus>();

            for (String s : value.split(separator)) {
                try {
                    toReturn.add(MissionInviteStatus.valueOf(s));
                } catch(Exception ex) {}
            }

            if (toReturn.size() == 0) {
                toReturn = null;
            }

            return toReturn;
        }

        return null;
    }

    public static String toStringOrNull(MissionInviteStatus value) {
        return (value != null ? value.getValue() : null);
    }

    public static MissionInviteStatus valueOfOrNull(String value) {
        MissionInviteStatus missionInviteStatus = null;

        try {
            // A null or unknown name makes valueOf throw; the exception is caught and null is
            // returned.
            missionInviteStatus = MissionInviteStatus.valueOf(value);
        }
        catch (Exception error) {}

        return missionInviteStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PENDING_REVIEW is written as 6. Reading indexes values() with that int, and anything
        // outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        dest.writeInt(this.ordinal());
    }

    @Override
    public String toString() {
        // Returns the same string as getValue, so printing a status shows its name.
        return getValue();
    }

    public static Creator<MissionInviteStatus> CREATOR = new Creator<MissionInviteStatus>() {
        @Override
        public MissionInviteStatus createFromParcel(Parcel source) {
            return MissionInviteStatus.values()[source.readInt()];
        }

        @Override
        public MissionInviteStatus[] newArray(int size) {
            return new MissionInviteStatus[size];
        }
    };

}
