/*
 * Carries one page of profile questions together with count, paging and ticket fields, on top of
 * the base response fields it inherits. writeToParcel and the private Parcel constructor share a
 * fixed order, with local fields first and inherited ones last, so both must change together. The
 * copy constructor, equals and hashCode cover the same five local fields after deferring to the
 * parent. Getters turn nulls into defaults when the Altazo switches call for it.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List of profile questions.
 */
public class ProfileQuestionListResponse extends AltazoResponse implements
		Serializable, Parcelable {

	private static final long serialVersionUID = 6999099004013340387L;

	/**
	 * Android finds this field by the name CREATOR and uses it to rebuild instances through the
	 * private Parcel constructor.
	 */
	public static Parcelable.Creator<ProfileQuestionListResponse> CREATOR = new Parcelable.Creator<ProfileQuestionListResponse>() {
		@Override
		public ProfileQuestionListResponse createFromParcel(Parcel source) {
			return new ProfileQuestionListResponse(source);
		}

		@Override
		public ProfileQuestionListResponse[] newArray(int size) {
			return new ProfileQuestionListResponse[size];
		}
	};

	// Total count
	protected Integer count;
	// Are there more items available
	protected Boolean hasMoreItems;
	// Has the user received full number of tickets
	protected Boolean hasReceivedTickets;
	// list of profile questions
	protected List<ProfileQuestionResponse> items;
	// Max tickets user can get
	protected Integer maxTickets;

	public ProfileQuestionListResponse() {

	}

	/**
	 * Constructor for android parcel.
	 * 
	 * @param in
	 *            the parcel data to process.
	 */
	private ProfileQuestionListResponse(Parcel in) {
		// Reads follow writeToParcel exactly: count, hasMoreItems, hasReceivedTickets, items and
		// maxTickets, then the inherited fields; any mismatch shifts every later value.
		super();
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		hasMoreItems = (Boolean) in.readValue(Boolean.class.getClassLoader());
		hasReceivedTickets = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		// readTypedList adds to an existing list, so an empty one is created before reading.
		if (items == null) {
			items = new ArrayList<ProfileQuestionResponse>();
		}
		in.readTypedList(items, ProfileQuestionResponse.CREATOR);
		maxTickets = (Integer) in.readValue(Integer.class.getClassLoader());
		// Fields inherited from AltazoResponse are restored last, in the order they were written.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	/**
	 * This constructor is the clone constructor.
	 * 
	 * @param another
	 *            item to clone
	 */
	@SuppressLint("UseValueOf")
	public ProfileQuestionListResponse(ProfileQuestionListResponse another) {
		super(another);
		// Fields that are null in another stay null.
		this.count = another.count != null ? new Integer(another.count) : null;
		// Boxed values are rebuilt as new objects holding equal values, so nothing is shared with
		// another.
		this.hasMoreItems = another.hasMoreItems != null ? new Boolean(another.hasMoreItems) : null;
		this.hasReceivedTickets = another.hasReceivedTickets != null ? new Boolean(another.hasReceivedTickets) : null;
		// How the question list is copied is left to ProfileQuestionResponse.cloneList.
		this.items = ProfileQuestionResponse.cloneList(another.items);
		this.maxTickets = another.maxTickets != null ? new Integer(another.maxTickets) : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ProfileQuestionListResponse)) {
			return false;
		}
		// Base response fields are compared before the local ones.
		if (!super.equals(o)) {
			return false;
		}

		ProfileQuestionListResponse that = (ProfileQuestionListResponse) o;

		if (count != null ? !count.equals(that.count) : that.count != null) {
			return false;
		}
		if (hasMoreItems != null ? !hasMoreItems.equals(that.hasMoreItems) : that.hasMoreItems != null) {
			return false;
		}
		if (hasReceivedTickets != null ? !hasReceivedTickets.equals(that.hasReceivedTickets) : that.hasReceivedTickets != null) {
			return false;
		}
		if (items != null ? !items.equals(that.items) : that.items != null) {
			return false;
		}
		if (maxTickets != null ? !maxTickets.equals(that.maxTickets) : that.maxTickets != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the parent's hash with the five fields that equals compares, each null counting as
		// 0, so equal lists hash alike.
		int result = super.hashCode();
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (hasMoreItems != null ? hasMoreItems.hashCode() : 0);
		result = 31 * result + (hasReceivedTickets != null ? hasReceivedTickets.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (maxTickets != null ? maxTickets.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ProfileQuestionListResponse{" +
				"hasMoreItems=" + hasMoreItems +
				", hasReceivedTickets=" + hasReceivedTickets +
				", count=" + count +
				", maxTickets=" + maxTickets +
				", items=" + items +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue keeps the nulls of boxed fields, and readValue restores them in the
		// constructor.
		dest.writeValue(count);
		dest.writeValue(hasMoreItems);
		dest.writeValue(hasReceivedTickets);
		dest.writeTypedList(items);
		dest.writeValue(maxTickets);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	public Integer getCount() {
		if (!Altazo.returnNullPrimitives() && this.count == null) {
			// Integer.MIN_VALUE is returned for a missing count and is not stored.
			return Integer.MIN_VALUE;
		}
		return this.count;
	}

	/**
	 * The empty list made here is stored, so later equals, hashCode and writeToParcel see it
	 * instead of null.
	 */
	public List<ProfileQuestionResponse> getItems() {
		if (!Altazo.returnNullLists() && this.items == null) {
			this.items = new ArrayList<ProfileQuestionResponse>();
		}
		return this.items;
	}

	public Integer getMaxTickets() {
		if (!Altazo.returnNullPrimitives() && this.maxTickets == null) {
			return Integer.MIN_VALUE;
		}
		return this.maxTickets;
	}

	/**
	 * This will return true if the results are only a portion of the database.
	 * 
	 * @return true if there are more items in the database.
	 */
	public Boolean hasMoreItems() {
		// A missing flag reads as false, so it means no further page is available.
		if (!Altazo.returnNullPrimitives() && this.hasMoreItems == null) {
			return false;
		}
		return this.hasMoreItems;
	}

	public Boolean hasReceivedTickets() {
		// A missing flag reads as true, the opposite default to hasMoreItems.
		if (!Altazo.returnNullPrimitives() && this.hasReceivedTickets == null) {
			return true;
		}
		return this.hasReceivedTickets;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setHasMoreItems(Boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
	}

	public void setHasReceivedTickets(Boolean hasReceivedTickets) {
		this.hasReceivedTickets = hasReceivedTickets;
	}

	/**
	 * The caller's list itself is kept, so later changes the caller makes to it show through
	 * getItems.
	 */
	public void setItems(List<ProfileQuestionResponse> items) {
		this.items = items;
	}

	public void setMaxTickets(Integer maxTickets) {
		this.maxTickets = maxTickets;
	}
}
