/*
 * Holds one audience record as a mutable bean that Gson can fill, that Java serialization can
 * store and that Android can pass between components as a Parcel. The Parcel constructor reads
 * fields in exactly the sequence writeToParcel writes them, ending with the parent's two JSON
 * strings, so the two methods must always change together. Getters turn missing values into
 * defaults unless the Altazo switches ask for nulls: list getters store the empty list they
 * create, while scalar getters return a default without storing it. equals and hashCode cover
 * every field declared here on top of the parent's checks, and the copy constructor rebuilds each
 * field rather than sharing references.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudienceResponse
	extends AltazoSimpleResponse
	implements Parcelable, Serializable {
	/**
	 * Keeping this value fixed lets serialized instances load again while the fields are
	 * unchanged; a different value makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1360503624459810674L;

	@Since(3.04)
	protected Boolean active;
	protected List<AgeGroupResponse> ageGroups;
	protected List<ApplicationShortResponse> applications;
	@Since(3.04)
	protected List<CategoryResponse> categories;
	@Since(3.03)
	protected String description;
	protected List<AudienceDeviceResponse> devices;
	protected String gameExperienceLevel;
	protected String gender;
	protected Long id;
	protected Double latitude;
	@Since(3.03)
	protected List<GeocodeLatLngResponse> locations;
	protected Double longitude;
	protected String name;
	protected Long ownerId;
	protected Double radius;
	@Since(3.03)
	protected Boolean sendSuggestion;

	public AudienceResponse() {
	}

	/**
	 * Each non-null scalar is rewrapped in a new box and each non-null string rebuilt with new
	 * String, so the copy shares no wrapper or string instance with another. Null fields stay null.
	 */
	@SuppressLint("UseValueOf")
	public AudienceResponse(AudienceResponse another) {
		// The parent's part is copied first; the lines below only cover fields declared in this
		// class.
		super(another);
		this.active = another.active != null ? new Boolean(another.active) : null;
		// Lists go through the cloneList helpers of the parent class or of the element type;
		// assigning another.ageGroups directly would leave both objects holding one list.
		this.ageGroups = AltazoSimpleResponse.cloneList(another.ageGroups);
		this.applications = AltazoSimpleResponse.cloneList(another.applications);
		this.categories = CategoryResponse.cloneList(another.categories);
		this.description = another.description != null ? new String(another.description) : null;
		this.devices = AudienceDeviceResponse.cloneList(another.devices);
		this.gameExperienceLevel = another.gameExperienceLevel != null ? new String(another.gameExperienceLevel) : null;
		this.gender = another.gender != null ? new String(another.gender) : null;
		this.id = another.id != null ? new Long(another.id) : null;
		this.latitude = another.latitude != null ? new Double(another.latitude) : null;
		this.locations = GeocodeLatLngResponse.cloneList(another.locations);
		this.longitude = another.longitude != null ? new Double(another.longitude) : null;
		this.name = another.name != null ? new String(another.name) : null;
		this.ownerId = another.ownerId != null ? new Long(another.ownerId) : null;
		this.radius = another.radius != null ? new Double(another.radius) : null;
		this.sendSuggestion = another.sendSuggestion != null ? new Boolean(another.sendSuggestion) : null;
	}

	/**
	 * The parent's Parcel reading is not used; the parent's two JSON strings are read here at the
	 * end instead. A Parcel has no field names, so each read must match the type and position of
	 * its write in writeToParcel, and one read out of step shifts every later value.
	 */
	private AudienceResponse(Parcel in) {
		// readValue pairs with writeValue, which stores a type tag, so a null Boolean comes back
		// as null rather than false.
		this.active = (Boolean) in.readValue((Boolean.class.getClassLoader()));
		// readTypedList fills an existing list, so one is created first. A list written as null
		// comes back as an empty list, not null.
		if (this.ageGroups == null) {
			this.ageGroups = new ArrayList<AgeGroupResponse>();
		}
		in.readTypedList(this.ageGroups, AgeGroupResponse.CREATOR);
		if (this.applications == null) {
			this.applications = new ArrayList<ApplicationShortResponse>();
		}
		in.readTypedList(this.applications, ApplicationShortResponse.CREATOR);
		if (this.categories == null) {
			this.categories = new ArrayList<CategoryResponse>();
		}
		in.readTypedList(this.categories, CategoryResponse.CREATOR);
		// readString returns null for a string written as null, so missing text keeps its null.
		this.description = in.readString();
		if (this.devices == null) {
			this.devices = new ArrayList<AudienceDeviceResponse>();
		}
		in.readTypedList(this.devices, AudienceDeviceResponse.CREATOR);
		this.gameExperienceLevel = in.readString();
		this.gender = in.readString();
		this.id = (Long) in.readValue((Long.class.getClassLoader()));
		this.latitude = (Double) in.readValue((Double.class.getClassLoader()));
		if (this.locations == null) {
			this.locations = new ArrayList<GeocodeLatLngResponse>();
		}
		in.readTypedList(this.locations, GeocodeLatLngResponse.CREATOR);
		this.longitude = (Double) in.readValue((Double.class.getClassLoader()));
		this.name = in.readString();
		this.ownerId = (Long) in.readValue((Long.class.getClassLoader()));
		this.radius = (Double) in.readValue((Double.class.getClassLoader()));
		this.sendSuggestion = (Boolean) in.readValue((Boolean.class.getClassLoader()));
		// Both JSON strings belong to the parent and are read last because writeToParcel writes
		// them last.
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances from a Parcel;
	 * newArray only sizes arrays for typed-array reads.
	 */
	public static Parcelable.Creator<AudienceResponse> CREATOR =
		new Parcelable.Creator<AudienceResponse>() {
			@Override
			public AudienceResponse createFromParcel(Parcel source) {
				return new AudienceResponse(source);
			}

			@Override
			public AudienceResponse[] newArray(int size) {
				return new AudienceResponse[size];
			}
		};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AudienceResponse)) return false;
		// Whatever the parent's equals checks must match before any field here is compared.
		if (!super.equals(o)) return false;

		AudienceResponse that = (AudienceResponse) o;

		if (active != null ? !active.equals(that.active) : that.active != null) return false;
		if (ageGroups != null ? !ageGroups.equals(that.ageGroups) : that.ageGroups != null)
			return false;
		if (applications != null ?
			!applications.equals(that.applications) :
			that.applications != null) return false;
		if (categories != null ? !categories.equals(that.categories) : that.categories != null)
			return false;
		if (description != null ? !description.equals(that.description) : that.description != null)
			return false;
		if (devices != null ? !devices.equals(that.devices) : that.devices != null) return false;
		if (gameExperienceLevel != null ?
			!gameExperienceLevel.equals(that.gameExperienceLevel) :
			that.gameExperienceLevel != null) return false;
		if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
			return false;
		if (locations != null ? !locations.equals(that.locations) : that.locations != null)
			return false;
		if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
			return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (ownerId != null ? !ownerId.equals(that.ownerId) : that.ownerId != null) return false;
		if (radius != null ? !radius.equals(that.radius) : that.radius != null) return false;
		return !(sendSuggestion != null ?
			!sendSuggestion.equals(that.sendSuggestion) :
			that.sendSuggestion != null);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (active != null ? active.hashCode() : 0);
		result = 31 * result + (ageGroups != null ? ageGroups.hashCode() : 0);
		result = 31 * result + (applications != null ? applications.hashCode() : 0);
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (devices != null ? devices.hashCode() : 0);
		result = 31 * result + (gameExperienceLevel != null ? gameExperienceLevel.hashCode() : 0);
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
		result = 31 * result + (locations != null ? locations.hashCode() : 0);
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
		result = 31 * result + (radius != null ? radius.hashCode() : 0);
		result = 31 * result + (sendSuggestion != null ? sendSuggestion.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AudienceResponse{" +
			"active=" +
			active +
			", sendSuggestion=" +
			sendSuggestion +
			", latitude=" +
			latitude +
			", longitude=" +
			longitude +
			", radius=" +
			radius +
			", ageGroups=" +
			ageGroups +
			", applications=" +
			applications +
			", devices=" +
			devices +
			", categories=" +
			categories +
			", locations=" +
			locations +
			", id=" +
			id +
			", ownerId=" +
			ownerId +
			", description='" +
			description +
			'\'' +
			", gameExperienceLevel='" +
			gameExperienceLevel +
			'\'' +
			", gender='" +
			gender +
			'\'' +
			", name='" +
			name +
			'\'' +
			"} " +
			super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(active);
		dest.writeTypedList(ageGroups);
		dest.writeTypedList(applications);
		dest.writeTypedList(categories);
		dest.writeString(description);
		dest.writeTypedList(devices);
		dest.writeString(gameExperienceLevel);
		dest.writeString(gender);
		dest.writeValue(id);
		dest.writeValue(latitude);
		dest.writeTypedList(locations);
		dest.writeValue(longitude);
		dest.writeString(name);
		dest.writeValue(ownerId);
		dest.writeValue(radius);
		dest.writeValue(sendSuggestion);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Unless Altazo.returnNullLists() is true, a null list is replaced by an empty one and stored.
	 * Items the caller adds to the returned list then stay on this object.
	 */
	public List<AgeGroupResponse> getAgeGroups() {
		// Altazo.returnNullLists() is read on every call, so changing it later affects the next
		// call, but a list already stored here stays.
		if (!Altazo.returnNullLists()) {
			if (this.ageGroups == null) this.ageGroups = new ArrayList<AgeGroupResponse>();
		}
		return ageGroups;
	}

	public List<ApplicationShortResponse> getApplications() {
		if (!Altazo.returnNullLists()) {
			if (this.applications == null) this.applications = new ArrayList<ApplicationShortResponse>();
		}
		return applications;
	}

	public List<CategoryResponse> getCategories() {
		if (!Altazo.returnNullLists()) {
			if (this.categories == null) this.categories = new ArrayList<CategoryResponse>();
		}
		return categories;
	}

	public String getDescription() {
		// Unlike the list getters, the default is returned but not stored, so the field stays null
		// and equals, hashCode and writeToParcel still see null.
		if (!Altazo.returnNullPrimitives()) {
			if (this.description == null) return "";
		}
		return description;
	}

	public List<AudienceDeviceResponse> getDevices() {
		if (!Altazo.returnNullLists()) {
			if (this.devices == null) this.devices = new ArrayList<AudienceDeviceResponse>();
		}
		return devices;
	}

	public String getGameExperienceLevel() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.gameExperienceLevel == null) return "";
		}
		return gameExperienceLevel;
	}

	public String getGender() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.gender == null) return "";
		}
		return gender;
	}

	public Long getId() {
		if (!Altazo.returnNullPrimitives()) {
			// Long.MIN_VALUE, -9223372036854775808, is returned for a missing id, so callers that
			// test for null never see one while returnNullPrimitives() is false.
			if (this.id == null) return Long.MIN_VALUE;
		}
		return id;
	}

	public Double getLatitude() {
		if (!Altazo.returnNullPrimitives()) {
			// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most
			// negative one, so a missing latitude reads as a tiny positive number next to 0.
			if (this.latitude == null) return Double.MIN_VALUE;
		}
		return latitude;
	}

	public List<GeocodeLatLngResponse> getLocations() {
		if (!Altazo.returnNullLists()) {
			if (this.locations == null) this.locations = new ArrayList<GeocodeLatLngResponse>();
		}
		return locations;
	}

	public Double getLongitude() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.longitude == null) return Double.MIN_VALUE;
		}
		return longitude;
	}

	public String getName() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.name == null) return "";
		}
		return name;
	}

	public Long getOwnerId() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.ownerId == null) return Long.MIN_VALUE;
		}
		return ownerId;
	}

	public Double getRadius() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.radius == null) return Double.MIN_VALUE;
		}
		return radius;
	}

	public Boolean getSendSuggestion() {
		if (!Altazo.returnNullPrimitives()) {
			// A missing flag reads as false, so callers can't tell it from an explicit false
			// unless returnNullPrimitives() is true.
			if (this.sendSuggestion == null) return false;
		}
		return sendSuggestion;
	}

	public Boolean isActive() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.active == null) return false;
		}
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	/**
	 * The list reference is stored as given, so later changes to the caller's list show up in this
	 * object.
	 */
	public void setAgeGroups(List<AgeGroupResponse> ageGroups) {
		this.ageGroups = ageGroups;
	}

	public void setApplications(List<ApplicationShortResponse> applications) {
		this.applications = applications;
	}

	public void setCategories(List<CategoryResponse> categories) {
		this.categories = categories;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDevices(List<AudienceDeviceResponse> devices) {
		this.devices = devices;
	}

	public void setGameExperienceLevel(String gameExperienceLevel) {
		this.gameExperienceLevel = gameExperienceLevel;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLocations(List<GeocodeLatLngResponse> locations) {
		this.locations = locations;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	public void setRadius(Double radius) {
		this.radius = radius;
	}

	public void setSendSuggestion(Boolean sendSuggestion) {
		this.sendSuggestion = sendSuggestion;
	}
}
