/*
 * Holds one achievement's progress (ids, completion flag, progress and goal counts, update stamp,
 * text and icon) and transfers it as a Parcel or through Java serialization. writeToParcel and the
 * private Parcel constructor, which CREATOR calls, share one field order. The icon is the only
 * nested Parcelable and travels with its class name. The copy constructor duplicates each wrapper
 * and string and copies the icon through AssetShortResponse's copy constructor. Getters pass each
 * field through the parent's internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AchievementProgressResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

	/**
	 * Java serialization compares this on read; changing it makes older serialized objects
	 * unreadable.
	 */
	private static final long serialVersionUID = 2431015896862485995L;

	protected Long achievementId;
	protected Long achievementTierId;
	protected Boolean completed;
	protected Long dateUpdated;
	protected String description;
	protected Long goalCount;
	/**
	 * Declared as AssetShortResponse, but the object read from a Parcel can be a subclass, since
	 * readParcelable creates whatever class was written.
	 */
	protected AssetShortResponse icon;
	protected Long progressCount;
	protected String title;

	public AchievementProgressResponse() {
		super();
	}

	/**
	 * The Long and Boolean fields get new wrappers and the strings go through new String; null
	 * fields stay null. icon is copied through AssetShortResponse's copy constructor.
	 */
	@SuppressLint("UseValueOf")
	public AchievementProgressResponse(AchievementProgressResponse another) {
		super(another);
		this.achievementId = another.achievementId != null ? new Long(another.achievementId) : null;
		this.achievementTierId = another.achievementTierId != null ? new Long(another.achievementTierId) : null;
		this.completed = another.completed != null ? new Boolean(another.completed) : null;
		this.dateUpdated = another.dateUpdated != null ? new Long(another.dateUpdated) : null;
		this.description = another.description != null ? new String(another.description) : null;
		this.goalCount = another.goalCount != null ? new Long(another.goalCount) : null;
		// The copy is always exactly an AssetShortResponse, even when another.icon holds a
		// subclass.
		this.icon = another.icon != null ? new AssetShortResponse(another.icon) : null;
		this.progressCount = another.progressCount != null ? new Long(another.progressCount) : null;
		this.title = another.title != null ? new String(another.title) : null;
	}

	/**
	 * Reads the nine fields in writeToParcel's order, then the two JSON strings from
	 * AltazoSimpleResponse. Inserting a field on only one side shifts every later read.
	 */
	private AchievementProgressResponse(Parcel in) {
		this.achievementId = (Long) in.readValue(Long.class.getClassLoader());
		this.achievementTierId = (Long) in.readValue(Long.class.getClassLoader());
		this.completed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.dateUpdated = (Long) in.readValue(Long.class.getClassLoader());
		this.description = in.readString();
		this.goalCount = (Long) in.readValue(Long.class.getClassLoader());

		if (this.icon == null) {
			// Only this object's class loader is used. The next line replaces it with the parceled
			// icon, or with null if null was written.
			this.icon = new AssetFullResponse();
		}
		this.icon = in.readParcelable(this.icon.getClass().getClassLoader());

		this.progressCount = (Long) in.readValue(Long.class.getClassLoader());
		this.title = in.readString();

		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AchievementProgressResponse)) return false;
		// Inherited state is compared first, then the nine local fields in declaration order.
		if (!super.equals(o)) return false;

		AchievementProgressResponse that = (AchievementProgressResponse) o;

		if (achievementId != null ? !achievementId.equals(that.achievementId) : that.achievementId != null)
			return false;
		if (achievementTierId != null ? !achievementTierId.equals(that.achievementTierId) : that.achievementTierId != null)
			return false;
		if (completed != null ? !completed.equals(that.completed) : that.completed != null) return false;
		if (dateUpdated != null ? !dateUpdated.equals(that.dateUpdated) : that.dateUpdated != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null) return false;
		if (goalCount != null ? !goalCount.equals(that.goalCount) : that.goalCount != null) return false;
		if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
		if (progressCount != null ? !progressCount.equals(that.progressCount) : that.progressCount != null)
			return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same nine fields that equals compares, in declaration order. Example: with
		// parent hash 0 and only achievementId = 7 set, the result is 7 * 31^8, wrapped by int
		// overflow, because eight more fields each multiply by 31.
		int result = super.hashCode();
		result = 31 * result + (achievementId != null ? achievementId.hashCode() : 0);
		result = 31 * result + (achievementTierId != null ? achievementTierId.hashCode() : 0);
		result = 31 * result + (completed != null ? completed.hashCode() : 0);
		result = 31 * result + (dateUpdated != null ? dateUpdated.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (goalCount != null ? goalCount.hashCode() : 0);
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		result = 31 * result + (progressCount != null ? progressCount.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AchievementProgressResponse{" +
				"icon=" + icon +
				", completed=" + completed +
				", achievementId=" + achievementId +
				", achievementTierId=" + achievementTierId +
				", dateUpdated=" + dateUpdated +
				", goalCount=" + goalCount +
				", progressCount=" + progressCount +
				", description='" + description + '\'' +
				", title='" + title + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The boxed numbers and completed use writeValue, so a null stays null after reading.
		// description and title use writeString, which also carries null.
		dest.writeValue(this.achievementId);
		dest.writeValue(this.achievementTierId);
		dest.writeValue(this.completed);
		dest.writeValue(this.dateUpdated);
		dest.writeString(this.description);
		dest.writeValue(this.goalCount);
		// Flag 0 requests no special write behaviour. writeParcelable stores the icon's class name
		// and then its contents, which the icon read in the Parcel constructor depends on.
		dest.writeParcelable(this.icon, 0);
		dest.writeValue(this.progressCount);
		dest.writeString(this.title);

		// The JSON strings go last, matching the final two reads of the Parcel constructor.
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Android looks this field up by name. createFromParcel delegates to the private Parcel
	 * constructor, and newArray returns an array of nulls.
	 */
	public static Parcelable.Creator<AchievementProgressResponse> CREATOR = new Parcelable.Creator<AchievementProgressResponse>() {
		@Override
		public AchievementProgressResponse createFromParcel(Parcel source) {
			return new AchievementProgressResponse(source);
		}

		@Override
		public AchievementProgressResponse[] newArray(int size) {
			return new AchievementProgressResponse[size];
		}
	};

	public Long getAchievementId() {
		return internalGetLong(this.achievementId);
	}

	public Long getAchievementTierId() {
		return internalGetLong(this.achievementTierId);
	}

	public Boolean getCompleted() {
		return internalGetBoolean(this.completed);
	}

	public Long getDateUpdated() {
		return internalGetLong(this.dateUpdated);
	}

	public String getDescription() {
		return internalGetString(this.description);
	}

	public Long getGoalCount() {
		return internalGetLong(this.goalCount);
	}

	public AssetShortResponse getIcon() {
		return internalGetCustomObj(this.icon, AssetShortResponse.class);
	}

	public Long getProgressCount() {
		return internalGetLong(this.progressCount);
	}

	public String getTitle() {
		return internalGetString(this.title);
	}

	public void setAchievementId(Long achievementId) {
		this.achievementId = achievementId;
	}

	public void setAchievementTierId(Long achievementTierId) {
		this.achievementTierId = achievementTierId;
	}

	public void setCompleted(Boolean completed) {
		this.completed = completed;
	}

	public void setDateUpdated(Long dateUpdated) {
		this.dateUpdated = dateUpdated;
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

	public void setProgressCount(Long progressCount) {
		this.progressCount = progressCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
