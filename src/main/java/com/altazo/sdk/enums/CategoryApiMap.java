/*
 * Nine constants whose strings equal their names name category fields. Static helpers join a list
 * into one separated string, parse such a string back to constants, and convert single values.
 * They return null for null, empty or unmatched input instead of throwing an exception. NULL stays
 * out of the all-values lists. A Parcel holds only the ordinal, so the constant order must match
 * on both sides.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This enum is used internally to build population lists for category objects.
 * This enum map back to api parameters.
 * @exclude
 */
public enum CategoryApiMap implements IAltazoEnum, Parcelable  {
	ACTIVE("ACTIVE"),
	CREATED("CREATED"),
	DELETED("DELETED"),
	DISPLAY("DISPLAY"),
	ID("ID"),
	NAME("NAME"),
	NULL("NULL"),
	SEARCH_TAGS("SEARCH_TAGS"),
	UPDATED("UPDATED");

	private final String value;

	CategoryApiMap(String value){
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
	 * Returns a new list of eight constants, every one but NULL, in declaration order.
	 */
	public static List<CategoryApiMap> getAllValues(){
		ArrayList<CategoryApiMap> values = new ArrayList<CategoryApiMap>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		return values;
	}

	public static String separateValues(List<CategoryApiMap> listValues, String separator){
		if(listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for(CategoryApiMap v : listValues)
				sb.append(v.getValue()).append(separator);
			// Drops the final separator. Example: [ID, NAME] with ","
			// gives "ID,NAME". Null or empty input gives null.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}else {
			return null;
		}
	}

	public static ArrayList<CategoryApiMap> separateValuesToList(String value, String separator){
		if(!TextUtils.isEmpty(value)) {
			// Constants are collected in the order the pieces appear, and a name repeated in the
			// input is added each time. Example: "ID,ID" gives [ID, ID].
			ArrayList<CategoryApiMap> categoryGetParams = new ArrayList<CategoryApiMap>();
			String[] strings = value.split(separator);
			for(String s : strings){
				try{
					// Unmatched or empty pieces make valueOf throw IllegalArgumentException and
					// are skipped.
					categoryGetParams.add(valueOf(s));
				}catch (Exception e){
					continue;
				}
			}
			if(categoryGetParams.size() == 0)
				categoryGetParams = null;
			return categoryGetParams;
		}else{
			return null;
		}
	}

	public static String toStringOrNull(CategoryApiMap value){
		return value != null ?  value.getValue() : null;
	}

	/**
	 * Returns null for null or for any string that is not exactly a constant name.
	 */
	public static CategoryApiMap valueOfOrNull(String value){
		CategoryApiMap valueOfEnum = null;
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

	/**
	 * Returning getValue keeps string concatenation and logging in the same form that
	 * separateValues writes.
	 */
	@Override
	public String toString() {
		return getValue();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static Parcelable.Creator<CategoryApiMap> CREATOR =
			new Parcelable.Creator<CategoryApiMap>()
			{

				@Override
				public CategoryApiMap createFromParcel(Parcel source)
				{
					// Out-of-range ordinals throw ArrayIndexOutOfBoundsException; 0 to 8 are
					// valid.
					return CategoryApiMap.values()[source.readInt()];
				}

				@Override
				public CategoryApiMap[] newArray(int size)
				{
					return new CategoryApiMap[size];
				}
			};
}
