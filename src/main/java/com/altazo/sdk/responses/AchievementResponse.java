/*
 * Extends the short achievement record with a list of tier records and moves everything through
 * Java serialization, Android parcels and copy construction. writeToParcel writes the tiers first,
 * then the same fields in the same order as the parent class writes them. The private parcel
 * constructor reads them back in exactly that sequence, so the two methods must be changed
 * together. equals and hashCode add the tier list on top of the parent's result.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.RankType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AchievementResponse
extends AchievementShortResponse
implements Serializable, Parcelable {
	
	public static Creator<AchievementResponse> CREATOR = new Creator<AchievementResponse>() {
		
		@Override
		public AchievementResponse createFromParcel(Parcel source) {
			return new AchievementResponse(source);
		}

		@Override
		public AchievementResponse[] newArray(int size) {
			return new AchievementResponse[size];
		}
	};
	
	private static final long serialVersionUID = -6407884706997007196L;

	protected List<AchievementTierResponse> tiers;
	
	public AchievementResponse() {
		super();
	}
	
	public AchievementResponse(AchievementResponse another) {
		super(another);
		// The tier list goes through AchievementTierResponse.cloneList instead of being shared,
		// while the parent constructor copies the inherited fields.
		this.tiers = AchievementTierResponse.cloneList(another.tiers);
	}
	
	private AchievementResponse(Parcel in) {
		// readTypedList fills a list that already exists rather than returning one, so a list must
		// be in place before the tiers are read.
		if (this.tiers == null)
			this.tiers = new ArrayList<>();
		in.readTypedList(this.tiers, AchievementTierResponse.CREATOR);
		this.achievementId = (Long) in.readValue(Long.class.getClassLoader());
		this.analyticsTag = in.readString();
		this.appName = in.readString();
		this.description = in.readString();
		this.rankIncrement = (Integer) in.readValue(Integer.class.getClassLoader());
		int tmpRankType = in.readInt();
		// The rank type travels as its ordinal, with -1 for null; for example a stored 2 becomes
		// RankType.values()[2], so writer and reader need the same constant order.
		this.rankType = tmpRankType == -1 ? null : RankType.values()[tmpRankType];
		this.title = in.readString();
		this.validate = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public boolean equals(Object o) {
		boolean equal = true;
		if (this == o)
			equal = true;
		else if (!(o instanceof AchievementResponse))
			equal = false;
		else if (!super.equals(o))
			equal = false;
		else {
			AchievementResponse that = (AchievementResponse) o;
			// Two null tier lists count as equal; otherwise List.equals compares the tiers element
			// by element in order.
			if (tiers != null ? !tiers.equals(that.tiers) : that.tiers != null)
				equal = false;
		}
		return equal;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// A null list adds 0, so two equal objects with no tiers still hash alike.
		result = 31 * result + (tiers != null ? tiers.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "AchievementResponse{" + "tiers=" + tiers + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.tiers);
		dest.writeValue(this.achievementId);
		dest.writeString(this.analyticsTag);
		dest.writeString(this.appName);
		dest.writeString(this.description);
		dest.writeValue(this.rankIncrement);
		dest.writeInt(this.rankType == null ? -1 : this.rankType.ordinal());
		dest.writeString(this.title);
		dest.writeValue(this.validate);
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}
	
	/* Accessors */
	public List<AchievementTierResponse> getTiers() {
		return internalGetList(tiers);
	}

	public void setTiers(List<AchievementTierResponse> tiers) {
		this.tiers = tiers;
	}
}
