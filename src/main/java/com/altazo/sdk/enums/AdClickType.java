package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum AdClickType implements IAltazoEnum, Parcelable {
	/**
	 * Values are lowercase while constant names are uppercase. getValue and toString return
	 * "click_banner", but valueOf-based parsing needs "CLICK_BANNER".
	 */
	CLICK_BANNER ("click_banner"),
	CLICK_FULL ("click_full"),
	CLICK_LEADERBOARD ("click_leaderboard"),
	CLICK_SKYSCRAPER ("click_skyscraper"),
	CLICK_VIDEO ("click_video"),
	CLICK_ZIP ("click_zip"),
	NULL ("NULL");

    private final String value;

    AdClickType(String value) {
        this.value = value;
    }

    /** @public
	 * POST: static getter for a list of all enums except NULL as Strings
	 *
	 * @return {@code List<String>}
	 */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < AdClickType.values().length; i++ ) {
        	// NULL is skipped. Results keep declaration order.
        	if ((AdClickType.values()[i]) != NULL) {
	        	values.add(AdClickType.values()[i].getValue());
        	}
        }
        return values;
    }

	/** @public
	 * POST: static getter for a list of all enums except NULL
	 *
	 * @return {@code List<AdClickType>}
	 */
    public static List<AdClickType> getAllValues() {
        List<AdClickType> values = new ArrayList<AdClickType>();
        for (int i = 0; i < AdClickType.values().length; i++ ) {
        	if ((AdClickType.values()[i]) != NULL) {
	        	values.add(AdClickType.values()[i]);
        	}
        }
        return values;
    }

    // Joins the values with the separator; the trailing separator is removed
    public static String separateValues(List<AdClickType> listValues, String seperator) {
    	// Null or empty list returns null.
    	if (listValues == null || listValues.size() == 0) { return null; }
    	StringBuilder sb = new StringBuilder();
    	for (AdClickType v : listValues) {
    		sb.append(v.getValue()).append(seperator);
    	}
    	// Joins lowercase values, e.g. [CLICK_BANNER, CLICK_VIDEO] with "," gives
    	// "click_banner,click_video".
    	return sb.delete(sb.length() - seperator.length(), sb.length()).toString();
    }

    // Splits the string and skips unknown names; returns null if nothing matched
    public static ArrayList<AdClickType> separateValuesToList(String value, String seperator) {
    	if(!TextUtils.isEmpty(value)) {
        	ArrayList<AdClickType> toReturn = new ArrayList<AdClickType>();
        	// The separator is a regex. Trailing empty pieces are dropped by split.
        	for (String s : value.split(seperator)) {
        		// Matching is against uppercase constant names, so a lowercase string built by
        		// separateValues is upper-cased before lookup.
        		try { toReturn.add(AdClickType.valueOf(s.toUpperCase(Locale.US))); } catch (Exception e) { }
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
        // Returns the lowercase value, not name(), so this text cannot be passed back to valueOf.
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
     * POST: parcelable creator that restores an {@code AdClickType} from its ordinal
     */
    public static Parcelable.Creator<AdClickType> CREATOR = new Parcelable.Creator<AdClickType>() {
        public AdClickType createFromParcel(Parcel source) {
            // An ordinal outside 0..6 throws ArrayIndexOutOfBoundsException.
            return AdClickType.values()[source.readInt()];
        }

        public AdClickType[] newArray(int size) {
            return new AdClickType[size];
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
	 * return {@code AdClickType}
	 */
    public static AdClickType valueOfOrNull(String value) {
    	AdClickType toReturn = null;
        // valueOfOrNull("click_banner") returns null. Only "CLICK_BANNER" matches, and null input
        // also gives null.
        try { toReturn = AdClickType.valueOf(value); } catch (Exception e) { }
        return toReturn;
    }

    /**
	 * POST: returns the value if not null
	 *
	 * @param {@code AdClickType} value
	 * return {@code String}
	 */
    public static String toStringOrNull(AdClickType value) { return value != null ? value.getValue() : null; }
};
