package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constant's string value equals its name, so valueOf and getValue round-trip. NULL is a
 * placeholder that the list helpers leave out.
 */
public enum CouponType implements IAltazoEnum, Parcelable {

	/**
	 * Parcels carry the ordinal, and NULL sits at 1 between the real types. Inserting or
	 * reordering constants changes what an already written parcel decodes to.
	 */
	COUPON("COUPON"),NULL("NULL"),VOUCHER("VOUCHER");

    private final String value;
    CouponType(String value) {
        this.value = value;
    }

    /**
     * Helper method to list the string values of all enums except the null value
     * @return All the values
     */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<>();
        for (int i=0; i<values().length; i++){
            // The result keeps declaration order and skips NULL, giving COUPON and VOUCHER.
            if (values()[i] != NULL){
                values.add(values()[i].getValue());
            }
        }
        return values;
    }


    /**
     * Helper method to list all values except the null value
     * @return List of all values
     */
    public static List<CouponType> getAllValues(){
        List<CouponType> values = new ArrayList<>();
        for (int i=0; i<values().length; i++){
            if (values()[i] != NULL){
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<CouponType> listValues, String separator){
        // A null or empty list yields null, not an empty string.
        if ((listValues == null)||(listValues.size()==0)){
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (CouponType v : listValues) {
            // Every value is followed by the separator, then the last one is removed. For example,
            // [COUPON, VOUCHER] with "," builds "COUPON,VOUCHER," and returns "COUPON,VOUCHER".
            sb.append(v.getValue()).append(separator);
        }

        //Delete the ending separator
        return sb.delete(sb.length()-String.valueOf(separator).length(), sb.length()).toString();

    }

    public static ArrayList<CouponType> separateValuesToList(String value, String separator){
        if(!TextUtils.isEmpty(value)) {
            ArrayList<CouponType> toReturn = new ArrayList<>();

            // The separator is a regular expression, so "|" or "." must be escaped. Trailing empty
            // tokens are dropped.
            String[] list = value.split(separator);
            for (String s : list) {
                try {
                    // A token that is not an exact constant name is skipped. "NULL" yields the
                    // NULL constant.
                    toReturn.add(valueOf(s));
                } catch (Exception e) {

                }
            }
            // Zero matches give null rather than an empty list.
            if(toReturn.size() == 0){
                toReturn = null;
            }
            return toReturn;
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Allows to lookup the enum without throwing an exception - returns null if not found
     * @param value The value of the enum to be searched for
     * @return The CouponType or null
     */
    public static CouponType valueOfOrNull(String value){
        try {
            // Null input also falls into the catch and returns null. The string "NULL" returns the
            // NULL constant.
            return CouponType.valueOf(value);
        } catch (Exception e){
            //Do nothing
        }
        return null;
    }


    /**
     * Allows to get the string for the enum without throwing an exception - returns null if the enum is null
     * @param value The enum
     * @return The String or null
     */
    public static String toStringOrNull(CouponType value){
        return value != null ? value.getValue() : null;
    }


    ///////////////////////////////////////////////////
    // Parcelable methods below
    ///////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ordinal());
    }

    /**
     * Parcelable
     */
    public static Parcelable.Creator<CouponType> CREATOR = new Parcelable.Creator<CouponType>() {
        @Override
        public CouponType createFromParcel(Parcel source) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return CouponType.values()[source.readInt()];
        }

        @Override
        public CouponType[] newArray(int size) {
            return new CouponType[size];
        }
    };
}
