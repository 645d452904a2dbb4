/*
 * Holds one pack's data as read from the server, plus the inherited response fields. Gson fills
 * the fields, and its @Since markers leave a field out when Gson is set to an older version. The
 * copy constructor, equals, hashCode and toString all walk the same field set, with the superclass
 * handled first (last in toString). writeToParcel and the private Parcel constructor must move
 * fields in exactly the same order. The getters swap missing values for defaults chosen by the
 * Altazo flags, and some getters store those defaults back into the fields.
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
import com.altazo.sdk.enums.PackType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that holds all Pack value data returned from the server and local data from the response.
 */
public class PackResponse extends PackAndUpGameDataType implements Serializable, Parcelable {
    /**
     * Fixed ID for Java serialization. If it changes, instances serialized before the change fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8065639528268355936L;

    protected Boolean active;
    @Since(3.04)
    protected String appKey;
    @Since(1.5)
    protected String authorOverride;
    protected AssetShortResponse background;
    protected Boolean completed;
    @Since(1.3)
    protected Long costToRedeem;
    protected String description;
    protected Boolean downloaded;
    @Since(1.5)
    protected Long endDate;
    protected String gameType;
    protected AssetShortResponse icon;
    protected GameLevelListResponse levels;
    protected String name;
    protected AccountShortResponse owner;
    protected Long packId;
    @Since(3.01)
    protected Long packOrder;
    /**
     * Travels through a Parcel as its ordinal, with -1 for null. Reordering PackType constants
     * would therefore change what previously written parcels decode to.
     */
    @Since(1.9)
    protected PackType packType;
    /**
     * Copied through NameStringValueResponse.cloneList and parcelled as a typed list using
     * NameStringValueResponse.CREATOR.
     */
    protected List<NameStringValueResponse> results;
    protected ScoreListResponse scores;
    @Since(1.4)
    protected String sequenceType;
    @Since(1.5)
    protected Long startDate;
    @Since(1.1)
    protected TicketListResponse tickets;
    protected Long ticketsEarned;
    @Since(1.5)
    protected Long updatedDate;
    @Since(1.2)
    protected UserPermissionsListResponse userPermissionsList;

    public PackResponse() {
    }

    /**
     * Public copy constructor. This constructor will return a deep clone of this object.
     *
     * @param another Object to be cloned deep
     */
    @SuppressLint("UseValueOf")
    public PackResponse(PackResponse another) {
        // Lets the superclass copy the inherited fields before this class copies its own.
        super(another);
        // Boxed, String and enum values are immutable, so they are shared as they are and may be
        // null.
        this.active = another.active;
        this.appKey = another.appKey;
        this.authorOverride = another.authorOverride;
        // Nested response objects are rebuilt through their own copy constructors, so changing the
        // copy's background does not reach the source. A null stays null.
        this.background = another.background != null ? new AssetShortResponse(another.background) : null;
        this.completed = another.completed;
        this.costToRedeem = another.costToRedeem;
        this.description = another.description;
        this.downloaded = another.downloaded;
        this.endDate = another.endDate;
        this.gameType = another.gameType;
        this.icon = another.icon != null ? new AssetShortResponse(another.icon) : null;
        this.levels = another.levels != null ? new GameLevelListResponse(another.levels) : null;
        this.name = another.name;
        this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
        this.packId = another.packId;
        this.packOrder = another.packOrder;
        // Enum constants are singletons, so the same constant (or null) is kept.
        this.packType = another.packType;
        // Copying the list, including its null case, is left entirely to
        // NameStringValueResponse.cloneList.
        this.results = NameStringValueResponse.cloneList(another.results);
        this.scores = another.scores != null ? new ScoreListResponse(another.scores) : null;
        this.sequenceType = another.sequenceType;
        this.startDate = another.startDate;
        this.tickets = another.tickets != null ? new TicketListResponse(another.tickets) : null;
        this.ticketsEarned = another.ticketsEarned;
        this.updatedDate = another.updatedDate;
        this.userPermissionsList = another.userPermissionsList != null ? new UserPermissionsListResponse(another.userPermissionsList) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings({"RedundantIfStatement", "SimplifiableIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class comparison, so a subclass instance can pass this
        // check. Null also fails here and returns false.
        if (!(o instanceof PackResponse)) {
            return false;
        }
        // Inherited fields are compared first. Any difference there ends the check before the
        // fields of this class are looked at.
        if (!super.equals(o)) {
            return false;
        }

        PackResponse that = (PackResponse) o;

        // Each field below uses the same null-safe test. Two nulls count as equal, and one null
        // with one value counts as different.
        if (active != null ? !active.equals(that.active) : that.active != null) {
            return false;
        }
        if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) {
            return false;
        }
        if (authorOverride != null ? !authorOverride.equals(that.authorOverride) : that.authorOverride != null) {
            return false;
        }
        if (background != null ? !background.equals(that.background) : that.background != null) {
            return false;
        }
        if (completed != null ? !completed.equals(that.completed) : that.completed != null) {
            return false;
        }
        if (costToRedeem != null ? !costToRedeem.equals(that.costToRedeem) : that.costToRedeem != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (downloaded != null ? !downloaded.equals(that.downloaded) : that.downloaded != null) {
            return false;
        }
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) {
            return false;
        }
        if (gameType != null ? !gameType.equals(that.gameType) : that.gameType != null) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (levels != null ? !levels.equals(that.levels) : that.levels != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (owner != null ? !owner.equals(that.owner) : that.owner != null) {
            return false;
        }
        if (packId != null ? !packId.equals(that.packId) : that.packId != null) {
            return false;
        }
        if (packOrder != null ? !packOrder.equals(that.packOrder) : that.packOrder != null) {
            return false;
        }
        // Enum constants are singletons, so identity is enough, and the comparison also handles
        // null on either side.
        if (packType != that.packType) {
            return false;
        }
        if (results != null ? !results.equals(that.results) : that.results != null) {
            return false;
        }
        if (scores != null ? !scores.equals(that.scores) : that.scores != null) {
            return false;
        }
        if (sequenceType != null ? !sequenceType.equals(that.sequenceType) : that.sequenceType != null) {
            return false;
        }
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) {
            return false;
        }
        if (tickets != null ? !tickets.equals(that.tickets) : that.tickets != null) {
            return false;
        }
        if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null) {
            return false;
        }
        if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null) {
            return false;
        }
        if (userPermissionsList != null ? !userPermissionsList.equals(that.userPermissionsList) : that.userPermissionsList != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same 25 fields that equals compares, so
        // equal objects hash alike. For example, with every field here null and a superclass hash
        // h, the result is h multiplied by 31 to the 25th power, wrapping in int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
        result = 31 * result + (authorOverride != null ? authorOverride.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (completed != null ? completed.hashCode() : 0);
        result = 31 * result + (costToRedeem != null ? costToRedeem.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (downloaded != null ? downloaded.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (levels != null ? levels.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (packId != null ? packId.hashCode() : 0);
        result = 31 * result + (packOrder != null ? packOrder.hashCode() : 0);
        result = 31 * result + (packType != null ? packType.hashCode() : 0);
        result = 31 * result + (results != null ? results.hashCode() : 0);
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        result = 31 * result + (sequenceType != null ? sequenceType.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (tickets != null ? tickets.hashCode() : 0);
        result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        result = 31 * result + (userPermissionsList != null ? userPermissionsList.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and nested objects use their own toString.
        // The superclass text is appended after the closing brace.
        return "PackResponse{" +
               "owner=" + owner +
               ", background=" + background +
               ", icon=" + icon +
               ", active=" + active +
               ", completed=" + completed +
               ", downloaded=" + downloaded +
               ", levels=" + levels +
               ", results=" + results +
               ", costToRedeem=" + costToRedeem +
               ", endDate=" + endDate +
               ", packId=" + packId +
               ", packOrder=" + packOrder +
               ", startDate=" + startDate +
               ", ticketsEarned=" + ticketsEarned +
               ", updatedDate=" + updatedDate +
               ", packType=" + packType +
               ", scores=" + scores +
               ", appKey='" + appKey + '\'' +
               ", authorOverride='" + authorOverride + '\'' +
               ", description='" + description + '\'' +
               ", gameType='" + gameType + '\'' +
               ", name='" + name + '\'' +
               ", sequenceType='" + sequenceType + '\'' +
               ", tickets=" + tickets +
               ", userPermissionsList=" + userPermissionsList +
               "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        // The write order below is a contract with the private Parcel constructor, which must read
        // exactly the same sequence. writeValue is used for boxed fields so that null survives the
        // round trip.
        parcel.writeValue(active);
        parcel.writeString(appKey);
        parcel.writeString(authorOverride);
        // writeParcelable records the concrete class name, so the reader gets back the subtype
        // that was written. A null reference is written as a null marker.
        parcel.writeParcelable(background, 0);
        parcel.writeValue(completed);
        parcel.writeValue(costToRedeem);
        parcel.writeString(description);
        parcel.writeValue(downloaded);
        parcel.writeValue(endDate);
        parcel.writeString(gameType);
        parcel.writeParcelable(icon, 0);
        parcel.writeParcelable(levels, 0);
        parcel.writeString(name);
        parcel.writeParcelable(owner, 0);
        parcel.writeValue(packId);
        parcel.writeValue(packOrder);
        // Uses -1 as the null sentinel because valid ordinals start at 0.
        parcel.writeInt(packType == null ? -1 : packType.ordinal());
        parcel.writeTypedList(results);
        parcel.writeParcelable(scores, 0);
        parcel.writeString(sequenceType);
        parcel.writeValue(startDate);
        parcel.writeParcelable(tickets, 0);
        parcel.writeValue(ticketsEarned);
        parcel.writeValue(updatedDate);
        parcel.writeParcelable(userPermissionsList, 0);
        // The inherited fields go after this class's own fields. The constructor reads them back
        // in the same place and order.
        parcel.writeString(highestAppVersion);
        // Action is encoded the same way as packType: ordinal, or -1 for null.
        parcel.writeInt(action != null ? action.ordinal() : -1);
        parcel.writeValue(version);
        parcel.writeString(message);
        parcel.writeValue(valid);
        parcel.writeString(formattedJsonString);
        parcel.writeString(jsonString);
    }

    /**
     * Mirrors writeToParcel field by field. A mismatch in order or type would shift every later
     * read and make the fields decode wrongly.
     */
    private PackResponse(Parcel in) {
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.appKey = in.readString();
        this.authorOverride = in.readString();
        // The placeholder is used only to pick a class loader. readParcelable then replaces it
        // with whatever was written, which may be null or another subtype.
        if (this.background == null) {
            this.background = new AssetFullResponse();
        }
        this.background = in.readParcelable(this.background.getClass()
                                                .getClassLoader());
        this.completed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.costToRedeem = (Long) in.readValue(Long.class.getClassLoader());
        this.description = in.readString();
        this.downloaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.gameType = in.readString();
        if (this.icon == null) {
            this.icon = new AssetFullResponse();
        }
        this.icon = in.readParcelable(this.icon.getClass()
                                          .getClassLoader());
        if (this.levels == null) {
            this.levels = new GameLevelListResponse();
        }
        this.levels = in.readParcelable(this.levels.getClass()
                                            .getClassLoader());
        this.name = in.readString();
        if (this.owner == null) {
            this.owner = new AccountResponse();
        }
        this.owner = in.readParcelable(this.owner.getClass()
                                           .getClassLoader());
        this.packId = (Long) in.readValue(Long.class.getClassLoader());
        this.packOrder = (Long) in.readValue(Long.class.getClassLoader());
        int tmpPackType = in.readInt();
        // -1 maps back to null. Any other value indexes PackType.values(), so it must be a valid
        // ordinal for the current enum.
        this.packType = tmpPackType == -1 ? null : PackType.values()[tmpPackType];
        // readTypedList adds entries to the list it is given rather than returning a new one, so a
        // list must exist before the call.
        if (this.results == null) {
            this.results = new ArrayList<>();
        }
        in.readTypedList(this.results, NameStringValueResponse.CREATOR);
        if (this.scores == null) {
            this.scores = new ScoreListResponse();
        }
        this.scores = in.readParcelable(this.scores.getClass()
                                            .getClassLoader());
        this.sequenceType = in.readString();
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        if (this.tickets == null) {
            this.tickets = new TicketListResponse();
        }
        this.tickets = in.readParcelable(this.tickets.getClass()
                                             .getClassLoader());
        this.ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
        this.updatedDate = (Long) in.readValue(Long.class.getClassLoader());
        if (this.userPermissionsList == null) {
            this.userPermissionsList = new UserPermissionsListResponse();
        }
        this.userPermissionsList = in.readParcelable(this.userPermissionsList.getClass()
                                                         .getClassLoader());

        this.highestAppVersion = in.readString();
        int tmpAction = in.readInt();
        // Decoded the same way as packType, against Action.values().
        this.action = tmpAction == -1 ? null : Action.values()[tmpAction];
        // version is read as a Double through readValue, matching the writeValue call, so null is
        // preserved.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by reflection to rebuild instances from a Parcel.
     * createFromParcel delegates to the private constructor.
     */
    public static Parcelable.Creator<PackResponse> CREATOR = new Parcelable.Creator<PackResponse>() {
        public PackResponse createFromParcel(Parcel source) {
            return new PackResponse(source);
        }

        public PackResponse[] newArray(int size) {
            return new PackResponse[size];
        }
    };

    /**
     * When Altazo.returnNullPrimitives() is false, a null String reads as "". Otherwise the raw
     * value, possibly null, is returned.
     */
    public String getAppKey() {
        return !Altazo.returnNullPrimitives() && this.appKey == null ? "" : appKey;
    }

    /**
     * Follows the same null-to-empty-string rule described on getAppKey.
     */
    public String getAuthorOverride() {
        return !Altazo.returnNullPrimitives() && this.authorOverride == null ? "" : authorOverride;
    }

    /**
     * When custom-object nulls are turned off, a missing background is replaced with a new
     * AssetResponse and stored in the field. After that, later calls return the same instance, and
     * equals and hashCode now see a non-null background.
     */
    public AssetShortResponse getBackground() {
        if (!Altazo.returnNullCustomObjs() && this.background == null) {
            this.background = new AssetResponse();
        }
        return background;
    }

    public Long getCostToRedeem() {
        // Missing numbers come back as Long.MIN_VALUE rather than null when primitive nulls are
        // off, so callers must treat that value as "absent". The same applies to the other Long
        // getters below.
        return !Altazo.returnNullPrimitives() && this.costToRedeem == null ? Long.valueOf(Long.MIN_VALUE) : costToRedeem;
    }

    public String getDescription() {
        return !Altazo.returnNullPrimitives() && this.description == null ? "" : description;
    }

    public Long getEndDate() {
        return !Altazo.returnNullPrimitives() && this.endDate == null ? Long.valueOf(Long.MIN_VALUE) : endDate;
    }

    public String getGameType() {
        return !Altazo.returnNullPrimitives() && this.gameType == null ? "" : gameType;
    }

    public AssetShortResponse getIcon() {
        if (!Altazo.returnNullCustomObjs() && this.icon == null) {
            this.icon = new AssetResponse();
        }
        return icon;
    }

    /**
     * Gets the value of a game data field from the {@link GameLevelResponse} at the given index,
     * returned as a {@link JsonElement}.
     *
     * @param jsonField The name of the game data field to retrieve data from
     * @param index     Index of the {@link GameLevelResponse} to use
     *
     * @return The value of the field as a {@link JsonElement}, or null if the pack has no
     * {@link GameLevelResponse} at the given index
     *
     * @throws JsonIOException     if there is a fatal exception when reading the Json element
     * @throws JsonSyntaxException if the game data is not valid Json
     * @throws ClassCastException  if the game data cannot be read as the expected Json type
     */
    public JsonElement getJsonElementFromGameData(String jsonField, int index) throws JsonIOException,
                                                                                      JsonSyntaxException,
                                                                                      ClassCastException {
        // Finds the level list through getLevels(), so a missing list may be created on the way,
        // then asks the chosen level for the field's JSON value.
        JsonElement newElement;
        // getLevels() can return null when Altazo.returnNullCustomObjs() is true. In that case
        // this line throws NullPointerException before any index check.
        List<GameLevelResponse> gameLevelResponses = getLevels().getItems();
        // Bounds check on the upper side only. With 3 levels, index 2 gives 3 >= 3 and reads level
        // 2, while index 3 gives 3 >= 4 and returns null. A negative index passes this test, and
        // get then throws IndexOutOfBoundsException.
        if (gameLevelResponses.size() >= index + 1) {
            newElement = gameLevelResponses.get(index)
                            .getJsonElementFromGameData(jsonField);
        } else {
            newElement = null;
        }
        return newElement;
    }

    public GameLevelListResponse getLevels() {
        // When custom-object nulls are off, an empty GameLevelListResponse is created and kept, so
        // the list exists from then on for this method and for getJsonElementFromGameData.
        if (!Altazo.returnNullCustomObjs() && this.levels == null) {
            this.levels = new GameLevelListResponse();
        }
        return levels;
    }

    public String getName() {
        return !Altazo.returnNullPrimitives() && this.name == null ? "" : name;
    }

    public AccountShortResponse getOwner() {
        // The default created here is a plain AccountShortResponse, stored in the field like the
        // other lazily created objects.
        if (!Altazo.returnNullCustomObjs() && this.owner == null) {
            this.owner = new AccountShortResponse();
        }
        return owner;
    }

    public Long getPackId() {
        return !Altazo.returnNullPrimitives() && this.packId == null ? Long.valueOf(Long.MIN_VALUE) : packId;
    }

    public Long getPackOrder() {
        return !Altazo.returnNullPrimitives() && this.packOrder == null ? Long.valueOf(Long.MIN_VALUE) : packOrder;
    }

    public PackType getPackType() {
        // When enum nulls are off, a missing type is reported as PackType.NULL rather than null.
        return !Altazo.returnNullEnums() && this.packType == null ? PackType.NULL : packType;
    }

    public List<NameStringValueResponse> getResults() {
        // Controlled by the separate returnNullLists flag. When that flag is off, an empty
        // ArrayList is stored and returned, so adding to it changes this pack.
        if (!Altazo.returnNullLists() && this.results == null) {
            this.results = new ArrayList<>();
        }
        return results;
    }

    public ScoreListResponse getScores() {
        // Same lazy-default rule as getBackground, using an empty ScoreListResponse.
        if (!Altazo.returnNullCustomObjs() && this.scores == null) {
            this.scores = new ScoreListResponse();
        }
        return scores;
    }

    public String getSequenceType() {
        return !Altazo.returnNullPrimitives() && this.sequenceType == null ? "" : sequenceType;
    }

    public Long getStartDate() {
        return !Altazo.returnNullPrimitives() && this.startDate == null ? Long.valueOf(Long.MIN_VALUE) : startDate;
    }

    public TicketListResponse getTickets() {
        // Same lazy-default rule, using an empty TicketListResponse kept in the field.
        if (!Altazo.returnNullCustomObjs() && this.tickets == null) {
            this.tickets = new TicketListResponse();
        }
        return tickets;
    }

    public Long getTicketsEarned() {
        return !Altazo.returnNullPrimitives() && this.ticketsEarned == null ? Long.valueOf(Long.MIN_VALUE) : ticketsEarned;
    }

    public Long getUpdatedDate() {
        return !Altazo.returnNullPrimitives() && this.updatedDate == null ? Long.valueOf(Long.MIN_VALUE) : updatedDate;
    }

    public UserPermissionsListResponse getUserPermissionsList() {
        // Same lazy-default rule, using an empty UserPermissionsListResponse kept in the field.
        if (!Altazo.returnNullCustomObjs() && this.userPermissionsList == null) {
            this.userPermissionsList = new UserPermissionsListResponse();
        }
        return userPermissionsList;
    }

    public Boolean isActive() {
        // A missing flag reads as false when primitive nulls are off. With the flag on, null is
        // returned as is, so unboxing it straight into a boolean would throw NullPointerException.
        return !Altazo.returnNullPrimitives() && this.active == null ? Boolean.FALSE : active;
    }

    public Boolean isCompleted() {
        return !Altazo.returnNullPrimitives() && this.completed == null ? Boolean.FALSE : completed;
    }

    public Boolean isDownloaded() {
        return !Altazo.returnNullPrimitives() && this.downloaded == null ? Boolean.FALSE : downloaded;
    }

    /**
     * Setters store the given value directly, with no copy or check. Passing null puts the
     * matching getter back on its default path.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAuthorOverride(String authorOverride) {
        this.authorOverride = authorOverride;
    }

    public void setBackground(AssetShortResponse background) {
        this.background = background;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setCostToRedeem(Long costToRedeem) {
        this.costToRedeem = costToRedeem;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setIcon(AssetShortResponse icon) {
        this.icon = icon;
    }

    /**
     * Replacing the levels changes what getJsonElementFromGameData indexes into.
     */
    public void setLevels(GameLevelListResponse levels) {
        this.levels = levels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    public void setPackId(Long packId) {
        this.packId = packId;
    }

    public void setPackOrder(Long packOrder) {
        this.packOrder = packOrder;
    }

    public void setPackType(PackType packType) {
        this.packType = packType;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show up in this pack
     * and in its equals, hashCode and parcel output.
     */
    public void setResults(List<NameStringValueResponse> results) {
        this.results = results;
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

    public void setTickets(TicketListResponse tickets) {
        this.tickets = tickets;
    }

    public void setTicketsEarned(Long ticketsEarned) {
        this.ticketsEarned = ticketsEarned;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Stores the reference as given. A later getUserPermissionsList call returns this object
     * unless it is null and the default path applies.
     */
    public void setUserPermissionsList(UserPermissionsListResponse userPermissionsList) {
        this.userPermissionsList = userPermissionsList;
    }
}
