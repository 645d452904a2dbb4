/*
 * Holds a user's settings as nullable wrapper fields, so "absent" is kept apart from false, zero
 * or empty. A copy constructor makes an independent instance, and a Parcel constructor paired with
 * writeToParcel lets instances cross Android process or bundle boundaries; both sides must read
 * and write the same fields in the same order. equals, hashCode and toString extend the inherited
 * versions with this class's fields. The getters replace nulls with defaults unless the matching
 * Altazo flag asks for raw nulls, and getNotifications also stores the object it creates.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.Visibility;

import java.io.Serializable;

/**
 * A response that represents a user's settings.
 *
 */
public class UserSettingsResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Fixed so that Java serialization keeps accepting instances written earlier; changing it
     * makes those stored instances unreadable.
     */
    private static final long serialVersionUID = 1043995520179019887L;

    /**
     * Wrapper types let null mean "not supplied"; the is-getters below turn null into FALSE only
     * when Altazo.returnNullPrimitives() is false.
     */
    protected Boolean publicShowFriendInfo;
    protected Boolean publicShowProfileInfo;
    protected Boolean publicShowGameInfo;

    protected Boolean showAsZipcode;
    protected Boolean showExactLocation;
    protected Boolean showOthersExactLocation;

    @Since(3.02)
    protected Integer suggestionCount;
    @Since(3.02)
    protected Integer suggestionTimeFrame;

    protected NotificationSettingsResponse notifications;

    @Since(3.02)
    protected String suggestionMethod;

    /**
     * Needs version 3.03 or later, one step above the suggestion fields, so a 3.02 Gson
     * configuration still drops it.
     */
    @Since(3.03)
    protected Visibility favoriteVisibility;

    public UserSettingsResponse() {
        super();
    }

    /**
     * Null fields stay null, wrappers get fresh boxes, and notifications is copied through its own
     * copy constructor, so edits to the copy's nested object do not reach the source.
     */
    @SuppressLint("UseValueOf")
    public UserSettingsResponse(UserSettingsResponse another){
        super(another);
        // values()[ordinal()] yields the very same constant as the source, since each enum
        // constant exists once.
        this.favoriteVisibility = another.favoriteVisibility != null ? Visibility.values()[another.favoriteVisibility.ordinal()] : null;
        this.notifications = another.notifications != null ? new NotificationSettingsResponse(another.notifications) : null;
        this.publicShowFriendInfo = another.publicShowFriendInfo != null ? new Boolean(another.publicShowFriendInfo) : null;
        this.publicShowGameInfo = another.publicShowGameInfo != null ? new Boolean(another.publicShowGameInfo) : null;
        this.publicShowProfileInfo = another.publicShowProfileInfo != null ? new Boolean(another.publicShowProfileInfo) : null;
        this.showAsZipcode = another.showAsZipcode != null ? new Boolean(another.showAsZipcode) : null;
        this.showExactLocation = another.showExactLocation != null ? new Boolean(another.showExactLocation) : null;
        this.showOthersExactLocation = another.showOthersExactLocation != null ? new Boolean(another.showOthersExactLocation) : null;
        this.suggestionCount = another.suggestionCount != null ? new Integer(another.suggestionCount) : null;
        this.suggestionMethod = another.suggestionMethod != null ? new String(another.suggestionMethod) : null;
        this.suggestionTimeFrame = another.suggestionTimeFrame != null ? new Integer(another.suggestionTimeFrame) : null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one method but
     * not the other shifts every later read. The inherited fields are assigned directly here
     * rather than through a super constructor.
     */
    private UserSettingsResponse(Parcel in) {
        int tmpFavoriteVisibility = in.readInt();
        // -1 is the null marker written by writeToParcel; any other value indexes
        // Visibility.values(), e.g. 2 gives the third constant.
        this.favoriteVisibility = tmpFavoriteVisibility == -1 ? null : Visibility.values()[tmpFavoriteVisibility];
        // The placeholder instance exists only so getClass().getClassLoader() below has an object
        // to call on; the readParcelable result then replaces it, and that result is null when
        // null was written.
        if(this.notifications == null)
            this.notifications = new NotificationSettingsResponse();
        this.notifications = in.readParcelable(notifications.getClass().getClassLoader());
        // readValue returns null for a value written as null, so the absent state of each wrapper
        // survives the round trip.
        this.publicShowFriendInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.publicShowGameInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.publicShowProfileInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showAsZipcode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showExactLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showOthersExactLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.suggestionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString mirrors writeString and gives back null when null was written.
        this.suggestionMethod = in.readString();
        this.suggestionTimeFrame = (Integer) in.readValue(Integer.class.getClassLoader());
        // Inherited state comes after this class's own fields, matching the tail of writeToParcel.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }



    @Override
    public int describeContents() {
        // Zero declares that the parceled data contains no file descriptors.
        return 0;
    }

    /**
     * The superclass comparison runs first, so a difference in inherited fields ends the check
     * before any field here is looked at.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserSettingsResponse)) return false;
        if (!super.equals(o)) return false;

        UserSettingsResponse that = (UserSettingsResponse) o;

        // Identity comparison is enough for enums because each constant is a singleton; two nulls
        // count as equal.
        if (favoriteVisibility != that.favoriteVisibility) return false;
        if (notifications != null ? !notifications.equals(that.notifications) : that.notifications != null)
            return false;
        if (publicShowFriendInfo != null ? !publicShowFriendInfo.equals(that.publicShowFriendInfo) : that.publicShowFriendInfo != null)
            return false;
        if (publicShowGameInfo != null ? !publicShowGameInfo.equals(that.publicShowGameInfo) : that.publicShowGameInfo != null)
            return false;
        if (publicShowProfileInfo != null ? !publicShowProfileInfo.equals(that.publicShowProfileInfo) : that.publicShowProfileInfo != null)
            return false;
        if (showAsZipcode != null ? !showAsZipcode.equals(that.showAsZipcode) : that.showAsZipcode != null)
            return false;
        if (showExactLocation != null ? !showExactLocation.equals(that.showExactLocation) : that.showExactLocation != null)
            return false;
        if (showOthersExactLocation != null ? !showOthersExactLocation.equals(that.showOthersExactLocation) : that.showOthersExactLocation != null)
            return false;
        if (suggestionCount != null ? !suggestionCount.equals(that.suggestionCount) : that.suggestionCount != null)
            return false;
        if (suggestionMethod != null ? !suggestionMethod.equals(that.suggestionMethod) : that.suggestionMethod != null)
            return false;
        if (suggestionTimeFrame != null ? !suggestionTimeFrame.equals(that.suggestionTimeFrame) : that.suggestionTimeFrame != null)
            return false;

        return true;
    }

    /**
     * Folds in the same fields equals compares, so equal objects hash alike; a null field adds 0,
     * e.g. with super hash h and null favoriteVisibility the result so far is 31*h.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (favoriteVisibility != null ? favoriteVisibility.hashCode() : 0);
        result = 31 * result + (notifications != null ? notifications.hashCode() : 0);
        result = 31 * result + (publicShowFriendInfo != null ? publicShowFriendInfo.hashCode() : 0);
        result = 31 * result + (publicShowGameInfo != null ? publicShowGameInfo.hashCode() : 0);
        result = 31 * result + (publicShowProfileInfo != null ? publicShowProfileInfo.hashCode() : 0);
        result = 31 * result + (showAsZipcode != null ? showAsZipcode.hashCode() : 0);
        result = 31 * result + (showExactLocation != null ? showExactLocation.hashCode() : 0);
        result = 31 * result + (showOthersExactLocation != null ? showOthersExactLocation.hashCode() : 0);
        result = 31 * result + (suggestionCount != null ? suggestionCount.hashCode() : 0);
        result = 31 * result + (suggestionMethod != null ? suggestionMethod.hashCode() : 0);
        result = 31 * result + (suggestionTimeFrame != null ? suggestionTimeFrame.hashCode() : 0);
        return result;
    }

    /**
     * Lists this class's fields and then appends the inherited toString after the closing brace.
     */
    @Override
    public String toString() {
        return "UserSettingsResponse{" +
                "publicShowFriendInfo=" + publicShowFriendInfo +
                ", publicShowGameInfo=" + publicShowGameInfo +
                ", publicShowProfileInfo=" + publicShowProfileInfo +
                ", showAsZipcode=" + showAsZipcode +
                ", showExactLocation=" + showExactLocation +
                ", showOthersExactLocation=" + showOthersExactLocation +
                ", suggestionCount=" + suggestionCount +
                ", suggestionTimeFrame=" + suggestionTimeFrame +
                ", notifications=" + notifications +
                ", suggestionMethod='" + suggestionMethod + '\'' +
                ", favoriteVisibility=" + favoriteVisibility +
                "} " + super.toString();
    }

    /**
     * The flags argument is not used; notifications is written with flags 0 whatever the caller
     * passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the ordinal, so reordering the Visibility constants changes what an already
        // parceled int decodes to.
        dest.writeInt(favoriteVisibility == null ? -1 : favoriteVisibility.ordinal());
        dest.writeParcelable(notifications, 0);
        dest.writeValue(publicShowFriendInfo);
        dest.writeValue(publicShowGameInfo);
        dest.writeValue(publicShowProfileInfo);
        dest.writeValue(showAsZipcode);
        dest.writeValue(showExactLocation);
        dest.writeValue(showOthersExactLocation);
        dest.writeValue(suggestionCount);
        dest.writeString(suggestionMethod);
        dest.writeValue(suggestionTimeFrame);
        // Inherited fields go last and must keep this order to match the Parcel constructor.
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }


    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel hands off
     * to the private Parcel constructor.
     */
    public static Parcelable.Creator<UserSettingsResponse> CREATOR =
            new Parcelable.Creator<UserSettingsResponse>() {
                public UserSettingsResponse createFromParcel(Parcel source) {
                    return new UserSettingsResponse(source);
                }

                @Override
                public UserSettingsResponse[] newArray(int size) {
                    // Returns an array of nulls that the Parcel framework fills itself.
                    return new UserSettingsResponse[size];
                }
            };


    // Getters and Setters
    public Visibility getFavoriteVisibility() {
        // Returns Visibility.NULL rather than null when null enums are disabled; the stored field
        // stays null.
        return (!Altazo.returnNullEnums() && favoriteVisibility == null) ? Visibility.NULL : favoriteVisibility;
    }

    public NotificationSettingsResponse getNotifications() {
        // Unlike the other getters this one writes to the field, so after one call equals,
        // hashCode and writeToParcel see an empty NotificationSettingsResponse instead of null.
        if(!Altazo.returnNullCustomObjs() && notifications == null)
            notifications = new NotificationSettingsResponse();
        return notifications;
    }

    public Integer getSuggestionCount() {
        // Integer.MIN_VALUE marks an absent count when null primitives are disabled, so a caller
        // cannot tell it from a real value of MIN_VALUE.
        return (!Altazo.returnNullPrimitives() && suggestionCount == null) ? Integer.valueOf(Integer.MIN_VALUE) : suggestionCount;
    }

    public String getSuggestionMethod() {
        // An empty string stands in for a missing method when null primitives are disabled.
        return (!Altazo.returnNullPrimitives() && suggestionMethod == null) ? "" : suggestionMethod;
    }

    public Integer getSuggestionTimeFrame() {
        // Same sentinel rule as getSuggestionCount: null becomes Integer.MIN_VALUE unless raw
        // nulls are requested.
        return (!Altazo.returnNullPrimitives() && suggestionTimeFrame == null) ? Integer.valueOf(Integer.MIN_VALUE) : suggestionTimeFrame;
    }

    public Boolean isPublicShowFriendInfo() {
        // Null reads as FALSE unless raw nulls are requested; the next five Boolean getters follow
        // the same rule.
        return (!Altazo.returnNullPrimitives() && publicShowFriendInfo == null) ? Boolean.FALSE : publicShowFriendInfo;
    }

    public Boolean isPublicShowGameInfo() {
        return (!Altazo.returnNullPrimitives() && publicShowGameInfo == null) ? Boolean.FALSE : publicShowGameInfo;
    }

    public Boolean isPublicShowProfileInfo() {
        return (!Altazo.returnNullPrimitives() && publicShowProfileInfo == null) ? Boolean.FALSE : publicShowProfileInfo;
    }

    public Boolean isShowAsZipcode() {
        return (!Altazo.returnNullPrimitives() && showAsZipcode == null) ? Boolean.FALSE : showAsZipcode;
    }

    public Boolean isShowExactLocation() {
        return (!Altazo.returnNullPrimitives() && showExactLocation == null) ? Boolean.FALSE : showExactLocation;
    }

    public Boolean isShowOthersExactLocation() {
        return (!Altazo.returnNullPrimitives() && showOthersExactLocation == null) ? Boolean.FALSE : showOthersExactLocation;
    }

    /**
     * Setters store the argument unchanged with no check; passing null brings back the getters'
     * default substitution.
     */
    public void setFavoriteVisibility(Visibility favoriteVisibility) {
        this.favoriteVisibility = favoriteVisibility;
    }

    /**
     * The object is kept by reference, so later changes to it show up in this response, unlike the
     * copy constructor's separate nested copy.
     */
    public void setNotifications(NotificationSettingsResponse notifications) {
        this.notifications = notifications;
    }

    public void setPublicShowFriendInfo(Boolean publicShowFriendInfo) {
        this.publicShowFriendInfo = publicShowFriendInfo;
    }

    public void setPublicShowGameInfo(Boolean publicShowGameInfo) {
        this.publicShowGameInfo = publicShowGameInfo;
    }

    public void setPublicShowProfileInfo(Boolean publicShowProfileInfo) {
        this.publicShowProfileInfo = publicShowProfileInfo;
    }

    public void setShowAsZipcode(Boolean showAsZipcode) {
        this.showAsZipcode = showAsZipcode;
    }

    public void setShowExactLocation(Boolean showExactLocation) {
        this.showExactLocation = showExactLocation;
    }

    public void setShowOthersExactLocation(Boolean showOthersExactLocation) {
        this.showOthersExactLocation = showOthersExactLocation;
    }

    public void setSuggestionCount(Integer suggestionCount) {
        this.suggestionCount = suggestionCount;
    }

    public void setSuggestionMethod(String suggestionMethod) {
        this.suggestionMethod = suggestionMethod;
    }

    public void setSuggestionTimeFrame(Integer suggestionTimeFrame) {
        this.suggestionTimeFrame = suggestionTimeFrame;
    }
}
