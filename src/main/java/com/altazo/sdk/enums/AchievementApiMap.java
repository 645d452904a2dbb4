package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AchievementApiMap implements IAltazoEnum, Parcelable {

	/**
	 * Written to parcels by ordinal (ACTIVE 0, NULL 6, UPDATED 10). Inserting or reordering
	 * constants changes how parcels written earlier are decoded.
	 */
	ACTIVE 									("ACTIVE"),
	APPLICATION_ID  					("APPLICATION_ID"),
	APPLICATION_NAME  			("APPLICATION_NAME"),
	CREATED 									("CREATED"),
	DELETED 									("DELETED"),
	DESCRIPTION   						("DESCRIPTION"),
	NULL                    	("NULL"),
	RANK_TYPE									("RANK_TYPE"),
	SEARCH_TAGS           		("SEARCH_TAGS"),
	TITLE       							("TITLE"),
	UPDATED 									("UPDATED");


    private final String value;

    /**
     * @private
     * POST: private constructor for the enum value
     */
    private AchievementApiMap(String value) {
        this.value = value;
    }

	/** @public
	 * POST: static getter for a list of all enums except NULL as Strings
	 *
	 * @return {@code List<String>}
	 */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < AchievementApiMap.values().length; i++ ) {
            // Leaves out the NULL sentinel. Remaining constants stay in declaration order.
            if ((AchievementApiMap.values()[i]) != NULL) {
                values.add(AchievementApiMap.values()[i].getValue());
            }
        }
        return values;
    }

	/** @public
	 * POST: static getter for a list of all enums except NULL
	 *
	 * @return {@code List<AchievementApiMap>}
	 */
    public static List<AchievementApiMap> getAllValues() {
        List<AchievementApiMap> values = new ArrayList<AchievementApiMap>();
        for (int i = 0; i < AchievementApiMap.values().length; i++ ) {
            if ((AchievementApiMap.values()[i]) != NULL) {
                values.add(AchievementApiMap.values()[i]);
            }
        }
        return values;
    }

    // Joins the values with the separator; the trailing separator is removed
    public static String separateValues(List<AchievementApiMap> listValues, String seperator) {
    	// Null or empty list yields null, not "".
    	if (listValues == null || listValues.size() == 0) { return null; }
    	StringBuilder sb = new StringBuilder();
    	for (AchievementApiMap v : listValues) {
    		sb.append(v.getValue()).append(seperator);
    	}
    	// Strips the separator after the last value, e.g. [TITLE, RANK_TYPE] with "," gives
    	// "TITLE,RANK_TYPE".
    	return sb.delete(sb.length() - seperator.length(), sb.length()).toString();
    }

    // Splits the string and skips unknown names; returns null if nothing matched
    public static ArrayList<AchievementApiMap> separateValuesToList(String value, String seperator) {
    	// Both null and "" return null.
    	if(!TextUtils.isEmpty(value)) {
        	ArrayList<AchievementApiMap> toReturn = new ArrayList<AchievementApiMap>();
        	// The separator is interpreted as a regex. Trailing empty pieces are removed by split.
        	for (String s : value.split(seperator)) {
        		// Exact, case-sensitive name match. "NULL" yields the NULL constant, and unmatched
        		// or empty pieces are skipped.
        		try { toReturn.add(AchievementApiMap.valueOf(s)); } catch (Exception e) { }
        	}
        	// An input with no recognised names returns null instead of an empty list.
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
        // Gives the API value, matching getValue, so concatenation produces the field name.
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
     * POST: parcelable creator that restores an {@code AchievementApiMap} from its ordinal
     */
    public static Parcelable.Creator<AchievementApiMap> CREATOR = new Parcelable.Creator<AchievementApiMap>() {
        public AchievementApiMap createFromParcel(Parcel source) {
            // Out-of-range ordinals throw ArrayIndexOutOfBoundsException.
            return AchievementApiMap.values()[source.readInt()];
        }

        public AchievementApiMap[] newArray(int size) {
            return new AchievementApiMap[size];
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
	 * return {@code AchievementApiMap}
	 */
    public static AchievementApiMap valueOfOrNull(String value) {
        AchievementApiMap toReturn = null;
        // Null or unknown names make valueOf throw, and the method then returns null.
        try { toReturn = AchievementApiMap.valueOf(value); } catch (Exception e) { }
        return toReturn;
    }

    /**
	 * POST: returns the value if not null
	 *
	 * @param {@code AchievementApiMap} value
	 * return {@code String}
	 */
    public static String toStringOrNull(AchievementApiMap value) { return value != null ? value.getValue() : null;    }
};
