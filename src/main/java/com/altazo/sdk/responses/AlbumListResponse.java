package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * AlbumListResponse is the response type for when reading a several {@link AlbumResponse}'s.
 */
public class AlbumListResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -4465519161788505030L;

    /**
     * Gson ignores countTotal when its configured version is below 3.04. With no version set, the
     * field is always read and written.
     */
    @Since(3.04)
    protected Long countTotal;
    protected Boolean hasMoreResults;
    protected Integer itemCount;
    protected List<AlbumResponse> listResponse;

    /**
     * Default Constructor
     */
    public AlbumListResponse() {
    }

     /**
     * Copy Constructor
     *
     * @param another AlbumListResponse to be cloned
     */
    @SuppressLint("UseValueOf")
    public AlbumListResponse(final AlbumListResponse another) {
        // Boxed fields get fresh wrapper instances, which is why the lint check is suppressed. The
        // list goes through cloneList instead of being shared by assignment.
        super(another);

        this.countTotal = another.countTotal != null ? new Long(another.countTotal) : null;
        this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        this.itemCount = another.itemCount != null ? new Integer(another.itemCount) : null;
        this.listResponse = AltazoSimpleResponse.cloneList(another.listResponse);

    }

    /**
     * Parcelable Constructor
     *
     * @param in Parcel object, data is read sequentially, so the order of the writes and reads match on the
     *           respective writeToParcel and this constructor
     */
    private AlbumListResponse(final Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them: three boxed values, the
        // typed list, then the inherited response fields.
        super();

        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.itemCount = (Integer) in.readValue(Integer.class.getClassLoader());

        // readTypedList needs an existing list to fill. A list written as null comes back empty,
        // not null.
        if (this.listResponse == null) {
            this.listResponse = new ArrayList<AlbumResponse>();
        }

        // Every element is rebuilt with AlbumResponse.CREATOR because writeTypedList stores no
        // class names. Elements must therefore have been written in the layout that creator reads.
        in.readTypedList(this.listResponse, AlbumResponse.CREATOR);
        // Here the inherited fields run version, message, valid. That order differs from
        // AlbumFullResponse, so each reader must follow its own class's writer.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (!(o instanceof AlbumListResponse)) { return false; }
        if (!super.equals(o)) { return false; }

        final AlbumListResponse that = (AlbumListResponse) o;

        if (this.countTotal != null ? !this.countTotal.equals(that.countTotal) : that.countTotal != null) {
            return false;
        }

        if (this.hasMoreResults != null ? !this.hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) {
            return false;
        }

        if (this.itemCount != null ? !this.itemCount.equals(that.itemCount) : that.itemCount != null) {
            return false;
        }

        return this.listResponse != null ? this.listResponse.equals(that.listResponse) : that.listResponse == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.countTotal != null ? this.countTotal.hashCode() : 0);
        result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
        result = 31 * result + (this.itemCount != null ? this.itemCount.hashCode() : 0);
        result = 31 * result + (this.listResponse != null ? this.listResponse.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AlbumListResponse{" +
                "hasMoreResults=" + this.hasMoreResults +
                ", itemCount=" + this.itemCount +
                ", listResponse=" + this.listResponse +
                ", countTotal=" + this.countTotal +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(this.countTotal);
        dest.writeValue(this.hasMoreResults);
        dest.writeValue(this.itemCount);
        dest.writeTypedList(this.listResponse);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /* Utility Methods */

    /**
     * Get the count total
     *
     * @return Long
     */
    public Long getCountTotal() {
        return this.internalGetLong(this.countTotal);
    }

    /**
     * Get the item count in the {@link #listResponse}
     *
     * @return Integer
     */
    public Integer getItemCount() {
        // itemCount is stored on its own. Setting listResponse does not update it, so it can
        // differ from the list's size.
        return this.internalGetInteger(this.itemCount);
    }

    /**
     * Get the list of {@link AlbumResponse}
     *
     * @return List of AlbumResponse
     */
    public List<AlbumResponse> getListResponse() {
        return this.internalGetList(this.listResponse);
    }

    /**
     * Check if has more results
     *
     * @return Boolean if has more results
     */
    public Boolean hasMoreResults() {
        return this.internalGetBoolean(this.hasMoreResults);
    }

    /**
     * Set the count total of results
     *
     * @param countTotal Long
     */
    public void setCountTotal(final Long countTotal) {
        this.countTotal = countTotal;
    }

    /**
     * Set whether has more results
     *
     * @param hasMoreResults Boolean
     */
    public void setHasMoreResults(final Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Set the item count in helper field {@link #listResponse}
     *
     * @param itemCount Integer
     */
    public void setItemCount(final Integer itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Set the list of {@link AlbumResponse}
     *
     * @param listResponse List of AlbumResponse
     */
    public void setListResponse(final List<AlbumResponse> listResponse) {
        this.listResponse = listResponse;
    }

    /**
     * Required field for Parcelable objects
     */
    public static Parcelable.Creator<AlbumListResponse> CREATOR = new Parcelable.Creator<AlbumListResponse>() {

        @Override
        public AlbumListResponse createFromParcel(final Parcel parcel) {
            return new AlbumListResponse(parcel);
        }

        @Override
        public AlbumListResponse[] newArray(final int size) {
            return new AlbumListResponse[size];
        }
    };
}
