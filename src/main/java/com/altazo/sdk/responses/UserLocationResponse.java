/*
 * Holds a profile extended with a distance string and a location-update timestamp, and moves it
 * through Android Parcels, Java serialization and copy construction. writeToParcel writes this
 * class's two fields first, then the inherited profile and response fields, and the private Parcel
 * constructor reads them back in that same sequence, so the two lists have to change together.
 * Getters check Altazo flags to decide whether a missing value comes back as null or as a fallback
 * value.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.GameExperienceLevel;

import java.io.Serializable;
import java.util.ArrayList;

public class UserLocationResponse extends ProfileInfoResponse implements Serializable, Parcelable
{
	/**
	 * Fixed identifier for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 7560009187516555933L;
	
	/**
	 * Android looks up this static field to rebuild instances; createFromParcel passes the Parcel
	 * to the private constructor, and newArray sizes arrays for typed-array reads.
	 */
	public static Parcelable.Creator<UserLocationResponse> CREATOR = new Parcelable.Creator<UserLocationResponse>()
	{
		public UserLocationResponse createFromParcel(Parcel source)
		{ return new UserLocationResponse(source); }
		@Override
		public UserLocationResponse[] newArray(int size)
		{ return new UserLocationResponse[size]; }
	};
	
	protected Long locationLastUpdated;
	protected String distanceFromMe;
	
	public UserLocationResponse() {  }
	/**
	 * Each read must match writeToParcel one for one; adding, dropping or reordering a field on
	 * one side shifts every later read.
	 */
	private UserLocationResponse(Parcel in)
	{
		super();
		distanceFromMe = in.readString();
		locationLastUpdated = (Long) in.readValue(Long.class.getClassLoader());
		aboutUs = in.readString();
		accountType = in.readString();
		age = in.readString();
		// readTypedList fills the list it is given rather than creating one, so the list has to
		// exist before the call.
		if (categories == null)
		    categories = new ArrayList<CategoryResponse>();
		in.readTypedList(categories, CategoryResponse.CREATOR);
		// The new ContactResponse only supplies a class loader; readParcelable's result then
		// replaces it, and that result is null if null was written.
		if (contact == null)
		    contact = new ContactResponse();
		contact = in.readParcelable(contact.getClass().getClassLoader());
		if (currentPostalCode == null)
		    currentPostalCode = new PostalCodeResponse();
		currentPostalCode = in.readParcelable(currentPostalCode.getClass().getClassLoader());
		// Enums travel as ordinals, with -1 for null. Reading indexes values(), so an ordinal of 2
		// comes back as values()[2], and reordering GameExperienceLevel's constants changes what
		// earlier parcels decode to.
		int tmpGameExperience = in.readInt();
		gameExperience = tmpGameExperience == -1 ? null : GameExperienceLevel.values()[tmpGameExperience];
		int tmpGender = in.readInt();
		gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
		// writeValue and readValue carry a type tag, so a null Double comes back as null rather
		// than 0.
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		locale = in.readString();
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		matchIndex = (Integer) in.readValue(Integer.class.getClassLoader());
		if (personalProfile == null)
		    personalProfile = new PersonalProfileResponse();
		personalProfile = in.readParcelable(personalProfile.getClass().getClassLoader());
		premiumExpiration = (Long) in.readValue(Long.class.getClassLoader());
		summaryTitle = in.readString();
		tags = in.readString();
		if (userSettings == null)
		    userSettings = new UserSettingsResponse();
		userSettings = in.readParcelable(userSettings.getClass().getClassLoader());
		accountId = (Long) in.readValue(Long.class.getClassLoader());
		display = in.readString();
		locationDisplay = in.readString();
		if (profileAvatar == null)
			profileAvatar= new AssetFullResponse();
		profileAvatar = in.readParcelable(profileAvatar.getClass().getClassLoader());
		profileImage = in.readString();
		username = in.readString();
		// The base response fields come last here, just as they do in writeToParcel.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	/**
	 * The lint suppression covers the explicit new Long(...) below, which gives the copy its own
	 * wrapper object. The inherited fields go through the superclass copy constructor.
	 */
	@SuppressLint("UseValueOf")
	public UserLocationResponse(UserLocationResponse another)
	{
		// A null field of another stays null.
		super(another);
		distanceFromMe = another.distanceFromMe != null ? new String (another.distanceFromMe) : null;
		locationLastUpdated = another.locationLastUpdated != null ? new Long(another.locationLastUpdated.longValue()) : null;
	}
	
	@Override
	public int describeContents()
	{ return 0; }
	
	@Override
	public boolean equals(Object other)
	{
		// Checks identity, then type, then inherited state through super.equals, and only then the
		// two local fields; two nulls count as equal.
		if (this == other)
			return true;
		if (!(other instanceof UserLocationResponse))
			return false;
		if (!super.equals(other))
			return false;
		UserLocationResponse that = (UserLocationResponse) other;
		if ((this.distanceFromMe != null ? !this.distanceFromMe.equals(that.distanceFromMe) : that.distanceFromMe != null))
			return false;
		if ((this.locationLastUpdated != null ? !this.locationLastUpdated.equals(that.locationLastUpdated) : that.locationLastUpdated != null))
			return false;
		return true;
	}
	@Override
	public int hashCode()
	{
		// Folds each field into the superclass hash with multiplier 31, and a null adds 0; e.g.
		// with a super hash of 7 and both fields null: (7*31+0)*31+0 = 6727.
		int result = super.hashCode();
		result = 31 * result + (this.distanceFromMe != null ? this.distanceFromMe.hashCode() : 0);
		result = 31 * result + (this.locationLastUpdated != null ? this.locationLastUpdated.hashCode() : 0);
		return result;
	}
	@Override
	public String toString()
	{
		// Gives e.g. UserLocationResponse{locationLastUpdated=null, distanceFromMe='null'}
		// followed by the superclass text, so a null distance prints inside the quotes.
		StringBuilder sb = new StringBuilder();
		sb.append("UserLocationResponse");
		sb.append("{locationLastUpdated=").append(this.locationLastUpdated);
		sb.append(", distanceFromMe='").append(this.distanceFromMe).append('\'');
		sb.append("} ").append(super.toString());
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order here is the wire format that the private constructor reads back; keep both in
		// step.
		dest.writeString(distanceFromMe);
		dest.writeValue(locationLastUpdated);
		dest.writeString(aboutUs);
		dest.writeString(accountType);
		dest.writeString(age);
		dest.writeTypedList(categories);
		dest.writeParcelable(contact, 0);
		dest.writeParcelable(currentPostalCode, 0);
		// -1 encodes a null enum; any other value is the constant's ordinal.
		dest.writeInt(gameExperience == null ? -1 : gameExperience.ordinal());
		dest.writeInt(gender == null ? -1 : gender.ordinal());
		dest.writeValue(latitude);
		dest.writeString(locale);
		dest.writeValue(longitude);
		dest.writeValue(matchIndex);
		dest.writeParcelable(personalProfile, 0);
		dest.writeValue(premiumExpiration);
		dest.writeString(summaryTitle);
		dest.writeString(tags);
		dest.writeParcelable(userSettings, 0);
		dest.writeValue(accountId);
		dest.writeString(display);
		dest.writeString(locationDisplay);
		dest.writeParcelable(profileAvatar, 0);
		dest.writeString(profileImage);
		dest.writeString(username);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	
	public String getDistanceFromMe()
	{
		// When Altazo.returnNullPrimitives() is false, a missing distance reads as an empty
		// string, so the caller can't tell missing from empty.
		if (!Altazo.returnNullPrimitives() && distanceFromMe == null)
			return "";
		else
			return distanceFromMe;
	}
	public Long getLocationLastUpdated()
	{
		// Long.MIN_VALUE marks a missing timestamp when null primitives are turned off.
		if (!Altazo.returnNullPrimitives() && locationLastUpdated == null)
			return Long.MIN_VALUE;
		else
			return locationLastUpdated;
	}
	public void setDistanceFromMe(String distanceFromMe)
	{ this.distanceFromMe = distanceFromMe; }
	/**
	 * Takes a primitive that is autoboxed into the field, so this setter can never put null back.
	 */
	public void setLocationLastUpdated(long locationLastUpdated)
	{ this.locationLastUpdated = locationLastUpdated; }
}
