package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.EVENTS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Response object used for collecting AccountNotifications settings
 *
 */
public class NotificationSettingsResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1641125934922695283L;

    public static Parcelable.Creator<NotificationSettingsResponse> CREATOR = new Parcelable.Creator<NotificationSettingsResponse>() {
        public NotificationSettingsResponse createFromParcel(Parcel source) {
            return new NotificationSettingsResponse(source);
        }

        public NotificationSettingsResponse[] newArray(int size) {
            return new NotificationSettingsResponse[size];
        }
    };

    protected Set<EVENTS> blockedNotifications;

    public NotificationSettingsResponse() {
        super();
    }

    /**
     * A null another.blockedNotifications gives an empty set. Each item maps by ordinal back to the
     * same EVENTS constant, so the new set holds the same constants in a separate set.
     */
    public NotificationSettingsResponse(NotificationSettingsResponse another) {
        super(another);

        this.blockedNotifications = new HashSet<EVENTS>();
        for(EVENTS item : another.blockedNotifications != null ? another.blockedNotifications : new HashSet<EVENTS>())
            this.blockedNotifications.add(EVENTS.values()[item.ordinal()]);
    }

    private NotificationSettingsResponse(Parcel in) {
        if (this.blockedNotifications == null)
            this.blockedNotifications = new HashSet<EVENTS>();

        // Parcel reads typed lists, not sets, so values go through a list first. Adding them to
        // the set drops any duplicates.
        ArrayList<EVENTS> bn = new ArrayList<EVENTS>();
        in.readTypedList(bn, EVENTS.CREATOR);
        this.blockedNotifications.addAll(bn);
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof NotificationSettingsResponse)) return false;
        if(!super.equals(o)) return false;

        NotificationSettingsResponse that = (NotificationSettingsResponse) o;

        if(blockedNotifications != null ? !blockedNotifications.equals(that.blockedNotifications) : that.blockedNotifications != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (blockedNotifications != null ? blockedNotifications.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotificationSettingsResponse{" +
                "blockedNotifications=" + blockedNotifications +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null set is written as an empty list. The list follows HashSet iteration order, and the reader
        // does not depend on that order because it collects into a set.
        dest.writeTypedList(this.blockedNotifications != null ? new ArrayList<EVENTS>(this.blockedNotifications) : new ArrayList<EVENTS>());
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Get the notifications that are blocked
     * @return a set of blocked notifications
     */
    public Set<EVENTS> getBlockedNotifications() {
        // Stores the new empty set, so a later equals, hashCode or writeToParcel sees an empty set
        // instead of null.
        return !Altazo.returnNullLists() && blockedNotifications == null ? (blockedNotifications = new HashSet<EVENTS>()) : this.blockedNotifications;
    }

    /**
     * Set the set of notifications that are blocked
     * @param blockedNotifications a set of enum values indicating notifications that are blocked
     */
    public void setBlockedNotifications(Set<EVENTS> blockedNotifications) {
        this.blockedNotifications = blockedNotifications;
    }
}
