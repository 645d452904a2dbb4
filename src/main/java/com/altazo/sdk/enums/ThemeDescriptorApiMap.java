/*
 * Defines nine constants, NULL among them, whose strings equal their names. It converts them to
 * and from single strings and separator-joined lists, and parcels them by ordinal. The listing
 * helpers omit NULL, while separateValues, separateValuesToList and valueOfOrNull treat it as an
 * ordinary constant. Because Creator decodes by indexing values(), the sender and the receiver
 * must compile the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum ThemeDescriptorApiMap implements IAltazoEnum, Parcelable {

    CREATED("CREATED"),
    DESCRIPTION("DESCRIPTION"),
    DISLIKES("DISLIKES"),
    DISTANCE("DISTANCE"),
    LIKES("LIKES"),
    NULL("NULL"),
    OWNER_DISPLAY("OWNER_DISPLAY"),
    TITLE("TITLE"),
    UPDATED("UPDATED");

    private final String value;

    ThemeDescriptorApiMap(String value) {
        this.value = value;
    }

    /**
     * Returns eight strings, every constant but NULL, in declaration order starting with
     * "CREATED".
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < ThemeDescriptorApiMap.values().length; i++)
            if (ThemeDescriptorApiMap.values()[i] != ThemeDescriptorApiMap.NULL)
                values.add(ThemeDescriptorApiMap.values()[i].getValue());

        return values;
    }

    public static List<ThemeDescriptorApiMap> getAllValues() {
        ArrayList<ThemeDescriptorApiMap> values = new ArrayList<>();
        for (int i = 0; i < ThemeDescriptorApiMap.values().length; i++)
            if (ThemeDescriptorApiMap.values()[i] != ThemeDescriptorApiMap.NULL)
                values.add(ThemeDescriptorApiMap.values()[i]);

        return values;
    }

    /**
     * Each value is followed by the separator, and then the last one is cut, so the single-element
     * list [TITLE] gives "TITLE".
     */
    public static String separateValues(List<ThemeDescriptorApiMap> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (ThemeDescriptorApiMap v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // Only the trailing separator is deleted: [TITLE,
        // LIKES] with ";" gives "TITLE;LIKES".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * String.split takes the separator as a regular expression, so "TITLE;BAD;LIKES" with ";"
     * gives [TITLE, LIKES]. Unmatched tokens are skipped silently, and if none match the result is
     * null.
     */
    public static ArrayList<ThemeDescriptorApiMap> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<ThemeDescriptorApiMap> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(ThemeDescriptorApiMap.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    /**
     * Null in, null out. Otherwise it returns the constant's string.
     */
    public static String toStringOrNull(ThemeDescriptorApiMap value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * The name must match exactly. Null, "title" or an unknown key all give null instead of an
     * exception.
     */
    public static ThemeDescriptorApiMap valueOfOrNull(String value) {
        ThemeDescriptorApiMap val = null;
        try {
            val = ThemeDescriptorApiMap.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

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
    public static Creator<ThemeDescriptorApiMap> CREATOR = new Creator<ThemeDescriptorApiMap>() {
        @Override
        public ThemeDescriptorApiMap createFromParcel(Parcel source) {
            // Maps the int written by writeToParcel back through values(). For example, 8 decodes
            // to UPDATED and 5 to NULL.
            return ThemeDescriptorApiMap.values()[source.readInt()];
        }

        @Override
        public ThemeDescriptorApiMap[] newArray(int size) {
            return new ThemeDescriptorApiMap[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
