/*
 * Ten constants each carry a string equal to their own name, returned by getValue and toString.
 * The static helpers join a list of constants into one separated string and parse such a string
 * back, and they leave the NULL constant out when listing every value. A Parcel carries only the
 * ordinal, so the code that writes and the code that reads must share the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This enum is used internally to build population lists for asset objects.
 * This enum map back to api parameters.
 * @exclude
 */
public enum AssetApiMap implements IAltazoEnum, Parcelable {
	CAPTION("CAPTION"),
	CREATED("CREATED"),
	DISLIKES("DISLIKES"),
	FILENAME("FILENAME"),
	LIKES("LIKES"),
	MEDIA_TYPE("MEDIA_TYPE"),
	MIME_TYPE("MIME_TYPE"),
	NULL("NULL"),
	OWNER_DISPLAY("OWNER_DISPLAY"),
	UPDATED("UPDATED");

	private final String value;

	AssetApiMap(String value){
		this.value = value;
	}

	/**
	 * Returns the strings of every constant except NULL, in declaration order, which is nine
	 * entries here.
	 */
	public static List<String> getAllStringValues(){
		ArrayList<String> values = new ArrayList<String>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}
		return values;
	}

	public static List<AssetApiMap> getAllValues(){
		ArrayList<AssetApiMap> values = new ArrayList<AssetApiMap>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		return values;
	}

	public static String separateValues(List<AssetApiMap> listValues, String separator){
		if(listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for(AssetApiMap v : listValues)
				sb.append(v.getValue()).append(separator);
			// Removes the trailing separator. Example: [CAPTION, LIKES] with "," gives "CAPTION,LIKES".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}else {
			return null;
		}
	}

	/**
	 * String.split reads the separator as a regular expression, and each piece is matched by
	 * constant name. Pieces that match nothing are skipped, such as the "" from "CAPTION,,LIKES".
	 * Example: "CAPTION,FOO" with "," yields [CAPTION].
	 */
	public static ArrayList<AssetApiMap> separateValuesToList(String value, String separator){
		if(!TextUtils.isEmpty(value)){
			ArrayList<AssetApiMap> toReturn = new ArrayList<AssetApiMap>();
			String[] strings = value.split(separator);
			for(String s : strings){
				try{
					toReturn.add(valueOf(s));
				}catch (Exception e){
					continue;
				}
			}
			// An input in which no piece matches gives null rather than an empty list, the same
			// result callers get for empty input.
			if(toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}else{
			return null;
		}
	}

	public static String toStringOrNull(AssetApiMap value){
		return value != null ?  value.getValue() : null;
	}

	/**
	 * valueOf throws NullPointerException for null input and IllegalArgumentException for an
	 * unknown name; both are swallowed and the method returns null.
	 */
	public static AssetApiMap valueOfOrNull(String value){
		AssetApiMap valueOfEnum = null;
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
		dest.writeInt(ordinal());
	}

	public static Parcelable.Creator<AssetApiMap> CREATOR =
			new Parcelable.Creator<AssetApiMap>()
			{

				@Override
				public AssetApiMap createFromParcel(Parcel source)
				{
					// Indexes the constants by the ordinal written in writeToParcel; an int
					// outside 0 to 9 throws ArrayIndexOutOfBoundsException.
					return AssetApiMap.values()[source.readInt()];
				}

				@Override
				public AssetApiMap[] newArray(int size)
				{
					return new AssetApiMap[size];
				}
			};
}
