/*
 * Carries four connection counts (follower, following, friend and private group) and a list of
 * full connection groups, over the base fields of AltazoResponse. The copy constructor deep-copies
 * the groups. equals and hashCode compare all five fields after the parent's. The Parcel pair
 * moves the data between Android components, with each group and its nested subgroups and
 * connections rebuilt through ConnectionGroupResponse.CREATOR. Getters turn missing counts into
 * Integer.MIN_VALUE and a missing group list into an empty one, depending on the Altazo flags.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionInfoResponse 
	extends AltazoResponse 
	implements Serializable, Parcelable {

	private static final long serialVersionUID = 2006133972305638201L;
	
	protected Integer followerCount;
	protected Integer followingCount;
	protected Integer friendCount;
	protected List<ConnectionGroupResponse> groups;
	protected Integer privateGroupCount;
	
	public ConnectionInfoResponse() {}
	
	/**
	 * The four counts get new wrappers, or stay null. groups is deep-copied through cloneList.
	 */
	@SuppressLint("UseValueOf")
	public ConnectionInfoResponse(ConnectionInfoResponse another) {
		super(another);	
		
		followerCount = another.followerCount != null ? new Integer(another.followerCount) : null;
		followingCount = another.followingCount != null ? new Integer(another.followingCount) : null;
		friendCount = another.friendCount != null ? new Integer(another.friendCount) : null;
		groups = ConnectionGroupResponse.cloneList(another.groups);
		privateGroupCount = another.privateGroupCount != null ? new Integer(another.privateGroupCount) : null;
	}
	
	/**
	 * Reads in the order writeToParcel writes: three counts, the group list, the private group
	 * count, then the inherited fields, which are assigned here because the implicit super()
	 * leaves them at defaults.
	 */
	private ConnectionInfoResponse(Parcel in) {
		followerCount = (Integer) in.readValue(Integer.class.getClassLoader());
		followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
		friendCount = (Integer) in.readValue(Integer.class.getClassLoader());
		
		if(groups == null)
			groups = new ArrayList<ConnectionGroupResponse>();
		// The list is always non-null after this, even if the writer's list was null; each element
		// is a full group tree read recursively.
		in.readTypedList(groups, ConnectionGroupResponse.CREATOR);
		
		privateGroupCount = (Integer) in.readValue(Integer.class.getClassLoader());
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	
	@Override
	public boolean equals(Object another) {
		if(this == another) return true;
		if(!(another instanceof ConnectionInfoResponse)) return false;
		if(!super.equals(another)) return false;
		
		ConnectionInfoResponse that = (ConnectionInfoResponse) another;
		
		if(followerCount != null ? !followerCount.equals(that.followerCount) : that.followerCount != null) return false;
		if(followingCount != null ? !followingCount.equals(that.followingCount) : that.followingCount != null) return false;
		if(friendCount != null ? !friendCount.equals(that.friendCount) : that.friendCount != null) return false;
		// Group equality is deep: List.equals calls ConnectionGroupResponse.equals element by
		// element in order, which recurses into subgroups and connections.
		if(groups != null ? !groups.equals(that.groups) : that.groups != null) return false;
		if(privateGroupCount != null ? !privateGroupCount.equals(that.privateGroupCount) : that.privateGroupCount != null) return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// For example, with super.hashCode() = 7, followerCount = 3 and the rest null: 7*31+3 =
		// 220, then 6820, 211420, 6554020 and finally 203174620.
		result = 31 * result + (followerCount != null ? followerCount.hashCode() : 0);
		result = 31 * result + (followingCount != null ? followingCount.hashCode() : 0);
		result = 31 * result + (friendCount != null ? friendCount.hashCode() : 0);
		result = 31 * result + (groups != null ? groups.hashCode() : 0);
		result = 31 * result + (privateGroupCount != null ? privateGroupCount.hashCode() : 0);
		
		return result;
	}

	@Override
	public String toString() {
		return "ConnectionInfoResponse{" +
				"followerCount=" + followerCount +
				", followingCount=" + followingCount +
				", friendCount=" + friendCount +
				", privateGroupCount=" + privateGroupCount +
				", groups=" + groups +
				'}' + " " + super.toString();
	}

	// --- Implementation of Parcelable ---
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(followerCount);
		dest.writeValue(followingCount);
		dest.writeValue(friendCount);
		// writeTypedList calls writeToParcel on each group, so the whole nested tree is flattened
		// into this parcel between the count values.
		dest.writeTypedList(groups);
		dest.writeValue(privateGroupCount);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

    public Integer getFollowerCount() {
        // When nulls are disallowed, Integer.MIN_VALUE is returned for a missing count, not 0, and
        // is not stored, so equals still sees null; callers must test for that value.
        if (!Altazo.returnNullPrimitives() && followerCount == null)
            return Integer.MIN_VALUE;

        return followerCount;
    }

    public Integer getFollowingCount() {
        if (!Altazo.returnNullPrimitives() && followingCount == null)
            return Integer.MIN_VALUE;

        return followingCount;
    }

    public Integer getFriendCount() {
        if (!Altazo.returnNullPrimitives() && friendCount == null)
            return Integer.MIN_VALUE;

        return friendCount;
    }

    public List<ConnectionGroupResponse> getGroups() {
        // The empty list is stored into groups, so after this call the object compares unequal to
        // a copy whose groups is still null.
        if(!Altazo.returnNullLists() && groups == null)
            groups = new ArrayList<>();

        return groups;
    }

    public Integer getPrivateGroupCount() {
        if (!Altazo.returnNullPrimitives() && privateGroupCount == null)
            return Integer.MIN_VALUE;

        return privateGroupCount;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    /**
     * Takes an int, unlike the follower and following setters, so friendCount and
     * privateGroupCount cannot be set back to null.
     */
    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setGroups(List<ConnectionGroupResponse> groups) {
        this.groups = groups;
    }

    public void setPrivateGroupCount(int privateGroupCount) {
        this.privateGroupCount = privateGroupCount;
    }

    public static Parcelable.Creator<ConnectionInfoResponse> CREATOR = new Parcelable.Creator<ConnectionInfoResponse>() {  
		
		public ConnectionInfoResponse createFromParcel(Parcel in) {
			return new ConnectionInfoResponse(in);
		}

		public ConnectionInfoResponse[] newArray(int size) {
			return new ConnectionInfoResponse[size];
		}
	};
}
