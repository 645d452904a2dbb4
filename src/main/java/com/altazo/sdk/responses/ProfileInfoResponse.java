/*
 * Holds a user's full profile on top of the short-profile fields it inherits, and copies it either
 * through a Parcel or through a copy constructor. writeToParcel writes this class's fields first
 * and the inherited ones after, and the private Parcel constructor reads them back in exactly that
 * order, so adding or moving a field means changing both methods together. equals and hashCode
 * first defer to the parent and then cover the same seventeen local fields. Getters can replace a
 * null with a default, depending on static Altazo switches, and the getters for lists and nested
 * objects also store the default they create.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.GameExperienceLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This object should contain all of the demographic information for the user.
 *
 */
public class ProfileInfoResponse extends ProfileShortResponse implements Serializable,
		Parcelable {
	/**
	 * Fixed stream version for Java serialization; changing it makes objects serialized under the
	 * old value unreadable.
	 */
	private static final long serialVersionUID = -8894620299204729772L;

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances from a
	 * Parcel; it hands the work to the private Parcel constructor.
	 */
	public static Parcelable.Creator<ProfileInfoResponse> CREATOR = new Parcelable.Creator<ProfileInfoResponse>() {
		@Override
		public ProfileInfoResponse createFromParcel(Parcel source) {
			return new ProfileInfoResponse(source);
		}

		@Override
		public ProfileInfoResponse[] newArray(int size) {
			// Returns an array of nulls of the requested size for the platform to fill.
			return new ProfileInfoResponse[size];
		}
	};

	// about us
	protected String aboutUs;
	// account type
	@Since(2.00)
	protected String accountType;
	// age
	protected String age;
	// categories this user would be interested in.
	@Since(3.04)
	protected List<CategoryResponse> categories;
	// contact info
	protected ContactResponse contact;
	// Current Postal Code
	@Since(2.00)
	protected PostalCodeResponse currentPostalCode;
	// Game experience level
	protected GameExperienceLevel gameExperience;
	// gender
	protected AudienceGender gender;
	// latitude for general location of user.
	@Since(2.00)
	protected Double latitude;
	// locale for user
	protected String locale;
	// longitude for general location of user.
	@Since(2.00)
	protected Double longitude;
	// match index
	@Since(2.00)
	protected Integer matchIndex;
	// Personal Profile
	@Since(2.00)
	protected PersonalProfileResponse personalProfile;
	// premium expiration
	@Since(2.00)
	protected Long premiumExpiration;
	// summary title
	protected String summaryTitle;
	// tags
	@Since(2.12)
	protected String tags;
	// user settings
	@Since(2.00)
	protected UserSettingsResponse userSettings;

	/**
	 * Leaves every field null, and the getters then map those nulls to their defaults.
	 */
	public ProfileInfoResponse() {

	}

	/**
	 * Constructor for android parcel.
	 * 
	 * @param in
	 *            the parcel data to process.
	 */
	private ProfileInfoResponse(Parcel in) {
		// Each read must mirror writeToParcel field by field; a skipped or reordered read shifts
		// every later value and gives wrong data or a ClassCastException on the casts below.
		super();
		aboutUs = in.readString();
		accountType = in.readString();
		age = in.readString();
		// readTypedList fills an existing list rather than returning one, so an empty list is
		// created first and the parcelled items are added to it.
		if (categories == null) {
			categories = new ArrayList<CategoryResponse>();
		}
		in.readTypedList(categories, CategoryResponse.CREATOR);
		// The placeholder object only supplies a class loader for readParcelable; the field is
		// then replaced by whatever was read, which is null if null was written.
		if (contact == null) {
			contact = new ContactResponse();
		}
		contact = in.readParcelable(contact.getClass().getClassLoader());
		if (currentPostalCode == null) {
			currentPostalCode = new PostalCodeResponse();
		}
		currentPostalCode = in.readParcelable(currentPostalCode.getClass().getClassLoader());
		// Enums arrive as ordinals, with -1 meaning null; for example a stored 2 becomes the third
		// GameExperienceLevel constant, so reordering the enum's constants changes what old
		// parcels decode to.
		int tmpGameExperience = in.readInt();
		gameExperience = tmpGameExperience == -1 ? null : GameExperienceLevel.values()[tmpGameExperience];
		int tmpGender = in.readInt();
		gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
		// readValue returns null for a null written by writeValue, so boxed numbers keep their
		// nulls.
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		locale = in.readString();
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		matchIndex = (Integer) in.readValue(Integer.class.getClassLoader());
		if (personalProfile == null) {
			personalProfile = new PersonalProfileResponse();
		}
		personalProfile = in.readParcelable(personalProfile.getClass().getClassLoader());
		premiumExpiration = (Long) in.readValue(Long.class.getClassLoader());
		summaryTitle = in.readString();
		tags = in.readString();
		if (userSettings == null) {
			userSettings = new UserSettingsResponse();
		}
		userSettings = in.readParcelable(userSettings.getClass().getClassLoader());
		// Inherited fields follow, in the same order writeToParcel writes them after userSettings.
		accountId = (Long) in.readValue(Long.class.getClassLoader());
		display = in.readString();
		locationDisplay = in.readString();
		if (profileAvatar == null) {
			profileAvatar = new AssetFullResponse();
		}
		profileAvatar = in.readParcelable(profileAvatar.getClass().getClassLoader());
		profileImage = in.readString();
		username = in.readString();
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	/**
	 * This constructor is the clone constructor.
	 * 
	 * @param another
	 *            item to clone
	 */
	@SuppressLint("UseValueOf")
	public ProfileInfoResponse(ProfileInfoResponse another) {
		// Fields that are null in another stay null.
		super(another);
		// Strings and boxed numbers are rebuilt as new objects with equal values, so the copy
		// shares none of them with another.
		aboutUs = another.aboutUs != null ? new String(another.aboutUs) : null;
		accountType = another.accountType != null ? new String(another.accountType) : null;
		age = another.age != null ? new String(another.age) : null;
		// How the category list is copied is left to CategoryResponse.cloneList.
		this.categories = CategoryResponse.cloneList(another.categories);
		// Nested responses are copied through their own copy constructors rather than shared.
		this.contact = another.contact != null ? new ContactResponse(another.contact) : null;
		this.currentPostalCode = another.currentPostalCode != null ? new PostalCodeResponse(another.currentPostalCode) : null;
		// values() indexed by ordinal returns the same enum constant, so this has the same effect
		// as assigning another.gameExperience directly.
		this.gameExperience = another.gameExperience != null ? GameExperienceLevel.values()[another.gameExperience.ordinal()] : null;
		this.gender = another.gender != null ? AudienceGender.values()[another.gender.ordinal()] : null;
		this.latitude = another.latitude != null ? new Double(another.latitude) : null;
		this.locale = another.locale != null ? new String(another.locale) : null;
		this.longitude = another.longitude != null ? new Double(another.longitude) : null;
		this.matchIndex = another.matchIndex != null ? new Integer(another.matchIndex) : null;
		this.personalProfile = another.personalProfile != null ? new PersonalProfileResponse(another.personalProfile) : null;
		this.premiumExpiration = another.premiumExpiration != null ? new Long(another.premiumExpiration) : null;
		this.summaryTitle = another.summaryTitle != null ? new String(another.summaryTitle) : null;
		this.tags = another.tags != null ? new String(another.tags) : null;
		this.userSettings = another.userSettings != null ? new UserSettingsResponse(another.userSettings) : null;
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcelled data holds no file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ProfileInfoResponse)) {
			return false;
		}
		// Parent fields are compared first, so two profiles that differ only in inherited fields
		// are unequal.
		if (!super.equals(o)) {
			return false;
		}

		ProfileInfoResponse that = (ProfileInfoResponse) o;

		if (aboutUs != null ? !aboutUs.equals(that.aboutUs) : that.aboutUs != null) {
			return false;
		}
		if (accountType != null ? !accountType.equals(that.accountType) : that.accountType != null) {
			return false;
		}
		if (age != null ? !age.equals(that.age) : that.age != null) {
			return false;
		}
		if (categories != null ? !categories.equals(that.categories) : that.categories != null) {
			return false;
		}
		if (contact != null ? !contact.equals(that.contact) : that.contact != null) {
			return false;
		}
		if (currentPostalCode != null ? !currentPostalCode.equals(that.currentPostalCode) : that.currentPostalCode != null) {
			return false;
		}
		// Enum constants are singletons, so comparing references is enough and also handles null
		// on either side.
		if (gameExperience != that.gameExperience) {
			return false;
		}
		if (gender != that.gender) {
			return false;
		}
		if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) {
			return false;
		}
		if (locale != null ? !locale.equals(that.locale) : that.locale != null) {
			return false;
		}
		if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) {
			return false;
		}
		if (matchIndex != null ? !matchIndex.equals(that.matchIndex) : that.matchIndex != null) {
			return false;
		}
		if (personalProfile != null ? !personalProfile.equals(that.personalProfile) : that.personalProfile != null) {
			return false;
		}
		if (premiumExpiration != null ? !premiumExpiration.equals(that.premiumExpiration) : that.premiumExpiration != null) {
			return false;
		}
		if (summaryTitle != null ? !summaryTitle.equals(that.summaryTitle) : that.summaryTitle != null) {
			return false;
		}
		if (tags != null ? !tags.equals(that.tags) : that.tags != null) {
			return false;
		}
		if (userSettings != null ? !userSettings.equals(that.userSettings) : that.userSettings != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Starts from the parent's hash and folds in the same fields that equals compares, each
		// null counting as 0, so equal objects hash alike; int overflow simply wraps.
		int result = super.hashCode();
		result = 31 * result + (aboutUs != null ? aboutUs.hashCode() : 0);
		result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
		result = 31 * result + (age != null ? age.hashCode() : 0);
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result + (contact != null ? contact.hashCode() : 0);
		result = 31 * result + (currentPostalCode != null ? currentPostalCode.hashCode() : 0);
		result = 31 * result + (gameExperience != null ? gameExperience.hashCode() : 0);
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
		result = 31 * result + (locale != null ? locale.hashCode() : 0);
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		result = 31 * result + (matchIndex != null ? matchIndex.hashCode() : 0);
		result = 31 * result + (personalProfile != null ? personalProfile.hashCode() : 0);
		result = 31 * result + (premiumExpiration != null ? premiumExpiration.hashCode() : 0);
		result = 31 * result + (summaryTitle != null ? summaryTitle.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (userSettings != null ? userSettings.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Fields appear in an order of their own rather than declaration order, followed by the
		// parent's text; string fields are quoted, so a null string prints as 'null' inside
		// quotes.
		return "ProfileInfoResponse{" +
				"contact=" + contact +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", matchIndex=" + matchIndex +
				", categories=" + categories +
				", premiumExpiration=" + premiumExpiration +
				", personalProfile=" + personalProfile +
				", currentPostalCode=" + currentPostalCode +
				", aboutUs='" + aboutUs + '\'' +
				", accountType='" + accountType + '\'' +
				", age='" + age + '\'' +
				", locale='" + locale + '\'' +
				", summaryTitle='" + summaryTitle + '\'' +
				", tags='" + tags + '\'' +
				", userSettings=" + userSettings +
				", gender=" + gender +
				", gameExperience=" + gameExperience +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is not used, and nested Parcelables are always written with flags 0.
		dest.writeString(aboutUs);
		dest.writeString(accountType);
		dest.writeString(age);
		dest.writeTypedList(categories);
		dest.writeParcelable(contact, 0);
		dest.writeParcelable(currentPostalCode, 0);
		// -1 marks a null enum, since ordinals start at 0; the Parcel constructor checks for the
		// same marker.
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
		// Inherited fields are written last, matching the read order in the Parcel constructor.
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

	public String getAboutUs() {
		// When Altazo.returnNullPrimitives() is false, a missing value reads as "" but nothing is
		// stored, so the field stays null.
		if (!Altazo.returnNullPrimitives() && this.aboutUs == null) {
			return "";
		}
		return this.aboutUs;
	}

	/**
	 * Uses the same fallback as getAboutUs, so a caller cannot tell a missing account type from an
	 * empty one.
	 */
	public String getAccountType() {
		if (!Altazo.returnNullPrimitives() && this.accountType == null) {
			return "";
		}
		return this.accountType;
	}

	public String getAge() {
		if (!Altazo.returnNullPrimitives() && this.age == null) {
			return "";
		}
		return this.age;
	}

	/**
	 * Unlike the string getters, this stores the empty list it creates, so later calls return the
	 * same list and equals, hashCode and writeToParcel then see an empty list instead of null.
	 */
	public List<CategoryResponse> getCategories() {
		if (!Altazo.returnNullLists() && this.categories == null) {
			this.categories = new ArrayList<CategoryResponse>();
		}
		return this.categories;
	}

	/**
	 * The new ContactResponse is stored in the field, so a later call returns the same object, and
	 * this profile stops being equal to a copy whose contact is still null.
	 */
	public ContactResponse getContact() {
		if (!Altazo.returnNullCustomObjs() && this.contact == null) {
			this.contact = new ContactResponse();
		}
		return this.contact;
	}

	public PostalCodeResponse getCurrentPostalCode() {
		if (!Altazo.returnNullCustomObjs() && this.currentPostalCode == null) {
			this.currentPostalCode = new PostalCodeResponse();
		}
		return this.currentPostalCode;
	}

	/**
	 * GameExperienceLevel.NULL is returned for a missing value but is not stored, so the field
	 * stays null.
	 */
	public GameExperienceLevel getGameExperience() {
		if (!Altazo.returnNullEnums() && this.gameExperience == null) {
			return GameExperienceLevel.NULL;
		}
		return this.gameExperience;
	}

	public AudienceGender getGender() {
		if (!Altazo.returnNullEnums() && this.gender == null) {
			return AudienceGender.NULL;
		}
		return this.gender;
	}

	/**
	 * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number, so
	 * this fallback is a value just above zero.
	 */
	public Double getLatitude() {
		if (!Altazo.returnNullPrimitives() && this.latitude == null) {
			return Double.MIN_VALUE;
		}
		return this.latitude;
	}

	public String getLocale() {
		if (!Altazo.returnNullPrimitives() && this.locale == null) {
			return "";
		}
		return this.locale;
	}

	public Double getLongitude() {
		if (!Altazo.returnNullPrimitives() && this.longitude == null) {
			return Double.MIN_VALUE;
		}
		return this.longitude;
	}

	/**
	 * Integer.MIN_VALUE, -2147483648, is returned for a missing match index when null returns are
	 * turned off.
	 */
	public Integer getMatchIndex() {
		if (!Altazo.returnNullPrimitives() && this.matchIndex == null) {
			return Integer.MIN_VALUE;
		}
		return this.matchIndex;
	}

	public PersonalProfileResponse getPersonalProfile() {
		if (!Altazo.returnNullCustomObjs() && this.personalProfile == null) {
			this.personalProfile = new PersonalProfileResponse();
		}
		return this.personalProfile;
	}

	/**
	 * Long.MIN_VALUE is returned for a missing expiration and is not stored in the field.
	 */
	public Long getPremiumExpiration() {
		if (!Altazo.returnNullPrimitives() && this.premiumExpiration == null) {
			return Long.MIN_VALUE;
		}
		return this.premiumExpiration;
	}

	public String getSummaryTitle() {
		if (!Altazo.returnNullPrimitives() && this.summaryTitle == null) {
			return "";
		}
		return this.summaryTitle;
	}

	public String getTags() {
		if (!Altazo.returnNullPrimitives() && this.tags == null) {
			return "";
		}
		return this.tags;
	}

	public UserSettingsResponse getUserSettings() {
		if (!Altazo.returnNullCustomObjs() && this.userSettings == null) {
			this.userSettings = new UserSettingsResponse();
		}
		return this.userSettings;
	}

	/**
	 * Setters store the given reference as is, null included, and a null then falls back to the
	 * getter defaults.
	 */
	public void setAboutUs(String aboutUs) {
		this.aboutUs = aboutUs;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * The caller's list itself is kept, so later changes the caller makes to it show through
	 * getCategories.
	 */
	public void setCategories(List<CategoryResponse> categories) {
		this.categories = categories;
	}

	public void setContact(ContactResponse contact) {
		this.contact = contact;
	}

	public void setCurrentPostalCode(PostalCodeResponse currentPostalCode) {
		this.currentPostalCode = currentPostalCode;
	}

	public void setGameExperience(GameExperienceLevel gameExperience) {
		this.gameExperience = gameExperience;
	}

	public void setGender(AudienceGender gender) {
		this.gender = gender;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setMatchIndex(Integer matchIndex) {
		this.matchIndex = matchIndex;
	}

	public void setPersonalProfile(PersonalProfileResponse personalProfile) {
		this.personalProfile = personalProfile;
	}

	public void setPremiumExpiration(Long premiumExpiration) {
		this.premiumExpiration = premiumExpiration;
	}

	public void setSummaryTitle(String summaryTitle) {
		this.summaryTitle = summaryTitle;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setUserSettings(UserSettingsResponse userSettings) {
		this.userSettings = userSettings;
	}
}
