/*
 * Holds the fields returned for an account login and moves them between components in two ways: as
 * an Android Parcel, through writeToParcel and the private Parcel constructor that CREATOR calls,
 * and as a Java Serializable object. The five account fields are declared here. version, message,
 * valid and the two JSON strings come from AltazoResponse but are written and read here as well.
 * Equality and hashing take the parent's result first, then each local field in declaration order.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Login result carrying the account identity fields plus AltazoResponse's version, message and
 * valid flag. The Parcel and Serializable forms must cover the same fields.
 */
public class AccountLoginResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Java serialization compares this value when reading a stream, so changing it makes objects
	 * serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1597606549760092737L;

	protected Long accountId;
	protected String accountType;
	protected String display;
	protected String locationDisplay;
	protected String username;

	public AccountLoginResponse() {
	}

	/**
	 * new Long copies accountId and new String copies each text field; a null field stays null.
	 */
	@SuppressLint("UseValueOf")
	public AccountLoginResponse(AccountLoginResponse another) {
		super(another);
		this.accountId = another.accountId != null ? new Long(another.accountId) : null;
		this.accountType = another.accountType != null ? new String(another.accountType) : null;
		this.display = another.display != null ? new String(another.display) : null;
		this.locationDisplay = another.locationDisplay != null ? new String(another.locationDisplay) : null;
		this.username = another.username != null ? new String(another.username) : null;
	}

	/**
	 * Reads the exact sequence writeToParcel writes: the five account fields, then version,
	 * message, valid and the two JSON strings. A new field must go at the same position in both
	 * methods, or every later read takes the wrong data.
	 */
	private AccountLoginResponse(Parcel in) {
		this.accountId = (Long) in.readValue(Long.class.getClassLoader());
		this.accountType = in.readString();
		this.display = in.readString();
		this.locationDisplay = in.readString();
		this.username = in.readString();

		// The parent's fields are assigned directly here; no parent Parcel constructor is called,
		// so this list of reads alone decides which inherited values survive parceling.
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
		if (this == o) return true;
		if (!(o instanceof AccountLoginResponse)) return false;
		if (!super.equals(o)) return false;

		AccountLoginResponse that = (AccountLoginResponse) o;

		if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
		if (accountType != null ? !accountType.equals(that.accountType) : that.accountType != null) return false;
		if (display != null ? !display.equals(that.display) : that.display != null) return false;
		if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null)
			return false;
		if (username != null ? !username.equals(that.username) : that.username != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, so equal objects hash equally. With every local
		// field null the result is super.hashCode() times 31^5 = 28629151, wrapping on int
		// overflow.
		int result = super.hashCode();
		result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
		result = 31 * result + (accountType != null ? accountType.hashCode() : 0);
		result = 31 * result + (display != null ? display.hashCode() : 0);
		result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
		result = 31 * result + (username != null ? username.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AccountLoginResponse{" +
				"accountId=" + accountId +
				", accountType='" + accountType + '\'' +
				", display='" + display + '\'' +
				", locationDisplay='" + locationDisplay + '\'' +
				", username='" + username + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores a type tag with the value, so a null accountId reads back as null
		// rather than 0.
		dest.writeValue(this.accountId);
		dest.writeString(this.accountType);
		dest.writeString(this.display);
		dest.writeString(this.locationDisplay);
		dest.writeString(this.username);

		// version and valid also go through writeValue, so they keep null across the Parcel in the
		// same way.
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Android finds this field by name to rebuild objects from a Parcel. createFromParcel hands
	 * the Parcel to the private constructor above.
	 */
	public static Parcelable.Creator<AccountLoginResponse> CREATOR = new Parcelable.Creator<AccountLoginResponse>() {
		@Override
		public AccountLoginResponse createFromParcel(Parcel source) {
			return new AccountLoginResponse(source);
		}

		@Override
		public AccountLoginResponse[] newArray(int size) {
			// The array's elements start null; the caller fills them.
			return new AccountLoginResponse[size];
		}
	};

	public Long getAccountId() {
		return internalGetLong(this.accountId);
	}

	public String getAccountType() {
		return internalGetString(this.accountType);
	}

	public String getDisplay() {
		return internalGetString(this.display);
	}

	public String getLocationDisplay() {
		return internalGetString(this.locationDisplay);
	}

	public String getUsername() {
		return internalGetString(this.username);
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setLocationDisplay(String locationDisplay) {
		this.locationDisplay = locationDisplay;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
