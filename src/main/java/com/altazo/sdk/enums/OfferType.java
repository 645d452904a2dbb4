/*
 * Six constants, each with a string equal to its name, plus static helpers to list them without
 * NULL, join and split separated text, and convert single values with null in place of a failure.
 * Parsing uses valueOf with exceptions caught, and parcelling writes the ordinal, so both ends
 * need one constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum OfferType implements IAltazoEnum, Parcelable {

    COUPON("COUPON"),
    EVENT("EVENT"),
    MEDIA("MEDIA"),
    NULL("NULL"),
    PRODUCT("PRODUCT"),
    VOUCHER("VOUCHER");

    private final String value;

    OfferType(String value) {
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
     * Returns "COUPON", "EVENT", "MEDIA", "PRODUCT", "VOUCHER"; NULL is skipped.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < OfferType.values().length; i++) {
            if(OfferType.values()[i] != NULL) {
                values.add(OfferType.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<OfferType> getAllValues() {
        ArrayList<OfferType> values = new ArrayList<>();
        for (int i = 0; i < OfferType.values().length; i++) {
            if(OfferType.values()[i] != NULL) {
                values.add(OfferType.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<OfferType> listValues, String separator) {
        if(listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for(OfferType v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Drops the trailing separator. For example, [COUPON, EVENT] with "," gives
        // "COUPON,EVENT".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    /**
     * With "," as separator, "COUPON,,EVENT," splits into "COUPON", "" and "EVENT" (trailing
     * empties are dropped); the empty piece fails valueOf, so the result is [COUPON, EVENT].
     */
    public static ArrayList<OfferType> separateValuesToList(String value, String separator) {
        ArrayList<OfferType> toReturn = null;
        if(!TextUtils.isEmpty(value)) {
            toReturn = new ArrayList<>();
            String[] sVals = value.split(separator);
            for(String s : sVals) {
                try {
                    toReturn.add(OfferType.valueOf(s));
                } catch (Exception e) {}
            }
            // No valid piece gives null, as empty or null input does.
            if(toReturn.size() == 0) toReturn = null;
        }
        return toReturn;
    }

    /**
     * Null gives null; only the NULL constant gives the text "NULL".
     */
    public static String toStringOrNull(OfferType offerTypeValue) {
        return offerTypeValue != null ? offerTypeValue.getValue() : null;
    }

    /**
     * Null and unknown names both end as null, since valueOf's exceptions are caught.
     */
    public static OfferType valueOfOrNull(String value) {
        OfferType toReturn = null;
        try {
            toReturn = OfferType.valueOf(value);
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
        // PRODUCT is written as 4, after COUPON 0, EVENT 1, MEDIA 2 and NULL 3.
        parcel.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<OfferType> CREATOR = new Parcelable.Creator<OfferType>() {
        @Override
        public OfferType createFromParcel(Parcel parcel) {
            // Reads the ordinal back; a value outside 0 to 5 throws
            // ArrayIndexOutOfBoundsException.
            return OfferType.values()[parcel.readInt()];
        }

        @Override
        public OfferType[] newArray(int i) {
            return new OfferType[i];
        }
    };
}
