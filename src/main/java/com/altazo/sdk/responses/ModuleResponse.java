package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Module Response class
 */
public class ModuleResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 8952967053348108240L;

    protected String name;

    public ModuleResponse() {super();}

    /**
     * A null name of another is copied as null.
     */
    public ModuleResponse(ModuleResponse another) {
        super(another);
        this.name = another.name != null ? new String(another.name) : null;
    }

    @SuppressWarnings("unused")
    private ModuleResponse(Parcel in) {
        this.name = in.readString();
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModuleResponse)) return false;
        if (!super.equals(o)) return false;

        ModuleResponse that = (ModuleResponse) o;

        return !(name != null ? !name.equals(that.name) : that.name != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ModuleResponse{" +
                "name='" + name + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the read order of the Parcel constructor. Any change must be made in both
        // places.
        dest.writeString(this.name);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    public static Parcelable.Creator<ModuleResponse> CREATOR =
            new Parcelable.Creator<ModuleResponse>() {
                public ModuleResponse createFromParcel(Parcel source) {
                    return new ModuleResponse(source);
                }

                public ModuleResponse[] newArray(int size) {
                    return new ModuleResponse[size];
                }
            };

    /* --------------------------------------------------- *
     * G/S Methods.
     * --------------------------------------------------- */

    /**
     * Returns the value of the <i>name</i> field in this ModuleResponse object.
     *
     * @return the value of the <i>name</i> field
     */
    public String getName() {
        // When Altazo.returnNullPrimitives() is false, a missing name reads as "". The field stays
        // null.
        return (!Altazo.returnNullPrimitives() && this.name == null) ? "" : this.name;
    }

    /**
     * Sets the <i>name</i> field in this ModuleResponse object using the
     * passed in String value as the new value.
     *
     * @param name - the String value for this ModuleResponse'S <i>name</i> field
     */
    public void setName(String name) {
        this.name = name;
    }
}
