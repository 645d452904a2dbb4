package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A single count, e.g. from /ticket/count.
 */
public class CountResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 545363681616962640L;

    protected Long count;

    public CountResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: this class's fields, then the inherited fields.
     */
    private CountResponse(Parcel in) {
        this.count = (Long) in.readValue(Long.class.getClassLoader());
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CountResponse)) return false;
        if (!super.equals(o)) return false;

        CountResponse that = (CountResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CountResponse{" +
                "count=" + count +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.count);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * @return the count
     */
    public Long getCount() {
        return internalGetLong(count);
    }

    public static Parcelable.Creator<CountResponse> CREATOR = new Parcelable.Creator<CountResponse>() {
        @Override
        public CountResponse createFromParcel(Parcel source) {
            return new CountResponse(source);
        }

        @Override
        public CountResponse[] newArray(int size) {
            return new CountResponse[size];
        }
    };
}
