/*
 * Defines six constants whose string value equals their name, and converts them to and from
 * strings, delimited lists and parcels. NULL sits at ordinal 2; the list helpers leave it out, but
 * the parsers accept it. Parcels carry only the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum FavoritableType implements IAltazoEnum , Parcelable {
    ALBUM("ALBUM"),
    CATEGORY("CATEGORY"),
    NULL("NULL"),
    OFFER("OFFER"),
    OFFER_LOCATION("OFFER_LOCATION"),
    RETAILER_LOCATION("RETAILER_LOCATION");

	private final String value;

    FavoritableType(String v) {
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
	 * Returns five strings in declaration order: "ALBUM", "CATEGORY", "OFFER", "OFFER_LOCATION"
	 * and "RETAILER_LOCATION".
	 */
	public static List<String> getAllStringValues() {
		List<String> values = new ArrayList<String>();
		for(int i = 0 ; i < FavoritableType.values().length ; i++) {
			if(FavoritableType.values()[i] != FavoritableType.NULL) {
				values.add(FavoritableType.values()[i].getValue());
			}
		}
		return values;
	}
	
	public static List<FavoritableType> getAllValues() {
		List<FavoritableType> values = new ArrayList<FavoritableType>();
		for(int i = 0 ; i < FavoritableType.values().length ; i++) {
			if(FavoritableType.values()[i] != FavoritableType.NULL) {
				values.add(FavoritableType.values()[i]);
			}
		}
		return values;
	}
	
	/**
	 * Example: [OFFER, ALBUM] with ";" gives "OFFER;ALBUM". A null or empty list gives null, and a
	 * null element throws.
	 */
	public static String separateValues(List<FavoritableType> listValues, String separator) {
		if(listValues != null && listValues.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for(FavoritableType v : listValues) {
				sb.append(v.getValue()).append(separator);
			}
			// The trailing separator is trimmed.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();	
		}
		return null;
	}
	
	/**
	 * The separator is a regular expression for String.split. Example: "ALBUM,offer,CATEGORY" with
	 * "," gives [ALBUM, CATEGORY], because matching is by exact, case-sensitive name. If nothing
	 * matches, the result is null.
	 */
	public static ArrayList<FavoritableType> separateValuesToList(String value, String separator) {
		if(!TextUtils.isEmpty(value)) {
			String[] values = value.split(separator);
			ArrayList<FavoritableType> toReturn = new ArrayList<FavoritableType>();
			for(String s : values) {
				try {
					toReturn.add(FavoritableType.valueOf(s));
				} catch(Exception e) {}
			}
			if(toReturn.size() == 0) {
				toReturn = null;
			}
			return toReturn;
		}
		return null;
	}
	
    public static String toStringOrNull(FavoritableType value) {
	    return value != null ? value.getValue() : null;
    }

    /**
     * Returns null for null input as well as for unknown text, since both make valueOf throw.
     */
    public static FavoritableType valueOfOrNull(String value) {
	    FavoritableType type = null;
	    try {
	       type = valueOf(value);
	    } catch(Exception e){}
    	return type;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for ALBUM up to 5 for RETAILER_LOCATION; the number follows declaration order.
        dest.writeInt(this.ordinal());
    }
    
    public static Parcelable.Creator<FavoritableType> CREATOR = new Parcelable.Creator<FavoritableType>() {
        
        @Override
        public FavoritableType[] newArray(int size) {
            return new FavoritableType[size];
        }
        
        @Override
        public FavoritableType createFromParcel(Parcel source) {
            // An int outside 0 to 5 throws ArrayIndexOutOfBoundsException.
            return FavoritableType.values()[source.readInt()];
        }
    };
}
