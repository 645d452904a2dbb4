package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * @class AccountApiMap
 *
 * @abstract Field names used when querying accounts
 * <p>
 *		@implements IAltazoEnum, Parcelable
 */
public enum AccountApiMap implements IAltazoEnum, Parcelable {
	
	/**
	 * These constants are written to a Parcel by ordinal. Inserting or reordering them changes how
	 * parcels written earlier are read back.
	 */
	ACCOUNT_TYPE 			("ACCOUNT_TYPE"),
	ACTIVE 					("ACTIVE"),
	CONTACT_EMAIL			("CONTACT_EMAIL"),
	CREATED 				("CREATED"),
	DELETED 				("DELETED"),
	DISPLAY 				("DISPLAY"),
	ID 						("ID"),
	LAST_LOGGED_IN			("LAST_LOGGED_IN"),
	NULL                    ("NULL"),
	RETAILER_LOCATION_NAME  ("RETAILER_LOCATION_NAME"),
	RETAILER_NAME 			("RETAILER_NAME"),
	UPDATED 				("UPDATED");
	

    private final String value;
    
    /**
     * @private
     * POST: private constructor for the enum value
     */
    private AccountApiMap(String value) {
        this.value = value;
    }

	/** @public
	 * POST: static getter for a list of all enums except NULL as Strings
	 *
	 * @return {@code List<String>}
	 */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < AccountApiMap.values().length; i++ ) {
            // NULL is a sentinel and is left out. The other constants keep their declaration
            // order.
            if ((AccountApiMap.values()[i]) != NULL) {
                values.add(AccountApiMap.values()[i].getValue());
            }
        }
        return values;
    }
    
	/** @public
	 * POST: static getter for a list of all enums except NULL
	 *
	 * @return {@code List<AccountApiMap>}
	 */
    public static List<AccountApiMap> getAllValues() {
        List<AccountApiMap> values = new ArrayList<AccountApiMap>();
        for (int i = 0; i < AccountApiMap.values().length; i++ ) {
            if ((AccountApiMap.values()[i]) != NULL) {
                values.add(AccountApiMap.values()[i]);
            }
        }
        return values;
    }

    // Joins the values with the separator; the trailing separator is removed
    public static String separateValues(List<AccountApiMap> listValues, String seperator) {
    	// Null or empty input gives null, not an empty string.
    	if (listValues == null || listValues.size() == 0) { return null; }
    	StringBuilder sb = new StringBuilder();
    	for (AccountApiMap v : listValues) {
    		sb.append(v.getValue()).append(seperator);
    	}
    	// Drops the separator after the last value, e.g. [ACTIVE, ID] with "," gives "ACTIVE,ID".
    	return sb.substring(0, sb.length() - seperator.length());
    }
    
    // Splits the string and skips unknown names; returns null if nothing matched
    public static ArrayList<AccountApiMap> separateValuesToList(String value, String seperator) {
    	if(!TextUtils.isEmpty(value)) {
        	ArrayList<AccountApiMap> toReturn = new ArrayList<AccountApiMap>();
        	// split treats the separator as a regular expression, so "|" or "." must be escaped.
        	// Trailing empty pieces are dropped.
        	for (String s : value.split(seperator)) {
        		// Matching is by constant name and is case-sensitive. "NULL" yields the NULL
        		// constant, and empty or unknown pieces are skipped.
        		try { toReturn.add(AccountApiMap.valueOf(s)); } catch (Exception e) { }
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
        // toString gives the API value, so string concatenation produces the same text as
        // getValue.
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
     * POST: parcelable creator that restores an {@code AccountApiMap} from its ordinal
     */
    public static Parcelable.Creator<AccountApiMap> CREATOR = new Parcelable.Creator<AccountApiMap>() {
        public AccountApiMap createFromParcel(Parcel source) {
            // An int outside 0..values().length-1 throws ArrayIndexOutOfBoundsException.
            return AccountApiMap.values()[source.readInt()];
        }

        public AccountApiMap[] newArray(int size) {
            return new AccountApiMap[size];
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
	 * return {@code AccountApiMap}
	 */
    public static AccountApiMap valueOfOrNull(String value) {
        AccountApiMap toReturn = null;
        // A null argument makes valueOf throw NullPointerException, which is swallowed, so null is
        // returned.
        try { toReturn = AccountApiMap.valueOf(value); } catch (Exception e) { }
        return toReturn;
    }

    /**
	 * POST: returns the value if not null
	 *
	 * @param {@code AccountApiMap} value
	 * return {@code String}
	 */
    public static String toStringOrNull(AccountApiMap value) { return value != null ? value.getValue() : null;    }
};
