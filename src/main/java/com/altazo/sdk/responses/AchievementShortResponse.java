/*
 * Holds an achievement's id, tag, app name, texts, rank increment, rank type and validate flag on
 * top of the inherited response fields, and moves them through Java serialization, Android parcels
 * and copy construction. writeToParcel and the private parcel constructor walk the fields in the
 * same order. That order includes the inherited version, message, valid and the two JSON strings
 * at the end. equals, hashCode and toString each call the parent's version and then add this
 * class's fields. Getters pass each field through an inherited internalGet helper instead of
 * returning it directly.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.RankType;

import java.io.Serializable;

public class AchievementShortResponse
extends AltazoResponse
implements Serializable, Parcelable {
	
	/**
	 * Android looks up this field by name to rebuild instances from a parcel; createFromParcel
	 * delegates to the private Parcel constructor.
	 */
	public static Creator<AchievementShortResponse> CREATOR = new Creator<AchievementShortResponse>() {
		
		@Override
		public AchievementShortResponse createFromParcel(Parcel source) {
			return new AchievementShortResponse(source);
		}

		@Override
		public AchievementShortResponse[] newArray(int size) {
			return new AchievementShortResponse[size];
		}
	};
	
	/**
	 * Ties Java serialization to this value; serialized data written under a different value fails
	 * to deserialize.
	 */
	private static final long serialVersionUID = -5877212554530329023L;

	protected Long achievementId;
	protected String analyticsTag;
	protected String appName;
	protected String description;
	protected Integer rankIncrement;
	protected RankType rankType;
	protected String title;
	protected Boolean validate;
	
	public AchievementShortResponse() {
		super();
	}
	
	/**
	 * The Long, Integer and Boolean fields get new wrappers and the strings go through new String;
	 * null fields stay null. rankType is shared rather than copied, since enum constants are
	 * singletons.
	 */
	@SuppressLint("UseValueOf")
	public AchievementShortResponse(AchievementShortResponse another) {
		super(another);
		this.achievementId = another.achievementId != null ? new Long(another.achievementId) : null;
		this.analyticsTag = another.analyticsTag != null ? new String(another.analyticsTag) : null;
		this.appName = another.appName != null ? new String(another.appName) : null;
		this.description = another.description != null ? new String(another.description) : null;
		this.rankIncrement = another.rankIncrement != null ? new Integer(another.rankIncrement) : null;
		this.rankType = another.rankType;
		this.title = another.title != null ? new String(another.title) : null;
		this.validate = another.validate != null ? new Boolean(another.validate) : null;
	}
	
	/**
	 * Nothing here delegates to a parent parcel constructor, so it assigns the inherited version,
	 * message, valid and JSON string fields itself, right after this class's own.
	 */
	private AchievementShortResponse(Parcel in) {
		this.achievementId = (Long) in.readValue(Long.class.getClassLoader());
		this.analyticsTag = in.readString();
		this.appName = in.readString();
		this.description = in.readString();
		this.rankIncrement = (Integer) in.readValue(Integer.class.getClassLoader());
		int tmpRankType = in.readInt();
		// An ordinal outside the RankType range would throw ArrayIndexOutOfBoundsException here,
		// so the stored int must come from the same enum definition.
		this.rankType = tmpRankType == -1 ? null : RankType.values()[tmpRankType];
		this.title = in.readString();
		this.validate = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// These five inherited fields come last, matching the tail of writeToParcel.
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
		// Each branch settles the result and skips the rest, so the first differing field decides;
		// the result stays true only if every compared field matches.
		boolean equal = true;
		if (this == o)
			equal = true;
		else if (!(o instanceof AchievementShortResponse))
			equal = false;
		else if (!super.equals(o))
			equal = false;
		else {
			AchievementShortResponse that = (AchievementShortResponse) o;
			if (achievementId != null ? !achievementId.equals(that.achievementId)
					: that.achievementId != null)
				equal = false;
			else if (analyticsTag != null ? !analyticsTag.equals(that.analyticsTag)
					: that.analyticsTag != null)
				equal = false;
			else if (appName != null ? !appName.equals(that.appName)
					: that.appName != null)
				equal = false;
			else if (description != null ? !description.equals(that.description)
					: that.description != null)
				equal = false;
			else if (rankIncrement != null ? !rankIncrement.equals(that.rankIncrement)
					: that.rankIncrement != null)
				equal = false;
			else if (rankType != that.rankType)
				equal = false;
			else if (title != null ? !title.equals(that.title)
					: that.title != null)
				equal = false;
			else if (validate != null ? !validate.equals(that.validate)
					: that.validate != null)
				equal = false;
		}
		return equal;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each step multiplies by 31 and adds one field's hash, 0 when null, so reordering these
		// lines changes the value but not its agreement with equals.
		result = 31 * result + (achievementId != null ? achievementId.hashCode() : 0);
		result = 31 * result + (analyticsTag != null ? analyticsTag.hashCode() : 0);
		result = 31 * result + (appName != null ? appName.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (rankIncrement != null ? rankIncrement.hashCode() : 0);
		result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (validate != null ? validate.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "AchievementShortResponse{" + "validate=" + validate + ", rankIncrement=" + rankIncrement +
				", achievementId=" + achievementId + ", analyticsTag='" + analyticsTag + '\'' +
				", appName='" + appName + '\'' + ", description='" + description + '\'' +
				", title='" + title + '\'' + ", rankType=" + rankType + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.achievementId);
		dest.writeString(this.analyticsTag);
		dest.writeString(this.appName);
		dest.writeString(this.description);
		dest.writeValue(this.rankIncrement);
		// Written as a plain int rather than through writeValue; -1 stands for null and is what
		// the parcel constructor checks for.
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
	public Long getAchievementId() {
		return internalGetLong(achievementId);
	}

	public String getAnalyticsTag() {
		return internalGetString(analyticsTag);
	}

	public String getAppName() {
		return internalGetString(appName);
	}

	public String getDescription() {
		return internalGetString(description);
	}

	public Integer getRankIncrement() {
		return internalGetInteger(rankIncrement);
	}

	public RankType getRankType() {
		// RankType.NULL is passed to internalGetEnum as the fallback value.
		return internalGetEnum(rankType, RankType.NULL);
	}

	public String getTitle() {
		return internalGetString(title);
	}

	public Boolean isValidate() {
		return internalGetBoolean(validate);
	}

	/**
	 * Takes a primitive long that is boxed on assignment, so this setter can't put null back into
	 * achievementId.
	 */
	public void setAchievementId(long achievementId) {
		this.achievementId = achievementId;
	}

	public void setAnalyticsTag(String analyticsTag) {
		this.analyticsTag = analyticsTag;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRankIncrement(Integer rankIncrement) {
		this.rankIncrement = rankIncrement;
	}

	public void setRankType(RankType rankType) {
		this.rankType = rankType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValidate(Boolean validate) {
		this.validate = validate;
	}
}
