/*
 * Describes one tier of an achievement, with an id, description, goal count, icon asset and title,
 * and moves it through Java serialization, Android parcels and copy construction. The icon field
 * is typed as AssetShortResponse, but the parcel path keeps whatever concrete Parcelable class was
 * written. The copy constructor, by contrast, builds a plain AssetShortResponse. writeToParcel and
 * the private parcel constructor share one fixed field order ending with the two JSON strings.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AchievementTierResponse
		extends AltazoSimpleResponse
		implements Serializable, Parcelable {

	/**
	 * Android finds this field by name when unparceling; createFromParcel hands the parcel to the
	 * private constructor.
	 */
	public static Creator<AchievementTierResponse> CREATOR = new Creator<AchievementTierResponse>() {
		
		@Override
		public AchievementTierResponse createFromParcel(Parcel source) {
			return new AchievementTierResponse(source);
		}

		@Override
		public AchievementTierResponse[] newArray(int size) {
			return new AchievementTierResponse[size];
		}
	};
	
	private static final long serialVersionUID = -2445320691348670265L;

	protected Long achievementTierId;
	protected String description;
	protected Long goalCount;
	protected AssetShortResponse icon;
	protected String title;
	
	public AchievementTierResponse() {
		super();
	}
	
	/**
	 * achievementTierId, description, goalCount, icon and title are copied when set and stay null
	 * otherwise. The copied icon is always a plain AssetShortResponse, even when another holds an
	 * AssetFullResponse.
	 */
	@SuppressLint("UseValueOf")
	public AchievementTierResponse(AchievementTierResponse another) {
		super(another);
		this.achievementTierId = another.achievementTierId != null ? new Long(another.achievementTierId) : null;
		this.description = another.description != null ? new String(another.description) : null;
		this.goalCount = another.goalCount != null ? new Long(another.goalCount) : null;
		this.icon = another.icon != null ? new AssetShortResponse(another.icon) : null;
		this.title = another.title != null ? new String(another.title) : null;
	}
	
	private AchievementTierResponse(Parcel in) {
		this.achievementTierId = (Long) in.readValue(Long.class.getClassLoader());
		this.description = in.readString();
		this.goalCount = (Long) in.readValue(Long.class.getClassLoader());
		// The placeholder AssetFullResponse only supplies a class loader for readParcelable and is
		// replaced on the next line. The restored icon has the class recorded in the parcel, or is
		// null if null was written.
		if (this.icon == null)
			this.icon = new AssetFullResponse();
		this.icon = in.readParcelable(this.icon.getClass().getClassLoader());
		this.title = in.readString();
		// After the tier's own fields, the parcel carries the inherited formattedJsonString and
		// jsonString.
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
		else if (!(o instanceof AchievementTierResponse))
			equal = false;
		else if (!super.equals(o))
			equal = false;
		else {
			AchievementTierResponse that = (AchievementTierResponse) o;
			// icon is compared with its own equals, so the result depends on how the asset classes
			// define equality.
			if (achievementTierId != null ? !achievementTierId.equals(that.achievementTierId)
					: that.achievementTierId != null)
				equal = false;
			else if (description != null ? !description.equals(that.description)
					: that.description != null)
				equal = false;
			else if (goalCount != null ? !goalCount.equals(that.goalCount)
					: that.goalCount != null)
				equal = false;
			else if (icon != null ? !icon.equals(that.icon)
					: that.icon != null)
				equal = false;
			else if (title != null ? !title.equals(that.title)
					: that.title != null)
				equal = false;
		}
		return equal;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (achievementTierId != null ? achievementTierId.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (goalCount != null ? goalCount.hashCode() : 0);
		// A null icon adds 0; otherwise the asset's own hashCode is mixed in with the factor 31
		// like the other fields.
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "AchievementTierResponse{" + "icon=" + icon + ", achievementTierId=" + achievementTierId +
				", goalCount=" + goalCount + ", description='" + description + '\'' +
				", title='" + title + '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.achievementTierId);
		dest.writeString(this.description);
		dest.writeValue(this.goalCount);
		// writeParcelable records the icon's class name with its data, so an AssetFullResponse
		// comes back as one; flags of 0 request no special write handling.
		dest.writeParcelable(this.icon, 0);
		dest.writeString(this.title);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}
	
	/* Accessors */
	public Long getAchievementTierId() {
		return internalGetLong(achievementTierId);
	}

	public String getDescription() {
		return internalGetString(description);
	}

	public Long getGoalCount() {
		return internalGetLong(goalCount);
	}

	public AssetShortResponse getIcon() {
		return internalGetCustomObj(icon, AssetShortResponse.class);
	}

	public String getTitle() {
		return internalGetString(title);
	}

	public void setAchievementTierId(Long achievementTierId) {
		this.achievementTierId = achievementTierId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGoalCount(Long goalCount) {
		this.goalCount = goalCount;
	}

	public void setIcon(AssetShortResponse icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
