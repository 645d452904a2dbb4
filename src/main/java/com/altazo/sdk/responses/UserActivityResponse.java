/*
 * Holds one user activity record as nullable fields and moves it through an Android Parcel, a
 * field-by-field copy, and value comparison. writeToParcel emits this class's seventeen fields and
 * then the base response's version, message, valid flag and two JSON strings, and the private
 * Parcel constructor reads them back in exactly that order, so the two must change together. The
 * getters read global Altazo flags on every call and, when null returns are turned off, substitute
 * placeholders such as an empty string, Long.MIN_VALUE or Double.MIN_VALUE for missing values.
 * equals and hashCode both cover every field of this class on top of the base class result.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.Date;

public class UserActivityResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Java serialization checks this value, so changing it makes previously serialized instances
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -8230573069457457710L;

	/*
	   BEGIN_INCLUDE(parcelable_complex)
	 */

	/**
	 * Must provide an implementation of the CREATOR interface which generates
	 * instances of the Parcelable class from a Parcel.
	 */
	public static Creator<UserActivityResponse> CREATOR = new Creator<UserActivityResponse>() {
		// Android finds this class's unparcelling logic through the static CREATOR field; this
		// delegates to the private constructor, which must consume the stream in writeToParcel
		// order.
		@Override
		public UserActivityResponse createFromParcel(Parcel source) {
			return new UserActivityResponse(source);
		}

		// Parcel uses this when reading arrays of this type; the returned array holds only nulls
		// until filled.
		@Override
		public UserActivityResponse[] newArray(int size) {
			return new UserActivityResponse[size];
		}
	};
	protected String appDescription;
	protected Long appId;
	protected String appTitle;
	protected String appUrl;
	protected Date created;
	protected Long customId;
	protected String customText;
	protected String fields;
	protected Long id;
	protected String imageURL;
	protected Double latitude;
	/**
	 * This declaration hides the inherited message field, so every this.message in this class,
	 * including both parcel slots, reads and writes this class's copy; getMessage and setMessage
	 * are overridden to use the same copy.
	 */
	protected String message;
	protected Double longitude;
	protected String profileImage;
	protected Long userId;
	protected String tag;
	protected String username;

	/**
	 * Each read must match the type and position of the corresponding write; one misplaced read
	 * shifts every later value. Boxed numbers go through readValue so a written null comes back as
	 * null.
	 */
	private UserActivityResponse(Parcel in) {
		this.appDescription = in.readString();
		this.appId = (Long) in.readValue(Long.class.getClassLoader());
		this.appTitle = in.readString();
		this.appUrl = in.readString();
		// writeLong cannot carry null, so the date travels as epoch milliseconds with -1 standing
		// for a missing date.
		long tmpCreated = in.readLong();
		this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
		this.customId = (Long) in.readValue(Long.class.getClassLoader());
		this.customText = in.readString();
		this.fields = in.readString();
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.imageURL = in.readString();
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		// message is read here and again further down; both slots were written from the same
		// field, so the second read stores the same value again.
		this.message = in.readString();
		this.profileImage = in.readString();
		this.tag = in.readString();
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		this.username = in.readString();

		// The base response state follows the subclass fields, mirroring the tail of
		// writeToParcel.
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	public UserActivityResponse() {
		super();
	}

	/**
	 * super(another) copies base state first. Strings and boxed numbers become new but equal
	 * objects, so the copy compares equal to the original.
	 */
	@SuppressLint("UseValueOf")
	public UserActivityResponse(UserActivityResponse another) {

		// Fields that are null in another stay null, created included.
		super(another);
		this.appDescription = another.appDescription != null ? new String(another.appDescription) : null;
		this.appId = another.appId != null ? new Long(another.appId) : null;
		this.appTitle = another.appTitle != null ? new String(another.appTitle) : null;
		this.appUrl = another.appUrl != null ? new String(another.appUrl) : null;
		// Date is mutable, so building a new Date from the millisecond time keeps later changes to
		// either object's date from reaching the other.
		this.created = another.created != null ? new Date(another.created.getTime()) : null;
		this.customId = another.customId != null ? new Long(another.customId) : null;
		this.customText = another.customText != null ? new String(another.customText) : null;
		this.fields = another.fields != null ? new String(another.fields) : null;
		this.id = another.id != null ? new Long(another.id) : null;
		this.imageURL = another.imageURL != null ? new String(another.imageURL) : null;
		this.latitude = another.latitude != null ? new Double(another.latitude) : null;
		this.longitude = another.longitude != null ? new Double(another.longitude) : null;
		this.message = another.message != null ? new String(another.message) : null;
		this.profileImage = another.profileImage != null ? new String(another.profileImage) : null;
		this.tag = another.tag != null ? new String(another.tag) : null;
		this.userId = another.userId != null ? new Long(another.userId) : null;
		this.username = another.username != null ? new String(another.username) : null;
	}

	/**
	 * Zero says no file descriptors are among the written values.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

    /**
     * Identity returns true at once; objects that are not UserActivityResponse, subclasses aside,
     * return false; otherwise super.equals must pass and the fields are compared in order,
     * stopping at the first mismatch. A null field equals only null. Double.equals treats NaN as
     * equal to NaN and 0.0 as different from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this == o) {
            isEqual = true;
        } else if (!(o instanceof UserActivityResponse)) {
            isEqual = false;
        } else if (!super.equals(o)) {
            isEqual = false;
        } else {
            UserActivityResponse that = (UserActivityResponse) o;

            if (this.appDescription != null ? !this.appDescription.equals(that.appDescription) : that.appDescription != null) {
                isEqual = false;
            } else if (this.appId != null ? !this.appId.equals(that.appId) : that.appId != null) {
                isEqual = false;
            } else if (this.appTitle != null ? !this.appTitle.equals(that.appTitle) : that.appTitle != null) {
                isEqual = false;
            } else if (this.appUrl != null ? !this.appUrl.equals(that.appUrl) : that.appUrl != null) {
                isEqual = false;
            } else if (this.created != null ? !this.created.equals(that.created) : that.created != null) {
                isEqual = false;
            } else if (this.customId != null ? !this.customId.equals(that.customId) : that.customId != null) {
                isEqual = false;
            } else if (this.customText != null ? !this.customText.equals(that.customText) : that.customText != null) {
                isEqual = false;
            } else if (this.fields != null ? !this.fields.equals(that.fields) : that.fields != null) {
                isEqual = false;
            } else if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
                isEqual = false;
            } else if (this.imageURL != null ? !this.imageURL.equals(that.imageURL) : that.imageURL != null) {
                isEqual = false;
            } else if (this.latitude != null ? !this.latitude.equals(that.latitude) : that.latitude != null) {
                isEqual = false;
            } else if (this.longitude != null ? !this.longitude.equals(that.longitude) : that.longitude != null) {
                isEqual = false;
            } else if (this.message != null ? !this.message.equals(that.message) : that.message != null) {
                isEqual = false;
            } else if (this.profileImage != null ? !this.profileImage.equals(that.profileImage) : that.profileImage != null) {
                isEqual = false;
            } else if (this.tag != null ? !this.tag.equals(that.tag) : that.tag != null) {
                isEqual = false;
            } else if (this.userId != null ? !this.userId.equals(that.userId) : that.userId != null) {
                isEqual = false;
            } else if (this.username != null ? !this.username.equals(that.username) : that.username != null) {
                isEqual = false;
            }
        }

        return isEqual;
    }

	/**
	 * With returnNullPrimitives off, a null message comes back as an empty string; with it on,
	 * null is returned.
	 */
	@Override
	public String getMessage() {
		if(!Altazo.returnNullPrimitives() && this.message == null) {
			return "";
		}
		return this.message;
	}

    /**
     * Starts from the base hash and folds in the same fields equals checks, each as 31 times the
     * running value plus the field hash, with null counting as 0, so equal objects hash equally.
     * Example: a base hash of 1, null appDescription and appId 5 give 31 * 1 + 0 = 31, then 31 *
     * 31 + 5 = 966. Int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.appDescription != null ? this.appDescription.hashCode() : 0);
        result = 31 * result + (this.appId != null ? this.appId.hashCode() : 0);
        result = 31 * result + (this.appTitle != null ? this.appTitle.hashCode() : 0);
        result = 31 * result + (this.appUrl != null ? this.appUrl.hashCode() : 0);
        result = 31 * result + (this.created != null ? this.created.hashCode() : 0);
        result = 31 * result + (this.customId != null ? this.customId.hashCode() : 0);
        result = 31 * result + (this.customText != null ? this.customText.hashCode() : 0);
        result = 31 * result + (this.fields != null ? this.fields.hashCode() : 0);
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.imageURL != null ? this.imageURL.hashCode() : 0);
        result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
        result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = 31 * result + (this.message != null ? this.message.hashCode() : 0);
        result = 31 * result + (this.profileImage != null ? this.profileImage.hashCode() : 0);
        result = 31 * result + (this.tag != null ? this.tag.hashCode() : 0);
        result = 31 * result + (this.userId != null ? this.userId.hashCode() : 0);
        result = 31 * result + (this.username != null ? this.username.hashCode() : 0);
        return result;
    }

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

    /**
     * Lists this class's fields, then appends the base class text after the closing brace.
     */
    @Override
    public String toString() {
        return "UserActivityResponse{" + "created=" + created + ", latitude=" + latitude + ", longitude=" + longitude + ", appId=" + appId + ", customId=" + customId + ", id=" + id + ", userId=" + userId + ", appDescription='" + appDescription + '\'' + ", appTitle='" + appTitle + '\'' + ", appUrl='" + appUrl + '\'' + ", customText='" + customText + '\'' + ", fields='" + fields + '\'' + ", imageURL='" + imageURL + '\'' + ", message='" + message + '\'' + ", profileImage='" + profileImage + '\'' + ", tag='" + tag + '\'' + ", username='" + username + '\'' + "} " + super.toString();
    }

	/**
	 * flags is not consulted. Boxed numbers use writeValue, which records a type tag, so null
	 * round-trips; strings use writeString, which also carries null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.appDescription);
		dest.writeValue(this.appId);
		dest.writeString(this.appTitle);
		dest.writeString(this.appUrl);
		// -1 marks a null date; the constructor turns it back into null.
		dest.writeLong(this.created != null ? this.created.getTime() : -1);
		dest.writeValue(this.customId);
		dest.writeString(this.customText);
		dest.writeString(this.fields);
		dest.writeValue(this.id);
		dest.writeString(this.imageURL);
		dest.writeValue(this.latitude);
		dest.writeValue(this.longitude);
		// message is written here and again in the base section below; the constructor reads both
		// slots.
		dest.writeString(this.message);
		dest.writeString(this.profileImage);
		dest.writeString(this.tag);
		dest.writeValue(this.userId);
		dest.writeString(this.username);

		// Base response state goes last, in the order the constructor reads it.
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/*
	    END_INCLUDE(parcelable_complex)
	 */

	public String getAppDescription() {
		if(!Altazo.returnNullPrimitives() && this.appDescription == null) {
			return "";
		}
		return this.appDescription;
	}

	/**
	 * When the field is null and returnNullPrimitives is off, Long.MIN_VALUE is returned in place
	 * of null. The flag is read per call, so the same object can give null or the placeholder
	 * depending on global state.
	 */
	public Long getAppId() {
		if(!Altazo.returnNullPrimitives() && this.appId == null) {
			return Long.MIN_VALUE;
		}
		return this.appId;
	}

	public String getAppTitle() {
		if(!Altazo.returnNullPrimitives() && this.appTitle == null) {
			return "";
		}
		return this.appTitle;
	}

	public String getAppUrl() {
		if(!Altazo.returnNullPrimitives() && this.appUrl == null) {
			return "";
		}
		return this.appUrl;
	}

	/**
	 * The placeholder is a fresh Date at Long.MIN_VALUE milliseconds on every call, so changing it
	 * leaves this object alone; a stored date is returned as the same reference, so a caller that
	 * mutates it changes this object.
	 */
	public Date getCreated() {
		if(!Altazo.returnNullPrimitives() && this.created == null) {
			return new Date(Long.MIN_VALUE);
		}
		return this.created;
	}

	public Long getCustomId() {
		if(!Altazo.returnNullPrimitives() && this.customId == null) {
			return Long.MIN_VALUE;
		}
		return this.customId;
	}

	public String getCustomText() {
		if(!Altazo.returnNullPrimitives() && this.customText == null) {
			return "";
		}
		return this.customText;
	}

	public String getFields() {
		if(!Altazo.returnNullPrimitives() && this.fields == null) {
			return "";
		}
		return this.fields;
	}

	public Long getId() {
		if(!Altazo.returnNullPrimitives() && this.id == null) {
			return Long.MIN_VALUE;
		}
		return this.id;
	}

	public String getImageURL() {
		if(!Altazo.returnNullPrimitives() && this.imageURL == null) {
			return "";
		}
		return this.imageURL;
	}

	/**
	 * Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
	 * value, so a caller testing for a negative latitude will not catch the placeholder.
	 */
	public Double getLatitude() {
		if(!Altazo.returnNullPrimitives() && this.latitude == null) {
			return Double.MIN_VALUE;
		}
		return this.latitude;
	}

	/**
	 * Same placeholder rule as latitude: a null longitude becomes the tiny positive
	 * Double.MIN_VALUE when returnNullPrimitives is off.
	 */
	public Double getLongitude() {
		if(!Altazo.returnNullPrimitives() && this.longitude == null) {
			return Double.MIN_VALUE;
		}
		return this.longitude;
	}

	public String getProfileImage() {
		if(!Altazo.returnNullPrimitives() && this.profileImage == null) {
			return "";
		}
		return this.profileImage;
	}

	public String getTag() {
		if(!Altazo.returnNullPrimitives() && this.tag == null) {
			return "";
		}
		return this.tag;
	}

	public Long getUserId() {
		if(!Altazo.returnNullPrimitives() && this.userId == null) {
			return Long.MIN_VALUE;
		}
		return this.userId;
	}

	public String getUsername() {
		if(!Altazo.returnNullPrimitives() && this.username == null) {
			return "";
		}
		return this.username;
	}

	/**
	 * Setters store the value as given with no checks; passing null makes the matching getter fall
	 * back to its placeholder when returnNullPrimitives is off.
	 */
	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	/**
	 * The Date reference is kept, not copied, so later changes the caller makes to it show through
	 * getCreated, equals and hashCode.
	 */
	public void setCreated(Date created) {
		this.created = created;
	}

	public void setCustomId(Long customId) {
		this.customId = customId;
	}

	public void setCustomText(String customText) {
		this.customText = customText;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * Any Double is accepted, including null, NaN or values outside a geographic range; no bounds
	 * are applied here or in getLatitude.
	 */
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
