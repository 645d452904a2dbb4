/*
 * Defines eight constants whose string value equals their name, with helpers that convert them to
 * and from strings, delimited lists and parcels. The list helpers omit NULL, and parsing turns
 * unmatched text into null rather than an exception. A parcel holds just the ordinal, which
 * depends on declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum FavoriteApiMap implements IAltazoEnum , Parcelable {
    ACTIVE("ACTIVE"),
    CREATED("CREATED"),
    DELETED("DELETED"),
    DISPLAY("DISPLAY"),
    ID("ID"),
    NULL("NULL"),
    SEARCH_TAGS("SEARCH_TAGS"),
    UPDATED("UPDATED");

	private final String value;

    FavoriteApiMap(String v) {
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
	 * Returns seven strings from "ACTIVE" to "UPDATED"; NULL, at ordinal 5, is the one left out.
	 */
	public static List<String> getAllStringValues() {
		List<String> values = new ArrayList<String>();
		for(int i = 0 ; i < FavoriteApiMap.values().length ; i++) {
			if(FavoriteApiMap.values()[i] != FavoriteApiMap.NULL) {
				values.add(FavoriteApiMap.values()[i].getValue());
			}
		}
		return values;
	}
	
	public static List<FavoriteApiMap> getAllValues() {
		List<FavoriteApiMap> values = new ArrayList<FavoriteApiMap>();
		for(int i = 0 ; i < FavoriteApiMap.values().length ; i++) {
			if(FavoriteApiMap.values()[i] != FavoriteApiMap.NULL) {
				values.add(FavoriteApiMap.values()[i]);
			}
		}
		return values;
	}
	
	/**
	 * Example: [ID, DISPLAY] with "," gives "ID,DISPLAY". An empty separator deletes nothing,
	 * giving "IDDISPLAY". A null or empty list gives null.
	 */
	public static String separateValues(List<FavoriteApiMap> listValues, String separator) {
		if(listValues != null && listValues.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for(FavoriteApiMap v : listValues) {
				sb.append(v.getValue()).append(separator);
			}
			// The trailing separator is cut.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();	
		}
		return null;
	}
	
	/**
	 * Tokens are split with the separator as a regular expression, then matched by exact constant
	 * name. Example: "ID|UPDATED" with the Java literal "\\|" gives [ID, UPDATED]. A bare "|"
	 * splits between characters, matches nothing and gives null.
	 */
	public static ArrayList<FavoriteApiMap> separateValuesToList(String value, String separator) {
		if(!TextUtils.isEmpty(value)) {
			String[] values = value.split(separator);
			ArrayList<FavoriteApiMap> toReturn = new ArrayList<FavoriteApiMap>();
			for(String s : values) {
				try {
					toReturn.add(FavoriteApiMap.valueOf(s));
				} catch(Exception e) {}
			}
			if(toReturn.size() == 0) {
				toReturn = null;
			}
			return toReturn;
		}
		return null;
	}
	
    public static String toStringOrNull(FavoriteApiMap value) {
	    return value != null ? value.getValue() : null;
    }

    /**
     * Null or unknown text makes valueOf throw, and the catch leaves type at null.
     */
    public static FavoriteApiMap valueOfOrNull(String value) {
	    FavoriteApiMap type = null;
	    try {
	       type = valueOf(value);
	    } catch(Exception e){}
    	return type;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // ACTIVE is written as 0 and UPDATED as 7.
        dest.writeInt(this.ordinal());
    }
    
    public static Parcelable.Creator<FavoriteApiMap> CREATOR = new Parcelable.Creator<FavoriteApiMap>() {
        
        @Override
        public FavoriteApiMap[] newArray(int size) {
            return new FavoriteApiMap[size];
        }
        
        @Override
        public FavoriteApiMap createFromParcel(Parcel source) {
            // Values outside 0 to 7 throw ArrayIndexOutOfBoundsException.
            return FavoriteApiMap.values()[source.readInt()];
        }
    };
}
