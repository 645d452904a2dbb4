/*
 * Adds one optional Action value to the state inherited from AltazoResponse and carries it through
 * copying, comparison, Java serialization and Android parcels. In a parcel the action travels as
 * its ordinal, with -1 standing for null. The ordinal is followed by the inherited version,
 * message and valid, and then the two JSON strings. writeToParcel and the private Parcel
 * constructor must keep that exact order, since each read takes the next value in the stream.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.enums.Action;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;

/**
 * The Class GameDataType.
 * 
 */
public class GameDataType extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Changing this number makes streams serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 669792592551625174L;

    /**
     * Android finds this field by name to rebuild GameDataType objects from a Parcel.
     */
    public static Parcelable.Creator<GameDataType> CREATOR = new Parcelable.Creator<GameDataType>() {

        @Override
        public GameDataType createFromParcel(Parcel source) {
            return new GameDataType(source);
        }

        @Override
        public GameDataType[] newArray(int size) {
            return new GameDataType[size];
        }
    };

    /**
     * Null means no action is set; in a parcel this field is stored as an int ordinal.
     */
    protected Action action;

    /**
     * Instantiates a new game data type.
     */
    public GameDataType() {

    }

    /**
     * Instantiates a new game data type.
     * 
     * @param another the another
     */
    public GameDataType(GameDataType another) {

        super(another);

        // This yields the same constant as another.action, or null.
        action = another.action != null ? Action.values()[another.action.ordinal()] : null;

    }

    /**
     * Instantiates a new game data type.
     * 
     * @param in the in
     */
    private GameDataType(Parcel in) {

        // An ordinal of -1 was written for null; any other number indexes Action.values(), so
        // Action's constant order must be the same when reading as when writing, and a number out
        // of range throws ArrayIndexOutOfBoundsException.
        int tmpAction = in.readInt();
        action = tmpAction == -1 ? null : Action.values()[tmpAction];

        // The inherited fields follow in the order writeToParcel wrote them: version, message,
        // valid, then the JSON strings.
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
     * @see com.altazo.sdk.responses.AltazoResponse#equals(java.lang.Object )
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (!(o instanceof GameDataType))
            return false;
        // A mismatch in the inherited state ends the comparison before the action is checked.
        if (!super.equals(o))
            return false;

        GameDataType that = (GameDataType)o;

        // Each enum constant is a single instance, so comparing references is exact and also
        // covers null on either side.
        if (action != that.action)
            return false;

        return true;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
     */
    @Override
    public int hashCode() {

        int result = super.hashCode();
        // Enum hashCode is the identity hash, so this value stays stable within one run but can
        // differ between processes.
        result = 31 * result + (action != null ? action.hashCode() : 0);

        return result;

    }

    /*
     * (non-Javadoc)
     * @see com.altazo.sdk.responses.AltazoResponse#toString()
     */
    @Override
    public String toString() {
        return "GameDataType{" + "action=" + action + "} " + super.toString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // For example, the first Action constant writes 0 and null writes -1.
        dest.writeInt(action == null ? -1 : action.ordinal());

        dest.writeValue(version);

        dest.writeString(message);
        dest.writeValue(valid);

        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);

    }

    /**
     * @return the action
     */
    public Action getAction() {
        return internalGetEnum(action, Action.NULL);
    }

    /**
     * @param action the action to set
     */
    public void setAction(Action action) {
        // Null is accepted here and is later written to a parcel as -1.
        this.action = action;
    }

}
