/*
 * Enumerates album field keys, each carrying a string equal to its constant name, plus a NULL
 * placeholder that the listing helpers leave out. The static helpers convert between a list of
 * keys and one separator-joined string, and between single keys and strings. On null, empty or
 * unknown input they return null instead of throwing. Keys cross Android Parcels as their ordinal,
 * so sender and receiver depend on the same declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AlbumApiMap implements IAltazoEnum, Parcelable{

    ALBUM_CREATED("ALBUM_CREATED"),
    ALBUM_DESCRIPTION("ALBUM_DESCRIPTION"),
    ALBUM_DISLIKES("ALBUM_DISLIKES"),
    ALBUM_DISTANCE("ALBUM_DISTANCE"),
    ALBUM_END_DATE("ALBUM_END_DATE"),
    ALBUM_LIKES("ALBUM_LIKES"),
    ALBUM_NOTES("ALBUM_NOTES"),
    TRENDING("TRENDING"),
    ALBUM_START_DATE("ALBUM_START_DATE"),
    ALBUM_TITLE("ALBUM_TITLE"),
    ALBUM_UPDATED("ALBUM_UPDATED"),
    /**
     * NULL sits between other constants. Adding a key above it shifts its ordinal and every later
     * one, which changes how existing parcels decode.
     */
    NULL("NULL"),
    OWNER_DISPLAY("OWNER_DISPLAY"),
    ;

    /**
     * The text is the same as the constant name, so separateValues output can be parsed back with
     * valueOf in separateValuesToList, as long as the separator is escaped for regex use there.
     */
    private final String value;

    AlbumApiMap(String value) {
        this.value = value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < AlbumApiMap.values().length; i++) {
            if (!AlbumApiMap.values()[i].equals(NULL) ){
                values.add(AlbumApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<AlbumApiMap> getAllValues() {
        ArrayList<AlbumApiMap> values = new ArrayList<>();
        for (int i = 0; i < AlbumApiMap.values().length; i++) {
            if (!AlbumApiMap.values()[i].equals(NULL) ){
                values.add(AlbumApiMap.values()[i]);
            }
        }
        return values;
    }


    public static String separateValues(List<AlbumApiMap> listValues, String separator) {
        // A null or empty list gives null. A null entry in the list throws NullPointerException at
        // getValue.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (AlbumApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // For example, [ALBUM_LIKES, TRENDING] with "," gives "ALBUM_LIKES,TRENDING".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<AlbumApiMap> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ArrayList<AlbumApiMap> toReturn = new ArrayList<>();
        // The separator is a regular expression here. split discards trailing empty pieces, and
        // the catch below skips any other piece that names no constant.
        String[] values = value.split(separator);
        for (String s : values) {
            try {
                toReturn.add(AlbumApiMap.valueOf(s));
            } catch (Exception e) {
            }
        }
        // null, not an empty list, signals that nothing matched.
        if (toReturn.size() == 0) {
            toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(AlbumApiMap value) {
        return value != null ? value.getValue() : null;
    }

    public static AlbumApiMap valueOfOrNull(String value) {
        AlbumApiMap toReturn = null;
        try {
            // Both a null string and an unknown name make valueOf throw, and the catch turns
            // either into a null result.
            toReturn = AlbumApiMap.valueOf(value);
        }catch(Exception e){}
        return toReturn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static Creator<AlbumApiMap> CREATOR = new Creator<AlbumApiMap>() {
        @Override
        public AlbumApiMap createFromParcel(Parcel source) {
            // Indexes values() by the ordinal read from the parcel; an ordinal outside the range
            // throws ArrayIndexOutOfBoundsException.
            return AlbumApiMap.values()[source.readInt()];
        }

        @Override
        public AlbumApiMap[] newArray(int size) {
            return new AlbumApiMap[size];
        }
    };
}
