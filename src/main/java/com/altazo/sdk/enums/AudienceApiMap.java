/*
 * Thirteen constants whose strings equal their names map audience fields. Static helpers join a
 * list into one separated string, split such a string back, and convert single values, returning
 * null instead of throwing. NULL is left out when every value is listed. Only the ordinal crosses
 * a Parcel, so the sender and the receiver need the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This enum is used internally to build population lists for audience objects.
 * This enum map back to api parameters.
 * @exclude
 */
public enum AudienceApiMap implements IAltazoEnum, Parcelable {
	ACTIVE("ACTIVE"),
	CREATED("CREATED"),
	DELETED("DELETED"),
	DESCRIPTION("DESCRIPTION"),
	GENDER("GENDER"),
	ID("ID"),
	NAME("NAME"),
	NULL("NULL"),
	OWNER_DISPLAY("OWNER_DISPLAY"),
	OWNER_ID("OWNER_ID"),
	SEARCH_TAGS("SEARCH_TAGS"),
	SEND_SUGGESTION("SEND_SUGGESTION"),
	UPDATED("UPDATED");

	private final String value;

	AudienceApiMap(String value){
		this.value = value;
	}

	/**
	 * Builds a new list of twelve strings, all constants except NULL, in declaration order.
	 */
	public static List<String> getAllStringValues(){
		ArrayList<String> values = new ArrayList<String>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}
		return values;
	}

	public static List<AudienceApiMap> getAllValues(){
		ArrayList<AudienceApiMap> values = new ArrayList<AudienceApiMap>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		return values;
	}

	public static String separateValues(List<AudienceApiMap> listValues, String separator){
		// A null or empty list returns null, never an empty string.
		if(listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for(AudienceApiMap v : listValues)
				sb.append(v.getValue()).append(separator);
			// Each value is followed by the separator and the last separator is then cut. Example:
			// [ID, NAME] with "," builds "ID,NAME," and returns "ID,NAME".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}else {
			return null;
		}
	}

	public static ArrayList<AudienceApiMap> separateValuesToList(String value, String separator){
		if(!TextUtils.isEmpty(value)){
			ArrayList<AudienceApiMap> toReturn = new ArrayList<AudienceApiMap>();
			// String.split takes a regular expression, so a separator such as "|" or "." must be
			// escaped to split on that literal character. Trailing empty pieces are dropped by
			// split.
			String[] strings = value.split(separator);
			for(String s : strings){
				try{
					// An unknown or empty piece makes valueOf throw IllegalArgumentException, and
					// that piece is skipped. Example: "ID,,NAME" with "," yields [ID, NAME].
					toReturn.add(valueOf(s));
				}catch (Exception e){
					continue;
				}
			}
			// Null, not an empty list, signals that no piece matched.
			if(toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}else{
			return null;
		}
	}

	public static String toStringOrNull(AudienceApiMap value){
		return value != null ?  value.getValue() : null;
	}

	public static AudienceApiMap valueOfOrNull(String value){
		AudienceApiMap valueOfEnum = null;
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
		// Writes only the ordinal; createFromParcel turns it back into a constant with
		// values()[ordinal].
		dest.writeInt(ordinal());
	}

	public static Parcelable.Creator<AudienceApiMap> CREATOR =
			new Parcelable.Creator<AudienceApiMap>()
			{

				@Override
				public AudienceApiMap createFromParcel(Parcel source)
				{
					return AudienceApiMap.values()[source.readInt()];
				}

				@Override
				public AudienceApiMap[] newArray(int size)
				{
					return new AudienceApiMap[size];
				}
			};
}
