package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AccountType implements IAltazoEnum, Parcelable {
	/**
	 * Parcels store the ordinal (AGENT 0, NULL 5, RETAILER_LIMITED 10). Any insertion or
	 * reordering changes how stored ordinals are decoded.
	 */
	AGENT ("AGENT"),
    DEVELOPER ("DEVELOPER"),
    EXECUTIVE ("EXECUTIVE"),
    GUEST ("GUEST"),
	MEMBER ("MEMBER"),
    NULL ("NULL"),
	PARTNER ("PARTNER"),
	PREMIUM_MEMBER ("PREMIUM_MEMBER"),
	RETAILER ("RETAILER"),
	RETAILER_GROUP ("RETAILER_GROUP"),
	RETAILER_LIMITED ("RETAILER_LIMITED");

    private final String value;

    AccountType(String value) {
        this.value = value;
    }

    /** @public
	 * POST: static getter for a list of all enums except NULL as Strings
	 *
	 * @return {@code List<String>}
	 */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < AccountType.values().length; i++ ) {
        	// NULL is a sentinel and never appears in the result. The rest keep declaration order.
        	if ((AccountType.values()[i]) != NULL) {
	        	values.add(AccountType.values()[i].getValue());
        	}
        }
        return values;
    }

	/** @public
	 * POST: static getter for a list of all enums except NULL
	 *
	 * @return {@code List<AccountType>}
	 */
    public static List<AccountType> getAllValues() {
        List<AccountType> values = new ArrayList<AccountType>();
        for (int i = 0; i < AccountType.values().length; i++ ) {
        	if ((AccountType.values()[i]) != NULL) {
	        	values.add(AccountType.values()[i]);
        	}
        }
        return values;
    }

    // Joins the values with the separator; the trailing separator is removed
    public static String separateValues(List<AccountType> listValues, String seperator) {
    	// Null or empty list returns null.
    	if (listValues == null || listValues.size() == 0) { return null; }
    	StringBuilder sb = new StringBuilder();
    	for (AccountType v : listValues) {
    		sb.append(v.getValue()).append(seperator);
    	}
    	// Only the final separator is removed, e.g. [GUEST, MEMBER] with "," gives "GUEST,MEMBER".
    	sb.setLength(sb.length() - seperator.length());
    	return sb.toString();
    }

    // Splits the string and skips unknown names; returns null if nothing matched
    public static ArrayList<AccountType> separateValuesToList(String value, String seperator) {
    	// Null or "" returns null.
    	if(!TextUtils.isEmpty(value)) {
        	ArrayList<AccountType> toReturn = new ArrayList<AccountType>();
        	// split takes a regular expression, so metacharacters in the separator must be
        	// escaped.
        	for (String s : value.split(seperator)) {
        		// Case-sensitive match on constant names. "NULL" gives the NULL constant, and
        		// empty or unknown pieces are dropped.
        		try { toReturn.add(AccountType.valueOf(s)); } catch (Exception e) { }
        	}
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
        // Returns the API value, so string concatenation yields the same text as getValue.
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
     * POST: parcelable creator that restores an {@code AccountType} from its ordinal
     */
    public static Parcelable.Creator<AccountType> CREATOR = new Parcelable.Creator<AccountType>() {
        public AccountType createFromParcel(Parcel source) {
            // An ordinal outside the constant range throws ArrayIndexOutOfBoundsException.
            return AccountType.values()[source.readInt()];
        }

        public AccountType[] newArray(int size) {
            return new AccountType[size];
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
	 * return {@code AccountType}
	 */
    public static AccountType valueOfOrNull(String value) {
        AccountType toReturn = null;
        // Null input throws NullPointerException inside valueOf, which is caught, so the result is
        // null.
        try { toReturn = AccountType.valueOf(value); } catch (Exception e) { }
        return toReturn;
    }

    /**
	 * POST: returns the value if not null
	 *
	 * @param {@code AccountType} value
	 * return {@code String}
	 */
    public static String toStringOrNull(AccountType value) { return value != null ? value.getValue() : null;    }

};
