package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.Action;

import java.io.Serializable;

/**
 * data model class for the responses from Postables. Implements Serializable.
 * <p>
 *     Instantiate this class if the data provided by {@link AltazoResponse} is not enough
 *     to represent the data needed by your application.
 * </p>
 *
 */
public class PostableType extends AltazoResponse implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -3660651500190253406L;

    /**
     * When Gson is built with setVersion below 1.3, this field is skipped in both serialization
     * and deserialization.
     */
    @Since(1.3)
    protected Action action;

    /**
     * Creates empty object
     */
    public PostableType()
    {
        super();
    }

    /**
     * Clone constructor
     *
     * @param another object to clone
     */
    public PostableType(PostableType another)
    {
        super(another);
        // A null another.action is copied as null.
        this.action = another.action != null ? Action.values()[another.action.ordinal()] : null;
    }

    // Parcelable implementation

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Besides action, this writes the inherited version, message and valid fields plus both JSON
     * strings. The Parcel constructor reads those six values in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Reads a <code>Parcel</code> and returns a new instance of this class based on what was read
     *
     * @param in parcel to read from
     */
    private PostableType(Parcel in)
    {
        int tmpAction = in.readInt();
        // -1 is the null marker. Any other value indexes Action.values(), so reordering the Action
        // constants changes how existing parcels decode.
        this.action = tmpAction == -1 ? null : Action.values()[tmpAction];
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Needed for <code>Parcel</code>
     */
    public static Parcelable.Creator<PostableType> CREATOR = new Parcelable.Creator<PostableType>()
    {
        public PostableType createFromParcel(Parcel source)
        {
            return new PostableType(source);
        }

        public PostableType[] newArray(int size)
        {
            return new PostableType[size];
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
        if (!(object instanceof PostableType))
        {
            return false;
        }
        if (!super.equals(object))
        {
            return false;
        }
        PostableType that = (PostableType) object;
        // Enum constants are singletons, so reference comparison is enough and also covers null.
        if (this.action != that.action)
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
        result = 31 * result + (this.action != null ? this.action.hashCode() : 0);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "PostableType{action=" + this.action + "} " + super.toString();
    }

    // getters and setters

    /**
     * @return the action
     */
    public Action getAction()
    {
        // This getter follows Altazo.returnNullEnums(). When that is off, a missing action reads
        // as Action.NULL.
        if((!Altazo.returnNullEnums()) && (action==null))
            return Action.NULL;
        return action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(Action action)
    {
        this.action = action;
    }
}
