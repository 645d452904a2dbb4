package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list of all the possible actions that the service has to do. All the enums come from
 * the Java enums, see {@link Enum}.
 * This class is formed by all the states. The possible values are:
 * <ul>
 *     <li>ADD_GIFT</li>
 *     <li>ADD_TICKET</li>
 *     <li>DAY_PREMIUM</li>
 *     <li>MONTH_PREMIUM</li>
 *     <li>NULL</li>
 *     <li>WEEK_PREMIUM</li>
 * </ul>
 *
 * @see IAltazoEnum
 *
 */
public enum ServiceAction implements IAltazoEnum, Parcelable {

    /**
     * The add gift.
     */
    ADD_GIFT("ADD_GIFT"),

    /**
     * The add ticket.
     */
    ADD_TICKET("ADD_TICKET"),

    /**
     * The day premium.
     */
    DAY_PREMIUM("DAY_PREMIUM"),

    /**
     * The month premium.
     */
    MONTH_PREMIUM("MONTH_PREMIUM"),

    /**
     * The null. This state can be used to represent a null field
     */
    NULL("NULL"),

    /**
     * The week premium.
     */
    WEEK_PREMIUM("WEEK_PREMIUM");


    /**
     * The constant CREATOR.
     */
    public static Parcelable.Creator<ServiceAction> CREATOR = new Parcelable.Creator<ServiceAction>() {

        @Override
        public ServiceAction createFromParcel(Parcel in) {
            // Maps the ordinal back to a constant. 0 to 5 are valid, with 4 being NULL; other ints
            // throw ArrayIndexOutOfBoundsException.
            return ServiceAction.values()[in.readInt()];
        }

        @Override
        public ServiceAction[] newArray(int size) {
            return new ServiceAction[size];
        }
    };

    /**
     * The instance variable where is stored the value.
     */
    private final String value;

    /**
     * Instantiates a new Service action.
     *
     * @param value the value
     */
    ServiceAction(String value) {
        this.value = value;
    }

    /**
     * This method return a list of <b>STRING</b> with all the possible values for this enum class.
     *
     * @return List<String>  Return a list of <b>STRING</b> with all the possible values for this enum class.
     */
    public static List<String> getAllStringValues() {
        // NULL is skipped, leaving five value strings in declaration order, from ADD_GIFT to
        // WEEK_PREMIUM.
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < ServiceAction.values().length; i++) {
            if (ServiceAction.values()[i] != ServiceAction.NULL)
                values.add(ServiceAction.values()[i].getValue());
        }
        return values;
    }

    /**
     * This method return a list of <b>ServiceAction</b> with all the possible values for this enum class.
     *
     * @return List<ServiceAction>  Return a list of <b>ServiceAction</b> with all the possible values for this enum class.
     */
    public static List<ServiceAction> getAllValues() {
        // All constants except NULL, in declaration order.
        List<ServiceAction> values = new ArrayList<ServiceAction>();
        for (int i = 0; i < ServiceAction.values().length; i++) {
            if (ServiceAction.values()[i] != ServiceAction.NULL)
                values.add(ServiceAction.values()[i]);
        }
        return values;
    }

    /**
     * Given a "separator" for instance "," or "%%", put all the values of the given list in a  human readable <b>STRING</b> the given
     * "separator" between all the elements. It is useful when is needed to send requests to the server with more than one value separated by some symbol ("," or "%%").
     *
     * @param listValues The {@link List<ServiceAction>} object with elements of type {@link ServiceAction}
     * @param separator  The <b>STRING</b> used to delimit the values in the human readable <b>STRING</b>
     *
     * @return String  Return a human readable <b>STRING</b> with the values separated by the giving separator in the parameter.
     */
    public static String separateValues(List<ServiceAction> listValues, String separator) {
        // A null or empty list returns null. A null action in the list throws NullPointerException
        // at getValue.
        if (listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (ServiceAction v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // drop the trailing separator
        sb.setLength(sb.length() - String.valueOf(separator).length());
        // Example: [ADD_GIFT, DAY_PREMIUM] with "," gives "ADD_GIFT,DAY_PREMIUM,", trimmed to
        // "ADD_GIFT,DAY_PREMIUM".
        return sb.toString();
    }

    /**
     * This methods parse an human readable String into a List of <b>ServiceAction</b>, where the current human readable String
     * has contained the enums separated by some separator char that is given by the variable to the method. The Human Readable String
     * is splited by the separator and try to cast each splited string part to a {@link ServiceAction}.
     *
     * @param value     The human readable String to be parsed
     * @param separator The separator that had the Human Readable String that is going to be parsed
     *
     * @return ArrayList<ServiceAction>  List of ServiceAction generated from the human readable String.
     */
    public static ArrayList<ServiceAction> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<ServiceAction> toReturn = new ArrayList<ServiceAction>();
        // The separator is a regular expression pattern; trailing empty parts are discarded by
        // split.
        String[] separatedValues = value.split(separator);
        for (String val : separatedValues) {
            try {
                // Only exact constant names match, case sensitive and untrimmed. Other parts are
                // dropped, and "NULL" is added as NULL.
                toReturn.add(ServiceAction.valueOf(val));
            } catch (Exception e) {
            }
        }
        // Returns null rather than an empty list when nothing matched.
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
    public static String toStringOrNull(ServiceAction value) {
        if (value != null) return value.getValue();
        return null;
    }

    /**
     * Converts the given String into an enum value without throwing.
     *
     * @param value It is a String to be converted into a enum value
     *
     * @return ServiceAction value, or null if the string doesn't match with the enum
     */
    public static ServiceAction valueOfOrNull(String value) {
        ServiceAction toReturn = null;
        try {
            // valueOf throws for a null or unknown name; either way the method returns null.
            toReturn = ServiceAction.valueOf(value);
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
        // Writes the ordinal, so inserting a constant before WEEK_PREMIUM would change what a
        // parceled 5 decodes to.
        dest.writeInt(ServiceAction.this.ordinal());
    }
}
