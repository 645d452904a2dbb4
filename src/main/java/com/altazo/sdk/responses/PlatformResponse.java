/*
 * Holds one platform record as nullable boxed and String fields, and copies it in three ways: a
 * clone constructor that copies each field, a Parcel round trip through writeToParcel and the
 * private Parcel constructor (joined by CREATOR), and Java serialization. writeToParcel and the
 * Parcel constructor must visit the fields in the same order, ending with the two inherited JSON
 * strings. equals and hashCode each call the superclass first and then cover the same eight
 * fields, so they agree. The getters check a global Altazo flag on every call and, unless that
 * flag asks for nulls, replace a null with a placeholder.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * data model class for the responses from platforms. Implements Serializable.
 * <p>
 *     Instantiate this class if the data provided by {@link AltazoSimpleResponse} is not enough
 *     to represent the data needed by your application.
 * </p>
 *
 */
public class PlatformResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    /**
     * Java serialization checks this value when reading, so changing it makes objects written
     * under the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7609628807373476073L;

    /**
     * Every field is boxed or a String so that null can mark a missing value; the getters decide
     * how that null reaches callers.
     */
    protected Boolean active;
    protected Long deviceId;
    protected Long maximum;
    protected Long minimum;
    protected String description;
    protected String display;
    protected String downloadUrl;
    protected String name;

    /**
     * Creates empty object
     */
    public PlatformResponse()
    {
        super();
    }

    /**
     * Clone constructor
     *
     * @param another object to clone
     */
    @SuppressLint("UseValueOf")
    public PlatformResponse(PlatformResponse another)
    {
        // The lines below copy only the eight fields declared in this class; inherited state is
        // left to the superclass copy.
        super(another);

        // Fields that are null in another stay null.
        this.active = another.active != null ? new Boolean(another.active.booleanValue()) : null;
        this.description =another.description != null ? new String(another.description) : null;
        // new Long(...) gives the copy its own box rather than sharing the one in another; the
        // SuppressLint on the constructor silences the lint hint to use valueOf here.
        this.deviceId = another.deviceId != null ? new Long(another.deviceId.longValue()) : null;
        this.display = another.display != null ? new String(another.display) : null;
        this.downloadUrl = another.downloadUrl != null ? new String(another.downloadUrl) : null;
        this.maximum = another.maximum != null ? new Long(another.maximum.longValue()) : null;
        this.minimum = another.minimum != null ? new Long(another.minimum.longValue()) : null;
        this.name = another.name != null ? new String(another.name) : null;
    }

    // Parcelable implementation

    @Override
    public int describeContents()
    {
        // Zero declares that the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor: active, description,
     * deviceId, display, downloadUrl, maximum, minimum, name, then the two JSON strings; changing
     * one side alone shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue records a type tag along with the value, so a null Boolean or Long is read
        // back as null rather than as a default.
        dest.writeValue(this.active);
        dest.writeString(this.description);
        dest.writeValue(this.deviceId);
        dest.writeString(this.display);
        dest.writeString(this.downloadUrl);
        dest.writeValue(this.maximum);
        dest.writeValue(this.minimum);
        dest.writeString(this.name);
        // These two inherited fields go last and must stay last to match the read side.
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Reads a <code>Parcel</code> and returns a new instance of this class based on what was read
     *
     * @param in parcel to read from
     */
    private PlatformResponse(Parcel in)
    {
        // The class loader lets readValue rebuild the boxed type; each cast must match the type
        // written at the same position, or it throws ClassCastException.
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.description = in.readString();
        this.deviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.display = in.readString();
        this.downloadUrl = in.readString();
        this.maximum = (Long) in.readValue(Long.class.getClassLoader());
        this.minimum = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Needed for <code>Parcel</code>
     */
    public static Parcelable.Creator<PlatformResponse> CREATOR = new Parcelable.Creator<PlatformResponse>()
    {
        // PlatformListResponse passes this CREATOR to readTypedList, which calls this method once
        // for each list element.
        public PlatformResponse createFromParcel(Parcel source)
        {
            return new PlatformResponse(source);
        }

        public PlatformResponse[] newArray(int size)
        {
            // The new array holds only nulls; the caller fills it.
            return new PlatformResponse[size];
        }
    };

    // Object override methods

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false with no separate null check.
        if (!(object instanceof PlatformResponse))
        {
            return false;
        }
        // Equality also requires whatever the superclass compares, checked before any field of
        // this class.
        if (!super.equals(object))
        {
            return false;
        }
        PlatformResponse that = (PlatformResponse) object;
        // Each check is null-safe: two nulls match, a null and a non-null differ, and otherwise
        // the field's own equals decides.
        if (this.active != null ? !this.active.equals(that.active) : that.active != null)
        {
            return false;
        }
        if (this.description != null ? !this.description.equals(that.description)
                : that.description != null)
        {
            return false;
        }
        if (this.deviceId != null ? !this.deviceId.equals(that.deviceId)
                : that.deviceId != null)
        {
            return false;
        }
        if (this.display != null ? !this.display.equals(that.display)
                : that.display != null)
        {
            return false;
        }
        if (this.downloadUrl != null ? !this.downloadUrl.equals(that.downloadUrl)
                : that.downloadUrl != null)
        {
            return false;
        }
        if (this.maximum != null ? !this.maximum.equals(that.maximum)
                : that.maximum != null)
        {
            return false;
        }
        if (this.minimum != null ? !this.minimum.equals(that.minimum)
                : that.minimum != null)
        {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name)
                : that.name != null)
        {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Each step multiplies by 31 and adds a field hash, using 0 for null; with all eight
        // fields null the result is super.hashCode() times 31 to the eighth power, wrapped to int
        // range.
        int result = super.hashCode();
        result = 31 * result + (this.active != null ? this.active.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.deviceId != null ? this.deviceId.hashCode() : 0);
        result = 31 * result + (this.display != null ? this.display.hashCode() : 0);
        result = 31 * result + (this.downloadUrl != null ? this.downloadUrl.hashCode() : 0);
        result = 31 * result + (this.maximum != null ? this.maximum.hashCode() : 0);
        result = 31 * result + (this.minimum != null ? this.minimum.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // The superclass's string is appended after the closing brace.
        return "PlatformResponse{" +
               "active=" + this.active +
               ", deviceId=" + this.deviceId +
               ", maximum=" + this.maximum +
               ", minimum=" + this.minimum +
               ", description='" + this.description + '\'' +
               ", display='" + this.display + '\'' +
               ", downloadUrl='" + this.downloadUrl + '\'' +
               ", name='" + this.name + '\'' +
               "} " + super.toString();
    }

    // getters and setters

    /**
     * @return the description
     */
    public String getDescription()
    {
        // With returnNullPrimitives() false, a missing description reads as "", the same as an
        // empty one; since the flag is read on every call, changing it later changes what existing
        // objects return.
        if((!Altazo.returnNullPrimitives()) && (this.description==null))
            return "";
        return this.description;
    }

    /**
     * @return the deviceId
     */
    public Long getDeviceId()
    {
        // Long.MIN_VALUE stands for a missing deviceId when the flag is off, so callers must test
        // for it rather than for null; getMaximum and getMinimum follow the same rule.
        if((!Altazo.returnNullPrimitives()) && (this.deviceId==null))
            return Long.MIN_VALUE;
        return this.deviceId;
    }

    /**
     * @return the display
     */
    public String getDisplay()
    {
        if((!Altazo.returnNullPrimitives()) && (this.display==null))
            return "";
        return this.display;
    }

    /**
     * @return the downloadUrl
     */
    public String getDownloadUrl()
    {
        if((!Altazo.returnNullPrimitives()) && (this.downloadUrl==null))
            return "";
        return this.downloadUrl;
    }

    /**
     * @return the maximum
     */
    public Long getMaximum()
    {
        if((!Altazo.returnNullPrimitives()) && (this.maximum==null))
            return Long.MIN_VALUE;
        return this.maximum;
    }

    /**
     * @return the minimum
     */
    public Long getMinimum()
    {
        if((!Altazo.returnNullPrimitives()) && (this.minimum==null))
            return Long.MIN_VALUE;
        return this.minimum;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        if((!Altazo.returnNullPrimitives()) && (this.name==null))
            return "";
        return this.name;
    }

    /**
     * @return the active
     */
    public Boolean isActive()
    {
        // A missing active reads as false, so an unknown state looks the same as inactive.
        if((!Altazo.returnNullPrimitives()) && (this.active==null))
            return Boolean.valueOf(false);
        return this.active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active)
    {
        // The parameter is a primitive boolean, autoboxed on assignment, so this setter can never
        // set active back to null.
        this.active = active;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(Long deviceId)
    {
        // A null is stored as given, and getDeviceId then returns Long.MIN_VALUE or null depending
        // on the flag.
        this.deviceId = deviceId;
    }

    /**
     * @param display the display to set
     */
    public void setDisplay(String display)
    {
        this.display = display;
    }

    /**
     * @param downloadUrl the downloadUrl to set
     */
    public void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    /**
     * @param maximum the maximum to set
     */
    public void setMaximum(Long maximum)
    {
        this.maximum = maximum;
    }

    /**
     * @param minimum the minimum to set
     */
    public void setMinimum(Long minimum)
    {
        this.minimum = minimum;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        // No check is made; a null name is stored and later read back as "" or null depending on
        // the flag.
        this.name = name;
    }
}
