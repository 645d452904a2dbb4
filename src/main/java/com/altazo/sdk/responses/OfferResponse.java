/*
 * Extends the short offer with terms, limits, counts, prices and nested lists, and adds them to
 * parcel, copy and equality handling. writeToParcel emits this class's fields first and then calls
 * writeOfferShortFields, which appends the short-offer and AltazoResponse fields. The Parcel
 * constructor reads them back in that same order and ends with readOfferShortFields. The copy
 * constructor deep-clones the four lists, and equals and hashCode compare the array from
 * offerFields on top of the parent's checks, so a new field needs a matching position in all four
 * places.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.BarCodeType;
import com.rits.cloning.Cloner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full offer: the short offer plus its terms, limits, audiences, categories, filters and the
 * other locations it runs at. Parcels its own fields first, then those of OfferShortResponse.
 */
public class OfferResponse extends OfferShortResponse implements Serializable, Parcelable {

	/**
	 * Stream ID for Java serialization; a new value makes objects serialized under the old one
	 * unreadable.
	 */
	private static final long serialVersionUID = -3306540785817261840L;

	protected String address;
	protected Integer audienceCount;
	protected List<AudienceResponse> audiences;
	protected Integer availableLimit;
	protected Integer availableLimitPerUser;
	protected String barcodeEntry;
	/**
	 * In a parcel this enum travels as its ordinal, so the declaration order of the BarCodeType
	 * constants decides which value is read back.
	 */
	protected BarCodeType barcodeType;
	protected List<CategoryResponse> categories;
	protected String details;
	protected Double discountPercentage;
	protected List<FilterResponse> filters;
	protected String finePrint;
	/**
	 * After a parcel round trip each element is a plain OfferShortResponse, because the list is
	 * read through that class's CREATOR.
	 */
	protected List<OfferShortResponse> offerLocations;
	protected Double paymentFees;
	protected Integer purchaseLimit;
	protected Integer purchaseLimitPerUser;
	protected Integer purchasesRemaining;
	protected String qrCodeUrl;
	protected String redemptionCode;
	protected Integer redemptionLimit;
	protected Integer redemptionsRemaining;
	protected Integer redemptionStatus;
	protected String retailerName;
	protected String retailerPhoneNumber;
	protected Boolean showRedeemed;
	protected Boolean showRemaining;
	protected Long ticketPrice;
	protected Integer userRedemptionLimit;
	protected Integer usesRemaining;
	protected Double voucherPrice;
	protected Integer walletCount;

	/**
	 * Android's Parcelable contract looks up this static CREATOR to rebuild an OfferResponse from
	 * a parcel; newArray only allocates the array.
	 */
	public static Parcelable.Creator<OfferResponse> CREATOR = new Parcelable.Creator<OfferResponse>() {
		public OfferResponse createFromParcel(Parcel in) {
			return new OfferResponse(in);
		}

		public OfferResponse[] newArray(int size) {
			return new OfferResponse[size];
		}
	};

	public OfferResponse() {
		super();
	}

	/**
	 * Duplicates the given offer; lists are deep-cloned.
	 */
	public OfferResponse(OfferResponse another) {
		super(another);
		// The cloner comes from calling cloner() on Altazo.getInstance(), so the singleton must be
		// available before any copy is made.
		Cloner cloner = Altazo.getInstance().cloner();
		this.address = another.address;
		this.audienceCount = another.audienceCount;
		// Lists get deep clones, so editing the copy's lists or their elements leaves the original
		// untouched; strings, boxed numbers and the enum are immutable and are shared as they are.
		this.audiences = cloner.deepClone(another.audiences);
		this.availableLimit = another.availableLimit;
		this.availableLimitPerUser = another.availableLimitPerUser;
		this.barcodeEntry = another.barcodeEntry;
		this.barcodeType = another.barcodeType;
		this.categories = cloner.deepClone(another.categories);
		this.details = another.details;
		this.discountPercentage = another.discountPercentage;
		this.filters = cloner.deepClone(another.filters);
		this.finePrint = another.finePrint;
		this.offerLocations = cloner.deepClone(another.offerLocations);
		this.paymentFees = another.paymentFees;
		this.purchaseLimit = another.purchaseLimit;
		this.purchaseLimitPerUser = another.purchaseLimitPerUser;
		this.purchasesRemaining = another.purchasesRemaining;
		this.qrCodeUrl = another.qrCodeUrl;
		this.redemptionCode = another.redemptionCode;
		this.redemptionLimit = another.redemptionLimit;
		this.redemptionsRemaining = another.redemptionsRemaining;
		this.redemptionStatus = another.redemptionStatus;
		this.retailerName = another.retailerName;
		this.retailerPhoneNumber = another.retailerPhoneNumber;
		this.showRedeemed = another.showRedeemed;
		this.showRemaining = another.showRemaining;
		this.ticketPrice = another.ticketPrice;
		this.userRedemptionLimit = another.userRedemptionLimit;
		this.usesRemaining = another.usesRemaining;
		this.voucherPrice = another.voucherPrice;
		this.walletCount = another.walletCount;
	}

	private OfferResponse(Parcel in) {
		// Same order as writeToParcel; barcodeType travels as its ordinal, -1 for null.
		address = in.readString();
		audienceCount = (Integer) in.readValue(Integer.class.getClassLoader());
		// A fresh list is needed because readTypedList fills the list it is given; a list written
		// as null comes back empty, not null.
		audiences = new ArrayList<AudienceResponse>();
		in.readTypedList(audiences, AudienceResponse.CREATOR);
		availableLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		availableLimitPerUser = (Integer) in.readValue(Integer.class.getClassLoader());
		barcodeEntry = in.readString();
		int tmpBarcodeType = in.readInt();
		// values()[i] needs the writer and the reader to see the same constant order; any index
		// other than -1 that is out of range throws ArrayIndexOutOfBoundsException.
		barcodeType = tmpBarcodeType == -1 ? null : BarCodeType.values()[tmpBarcodeType];
		categories = new ArrayList<CategoryResponse>();
		in.readTypedList(categories, CategoryResponse.CREATOR);
		details = in.readString();
		discountPercentage = (Double) in.readValue(Double.class.getClassLoader());
		filters = new ArrayList<FilterResponse>();
		in.readTypedList(filters, FilterResponse.CREATOR);
		finePrint = in.readString();
		offerLocations = new ArrayList<OfferShortResponse>();
		in.readTypedList(offerLocations, OfferShortResponse.CREATOR);
		paymentFees = (Double) in.readValue(Double.class.getClassLoader());
		purchaseLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		purchaseLimitPerUser = (Integer) in.readValue(Integer.class.getClassLoader());
		purchasesRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
		qrCodeUrl = in.readString();
		redemptionCode = in.readString();
		redemptionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		redemptionsRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
		redemptionStatus = (Integer) in.readValue(Integer.class.getClassLoader());
		retailerName = in.readString();
		retailerPhoneNumber = in.readString();
		showRedeemed = (Boolean) in.readValue(Boolean.class.getClassLoader());
		showRemaining = (Boolean) in.readValue(Boolean.class.getClassLoader());
		ticketPrice = (Long) in.readValue(Long.class.getClassLoader());
		userRedemptionLimit = (Integer) in.readValue(Integer.class.getClassLoader());
		usesRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
		voucherPrice = (Double) in.readValue(Double.class.getClassLoader());
		walletCount = (Integer) in.readValue(Integer.class.getClassLoader());
		// Last step, matching writeOfferShortFields at the end of writeToParcel: it reads the
		// short-offer fields and then the inherited AltazoResponse fields.
		readOfferShortFields(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeValue(audienceCount);
		dest.writeTypedList(audiences);
		dest.writeValue(availableLimit);
		dest.writeValue(availableLimitPerUser);
		dest.writeString(barcodeEntry);
		// -1 marks a missing barcode type, and a present one is written as its ordinal; for
		// example, the first declared constant is written as 0.
		dest.writeInt(barcodeType == null ? -1 : barcodeType.ordinal());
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
		// Must stay last so the layout lines up with the Parcel constructor, which reads this
		// class's own fields first.
		writeOfferShortFields(dest);
	}

	/**
	 * Lists every field of this class in declaration order, so equals and hashCode treat them the
	 * same way; a field left out here is ignored by both.
	 */
	private Object[] offerFields() {
		return new Object[] { address, audienceCount, audiences, availableLimit,
				availableLimitPerUser, barcodeEntry, barcodeType, categories, details,
				discountPercentage, filters, finePrint, offerLocations, paymentFees, purchaseLimit,
				purchaseLimitPerUser, purchasesRemaining, qrCodeUrl, redemptionCode, redemptionLimit,
				redemptionsRemaining, redemptionStatus, retailerName, retailerPhoneNumber,
				showRedeemed, showRemaining, ticketPrice, userRedemptionLimit, usesRemaining,
				voucherPrice, walletCount };
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OfferResponse) || !super.equals(o)) return false;
		// Arrays.equals compares element by element through each element's equals and treats two
		// nulls as equal, so lists must hold equal elements in the same order.
		return Arrays.equals(offerFields(), ((OfferResponse) o).offerFields());
	}

	@Override
	public int hashCode() {
		// Combines the parent's hash with Arrays.hashCode over the same array that equals uses, so
		// equal offers give equal hashes.
		return 31 * super.hashCode() + Arrays.hashCode(offerFields());
	}

	/**
	 * Returns through the inherited internalGetInteger helper instead of the raw field, as
	 * getOfferId does with internalGetLong.
	 */
	public Integer getUsesRemaining() {
		return internalGetInteger(usesRemaining);
	}
}
