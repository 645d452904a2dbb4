/*
 * Holds one purchased offer: the offer fields inherited from OfferResponse, plus the customer, the
 * purchase time and the use time. It moves these between processes through Android's Parcel. A
 * Parcel carries values without names, so writeToParcel and the private Parcel constructor must
 * handle the same fields in exactly the same order, and CREATOR is the hook Android calls to
 * rebuild an instance. The copy constructor builds new objects for the three local fields. The
 * getters check Altazo's null-handling switches to decide whether a missing value comes back as
 * null or as a placeholder.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.BarCodeType;
import com.altazo.sdk.responsesJackson.EventResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class OfferTransactionResponse extends OfferResponse implements Serializable, Parcelable {

	/**
	 * Java serialization compares this value when reading a stored instance; changing it makes
	 * earlier serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -2559819695157956499L;
	
	protected AccountShortResponse customer;
	protected Long purchasedDate;
	@Since(3.04)
	protected Long usedDate;
	
	public OfferTransactionResponse() {
		super();
	}

	/**
	 * Inherited fields go through OfferResponse's copy constructor, customer through
	 * AccountShortResponse's copy constructor, and the two Longs are boxed anew; a null source
	 * field stays null. The lint suppression covers the explicit new Long calls.
	 */
	@SuppressLint("UseValueOf")
	public OfferTransactionResponse(OfferTransactionResponse another) {
		super(another);
		customer = another.customer != null ? new AccountShortResponse(another.customer) : null;
		purchasedDate = another.purchasedDate != null ? new Long(another.purchasedDate) : null;
		usedDate = another.usedDate != null ? new Long(another.usedDate) : null;
	}
	
	/**
	 * Android finds this static field by name when unparceling; createFromParcel hands the Parcel
	 * to the private constructor, and newArray only sizes typed arrays.
	 */
	public static Parcelable.Creator<OfferTransactionResponse> CREATOR = new Parcelable.Creator<OfferTransactionResponse>() {

		@Override
		public OfferTransactionResponse createFromParcel(Parcel source) {
			return new OfferTransactionResponse(source);
		}

		@Override
		public OfferTransactionResponse[] newArray(int size) {
			return new OfferTransactionResponse[size];
		}
		
	};

	/**
	 * Each read must line up with the write at the same position in writeToParcel. Adding,
	 * removing or moving one read without the matching write shifts every later value onto the
	 * wrong field, which usually surfaces as a ClassCastException on a later cast.
	 */
	private OfferTransactionResponse(Parcel in) {
		if (this.customer == null) this.customer = new AccountResponse();
		// readParcelable uses the class loader of the customer object's runtime class and yields
		// null when null was written.
		this.customer = (AccountShortResponse) in.readParcelable(customer.getClass().getClassLoader());
		// readValue returns the boxed value that writeValue tagged, or null when null was written,
		// so null dates survive the round trip.
		this.purchasedDate = (Long) in.readValue(Long.class.getClassLoader());
		this.usedDate = (Long) in.readValue(Long.class.getClassLoader());
		this.address = in.readString();
		this.audienceCount = (Integer) in.readValue(Integer.class.getClassLoader());
		// readTypedList fills an existing list instead of returning one, so the list is created
		// first whenever it is absent; the same pattern repeats for every typed list below.
		if (this.audiences == null) this.audiences = new ArrayList<AudienceResponse>();
		in.readTypedList(audiences, AudienceResponse.CREATOR);
		this.availableLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.availableLimitPerUser = (Integer) in.readValue(Integer.class.getClassLoader());
		this.barcodeEntry = in.readString();
		int tmpBarcodeType = in.readInt();
		// The writer stores -1 for a null barcodeType and the ordinal otherwise; for example, a
		// written 1 becomes BarCodeType.values()[1]. This holds only while both sides declare the
		// enum constants in the same order.
		this.barcodeType = tmpBarcodeType == -1 ? null : BarCodeType.values()[tmpBarcodeType];
		if (this.categories == null) this.categories = new ArrayList<CategoryResponse>();
		in.readTypedList(categories, CategoryResponse.CREATOR);
		this.details = in.readString();
		this.discountPercentage = (Double) in.readValue(Double.class.getClassLoader());
		if (this.filters == null) this.filters = new ArrayList<FilterResponse>();
		in.readTypedList(filters, FilterResponse.CREATOR);
		this.finePrint = in.readString();
		if (this.offerLocations == null) this.offerLocations = new ArrayList<OfferShortResponse>();
		in.readTypedList(offerLocations, OfferShortResponse.CREATOR);
		this.paymentFees = (Double) in.readValue(Double.class.getClassLoader());
		this.purchaseLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.purchaseLimitPerUser = (Integer) in.readValue(Integer.class.getClassLoader());
		this.purchasesRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
		this.qrCodeUrl = in.readString();
		this.redemptionCode = in.readString();
		this.redemptionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.redemptionsRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
		this.redemptionStatus = (Integer) in.readValue(Integer.class.getClassLoader());
		this.retailerName = in.readString();
		this.retailerPhoneNumber = in.readString();
		this.showRedeemed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.showRemaining = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.ticketPrice = (Long) in.readValue(Long.class.getClassLoader());
		this.userRedemptionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.usesRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
		this.voucherPrice = (Double) in.readValue(Double.class.getClassLoader());
		this.walletCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.activated = (Long) in.readValue(Long.class.getClassLoader());
		this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.addedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.barcode = in.readString();
		this.clickedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.discountPrice = (Double) in.readValue(Double.class.getClassLoader());
		this.distance = (Double) in.readValue(Double.class.getClassLoader());
		this.estimatedValue = (Double) in.readValue(Double.class.getClassLoader());
		if (this.event == null) this.event = new EventResponse();
		this.event = (EventResponse) in.readParcelable(event.getClass().getClassLoader());
		this.expiration = (Long) in.readValue(Long.class.getClassLoader());
		this.externalRedeemAuth = in.readString();
		this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.favoriteId = (Long) in.readValue(Long.class.getClassLoader());
		this.fullPrice = (Double) in.readValue(Double.class.getClassLoader());
		this.image = in.readString();
		this.image1 = in.readString();
		this.image2 = in.readString();
		this.image3 = in.readString();
		this.image4 = in.readString();
		this.image5 = in.readString();
		if (this.images == null) this.images = new ArrayList<AssetShortResponse>();
		in.readTypedList(images, AssetShortResponse.CREATOR);
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		if (this.location == null) this.location = new RetailerLocationResponse();
		this.location = (RetailerLocationResponse) in.readParcelable(location.getClass().getClassLoader());
		this.locationName = in.readString();
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		if (this.media == null) this.media = new MediaResponse();
		this.media = (MediaResponse) in.readParcelable(media.getClass().getClassLoader());
		if (this.missionListResponse == null) this.missionListResponse = new MissionListResponse();
		this.missionListResponse = (MissionListResponse) in.readParcelable(missionListResponse.getClass().getClassLoader());
		this.offerId = (Long) in.readValue(Long.class.getClassLoader());
		this.offerLocationId = (Long) in.readValue(Long.class.getClassLoader());
		this.offerName = in.readString();
		this.offerType = in.readString();
		if (this.product == null) this.product = new ProductResponse();
		this.product = (ProductResponse) in.readParcelable(product.getClass().getClassLoader());
		this.publisher = in.readString();
		this.redeemableEnd = (Long) in.readValue(Long.class.getClassLoader());
		this.redeemableStart = (Long) in.readValue(Long.class.getClassLoader());
		this.removedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.retailerId = (Long) in.readValue(Long.class.getClassLoader());
		this.sqootUrl = in.readString();
		this.subDetails = in.readString();
		this.subTitle = in.readString();
		this.transactionId = (Long) in.readValue(Long.class.getClassLoader());
		this.usedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.viewedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.voucherDiscountPrice = (Double) in.readValue(Double.class.getClassLoader());
		// The inherited version, message, validity and raw JSON strings come last, matching the
		// tail of writeToParcel.
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}
	
	/**
	 * Returning 0 states that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Inherited fields are compared first through super.equals, then the three local fields with
	 * null-safe checks. Because getCustomer can replace a null customer with an empty object,
	 * calling it on only one of two equal instances can make them unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OfferTransactionResponse)) return false;
		if (!super.equals(o)) return false;
		OfferTransactionResponse that = (OfferTransactionResponse) o;
		if (customer != null ? !customer.equals(that.customer) : that.customer != null) return false;
		if (purchasedDate != null ? !purchasedDate.equals(that.purchasedDate) : that.purchasedDate != null) return false;
		return usedDate != null ? usedDate.equals(that.usedDate) : that.usedDate == null;
	}
	
	/**
	 * Folds only the fields that equals compares, which keeps the two consistent. For example,
	 * with all three local fields null, the result is super.hashCode() multiplied by 31 three
	 * times, that is 29791 times it.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (customer != null ? customer.hashCode() : 0);
		result = 31 * result + (purchasedDate != null ? purchasedDate.hashCode() : 0);
		result = 31 * result + (usedDate != null ? usedDate.hashCode() : 0);
		return result;
	}
	
	/**
	 * Local fields print first and the superclass's text is appended after the closing brace.
	 */
	@Override
	public String toString() {
		return "OfferTransactionResponse{" +
				"customer=" + customer +
				", purchasedDate=" + purchasedDate +
				", usedDate=" + usedDate +
				"} " + super.toString();
	}
	
	/**
	 * The flags argument is not used, and nested parcelables are written with flag 0. The field
	 * order here is the contract the Parcel constructor reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.customer, 0);
		dest.writeValue(this.purchasedDate);
		dest.writeValue(this.usedDate);
		dest.writeString(this.address);
		dest.writeValue(this.audienceCount);
		dest.writeTypedList(audiences);
		dest.writeValue(this.availableLimit);
		dest.writeValue(this.availableLimitPerUser);
		dest.writeString(this.barcodeEntry);
		// -1 encodes a null barcodeType, because an ordinal is never negative.
		dest.writeInt(this.barcodeType == null ? -1 : this.barcodeType.ordinal());
		dest.writeTypedList(categories);
		dest.writeString(this.details);
		dest.writeValue(this.discountPercentage);
		dest.writeTypedList(filters);
		dest.writeString(this.finePrint);
		dest.writeTypedList(offerLocations);
		dest.writeValue(this.paymentFees);
		dest.writeValue(this.purchaseLimit);
		dest.writeValue(this.purchaseLimitPerUser);
		dest.writeValue(this.purchasesRemaining);
		dest.writeString(this.qrCodeUrl);
		dest.writeString(this.redemptionCode);
		dest.writeValue(this.redemptionLimit);
		dest.writeValue(this.redemptionsRemaining);
		dest.writeValue(this.redemptionStatus);
		dest.writeString(this.retailerName);
		dest.writeString(this.retailerPhoneNumber);
		dest.writeValue(this.showRedeemed);
		dest.writeValue(this.showRemaining);
		dest.writeValue(this.ticketPrice);
		dest.writeValue(this.userRedemptionLimit);
		dest.writeValue(this.usesRemaining);
		dest.writeValue(this.voucherPrice);
		dest.writeValue(this.walletCount);
		dest.writeValue(this.activated);
		dest.writeValue(this.active);
		dest.writeValue(this.addedCount);
		dest.writeString(this.barcode);
		dest.writeValue(this.clickedCount);
		dest.writeValue(this.discountPrice);
		dest.writeValue(this.distance);
		dest.writeValue(this.estimatedValue);
		dest.writeParcelable(this.event, 0);
		dest.writeValue(this.expiration);
		dest.writeString(this.externalRedeemAuth);
		dest.writeValue(this.favorite);
		dest.writeValue(this.favoriteId);
		dest.writeValue(this.fullPrice);
		dest.writeString(this.image);
		dest.writeString(this.image1);
		dest.writeString(this.image2);
		dest.writeString(this.image3);
		dest.writeString(this.image4);
		dest.writeString(this.image5);
		dest.writeTypedList(images);
		dest.writeValue(this.latitude);
		dest.writeParcelable(this.location, 0);
		dest.writeString(this.locationName);
		dest.writeValue(this.longitude);
		dest.writeParcelable(this.media, 0);
		dest.writeParcelable(this.missionListResponse, 0);
		dest.writeValue(this.offerId);
		dest.writeValue(this.offerLocationId);
		dest.writeString(this.offerName);
		dest.writeString(this.offerType);
		dest.writeParcelable(this.product, 0);
		dest.writeString(this.publisher);
		dest.writeValue(this.redeemableEnd);
		dest.writeValue(this.redeemableStart);
		dest.writeValue(this.removedCount);
		dest.writeValue(this.retailerId);
		dest.writeString(this.sqootUrl);
		dest.writeString(this.subDetails);
		dest.writeString(this.subTitle);
		dest.writeValue(this.transactionId);
		dest.writeValue(this.usedCount);
		dest.writeValue(this.viewedCount);
		dest.writeValue(this.voucherDiscountPrice);
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * With the returnNullCustomObjs switch off, a missing customer is replaced by an empty
	 * AccountShortResponse that is stored in the field, so later calls return that same instance
	 * and equals and hashCode now see a non-null customer.
	 */
	public AccountShortResponse getCustomer() {
		if (!Altazo.returnNullCustomObjs() && customer == null) customer = new AccountShortResponse();
		return customer;
	}
	
	/**
	 * With the returnNullPrimitives switch off, a missing date comes back as Long.MIN_VALUE
	 * without being stored, so callers must test for that value instead of null.
	 */
	public Long getPurchasedDate() {
		return !Altazo.returnNullPrimitives() && purchasedDate == null ? Long.valueOf(Long.MIN_VALUE) : purchasedDate;
	}

	/**
	 * Follows the same placeholder rule as getPurchasedDate.
	 */
	public Long getUsedDate() {
		return !Altazo.returnNullPrimitives() && usedDate == null ? Long.valueOf(Long.MIN_VALUE) : usedDate;
	}
	
	/**
	 * Stores the reference as given, with no copy.
	 */
	public void setCustomer(AccountShortResponse customer) {
		this.customer = customer;
	}
	public void setPurchasedDate(Long purchasedDate) {
		this.purchasedDate = purchasedDate;
	}
	
	public void setUsedDate(Long usedDate) {
		this.usedDate = usedDate;
	}
}
