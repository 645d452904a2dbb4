/*
 * Defines the response formats as a parcelable enum whose string values match the constant names.
 * Static helpers list the non-NULL formats, join and split separator-delimited text, and convert
 * without exceptions. A parcel stores just the ordinal, which CREATOR turns back into a constant
 * by indexing values(), so both sides need the same constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum ResponseFormat implements IAltazoEnum, Parcelable {
	HTML("HTML"),
	JSON("JSON"),
	NULL("NULL"),
	XML("XML");

	public static Creator<ResponseFormat> CREATOR = new Creator<ResponseFormat>() {
		@Override
		public ResponseFormat createFromParcel(Parcel source) {
			// Only 0..3 are valid; any other int throws.
			return ResponseFormat.values()[source.readInt()];
		}

		@Override
		public ResponseFormat[] newArray(int size) {
			return new ResponseFormat[size];
		}
	};
	
	private final String value;
	private ResponseFormat(final String value) {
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
		// Produces ["HTML", "JSON", "XML"], since NULL is skipped.
		for (int i = 0; i < values().length; i++){
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}

		return values;
	}

	public static List<ResponseFormat> getAllValues(){
		ArrayList<ResponseFormat> values = new ArrayList<ResponseFormat>();
		for (int i = 0; i < values().length; i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		
		return values;
	}

	public static String separateValues(List<ResponseFormat> listValues, String separator){
		if (listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for (ResponseFormat v : listValues){
				sb.append(v.getValue()).append(separator);
			}
			// Strips the trailing separator. For example,
			// [JSON, XML] with "," gives "JSON,XML"; a null or empty list gives null.
			return sb.substring(0, sb.length() - separator.length());
		}
		
		return null;
	}

	public static ArrayList<ResponseFormat> separateValuesToList(String value, String separator){
		if (!TextUtils.isEmpty(value)){
			ArrayList<ResponseFormat> toReturn = new ArrayList<ResponseFormat>();
			// The separator is a regular expression. "JSON.XML" split on "." yields no tokens
			// because every character matches, so the method returns null.
			for (String s : value.split(separator)){
				try{
					toReturn.add(ResponseFormat.valueOf(s));
				} catch (Exception ex){
				}
			}
			
			if (toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}
		
		return null;
	}	

	public static String toStringOrNull(ResponseFormat value){
		return value != null ? value.getValue() : null;
	}

	public static ResponseFormat valueOfOrNull(String value){
		ResponseFormat toReturn = null;
		try{
			// Case matters: "json" is not found and null is returned, while "NULL" returns the
			// NULL constant.
			toReturn = ResponseFormat.valueOf(value);
		} catch (Exception ex){
		}

		return toReturn;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the ordinal, so reordering constants changes the meaning of the written int.
		dest.writeInt(this.ordinal());
	}
}
