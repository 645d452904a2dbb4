package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ModuleList Response class
 */
public class ModuleListResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -7193152193242767815L;

    protected Integer count;
    protected Boolean hasMoreResults;
    protected List<ModuleResponse> items;

    public ModuleListResponse() {super();}

    @SuppressLint({"NewApi", "UseValueOf"})
    public ModuleListResponse(ModuleListResponse another) {
        super(another);
        this.count = another.count != null ? new Integer(another.count) : null;
        this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        this.items = ModuleResponse.cloneList(another.items);
    }

    @SuppressWarnings("unused")
    private ModuleListResponse(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // Items is always null here, so a fresh list is filled. A list written as null comes back
        // empty.
        if (this.items == null) this.items = new ArrayList<ModuleResponse>();
        in.readTypedList(this.items, ModuleResponse.CREATOR);

        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModuleListResponse)) return false;
        if (!super.equals(o)) return false;

        ModuleListResponse that = (ModuleListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that
                .hasMoreResults != null) return false;
        return !(items != null ? !items.equals(that.items) : that.items != null);
    }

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
        return "ModuleListResponse{" +
                "hasMoreResults=" + hasMoreResults +
                ", count=" + count +
                ", items=" + items +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.count);
        dest.writeValue(this.hasMoreResults);
        dest.writeTypedList(this.items);
        // Inherited fields follow the list. Their order must match the reads in the Parcel
        // constructor.
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    public static Parcelable.Creator<ModuleListResponse> CREATOR =
            new Parcelable.Creator<ModuleListResponse>() {
                public ModuleListResponse createFromParcel(Parcel source) {
                    return new ModuleListResponse(source);
                }

                public ModuleListResponse[] newArray(int size) {
                    return new ModuleListResponse[size];
                }
            };

    /* --------------------------------------------------- *
     * G/S Methods.
     * --------------------------------------------------- */

    /**
     * Returns the value of the <i>count</i> field in this ModuleListResponse object.
     *
     * @return the value of the <i>count</i> field
     */
    public Integer getCount() {
        // When Altazo.returnNullPrimitives() is false, Integer.MIN_VALUE marks a missing count.
        return (!Altazo.returnNullPrimitives() && this.count == null) ? Integer.valueOf(Integer.MIN_VALUE) : this.count;
    }

    /**
     * Returns the value of the <i>items</i> field in this ModuleListResponse object.
     *
     * @return the value of the <i>items</i> field
     */
    public List<ModuleResponse> getItems() {
        // The empty list is stored, so later calls return the same instance.
        if (!Altazo.returnNullLists() && this.items == null)
            this.items = new ArrayList<ModuleResponse>();
        return this.items;
    }

    /**
     * Returns the value of the <i>hasMoreResults</i> field in this ModuleListResponse object.
     *
     * @return the value of the <i>hasMoreResults</i> field
     */
    public Boolean hasMoreResults() {
        return (!Altazo.returnNullPrimitives() && this.hasMoreResults == null) ? Boolean.FALSE :
                this.hasMoreResults;
    }

    /**
     * Sets the <i>count</i> field in this ModuleListResponse object using the
     * passed in Integer value as the new value.
     *
     * @param count - the Integer value for this ModuleListResponse'S <i>count</i> field
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Sets the <i>hasMoreResults</i> field in this ModuleListResponse object using the
     * passed in Boolean value as the new value.
     *
     * @param hasMoreResults - the Boolean value for this ModuleListResponse'S <i>hasMoreResults</i> field
     */
    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Sets the <i>items</i> field in this ModuleListResponse object using the
     * passed in List value as the new value.
     *
     * @param items - the List value for this ModuleListResponse'S <i>items</i> field
     */
    public void setItems(List<ModuleResponse> items) {
        this.items = items;
    }

    @Override
    protected ModuleListResponse clone() throws CloneNotSupportedException {
        // Copies through the copy constructor rather than Object.clone. CloneNotSupportedException
        // is therefore never thrown here.
        return new ModuleListResponse(this);
    }
}
