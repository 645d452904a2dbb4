package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object to represent a response holding a list of {@link GameResponse} objects.
 */
public class GameListResponse extends GameDataListType implements Serializable, Parcelable {
    /**
     * Serialized instances carry this value. Changing it makes data written under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -1990928809794510852L;

    /**
     * Number of games in the list.
     */
    protected Integer count;
    /**
     * boolean tells the user if more results are available given the query parameters passed.
     */
    protected Boolean hasMoreResults;
    /**
     * List of {@link GameResponse} items
     */
    protected List<GameResponse> items;

    /**
     * Default public constructor
     */
    public GameListResponse() {
    }

    /**
     * Copy constructor to do a deep copy.
     * @param another object to be used on the right side.
     */
    @SuppressLint("UseValueOf")
    public GameListResponse(GameListResponse another) {
        super(another);
        this.count = another.count != null ? new Integer(another.count) : null;
        this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
        this.items = GameResponse.cloneList(another.items);
    }


    /**
     * Private constructor used by the Parcelable interface
     * @param in written parcel data
     */
    @SuppressWarnings("unchecked")
    private GameListResponse(Parcel in) {
        // The read order is count, hasMoreResults, items, then the inherited countTotal, limit and
        // start, then the two JSON strings. It must mirror writeToParcel exactly.
        this.count = (Integer)in.readValue(Integer.class.getClassLoader());
        this.hasMoreResults = (Boolean)in.readValue(Boolean.class.getClassLoader());
        // readTypedList fills an existing list, so one must be in place before the read.
        if (this.items == null)
            this.items = new ArrayList<>();
        // Each game is rebuilt by GameResponse.CREATOR, so the element format is whatever that
        // class writes.
        in.readTypedList(this.items, GameResponse.CREATOR);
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
        return this == o || o instanceof GameListResponse && super.equals(o) && !(count != null ? !count.equals(((GameListResponse) o).count) : ((GameListResponse) o).count != null) && !(hasMoreResults != null ? !hasMoreResults.equals(((GameListResponse) o).hasMoreResults) : ((GameListResponse) o).hasMoreResults != null) && !(items != null ? !items.equals(((GameListResponse) o).items) : ((GameListResponse) o).items != null);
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
        return "GameListResponse{" +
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
    public static Creator<GameListResponse> CREATOR = new Creator<GameListResponse>() {
        @Override
        public GameListResponse createFromParcel(Parcel in) {
            return new GameListResponse(in);
        }

        @Override
        public GameListResponse[] newArray(int size) {
            return new GameListResponse[size];
        }
    };

    /**
     * Getter returns the number of games currently in the list.
     *
     * @return an integer of the number of games.
     */
    public Integer getCount() {
        // With null primitives off, an unset count comes back as Integer.MIN_VALUE rather than 0.
        return !Altazo.returnNullPrimitives() && count == null ? Integer.valueOf(Integer.MIN_VALUE) : count;
    }

    /**
     * Getter returns the list of games. If there are no games and null lists are not
     * requested, an empty list is returned.
     *
     * @return a list of {@link GameResponse} with a list of games
     */
    public List<GameResponse> getItems() {
        // The empty list is stored in the field. After this call, equals and hashCode see an empty
        // list instead of null.
        if (!Altazo.returnNullLists() && items == null)
            items = new ArrayList<>();
        return items;
    }

    /**
     * Looks up a field in the game data of the given game, pack and level.
     *
     * @return the field's element, or null if the game index is beyond the list.
     */
    public JsonElement getJsonElementFromGameData(String jsonField, int gameIndex, int packIndex, int levelIndex) throws JsonSyntaxException {
        List<GameResponse> gameResponseItems = getItems();
        // Only the game index is bounds-checked here. For example, with 2 games, index 1 is looked
        // up and index 2 returns null. The pack and level indices are passed on to the game
        // unchanged.
        if (gameResponseItems.size() >= gameIndex + 1)
            return gameResponseItems.get(gameIndex).getJsonElementFromGameData(jsonField, packIndex, levelIndex);
        return null;
    }

    /**
     * Getter boolean tells the user if more games are available given the query parameters passed.
     *
     * @return a boolean to determine if more games are available.
     */
    public Boolean hasMoreResults() {
        // With null primitives off, an unset flag reads as false, the same as no more results.
        return !Altazo.returnNullPrimitives() && hasMoreResults == null ? Boolean.FALSE : hasMoreResults;
    }

    /**
     * Setter to overwrite the number of games.
     *
     * @param count a new integer of the number of games.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Setter to set a boolean to determine if more games are available.
     *
     * @param hasMoreResults a boolean to determine if more games exist.
     */
    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    /**
     * Setter to set the list of games.
     *
     * @param items a list of games.
     */
    public void setItems(List<GameResponse> items) {
        this.items = items;
    }
}
