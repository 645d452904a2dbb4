/*
 * Holds one game object's data (a ticket allocation flag, id, type, name/value items, score and
 * ticket lists, and tickets earned) on top of the fields inherited from GameDataType. An instance
 * can be deep-copied, compared by value, serialized, or flattened into an Android Parcel and
 * rebuilt through CREATOR. writeToParcel and the private Parcel constructor must visit fields in
 * the same order. Getters check global Altazo flags: with a flag set they return the raw field,
 * and otherwise they put a default in place of null, storing any list or object they create.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataType;
import com.altazo.sdk.enums.Action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameObjectResponse extends GameDataType implements Serializable, Parcelable {
    /**
     * Changing this value makes streams written under the old value fail to deserialize into this
     * class.
     */
    private static final long serialVersionUID = -7200759076450488779L;

    @Since(1.8)
    protected Boolean allocateTickets;
    protected Long gameObjectId;
    protected String gameType;
    protected List<NameStringValueResponse> items;
    @Since(1.3)
    protected ScoreListResponse scores;
    @Since(1.3)
    protected TicketListResponse tickets;
    protected Long ticketsEarned;

    public GameObjectResponse() {}

    /**
     * Deep copy. Fields that are null in another stay null in the copy.
     */
    @SuppressLint("UseValueOf")
    public GameObjectResponse(GameObjectResponse another) {
        super(another);
        // A fresh boxed instance is built for each field so the copy shares no wrapper objects
        // with the source; the lint suppression silences the hint to use valueOf.
        this.allocateTickets = another.allocateTickets == null ? null : new Boolean(another.allocateTickets.booleanValue());
        this.gameObjectId = another.gameObjectId == null ? null : new Long(another.gameObjectId.longValue());
        this.gameType = another.gameType == null ? null : new String(another.gameType);
        // Nested lists and response objects go through their own copy helpers instead of being
        // shared.
        this.items = another.items == null ? null : NameStringValueResponse.cloneList(another.items);
        this.scores = another.scores == null ? null : new ScoreListResponse(another.scores);
        this.tickets = another.tickets == null ? null : new TicketListResponse(another.tickets);
        this.ticketsEarned = another.ticketsEarned == null ? null : new Long(another.ticketsEarned.longValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameObjectResponse)) return false;
        // Superclass state is compared first, so objects that differ only in inherited fields are
        // unequal.
        if (!super.equals(o)) return false;

        GameObjectResponse that = (GameObjectResponse) o;

        // Each field check treats two nulls as equal and null against non-null as unequal.
        if (allocateTickets != null ? !allocateTickets.equals(that.allocateTickets) : that.allocateTickets != null)
            return false;
        if (gameObjectId != null ? !gameObjectId.equals(that.gameObjectId) : that.gameObjectId != null) return false;
        if (gameType != null ? !gameType.equals(that.gameType) : that.gameType != null) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (scores != null ? !scores.equals(that.scores) : that.scores != null) return false;
        if (tickets != null ? !tickets.equals(that.tickets) : that.tickets != null) return false;
        return !(ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null);

    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal objects hash alike. Int multiplication
        // wraps silently: a super hash of 1 with all seven fields null gives 31^7 wrapped to 32
        // bits, which is 1742810335.
        int result = super.hashCode();
        result = 31 * result + (allocateTickets != null ? allocateTickets.hashCode() : 0);
        result = 31 * result + (gameObjectId != null ? gameObjectId.hashCode() : 0);
        result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        result = 31 * result + (tickets != null ? tickets.hashCode() : 0);
        result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields appear here in a different order from their declarations, and the superclass
        // string follows the closing brace.
        return "GameObjectResponse{" +
                "allocateTickets=" + allocateTickets +
                ", items=" + items +
                ", gameObjectId=" + gameObjectId +
                ", ticketsEarned=" + ticketsEarned +
                ", scores=" + scores +
                ", gameType='" + gameType + '\'' +
                ", tickets=" + tickets +
                "} " + super.toString();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later read.
     */
    private GameObjectResponse(Parcel in) {
        this.allocateTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.gameObjectId = (Long) in.readValue(Long.class.getClassLoader());
        this.gameType = in.readString();
        // readTypedList fills an existing list, so one must be created before the call.
        if(this.items == null) this.items = new ArrayList<>();
        in.readTypedList(this.items, NameStringValueResponse.CREATOR);
        // The placeholder instance only supplies a class loader. The result of readParcelable then
        // replaces it, and is null when null was written.
        if(this.scores == null) this.scores = new ScoreListResponse();
        this.scores = in.readParcelable(this.scores.getClass().getClassLoader());
        if(this.tickets == null) this.tickets = new TicketListResponse();
        this.tickets = in.readParcelable(this.tickets.getClass().getClassLoader());
        this.ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
        // -1 marks a null action, and any other value is an ordinal. Reordering the Action
        // constants changes what a parcel decodes to, and a value past the last constant throws
        // ArrayIndexOutOfBoundsException.
        int tmpAction = in.readInt();
        this.action = tmpAction == -1 ? null : Action.values()[tmpAction];
        // The fields inherited from GameDataType come after this class's own fields, matching the
        // write side.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.allocateTickets);
        dest.writeValue(this.gameObjectId);
        dest.writeString(this.gameType);
        dest.writeTypedList(this.items);
        dest.writeParcelable(this.scores, 0);
        dest.writeParcelable(this.tickets, 0);
        dest.writeValue(this.ticketsEarned);
        // The ordinal is written so the reader can index Action.values(), with null encoded as -1.
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the private Parcel
     * constructor, and newArray to allocate typed arrays.
     */
    public static Parcelable.Creator<GameObjectResponse> CREATOR = new Parcelable.Creator<GameObjectResponse>() {
        @Override
        public GameObjectResponse createFromParcel(Parcel source) {
            return new GameObjectResponse(source);
        }

        @Override
        public GameObjectResponse[] newArray(int size) {
            return new GameObjectResponse[size];
        }
    };

    public Boolean canAllocateTickets() {
        if(Altazo.returnNullPrimitives()) return allocateTickets;
        // With the null-returning flag off, a missing value reads as false.
        return (allocateTickets == null) ? false : allocateTickets;
    }

    public Long getGameObjectId() {
        if(Altazo.returnNullPrimitives()) return gameObjectId;
        // With the null-returning flag off, a missing id comes back as Long.MIN_VALUE, so callers
        // test for that value rather than null.
        return (gameObjectId == null) ? Long.MIN_VALUE : gameObjectId;
    }

    public String getGameType() {
        if(Altazo.returnNullPrimitives()) return gameType;
        return (gameType == null) ? "" : gameType;
    }

    public List<NameStringValueResponse> getItems() {
        if(Altazo.returnNullLists()) return items;
        // The new empty list is stored in the field, so later calls return the same list and
        // additions to it stay with this object.
        if(items == null) items = new ArrayList<NameStringValueResponse>();
        return items;
    }

    public ScoreListResponse getScores() {
        if(Altazo.returnNullCustomObjs()) return scores;
        // Stored like the list above, so edits to the returned empty object persist.
        if(scores == null) scores = new ScoreListResponse();
        return scores;
    }

    public TicketListResponse getTickets() {
        if(Altazo.returnNullCustomObjs()) return tickets;
        if(tickets == null) tickets = new TicketListResponse();
        return tickets;
    }

    public Long getTicketsEarned() {
        if(Altazo.returnNullPrimitives()) return ticketsEarned;
        return (ticketsEarned == null) ? Long.MIN_VALUE : ticketsEarned.longValue();
    }

    public void setAllocateTickets(Boolean allocateTickets) {
        this.allocateTickets = allocateTickets;
    }

    public void setGameObjectId(Long gameObjectId) {
        this.gameObjectId = gameObjectId;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setItems(List<NameStringValueResponse> items) {
        // The list is stored by reference, not copied, so later changes by the caller show
        // through.
        this.items = items;
    }

    public void setScores(ScoreListResponse scores) {
        this.scores = scores;
    }

    public void setTickets(TicketListResponse tickets) {
        this.tickets = tickets;
    }

    public void setTicketsEarned(Long ticketsEarned) {
        this.ticketsEarned = ticketsEarned;
    }
}
