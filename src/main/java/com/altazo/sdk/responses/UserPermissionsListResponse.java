/*
 * Groups a public permission set, a list of per-user permission entries and a visibility value on
 * top of GameDataType. The private Parcel constructor reads the same sequence that writeToParcel
 * writes, including the inherited action enum and the base response fields. The copy constructor
 * copies the nested permission object and the list. Getters follow Altazo flags: the object and
 * list getters create and keep empty values, while the visibility getter returns Visibility.NULL
 * without storing it.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataType;
import com.altazo.sdk.enums.Action;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPermissionsListResponse extends GameDataType implements Serializable, Parcelable
{
	private static final long serialVersionUID = 6221979451471228264L;
	
	/**
	 * Android reads this static field to rebuild instances from a Parcel through the private
	 * constructor.
	 */
	public static Parcelable.Creator<UserPermissionsListResponse> CREATOR = new Parcelable.Creator<UserPermissionsListResponse>()
	{
		public UserPermissionsListResponse createFromParcel(Parcel source)
		{ return new UserPermissionsListResponse(source); }
		@Override
		public UserPermissionsListResponse[] newArray(int size)
		{ return new UserPermissionsListResponse[size]; }
	};
	
	protected PermissionResponse publicPermissions;
	protected List<UserPermissionsResponse> userPermissions;
	protected Visibility visibility;
	
	public UserPermissionsListResponse() {  }
	/**
	 * Mirrors writeToParcel: public permissions, the user list, the visibility and action
	 * ordinals, then the base fields.
	 */
	private UserPermissionsListResponse(Parcel in)
	{
		super();
		// The new PermissionResponse is only a source for a class loader; readParcelable's result
		// replaces it and may be null.
		if (publicPermissions == null)
		    publicPermissions = new PermissionResponse();
		publicPermissions = in.readParcelable(publicPermissions.getClass().getClassLoader());
		if (userPermissions == null)
		    userPermissions = new ArrayList<UserPermissionsResponse>();
		in.readTypedList(userPermissions, UserPermissionsResponse.CREATOR);
		// -1 means null; other values index Visibility.values(), so reordering its constants
		// changes what earlier parcels decode to.
		int tmpVisibility = in.readInt();
		visibility = tmpVisibility == -1 ? null : Visibility.values()[tmpVisibility];
		// action is inherited but is parceled here, between visibility and the base fields, in the
		// same position as in writeToParcel.
		int tmpAction = in.readInt();
		action = tmpAction == -1 ? null : Action.values()[tmpAction];
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	public UserPermissionsListResponse(UserPermissionsListResponse another)
	{
		// A null publicPermissions or visibility stays null. userPermissions is copied through
		// cloneList.
		super(another);
		publicPermissions = another.publicPermissions != null ? new PermissionResponse(another.publicPermissions) : null;
		userPermissions = UserPermissionsResponse.cloneList(another.userPermissions);
		// values()[ordinal()] yields the very same constant, so the copy shares it with another.
		visibility = another.visibility != null ? Visibility.values()[another.visibility.ordinal()] : null;
	}
	
	@Override
	public int describeContents()
	{ return 0; }
	
	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof UserPermissionsListResponse))
			return false;
		if (!super.equals(other))
			return false;
		UserPermissionsListResponse that = (UserPermissionsListResponse) other;
		if ((this.publicPermissions != null ? !this.publicPermissions.equals(that.publicPermissions) : that.publicPermissions != null))
			return false;
		if ((this.userPermissions != null ? !this.userPermissions.equals(that.userPermissions) : that.userPermissions != null))
			return false;
		// Enum constants are unique instances, so == is enough here and treats two nulls as equal.
		return this.visibility == that.visibility;
	}
	@Override
	public int hashCode()
	{
		// A null adds 0. An enum's hashCode is identity based, so this value can differ between
		// runs of the program.
		int result = super.hashCode();
		result = 31 * result + (this.publicPermissions != null ? this.publicPermissions.hashCode() : 0);
		result = 31 * result + (this.userPermissions != null ? this.userPermissions.hashCode() : 0);
		result = 31 * result + (this.visibility != null ? this.visibility.hashCode() : 0);
		return result;
	}
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("UserPermissionsListResponse");
		// Prints userPermissions before publicPermissions, a different order from the fields and
		// the parcel.
		sb.append("{userPermissions=").append(this.userPermissions);
		sb.append(", publicPermissions=").append(this.publicPermissions);
		sb.append(", visibility=").append(this.visibility);
		sb.append("} ").append(super.toString());
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(publicPermissions, 0);
		dest.writeTypedList(userPermissions);
		// -1 encodes a null enum; the sequence must match the private constructor's reads.
		dest.writeInt(visibility == null ? -1 : visibility.ordinal());
		dest.writeInt(action == null ? -1 : action.ordinal());
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	
	public PermissionResponse getPublicPermissions()
	{
		// When null custom objects are disabled, a missing value becomes an empty
		// PermissionResponse that stays in the field.
		if (!Altazo.returnNullCustomObjs() && publicPermissions == null)
			publicPermissions = new PermissionResponse();
		return publicPermissions;
	}
	public List<UserPermissionsResponse> getUserPermissions()
	{
		// Creates and keeps an empty list when null lists are disabled, which changes what equals
		// and hashCode see afterward.
		if (!Altazo.returnNullLists() && userPermissions == null)
			userPermissions = new ArrayList<UserPermissionsResponse>();
		return userPermissions;
	}
	public Visibility getVisibility()
	{
		// Visibility.NULL is returned but not stored, so the field itself stays null.
		if (!Altazo.returnNullEnums() && visibility == null)
			return Visibility.NULL;
		else
			return visibility;
	}
	public void setPublicPermissions(PermissionResponse publicPermissions)
	{ this.publicPermissions = publicPermissions; }
	public void setUserPermissions(List<UserPermissionsResponse> userPermissions)
	{ this.userPermissions = userPermissions; }
	public void setVisibility(Visibility visibility)
	{ this.visibility = visibility; }
}
