/*
 * Holds a permission entry: blocked, exclude and friendGroup flags plus nested connection,
 * connection-group and permission objects, on top of the common response fields. It round-trips
 * through Parcel, where the private constructor reads the same sequence that writeToParcel writes.
 * It also copies through the copy constructor, which gives this object separate nested instances
 * from the source. Getters follow the Altazo null flags: the Boolean getters answer false for a
 * missing flag, and the object getters create and keep an empty instance.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class UserPermissionsResponse extends AltazoResponse implements Serializable, Parcelable
{
	private static final long serialVersionUID = -565113315169489950L;
	
	/**
	 * Android reads this static field to rebuild instances; createFromParcel delegates to the
	 * private constructor.
	 */
	public static Parcelable.Creator<UserPermissionsResponse> CREATOR = new Parcelable.Creator<UserPermissionsResponse>()
	{
		public UserPermissionsResponse createFromParcel(Parcel source)
		{ return new UserPermissionsResponse(source); }
		@Override
		public UserPermissionsResponse[] newArray(int size)
		{ return new UserPermissionsResponse[size]; }
	};
	
	protected Boolean blocked;
	protected Boolean exclude;
	/**
	 * Gson skips this field when it is built with setVersion below 1.2; with no version set, the
	 * field is serialized as usual.
	 */
	@Since(1.2)
	protected Boolean friendGroup;
	protected ConnectionGroupResponse connectionGroup;
	protected ConnectionResponse connection;
	protected PermissionResponse permissions;
	
	public UserPermissionsResponse() {  }
	/**
	 * Read sequence: blocked, connection, connectionGroup, exclude, friendGroup, permissions, then
	 * the base fields, the same order writeToParcel uses.
	 */
	private UserPermissionsResponse(Parcel in)
	{
		super();
		blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// The new instance only supplies a class loader; the parceled value, which may be null,
		// replaces it.
		if (connection == null)
		    connection = new ConnectionResponse();
		connection = in.readParcelable(connection.getClass().getClassLoader());
		if (connectionGroup == null)
		    connectionGroup = new ConnectionGroupResponse();
		connectionGroup = in.readParcelable(connectionGroup.getClass().getClassLoader());
		exclude = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// readValue keeps a written null as null, so each flag keeps its missing state across the
		// round trip.
		friendGroup = (Boolean) in.readValue(Boolean.class.getClassLoader());
		if (permissions == null)
		    permissions = new PermissionResponse();
		permissions = in.readParcelable(permissions.getClass().getClassLoader());
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	@SuppressLint("UseValueOf")
	public UserPermissionsResponse(UserPermissionsResponse another)
	{
		// Fields that are null in another stay null. The Booleans get new wrappers and the nested
		// objects go to their copy constructors.
		super(another);
		blocked = another.blocked != null ? new Boolean(another.blocked.booleanValue()) : null;
		connection = another.connection != null ? new ConnectionResponse(another.connection) : null;
		connectionGroup = another.connectionGroup != null ? new ConnectionGroupResponse(another.connectionGroup) : null;
		exclude = another.exclude != null ? new Boolean(another.exclude.booleanValue()) : null;
		friendGroup = another.friendGroup != null ? new Boolean(another.friendGroup.booleanValue()) : null;
		permissions = another.permissions != null ? new PermissionResponse(another.permissions) : null;
	}
	
	@Override
	public int describeContents()
	{ return 0; }
	
	@Override
	public boolean equals(Object other)
	{
		// All six local fields must match after the identity, type and super.equals checks, and a
		// null matches only null. Calling a getter that creates an empty object changes the result
		// against an instance that still holds null.
		if (this == other)
			return true;
		if (!(other instanceof UserPermissionsResponse))
			return false;
		if (!super.equals(other))
			return false;
		UserPermissionsResponse that = (UserPermissionsResponse) other;
		if ((this.blocked != null ? !this.blocked.equals(that.blocked) : that.blocked != null))
			return false;
		if ((this.connection != null ? !this.connection.equals(that.connection) : that.connection != null))
			return false;
		if ((this.connectionGroup != null ? !this.connectionGroup.equals(that.connectionGroup) : that.connectionGroup != null))
			return false;
		if ((this.exclude != null ? !this.exclude.equals(that.exclude) : that.exclude != null))
			return false;
		if ((this.friendGroup != null ? !this.friendGroup.equals(that.friendGroup) : that.friendGroup != null))
			return false;
		if ((this.permissions != null ? !this.permissions.equals(that.permissions) : that.permissions != null))
			return false;
		return true;
	}
	@Override
	public int hashCode()
	{
		// A null adds 0. E.g. with a super hash of 0 and only blocked true, the value is 1231
		// after the first step and is then multiplied by 31 five more times, wrapping on int
		// overflow.
		int result = super.hashCode();
		result = 31 * result + (this.blocked != null ? this.blocked.hashCode() : 0);
		result = 31 * result + (this.connection != null ? this.connection.hashCode() : 0);
		result = 31 * result + (this.connectionGroup != null ? this.connectionGroup.hashCode() : 0);
		result = 31 * result + (this.exclude != null ? this.exclude.hashCode() : 0);
		result = 31 * result + (this.friendGroup != null ? this.friendGroup.hashCode() : 0);
		result = 31 * result + (this.permissions != null ? this.permissions.hashCode() : 0);
		return result;
	}
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("UserPermissionsResponse");
		sb.append("{blocked=").append(this.blocked);
		sb.append(", exclude=").append(this.exclude);
		sb.append(", friendGroup=").append(this.friendGroup);
		sb.append(", connectionGroup=").append(this.connectionGroup);
		sb.append(", connection=").append(this.connection);
		sb.append(", permissions=").append(this.permissions);
		sb.append("} ").append(super.toString());
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Defines the layout the private constructor reads. writeParcelable records each nested
		// object's class name, which readParcelable uses to pick its creator.
		dest.writeValue(blocked);
		dest.writeParcelable(connection, 0);
		dest.writeParcelable(connectionGroup, 0);
		dest.writeValue(exclude);
		dest.writeValue(friendGroup);
		dest.writeParcelable(permissions, 0);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	
	public ConnectionResponse getConnection()
	{
		// When null custom objects are disabled, the empty ConnectionResponse is stored, so the
		// field is no longer null afterward.
		if (!Altazo.returnNullCustomObjs() && connection == null)
			connection = new ConnectionResponse();
		return connection;
	}
	public ConnectionGroupResponse getConnectionGroup()
	{
		// Same lazy creation as getConnection, so the new empty group stays in the field.
		if (!Altazo.returnNullCustomObjs() && connectionGroup == null)
			connectionGroup = new ConnectionGroupResponse();
		return connectionGroup;
	}
	public PermissionResponse getPermissions()
	{
		// Same lazy creation; a missing permission set becomes a stored empty PermissionResponse.
		if (!Altazo.returnNullCustomObjs() && permissions == null)
			permissions = new PermissionResponse();
		return permissions;
	}
	public Boolean isBlocked()
	{
		// A missing flag reads as false unless Altazo.returnNullPrimitives() is true, in which
		// case null comes back.
		if (!Altazo.returnNullPrimitives() && blocked == null)
			return false;
		else
			return blocked;
	}
	public Boolean isExclude()
	{
		if (!Altazo.returnNullPrimitives() && exclude == null)
			return false;
		else
			return exclude;
	}
	/**
	 * friendGroup can be null after Gson skips it for versions below 1.2; in that case this getter
	 * answers false unless null primitives are allowed.
	 */
	public Boolean isFriendGroup()
	{
		if (!Altazo.returnNullPrimitives() && friendGroup == null)
			return false;
		else
			return friendGroup;
	}
	/**
	 * Takes a Boolean, so passing null returns the flag to its missing state.
	 */
	public void setBlocked(Boolean blocked)
	{ this.blocked = blocked; }
	public void setConnection(ConnectionResponse connection)
	{ this.connection = connection; }
	public void setConnectionGroup(ConnectionGroupResponse connectionGroup)
	{ this.connectionGroup = connectionGroup; }
	public void setExclude(Boolean exclude)
	{ this.exclude = exclude; }
	public void setFriendGroup(Boolean friendGroup)
	{ this.friendGroup = friendGroup; }
	public void setPermissions(PermissionResponse permissions)
	{ this.permissions = permissions; }
}
