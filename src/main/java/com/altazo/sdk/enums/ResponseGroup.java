package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list of all the response groups. All the enums come from the Java enums, see {@link Enum}.
 * This class is formed by all the states. The possible values are:
 * <ul>
 *     <li>MISSION</li>
 *     <li>MISSION_ACTIVE</li>
 *     <li>MISSION_ADS</li>
 *     <li>MISSION_DEFAULT</li>
 *     <li>MISSION_DEFAULT_DATA</li>
 *     <li>MISSION_DEFAULT_LEVELS_COMMUNITY</li>
 *     <li>MISSION_DEFAULT_LEVELS_SAVED</li>
 *     <li>MISSION_DEFAULT_PACKS_INCLUDED</li>
 *     <li>MISSION_INVITED</li>
 *     <li>MISSION_INVITED_DATA</li>
 *     <li>MISSION_INVITED_PACKS_INCLUDED</li>
 *     <li>NULL</li>
 *     <li>PROFILE</li>
 *     <li>PROFILE_DATA</li>
 *     <li>PROFILE_FRIENDS</li>
 * </ul>
 *
 * @see IAltazoEnum
 *
 */
public enum ResponseGroup implements IAltazoEnum, Parcelable {

    /**
     * The mission group.
     */
    MISSION("MISSION"),

    /**
     * The mission active group.
     */
    MISSION_ACTIVE("MISSION_ACTIVE"),

    /**
     * The mission ads group.
     */
    MISSION_ADS("MISSION_ADS"),

    /**
     * The mission default group.
     */
    MISSION_DEFAULT("MISSION_DEFAULT"),

    /**
     * The mission default data group.
     */
    MISSION_DEFAULT_DATA("MISSION_DEFAULT_DATA"),

    /**
     * The mission default levels community group.
     */
    MISSION_DEFAULT_LEVELS_COMMUNITY("MISSION_DEFAULT_LEVELS_COMMUNITY"),

    /**
     * The mission default levels saved group.
     */
    MISSION_DEFAULT_LEVELS_SAVED("MISSION_DEFAULT_LEVELS_SAVED"),

    /**
     * The mission default packs included group.
     */
    MISSION_DEFAULT_PACKS_INCLUDED("MISSION_DEFAULT_PACKS_INCLUDED"),

    /**
     * The mission invited group.
     */
    MISSION_INVITED("MISSION_INVITED"),

    /**
     * The mission invited data group.
     */
    MISSION_INVITED_DATA("MISSION_INVITED_DATA"),

    /**
     * The mission invited packs included group.
     */
    MISSION_INVITED_PACKS_INCLUDED("MISSION_INVITED_PACKS_INCLUDED"),

    /**
     * The null group. This state can be used to represent a null field
     */
    NULL("NULL"),

    /**
     * The profile group.
     */
    PROFILE("PROFILE"),

    /**
     * The profile data group.
     */
    PROFILE_DATA("PROFILE_DATA"),

    /**
     * The profile friends group.
     */
    PROFILE_FRIENDS("PROFILE_FRIENDS");

    /**
     * The constant CREATOR.
     */
    public static Parcelable.Creator<ResponseGroup> CREATOR = new Parcelable.Creator<ResponseGroup>() {
        // Rebuilds the constant from the ordinal that writeToParcel stored, so the parcel carries
        // a position, not a name. Any int outside 0 to 14 throws ArrayIndexOutOfBoundsException.
        public ResponseGroup createFromParcel(Parcel in) {
            return ResponseGroup.values()[in.readInt()];
        }

        public ResponseGroup[] newArray(int size) {
            return new ResponseGroup[size];
        }
    };
    /**
     * The instance variable where is stored the value.
     */
    private final String value;

    /**
     * Instantiates a new Response group.
     *
     * @param value the value
     */
    ResponseGroup(String value) {
        this.value = value;
    }

    /**
     * This method return a list of <b>STRING</b> with all the possible values for this enum class.
     *
     * @return List<String>  Return a list of <b>STRING</b> with all the possible values for this enum class.
     */
    public static List<String> getAllStringValues() {
        // NULL is skipped, so the list holds the other 14 value strings in declaration order.
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < ResponseGroup.values().length; i++) {
            if (ResponseGroup.values()[i] != ResponseGroup.NULL)
                values.add(ResponseGroup.values()[i].getValue());
        }
        return values;
    }

    /**
     * This method return a list of <b>ResponseGroup</b> with all the possible values for this enum class.
     *
     * @return List<ResponseGroup>  Return a list of <b>ResponseGroup</b> with all the possible values for this enum class.
     */
    public static List<ResponseGroup> getAllValues() {
        // Same filter as getAllStringValues: all constants except NULL, in declaration order.
        List<ResponseGroup> values = new ArrayList<ResponseGroup>();
        for (int i = 0; i < ResponseGroup.values().length; i++) {
            if (ResponseGroup.values()[i] != ResponseGroup.NULL)
                values.add(ResponseGroup.values()[i]);
        }
        return values;
    }

    /**
     * Given a "separator" for instance "," or "%%", put all the values of the given list in a  human readable <b>STRING</b> the given
     * "separator" between all the elements. It is useful when is needed to send requests to the server with more than one value separated by some symbol ("," or "%%").
     *
     * @param listValues The {@link List<ResponseGroup>} object with elements of type {@link ResponseGroup}
     * @param separator  The <b>STRING</b> used to delimit the values in the human readable <b>STRING</b>
     *
     * @return String  Return a human readable <b>STRING</b> with the values separated by the giving separator in the parameter.
     */
    public static String separateValues(List<ResponseGroup> listValues, String separator) {
        // A null or empty list gives null, not an empty string. A null element in the list throws
        // NullPointerException at getValue.
        if (listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (ResponseGroup v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // drop the trailing separator
        sb.setLength(sb.length() - String.valueOf(separator).length());
        // Example: [PROFILE, PROFILE_DATA] with "," builds "PROFILE,PROFILE_DATA," and the trim
        // leaves "PROFILE,PROFILE_DATA". An empty separator trims nothing.
        return sb.toString();
    }

    /**
     * This methods parse an human readable String into a List of <b>ResponseGroup</b>, where the current human readable String
     * has contained the enums separated by some separator char that is given by the variable to the method. The Human Readable String
     * is splited by the separator and try to cast each splited string part to a {@link ResponseGroup}.
     *
     * @param value     The human readable String to be parsed
     * @param separator The separator that had the Human Readable String that is going to be parsed
     *
     * @return ArrayList<ResponseGroup>  List of ResponseGroup generated from the human readable String.
     */
    public static ArrayList<ResponseGroup> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<ResponseGroup> toReturn = new ArrayList<ResponseGroup>();
        // split reads the separator as a regular expression and drops trailing empty parts, so ","
        // works as written but metacharacters take their pattern meaning.
        String[] separatedValues = value.split(separator);
        for (String val : separatedValues) {
            try {
                // Tokens match by exact constant name, case sensitive and untrimmed. Splitting
                // "PROFILE, PROFILE_DATA" on "," keeps only PROFILE, because " PROFILE_DATA"
                // fails. The text "NULL" does parse to NULL here.
                toReturn.add(ResponseGroup.valueOf(val));
            } catch (Exception e) {
            }
        }
        // When no token matched, null is returned instead of an empty list, the same as for empty
        // input.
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
    public static String toStringOrNull(ResponseGroup value) {
        if (value != null) return value.getValue();
        return null;
    }

    /**
     * Converts the given String into an enum value without throwing.
     *
     * @param value It is a String to be converted into a enum value
     *
     * @return ResponseGroup value, or null if the string doesn't match with the enum
     */
    public static ResponseGroup valueOfOrNull(String value) {
        ResponseGroup toReturn = null;
        try {
            // valueOf throws NullPointerException for a null name and IllegalArgumentException for
            // an unknown one. Both end as null here.
            toReturn = ResponseGroup.valueOf(value);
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
        // Every value string equals its constant name, so toString output parses back through
        // valueOf. Changing a value string would break that round trip.
        return this.getValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, which ties parcels to declaration order. Inserting, removing or
        // reordering constants changes what a stored int decodes to; 11 means NULL only while NULL
        // stays twelfth.
        dest.writeInt(ResponseGroup.this.ordinal());
    }
}
