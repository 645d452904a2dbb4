/*
 * Thirteen constants each keep a string equal to the name, and static helpers list them without
 * NULL, join them with a separator, split text back and convert single values, returning null
 * instead of throwing when text does not match. Parcels carry the ordinal only, so both ends must
 * share one declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum Ownership implements IAltazoEnum, Parcelable {

    ALL("ALL"),
    ALL_PUBLIC("ALL_PUBLIC"),
    FAVORITED("FAVORITED"),
    FEATURED("FEATURED"),
    FOLLOWER("FOLLOWER"),
    FOLLOWING("FOLLOWING"),
    /**
     * Still a normal constant: the deprecation does not remove it from getAllValues,
     * getAllStringValues, parsing or parcelling.
     */
    @Deprecated
    FRIENDS("FRIENDS"),
    LIKED("LIKED"),
    MINE("MINE"),
    NULL("NULL"),
    PENDING("PENDING"),
    PUBLIC("PUBLIC"),
    SHARED("SHARED");

    /**
     * Set once in the constructor and equal to the constant's name for every constant here.
     */
    private final String _value;

    Ownership(String value) {
        this._value = value;
    }

    @Override
    public String getValue() {
        return _value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Returns twelve strings, including "FRIENDS"; only NULL is skipped.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < Ownership.values().length; i++) {
            if(Ownership.values()[i] != NULL) {
                values.add(Ownership.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<Ownership> getAllValues() {
        ArrayList<Ownership> values = new ArrayList<>();
        for (int i = 0; i < Ownership.values().length; i++) {
            if(Ownership.values()[i] != NULL) {
                values.add(Ownership.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<Ownership> listValues, String separator) {
        if(listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for(Ownership v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Trims the trailing separator. For example, [MINE, SHARED]
        // with "," gives "MINE,SHARED".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<Ownership> separateValuesToList(String value, String separator) {
        ArrayList<Ownership> toReturn = null;
        if(!TextUtils.isEmpty(value)) {
            toReturn = new ArrayList<>();
            // Split uses the separator as a regex and parsing is exact, so "MINE,SHARED" with ","
            // gives [MINE, SHARED] while "MINE,shared" gives [MINE].
            String[] sVals = value.split(separator);
            for(String s : sVals) {
                try {
                    toReturn.add(Ownership.valueOf(s));
                } catch (Exception e) {}
            }
            // Null rather than an empty list when no piece matched.
            if(toReturn.size() == 0) toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(Ownership ownership) {
        return ownership != null ? ownership.getValue() : null;
    }

    /**
     * Both the unknown-name and the null-name exceptions from valueOf are swallowed, returning
     * null.
     */
    public static Ownership valueOfOrNull(String value) {
        Ownership toReturn = null;
        try {
            toReturn = Ownership.valueOf(value);
        } catch (Exception e) {}

        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // SHARED is written as 12 and PUBLIC as 11.
        parcel.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<Ownership> CREATOR = new Parcelable.Creator<Ownership>() {
        @Override
        public Ownership createFromParcel(Parcel parcel) {
            // An int outside 0 to 12 throws ArrayIndexOutOfBoundsException.
            return Ownership.values()[parcel.readInt()];
        }

        @Override
        public Ownership[] newArray(int i) {
            return new Ownership[i];
        }
    };
}
