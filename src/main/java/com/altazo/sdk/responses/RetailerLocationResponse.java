/*
 * Holds the detailed form of a retailer location on top of the short form it extends, adding
 * images, billing, people, categories, filters, offers, counts and text details. Gson's @Since
 * marks fields that a Gson configured with a lower version skips. An object crosses Android
 * process boundaries through writeToParcel and the private Parcel constructor, which must read
 * fields in exactly the order they are written, including the inherited fields placed at the end.
 * Getters consult switches on Altazo to decide between returning null and substituting a default.
 * Some getters store the default in the field, so a read can change what equals, hashCode and the
 * parcel later see.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetailerLocationResponse extends RetailerLocationShortResponse implements Serializable, Parcelable {

	/**
	 * Fixes the Java serialization identity; changing it makes previously serialized instances
	 * unreadable by this class.
	 */
	private static final long serialVersionUID = 2895439919352124151L;

	/**
	 * Android looks up this public static CREATOR to rebuild instances; createFromParcel hands the
	 * parcel to the private constructor, and newArray returns an array of nulls of the requested
	 * size.
	 */
	public static final Parcelable.Creator<RetailerLocationResponse> CREATOR = new Parcelable.Creator<RetailerLocationResponse>() {
		public RetailerLocationResponse createFromParcel(Parcel in) {
			return new RetailerLocationResponse(in);
		}

		public RetailerLocationResponse[] newArray(int size) {
			return new RetailerLocationResponse[size];
		}
	};

	protected AssetShortResponse logo;
	protected AssetShortResponse picture1;
	protected AssetShortResponse picture2;
	protected BillableEntityResponse billableEntity;
	/**
	 * Ignored by a Gson built with a version below 3.04, so it stays null and getDistance falls
	 * back to its default.
	 */
	@Since(3.04)
	protected Double distance;
	protected List<CategoryResponse> categories;
	protected List<FilterResponse> filters;
	protected ListResponse<OfferNoRetailersShortResponse> offers;
	protected ProfileShortResponse manager;
	protected ProfileShortResponse responsible;
	protected RetailerCountResponse counts;
	protected RetailerShortResponse retailer;
	@Since(3.02)
	protected String building;
	@Since(3.02)
	protected String detailsBody;
	@Since(3.02)
	protected String detailsHeader;
	@Since(3.12)
	protected String googlePlaceId;
	@Since(3.02)
	protected String hours;
	@Since(3.02)
	protected String internalId;
	@Since(3.02)
	protected String locationToken;
	@Since(3.03)
	protected String qrCodeUrl;
	@Since(3.12)
	protected String yelpId;

	/**
	 * Leaves every field null, so each getter's fallback decides what callers see until setters or
	 * deserialization fill values.
	 */
	public RetailerLocationResponse() {
		super();
	}

	/**
	 * Reads in the same order writeToParcel writes, one read per write; inserting, removing or
	 * reordering a field on only one side shifts every later read onto the wrong data. Inherited
	 * fields are assigned directly here after the implicit no-arg super constructor.
	 */
	private RetailerLocationResponse(Parcel in) {
		logo = in.readParcelable(AssetShortResponse.class.getClassLoader());
		picture1 = in.readParcelable(AssetShortResponse.class.getClassLoader());
		picture2 = in.readParcelable(AssetShortResponse.class.getClassLoader());
		billableEntity = in.readParcelable(BillableEntityResponse.class
				.getClassLoader());
		// readValue pairs with writeValue, which records a type tag, so a null distance survives
		// the round trip as null rather than becoming a number.
		distance = (Double) in.readValue(Double.class.getClassLoader());
		// A null list written by writeTypedList comes back as null here, while an empty list comes
		// back empty, so the two stay distinguishable.
		categories = in.createTypedArrayList(CategoryResponse.CREATOR);
		filters = in.createTypedArrayList(FilterResponse.CREATOR);

		offers = in.readParcelable(new TypeToken<ListResponse<OfferNoRetailersShortResponse>>() {
		}.getType().getClass().getClassLoader());

		manager = in.readParcelable(ProfileShortResponse.class.getClassLoader());
		responsible = in.readParcelable(ProfileShortResponse.class.getClassLoader());
		counts = in.readParcelable(RetailerCountResponse.class
				.getClassLoader());
		retailer = in.readParcelable(RetailerShortResponse.class
				.getClassLoader());
		building = in.readString();
		detailsBody = in.readString();
		detailsHeader = in.readString();
		googlePlaceId = in.readString();
		hours = in.readString();
		internalId = in.readString();
		locationToken = in.readString();
		qrCodeUrl = in.readString();
		yelpId = in.readString();
		// From here on the inherited fields are restored, mirroring the block at the end of
		// writeToParcel that starts with active.
		active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		contact = in.readParcelable(ContactInfoResponse.class
				.getClassLoader());
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		favoriteCount = (Long) in.readValue(Long.class.getClassLoader());
		favoriteId = (Long) in.readValue(Long.class.getClassLoader());
		retailerLocationId = (Long) in.readValue(Long.class.getClassLoader());
		name = in.readString();
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	/**
	 * Shallow copy: the nested objects and the categories and filters lists are shared references,
	 * so mutating a list through the copy also changes the original.
	 */
	public RetailerLocationResponse(RetailerLocationResponse retailerLocation) {
		super(retailerLocation);
		this.logo = retailerLocation.logo;
		this.picture1 = retailerLocation.picture1;
		this.picture2 = retailerLocation.picture2;
		this.billableEntity = retailerLocation.billableEntity;
		this.distance = retailerLocation.distance;
		this.categories = retailerLocation.categories;
		this.filters = retailerLocation.filters;
		this.offers = retailerLocation.offers;
		this.manager = retailerLocation.manager;
		this.responsible = retailerLocation.responsible;
		this.counts = retailerLocation.counts;
		this.retailer = retailerLocation.retailer;
		this.building = retailerLocation.building;
		this.detailsBody = retailerLocation.detailsBody;
		this.detailsHeader = retailerLocation.detailsHeader;
		this.googlePlaceId = retailerLocation.googlePlaceId;
		this.hours = retailerLocation.hours;
		this.internalId = retailerLocation.internalId;
		this.locationToken = retailerLocation.locationToken;
		this.qrCodeUrl = retailerLocation.qrCodeUrl;
		this.yelpId = retailerLocation.yelpId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Because the check uses instanceof, an instance of a subclass can compare equal when
		// every field checked here and in the superclass matches.
		if (this == o)
			return true;
		if (!(o instanceof RetailerLocationResponse))
			return false;
		// Inherited fields are compared first, so two objects that differ only in the short-form
		// fields are unequal before any field below is examined.
		if (!super.equals(o))
			return false;

		RetailerLocationResponse that = (RetailerLocationResponse) o;

		// Each test treats two nulls as equal and one null as unequal; otherwise it delegates to
		// the field's own equals.
		if (billableEntity != null ? !billableEntity
				.equals(that.billableEntity) : that.billableEntity != null)
			return false;
		if (building != null ? !building.equals(that.building)
				: that.building != null)
			return false;
		if (categories != null ? !categories.equals(that.categories)
				: that.categories != null)
			return false;
		if (counts != null ? !counts.equals(that.counts) : that.counts != null)
			return false;
		if (detailsBody != null ? !detailsBody.equals(that.detailsBody)
				: that.detailsBody != null)
			return false;
		if (detailsHeader != null ? !detailsHeader.equals(that.detailsHeader)
				: that.detailsHeader != null)
			return false;
		if (distance != null ? !distance.equals(that.distance)
				: that.distance != null)
			return false;
		if (filters != null ? !filters.equals(that.filters)
				: that.filters != null)
			return false;
		if (googlePlaceId != null ? !googlePlaceId.equals(that.googlePlaceId)
				: that.googlePlaceId != null)
			return false;
		if (hours != null ? !hours.equals(that.hours) : that.hours != null)
			return false;
		if (internalId != null ? !internalId.equals(that.internalId)
				: that.internalId != null)
			return false;
		if (locationToken != null ? !locationToken.equals(that.locationToken)
				: that.locationToken != null)
			return false;
		if (logo != null ? !logo.equals(that.logo) : that.logo != null)
			return false;
		if (manager != null ? !manager.equals(that.manager)
				: that.manager != null)
			return false;
		if (offers != null ? !offers.equals(that.offers) : that.offers != null)
			return false;
		if (picture1 != null ? !picture1.equals(that.picture1)
				: that.picture1 != null)
			return false;
		if (picture2 != null ? !picture2.equals(that.picture2)
				: that.picture2 != null)
			return false;
		if (qrCodeUrl != null ? !qrCodeUrl.equals(that.qrCodeUrl)
				: that.qrCodeUrl != null)
			return false;
		if (responsible != null ? !responsible.equals(that.responsible)
				: that.responsible != null)
			return false;
		if (retailer != null ? !retailer.equals(that.retailer)
				: that.retailer != null)
			return false;
		// The last field's comparison is folded into the return; yelpId null on both sides returns
		// true.
		return !(yelpId != null ? !yelpId.equals(that.yelpId)
				: that.yelpId != null);

	}

	@Override
	public int hashCode() {
		// Combines the same 21 fields that equals compares, keeping equal objects at equal hashes.
		// A null field adds 0; for example, with a super hash of 0 and only logo set to hash h,
		// the result is h multiplied by 31 once for each of the 20 fields after it, wrapping in
		// int arithmetic.
		int result = super.hashCode();
		result = 31 * result + (logo != null ? logo.hashCode() : 0);
		result = 31 * result + (picture1 != null ? picture1.hashCode() : 0);
		result = 31 * result + (picture2 != null ? picture2.hashCode() : 0);
		result = 31 * result + (billableEntity != null ? billableEntity.hashCode() : 0);
		result = 31 * result + (distance != null ? distance.hashCode() : 0);
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result + (filters != null ? filters.hashCode() : 0);
		result = 31 * result + (offers != null ? offers.hashCode() : 0);
		result = 31 * result + (manager != null ? manager.hashCode() : 0);
		result = 31 * result + (responsible != null ? responsible.hashCode() : 0);
		result = 31 * result + (counts != null ? counts.hashCode() : 0);
		result = 31 * result + (retailer != null ? retailer.hashCode() : 0);
		result = 31 * result + (building != null ? building.hashCode() : 0);
		result = 31 * result + (detailsBody != null ? detailsBody.hashCode() : 0);
		result = 31 * result + (detailsHeader != null ? detailsHeader.hashCode() : 0);
		result = 31 * result + (googlePlaceId != null ? googlePlaceId.hashCode() : 0);
		result = 31 * result + (hours != null ? hours.hashCode() : 0);
		result = 31 * result + (internalId != null ? internalId.hashCode() : 0);
		result = 31 * result + (locationToken != null ? locationToken.hashCode() : 0);
		result = 31 * result + (qrCodeUrl != null ? qrCodeUrl.hashCode() : 0);
		result = 31 * result + (yelpId != null ? yelpId.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// String fields are quoted, nested objects print through their own toString, and the
		// superclass text follows after the closing brace.
		return "RetailerLocationResponse{" +
				"logo=" + logo +
				", picture1=" + picture1 +
				", picture2=" + picture2 +
				", billableEntity=" + billableEntity +
				", distance=" + distance +
				", categories=" + categories +
				", filters=" + filters +
				", offers=" + offers +
				", manager=" + manager +
				", responsible=" + responsible +
				", counts=" + counts +
				", retailer=" + retailer +
				", building='" + building + '\'' +
				", detailsBody='" + detailsBody + '\'' +
				", detailsHeader='" + detailsHeader + '\'' +
				", googlePlaceId='" + googlePlaceId + '\'' +
				", hours='" + hours + '\'' +
				", internalId='" + internalId + '\'' +
				", locationToken='" + locationToken + '\'' +
				", qrCodeUrl='" + qrCodeUrl + '\'' +
				", yelpId='" + yelpId + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(logo, 0);
		dest.writeParcelable(picture1, 0);
		dest.writeParcelable(picture2, 0);
		dest.writeParcelable(billableEntity, 0);
		dest.writeValue(distance);
		dest.writeTypedList(categories);
		dest.writeTypedList(filters);
		dest.writeParcelable(offers, 0);
		dest.writeParcelable(manager, 0);
		dest.writeParcelable(responsible, 0);
		dest.writeParcelable(counts, 0);
		dest.writeParcelable(retailer, 0);
		dest.writeString(building);
		dest.writeString(detailsBody);
		dest.writeString(detailsHeader);
		dest.writeString(googlePlaceId);
		dest.writeString(hours);
		dest.writeString(internalId);
		dest.writeString(locationToken);
		dest.writeString(qrCodeUrl);
		dest.writeString(yelpId);
		// Inherited fields go last and must stay in the order the Parcel constructor reads them.
		dest.writeValue(active);
		dest.writeValue(favorite);
		dest.writeParcelable(contact, 0);
		dest.writeValue(latitude);
		dest.writeValue(longitude);
		dest.writeValue(favoriteCount);
		dest.writeValue(favoriteId);
		dest.writeValue(retailerLocationId);
		dest.writeString(name);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	public BillableEntityResponse getBillableEntity() {
		// When custom objects may not be null, an empty object is created and stored, so later
		// calls return that same instance and equals, hashCode and the parcel now see a non-null
		// value.
		if (!Altazo.returnNullCustomObjs() && billableEntity == null) {
			billableEntity = new BillableEntityResponse();
		}

		return billableEntity;
	}

	public String getBuilding() {
		// The empty string is returned but not stored; the field itself stays null.
		if (!Altazo.returnNullPrimitives() && building == null) {
			return "";
		}

		return building;
	}

	public List<CategoryResponse> getCategories() {
		// The new list is stored in the field, so items a caller adds to the returned list remain
		// part of this object.
		if (!Altazo.returnNullLists() && categories == null) {
			categories = new ArrayList<CategoryResponse>();
		}

		return categories;
	}

	public RetailerCountResponse getCounts() {
		if (!Altazo.returnNullCustomObjs() && counts == null) {
			counts = new RetailerCountResponse();
		}

		return counts;
	}

	public String getDetailsBody() {
		if (!Altazo.returnNullPrimitives() && detailsBody == null) {
			return "";
		}

		return detailsBody;
	}

	public String getDetailsHeader() {
		if (!Altazo.returnNullPrimitives() && detailsHeader == null) {
			return "";
		}

		return detailsHeader;
	}

	public Double getDistance() {
		if (!Altazo.returnNullPrimitives() && distance == null) {
			// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative
			// number; it is returned without being stored.
			return Double.MIN_VALUE;
		}

		return distance;
	}

	public List<FilterResponse> getFilters() {
		if (!Altazo.returnNullLists() && filters == null) {
			filters = new ArrayList<FilterResponse>();
		}

		return filters;
	}

	public String getGooglePlaceId() {
		if (!Altazo.returnNullPrimitives() && googlePlaceId == null) {
			return "";
		}

		return googlePlaceId;
	}

	public String getHours() {
		if (!Altazo.returnNullPrimitives() && hours == null) {
			return "";
		}

		return hours;
	}

	public String getInternalId() {
		if (!Altazo.returnNullPrimitives() && internalId == null) {
			return "";
		}

		return internalId;
	}

	public String getLocationToken() {
		if (!Altazo.returnNullPrimitives() && locationToken == null) {
			return "";
		}

		return locationToken;
	}

	public AssetShortResponse getLogo() {
		if (!Altazo.returnNullCustomObjs() && logo == null) {
			logo = new AssetShortResponse();
		}

		return logo;
	}

	public ProfileShortResponse getManager() {
		if (!Altazo.returnNullCustomObjs() && manager == null) {
			// Stores a ProfileInfoResponse, which the declared ProfileShortResponse type accepts,
			// so callers receive that concrete class for a missing manager.
			manager = new ProfileInfoResponse();
		}

		return manager;
	}

	public ListResponse<OfferNoRetailersShortResponse> getOffers() {
		if (!Altazo.returnNullLists() && offers == null) {
			// Governed by the list switch even though offers is a ListResponse rather than a
			// java.util.List.
			offers = new ListResponse<>();
		}

		return offers;
	}

	public AssetShortResponse getPicture1() {
		if (!Altazo.returnNullCustomObjs() && picture1 == null) {
			picture1 = new AssetShortResponse();
		}

		return picture1;
	}

	public AssetShortResponse getPicture2() {
		if (!Altazo.returnNullCustomObjs() && picture2 == null) {
			picture2 = new AssetShortResponse();
		}

		return picture2;
	}

	public String getQrCodeUrl() {
		if (!Altazo.returnNullPrimitives() && qrCodeUrl == null) {
			return "";
		}

		return qrCodeUrl;
	}

	public ProfileShortResponse getResponsible() {
		if (!Altazo.returnNullCustomObjs() && responsible == null) {
			// Like getManager, a missing responsible becomes a stored, empty ProfileInfoResponse
			// unless null custom objects are allowed.
			responsible = new ProfileInfoResponse();
		}

		return responsible;
	}

	public RetailerShortResponse getRetailer() {
		if (!Altazo.returnNullCustomObjs() && retailer == null) {
			// The created retailer is stored, so once this getter has run with null custom objects
			// disallowed, the parcel carries a non-null retailer.
			retailer = new RetailerShortResponse();
		}

		return retailer;
	}

	public String getYelpId() {
		if (!Altazo.returnNullPrimitives() && yelpId == null) {
			return "";
		}

		return yelpId;
	}

	/**
	 * Setters assign exactly what they receive, null included; passing null puts the field back
	 * under the matching getter's fallback.
	 */
	public void setBillableEntity(BillableEntityResponse billableEntity) {
		this.billableEntity = billableEntity;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through getCategories.
	 */
	public void setCategories(List<CategoryResponse> categories) {
		this.categories = categories;
	}

	public void setCounts(RetailerCountResponse counts) {
		this.counts = counts;
	}

	public void setDetailsBody(String detailsBody) {
		this.detailsBody = detailsBody;
	}

	public void setDetailsHeader(String detailsHeader) {
		this.detailsHeader = detailsHeader;
	}

	public void setDistance(Double distance) {
		// A null distance written here stays null through writeValue and readValue in the parcel
		// round trip.
		this.distance = distance;
	}

	public void setFilters(List<FilterResponse> filters) {
		this.filters = filters;
	}

	public void setGooglePlaceId(String googlePlaceId) {
		this.googlePlaceId = googlePlaceId;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public void setInternalId(String internalId) {
		this.internalId = internalId;
	}

	public void setLocationToken(String locationToken) {
		this.locationToken = locationToken;
	}

	public void setLogo(AssetShortResponse logo) {
		this.logo = logo;
	}

	public void setManager(ProfileShortResponse manager) {
		this.manager = manager;
	}

	public void setOffers(ListResponse<OfferNoRetailersShortResponse> offers) {
		// Replacing offers changes both equals and hashCode, since each includes this field.
		this.offers = offers;
	}

	public void setPicture1(AssetShortResponse picture1) {
		this.picture1 = picture1;
	}

	public void setPicture2(AssetShortResponse picture2) {
		this.picture2 = picture2;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public void setResponsible(ProfileShortResponse responsible) {
		this.responsible = responsible;
	}

	public void setRetailer(RetailerShortResponse retailer) {
		this.retailer = retailer;
	}

	public void setYelpId(String yelpId) {
		// A null yelpId set here reads back as "" from getYelpId unless Altazo allows null
		// primitives.
		this.yelpId = yelpId;
	}

}
