/*
 * Defines the rank modes as a parcelable enum; each constant's string value equals its name, so
 * getValue output feeds straight back into valueOf. Parceling stores only the ordinal, and CREATOR
 * indexes values() with it, which ties parcels to the current constant order. Static helpers list
 * the non-NULL constants, join a list into one string, split it back, and convert single values
 * without throwing.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RankMode implements IAltazoEnum, Parcelable {
	CUSTOM("CUSTOM"),
	FRIENDS("FRIENDS"),
	GLOBAL("GLOBAL"),
	LOCAL("LOCAL"),
	NULL("NULL"),
	SEARCH("SEARCH");

	public static Creator<RankMode> CREATOR = new Creator<RankMode>() {
		@Override
		public RankMode createFromParcel(Parcel source) {
			return RankMode.values()[source.readInt()];
		}

		@Override
		public RankMode[] newArray(int size) {
			return new RankMode[size];
		}
	};
	
	private final String value;
	private RankMode(final String value) {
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
			// NULL is filtered by identity; the other five constants are added in declaration
			// order.
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}

		return values;
	}

	public static List<RankMode> getAllValues(){
		ArrayList<RankMode> values = new ArrayList<RankMode>();
		for (int i = 0; i < values().length; i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		
		return values;
	}

	public static String separateValues(List<RankMode> listValues, String separator){
		if (listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			// Each element is dereferenced for getValue, so the list must not hold null entries.
			for (RankMode v : listValues){
				sb.append(v.getValue()).append(separator);
			}
			// Removes the trailing separator. A null or empty list yields null rather than "".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}
		
		return null;
	}

	public static ArrayList<RankMode> separateValuesToList(String value, String separator){
		if (!TextUtils.isEmpty(value)){
			ArrayList<RankMode> toReturn = new ArrayList<RankMode>();
			// The separator is a regular expression for split, and trailing empty tokens are
			// dropped. "GLOBAL,,local" with "," gives [GLOBAL], because neither "" nor the
			// lower-case name matches a constant.
			for (String s : value.split(separator)){
				try{
					toReturn.add(RankMode.valueOf(s));
				} catch (Exception ex){
				}
			}
			
			if (toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}
		
		return null;
	}	

	public static String toStringOrNull(RankMode value){
		// Null-safe counterpart of getValue: a null constant gives null.
		return value != null ? value.getValue() : null;
	}

	public static RankMode valueOfOrNull(String value){
		RankMode toReturn = null;
		try{
			toReturn = RankMode.valueOf(value);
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
