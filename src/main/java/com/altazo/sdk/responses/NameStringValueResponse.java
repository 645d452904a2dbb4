package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * NameStringValue Response class
 */
public class NameStringValueResponse extends AltazoSimpleResponse implements Serializable,
        Parcelable {

    private static final long serialVersionUID = -8732656301589230419L;

    protected String name;
    protected String valueString;

    public NameStringValueResponse() {
        super();
    }

    /**
     * A null name or valueString of another is copied as null.
     */
    public NameStringValueResponse(NameStringValueResponse another) {
        super(another);
        this.name = another.name != null ? new String(another.name) : null;
        this.valueString = another.valueString != null ? new String(another.valueString) : null;
    }

    @SuppressWarnings("unused")
    private NameStringValueResponse(Parcel in) {
        super();

        this.name = in.readString();
        this.valueString = in.readString();

        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NameStringValueResponse)) return false;
        if (!super.equals(o)) return false;

        NameStringValueResponse that = (NameStringValueResponse) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return !(valueString != null ? !valueString.equals(that.valueString) : that.valueString != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (valueString != null ? valueString.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NameStringValueResponse{" +
                "name='" + name + '\'' +
                ", valueString='" + valueString + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor. writeString keeps null, so absent values come
        // back as null.
        dest.writeString(this.name);
        dest.writeString(this.valueString);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    public static Parcelable.Creator<NameStringValueResponse> CREATOR =
            new Parcelable.Creator<NameStringValueResponse>() {
                public NameStringValueResponse createFromParcel(Parcel source) {
                    return new NameStringValueResponse(source);
                }

                public NameStringValueResponse[] newArray(int size) {
                    return new NameStringValueResponse[size];
                }
            };

    /* --------------------------------------------------- *
     * G/S Methods.
     * --------------------------------------------------- */

    /**
     * Returns the value of the <i>name</i> field in this NameStringValueResponse object.
     *
     * @return the value of the <i>name</i> field
     */
    public String getName() {
        // When Altazo.returnNullPrimitives() is false, a missing name reads as "", and callers
        // cannot tell it from an empty one.
        return (!Altazo.returnNullPrimitives() && this.name == null) ? "" : this.name;
    }

    /**
     * Returns the value of the <i>valueString</i> field in this NameStringValueResponse object.
     *
     * @return the value of the <i>valueString</i> field
     */
    public String getValueString() {
        // The same fallback applies to valueString: "" when Altazo.returnNullPrimitives() is
        // false, otherwise null.
        return (!Altazo.returnNullPrimitives() && this.valueString == null) ? "" : this
                .valueString;
    }

    /**
     * Sets the <i>name</i> field in this NameStringValueResponse object using the
     * passed in String value as the new value.
     *
     * @param name - the String value for this NameStringValueResponse'S <i>name</i> field
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the <i>valueString</i> field in this NameStringValueResponse object using the
     * passed in String value as the new value.
     *
     * @param valueString - the String value for this NameStringValueResponse'S <i>valueString</i> field
     */
    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
