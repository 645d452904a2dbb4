/*
 * Carries the data of one asset collection: its counts, dates and text fields, owner, cover asset,
 * permissions, visibility, and nested lists of assets, comments, connection groups, connections
 * and likes. A copy constructor builds a field-by-field duplicate, and equals and hashCode cover
 * the same fields plus the parent's. writeToParcel and the private Parcel constructor, reached
 * through CREATOR, move an instance between Android components, writing and reading this class's
 * fields first and the inherited ones last. Getters consult the global Altazo flags to decide
 * whether a missing value comes back as null or as a placeholder.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.Permissions;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits version, message, valid and the two JSON string fields from AltazoResponse, and the
 * parcel code below carries those too. The Serializable and Parcelable paths are separate
 * mechanisms that share only the field set.
 */
public class AssetCollectionResponse extends AltazoResponse implements Serializable, Parcelable {
	/**
	 * Java serialization checks this value when reading, so changing it makes previously
	 * serialized forms unreadable.
	 */
	private static final long serialVersionUID = 8605799114292156301L;
	/**
	 * Android calls createFromParcel to rebuild an instance through the private Parcel
	 * constructor, and newArray when it unparcels an array of these objects.
	 */
	public static Parcelable.Creator<AssetCollectionResponse> CREATOR = new Parcelable.Creator<AssetCollectionResponse>() {
		@Override public AssetCollectionResponse createFromParcel(Parcel source) { return new AssetCollectionResponse(source); }
		@Override public AssetCollectionResponse[] newArray(int size) { return new AssetCollectionResponse[size]; }
	};
	/**
	 * Numbers, ids and dates are boxed so that an absent value (null) stays distinct from zero;
	 * the getters decide what a caller sees for null.
	 */
	protected Integer assetCount;
	protected List<AssetResponse> assets;
	protected Long collectionId;
	protected String collectionType;
	protected List<NoteResponse> comments;
	protected Integer commentsCount;
	protected List<ConnectionGroupShortResponse> connectionGroups;
	protected List<ConnectionResponse> connections;
	protected AssetShortResponse coverAsset;
	protected String description;
	protected Long endDate;
	protected Boolean hasLiked;
	protected Long likeCount;
	protected List<LikeResponse> likes;
	protected Boolean notifications;
	protected AccountShortResponse owner;
	protected Permissions publicPermissions;
	protected Long startDate;
	protected String tags;
	protected String title;
	protected Integer userCount;
	protected Permissions userPermissions;
	protected Visibility visibility;

	/**
	 * Leaves every field null; the getters then supply placeholders according to the Altazo flags.
	 */
	public AssetCollectionResponse() {}

	/**
	 * Null fields stay null in the copy rather than becoming placeholders. Boxed values and
	 * strings are rebuilt with new, giving distinct objects with equal values, and the lint
	 * suppression silences the warning about new Integer, new Long and new Boolean instead of
	 * valueOf.
	 */
	@SuppressLint("UseValueOf")
	public AssetCollectionResponse(AssetCollectionResponse another) {
		// Inherited fields are copied first by the parent's copy constructor.
		super(another);

		this.assetCount = another.assetCount == null ? null : new Integer(another.assetCount);
		this.assets = another.assets == null ? null : AltazoSimpleResponse.cloneList(another.assets);
		this.collectionId = another.collectionId == null ? null : new Long(another.collectionId);
		this.collectionType = another.collectionType == null ? null : new String(another.collectionType);
		this.comments = another.comments == null ? null : NoteResponse.cloneList(another.comments);
		this.commentsCount = another.commentsCount == null ? null : new Integer(another.commentsCount);
		this.connectionGroups = another.connectionGroups == null ? null : ConnectionGroupShortResponse.cloneList(another.connectionGroups);
		this.connections = another.connections == null ? null : ConnectionResponse.cloneList(another.connections);
		this.coverAsset = another.coverAsset == null ? null : new AssetShortResponse(another.coverAsset);
		this.description = another.description == null ? null : new String(another.description);
		this.endDate = another.endDate == null ? null : new Long(another.endDate);
		this.hasLiked = another.hasLiked == null ? null : new Boolean(another.hasLiked);
		this.likeCount = another.likeCount == null ? null : new Long(another.likeCount);
		this.likes = another.likes == null ? null : LikeResponse.cloneList(another.likes);
		this.notifications = another.notifications == null ? null : new Boolean(another.notifications);
		this.owner = another.owner == null ? null : new AccountShortResponse(another.owner);
		this.publicPermissions = another.publicPermissions == null ? null : new Permissions(another.publicPermissions);
		this.startDate = another.startDate == null ? null : new Long(another.startDate);
		this.tags = another.tags == null ? null : new String(another.tags);
		this.title = another.title == null ? null : new String(another.title);
		this.userCount = another.userCount == null ? null : new Integer(another.userCount);
		this.userPermissions = another.userPermissions == null ? null : new Permissions(another.userPermissions);
		// Looks up the same constant by ordinal, which yields another.visibility itself; a null
		// visibility stays null.
		this.visibility = another.visibility == null ? null : Visibility.values()[another.visibility.ordinal()];
	}

	/**
	 * Returns 0 because the parcel written below carries no file descriptors.
	 */
	@Override public int describeContents() { return 0; }
	/**
	 * After the identity and instanceof checks, the parent must match, then each field is compared
	 * null-safely: two nulls match, and null versus non-null does not. Lists compare element by
	 * element, so the same items in a different order are unequal.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AssetCollectionResponse)) return false;
		if (!super.equals(o)) return false;

		AssetCollectionResponse that = (AssetCollectionResponse) o;

		if (assetCount != null ? !assetCount.equals(that.assetCount) : that.assetCount != null) return false;
		if (assets != null ? !assets.equals(that.assets) : that.assets != null) return false;
		if (collectionId != null ? !collectionId.equals(that.collectionId) : that.collectionId != null) return false;
		if (collectionType != null ? !collectionType.equals(that.collectionType) : that.collectionType != null) return false;
		if (comments != null ? !comments.equals(that.comments) : that.comments != null) return false;
		if (commentsCount != null ? !commentsCount.equals(that.commentsCount) : that.commentsCount != null) return false;
		if (connectionGroups != null ? !connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null) return false;
		if (connections != null ? !connections.equals(that.connections) : that.connections != null) return false;
		if (coverAsset != null ? !coverAsset.equals(that.coverAsset) : that.coverAsset != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null) return false;
		if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
		if (hasLiked != null ? !hasLiked.equals(that.hasLiked) : that.hasLiked != null) return false;
		if (likeCount != null ? !likeCount.equals(that.likeCount) : that.likeCount != null) return false;
		if (likes != null ? !likes.equals(that.likes) : that.likes != null) return false;
		if (notifications != null ? !notifications.equals(that.notifications) : that.notifications != null) return false;
		if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
		if (publicPermissions != null ? !publicPermissions.equals(that.publicPermissions) : that.publicPermissions != null) return false;
		if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
		if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (userCount != null ? !userCount.equals(that.userCount) : that.userCount != null) return false;
		if (userPermissions != null ? !userPermissions.equals(that.userPermissions) : that.userPermissions != null) return false;
		// Enum constants are singletons, so == is enough and also treats two null visibilities as
		// equal.
		return visibility == that.visibility;
	}
	/**
	 * Folds the same fields as equals, in declaration order, with multiplier 31 starting from the
	 * parent's hash; a null field adds 0. For example, if super.hashCode() is 7 and assetCount is
	 * 2, the first step gives 31 * 7 + 2 = 219. A field added to equals must be added here too, or
	 * equal objects could hash differently.
	 */
	@Override public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (assetCount != null ? assetCount.hashCode() : 0);
		result = 31 * result + (assets != null ? assets.hashCode() : 0);
		result = 31 * result + (collectionId != null ? collectionId.hashCode() : 0);
		result = 31 * result + (collectionType != null ? collectionType.hashCode() : 0);
		result = 31 * result + (comments != null ? comments.hashCode() : 0);
		result = 31 * result + (commentsCount != null ? commentsCount.hashCode() : 0);
		result = 31 * result + (connectionGroups != null ? connectionGroups.hashCode() : 0);
		result = 31 * result + (connections != null ? connections.hashCode() : 0);
		result = 31 * result + (coverAsset != null ? coverAsset.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
		result = 31 * result + (hasLiked != null ? hasLiked.hashCode() : 0);
		result = 31 * result + (likeCount != null ? likeCount.hashCode() : 0);
		result = 31 * result + (likes != null ? likes.hashCode() : 0);
		result = 31 * result + (notifications != null ? notifications.hashCode() : 0);
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (publicPermissions != null ? publicPermissions.hashCode() : 0);
		result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (userCount != null ? userCount.hashCode() : 0);
		result = 31 * result + (userPermissions != null ? userPermissions.hashCode() : 0);
		result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
		return result;
	}
	/**
	 * Prints this class's fields, then a space and the parent's toString. String fields are
	 * wrapped in single quotes, and nested objects and lists print through their own toString, so
	 * a large collection yields a long string.
	 */
	@Override public String toString() {
		return "AssetCollectionResponse{" + "owner=" + owner +
				", coverAsset=" + coverAsset +
				", hasLiked=" + hasLiked +
				", notifications=" + notifications +
				", assetCount=" + assetCount +
				", commentsCount=" + commentsCount +
				", userCount=" + userCount +
				", assets=" + assets +
				", connectionGroups=" + connectionGroups +
				", connections=" + connections +
				", likes=" + likes +
				", comments=" + comments +
				", collectionId=" + collectionId +
				", endDate=" + endDate +
				", likeCount=" + likeCount +
				", startDate=" + startDate +
				", publicPermissions=" + publicPermissions +
				", userPermissions=" + userPermissions +
				", collectionType='" + collectionType + '\'' +
				", description='" + description + '\'' +
				", tags='" + tags + '\'' +
				", title='" + title + '\'' +
				", visibility=" + visibility +
				'}' + ' ' + super.toString();
	}

	/**
	 * The order here is a contract with the private constructor: each write must be matched by a
	 * read of the same kind at the same position, or every later field is misread. writeValue is
	 * used for boxed values so that null survives the trip, and nested parcelables always receive
	 * flags 0 rather than i_flags.
	 */
	@Override
	public void writeToParcel(Parcel dest, int i_flags) {
		dest.writeValue(assetCount);
		dest.writeTypedList(assets);
		dest.writeValue(collectionId);
		dest.writeString(collectionType);
		dest.writeTypedList(comments);
		dest.writeValue(commentsCount);
		dest.writeTypedList(connectionGroups);
		dest.writeTypedList(connections);
		// writeParcelable also records the runtime class, so a cover asset or owner held as a
		// subtype comes back as that subtype.
		dest.writeParcelable(coverAsset, 0);
		dest.writeString(description);
		dest.writeValue(endDate);
		dest.writeValue(hasLiked);
		dest.writeValue(likeCount);
		dest.writeTypedList(likes);
		dest.writeValue(notifications);
		dest.writeParcelable(owner, 0);
		dest.writeParcelable(publicPermissions, 0);
		dest.writeValue(startDate);
		dest.writeString(tags);
		dest.writeString(title);
		dest.writeValue(userCount);
		dest.writeParcelable(userPermissions, 0);
		// Visibility travels as its ordinal, with -1 standing for null; for example, the constant
		// at index 2 is written as 2, so reordering the Visibility constants changes what a
		// written int decodes to.
		dest.writeInt(visibility == null ? -1 : visibility.ordinal());

		// Inherited fields go last and are read back in the same order at the end of the
		// constructor.
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	/**
	 * Used only through CREATOR. The parent's no-arg constructor runs implicitly, every field
	 * starts null, and the inherited fields are filled at the end from the tail of the parcel.
	 */
	private AssetCollectionResponse(Parcel in) {
		this.assetCount = (Integer) in.readValue(Integer.class.getClassLoader());
		// The field is always null at this point, so a fresh list is created and filled by
		// readTypedList; after unparceling these list fields are never null, even if null was
		// written.
		if (this.assets == null) { this.assets = new ArrayList<>(); }
		in.readTypedList(this.assets, AssetResponse.CREATOR);
		this.collectionId = (Long) in.readValue(Long.class.getClassLoader());
		this.collectionType = in.readString();
		if (this.comments == null) { this.comments = new ArrayList<>(); }
		in.readTypedList(this.comments, NoteResponse.CREATOR);
		this.commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
		if (this.connectionGroups == null) { this.connectionGroups = new ArrayList<>(); }
		in.readTypedList(this.connectionGroups, ConnectionGroupShortResponse.CREATOR);
		if (this.connections == null) { this.connections = new ArrayList<>(); }
		in.readTypedList(this.connections, ConnectionResponse.CREATOR);
		// The placeholder instance serves only to supply a class loader; readParcelable's result
		// replaces it, so a cover asset written as null comes back null. Owner and both
		// permissions fields use the same pattern.
		if (this.coverAsset == null) { this.coverAsset = new AssetFullResponse(); }
		this.coverAsset = in.readParcelable(this.coverAsset.getClass().getClassLoader());
		this.description = in.readString();
		this.endDate = (Long) in.readValue(Long.class.getClassLoader());
		this.hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.likeCount = (Long) in.readValue(Long.class.getClassLoader());
		if (this.likes == null) { this.likes = new ArrayList<>(); }
		in.readTypedList(this.likes, LikeResponse.CREATOR);
		this.notifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
		if (this.owner == null) { this.owner = new AccountResponse(); }
		this.owner = in.readParcelable(this.owner.getClass().getClassLoader());
		if (this.publicPermissions == null) { this.publicPermissions = new Permissions(); }
		this.publicPermissions = in.readParcelable(this.publicPermissions.getClass().getClassLoader());
		this.startDate = (Long) in.readValue(Long.class.getClassLoader());
		this.tags = in.readString();
		this.title = in.readString();
		this.userCount = (Integer) in.readValue(Integer.class.getClassLoader());
		if (this.userPermissions == null) { this.userPermissions = new Permissions(); }
		this.userPermissions = in.readParcelable(this.userPermissions.getClass().getClassLoader());
		// -1 restores null; any other value indexes Visibility.values(), so an int outside the
		// constant range throws ArrayIndexOutOfBoundsException.
		int tmp_Visibility = in.readInt();
		this.visibility = tmp_Visibility == -1 ? null : Visibility.values()[tmp_Visibility];

		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}


	/**
	 * When Altazo.returnNullPrimitives() is false and the field is null, this returns
	 * Integer.MIN_VALUE (-2147483648) without storing it, so the field, equals, hashCode and the
	 * parcel output are unchanged. The other boxed-number getters use MIN_VALUE in the same way.
	 */
	public Integer getAssetCount() {
		if (!Altazo.returnNullPrimitives() && assetCount == null) { return Integer.MIN_VALUE; }
		else { return assetCount; }
	}

	/**
	 * Unlike the number getters, this stores the new empty list in the field, so a call changes
	 * the object: equals, hashCode and writeToParcel then see an empty list instead of null, and
	 * items the caller adds to the returned list stay in this object.
	 */
	public List<AssetResponse> getAssets() {
		if (!Altazo.returnNullLists() && assets == null) { assets = new ArrayList<>(); }
		return assets;
	}

	public Long getCollectionId() {
		if (!Altazo.returnNullPrimitives() && collectionId == null) { return Long.MIN_VALUE; }
		else { return collectionId; }
	}

	/**
	 * The string getters return an empty string for null under the same flag and, like the number
	 * getters, leave the field untouched.
	 */
	public String getCollectionType() {
		if (!Altazo.returnNullPrimitives() && collectionType == null) { return ""; } else { return collectionType; }
	}

	public List<NoteResponse> getComments() {
		if (!Altazo.returnNullLists() && comments == null) { comments = new ArrayList<>(); }
		return comments;
	}

	public Integer getCommentsCount() {
		if (!Altazo.returnNullPrimitives() && commentsCount == null) { return Integer.MIN_VALUE; } else { return commentsCount; }
	}

	public List<ConnectionGroupShortResponse> getConnectionGroups() {
		if (!Altazo.returnNullLists() && connectionGroups == null) { connectionGroups = new ArrayList<>(); }
		return connectionGroups;
	}

	public List<ConnectionResponse> getConnections() {
		if (!Altazo.returnNullLists() && connections == null) { connections = new ArrayList<>(); }
		return connections;
	}

	/**
	 * Under returnNullCustomObjs, a blank AssetShortResponse is created and kept in the field, as
	 * the list getters do, so a later setCoverAsset(null) is needed to return to the absent state.
	 */
	public AssetShortResponse getCoverAsset() {
		if (!Altazo.returnNullCustomObjs() && coverAsset == null) { coverAsset = new AssetShortResponse(); }
		return coverAsset;
	}

	public String getDescription() {
		if (!Altazo.returnNullPrimitives() && description == null) { return ""; } else { return description; }
	}

	public Long getEndDate() {
		if (!Altazo.returnNullPrimitives() && endDate == null) { return Long.MIN_VALUE; } else { return endDate; }
	}

	/**
	 * With returnNullPrimitives off, an absent value and an explicit false both read as false;
	 * only the field itself tells them apart.
	 */
	public Boolean getHasLiked() {
		if (!Altazo.returnNullPrimitives() && hasLiked == null) { return false; } else { return hasLiked; }
	}

	public Long getLikeCount() {
		if (!Altazo.returnNullPrimitives() && likeCount == null) { return Long.MIN_VALUE; }
		else { return likeCount; }
	}

	public List<LikeResponse> getLikes() {
		if (!Altazo.returnNullLists() && likes == null) { likes = new ArrayList<>(); }
		return likes;
	}

	public Boolean getNotifications() {
		if (!Altazo.returnNullPrimitives() && notifications == null) { return false; } else { return notifications; }
	}

	public AccountShortResponse getOwner() {
		if (!Altazo.returnNullCustomObjs() && owner == null) { owner = new AccountShortResponse(); }
		return owner;
	}

	/**
	 * A blank Permissions is created and stored, so the same object is returned on every later
	 * call and changes made to it persist in this response.
	 */
	public Permissions getPublicPermissions() {
		if (!Altazo.returnNullCustomObjs() && publicPermissions == null) { publicPermissions = new Permissions(); }
		return publicPermissions;
	}

	public Long getStartDate() {
		if (!Altazo.returnNullPrimitives() && startDate == null) { return Long.MIN_VALUE; } else { return startDate; }
	}

	public String getTags() {
		if (!Altazo.returnNullPrimitives() && tags == null) { return ""; } else { return tags; }
	}

	public String getTitle() {
		if (!Altazo.returnNullPrimitives() && title == null) { return ""; } else { return title; }
	}

	public Integer getUserCount() {
		if (!Altazo.returnNullPrimitives() && userCount == null) { return Integer.MIN_VALUE; } else { return userCount; }
	}

	public Permissions getUserPermissions() {
		if (!Altazo.returnNullCustomObjs() && userPermissions == null) { userPermissions = new Permissions(); }
		return userPermissions;
	}

	/**
	 * Governed by its own flag, returnNullEnums; it returns Visibility.NULL without storing it, so
	 * the field and the parcel ordinal stay null and -1.
	 */
	public Visibility getVisibility() {
		if (!Altazo.returnNullEnums() && visibility == null) { return Visibility.NULL; } else { return visibility; }
	}

	/**
	 * Setters store the given value as is, with no validation; passing null restores the absent
	 * state that the getters then map to placeholders.
	 */
	public void setAssetCount(Integer assetCount) {
		this.assetCount = assetCount;
	}

	/**
	 * The caller's list object is kept, not copied, so later changes made through either reference
	 * are shared with this response.
	 */
	public void setAssets(List<AssetResponse> assets) {
		this.assets = assets;
	}

	public void setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
	}

	public void setCollectionType(String collectionType) {
		this.collectionType = collectionType;
	}

	public void setComments(List<NoteResponse> comments) {
		this.comments = comments;
	}

	public void setCommentsCount(Integer commentsCount) {
		this.commentsCount = commentsCount;
	}

	public void setConnectionGroups(List<ConnectionGroupShortResponse> connectionGroups) {
		this.connectionGroups = connectionGroups;
	}

	public void setConnections(List<ConnectionResponse> connections) {
		this.connections = connections;
	}

	public void setCoverAsset(AssetShortResponse coverAsset) {
		this.coverAsset = coverAsset;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public void setHasLiked(Boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

	public void setLikeCount(Long likeCount) {
		this.likeCount = likeCount;
	}

	public void setLikes(List<LikeResponse> likes) {
		this.likes = likes;
	}

	public void setNotifications(Boolean notifications) {
		this.notifications = notifications;
	}

	public void setOwner(AccountShortResponse owner) {
		this.owner = owner;
	}

	public void setPublicPermissions(Permissions publicPermissions) {
		this.publicPermissions = publicPermissions;
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

	public void setUserPermissions(Permissions userPermissions) {
		this.userPermissions = userPermissions;
	}

	public void setVisibility(Visibility visibility) {
		this.visibility = visibility;
	}
}
