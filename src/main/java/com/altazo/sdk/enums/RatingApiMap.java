/*
 * Provides the rating field keys as a parcelable enum whose string values equal the constant
 * names, together with static helpers that list, join, split and convert them. Parcels carry the
 * ordinal alone: writeToParcel writes it and CREATOR indexes values() with it. The sixteen
 * constants must therefore keep the same order wherever a parcel is read. NULL counts as a
 * constant for parsing and parceling but not for the list helpers.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RatingApiMap implements IAltazoEnum, Parcelable {
	ACTIVE("ACTIVE"),
	CATEGORY_DISPLAY("CATEGORY_DISPLAY"),
	CATEGORY_ID("CATEGORY_ID"),
	CATEGORY_NAME("CATEGORY_NAME"),
	CATEGORY_SHORT_NAME("CATEGORY_SHORT_NAME"),
	CREATED("CREATED"),
	DELETED("DELETED"),
	ID("ID"),
	NULL("NULL"),
	OWNER_DISPLAY("OWNER_DISPLAY"),
	RATABLE_DISPLAY("RATABLE_DISPLAY"),
	RATABLE_ID("RATABLE_ID"),
	RATABLE_TYPE("RATABLE_TYPE"),
	SEARCH_TAGS("SEARCH_TAGS"),
	UPDATED("UPDATED"),
	VALUE("VALUE");

	public static Creator<RatingApiMap> CREATOR = new Creator<RatingApiMap>() {
		@Override
		public RatingApiMap createFromParcel(Parcel source) {
			// Any int outside 0..15 throws from the array index.
			return RatingApiMap.values()[source.readInt()];
		}

		@Override
		public RatingApiMap[] newArray(int size) {
			return new RatingApiMap[size];
		}
	};
	
	private final String value;
	private RatingApiMap(final String value) {
		this.value = value;
	}

	public String getValue(){
		return this.value;
	}
	
	@Override
	public String toString() {
		return this.getValue();
	}

	// GENERAL HELPER FUNCTIONS
	public static List<String> getAllStringValues(){
		ArrayList<String> values = new ArrayList<String>();
		for (int i = 0; i < values().length; i++){
			// Yields fifteen names, in declaration order, because NULL is excluded.
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}

		return values;
	}

	public static List<RatingApiMap> getAllValues(){
		ArrayList<RatingApiMap> values = new ArrayList<RatingApiMap>();
		for (int i = 0; i < values().length; i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		
		return values;
	}

	/**
	 * A null or empty list returns null. Entries must be non-null because each one is
	 * dereferenced.
	 */
	public static String separateValues(List<RatingApiMap> listValues, String separator){
		if (listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for (RatingApiMap v : listValues){
				sb.append(v.getValue()).append(separator);
			}
			// For example, [CATEGORY_ID, VALUE] with "," gives "CATEGORY_ID,VALUE".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}
		
		return null;
	}

	public static ArrayList<RatingApiMap> separateValuesToList(String value, String separator){
		if (!TextUtils.isEmpty(value)){
			ArrayList<RatingApiMap> toReturn = new ArrayList<RatingApiMap>();
			// String.split reads the separator as a regular expression. "CATEGORY_ID|VALUE" split
			// on "\\|" gives [CATEGORY_ID, VALUE], whereas an unescaped "|" splits between every
			// character, so no token matches and the result is null.
			for (String s : value.split(separator)){
				try{
					toReturn.add(RatingApiMap.valueOf(s));
				} catch (Exception ex){
				}
			}
			
			if (toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}
		
		return null;
	}	

	public static String toStringOrNull(RatingApiMap value){
		return value != null ? value.getValue() : null;
	}

	public static RatingApiMap valueOfOrNull(String value){
		RatingApiMap toReturn = null;
		try{
			// A null or unknown name throws from valueOf and leaves toReturn null.
			toReturn = RatingApiMap.valueOf(value);
		} catch (Exception ex){
		}

		return toReturn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ordinal());
	}
}
