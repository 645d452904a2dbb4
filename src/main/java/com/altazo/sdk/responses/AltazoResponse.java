package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Predefined: AltazoResponse<br>
 * -----------------------------------------<br>
 * <blockquote>
 * 
 * A response object for all object, this will contain the SDKs version.
 * 
 * </blockquote> <br>
 * <br>
 * 
 */
public class AltazoResponse extends AbstractBaseResponse implements
		Serializable, Parcelable {

	private static final long serialVersionUID = -6054182923647420545L;

	protected Double version;

	public static Parcelable.Creator<AltazoResponse> CREATOR = new Parcelable.Creator<AltazoResponse>() {
		@Override
		public AltazoResponse createFromParcel(Parcel source) {
			return new AltazoResponse(source);
		}

		@Override
		public AltazoResponse[] newArray(int size) {
			return new AltazoResponse[size];
		}
	};

	public AltazoResponse() {
	}

	/**
	 * Reads in the order writeToParcel writes: version, message, valid, then both JSON strings.
	 * SearchResponse repeats this prefix in its own parcel code.
	 */
	private AltazoResponse(Parcel in) {
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	
    @SuppressLint("UseValueOf")
    public AltazoResponse(AltazoResponse another){
        super(another);
        
        // A null another.version is copied as null, since it cannot be unboxed for the Double
        // constructor.
        this.version = another.version != null ? new Double(another.version) : null;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AltazoResponse))
			return false;
		if (!super.equals(o))
			return false;

		AltazoResponse that = (AltazoResponse) o;

		return !(version != null ? !version.equals(that.version)
				: that.version != null);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (version != null ? version.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AltazoResponse{" + "version=" + version + "} "
				+ super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * Predefined: version<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * The API and SDK version.<br>
	 * <br>
	 * Dynamic: false <br>
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return Double
	 */
	public Double getVersion() {
		// Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most
		// negative, so this sentinel sits just above zero.
		return Altazo.returnNullPrimitives() || version != null ? version
				: Double.valueOf(Double.MIN_VALUE);
	}

	/**
	 * Takes a primitive, so version cannot be reset to null through this setter.
	 */
	public void setVersion(double version) {
		this.version = version;
	}

}
