/*
 * Defines the rank types as a parcelable enum whose string values equal the constant names, with
 * static helpers for listing, joining and parsing them. writeToParcel stores the ordinal, and
 * CREATOR maps it back through values(), so both ends must agree on constant order. Parsing is
 * lenient: bad tokens are dropped, and failed lookups return null instead of throwing.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RankType implements IAltazoEnum, Parcelable {
	ACTIONS("ACTIONS"),
	CREATIONS("CREATIONS"),
	DOWNLOADS("DOWNLOADS"),
	INVITATIONS("INVITATIONS"),
	NULL("NULL"),
	POINTS("POINTS"),
	REDEEMED("REDEEMED"),
	VOTES("VOTES");

	public static Creator<RankType> CREATOR = new Creator<RankType>() {
		@Override
		public RankType createFromParcel(Parcel source) {
			// Inverse of writeToParcel; with eight constants, only 0..7 are valid.
			return RankType.values()[source.readInt()];
		}

		@Override
		public RankType[] newArray(int size) {
			return new RankType[size];
		}
	};
	
	private final String value;
	private RankType(final String value) {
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

	public static List<RankType> getAllValues(){
		ArrayList<RankType> values = new ArrayList<RankType>();
		for (int i = 0; i < values().length; i++){
			// Returns seven constants, every one except NULL.
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		
		return values;
	}

	public static String separateValues(List<RankType> listValues, String separator){
		if (listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for (RankType v : listValues){
				sb.append(v.getValue()).append(separator);
			}
			// Deletes the last separator's characters; an empty separator deletes nothing.
			// [POINTS, VOTES] with ", " gives "POINTS, VOTES".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}
		
		return null;
	}

	public static ArrayList<RankType> separateValuesToList(String value, String separator){
		if (!TextUtils.isEmpty(value)){
			ArrayList<RankType> toReturn = new ArrayList<RankType>();
			for (String s : value.split(separator)){
				try{
					// valueOf matches the exact constant name, so "points" or " VOTES" is skipped,
					// while a "NULL" token adds the NULL constant.
					toReturn.add(RankType.valueOf(s));
				} catch (Exception ex){
				}
			}
			
			if (toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}
		
		return null;
	}	

	public static String toStringOrNull(RankType value){
		return value != null ? value.getValue() : null;
	}

	public static RankType valueOfOrNull(String value){
		RankType toReturn = null;
		try{
			toReturn = RankType.valueOf(value);
		} catch (Exception ex){
		}

		return toReturn;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ordinal());
	}
}
