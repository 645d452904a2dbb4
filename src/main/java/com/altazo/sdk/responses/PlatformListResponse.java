package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * data model class for the responses from platform lists. Implements Serializable.
 * <p>
 *     Instantiate this class if the data provided by {@link AltazoSimpleResponse} is not enough
 *     to represent the data needed by your application.
 * </p>
 *
 */
public class PlatformListResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1046094710679739511L;

    protected List<PlatformResponse> platforms;

    /**
     * Creates empty object
     */
    public PlatformListResponse()
    {
        super();
    }

    /**
     * Clone constructor
     *
     * @param another object to clone
     */
    public PlatformListResponse(PlatformListResponse another)
    {
        super(another);

        this.platforms = PlatformResponse.cloneList(another.platforms);
    }

    // Parcelable implementation

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The list goes first, then the two JSON strings. The Parcel constructor must read them in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(platforms);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Reads a <code>Parcel</code> and returns a new instance of this class based on what was read
     *
     * @param in parcel to read from
     */
    private PlatformListResponse(Parcel in)
    {
        if(this.platforms==null)
            this.platforms = new ArrayList<>();
        // readTypedList adds into an existing list, which is why one is created just above. Each
        // element is rebuilt through PlatformResponse.CREATOR.
        in.readTypedList(platforms, PlatformResponse.CREATOR);
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Needed for <code>Parcel</code>
     */
    public static Parcelable.Creator<PlatformListResponse> CREATOR = new Parcelable.Creator<PlatformListResponse>()
    {
        public PlatformListResponse createFromParcel(Parcel source)
        {
            return new PlatformListResponse(source);
        }

        public PlatformListResponse[] newArray(int size)
        {
            return new PlatformListResponse[size];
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
        if (!(object instanceof PlatformListResponse))
        {
            return false;
        }
        if (!super.equals(object))
        {
            return false;
        }
        PlatformListResponse that = (PlatformListResponse) object;
        // List.equals compares element by element in order, so the same platforms in a different
        // order are not equal.
        if (this.platforms != null ? !this.platforms.equals(that.platforms)
                : that.platforms != null)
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
        int result = super.hashCode();
        result = 31 * result + (this.platforms != null ? this.platforms.hashCode() : 0);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "PlatformListResponse{" +
               "platforms=" + this.platforms +
               "} " + super.toString();
    }

    // getters and setters

    /**
     * @return the platforms
     */
    public List<PlatformResponse> getPlatforms()
    {
        // With null lists off, the first call stores a new empty list in the field. Later calls
        // return that same list and keep changes made to it. After that, equals against an
        // instance whose list is still null returns false.
        if((!Altazo.returnNullLists()) && (this.platforms==null))
            this.platforms = new ArrayList<>();
        return platforms;
    }

    /**
     * @param platforms the platforms to set
     */
    public void setPlatforms(List<PlatformResponse> platforms)
    {
        this.platforms = platforms;
    }
}
