/*
 * Four constants each hold a string equal to the name, and static helpers list them without NULL,
 * join a list with a separator, split text back into constants and convert a single value, giving
 * null where text does not parse. Parsing relies on valueOf, and a Parcel carries only the
 * ordinal, so both sides must keep the same order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum OfferVisibility implements IAltazoEnum, Parcelable {

    ALL_MISSIONS("ALL_MISSIONS"),
    MY_MISISONS("MY_MISISONS"),
    NULL("NULL"),
    PUBLIC("PUBLIC");

    private final String value;

    OfferVisibility(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Walks values() in order and skips NULL, so the result is "ALL_MISSIONS", "MY_MISISONS",
     * "PUBLIC".
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < OfferVisibility.values().length; i++) {
            if(OfferVisibility.values()[i] != NULL) {
                values.add(OfferVisibility.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<OfferVisibility> getAllValues() {
        ArrayList<OfferVisibility> values = new ArrayList<>();
        for (int i = 0; i < OfferVisibility.values().length; i++) {
            if(OfferVisibility.values()[i] != NULL) {
                values.add(OfferVisibility.values()[i]);
            }
        }
        return values;
    }

    /**
     * Null or empty list returns null, not ""; every element must be non-null.
     */
    public static String separateValues(List<OfferVisibility> listValues, String separator) {
        if(listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for(OfferVisibility v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Removes the trailing separator. For example, [PUBLIC, ALL_MISSIONS] with "," gives
        // "PUBLIC,ALL_MISSIONS".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<OfferVisibility> separateValuesToList(String value, String separator) {
        ArrayList<OfferVisibility> toReturn = null;
        if(!TextUtils.isEmpty(value)) {
            toReturn = new ArrayList<>();
            // The separator is a regular expression; "PUBLIC|ALL_MISSIONS" with "|" splits between
            // every character, no piece names a constant, and the method returns null.
            String[] sVals = value.split(separator);
            for(String s : sVals) {
                try {
                    toReturn.add(OfferVisibility.valueOf(s));
                } catch (Exception e) {}
            }
            if(toReturn.size() == 0) toReturn = null;
        }
        return toReturn;
    }

    /**
     * Null maps to null, which differs from the NULL constant's "NULL".
     */
    public static String toStringOrNull(OfferVisibility offerVisibilityValue) {
        return offerVisibilityValue != null ? offerVisibilityValue.getValue() : null;
    }

    /**
     * Case matters: "PUBLIC" gives PUBLIC, "public" gives null, and null input gives null because
     * the NullPointerException is caught.
     */
    public static OfferVisibility valueOfOrNull(String value) {
        OfferVisibility toReturn = null;
        try {
            toReturn = OfferVisibility.valueOf(value);
        } catch (Exception e) {

        }

        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // PUBLIC is written as 3, its position after NULL.
        parcel.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<OfferVisibility> CREATOR = new Parcelable.Creator<OfferVisibility>() {
        @Override
        public OfferVisibility createFromParcel(Parcel parcel) {
            // Any int outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return OfferVisibility.values()[parcel.readInt()];
        }

        @Override
        public OfferVisibility[] newArray(int i) {
            return new OfferVisibility[i];
        }
    };
}
