/*
 * Holds a game's data: key and id, text fields, Long dates, icon and image assets, owner, packs,
 * result name/value pairs, rules, scores, tickets earned and a user permission list, on top of
 * fields inherited from PackAndUpGameDataType. An instance can be deep-copied, compared by value,
 * serialized, or flattened into an Android Parcel and rebuilt through CREATOR, where writeToParcel
 * and the private Parcel constructor walk the fields in one shared order. Getters check global
 * Altazo flags, returning raw fields when a flag is set and otherwise putting defaults in place of
 * null and storing any object they create. getJsonElementFromGameData reaches through the packs
 * list to one pack, which resolves the level and field.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.PackAndUpGameDataType;
import com.altazo.sdk.enums.Action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameResponse extends PackAndUpGameDataType implements Serializable, Parcelable {

    /**
     * Changing this value makes streams written under the old value fail to deserialize into this
     * class.
     */
    private static final long serialVersionUID = 1835856501811136978L;

    @Since(3.04)
    protected String appKey;
    @Since(1.5)
    protected String authorOverride;
    @Since(1.5)
    protected String description;
    @Since(1.5)
    protected Long endDate;
    protected Long gameId;
    protected String gameType;
    @Since(1.5)
    protected AssetShortResponse icon;
    @Since(1.5)
    protected AssetShortResponse image;
    protected AccountShortResponse owner;
    protected PackListResponse packs;
    protected List<NameStringValueResponse> results;
    protected RuleListResponse rules;
    protected ScoreListResponse scores;
    @Since(1.5)
    protected String sequenceType;
    @Since(1.5)
    protected Long startDate;
    protected Long ticketsEarned;
    @Since(1.5)
    protected String title;
    @Since(1.5)
    protected Long updatedDate;
    @Since(1.2)
    protected UserPermissionsListResponse userPermissionsList;

    public GameResponse() {}

    /**
     * Deep copy. Fields that are null in another stay null.
     */
    @SuppressLint("UseValueOf")
    public GameResponse(GameResponse another) {
        super(another);
        // Each non-null field gets its own instance, so changes made through the copy do not reach
        // the source. Nested response objects use their own copy constructors.
        this.appKey = another.appKey != null ? new String(another.appKey) : null;
        this.authorOverride = another.authorOverride != null ? new String(another.authorOverride) : null;
        this.description = another.description != null ? new String(another.description) : null;
        this.endDate = another.endDate != null ? new Long(another.endDate.longValue()) : null;
        this.gameId = another.gameId != null ? new Long(another.gameId.longValue()) : null;
        this.gameType = another.gameType != null ? new String(another.gameType) : null;
        this.icon = another.icon != null ? new AssetShortResponse(another.icon) : null;
        this.image = another.image != null ? new AssetShortResponse(another.image) : null;
        this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
        this.packs = another.packs != null ? new PackListResponse(another.packs) : null;
        this.results = NameStringValueResponse.cloneList(another.results);
        this.rules = another.rules != null ? new RuleListResponse(another.rules) : null;
        this.scores = another.scores != null ? new ScoreListResponse(another.scores) : null;
        this.sequenceType = another.sequenceType != null ? new String(another.sequenceType) : null;
        this.startDate = another.startDate != null ? new Long(another.startDate.longValue()) : null;
        this.ticketsEarned = another.ticketsEarned != null ? new Long(another.ticketsEarned.longValue()) : null;
        this.title = another.title != null ? new String(another.title) : null;
        this.updatedDate = another.updatedDate != null ? new Long(another.updatedDate.longValue()) : null;
        this.userPermissionsList = another.userPermissionsList != null ? new UserPermissionsListResponse(another.userPermissionsList) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameResponse)) return false;
        // Superclass state is compared first, so objects that differ only in inherited fields are
        // unequal.
        if (!super.equals(o)) return false;

        GameResponse that = (GameResponse) o;

        // Each field check treats two nulls as equal and null against non-null as unequal.
        if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) return false;
        if (authorOverride != null ? !authorOverride.equals(that.authorOverride) : that.authorOverride != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (gameId != null ? !gameId.equals(that.gameId) : that.gameId != null) return false;
        if (gameType != null ? !gameType.equals(that.gameType) : that.gameType != null) return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
        if (packs != null ? !packs.equals(that.packs) : that.packs != null) return false;
        if (results != null ? !results.equals(that.results) : that.results != null) return false;
        if (rules != null ? !rules.equals(that.rules) : that.rules != null) return false;
        if (scores != null ? !scores.equals(that.scores) : that.scores != null) return false;
        if (sequenceType != null ? !sequenceType.equals(that.sequenceType) : that.sequenceType != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null)
            return false;
        return !(userPermissionsList != null ? !userPermissionsList.equals(that.userPermissionsList) : that.userPermissionsList != null);

    }

    @Override
    public int hashCode() {
        // Folds the superclass hash with the same nineteen fields equals compares, so equal
        // objects hash alike. Int overflow during the multiplications wraps silently.
        int result = super.hashCode();
        result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
        result = 31 * result + (authorOverride != null ? authorOverride.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (gameId != null ? gameId.hashCode() : 0);
        result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (packs != null ? packs.hashCode() : 0);
        result = 31 * result + (results != null ? results.hashCode() : 0);
        result = 31 * result + (rules != null ? rules.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        result = 31 * result + (sequenceType != null ? sequenceType.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        result = 31 * result + (userPermissionsList != null ? userPermissionsList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Fields appear here in a different order from their declarations, and the superclass
        // string follows the closing brace.
        return "GameResponse{" +
                "owner=" + owner +
                ", icon=" + icon +
                ", image=" + image +
                ", results=" + results +
                ", endDate=" + endDate +
                ", gameId=" + gameId +
                ", startDate=" + startDate +
                ", ticketsEarned=" + ticketsEarned +
                ", updatedDate=" + updatedDate +
                ", packs=" + packs +
                ", rules=" + rules +
                ", scores=" + scores +
                ", appKey='" + appKey + '\'' +
                ", authorOverride='" + authorOverride + '\'' +
                ", description='" + description + '\'' +
                ", gameType='" + gameType + '\'' +
                ", sequenceType='" + sequenceType + '\'' +
                ", title='" + title + '\'' +
                ", userPermissionsList=" + userPermissionsList +
                "} " + super.toString();
    }

    /**
     * Must mirror writeToParcel step for step, including highestAppVersion and the inherited
     * fields at the end. A field read out of place shifts and corrupts every value after it.
     */
    private GameResponse(Parcel in) {
        this.appKey = in.readString();
        this.authorOverride = in.readString();
        this.description = in.readString();
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.gameId = (Long) in.readValue(Long.class.getClassLoader());
        this.gameType = in.readString();
        // The placeholder is created only so its class loader can be handed to readParcelable.
        // That call then replaces the field with the decoded object, or with null when null was
        // written.
        if(this.icon == null) this.icon = new AssetFullResponse();
        this.icon = in.readParcelable(this.icon.getClass().getClassLoader());
        if(this.image == null) this.image = new AssetFullResponse();
        this.image = in.readParcelable(this.image.getClass().getClassLoader());
        if(this.owner == null) this.owner = new AccountResponse();
        this.owner = in.readParcelable(this.owner.getClass().getClassLoader());
        if(this.packs == null) this.packs = new PackListResponse();
        this.packs = in.readParcelable(this.packs.getClass().getClassLoader());
        // readTypedList fills an existing list, so one must exist before the call; elements are
        // rebuilt with NameStringValueResponse.CREATOR.
        if(this.results == null) this.results = new ArrayList<>();
        in.readTypedList(this.results, NameStringValueResponse.CREATOR);
        if(this.rules == null) this.rules = new RuleListResponse();
        this.rules = in.readParcelable(this.rules.getClass().getClassLoader());
        if(this.scores == null) this.scores = new ScoreListResponse();
        this.scores = in.readParcelable(this.scores.getClass().getClassLoader());
        this.sequenceType = in.readString();
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.updatedDate = (Long) in.readValue(Long.class.getClassLoader());
        if(this.userPermissionsList == null) this.userPermissionsList = new UserPermissionsListResponse();
        this.userPermissionsList = in.readParcelable(this.userPermissionsList.getClass().getClassLoader());
        // highestAppVersion is inherited, and it is read ahead of the other inherited fields
        // because writeToParcel writes it there.
        this.highestAppVersion = in.readString();
        // -1 marks a null action, and any other value is an ordinal into Action.values().
        // Reordering the enum constants changes what a parcel decodes to, and an out-of-range
        // value throws ArrayIndexOutOfBoundsException.
        int tmpAction = in.readInt();
        this.action = tmpAction == -1 ? null : Action.values()[tmpAction];
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the parcel format. Any new field must go in at the same
        // position both here and in the Parcel constructor.
        dest.writeString(this.appKey);
        dest.writeString(this.authorOverride);
        dest.writeString(this.description);
        dest.writeValue(this.endDate);
        dest.writeValue(this.gameId);
        dest.writeString(this.gameType);
        // writeParcelable records the object's class name ahead of its data, so the reader can
        // create the concrete subclass, and a null field is written as a marker that reads back as
        // null.
        dest.writeParcelable(this.icon, 0);
        dest.writeParcelable(this.image, 0);
        dest.writeParcelable(this.owner, 0);
        dest.writeParcelable(this.packs, 0);
        // writeTypedList writes the element count and then each element without class names, which
        // is why the reader must name the CREATOR.
        dest.writeTypedList(this.results);
        dest.writeParcelable(this.rules, 0);
        dest.writeParcelable(this.scores, 0);
        dest.writeString(this.sequenceType);
        dest.writeValue(this.startDate);
        dest.writeValue(this.ticketsEarned);
        dest.writeString(this.title);
        dest.writeValue(this.updatedDate);
        dest.writeParcelable(this.userPermissionsList, 0);
        dest.writeString(this.highestAppVersion);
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
    public static Parcelable.Creator<GameResponse> CREATOR = new Parcelable.Creator<GameResponse>() {
        @Override
        public GameResponse createFromParcel(Parcel source) {
            return new GameResponse(source);
        }

        @Override
        public GameResponse[] newArray(int size) {
            return new GameResponse[size];
        }
    };


    /***********************
     * Getters and Setters *
     ***********************/

    public String getAppKey() {
        if(Altazo.returnNullPrimitives()) return appKey;
        // With the null-returning flag off, a missing string comes back as "", and the other
        // String getters below behave the same way.
        return (appKey == null) ? "" : appKey;
    }

    public String getAuthorOverride() {
        if(Altazo.returnNullPrimitives()) return authorOverride;
        return (authorOverride == null) ? "" : authorOverride;
    }

    public String getDescription() {
        if(Altazo.returnNullPrimitives()) return description;
        return (description == null) ? "" : description;
    }

    public Long getEndDate() {
        if(Altazo.returnNullPrimitives()) return endDate;
        // With the null-returning flag off, a missing date or id comes back as Long.MIN_VALUE, so
        // callers test for that value rather than null.
        return (endDate == null) ? Long.MIN_VALUE : endDate;
    }

    public Long getGameId() {
        if(Altazo.returnNullPrimitives()) return gameId;
        return (gameId == null) ? Long.MIN_VALUE : gameId;
    }

    public String getGameType() {
        if(Altazo.returnNullPrimitives()) return gameType;
        return (gameType == null) ? "" : gameType;
    }

    public AssetShortResponse getIcon() {
        if(Altazo.returnNullCustomObjs()) return icon;
        // A new AssetResponse is stored in the field, so later calls return the same object and
        // edits to it persist.
        if(icon == null) icon = new AssetResponse();
        return icon;
    }

    public AssetShortResponse getImage() {
        if(Altazo.returnNullCustomObjs()) return image;
        if(image == null) image = new AssetResponse();
        return image;
    }

    /**
     * Looks up the pack at packIndex and hands jsonField and levelIndex to that pack, which
     * resolves the level and parses the JSON. Any JsonIOException, JsonSyntaxException or
     * ClassCastException from the pack propagates to the caller.
     */
    public JsonElement getJsonElementFromGameData(
            String jsonField, int packIndex, int levelIndex
    ) throws JsonIOException, JsonSyntaxException, ClassCastException{
        // Goes through getPacks, so with the null-returning flag off, a missing packs field is
        // replaced by an empty PackListResponse as a side effect.
        List<PackResponse> packs = this.getPacks().getItems();
        // Checks that packIndex is below the pack count. With three packs, index 2 passes (3 >= 3)
        // and index 3 gives null (3 >= 4 fails). A negative index passes the check and List.get
        // throws IndexOutOfBoundsException. For Integer.MAX_VALUE, packIndex + 1 wraps to
        // Integer.MIN_VALUE, the check passes, and get throws as well.
        if(packs.size() >= packIndex + 1)
            return packs.get(packIndex).getJsonElementFromGameData(jsonField, levelIndex);
        else
            return null;
    }

    public AccountShortResponse getOwner() {
        if(Altazo.returnNullCustomObjs()) return owner;
        // The new empty owner is stored in the field, so later calls return the same instance.
        if(owner == null) owner = new AccountShortResponse();
        return owner;
    }

    public PackListResponse getPacks() {
        if(Altazo.returnNullCustomObjs()) return packs;
        if(packs == null) packs = new PackListResponse();
        return packs;
    }

    public List<NameStringValueResponse> getResults() {
        if(Altazo.returnNullLists()) return results;
        // The new empty list is stored in the field, so later calls return the same list and
        // additions to it stay with this object.
        if(results == null) results = new ArrayList<NameStringValueResponse>();
        return results;
    }

    public RuleListResponse getRules() {
        if(Altazo.returnNullCustomObjs()) return rules;
        // Stored like the other lazily created objects, so edits to the returned empty rule list
        // persist.
        if(rules == null) rules = new RuleListResponse();
        return rules;
    }

    public ScoreListResponse getScores() {
        if(Altazo.returnNullCustomObjs()) return scores;
        if(scores == null) scores = new ScoreListResponse();
        return scores;
    }

    public String getSequenceType() {
        if(Altazo.returnNullPrimitives()) return sequenceType;
        return (sequenceType == null) ? "" : sequenceType;
    }

    public Long getStartDate() {
        if(Altazo.returnNullPrimitives()) return startDate;
        return (startDate == null) ? Long.MIN_VALUE : startDate;
    }

    public Long getTicketsEarned() {
        if(Altazo.returnNullPrimitives()) return ticketsEarned;
        return (ticketsEarned == null) ? Long.MIN_VALUE : ticketsEarned;
    }

    public String getTitle() {
        if(Altazo.returnNullPrimitives()) return title;
        return (title == null) ? "" : title;
    }

    public Long getUpdatedDate() {
        if(Altazo.returnNullPrimitives()) return updatedDate;
        return (updatedDate == null) ? Long.MIN_VALUE : updatedDate;
    }

    public UserPermissionsListResponse getUserPermissionsList() {
        if(Altazo.returnNullCustomObjs()) return userPermissionsList;
        // The new empty permissions list is stored, so later calls return the same instance.
        if(userPermissionsList == null) userPermissionsList = new UserPermissionsListResponse();
        return userPermissionsList;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthorOverride(String authorOverride) {
        this.authorOverride = authorOverride;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setIcon(AssetShortResponse icon) {
        this.icon = icon;
    }

    public void setImage(AssetShortResponse image) {
        this.image = image;
    }

    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    public void setPacks(PackListResponse packs) {
        this.packs = packs;
    }

    public void setResults(List<NameStringValueResponse> results) {
        // The list is stored by reference, not copied, so later changes by the caller show through
        // here and in equals and hashCode.
        this.results = results;
    }

    public void setRules(RuleListResponse rules) {
        this.rules = rules;
    }

    public void setScores(ScoreListResponse scores) {
        this.scores = scores;
    }

    public void setSequenceType(String sequenceType) {
        this.sequenceType = sequenceType;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setTicketsEarned(Long ticketsEarned) {
        this.ticketsEarned = ticketsEarned;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserPermissionsList(UserPermissionsListResponse userPermissionsList) {
        this.userPermissionsList = userPermissionsList;
    }
}
