package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.Action;

import java.io.Serializable;

/**
 * The Class PackAndUpGameDataType.
 * 
 */
public class PackAndUpGameDataType extends GameDataType implements Serializable, Parcelable {

    /**
     * Java serialization checks this value. Changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6644052602419986153L;

    public static Parcelable.Creator<PackAndUpGameDataType> CREATOR = new Parcelable.Creator<PackAndUpGameDataType>() {

        @Override
        public PackAndUpGameDataType createFromParcel(Parcel source) {
            return new PackAndUpGameDataType(source);
        }

        @Override
        public PackAndUpGameDataType[] newArray(int size) {
            return new PackAndUpGameDataType[size];
        }
    };

    /**
     * Gson skips this field when the Gson instance is configured with a version below 1.2. With no
     * version set, the field is always included.
     */
    @Since(1.2)
    protected String highestAppVersion;

    /**
     * Instantiates a new pack and up game data type.
     */
    public PackAndUpGameDataType() {

    }

    /**
     * Instantiates a new pack and up game data type.
     * 
     * @param another the another
     */
    public PackAndUpGameDataType(PackAndUpGameDataType another) {

        // A null action or highestAppVersion is copied as null.
        super(another);

        highestAppVersion = another.highestAppVersion != null ? new String(another.highestAppVersion) : null;

    }

    /**
     * Instantiates a new pack and up game data type.
     * 
     * @param in the in
     */
    private PackAndUpGameDataType(Parcel in) {

        // highestAppVersion comes first, then GameDataType's layout is repeated here instead of
        // delegating to the parent. Read and write must match field for field and follow any
        // change in GameDataType.
        highestAppVersion = in.readString();
        int tmpAction = in.readInt();
        action = tmpAction == -1 ? null : Action.values()[tmpAction];

        version = (Double)in.readValue(Double.class.getClassLoader());

        message = in.readString();
        valid = (Boolean)in.readValue(Boolean.class.getClassLoader());

        formattedJsonString = in.readString();
        jsonString = in.readString();

    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.data.GameDataType#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (!(o instanceof PackAndUpGameDataType))
            return false;
        // The parent's equals already compares action and the inherited fields.
        if (!super.equals(o))
            return false;

        PackAndUpGameDataType that = (PackAndUpGameDataType)o;

        if (highestAppVersion != null ? !highestAppVersion.equals(that.highestAppVersion) : that.highestAppVersion != null)
            return false;

        return true;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.data.GameDataType#hashCode()
     */
    @Override
    public int hashCode() {

        int result = super.hashCode();
        result = 31 * result + (highestAppVersion != null ? highestAppVersion.hashCode() : 0);

        return result;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.data.GameDataType#toString()
     */
    @Override
    public String toString() {
        return "PackAndUpGameDataType{" + "highestAppVersion='" + highestAppVersion + '\'' + "} " + super.toString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This must mirror the Parcel constructor: own field first, then action as an ordinal or
        // -1, version, message, valid and the JSON strings.
        dest.writeString(highestAppVersion);
        dest.writeInt(action == null ? -1 : action.ordinal());

        dest.writeValue(version);

        dest.writeString(message);
        dest.writeValue(valid);

        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);

    }

    /**
     * @return the highestAppVersion
     */
    public String getHighestAppVersion() {
        // When Altazo.returnNullPrimitives() is false, an unset value is returned as an empty
        // string. When it is true, null is passed through.
        return !Altazo.returnNullPrimitives() && highestAppVersion == null ? "" : highestAppVersion;
    }

    /**
     * @param highestAppVersion the highestAppVersion to set
     */
    public void setHighestAppVersion(String highestAppVersion) {
        this.highestAppVersion = highestAppVersion;
    }

}
