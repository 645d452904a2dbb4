package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.AltazoDataObject;
import com.altazo.sdk.interfaces.IResponseInterface;

import java.io.Serializable;

/**
 * Predefined: AltazoSimpleResponse<br>
 * -----------------------------------------<br>
 * <blockquote>
 * 
 * This is an object that has no defined properties/methods and is strictly here to abstract the raw JSON, this object will contain the raw json from the server both formatted and non-formatted.
 * 
 * </blockquote> <br>
 * <br>
 * 
 */
public class AltazoSimpleResponse extends AltazoDataObject implements
		Serializable, Parcelable, IResponseInterface {

	private static final long serialVersionUID = 6449573229694847977L;
	protected String formattedJsonString;
	protected String jsonString;

	public static Parcelable.Creator<AltazoSimpleResponse> CREATOR = new Parcelable.Creator<AltazoSimpleResponse>() {
		@Override
		public AltazoSimpleResponse createFromParcel(Parcel source) {
			return new AltazoSimpleResponse(source);
		}

		@Override
		public AltazoSimpleResponse[] newArray(int size) {
			return new AltazoSimpleResponse[size];
		}
	};

	public AltazoSimpleResponse() {
	}

	/**
	 * Reads the two JSON strings in the order writeToParcel writes them.
	 */
	private AltazoSimpleResponse(Parcel in) {
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	
    /**
     * Does not call a superclass copy constructor. Only the two JSON strings are copied, through
     * the SDK instance's cloner.
     */
    public AltazoSimpleResponse(AltazoSimpleResponse another){
        this.formattedJsonString = Altazo.getInstance().cloner().deepClone(another.formattedJsonString);
        this.jsonString = Altazo.getInstance().cloner().deepClone(another.jsonString);
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Root of the equality chain for the subclasses here. It compares only the two JSON strings
	 * and does not call super.equals.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AltazoSimpleResponse))
			return false;

		AltazoSimpleResponse that = (AltazoSimpleResponse) o;

		if (formattedJsonString != null ? !formattedJsonString
				.equals(that.formattedJsonString)
				: that.formattedJsonString != null)
			return false;
		return !(jsonString != null ? !jsonString.equals(that.jsonString)
				: that.jsonString != null);

	}

	@Override
	public int hashCode() {
		// Starts from the formatted string's hash. Subclasses fold their own fields in on top with
		// the 31 multiplier.
		int result = formattedJsonString != null ? formattedJsonString
				.hashCode() : 0;
		result = 31 * result
				+ (jsonString != null ? jsonString.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AltazoSimpleResponse{" + "formattedJsonString='"
				+ formattedJsonString + '\'' + ", jsonString='" + jsonString
				+ '\'' + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * Predefined: formattedJsonString<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * the formatted jsonString of the response
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return String
	 */
	public String getFormattedJsonString() {
		return internalGetString(formattedJsonString);
	}

	/**
	 * Predefined: jsonString<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * non formatted jsonString of the response
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return String
	 */
	public String getJsonString() {
		return internalGetString(jsonString);
	}

	public void setFormattedJsonString(String formattedJsonString) {
		this.formattedJsonString = formattedJsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}
	
    /**
     * Builds the copy with the copy constructor instead of super.clone(), so Object's Cloneable
     * check is not involved.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        
        return new AltazoSimpleResponse(this);
    }

}
