/*
 * Carries a list of connections with following, friend and item counts and a hasMoreResults flag,
 * over the base fields of AltazoResponse. The copy constructor deep-copies the connections. equals
 * and hashCode cover these five fields after the parent's. writeToParcel and the private Parcel
 * constructor exchange them in one fixed order. Getters substitute defaults for nulls according to
 * the Altazo flags: Integer.MIN_VALUE for counts, false for the flag, and a stored empty list for
 * connections.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectionListResponse 
	extends AltazoResponse 
	implements Serializable, Parcelable {

	private static final long serialVersionUID = 8184795263976007196L;
	
	protected Boolean hasMoreResults;
	protected Integer followingCount;
	protected Integer friendCount;
	protected Integer itemCount;
	protected List<ConnectionResponse> connections;
	
	public ConnectionListResponse() {}
	
	/**
	 * The counts and hasMoreResults get new wrappers, or stay null. connections is deep-copied
	 * through cloneList.
	 */
	@SuppressLint("UseValueOf")
	public ConnectionListResponse(ConnectionListResponse another) {
		super(another);	
		
		connections = ConnectionResponse.cloneList(another.connections);
		followingCount = another.followingCount != null ? new Integer(another.followingCount) : null;
		friendCount = another.friendCount != null ? new Integer(another.friendCount) : null;
		hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
		itemCount = another.itemCount != null ? new Integer(another.itemCount) : null;
	}
	
	/**
	 * Reads the sequence written by writeToParcel: the connection list, followingCount,
	 * friendCount, hasMoreResults, itemCount, then version, message, valid and the two JSON
	 * strings. A change to either method must be made in both.
	 */
	private ConnectionListResponse(Parcel in) {
		if(connections == null)
			connections = new ArrayList<ConnectionResponse>();
		// Because the list exists before reading, the rebuilt object never holds a null
		// connections list, even when null was written.
		in.readTypedList(connections, ConnectionResponse.CREATOR);
		
		followingCount = (Integer) in.readValue(Integer.class.getClassLoader());
		friendCount = (Integer) in.readValue(Integer.class.getClassLoader());
		hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		itemCount = (Integer) in.readValue(Integer.class.getClassLoader());
		
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	
	@Override
	public boolean equals(Object another) {
		if(this == another) return true;
		if(!(another instanceof ConnectionListResponse)) return false;
		if(!super.equals(another)) return false;
		
		ConnectionListResponse that = (ConnectionListResponse) another;
		
		// Connections are compared pairwise in order through List.equals, so the same connections
		// in another order make the responses unequal.
		if(connections != null ? !connections.equals(that.connections) : that.connections != null) return false;
		if(followingCount != null ? !followingCount.equals(that.followingCount) : that.followingCount != null) return false;
		if(friendCount != null ? !friendCount.equals(that.friendCount) : that.friendCount != null) return false;
		if(hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
		if(itemCount != null ? !itemCount.equals(that.itemCount) : that.itemCount != null) return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The same five fields feed equals and this hash, so equal objects always hash alike; the
		// order of the terms only has to stay fixed.
		result = 31 * result + (connections != null ? connections.hashCode() : 0);
		result = 31 * result + (followingCount != null ? followingCount.hashCode() : 0);
		result = 31 * result + (friendCount != null ? friendCount.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (itemCount != null ? itemCount.hashCode() : 0);
		
		return result;
	}

	@Override
	public String toString() {
		return "ConnectionListResponse{" +
				"hasMoreResults=" + hasMoreResults +
				", followingCount=" + followingCount +
				", friendCount=" + friendCount +
				", itemCount=" + itemCount +
				", connections=" + connections +
				'}' + " " + super.toString();
	}

	// --- Implementation of Parcelable ---
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(connections);
		dest.writeValue(followingCount);
		dest.writeValue(friendCount);
		// writeValue accepts null, so a missing count or flag survives the round trip as null;
		// only the list turns from null into empty.
		dest.writeValue(hasMoreResults);
		dest.writeValue(itemCount);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	// GETTERS
	public List<ConnectionResponse> getConnections() {
		// The empty list is stored, not just returned, so equals and hashCode see it afterwards.
		if (!Altazo.returnNullLists() && connections == null)
			connections = new ArrayList<>();

        return connections;
    }

    public Integer getFollowingCount() {
        // MIN_VALUE, not 0, marks a missing count when nulls are disallowed, and the field stays
        // null.
        if (!Altazo.returnNullPrimitives() && followingCount == null)
            return Integer.MIN_VALUE;

        return followingCount;
    }

    public Integer getFriendCount() {
        if (!Altazo.returnNullPrimitives() && friendCount == null)
            return Integer.MIN_VALUE;

        return friendCount;
    }

    public Integer getItemCount() {
        if (!Altazo.returnNullPrimitives() && itemCount == null)
            return Integer.MIN_VALUE;

        return itemCount;
    }

    /**
     * Governed by returnNullPrimitives. When that flag allows nulls and the field is null, this
     * returns null, and unboxing the result in a condition throws NullPointerException.
     */
    public Boolean hasMoreResults() {
        if (!Altazo.returnNullPrimitives() && hasMoreResults == null)
            return false;

        return hasMoreResults;
    }

    public void setConnections(List<ConnectionResponse> connections) {
        this.connections = connections;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public void setFriendCount(Integer friendCount) {
        this.friendCount = friendCount;
    }

    public void setHasMoreResults(Boolean hasMoreResults) {
        this.hasMoreResults = hasMoreResults;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public static Parcelable.Creator<ConnectionListResponse> CREATOR = new Parcelable.Creator<ConnectionListResponse>() {  
		
		public ConnectionListResponse createFromParcel(Parcel in) {
			return new ConnectionListResponse(in);
		}

		public ConnectionListResponse[] newArray(int size) {
			return new ConnectionListResponse[size];
		}
	};
}
