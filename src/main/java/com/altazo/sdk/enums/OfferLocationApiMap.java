/*
 * Enumerates twenty constants that each hold a string identical to the name, together with static
 * helpers for listing them, joining a list with a separator, splitting such text back and
 * converting single values with null in place of failure. Text lookups rely on valueOf, so they
 * match names exactly. Writing to and reading from a Parcel go through the ordinal, so both sides
 * must agree on constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum OfferLocationApiMap implements IAltazoEnum, Parcelable {

    ACTIVATED("ACTIVATED"),
    ACTIVE("ACTIVE"),
    BILLABLE_ENTITY_ID("BILLABLE_ENTITY_ID"),
    BILLABLE_ENTITY_NAME("BILLABLE_ENTITY_NAME"),
    CREATED("CREATED"),
    DELETED("DELETED"),
    DETAILS("DETAILS"),
    EXPIRES("EXPIRES"),
    ID("ID"),
    NULL("NULL"),
    OFFER_TYPE("OFFER_TYPE"),
    OFFER_VISIBILITY("OFFER_VISIBILITY"),
    RESPONSIBLE_DISPLAY("RESPONSIBLE_DISPLAY"),
    RETAILER_ID("RETAILER_ID"),
    RETAILER_LOCATION_ID("RETAILER_LOCATION_ID"),
    SEARCH_TAGS("SEARCH_TAGS"),
    SPECIAL_OFFER_TYPE("SPECIAL_OFFER_TYPE"),
    SUBTITLE("SUBTITLE"),
    TITLE("TITLE"),
    UPDATED("UPDATED");

    private final String value;

    OfferLocationApiMap(String value) {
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
     * NULL, at index 9, is left out, so nineteen strings come back.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < OfferLocationApiMap.values().length; i++) {
            if (OfferLocationApiMap.values()[i] != NULL) {
                values.add(OfferLocationApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<OfferLocationApiMap> getAllValues() {
        ArrayList<OfferLocationApiMap> values = new ArrayList<>();
        for (int i = 0; i < OfferLocationApiMap.values().length; i++) {
            if (OfferLocationApiMap.values()[i] != NULL) {
                values.add(OfferLocationApiMap.values()[i]);
            }
        }
        return values;
    }

    /**
     * An empty separator deletes nothing at the end and just concatenates, so [ACTIVE, ID] with ""
     * gives "ACTIVEID".
     */
    public static String separateValues(List<OfferLocationApiMap> listValues, String separator) {
        if(listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (OfferLocationApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Cuts the last separator. For example, [ACTIVE, EXPIRES] with
        // "," gives "ACTIVE,EXPIRES".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<OfferLocationApiMap> separateValuesToList(String value, String separator) {
        ArrayList<OfferLocationApiMap> toReturn = null;
        if(!TextUtils.isEmpty(value)) {
            toReturn = new ArrayList<>();
            // split takes a regular expression, so a separator such as "|" or "." does not split
            // on the literal character; consecutive separators give empty pieces that valueOf
            // rejects and the loop skips.
            String[] sVals = value.split(separator);
            for(String s : sVals) {
                try {
                    toReturn.add(OfferLocationApiMap.valueOf(s));
                } catch (Exception e) {}
            }
            // No matching piece means null, the same result as empty input.
            if(toReturn.size()==0) toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(OfferLocationApiMap offerLocationApiMapValue) {
        return offerLocationApiMapValue != null ? offerLocationApiMapValue.getValue() : null;
    }

    /**
     * Any exception from valueOf, including NullPointerException for null input, is swallowed and
     * null is returned.
     */
    public static OfferLocationApiMap valueOfOrNull(String value) {
        OfferLocationApiMap toReturn = null;
        try {
            toReturn = OfferLocationApiMap.valueOf(value);
        } catch (Exception e) {}

        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // RETAILER_ID is written as 13; inserting a constant before it would shift that int.
        parcel.writeInt(this.ordinal());
    }

    public static Creator<OfferLocationApiMap> CREATOR = new Parcelable.Creator<OfferLocationApiMap>() {
        @Override
        public OfferLocationApiMap createFromParcel(Parcel parcel) {
            // Valid ints are 0 to 19; anything else throws ArrayIndexOutOfBoundsException.
            return OfferLocationApiMap.values()[parcel.readInt()];
        }

        @Override
        public OfferLocationApiMap[] newArray(int i) {
            return new OfferLocationApiMap[i];
        }
    };
}
