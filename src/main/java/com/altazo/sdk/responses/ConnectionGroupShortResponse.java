/*
 * Holds the summary fields of a connection group (an id, a type, a name and a thumbnail URL) on
 * top of the base fields of AltazoResponse. It can be deep-copied, compared by value and passed
 * through an Android Parcel, whose private constructor reads back the exact sequence that
 * writeToParcel writes. Getters replace missing values with defaults unless the matching Altazo
 * flag asks for nulls. ConnectionGroupResponse extends it but reads and writes the inherited
 * fields itself, in its own order.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ConnectionGroupType;

import java.io.Serializable;

public class ConnectionGroupShortResponse 
	extends AltazoResponse
	implements Serializable, Parcelable {

	private static final long serialVersionUID = 6527844973468089952L;
	
	protected ConnectionGroupType groupType;
	protected Long connectionGroupId;
	protected String name;
	protected String thumbnailURL;
	
	public ConnectionGroupShortResponse() {}
	
	/**
	 * connectionGroupId, groupType, name and thumbnailURL are copied when set and stay null
	 * otherwise. Looking the type up by its ordinal yields the same constant.
	 */
	@SuppressLint("UseValueOf")
	public ConnectionGroupShortResponse(ConnectionGroupShortResponse another) {
		super(another);
		
		connectionGroupId = another.connectionGroupId != null ? new Long(another.connectionGroupId) : null;
		groupType = another.groupType != null ? ConnectionGroupType.values()[another.groupType.ordinal()] : null;
		name = another.name != null ? new String(another.name) : null;
		thumbnailURL = another.thumbnailURL != null ? new String(another.thumbnailURL) : null;
	}
	
	/**
	 * The subclass never calls this private constructor, so its read order only has to match the
	 * writeToParcel of this class.
	 */
	private ConnectionGroupShortResponse(Parcel in) {
		connectionGroupId = (Long) in.readValue(Long.class.getClassLoader());
		
		int tmpGroupType = in.readInt();
		groupType = tmpGroupType == -1 ? null : ConnectionGroupType.values()[tmpGroupType];
		name = in.readString();
		thumbnailURL = in.readString();
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	
	@Override
	public boolean equals(Object another) {
		if(this == another) return true;
		if(!(another instanceof ConnectionGroupShortResponse)) return false;
		if(!super.equals(another)) return false;
		
		ConnectionGroupShortResponse that = (ConnectionGroupShortResponse) another;
		if(connectionGroupId != null ? !connectionGroupId.equals(that.connectionGroupId) : that.connectionGroupId != null) return false;
		// Enum constants are single instances, so an identity check is enough and also treats two
		// nulls as equal.
		if(groupType != that.groupType) return false;
		if(name != null ? !name.equals(that.name) : that.name != null) return false;
		if(thumbnailURL != null ? !thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL != null) return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (connectionGroupId != null ? connectionGroupId.hashCode() : 0);
		// Enum hashCode is identity-based, so this hash can differ between runs of the program and
		// should only be compared within one process.
		result = 31 * result + (groupType != null ? groupType.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
		
		return result;
	}

	@Override
	public String toString() {
		return "ConnectionGroupShortResponse{" +
				"groupType=" + groupType +
				", connectionGroupId=" + connectionGroupId +
				", name='" + name + '\'' +
				", thumbnailURL='" + thumbnailURL + '\'' +
				'}' +" " + super.toString();
	}

	// --- Implementation of Parcelable ---
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {		
		dest.writeValue(connectionGroupId);
		// Written as the ordinal, or -1 for null, and read back by index in the Parcel
		// constructor, so both sides must use the same ConnectionGroupType constant order.
		dest.writeInt(groupType == null ? -1 : groupType.ordinal());
		dest.writeString(name);
		dest.writeString(thumbnailURL);
		// version, message and valid are written in this order here but as version, valid, message
		// by ConnectionGroupResponse; each reader follows its own class's writer.
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

    public Long getConnectionGroupId() {
        // Long.MIN_VALUE is returned, not stored, when nulls are disallowed, so the field stays
        // null for equals and the parcel.
        if (!Altazo.returnNullPrimitives() && connectionGroupId == null)
            return Long.MIN_VALUE;

        return connectionGroupId;
    }

    public ConnectionGroupType getGroupType() {
        // Uses the separate enum flag; ConnectionGroupType.NULL replaces a null type without
        // touching the field.
        if (!Altazo.returnNullEnums() && groupType == null)
            return ConnectionGroupType.NULL;

        return groupType;
    }

    public String getName() {
        if (!Altazo.returnNullPrimitives() && name == null)
            return "";

        return name;
    }

    public String getThumbnailURL() {
        if (!Altazo.returnNullPrimitives() && thumbnailURL == null)
            return "";

        return thumbnailURL;
    }

    /**
     * Takes a primitive, so the id cannot be set back to null through this setter.
     */
    public void setConnectionGroupId(long connectionGroupId) {
        this.connectionGroupId = connectionGroupId;
    }

    public void setGroupType(ConnectionGroupType groupType) {
        this.groupType = groupType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public static Parcelable.Creator<ConnectionGroupShortResponse> CREATOR = new Parcelable.Creator<ConnectionGroupShortResponse>() {  
		
		public ConnectionGroupShortResponse createFromParcel(Parcel in) {
			return new ConnectionGroupShortResponse(in);
		}

		public ConnectionGroupShortResponse[] newArray(int size) {
			return new ConnectionGroupShortResponse[size];
		}
	};
}
