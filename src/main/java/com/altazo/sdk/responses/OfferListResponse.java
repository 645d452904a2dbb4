/*
 * Holds one page of offer results together with its paging figures (count, countTotal, start,
 * limit and the more-results flag), and lets that page be copied, compared, hashed, printed and
 * carried through an Android Parcel. writeToParcel writes this class's fields first and then the
 * inherited version, message, valid, formattedJsonString and jsonString. The private Parcel
 * constructor, reached only through CREATOR, reads them back in that same order. Getters consult
 * Altazo.returnNullPrimitives or Altazo.returnNullLists to decide whether a null field comes back
 * as null or as a substitute value.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * In cases where a request for multiple OfferResponse objects is sent, the
 * result will contain the values contained in this object.
 * 
 */
public class OfferListResponse extends AltazoResponse implements Serializable,
		Parcelable {

	/**
	 * Java serialization compares this number when reading a serialized object, so changing it
	 * makes earlier serialized forms of this class unreadable.
	 */
	private static final long serialVersionUID = 6751370490290405727L;
	protected Integer count;
	/**
	 * Gson leaves this field out of reading and writing when its configured version is below 1.2.
	 */
	@Since(1.2)
	protected Long countTotal;
	protected Boolean hasMoreResults;
	protected List<OfferResponse> items;
	protected Integer limit;
	protected Integer start;

	public OfferListResponse() {
		super();
	}
	
	/**
	 * Duplicates the given OfferListResponse.
	 * 
	 * @param another
	 */
	@SuppressLint("UseValueOf")
	public OfferListResponse(OfferListResponse another){
		// Every boxed field of another gets a new wrapper below, or stays null.
		super(another);
		this.count = another.count != null ? new Integer(another.count.intValue()) : null;
		this.countTotal = another.countTotal != null ? new Long(another.countTotal.longValue()) : null;
		this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults.booleanValue()) : null;
		// The copy's list is whatever OfferResponse.cloneList returns for another.items.
		this.items = OfferResponse.cloneList(another.items);
		this.limit = another.limit != null ? new Integer(another.limit.intValue()) : null;
		this.start = another.start != null ? new Integer(another.start.intValue()) : null;
	}
	
	/**
	 * The order of reads here must match writeToParcel exactly, because a Parcel has no field
	 * names. Moving or adding one read without the matching write shifts every later value into
	 * the wrong field or fails the cast.
	 */
	@SuppressWarnings("unchecked")
	private OfferListResponse(Parcel in) {
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class
				.getClassLoader());
		// readTypedList fills a list that already exists instead of creating one, so an empty list
		// is put in place before the call.
		if (this.items == null) {
			this.items = new ArrayList<OfferResponse>();
		}
		in.readTypedList(this.items, OfferResponse.CREATOR);
		this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.start = (Integer) in.readValue(Integer.class.getClassLoader());
		
		// Set items in superclass
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		// Set Altazo metadata
		this.jsonString = in.readString();
	}

	/**
	 * Zero means the parcelled data carries no special objects such as file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * super.equals must pass first, then each field is compared null-safely, so two nulls count as
	 * equal. items is compared with List.equals, which takes element order into account.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof OfferListResponse)) {
			return false;
		} else if (!super.equals(o)) {
			return false;
		}

		OfferListResponse that = (OfferListResponse) o;

		if (this.count != null ? !this.count.equals(that.count)
				: that.count != null) {
			return false;
		} else if (this.countTotal != null ? !this.countTotal
				.equals(that.countTotal) : that.countTotal != null) {
			return false;
		} else if (this.hasMoreResults != null ? !this.hasMoreResults
				.equals(that.hasMoreResults) : that.hasMoreResults != null) {
			return false;
		} else if (this.items != null ? !this.items.equals(that.items)
				: that.items != null) {
			return false;
		} else if (this.limit != null ? !this.limit.equals(that.limit)
				: that.limit != null) {
			return false;
		} else if (this.start != null ? !this.start.equals(that.start)
				: that.start != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in as result = 31 * result + fieldHash, with null adding 0, so
		// objects equal under equals get equal hashes. For example, a superclass hash of 1 and
		// count 5 give 31 * 1 + 5 = 36 after the first step.
		int result = super.hashCode();

		result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
		result = 31 * result
				+ (this.countTotal != null ? this.countTotal.hashCode() : 0);
		result = 31 * result
				+ (this.hasMoreResults != null ? this.hasMoreResults.hashCode()
						: 0);
		result = 31 * result
				+ (this.items != null ? this.items.hashCode() : 0);
		result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
		result = 31 * result + (this.start != null ? this.start.hashCode() : 0);

		return result;
	}

	@Override
	public String toString() {
		// The superclass text is appended after this class's fields.
		return "OfferListResponse{" + "hasMoreResults=" + this.hasMoreResults
				+ ", count=" + this.count + ", limit=" + this.limit
				+ ", start=" + this.start + ", items=" + this.items
				+ ", countTotal=" + this.countTotal + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.count);
		dest.writeValue(this.countTotal);
		dest.writeValue(this.hasMoreResults);
		// writeTypedList writes the element count and then each offer through its own
		// writeToParcel, and readTypedList with OfferResponse.CREATOR rebuilds them.
		dest.writeTypedList(this.items);
		dest.writeValue(this.limit);
		dest.writeValue(this.start);
		
		// Add superclass stuff
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		// Write Altazo metadata
		dest.writeString(this.jsonString);
	}

	/**
	 * Android looks up a public static field with exactly this name to rebuild objects from a
	 * Parcel.
	 */
	public static Parcelable.Creator<OfferListResponse> CREATOR = new Parcelable.Creator<OfferListResponse>() {
		@Override
		public OfferListResponse createFromParcel(Parcel source) {
			return new OfferListResponse(source);
		}

		@Override
		public OfferListResponse[] newArray(int size) {
			return new OfferListResponse[size];
		}

	};

	/**
	 * @return the count
	 */
	public Integer getCount() {
		// When returnNullPrimitives is false, a null count comes back as Integer.MIN_VALUE so
		// callers can unbox it, and otherwise the stored value is returned as is, null included.
		if (!Altazo.returnNullPrimitives() && count == null)
			return Integer.MIN_VALUE;
		else
			return count;
	}

	/**
	 * @return the countTotal
	 */
	public Long getCountTotal() {
		if (!Altazo.returnNullPrimitives() && countTotal == null)
			return Long.MIN_VALUE;
		else
			return countTotal;
	}

	/**
	 * @return the items
	 */
	public List<OfferResponse> getItems() {
		// This stores the new empty list in the field, not just in the return value. After this
		// call, equals and hashCode treat this object as having an empty list rather than null.
		if (!Altazo.returnNullLists() && items == null)
			items = new ArrayList<OfferResponse>();
		return items;
	}

	/**
	 * @return the limit
	 */
	public Integer getLimit() {
		if (!Altazo.returnNullPrimitives() && limit == null)
			return Integer.MIN_VALUE;
		else
			return limit;
	}

	/**
	 * @return the offer with the given id
	 */
	public OfferResponse getOfferById(long id) {
		// This scans the field directly rather than through getItems, so no empty list is created.
		// The first offer with a matching id wins, and null is returned when items is null or
		// nothing matches.
		OfferResponse toReturn = null;
		if (this.items != null) {
			for (OfferResponse offer : items) {
				if (offer.getOfferId() == id) {
					toReturn = offer;
					break;
				}
			}
		}
		return toReturn;
	}

	/**
	 * @return the start
	 */
	public Integer getStart() {
		if (!Altazo.returnNullPrimitives() && start == null)
			return Integer.MIN_VALUE;
		else
			return start;
	}

	/**
	 * @return the hasMoreResults
	 */
	public Boolean hasMoreResults() {
		// A null flag becomes false unless the Altazo setting asks for nulls.
		if (!Altazo.returnNullPrimitives() && hasMoreResults == null)
			return false;
		else
			return hasMoreResults;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @param countTotal
	 *            the countTotal to set
	 */
	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}

	/**
	 * @param hasMoreResults
	 *            the hasMoreResults to set
	 */
	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<OfferResponse> items) {
		// The reference is stored as given, so later changes the caller makes to the list show up
		// here.
		this.items = items;
	}

	/**
	 * @param limit
	 *            the limit to set
	 */
	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public void setStart(Integer start) {
		this.start = start;
	}

}
