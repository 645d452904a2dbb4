package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MissionList Response class
 */
public class MissionListResponse extends GameDataListType implements Serializable, Parcelable {
    /**
     * Changing this value makes previously serialized lists unreadable, so keep it fixed across
     * compatible changes.
     */
    private static final long serialVersionUID = 1875290779524463929L;

    protected Integer count;
    protected Boolean hasMoreResults;
    protected List<MissionResponse> items;

    public MissionListResponse() {
        super();
    }

    @SuppressLint({"NewApi", "UseValueOf"})
    public MissionListResponse(MissionListResponse another) {
        super(another);
        this.count = another.count == null ? null : new Integer(another.count);
        this.hasMoreResults = another.hasMoreResults == null ? null : new Boolean(another.hasMoreResults);
        this.items = MissionResponse.cloneList(another.items);
    }

    @SuppressWarnings("unused")
    private MissionListResponse(Parcel in) {
        super();

        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // Items is always null here, so a fresh list is filled. A list written as null comes back
        // empty, not null.
        if (this.items == null) this.items = new ArrayList<MissionResponse>();
        in.readTypedList(this.items, MissionResponse.CREATOR);

        this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.start = (Integer) in.readValue(Integer.class.getClassLoader());

        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionListResponse)) return false;
        if (!super.equals(o)) return false;

        MissionListResponse that = (MissionListResponse) o;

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
        return "MissionListResponse{" +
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
        dest.writeValue(this.countTotal);
        dest.writeValue(this.limit);
        dest.writeValue(this.start);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    public static Parcelable.Creator<MissionListResponse> CREATOR =
            new Parcelable.Creator<MissionListResponse>() {
                public MissionListResponse createFromParcel(Parcel source) {
                    return new MissionListResponse(source);
                }

                public MissionListResponse[] newArray(int size) {
                    return new MissionListResponse[size];
                }
            };

    /* --------------------------------------------------- *
     * G/S Methods.
     * --------------------------------------------------- */

    /**
     * Returns the value of the <i>count</i> field in this MissionListResponse object.
     *
     * @return the value of the <i>count</i> field
     */
    public Integer getCount() {
        // When Altazo.returnNullPrimitives() is false, Integer.MIN_VALUE marks a missing count.
        return (!Altazo.returnNullPrimitives() && this.count == null) ? Integer.valueOf(Integer.MIN_VALUE) : this.count;
    }

    /**
     * Returns the value of the <i>items</i> field in this MissionListResponse object.
     *
     * @return the value of the <i>items</i> field
     */
    public List<MissionResponse> getItems() {
        // The empty list is stored, so additions made through it persist and later equals calls
        // see an empty list, not null.
        if (!Altazo.returnNullLists() && this.items == null)
            this.items = new ArrayList<MissionResponse>();
        return this.items;
    }

    /**
     * Looks up a field in the game data of the mission at the given index.
     *
     * @return the found element, or null if there is no mission at that index
     */
    public JsonElement getJsonElementFromGameData(String jsonField, int missionIndex,
                                                    int gameIndex, int packIndex, int levelIndex)
            throws JsonIOException, JsonSyntaxException, ClassCastException {
        JsonElement retVal = null;
        List<MissionResponse> missions = getItems();
        // Guards the upper bound only. With 3 missions, index 2 is looked up and index 3 returns
        // null.
        if (missions.size() >= missionIndex + 1)
            retVal = missions.get(missionIndex)
                .getJsonElementFromGameData(jsonField, gameIndex, packIndex, levelIndex);
        return retVal;
    }

    /**
     * Returns the value of the <i>hasMoreResults</i> field in this MissionListResponse object.
     *
     * @return the value of the <i>hasMoreResults</i> field
     */
    public Boolean hasMoreResults() {
        // When Altazo.returnNullPrimitives() is false, a missing flag reads as false.
        return (!Altazo.returnNullPrimitives() && this.hasMoreResults == null) ? Boolean.FALSE :
                this.hasMoreResults;
    }

    /**
     * Sets the <i>count</i> field in this MissionListResponse object using the
     * passed in Integer value as the new value.
     *
     * @param count - the Integer value for this MissionListResponse'S <i>count</i> field
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Sets the <i>hasMoreResults</i> field in this MissionListResponse object using the
     * passed in Boolean value as the new value.
     *
     * @param hasMoreResults - the Boolean value for this MissionListResponse'S <i>hasMoreResults</i> field
     */
    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Sets the <i>items</i> field in this MissionListResponse object using the
     * passed in List value as the new value.
     *
     * @param items - the List value for this MissionListResponse'S <i>items</i> field
     */
    public void setItems(List<MissionResponse> items) {
        this.items = items;
    }
}
