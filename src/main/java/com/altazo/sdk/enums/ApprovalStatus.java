/*
 * Enumerates approval states whose text equals the constant name, plus a NULL placeholder excluded
 * from the full lists. Helpers join states into one literal-separator string and split such a
 * string back by regex, skipping unknown names. They also convert single states to and from
 * strings, giving null on null or invalid input. States cross Android Parcels as their ordinal,
 * decoded through values(), so declaration order is part of the parcel format.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum ApprovalStatus implements IAltazoEnum, Parcelable {
    APPROVED("APPROVED"),
    FEATURED("FEATURED"),
    /**
     * NULL is declared third, so PENDING and REJECTED have ordinals that depend on its position.
     */
    NULL("NULL"),
    PENDING("PENDING"),
    REJECTED("REJECTED");

    /**
     * Same text as the constant name, so joined strings parse back to the same states.
     */
    private final String _value;

    ApprovalStatus(String value) {
        _value = value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < ApprovalStatus.values().length; i++) {
            // Identity comparison is enough because each enum constant exists as a single
            // instance.
            if (ApprovalStatus.values()[i] != NULL){
                values.add(ApprovalStatus.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<ApprovalStatus> getAllValues() {
        ArrayList<ApprovalStatus> values = new ArrayList<>();
        for (int i = 0; i < ApprovalStatus.values().length; i++) {
            if (ApprovalStatus.values()[i] != NULL){
                values.add(ApprovalStatus.values()[i]);
            }
        }
        return values;
    }


    public static String separateValues(List<ApprovalStatus> listValues, String separator) {
        // A null or empty list returns null rather than an empty string.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ApprovalStatus v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // For example, [APPROVED, PENDING] with "," gives "APPROVED,PENDING".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<ApprovalStatus> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ArrayList<ApprovalStatus> toReturn = new ArrayList<>();
        // The separator is a regular expression here, unlike in separateValues, where it is
        // appended literally.
        String[] values = value.split(separator);
        for (String s : values) {
            try {
                toReturn.add(ApprovalStatus.valueOf(s));
            } catch (Exception e) {
            }
        }
        // null, not an empty list, signals that no piece named a state.
        if (toReturn.size() == 0) {
            toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(ApprovalStatus value) {
        return value != null ? value.getValue() : null;
    }

    public static ApprovalStatus valueOfOrNull(String value) {
        ApprovalStatus toReturn = null;
        try {
            // valueOf throws on null or an unknown name, and the catch turns both into a null
            // result.
            toReturn = ApprovalStatus.valueOf(value);
        }catch(Exception e){}
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue() {
        return this._value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry only the ordinal, so reordering or inserting states changes how an
        // existing parcel decodes.
        dest.writeInt(this.ordinal());
    }

    public static Creator<ApprovalStatus> CREATOR = new Creator<ApprovalStatus>() {

        @Override
        public ApprovalStatus createFromParcel(Parcel source) {
            // An ordinal outside the range of values() throws ArrayIndexOutOfBoundsException.
            return ApprovalStatus.values()[source.readInt()];
        }

        @Override
        public ApprovalStatus[] newArray(int size) {
            return new ApprovalStatus[size];
        }

    };

}
