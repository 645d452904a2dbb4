package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list of all the possible fields that the mapping to the API of
 * the retailer can have. All the enums come from
 * the Java enums, see {@link Enum}.
 * This class is formed by all the states. The possible values are:
 * <ul>
 *     <li>ACTIVE</li>
 *     <li>BILLABLE_ENTITY_ID</li>
 *     <li>BILLABLE_ENTITY_NAME</li>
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
public enum RetailerApiMap implements IAltazoEnum, Parcelable {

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
    public static Parcelable.Creator<RetailerApiMap> CREATOR = new Parcelable.Creator<RetailerApiMap>() {
        // Turns the ordinal from writeToParcel back into a constant. Valid ints are 0 to 10;
        // anything else throws ArrayIndexOutOfBoundsException.
        public RetailerApiMap createFromParcel(Parcel in) {
            return RetailerApiMap.values()[in.readInt()];
        }

        public RetailerApiMap[] newArray(int size) {
            return new RetailerApiMap[size];
        }
    };

    /**
     * The instance variable where is stored the value.
     */
    private final String value;

    /**
     * Instantiates a new Retailer api map.
     *
     * @param value the value
     */
    RetailerApiMap(String value) {
        this.value = value;
    }

    /**
     * This method return a list of <b>STRING</b> with all the possible values for this enum class.
     *
     * @return List<String>  Return a list of <b>STRING</b> with all the possible values for this enum class.
     */
    public static List<String> getAllStringValues() {
        // NULL, ordinal 7, is left out; the other ten value strings follow in declaration order.
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < RetailerApiMap.values().length; i++) {
            if (RetailerApiMap.values()[i] != RetailerApiMap.NULL)
                values.add(RetailerApiMap.values()[i].getValue());
        }
        return values;
    }

    /**
     * This method return a list of <b>RetailerApiMap</b> with all the possible values for this enum class.
     *
     * @return List<RetailerApiMap>  Return a list of <b>RetailerApiMap</b> with all the possible values for this enum class.
     */
    public static List<RetailerApiMap> getAllValues() {
        // Returns every constant except NULL, in declaration order.
        List<RetailerApiMap> values = new ArrayList<RetailerApiMap>();
        for (int i = 0; i < RetailerApiMap.values().length; i++) {
            if (RetailerApiMap.values()[i] != RetailerApiMap.NULL)
                values.add(RetailerApiMap.values()[i]);
        }
        return values;
    }

    /**
     * Given a "separator" for instance "," or "%%", put all the values of the given list in a  human readable <b>STRING</b> the given
     * "separator" between all the elements. It is useful when is needed to send requests to the server with more than one value separated by some symbol ("," or "%%").
     *
     * @param listValues The {@link List<RetailerApiMap>} object with elements of type {@link RetailerApiMap}
     * @param separator  The <b>STRING</b> used to delimit the values in the human readable <b>STRING</b>
     *
     * @return String  Return a human readable <b>STRING</b> with the values separated by the giving separator in the parameter.
     */
    public static String separateValues(List<RetailerApiMap> listValues, String separator) {
        // Null or empty input returns null rather than "". A null entry throws
        // NullPointerException when getValue is called.
        if (listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (RetailerApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // drop the trailing separator
        sb.setLength(sb.length() - String.valueOf(separator).length());
        // Example: [ID, NAME] joined with "%%" gives "ID%%NAME%%" before the trim and "ID%%NAME"
        // after. A null separator is appended as "null", and String.valueOf yields the same four
        // characters, so the trim still matches.
        return sb.toString();
    }

    /**
     * This methods parse an human readable String into a List of <b>RetailerApiMap</b>, where the current human readable String
     * has contained the enums separated by some separator char that is given by the variable to the method. The Human Readable String
     * is splited by the separator and try to cast each splited string part to a {@link RetailerApiMap}.
     *
     * @param value     The human readable String to be parsed
     * @param separator The separator that had the Human Readable String that is going to be parsed
     *
     * @return ArrayList<RetailerApiMap>  List of RetailerApiMap generated from the human readable String.
     */
    public static ArrayList<RetailerApiMap> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<RetailerApiMap> toReturn = new ArrayList<RetailerApiMap>();
        // The separator is a regular expression pattern, not a literal, and trailing empty parts
        // from a final separator are discarded.
        String[] separatedValues = value.split(separator);
        for (String val : separatedValues) {
            try {
                // Lookup is by constant name: case sensitive, with no trimming, so "id" or " ID"
                // is dropped. "NULL" is accepted and added.
                toReturn.add(RetailerApiMap.valueOf(val));
            } catch (Exception e) {
                // not a constant name, skipped
            }
        }
        // An input where nothing matched yields null, not an empty list.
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
    public static String toStringOrNull(RetailerApiMap value) {
        if (value != null) return value.getValue();
        return null;
    }

    /**
     * Converts the given String into an enum value without throwing.
     *
     * @param value It is a String to be converted into a enum value
     *
     * @return RetailerApiMap value, or null if the string doesn't match with the enum
     */
    public static RetailerApiMap valueOfOrNull(String value) {
        RetailerApiMap toReturn = null;
        try {
            // Matches the constant name, which here equals getValue, so strings from
            // separateValues or toString convert back.
            toReturn = RetailerApiMap.valueOf(value);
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
        // The ordinal is written, not the value string, so declaration order is part of the parcel
        // format. The same int maps to a different constant in RetailerLocationApiMap, where CODE
        // sits at 3.
        dest.writeInt(RetailerApiMap.this.ordinal());
    }
}
