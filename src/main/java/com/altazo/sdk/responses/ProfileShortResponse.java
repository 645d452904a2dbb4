package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Response class representing a profile object
 */
public class ProfileShortResponse extends AltazoResponse implements Serializable, Parcelable{

    //-------------------------------------------------------------------------------
    // region Variables
    //-------------------------------------------------------------------------------

    private static final long serialVersionUID = 50653550098438675L;

    /**
     * Fields are boxed so that a value missing from the response stays null. The getters below
     * decide whether callers see that null or a placeholder.
     */
    protected Long accountId;
    protected String display;
    protected String locationDisplay;
    @Since(2.0) protected AssetShortResponse profileAvatar;
    @Deprecated
    protected String profileImage;
    protected String username;

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Constructors
    //-------------------------------------------------------------------------------

    /**
     * Default constructor for a `ProfileShortResponse` object
     */
    public ProfileShortResponse() { }

    /**
     * Rebuilds an instance from the output of writeToParcel. A Parcel carries no field names, so
     * every read must match the write order and write method used there.
     */
    private ProfileShortResponse(Parcel in) {
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        display = in.readString();
        locationDisplay = in.readString();

        // This instance only supplies the class loader passed to readParcelable. The field is then
        // replaced by whatever that call returns, which may be null.
        if (profileAvatar == null) profileAvatar = new AssetFullResponse();
        profileAvatar = in.readParcelable(profileAvatar.getClass().getClassLoader());

        profileImage = in.readString();
        username = in.readString();
        // These five fields belong to AltazoResponse. They are read here because writeToParcel
        // writes them here, and no superclass Parcel constructor is called.
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();
        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Copy constructor for a `ProfileShortResponse` object
     *
     * @param another Pre-existing `ProfileShortResponse` object
     */
    @SuppressLint("UseValueOf")
    public ProfileShortResponse(ProfileShortResponse another) {
        // Fields that are null in another stay null.
        super(another);
        this.accountId = another.accountId != null ? new Long(another.accountId) : null;
        this.display = another.display != null ? new String(another.display) : null;
        this.locationDisplay = another.locationDisplay != null ? new String(another.locationDisplay) : null;
        this.profileAvatar = another.profileAvatar != null ? new AssetShortResponse(another.profileAvatar) : null;
        this.profileImage = another.profileImage != null ? new String(another.profileImage) : null;
        this.username = another.username != null ? new String(another.username) : null;
    }

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Overrides
    //-------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileShortResponse)) return false;
        if (!super.equals(o)) return false;

        ProfileShortResponse that = (ProfileShortResponse) o;

        // Each pair of fields matches when both are null or both are equal, so an unset field
        // equals only another unset field.
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (locationDisplay != null ? !locationDisplay.equals(that.locationDisplay) : that.locationDisplay != null)
            return false;
        if (profileAvatar != null ? !profileAvatar.equals(that.profileAvatar) : that.profileAvatar != null)
            return false;
        if (profileImage != null ? !profileImage.equals(that.profileImage) : that.profileImage != null)
            return false;
        return username != null ? username.equals(that.username) : that.username == null;

    }

    @Override
    public int hashCode() {
        // Starts from the AltazoResponse hash and folds in the same fields as equals with the
        // usual 31 multiplier, so equal objects hash alike. Example: a super hash of 1 with all
        // six fields null gives 31^6 = 887503681.
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (locationDisplay != null ? locationDisplay.hashCode() : 0);
        result = 31 * result + (profileAvatar != null ? profileAvatar.hashCode() : 0);
        result = 31 * result + (profileImage != null ? profileImage.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProfileShortResponse{" +
                "profileAvatar=" + profileAvatar +
                ", accountId=" + accountId +
                ", display='" + display + '\'' +
                ", locationDisplay='" + locationDisplay + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", username='" + username + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null accountId come back as null, which writeLong could not. This
        // write order is the contract the Parcel constructor reads back.
        dest.writeValue(accountId);
        dest.writeString(display);
        dest.writeString(locationDisplay);
        dest.writeParcelable(profileAvatar, 0);
        dest.writeString(profileImage);
        dest.writeString(username);
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Android looks this field up by name to rebuild instances, so it must stay named CREATOR.
     */
    public static Parcelable.Creator<ProfileShortResponse> CREATOR = new Parcelable.Creator<ProfileShortResponse>() {
        @Override
        public ProfileShortResponse createFromParcel(Parcel source) {
            return new ProfileShortResponse(source);
        }

        @Override
        public ProfileShortResponse[] newArray(int size) {
            return new ProfileShortResponse[size];
        }
    };

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Additional Methods
    //-------------------------------------------------------------------------------

    /**
     * Retrieves the account ID
     *
     * @return The account ID
     */
    public Long getAccountId() {
        // Unless Altazo.returnNullPrimitives() is true, a missing ID reads as Long.MIN_VALUE
        // (-9223372036854775808) rather than null. Callers must treat that value as "not set".
        return !Altazo.returnNullPrimitives() && accountId == null ? Long.valueOf(Long.MIN_VALUE) : accountId;
    }

    /**
     * Retrieves the display name
     *
     * @return The display name
     */
    public String getDisplay() {
        // Same switch for strings: a missing value reads as "" unless null returns are enabled.
        return !Altazo.returnNullPrimitives() && display == null ? "" : display;
    }

    /**
     * Retrieves the location display
     *
     * @return The location display
     */
    public String getLocationDisplay() {
        return !Altazo.returnNullPrimitives() && locationDisplay == null ? "" : locationDisplay;
    }

    /**
     * Retrieves the profile avatar
     *
     * @return The profile avatar
     */
    public AssetShortResponse getProfileAvatar() {
        // The placeholder is stored in the field, not just returned. After this call, equals,
        // hashCode, toString and writeToParcel see an empty AssetShortResponse instead of null.
        if (!Altazo.returnNullLists() && profileAvatar == null) profileAvatar = new AssetShortResponse();
        return profileAvatar;
    }

    /**
     * Retrieves the URL of the profile image
     *
     * @return The profile image URL
     *
     *@deprecated Get profile image from {@link #getProfileAvatar()} instead
     */
    @Deprecated
    public String getProfileImage() {
        return !Altazo.returnNullPrimitives() && profileImage == null ? "" : profileImage;
    }

    /**
     * Retrieves the username
     *
     * @return The username
     */
    public String getUsername() {
        return !Altazo.returnNullPrimitives() && username == null ? "" : username;
    }

    /**
     * Set the account ID for this object
     *
     * @param accountId ID number to assign to this object
     */
    public void setAccountId(long accountId) {
        // Takes a primitive, so this setter cannot reset the ID to null.
        this.accountId = accountId;
    }

    /**
     * Set the display name for this object
     *
     * @param display String to assign for display name
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * Set the location display for this object
     *
     * @param locationDisplay String to assign for location display
     */
    public void setLocationDisplay(String locationDisplay) {
        this.locationDisplay = locationDisplay;
    }

    /**
     * Set the profile avatar for this object
     *
     * @param profileAvatar An {@link AssetShortResponse} object to assign for profile avatar
     */
    public void setProfileAvatar(AssetShortResponse profileAvatar) {
        this.profileAvatar = profileAvatar;
    }

    /**
     * Set the profile image URL for this object
     *
     * @param profileImage String to assign for profile image URL
     */
    @Deprecated
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Set the username for this object
     *
     * @param username String to assign for username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------
}
