/*
 * Enumerates six length units plus a NULL placeholder, each carrying a string equal to its
 * constant name. The helpers convert constants to strings and joined lists and parse them back.
 * Only the listing helpers leave out NULL. Parcels hold the ordinal alone, so the constant order
 * is part of the serialized form.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum UnitType implements IAltazoEnum, Parcelable {

    CENTIMETER("CENTIMETER"),
    FOOT("FOOT"),
    INCH("INCH"),
    METER("METER"),
    MILIMETER("MILIMETER"),
    NULL("NULL"),
    YARD("YARD");

    /**
     * Holds the string returned by getValue and toString, which is identical to the constant name.
     */
    private final String _value;

    UnitType(String constVal) {
        this._value = constVal;
    }

    /**
     * Returns the six unit strings in declaration order, with "NULL" left out.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < UnitType.values().length; i++)
            if (UnitType.values()[i] != UnitType.NULL)
                values.add(UnitType.values()[i].getValue());

        return values;
    }

    public static List<UnitType> getAllValues() {
        ArrayList<UnitType> values = new ArrayList<>();
        for (int i = 0; i < UnitType.values().length; i++)
            if (UnitType.values()[i] != UnitType.NULL)
                values.add(UnitType.values()[i]);

        return values;
    }

    /**
     * Returns null rather than an empty string for a null or empty list.
     */
    public static String separateValues(List<UnitType> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (UnitType v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // Only the trailing separator is removed: [METER,
        // YARD] with "," gives "METER,YARD".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * Parses with a regex separator and drops tokens that are not exact constant names, so
     * "METER,meter,YARD" with "," gives [METER, YARD]. An empty string, or one with no match,
     * returns null.
     */
    public static ArrayList<UnitType> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<UnitType> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(UnitType.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    /**
     * Guards against null before calling getValue.
     */
    public static String toStringOrNull(UnitType value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * Valid names return their constant. Null and any other string return null.
     */
    public static UnitType valueOfOrNull(String value) {
        UnitType val = null;
        try {
            val = UnitType.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

    /**
     * Returns zero because only an int goes into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue() {
        return _value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    //Parcelable implementation
    public static Creator<UnitType> CREATOR = new Creator<UnitType>() {
        @Override
        public UnitType createFromParcel(Parcel source) {
            // Turns the parceled ordinal back into a constant, so 3 gives METER and 6 gives YARD.
            return UnitType.values()[source.readInt()];
        }

        @Override
        public UnitType[] newArray(int size) {
            return new UnitType[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
