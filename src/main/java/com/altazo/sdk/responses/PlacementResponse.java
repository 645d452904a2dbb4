package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AdSize;

import java.io.Serializable;

/**
 * data model class for the responses from placements. Implements Serializable.
 * <p>
 *     Instantiate this class if the data provided by {@link AltazoSimpleResponse} is not enough
 *     to represent the data needed by your application.
 * </p>
 *
 */
public class PlacementResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4410484315162844131L;

    /**
     * Fields are boxed so a value absent from the response stays null. The getters decide whether
     * callers see that null or a sentinel.
     */
    protected Integer height;
    protected Integer refreshInterval;
    protected Integer width;
    protected Long placementId;
    protected String appName;
    protected String description;
    protected String name;
    protected AdSize size;

    /**
     * Creates empty object
     */
    public PlacementResponse()
    {
        super();
    }

    /**
     * Clone constructor
     *
     * @param another object to clone
     */
    @SuppressLint("UseValueOf")
    public PlacementResponse(PlacementResponse another)
    {
        // Fields that are null in another stay null.
        super(another);

        this.appName = another.appName != null ? new String(another.appName) : null;
        this.description = another.description != null ? new String(another.description) : null;
        this.height = another.height != null ? new Integer(another.height.intValue()) : null;
        this.name = another.name != null ? new String(another.name) : null;
        this.placementId = another.placementId != null ? new Long(another.placementId.longValue()) : null;
        this.refreshInterval = another.refreshInterval != null ? new Integer(another.refreshInterval.intValue()) : null;
        // Looking the constant up by ordinal gives back the same enum instance, because each
        // constant exists only once.
        this.size = another.size != null ? AdSize.values()[another.size.ordinal()] : null;
        this.width = another.width != null ? new Integer(another.width.intValue()) : null;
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
        dest.writeString(this.appName);
        dest.writeString(this.description);
        // Boxed numbers go through writeValue because it records a type tag and accepts null,
        // which writeInt cannot.
        dest.writeValue(this.height);
        dest.writeString(this.name);
        dest.writeValue(this.placementId);
        dest.writeValue(this.refreshInterval);
        // The enum travels as its ordinal, with -1 for null. Reordering the AdSize constants
        // changes which size an already written parcel decodes to.
        dest.writeInt(this.size == null ? -1 : this.size.ordinal());
        dest.writeValue(this.width);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Reads a <code>Parcel</code> and returns a new instance of this class based on what was read
     *
     * @param in parcel to read from
     */
    private PlacementResponse(Parcel in)
    {
        this.appName = in.readString();
        this.description = in.readString();
        // Each read must match the type and position of the corresponding write in writeToParcel.
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.placementId = (Long) in.readValue(Long.class.getClassLoader());
        this.refreshInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpSize = in.readInt();
        // -1 is the null marker written by writeToParcel. Any other value indexes AdSize.values().
        this.size = tmpSize == -1 ? null : AdSize.values()[tmpSize];
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Needed for <code>Parcel</code>
     */
    public static Parcelable.Creator<PlacementResponse> CREATOR = new Parcelable.Creator<PlacementResponse>()
    {
        public PlacementResponse createFromParcel(Parcel source)
        {
            return new PlacementResponse(source);
        }

        public PlacementResponse[] newArray(int size)
        {
            return new PlacementResponse[size];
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
        if (!(object instanceof PlacementResponse))
        {
            return false;
        }
        if (!super.equals(object))
        {
            return false;
        }
        PlacementResponse that = (PlacementResponse) object;
        if (this.appName != null ? !this.appName.equals(that.appName) : that.appName != null)
        {
            return false;
        }
        if (this.description != null ? !this.description.equals(that.description)
                : that.description != null)
        {
            return false;
        }
        if (this.height != null ? !this.height.equals(that.height) : that.height != null)
        {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null)
        {
            return false;
        }
        if (this.placementId != null ? !this.placementId.equals(that.placementId)
                : that.placementId != null)
        {
            return false;
        }
        if (this.refreshInterval != null ? !this.refreshInterval.equals(that.refreshInterval)
                : that.refreshInterval != null)
        {
            return false;
        }
        // Enum constants are singletons, so comparing references is enough and also covers null.
        if (this.size != that.size)
        {
            return false;
        }
        if (this.width != null ? !this.width.equals(that.width) : that.width != null)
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
        // example, a result of 7 and an appName hash of 3 give 220. The fields are the same ones
        // equals checks, so equal objects hash alike.
        int result = super.hashCode();
        result = 31 * result + (this.appName != null ? this.appName.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.height != null ? this.height.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.placementId != null ? this.placementId.hashCode() : 0);
        result = 31 * result + (this.refreshInterval != null ? this.refreshInterval.hashCode() : 0);
        result = 31 * result + (this.size != null ? this.size.hashCode() : 0);
        result = 31 * result + (this.width != null ? this.width.hashCode() : 0);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "PlacementResponse{" +
               "height=" + this.height +
               ", refreshInterval=" + this.refreshInterval +
               ", width=" + this.width +
               ", placementId=" + this.placementId +
               ", appName='" + this.appName + '\'' +
               ", description='" + this.description + '\'' +
               ", name='" + this.name + '\'' +
               ", size=" + this.size +
               "} " + super.toString();
    }

    // getters and setters

    /**
     * @return the appName
     */
    public String getAppName()
    {
        // Unless Altazo.returnNullPrimitives() is true, a missing appName reads as "", so callers
        // cannot tell an absent name from an empty one.
        if((!Altazo.returnNullPrimitives()) && (appName==null))
            return "";
        return appName;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        if((!Altazo.returnNullPrimitives()) && (description==null))
            return "";
        return description;
    }

    /**
     * @return the height
     */
    public Integer getHeight()
    {
        // With null primitives off, a missing height comes back as Integer.MIN_VALUE, and callers
        // have to treat that value as unset.
        if((!Altazo.returnNullPrimitives()) && (height==null))
            return Integer.MIN_VALUE;
        return height;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        if((!Altazo.returnNullPrimitives()) && (name==null))
            return "";
        return name;
    }

    /**
     * @return the placementId
     */
    public Long getPlacementId()
    {
        if((!Altazo.returnNullPrimitives()) && (placementId==null))
            return Long.MIN_VALUE;
        return placementId;
    }

    /**
     * @return the refreshInterval
     */
    public Integer getRefreshInterval()
    {
        if((!Altazo.returnNullPrimitives()) && (refreshInterval==null))
            return Integer.MIN_VALUE;
        return refreshInterval;
    }

    /**
     * @return the size
     */
    public AdSize getSize()
    {
        // This getter follows Altazo.returnNullEnums(), not returnNullPrimitives(). When that is
        // off, a missing size reads as AdSize.NULL.
        if((!Altazo.returnNullEnums()) && (size==null))
            return AdSize.NULL;
        return size;
    }

    /**
     * @return the width
     */
    public Integer getWidth()
    {
        if((!Altazo.returnNullPrimitives()) && (width==null))
            return Integer.MIN_VALUE;
        return width;
    }

    /**
     * @param appName the appName to set
     */
    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height)
    {
        // The parameter is a primitive int, so this setter can never set height back to null.
        this.height = height;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @param placementId the placementId to set
     */
    public void setPlacementId(Long placementId)
    {
        this.placementId = placementId;
    }

    /**
     * @param refreshInterval the refreshInterval to set
     */
    public void setRefreshInterval(Integer refreshInterval)
    {
        this.refreshInterval = refreshInterval;
    }

    /**
     * @param size the size to set
     */
    public void setSize(AdSize size)
    {
        this.size = size;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width)
    {
        this.width = width;
    }
}
