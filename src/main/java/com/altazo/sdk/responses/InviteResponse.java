/*
 * Response carrying one url string on top of AltazoResponse. writeToParcel puts url before the
 * five inherited values, and the private constructor that CREATOR calls reads them back in that
 * order. equals and hashCode add url to the parent's comparison and hash, and getUrl passes the
 * field through the parent's internalGetString.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Response of the invite endpoints, carrying the invite (share) url.
 */
public class InviteResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 3741603982383516983L;

    protected String url;

    public InviteResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: this class's fields, then the inherited fields.
     */
    private InviteResponse(Parcel in) {
        // url comes first here because writeToParcel writes it first, ahead of the inherited
        // values.
        this.url = in.readString();
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InviteResponse)) return false;
        if (!super.equals(o)) return false;

        InviteResponse that = (InviteResponse) o;

        // Two null urls count as equal, while null against a value makes the instances unequal.
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // url is folded into the parent hash with the usual multiplier. For example, a parent hash
        // h and the url "ab" (hash 97*31+98 = 3105) give 31*h+3105.
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InviteResponse{" +
                "url=" + url +
                "} " + super.toString();
    }

    /**
     * The write order must match the Parcel constructor field for field, because the reader has
     * only position to go by.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * @return the invite url
     */
    public String getUrl() {
        return internalGetString(url);
    }

    public static Parcelable.Creator<InviteResponse> CREATOR = new Parcelable.Creator<InviteResponse>() {
        @Override
        public InviteResponse createFromParcel(Parcel source) {
            return new InviteResponse(source);
        }

        @Override
        public InviteResponse[] newArray(int size) {
            return new InviteResponse[size];
        }
    };
}
