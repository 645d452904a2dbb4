/*
 * Defines six constants and converts them to and from strings, delimited lists and parcels.
 * Ordinals follow the alphabetical declaration, from ANY at 0 to NULL at 5, and they are the only
 * data a parcel holds. The parsing helpers return null on failure rather than throwing.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Every value equals its name. NULL is a member that the list helpers leave out.
 */
public enum GameExperienceLevel implements IAltazoEnum , Parcelable {
    ANY("ANY"), 
    BEGINNER("BEGINNER"),
    EXPERT("EXPERT"), 
    INTERMEDIATE("INTERMEDIATE"), 
    NEW("NEW"), 
    NULL("NULL");
    
	/**
	 * Returned by getValue and toString. valueOf parses by constant name, so keeping this equal to
	 * the name lets separateValues output parse back.
	 */
	private final String value;
	
	GameExperienceLevel(String v) {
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
	 * Returns five strings in declaration order, "ANY" through "NEW".
	 */
	public static List<String> getAllStringValues() {
		List<String> values = new ArrayList<String>();
		for(int i = 0 ; i < GameExperienceLevel.values().length ; i++) {
			if(GameExperienceLevel.values()[i] != GameExperienceLevel.NULL) {
				values.add(GameExperienceLevel.values()[i].getValue());
			}
		}
		return values;
	}
	
	/**
	 * Builds a new list of the five non-NULL constants on each call, so a caller can change it
	 * without touching other callers' lists.
	 */
	public static List<GameExperienceLevel> getAllValues() {
		List<GameExperienceLevel> values = new ArrayList<GameExperienceLevel>();
		for(int i = 0 ; i < GameExperienceLevel.values().length ; i++) {
			if(GameExperienceLevel.values()[i] != GameExperienceLevel.NULL) {
				values.add(GameExperienceLevel.values()[i]);
			}
		}
		return values;
	}
	
	/**
	 * Example: [NEW, BEGINNER] with "," gives "NEW,BEGINNER". A null or empty list returns null,
	 * and a null element throws.
	 */
	public static String separateValues(List<GameExperienceLevel> listValues, String separator) {
		if(listValues != null && listValues.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for(GameExperienceLevel v : listValues) {
				sb.append(v.getValue()).append(separator);
			}
			// Only the trailing separator is trimmed.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();	
		}
		return null;
	}
	
	/**
	 * The separator is a regular expression for String.split. Example: "NEW,EXPERT" with "," gives
	 * [NEW, EXPERT], and "NULL" parses to the NULL constant, unlike the list helpers. Null input,
	 * empty input and text with no matching token all give null.
	 */
	public static ArrayList<GameExperienceLevel> separateValuesToList(String value, String separator) {
		if(!TextUtils.isEmpty(value)) {
			String[] values = value.split(separator);
			ArrayList<GameExperienceLevel> toReturn = new ArrayList<GameExperienceLevel>();
			for(String s : values) {
				try {
					// Matches constant names; unknown text is dropped.
					toReturn.add(GameExperienceLevel.valueOf(s));
				} catch(Exception e) {}
			}
			if(toReturn.size() == 0) {
				toReturn = null;
			}
			return toReturn;
		}
		return null;
	}
	
    /**
     * Null-safe form of getValue: null gives null, and EXPERT gives "EXPERT".
     */
    public static String toStringOrNull(GameExperienceLevel value) {
	    return value != null ? value.getValue() : null;
    }

    /**
     * "BEGINNER" maps to BEGINNER, while null or unknown text returns null.
     */
    public static GameExperienceLevel valueOfOrNull(String value) {
	    GameExperienceLevel type = null;
	    try {
	       type = valueOf(value);
	    } catch(Exception e){}
    	return type;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // NEW is written as 4 and NULL as 5; reordering constants changes these numbers.
        dest.writeInt(this.ordinal());
    }
    
    public static Parcelable.Creator<GameExperienceLevel> CREATOR = new Parcelable.Creator<GameExperienceLevel>() {
        
        @Override
        public GameExperienceLevel[] newArray(int size) {
            return new GameExperienceLevel[size];
        }
        
        @Override
        public GameExperienceLevel createFromParcel(Parcel source) {
            // An int outside 0 to 5 throws ArrayIndexOutOfBoundsException.
            return GameExperienceLevel.values()[source.readInt()];
        }
    };
}
