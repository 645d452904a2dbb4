/*
 * Carries one page of notification messages from the API: the item list, a count, and a flag for
 * more results. writeToParcel writes its own three fields and then the base response fields, and
 * the private Parcel constructor reads them back in the same order. Getters replace missing values
 * with defaults unless Altazo's null switches are on.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationMessageListResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 8047269656574060535L;
	
	/**
	 * The count exactly as received; nothing in this class checks it against the size of items.
	 */
	protected Integer count;
	
	/**
	 * The more-results flag as received, or null when the response had none.
	 */
	protected Boolean hasMoreResults;
	
	/**
	 * Messages of this page. This stays null until it is set, parcelled in, or created empty by
	 * getItems.
	 */
	protected List<NotificationMessageResponse> items;

	public NotificationMessageListResponse(){

	}

	/**
	 * Copy constructor. The count and the flag are rebuilt as new boxed objects, with null staying
	 * null, and the items go through NotificationMessageResponse.cloneList.
	 */
	@SuppressLint("UseValueOf")
	public NotificationMessageListResponse(NotificationMessageListResponse another) {
		super(another);
		this.count = another.count != null ? new Integer(another.count.intValue()) : null;
		this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults.booleanValue()) : null;
		this.items = NotificationMessageResponse.cloneList(another.items);
	}

	/**
	 * Reads the count, the flag, the items and then the base fields, in writeToParcel order. items
	 * has no initializer, so a new list is always created here for readTypedList to fill.
	 */
	private NotificationMessageListResponse(Parcel in){
		this.count = (Integer)in.readValue(Integer.class.getClassLoader());
		this.hasMoreResults = (Boolean)in.readValue(Boolean.class.getClassLoader());

		if(items == null){
			this.items = new ArrayList<NotificationMessageResponse>();
		}

		in.readTypedList(items, NotificationMessageResponse.CREATOR);

		this.version = (Double)in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean)in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Checks the reference, the type and base equality first, then count, hasMoreResults and
		// items in turn, with two nulls counting as equal.
		boolean equals = false;
		if(this == o){
			equals = true;
		}else if(!(o instanceof NotificationMessageListResponse)){
			equals = false;
		}else if(!super.equals(o)){
			equals = false;
		}else{
			NotificationMessageListResponse that = (NotificationMessageListResponse)o;
			equals = this.count != null ? this.count.equals(that.count) : that.count == null;
			if(equals == true){
				equals = this.hasMoreResults != null ? this.hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults == null;
				if(equals == true){
					equals = this.items != null ? this.items.equals(that.items) : that.items == null;
				}
			}
		}

		return equals;
	}

	@Override
	public int hashCode() {
		// Combines the base hash with the three fields using 31, with null adding 0. For example,
		// a base hash of 0, a count of 2 and both other fields null gives 31 * (31 * 2) = 1922.
		int hash = super.hashCode();
		hash = 31 * hash + (this.count != null ? this.count.hashCode() : 0);
		hash = 31 * hash + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
		hash = 31 * hash + (this.items != null ? this.items.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		return "NotificationMessageListResponse{" +
		"hasMoreResults=" + hasMoreResults +
		", count=" + count +
		", items=" + items +
		"} " + super.toString();
	}

    /**
     * Android uses this creator to unparcel the list response and to allocate arrays of it.
     */
    public static Parcelable.Creator<NotificationMessageListResponse> CREATOR = new Parcelable.Creator<NotificationMessageListResponse>() {
        public NotificationMessageListResponse createFromParcel(Parcel source) {
              return new NotificationMessageListResponse(source);
        }
        public NotificationMessageListResponse[] newArray(int size) {
              return new NotificationMessageListResponse[size];
        }
    };

	@Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.count);
		dest.writeValue(this.hasMoreResults);
		dest.writeTypedList(this.items);
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}	

	//Getters and Setters
	public Integer getCount() {
		// A missing count reads as Integer.MIN_VALUE unless null primitives are switched on.
		return (!Altazo.returnNullPrimitives() && count == null) ? Integer.valueOf(Integer.MIN_VALUE) : count;
	}	

	public List<NotificationMessageResponse> getItems() {
		// With null lists switched off, a missing list becomes an empty one that is stored, so
		// callers can add to it directly.
		if(!Altazo.returnNullLists() && items == null){
			items = new ArrayList<NotificationMessageResponse>();
		}
		return items;
	}	

	public Boolean hasMoreResults() {
		// A missing flag reads as FALSE, and the field stays null.
		return (!Altazo.returnNullPrimitives() && hasMoreResults == null) ? Boolean.FALSE : hasMoreResults;
	}

	public void setCount(Integer count) {
		this.count = count;
	}	

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}	

	public void setItems(List<NotificationMessageResponse> items) {
		this.items = items;
	}

}
