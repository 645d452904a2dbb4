/*
 * Lists a fixed set of constants whose string values equal their names, with a NULL entry that the
 * listing helpers leave out. Helpers join lists into a separator-delimited string and parse it
 * back, and map single values to and from strings with null for missing input. Constants are
 * written to Parcels as their ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum MissionType implements IAltazoEnum, Parcelable {

    ADVERT("ADVERT"),
    /**
     * NULL is ordinal 1, between ADVERT at 0 and PUBLIC at 2, so it is dropped from the middle of
     * the listing helpers' output.
     */
    NULL("NULL"),
    PUBLIC("PUBLIC"),
    SHARED("SHARED");

    private final String value;

    private MissionType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Returns ["ADVERT", "PUBLIC", "SHARED"].
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < MissionType.values().length; i++) {
            if (MissionType.values()[i] != MissionType.NULL) {
                values.add(MissionType.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<MissionType> getAllValues() {
        ArrayList<MissionType> values = new ArrayList<MissionType>();
        for (int i = 0; i < MissionType.values().length; i++) {
            if (MissionType.values()[i] != MissionType.NULL) {
                values.add(MissionType.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<MissionType> listValues, String separator) {
        // A null or empty list gives null, not an empty string.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (MissionType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Only the trailing separator is dropped. For example, [PUBLIC, SHARED] with "," gives
        // "PUBLIC,SHARED".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<MissionType> separateValuesToList(String value, String separator) {
        // The split uses a regular expression. Unknown tokens are skipped, so "PUBLIC,OPEN" with
        // "," gives [PUBLIC], while "NULL" parses to the NULL constant. A string with no known
        // token, or null or empty input, returns null.
        if (!TextUtils.isEmpty(value)) {
            ArrayList<MissionType> toReturn = new ArrayList<MissionType>();

            for (String s : value.split(separator)) {
                try {
                    toReturn.add(MissionType.valueOf(s));
                } catch(Exception ex) {}
            }

            if (toReturn.size() == 0) {
                toReturn = null;
            }

            return toReturn;
        }

        return null;
    }

    public static String toStringOrNull(MissionType value) {
        return (value != null ? value.getValue() : null);
    }

    public static MissionType valueOfOrNull(String value) {
        MissionType missionType = null;

        try {
            // The lookup is by name and case-sensitive. Null or an unknown name throws inside
            // valueOf, and the method returns null instead.
            missionType = MissionType.valueOf(value);
        }
        catch (Exception error) {}

        return missionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal goes out as an int (SHARED is 3), and CREATOR indexes values() with it, so
        // the constant order must match on both sides.
        dest.writeInt(this.ordinal());
    }

    @Override
    public String toString() {
        return getValue();
    }

    public static Creator<MissionType> CREATOR = new Creator<MissionType>() {
        @Override
        public MissionType createFromParcel(Parcel source) {
            return MissionType.values()[source.readInt()];
        }

        @Override
        public MissionType[] newArray(int size) {
            return new MissionType[size];
        }
    };

}
