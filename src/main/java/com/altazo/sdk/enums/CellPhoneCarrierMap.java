/*
 * Fifteen carrier constants each have a string equal to their name. Helpers join a list of them
 * into one separated string, split such a string back, and convert single values, giving null
 * rather than an exception on bad input. The NULL constant is left out when all values are listed.
 * Only the ordinal is written to a Parcel, so reordering or inserting constants changes what
 * stored ordinals decode to.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Cell phone carrier enum.
 */
public enum CellPhoneCarrierMap implements IAltazoEnum, Parcelable {
	ALLTEL("ALLTEL"),
	ATT("ATT"),
	BOOST_MOBILE("BOOST_MOBILE"),
	METRO_PCS("METRO_PCS"),
	NEXTEL("NEXTEL"),
	NULL("NULL"),
	POWERTEL("POWERTEL"),
	QWEST("QWEST"),
	SPRINT("SPRINT"),
	SUNCOM("SUNCOM"),
	T_MOBILE("T_MOBILE"),
	TRACFONE("TRACFONE"),
	US_CELLULAR("US_CELLULAR"),
	VERIZON("VERIZON"),
	VIRIGIN_MOBILE("VIRIGIN_MOBILE");

	private final String value;

	CellPhoneCarrierMap(String value){
		this.value = value;
	}

	/**
	 * Returns fourteen strings, all carriers but NULL, in declaration order.
	 */
	public static List<String> getAllStringValues(){
		ArrayList<String> values = new ArrayList<String>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i].getValue());
		}
		return values;
	}

	public static List<CellPhoneCarrierMap> getAllValues(){
		ArrayList<CellPhoneCarrierMap> values = new ArrayList<CellPhoneCarrierMap>();
		for (int i=0;i<values().length;i++){
			if (values()[i] != NULL)
				values.add(values()[i]);
		}
		return values;
	}

	public static String separateValues(List<CellPhoneCarrierMap> listValues, String separator){
		if(listValues != null && listValues.size() != 0){
			StringBuilder sb = new StringBuilder();
			for(CellPhoneCarrierMap v : listValues)
				sb.append(v.getValue()).append(separator);
			// Example: [ATT, VERIZON] with "," gives "ATT,VERIZON"; the trailing separator is cut.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();
		}else {
			return null;
		}
	}

	public static ArrayList<CellPhoneCarrierMap> separateValuesToList(String value, String separator){
		if(!TextUtils.isEmpty(value)){
			ArrayList<CellPhoneCarrierMap> toReturn = new ArrayList<CellPhoneCarrierMap>();
			// The separator is a regular expression, and each piece must match a constant name
			// exactly, case included. Example: "ATT,att,SPRINT" with "," gives [ATT, SPRINT].
			String[] strings = value.split(separator);
			for(String s : strings){
				try{
					toReturn.add(valueOf(s));
				}catch (Exception e){
					continue;
				}
			}
			// When no piece matches, null is returned, the same as for null or empty input.
			if(toReturn.size() == 0)
				toReturn = null;
			return toReturn;
		}else{
			return null;
		}
	}

	public static String toStringOrNull(CellPhoneCarrierMap value){
		return value != null ?  value.getValue() : null;
	}

	/**
	 * valueOf throws for null or unknown names; the empty catch turns both cases into null.
	 */
	public static CellPhoneCarrierMap valueOfOrNull(String value){
		CellPhoneCarrierMap valueOfEnum = null;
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
		// Pairs with createFromParcel, which indexes values() with this ordinal.
		dest.writeInt(ordinal());
	}

	public static Parcelable.Creator<CellPhoneCarrierMap> CREATOR =
			new Parcelable.Creator<CellPhoneCarrierMap>()
			{

				@Override
				public CellPhoneCarrierMap createFromParcel(Parcel source)
				{
					// Valid ordinals are 0 to 14; any other value throws
					// ArrayIndexOutOfBoundsException.
					return CellPhoneCarrierMap.values()[source.readInt()];
				}

				@Override
				public CellPhoneCarrierMap[] newArray(int size)
				{
					return new CellPhoneCarrierMap[size];
				}
			};
}
