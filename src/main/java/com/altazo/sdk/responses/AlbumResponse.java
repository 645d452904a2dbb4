/*
 * Holds one album as a response object whose fields are all reference types, so any of them can be
 * null. Values come in through the setters, the copy constructor or the Parcel constructor and go
 * out through the getters, each of which hands its field to an inherited internalGet helper, or
 * through writeToParcel. writeToParcel and the Parcel constructor share one fixed order, own
 * fields first and inherited ones last. equals, hashCode and toString each cover every field
 * declared here plus whatever the superclass adds.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;

/**
 * An album (a challenge or a post) as returned by the album endpoints. {@link AlbumFullResponse}
 * extends it with assets, comments, connections, likes and permissions.
 */
public class AlbumResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixed so that Java-serialized instances stay readable while the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 4207361125963310774L;

    /**
     * Identifier of the album; equals and hashCode compare it like any other field, not on its
     * own.
     */
    protected Long                   albumId;
    protected String                 albumType;
    protected Boolean                anonymous;
    /**
     * An enum, parceled by ordinal with -1 standing for null.
     */
    protected ApprovalStatus         approvalStatus;
    protected Integer                assetCount;
    protected String                 cellPhone;
    protected Integer                commentsCount;
    /**
     * Nested response; the copy constructor copies it deeply and it is parceled with
     * writeParcelable.
     */
    protected AssetResponse          coverAsset;
    /**
     * dateCreated, dateUpdated, startDate and endDate are Longs; the getters document creation,
     * start and end dates as milliseconds.
     */
    protected Long                   dateCreated;
    protected Long                   dateUpdated;
    protected String                 description;
    protected Long                   dislikeCount;
    protected Double                 distance;
    protected Long                   endDate;
    protected Boolean                favorite;
    protected Long                   favoriteCount;
    /**
     * favoriteId is a separate Long beside the favorite flag and favoriteCount; nothing in this
     * class derives one from another.
     */
    protected Long                   favoriteId;
    protected String                 fullAddress;
    /**
     * Latitude and longitude are separate nullable Doubles, so one can be set while the other is
     * null.
     */
    protected Double                 latitude;
    protected Long                   likeCount;
    protected Boolean                liked;
    protected String                 locationDescription;
    protected Double                 longitude;
    protected Boolean                notifications;
    /**
     * owner and ownerId are separate fields that nothing here keeps in step.
     */
    protected AccountShortResponse   owner;
    protected Long                   ownerId;
    protected Long                   startDate;
    protected String                 tags;
    protected String                 title;
    protected Integer                userCount;
    /**
     * Parceled the same way as approvalStatus: ordinal, or -1 for null.
     */
    protected Visibility             visibility;

    /**
     * Default Constructor
     */
    public AlbumResponse() {
    }

    /**
     * Copy Constructor. The owner and cover asset go through their copy constructors when set.
     *
     * @param another AlbumResponse to be cloned
     */
    public AlbumResponse(final AlbumResponse another) {
        // The superclass copy constructor takes the inherited fields; only fields declared here
        // are copied below.
        super(another);

        // Owner and cover asset go through their copy constructors so that edits to the copy do
        // not reach the source's nested objects; a null stays null.
        this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
        // All other fields are enums, boxed numbers or Strings, which are immutable, so sharing
        // the references is enough.
        this.approvalStatus = another.approvalStatus;
        this.coverAsset = another.coverAsset != null ? new AssetResponse(another.coverAsset) : null;
        this.anonymous = another.anonymous;
        this.favorite = another.favorite;
        this.liked = another.liked;
        this.notifications = another.notifications;
        this.distance = another.distance;
        this.latitude = another.latitude;
        this.longitude = another.longitude;
        this.assetCount = another.assetCount;
        this.commentsCount = another.commentsCount;
        this.userCount = another.userCount;
        this.albumId = another.albumId;
        this.dateCreated = another.dateCreated;
        this.dateUpdated = another.dateUpdated;
        this.dislikeCount = another.dislikeCount;
        this.endDate = another.endDate;
        this.favoriteCount = another.favoriteCount;
        this.favoriteId = another.favoriteId;
        this.likeCount = another.likeCount;
        this.ownerId = another.ownerId;
        this.startDate = another.startDate;
        this.albumType = another.albumType;
        this.cellPhone = another.cellPhone;
        this.description = another.description;
        this.fullAddress = another.fullAddress;
        this.locationDescription = another.locationDescription;
        this.tags = another.tags;
        this.title = another.title;
        this.visibility = another.visibility;
    }

    /**
     * Parcelable Constructor, reads in the order writeToParcel writes.
     *
     * @param in Parcel object
     */
    private AlbumResponse(final Parcel in) {
        // readParcelable gives back null when writeToParcel wrote a null owner; the class loader
        // lets the nested class be found.
        this.owner = (AccountShortResponse) in.readParcelable(AccountShortResponse.class.getClassLoader());
        // -1 marks null; any other number is an ordinal, so 0 becomes ApprovalStatus.values()[0].
        final int tmpApprovalStatus = in.readInt();
        this.approvalStatus = (tmpApprovalStatus == -1 ? null : ApprovalStatus.values()[tmpApprovalStatus]);
        this.coverAsset = (AssetResponse) in.readParcelable(AssetResponse.class.getClassLoader());
        // readValue reads the type tag that writeValue stored, so boxed Booleans, Doubles,
        // Integers and Longs come back null when they were written null.
        this.anonymous = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.notifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Doubles in the same readValue scheme; distance, latitude, longitude must stay at the
        // positions where writeToParcel writes them.
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.assetCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Longs are read in the sequence writeToParcel writes them, albumId first and startDate
        // last.
        this.albumId = (Long) in.readValue(Long.class.getClassLoader());
        this.dateCreated = (Long) in.readValue(Long.class.getClassLoader());
        this.dateUpdated = (Long) in.readValue(Long.class.getClassLoader());
        this.dislikeCount = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.favoriteCount = (Long) in.readValue(Long.class.getClassLoader());
        this.favoriteId = (Long) in.readValue(Long.class.getClassLoader());
        this.likeCount = (Long) in.readValue(Long.class.getClassLoader());
        this.ownerId = (Long) in.readValue(Long.class.getClassLoader());
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        // readString gives back null for a string that was written as null.
        this.albumType = in.readString();
        this.cellPhone = in.readString();
        this.description = in.readString();
        this.fullAddress = in.readString();
        this.locationDescription = in.readString();
        this.tags = in.readString();
        this.title = in.readString();
        final int tmpVisibility = in.readInt();
        // Same scheme as approvalStatus; an ordinal from a parcel written with a different
        // Visibility order maps to another constant or throws.
        this.visibility = (tmpVisibility == -1 ? null : Visibility.values()[tmpVisibility]);
        // Inherited fields come last in the order version, valid, message, then the two JSON
        // strings, matching writeToParcel below rather than the version, message, valid order the
        // sibling responses read.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        // instanceof also admits subclass instances such as AlbumFullResponse, so only the fields
        // declared here and those super.equals checks decide.
        if (!(o instanceof AlbumResponse)) { return false; }
        // Inherited fields are compared first; any difference there ends the check.
        if (!super.equals(o)) { return false; }

        final AlbumResponse that = (AlbumResponse) o;

        // Each line is a null-safe comparison: two nulls are equal, a null against a value is not,
        // and otherwise the type's equals decides.
        if (this.owner != null ? !this.owner.equals(that.owner) : that.owner != null) { return false; }
        if (this.approvalStatus != null ? !this.approvalStatus.equals(that.approvalStatus) : that.approvalStatus != null) { return false; }
        if (this.coverAsset != null ? !this.coverAsset.equals(that.coverAsset) : that.coverAsset != null) { return false; }
        if (this.anonymous != null ? !this.anonymous.equals(that.anonymous) : that.anonymous != null) { return false; }
        if (this.favorite != null ? !this.favorite.equals(that.favorite) : that.favorite != null) { return false; }
        if (this.liked != null ? !this.liked.equals(that.liked) : that.liked != null) { return false; }
        if (this.notifications != null ? !this.notifications.equals(that.notifications) : that.notifications != null) { return false; }
        // Double.equals compares bit patterns, so two NaN distances are equal while 0.0 and -0.0
        // are not.
        if (this.distance != null ? !this.distance.equals(that.distance) : that.distance != null) { return false; }
        if (this.latitude != null ? !this.latitude.equals(that.latitude) : that.latitude != null) { return false; }
        if (this.longitude != null ? !this.longitude.equals(that.longitude) : that.longitude != null) { return false; }
        if (this.assetCount != null ? !this.assetCount.equals(that.assetCount) : that.assetCount != null) { return false; }
        if (this.commentsCount != null ? !this.commentsCount.equals(that.commentsCount) : that.commentsCount != null) { return false; }
        if (this.userCount != null ? !this.userCount.equals(that.userCount) : that.userCount != null) { return false; }
        // albumId is one field among many here, so two objects with the same id but different
        // counts are not equal.
        if (this.albumId != null ? !this.albumId.equals(that.albumId) : that.albumId != null) { return false; }
        if (this.dateCreated != null ? !this.dateCreated.equals(that.dateCreated) : that.dateCreated != null) { return false; }
        if (this.dateUpdated != null ? !this.dateUpdated.equals(that.dateUpdated) : that.dateUpdated != null) { return false; }
        if (this.dislikeCount != null ? !this.dislikeCount.equals(that.dislikeCount) : that.dislikeCount != null) { return false; }
        if (this.endDate != null ? !this.endDate.equals(that.endDate) : that.endDate != null) { return false; }
        if (this.favoriteCount != null ? !this.favoriteCount.equals(that.favoriteCount) : that.favoriteCount != null) { return false; }
        if (this.favoriteId != null ? !this.favoriteId.equals(that.favoriteId) : that.favoriteId != null) { return false; }
        if (this.likeCount != null ? !this.likeCount.equals(that.likeCount) : that.likeCount != null) { return false; }
        if (this.ownerId != null ? !this.ownerId.equals(that.ownerId) : that.ownerId != null) { return false; }
        if (this.startDate != null ? !this.startDate.equals(that.startDate) : that.startDate != null) { return false; }
        if (this.albumType != null ? !this.albumType.equals(that.albumType) : that.albumType != null) { return false; }
        if (this.cellPhone != null ? !this.cellPhone.equals(that.cellPhone) : that.cellPhone != null) { return false; }
        if (this.description != null ? !this.description.equals(that.description) : that.description != null) { return false; }
        if (this.fullAddress != null ? !this.fullAddress.equals(that.fullAddress) : that.fullAddress != null) { return false; }
        if (this.locationDescription != null ? !this.locationDescription.equals(that.locationDescription) : that.locationDescription != null) { return false; }
        if (this.tags != null ? !this.tags.equals(that.tags) : that.tags != null) { return false; }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) { return false; }
        if (this.visibility != null ? !this.visibility.equals(that.visibility) : that.visibility != null) { return false; }
        // Reaching here means every field declared in this class matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash so that the inherited fields take part, as they do in
        // equals.
        int result = super.hashCode();
        // Standard 31-multiplier fold in which a null field adds 0; with h the super hash and a
        // null owner, the value becomes 31 * h.
        result = 31 * result + (this.owner != null ? this.owner.hashCode() : 0);
        result = 31 * result + (this.approvalStatus != null ? this.approvalStatus.hashCode() : 0);
        result = 31 * result + (this.coverAsset != null ? this.coverAsset.hashCode() : 0);
        result = 31 * result + (this.anonymous != null ? this.anonymous.hashCode() : 0);
        result = 31 * result + (this.favorite != null ? this.favorite.hashCode() : 0);
        result = 31 * result + (this.liked != null ? this.liked.hashCode() : 0);
        result = 31 * result + (this.notifications != null ? this.notifications.hashCode() : 0);
        // Double.hashCode uses the same bit pattern as Double.equals, keeping NaN and -0.0
        // consistent with equals.
        result = 31 * result + (this.distance != null ? this.distance.hashCode() : 0);
        result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
        result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = 31 * result + (this.assetCount != null ? this.assetCount.hashCode() : 0);
        result = 31 * result + (this.commentsCount != null ? this.commentsCount.hashCode() : 0);
        result = 31 * result + (this.userCount != null ? this.userCount.hashCode() : 0);
        result = 31 * result + (this.albumId != null ? this.albumId.hashCode() : 0);
        result = 31 * result + (this.dateCreated != null ? this.dateCreated.hashCode() : 0);
        result = 31 * result + (this.dateUpdated != null ? this.dateUpdated.hashCode() : 0);
        result = 31 * result + (this.dislikeCount != null ? this.dislikeCount.hashCode() : 0);
        result = 31 * result + (this.endDate != null ? this.endDate.hashCode() : 0);
        result = 31 * result + (this.favoriteCount != null ? this.favoriteCount.hashCode() : 0);
        result = 31 * result + (this.favoriteId != null ? this.favoriteId.hashCode() : 0);
        result = 31 * result + (this.likeCount != null ? this.likeCount.hashCode() : 0);
        result = 31 * result + (this.ownerId != null ? this.ownerId.hashCode() : 0);
        result = 31 * result + (this.startDate != null ? this.startDate.hashCode() : 0);
        result = 31 * result + (this.albumType != null ? this.albumType.hashCode() : 0);
        result = 31 * result + (this.cellPhone != null ? this.cellPhone.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.fullAddress != null ? this.fullAddress.hashCode() : 0);
        result = 31 * result + (this.locationDescription != null ? this.locationDescription.hashCode() : 0);
        result = 31 * result + (this.tags != null ? this.tags.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.visibility != null ? this.visibility.hashCode() : 0);
        // Overflow just wraps in int arithmetic; covering exactly the fields that equals compares
        // keeps equal objects at equal hashes.
        return result;
    }

    @Override
    public String toString() {
        // Lists every field declared here, then appends the superclass's text; the nested owner
        // and cover asset print through their own toString.
        return "AlbumResponse{" +
                "owner=" + this.owner +
                ", approvalStatus=" + this.approvalStatus +
                ", coverAsset=" + this.coverAsset +
                ", anonymous=" + this.anonymous +
                ", favorite=" + this.favorite +
                ", liked=" + this.liked +
                ", notifications=" + this.notifications +
                ", distance=" + this.distance +
                ", latitude=" + this.latitude +
                ", longitude=" + this.longitude +
                ", assetCount=" + this.assetCount +
                ", commentsCount=" + this.commentsCount +
                ", userCount=" + this.userCount +
                ", albumId=" + this.albumId +
                ", dateCreated=" + this.dateCreated +
                ", dateUpdated=" + this.dateUpdated +
                ", dislikeCount=" + this.dislikeCount +
                ", endDate=" + this.endDate +
                ", favoriteCount=" + this.favoriteCount +
                ", favoriteId=" + this.favoriteId +
                ", likeCount=" + this.likeCount +
                ", ownerId=" + this.ownerId +
                ", startDate=" + this.startDate +
                ", albumType=" + this.albumType +
                ", cellPhone=" + this.cellPhone +
                ", description=" + this.description +
                ", fullAddress=" + this.fullAddress +
                ", locationDescription=" + this.locationDescription +
                ", tags=" + this.tags +
                ", title=" + this.title +
                ", visibility=" + this.visibility +
                "} " + super.toString();
    }

    /**
     * This order is the parcel format read by the Parcel constructor, so change both together.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Flags 0 is passed for nested objects; a null owner is written as a null marker that
        // readParcelable turns back into null.
        dest.writeParcelable(this.owner, 0);
        // -1 stands for null, since ordinals start at 0.
        dest.writeInt(this.approvalStatus == null ? -1 : this.approvalStatus.ordinal());
        dest.writeParcelable(this.coverAsset, 0);
        // writeValue stores a type tag before the value, which is how null boxed values survive
        // the round trip.
        dest.writeValue(this.anonymous);
        dest.writeValue(this.favorite);
        dest.writeValue(this.liked);
        dest.writeValue(this.notifications);
        dest.writeValue(this.distance);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeValue(this.assetCount);
        dest.writeValue(this.commentsCount);
        dest.writeValue(this.userCount);
        dest.writeValue(this.albumId);
        dest.writeValue(this.dateCreated);
        dest.writeValue(this.dateUpdated);
        dest.writeValue(this.dislikeCount);
        dest.writeValue(this.endDate);
        dest.writeValue(this.favoriteCount);
        dest.writeValue(this.favoriteId);
        dest.writeValue(this.likeCount);
        dest.writeValue(this.ownerId);
        dest.writeValue(this.startDate);
        // writeString accepts null strings.
        dest.writeString(this.albumType);
        dest.writeString(this.cellPhone);
        dest.writeString(this.description);
        dest.writeString(this.fullAddress);
        dest.writeString(this.locationDescription);
        dest.writeString(this.tags);
        dest.writeString(this.title);
        // Enum ordinal again, so renaming Visibility constants does not matter here but reordering
        // them changes decoded values.
        dest.writeInt(this.visibility == null ? -1 : this.visibility.ordinal());
        // Inherited fields close the parcel in the order version, valid, message,
        // formattedJsonString, jsonString.
        dest.writeValue(this.version);
        dest.writeValue(this.valid);
        dest.writeString(this.message);
        dest.writeString(this.formattedJsonString);
        // jsonString is written last, so it is also read last.
        dest.writeString(this.jsonString);
    }

    /**
     * Get the album id
     *
     * @return Long
     */
    public Long getAlbumId() {
        // Every getter here passes its field to an inherited internalGet helper matching the
        // field's type rather than returning the field directly.
        return this.internalGetLong(this.albumId);
    }

    /**
     * Get the album type, e.g. "challenge" or "post"
     *
     * @return String
     */
    public String getAlbumType() {
        // Returns the stored text through the string helper; no check here limits it to the
        // example types in the doc.
        return this.internalGetString(this.albumType);
    }

    /**
     * Get the approval status
     *
     * @return ApprovalStatus
     */
    public ApprovalStatus getApprovalStatus() {
        // Unlike the other getters, this one passes a second argument, ApprovalStatus.NULL, to its
        // helper.
        return this.internalGetEnum(this.approvalStatus, ApprovalStatus.NULL);
    }

    /**
     * Get the number of comments
     *
     * @return Integer
     */
    public Integer getCommentsCount() {
        return this.internalGetInteger(this.commentsCount);
    }

    /**
     * Get the cover asset
     *
     * @return AssetResponse
     */
    public AssetResponse getCoverAsset() {
        // The object helpers also receive the Class of the nested type, here AssetResponse.
        return this.internalGetCustomObj(this.coverAsset, AssetResponse.class);
    }

    /**
     * Get the creation date in ms
     *
     * @return Long
     */
    public Long getDateCreated() {
        return this.internalGetLong(this.dateCreated);
    }

    /**
     * Get the end date in ms
     *
     * @return Long
     */
    public Long getEndDate() {
        // Each Long getter goes through internalGetLong, so whatever that helper does with null
        // applies to albumId, the dates, the counts and ownerId alike.
        return this.internalGetLong(this.endDate);
    }

    /**
     * Get the number of favorites
     *
     * @return Long
     */
    public Long getFavoriteCount() {
        return this.internalGetLong(this.favoriteCount);
    }

    /**
     * Get the latitude
     *
     * @return Double
     */
    public Double getLatitude() {
        // Coordinates pass through internalGetDouble as boxed Doubles.
        return this.internalGetDouble(this.latitude);
    }

    /**
     * Get the number of likes
     *
     * @return Long
     */
    public Long getLikeCount() {
        return this.internalGetLong(this.likeCount);
    }

    /**
     * Get the location description
     *
     * @return String
     */
    public String getLocationDescription() {
        return this.internalGetString(this.locationDescription);
    }

    /**
     * Get the longitude
     *
     * @return Double
     */
    public Double getLongitude() {
        return this.internalGetDouble(this.longitude);
    }

    /**
     * Get the owner
     *
     * @return AccountShortResponse
     */
    public AccountShortResponse getOwner() {
        return this.internalGetCustomObj(this.owner, AccountShortResponse.class);
    }

    /**
     * Get the owner's account id
     *
     * @return Long
     */
    public Long getOwnerId() {
        return this.internalGetLong(this.ownerId);
    }

    /**
     * Get the start date in ms
     *
     * @return Long
     */
    public Long getStartDate() {
        return this.internalGetLong(this.startDate);
    }

    /**
     * Get the title
     *
     * @return String
     */
    public String getTitle() {
        return this.internalGetString(this.title);
    }

    /**
     * Get whether the album is anonymous
     *
     * @return Boolean
     */
    public Boolean isAnonymous() {
        return this.internalGetBoolean(this.anonymous);
    }

    /**
     * Get whether the user favorited (completed) the album
     *
     * @return Boolean
     */
    public Boolean isFavorite() {
        return this.internalGetBoolean(this.favorite);
    }

    /**
     * Get whether the user liked the album
     *
     * @return Boolean
     */
    public Boolean isLiked() {
        return this.internalGetBoolean(this.liked);
    }

    /**
     * Setters take primitives, so they cannot reset a field to null; the value is autoboxed into
     * the Long field.
     */
    public void setAlbumId(final long albumId) {
        this.albumId = albumId;
    }

    /**
     * Stored unchanged, with no check against any list of album types.
     */
    public void setAlbumType(final String albumType) {
        this.albumType = albumType;
    }

    /**
     * Autoboxed to Boolean.TRUE or Boolean.FALSE.
     */
    public void setAnonymous(final boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Stores the reference as given, unlike the copy constructor, so later changes to the passed
     * asset show through.
     */
    public void setCoverAsset(final AssetResponse coverAsset) {
        this.coverAsset = coverAsset;
    }

    /**
     * Only the flag changes; favoriteCount and favoriteId keep their values.
     */
    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Changes only the flag; likeCount is not adjusted with it, so callers that update both must
     * also call setLikeCount.
     */
    public void setLiked(final boolean liked) {
        this.liked = liked;
    }

    /**
     * Accepts any long, negatives included; nothing here ties likeCount to liked.
     */
    public void setLikeCount(final long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocationDescription(final String locationDescription) {
        this.locationDescription = locationDescription;
    }

    /**
     * Only owner changes; ownerId keeps its old value.
     */
    public void setOwner(final AccountShortResponse owner) {
        this.owner = owner;
    }

    /**
     * Required field for Parcelable objects
     */
    public static final Parcelable.Creator<AlbumResponse> CREATOR = new Parcelable.Creator<AlbumResponse>() {

        @Override
        public AlbumResponse createFromParcel(final Parcel parcel) {
            // Delegates to the private Parcel constructor, which must read exactly what
            // writeToParcel wrote.
            return new AlbumResponse(parcel);
        }

        @Override
        public AlbumResponse[] newArray(final int size) {
            return new AlbumResponse[size];
        }
    };
}
