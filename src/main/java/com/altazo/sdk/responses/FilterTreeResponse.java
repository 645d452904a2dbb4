package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object to represent a filter together with its nested child filters.
 */
public class FilterTreeResponse extends FilterResponse implements Serializable, Parcelable {
    /**
     * Serialized trees carry this value. Changing it makes data written under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = -3233075866650928356L;

    /**
     * Nested list of child filter tree objects.
     */
    protected List<FilterTreeResponse> children;



    /**
     * Default public constructor
     */
    public FilterTreeResponse() {
    }

    /**
     * Copy constructor to do a deep copy.
     *
     * @param another object to be used on the right side.
     */
    public FilterTreeResponse(FilterTreeResponse another) {
        super(another);
        this.children = cloneList(another.children);
    }

    /**
     * Private constructor used by the Parcelable interface
     *
     * @param in written parcel data
     */
    @SuppressWarnings("unchecked")
    private FilterTreeResponse(Parcel in) {
        // readTypedList fills a list that is passed in, so one must exist before the read.
        // Children come before every other field here, matching writeToParcel.
        if (this.children == null)
            this.children = new ArrayList<>();
        // Each child is rebuilt through this class's CREATOR, which reads that child's own
        // children in turn, so nesting of any depth is restored.
        in.readTypedList(this.children, FilterTreeResponse.CREATOR);
        active = (Boolean)in.readValue(Boolean.class.getClassLoader());
        description = in.readString();
        display = in.readString();
        filterId = (Long)in.readValue(Long.class.getClassLoader());
        name = in.readString();
        parentId = (Long)in.readValue(Long.class.getClassLoader());
        subFilterCount = (Integer)in.readValue(Integer.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Adds the children to the inherited comparison. List equality compares child trees in
        // order and recurses through them.
        return this == o || o instanceof FilterTreeResponse && super.equals(o) && !(children != null ? !children.equals(((FilterTreeResponse) o).children) : ((FilterTreeResponse) o).children != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Extends the inherited hash with one more multiply by 31 for the children.
        result = 31 * result + (children != null ? children.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilterTreeResponse{" +
                "children=" + children +
                "} " + super.toString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Children are written first, ahead of the inherited fields. The Parcel constructor reads
        // in this same order.
        dest.writeTypedList(children);
        dest.writeValue(active);
        dest.writeString(description);
        dest.writeString(display);
        dest.writeValue(filterId);
        dest.writeString(name);
        dest.writeValue(parentId);
        dest.writeValue(subFilterCount);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Required interface to implement a parcel.
     */
    public static Creator<FilterTreeResponse> CREATOR = new Creator<FilterTreeResponse>() {
        @Override
        public FilterTreeResponse createFromParcel(Parcel in) {
            return new FilterTreeResponse(in);
        }

        @Override
        public FilterTreeResponse[] newArray(int size) {
            return new FilterTreeResponse[size];
        }
    };

    /**
     * Getter returns the list of child filter trees of the filter. If there are no children
     * and null lists are not requested, an empty list is returned.
     *
     * @return a list of child filter tree response objects of the filter
     */
    public List<FilterTreeResponse> getChildren() {
        // The empty list is stored in the field. After this call, equals and hashCode see an empty
        // list instead of null, and edits to the returned list change this object.
        if (!Altazo.returnNullLists() && children == null)
            children = new ArrayList<>();
        return children;
    }

    /**
     * Setter to set the child filter trees of the filter
     *
     * @param children a list of children as FilterTreeResponse objects for the filter
     */
    public void setChildren(List<FilterTreeResponse> children) {
        this.children = children;
    }
}
