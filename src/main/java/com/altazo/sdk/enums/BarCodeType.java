/*
 * Five bar code type constants have strings equal to their names. Helpers convert between lists of
 * them and one separated string, and turn single values to and from strings, returning null
 * instead of throwing. NULL is left out of the all-values lists, and a Parcel carries only the
 * ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This enum is used for asset objects.
 * This enum holds types of bar codes supported.
 */
public enum BarCodeType implements IAltazoEnum, Parcelable {
	CODE_128("CODE_128"),
	CUSTOM_MEDIA("CUSTOM_MEDIA"),
	NONE("NONE"),
	NULL("NULL"),
	UPC("UPC");

	private final String value;

	BarCodeType(String value){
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
	 * Returns CODE_128, CUSTOM_MEDIA, NONE and UPC; NONE is kept and only NULL is skipped.
	 */
	public static List<BarCodeType> getAllValues(){
		ArrayList<BarCodeType> values = new ArrayList<BarCodeType>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		return values;
	}

	public static String separateValues(List<BarCodeType> listValues, String separator){
		// A null or empty list gives null. With an empty separator, the final delete removes
		// nothing.
		if(listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for(BarCodeType v : listValues)
				sb.append(v.getValue()).append(separator);
			// Example: [UPC, NONE] with "," gives "UPC,NONE"; the trailing separator is removed.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}else {
			return null;
		}
	}

	public static ArrayList<BarCodeType> separateValuesToList(String value, String separator){
		if(!TextUtils.isEmpty(value)) {
			ArrayList<BarCodeType> toReturn = new ArrayList<BarCodeType>();
			// The separator is a regular expression for String.split. Each piece must equal a
			// constant name exactly, and the catch below drops any other piece.
			String[] strings = value.split(separator);
			for(String s : strings){
				try{
					toReturn.add(valueOf(s));
				}catch (Exception e){
					continue;
				}
			}
			// Example: "QR" with "," leaves the list empty, so null is returned.
			if(toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}else{
			return null;
		}
	}

	public static String toStringOrNull(BarCodeType value){
		return value != null ?  value.getValue() : null;
	}

	public static BarCodeType valueOfOrNull(String value){
		BarCodeType valueOfEnum = null;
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

	public static Parcelable.Creator<BarCodeType> CREATOR =
			new Parcelable.Creator<BarCodeType>()
			{

				@Override
				public BarCodeType createFromParcel(Parcel source)
				{
					// Reads the ordinal stored by writeToParcel; values 0 to 4 are valid.
					return BarCodeType.values()[source.readInt()];
				}

				@Override
				public BarCodeType[] newArray(int size)
				{
					return new BarCodeType[size];
				}
			};
}
