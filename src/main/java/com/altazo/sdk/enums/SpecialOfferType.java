/*
 * Lists seven special-offer kinds, NULL among them, each carrying a string equal to its constant
 * name, with helpers that list, join, split and look up constants by that string. The helpers that
 * list leave out NULL, and the helpers that parse accept it. Parcels carry the ordinal only, so
 * inserting or reordering constants changes which constant a given int decodes to.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum SpecialOfferType implements IAltazoEnum, Parcelable {

    ACT_NOW("ACT_NOW"),
    ALL("ALL"),
    GET_THERE_NOW("GET_THERE_NOW"),
    NULL("NULL"),
    REGULAR_OFFER("REGULAR_OFFER"),
    SQOOT("SQOOT"),
    TICKETS("TICKETS");

    private final String value;

    SpecialOfferType(String value) {
        this.value = value;
    }

    /**
     * Only NULL is skipped, so six strings come back in declaration order, "ALL" among them.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < SpecialOfferType.values().length; i++)
            if (SpecialOfferType.values()[i] != SpecialOfferType.NULL)
                values.add(SpecialOfferType.values()[i].getValue());

        return values;
    }

    public static List<SpecialOfferType> getAllValues() {
        ArrayList<SpecialOfferType> values = new ArrayList<>();
        for (int i = 0; i < SpecialOfferType.values().length; i++)
            if (SpecialOfferType.values()[i] != SpecialOfferType.NULL)
                values.add(SpecialOfferType.values()[i]);

        return values;
    }

    /**
     * A list that holds NULL still emits "NULL", because only the listing helpers filter it out.
     */
    public static String separateValues(List<SpecialOfferType> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (SpecialOfferType v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // Drops the trailing separator: [ACT_NOW, TICKETS] with "," gives "ACT_NOW,TICKETS".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * The separator is a regex, and tokens that match no constant name are skipped:
     * "ALL;x;TICKETS" with ";" gives [ALL, TICKETS]. It returns null when nothing matched.
     */
    public static ArrayList<SpecialOfferType> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<SpecialOfferType> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(SpecialOfferType.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    /**
     * A null argument gives null instead of throwing on getValue().
     */
    public static String toStringOrNull(SpecialOfferType value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * The lookup is exact and case-sensitive, so "act_now" or null yields null.
     */
    public static SpecialOfferType valueOfOrNull(String value) {
        SpecialOfferType val = null;
        try {
            val = SpecialOfferType.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

    /**
     * Returns zero because the parcel holds a plain int and no file descriptors.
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
    public static Creator<SpecialOfferType> CREATOR = new Creator<SpecialOfferType>() {
        @Override
        public SpecialOfferType createFromParcel(Parcel source) {
            return SpecialOfferType.values()[source.readInt()];
        }

        @Override
        public SpecialOfferType[] newArray(int size) {
            return new SpecialOfferType[size];
        }
    };

    /**
     * Writes the ordinal rather than the string, and createFromParcel depends on that.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
