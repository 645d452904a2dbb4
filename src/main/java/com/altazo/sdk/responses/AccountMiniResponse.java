/*
 * Carries the compact account identity that other responses embed, such as AccountResponse's
 * manager, and parcels it for Android. It extends AltazoSimpleResponse, whose parceled state here
 * is only the two JSON strings. AccountShortResponse and AccountResponse build on it by putting
 * their own fields ahead of these in their parcel layouts. Getters route each field through the
 * parent's internalGet helpers, and setters assign directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AccountMiniResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 402162053447806753L;

	protected Long accountId;
	protected String accountType;
	protected String display;
	protected String locationDisplay;
	protected String username;

	public AccountMiniResponse() {
	}

	/**
	 * Copies references. Long and String are immutable, so sharing them behaves the same as
	 * copying them.
	 */
	public AccountMiniResponse(AccountMiniResponse another) {
		super(another);
		this.accountId = another.accountId;
		this.accountType = another.accountType;
		this.display = another.display;
		this.locationDisplay = another.locationDisplay;
		this.username = another.username;
	}

	/**
	 * Read order must match writeToParcel. AltazoSimpleResponse contributes only
	 * formattedJsonString and jsonString, which are read last.
	 */
	private AccountMiniResponse(Parcel in) {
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
		if (!(o instanceof AccountMiniResponse)) return false;
		// super.equals compares the inherited state before the account fields are checked.
		if (!super.equals(o)) return false;

		AccountMiniResponse that = (AccountMiniResponse) o;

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
		// Mirrors equals field for field. Example: with parent hash h, accountId 5 and every other
		// local field null, the result is (h*31 + 5) * 31^4 = (h*31 + 5) * 923521, wrapping on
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
		return "AccountMiniResponse{" +
				"accountId=" + accountId +
				", accountType='" + accountType + '\'' +
				", display='" + display + '\'' +
				", locationDisplay='" + locationDisplay + '\'' +
				", username='" + username + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order the Parcel constructor reads. accountId uses writeValue so that a null
		// survives the trip.
		dest.writeValue(this.accountId);
		dest.writeString(this.accountType);
		dest.writeString(this.display);
		dest.writeString(this.locationDisplay);
		dest.writeString(this.username);

		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Android looks this field up by name. createFromParcel delegates to the private Parcel
	 * constructor, and newArray returns an array of nulls.
	 */
	public static Parcelable.Creator<AccountMiniResponse> CREATOR = new Parcelable.Creator<AccountMiniResponse>() {
		@Override
		public AccountMiniResponse createFromParcel(Parcel source) {
			return new AccountMiniResponse(source);
		}

		@Override
		public AccountMiniResponse[] newArray(int size) {
			return new AccountMiniResponse[size];
		}
	};

	/**
	 * The value is passed through the parent's internalGetLong instead of being returned as
	 * stored.
	 */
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
