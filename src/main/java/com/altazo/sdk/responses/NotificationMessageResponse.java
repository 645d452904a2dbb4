package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Notification Message Response object that stores Notification Messages.
 *
 */
public class NotificationMessageResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixed serialization id, so objects written with Java serialization can be read back only
     * while this value is unchanged.
     */
    private static final long serialVersionUID = 7782631773185316037L;

    /**
     * Android uses this to rebuild instances from a Parcel through the private Parcel constructor,
     * so that constructor and writeToParcel must agree field for field.
     */
    public static Parcelable.Creator<NotificationMessageResponse> CREATOR = new Parcelable.Creator<NotificationMessageResponse>() {
        public NotificationMessageResponse createFromParcel(Parcel source) {
            return new NotificationMessageResponse(source);
        }

        public NotificationMessageResponse[] newArray(int size) {
            return new NotificationMessageResponse[size];
        }
    };

    protected Long contentId;
    protected String contentName;
    protected String contentType;
    protected Long created;
    protected String event;
    protected Boolean hasRead;
    protected String notificationMessage;
    protected Long parentId;
    protected String parentType;
    protected AccountShortResponse sender;
    protected String thumbnailURL;

    public NotificationMessageResponse() {
        super();
    }

    /**
     * Copy constructor. Every Long, Boolean and String field of another gets a new instance, or
     * stays null.
     */
    @SuppressLint("UseValueOf")
    public NotificationMessageResponse(NotificationMessageResponse another) {
        super(another);

        contentId = another.contentId != null ? new Long(another.contentId.longValue()) : null;
        contentName = another.contentName != null ? new String(another.contentName) : null;
        contentType = another.contentType != null ? new String(another.contentType) : null;
        created = another.created != null ? new Long(another.created.longValue()) : null;
        event = another.event != null ? new String(another.event) : null;
        hasRead = another.hasRead != null ? new Boolean(another.hasRead.booleanValue()) : null;
        notificationMessage = another.notificationMessage != null ? new String(another.notificationMessage) : null;
        parentId = another.parentId != null ? new Long(another.parentId.longValue()) : null;
        parentType = another.parentType != null ? new String(another.parentType) : null;
        thumbnailURL = another.thumbnailURL != null ? new String(another.thumbnailURL) : null;
        sender = another.sender != null ? new AccountShortResponse(another.sender) : null;
    }

    /**
     * Reads in exactly the order writeToParcel writes, inherited version, message, valid and JSON
     * strings included. thumbnailURL sits between message and valid, so adding or moving a field
     * in one method without the other shifts every later value.
     */
    private NotificationMessageResponse(Parcel in) {
        this.contentId = (Long) in.readValue(Long.class.getClassLoader());
        this.contentName = in.readString();
        this.contentType = in.readString();
        this.created = (Long) in.readValue(Long.class.getClassLoader());
        this.event = in.readString();
        this.hasRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.notificationMessage = in.readString();
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.parentType = in.readString();

        // The placeholder only supplies a class loader for readParcelable. The value read below
        // then replaces it.
        if (this.sender == null)
            this.sender = new AccountResponse();

        this.sender = in.readParcelable(this.sender.getClass().getClassLoader());
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.thumbnailURL = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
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
        if(!(o instanceof NotificationMessageResponse)) return false;
        if(!super.equals(o)) return false;

        NotificationMessageResponse that = (NotificationMessageResponse) o;

        if(contentId != null ? !contentId.equals(that.contentId) : that.contentId != null) return false;
        if(contentName != null ? !contentName.equals(that.contentName) : that.contentName != null) return false;
        if(contentType != null ? !contentType.equals(that.contentType) : that.contentType != null) return false;
        if(created != null ? !created.equals(that.created) : that.created != null) return false;
        if(event != null ? !event.equals(that.event) : that.event != null) return false;
        if(hasRead != null ? !hasRead.equals(that.hasRead) : that.hasRead != null) return false;
        if(notificationMessage != null ? !notificationMessage.equals(that.notificationMessage) : that.notificationMessage != null)
            return false;
        if(parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
        if(parentType != null ? !parentType.equals(that.parentType) : that.parentType != null)
            return false;
        if(sender != null ? !sender.equals(that.sender) : that.sender != null) return false;
        if(thumbnailURL != null ? !thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL != null)
            return false;

        return true;
    }

    /**
     * Hashes the same fields equals compares, so equal objects get equal hashes. Multiplying by 31
     * may overflow and wrap, which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (sender != null ? sender.hashCode() : 0);
        result = 31 * result + (hasRead != null ? hasRead.hashCode() : 0);
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (contentName != null ? contentName.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + (notificationMessage != null ? notificationMessage.hashCode() : 0);
        result = 31 * result + (parentType != null ? parentType.hashCode() : 0);
        result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotificationMessageResponse{" +
                "sender=" + sender +
                ", hasRead=" + hasRead +
                ", contentId=" + contentId +
                ", created=" + created +
                ", parentId=" + parentId +
                ", contentName='" + contentName + '\'' +
                ", contentType='" + contentType + '\'' +
                ", event='" + event + '\'' +
                ", notificationMessage='" + notificationMessage + '\'' +
                ", parentType='" + parentType + '\'' +
                ", thumbnailURL='" + thumbnailURL + '\'' +
                "} " + super.toString();
    }

    /**
     * This order is the read order of the Parcel constructor. Note that thumbnailURL is written
     * after message, not with the other own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.contentId);
        dest.writeString(this.contentName);
        dest.writeString(this.contentType);
        dest.writeValue(this.created);
        dest.writeString(this.event);
        dest.writeValue(this.hasRead);
        dest.writeString(this.notificationMessage);
        dest.writeValue(this.parentId);
        dest.writeString(this.parentType);
        dest.writeParcelable(this.sender, 0);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeString(this.thumbnailURL);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Returns the Id of the embedded content that this notification was about (it may be a different type of object depending on the event type)
     * @return the content id
     */
    public Long getContentId() {
        // When Altazo.returnNullPrimitives() is false, a null id comes back as Long.MIN_VALUE, so
        // callers test for that value rather than null.
        return !Altazo.returnNullPrimitives() && contentId == null ? Long.valueOf(Long.MIN_VALUE) : contentId;
    }

    /**
     * Returns the name of the content that this notification was about
     * @return content name
     */
    public String getContentName() {
        // Under the same switch, a null string comes back as "" unless nulls are requested.
        return !Altazo.returnNullPrimitives() && contentName == null ? "" : contentName;
    }

    /**
     * Returns the type of content that this notification was about (it may be a different type of object depending on the event type).
     * @return content type
     */
    public String getContentType() {
        return !Altazo.returnNullPrimitives() && contentType == null ? "" : contentType;
    }

    /**
     * UTC Epoch time of when the notification was created.
     * @return created date
     */
    public Long getCreated() {
        return !Altazo.returnNullPrimitives() && created == null ? Long.valueOf(Long.MIN_VALUE) : created;
    }

    /**
     * The event type indicating why this notification was sent.
     * @return event which created the notification
     */
    public String getEvent() {
        return !Altazo.returnNullPrimitives() && event == null ? "" : event;
    }

    /**
     * The content of the notification
     * @return notification message
     */
    public String getNotificationMessage() {
        return !Altazo.returnNullPrimitives() && notificationMessage == null ? "" : notificationMessage;
    }

    /**
     * Return the id of the parent content.
     * @return parent content id
     */
    public Long getParentId() {
        return !Altazo.returnNullPrimitives() && parentId == null ? Long.valueOf(Long.MIN_VALUE) : parentId;
    }

    /**
     * Return the type of the parent object.
     * @return the parent type
     */
    public String getParentType() {
        return !Altazo.returnNullPrimitives() && parentType == null ? "" : parentType;
    }

    /**
     * Return the account of the notification.  It may show the sender or persons involved as it relates to the notification.
     * @return notification sender/owner
     */
    public AccountShortResponse getSender() {
        // Unlike the other getters, this one stores the empty AccountShortResponse it creates.
        // Calling it can therefore change equals, hashCode and what is parceled afterwards.
        if(!Altazo.returnNullCustomObjs() && sender == null)
            this.sender = new AccountShortResponse();
        return this.sender;
    }

    /**
     * URL to the thumbnail of the content
     * @return a url to a thumbnail
     */
    public String getThumbnailURL() {
        return !Altazo.returnNullPrimitives() && thumbnailURL == null ? "" : thumbnailURL;
    }

    /**
     * True if the account has read the notification
     * @return boolean value if message is read
     */
    public Boolean hasRead() {
        // A null read state reports false unless nulls are requested.
        return !Altazo.returnNullPrimitives() && hasRead == null ? Boolean.FALSE : this.hasRead;
    }

    /**
     * The primitive parameter means this setter can never store null. The field is left null only
     * by the no-arg constructor or by a null read from a Parcel.
     */
    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setSender(AccountShortResponse sender) {
        this.sender = sender;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
