package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Class that is used to represent a token used for authorization with the Altazo REST API.
 */
public class TokenResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 7873917283337344616L;
    protected String token;

    public static Parcelable.Creator<TokenResponse> CREATOR = new Parcelable.Creator<TokenResponse>() {
        public TokenResponse createFromParcel(Parcel source) {
            return new TokenResponse(source);
        }
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    public TokenResponse() {
        super();
    }

    /**
     * Reads must stay in writeToParcel order: token first, then the inherited version, message,
     * valid, formattedJsonString and jsonString.
     */
    private TokenResponse(Parcel in) {
        super();
        this.token = in.readString();
        // version and valid go through readValue so that null survives the round trip.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    public TokenResponse(TokenResponse another) {
        // A null another.token is copied as null.
        super(another);
        this.token = another.token != null ? new String(another.token) : null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares this TokenResponse instance with a supplied object for
     * equality and returns true or false as to their equality.
     *
     * @param o the object with which to compare this TokenResponse instance
     *          with
     * @return true if the object is a {@link TokenResponse} with equal fields, false
     *         otherwise
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenResponse)) return false;
        if (!super.equals(o)) return false;

        TokenResponse that = (TokenResponse) o;

        return token != null ? token.equals(that.token) : that.token == null;

    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "TokenResponse{" + "token='" + token + '\'' + "} " + super.toString();
    }

    /**
     * This order is the contract with the Parcel constructor. A new field has to go in at the same
     * position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Returns the token used for authorization with the Altazo REST API.
     *
     * @return String representing the token used for authorization with the Altazo REST API
     */
    public String getToken() {
        // Unless null primitives are enabled, an absent token reads as "", so callers cannot tell
        // an empty token from a missing one.
        if (!Altazo.returnNullPrimitives() && this.token == null)
            return "";
        else
            return this.token;
    }

    /**
     * Sets the token used for authorization with the Altazo REST API
     *
     * @param token the token used for authorization with the Altazo REST API
     */
    public void setToken(String token) {
        this.token = token;
    }
}
