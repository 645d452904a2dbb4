/*
 * Kinds of product offered, each carrying the string sent to the API; parcels store only the
 * ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

/**
 * Product kinds of a product offer, as sent to the API. Each value equals the constant name.
 */
public enum ProductType implements IAltazoEnum, Parcelable {

    BOOK("BOOK"),
    /**
     * NULL is a real constant whose value is the word "NULL", not a Java null.
     */
    NULL("NULL"),
    OTHER("OTHER");

    private final String value;

    ProductType(String value) {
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
     * Null-tolerant form of getValue: null gives null, BOOK gives "BOOK".
     */
    public static String toStringOrNull(ProductType value) {
        return value != null ? value.getValue() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<ProductType> CREATOR = new Parcelable.Creator<ProductType>() {
        @Override
        public ProductType createFromParcel(Parcel parcel) {
            // Indexes values() by the stored ordinal, so 2 becomes OTHER; a number outside 0 to 2
            // throws ArrayIndexOutOfBoundsException.
            return ProductType.values()[parcel.readInt()];
        }

        @Override
        public ProductType[] newArray(int i) {
            return new ProductType[i];
        }
    };
}
