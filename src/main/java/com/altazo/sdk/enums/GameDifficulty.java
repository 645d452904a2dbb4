/*
 * Defines six constants, each with a string value equal to its name, and converts them to and from
 * strings, delimited lists and parcels. Constants are declared alphabetically, so ordinals and
 * compareTo follow that order rather than EASY to HARD: EASY is 0, HARD 1, MEDIUM 2. The list
 * helpers skip NULL, parsing yields null on failure, and parcels hold the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum GameDifficulty implements IAltazoEnum , Parcelable {
    EASY("EASY"),
    HARD("HARD"),
    MEDIUM("MEDIUM"),
    NULL("NULL"),
    VERY_EASY("VERY_EASY"),
    VERY_HARD("VERY_HARD");

	private final String value;

    GameDifficulty(String v) {
        this.value = v;
    }

    
    @Override
    public int describeContents() {
    	return 0;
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
	 * Returns "EASY", "HARD", "MEDIUM", "VERY_EASY" and "VERY_HARD", in that order.
	 */
	public static List<String> getAllStringValues() {
		List<String> values = new ArrayList<String>();
		for(int i = 0 ; i < GameDifficulty.values().length ; i++) {
			if(GameDifficulty.values()[i] != GameDifficulty.NULL) {
				values.add(GameDifficulty.values()[i].getValue());
			}
		}
		return values;
	}
	
	public static List<GameDifficulty> getAllValues() {
		List<GameDifficulty> values = new ArrayList<GameDifficulty>();
		for(int i = 0 ; i < GameDifficulty.values().length ; i++) {
			if(GameDifficulty.values()[i] != GameDifficulty.NULL) {
				values.add(GameDifficulty.values()[i]);
			}
		}
		return values;
	}
	
	/**
	 * Example: [EASY, HARD] with "," gives "EASY,HARD". A null or empty list gives null.
	 */
	public static String separateValues(List<GameDifficulty> listValues, String separator) {
		if(listValues != null && listValues.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for(GameDifficulty v : listValues) {
				sb.append(v.getValue()).append(separator);
			}
			// The trailing separator is trimmed.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();	
		}
		return null;
	}
	
	/**
	 * The separator is a regular expression for String.split, and trailing empty tokens are
	 * discarded. Example: "MEDIUM,VERY_HARD," with "," gives [MEDIUM, VERY_HARD], while "Medium"
	 * alone gives null.
	 */
	public static ArrayList<GameDifficulty> separateValuesToList(String value, String separator) {
		if(!TextUtils.isEmpty(value)) {
			String[] values = value.split(separator);
			ArrayList<GameDifficulty> toReturn = new ArrayList<GameDifficulty>();
			for(String s : values) {
				try {
					toReturn.add(GameDifficulty.valueOf(s));
				} catch(Exception e) {}
			}
			if(toReturn.size() == 0) {
				toReturn = null;
			}
			return toReturn;
		}
		return null;
	}
	
    public static String toStringOrNull(GameDifficulty value) {
	    return value != null ? value.getValue() : null;
    }

    /**
     * Null and unmatched names both come back as null through the empty catch.
     */
    public static GameDifficulty valueOfOrNull(String value) {
	    GameDifficulty type = null;
	    try {
	       type = valueOf(value);
	    } catch(Exception e){}
    	return type;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, from 0 for EASY to 5 for VERY_HARD; NULL is 3.
        dest.writeInt(this.ordinal());
    }
    
    public static Parcelable.Creator<GameDifficulty> CREATOR = new Parcelable.Creator<GameDifficulty>() {
        
        @Override
        public GameDifficulty[] newArray(int size) {
            return new GameDifficulty[size];
        }
        
        @Override
        public GameDifficulty createFromParcel(Parcel source) {
            // An int outside 0 to 5 throws ArrayIndexOutOfBoundsException.
            return GameDifficulty.values()[source.readInt()];
        }
    };
}
