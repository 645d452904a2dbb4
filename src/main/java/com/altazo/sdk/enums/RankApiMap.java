/*
 * Lists the rank field keys as a parcelable enum whose string value equals each constant's name,
 * with static helpers to list, join, parse and null-safely convert them. A parcel holds just the
 * ordinal written by writeToParcel, which CREATOR reads back as an index into values(). Inserting
 * or reordering constants therefore changes what a stored number means. The list helpers drop
 * NULL; the parsers accept it.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RankApiMap implements IAltazoEnum, Parcelable {
	APPLICATION_ID("APPLICATION_ID"),
	DAILY("DAILY"),
	NULL("NULL"),
	OWNER_DISPLAY("OWNER_DISPLAY"),
	OWNER_ID("OWNER_ID"),
	RANK_TYPE("RANK_TYPE"),
	TOP("TOP"),
	TOTAL("TOTAL"),
	WEEKLY("WEEKLY");

	public static Creator<RankApiMap> CREATOR = new Creator<RankApiMap>() {
		@Override
		public RankApiMap createFromParcel(Parcel source) {
			// Valid inputs are 0..8; any other int throws from the array index.
			return RankApiMap.values()[source.readInt()];
		}

		@Override
		public RankApiMap[] newArray(int size) {
			return new RankApiMap[size];
		}
	};
	
	private final String value;
	private RankApiMap(final String value) {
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
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}

		return values;
	}

	public static List<RankApiMap> getAllValues(){
		ArrayList<RankApiMap> values = new ArrayList<RankApiMap>();
		for (int i = 0; i < values().length; i++){
			// Skips NULL, so eight of the nine constants come back, in declaration order.
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		
		return values;
	}

	/**
	 * Returns null, not "", for a null or empty list. [TOP, DAILY] with ";" gives "TOP;DAILY" once
	 * the last separator is cut off.
	 */
	public static String separateValues(List<RankApiMap> listValues, String separator){
		if (listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for (RankApiMap v : listValues){
				sb.append(v.getValue()).append(separator);
			}
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}
		
		return null;
	}

	public static ArrayList<RankApiMap> separateValuesToList(String value, String separator){
		if (!TextUtils.isEmpty(value)){
			ArrayList<RankApiMap> toReturn = new ArrayList<RankApiMap>();
			for (String s : value.split(separator)){
				try{
					toReturn.add(RankApiMap.valueOf(s));
				} catch (Exception ex){
				}
			}
			
			// Reached when every token failed to parse, so callers get null both for empty input
			// and for input where every token is unknown.
			if (toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}
		
		return null;
	}	

	public static String toStringOrNull(RankApiMap value){
		return value != null ? value.getValue() : null;
	}

	public static RankApiMap valueOfOrNull(String value){
		RankApiMap toReturn = null;
		try{
			toReturn = RankApiMap.valueOf(value);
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
