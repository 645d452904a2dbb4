/*
 * Lists twenty-one constants whose string value is the same as the name, and gives static
 * conversions between constants, their strings, separator-joined text and parsed lists. Every
 * parse path uses valueOf and turns failures into null or a skipped entry rather than an
 * exception. Parcel writing and reading use the ordinal, which ties both ends to one declaration
 * order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum OfferApiMap implements IAltazoEnum, Parcelable {

    ACTIVATED("ACTIVATED"),
    ACTIVE("ACTIVE"),
    BILLABLE_ENTITY_ID("BILLABLE_ENTITY_ID"),
    BILLABLE_ENTITY_NAME("BILLABLE_ENTITY_NAME"),
    COUPON_TYPE("COUPON_TYPE"),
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

    OfferApiMap(String value) {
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
     * Skips NULL while walking values(), giving twenty strings.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < OfferApiMap.values().length; i++) {
            if(OfferApiMap.values()[i] != NULL) {
                values.add(OfferApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<OfferApiMap> getAllValues() {
        ArrayList<OfferApiMap> values = new ArrayList<>();
        for (int i = 0; i < OfferApiMap.values().length; i++) {
            if(OfferApiMap.values()[i] != NULL) {
                values.add(OfferApiMap.values()[i]);
            }
        }
        return values;
    }

    /**
     * Null or empty input yields null; a null element in the list throws NullPointerException when
     * getValue() is called on it.
     */
    public static String separateValues(List<OfferApiMap> listValues, String separator) {
        if(listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for(OfferApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Removes only the final separator. For example, [ID, TITLE] with ";" gives "ID;TITLE".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<OfferApiMap> separateValuesToList(String value, String separator) {
        ArrayList<OfferApiMap> toReturn = null;
        // TextUtils.isEmpty is true for null and for "", so both give null without splitting.
        if(!TextUtils.isEmpty(value)) {
            toReturn = new ArrayList<>();
            String[] sVals = value.split(separator);
            for(String s : sVals) {
                try {
                    toReturn.add(OfferApiMap.valueOf(s));
                } catch (Exception e) {}
            }
            // An input such as "FOO;BAR" where no piece names a constant also ends as null rather
            // than an empty list; "NULL" itself parses to the NULL constant here.
            if(toReturn.size() == 0) toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(OfferApiMap offerApiMapValue) {
        return offerApiMapValue != null ? offerApiMapValue.getValue() : null;
    }

    /**
     * Matches the exact, case-sensitive name: "TITLE" gives TITLE, while "title" or null gives
     * null.
     */
    public static OfferApiMap valueOfOrNull(String value) {
        OfferApiMap toReturn = null;
        try {
            toReturn = OfferApiMap.valueOf(value);
        } catch (Exception e) {

        }
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // TITLE is written as 19 and read back by CREATOR as values()[19].
        parcel.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<OfferApiMap> CREATOR = new Parcelable.Creator<OfferApiMap>() {
        @Override
        public OfferApiMap createFromParcel(Parcel parcel) {
            // Any int outside 0 to 20 throws ArrayIndexOutOfBoundsException.
            return OfferApiMap.values()[parcel.readInt()];
        }
        @Override
        public OfferApiMap[] newArray(int i) {
            return new OfferApiMap[i];
        }
    };
}
