/*
 * Holds the platform kinds as constants whose value string equals the constant name, with static
 * helpers that list them, join a list into a separated string and parse such strings back. NULL is
 * left out of both listing helpers, but parsing can still produce it from the text "NULL".
 * Parcelling writes the ordinal alone and CREATOR turns it back into a constant through values(),
 * so writer and reader must agree on the declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum PlatformType implements IAltazoEnum,Parcelable {
	ANDROID("ANDROID"),
	COCOS2D("COCOS2D"),
	FACEBOOK("FACEBOOK"),
	HTML5("HTML5"),
	IOS("IOS"),
	KINDLE("KINDLE"),
	MAC("MAC"),
	NULL("NULL"),
	UNITY3D("UNITY3D"),
	WINDOWS("WINDOWS"),
	WINDOWSPHONE("WINDOWSPHONE");

	private final String value;

	PlatformType(String value) {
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
     * Gives ten strings, ANDROID through WINDOWSPHONE, skipping NULL.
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

    public static List<PlatformType> getAllValues() {

        ArrayList<PlatformType> values = new ArrayList<PlatformType>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(final List<PlatformType> listValues, final String separator) {
        // Returns null for a null or empty list instead of "".
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PlatformType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Strips the trailing separator: [IOS, MAC] with "," gives
        // "IOS,MAC".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<PlatformType> separateValuesToList(final String value, final String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<PlatformType> toReturn = new ArrayList<PlatformType>();
        // Each part must equal a constant name, so "IOS,MAC,XYZ" split on "," gives [IOS, MAC].
        for (String s : value.split(separator)) {
            try {
                toReturn.add(PlatformType.valueOf(s));
            } catch (Exception e) {
                // ignore value does not exist
            }
        }
        // A string with no matching part gives null.
        return toReturn.size() == 0 ? null : toReturn;
    }

    public static String toStringOrNull(PlatformType value) {
        return value != null ? value.getValue() : null;
    }

    public static PlatformType valueOfOrNull(String value) {
        PlatformType toReturn = null;
        try {
            // Unknown names and null both make valueOf throw; the catch leaves null.
            toReturn = PlatformType.valueOf(value);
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
        // UNITY3D is written as 8 because NULL sits at 7 ahead of it.
        dest.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<PlatformType> CREATOR = new Parcelable.Creator<PlatformType>() {

        @Override
        public PlatformType createFromParcel(Parcel source) {
            // Reads back through values(); only 0 to 10 are valid, and any other int throws
            // ArrayIndexOutOfBoundsException.
            return PlatformType.values()[source.readInt()];
        }

        @Override
        public PlatformType[] newArray(int size) {
            return new PlatformType[size];
        }
    };
}
