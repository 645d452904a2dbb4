/*
 * Full account record: the identity from AccountMiniResponse, the contact email, gender and
 * profile image from AccountShortResponse, plus an active flag, a category list, a contact and a
 * manager. The copy constructor chains upward so each layer copies its own fields, and clone
 * returns such a copy. The Parcel layout writes this class's four fields first, then repeats the
 * parent layers' fields in their order, ending with the JSON strings. Any field added to a parent
 * must therefore also be added to the write and read sequences here.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountResponse extends AccountShortResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 1725351281417193764L;

	@Since(3.03)
	protected Boolean active;

	@Since(3.04)
	protected List<CategoryResponse> categories;

	protected ContactResponse contact;

	protected AccountMiniResponse manager;

	public AccountResponse() {
		super();
	}

	/**
	 * active is copied into a new Boolean, or stays null. The parent copy constructor copies the
	 * inherited fields the same way.
	 */
	@SuppressLint("UseValueOf")
	public AccountResponse(AccountResponse another) {
		super(another);
		// contact and manager get new objects through their copy constructors. The manager copy is
		// always exactly an AccountMiniResponse, whatever subclass the source held.
		this.contact = another.contact != null ? new ContactResponse(another.contact) : null;
		this.manager = another.manager != null ? new AccountMiniResponse(another.manager) : null;
		this.active = another.active != null ? new Boolean(another.active) : null;
		// How the list is copied, and what a null list yields, is decided by
		// CategoryResponse.cloneList.
		this.categories = CategoryResponse.cloneList(another.categories);
	}

	/**
	 * Reads in writeToParcel's order: active, categories, contact, manager, then
	 * AccountShortResponse's fields, AccountMiniResponse's fields and the JSON strings.
	 */
	private AccountResponse(Parcel in) {
		this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());

		if (this.categories == null) {
			// readTypedList fills the list it is given instead of returning one, so the list must
			// exist first. The field is not reassigned afterwards, so categories is non-null once
			// this constructor finishes.
			this.categories = new ArrayList<CategoryResponse>();
		}
		in.readTypedList(this.categories, CategoryResponse.CREATOR);

		if (this.contact == null) {
			// The placeholder only supplies a class loader. readParcelable reads the concrete
			// class name from the Parcel and replaces the placeholder, giving null if null was
			// written.
			this.contact = new ContactResponse();
		}
		this.contact = in.readParcelable(this.contact.getClass().getClassLoader());

		if (this.manager == null) {
			// Same placeholder pattern. The AccountResponse instance is discarded, and the
			// manager's real type comes from the class name that writeParcelable stored.
			this.manager = new AccountResponse();
		}
		this.manager = in.readParcelable(this.manager.getClass().getClassLoader());

		this.contactEmail = in.readString();

		// -1 marks a null gender. Any other value indexes AudienceGender.values(), so the writer
		// and the reader need the same constant order.
		int tmpGender = in.readInt();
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
		if (!(o instanceof AccountResponse)) return false;
		// Parent equality covers the inherited fields, then the four local fields are compared.
		if (!super.equals(o)) return false;

		AccountResponse that = (AccountResponse) o;

		if (active != null ? !active.equals(that.active) : that.active != null) return false;
		// List.equals compares elements pairwise in order, so the same categories in a different
		// order are unequal.
		if (categories != null ? !categories.equals(that.categories) : that.categories != null) return false;
		if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
		if (manager != null ? !manager.equals(that.manager) : that.manager != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (active != null ? active.hashCode() : 0);
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result + (contact != null ? contact.hashCode() : 0);
		result = 31 * result + (manager != null ? manager.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AccountResponse{" +
				"manager=" + manager +
				", active=" + active +
				", contact=" + contact +
				", categories=" + categories +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.active);
		dest.writeTypedList(this.categories);
		// writeParcelable records the class name before the contents, which the contact and
		// manager reads in the Parcel constructor rely on.
		dest.writeParcelable(this.contact, 0);
		dest.writeParcelable(this.manager, 0);
		dest.writeString(this.contactEmail);

		// Gender is stored as its ordinal; for example, the third constant writes 2, and null
		// writes -1.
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

	public static Parcelable.Creator<AccountResponse> CREATOR = new Parcelable.Creator<AccountResponse>() {
		@Override
		public AccountResponse createFromParcel(Parcel source) {
			return new AccountResponse(source);
		}

		@Override
		public AccountResponse[] newArray(int size) {
			return new AccountResponse[size];
		}
	};

	public List<CategoryResponse> getCategories() {
		return internalGetList(this.categories);
	}

	public ContactResponse getContact() {
		return internalGetCustomObj(this.contact, ContactResponse.class);
	}

	public AccountMiniResponse getManager() {
		return internalGetCustomObj(this.manager, AccountMiniResponse.class);
	}

	public Boolean isActive() {
		return internalGetBoolean(this.active);
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setCategories(List<CategoryResponse> categories) {
		this.categories = categories;
	}

	public void setContact(ContactResponse contact) {
		this.contact = contact;
	}

	public void setManager(AccountMiniResponse manager) {
		this.manager = manager;
	}

	/**
	 * Never throws CloneNotSupportedException, because it builds the copy with the copy
	 * constructor instead of calling Object.clone.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return new AccountResponse(this);
	}
}
