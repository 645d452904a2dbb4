/*
 * Extends the note model with the note's attached assets, its likes and the current user's like
 * and dislike flags, and carries the whole object through Android Parcels, deep copies, value
 * equality and getters. writeToParcel writes these four fields first, then every NoteResponse
 * field, then the base response fields. The private Parcel constructor reads them back in exactly
 * that order, so a field added to either class must be added at the same spot in both methods.
 * Getters consult Altazo's null-handling switches to choose between returning null and returning a
 * default.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response Model for Full Note Response
 * 
 * Contains a Note object as provided by the API
 * Includes all attached assets and likes
 * Includes if user has liked or disliked the note
 *
 */
public class NoteFullResponse extends NoteResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 6413279193799349511L;
	
	//The attachedAssets wrapper that contains the list of associated assets
	protected List<AssetShortResponse> attachedAssets;
	
	//If the current user has disliked this note
	protected Boolean hasDisliked;
	
	//If the current user has liked this note
	protected Boolean hasLiked;
	
	//The likes wrapper that contains a list of the likes
	protected List<LikeResponse> likes;

	public NoteFullResponse(){
		
	}
	
	/**
	 * Copy constructor. The base constructor copies the inherited fields, and both lists go
	 * through each element type's cloneList. The two flags are rebuilt as new Boolean objects,
	 * with null staying null; the lint suppression permits those new Boolean calls.
	 */
	@SuppressLint("UseValueOf")
	public NoteFullResponse(NoteFullResponse another) {
		super(another);
		this.attachedAssets = AssetShortResponse.cloneList(another.attachedAssets);
		this.hasDisliked = another.hasDisliked != null ? new Boolean(another.hasDisliked.booleanValue()) : null;
		this.hasLiked = another.hasLiked != null ? new Boolean(another.hasLiked.booleanValue()) : null;
		this.likes = LikeResponse.cloneList(another.likes);
	}
	
	/**
	 * Rebuilds a note from a Parcel written by writeToParcel. It sets the inherited fields
	 * directly rather than calling NoteResponse's Parcel constructor, so it has to mirror the full
	 * write order of both classes. Reading out of order shifts every later value and can end in a
	 * ClassCastException on the casts below.
	 */
	private NoteFullResponse(Parcel in){
		// No field has an initializer, so the lists are null at this point and a fresh list is
		// always created for readTypedList to fill.
		if(attachedAssets == null){
			this.attachedAssets = new ArrayList<AssetShortResponse>();
		}

		in.readTypedList(attachedAssets, AssetShortResponse.CREATOR);

		this.hasDisliked = (Boolean)in.readValue(Boolean.class.getClassLoader());
		this.hasLiked = (Boolean)in.readValue(Boolean.class.getClassLoader());

		if(likes == null){
			this.likes = new ArrayList<LikeResponse>();
		}

		in.readTypedList(likes, LikeResponse.CREATOR);

		this.comment = in.readString();
		this.createdDate = (Long)in.readValue(Long.class.getClassLoader());
		this.dateCreated = (Long)in.readValue(Long.class.getClassLoader());
		this.dislikesCount = (Long)in.readValue(Long.class.getClassLoader());
		this.latitude = (Double)in.readValue(Double.class.getClassLoader());
		this.likesCount = (Long)in.readValue(Long.class.getClassLoader());
		this.locationDescription = in.readString();
		this.longitude = (Double)in.readValue(Double.class.getClassLoader());
		this.noteId = (Long)in.readValue(Long.class.getClassLoader());
		// owner is null here. The AccountResponse instance only supplies a class loader for
		// readParcelable and is replaced at once by the value read, which is null when a null
		// owner was written.
		if(owner == null){
			this.owner = new AccountResponse();
		}
		this.owner = (AccountShortResponse)in.readParcelable(this.owner.getClass().getClassLoader());

		this.tags = in.readString();
		this.updatedDate = (Long)in.readValue(Long.class.getClassLoader());
		this.version = (Double)in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean)in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Checks the reference, then the type, then all NoteResponse fields through super.equals,
		// and only after that the four local fields, stopping at the first mismatch. Each field
		// comparison treats two nulls as equal.
		boolean equals = false;
		if(this == o){
			equals = true;
		}else if(!(o instanceof NoteFullResponse)){
			equals = false;
		}else if(!super.equals(o)){
			equals = false;
		}else{
			NoteFullResponse that = (NoteFullResponse)o;
			equals = this.attachedAssets != null ? this.attachedAssets.equals(that.attachedAssets) : that.attachedAssets == null;
			if(equals == true){
				equals = this.hasDisliked != null ? this.hasDisliked.equals(that.hasDisliked) : that.hasDisliked == null;
				if(equals == true){
					equals = this.hasLiked != null ? this.hasLiked.equals(that.hasLiked) : that.hasLiked == null;
					if(equals == true){
						equals = this.likes != null ? this.likes.equals(that.likes) : that.likes == null;
					}
				}
			}
		}

		return equals;
	}

	@Override
	public int hashCode() {
		// Folds the four local fields into the base hash with the multiplier 31, and a null field
		// adds 0, so objects that are equal under equals hash alike. For example, a base hash of 1
		// with all four fields null gives 31^4 = 923521.
		int hash = super.hashCode();
		hash = 31 * hash + (this.attachedAssets != null ? this.attachedAssets.hashCode() : 0);
		hash = 31 * hash + (this.hasDisliked != null ? this.hasDisliked.hashCode() : 0);
		hash = 31 * hash + (this.hasLiked != null ? this.hasLiked.hashCode() : 0);
		hash = 31 * hash + (this.likes != null ? this.likes.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		return "NoteFullResponse{" +
		"hasDisliked=" + hasDisliked +
		", hasLiked=" + hasLiked +
		", attachedAssets=" + attachedAssets +
		", likes=" + likes +
		"} " + super.toString();
	}

    /**
     * Android calls createFromParcel to rebuild a NoteFullResponse and newArray to allocate typed
     * arrays while unparcelling.
     */
    public static Parcelable.Creator<NoteFullResponse> CREATOR = new Parcelable.Creator<NoteFullResponse>() {
        public NoteFullResponse createFromParcel(Parcel source) {
              return new NoteFullResponse(source);
        }
        public NoteFullResponse[] newArray(int size) {
              return new NoteFullResponse[size];
        }
    };

	@Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.attachedAssets);
		dest.writeValue(this.hasDisliked);
		dest.writeValue(this.hasLiked);
		dest.writeTypedList(this.likes);
		dest.writeString(this.comment);
		dest.writeValue(this.createdDate);
		dest.writeValue(this.dateCreated);
		dest.writeValue(this.dislikesCount);
		dest.writeValue(this.latitude);
		dest.writeValue(this.likesCount);
		dest.writeString(this.locationDescription);
		dest.writeValue(this.longitude);
		dest.writeValue(this.noteId);
		// writeParcelable also records the owner's class name, so the reader can recreate the same
		// subclass.
		dest.writeParcelable(this.owner, 0);
		dest.writeString(this.tags);
		dest.writeValue(this.updatedDate);
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}	

	//Getters and Setters
	public List<AssetShortResponse> getAttachedAssets() {
		// When Altazo is not set to return null lists, a missing list is replaced by an empty one
		// that is stored in the field. Later calls, and any edits a caller makes, therefore share
		// that same list.
		if(!Altazo.returnNullLists() && attachedAssets == null){
			attachedAssets = new ArrayList<AssetShortResponse>();
		}
		return attachedAssets;
	}	

	public List<LikeResponse> getLikes() {
		if(!Altazo.returnNullLists() && likes == null){
			likes = new ArrayList<LikeResponse>();
		}
		return likes;
	}	

	public Boolean hasDisliked() {
		// With null primitives switched off, a missing flag reads as FALSE. The field itself stays
		// null, so equals, hashCode and parceling still see null.
		return (!Altazo.returnNullPrimitives() && hasDisliked == null) ? Boolean.FALSE : hasDisliked;
	}	

	public Boolean hasLiked() {
		return (!Altazo.returnNullPrimitives() && hasLiked == null) ? Boolean.FALSE : hasLiked;
	}

	public void setAttachedAssets(List<AssetShortResponse> attachedAssets) {
		this.attachedAssets = attachedAssets;
	}	

	public void setHasDisliked(Boolean hasDisliked) {
		this.hasDisliked = hasDisliked;
	}	

	public void setHasLiked(Boolean hasLiked) {
		this.hasLiked = hasLiked;
	}	

	public void setLikes(List<LikeResponse> likes) {
		this.likes = likes;
	}

}
