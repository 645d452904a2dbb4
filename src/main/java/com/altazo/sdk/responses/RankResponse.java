package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * One ranked entry with its owner, score and rank. writeToParcel and the Parcel constructor share
 * a positional layout and must stay in step.
 */
public class RankResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
	private static final long serialVersionUID = 6954140145956727227L;
	
	protected AccountShortResponse owner;
	protected Long scoreValue;
	protected Long updated;
	protected String rank;

	public RankResponse() {
	}

	@SuppressLint("UseValueOf")
	public RankResponse(RankResponse another) {
		super(another);
		this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
		this.rank = another.rank != null ? new String(another.rank) : null;
		this.scoreValue = another.scoreValue != null ? new Long(another.scoreValue) : null;
		this.updated = another.updated != null ? new Long(another.updated) : null;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof RankResponse))
			return false;
		if (!super.equals(o))
			return false;

		RankResponse that = (RankResponse) o;

		if (owner != null ? !owner.equals(that.owner) : that.owner != null)
			return false;
		if (rank != null ? !rank.equals(that.rank) : that.rank != null)
			return false;
		if (scoreValue != null ? !scoreValue.equals(that.scoreValue) : that.scoreValue != null)
			return false;
		if (updated != null ? !updated.equals(that.updated) : that.updated != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (rank != null ? rank.hashCode() : 0);
		result = 31 * result + (scoreValue != null ? scoreValue.hashCode() : 0);
		result = 31 * result + (updated != null ? updated.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RankResponse{" + "owner=" + owner + ", scoreValue=" + scoreValue + ", updated=" + updated + ", rank='"
				+ rank + '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(owner, 0);
		dest.writeString(rank);
		dest.writeValue(scoreValue);
		dest.writeValue(updated);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * The placeholder only supplies a class loader for readParcelable. The value read next
	 * replaces it.
	 */
	private RankResponse(Parcel in) {
		if(this.owner == null) {
			this.owner = new AccountResponse();
		}
		this.owner = in.readParcelable(owner.getClass().getClassLoader());
		this.rank = in.readString();
		this.scoreValue = (Long) in.readValue(Long.class.getClassLoader());
		this.updated = (Long) in.readValue(Long.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	public static Parcelable.Creator<RankResponse> CREATOR = new Parcelable.Creator<RankResponse>() {
		public RankResponse createFromParcel(Parcel source) {
			return new RankResponse(source);
		}

		public RankResponse[] newArray(int size) {
			return new RankResponse[size];
		}
	};


	/**
	 * Gets the value of the owner property.
	 * 
	 * @return an instance of the owner property, as {@link AccountShortResponse}
	 */
	public AccountShortResponse getOwner() {
		// The created owner is stored, so this getter can change equals and hashCode.
		if(!Altazo.returnNullCustomObjs() && this.owner == null) {
			this.owner = new AccountShortResponse();
		}
		return owner;
	}

	/**
	 * Gets the value of the rank property.
	 * 
	 * @return an instance of the rank property, as {@link String}
	 */
	public String getRank() {
		return (!Altazo.returnNullPrimitives() && rank == null) ? "" : rank; 
	}

	/**
	 * Gets the value of the scoreValue property.
	 * 
	 * @return an instance of the scoreValue property, as {@link Long}
	 */
	public Long getScoreValue() {
		// A missing score reads as Long.MIN_VALUE (-9223372036854775808), so it sorts below any
		// real score.
		return (!Altazo.returnNullPrimitives() && scoreValue == null) ? Long.valueOf(Long.MIN_VALUE) : scoreValue; 
	}

	/**
	 * Gets the value of the updated property.
	 * 
	 * @return an instance of the updated property, as {@link Long}
	 */
	public Long getUpdated() {
		return (!Altazo.returnNullPrimitives() && updated == null) ? Long.valueOf(Long.MIN_VALUE) : updated; 
	}

	/**
	 * Sets the value of the owner property.
	 * 
	 * @param value an instance of the owner property
	 */
	public void setOwner(AccountShortResponse value) {
		this.owner = value;
	}

	/**
	 * Sets the value of the rank property.
	 * 
	 * @param value an instance of the rank property
	 */
	public void setRank(String value) {
		this.rank = value;
	}

	/**
	 * Sets the value of the scoreValue property.
	 * 
	 * @param value an instance of the scoreValue property
	 */
	public void setScoreValue(Long value) {
		this.scoreValue = value;
	}
	
	/**
	 * Sets the value of the updated property.
	 * 
	 * @param value an instance of the updated property
	 */
	public void setUpdated(Long value) {
		this.updated = value;
	}

}
