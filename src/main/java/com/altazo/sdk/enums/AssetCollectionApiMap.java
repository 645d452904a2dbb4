/*
 * Nine constants have strings equal to their names. Helpers join lists of them into one separated
 * string, parse such a string back, and convert single values, returning null where the conversion
 * would otherwise throw. NULL is left out of both all-values lists. Parceling stores only the
 * ordinal, so reordering the constants changes what a stored ordinal decodes to.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This enum is used internally to build population lists for asset collection objects.
 * This enum map back to api parameters.
 * @exclude
 */
public enum AssetCollectionApiMap implements IAltazoEnum, Parcelable {
	CREATED("CREATED"),
	DESCRIPTION("DESCRIPTION"),
	DISLIKES("DISLIKES"),
	END_DATE("END_DATE"),
	LIKES("LIKES"),
	NULL("NULL"),
	OWNER_DISPLAY("OWNER_DISPLAY"),
	START_DATE("START_DATE"),
	TITLE("TITLE");

	private final String value;

	AssetCollectionApiMap(String value){
		this.value = value;
	}

	public static List<String> getAllStringValues(){
		ArrayList<String> values = new ArrayList<String>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}
		return values;
	}

	/**
	 * Returns eight constants, every one but NULL, as a new list on each call.
	 */
	public static List<AssetCollectionApiMap> getAllValues(){
		ArrayList<AssetCollectionApiMap> values = new ArrayList<AssetCollectionApiMap>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		return values;
	}

	public static String separateValues(List<AssetCollectionApiMap> listValues, String separator){
		if(listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for(AssetCollectionApiMap v : listValues)
				sb.append(v.getValue()).append(separator);
			// Each value was followed by the separator, so the last separator.length() characters
			// are cut. Example: [TITLE, LIKES] with ";" builds "TITLE;LIKES;" and returns
			// "TITLE;LIKES".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}else {
			return null;
		}
	}

	public static ArrayList<AssetCollectionApiMap> separateValuesToList(String value, String separator){
		if(!TextUtils.isEmpty(value)){
			ArrayList<AssetCollectionApiMap> toReturn = new ArrayList<AssetCollectionApiMap>();
			// The separator is a regular expression here. valueOf then matches by constant name,
			// which works on the output of separateValues because each value equals its name.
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

	/**
	 * A null argument passes through as null instead of throwing.
	 */
	public static String toStringOrNull(AssetCollectionApiMap value){
		return value != null ?  value.getValue() : null;
	}

	public static AssetCollectionApiMap valueOfOrNull(String value){
		AssetCollectionApiMap valueOfEnum = null;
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

	public static Parcelable.Creator<AssetCollectionApiMap> CREATOR =
			new Parcelable.Creator<AssetCollectionApiMap>()
			{

				@Override
				public AssetCollectionApiMap createFromParcel(Parcel source)
				{
					// Reads back the ordinal written by writeToParcel; only 0 to 8 are valid for
					// these nine constants.
					return AssetCollectionApiMap.values()[source.readInt()];
				}

				@Override
				public AssetCollectionApiMap[] newArray(int size)
				{
					return new AssetCollectionApiMap[size];
				}
			};
}
