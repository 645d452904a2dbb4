/*
 * Lists the rating index field keys as a parcelable enum in which each string value is the
 * constant's own name, with static helpers to enumerate, join, parse and null-safely convert them.
 * Parceling relies on ordinals: writeToParcel writes one int, and CREATOR uses it as an index into
 * values(). A parcel read with a different constant order therefore yields a different constant.
 * Helpers that list constants leave NULL out; the parsers do not.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RatingIndexApiMap implements IAltazoEnum, Parcelable {
	ACTIVE("ACTIVE"),
	AVERAGE("AVERAGE"),
	CATEGORY_DISPLAY("CATEGORY_DISPLAY"),
	CATEGORY_ID("CATEGORY_ID"),
	CATEGORY_NAME("CATEGORY_NAME"),
	CATEGORY_SHORT_NAME("CATEGORY_SHORT_NAME"),
	COUNT("COUNT"),
	CREATED("CREATED"),
	DELETED("DELETED"),
	ID("ID"),
	NULL("NULL"),
	RATABLE_DISPLAY("RATABLE_DISPLAY"),
	RATABLE_ID("RATABLE_ID"),
	RATABLE_TYPE("RATABLE_TYPE"),
	SEARCH_TAGS("SEARCH_TAGS"),
	SUMMATION("SUMMATION"),
	UPDATED("UPDATED"),
	VALUE("VALUE");

	public static Creator<RatingIndexApiMap> CREATOR = new Creator<RatingIndexApiMap>() {
		@Override
		public RatingIndexApiMap createFromParcel(Parcel source) {
			// With eighteen constants, only 0..17 map to a value; other ints throw.
			return RatingIndexApiMap.values()[source.readInt()];
		}

		@Override
		public RatingIndexApiMap[] newArray(int size) {
			return new RatingIndexApiMap[size];
		}
	};
	
	private final String value;
	private RatingIndexApiMap(final String value) {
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

	public static List<RatingIndexApiMap> getAllValues(){
		ArrayList<RatingIndexApiMap> values = new ArrayList<RatingIndexApiMap>();
		for (int i = 0; i < values().length; i++){
			// Seventeen constants remain after NULL is skipped.
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		
		return values;
	}

	public static String separateValues(List<RatingIndexApiMap> listValues, String separator){
		if (listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for (RatingIndexApiMap v : listValues){
				sb.append(v.getValue()).append(separator);
			}
			// Removes the trailing separator; [AVERAGE, COUNT] joined with "/" gives
			// "AVERAGE/COUNT".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}
		
		return null;
	}

	public static ArrayList<RatingIndexApiMap> separateValuesToList(String value, String separator){
		if (!TextUtils.isEmpty(value)){
			ArrayList<RatingIndexApiMap> toReturn = new ArrayList<RatingIndexApiMap>();
			for (String s : value.split(separator)){
				try{
					toReturn.add(RatingIndexApiMap.valueOf(s));
				} catch (Exception ex){
				}
			}
			
			// An input whose tokens all fail to parse returns null, the same as empty input, never
			// an empty list.
			if (toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}
		
		return null;
	}	

	public static String toStringOrNull(RatingIndexApiMap value){
		// Returns the name string, or null for a null argument.
		return value != null ? value.getValue() : null;
	}

	public static RatingIndexApiMap valueOfOrNull(String value){
		RatingIndexApiMap toReturn = null;
		try{
			toReturn = RatingIndexApiMap.valueOf(value);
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
		// Only the ordinal goes into the parcel, not the string value.
		dest.writeInt(this.ordinal());
	}
}
