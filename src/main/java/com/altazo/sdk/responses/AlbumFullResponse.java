/*
 * Holds the full album payload: the inherited album fields plus lists of assets, comments,
 * connection groups, connections and likes, the user's like and dislike flags, and two permission
 * sets. Instances can be duplicated with the copy constructor, compared and hashed by value, and
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor are a matched pair: a Parcel carries no field names, so both must handle this
 * class's fields and the inherited ones in exactly the same sequence. CREATOR is the hook the
 * platform calls to run that constructor. Getters route through inherited internalGet helpers,
 * while setters store the given reference unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.Permissions;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * AlbumFullResponse extends {@link AlbumResponse} with assets, comments, connections, likes and permissions.
 */
public class AlbumFullResponse extends AlbumResponse implements Serializable, Parcelable {

    /**
     * Fixed version for Java serialization; changing it makes previously serialized instances fail
     * to deserialize into this class.
     */
    private static final long serialVersionUID = 1798869842011170491L;

    /**
     * Each list may be null when absent. After a Parcel round trip a null list comes back as an
     * empty list, so equals can then differ from the original.
     */
    protected List<AssetResponse>                 assets;
    protected List<NoteFullResponse>              comments;
    protected List<ConnectionGroupShortResponse>  connectionGroups;
    protected List<ConnectionResponse>            connections;
    /**
     * Boxed rather than primitive, so each flag can also be null (unknown); writeValue and
     * readValue carry that null across a Parcel.
     */
    protected Boolean                             hasDisliked;
    protected Boolean                             hasLiked;
    protected List<LikeResponse>                  likes;
    protected Permissions                         publicPermissions;
    protected Permissions                         userPermissions;

    /**
     * Default Constructor
     */
    public AlbumFullResponse() {
    }

    /**
     * Copy Constructor
     *
     * @param another AlbumFullResponse to be cloned
     */
    public AlbumFullResponse(final AlbumFullResponse another) {
        // Inherited state is copied first by the parent's copy constructor; only this class's
        // fields are handled below.
        super(another);

        // Each list goes through a static cloneList helper: AltazoSimpleResponse's for assets and
        // the element type's own for the others. What kind of copy results depends on those
        // helpers.
        this.assets = AltazoSimpleResponse.cloneList(another.assets);
        this.comments = NoteFullResponse.cloneList(another.comments);
        this.connectionGroups = ConnectionGroupShortResponse.cloneList(another.connectionGroups);
        this.connections = ConnectionResponse.cloneList(another.connections);
        // Boolean instances are immutable, so sharing the reference cannot let one object change
        // the other's flag.
        this.hasDisliked = another.hasDisliked;
        this.hasLiked = another.hasLiked;
        this.likes = LikeResponse.cloneList(another.likes);
        // A null permission set stays null; otherwise a new Permissions is built, so the two
        // responses do not share one Permissions instance.
        this.publicPermissions = another.publicPermissions != null ? new Permissions(another.publicPermissions) : null;
        this.userPermissions = another.userPermissions != null ? new Permissions(another.userPermissions) : null;

    }

    /**
     * Parcelable Constructor
     *
     * @param in Parcel object, data is read sequentially, so the order of the writes and reads match on the
     *           respective writeToParcel and this constructor
     */
    private AlbumFullResponse(final Parcel in) {
        // The no-arg parent constructor leaves inherited fields unset, so this constructor
        // restores them itself, starting at owner, in the sequence writeToParcel emits them.
        super();

        // The first reads mirror the first writes in writeToParcel: the two flags, then the five
        // lists in the order assets, connectionGroups, connections, likes, comments. This differs
        // from the field declaration order.
        this.hasDisliked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // readTypedList fills a list it is given rather than returning a new one, so each list is
        // created here when null before it is read.
        if (this.assets == null) {
            this.assets = new ArrayList<AssetResponse>();
        }

        // A list written as null arrives as a negative count and leaves this list empty instead of
        // null.
        in.readTypedList(this.assets, AssetResponse.CREATOR);

        if (this.connectionGroups == null) {
            this.connectionGroups = new ArrayList<ConnectionGroupShortResponse>();
        }

        in.readTypedList(this.connectionGroups, ConnectionGroupShortResponse.CREATOR);

        if (this.connections == null) {
            this.connections = new ArrayList<ConnectionResponse>();
        }

        in.readTypedList(this.connections, ConnectionResponse.CREATOR);

        if (this.likes == null) {
            this.likes = new ArrayList<LikeResponse>();
        }

        in.readTypedList(this.likes, LikeResponse.CREATOR);

        if (this.comments == null) {
            this.comments = new ArrayList<NoteFullResponse>();
        }

        in.readTypedList(this.comments, NoteFullResponse.CREATOR);

        // readParcelable needs a class loader to rebuild the nested object; a null that was
        // written comes back as null.
        this.publicPermissions = (Permissions) in.readParcelable(Permissions.class.getClassLoader());
        this.userPermissions = (Permissions) in.readParcelable(Permissions.class.getClassLoader());
        this.owner = (AccountShortResponse) in.readParcelable(AccountShortResponse.class.getClassLoader());

        // Enums travel as their ordinal, with -1 meaning null.
        final int tmpApprovalStatus = in.readInt();

        // For example, a written 2 maps back to ApprovalStatus.values()[2]. If the enum's
        // constants are reordered between writing and reading, a different constant comes back,
        // and an ordinal beyond the array throws.
        this.approvalStatus = (tmpApprovalStatus == -1 ? null : ApprovalStatus.values()[tmpApprovalStatus]);
        this.coverAsset = (AssetResponse) in.readParcelable(AssetResponse.class.getClassLoader());
        // Boxed numbers and flags use readValue so nulls are restored; each cast must match the
        // type written at the same position.
        this.anonymous = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.notifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.assetCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userCount = (Integer) in.readValue(Integer.class.getClassLoader());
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
        // readString returns null when a null string was written, so these text fields keep their
        // absent state.
        this.albumType = in.readString();
        this.cellPhone = in.readString();
        this.description = in.readString();
        this.fullAddress = in.readString();
        this.locationDescription = in.readString();
        this.tags = in.readString();
        this.title = in.readString();

        // Visibility follows the same -1-for-null ordinal convention as approvalStatus.
        final int tmpVisibility = in.readInt();

        this.visibility = (tmpVisibility == -1 ? null : Visibility.values()[tmpVisibility]);
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero signals that the flattened contents include no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (!(o instanceof AlbumFullResponse)) { return false; }
        // The parent's equals compares the inherited fields; this method only adds this class's
        // nine fields, each compared null-safely.
        if (!super.equals(o)) { return false; }

        final AlbumFullResponse that = (AlbumFullResponse) o;

        // Lists compare element by element in order, so the same items in a different order make
        // the two responses unequal.
        if (this.assets != null ? !this.assets.equals(that.assets) : that.assets != null) {
            return false;
        }

        if (this.comments != null ? !this.comments.equals(that.comments) : that.comments != null) {
            return false;
        }

        if (this.connectionGroups != null ? !this.connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null) {
            return false;
        }

        if (this.connections != null ? !this.connections.equals(that.connections) : that.connections != null) {
            return false;
        }

        if (this.hasDisliked != null ? !this.hasDisliked.equals(that.hasDisliked) : that.hasDisliked != null) {
            return false;
        }

        if (this.hasLiked != null ? !this.hasLiked.equals(that.hasLiked) : that.hasLiked != null) {
            return false;
        }

        if (this.likes != null ? !this.likes.equals(that.likes) : that.likes != null) {
            return false;
        }

        if (this.publicPermissions != null ? !this.publicPermissions.equals(that.publicPermissions) : that.publicPermissions != null) {
            return false;
        }

        // The last field's comparison is returned directly instead of being followed by a final
        // return true.
        return this.userPermissions != null ? this.userPermissions.equals(that.userPermissions) : that.userPermissions == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects hash alike. For
        // example, with a parent hash of 1, hasDisliked true (hash 1231) and every other field
        // null: 31*1+1231 = 1262, and each later null field multiplies by 31 and adds 0.
        int result = super.hashCode();
        result = 31 * result + (this.hasDisliked != null ? this.hasDisliked.hashCode() : 0);
        result = 31 * result + (this.hasLiked != null ? this.hasLiked.hashCode() : 0);
        result = 31 * result + (this.assets != null ? this.assets.hashCode() : 0);
        result = 31 * result + (this.connectionGroups != null ? this.connectionGroups.hashCode() : 0);
        result = 31 * result + (this.connections != null ? this.connections.hashCode() : 0);
        result = 31 * result + (this.likes != null ? this.likes.hashCode() : 0);
        result = 31 * result + (this.comments != null ? this.comments.hashCode() : 0);
        result = 31 * result + (this.publicPermissions != null ? this.publicPermissions.hashCode() : 0);
        result = 31 * result + (this.userPermissions != null ? this.userPermissions.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Prints this class's fields first, then appends the parent's toString output.
        return "AlbumFullResponse{" +
                "hasDisliked=" + this.hasDisliked +
                ", hasLiked=" + this.hasLiked +
                ", assets=" + this.assets +
                ", connectionGroups=" + this.connectionGroups +
                ", connections=" + this.connections +
                ", likes=" + this.likes +
                ", comments=" + this.comments +
                ", publicPermissions=" + this.publicPermissions +
                ", userPermissions=" + this.userPermissions +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Must stay in lockstep with the Parcel constructor. Adding a field means inserting its
        // write and its read at matching positions, or every later value is read into the wrong
        // field.
        dest.writeValue(this.hasDisliked);
        dest.writeValue(this.hasLiked);

        dest.writeTypedList(this.assets);

        dest.writeTypedList(this.connectionGroups);

        dest.writeTypedList(this.connections);

        dest.writeTypedList(this.likes);

        dest.writeTypedList(this.comments);

        // Nested objects are written with flags 0 rather than the incoming flags.
        dest.writeParcelable(this.publicPermissions, 0);
        dest.writeParcelable(this.userPermissions, 0);
        // From here on the fields are inherited ones, written here because the Parcel constructor
        // restores them itself. A new field in the parent therefore needs a write here and a read
        // there.
        dest.writeParcelable(this.owner, 0);
        // A null enum is written as -1 so the reader can tell it apart from ordinal 0.
        dest.writeInt(this.approvalStatus == null ? -1 : this.approvalStatus.ordinal());
        dest.writeParcelable(this.coverAsset, 0);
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
        dest.writeString(this.albumType);
        dest.writeString(this.cellPhone);
        dest.writeString(this.description);
        dest.writeString(this.fullAddress);
        dest.writeString(this.locationDescription);
        dest.writeString(this.tags);
        dest.writeString(this.title);
        // Same result as the approvalStatus line, with the ternary written the other way round.
        dest.writeInt(this.visibility != null ? this.visibility.ordinal() : -1);
        dest.writeValue(this.version);
        dest.writeValue(this.valid);
        dest.writeString(this.message);
        dest.writeString(this.formattedJsonString);
        // This is the last value the constructor reads; appending a field means adding it at the
        // end of both methods.
        dest.writeString(this.jsonString);
    }

    /* Utility Methods */


    /**
     * Get the assets
     *
     * @return List of AssetResponse
     */
    public List<AssetResponse> getAssets() {
        // Returns whatever the inherited internalGetList helper yields for the field; the other
        // list getters follow the same path.
        return this.internalGetList(this.assets);
    }

    /**
     * Get the comments
     *
     * @return List of NoteFullResponse
     */
    public List<NoteFullResponse> getComments() {
        return this.internalGetList(this.comments);
    }

    /**
     * Get the connection groups
     *
     * @return List of ConnectionGroupShortResponse
     */
    public List<ConnectionGroupShortResponse> getConnectionGroups() {
        return this.internalGetList(this.connectionGroups);
    }

    /**
     * Get the connections
     *
     * @return List of ConnectionResponse
     */
    public List<ConnectionResponse> getConnections() {
        return this.internalGetList(this.connections);
    }

    /**
     * Get the likes
     *
     * @return List of LikeResponse
     */
    public List<LikeResponse> getLikes() {
        return this.internalGetList(this.likes);
    }

    /**
     * Get the public permissions
     *
     * @return Permissions
     */
    public Permissions getPublicPermissions() {
        // The permission getters pass the expected class to the inherited internalGetCustomObj
        // helper along with the field.
        return this.internalGetCustomObj(this.publicPermissions, Permissions.class);
    }

    /**
     * Get the user permissions
     *
     * @return Permissions
     */
    public Permissions getUserPermissions() {
        return this.internalGetCustomObj(this.userPermissions, Permissions.class);
    }

    /**
     * Check if the album has been disliked by the user
     *
     * @return Boolean
     */
    public Boolean hasDisliked() {
        return this.internalGetBoolean(this.hasDisliked);
    }

    /**
     * Check if the album has been liked by the user
     *
     * @return Boolean
     */
    public Boolean hasLiked() {
        return this.internalGetBoolean(this.hasLiked);
    }

    /**
     * Set the assets
     *
     * @param assets List of AssetResponse
     */
    public void setAssets(final List<AssetResponse> assets) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show up here, unlike with the copy constructor.
        this.assets = assets;
    }

    /**
     * Set the comments
     *
     * @param comments List of NoteFullResponse
     */
    public void setComments(final List<NoteFullResponse> comments) {
        this.comments = comments;
    }

    /**
     * Set the connection groups
     *
     * @param connectionGroups List of ConnectionGroupShortResponse
     */
    public void setConnectionGroups(final List<ConnectionGroupShortResponse> connectionGroups) {
        this.connectionGroups = connectionGroups;
    }

    /**
     * Set the connections
     *
     * @param connections List of ConnectionResponse
     */
    public void setConnections(final List<ConnectionResponse> connections) {
        this.connections = connections;
    }

    /**
     * Set checking if the album has been disliked by the user
     *
     * @param hasDisliked Boolean
     */
    public void setHasDisliked(final Boolean hasDisliked) {
        this.hasDisliked = hasDisliked;
    }

    /**
     * Set checking if the album has been liked by the user
     *
     * @param hasLiked Boolean
     */
    public void setHasLiked(final Boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    /**
     * Set the likes
     *
     * @param likes List of LikeResponse
     */
    public void setLikes(final List<LikeResponse> likes) {
        this.likes = likes;
    }

    /**
     * Set the public permissions
     *
     * @param publicPermissions Permissions
     */
    public void setPublicPermissions(final Permissions publicPermissions) {
        this.publicPermissions = publicPermissions;
    }

    /**
     * Set the user permissions
     *
     * @param userPermissions Permissions
     */
    public void setUserPermissions(final Permissions userPermissions) {
        this.userPermissions = userPermissions;
    }

    /**
     * Required field for Parcelable objects
     */
    public static final Parcelable.Creator<AlbumFullResponse> CREATOR = new Parcelable.Creator<AlbumFullResponse>() {

        // The only route from outside the class to the private Parcel constructor.
        @Override
        public AlbumFullResponse createFromParcel(final Parcel parcel) {
            return new AlbumFullResponse(parcel);
        }

        @Override
        public AlbumFullResponse[] newArray(final int size) {
            // Returns an array of the requested size whose slots are all null.
            return new AlbumFullResponse[size];
        }
    };
}
