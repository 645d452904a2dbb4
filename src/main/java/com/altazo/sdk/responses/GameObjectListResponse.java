package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object to represent a response holding a list of {@link GameObjectResponse} objects.
 */
public class GameObjectListResponse extends GameDataListType implements Serializable, Parcelable {
    /**
     * Serialized instances carry this value. Changing it makes data written under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -8425554968066169242L;

    /**
     * Number of game objects in the list.
     */
    protected Integer count;
    /**
     * boolean tells the user if more results are available given the query parameters passed.
     */
    protected Boolean hasMoreResults;
    /**
     * List of {@link GameObjectResponse} items
     */
    protected List<GameObjectResponse> items;

    /**
     * Default public constructor
     */
    public GameObjectListResponse() {
    }

    /**
     * Copy constructor to do a deep copy.
     * @param another object to be used on the right side.
     */
    @SuppressLint("UseValueOf")
    public GameObjectListResponse(GameObjectListResponse another) {
        super(another);
        this.count = another.count;
        this.hasMoreResults = another.hasMoreResults;
        this.items = GameObjectResponse.cloneList(another.items);
    }


    /**
     * Private constructor used by the Parcelable interface
     * @param in written parcel data
     */
    @SuppressWarnings("unchecked")
    private GameObjectListResponse(Parcel in) {
        // The read order is count, hasMoreResults, items, then the inherited countTotal, limit and
        // start, then the two JSON strings. It must mirror writeToParcel exactly.
        this.count = (Integer)in.readValue(Integer.class.getClassLoader());
        this.hasMoreResults = (Boolean)in.readValue(Boolean.class.getClassLoader());
        // readTypedList fills an existing list, so one must be in place before the read.
        if (this.items == null)
            this.items = new ArrayList<>();
        // Each game object is rebuilt by GameObjectResponse.CREATOR, so the element format is
        // whatever that class writes.
        in.readTypedList(this.items, GameObjectResponse.CREATOR);
        this.countTotal = (Long)in.readValue(Long.class.getClassLoader());
        this.limit = (Integer)in.readValue(Integer.class.getClassLoader());
        this.start = (Integer)in.readValue(Integer.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when super.equals holds and count, hasMoreResults and items each match or are
        // both null. The items lists are compared in order.
        return this == o || o instanceof GameObjectListResponse && super.equals(o) && !(count != null ? !count.equals(((GameObjectListResponse) o).count) : ((GameObjectListResponse) o).count != null) && !(hasMoreResults != null ? !hasMoreResults.equals(((GameObjectListResponse) o).hasMoreResults) : ((GameObjectListResponse) o).hasMoreResults != null) && !(items != null ? !items.equals(((GameObjectListResponse) o).items) : ((GameObjectListResponse) o).items != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds count, hasMoreResults and items onto the inherited hash with multiplier 31, and a
        // null adds 0. It must cover the same fields as equals.
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GameObjectListResponse{" +
                "hasMoreResults=" + hasMoreResults +
                ", count=" + count +
                ", items=" + items +
                "} " + super.toString();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads back. A new field must be
        // added at the same position on both sides.
        dest.writeValue(count);
        dest.writeValue(hasMoreResults);
        dest.writeTypedList(items);
        dest.writeValue(countTotal);
        dest.writeValue(limit);
        dest.writeValue(start);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Required interface to implement a parcel.
     */
    public static Creator<GameObjectListResponse> CREATOR = new Creator<GameObjectListResponse>() {
        @Override
        public GameObjectListResponse createFromParcel(Parcel in) {
            return new GameObjectListResponse(in);
        }

        @Override
        public GameObjectListResponse[] newArray(int size) {
            return new GameObjectListResponse[size];
        }
    };

    /**
     * Getter returns the number of game objects currently in the list.
     *
     * @return an integer of the number of game objects.
     */
    public Integer getCount() {
        // With null primitives off, an unset count comes back as Integer.MIN_VALUE rather than 0.
        return !Altazo.returnNullPrimitives() && count == null ? Integer.valueOf(Integer.MIN_VALUE) : count;
    }

    /**
     * Getter returns the list of game objects. If there are no game objects and null lists
     * are not requested, an empty list is returned.
     *
     * @return a list of {@link GameObjectResponse} with a list of game objects
     */
    public List<GameObjectResponse> getItems() {
        // The empty list is stored in the field. After this call, equals and hashCode see an empty
        // list instead of null, and edits to the returned list change this object.
        if (!Altazo.returnNullLists() && items == null)
            items = new ArrayList<>();
        return items;
    }

    /**
     * Getter boolean tells the user if more game objects are available given the query parameters passed.
     *
     * @return a boolean to determine if more game objects are available.
     */
    public Boolean hasMoreResults() {
        // With null primitives off, an unset flag reads as false, the same as no more results.
        return !Altazo.returnNullPrimitives() && hasMoreResults == null ? Boolean.FALSE : hasMoreResults;
    }

    /**
     * Setter to overwrite the number of game objects.
     *
     * @param count a new integer of the number of game objects.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Setter to set a boolean to determine if more game objects are available.
     *
     * @param hasMoreResults a boolean to determine if more game objects exist.
     */
    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Setter to set the list of game objects.
     *
     * @param items a list of game objects {@link GameObjectResponse}.
     */
    public void setItems(List<GameObjectResponse> items) {
        this.items = items;
    }
}
