/*
 * Lists the purchase channels as constants whose string value equals the constant name, with
 * static helpers that list them, join them with a separator and parse them back. NULL is skipped
 * when listing but can still be parsed from "NULL". For Parcel transport the ordinal alone is
 * written and CREATOR reads it back through values(), so inserting or moving a constant changes
 * what a written int decodes to.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum PurchaseType implements IAltazoEnum, Parcelable {
	AMAZON("AMAZON"),
	FREE("FREE"),
	GOOGLE("GOOGLE"),
	IOS("IOS"),
	MAC("MAC"),
	NULL("NULL"),
	ALTAZO("ALTAZO"),
	WP8("WP8");

	private final String value;

	PurchaseType(String value) {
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
     * Gives seven strings; NULL is declared between MAC and ALTAZO, so ALTAZO follows MAC in the
     * result.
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

    public static List<PurchaseType> getAllValues() {

        ArrayList<PurchaseType> values = new ArrayList<PurchaseType>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(final List<PurchaseType> listValues, final String separator) {
        // Null or empty input gives null, not "".
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PurchaseType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Cuts the final separator only: [FREE, GOOGLE] with "," gives "FREE,GOOGLE".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<PurchaseType> separateValuesToList(final String value, final String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<PurchaseType> toReturn = new ArrayList<PurchaseType>();
        // An empty part has no matching name, so "FREE,GOOGLE,,IOS" on "," gives [FREE, GOOGLE,
        // IOS].
        for (String s : value.split(separator)) {
            try {
                toReturn.add(PurchaseType.valueOf(s));
            } catch (Exception e) {
                // ignore value does not exist
            }
        }
        // When every part was dropped, null is returned.
        return toReturn.size() == 0 ? null : toReturn;
    }

    public static String toStringOrNull(PurchaseType value) {
        return value != null ? value.getValue() : null;
    }

    public static PurchaseType valueOfOrNull(String value) {
        PurchaseType toReturn = null;
        try {
            // valueOf throws for null and for unknown names, and the catch leaves null.
            toReturn = PurchaseType.valueOf(value);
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
        // ALTAZO is written as 6; a constant added before it would change that number.
        dest.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<PurchaseType> CREATOR = new Parcelable.Creator<PurchaseType>() {

        @Override
        public PurchaseType createFromParcel(Parcel source) {
            // Ints 0 to 7 are valid; others throw ArrayIndexOutOfBoundsException.
            return PurchaseType.values()[source.readInt()];
        }

        @Override
        public PurchaseType[] newArray(int size) {
            return new PurchaseType[size];
        }
    };
}
