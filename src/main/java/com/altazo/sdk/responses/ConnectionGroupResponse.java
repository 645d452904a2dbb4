/*
 * Holds a full connection group as a value object: the short group fields inherited from
 * ConnectionGroupShortResponse plus permissions, nested subgroups, member connections, an owner id
 * and a description. The copy constructor deep-copies the whole tree. writeToParcel and the
 * private Parcel constructor move it between Android components field by field, recursing into
 * subgroups through CREATOR and into connections through ConnectionResponse.CREATOR. Getters
 * consult the global Altazo flags to decide whether a missing value comes back as null or as a
 * default.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GroupPermissions;
import com.altazo.sdk.enums.ConnectionGroupType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionGroupResponse 
	extends ConnectionGroupShortResponse
	implements Serializable, Parcelable {

	private static final long serialVersionUID = -911030497058279822L;
	
	protected GroupPermissions groupPermissions;
	protected List<ConnectionGroupResponse> subGroups;
	protected List<ConnectionResponse> connections;
	protected Long ownerId;
	protected String description;
	
	
	public ConnectionGroupResponse() {}
	
	/**
	 * Deep copy. Null fields of another stay null. The nested lists are copied through cloneList.
	 */
	@SuppressLint("UseValueOf")
	public ConnectionGroupResponse(ConnectionGroupResponse another) {
		super(another);
		
		connections = ConnectionResponse.cloneList(another.connections);
		description = another.description != null ? new String(another.description) : null;
		groupPermissions = another.groupPermissions != null ? new GroupPermissions(another.groupPermissions) : null;
		ownerId = another.ownerId != null ? new Long(another.ownerId) : null;
		subGroups = ConnectionGroupResponse.cloneList(another.subGroups);
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
	 * mirrored on the other or every later field lands in the wrong slot. The implicit super()
	 * leaves inherited fields at their defaults, which is why they are assigned here.
	 */
	private ConnectionGroupResponse(Parcel in) {
		if(groupPermissions == null)
			groupPermissions = new GroupPermissions();
		groupPermissions = in.readParcelable(GroupPermissions.class.getClassLoader());
		
		if(subGroups == null)
			subGroups = new ArrayList<ConnectionGroupResponse>();
		// readTypedList fills the list supplied here, so the rebuilt group never has a null
		// subGroups or connections list, even when the writer's list was null; each subgroup is
		// rebuilt recursively through CREATOR.
		in.readTypedList(subGroups, CREATOR);
		
		if(connections == null)
			connections = new ArrayList<ConnectionResponse>();
		in.readTypedList(connections, ConnectionResponse.CREATOR);

		ownerId = (Long) in.readValue(Long.class.getClassLoader());
		
		description = in.readString();
		
		// -1 marks a null groupType; any other value is an ordinal, e.g. 2 selects
		// ConnectionGroupType.values()[2], so both ends need the same constant order.
		int tmpGroupType = in.readInt();
		groupType = tmpGroupType == -1 ? null : ConnectionGroupType.values()[tmpGroupType];
		connectionGroupId = (Long) in.readValue(Long.class.getClassLoader());
		name = in.readString();
		thumbnailURL = in.readString();
		version = (Double) in.readValue(Double.class.getClassLoader());
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		message = in.readString();
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
		
	@Override
	public boolean equals(Object another) {
		if(this == another) return true;
		if(!(another instanceof ConnectionGroupResponse)) return false;
		if(!super.equals(another)) return false;
		
		ConnectionGroupResponse that = (ConnectionGroupResponse) another;
		
		// A null list and an empty list are unequal here, so a list getter that stores an empty
		// list in place of null changes what equals returns against an untouched copy.
		if(connections != null ? !connections.equals(that.connections) : that.connections != null) return false;
		if(description != null ? !description.equals(that.description) : that.description != null) return false;
		if(groupPermissions != null ? !groupPermissions.equals(that.groupPermissions) : that.groupPermissions != null) return false;		
		if(ownerId != null ? !ownerId.equals(that.ownerId) : that.ownerId != null) return false;
		if(subGroups != null ? !subGroups.equals(that.subGroups) : that.subGroups != null) return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// For example, if super.hashCode() is 1 and all five fields are null, each step multiplies
		// by 31, giving 31^5 = 28629151.
		int result = super.hashCode();
		result = 31 * result + (groupPermissions != null ? groupPermissions.hashCode() : 0);
		result = 31 * result + (subGroups != null ? subGroups.hashCode() : 0);
		result = 31 * result + (connections != null ? connections.hashCode() : 0);
		result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		
		return result;
	}

	@Override
	public String toString() {
		return "ConnectionGroupResponse{" +
				"groupPermissions=" + groupPermissions +
				", subGroups=" + subGroups +
				", connections=" + connections +
				", ownerId=" + ownerId +
				", description='" + description + '\'' +
				'}' + " " + super.toString();
	}

	// --- Implementation of Parcelable ---
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(groupPermissions, 0);
		dest.writeTypedList(subGroups);
		dest.writeTypedList(connections);
		
		dest.writeValue(ownerId);
		
		dest.writeString(description);
		
		// Inherited fields are written here directly, not through super.writeToParcel, and in this
		// class's own order, so a field added to the parent must also be added to this method and
		// to the Parcel constructor.
		dest.writeInt(groupType == null ? -1 : groupType.ordinal());
		dest.writeValue(connectionGroupId);
		dest.writeString(name);
		dest.writeString(thumbnailURL);
		dest.writeValue(version);
		dest.writeValue(valid);
		dest.writeString(message);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}



	// Getters
	public List<ConnectionResponse> getConnections() {
		// The empty list is stored in the field, not just returned, so later calls hand back the
		// same list and equals and hashCode see it.
		if (!Altazo.returnNullLists() && connections == null) {
			connections = new ArrayList<>();
		}

		return connections;
	}

	public String getDescription() {
		if (!Altazo.returnNullPrimitives() && description == null)
			return "";

		return description;
	}

	public GroupPermissions getGroupPermissions() {
		if (!Altazo.returnNullCustomObjs() && groupPermissions == null)
			groupPermissions = new GroupPermissions();

		return groupPermissions;
	}

	public Long getOwnerId() {
		if (!Altazo.returnNullPrimitives() && ownerId == null)
			return Long.MIN_VALUE;

		return ownerId;
	}

	public List<ConnectionGroupResponse> getSubGroups() {
		if (!Altazo.returnNullLists() && subGroups == null) {
			subGroups = new ArrayList<>();
		}

		return subGroups;
	}

	public void setConnections(List<ConnectionResponse> connections) {
		this.connections = connections;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroupPermissions(GroupPermissions groupPermissions) {
		this.groupPermissions = groupPermissions;
	}

	/**
	 * Takes a primitive, so ownerId cannot be set back to null through this setter.
	 */
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setSubGroups(List<ConnectionGroupResponse> subGroups) {
		this.subGroups = subGroups;
	}
	
	public static final Parcelable.Creator<ConnectionGroupResponse> CREATOR = new Parcelable.Creator<ConnectionGroupResponse>() {  
		
		public ConnectionGroupResponse createFromParcel(Parcel in) {
			return new ConnectionGroupResponse(in);
		}

		public ConnectionGroupResponse[] newArray(int size) {
			return new ConnectionGroupResponse[size];
		}
	};
}
