/*
 * Four gender constants have strings equal to their names. Helpers join a list of them into a
 * separated string, parse such a string back, and convert single values, returning null on
 * failure. Parceling carries just the ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Audience gender
 */
public enum AudienceGender implements IAltazoEnum, Parcelable {
	ANY("ANY"),
	FEMALE("FEMALE"),
	MALE("MALE"),
	NULL("NULL");

	private final String value;

	AudienceGender(String value){
		this.value = value;
	}

	/**
	 * Example: returns ["ANY", "FEMALE", "MALE"], with NULL left out.
	 */
	public static List<String> getAllStringValues(){
		ArrayList<String> values = new ArrayList<String>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}
		return values;
	}

	public static List<AudienceGender> getAllValues(){
		ArrayList<AudienceGender> values = new ArrayList<AudienceGender>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		return values;
	}

	/**
	 * Example: [FEMALE, MALE] with "/" builds "FEMALE/MALE/", and cutting the last separator
	 * returns "FEMALE/MALE". Null or empty input returns null.
	 */
	public static String separateValues(List<AudienceGender> listValues, String separator){
		if(listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for(AudienceGender v : listValues)
				sb.append(v.getValue()).append(separator);
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}else {
			return null;
		}
	}

	public static ArrayList<AudienceGender> separateValuesToList(String value, String separator){
		if(!TextUtils.isEmpty(value)){
			ArrayList<AudienceGender> toReturn = new ArrayList<AudienceGender>();
			// Example: "MALE,OTHER" with "," splits into two pieces; "OTHER" matches no constant
			// and is skipped, which gives [MALE].
			String[] strings = value.split(separator);
			for(String s : strings){
				try{
					toReturn.add(valueOf(s));
				}catch (Exception e){
					continue;
				}
			}
			if(toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}else{
			return null;
		}
	}

	public static String toStringOrNull(AudienceGender value){
		return value != null ?  value.getValue() : null;
	}

	/**
	 * Matches the constant name exactly, so "male" gives null; a null argument also ends as null.
	 */
	public static AudienceGender valueOfOrNull(String value){
		AudienceGender valueOfEnum = null;
		try{
			valueOfEnum = valueOf(value);
		}catch (Exception e){}
		return valueOfEnum;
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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR reads this ordinal back, so what is stored is the position of each constant, not
		// its string.
		dest.writeInt(ordinal());
	}

	public static Parcelable.Creator<AudienceGender> CREATOR =
			new Parcelable.Creator<AudienceGender>()
			{

				@Override
				public AudienceGender createFromParcel(Parcel source)
				{
					// An ordinal outside 0 to 3 throws ArrayIndexOutOfBoundsException.
					return AudienceGender.values()[source.readInt()];
				}

				@Override
				public AudienceGender[] newArray(int size)
				{
					return new AudienceGender[size];
				}
			};
}
