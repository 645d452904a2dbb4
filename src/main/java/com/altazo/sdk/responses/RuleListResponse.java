/*
 * Holds a list of rules with count and hasMoreResults, on top of countTotal, limit and start
 * inherited from the superclass. The copy constructor takes its items from RuleResponse.cloneList.
 * The parcel write sequence and the private Parcel constructor mirror each other, carrying the
 * rules as a typed list rebuilt with RuleResponse.CREATOR. Getters apply the Altazo null flags on
 * each call.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RuleListResponse extends GameDataListType implements Serializable, Parcelable {

    private static final long serialVersionUID = -8054197773566369607L;
    protected Integer count;
    protected Boolean hasMoreResults;
    protected List<RuleResponse> items;


    public RuleListResponse() {
    }

    /**
     * count and hasMoreResults get new wrappers, or stay null.
     */
    @SuppressLint("UseValueOf")
    public RuleListResponse(RuleListResponse another) {
        // items are produced by RuleResponse.cloneList rather than assigned from another.items.
        super(another);
        count = another.count != null ? new Integer(another.count) : null;
        hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        items = RuleResponse.cloneList(another.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the type and superclass checks, items are compared with List.equals, which matches
     * elements pairwise in order through RuleResponse.equals.
     */
    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else {
            if (!(o instanceof RuleListResponse)) {
                equal = false;
            } else if (!super.equals(o)) {
                equal = false;
            } else {
                RuleListResponse that = (RuleListResponse) o;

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
     * Example: superclass hash h, count 2 and the rest null gives ((h*31 + 2)*31 + 0)*31 + 0, that
     * is h*29791 + 1922, wrapped to int.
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
        final StringBuilder sb = new StringBuilder("RuleListResponse{");
        sb.append("hasMoreResults=").append(hasMoreResults);
        sb.append(", count=").append(count);
        sb.append(", items=").append(items);
        sb.append("} ");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Sequence shared with the private constructor: count, hasMoreResults, items, countTotal,
     * limit, start, then the two JSON strings. writeTypedList writes the size and then each
     * RuleResponse through its own writeToParcel.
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

    public static Parcelable.Creator<RuleListResponse> CREATOR = new Parcelable.Creator<RuleListResponse>() {
        public RuleListResponse createFromParcel(android.os.Parcel source) {
            return new RuleListResponse(source);
        }

        public RuleListResponse[] newArray(int size) {
            return new RuleListResponse[size];
        }
    };

    private RuleListResponse(android.os.Parcel in) {
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // items is always null on a new object. readTypedList fills a list the caller supplies
        // instead of returning one, so a list has to exist first.
        if (items == null) {
            items = new ArrayList<RuleResponse>();
        }
        in.readTypedList(items, RuleResponse.CREATOR);
        // These casts expect the boxed types that writeToParcel wrote for the inherited fields in
        // the same slots.
        countTotal = (Long) in.readValue(Long.class.getClassLoader());
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        start = (Integer) in.readValue(Integer.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    public Integer getCount() {
        if (!Altazo.returnNullPrimitives() && count == null) {
            return Integer.MIN_VALUE;
        }
        return count;
    }

    public List<RuleResponse> getItems() {
        // The empty list is stored in the field, so elements added to the returned list stay with
        // this object.
        if (!Altazo.returnNullLists() && items == null) {
            items = new ArrayList<RuleResponse>();
        }

        return items;
    }

    public Boolean hasMoreResults() {
        // A missing flag reads as false, without changing the field.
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

    public void setItems(List<RuleResponse> items) {
        this.items = items;
    }
}
