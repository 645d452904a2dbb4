/*
 * Lists event kinds whose string value equals the constant name, with helpers that turn them into
 * strings, delimited lists and Android parcels and back again. The list helpers follow declaration
 * order and skip NULL. The parsing helpers match constant names and return null instead of
 * throwing. A parcel holds only the ordinal, so the writing and reading sides need the same
 * constant order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum EVENTS implements IAltazoEnum , Parcelable {
    ACCOUNT_LIKE("ACCOUNT_LIKE"),
    ALBUM_LIKE("ALBUM_LIKE"),
    ALBUM_NOTE("ALBUM_NOTE"),
    ALBUM_PHOTOS_ADDED("ALBUM_PHOTOS_ADDED"),
    ALBUM_SHARED("ALBUM_SHARED"),
    ASSET_LIKE("ASSET_LIKE"),
    ASSET_NOTE("ASSET_NOTE"),
    ASSIGNMENT_CHANGE("ASSIGNMENT_CHANGE"),
    CHALLENGE("CHALLENGE"),
    COLLECTION_ASSETS_ADDED("COLLECTION_ASSETS_ADDED"),
    COLLECTION_LIKE("COLLECTION_LIKE"),
    COLLECTION_NOTE("COLLECTION_NOTE"),
    COLLECTION_SHARED("COLLECTION_SHARED"),
    COMMENT("COMMENT"),
    CUSTOM("CUSTOM"),
    EARN_COMMISSION_TICKETS("EARN_COMMISSION_TICKETS"),
    FEEDBACK("FEEDBACK"),
    FOLLOW("FOLLOW"),
    FRIEND_ADDED("FRIEND_ADDED"),
    FRIEND_REMOVED("FRIEND_REMOVED"),
    FRIEND_REQUEST_ACCEPTED("FRIEND_REQUEST_ACCEPTED"),
    FRIEND_REQUEST_REJECTED("FRIEND_REQUEST_REJECTED"),
    FRIEND_REQUESTED("FRIEND_REQUESTED"),
    GAME_LEVEL_LIKE("GAME_LEVEL_LIKE"),
    GAME_LEVEL_NOTE("GAME_LEVEL_NOTE"),
    LIKE("LIKE"),
    NEW_SIGNUP("NEW_SIGNUP"),
    NOTE_LIKE("NOTE_LIKE"),
    NULL("NULL"),
    PARTNER_CODE_INVITE("PARTNER_CODE_INVITE"),
    PARTNER_EXISTING_INVITE("PARTNER_EXISTING_INVITE"),
    PARTNER_INVITE("PARTNER_INVITE"),
    PASSWORD_CHANGED("PASSWORD_CHANGED"),
    PROFILE_PROXIMITY("PROFILE_PROXIMITY"),
    PURCHASE_ITEM_GIFTED("PURCHASE_ITEM_GIFTED"),
    REASSIGNMENT_REQUEST("REASSIGNMENT_REQUEST"),
    RESET_PASSWORD("RESET_PASSWORD"),
    SUGGESTION_RECEIVED("SUGGESTION_RECEIVED"),
    VALIDATE_MEMBER("VALIDATE_MEMBER"),
    VOUCHER_PURCHASED("VOUCHER_PURCHASED"),
    WELCOME_BUSINESS("WELCOME_BUSINESS"),
    WELCOME_EMAIL("WELCOME_EMAIL"),
    WELCOME_PARTNER("WELCOME_PARTNER")
    ;

	private final String value;

    EVENTS(String v) {
        this.value = v;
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
    
	/**
	 * Gives 42 strings in declaration order, "ACCOUNT_LIKE" first and "WELCOME_PARTNER" last; NULL
	 * is the one constant skipped.
	 */
	public static List<String> getAllStringValues() {
		List<String> values = new ArrayList<String>();
		for(int i = 0 ; i < EVENTS.values().length ; i++) {
			if(EVENTS.values()[i] != EVENTS.NULL) {
				values.add(EVENTS.values()[i].getValue());
			}
		}
		return values;
	}
	
	public static List<EVENTS> getAllValues() {
		List<EVENTS> values = new ArrayList<EVENTS>();
		for(int i = 0 ; i < EVENTS.values().length ; i++) {
			if(EVENTS.values()[i] != EVENTS.NULL) {
				values.add(EVENTS.values()[i]);
			}
		}
		return values;
	}
	
	/**
	 * Example: [LIKE, FOLLOW] with "," builds "LIKE,FOLLOW," and returns "LIKE,FOLLOW". A null or
	 * empty list gives null, order and duplicates are kept, and a null element throws.
	 */
	public static String separateValues(List<EVENTS> listValues, String separator) {
		if(listValues != null && listValues.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for(EVENTS v : listValues) {
				sb.append(v.getValue()).append(separator);
			}
			// Only the trailing separator is removed.
			return sb.delete(sb.length() - separator.length(), sb.length()).toString();	
		}
		return null;
	}
	
	/**
	 * String.split reads the separator as a regular expression, so "|" or "." must be escaped.
	 * Example: "LIKE,bogus,NULL" with "," gives [LIKE, NULL]: bogus is dropped, but NULL parses
	 * because it is a constant name. Null input, empty input and input with no match all give
	 * null, not an empty list.
	 */
	public static ArrayList<EVENTS> separateValuesToList(String value, String separator) {
		if(!TextUtils.isEmpty(value)) {
			String[] values = value.split(separator);
			ArrayList<EVENTS> toReturn = new ArrayList<EVENTS>();
			for(String s : values) {
				try {
					// valueOf is case-sensitive and does not trim, so "like" or " LIKE" is
					// dropped.
					toReturn.add(EVENTS.valueOf(s));
				} catch(Exception e) {}
			}
			if(toReturn.size() == 0) {
				toReturn = null;
			}
			return toReturn;
		}
		return null;
	}
	
    public static String toStringOrNull(EVENTS value) {
	    return value != null ? value.getValue() : null;
    }

    /**
     * Null, unknown or wrongly cased text all make valueOf throw, and the catch then returns null.
     */
    public static EVENTS valueOfOrNull(String value) {
	    EVENTS type = null;
	    try {
	       type = valueOf(value);
	    } catch(Exception e){}
    	return type;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so LIKE goes out as 25 and NULL as 28; inserting or
        // reordering constants shifts these numbers.
        dest.writeInt(this.ordinal());
    }
    
    public static Parcelable.Creator<EVENTS> CREATOR = new Parcelable.Creator<EVENTS>() {
        
        @Override
        public EVENTS[] newArray(int size) {
            return new EVENTS[size];
        }
        
        @Override
        public EVENTS createFromParcel(Parcel source) {
            // Reads the ordinal back as an index into values(); an int outside 0 to 42 throws
            // ArrayIndexOutOfBoundsException.
            return EVENTS.values()[source.readInt()];
        }
    };
}
