/*
 * Names the kinds of item that can carry permissions, as constants whose string value matches the
 * name, and offers static helpers to list them, join them into a string and parse them back. The
 * listing helpers drop NULL, while the parsers return null for input they cannot match. For Parcel
 * transport only the ordinal is written, and CREATOR indexes values() with it, so the order of the
 * constants is part of the parcel format.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum PermissionableType implements IAltazoEnum,Parcelable {
	ACCOUNT("ACCOUNT"),
	ALBUM("ALBUM"),
	ALBUM_CONTEST("ALBUM_CONTEST"),
	COLLECTION("COLLECTION"),
	GAMELEVEL("GAMELEVEL"),
	NULL("NULL"),
	THEME_DESCRIPTOR("THEME_DESCRIPTOR");

	/**
	 * Set once by the constructor and read only by getValue and toString.
	 */
	private String value;

	private PermissionableType(String value) {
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
     * Returns six strings in declaration order, leaving out NULL between GAMELEVEL and
     * THEME_DESCRIPTOR.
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

    public static List<PermissionableType> getAllValues() {

        ArrayList<PermissionableType> values = new ArrayList<PermissionableType>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(final List<PermissionableType> listValues, final String separator) {
        // No list or an empty list gives null, so an empty string is never returned.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PermissionableType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Trims the trailing separator: [ALBUM,
        // COLLECTION] with ";" gives "ALBUM;COLLECTION".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<PermissionableType> separateValuesToList(final String value, final String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<PermissionableType> toReturn = new ArrayList<PermissionableType>();
        // Parts are matched by exact constant name, so "ALBUM;GROUP" on ";" gives [ALBUM]; "NULL"
        // is a valid name and does parse to NULL here.
        for (String s : value.split(separator)) {
            try {
                toReturn.add(PermissionableType.valueOf(s));
            } catch (Exception e) {
                // ignore value does not exist
            }
        }
        // If every part was dropped the result is null, not an empty list.
        return toReturn.size() == 0 ? null : toReturn;
    }

    public static String toStringOrNull(PermissionableType value) {
        return value != null ? value.getValue() : null;
    }

    public static PermissionableType valueOfOrNull(String value) {
        PermissionableType toReturn = null;
        try {
            // valueOf throws for null and for names not declared above; the catch turns both into
            // a null return.
            toReturn = PermissionableType.valueOf(value);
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
        // GAMELEVEL goes into the parcel as 4, its position among the seven constants.
        dest.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<PermissionableType> CREATOR = new Parcelable.Creator<PermissionableType>() {

        @Override
        public PermissionableType createFromParcel(Parcel source) {
            // Only 0 to 6 are valid; a larger or negative int throws
            // ArrayIndexOutOfBoundsException.
            return PermissionableType.values()[source.readInt()];
        }

        @Override
        public PermissionableType[] newArray(int size) {
            return new PermissionableType[size];
        }
    };
}
