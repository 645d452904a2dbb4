/*
 * Lists the payment method providers as constants, plus a NULL constant, with static helpers that
 * move them between constants, strings and separated lists. The list helpers skip NULL, while
 * parsing by name still accepts "NULL". Joining with separateValues and splitting with
 * separateValuesToList round-trip, because each string value equals its constant name. Parcels
 * carry only the ordinal, which CREATOR maps back through values(), so reordering the constants
 * changes what a stored int means.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum PaymentMethodProvider implements IAltazoEnum, Parcelable {
	AMAZON_FPS("AMAZON_FPS"),
	AUTHORIZE_NET("AUTHORIZE_NET"),
	NULL("NULL");
	
	private final String value;

	PaymentMethodProvider(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		// Returns the value, which here equals the constant name, so a string built from toString
		// parses back with valueOf.
		return getValue();
	}

    /**
     * Gives only AMAZON_FPS and AUTHORIZE_NET, since NULL is skipped.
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

    public static List<PaymentMethodProvider> getAllValues() {

        ArrayList<PaymentMethodProvider> values = new ArrayList<PaymentMethodProvider>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i] != NULL) {
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(final List<PaymentMethodProvider> listValues, final String separator) {
        // Null and empty lists both give null.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (PaymentMethodProvider v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Drops the trailing separator.
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<PaymentMethodProvider> separateValuesToList(final String value, final String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        ArrayList<PaymentMethodProvider> toReturn = new ArrayList<PaymentMethodProvider>();
        // Unknown parts are skipped and duplicates are kept, so "AMAZON_FPS;OTHER;AMAZON_FPS"
        // split on ";" gives [AMAZON_FPS, AMAZON_FPS].
        for (String s : value.split(separator)) {
            try {
                toReturn.add(PaymentMethodProvider.valueOf(s));
            } catch (Exception e) {
                // ignore value does not exist
            }
        }
        // Returns null when nothing matched, so callers must check for null, not only for an empty
        // list.
        return toReturn.size() == 0 ? null : toReturn;
    }

    public static String toStringOrNull(PaymentMethodProvider value) {
        return value != null ? value.getValue() : null;
    }

    public static PaymentMethodProvider valueOfOrNull(String value) {
        PaymentMethodProvider toReturn = null;
        try {
            // A null or unknown string makes valueOf throw, and the catch turns that into null.
            toReturn = PaymentMethodProvider.valueOf(value);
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
        // AUTHORIZE_NET is written as 1 and rebuilt as values()[1].
        dest.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<PaymentMethodProvider> CREATOR = new Parcelable.Creator<PaymentMethodProvider>() {

        @Override
        public PaymentMethodProvider createFromParcel(Parcel source) {
            // Valid ints run from 0 to 2; any other throws ArrayIndexOutOfBoundsException.
            return PaymentMethodProvider.values()[source.readInt()];
        }

        @Override
        public PaymentMethodProvider[] newArray(int size) {
            return new PaymentMethodProvider[size];
        }
    };
}
