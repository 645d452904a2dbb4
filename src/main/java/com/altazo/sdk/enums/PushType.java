/*
 * Maps push types to parcelable enum constants whose string value equals each constant's name.
 * Parcels carry only the ordinal, which CREATOR turns back into a constant by indexing values(),
 * so sender and receiver need the same constant order. NULL is a real constant: the list helpers
 * skip it, but parsing can return it.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum PushType implements IAltazoEnum, Parcelable {
	APNS("APNS"),
	GCM("GCM"),
	NULL("NULL");

	public static Creator<PushType> CREATOR = new Creator<PushType>() {
		@Override
		public PushType createFromParcel(Parcel source) {
			// An int outside 0..2, negative or too large, makes this index throw instead of
			// returning a constant.
			return PushType.values()[source.readInt()];
		}

		@Override
		public PushType[] newArray(int size) {
			return new PushType[size];
		}
	};
	
	private final String value;
	private PushType(final String value) {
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
		// Keeps declaration order, so the result is [APNS, GCM].
		for (int i = 0; i < values().length; i++){
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}

		return values;
	}

	public static List<PushType> getAllValues(){
		ArrayList<PushType> values = new ArrayList<PushType>();
		for (int i = 0; i < values().length; i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		
		return values;
	}

	public static String separateValues(List<PushType> listValues, String separator){
		if (listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for (PushType v : listValues){
				sb.append(v.getValue()).append(separator);
			}
			// For example, [APNS, GCM] with "," gives "APNS,GCM".
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}
		
		return null;
	}

	public static ArrayList<PushType> separateValuesToList(String value, String separator){
		if (!TextUtils.isEmpty(value)){
			ArrayList<PushType> toReturn = new ArrayList<PushType>();
			// split treats the separator as a regular expression, so "|" or "." must be escaped.
			// Tokens that name no constant exactly are skipped, and "FOO" alone yields null rather
			// than an empty list.
			for (String s : value.split(separator)){
				try{
					toReturn.add(PushType.valueOf(s));
				} catch (Exception ex){
				}
			}
			
			if (toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}
		
		return null;
	}	

	public static String toStringOrNull(PushType value){
		return value != null ? value.getValue() : null;
	}

	public static PushType valueOfOrNull(String value){
		PushType toReturn = null;
		try{
			// Both a null argument and an unknown name make valueOf throw; either way null is
			// returned.
			toReturn = PushType.valueOf(value);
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
