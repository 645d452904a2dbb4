/*
 * Holds one profile's view permissions, relationship and moderation flags, a flag count and three
 * nested responses, on top of the base fields inherited from AltazoResponse. An instance can
 * travel between Android components as a Parcel, where writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. The static saveObject, getObject and
 * deleteObject methods keep one instance per file using Java serialization. Getters replace nulls
 * with defaults according to Altazo settings, and the nested getters store the default they
 * create. The copy constructor builds a deep copy.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A {@link ProfileResponse} object
 * contains the following:
 * {@link AppInfoResponse} appInfo,
 * {@link Boolean} canViewAppInfo,
 * {@link Boolean} canViewFriendInfo,
 * {@link Boolean} canViewProfileInfo,
 * {@link Boolean} isFlagged,
 * {@link Boolean} isFollowing,
 * {@link Boolean} isFriend,
 * {@link Boolean} isFriendRequestPending,
 * {@link Boolean} isFriendRequested,
 * {@link Boolean} isBlocked,
 * {@link Boolean} isProfileOwner,
 * {@link Boolean} isTrusted,
 * {@link Boolean} metFlagThreshold,
 * {@link ConnectionInfoResponse} friendInfo,
 * {@link ProfileInfoResponse} profileInfo,
 * {@link Long} flagCount
 */
public class ProfileResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixed so that files written by saveObject can still be read after the class changes; a
     * mismatch makes readObject throw, which getObject turns into a null return.
     */
    private static final long serialVersionUID = -7003948091379053469L;
    protected AppInfoResponse appInfo;
    /**
     * Wrapper types let null mean "not set", which is kept through parceling, copying and equals,
     * while the getters may report it as FALSE instead.
     */
    protected Boolean canViewAppInfo;
    protected Boolean canViewFriendInfo;
    protected Boolean canViewProfileInfo;
    protected Boolean isFlagged;
    protected Boolean isFollowing;
    protected Boolean isFriend;
    protected Boolean isFriendRequestPending;
    protected Boolean isFriendRequested;
    protected Boolean isBlocked;
    protected Boolean isProfileOwner;
    protected Boolean isTrusted;
    protected Boolean metFlagThreshold;
    protected ConnectionInfoResponse friendInfo;
    protected ProfileInfoResponse profileInfo;
    /**
     * Null until set; getFlagCount turns a null into Long.MIN_VALUE when null primitives are off.
     */
    protected Long flagCount;
    /**
     * Serves as the log tag and as the default file name whenever the three file methods get a
     * null or empty filename.
     */
    private static final String TAG = ProfileResponse.class.getSimpleName();
    /**
     * Android rebuilds instances through this creator, which hands the Parcel to the private
     * constructor.
     */
    public static Parcelable.Creator<ProfileResponse> CREATOR = new Parcelable.Creator<ProfileResponse>() {

        @Override
        public ProfileResponse createFromParcel(Parcel source) {
            return new ProfileResponse(source);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };

    /**
     * Leaves every field null; the getters supply any defaults when read.
     */
    public ProfileResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: appInfo, the three canView flags,
     * flagCount, friendInfo, the nine other flags, profileInfo, then the base fields. Moving,
     * adding or removing a field on one side without the other shifts every later value.
     */
    private ProfileResponse(Parcel src) {
        // appInfo has no initializer, so it is always null at this point; the placeholder exists
        // only to supply a class loader, and readParcelable then replaces it, giving back null
        // when null was written.
        if (appInfo == null) {
            appInfo = new AppInfoResponse();
        }
        appInfo = src.readParcelable(appInfo.getClass().getClassLoader());
        // readValue returns null for a value written as null, so an unset flag stays unset after
        // the round trip.
        canViewAppInfo = (Boolean) src.readValue(Boolean.class.getClassLoader());
        canViewFriendInfo = (Boolean) src.readValue(Boolean.class.getClassLoader());
        canViewProfileInfo = (Boolean) src.readValue(Boolean.class.getClassLoader());
        flagCount = (Long) src.readValue(Long.class.getClassLoader());
        if (friendInfo == null) {
            friendInfo = new ConnectionInfoResponse();
        }
        friendInfo = src.readParcelable(friendInfo.getClass().getClassLoader());
        isBlocked = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isFlagged = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isFollowing = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isFriend = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isFriendRequested = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isFriendRequestPending = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isProfileOwner = (Boolean) src.readValue(Boolean.class.getClassLoader());
        isTrusted = (Boolean) src.readValue(Boolean.class.getClassLoader());
        metFlagThreshold = (Boolean) src.readValue(Boolean.class.getClassLoader());
        if (profileInfo == null) {
            profileInfo = new ProfileInfoResponse();
        }
        profileInfo = src.readParcelable(profileInfo.getClass().getClassLoader());
        // The inherited fields come last, mirroring the tail of writeToParcel.
        version = (Double) src.readValue(Double.class.getClassLoader());
        message = src.readString();
        valid = (Boolean) src.readValue(Boolean.class.getClassLoader());
        formattedJsonString = src.readString();
        jsonString = src.readString();
    }

    /**
     * Boolean and Long fields of copy get new wrappers, or stay null. The nested responses are
     * rebuilt through their own copy constructors.
     */
    @SuppressLint("UseValueOf")
    public ProfileResponse(ProfileResponse copy) {
        // The base class copies its own fields first.
        super(copy);
        appInfo = copy.appInfo != null ? new AppInfoResponse(copy.appInfo) : null;
        canViewAppInfo = copy.canViewAppInfo != null ? new Boolean(copy.canViewAppInfo) : null;
        canViewFriendInfo = copy.canViewFriendInfo != null ? new Boolean(copy.canViewFriendInfo) : null;
        canViewProfileInfo = copy.canViewProfileInfo != null ? new Boolean(copy.canViewProfileInfo) : null;
        flagCount = copy.flagCount != null ? new Long(copy.flagCount) : null;
        friendInfo = copy.friendInfo != null ? new ConnectionInfoResponse(copy.friendInfo) : null;
        isBlocked = copy.isBlocked != null ? new Boolean(copy.isBlocked) : null;
        isFlagged = copy.isFlagged != null ? new Boolean(copy.isFlagged) : null;
        isFollowing = copy.isFollowing != null ? new Boolean(copy.isFollowing) : null;
        isFriend = copy.isFriend != null ? new Boolean(copy.isFriend) : null;
        isFriendRequested = copy.isFriendRequested != null ? new Boolean(copy.isFriendRequested) : null;
        isFriendRequestPending = copy.isFriendRequestPending != null ? new Boolean(copy.isFriendRequestPending) : null;
        isProfileOwner = copy.isProfileOwner != null ? new Boolean(copy.isProfileOwner) : null;
        isTrusted = copy.isTrusted != null ? new Boolean(copy.isTrusted) : null;
        metFlagThreshold = copy.metFlagThreshold != null ? new Boolean(copy.metFlagThreshold) : null;
        profileInfo = copy.profileInfo != null ? new ProfileInfoResponse(copy.profileInfo) : null;
    }

    /**
     * Deletes path/filename and returns true only if a matching regular file was found and
     * File.delete succeeded. It also returns true when path exists but listFiles gives null, as
     * for a plain file or a read error. A missing path, an empty directory or no matching name
     * gives false. Example: a directory holding "a" and "ProfileResponse" with filename null
     * deletes the second and returns delete's result.
     */
    public static boolean deleteObject(File path, String filename) {
        boolean result = false;
        if (path.exists()) {
            final File[] files = path.listFiles();
            if (files != null) {
                // Scans from the last entry and stops at the first name match; names in one
                // directory are unique, so at most one file can match.
                for (int i = files.length - 1; i >= 0; --i) {
                    // The empty-name default runs on each pass but only takes effect on the first;
                    // a directory with no entries never reaches it.
                    if (TextUtils.isEmpty(filename)) {
                        filename = TAG;
                    }
                    final File file = files[i];
                    // Directories with a matching name are skipped, so the result stays false for
                    // them.
                    if (file.isFile()) {
                        if (file.getName().equals(filename)) {
                            result = file.delete();
                            break;
                        }
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Reads one serialized ProfileResponse from path/filename, with TAG as the default name. Any
     * failure gives null: a missing file, a corrupt or truncated stream, a serialVersionUID
     * mismatch, or an object of another class failing the cast. A file holding a serialized null
     * also gives null.
     */
    public static ProfileResponse getObject(File path, String filename) {
        ProfileResponse profile = null;
        if (TextUtils.isEmpty(filename)) {
            filename = TAG;
        }
        final File file = new File(path, filename);

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);

            profile = (ProfileResponse) ois.readObject();
        } catch (Exception e) {
            final String msg = e.getMessage();
            // Logs at debug level only when SDK logging is on and the exception has a non-empty
            // message; other failures pass silently.
            if (Altazo.getInstance().isLogEnabled() && !TextUtils.isEmpty(msg)) {
                LogCat.logD(TAG, msg, e);
            }
        } finally {
            // Close errors are swallowed so they cannot replace the profile already read.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception e) {
            }
        }
        return profile;
    }

    /**
     * Writes profile to path/filename with Java serialization and returns true on success. It
     * creates missing directories first, and a failing mkdirs aborts with false and an error log.
     * FileOutputStream truncates an existing file, so the previous object is replaced. If path
     * exists but is not a directory, opening the stream throws and the result is false. A null
     * profile is written as a null reference, which getObject later returns as null.
     */
    public static boolean saveObject(ProfileResponse profile, File path, String filename) {
        boolean result = true;
        // test dir
        if (!path.exists()) {
            final boolean mkdirs = path.mkdirs();
            if (!mkdirs) {
                result = false;
                if (Altazo.getInstance().isLogEnabled()) {
                    LogCat.logE(TAG, "Problem creating dir at: " + path.getAbsolutePath());
                }
            }
        }

        // result is still true here when the directory already existed or was created.
        if (result) {
            if (TextUtils.isEmpty(filename)) {
                filename = TAG;
            }
            final File file = new File(path, filename);

            FileOutputStream fos = null;
            ObjectOutputStream oos = null;
            try {
                fos = new FileOutputStream(file);
                oos = new ObjectOutputStream(fos);

                // Serializes the whole object graph, including the nested responses and the
                // inherited fields; a failure anywhere in it makes the save fail.
                oos.writeObject(profile);
            } catch (Exception e) {
                result = false;
            } finally {
                try {
                    // The object stream is closed before the file stream so its buffered bytes
                    // reach the file first.
                    if (oos != null) {
                        oos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    // A failed write removes the file so a later getObject cannot read a
                    // half-written object, though that would also come back as null.
                    if (!result) {
                        file.delete();
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so there are no special contents to report.
        return 0;
    }

    /**
     * True for the same reference. Otherwise o must be a ProfileResponse, including subclasses,
     * and pass super.equals on the base fields. Then each of the sixteen fields is compared
     * null-safely, and the first mismatch gives false. Raw fields are compared, not getters, so a
     * null flag differs from FALSE even though both getters may return FALSE. Calling a nested
     * getter can also change the result, because it may store a new empty object.
     */
    @Override
    public boolean equals(final Object o) {

        boolean result = false;

        if (this != o) {
            if (!(o instanceof ProfileResponse)) {
                result = false;
            } else if (!super.equals(o)) {
                result = false;
            } else {
                final ProfileResponse other = (ProfileResponse) o;
                if (appInfo != null ? !appInfo.equals(other.appInfo) : other.appInfo != null) {
                    result = false;
                } else if (canViewAppInfo != null ? !canViewAppInfo.equals(other.canViewAppInfo)
                        : other.canViewAppInfo != null) {
                    result = false;
                } else if (canViewFriendInfo != null ? !canViewFriendInfo
                        .equals(other.canViewFriendInfo) : other.canViewFriendInfo != null) {
                    result = false;
                } else if (canViewProfileInfo != null ? !canViewProfileInfo
                        .equals(other.canViewProfileInfo) : other.canViewProfileInfo != null) {
                    result = false;
                } else if (flagCount != null ? !flagCount.equals(other.flagCount)
                        : other.flagCount != null) {
                    result = false;
                } else if (friendInfo != null ? !friendInfo.equals(other.friendInfo)
                        : other.friendInfo != null) {
                    result = false;
                } else if (isBlocked != null ? !isBlocked.equals(other.isBlocked)
                        : other.isBlocked != null) {
                    result = false;
                } else if (isFlagged != null ? !isFlagged.equals(other.isFlagged)
                        : other.isFlagged != null) {
                    result = false;
                } else if (isFollowing != null ? !isFollowing.equals(other.isFollowing)
                        : other.isFollowing != null) {
                    result = false;
                } else if (isFriend != null ? !isFriend.equals(other.isFriend)
                        : other.isFriend != null) {
                    result = false;
                } else if (isFriendRequestPending != null ? !isFriendRequestPending
                        .equals(other.isFriendRequestPending) : other.isFriendRequestPending != null) {
                    result = false;
                } else if (isFriendRequested != null ? !isFriendRequested
                        .equals(other.isFriendRequested) : other.isFriendRequested != null) {
                    result = false;
                } else if (isProfileOwner != null ? !isProfileOwner
                        .equals(other.isProfileOwner) : other.isProfileOwner != null) {
                    result = false;
                } else if (isTrusted != null ? !isTrusted
                        .equals(other.isTrusted) : other.isTrusted != null) {
                    result = false;
                } else if (metFlagThreshold != null ? !metFlagThreshold
                        .equals(other.metFlagThreshold) : other.metFlagThreshold != null) {
                    result = false;
                } else if (profileInfo != null ? !profileInfo
                        .equals(other.profileInfo) : other.profileInfo != null) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Folds the same sixteen fields that equals compares into the base hash, so equal objects hash
     * alike, and a null field contributes 0. Example: with all fields null and a base hash h, the
     * result is h multiplied by 31 sixteen times, wrapping on int overflow. Lazily created nested
     * objects change the hash after the first getter call.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (appInfo != null ? appInfo.hashCode() : 0);
        result = 31 * result + (canViewAppInfo != null ? canViewAppInfo.hashCode() : 0);
        result = 31 * result + (canViewFriendInfo != null ? canViewFriendInfo.hashCode() : 0);
        result = 31 * result + (canViewProfileInfo != null ? canViewProfileInfo.hashCode() : 0);
        result = 31 * result + (flagCount != null ? flagCount.hashCode() : 0);
        result = 31 * result + (friendInfo != null ? friendInfo.hashCode() : 0);
        result = 31 * result + (isBlocked != null ? isBlocked.hashCode() : 0);
        result = 31 * result + (isFlagged != null ? isFlagged.hashCode() : 0);
        result = 31 * result + (isFollowing != null ? isFollowing.hashCode() : 0);
        result = 31 * result + (isFriend != null ? isFriend.hashCode() : 0);
        result = 31 * result + (isFriendRequested != null ? isFriendRequested.hashCode() : 0);
        result = 31 * result
                + (isFriendRequestPending != null ? isFriendRequestPending.hashCode() : 0);
        result = 31 * result + (isProfileOwner != null ? isProfileOwner.hashCode() : 0);
        result = 31 * result + (isTrusted != null ? isTrusted.hashCode() : 0);
        result = 31 * result + (metFlagThreshold != null ? metFlagThreshold.hashCode() : 0);
        result = 31 * result + (profileInfo != null ? profileInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows raw field values, with null printed as "null" rather than the getter defaults,
        // followed by the base class's text after "} ".
        final StringBuilder sb = new StringBuilder("ProfileResponse{");
        sb.append("appInfo=").append(appInfo);
        sb.append(", canViewAppInfo=").append(canViewAppInfo);
        sb.append(", canViewFriendInfo=").append(canViewFriendInfo);
        sb.append(", canViewProfileInfo=").append(canViewProfileInfo);
        sb.append(", isBlocked=").append(isBlocked);
        sb.append(", isFlagged=").append(isFlagged);
        sb.append(", isFollowing=").append(isFollowing);
        sb.append(", isFriend=").append(isFriend);
        sb.append(", isFriendRequestPending=").append(isFriendRequestPending);
        sb.append(", isFriendRequested=").append(isFriendRequested);
        sb.append(", isProfileOwner=").append(isProfileOwner);
        sb.append(", isTrusted=").append(isTrusted);
        sb.append(", metFlagThreshold=").append(metFlagThreshold);
        sb.append(", friendInfo=").append(friendInfo);
        sb.append(", flagCount=").append(flagCount);
        sb.append(", profileInfo=").append(profileInfo);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    /**
     * The write order here is the contract the private Parcel constructor reads back.
     * writeParcelable records a null marker for absent nested responses, and writeValue keeps null
     * wrappers distinct from false or zero.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(appInfo, 0);
        dest.writeValue(canViewAppInfo);
        dest.writeValue(canViewFriendInfo);
        dest.writeValue(canViewProfileInfo);
        dest.writeValue(flagCount);
        dest.writeParcelable(friendInfo, 0);
        dest.writeValue(isBlocked);
        dest.writeValue(isFlagged);
        dest.writeValue(isFollowing);
        dest.writeValue(isFriend);
        dest.writeValue(isFriendRequested);
        dest.writeValue(isFriendRequestPending);
        dest.writeValue(isProfileOwner);
        dest.writeValue(isTrusted);
        dest.writeValue(metFlagThreshold);
        dest.writeParcelable(profileInfo, 0);
        // The inherited fields are written last so their values survive parceling.
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Parses as (!returnNullPrimitives && field == null) ? FALSE : field, so null comes back only
     * when the SDK is set to return null primitives. The other Boolean getters below follow the
     * same rule.
     */
    public Boolean canViewAppInfo() {
        return !Altazo.returnNullPrimitives() && canViewAppInfo == null ? Boolean.FALSE
                : canViewAppInfo;
    }

    public Boolean canViewFriendInfo() {
        return !Altazo.returnNullPrimitives() && canViewFriendInfo == null ? Boolean.FALSE : canViewFriendInfo;
    }

    public Boolean canViewProfileInfo() {
        return !Altazo.returnNullPrimitives() && canViewProfileInfo == null ? Boolean.FALSE : canViewProfileInfo;
    }

    /**
     * When null custom objects are off, an empty AppInfoResponse is created and stored in the
     * field. Later calls then return that same instance, and equals, hashCode and any saved or
     * parceled copy include it.
     */
    public AppInfoResponse getAppInfo() {
        if (!Altazo.returnNullCustomObjs() && appInfo == null) {
            appInfo = new AppInfoResponse();
        }
        return appInfo;
    }

    /**
     * Long.MIN_VALUE marks "no count" so it cannot be confused with a real count of 0. Example:
     * with an unset field and null primitives off, this returns -9223372036854775808.
     */
    public Long getFlagCount() {
        return !Altazo.returnNullPrimitives() && flagCount == null ? Long.valueOf(Long.MIN_VALUE) : flagCount;
    }

    /**
     * Same lazy rule as getAppInfo: the created ConnectionInfoResponse is kept and returned on
     * later calls.
     */
    public ConnectionInfoResponse getFriendInfo() {
        if (!Altazo.returnNullCustomObjs() && friendInfo == null) {
            friendInfo = new ConnectionInfoResponse();
        }
        return friendInfo;
    }

    /**
     * Same lazy rule as getAppInfo, storing a new empty ProfileInfoResponse when needed.
     */
    public ProfileInfoResponse getProfileInfo() {
        if (!Altazo.returnNullCustomObjs() && profileInfo == null) {
            profileInfo = new ProfileInfoResponse();
        }
        return profileInfo;
    }

    /**
     * Like the other flags, a null isBlocked reads as FALSE when returnNullPrimitives is off.
     */
    public Boolean isBlocked() {
        return !Altazo.returnNullPrimitives() && isBlocked == null ? Boolean.FALSE : isBlocked;
    }

    public Boolean isFlagged() {
        return !Altazo.returnNullPrimitives() && isFlagged == null ? Boolean.FALSE : isFlagged;
    }

    public Boolean isFollowing() {
        return !Altazo.returnNullPrimitives() && isFollowing == null ? Boolean.FALSE : isFollowing;
    }

    public Boolean isFriend() {
        return !Altazo.returnNullPrimitives() && isFriend == null ? Boolean.FALSE : isFriend;
    }

    public Boolean isFriendRequestPending() {
        return !Altazo.returnNullPrimitives() && isFriendRequestPending == null ? Boolean.FALSE
                : isFriendRequestPending;
    }

    public Boolean isFriendRequested() {
        return !Altazo.returnNullPrimitives() && isFriendRequested == null ? Boolean.FALSE : isFriendRequested;
    }

    public Boolean isProfileOwner() {
        return !Altazo.returnNullPrimitives() && isProfileOwner == null ? Boolean.FALSE : isProfileOwner;
    }

    public Boolean isTrusted() {
        return !Altazo.returnNullPrimitives() && isTrusted == null ? Boolean.FALSE : isTrusted;
    }

    /**
     * Like the other flags, this reads as FALSE when unset and null primitives are off; it says
     * nothing about flagCount itself.
     */
    public Boolean metFlagThreshold() {
        return !Altazo.returnNullPrimitives() && metFlagThreshold == null ? Boolean.FALSE
                : metFlagThreshold;
    }

    /**
     * Stores the reference as given, null included; a null is later masked by getAppInfo when null
     * custom objects are off.
     */
    public void setAppInfo(AppInfoResponse appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * The primitive parameter is autoboxed, so a flag set here is never null, and no setter can
     * return a flag to the unset state.
     */
    public void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public void setCanViewAppInfo(boolean canViewAppInfo) {
        this.canViewAppInfo = canViewAppInfo;
    }

    public void setCanViewFriendInfo(boolean canViewFriendInfo) {
        this.canViewFriendInfo = canViewFriendInfo;
    }

    public void setCanViewProfileInfo(boolean canViewProfileInfo) {
        this.canViewProfileInfo = canViewProfileInfo;
    }

    /**
     * The autoboxed value is never null, so getFlagCount returns it as stored, and setting
     * Long.MIN_VALUE cannot be told apart from the unset default.
     */
    public void setFlagCount(long flagCount) {
        this.flagCount = flagCount;
    }

    public void setFlagged(boolean isFlagged) {
        this.isFlagged = isFlagged;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Stores the reference as given; the getter's lazy default applies only while the field is
     * null.
     */
    public void setFriendInfo(ConnectionInfoResponse friendInfo) {
        this.friendInfo = friendInfo;
    }

    public void setFriendRequestPending(boolean isFriendRequestPending) {
        this.isFriendRequestPending = isFriendRequestPending;
    }

    public void setFriendRequested(boolean isFriendRequested) {
        this.isFriendRequested = isFriendRequested;
    }

    public void setMetFlagThreshold(boolean metFlagThreshold) {
        this.metFlagThreshold = metFlagThreshold;
    }

    /**
     * Stores the reference as given, null included, like setAppInfo and setFriendInfo.
     */
    public void setProfileInfo(ProfileInfoResponse profileInfo) {
        this.profileInfo = profileInfo;
    }

    public void setProfileOwner(boolean isProfileOwner) {
        this.isProfileOwner = isProfileOwner;
    }

    public void setTrusted(boolean isTrusted) {
        this.isTrusted = isTrusted;
    }
}
