package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AccountAppSettingsApiMap implements IAltazoEnum, Parcelable {
  /**
   * Parcels carry the ordinal, e.g. ACCOUNT_DISPLAY is 0 and NULL is 11. Adding a constant before
   * NULL shifts NULL's ordinal, and reordering changes what older parcels decode to.
   */
  ACCOUNT_DISPLAY ("ACCOUNT_DISPLAY"),
  ACCOUNT_ID("ACCOUNT_ID"),
  ACCOUNT_TYPE("ACCOUNT_TYPE"),
  ACCOUNT_USERNAME("ACCOUNT_USERNAME"),
  APPLICATION_ID("APPLICATION_ID"),
	APPLICATION_NAME("APPLICATION_NAME"),
  HAS_APNS("HAS_APNS"),
	HAS_EMAIL("HAS_EMAIL"),
	HAS_GCM("HAS_GCM"),
	HAS_SMS("HAS_SMS"),
	ID("ID"),
  NULL ("NULL");


    private final String value;

    /**
     * @private
     * POST: private constructor for the enum value
     */
    private AccountAppSettingsApiMap(String value) {
        this.value = value;
    }

    /** @public
     * POST: static getter for a list of all enums except NULL as Strings
     *
     * @return {@code List<String>}
     */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < AccountAppSettingsApiMap.values().length; i++ ) {
            // Skips the NULL sentinel. Since NULL is declared last here, the result is every other
            // constant in declaration order.
            if ((AccountAppSettingsApiMap.values()[i]) != NULL) {
                values.add(AccountAppSettingsApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    /** @public
     * POST: static getter for a list of all enums except NULL
     *
     * @return {@code List<AccountAppSettingsApiMap>}
     */
    public static List<AccountAppSettingsApiMap> getAllValues() {
        List<AccountAppSettingsApiMap> values = new ArrayList<AccountAppSettingsApiMap>();
        for (int i = 0; i < AccountAppSettingsApiMap.values().length; i++ ) {
            if ((AccountAppSettingsApiMap.values()[i]) != NULL) {
                values.add(AccountAppSettingsApiMap.values()[i]);
            }
        }
        return values;
    }

    // Joins the values with the separator; the trailing separator is removed
    public static String separateValues(List<AccountAppSettingsApiMap> listValues, String seperator) {
        // Null or empty list gives null rather than "".
        if (listValues == null || listValues.size() == 0) { return null; }
        StringBuilder sb = new StringBuilder();
        for (AccountAppSettingsApiMap v : listValues) {
            sb.append(v.getValue()).append(seperator);
        }
        // Removes the separator that follows the last value, e.g. [HAS_SMS, ID] with "," gives
        // "HAS_SMS,ID".
        sb.setLength(sb.length() - seperator.length());
        return sb.toString();
    }

    // Splits the string and skips unknown names; returns null if nothing matched
    public static ArrayList<AccountAppSettingsApiMap> separateValuesToList(String value, String seperator) {
        // TextUtils.isEmpty covers both null and "", and both return null.
        if(!TextUtils.isEmpty(value)) {
            ArrayList<AccountAppSettingsApiMap> toReturn = new ArrayList<AccountAppSettingsApiMap>();
            // The separator is a regex pattern. Trailing empty strings from split are discarded.
            for (String s : value.split(seperator)) {
                // Names must match exactly, including case. The text "NULL" maps to the NULL
                // constant, and anything unmatched is silently skipped.
                try { toReturn.add(AccountAppSettingsApiMap.valueOf(s)); } catch (Exception e) { }
            }
            // Callers see null, never an empty list, when nothing matched.
            if (toReturn.size() == 0) { toReturn = null; }
            return toReturn;
        } else { return null; }
    }

    /**
     * POST: returns the string value
     *
     * @return {@code String}
     */
    @Override
    public String toString() {
        // Same text as getValue, so concatenating the enum produces the API field name.
        return getValue();
    }

    /**
     * POST: getter for string value
     *
     * @return {@code String}
     */
    public String getValue() {
        return this.value;
    }

    /**
     * POST: parcelable contents description, no special contents
     *
     * @return {@code int}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @public
     * POST: parcelable creator that restores an {@code AccountAppSettingsApiMap} from its ordinal
     */
    public static Parcelable.Creator<AccountAppSettingsApiMap> CREATOR = new Parcelable.Creator<AccountAppSettingsApiMap>() {
        public AccountAppSettingsApiMap createFromParcel(Parcel source) {
            // Reads back the ordinal written by writeToParcel. A value outside the current
            // constant range throws ArrayIndexOutOfBoundsException.
            return AccountAppSettingsApiMap.values()[source.readInt()];
        }

        public AccountAppSettingsApiMap[] newArray(int size) {
            return new AccountAppSettingsApiMap[size];
        }
    };

    // Parcelable
    /**
     * POST: writes the ordinal to the parcel
     *
     * @param {@code Parcel} dest
     *        {@code int} flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    /**
     * POST: returns the enum for the given name, or null if none matches
     *
     * @param {@code String} value
     * return {@code AccountAppSettingsApiMap}
     */
    public static AccountAppSettingsApiMap valueOfOrNull(String value) {
        AccountAppSettingsApiMap toReturn = null;
        // valueOf throws on null or unknown names. Both cases end up returning null.
        try { toReturn = AccountAppSettingsApiMap.valueOf(value); } catch (Exception e) { }
        return toReturn;
    }

    /**
     * POST: returns the value if not null
     *
     * @param {@code AccountAppSettingsApiMap} value
     * return {@code String}
     */
    public static String toStringOrNull(AccountAppSettingsApiMap value) { return value != null ? value.getValue() : null;    }
};
