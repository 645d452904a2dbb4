package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Response carrying a theme descriptor id on top of the inherited fields. It parcels the id
 * together with version, message and valid.
 */
public class ThemeDescriptorResponse extends AltazoResponse implements Serializable,Parcelable {

	private static final long serialVersionUID = -8070663635266544459L;

	/**
     * Custom CREATOR necessary for this class to be parcelable.
     */
    public static Parcelable.Creator<ThemeDescriptorResponse> CREATOR = new Parcelable.Creator<ThemeDescriptorResponse>()
    {
        @Override
        public ThemeDescriptorResponse createFromParcel(Parcel source)
        {
            return new ThemeDescriptorResponse(source);
        }

        @Override
        public ThemeDescriptorResponse[] newArray(int size)
        {
            return new ThemeDescriptorResponse[size];
        }
    };

    /**
     * Parcel constructor. Parameters must conform to the list written in the public write
     * method in this class... order, types, and number of params.
     *
     *
     * @param in Parcelable data.
     */
    private ThemeDescriptorResponse(Parcel in)
    {
        // Reads must match writeToParcel in order and type. version, message and valid are
        // inherited fields, and they are restored here directly.
        this.themeDescriptorId = (Long) in.readValue(Long.class.getClassLoader());
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Copy constructor.
     *
     * @param another The object to copy from.
     */
    @SuppressLint("UseValueOf")
	public ThemeDescriptorResponse(ThemeDescriptorResponse another)
    {
        // Only themeDescriptorId is set in this constructor; a null one stays null.
        super(another);
        this.themeDescriptorId = another.themeDescriptorId != null ? new Long(another.themeDescriptorId) : null;
    }

	public ThemeDescriptorResponse() {
	}

	/**
     * Required for Parcelable implementation.
     *
     * @return This object's hash code.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Checks identity and equality.
     *
     * @param o Object to compare to.
     * @return Identity and equal results.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof ThemeDescriptorResponse)) return false;
        if (!super.equals(o)) return false;

        ThemeDescriptorResponse that = (ThemeDescriptorResponse) o;

        // Beyond the inherited state, only themeDescriptorId takes part in equality, matching
        // hashCode.
        if (themeDescriptorId != null ? !themeDescriptorId.equals(that.themeDescriptorId) : that.themeDescriptorId != null)
            return false;

        return true;
    }

    /**
     * Hash code consistent with equals.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (themeDescriptorId != null ? themeDescriptorId.hashCode() : 0);
        return result;
    }

    /**
     * toString method for this class.
     *
     * @return The string representation of these values.
     */
    @Override
    public String toString()
    {
        return "ThemeDescriptorResponse{" +
                "themeDescriptorId=" + themeDescriptorId +
                "} " + super.toString();
    }

    /**
     * Specify the exact details of what is being written to the parcel.
     *
     * @param dest The output parcel.
     * @param flags Flags for writing.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags)
    {
        // This sequence is the parcel layout the parcel constructor reads back. Change both
        // together.
        dest.writeValue(this.themeDescriptorId);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * @return the themeDescriptorId
     */
    public Long getThemeDescriptorId()
    {
    	// With returnNullPrimitives off, a missing id reads as Long.MIN_VALUE.
    	if( !Altazo.returnNullPrimitives() && this.themeDescriptorId == null )
			return Long.MIN_VALUE;
		else
			return themeDescriptorId;
    }

    /**
     * @param themeDescriptorId the themeDescriptorId to set
     */
    public void setThemeDescriptorId(Long themeDescriptorId)
    {
        this.themeDescriptorId = themeDescriptorId;
    }

	protected Long themeDescriptorId;

}
