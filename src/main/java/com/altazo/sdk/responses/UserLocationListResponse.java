package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.UserLocationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DTO class holding a list of Locations
 *
 * <b>Example JSON:</b>
 * <textarea>
    "userLocationListResponse": {
        "objectType": "UserLocationList",
        "count": 123456,
        "items": [
 * 	 {userLocationObject}
        ]
    }
 </textarea>
 *
 * @see com.altazo.sdk.responses.UserLocationResponse
 */
public class UserLocationListResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -8349220473951247383L;

	/*
	   BEGIN_INCLUDE(parcelable_complex)
	 */

	/**
	 * Must provide an implementation of the CREATOR interface which generates
	 * instances of the Parcelable class from a Parcel.
	 */
	public static Creator<UserLocationListResponse> CREATOR = new Creator<UserLocationListResponse>() {
		@Override
		public UserLocationListResponse createFromParcel(Parcel source) {
			return new UserLocationListResponse(source);
		}

		@Override
		public UserLocationListResponse[] newArray(int size) {
			return new UserLocationListResponse[size];
		}
	};
	protected Integer count;
	protected List<UserLocationResponse> items;
	protected Double latitude;
	protected Double longitude;
	protected UserLocationType userLocationType;
	protected String postalCode;

	/**
	 * Constructor that takes a Parcel and gives you an object populated with its values
	 *
	 * @param in This is In parcel used as source for reconstruction
	 */
	private UserLocationListResponse(Parcel in) {
		super();
		// Reads follow the write order in writeToParcel exactly: count, items, latitude,
		// longitude, postalCode, userLocationType, then the inherited fields.
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		// readTypedList fills a list passed in rather than returning one, so a list must exist
		// before the call.
		if (this.items == null)
			this.items = new ArrayList<>();

		in.readTypedList(this.items, UserLocationResponse.CREATOR);
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		this.postalCode = in.readString();
		int tmpUserLocationType = in.readInt();
		// -1 means null; any other value is an ordinal. Reordering or removing UserLocationType
		// constants changes how parcels already written decode, and an out-of-range value throws
		// ArrayIndexOutOfBoundsException.
		this.userLocationType = tmpUserLocationType == -1 ? null : UserLocationType.values()[tmpUserLocationType];
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Basic constructor
	 */
	public UserLocationListResponse() {
		super();
	}

	/**
	 * Constructor used to clone passed object
	 *
	 * @param another Another UserLocationListResponse object
	 */
	@SuppressLint("UseValueOf")
	public UserLocationListResponse(UserLocationListResponse another) {
		super(another);
		// Fields that are null in another stay null, userLocationType included.
		this.count = another.count != null ? new Integer(another.count) : null;
		this.items = UserLocationResponse.cloneList(another.items);
		this.latitude = another.latitude != null ? new Double(another.latitude) : null;
		this.longitude = another.longitude != null ? new Double(another.longitude) : null;
		this.postalCode = another.postalCode != null ? new String(another.postalCode) : null;
		// values()[ordinal()] yields the same constant, or null.
		this.userLocationType = another.userLocationType != null ? UserLocationType.values()[another.userLocationType.ordinal()] : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this == o) {
            isEqual = true;
        } else if (!(o instanceof UserLocationListResponse)) {
            isEqual = false;
        } else if (!super.equals(o)) {
            isEqual = false;
        } else {
            UserLocationListResponse that = (UserLocationListResponse) o;

            if (this.count != null ? !this.count.equals(that.count) : that.count != null) {
                isEqual = false;
            } else if (this.items != null ? !this.items.equals(that.items) : that.items != null) {
                isEqual = false;
            } else if (this.latitude != null ? !this.latitude.equals(that.latitude) : that.latitude != null) {
                isEqual = false;
            } else if (this.longitude != null ? !this.longitude.equals(that.longitude) : that.longitude != null) {
                isEqual = false;
            } else if (this.postalCode != null ? !this.postalCode.equals(that.postalCode) : that.postalCode != null) {
                isEqual = false;
            } else if (this.userLocationType != that.userLocationType) {
                isEqual = false;
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
        result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
        result = 31 * result + (this.postalCode != null ? this.postalCode.hashCode() : 0);
        result = 31 * result + (this.userLocationType != null ? this.userLocationType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserLocationListResponse{" + "latitude=" + latitude + ", longitude=" + longitude + ", count=" + count + ", items=" + items + ", postalCode='" + postalCode + '\'' + ", userLocationType=" + userLocationType + "} " + super.toString();
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.count);
		// Elements are written in list order and read back with UserLocationResponse.CREATOR, so
		// each one must be a UserLocationResponse.
		dest.writeTypedList(this.items);
		dest.writeValue(this.latitude);
		dest.writeValue(this.longitude);
		dest.writeString(this.postalCode);
		// The ordinal encoding must match the decoding in the Parcel constructor, with -1 reserved
		// for null.
		dest.writeInt(this.userLocationType == null ? -1 : this.userLocationType.ordinal());

		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/*
	    END_INCLUDE(parcelable_complex)
    */

	/**
	 * This method is used to get count which determines how many UserLocation objects are present in the UserLocationListResponse
	 * object.
	 * @return Integer value of count
	 */
	public Integer getCount() {
		if(!Altazo.returnNullPrimitives() && this.count == null) {
			return Integer.MIN_VALUE;
		}
		return this.count;
	}

	/**
	 * This method is used to get list of UserLocation objects inside the UserLocationListResponse
	 * @return List of UserLocationResponse
	 */
	public List<UserLocationResponse> getItems() {
		// The new empty list is stored in the field, so items a caller adds to it are kept. After
		// this call equals and hashCode see an empty list instead of null.
		if(!Altazo.returnNullLists() && this.items == null) {
			this.items = new ArrayList<>();
		}
		return this.items;
	}

	/**
	 * This method is used to get latitude of User's location
	 * @return Double value of latitude
	 */
	public Double getLatitude() {
		if(!Altazo.returnNullPrimitives() && this.latitude == null) {
			return Double.MIN_VALUE;
		}
		return this.latitude;
	}

	/**
	 * This method is used to get longitude of User's location
	 * @return Double value of longitude
	 */
	public Double getLongitude() {
		if(!Altazo.returnNullPrimitives() && this.longitude == null) {
			return Double.MIN_VALUE;
		}
		return this.longitude;
	}

	/**
	 * This method is used to get postal code of User's location
	 * @return String with postal code
	 */
	public String getPostalCode() {
		if(!Altazo.returnNullPrimitives() && this.postalCode == null) {
			return "";
		}
		return this.postalCode;
	}

	/**
	 * This method is used to check type of User's location
	 * @return UserLocationType
	 */
	public UserLocationType getUserLocationType() {
		// This is governed by returnNullEnums, not returnNullPrimitives, so enums and numbers can
		// follow different null settings.
		if(!Altazo.returnNullEnums() && this.userLocationType == null) {
			return UserLocationType.NULL;
		}
		return this.userLocationType;
	}

	/**
	 * This method is used to set value of count
	 * @param count int
	 */
	public void setCount(int count) {
		// Takes a primitive, so this setter cannot reset count to null; the same holds for
		// setLatitude and setLongitude.
		this.count = count;
	}

	/**
	 * This method is used to set list of UserLocation objects
	 * @param items List of UserLocation objects
	 */
	public void setItems(List<UserLocationResponse> items) {
		this.items = items;
	}

	/**
	 * This method is used to set latitude of User's location
	 * @param latitude double
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * This method is used to set longitude of User's location
	 * @param longitude double
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * This method is used to set postal code of User's location
	 * @param postalCode String
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * This method is used to set UserLocation type
	 * @param userLocationType UserLocationType
	 */
	public void setUserLocationType(UserLocationType userLocationType) {
		this.userLocationType = userLocationType;
	}
}
