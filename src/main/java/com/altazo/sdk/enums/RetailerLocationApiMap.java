package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list of all the possible fields that the mapping to the API of
 * the retailer location can have. All the enums come from
 * the Java enums, see {@link Enum}.
 * This class is formed by all the states. The possible values are:
 * <ul>
 *     <li>ACTIVE</li>
 *     <li>BILLABLE_ENTITY_ID</li>
 *     <li>BILLABLE_ENTITY_NAME</li>
 *     <li>CODE</li>
 *     <li>CREATED</li>
 *     <li>DELETED</li>
 *     <li>ID</li>
 *     <li>NAME</li>
 *     <li>NULL</li>
 *     <li>RESPONSIBLE_DISPLAY</li>
 *     <li>SEARCH_TAGS</li>
 *     <li>UPDATED</li>
 * </ul>
 *
 * @see IAltazoEnum
 *
 */
public enum RetailerLocationApiMap implements IAltazoEnum, Parcelable {

    /**
     * The active.
     */
    ACTIVE("ACTIVE"),

    /**
     * The billable entity id.
     */
    BILLABLE_ENTITY_ID("BILLABLE_ENTITY_ID"),

    /**
     * The billable entity name.
     */
    BILLABLE_ENTITY_NAME("BILLABLE_ENTITY_NAME"),

    /**
     * The code.
     */
    CODE("CODE"),

    /**
     * The created.
     */
    CREATED("CREATED"),

    /**
     * The deleted.
     */
    DELETED("DELETED"),

    /**
     * The id.
     */
    ID("ID"),

    /**
     * The name.
     */
    NAME("NAME"),

    /**
     * The null. This state can be used to represent a null field
     */
    NULL("NULL"),

    /**
     * The responsible display.
     */
    RESPONSIBLE_DISPLAY("RESPONSIBLE_DISPLAY"),

    /**
     * The search tags.
     */
    SEARCH_TAGS("SEARCH_TAGS"),

    /**
     * The updated.
     */
    UPDATED("UPDATED");

    /**
     * The constant CREATOR.
     */
    public static Parcelable.Creator<RetailerLocationApiMap> CREATOR = new Parcelable.Creator<RetailerLocationApiMap>() {
        // Decodes the stored ordinal. Only 0 to 11 are valid; any other int throws
        // ArrayIndexOutOfBoundsException.
        public RetailerLocationApiMap createFromParcel(Parcel in) {
            return RetailerLocationApiMap.values()[in.readInt()];
        }

        public RetailerLocationApiMap[] newArray(int size) {
            return new RetailerLocationApiMap[size];
        }
    };

    /**
     * The instance variable where is stored the value.
     */
    private final String value;

    /**
     * Instantiates a new Retailer location api map.
     *
     * @param value the value
     */
    RetailerLocationApiMap(String value) {
        this.value = value;
    }

    /**
     * This method return a list of <b>STRING</b> with all the possible values for this enum class.
     *
     * @return List<String>  Return a list of <b>STRING</b> with all the possible values for this enum class.
     */
    public static List<String> getAllStringValues() {
        // NULL, ordinal 8, is excluded, leaving eleven value strings in declaration order.
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < RetailerLocationApiMap.values().length; i++) {
            if (RetailerLocationApiMap.values()[i] != RetailerLocationApiMap.NULL)
                values.add(RetailerLocationApiMap.values()[i].getValue());
        }
        return values;
    }

    /**
     * This method return a list of <b>RetailerLocationApiMap</b> with all the possible values for this enum class.
     *
     * @return List<RetailerLocationApiMap>  Return a list of <b>RetailerLocationApiMap</b> with all the possible values for this enum class.
     */
    public static List<RetailerLocationApiMap> getAllValues() {
        // All constants except NULL, in declaration order.
        List<RetailerLocationApiMap> values = new ArrayList<RetailerLocationApiMap>();
        for (int i = 0; i < RetailerLocationApiMap.values().length; i++) {
            if (RetailerLocationApiMap.values()[i] != RetailerLocationApiMap.NULL)
                values.add(RetailerLocationApiMap.values()[i]);
        }
        return values;
    }

    /**
     * Given a "separator" for instance "," or "%%", put all the values of the given list in a  human readable <b>STRING</b> the given
     * "separator" between all the elements. It is useful when is needed to send requests to the server with more than one value separated by some symbol ("," or "%%").
     *
     * @param listValues The {@link List<RetailerLocationApiMap>} object with elements of type {@link RetailerLocationApiMap}
     * @param separator  The <b>STRING</b> used to delimit the values in the human readable <b>STRING</b>
     *
     * @return String  Return a human readable <b>STRING</b> with the values separated by the giving separator in the parameter.
     */
    public static String separateValues(List<RetailerLocationApiMap> listValues, String separator) {
        // Returns null for a null or empty list, never an empty string. A null element throws
        // NullPointerException at getValue.
        if (listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (RetailerLocationApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // drop the trailing separator
        sb.setLength(sb.length() - String.valueOf(separator).length());
        // Example: [CODE, NAME] with "," becomes "CODE,NAME," and then "CODE,NAME" once the
        // trailing separator's length is removed.
        return sb.toString();
    }

    /**
     * This methods parse an human readable String into a List of <b>RetailerLocationApiMap</b>, where the current human readable String
     * has contained the enums separated by some separator char that is given by the variable to the method. The Human Readable String
     * is splited by the separator and try to cast each splited string part to a {@link RetailerLocationApiMap}.
     *
     * @param value     The human readable String to be parsed
     * @param separator The separator that had the Human Readable String that is going to be parsed
     *
     * @return ArrayList<RetailerLocationApiMap>  List of RetailerLocationApiMap generated from the human readable String.
     */
    public static ArrayList<RetailerLocationApiMap> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<RetailerLocationApiMap> toReturn = new ArrayList<RetailerLocationApiMap>();
        // The separator goes to String.split as a regex, so metacharacters are not taken
        // literally. Empty trailing parts are dropped.
        String[] separatedValues = value.split(separator);
        for (String val : separatedValues) {
            try {
                // Each part must equal a constant name exactly. Case and surrounding spaces are
                // not adjusted, and "NULL" parses to NULL.
                toReturn.add(RetailerLocationApiMap.valueOf(val));
            } catch (Exception e) {
                // not a constant name, skipped
            }
        }
        // If no part matched, null is returned instead of an empty list.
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
    public static String toStringOrNull(RetailerLocationApiMap value) {
        if (value != null) return value.getValue();
        return null;
    }

    /**
     * Converts the given String into an enum value without throwing.
     *
     * @param value It is a String to be converted into a enum value
     *
     * @return RetailerLocationApiMap value, or null if the string doesn't match with the enum
     */
    public static RetailerLocationApiMap valueOfOrNull(String value) {
        RetailerLocationApiMap toReturn = null;
        try {
            // Both null and unknown names end here as null; valueOf would otherwise throw
            // NullPointerException or IllegalArgumentException.
            toReturn = RetailerLocationApiMap.valueOf(value);
        } catch (Exception e) {
            // not a constant name, null is returned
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the ordinal, so parcels depend on declaration order. Adding CODE at position 3
        // shifted every later constant, and ints from RetailerApiMap decode differently here; 3 is
        // CREATED there and CODE here.
        dest.writeInt(RetailerLocationApiMap.this.ordinal());
    }
}
