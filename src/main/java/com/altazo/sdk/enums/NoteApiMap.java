/*
 * Holds thirteen constants, each carrying a string equal to its own name, with static helpers that
 * map constants to strings, join lists into one string and parse such strings back. Parsing goes
 * through valueOf and swallows its exceptions, so unknown text becomes null or is skipped. A
 * Parcel carries only the ordinal, so writer and reader need the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum NoteApiMap implements IAltazoEnum, Parcelable {

    ACTIVE("ACTIVE"),
    CREATED("CREATED"),
    DELETED("DELETED"),
    DISLIKES("DISLIKES"),
    ID("ID"),
    LIKES("LIKES"),
    NOTABLE_TYPE("NOTABLE_TYPE"),
    NOTE_COUNT("NOTE_COUNT"),
    NOTE_TAG("NOTE_TAG"),
    NULL("NULL"),
    OWNER_DISPLAY("OWNER_DISPLAY"),
    SEARCH_TAGS("SEARCH_TAGS"),
    UPDATED("UPDATED");

    private final String value;

    NoteApiMap(String value) {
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
     * Leaves out NULL, so twelve strings come back in declaration order, "ACTIVE" first and
     * "UPDATED" last.
     */
    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < NoteApiMap.values().length; i++) {
            if(NoteApiMap.values()[i] != NULL) {
                values.add(NoteApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<NoteApiMap> getAllValues() {
        ArrayList<NoteApiMap> values = new ArrayList<>();
        for (int i = 0; i < NoteApiMap.values().length; i++) {
            if(NoteApiMap.values()[i] != NULL) {
                values.add(NoteApiMap.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<NoteApiMap> listValues, String separator) {
        if(listValues == null || listValues.size() == 0) return null;
        StringBuilder sb = new StringBuilder();
        for(NoteApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Drops the last separator. For example, [ID, LIKES]
        // with "," gives "ID,LIKES".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<NoteApiMap> separateValuesToList(String value, String separator) {
        ArrayList<NoteApiMap> toReturn = null;
        if(!TextUtils.isEmpty(value)) {
            toReturn = new ArrayList<>();
            // The separator is a regular expression; "ID, LIKES" split on "," gives " LIKES",
            // which fails valueOf and is skipped, so only ID is kept.
            String[] sVals = value.split(separator);
            for(String s : sVals) {
                try {
                    toReturn.add(NoteApiMap.valueOf(s));
                } catch (Exception e) {}
            }

            if(toReturn.size() == 0) toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(NoteApiMap value) {
        return value != null ? value.getValue() : null;
    }

    /**
     * Both the IllegalArgumentException for an unknown name and the NullPointerException for null
     * are caught, so "likes" or null gives null.
     */
    public static NoteApiMap valueOfOrNull(String value) {
        NoteApiMap toReturn = null;
        try {
            toReturn = NoteApiMap.valueOf(value);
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
        // Only the ordinal goes into the Parcel; NULL is written as 9, and reordering constants
        // changes what each int means.
        parcel.writeInt(this.ordinal());
    }

    public static Parcelable.Creator<NoteApiMap> CREATOR = new Parcelable.Creator<NoteApiMap>() {
        @Override
        public NoteApiMap createFromParcel(Parcel parcel) {
            // An int outside 0 to 12 throws ArrayIndexOutOfBoundsException here.
            return NoteApiMap.values()[parcel.readInt()];
        }
        @Override
        public NoteApiMap[] newArray(int i) {
            return new NoteApiMap[i];
        }
    };
}
