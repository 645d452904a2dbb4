/*
 * Defines eight alignment constants for a tutorial image relative to its text, each with a string
 * equal to its name. The helpers list them, join and split separator-delimited strings, and look
 * up a name with null on failure. NONE is an ordinary constant that the listing helpers keep; only
 * NULL is filtered. Values cross a Parcel as ordinals, so the constant order must stay the same
 * between writer and reader.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum TutorialImageAlignment implements IAltazoEnum, Parcelable {

    IMAGE_ABOVE("IMAGE_ABOVE"),
    IMAGE_BELOW("IMAGE_BELOW"),
    IMAGE_LEFT("IMAGE_LEFT"),
    IMAGE_ONLY("IMAGE_ONLY"),
    IMAGE_RIGHT("IMAGE_RIGHT"),
    NONE("NONE"),
    NULL("NULL"),
    TEXT_ONLY("TEXT_ONLY");

    /**
     * Stores the string used by getValue and toString. For every constant it matches the constant
     * name.
     */
    private final String _value;

    TutorialImageAlignment(String constVal) {
        this._value = constVal;
    }

    /**
     * Skips NULL but keeps NONE, giving seven strings from "IMAGE_ABOVE" to "TEXT_ONLY".
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < TutorialImageAlignment.values().length; i++)
            if (TutorialImageAlignment.values()[i] != TutorialImageAlignment.NULL)
                values.add(TutorialImageAlignment.values()[i].getValue());

        return values;
    }

    /**
     * Returns the same seven constants, in the same order, as getAllStringValues.
     */
    public static List<TutorialImageAlignment> getAllValues() {
        ArrayList<TutorialImageAlignment> values = new ArrayList<>();
        for (int i = 0; i < TutorialImageAlignment.values().length; i++)
            if (TutorialImageAlignment.values()[i] != TutorialImageAlignment.NULL)
                values.add(TutorialImageAlignment.values()[i]);

        return values;
    }

    /**
     * A null or empty list gives null. If the list holds NULL, that constant still appears as
     * "NULL" in the output.
     */
    public static String separateValues(List<TutorialImageAlignment> listValues, String separator) {
        if (listValues == null || listValues.size() == 0)
            return null;

        StringBuilder sb = new StringBuilder();
        for (TutorialImageAlignment v : listValues) {
            sb.append(v.getValue())
              .append(separator);
        }

        // The trailing separator is deleted: [IMAGE_LEFT,
        // TEXT_ONLY] with "," gives "IMAGE_LEFT,TEXT_ONLY".
        return sb.delete(sb.length() - separator.length(), sb.length())
                 .toString();
    }

    /**
     * The separator goes to String.split as a regex. Each token must match a constant name
     * exactly, so "IMAGE_LEFT,left" with "," gives [IMAGE_LEFT]. The method returns null if no
     * token matches.
     */
    public static ArrayList<TutorialImageAlignment> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value))
            return null;

        ArrayList<TutorialImageAlignment> toReturn = new ArrayList<>();

        for (String s : value.split(separator))
            try {
                toReturn.add(TutorialImageAlignment.valueOf(s));
            } catch (Exception ignored) {
            }
        if (toReturn.size() == 0)
            toReturn = null;

        return toReturn;
    }

    /**
     * Returns null for a null constant and the constant's string otherwise.
     */
    public static String toStringOrNull(TutorialImageAlignment value) {
        return (value != null) ? value.getValue() : null;
    }

    /**
     * Returns null where valueOf would throw, such as for null or "image_left".
     */
    public static TutorialImageAlignment valueOfOrNull(String value) {
        TutorialImageAlignment val = null;
        try {
            val = TutorialImageAlignment.valueOf(value);
        } catch (Exception ex) {
            val = null;
        }
        return val;
    }

    /**
     * Returns zero because the parcel carries just one int.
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
    public static Creator<TutorialImageAlignment> CREATOR = new Creator<TutorialImageAlignment>() {
        @Override
        public TutorialImageAlignment createFromParcel(Parcel source) {
            // Decodes the ordinal that writeToParcel wrote, so 5 gives NONE, 6 gives NULL and 7
            // gives TEXT_ONLY.
            return TutorialImageAlignment.values()[source.readInt()];
        }

        @Override
        public TutorialImageAlignment[] newArray(int size) {
            return new TutorialImageAlignment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
