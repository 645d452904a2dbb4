/*
 * Holds one page of tickets together with its position and size numbers: start, limit, count, a
 * running total and a flag for further pages. It carries this page across Android Parcels and Java
 * serialization, with equality, hashing and copying over the six fields declared here plus the
 * superclass state. writeToParcel and the private Parcel constructor reached through CREATOR share
 * one fixed order, which also includes the inherited version, message, valid and the two JSON
 * strings. Getters ask Altazo whether to return null or a fallback for missing values, and the
 * items getter stores the empty list it creates.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the response structure for a list of tickets.
 * 
 */
public class TicketListResponse extends AltazoResponse implements Serializable,Parcelable
{
    /**
     * Required for Serializable types.
     */
    private static final long serialVersionUID = -9160398215539351242L;

    /**
     * Custom CREATOR necessary for this class to be parcelable.
     */
    public static Parcelable.Creator<TicketListResponse> CREATOR = new Parcelable.Creator<TicketListResponse>()
    {
        @Override
        public TicketListResponse createFromParcel(Parcel source)
        {
            // Delegates to the private constructor, which must read in the same order
            // writeToParcel writes.
            return new TicketListResponse(source);
        }

        @Override
        public TicketListResponse[] newArray(int size)
        {
            return new TicketListResponse[size];
        }
    };

    /**
     * Parcel constructor. Parameters must conform to the list written in the public write
     * method in this class... order, types, and number of params.
     *
     *
     * @param in Parcelable data.
     */
    private TicketListResponse(Parcel in)
    {
        // A count written as null by writeValue reads back as null here.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // items has no initializer, so it is null at this point; readTypedList needs an existing
        // list to fill.
        if(items == null)
        {
            items = new ArrayList<TicketResponse>();
        }
        in.readTypedList(this.items, TicketResponse.CREATOR);
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        start = (Integer) in.readValue(Integer.class.getClassLoader());
        // version, message and valid are inherited fields, but this constructor restores them
        // itself because writeToParcel writes them in this position.
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Copy constructor.
     * 
     * @param another The object to copy from.
     */
    @SuppressLint("UseValueOf")
	public TicketListResponse(TicketListResponse another)
    {
        // The superclass copy constructor handles inherited values such as version and message;
        // only the six fields declared here are copied below.
        super(another);
        // Fields that are null in another stay null. Inherited values are left to super(another).
        this.count = another.count != null ? new Integer(another.count) : null;
        this.countTotal = another.countTotal != null ? new Long(another.countTotal) : null;
        this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        // TicketResponse.cloneList builds the items list for the copy.
        this.items = TicketResponse.cloneList(another.items);
        this.limit = another.limit != null ? new Integer(another.limit) : null;
        this.start = another.start != null ? new Integer(another.start) : null;
    }

	public TicketListResponse() {
	}

	/**
     * Required for Parcelable implementation.
     *
     * @return This object's hash code.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Checks identity and equality.
     * 
     * @param o Object to compare to.
     * @return Identity and equal results.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof TicketListResponse)) return false;
        // Superclass fields must be equal before the page fields are compared; two nulls count as
        // equal.
        if (!super.equals(o)) return false;

        TicketListResponse that = (TicketListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null)
            return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (items != null ? !items.equals(that.items) : that.items != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        if (start != null ? !start.equals(that.start) : that.start != null)
            return false;

        return true;
    }
    
    @Override
    /**
     * Hash code consistent with equals.
     */
    public int hashCode()
    {
        // Same six fields as equals. With super.hashCode() 0 and only count set to 3, the result
        // runs 3, 93, 2883, 89373, 2770563 and ends at 85887453.
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    /**
     * toString method for this class.
     * 
     * @return The string representation of these values.
     */
    @Override
    public String toString()
    {
        // Used for display only; its field order does not affect parcels.
        return "TicketListResponse{" +
                "hasMoreResults=" + hasMoreResults +
                ", count=" + count +
                ", limit=" + limit +
                ", start=" + start +
                ", items=" + items +
                ", countTotal=" + countTotal +
                "} " + super.toString();
    }

    /**
     * Specify the exact details of what is being written to the parcel.
     *
     * @param dest The output parcel.
     * @param flags Flags for writing.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags)
    {
        // Order here defines the wire layout; moving or adding a write needs the same change in
        // the Parcel constructor, or every later field is read wrongly.
        dest.writeValue(this.count);
        dest.writeValue(this.countTotal);
        dest.writeValue(this.hasMoreResults);
        // Written as a typed list and read back with TicketResponse.CREATOR.
        dest.writeTypedList(this.items);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

	public Integer getCount() {
		// A missing count reads as Integer.MIN_VALUE, which is -2147483648, when Altazo does not
		// allow null primitives; limit and start use the same fallback.
		if( !Altazo.returnNullPrimitives() && this.count == null )
			return Integer.MIN_VALUE;
		else
			return count;
	}

	public Long getCountTotal() {
		if( !Altazo.returnNullPrimitives() && this.countTotal == null )
			return Long.MIN_VALUE;
		else
			return countTotal;
	}

	public List<TicketResponse> getItems() {
		// Stores the new empty list, so later calls return that same list and equals and hashCode
		// see it as non-null.
		if( !Altazo.returnNullLists() && this.items == null )
			this.items = new ArrayList<TicketResponse>();

		return items;
	}

	public Integer getLimit() {
		if( !Altazo.returnNullPrimitives() && this.limit == null )
			return Integer.MIN_VALUE;
		else
			return limit;
	}

	public Integer getStart() {
		if( !Altazo.returnNullPrimitives() && this.start == null )
			return Integer.MIN_VALUE;
		else
			return start;
	}
	
	public Boolean hasMoreResults() {
		// A missing flag reads as false, so a caller paging until this is false stops on a page
		// without the value.
		if( !Altazo.returnNullPrimitives() && this.hasMoreResults == null )
			return false;
		else
			return hasMoreResults;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setCountTotal(Long countTotal) {
		this.countTotal = countTotal;
	}
	
	public void setHasMoreResults(Boolean hasMoreResults)
	{
		this.hasMoreResults = hasMoreResults;
	}

	/**
	 * Keeps the caller's list itself, so the caller's later changes show up here.
	 */
	public void setItems(List<TicketResponse> items) {
		this.items = items;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	protected Integer count;
	/**
	 * Gson skips this field when its configured version is below 1.2, so countTotal then stays
	 * null and getCountTotal falls back to Long.MIN_VALUE unless nulls are allowed.
	 */
	@Since(1.2)
	protected Long countTotal;
	protected Boolean hasMoreResults;
	protected List<TicketResponse> items;
	protected Integer limit;
	protected Integer start;
}
