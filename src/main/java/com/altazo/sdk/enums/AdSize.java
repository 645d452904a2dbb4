package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AdSize implements IAltazoEnum, Parcelable {
	/**
	 * Parcels carry the ordinal (BANNER 0, NULL 4, ZIP 7). Inserting or reordering constants
	 * changes what stored ordinals decode to.
	 */
	BANNER ("BANNER"),
	CUSTOM ("CUSTOM"),
	INTERSTITIAL ("INTERSTITIAL"),
	LEADERBOARD ("LEADERBOARD"),
	NULL ("NULL"),
	SKYSCRAPER ("SKYSCRAPER"),
	VIDEO ("VIDEO"),
	ZIP ("ZIP");

    private final String value;

    AdSize(String value) {
        this.value = value;
    }

    /** @public
	 * POST: static getter for a list of all enums except NULL as Strings
	 *
	 * @return {@code List<String>}
	 */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < AdSize.values().length; i++ ) {
        	// Excludes the NULL sentinel while keeping declaration order.
        	if ((AdSize.values()[i]) != NULL) {
	        	values.add(AdSize.values()[i].getValue());
        	}
        }
        return values;
    }

	/** @public
	 * POST: static getter for a list of all enums except NULL
	 *
	 * @return {@code List<AdSize>}
	 */
    public static List<AdSize> getAllValues() {
        List<AdSize> values = new ArrayList<AdSize>();
        for (int i = 0; i < AdSize.values().length; i++ ) {
        	if ((AdSize.values()[i]) != NULL) {
	        	values.add(AdSize.values()[i]);
        	}
        }
        return values;
    }

    // Joins the values with the separator; the trailing separator is removed
    public static String separateValues(List<AdSize> listValues, String seperator) {
    	// Null or empty list yields null.
    	if (listValues == null || listValues.size() == 0) { return null; }
    	StringBuilder sb = new StringBuilder();
    	for (AdSize v : listValues) {
    		sb.append(v.getValue()).append(seperator);
    	}
    	// Removes only the separator after the last value, e.g. [BANNER, VIDEO] with "," gives
    	// "BANNER,VIDEO".
    	return sb.delete(sb.length() - seperator.length(), sb.length()).toString();
    }

    // Splits the string and skips unknown names; returns null if nothing matched
    public static ArrayList<AdSize> separateValuesToList(String value, String seperator) {
    	// Null or "" returns null.
    	if(!TextUtils.isEmpty(value)) {
        	ArrayList<AdSize> toReturn = new ArrayList<AdSize>();
        	// split treats the separator as a regex, so metacharacters need escaping.
        	for (String s : value.split(seperator)) {
        		// Exact, case-sensitive name match. "NULL" gives the NULL constant, and other
        		// unmatched pieces are skipped.
        		try { toReturn.add(AdSize.valueOf(s)); } catch (Exception e) { }
        	}
        	// Returns null rather than an empty list when nothing matched.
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
        // Same text as getValue.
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
	 * POST: parcelable contents description, no special objects
	 *
	 * @return {@code int}
	 */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @public
     * POST: parcelable creator that restores an {@code AdSize} from its ordinal
     */
    public static Parcelable.Creator<AdSize> CREATOR = new Parcelable.Creator<AdSize>() {
        public AdSize createFromParcel(Parcel source) {
            // An int outside 0..7 throws ArrayIndexOutOfBoundsException.
            return AdSize.values()[source.readInt()];
        }

        public AdSize[] newArray(int size) {
            return new AdSize[size];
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
	 * return {@code AdSize}
	 */
    public static AdSize valueOfOrNull(String value) {
    	AdSize toReturn = null;
        // Null or unknown input makes valueOf throw, and the method returns null.
        try { toReturn = AdSize.valueOf(value); } catch (Exception e) { }
        return toReturn;
    }

    /**
	 * POST: returns the value if not null
	 *
	 * @param {@code AdSize} value
	 * return {@code String}
	 */
    public static String toStringOrNull(AdSize value) { return value != null ? value.getValue() : null; }
};
