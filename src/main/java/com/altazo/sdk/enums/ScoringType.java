package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list of all the possible scoring types. All the enums come from
 * the Java enums, see {@link Enum}.
 * This class is formed by all the states. The possible values are:
 * <ul>
 *     <li>GAME_LEVEL</li>
 *     <li>GAME_OBJECT</li>
 *     <li>NULL</li>
 * </ul>
 *
 * @see IAltazoEnum
 *
 */
public enum ScoringType implements IAltazoEnum, Parcelable {

    /**
     * The game level.
     */
    GAME_LEVEL("GAME_LEVEL"),

    /**
     * The game object.
     */
    GAME_OBJECT("GAME_OBJECT"),

    /**
     * The null. This state can be used to represent a null field
     */
    NULL("NULL");


    /**
     * The constant CREATOR.
     */
    public static Parcelable.Creator<ScoringType> CREATOR = new Parcelable.Creator<ScoringType>() {

        @Override
        public ScoringType createFromParcel(Parcel in) {
            // Decodes the stored ordinal. Only 0 (GAME_LEVEL), 1 (GAME_OBJECT) and 2 (NULL) are
            // valid; other ints throw ArrayIndexOutOfBoundsException.
            return ScoringType.values()[in.readInt()];
        }

        @Override
        public ScoringType[] newArray(int size) {
            return new ScoringType[size];
        }
    };

    /**
     * The instance variable where is stored the value.
     */
    private final String value;

    /**
     * Instantiates a new Scoring type.
     *
     * @param value the value
     */
    ScoringType(String value) {
        this.value = value;
    }

    /**
     * This method return a list of <b>STRING</b> with all the possible values for this enum class.
     *
     * @return List<String>  Return a list of <b>STRING</b> with all the possible values for this enum class.
     */
    public static List<String> getAllStringValues() {
        // NULL is excluded, leaving "GAME_LEVEL" and "GAME_OBJECT".
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < ScoringType.values().length; i++) {
            if (ScoringType.values()[i] != ScoringType.NULL)
                values.add(ScoringType.values()[i].getValue());
        }
        return values;
    }

    /**
     * This method return a list of <b>ScoringType</b> with all the possible values for this enum class.
     *
     * @return List<ScoringType>  Return a list of <b>ScoringType</b> with all the possible values for this enum class.
     */
    public static List<ScoringType> getAllValues() {
        // Returns GAME_LEVEL and GAME_OBJECT only; NULL is filtered out.
        List<ScoringType> values = new ArrayList<ScoringType>();
        for (int i = 0; i < ScoringType.values().length; i++) {
            if (ScoringType.values()[i] != ScoringType.NULL)
                values.add(ScoringType.values()[i]);
        }
        return values;
    }

    /**
     * Given a "separator" for instance "," or "%%", put all the values of the given list in a  human readable <b>STRING</b> the given
     * "separator" between all the elements. It is useful when is needed to send requests to the server with more than one value separated by some symbol ("," or "%%").
     *
     * @param listValues The {@link List<ScoringType>} object with elements of type {@link ScoringType}
     * @param separator  The <b>STRING</b> used to delimit the values in the human readable <b>STRING</b>
     *
     * @return String  Return a human readable <b>STRING</b> with the values separated by the giving separator in the parameter.
     */
    public static String separateValues(List<ScoringType> listValues, String separator) {
        // Null or empty input returns null rather than "". A null element throws
        // NullPointerException at getValue.
        if (listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (ScoringType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // drop the trailing separator
        sb.setLength(sb.length() - String.valueOf(separator).length());
        // Example: [GAME_LEVEL, GAME_OBJECT] with "," becomes "GAME_LEVEL,GAME_OBJECT," and then
        // "GAME_LEVEL,GAME_OBJECT".
        return sb.toString();
    }

    /**
     * This methods parse an human readable String into a List of <b>ScoringType</b>, where the current human readable String
     * has contained the enums separated by some separator char that is given by the variable to the method. The Human Readable String
     * is splited by the separator and try to cast each splited string part to a {@link ScoringType}.
     *
     * @param value     The human readable String to be parsed
     * @param separator The separator that had the Human Readable String that is going to be parsed
     *
     * @return ArrayList<ScoringType>  List of ScoringType generated from the human readable String.
     */
    public static ArrayList<ScoringType> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<ScoringType> toReturn = new ArrayList<ScoringType>();
        // String.split takes the separator as a regex and drops trailing empty parts.
        String[] separatedValues = value.split(separator);
        for (String val : separatedValues) {
            try {
                // Parts must equal a constant name exactly; mismatched case or spaces cause a
                // silent skip. "NULL" parses to NULL.
                toReturn.add(ScoringType.valueOf(val));
            } catch (Exception e) {
            }
        }
        // No matches gives null, as empty input does, not an empty list.
        if (toReturn.size() == 0) toReturn = null;
        return toReturn;
    }

    /**
     * Returns the string value of the given enum value, or null if it is null.
     *
     * @param value It is an enum value
     *
     * @return String value
     */
    public static String toStringOrNull(ScoringType value) {
        if (value != null) return value.getValue();
        return null;
    }

    /**
     * Converts the given String into an enum value without throwing.
     *
     * @param value It is a String to be converted into a enum value
     *
     * @return ScoringType value, or null if the string doesn't match with the enum
     */
    public static ScoringType valueOfOrNull(String value) {
        ScoringType toReturn = null;
        try {
            // Null and unknown names both make valueOf throw, so both return null.
            toReturn = ScoringType.valueOf(value);
        } catch (Exception e) {
        }
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the human readable <b>STRING</b> representing this enum.
     *
     * @return The string value of this enum.
     */
    @Override
    public String getValue() {
        return value;
    }

    /**
     * Returns the human readable <b>STRING</b> representing this enum.
     *
     * @return The string value of this enum.
     */
    @Override
    public String toString() {
        return this.getValue();
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal, not the name, is written, so declaration order is part of the parcel
        // format.
        dest.writeInt(ScoringType.this.ordinal());
    }
}
