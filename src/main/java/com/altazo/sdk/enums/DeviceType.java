package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constant's string value equals its name, so valueOf and getValue round-trip. NULL is a
 * placeholder that the list helpers leave out.
 */
public enum DeviceType implements IAltazoEnum, Parcelable {
    /**
     * Parcels carry the ordinal, so inserting or reordering constants changes what an already
     * written parcel decodes to.
     */
    DESKTOP("DESKTOP"),
    HANDHELD("HANDHELD"),
    NULL("NULL");

    private final String _deviceType;
    DeviceType(String deviceType) {
        _deviceType = deviceType;
    }

    /**
     * Helper method to list the string values of all enums except the null value
     * @return All the values
     */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<>();
        for (int i=0; i<values().length; i++){
            // The result keeps declaration order and skips NULL, giving DESKTOP and HANDHELD.
            if (values()[i] != NULL){
                values.add(values()[i].getValue());
            }
        }
        return values;
    }


    /**
     * Helper method to list all values except the null value
     * @return List of all values
     */
    public static List<DeviceType> getAllValues(){
        List<DeviceType> values = new ArrayList<>();
        for (int i=0; i<values().length; i++){
            if (values()[i] != NULL){
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<DeviceType> listValues, String separator){
        // A null or empty list yields null, not an empty string.
        if ((listValues == null)||(listValues.size()==0)){
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (DeviceType v : listValues) {
            // Every value is followed by the separator, then the last one is removed. For example,
            // [DESKTOP, HANDHELD] with "," builds "DESKTOP,HANDHELD," and returns
            // "DESKTOP,HANDHELD".
            sb.append(v.getValue()).append(separator);
        }

        //Delete the ending separator
        return sb.delete(sb.length()-String.valueOf(separator).length(), sb.length()).toString();

    }

    public static ArrayList<DeviceType> separateValuesToList(String value, String separator){
        if(!TextUtils.isEmpty(value)) {
            ArrayList<DeviceType> toReturn = new ArrayList<>();

            // The separator is a regular expression, so "|" or "." must be escaped. Trailing empty
            // tokens are dropped.
            String[] list = value.split(separator);
            for (String s : list) {
                try {
                    // A token that is not an exact constant name, such as " HANDHELD" with a
                    // space, is skipped. "NULL" yields the NULL constant.
                    toReturn.add(valueOf(s));
                } catch (Exception e) {

                }
            }
            // Zero matches give null, never an empty list.
            if(toReturn.size() == 0){
                toReturn = null;
            }
            return toReturn;
        }
        return null;
    }

    public String getValue() {
        return _deviceType;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Allows to lookup the enum without throwing an exception - returns null if not found
     * @param value The value of the enum to be searched for
     * @return The DeviceType or null
     */
    public static DeviceType valueOfOrNull(String value){
        try {
            // Null input also falls into the catch and returns null. The string "NULL" returns the
            // NULL constant.
            return DeviceType.valueOf(value);
        } catch (Exception e){
            //Do nothing
        }
        return null;
    }


    /**
     * Allows to get the string for the enum without throwing an exception - returns null if the enum is null
     * @param value The enum
     * @return The String or null
     */
    public static String toStringOrNull(DeviceType value){
        return value != null ? value.getValue() : null;
    }


    ///////////////////////////////////////////////////
    // Parcelable methods below
    ///////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ordinal());
    }

    /**
     * Parcelable
     */
    public static Parcelable.Creator<DeviceType> CREATOR = new Parcelable.Creator<DeviceType>() {
        @Override
        public DeviceType createFromParcel(Parcel source) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return DeviceType.values()[source.readInt()];
        }

        @Override
        public DeviceType[] newArray(int size) {
            return new DeviceType[size];
        }
    };
}
