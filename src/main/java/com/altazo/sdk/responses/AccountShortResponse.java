/*
 * Adds contact email, gender and profile image to the compact account identity, forming the middle
 * layer between AccountMiniResponse and AccountResponse. writeToParcel writes its own three
 * fields, then the inherited identity fields and the JSON strings, all in one method. The private
 * constructor reads them back in that order without calling a parent Parcel constructor. Gender is
 * the one added field that is not a string, and it is parceled as an int.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;

public class AccountShortResponse extends AccountMiniResponse implements Serializable, Parcelable {

	/**
	 * Java serialization checks this value on read, so changing it breaks streams written under
	 * the old value.
	 */
	private static final long serialVersionUID = -4516627101540824124L;

	protected String contactEmail;
	protected AudienceGender gender;
	protected String profileImage;

	public AccountShortResponse() {
		super();
	}

	/**
	 * contactEmail and profileImage are copied when set; null fields stay null. values()[ordinal]
	 * yields the same constant as another.gender.
	 */
	public AccountShortResponse(AccountShortResponse another) {
		super(another);
		this.contactEmail = another.contactEmail != null ? new String(another.contactEmail) : null;
		this.gender = another.gender != null ? AudienceGender.values()[another.gender.ordinal()] : null;
		this.profileImage = another.profileImage != null ? new String(another.profileImage) : null;
	}

	/**
	 * Field order matches writeToParcel exactly; a mismatch shifts every read that follows.
	 */
	private AccountShortResponse(Parcel in) {
		this.contactEmail = in.readString();
		int tmpGender = in.readInt();
		// -1 stands for null. Other values are ordinals into AudienceGender.values(), and an
		// out-of-range value throws ArrayIndexOutOfBoundsException.
		this.gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
		this.profileImage = in.readString();
		this.accountId = (Long) in.readValue(Long.class.getClassLoader());
		this.accountType = in.readString();
		this.display = in.readString();
		this.locationDisplay = in.readString();
		this.username = in.readString();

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
		if (!(o instanceof AccountShortResponse)) return false;
		if (!super.equals(o)) return false;

		AccountShortResponse that = (AccountShortResponse) o;

		if (contactEmail != null ? !contactEmail.equals(that.contactEmail) : that.contactEmail != null) return false;
		// Enum constants are singletons, so an identity comparison is enough, and it handles null
		// on either side.
		if (gender != that.gender) return false;
		if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (contactEmail != null ? contactEmail.hashCode() : 0);
		// Enum hashCode is identity-based, so this result can differ between runs for equal field
		// values. It still agrees with equals within one process.
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AccountShortResponse{" +
				"contactEmail='" + contactEmail + '\'' +
				", profileImage='" + profileImage + '\'' +
				", gender=" + gender +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.contactEmail);

		// Stores gender.ordinal(), for example 0 for the first constant, or -1 for null.
		// Reordering the enum changes what stored ordinals mean.
		dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
		dest.writeString(this.profileImage);
		dest.writeValue(this.accountId);
		dest.writeString(this.accountType);
		dest.writeString(this.display);
		dest.writeString(this.locationDisplay);
		dest.writeString(this.username);

		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Android finds this by name. createFromParcel hands the Parcel to the private constructor,
	 * which reads every layer's fields itself.
	 */
	public static Parcelable.Creator<AccountShortResponse> CREATOR = new Parcelable.Creator<AccountShortResponse>() {
		@Override
		public AccountShortResponse createFromParcel(Parcel source) {
			return new AccountShortResponse(source);
		}

		@Override
		public AccountShortResponse[] newArray(int size) {
			return new AccountShortResponse[size];
		}
	};

	public String getContactEmail() {
		return internalGetString(this.contactEmail);
	}

	public AudienceGender getGender() {
		return internalGetEnum(this.gender, AudienceGender.NULL);
	}

	public String getProfileImage() {
		return internalGetString(this.profileImage);
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public void setGender(AudienceGender gender) {
		this.gender = gender;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

}
