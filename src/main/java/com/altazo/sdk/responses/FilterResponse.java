package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Object to represent a filter returned by the Altazo API.
 * <p>
 */
public class FilterResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Serialized instances carry this value. Changing it makes data written under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 6917107838555873428L;

    /**
     * Whether the filter is active.
     */
    @Since(3.04)
    protected Boolean active;
    /**
     * Description of the filter
     */
    @Since(3.04)
    protected String description;
    /**
     * Display text of the filter.
     */
    protected String display;
    /**
     * id of the filter
     */
    protected Long filterId;
    /**
     * Name of the filter.
     */
    protected String name;
    /**
     * id of the parent filter.
     */
    @Since(3.04)
    protected Long parentId;
    /**
     * Number of child filters.
     */
    @Since(3.04)
    protected Integer subFilterCount;

    /**
     * Default public constructor
     */
    public FilterResponse() {
    }

    /**
     * Copy constructor to do a deep copy.
     *
     * @param another object to be used on the right side.
     */
    @SuppressLint("UseValueOf")
    public FilterResponse(FilterResponse another) {
        // The inherited response state is copied first. Each non-null field then gets a new wrapper
        // or String instance, so the copy holds none of the source's field objects.
        super(another);
        this.active = another.active != null ? new Boolean(another.active) : null;
        this.description = another.description != null ? new String(another.description) : null;
        this.display = another.display != null ? new String(another.display) : null;
        this.filterId = another.filterId != null ? new Long(another.filterId) : null;
        this.name = another.name != null ? new String(another.name) : null;
        this.parentId = another.parentId != null ? new Long(another.parentId) : null;
        this.subFilterCount = another.subFilterCount != null ? new Integer(another.subFilterCount) : null;
    }

    /**
     * Private constructor used by the Parcelable interface
     *
     * @param in written parcel data
     */
    private FilterResponse(Parcel in) {
        // This must mirror writeToParcel exactly, in order and in kind: writeValue pairs with
        // readValue, and writeString pairs with readString. The inherited JSON strings come last.
        // Reordering or skipping one field on either side shifts every field after it.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        description = in.readString();
        display = in.readString();
        filterId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        parentId = (Long) in.readValue(Long.class.getClassLoader());
        subFilterCount = (Integer) in.readValue(Integer.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when super.equals holds and each of the seven fields is equal, or null on
        // both sides.
        return this == o || o instanceof FilterResponse && super.equals(o) && !(active != null ? !active.equals(((FilterResponse) o).active) : ((FilterResponse) o).active != null) && !(description != null ? !description.equals(((FilterResponse) o).description) : ((FilterResponse) o).description != null) && !(display != null ? !display.equals(((FilterResponse) o).display) : ((FilterResponse) o).display != null) && !(filterId != null ? !filterId.equals(((FilterResponse) o).filterId) : ((FilterResponse) o).filterId != null) && !(name != null ? !name.equals(((FilterResponse) o).name) : ((FilterResponse) o).name != null) && !(parentId != null ? !parentId.equals(((FilterResponse) o).parentId) : ((FilterResponse) o).parentId != null) && !(subFilterCount != null ? !subFilterCount.equals(((FilterResponse) o).subFilterCount) : ((FilterResponse) o).subFilterCount != null);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null field adds 0. For
        // example, with every field null the result is super.hashCode() times 31 to the seventh
        // power, wrapping on int overflow. Any field compared in equals must also be added here.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (filterId != null ? filterId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (subFilterCount != null ? subFilterCount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilterResponse{" +
                "active=" + active +
                ", subFilterCount=" + subFilterCount +
                ", filterId=" + filterId +
                ", parentId=" + parentId +
                ", description='" + description + '\'' +
                ", display='" + display + '\'' +
                ", name='" + name + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads back. writeValue and
        // writeString both keep nulls. A new field must go in at the same position on both sides.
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
    public static Creator<FilterResponse> CREATOR = new Creator<FilterResponse>() {
        @Override
        public FilterResponse createFromParcel(Parcel in) {
            return new FilterResponse(in);
        }

        @Override
        public FilterResponse[] newArray(int size) {
            return new FilterResponse[size];
        }
    };

    /**
     * Getter returns the description of the filter. If there is no description and null
     * primitives are not requested, an empty string is returned.
     *
     * @return a string with the filter description.
     */
    public String getDescription() {
        // The result depends on the global Altazo.returnNullPrimitives setting at call time. With
        // it off, a missing description and an empty one both return "".
        return !Altazo.returnNullPrimitives() && description == null ? "" : description;
    }

    /**
     * Getter returns the display text of the filter. If there is no display text and null
     * primitives are not requested, an empty string is returned.
     *
     * @return a string with the filter display text.
     */
    public String getDisplay() {
        return !Altazo.returnNullPrimitives() && display == null ? "" : display;
    }

    /**
     * Getter returns the filter id. If there is no filter id and null primitives are not
     * requested, {@link Long#MIN_VALUE} is returned.
     *
     * @return a Long of the filter id
     */
    public Long getFilterId() {
        // With null primitives off, an unset id comes back as Long.MIN_VALUE, so callers must test
        // for that value rather than for null.
        return !Altazo.returnNullPrimitives() && filterId == null ? Long.valueOf(Long.MIN_VALUE) : filterId;
    }

    /**
     * Getter returns the name of the filter. If there is no name and null primitives are not
     * requested, an empty string is returned.
     *
     * @return a string with name of the filter.
     */
    public String getName() {
        return !Altazo.returnNullPrimitives() && name == null ? "" : name;
    }

    /**
     * Getter returns the parent id of the filter. If there is no parent id and null primitives
     * are not requested, {@link Long#MIN_VALUE} is returned.
     *
     * @return a Long of the parent id
     */
    public Long getParentId() {
        // An unset parent id also reads as Long.MIN_VALUE when null primitives are off, never as
        // 0.
        return !Altazo.returnNullPrimitives() && parentId == null ? Long.valueOf(Long.MIN_VALUE) : parentId;
    }

    /**
     * Getter returns the number of child filters. If there is no sub filter count and null
     * primitives are not requested, {@link Integer#MIN_VALUE} is returned.
     *
     * @return an Integer of the number of child filters.
     */
    public Integer getSubFilterCount() {
        // An unset count reads as Integer.MIN_VALUE, not 0, so it cannot be confused with a filter
        // that has no children.
        return !Altazo.returnNullPrimitives() && subFilterCount == null ? Integer.valueOf(Integer.MIN_VALUE) : subFilterCount;
    }

    /**
     * Getter returns if the filter is active. If the value is not set and null primitives are
     * not requested, {@code false} is returned.
     *
     * @return a boolean of whether the filter is active.
     */
    public Boolean isActive() {
        // An unset flag reads as false, which cannot be told apart from an explicit false unless
        // null primitives are requested.
        return !Altazo.returnNullPrimitives() && active == null ? Boolean.FALSE : active;
    }

    /**
     * Setter to set the active of the filter
     *
     * @param active a boolean that determines if this filter is active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Setter to set the description of the filter
     *
     * @param description a string for the description of the filter
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Setter to set the display of the filter
     *
     * @param display a string for the display of the filter
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * Setter to set the filterId of the filter
     *
     * @param filterId a Long of the id of the filter
     */
    public void setFilterId(Long filterId) {
        this.filterId = filterId;
    }

    /**
     * Setter to set the name of the filter
     *
     * @param name a string for the name of the filter
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter to set the parent id of the filter
     *
     * @param parentId a long for the id of the parent of the filter
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * Setter to set the number of sub filters of the filter
     *
     * @param subFilterCount a Integer for the number of sub filters of the filter
     */
    public void setSubFilterCount(Integer subFilterCount) {
        this.subFilterCount = subFilterCount;
    }
}
