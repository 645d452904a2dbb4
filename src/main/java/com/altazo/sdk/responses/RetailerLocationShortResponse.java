/*
 * Holds a short retailer-location record that can be serialized, parcelled, copied and compared:
 * an active flag, contact, favorite data, coordinates, name and id. Parcel support works in pairs.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order, ending with the two inherited JSON strings.
 * The getters check global switches on Altazo to decide whether a missing value comes back as null
 * or as a fallback value. equals, hashCode and the copy constructor all cover the same nine fields
 * on top of the superclass state.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class RetailerLocationShortResponse extends AltazoSimpleResponse implements
		Serializable, Parcelable {
	/**
	 * A fixed serialization id, so Java deserialization rejects streams whose id differs from this
	 * one.
	 */
	private static final long serialVersionUID = -3927676888731787486L;

	/**
	 * Android calls this to rebuild instances from a Parcel; newArray only allocates a typed array
	 * of nulls of the given size.
	 */
	public static Parcelable.Creator<RetailerLocationShortResponse> CREATOR = new Parcelable.Creator<RetailerLocationShortResponse>() {
		public RetailerLocationShortResponse createFromParcel(Parcel in) {
			return new RetailerLocationShortResponse(in);
		}

		public RetailerLocationShortResponse[] newArray(int size) {
			return new RetailerLocationShortResponse[size];
		}
	};
	
	protected Boolean active;
	protected ContactInfoResponse contact;
	
	@Since(3.04)
	protected Boolean favorite;
	@Since(3.04)
	protected Long favoriteCount;
	@Since(3.04)
	protected Long favoriteId;
	protected Double latitude;
	protected Double longitude;
	protected String name;
	protected Long retailerLocationId;
	
	public RetailerLocationShortResponse() {
		super();
	}

	//region Parcelable
	private RetailerLocationShortResponse(Parcel in) {
		// Fields are read in exactly the order writeToParcel writes them. Adding, removing or
		// reordering a field means changing both methods, or every later value is read from the
		// wrong slot. The superclass no-arg constructor runs implicitly before this.
		active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// The new ContactInfoResponse only supplies a class loader to readParcelable. The next
		// line replaces it with the unparcelled value, which is null when null was written.
		if (this.contact == null) {
			this.contact = new ContactInfoResponse();
		}
		this.contact = in.readParcelable(this.contact.getClass().getClassLoader());
		favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		favoriteCount = (Long) in.readValue(Long.class.getClassLoader());
		favoriteId = (Long) in.readValue(Long.class.getClassLoader());
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		name = in.readString();
		retailerLocationId = (Long) in.readValue(Long.class.getClassLoader());
		// The two inherited JSON strings come last in the stream, matching the final two writes.
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	/**
	 * Builds a separate copy. Each non-null boxed value and the name are wrapped in new objects,
	 * and contact goes through the ContactInfoResponse copy constructor. The lint suppression
	 * covers the explicit new Boolean, Long and Double calls.
	 */
	@SuppressLint("UseValueOf")
	public RetailerLocationShortResponse(RetailerLocationShortResponse another) {
		super(another);

		// Fields that are null in another stay null.
		this.active = another.active != null ? new Boolean(another.active.booleanValue()) : null;
		this.contact = another.contact != null ? new ContactInfoResponse(another.contact) : null;
		this.favorite = another.favorite != null ? new Boolean(another.favorite.booleanValue()) : null;
		this.favoriteCount = another.favoriteCount != null ? new Long(another.favoriteCount.longValue()) : null;
		this.favoriteId = another.favoriteId != null ? new Long(another.favoriteId.longValue()) : null;
		this.latitude = another.latitude != null ? new Double(another.latitude.doubleValue()) : null;
		this.longitude = another.longitude != null ? new Double(another.longitude.doubleValue()) : null;
		this.name = another.name != null ? new String(another.name) : null;
		this.retailerLocationId = another.retailerLocationId != null ? new Long(another.retailerLocationId.longValue()) : null;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RetailerLocationShortResponse)) return false;
		if (!super.equals(o)) return false;

		RetailerLocationShortResponse that = (RetailerLocationShortResponse) o;

		// Each field is compared null-safely: two nulls match, a null and a non-null do not, and
		// otherwise the field's equals decides. All nine fields must match after super.equals has
		// succeeded. Double.equals counts two NaN values as equal and 0.0 and -0.0 as different.
		return !(active != null ? !active.equals(that.active) : that.active != null) && !(contact != null ? !contact.equals(that.contact) : that.contact != null) && !(favorite != null ? !favorite.equals(that.favorite) : that.favorite != null) && !(favoriteCount != null ? !favoriteCount.equals(that.favoriteCount) : that.favoriteCount != null) && !(favoriteId != null ? !favoriteId.equals(that.favoriteId) : that.favoriteId != null) && !(latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) && !(longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) && !(name != null ? !name.equals(that.name) : that.name != null) && !(retailerLocationId != null ? !retailerLocationId.equals(that.retailerLocationId) : that.retailerLocationId != null);
	}

	@Override
	public int hashCode() {
		// Mixes the same nine fields as equals into the superclass hash with the usual multiplier
		// of 31. A null counts as 0, so equal objects hash alike.
		int result = super.hashCode();
		result = 31 * result + (active != null ? active.hashCode() : 0);
		result = 31 * result + (contact != null ? contact.hashCode() : 0);
		result = 31 * result + (favorite != null ? favorite.hashCode() : 0);
		result = 31 * result + (favoriteCount != null ? favoriteCount.hashCode() : 0);
		result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
		result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (retailerLocationId != null ? retailerLocationId.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RetailerLocationShortResponse{" +
				"active=" + active +
				", favorite=" + favorite +
				", contact=" + contact +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", favoriteCount=" + favoriteCount +
				", favoriteId=" + favoriteId +
				", retailerLocationId=" + retailerLocationId +
				", name='" + name + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format that the Parcel constructor reads. contact is written as a
		// nested Parcelable with flags 0, and a null value is written as a marker that reads back
		// as null.
		dest.writeValue(active);
		dest.writeParcelable(contact, 0);
		dest.writeValue(favorite);
		dest.writeValue(favoriteCount);
		dest.writeValue(favoriteId);
		dest.writeValue(latitude);
		dest.writeValue(longitude);
		dest.writeString(name);
		dest.writeValue(retailerLocationId);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	//endregion

	public ContactInfoResponse getContact() {
		// When returnNullCustomObjs() is false, a missing contact is replaced by an empty
		// ContactInfoResponse stored in the field. Later calls and caller edits therefore share
		// that instance.
		if (!Altazo.returnNullCustomObjs() && contact == null) {
			this.contact = new ContactInfoResponse();
		}
		return contact;
	}

	public Double getLatitude() {
		// With returnNullPrimitives() false, a missing coordinate comes back as Double.MIN_VALUE,
		// the smallest positive double (about 4.9e-324), not a negative number. The field itself
		// stays null; getLongitude behaves the same way.
		if (!Altazo.returnNullPrimitives() && latitude == null) return Double.MIN_VALUE;
		return latitude;
	}

	public Double getLongitude() {
		if (!Altazo.returnNullPrimitives() && longitude == null) return Double.MIN_VALUE;
		return longitude;
	}

	public String getName() {
		// Under the same switch, a missing name is returned as an empty string.
		if (!Altazo.returnNullPrimitives() && name == null) return "";
		return name;
	}

	public Long getRetailerLocationId() {
		// A missing id becomes Long.MIN_VALUE (-9223372036854775808) when returnNullPrimitives()
		// is false.
		if (!Altazo.returnNullPrimitives() && retailerLocationId == null) return Long.MIN_VALUE;
		return retailerLocationId;
	}

	public Boolean isActive() {
		// With returnNullPrimitives() true, a missing flag is returned as null, so unboxing the
		// result into a boolean then throws NullPointerException.
		if (!Altazo.returnNullPrimitives() && active == null) return false;
		return active;
	}

	/**
	 * The parameter is a primitive that gets autoboxed, so this setter can never put null back
	 * into the field.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	public void setContact(ContactInfoResponse contact) {
		this.contact = contact;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRetailerLocationId(Long retailerLocationId) {
		this.retailerLocationId = retailerLocationId;
	}
}
