/*
 * Holds a listing's categories, retailer locations and offers together with three counts, and
 * carries them by copy constructor, Java serialization or an Android Parcel. The Parcel
 * constructor reads back exactly the sequence writeToParcel writes: three typed lists interleaved
 * with the counts, then the parent's version, message, valid flag and two JSON strings. Depending
 * on Altazo flags, list getters may replace a null list with a stored empty one, and count getters
 * may report Long.MIN_VALUE. getOfferById, getOffersApproved and getOffersPendingApproval read the
 * raw offers field, so they never create it and treat a null list as empty.
 */
package com.altazo.sdk.responsesJackson;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.ListingRetailerLocation;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Background Contains specific information about List response
 * 
 * 
 */
public class ListingResponse extends AltazoResponse implements Serializable,
		Parcelable {

	// ~ Static fields/initializers
	// ------------------------------------------------------------------------

	private static final long serialVersionUID = 9212758015181322998L;

	/**
	 * Android finds this field by name, and readParcelable elsewhere, such as in EventResponse's
	 * Parcel constructor, rebuilds nested ListingResponse values through it.
	 */
	public static Parcelable.Creator<ListingResponse> CREATOR = new Parcelable.Creator<ListingResponse>() {
		@Override
		public ListingResponse createFromParcel(Parcel source) {
			return new ListingResponse(source);
		}

		@Override
		public ListingResponse[] newArray(int size) {
			return new ListingResponse[size];
		}
	};

	// ~ Instance fields
	// ------------------------------------------------------------------------

	protected List<ListingCategory> categories;
	protected Long categoryCount;
	protected Long locationCount;
	protected List<ListingRetailerLocation> locations;
	protected Long offerCount;
	protected List<OfferResponse> offers;

	// ~ Constructors
	// ---------------------------------------------------------------------------

	public ListingResponse() {

	}

	@SuppressLint("UseValueOf")
	public ListingResponse(ListingResponse another) {
		super(another);

		// The three counts get new wrappers, or stay null.
		categories = ListingCategory.cloneList(another.categories);
		categoryCount = another.categoryCount != null ? new Long(another.categoryCount) : null;
		locationCount = another.locationCount != null ? new Long(another.locationCount) : null;
		locations = ListingRetailerLocation.cloneList(another.locations);
		offerCount = another.offerCount != null ? new Long(another.offerCount) : null;
		offers = OfferResponse.cloneList(another.offers);
	}

	private ListingResponse(Parcel in) {

		// The list fields are always null here, so each list is created first; readTypedList fills
		// the list it is given rather than returning a new one.
		if (categories == null)
			categories = new ArrayList<ListingCategory>();
		// Each element is rebuilt through ListingCategory.CREATOR; the list must have been written
		// with writeTypedList for the element layout to match.
		in.readTypedList(categories, ListingCategory.CREATOR);

		categoryCount = (Long) in.readValue(Long.class.getClassLoader());
		locationCount = (Long) in.readValue(Long.class.getClassLoader());

		if (locations == null)
			locations = new ArrayList<ListingRetailerLocation>();
		in.readTypedList(locations, ListingRetailerLocation.CREATOR);

		offerCount = (Long) in.readValue(Long.class.getClassLoader());

		if (offers == null)
			offers = new ArrayList<OfferResponse>();
		in.readTypedList(offers, OfferResponse.CREATOR);

		// The parent fields follow the three lists. version is read as a Double, so writeToParcel
		// must write it with writeValue as a Double too.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	// ~ Methods
	// ------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o)
			return true;
		if (!(o instanceof ListingResponse))
			return false;
		if (!super.equals(o))
			return false;

		ListingResponse that = (ListingResponse) o;

		// Lists compare element by element using each element's equals, so order matters: the same
		// categories in another order are unequal.
		if (categories != null ? !categories.equals(that.categories)
				: that.categories != null)
			return false;
		if (categoryCount != null ? !categoryCount.equals(that.categoryCount)
				: that.categoryCount != null)
			return false;
		if (locationCount != null ? !locationCount.equals(that.locationCount)
				: that.locationCount != null)
			return false;
		if (locations != null ? !locations.equals(that.locations)
				: that.locations != null)
			return false;
		if (offerCount != null ? !offerCount.equals(that.offerCount)
				: that.offerCount != null)
			return false;
		return !(offers != null ? !offers.equals(that.offers)
				: that.offers != null);
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// List hashes come from List.hashCode, which depends on element order and on each
		// element's hashCode, matching the order-sensitive equals above.
		result = 31 * result + (categories != null ? categories.hashCode() : 0);
		result = 31 * result
				+ (categoryCount != null ? categoryCount.hashCode() : 0);
		result = 31 * result
				+ (locationCount != null ? locationCount.hashCode() : 0);
		result = 31 * result + (locations != null ? locations.hashCode() : 0);
		result = 31 * result
				+ (offerCount != null ? offerCount.hashCode() : 0);
		result = 31 * result + (offers != null ? offers.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ListingResponse{" + "categories=" + categories
				+ ", locations=" + locations + ", offers=" + offers
				+ ", categoryCount=" + categoryCount + ", locationCount="
				+ locationCount + ", offerCount=" + offerCount + "} "
				+ super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes the size and then each element's writeToParcel output; keep this
		// whole sequence in step with the Parcel constructor.
		dest.writeTypedList(categories);
		dest.writeValue(categoryCount);
		dest.writeValue(locationCount);
		dest.writeTypedList(locations);
		dest.writeValue(offerCount);
		dest.writeTypedList(offers);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * @return the categories
	 */
	public List<ListingCategory> getCategories() {
		// With returnNullLists() false and no list yet, an empty ArrayList is stored in the field,
		// so items added to the returned list stay in this response.
		if (Altazo.returnNullLists() || categories != null)
			return categories;
		else
			return (categories = new ArrayList<ListingCategory>());
	}

	/**
	 * @return the categoryCount
	 */
	public Long getCategoryCount() {
		// Counts that were never set read as Long.MIN_VALUE unless returnNullPrimitives() is true;
		// the field keeps its null either way.
		return (Altazo.returnNullPrimitives() || categoryCount != null) ? categoryCount
				: Long.valueOf(Long.MIN_VALUE);
	}

	/**
	 * @return the locationCount
	 */
	public Long getLocationCount() {
		return (Altazo.returnNullPrimitives() || locationCount != null) ? locationCount
				: Long.valueOf(Long.MIN_VALUE);
	}

	/**
	 * @return the locations
	 */
	public List<ListingRetailerLocation> getLocations() {
		if (Altazo.returnNullLists() || locations != null)
			return locations;
		else
			return (locations = new ArrayList<ListingRetailerLocation>());
	}

	/**
	 * @return the offer with the given id, or null if there is none
	 */
	public OfferResponse getOfferById(long id) {
		
		// Scans the raw offers in order and returns the first whose id equals the argument, or
		// null when offers is null, empty or has no match. For example, with ids 5, 7, 7, an id of
		// 7 returns the second offer.
		OfferResponse toReturn = null;
		
		if (offers != null) {
            for (OfferResponse offer : offers) {
                if (offer.getOfferId().longValue() == id) {
                    toReturn = offer;
                    break;
                }
            }
        }
		
		return toReturn;
		
	}
	
	/**
	 * @return the offerCount
	 */
	public Long getOfferCount() {
		return (Altazo.returnNullPrimitives() || offerCount != null) ? offerCount
				: Long.valueOf(Long.MIN_VALUE);
	}

	/**
	 * @return the offers
	 */
	public List<OfferResponse> getOffers() {
		// Same lazy empty-list rule as getCategories.
		if (Altazo.returnNullLists() || offers != null)
			return offers;
		else
			return (offers = new ArrayList<OfferResponse>());
	}

	/**
	 * @return a sublist of approved offers in the response
	 */
	public List<OfferResponse> getOffersApproved() {
		List<OfferResponse> toReturn = new ArrayList<OfferResponse>();
		if (offers != null) {
            for (OfferResponse offer : offers) {
                // Only offers with more than 0 uses remaining count as approved. The result is a
                // new list, so changing it leaves offers untouched.
                if (offer.getUsesRemaining() > 0)
                    toReturn.add(offer);
            }
		}
		return toReturn;
	}

	/**
	 * @return a sublist of offers pending approval in the response
	 */
	public List<OfferResponse> getOffersPendingApproval() {
		List<OfferResponse> toReturn = new ArrayList<OfferResponse>();
		if (offers != null) {
            for (OfferResponse offer : offers) {
                // Exactly 0 uses remaining means pending; an offer with a negative count appears
                // in neither this list nor getOffersApproved.
                if (offer.getUsesRemaining() == 0)
                    toReturn.add(offer);
            }
		}
		return toReturn;
	}

	/**
	 * @param categories
	 *            the categories to set
	 */
	public void setCategories(List<ListingCategory> categories) {
		this.categories = categories;
	}

	/**
	 * @param categoryCount
	 *            the categoryCount to set
	 */
	public void setCategoryCount(Long categoryCount) {
		this.categoryCount = categoryCount;
	}

	/**
	 * @param locationCount
	 *            the locationCount to set
	 */
	public void setLocationCount(Long locationCount) {
		this.locationCount = locationCount;
	}

	/**
	 * @param locations
	 *            the locations to set
	 */
	public void setLocations(List<ListingRetailerLocation> locations) {
		this.locations = locations;
	}

	/**
	 * @param offerCount
	 *            the offerCount to set
	 */
	public void setOfferCount(Long offerCount) {
		this.offerCount = offerCount;
	}

	/**
	 * @param offers
	 *            the offers to set
	 */
	public void setOffers(List<OfferResponse> offers) {
		this.offers = offers;
	}

}
