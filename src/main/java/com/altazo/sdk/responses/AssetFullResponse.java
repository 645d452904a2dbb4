/*
 * Holds the fullest form of an asset reply: the AssetResponse fields plus nested assets, notes,
 * connection groups, connections, likes, the caller's like and dislike flags and two Permissions
 * sets. The copy constructor deep-copies it. writeToParcel and the private Parcel constructor move
 * it across Android Parcels by writing and reading every field, its own first and then the
 * inherited ones, in one fixed order that both sides must keep in step. Getters consult the Altazo
 * settings to decide whether a missing list, Permissions or flag comes back as null or as an empty
 * or false value.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.Permissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Repeats AssetResponse's parcel layout after its own fields, so a change to either class's fields
 * must be mirrored in both writeToParcel methods and both Parcel constructors.
 */
public class AssetFullResponse extends AssetResponse implements Serializable, Parcelable
{
	/**
	 * Java serialization rejects a stream whose serialVersionUID differs from this one, so
	 * changing it stops older serialized objects from loading.
	 */
	private static final long serialVersionUID = -5005827020029956661L;

	protected List<AssetResponse> assets;
	protected List<NoteFullResponse> comments;
	protected List<ConnectionGroupShortResponse> connectionGroups;
	protected List<ConnectionResponse> connections;
	/**
	 * Null means the value was not supplied; hasDisliked() and hasLiked() may turn that into false
	 * for callers.
	 */
	protected Boolean hasDisliked;
	protected Boolean hasLiked;
	protected List<LikeResponse> likes;

	/**
	 * Both Permissions fields are parcelled with writeParcelable, so either may be null in the
	 * parcel and after reading.
	 */
	protected Permissions publicPermissions;
	protected Permissions userPermissions;

	public AssetFullResponse()
	{
		super();
	}

	/**
	 * Deep copy of another. Each list goes through its element type's cloneList, and each
	 * Permissions through its copy constructor when set.
	 */
	@SuppressLint("UseValueOf")
	public AssetFullResponse(AssetFullResponse another)
	{
		super(another);
		this.assets = AltazoSimpleResponse.cloneList(another.assets);
		this.comments = NoteFullResponse.cloneList(another.comments);
		this.connectionGroups = ConnectionGroupShortResponse.cloneList(another.connectionGroups);
		this.connections = ConnectionResponse.cloneList(another.connections);
		// The flags are unboxed and reboxed, so a null source stays null and a set one keeps its
		// value.
		this.hasDisliked = another.hasDisliked != null ? new Boolean(another.hasDisliked).booleanValue() : null;
		this.hasLiked = another.hasLiked != null ? new Boolean(another.hasLiked).booleanValue() : null;
		this.likes = LikeResponse.cloneList(another.likes);
		this.publicPermissions = another.publicPermissions != null ? new Permissions(another.publicPermissions) : null;
		this.userPermissions = another.userPermissions != null ? new Permissions(another.userPermissions) : null;
	}

	/**
	 * Rebuilds an object from a Parcel written by writeToParcel. Each read consumes the next item,
	 * so one skipped or reordered read shifts every later field. The superclass no-argument
	 * constructor runs first, so inherited fields are filled directly here rather than through
	 * AssetResponse's Parcel constructor.
	 */
	private AssetFullResponse(Parcel in)
	{
		// readTypedList fills a list it is given rather than returning one, so each list field
		// needs an instance before the read; a list written as null reads back as an empty list.
		if(this.assets == null) this.assets = new ArrayList<>(); 
		in.readTypedList(this.assets, AssetResponse.CREATOR);
		
		if(this.comments == null) this.comments = new ArrayList<>(); 
		in.readTypedList(this.comments, NoteFullResponse.CREATOR);
		
		if(this.connectionGroups == null) this.connectionGroups = new ArrayList<>(); 
		in.readTypedList(this.connectionGroups, ConnectionGroupShortResponse.CREATOR);
		
		if(this.connections == null) this.connections = new ArrayList<>(); 
		in.readTypedList(this.connections, ConnectionResponse.CREATOR);

		// readValue returns the boxed value or null, matching writeValue, so the flags keep their
		// null state across the parcel.
		this.hasDisliked = (Boolean) in.readValue(Boolean.class.getClassLoader());

		this.hasLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		
		if(this.likes == null) this.likes = new ArrayList<>();
		
		in.readTypedList(this.likes, LikeResponse.CREATOR);
		
		// The Permissions made here only lends its class loader to readParcelable; the read then
		// replaces it, with null when null was written.
		if(this.publicPermissions == null) this.publicPermissions = new Permissions();
		this.publicPermissions = in.readParcelable(this.publicPermissions.getClass().getClassLoader());
		
		if(this.userPermissions == null) this.userPermissions = new Permissions();
		this.userPermissions = in.readParcelable(this.userPermissions.getClass().getClassLoader());
		
		this.attachedAssetURL = in.readString();
		this.attachedMediaType = in.readString();
		this.commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.display = in.readString();
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.likesCount = (Long) in.readValue(Long.class.getClassLoader());
		this.locationDescription = in.readString();
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		
		// Same pattern for uploader: the AccountResponse only supplies a class loader, and the
		// result is cast to AccountShortResponse.
		if(this.uploader == null) this.uploader = new AccountResponse();
		this.uploader = (AccountShortResponse) in.readParcelable(this.uploader.getClass().getClassLoader());

		this.assetId = (Long) in.readValue(Long.class.getClassLoader());
		this.caption = in.readString();
		this.coverURL = in.readString();
		this.fullURL = in.readString();
		this.griplyURL = in.readString();
		this.mediaType = in.readString();
		this.thumbnailURL = in.readString();

		// Fields from the response base classes come last, in the order writeToParcel writes them.
		this.version = (Double) in.readValue(Double.class.getClassLoader());

		this.message = in.readString();
		
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android looks up this CREATOR field to rebuild objects from a Parcel; createFromParcel hands
	 * the parcel to the private constructor.
	 */
	public static Parcelable.Creator<AssetFullResponse> CREATOR = new Parcelable.Creator<AssetFullResponse>()
	{
		public AssetFullResponse createFromParcel(Parcel source)
		{
			return new AssetFullResponse(source);
		}

		public AssetFullResponse[] newArray(int size)
		{
			return new AssetFullResponse[size];
		}
	};

	/**
	 * Equal only when the superclass fields match and each of the nine fields here is equal or
	 * null on both sides; lists compare element by element through List.equals.
	 */
	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof AssetFullResponse)) return false;
		if (!super.equals(o)) return false;

		AssetFullResponse that = (AssetFullResponse) o;

		if (this.assets != null ? !this.assets.equals(that.assets) : that.assets != null) return false;
		if (this.comments != null ? !this.comments.equals(that.comments) : that.comments != null) return false;
		if (this.connectionGroups != null ? !this.connectionGroups.equals(that.connectionGroups) : that.connectionGroups != null)
			return false;
		if (this.connections != null ? !this.connections.equals(that.connections) : that.connections != null)
			return false;
		if (this.hasDisliked != null ? !this.hasDisliked.equals(that.hasDisliked) : that.hasDisliked != null)
			return false;
		if (this.hasLiked != null ? !this.hasLiked.equals(that.hasLiked) : that.hasLiked != null) return false;
		if (this.likes != null ? !this.likes.equals(that.likes) : that.likes != null) return false;
		if (this.publicPermissions != null ? !this.publicPermissions.equals(that.publicPermissions) : that.publicPermissions != null)
			return false;
		if (this.userPermissions != null ? !this.userPermissions.equals(that.userPermissions) : that.userPermissions != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Folds the same nine fields as equals, in the same order, so equal objects get equal
		// hashes. Each step is result = 31 * result + field hash, with 0 for null: a super hash of
		// 1 and a null assets list give 31 after the first step.
		int result = super.hashCode();
		result = 31 * result + (this.assets != null ? this.assets.hashCode() : 0);
		result = 31 * result + (this.comments != null ? this.comments.hashCode() : 0);
		result = 31 * result + (this.connectionGroups != null ? this.connectionGroups.hashCode() : 0);
		result = 31 * result + (this.connections != null ? this.connections.hashCode() : 0);
		result = 31 * result + (this.hasDisliked != null ? this.hasDisliked.hashCode() : 0);
		result = 31 * result + (this.hasLiked != null ? this.hasLiked.hashCode() : 0);
		result = 31 * result + (this.likes != null ? this.likes.hashCode() : 0);
		result = 31 * result + (this.publicPermissions != null ? this.publicPermissions.hashCode() : 0);
		result = 31 * result + (this.userPermissions != null ? this.userPermissions.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
  // Prints this class's fields first and appends the superclass text after "} ", so the output
  // nests as AssetFullResponse{...} AssetResponse{...} and so on.
  StringBuilder sb = new StringBuilder()
      .append("AssetFullResponse{")
      .append("hasDisliked=")
      .append(this.hasDisliked)
      .append(", hasLiked=")
      .append(this.hasLiked)
      .append(", assets=")
      .append(this.assets)
      .append(", connectionGroups=")
      .append(this.connectionGroups)
      .append(", connections=")
      .append(this.connections)
      .append(", likes=")
      .append(this.likes)
      .append(", comments=")
      .append(this.comments)
      .append(", publicPermissions=")
      .append(this.publicPermissions)
      .append(", userPermissions=")
      .append(this.userPermissions)
      .append("} ");

  return sb.append(super.toString())
      .toString();
}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes in the exact order the Parcel constructor reads: own lists and flags, the
		// Permissions, then the AssetResponse fields, the base asset fields and the response base
		// fields.
		dest.writeTypedList(this.assets);
		dest.writeTypedList(this.comments);
		dest.writeTypedList(this.connectionGroups);
		dest.writeTypedList(this.connections);
		
		// writeValue tags each boxed value with its type, so null survives and readValue can
		// restore it.
		dest.writeValue(this.hasDisliked);
		dest.writeValue(this.hasLiked);

		dest.writeTypedList(this.likes);

		// writeParcelable records the object's concrete class name, which readParcelable resolves
		// with the given class loader to find its CREATOR.
		dest.writeParcelable(this.publicPermissions, 0);
		dest.writeParcelable(this.userPermissions, 0);

		dest.writeString(this.attachedAssetURL);
		dest.writeString(this.attachedMediaType);
		
		dest.writeValue(this.commentsCount);
		dest.writeString(this.display);
		
		dest.writeValue(this.latitude);
		dest.writeValue(this.likesCount);
		
		dest.writeString(this.locationDescription);
		dest.writeValue(this.longitude);

		dest.writeParcelable(this.uploader, 0);

		dest.writeValue(this.assetId);
		dest.writeString(this.caption);
		dest.writeString(this.coverURL);
		dest.writeString(this.fullURL);
		dest.writeString(this.griplyURL);
		dest.writeString(this.mediaType);
		dest.writeString(this.thumbnailURL);

		dest.writeValue(this.version);

		dest.writeString(this.message);
		
		dest.writeValue(this.valid);
		
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	@Override
	public int describeContents()
	{
		// 0 declares that the flattened form holds no file descriptors.
		return 0;
	}

	public List<AssetResponse> getAssets()
	{
		// Unless Altazo.returnNullLists() is set, a missing list is replaced by an empty one and
		// stored, so elements a caller adds stay on this object. The other list getters behave the
		// same way.
		if (!Altazo.returnNullLists())
			if (this.assets == null) this.assets = new ArrayList<>();
		return this.assets;
	}

	public List<NoteFullResponse> getComments()
	{
		if (!Altazo.returnNullLists())
			if (this.comments == null) this.comments = new ArrayList<>();
		return this.comments;
	}

	public List<ConnectionGroupShortResponse> getConnectionGroups()
	{
		if (!Altazo.returnNullLists())
			if (this.connectionGroups == null) this.connectionGroups = new ArrayList<>();
		return this.connectionGroups;
	}

	public List<ConnectionResponse> getConnections()
	{
		if (!Altazo.returnNullLists())
			if (this.connections == null) this.connections = new ArrayList<>();
		return this.connections;
	}

	public List<LikeResponse> getLikes()
	{
		if (!Altazo.returnNullLists())
			if (this.likes == null) this.likes = new ArrayList<>();
		return this.likes;
	}

	public Permissions getPublicPermissions()
	{
		// Unless Altazo.returnNullCustomObjs() is set, a missing Permissions is created empty and
		// kept on the object.
		if(this.publicPermissions == null)
			if (!Altazo.returnNullCustomObjs())
				this.publicPermissions = new Permissions();
		return this.publicPermissions;
	}

	public Permissions getUserPermissions()
	{
		if(this.userPermissions == null)
			if (!Altazo.returnNullCustomObjs())
				this.userPermissions = new Permissions();
		return this.userPermissions;
	}

	public Boolean hasDisliked()
	{
		// Unless Altazo.returnNullPrimitives() is set, a missing value reads as false. The field
		// itself stays null, so equals and writeToParcel still see null.
		if (!Altazo.returnNullPrimitives())
			if (this.hasDisliked == null)
				return Boolean.FALSE;
		return this.hasDisliked;
	}

	public Boolean hasLiked()
	{
		if (!Altazo.returnNullPrimitives())
			if (this.hasLiked == null)
				return Boolean.FALSE;
		return this.hasLiked;
	}

	/**
	 * Setters store the given reference as is, with no copy, so later changes to a passed list
	 * show up here; null is accepted and the getters then treat it as described above.
	 */
	public void setAssets(List<AssetResponse> assets)
	{
		this.assets = assets;
	}

	public void setComments(List<NoteFullResponse> comments)
	{
		this.comments = comments;
	}

	public void setConnectionGroups(List<ConnectionGroupShortResponse> connectionGroups)
	{
		this.connectionGroups = connectionGroups;
	}

	public void setConnections(List<ConnectionResponse> connections)
	{
		this.connections = connections;
	}

	public void setHasDisliked(Boolean hasDisliked)
	{
		this.hasDisliked = hasDisliked;
	}

	public void setHasLiked(Boolean hasLiked)
	{
		this.hasLiked = hasLiked;
	}

	public void setLikes(List<LikeResponse> likes)
	{
		this.likes = likes;
	}

	public void setPublicPermissions(Permissions publicPermissions)
	{
		this.publicPermissions = publicPermissions;
	}

	public void setUserPermissions(Permissions userPermissions)
	{
		this.userPermissions = userPermissions;
	}
}
