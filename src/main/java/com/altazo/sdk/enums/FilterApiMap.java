/*
 * Defines nine constants on one line, each with a string value equal to its name, plus helpers for
 * strings, delimited lists and parcels. The list helpers drop NULL, and parsing returns null on
 * failure. Parcels store the ordinal, so the order on that line fixes the parceled numbers.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum FilterApiMap implements IAltazoEnum , Parcelable {
    ACTIVE("ACTIVE"), CREATED("CREATED"), DELETED("DELETED"), DISPLAY("DISPLAY"), ID("ID"), NAME("NAME"), NULL("NULL"), SEARCH_TAGS("SEARCH_TAGS"), UPDATED("UPDATED");
    

	private final String value;

    FilterApiMap(String v) {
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
	 * Returns eight strings in declaration order, "ACTIVE" through "UPDATED", without NULL.
	 */
	public static List<String> getAllStringValues() {
		List<String> values = new ArrayList<String>();
		for(int i = 0 ; i < FilterApiMap.values().length ; i++) {
			if(FilterApiMap.values()[i] != FilterApiMap.NULL) {
				values.add(FilterApiMap.values()[i].getValue());
			}
		}
		return values;
	}
	
	public static List<FilterApiMap> getAllValues() {
		List<FilterApiMap> values = new ArrayList<FilterApiMap>();
		for(int i = 0 ; i < FilterApiMap.values().length ; i++) {
			if(FilterApiMap.values()[i] != FilterApiMap.NULL) {
				values.add(FilterApiMap.values()[i]);
			}
		}
		return values;
	}
	
	/**
	 * Example: [NAME, ID] with "," gives "NAME,ID". A null or empty list gives null, and a null
	 * element throws.
	 */
	public static String separateValues(List<FilterApiMap> listValues, String separator) {
		if(listValues != null && listValues.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for(FilterApiMap v : listValues) {
				sb.append(v.getValue()).append(separator);
			}
			// Only the trailing separator is removed.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();	
		}
		return null;
	}
	
	/**
	 * Splits with the separator as a regular expression and keeps only tokens that exactly match a
	 * constant name. Example: "NAME,,ID" with "," gives [NAME, ID], because the empty token fails
	 * valueOf and is skipped.
	 */
	public static ArrayList<FilterApiMap> separateValuesToList(String value, String separator) {
		if(!TextUtils.isEmpty(value)) {
			String[] values = value.split(separator);
			ArrayList<FilterApiMap> toReturn = new ArrayList<FilterApiMap>();
			for(String s : values) {
				try {
					toReturn.add(FilterApiMap.valueOf(s));
				} catch(Exception e) {}
			}
			if(toReturn.size() == 0) {
				toReturn = null;
			}
			return toReturn;
		}
		return null;
	}
	
    public static String toStringOrNull(FilterApiMap value) {
	    return value != null ? value.getValue() : null;
    }

    /**
     * Null input, unknown text and lower case such as "name" all give null.
     */
    public static FilterApiMap valueOfOrNull(String value) {
	    FilterApiMap type = null;
	    try {
	       type = valueOf(value);
	    } catch(Exception e){}
    	return type;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // NAME is written as 5 and NULL as 6.
        dest.writeInt(this.ordinal());
    }
    
    public static Parcelable.Creator<FilterApiMap> CREATOR = new Parcelable.Creator<FilterApiMap>() {
        
        @Override
        public FilterApiMap[] newArray(int size) {
            return new FilterApiMap[size];
        }
        
        @Override
        public FilterApiMap createFromParcel(Parcel source) {
            // An int outside 0 to 8 throws ArrayIndexOutOfBoundsException.
            return FilterApiMap.values()[source.readInt()];
        }
    };
}
