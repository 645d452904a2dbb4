/*
 * Enumerates album-contest field keys whose string form equals the constant name, with NULL as a
 * placeholder kept out of the full lists. The static helpers join keys into a separator-delimited
 * string and parse such a string back, skipping unknown pieces. They also convert single keys to
 * and from strings, returning null where valueOf or the input would fail. Parceling writes only
 * the ordinal and reads it back through values(), so both sides rely on this exact constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum AlbumContestApiMap implements IAltazoEnum, Parcelable{

    CREATED("CREATED"),
    DESCRIPTION("DESCRIPTION"),
    DISLIKES("DISLIKES"),
    DISTANCE("DISTANCE"),
    END_DATE("END_DATE"),
    LIKES("LIKES"),
    /**
     * NULL is declared among the real keys. Its position fixes the ordinals of TITLE, UPDATED and
     * the others after it, and those ordinals are what parcels carry.
     */
    NULL("NULL"),
    OWNER_DISPLAY("OWNER_DISPLAY"),
    START_DATE("START_DATE"),
    TITLE("TITLE"),
    UPDATED("UPDATED"),
    ;

    private final String value;

    AlbumContestApiMap(String value) {
        this.value = value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < AlbumContestApiMap.values().length; i++) {
            // Excludes NULL; the remaining keys come back in declaration order.
            if (!AlbumContestApiMap.values()[i].equals(NULL) ){
                values.add(AlbumContestApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<AlbumContestApiMap> getAllValues() {
        ArrayList<AlbumContestApiMap> values = new ArrayList<>();
        for (int i = 0; i < AlbumContestApiMap.values().length; i++) {
            if (!AlbumContestApiMap.values()[i].equals(NULL) ){
                values.add(AlbumContestApiMap.values()[i]);
            }
        }
        return values;
    }


    public static String separateValues(List<AlbumContestApiMap> listValues, String separator) {
        // Returns null for a null or empty list instead of an empty string; a null element throws
        // NullPointerException when getValue is called on it.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (AlbumContestApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // Removes the trailing separator. For example, [LIKES, TITLE] with ";" gives "LIKES;TITLE".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<AlbumContestApiMap> separateValuesToList(String value, String separator) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ArrayList<AlbumContestApiMap> toReturn = new ArrayList<>();
        // split takes the separator as a regex, so metacharacters need escaping, and a trailing
        // separator yields no extra empty piece.
        String[] values = value.split(separator);
        for (String s : values) {
            try {
                // Matching is case-sensitive, so "likes" is skipped while "LIKES" becomes LIKES.
                toReturn.add(AlbumContestApiMap.valueOf(s));
            } catch (Exception e) {
            }
        }
        if (toReturn.size() == 0) {
            // An input where every piece was unknown returns null rather than an empty list.
            toReturn = null;
        }
        return toReturn;
    }

    public static String toStringOrNull(AlbumContestApiMap value) {
        return value != null ? value.getValue() : null;
    }

    public static AlbumContestApiMap valueOfOrNull(String value) {
        AlbumContestApiMap toReturn = null;
        try {
            // A null or unrecognised name throws inside valueOf, and the empty catch leaves the
            // result null.
            toReturn = AlbumContestApiMap.valueOf(value);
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
        // Writes the position in the declaration, not the text, so renaming a key keeps parcels
        // compatible but reordering does not.
        dest.writeInt(this.ordinal());
    }

    public static Creator<AlbumContestApiMap> CREATOR = new Creator<AlbumContestApiMap>() {
        @Override
        public AlbumContestApiMap createFromParcel(Parcel source) {
            // A read ordinal outside 0 to values().length - 1 throws
            // ArrayIndexOutOfBoundsException.
            return AlbumContestApiMap.values()[source.readInt()];
        }

        @Override
        public AlbumContestApiMap[] newArray(int size) {
            return new AlbumContestApiMap[size];
        }
    };
}
