package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a list of all the possible role types. All the enums come from
 * the Java enums, see {@link Enum}.
 * This class is formed by all the states. The possible values are:
 * <ul>
 *     <li>DEVELOPER: Developer role type</li>
 *     <li>MEMBER: Member role type</li>
 *     <li>NULL: Represents a null field</li>
 *     <li>RETAILER: Retailer role type</li>
 * </ul>
 *
 * @see IAltazoEnum
 *
 */
public enum Role implements IAltazoEnum, Parcelable {

    /**
     * The developer. Developer role type
     */
    DEVELOPER("DEVELOPER"),

    /**
     * The member. Member role type
     */
    MEMBER("MEMBER"),

    /**
     * The null. This state can be used to represent a null field
     */
    NULL("NULL"),

    /**
     * The retailer.  Retailer role type
     */
    RETAILER("RETAILER");


    /**
     * The constant CREATOR.
     */
    public static Parcelable.Creator<Role> CREATOR = new Parcelable.Creator<Role>() {

        @Override
        public Role createFromParcel(Parcel in) {
            // Reads the ordinal back. Valid ints are 0 to 3 (DEVELOPER, MEMBER, NULL, RETAILER);
            // any other value throws ArrayIndexOutOfBoundsException.
            return Role.values()[in.readInt()];
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };

    /**
     * The instance variable where is stored the value.
     */
    private final String value;

    /**
     * Instantiates a new Role.
     *
     * @param value the value
     */
    Role(String value) {
        this.value = value;
    }

    /**
     * This method return a list of <b>STRING</b> with all the possible values for this enum class.
     *
     * @return List<String>  Return a list of <b>STRING</b> with all the possible values for this enum class.
     */
    public static List<String> getAllStringValues() {
        // NULL is omitted, giving "DEVELOPER", "MEMBER", "RETAILER" in that order.
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < Role.values().length; i++) {
            if (Role.values()[i] != Role.NULL)
                values.add(Role.values()[i].getValue());
        }
        return values;
    }

    /**
     * This method return a list of <b>Role</b> with all the possible values for this enum class.
     *
     * @return List<Role>  Return a list of <b>Role</b> with all the possible values for this enum class.
     */
    public static List<Role> getAllValues() {
        // Returns DEVELOPER, MEMBER and RETAILER; NULL is filtered out.
        List<Role> values = new ArrayList<Role>();
        for (int i = 0; i < Role.values().length; i++) {
            if (Role.values()[i] != Role.NULL)
                values.add(Role.values()[i]);
        }
        return values;
    }

    /**
     * Given a "separator" for instance "," or "%%", put all the values of the given list in a  human readable <b>STRING</b> the given
     * "separator" between all the elements. It is useful when is needed to send requests to the server with more than one value separated by some symbol ("," or "%%").
     *
     * @param listValues The {@link List<Role>} object with elements of type {@link Role}
     * @param separator  The <b>STRING</b> used to delimit the values in the human readable <b>STRING</b>
     *
     * @return String  Return a human readable <b>STRING</b> with the values separated by the giving separator in the parameter.
     */
    public static String separateValues(List<Role> listValues, String separator) {
        // Null or empty input gives null. A null role inside the list throws NullPointerException
        // at getValue.
        if (listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (Role v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // drop the trailing separator
        sb.setLength(sb.length() - String.valueOf(separator).length());
        // Example: [MEMBER, RETAILER] with "," builds "MEMBER,RETAILER," and the trim returns
        // "MEMBER,RETAILER".
        return sb.toString();
    }

    /**
     * This methods parse an human readable String into a List of <b>Role</b>, where the current human readable String
     * has contained the enums separated by some separator char that is given by the variable to the method. The Human Readable String
     * is splited by the separator and try to cast each splited string part to a {@link Role}.
     *
     * @param value     The human readable String to be parsed
     * @param separator The separator that had the Human Readable String that is going to be parsed
     *
     * @return ArrayList<Role>  List of Role generated from the human readable String.
     */
    public static ArrayList<Role> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) return null;
        ArrayList<Role> toReturn = new ArrayList<Role>();
        // split compiles the separator as a regex and discards trailing empty strings.
        String[] separatedValues = value.split(separator);
        for (String val : separatedValues) {
            try {
                // Matches constant names exactly, so "member" or " MEMBER" is silently skipped.
                // "NULL" is accepted and added.
                toReturn.add(Role.valueOf(val));
            } catch (Exception e) {
            }
        }
        // Returns null instead of an empty list when nothing matched.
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
    public static String toStringOrNull(Role value) {
        if (value != null) return value.getValue();
        return null;
    }

    /**
     * Converts the given String into an enum value without throwing.
     *
     * @param value It is a String to be converted into a enum value
     *
     * @return Role value, or null if the string doesn't match with the enum
     */
    public static Role valueOfOrNull(String value) {
        Role toReturn = null;
        try {
            // A null argument or unknown name makes valueOf throw; either case returns null.
            toReturn = Role.valueOf(value);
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
        // Persists the ordinal, so a role added before RETAILER would make a stored 3 decode as
        // the new constant instead.
        dest.writeInt(Role.this.ordinal());
    }
}
