package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * The Class LikeResponse.
 */
public class LikeResponse extends AltazoResponse implements Serializable, Parcelable{
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -5994587899315484340L;
	
	/** The owner. */
	protected AccountShortResponse owner;
	
	/** The liked. */
	protected Boolean liked;
	
	/**
	 * Instantiates a new like response.
	 */
	public LikeResponse(){
		
	}
	
	/**
	 * Instantiates a new like response.
	 *
	 * @param another the another
	 */
	@SuppressLint("UseValueOf")
	public LikeResponse(LikeResponse another) {
		// Copies the base-class fields first, then this class's own fields.
		super(another);
		// A null liked is copied as null; otherwise the Boolean constructor takes the unboxed
		// value.
		this.liked = another.liked == null ? null : new Boolean(another.liked);
		this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LikeResponse)) return false;
		if (!super.equals(o)) return false;

		LikeResponse that = (LikeResponse) o;

		if (liked != null ? !liked.equals(that.liked) : that.liked != null) return false;
		return !(owner != null ? !owner.equals(that.owner) : that.owner != null);

	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Boolean.TRUE hashes to 1231. With base hash h, liked true and owner null, the result is
		// (31*h + 1231) * 31.
		result = 31 * result + (liked != null ? liked.hashCode() : 0);
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#toString()
	 */
	@Override
	public String toString() {
		return "LikeResponse{" +
				"owner=" + owner +
				", liked=" + liked +
				"} " + super.toString();
	}

	
	/** The parcelable creator. */
	public static Parcelable.Creator<LikeResponse> CREATOR = new Parcelable.Creator<LikeResponse>() {
		public LikeResponse createFromParcel(Parcel in) {
			return new LikeResponse(in);
		}

		@Override
		public LikeResponse[] newArray(int size) {
			return new LikeResponse[size];
		}
	};
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1) {

		// This write order is the parcel layout, with this class's fields before the base fields.
		// The Parcel constructor must read the same fields in the same sequence.
		out.writeValue(liked);
		out.writeParcelable(owner, 0);
		out.writeValue(this.version);
		out.writeString(this.message);
		out.writeValue(this.valid);
		out.writeString(this.formattedJsonString);
		out.writeString(this.jsonString);


	}
	
	/**
	 * Instantiates a new like response.
	 *
	 * @param in the in
	 */
	private LikeResponse(Parcel in) {
		// Mirrors writeToParcel field for field. Reordering either side shifts every later value.
		liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		if (owner == null) { owner = new AccountResponse(); }
		owner = (AccountShortResponse) in.readParcelable(owner.getClass().getClassLoader());
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Gets the owner.
	 *
	 * @return the owner
	 */
	public AccountShortResponse getOwner() {
		// With null objects switched off, a missing owner is replaced by an empty one and kept.
		// Later calls then return that same instance.
		if (!Altazo.returnNullCustomObjs() && owner == null) {
			owner = new AccountShortResponse();
		}
		return owner;
	}

	/**
	 * Checks if is liked.
	 *
	 * @return the boolean
	 */
	public Boolean isLiked() {
		// This parses as (!flag && liked == null) ? false : liked. So when null primitives are
		// allowed, a null liked is returned unchanged.
		return !Altazo.returnNullPrimitives() && liked == null ? Boolean.FALSE : liked;
	}

	/**
	 * Sets the liked.
	 *
	 * @param liked the new liked
	 */
	public void setLiked(Boolean liked) {
		this.liked = liked;
	}

	/**
	 * Sets the owner.
	 *
	 * @param owner the new owner
	 */
	public void setOwner(AccountShortResponse owner) {
		this.owner = owner;
	}

}
