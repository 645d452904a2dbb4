/*
 * Lists the field names of a purchase item as constants, each with a string value equal to its
 * name, and gives static helpers to list them, join a chosen list into one string and parse such a
 * string back. Listing skips NULL; parsing drops parts that match no name and returns null when
 * none match. Parcels carry only the ordinal, which CREATOR looks up in values(), so both sides
 * depend on the same declaration order of all nineteen constants.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum PurchaseItemApiMap implements IAltazoEnum, Parcelable {
	ACTIVE("ACTIVE"),
	APPLICATION_ID("APPLICATION_ID"),
	APPLICATION_NAME("APPLICATION_NAME"),
	ASSETABLE("ASSETABLE"),
	CREATED("CREATED"),
	DELETED("DELETED"),
	DESCRIPTION("DESCRIPTION"),
	GIFTABLE("GIFTABLE"),
	ID("ID"),
	NAME("NAME"),
	NULL("NULL"),
	PRICE("PRICE"),
	PURCHASE_CODE("PURCHASE_CODE"),
	PURCHASE_LIMIT("PURCHASE_LIMIT"),
	PURCHASE_TYPE("PURCHASE_TYPE"),
	SEARCH_TAGS("SEARCH_TAGS"),
	SERIVCE_ACTION("SERIVCE_ACTION"),
	TICKETS("TICKETS"),
	UPDATED("UPDATED");

	private final String value;

	PurchaseItemApiMap(String value) {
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
     * Gives eighteen strings, every constant except NULL, in declaration order.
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

    public static List<PurchaseItemApiMap> getAllValues() {

        ArrayList<PurchaseItemApiMap> values = new ArrayList<PurchaseItemApiMap>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(final List<PurchaseItemApiMap> listValues, final String separator) {
        // A null or empty list gives null.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PurchaseItemApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Deletes the trailing separator: [ID, NAME]
        // with "," gives "ID,NAME".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<PurchaseItemApiMap> separateValuesToList(final String value, final String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<PurchaseItemApiMap> toReturn = new ArrayList<PurchaseItemApiMap>();
        // String.split reads the separator as a regular expression, so with "|" the input
        // "ID|NAME" splits into single characters, none of which matches, and the method returns
        // null.
        for (String s : value.split(separator)) {
            try {
                toReturn.add(PurchaseItemApiMap.valueOf(s));
            } catch (Exception e) {
                // ignore value does not exist
            }
        }
        // Null signals that no part matched; an empty list is never returned.
        return toReturn.size() == 0 ? null : toReturn;
    }

    public static String toStringOrNull(PurchaseItemApiMap value) {
        return value != null ? value.getValue() : null;
    }

    public static PurchaseItemApiMap valueOfOrNull(String value) {
        PurchaseItemApiMap toReturn = null;
        try {
            // valueOf throws on null and on names not declared here, and the catch turns that into
            // null.
            toReturn = PurchaseItemApiMap.valueOf(value);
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
        // PRICE is written as 11, since NULL takes 10 just before it.
        dest.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<PurchaseItemApiMap> CREATOR = new Parcelable.Creator<PurchaseItemApiMap>() {

        @Override
        public PurchaseItemApiMap createFromParcel(Parcel source) {
            // Valid ints are 0 to 18; any other throws ArrayIndexOutOfBoundsException.
            return PurchaseItemApiMap.values()[source.readInt()];
        }

        @Override
        public PurchaseItemApiMap[] newArray(int size) {
            return new PurchaseItemApiMap[size];
        }
    };
}
