/*
 * Carries one page of a collection result: the list and count kept by ListResponse, plus the total
 * count, page limit, start offset and a more-results flag. Parcelling writes the inherited
 * response fields first, then each nullable value behind a marker byte, and the protected Parcel
 * constructor reads them back in exactly that order. The copy constructor, equals and hashCode
 * build on ListResponse's versions and then add the four paging fields. Getters return sentinels
 * for missing values unless Altazo asks for nulls.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Predefined: SearchResponse<br>
 * -----------------------------------------<br>
 * <blockquote>
 * 
 * A response object for handling returned collections.
 * 
 * </blockquote> <br>
 * <br>
 * 
 * @param <T> the item type, both Serializable and Parcelable
 */
public class SearchResponse <T extends Serializable & Parcelable> extends ListResponse<T> implements
        Serializable, Parcelable {


    private static final long serialVersionUID = 7600680669769278071L;
    /**
     * With Gson, a field marked Since(3.03) is skipped when the Gson instance is built with a
     * version below 3.03. limit and start carry the same mark.
     */
    @Since(3.03)
    protected Long countTotal;
    @Since(3.03)
    protected Long limit;
    @Since(3.03)
    protected Long start;

    /**
     * Unlike the three Long fields, it has no Since mark, so Gson serializes it at any configured
     * version.
     */
    protected Boolean hasMoreResults;

    /**
     * Declared with the raw SearchResponse type, so unparcelled objects carry no item type
     * argument. The item class loader comes from getTypeParameterClass inside the constructor.
     */
    public static final Parcelable.Creator<SearchResponse> CREATOR = new Parcelable.Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel in) {
            return new SearchResponse(in);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };

    public SearchResponse() {
    }

    /**
     * Protected, so subclasses can reuse this reading sequence. The first five reads mirror the
     * first five writes in writeToParcel.
     */
    protected SearchResponse(Parcel in) {
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();
        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
        
        // A 0x00 marker means the count was null; otherwise the int follows. Because the ternary
        // mixes null and int, the result of readInt is boxed to Integer.
        count = in.readByte() == 0x00 ? null : in.readInt();
        
        // A 0x01 marker means a list follows. It is read into a fresh ArrayList using the class
        // loader of the item type, so that Parcelable items can be rebuilt.
        if (in.readByte() == 0x01) {
            items = new ArrayList();
            in.readList(items, getTypeParameterClass().getClassLoader());
        } else {
            items = null;
        }
        
        countTotal = in.readByte() == 0x00 ? null : in.readLong();
        // 0x02 marks a null Boolean
        byte hasMoreResusltsVal = in.readByte();
        // 0x00 decodes to false, and any byte other than 0x00 or 0x02 decodes to true, so the 0x01
        // written for true gives true.
        hasMoreResults = hasMoreResusltsVal == 0x02 ? null : hasMoreResusltsVal != 0x00;
        // Uses the same presence-marker scheme as countTotal. limit is read before start, matching
        // the write order.
        limit = in.readByte() == 0x00 ? null : in.readLong();
        start = in.readByte() == 0x00 ? null : in.readLong();
    }
    
    /**
     * countTotal, hasMoreResults, limit and start of another get new wrappers, or stay null.
     */
    @SuppressLint("UseValueOf")
    public SearchResponse(SearchResponse<T> another){
        // ListResponse's copy constructor handles the inherited fields before the paging fields
        // are copied.
        super(another);
        
        this.countTotal = another.countTotal != null ? new Long(another.countTotal) : null;
        this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        this.limit = another.limit != null ? new Long(another.limit) : null;
        this.start = another.start != null ? new Long(another.start) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SearchResponse))
            return false;
        if (!super.equals(o))
            return false;

        // A wildcard cast is used, since the item type of o cannot be known at runtime.
        // super.equals has already compared the inherited fields.
        SearchResponse<?> that = (SearchResponse<?>) o;

        if (countTotal != null ? !countTotal.equals(that.countTotal)
                : that.countTotal != null)
            return false;
        if (hasMoreResults != null ? !hasMoreResults
                .equals(that.hasMoreResults) : that.hasMoreResults != null)
            return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null)
            return false;
        return !(start != null ? !start.equals(that.start)
                : that.start != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each paging field folds into the superclass hash with multiplier 31, with nulls counting
        // as 0.
        result = 31 * result + (countTotal != null ? countTotal.hashCode() : 0);
        result = 31 * result
                + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchResponse{" + "hasMoreResults=" + hasMoreResults
                + ", countTotal=" + countTotal + ", limit=" + limit
                + ", start=" + start + "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
        
        // Every nullable field is preceded by a marker byte. Without it, the reader could not tell
        // whether to consume the following int or long.
        if (count == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(count);
        }
        
        if (items == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes the size and then each element through Parcel.writeValue, which can
            // handle the items because T is bounded by Parcelable.
            dest.writeList(items);
        }
        
        if (countTotal == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(countTotal);
        }
        if (hasMoreResults == null) {
            // 0x02 is used here because 0x00 and 0x01 already encode false and true.
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (hasMoreResults ? 0x01 : 0x00));
        }
        if (limit == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(limit);
        }
        if (start == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(start);
        }
        
    }

    /**
     * Predefined: countTotal<br>
     * -----------------<br>
     * <blockquote>
     * 
     * The total number of results.
     * 
     * </blockquote> <br>
     * <br>
     * 
     * @return Long
     */
    public Long getCountTotal() {
        // With nulls disabled, a missing countTotal reads as Long.MIN_VALUE.
        return Altazo.returnNullPrimitives() || countTotal != null ? countTotal
                : Long.valueOf(Long.MIN_VALUE);
    }

    /**
     * Predefined: limit<br>
     * -----------------<br>
     * <blockquote>
     * 
     * The limit for this search. The maximum number of results to display.
     * 
     * </blockquote> <br>
     * <br>
     * 
     * @return Long
     */
    public Long getLimit() {
        return Altazo.returnNullPrimitives() || limit != null ? limit
                : Long.valueOf(Long.MIN_VALUE);
    }
    
    /**
     * Predefined: start<br>
     * -----------------<br>
     * <blockquote>
     * 
     * Number of records to skip before pull
     * 
     * </blockquote> <br>
     * <br>
     * 
     * @return Long
     */
    public Long getStart() {
        return Altazo.returnNullPrimitives() || start != null ? start
                : Long.valueOf(Long.MIN_VALUE);
    }

    /**
     * Predefined: hasMoreResults<br>
     * -----------------<br>
     * <blockquote>
     * 
     * If there are more results in this collection. Caused by the list reaching
     * the limit.
     * 
     * </blockquote> <br>
     * <br>
     * 
     * @return Boolean
     */
    public Boolean hasMoreResults() {
        // When nulls are disabled, a missing flag reads as Boolean.FALSE. It is gated by
        // returnNullPrimitives, like the numeric getters.
        return Altazo.returnNullPrimitives() || hasMoreResults != null ? hasMoreResults
                : Boolean.FALSE;
    }

    public void setCountTotal(Long countTotal) {
        this.countTotal = countTotal;
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }
    
    public void setStart(Long start) {
        this.start = start;
    }

}
