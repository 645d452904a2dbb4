/*
 * Defines the pack kinds as constants whose string value equals the constant name, with static
 * helpers that convert them to and from strings and lists. getAllValues and getAllStringValues
 * leave out NULL. separateValues joins a list into one string, and separateValuesToList splits
 * such a string back, dropping parts it cannot match. Each constant travels through a Parcel as
 * its ordinal and is read back by CREATOR, so both ends need the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum PackType implements IAltazoEnum, Parcelable {
    BUILTIN("BUILTIN"),
    DOWNLOAD("DOWNLOAD"),
    NULL("NULL"),
    THEME("THEME"),
    THRESHOLD("THRESHOLD"),
    TUTORIAL("TUTORIAL");

    private final String value;

    PackType(String value) {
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
     * Walks the constants in declaration order and skips NULL, so the result is the five strings
     * BUILTIN, DOWNLOAD, THEME, THRESHOLD, TUTORIAL.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i].getValue());
            }
        }
        return values;
    }

    public static List<PackType> getAllValues() {

        ArrayList<PackType> values = new ArrayList<PackType>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(final List<PackType> listValues, final String separator) {
        // A null or empty list gives null, not an empty string.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PackType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Removes the trailing separator: [THEME,
        // TUTORIAL] with "," gives "THEME,TUTORIAL".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<PackType> separateValuesToList(final String value, final String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<PackType> toReturn = new ArrayList<PackType>();
        // The separator goes to String.split and is read as a regular expression; each part must
        // match a constant name exactly, so "THEME, TUTORIAL" split on "," keeps THEME and drops "
        // TUTORIAL".
        for (String s : value.split(separator)) {
            try {
                toReturn.add(PackType.valueOf(s));
            } catch (Exception e) {
                // ignore value does not exist
            }
        }
        // Input where no part matched gives null rather than an empty list.
        return toReturn.size() == 0 ? null : toReturn;
    }

    public static String toStringOrNull(PackType value) {
        return value != null ? value.getValue() : null;
    }

    public static PackType valueOfOrNull(String value) {
        PackType toReturn = null;
        try {
            // valueOf throws on null as well as on unknown names, and both cases land in the catch
            // and leave null.
            toReturn = PackType.valueOf(value);
        } catch (Exception e) {
            // return null
        }
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // THEME is written as ordinal 3, and createFromParcel reads it back as values()[3].
        dest.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<PackType> CREATOR = new Parcelable.Creator<PackType>() {

        @Override
        public PackType createFromParcel(Parcel source) {
            // An int outside 0 to 5 throws ArrayIndexOutOfBoundsException.
            return PackType.values()[source.readInt()];
        }

        @Override
        public PackType[] newArray(int size) {
            return new PackType[size];
        }
    };

}
