package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum Action implements IAltazoEnum, Parcelable {
	/**
	 * Ordinals go into parcels (DATA 0, DELETE 1, GET 2, NULL 3, SAVE 4). Adding or reordering
	 * constants changes how stored values decode.
	 */
	DATA ("DATA"),
	DELETE ("DELETE"),
	GET ("GET"),
	NULL ("NULL"),
	SAVE ("SAVE");

    private final String value;

    Action(String value) {
        this.value = value;
    }

    /** @public
	 * POST: static getter for a list of all enums except NULL as Strings
	 *
	 * @return {@code List<String>}
	 */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < Action.values().length; i++ ) {
        	// NULL is excluded. Result order follows declaration order.
        	if ((Action.values()[i]) != NULL) {
	        	values.add(Action.values()[i].getValue());
        	}
        }
        return values;
    }

	/** @public
	 * POST: static getter for a list of all enums except NULL
	 *
	 * @return {@code List<Action>}
	 */
    public static List<Action> getAllValues() {
        List<Action> values = new ArrayList<Action>();
        for (int i = 0; i < Action.values().length; i++ ) {
        	if ((Action.values()[i]) != NULL) {
	        	values.add(Action.values()[i]);
        	}
        }
        return values;
    }

    // Joins the values with the separator; the trailing separator is removed
    public static String separateValues(List<Action> listValues, String seperator) {
    	// Null or empty list returns null.
    	if (listValues == null || listValues.size() == 0) { return null; }
    	StringBuilder sb = new StringBuilder();
    	for (Action v : listValues) {
    		sb.append(v.getValue()).append(seperator);
    	}
    	// Removes the separator after the last value, e.g. [GET, SAVE] with "," gives "GET,SAVE".
    	return sb.delete(sb.length() - seperator.length(), sb.length()).toString();
    }

    // Splits the string and skips unknown names; returns null if nothing matched
    public static ArrayList<Action> separateValuesToList(String value, String seperator) {
    	// Null or "" returns null.
    	if(!TextUtils.isEmpty(value)) {
        	ArrayList<Action> toReturn = new ArrayList<Action>();
        	// split uses the separator as a regex, so "|" or "." must be escaped.
        	for (String s : value.split(seperator)) {
        		// Case-sensitive name match. "NULL" returns the NULL constant, and empty or
        		// unknown pieces are skipped.
        		try { toReturn.add(Action.valueOf(s)); } catch (Exception e) { }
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
        // Same text as getValue, so concatenation yields the API value.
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
     * POST: parcelable creator that restores an {@code Action} from its ordinal
     */
    public static Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
        public Action createFromParcel(Parcel source) {
            // An int outside 0..4 throws ArrayIndexOutOfBoundsException.
            return Action.values()[source.readInt()];
        }

        public Action[] newArray(int size) {
            return new Action[size];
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
	 * return {@code Action}
	 */
    public static Action valueOfOrNull(String value) {
    	Action toReturn = null;
        // valueOf throws for null or unknown names. Either way null is returned.
        try { toReturn = Action.valueOf(value); } catch (Exception e) { }
        return toReturn;
    }

    /**
	 * POST: returns the value if not null
	 *
	 * @param {@code Action} value
	 * return {@code String}
	 */
    public static String toStringOrNull(Action value) { return value != null ? value.getValue() : null; }
};
