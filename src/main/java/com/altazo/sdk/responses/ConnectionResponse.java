/*
 * Holds one connection record (relationship flags, ids, a viewed date and display texts) and
 * carries it between components through Android Parcel and Java serialization. Two of the ids are
 * kept as decimal text but are set and read as Long: the setters format with Long.toString and the
 * getters parse the text back. Every getter checks Altazo.returnNullPrimitives() on each call.
 * When that returns false, a null field is reported as Long.MIN_VALUE, the empty string or
 * Boolean.FALSE instead of null. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel carries no field names.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class ConnectionResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

	/**
	 * Fixed stream id for Java serialization; changing it makes instances serialized under the old
	 * id fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4142995714300634981L;

	/**
	 * Flags are boxed so that null can mean the value was absent; the is* getters turn that null
	 * into FALSE only when returnNullPrimitives() is false.
	 */
	protected Boolean isBlocked;
	protected Boolean isFollowing;
	protected Boolean isFriend;
	protected Boolean isFriendRequestPending;
	protected Boolean isFriendRequested;
	protected Boolean isTrusted;

	/**
	 * Boxed for the same reason as the flags: null means absent, and the getters substitute
	 * Long.MIN_VALUE for it when returnNullPrimitives() is false.
	 */
	protected Long connectionId;
	protected Long connectionViewedDate;

	/**
	 * connectionAccountId and connectionPendingId hold decimal text although their getters and
	 * setters use long; the other strings are plain text returned as stored.
	 */
	protected String connectionAccountId;
	protected String connectionPendingId;
	protected String display;
	protected String locationDisplay;
	protected String profileImage;
	protected String title;

	public ConnectionResponse() {

	}

    /**
     * Copies every field declared here; a field that is null in another stays null.
     */
    @SuppressLint("UseValueOf")
    public ConnectionResponse(ConnectionResponse another) {

        // A null another throws NullPointerException, at the latest when its first field is read
        // below.
        super(another);
        // new String and new Long make distinct objects with equal values, so the copy's equals
        // and hashCode match the source; the SuppressLint above only silences the lint rule
        // against these constructors.
        this.connectionAccountId = another.connectionAccountId != null ? new String(another.connectionAccountId) : null;
        this.connectionId = another.connectionId != null ? new Long(another.connectionId) : null;
	    this.connectionPendingId = another.connectionPendingId != null ? new String(another.connectionPendingId) : null;
	    this.connectionViewedDate = another.connectionViewedDate != null ? new Long(another.connectionViewedDate) : null;
	    this.display = another.display != null ? new String(another.display) : null;
	    this.isBlocked = another.isBlocked != null ? new Boolean(another.isBlocked) : null;
	    this.isFollowing = another.isFollowing != null ? new Boolean(another.isFollowing) : null;
	    this.isFriend = another.isFriend != null ? new Boolean(another.isFriend) : null;
	    this.isFriendRequested = another.isFriendRequested != null ? new Boolean(another.isFriendRequested) : null;
	    this.isFriendRequestPending = another.isFriendRequestPending != null ? new Boolean(another.isFriendRequestPending) : null;
	    this.isTrusted = another.isTrusted != null ? new Boolean(another.isTrusted) : null;
	    this.locationDisplay = another.locationDisplay != null ? new String(another.locationDisplay) : null;
	    this.profileImage = another.profileImage != null ? new String(another.profileImage) : null;
	    this.title = another.title != null ? new String(another.title) : null;
    }

	/**
	 * Reads in exactly the order writeToParcel writes: string, Long, string, Long, string, six
	 * Booleans, three strings, then the two inherited JSON strings. A field added or moved on one
	 * side must be mirrored on the other, or values shift into the wrong fields and a cast can
	 * fail.
	 */
	private ConnectionResponse(Parcel in) {
		this.connectionAccountId = in.readString();
		// readValue gives back null where writeValue wrote null, and readString does the same for
		// strings, so absent fields stay absent after the round trip.
		this.connectionId = (Long) in.readValue(Long.class.getClassLoader());
		this.connectionPendingId = in.readString();
		this.connectionViewedDate = (Long) in.readValue(Long.class.getClassLoader());
		this.display = in.readString();
		this.isBlocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFriend = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// isFriendRequested comes before isFriendRequestPending here and in writeToParcel, the
		// reverse of the field declarations; keep the two methods in step rather than following
		// the declarations.
		this.isFriendRequested = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isFriendRequestPending = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.isTrusted = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.locationDisplay = in.readString();
		this.profileImage = in.readString();
		this.title = in.readString();
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR when unparceling; createFromParcel hands
	 * the Parcel to the private constructor above.
	 */
	public static Parcelable.Creator<ConnectionResponse> CREATOR = new Parcelable.Creator<ConnectionResponse>() {
		@Override
		public ConnectionResponse createFromParcel(Parcel source) {
			return new ConnectionResponse(source);
		}

		@Override
		public ConnectionResponse[] newArray(int size) {
			return new ConnectionResponse[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ConnectionResponse))
			return false;
		// The superclass state must match first; after that each field here is compared
		// null-safely, with two nulls counting as equal.
		if (!super.equals(o))
			return false;

		ConnectionResponse that = (ConnectionResponse) o;

        if (connectionAccountId != null ? !connectionAccountId.equals(that.connectionAccountId) : that.connectionAccountId != null)
            return false;
        if (connectionId != null ? !connectionId.equals(that.connectionId) : that.connectionId != null)
            return false;
        if (connectionPendingId != null ? !connectionPendingId.equals(that.connectionPendingId) : that.connectionPendingId != null)
            return false;
        if (connectionViewedDate != null ? !connectionViewedDate.equals(that.connectionViewedDate) : that.connectionViewedDate != null)
            return false;
        if (display != null ? !display.equals(that.display) : that.display != null)
            return false;
        if (isBlocked != null ? !isBlocked.equals(that.isBlocked) : that.isBlocked != null)
            return false;
        if (isFollowing != null ? !isFollowing.equals(that.isFollowing) : that.isFollowing != null)
            return false;
        if (isFriend != null ? !isFriend.equals(that.isFriend) : that.isFriend != null)
            return false;
        if (isFriendRequestPending != null ? !isFriendRequestPending.equals(that.isFriendRequestPending) : that.isFriendRequestPending != null)
            return false;
        if (isFriendRequested != null ? !isFriendRequested.equals(that.isFriendRequested) : that.isFriendRequested != null)
            return false;
        if (isTrusted != null ? !isTrusted.equals(that.isTrusted) : that.isTrusted != null)
            return false;
        if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null)
            return false;
        if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null)
            return false;
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }

	@Override
	public int hashCode() {
		// Folds each field in with the multiply-by-31 scheme, a null adding 0, so objects that are
		// equal under equals hash equally. Example: from super hash h with only connectionId = 5
		// set, the first step gives 31*h and the second 961*h + 5, and each later null field only
		// multiplies by 31.
		int result = super.hashCode();

        result = 31 * result + (connectionAccountId != null ? connectionAccountId.hashCode() : 0);
        result = 31 * result + (connectionId != null ? connectionId.hashCode() : 0);
        result = 31 * result + (connectionPendingId != null ? connectionPendingId.hashCode() : 0);
        result = 31 * result + (connectionViewedDate != null ? connectionViewedDate.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (isBlocked != null ? isBlocked.hashCode() : 0);
        result = 31 * result + (isFollowing != null ? isFollowing.hashCode() : 0);
        result = 31 * result + (isFriend != null ? isFriend.hashCode() : 0);
        result = 31 * result + (isFriendRequested != null ? isFriendRequested.hashCode() : 0);
        result = 31 * result + (isFriendRequestPending != null ? isFriendRequestPending.hashCode() : 0);
        result = 31 * result + (isTrusted != null ? isTrusted.hashCode() : 0);
        result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);

        return result;
	}

	@Override
	public String toString() {
		// The superclass text is appended after the closing brace, separated by a space.
		return "ConnectionResponse{" + "isBlocked=" + isBlocked + ", isFollowing=" + isFollowing + ", isFriend="
				+ isFriend + ", isFriendRequestPending=" + isFriendRequestPending + ", isFriendRequested="
				+ isFriendRequested + ", isTrusted=" + isTrusted + ", connectionId=" + connectionId
				+ ", connectionViewedDate=" + connectionViewedDate + ", connectionAccountId='" + connectionAccountId
				+ '\'' + ", connectionPendingId='" + connectionPendingId + '\'' + ", display='" + display + '\''
				+ ", locationDisplay='" + locationDisplay + '\'' + ", profileImage='" + profileImage + '\'' + ", title='"
				+ title + '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; flags is not used, since nothing nested is
        // written.
        dest.writeString(this.connectionAccountId);
        dest.writeValue(this.connectionId);
        dest.writeString(this.connectionPendingId);
        dest.writeValue(this.connectionViewedDate);
        dest.writeString(this.display);
        dest.writeValue(this.isBlocked);
        dest.writeValue(this.isFollowing);
        dest.writeValue(this.isFriend);
        dest.writeValue(this.isFriendRequested);
        dest.writeValue(this.isFriendRequestPending);
        dest.writeValue(this.isTrusted);
        dest.writeString(this.locationDisplay);
        dest.writeString(this.profileImage);
        dest.writeString(this.title);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

	/**
	 * When Altazo.returnNullPrimitives() is false, a missing id reads as Long.MIN_VALUE instead of
	 * null. Otherwise the stored string is parsed.
	 */
	public Long getConnectionAccountId() {
        // Three cases: null with the flag false gives Long.MIN_VALUE, null with the flag true
        // gives null, and otherwise the text is parsed, so "42" becomes 42L. Text that is not a
        // decimal long makes Long.parseLong throw NumberFormatException.
        return ((!Altazo.returnNullPrimitives() && (connectionAccountId == null)) ? Long.valueOf(Long.MIN_VALUE) : (connectionAccountId == null ? null : Long.valueOf(Long.parseLong(connectionAccountId))));
	}

	public Long getConnectionId() {
        // Already stored as a Long, so no parsing is needed; only the absent case is remapped.
        return ((!Altazo.returnNullPrimitives() && (connectionId == null)) ? Long.valueOf(Long.MIN_VALUE) : connectionId);
	}

	public Long getConnectionPendingId() {
        // Same three cases and parsing as getConnectionAccountId.
        return ((!Altazo.returnNullPrimitives() && (connectionPendingId == null)) ? Long.valueOf(Long.MIN_VALUE) : (connectionPendingId == null ? null : Long.valueOf(Long.parseLong(connectionPendingId))));
	}

	public Long getConnectionViewedDate() {
        // With the flag false, callers cannot tell an absent date from one actually stored as
        // Long.MIN_VALUE.
        return ((!Altazo.returnNullPrimitives() && (connectionViewedDate == null)) ? Long.valueOf(Long.MIN_VALUE) : connectionViewedDate);
	}

	public String getDisplay() {
		// With the flag false, absent and empty display text look the same to callers.
		return ((!Altazo.returnNullPrimitives() && (display == null)) ? "" : display);
	}

	public String getLocationDisplay() {
        return ((!Altazo.returnNullPrimitives() && (locationDisplay == null)) ? "" : locationDisplay);
	}

	public String getProfileImage() {
        return ((!Altazo.returnNullPrimitives() && (profileImage == null)) ? "" : profileImage);
	}

	public Boolean isBlocked() {
        // With the flag false, an absent flag and an explicit false look the same to callers.
        return ((!Altazo.returnNullPrimitives() && (isBlocked == null)) ? Boolean.FALSE : isBlocked);
	}

	public Boolean isFollowing() {
        return ((!Altazo.returnNullPrimitives() && (isFollowing == null)) ? Boolean.FALSE : isFollowing);
	}

	public Boolean isFriend() {
        return ((!Altazo.returnNullPrimitives() && (isFriend == null)) ? Boolean.FALSE : isFriend);
	}

	public Boolean isFriendRequestPending() {
        return ((!Altazo.returnNullPrimitives() && (isFriendRequestPending == null)) ? Boolean.FALSE : isFriendRequestPending);
	}

	public Boolean isFriendRequested() {
        return ((!Altazo.returnNullPrimitives() && (isFriendRequested == null)) ? Boolean.FALSE : isFriendRequested);
	}

	public Boolean isTrusted() {
        return ((!Altazo.returnNullPrimitives() && (isTrusted == null)) ? Boolean.FALSE : isTrusted);
	}

	/**
	 * The flag setters take a primitive boolean, so they can set true or false but cannot put a
	 * flag back to null.
	 */
	public void setBlocked(boolean isBlocked) {
		this.isBlocked = isBlocked;
	}

	public void setConnectionAccountId(long connectionAccountId) {
		// Stored as decimal text: 42L becomes "42", which getConnectionAccountId parses back to
		// 42L.
		this.connectionAccountId = Long.toString(connectionAccountId);
	}

	public void setConnectionId(long connectionId) {
		this.connectionId = connectionId;
	}

	public void setConnectionPendingId(long connectionPendingId) {
		// Same text form as the account id, so getConnectionPendingId can parse it back.
		this.connectionPendingId = Long.toString(connectionPendingId);
	}

	/**
	 * Takes a boxed Long, so passing null clears the date, unlike the id setters.
	 */
	public void setConnectionViewedDate(Long connectionViewedDate) {
		this.connectionViewedDate = connectionViewedDate;
	}

	/**
	 * Accepts null; getDisplay then reports "" or null, depending on returnNullPrimitives().
	 */
	public void setDisplay(String display) {
		this.display = display;
	}

	public void setFollowing(boolean isFollowing) {
		this.isFollowing = isFollowing;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public void setFriendRequestPending(boolean isFriendRequestPending) {
		this.isFriendRequestPending = isFriendRequestPending;
	}

	public void setFriendRequested(boolean isFriendRequested) {
		this.isFriendRequested = isFriendRequested;
	}

	public void setLocationDisplay(String locationDisplay) {
		this.locationDisplay = locationDisplay;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public void setTrusted(boolean isTrusted) {
		this.isTrusted = isTrusted;
	}
}
