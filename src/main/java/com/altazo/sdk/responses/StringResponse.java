/*
 * Wraps a single string as an AltazoResponse so it can be parceled, serialized, compared and
 * copied like the other responses. The string constructor marks the response valid only for
 * non-empty text, and getString can substitute an empty string for null.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class StringResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = -1825795823765520260L;

    public static Parcelable.Creator<StringResponse> CREATOR = new Parcelable.Creator<StringResponse>() {
        public StringResponse createFromParcel(Parcel in) {
            return new StringResponse(in);
        }

        public StringResponse[] newArray(int size) {
            return new StringResponse[size];
        }
    };

    protected String string;

    public StringResponse(){

    }

    /**
     * Reads the string first and then the inherited fields, in the order writeToParcel writes
     * them.
     */
    private StringResponse(Parcel in){
        this.string = in.readString();
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * A null or empty argument leaves validity untouched, because setValid is called only for text
     * with at least one character; for example, new StringResponse("") is not marked valid by this
     * constructor.
     */
    public StringResponse(final String string){
        this.string = string;

        if(this.string != null && !this.string.equals("")){
            this.setValid(true);
        }
    }

    public StringResponse(StringResponse another){
        super(another);

        // new String gives the copy its own String instance; a null stays null.
        this.string = another.string != null ? new String(another.string) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        boolean retValue = true;

        if (this == o)
            retValue = true;
        else if (!(o instanceof StringResponse))
            retValue = false;
        else if(!super.equals(o))
            retValue = false;
        else {

            StringResponse that = (StringResponse) o;

            retValue = (string != null ? string.equals(that.string) : that.string == null);
        }

        return retValue;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (string != null ? string.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StringResponse{" +
                "string='" + string + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.string);

        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Returns "" instead of null only when Altazo.returnNullPrimitives() is false; the stored
     * field itself is not changed.
     */
    public String getString() {

        return Altazo
					.returnNullPrimitives() == false && string == null ? "" : string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
