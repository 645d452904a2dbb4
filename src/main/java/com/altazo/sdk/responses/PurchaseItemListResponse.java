package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response class representing an array of {@link PurchaseItemResponse} objects
 *
 */
public class PurchaseItemListResponse extends AltazoResponse implements Serializable, Parcelable {

    //-------------------------------------------------------------------------------
    // region Variables
    //-------------------------------------------------------------------------------

    private static final long serialVersionUID = 5009043659905011036L;

    /**
     * Paging fields are boxed so a value missing from the response stays null until a getter
     * applies its placeholder.
     */
    protected Integer count;
    protected Long countTotal;
    protected Boolean hasMoreResults;
    protected List<PurchaseItemResponse> items;
    protected Integer limit;
    protected Integer start;

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Constructors
    //-------------------------------------------------------------------------------

    /**
     * Default constructor for a response class representing an array of {@link PurchaseItemResponse} objects
     */
    public PurchaseItemListResponse() { }

    /**
     * Reads in the exact order writeToParcel writes, ending with the five AltazoResponse fields.
     * Any change on one side must be mirrored on the other.
     */
    private PurchaseItemListResponse(Parcel in) {
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // readTypedList fills an existing list rather than returning one, so a list must exist
        // before the call. In a new instance the field is always null at this point.
        if (items == null) items = new ArrayList<>();
        // The element creator must be the one for the type that writeTypedList wrote, or the
        // element reads drift out of step.
        in.readTypedList(items, PurchaseItemResponse.CREATOR);

        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        start = (Integer) in.readValue(Integer.class.getClassLoader());
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();
        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Copy constructor for a response class representing an array of {@link PurchaseItemResponse} objects
     *
     * @param another Pre-existing {@link PurchaseItemListResponse} object
     */
    @SuppressLint("UseValueOf")
    public PurchaseItemListResponse(PurchaseItemListResponse another) {
        // count, countTotal, hasMoreResults, limit and start get new wrappers, or stay null. The list
        // itself is copied through PurchaseItemResponse.cloneList.
        super(another);
        this.count = another.count != null ? new Integer(another.count) : null;
        this.countTotal = another.countTotal != null ? new Long(another.countTotal) : null;
        this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        this.items = PurchaseItemResponse.cloneList(another.items);
        this.limit = another.limit != null ? new Integer(another.limit) : null;
        this.start = another.start != null ? new Integer(another.start) : null;
    }

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Overrides
    //-------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseItemListResponse)) return false;
        if (!super.equals(o)) return false;

        PurchaseItemListResponse that = (PurchaseItemListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (countTotal != null ? !countTotal.equals(that.countTotal) : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        // List equality compares elements in order with PurchaseItemResponse.equals, so the same
        // items in a different order are unequal.
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        return start != null ? start.equals(that.start) : that.start == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        // The list hash depends on each element's hash and on element order, matching the
        // order-sensitive equals above.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseItemListResponse{" +
                "hasMoreResults=" + hasMoreResults +
                ", count=" + count +
                ", limit=" + limit +
                ", start=" + start +
                ", items=" + items +
                ", countTotal=" + countTotal +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads back. writeValue keeps null
        // paging fields null across the Parcel.
        dest.writeValue(count);
        dest.writeValue(countTotal);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
        dest.writeValue(limit);
        dest.writeValue(start);
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    public static Creator<PurchaseItemListResponse> CREATOR = new Creator<PurchaseItemListResponse>() {
        @Override
        public PurchaseItemListResponse createFromParcel(Parcel source) {
            return new PurchaseItemListResponse(source);
        }

        @Override
        public PurchaseItemListResponse[] newArray(int size) {
            return new PurchaseItemListResponse[size];
        }
    };

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Additional Methods
    //-------------------------------------------------------------------------------

    /**
     * Retrieves the count
     *
     * @return The count
     */
    public Integer getCount() {
        // A missing count reads as Integer.MIN_VALUE (-2147483648) unless
        // Altazo.returnNullPrimitives() is true. No real count can be that value.
        return !Altazo.returnNullPrimitives() && count == null ? Integer.valueOf(Integer.MIN_VALUE) : count;
    }

    /**
     * Retrieves the total count
     *
     * @return The total count
     */
    public Long getCountTotal() {
        return !Altazo.returnNullPrimitives() && countTotal == null ? Long.valueOf(Long.MIN_VALUE) : countTotal;
    }

    /**
     * Retrieves the list of purchase items
     *
     * @return An array of {@link PurchaseItemResponse}
     */
    public List<PurchaseItemResponse> getItems() {
        // The created list is stored in the field, so items added to the returned list become part
        // of this object.
        if (!Altazo.returnNullLists() && items == null) items = new ArrayList<>();
        return items;
    }

    /**
     * Retrieves the limit
     *
     * @return The limit
     */
    public Integer getLimit() {
        return !Altazo.returnNullPrimitives() && limit == null ? Integer.valueOf(Integer.MIN_VALUE) : limit;
    }

    /**
     * Retrieves the start
     *
     * @return The start
     */
    public Integer getStart() {
        return !Altazo.returnNullPrimitives() && start == null ? Integer.valueOf(Integer.MIN_VALUE) : start;
    }

    /**
     * Checks if the object has more results
     *
     * @return true if the object has more results
     */
    public Boolean hasMoreResults() {
        // A missing flag reads as false, which callers cannot tell apart from an explicit false
        // unless null returns are enabled.
        return !Altazo.returnNullPrimitives() && hasMoreResults == null ? Boolean.FALSE : hasMoreResults;
    }

    /**
     * Sets the count for this object
     *
     * @param count Count value
     */
    public void setCount(int count) {
        // Takes a primitive, so this setter cannot reset count to null.
        this.count = count;
    }

    /**
     * Sets the total count for this object
     *
     * @param countTotal Total count value
     */
    public void setCountTotal(Long countTotal) {
        // setCountTotal, setLimit and setStart take boxed values and accept null, unlike setCount
        // and setHasMoreResults.
        this.countTotal = countTotal;
    }

    /**
     * Sets if object has more results
     *
     * @param hasMoreResults True if object has more results
     */
    public void setHasMoreResults(boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Sets the list of purchase items for this object
     *
     * @param items Array of {@link PurchaseItemResponse} objects
     */
    public void setItems(List<PurchaseItemResponse> items) {
        this.items = items;
    }

    /**
     * Sets the limit for this object
     *
     * @param limit Limit value
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Sets the start for this object
     *
     * @param start Start value
     */
    public void setStart(Integer start) {
        this.start = start;
    }

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

}
