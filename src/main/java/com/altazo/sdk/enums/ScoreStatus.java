package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list of all the possible score statuses. All the enums come from
 * the Java enums, see {@link Enum}.
 * This class is formed by all the states. The possible values are:
 * <ul>
 *     <li>COMPLETED</li>
 *     <li>NULL</li>
 *     <li>OWNER_CREDIT</li>
 *     <li>SUMMATION</li>
 * </ul>
 *
 * @see IAltazoEnum
 *
 */
public enum ScoreStatus implements IAltazoEnum, Parcelable {

    /**
     * The completed.
     */
    COMPLETED("COMPLETED"),

    /**
     * The null. This state can be used to represent a null field
     */
    NULL("NULL"),

    /**
     * The owner credit.
     */
    OWNER_CREDIT("OWNER_CREDIT"),

    /**
     * The summation.
     */
    SUMMATION("SUMMATION");


    /**
     * The constant CREATOR.
     */
    public static Parcelable.Creator<ScoreStatus> CREATOR = new Parcelable.Creator<ScoreStatus>() {

        @Override
        public ScoreStatus createFromParcel(Parcel in) {
            // Converts the parceled ordinal back. 0 to 3 map to COMPLETED, NULL, OWNER_CREDIT and
            // SUMMATION; anything else throws ArrayIndexOutOfBoundsException.
            return ScoreStatus.values()[in.readInt()];
        }

        @Override
        public ScoreStatus[] newArray(int size) {
            return new ScoreStatus[size];
        }
    };

    /**
     * The instance variable where is stored the value.
     */
    private final String value;

    /**
     * Instantiates a new Score status.
     *
     * @param value the value
     */
    ScoreStatus(String value) {
        this.value = value;
    }

    /**
     * This method return a list of <b>STRING</b> with all the possible values for this enum class.
     *
     * @return List<String>  Return a list of <b>STRING</b> with all the possible values for this enum class.
     */
    public static List<String> getAllStringValues() {
        // NULL is skipped, giving "COMPLETED", "OWNER_CREDIT", "SUMMATION".
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < ScoreStatus.values().length; i++) {
            if (ScoreStatus.values()[i] != ScoreStatus.NULL)
                values.add(ScoreStatus.values()[i].getValue());
        }
        return values;
    }

    /**
     * This method return a list of <b>ScoreStatus</b> with all the possible values for this enum class.
     *
     * @return List<ScoreStatus>  Return a list of <b>ScoreStatus</b> with all the possible values for this enum class.
     */
    public static List<ScoreStatus> getAllValues() {
        // Returns COMPLETED, OWNER_CREDIT and SUMMATION in declaration order, without NULL.
        List<ScoreStatus> values = new ArrayList<ScoreStatus>();
        for (int i = 0; i < ScoreStatus.values().length; i++) {
            if (ScoreStatus.values()[i] != ScoreStatus.NULL)
                values.add(ScoreStatus.values()[i]);
        }
        return values;
    }

    /**
     * Given a "separator" for instance "," or "%%", put all the values of the given list in a  human readable <b>STRING</b> the given
     * "separator" between all the elements. It is useful when is needed to send requests to the server with more than one value separated by some symbol ("," or "%%").
     *
     * @param listValues The {@link List<ScoreStatus>} object with elements of type {@link ScoreStatus}
     * @param separator  The <b>STRING</b> used to delimit the values in the human readable <b>STRING</b>
     *
     * @return String  Return a human readable <b>STRING</b> with the values separated by the giving separator in the parameter.
     */
    public static String separateValues(List<ScoreStatus> listValues, String separator) {
        // A null or empty list gives null. A null entry throws NullPointerException when getValue
        // is called.
        if (listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (ScoreStatus v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // drop the trailing separator
        sb.setLength(sb.length() - String.valueOf(separator).length());
        // Example: [COMPLETED, SUMMATION] with "%%" gives "COMPLETED%%SUMMATION" once the final
        // "%%" is cut.
        return sb.toString();
    }

    /**
     * This methods parse an human readable String into a List of <b>ScoreStatus</b>, where the current human readable String
     * has contained the enums separated by some separator char that is given by the variable to the method. The Human Readable String
     * is splited by the separator and try to cast each splited string part to a {@link ScoreStatus}.
     *
     * @param value     The human readable String to be parsed
     * @param separator The separator that had the Human Readable String that is going to be parsed
     *
     * @return ArrayList<ScoreStatus>  List of ScoreStatus generated from the human readable String.
     */
    public static ArrayList<ScoreStatus> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<ScoreStatus> toReturn = new ArrayList<ScoreStatus>();
        // The separator is interpreted as a regular expression; trailing empty parts are not kept.
        String[] separatedValues = value.split(separator);
        for (String val : separatedValues) {
            try {
                // Exact, case-sensitive name lookup with no trimming. Parts that match no constant
                // are dropped, while "NULL" yields NULL.
                toReturn.add(ScoreStatus.valueOf(val));
            } catch (Exception e) {
            }
        }
        // Null is returned, not an empty list, when no part matched.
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
    public static String toStringOrNull(ScoreStatus value) {
        if (value != null) return value.getValue();
        return null;
    }

    /**
     * Converts the given String into an enum value without throwing.
     *
     * @param value It is a String to be converted into a enum value
     *
     * @return ScoreStatus value, or null if the string doesn't match with the enum
     */
    public static ScoreStatus valueOfOrNull(String value) {
        ScoreStatus toReturn = null;
        try {
            // valueOf fails for null or unknown names; the caught exception leaves null as the
            // result.
            toReturn = ScoreStatus.valueOf(value);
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
        // Only the ordinal is written, so reordering the constants changes the meaning of values
        // already parceled.
        dest.writeInt(ScoreStatus.this.ordinal());
    }
}
