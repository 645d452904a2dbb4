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
public enum DefaultAlbumType implements IAltazoEnum, Parcelable {

	/**
	 * Parcels carry the ordinal, and NULL sits at 3 with PROFILE after it. Inserting or reordering
	 * constants changes what an already written parcel decodes to.
	 */
	DEFAULT_APP_ICON("DEFAULT_APP_ICON"),DEFAULT_APP_LOGO("DEFAULT_APP_LOGO"),
	DEFAULT_PROFILE_AVATAR("DEFAULT_PROFILE_AVATAR"),NULL("NULL"),PROFILE("PROFILE");

    private final String value;
    DefaultAlbumType(String value) {
        this.value = value;
    }

    /**
     * Helper method to list the string values of all enums except the null value
     * @return All the values
     */
    public static List<String> getAllStringValues() {
        List<String> values = new ArrayList<>();
        for (int i=0; i<values().length; i++){
            // The result keeps declaration order and skips NULL, giving four names.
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
    public static List<DefaultAlbumType> getAllValues(){
        List<DefaultAlbumType> values = new ArrayList<>();
        for (int i=0; i<values().length; i++){
            if (values()[i] != NULL){
                values.add(values()[i]);
            }
        }
        return values;
    }

    public static String separateValues(List<DefaultAlbumType> listValues, String separator){
        // A null or empty list yields null, not an empty string.
        if ((listValues == null)||(listValues.size()==0)){
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (DefaultAlbumType v : listValues) {
            // Every value is followed by the separator, then the last one is removed. For example,
            // [PROFILE, DEFAULT_APP_ICON] with "," builds "PROFILE,DEFAULT_APP_ICON," and returns
            // it without the final ",".
            sb.append(v.getValue()).append(separator);
        }

        //Delete the ending separator
        return sb.delete(sb.length()-String.valueOf(separator).length(), sb.length()).toString();

    }

    public static ArrayList<DefaultAlbumType> separateValuesToList(String value, String separator){
        if(!TextUtils.isEmpty(value)) {
            ArrayList<DefaultAlbumType> toReturn = new ArrayList<>();

            // The separator is a regular expression, so "|" or "." must be escaped. Trailing empty
            // tokens are dropped.
            String[] list = value.split(separator);
            for (String s : list) {
                try {
                    // A token that is not an exact constant name, such as padded or lowercase
                    // text, is skipped. "NULL" yields the NULL constant.
                    toReturn.add(valueOf(s));
                } catch (Exception e) {

                }
            }
            // When no token matched, callers get null instead of an empty list.
            if(toReturn.size() == 0){
                toReturn = null;
            }
            return toReturn;
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Allows to lookup the enum without throwing an exception - returns null if not found
     * @param value The value of the enum to be searched for
     * @return The DefaultAlbumType or null
     */
    public static DefaultAlbumType valueOfOrNull(String value){
        try {
            // Null input also ends in the catch and returns null. The string "NULL" returns the
            // NULL constant.
            return DefaultAlbumType.valueOf(value);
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
    public static String toStringOrNull(DefaultAlbumType value){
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
    public static Parcelable.Creator<DefaultAlbumType> CREATOR = new Parcelable.Creator<DefaultAlbumType>() {
        @Override
        public DefaultAlbumType createFromParcel(Parcel source) {
            // An int outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            return DefaultAlbumType.values()[source.readInt()];
        }

        @Override
        public DefaultAlbumType[] newArray(int size) {
            return new DefaultAlbumType[size];
        }
    };
}
