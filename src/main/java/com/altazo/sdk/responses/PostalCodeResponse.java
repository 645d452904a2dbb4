package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * data model class for the responses from postal codes. Implements Serializable.
 * <p>
 *     Instantiate this class if the data provided by {@link AltazoSimpleResponse} is not enough
 *     to represent the data needed by your application.
 * </p>
 *
 */
public class PostalCodeResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -1453089264194225868L;

    protected Integer utcOffset;
    /**
     * When Gson is built with setVersion below 3.03, id is skipped in both serialization and
     * deserialization.
     */
    @Since(3.03)
    protected Long id;
    protected Double latitude;
    protected Double longitude;
    protected String city;
    protected String code;
    protected String stateCode;
    protected String timezone;

    /**
     * Creates empty object
     */
    public PostalCodeResponse()
    {
        super();
    }

    /**
     * Clone constructor
     *
     * @param another object to clone
     */
    @SuppressLint("UseValueOf")
    public PostalCodeResponse(PostalCodeResponse another)
    {
        // Fields that are null in another stay null.
        super(another);
        this.city = another.city != null ? new String(another.city) : null;
        this.code = another.code != null ? new String(another.code) : null;
        this.id = another.id != null ? new Long(another.id.longValue()) : null;
        this.latitude = another.latitude != null ? new Double(another.latitude.doubleValue()) : null;
        this.longitude = another.longitude != null ? new Double(another.longitude.doubleValue()) : null;
        this.stateCode = another.stateCode != null ? new String(another.stateCode) : null;
        this.timezone = another.timezone != null ? new String(another.timezone) : null;
        this.utcOffset = another.utcOffset != null ? new Integer(another.utcOffset.intValue()) : null;
    }

    // Parcelable implementation

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor. Adding, removing or moving
     * a field in one place but not the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.city);
        dest.writeString(this.code);
        // writeValue records a type tag and accepts null, so absent boxed numbers come back as
        // null.
        dest.writeValue(this.id);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.stateCode);
        dest.writeString(this.timezone);
        dest.writeValue(this.utcOffset);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Reads a <code>Parcel</code> and returns a new instance of this class based on what was read
     *
     * @param in parcel to read from
     */
    private PostalCodeResponse(Parcel in)
    {
        // Each read must match the type and position of the corresponding write in writeToParcel.
        this.city = in.readString();
        this.code = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.stateCode = in.readString();
        this.timezone = in.readString();
        this.utcOffset = (Integer) in.readValue(Integer.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Needed for <code>Parcel</code>
     */
    public static Parcelable.Creator<PostalCodeResponse> CREATOR = new Parcelable.Creator<PostalCodeResponse>()
    {
        public PostalCodeResponse createFromParcel(Parcel source)
        {
            return new PostalCodeResponse(source);
        }

        public PostalCodeResponse[] newArray(int size)
        {
            return new PostalCodeResponse[size];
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
        if (!(object instanceof PostalCodeResponse))
        {
            return false;
        }
        if (!super.equals(object))
        {
            return false;
        }
        PostalCodeResponse that = (PostalCodeResponse) object;
        if (this.city != null ? !this.city.equals(that.city) : that.city != null)
        {
            return false;
        }
        if (this.code != null ? !this.code.equals(that.code) : that.code != null)
        {
            return false;
        }
        if (this.id != null ? !this.id.equals(that.id) : that.id != null)
        {
            return false;
        }
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while NaN equals NaN.
        if (this.latitude != null ? !this.latitude.equals(that.latitude)
                : that.latitude != null)
        {
            return false;
        }
        if (this.longitude != null ? !this.longitude.equals(that.longitude)
                : that.longitude != null)
        {
            return false;
        }
        if (this.stateCode != null ? !this.stateCode.equals(that.stateCode)
                : that.stateCode != null)
        {
            return false;
        }
        if (this.timezone != null ? !this.timezone.equals(that.timezone)
                : that.timezone != null)
        {
            return false;
        }
        if (this.utcOffset != null ? !this.utcOffset.equals(that.utcOffset)
                : that.utcOffset != null)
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
        // Each field folds in as result = 31 * result + fieldHash, with null counting as 0. For
        // example, a result of 4 and a city hash of 10 give 134. The fields match those compared
        // in equals.
        int result = super.hashCode();
        result = 31 * result + (this.city != null ? this.city.hashCode() : 0);
        result = 31 * result + (this.code != null ? this.code.hashCode() : 0);
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
        result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = 31 * result + (this.stateCode != null ? this.stateCode.hashCode() : 0);
        result = 31 * result + (this.timezone != null ? this.timezone.hashCode() : 0);
        result = 31 * result + (this.utcOffset != null ? this.utcOffset.hashCode() : 0);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "PostalCodeResponse{" +
               "latitude=" + this.latitude +
               ", longitude=" + this.longitude +
               ", utcOffset=" + this.utcOffset +
               ", id=" + this.id +
               ", city='" + this.city + '\'' +
               ", code='" + this.code + '\'' +
               ", stateCode='" + this.stateCode + '\'' +
               ", timezone='" + this.timezone + '\'' +
               "} " + super.toString();
    }

    // getters and setters

    /**
     * @return the city
     */
    public String getCity()
    {
        // Unless Altazo.returnNullPrimitives() is true, a missing city reads as "", so callers
        // cannot tell an absent city from an empty one.
        if((!Altazo.returnNullPrimitives()) && (city==null))
            return "";
        return city;
    }

    /**
     * @return the code
     */
    public String getCode()
    {
        if((!Altazo.returnNullPrimitives()) && (code==null))
            return "";
        return code;
    }

    /**
     * @return the id
     */
    public Long getId()
    {
        if((!Altazo.returnNullPrimitives()) && (id==null))
            return Long.MIN_VALUE;
        return id;
    }

    /**
     * @return the latitude
     */
    public Double getLatitude()
    {
        // With null primitives off, a missing latitude comes back as Double.MIN_VALUE. Callers
        // detect the absence by comparing against that exact value.
        if((!Altazo.returnNullPrimitives()) && (latitude==null))
            return Double.MIN_VALUE;
        return latitude;
    }

    /**
     * @return the longitude
     */
    public Double getLongitude()
    {
        if((!Altazo.returnNullPrimitives()) && (longitude==null))
            return Double.MIN_VALUE;
        return longitude;
    }

    /**
     * @return the stateCode
     */
    public String getStateCode()
    {
        if((!Altazo.returnNullPrimitives()) && (stateCode==null))
            return "";
        return stateCode;
    }

    /**
     * @return the timezone
     */
    public String getTimezone()
    {
        if((!Altazo.returnNullPrimitives()) && (timezone==null))
            return "";
        return timezone;
    }

    /**
     * @return the utcOffset
     */
    public Integer getUtcOffset()
    {
        // With null primitives off, a missing utcOffset comes back as Integer.MIN_VALUE, and
        // callers have to treat that value as unset.
        if((!Altazo.returnNullPrimitives()) && (utcOffset==null))
            return Integer.MIN_VALUE;
        return utcOffset;
    }

    /**
     * @param city the city to set
     */
    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code)
    {
        this.code = code;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    /**
     * @param stateCode the stateCode to set
     */
    public void setStateCode(String stateCode)
    {
        this.stateCode = stateCode;
    }

    /**
     * @param timezone the timezone to set
     */
    public void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    /**
     * @param utcOffset the utcOffset to set
     */
    public void setUtcOffset(Integer utcOffset)
    {
        this.utcOffset = utcOffset;
    }
}
