/*
 * Adds a list of retailer locations to the offer data inherited from OfferResponse, and carries
 * the whole offer through Android Parcels, Java serialization, copying and comparison.
 * writeToParcel flattens every inherited field plus locations into one fixed sequence. The private
 * Parcel constructor, reached through CREATOR, reads the same sequence back field by field, so the
 * two method bodies must mirror each other step for step. The categories and filters lists appear
 * twice in that sequence, and each write has a matching read. equals, hashCode and toString add
 * only locations to what the superclass provides.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.BarCodeType;
import com.altazo.sdk.responsesJackson.EventResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetailerOfferResponse extends OfferResponse implements
		Serializable, Parcelable {
	/**
	 * A fixed serialization id; if it changes, instances serialized under the old id fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2620154997147655900L;

	/**
	 * Android calls this to recreate offers from a Parcel through the private constructor;
	 * newArray allocates a typed array of nulls.
	 */
	public static Parcelable.Creator<RetailerOfferResponse> CREATOR = new Parcelable.Creator<RetailerOfferResponse>() {
		public RetailerOfferResponse createFromParcel(Parcel in) {
			return new RetailerOfferResponse(in);
		}

		public RetailerOfferResponse[] newArray(int size) {
			return new RetailerOfferResponse[size];
		}
	};
	
	protected List<RetailerLocationResponse> locations;
	
	public RetailerOfferResponse() {
		super();
	}

	//region Parcelable
	private RetailerOfferResponse(Parcel in) {
		// readTypedList fills the list it is given rather than returning a new one, so each list
		// field is created first when it is null. The superclass no-arg constructor has already
		// run implicitly.
		if (this.categories == null) {
			this.categories = new ArrayList<CategoryResponse>();
		}
		in.readTypedList(this.categories, CategoryResponse.CREATOR);
		if (this.filters == null) {
			this.filters = new ArrayList<FilterResponse>();
		}
		in.readTypedList(this.filters, FilterResponse.CREATOR);
		if (this.locations == null) {
			this.locations = new ArrayList<RetailerLocationResponse>();
		}
		// locations is third in the stream, between filters and address, exactly where
		// writeToParcel puts it.
		in.readTypedList(this.locations, RetailerLocationResponse.CREATOR);
		address = in.readString();
		audienceCount = (Integer) in.readValue(Integer.class.getClassLoader());
		if (this.audiences == null) {
			this.audiences = new ArrayList<AudienceResponse>();
		}
		in.readTypedList(this.audiences, AudienceResponse.CREATOR);
		availableLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		availableLimitPerUser = (Integer) in
				.readValue(Integer.class.getClassLoader());
		barcodeEntry = in.readString();
		
		// barcodeType travels as an int: -1 stands for null, and any other value is an index into
		// BarCodeType.values(). For example, ordinal 2 reads back as values()[2]. Reordering the
		// enum constants therefore changes which type is restored, and an index outside the array
		// throws ArrayIndexOutOfBoundsException.
		int tempBarcodeType = in.readInt();
		this.barcodeType = tempBarcodeType == -1 ? null : BarCodeType.values()[tempBarcodeType];

		// These are the second copies of categories and filters, paired with the second
		// writeTypedList calls at the same positions. They must be read even though the lists were
		// already filled, or every later field shifts. Reading into the same list replaces its
		// contents with the second copy.
		if (this.categories == null) {
			this.categories = new ArrayList<CategoryResponse>();
		}
		in.readTypedList(this.categories, CategoryResponse.CREATOR);
		details = in.readString();
		discountPercentage = (Double) in
				.readValue(Double.class.getClassLoader());
		if (this.filters == null) {
			this.filters = new ArrayList<FilterResponse>();
		}
		in.readTypedList(this.filters, FilterResponse.CREATOR);
		finePrint = in.readString();
		if (this.offerLocations == null) {
			this.offerLocations = new ArrayList<OfferShortResponse>();
		}
		in.readTypedList(this.offerLocations, OfferShortResponse.CREATOR);
		paymentFees = (Double) in.readValue(Double.class.getClassLoader());
		purchaseLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		purchaseLimitPerUser = (Integer) in
				.readValue(Integer.class.getClassLoader());
		purchasesRemaining = (Integer) in
				.readValue(Integer.class.getClassLoader());
		qrCodeUrl = in.readString();
		redemptionCode = in.readString();
		redemptionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		redemptionsRemaining = (Integer) in
				.readValue(Integer.class.getClassLoader());
		redemptionStatus = (Integer) in
				.readValue(Integer.class.getClassLoader());
		retailerName = in.readString();
		retailerPhoneNumber = in.readString();
		showRedeemed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showRemaining = (Boolean) in.readValue(Boolean.class.getClassLoader());
		ticketPrice = (Long) in.readValue(Long.class.getClassLoader());
		userRedemptionLimit = (Integer) in
				.readValue(Integer.class.getClassLoader());
		usesRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
		voucherPrice = (Double) in.readValue(Double.class.getClassLoader());
		walletCount = (Integer) in.readValue(Integer.class.getClassLoader());
		activated = (Long) in.readValue(Long.class.getClassLoader());
		active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		addedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		barcode = in.readString();
		clickedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		discountPrice = (Double) in.readValue(Double.class.getClassLoader());
		distance = (Double) in.readValue(Double.class.getClassLoader());
		estimatedValue = (Double) in.readValue(Double.class.getClassLoader());
		// As with the other nested objects here, the placeholder only supplies a class loader for
		// readParcelable. It is replaced by the result, which is null when null was written.
		if (this.event == null) {
			this.event = new EventResponse();
		}
		this.event = in.readParcelable(this.event.getClass().getClassLoader());
		expiration = (Long) in.readValue(Long.class.getClassLoader());
		externalRedeemAuth = in.readString();
		favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		favoriteId = (Long) in.readValue(Long.class.getClassLoader());
		fullPrice = (Double) in.readValue(Double.class.getClassLoader());
		image = in.readString();
		image1 = in.readString();
		image2 = in.readString();
		image3 = in.readString();
		image4 = in.readString();
		image5 = in.readString();
		if (this.images == null) {
			this.images = new ArrayList<AssetShortResponse>();
		}
		in.readTypedList(this.images, AssetShortResponse.CREATOR);
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		// location is rebuilt as a RetailerLocationResponse, matching the single writeParcelable
		// of location.
		if (this.location == null) {
			this.location = new RetailerLocationResponse();
		}
		this.location = in.readParcelable(this.location.getClass()
				.getClassLoader());
		locationName = in.readString();
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		if (this.media == null) {
			this.media = new MediaResponse();
		}
		this.media = in
				.readParcelable(this.media.getClass().getClassLoader());
		if (this.missionListResponse == null) {
			this.missionListResponse = new MissionListResponse();
		}
		this.missionListResponse = in.readParcelable(this.missionListResponse.getClass().getClassLoader());
		offerId = (Long) in.readValue(Long.class.getClassLoader());
		offerLocationId = (Long) in.readValue(Long.class.getClassLoader());
		offerName = in.readString();
		offerType = in.readString();
		if (this.product == null) {
			this.product = new ProductResponse();
		}
		this.product = in.readParcelable(this.product.getClass()
				.getClassLoader());
		publisher = in.readString();
		redeemableEnd = (Long) in.readValue(Long.class.getClassLoader());
		redeemableStart = (Long) in.readValue(Long.class.getClassLoader());
		removedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		retailerId = (Long) in.readValue(Long.class.getClassLoader());
		sqootUrl = in.readString();
		subDetails = in.readString();
		subTitle = in.readString();
		transactionId = (Long) in.readValue(Long.class.getClassLoader());
		usedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		viewedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		voucherDiscountPrice = (Double) in.readValue(Double.class.getClassLoader());
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// The inherited JSON strings close the stream, matching the last two writes.
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	/**
	 * The superclass constructor copies the offer fields, and the location list is handed to
	 * RetailerLocationResponse.cloneList; this class adds nothing beyond that call.
	 */
	public RetailerOfferResponse(RetailerOfferResponse another) {
		super(another);

		this.locations = RetailerLocationResponse.cloneList(another.locations);
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RetailerOfferResponse)) return false;
		if (!super.equals(o)) return false;

		RetailerOfferResponse that = (RetailerOfferResponse) o;

		// Two null lists are equal. Otherwise List.equals compares elements pairwise in order, so
		// the same locations in a different order make two offers unequal.
		return !(locations != null ? !locations.equals(that.locations) : that.locations != null);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// A null list adds 0. List.hashCode depends on element order, in line with equals.
		result = 31 * result + (locations != null ? locations.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RetailerOfferResponse{" +
				"locations=" + locations +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel format read by the private constructor. writeTypedList
		// writes an element count, -1 for null, then each element. A null list therefore arrives
		// as the empty list the reader prepared.
		dest.writeTypedList(categories);
		dest.writeTypedList(filters);
		dest.writeTypedList(locations);
		dest.writeString(address);
		dest.writeValue(audienceCount);
		dest.writeTypedList(audiences);
		dest.writeValue(availableLimit);
		dest.writeValue(availableLimitPerUser);
		dest.writeString(barcodeEntry);
		
		// Mirrors the read: null is sent as -1, otherwise the enum ordinal.
		dest.writeInt(barcodeType == null ? -1 : barcodeType.ordinal());
		
		// Second writes of categories and filters; they must stay paired with the second reads.
		dest.writeTypedList(categories);
		dest.writeString(details);
		dest.writeValue(discountPercentage);
		dest.writeTypedList(filters);
		dest.writeString(finePrint);
		dest.writeTypedList(offerLocations);
		dest.writeValue(paymentFees);
		dest.writeValue(purchaseLimit);
		dest.writeValue(purchaseLimitPerUser);
		dest.writeValue(purchasesRemaining);
		dest.writeString(qrCodeUrl);
		dest.writeString(redemptionCode);
		dest.writeValue(redemptionLimit);
		dest.writeValue(redemptionsRemaining);
		dest.writeValue(redemptionStatus);
		dest.writeString(retailerName);
		dest.writeString(retailerPhoneNumber);
		dest.writeValue(showRedeemed);
		dest.writeValue(showRemaining);
		dest.writeValue(ticketPrice);
		dest.writeValue(userRedemptionLimit);
		dest.writeValue(usesRemaining);
		dest.writeValue(voucherPrice);
		dest.writeValue(walletCount);
		dest.writeValue(activated);
		dest.writeValue(active);
		dest.writeValue(addedCount);
		dest.writeString(barcode);
		dest.writeValue(clickedCount);
		dest.writeValue(discountPrice);
		dest.writeValue(distance);
		dest.writeValue(estimatedValue);
		// Nested Parcelable objects are written with flags 0; a null object writes a marker that
		// reads back as null.
		dest.writeParcelable(event, 0);
		dest.writeValue(expiration);
		dest.writeString(externalRedeemAuth);
		dest.writeValue(favorite);
		dest.writeValue(favoriteId);
		dest.writeValue(fullPrice);
		dest.writeString(image);
		dest.writeString(image1);
		dest.writeString(image2);
		dest.writeString(image3);
		dest.writeString(image4);
		dest.writeString(image5);
		dest.writeTypedList(images);
		dest.writeValue(latitude);
		dest.writeParcelable(location, 0);
		dest.writeString(locationName);
		dest.writeValue(longitude);
		dest.writeParcelable(media, 0);
		dest.writeParcelable(missionListResponse, 0);
		dest.writeValue(offerId);
		dest.writeValue(offerLocationId);
		dest.writeString(offerName);
		dest.writeString(offerType);
		dest.writeParcelable(product, 0);
		dest.writeString(publisher);
		dest.writeValue(redeemableEnd);
		dest.writeValue(redeemableStart);
		dest.writeValue(removedCount);
		dest.writeValue(retailerId);
		dest.writeString(sqootUrl);
		dest.writeString(subDetails);
		dest.writeString(subTitle);
		dest.writeValue(transactionId);
		dest.writeValue(usedCount);
		dest.writeValue(viewedCount);
		dest.writeValue(voucherDiscountPrice);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		// The inherited JSON strings are last, matching the final two reads.
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	//endregion

	public List<RetailerLocationResponse> getLocations() {
		// When returnNullLists() is false, a null list is replaced by an empty ArrayList stored in
		// the field, so items the caller adds become part of this offer. With the switch true,
		// null is returned as is.
		if (!Altazo.returnNullLists() && locations == null) {
			this.locations = new ArrayList<RetailerLocationResponse>();
		}
		return locations;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show
	 * through this object.
	 */
	public void setLocations(List<RetailerLocationResponse> locations) {
		this.locations = locations;
	}
}
