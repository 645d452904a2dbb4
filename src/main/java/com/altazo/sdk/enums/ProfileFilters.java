/*
 * Names the profile sections that can be filtered on, as constants whose string value equals the
 * constant name, and adds static helpers for listing, joining and parsing them. Listing skips
 * NULL; joining and splitting use the same separator and round-trip because values equal names.
 * Unknown text never throws out of the parsers: it is dropped or turned into null. In a Parcel
 * each constant is its ordinal, decoded by CREATOR through values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum ProfileFilters implements IAltazoEnum, Parcelable {
	APPS("APPS"),
	APPS_STATS("APPS_STATS"),
	APPS_TICKETS("APPS_TICKETS"),
	CONNECTIONS("CONNECTIONS"),
	CONNECTIONS_EVERYONE("CONNECTIONS_EVERYONE"),
	CONNECTIONS_FRIENDS_GROUP("CONNECTIONS_FRIENDS_GROUP"),
	CONNECTIONS_PRIVATE_GROUP("CONNECTIONS_PRIVATE_GROUP"),
	NULL("NULL"),
	PROFILE("PROFILE"),
	PROFILE_CONTACT("PROFILE_CONTACT"),
	PROFILE_PERSONAL("PROFILE_PERSONAL");

	private final String value;

	ProfileFilters(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return getValue();
	}

    /**
     * Returns ten strings in declaration order, without NULL.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i].getValue());
            }
        }
        return values;
    }

    public static List<ProfileFilters> getAllValues() {

        // Builds a new list on each call, so a caller can change the result without affecting
        // other callers.
        ArrayList<ProfileFilters> values = new ArrayList<ProfileFilters>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(final List<ProfileFilters> listValues, final String separator) {
        // Null and empty input both return null.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ProfileFilters v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Removes the trailing separator: [APPS, PROFILE] with "," gives "APPS,PROFILE".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<ProfileFilters> separateValuesToList(final String value, final String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<ProfileFilters> toReturn = new ArrayList<ProfileFilters>();
        // Parts are not trimmed, so "APPS,APPS_STATS, PROFILE" split on "," gives [APPS,
        // APPS_STATS] and drops " PROFILE".
        for (String s : value.split(separator)) {
            try {
                toReturn.add(ProfileFilters.valueOf(s));
            } catch (Exception e) {
                // ignore value does not exist
            }
        }
        // If no part matched, null comes back, not an empty list.
        return toReturn.size() == 0 ? null : toReturn;
    }

    public static String toStringOrNull(ProfileFilters value) {
        return value != null ? value.getValue() : null;
    }

    public static ProfileFilters valueOfOrNull(String value) {
        ProfileFilters toReturn = null;
        try {
            // valueOf throws for null or an unknown name; the catch keeps the null result.
            toReturn = ProfileFilters.valueOf(value);
        } catch (Exception e) {
            // return null
        }
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PROFILE is written as 8, one past NULL at 7.
        dest.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<ProfileFilters> CREATOR = new Parcelable.Creator<ProfileFilters>() {

        @Override
        public ProfileFilters createFromParcel(Parcel source) {
            // Ints from 0 to 10 map to constants; anything else throws
            // ArrayIndexOutOfBoundsException.
            return ProfileFilters.values()[source.readInt()];
        }

        @Override
        public ProfileFilters[] newArray(int size) {
            return new ProfileFilters[size];
        }
    };
}
