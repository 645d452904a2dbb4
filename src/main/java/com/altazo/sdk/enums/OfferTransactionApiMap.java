/*
 * Declares twenty-five constants, each storing a string equal to its name, and static helpers that
 * list them without NULL, join a list into one separated string, split such a string back into
 * constants and convert one value with null for bad input. All text parsing passes through valueOf
 * with its exceptions caught. A constant is parcelled as its ordinal, so its meaning depends on
 * declaration order being the same on both ends.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum OfferTransactionApiMap implements IAltazoEnum, Parcelable {

    ACTIVATED("ACTIVATED"),
    ACTIVE("ACTIVE"),
    BILLABLE_ENTITY_ID("BILLABLE_ENTITY_ID"),
    BILLABLE_ENTITY_NAME("BILLABLE_ENTITY_NAME"),
    COUPON_TYPE("COUPON_TYPE"),
    CREATED("CREATED"),
    CUSTOMER_DISPLAY("CUSTOMER_DISPLAY"),
    CUSTOMER_ID("CUSTOMER_ID"),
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
    RETAILER_LOCATION_NAME("RETAILER_LOCATION_NAME"),
    RETAILER_NAME("RETAILER_NAME"),
    SEARCH_TAGS("SEARCH_TAGS"),
    SPECIAL_OFFER_TYPE("SPECIAL_OFFER_TYPE"),
    SUBTITLE("SUBTITLE"),
    TITLE("TITLE"),
    UPDATED("UPDATED");

    private final String value;

    OfferTransactionApiMap(String value) {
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
     * Gives twenty-four strings, since NULL at index 12 is skipped.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < OfferTransactionApiMap.values().length; i++) {
            if (OfferTransactionApiMap.values()[i] != NULL) {
                values.add(OfferTransactionApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    /**
     * Returns a new ArrayList on each call, so callers may modify it without touching the enum.
     */
    public static List<OfferTransactionApiMap> getAllValues() {
        ArrayList<OfferTransactionApiMap> values = new ArrayList<>();
        for (int i = 0; i < OfferTransactionApiMap.values().length; i++) {
            if (OfferTransactionApiMap.values()[i] != NULL) {
                values.add(OfferTransactionApiMap.values()[i]);
            }
        }
        return values;
    }

    /**
     * Null or empty input returns null; a null element throws NullPointerException on getValue().
     */
    public static String separateValues(List<OfferTransactionApiMap> listValues, String separator) {
        if(listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (OfferTransactionApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Trims the trailing separator. For example, [CUSTOMER_ID, TITLE] with "," gives
        // "CUSTOMER_ID,TITLE".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<OfferTransactionApiMap> separateValuesToList(String value, String separator) {
        ArrayList<OfferTransactionApiMap> toReturn = null;
        if(!TextUtils.isEmpty(value)) {
            toReturn = new ArrayList<>();
            // Pieces must match names exactly and case-sensitively: "CUSTOMER_ID,customer_display"
            // split on "," keeps only CUSTOMER_ID.
            String[] sVals = value.split(separator);
            for(String s : sVals) {
                try {
                    toReturn.add(OfferTransactionApiMap.valueOf(s));
                } catch (Exception e) {}
            }
            // When every piece was rejected, null is returned instead of an empty list; "NULL"
            // still parses to the NULL constant.
            if(toReturn.size()==0) toReturn = null;
        }
        return toReturn;
    }

    /**
     * Null maps to null rather than to "NULL"; only the NULL constant yields "NULL".
     */
    public static String toStringOrNull(OfferTransactionApiMap offerTransactionApiMapValue) {
        return offerTransactionApiMapValue != null ? offerTransactionApiMapValue.getValue() : null;
    }

    /**
     * valueOf matches the name, which here equals getValue(), so valueOfOrNull(x.getValue())
     * returns x for every constant.
     */
    public static OfferTransactionApiMap valueOfOrNull(String value) {
        OfferTransactionApiMap toReturn = null;
        try {
            toReturn = OfferTransactionApiMap.valueOf(value);
        } catch (Exception e) {}

        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // CUSTOMER_ID is written as 7; the reader must have the same constant order.
        parcel.writeInt(this.ordinal());
    }

    public static Creator<OfferTransactionApiMap> CREATOR = new Parcelable.Creator<OfferTransactionApiMap>() {
        @Override
        public OfferTransactionApiMap createFromParcel(Parcel parcel) {
            // Ints outside 0 to 24 throw ArrayIndexOutOfBoundsException.
            return OfferTransactionApiMap.values()[parcel.readInt()];
        }

        @Override
        public OfferTransactionApiMap[] newArray(int i) {
            return new OfferTransactionApiMap[i];
        }
    };
}
