/*
 * Holds a note as the API returns it, with its text, tags, counts, position, dates and owner, and
 * supports Java serialization, Android Parcel round trips, deep copying, value equality and
 * hashing. writeToParcel writes the note fields followed by the base response fields version,
 * message, valid and the two JSON strings, and the private Parcel constructor reads them in that
 * same order. NoteFullResponse repeats this sequence after its own fields, so both classes must
 * change together. Gson's @Since and @Until tie the date fields to API versions when a version is
 * set on the Gson instance. Getters return null only when Altazo's switches ask for it; otherwise
 * they substitute empty strings, MIN_VALUE sentinels or an empty owner.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Response Model for Note Response
 * 
 * Contains a Note object as provided by the API
 * 
 */
public class NoteResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -7014566867210755850L;
	
	//The comment text for the note
	protected String comment;
	
	//The created date of the note
	@Since(3.04)
	protected Long createdDate;
	
	//The created date of the note
	@Until(3.03)
	@Deprecated
	protected Long dateCreated;
	
	//The current dislike count
	protected Long dislikesCount;
	
	//The Latitude
	@Since(2.0)
	protected Double latitude;
	
	//The current like count
	protected Long likesCount;
	
	//The description of the location of the note
	@Since(2.0)
	protected String locationDescription;
	
	//The Longitude
	@Since(2.0)
	protected Double longitude;
	
	//The Altazo note id
	protected Long noteId;
	
	//The owner wrapper that includes information of the owner of the note
	protected AccountShortResponse owner;
	
	//The tags used for the note
	protected String tags;
	
	//The updated date of the note
	@Since(3.04)
	protected Long updatedDate;

	/**
	 * Gives Gson and callers an empty instance in which every field starts null.
	 */
	public NoteResponse(){
		
	}
	
	/**
	 * Copy constructor. Strings and boxed numbers are shared because they are immutable, while the
	 * owner is copied through AccountShortResponse's copy constructor, so changes to the copy's
	 * owner object do not reach the original. The copy is always of type AccountShortResponse,
	 * even when the source owner is a subclass such as AccountResponse.
	 */
	@SuppressLint("UseValueOf")
	public NoteResponse(NoteResponse another) {
		super(another);
		this.comment = another.comment;
		this.createdDate = another.createdDate;
		this.dateCreated = another.dateCreated;
		this.dislikesCount = another.dislikesCount;
		this.latitude = another.latitude;
		this.likesCount = another.likesCount;
		this.locationDescription = another.locationDescription;
		this.longitude = another.longitude;
		this.noteId = another.noteId;
		this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
		this.tags = another.tags;
		this.updatedDate = another.updatedDate;
	}
	
	/**
	 * Reads a Parcel produced by writeToParcel field for field in the same order, including the
	 * base response fields at the end. That order is the format itself, so these two methods have
	 * to change in step.
	 */
	private NoteResponse(Parcel in){

		this.comment = in.readString();
		this.createdDate = (Long)in.readValue(Long.class.getClassLoader());
		this.dateCreated = (Long)in.readValue(Long.class.getClassLoader());
		this.dislikesCount = (Long)in.readValue(Long.class.getClassLoader());
		this.latitude = (Double)in.readValue(Double.class.getClassLoader());
		this.likesCount = (Long)in.readValue(Long.class.getClassLoader());
		this.locationDescription = in.readString();
		this.longitude = (Double)in.readValue(Double.class.getClassLoader());
		this.noteId = (Long)in.readValue(Long.class.getClassLoader());
		// owner is still null here. The AccountResponse instance exists only to provide a class
		// loader and is overwritten by readParcelable, which returns null if a null owner was
		// written.
		if(owner == null){
			this.owner = new AccountResponse();
		}
		this.owner = (AccountShortResponse)in.readParcelable(this.owner.getClass().getClassLoader());

		this.tags = in.readString();
		this.updatedDate = (Long)in.readValue(Long.class.getClassLoader());
		// The base response fields come last, matching the tail of writeToParcel.
		this.version = (Double)in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean)in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Nothing written holds file descriptors, so the contents flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Checks the reference, the type and base-class equality, then each note field in
		// declaration order, stopping at the first difference. A null field matches only a null
		// field.
		boolean equals = false;
		if(this == o){
			equals = true;
		}else if(!(o instanceof NoteResponse)){
			equals = false;
		}else if(!super.equals(o)){
			equals = false;
		}else{
			NoteResponse that = (NoteResponse)o;
			equals = this.comment != null ? this.comment.equals(that.comment) : that.comment == null;
			if(equals == true){
				equals = this.createdDate != null ? this.createdDate.equals(that.createdDate) : that.createdDate == null;
				if(equals == true){
					equals = this.dateCreated != null ? this.dateCreated.equals(that.dateCreated) : that.dateCreated == null;
					if(equals == true){
						equals = this.dislikesCount != null ? this.dislikesCount.equals(that.dislikesCount) : that.dislikesCount == null;
						if(equals == true){
							equals = this.latitude != null ? this.latitude.equals(that.latitude) : that.latitude == null;
							if(equals == true){
								equals = this.likesCount != null ? this.likesCount.equals(that.likesCount) : that.likesCount == null;
								if(equals == true){
									equals = this.locationDescription != null ? this.locationDescription.equals(that.locationDescription) : that.locationDescription == null;
									if(equals == true){
										equals = this.longitude != null ? this.longitude.equals(that.longitude) : that.longitude == null;
										if(equals == true){
											equals = this.noteId != null ? this.noteId.equals(that.noteId) : that.noteId == null;
											if(equals == true){
												equals = this.owner != null ? this.owner.equals(that.owner) : that.owner == null;
												if(equals == true){
													equals = this.tags != null ? this.tags.equals(that.tags) : that.tags == null;
													if(equals == true){
														equals = this.updatedDate != null ? this.updatedDate.equals(that.updatedDate) : that.updatedDate == null;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return equals;
	}

	@Override
	public int hashCode() {
		// Starts from the base hash and applies hash = 31 * hash + fieldHash for each of the
		// twelve note fields, with null adding 0. This mirrors equals, so equal notes hash alike,
		// and int overflow simply wraps around.
		int hash = super.hashCode();
		hash = 31 * hash + (this.comment != null ? this.comment.hashCode() : 0);
		hash = 31 * hash + (this.createdDate != null ? this.createdDate.hashCode() : 0);
		hash = 31 * hash + (this.dateCreated != null ? this.dateCreated.hashCode() : 0);
		hash = 31 * hash + (this.dislikesCount != null ? this.dislikesCount.hashCode() : 0);
		hash = 31 * hash + (this.latitude != null ? this.latitude.hashCode() : 0);
		hash = 31 * hash + (this.likesCount != null ? this.likesCount.hashCode() : 0);
		hash = 31 * hash + (this.locationDescription != null ? this.locationDescription.hashCode() : 0);
		hash = 31 * hash + (this.longitude != null ? this.longitude.hashCode() : 0);
		hash = 31 * hash + (this.noteId != null ? this.noteId.hashCode() : 0);
		hash = 31 * hash + (this.owner != null ? this.owner.hashCode() : 0);
		hash = 31 * hash + (this.tags != null ? this.tags.hashCode() : 0);
		hash = 31 * hash + (this.updatedDate != null ? this.updatedDate.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		// Prints the owner first, quotes the three string fields, and appends the base class's
		// toString.
		return "NoteResponse{" +
				"owner=" + owner +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", createdDate=" + createdDate +
				", dateCreated=" + dateCreated +
				", dislikesCount=" + dislikesCount +
				", likesCount=" + likesCount +
				", noteId=" + noteId +
				", updatedDate=" + updatedDate +
				", comment='" + comment + '\'' +
				", locationDescription='" + locationDescription + '\'' +
				", tags='" + tags + '\'' +
				"} " + super.toString();
	}

    /**
     * Android uses this creator to rebuild a NoteResponse from a Parcel and to allocate arrays of
     * it.
     */
    public static Parcelable.Creator<NoteResponse> CREATOR = new Parcelable.Creator<NoteResponse>() {
        public NoteResponse createFromParcel(Parcel source) {
              return new NoteResponse(source);
        }
        public NoteResponse[] newArray(int size) {
              return new NoteResponse[size];
        }
    };

	@Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.comment);
		dest.writeValue(this.createdDate);
		dest.writeValue(this.dateCreated);
		dest.writeValue(this.dislikesCount);
		dest.writeValue(this.latitude);
		dest.writeValue(this.likesCount);
		dest.writeString(this.locationDescription);
		dest.writeValue(this.longitude);
		dest.writeValue(this.noteId);
		// writeParcelable stores the owner's class name along with it, so an AccountResponse owner
		// comes back as an AccountResponse.
		dest.writeParcelable(this.owner, 0);
		dest.writeString(this.tags);
		dest.writeValue(this.updatedDate);
		// The base response fields follow, in the order that the Parcel constructors of this class
		// and of NoteFullResponse expect.
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}	

	//Getters and Setters
	public String getComment() {
		// With null primitives switched off, a missing comment reads as an empty string. The field
		// itself is left unchanged, and the same rule applies to locationDescription and tags.
		return (!Altazo.returnNullPrimitives() && comment == null) ? "" : comment;
	}

	public Long getCreatedDate() {
		// A missing date or count reads as Long.MIN_VALUE rather than 0, so an absent value stays
		// distinguishable from a real zero.
		return (!Altazo.returnNullPrimitives() && createdDate == null) ? Long.valueOf(Long.MIN_VALUE) : createdDate;
	}

	@Deprecated
	public Long getDateCreated() {
		// Uses the same sentinel rule as getCreatedDate, for the deprecated date field.
		return (!Altazo.returnNullPrimitives() && dateCreated == null) ? Long.valueOf(Long.MIN_VALUE) : dateCreated;
	}

	public Long getDislikesCount() {
		return (!Altazo.returnNullPrimitives() && dislikesCount == null) ? Long.valueOf(Long.MIN_VALUE) : dislikesCount;
	}

	public Double getLatitude() {
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a large negative
		// number. A missing latitude or longitude therefore reads as a value just above 0.
		return (!Altazo.returnNullPrimitives() && latitude == null) ? Double.valueOf(Double.MIN_VALUE) : latitude;
	}

	public Long getLikesCount() {
		return (!Altazo.returnNullPrimitives() && likesCount == null) ? Long.valueOf(Long.MIN_VALUE) : likesCount;
	}

	public String getLocationDescription() {
		return (!Altazo.returnNullPrimitives() && locationDescription == null) ? "" : locationDescription;
	}

	public Double getLongitude() {
		return (!Altazo.returnNullPrimitives() && longitude == null) ? Double.valueOf(Double.MIN_VALUE) : longitude;
	}

	public Long getNoteId() {
		return (!Altazo.returnNullPrimitives() && noteId == null) ? Long.valueOf(Long.MIN_VALUE) : noteId;
	}

	public AccountShortResponse getOwner() {
		// A separate custom-object switch governs this getter. Unlike the value getters, it stores
		// the empty AccountShortResponse it creates, so later calls return that same object.
		if(!Altazo.returnNullCustomObjs() && owner == null){
			owner = new AccountShortResponse();
		}
		return owner;
	}

	public String getTags() {
		return (!Altazo.returnNullPrimitives() && tags == null) ? "" : tags;
	}

	public Long getUpdatedDate() {
		return (!Altazo.returnNullPrimitives() && updatedDate == null) ? Long.valueOf(Long.MIN_VALUE) : updatedDate;
	}	

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreatedDate(Long createdDate) {
		this.createdDate = createdDate;
	}

	@Deprecated
	public void setDateCreated(Long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public void setDislikesCount(Long dislikesCount) {
		this.dislikesCount = dislikesCount;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLikesCount(Long likesCount) {
		this.likesCount = likesCount;
	}

	public void setLocationDescription(String locationDescription) {
		this.locationDescription = locationDescription;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setNoteId(Long noteId) {
		this.noteId = noteId;
	}

	/**
	 * Stores the reference exactly as given, without copying it.
	 */
	public void setOwner(AccountShortResponse owner) {
		this.owner = owner;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setUpdatedDate(Long updatedDate) {
		this.updatedDate = updatedDate;
	}

}
