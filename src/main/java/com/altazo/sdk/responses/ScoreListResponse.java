/*
 * Holds a list of scores with count and hasMoreResults, plus the inherited countTotal, limit and
 * start. Copies take their items from ScoreResponse.cloneList. Parcels carry the scores as a typed
 * list that ScoreResponse.CREATOR rebuilds, and the read order in the private Parcel constructor
 * mirrors writeToParcel exactly. Getters substitute defaults for nulls unless the Altazo flags
 * request nulls.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreListResponse extends GameDataListType implements Serializable, Parcelable {

    private static final long serialVersionUID = -8384828998060783409L;
    protected Integer count;
    protected Boolean hasMoreResults;
    protected List<ScoreResponse> items;


    public ScoreListResponse() {
    }

    /**
     * count and hasMoreResults get new wrappers, or stay null.
     */
    @SuppressLint("UseValueOf")
    public ScoreListResponse(ScoreListResponse another) {
        // The superclass copy runs first; items come from ScoreResponse.cloneList rather than
        // reusing another.items directly.
        super(another);
        count = another.count != null ? new Integer(another.count) : null;
        hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        items = ScoreResponse.cloneList(another.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when type, superclass state, count, hasMoreResults and items all match.
     * List.equals compares the score elements in order, so the same scores in another order are
     * not equal.
     */
    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else {
            if (!(o instanceof ScoreListResponse)) {
                equal = false;
            } else if (!super.equals(o)) {
                equal = false;
            } else {
                ScoreListResponse that = (ScoreListResponse) o;

                if (count != null ? !count.equals(that.count) : that.count != null) {
                    equal = false;
                } else if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) {
                    equal = false;
                } else if (items != null ? !items.equals(that.items) : that.items != null) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    /**
     * Example: superclass hash h with count, flag and items all null gives h*31*31*31, that is
     * h*29791, wrapped to int.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();

        result = 31 * result + (count != null ? count.hashCode() : 0);

        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);

        result = 31 * result + (items != null ? items.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ScoreListResponse{");
        sb.append("hasMoreResults=").append(hasMoreResults);
        sb.append(", count=").append(count);
        sb.append(", items=").append(items);
        sb.append("} ");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Any change to this write order needs the same change in the private constructor, or each
     * later read picks up the wrong slot.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(count);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(limit);
        dest.writeValue(start);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    public static Parcelable.Creator<ScoreListResponse> CREATOR = new Parcelable.Creator<ScoreListResponse>() {
        public ScoreListResponse createFromParcel(android.os.Parcel source) {
            return new ScoreListResponse(source);
        }

        public ScoreListResponse[] newArray(int size) {
            return new ScoreListResponse[size];
        }
    };

    private ScoreListResponse(android.os.Parcel in) {
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The field is always null here, so a list is made that readTypedList can fill with
        // ScoreResponse objects built by ScoreResponse.CREATOR.
        if (items == null) {
            items = new ArrayList<ScoreResponse>();
        }
        in.readTypedList(items, ScoreResponse.CREATOR);
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        start = (Integer) in.readValue(Integer.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    public Integer getCount() {
        // Integer.MIN_VALUE stands in for a missing count; the field stays null.
        if (!Altazo.returnNullPrimitives() && count == null) {
            return Integer.MIN_VALUE;
        }
        return count;
    }

    public List<ScoreResponse> getItems() {
        // When the flag is off, the new empty list is kept, so later calls return the same list,
        // and equals or a parcel sees it instead of null.
        if (!Altazo.returnNullLists() && items == null) {
            items = new ArrayList<ScoreResponse>();
        }

        return items;
    }

    public Boolean hasMoreResults() {
        // Returns false for a missing flag unless nulls are requested; nothing is stored.
        if (!Altazo.returnNullPrimitives() && hasMoreResults == null) {
            return false;
        }
        return hasMoreResults;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Keeps a reference to the given list rather than a copy, and accepts null.
     */
    public void setItems(List<ScoreResponse> items) {
        this.items = items;
    }
}
