package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

/**
 * A voucher the account purchased, as listed by the purchased vouchers endpoint.
 */
public class PurchasedVoucherData extends AltazoSimpleResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 2319724388333390735L;

    public PurchasedVoucherData() {
    }

    /**
     * Reads in the order writeToParcel writes: the inherited fields.
     */
    private PurchasedVoucherData(Parcel in) {
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    public static Parcelable.Creator<PurchasedVoucherData> CREATOR = new Parcelable.Creator<PurchasedVoucherData>() {
        @Override
        public PurchasedVoucherData createFromParcel(Parcel source) {
            return new PurchasedVoucherData(source);
        }

        @Override
        public PurchasedVoucherData[] newArray(int size) {
            return new PurchasedVoucherData[size];
        }
    };
}
