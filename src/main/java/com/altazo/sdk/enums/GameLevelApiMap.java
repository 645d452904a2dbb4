/*
 * Defines a closed set of string keys whose stored value equals each constant's own name, plus a
 * NULL entry that the listing helpers leave out. Static helpers join a list of constants into one
 * delimited string and split such a string back into constants. A null-tolerant pair converts
 * single values either way. In an Android Parcel a constant travels as its ordinal int, so writer
 * and reader must agree on the declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum GameLevelApiMap implements IAltazoEnum, Parcelable {

    APP_NAME("APP_NAME"),
    APP_SCORING_TYPE("APP_SCORING_TYPE"),
    GAME_DESCRIPTION("GAME_DESCRIPTION"),
    GAME_DISLIKES("GAME_DISLIKES"),
    GAME_LIKES("GAME_LIKES"),
    GAME_OWNER_DISPLAY("GAME_OWNER_DISPLAY"),
    GAME_TITLE("GAME_TITLE"),
    LEVEL_ACTIVE("LEVEL_ACTIVE"),
    LEVEL_COMPLETES("LEVEL_COMPLETES"),
    LEVEL_CREATED("LEVEL_CREATED"),
    LEVEL_DESCRIPTION("LEVEL_DESCRIPTION"),
    LEVEL_DISLIKES("LEVEL_DISLIKES"),
    LEVEL_DOWNLOADS("LEVEL_DOWNLOADS"),
    LEVEL_LIKES("LEVEL_LIKES"),
    LEVEL_MISSION_TYPE("LEVEL_MISSION_TYPE"),
    LEVEL_NAME("LEVEL_NAME"),
    LEVEL_NOTES("LEVEL_NOTES"),
    LEVEL_PLAYS("LEVEL_PLAYS"),
    LEVEL_QUITS("LEVEL_QUITS"),
    LEVEL_UPDATED("LEVEL_UPDATED"),
    LEVEL_VERSION("LEVEL_VERSION"),
    /**
     * NULL is an ordinary constant, not Java null: valueOf("NULL") returns it, so the parsing
     * helpers can yield it even though the two listing helpers skip it.
     */
    NULL("NULL");

    /**
     * Equals name() for every constant; the parsing helpers look names up through valueOf, so a
     * value that differed from its name would not parse back from what separateValues writes.
     */
    private final String value;

    private GameLevelApiMap(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    public static List<String> getAllStringValues() {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < GameLevelApiMap.values().length; i++) {
            if (GameLevelApiMap.values()[i] != GameLevelApiMap.NULL) {
                values.add(GameLevelApiMap.values()[i].getValue());
            }
        }
        return values;
    }

    public static List<GameLevelApiMap> getAllValues() {
        ArrayList<GameLevelApiMap> values = new ArrayList<GameLevelApiMap>();
        for (int i = 0; i < GameLevelApiMap.values().length; i++) {
            if (GameLevelApiMap.values()[i] != GameLevelApiMap.NULL) {
                values.add(GameLevelApiMap.values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<GameLevelApiMap> listValues, String separator) {
        // A null or empty list gives null rather than an empty string; order and duplicates in the
        // list are kept.
        if (listValues == null || listValues.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (GameLevelApiMap v : listValues) {
            sb.append(v.getValue()).append(separator);
        }
        // For example, [LEVEL_NAME, LEVEL_PLAYS] with "," gives "LEVEL_NAME,LEVEL_PLAYS".
        return sb.delete(sb.length() - separator.length(), sb.length()).toString();
    }

    public static ArrayList<GameLevelApiMap> separateValuesToList(String value, String separator) {
        // Null or empty input returns null. The separator is a regular expression, so "." or "|"
        // must be escaped. Unknown tokens make valueOf throw and are skipped:
        // "LEVEL_NAME,BAD,LEVEL_PLAYS" with "," gives [LEVEL_NAME, LEVEL_PLAYS]. If nothing
        // matches, the result is null, not an empty list.
        if (!TextUtils.isEmpty(value)) {
            ArrayList<GameLevelApiMap> toReturn = new ArrayList<GameLevelApiMap>();

            for (String s : value.split(separator)) {
                try {
                    toReturn.add(GameLevelApiMap.valueOf(s));
                } catch(Exception ex) {}
            }

            if (toReturn.size() == 0) {
                toReturn = null;
            }

            return toReturn;
        }

        return null;
    }

    public static String toStringOrNull(GameLevelApiMap value) {
        return (value != null ? value.getValue() : null);
    }

    public static GameLevelApiMap valueOfOrNull(String value) {
        GameLevelApiMap gameLevelApiMap = null;

        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null, and both are swallowed. Matching is case-sensitive, so "level_name" and null each
        // give null.
        try {
            gameLevelApiMap = GameLevelApiMap.valueOf(value);
        }
        catch (Exception error) {}

        return gameLevelApiMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written: APP_NAME goes out as 0 and NULL as 21, so inserting or
        // reordering constants changes what an already written number means.
        dest.writeInt(this.ordinal());
    }

    @Override
    public String toString() {
        return getValue();
    }

    public static Creator<GameLevelApiMap> CREATOR = new Creator<GameLevelApiMap>() {
        @Override
        public GameLevelApiMap createFromParcel(Parcel source) {
            // Indexes values() with the int from writeToParcel; a number outside 0 to 21 throws
            // ArrayIndexOutOfBoundsException.
            return GameLevelApiMap.values()[source.readInt()];
        }

        @Override
        public GameLevelApiMap[] newArray(int size) {
            return new GameLevelApiMap[size];
        }
    };

}
