/*
 * Holds one offer's summary fields and gives them parcel, copy and equality handling that
 * OfferResponse builds on. Parceling is split into writeOfferShortFields and readOfferShortFields,
 * which cover both these fields and the AltazoResponse ones; writeToParcel and the Parcel
 * constructor here only delegate to them. The copy constructor deep-clones nested responses and
 * the images list through Altazo's cloner and shares immutable values. equals and hashCode run
 * over the array from offerShortFields after the parent's own checks.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responsesJackson.EventResponse;
import com.rits.cloning.Cloner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abbreviated offer: the offer at one retailer location, as listed by the offer searches.
 * Subclasses parcel these fields in the order of {@link #writeOfferShortFields(Parcel)}, after
 * their own.
 */
public class OfferShortResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Fixed stream ID for Java serialization; a different value makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 4871203995260117356L;

	protected Long activated;
	protected Boolean active;
	protected Integer addedCount;
	protected String barcode;
	protected Integer clickedCount;
	protected Double discountPrice;
	protected Double distance;
	protected Double estimatedValue;
	/**
	 * Nested responses such as this one are parceled with writeParcelable, which records the class
	 * name so that readParcelable can find its CREATOR.
	 */
	protected EventResponse event;
	protected Long expiration;
	protected String externalRedeemAuth;
	protected Boolean favorite;
	protected Long favoriteId;
	protected Double fullPrice;
	/**
	 * Six separate image strings; each is parceled on its own, in order from image to image5.
	 */
	protected String image, image1, image2, image3, image4, image5;
	/**
	 * Written with writeTypedList and read back through AssetShortResponse.CREATOR.
	 */
	protected List<AssetShortResponse> images;
	protected Double latitude;
	protected RetailerLocationResponse location;
	protected String locationName;
	protected Double longitude;
	protected MediaResponse media;
	protected MissionListResponse missionListResponse;
	protected Long offerId;
	protected Long offerLocationId;
	protected String offerName;
	protected String offerType;
	protected ProductResponse product;
	protected String publisher;
	protected Long redeemableEnd;
	protected Long redeemableStart;
	protected Integer removedCount;
	protected Long retailerId;
	protected String sqootUrl;
	protected String subDetails;
	protected String subTitle;
	protected Long transactionId;
	protected Integer usedCount;
	protected Integer viewedCount;
	protected Double voucherDiscountPrice;

	/**
	 * Rebuilds plain OfferShortResponse objects; OfferResponse also uses it to read the elements
	 * of its offerLocations list.
	 */
	public static Parcelable.Creator<OfferShortResponse> CREATOR = new Parcelable.Creator<OfferShortResponse>() {
		public OfferShortResponse createFromParcel(Parcel in) {
			return new OfferShortResponse(in);
		}

		public OfferShortResponse[] newArray(int size) {
			return new OfferShortResponse[size];
		}
	};

	/**
	 * OfferResponse's Parcel constructor runs this implicitly before it fills fields from the
	 * parcel.
	 */
	public OfferShortResponse() {
		super();
	}

	/**
	 * Duplicates the given offer. Nested objects and lists are deep-cloned; the inherited fields
	 * follow the preconditions of AltazoResponse(AltazoResponse).
	 */
	public OfferShortResponse(OfferShortResponse another) {
		// The inherited fields are left to AltazoResponse's copy constructor; this body only
		// covers the fields declared here.
		super(another);
		Cloner cloner = Altazo.getInstance().cloner();
		this.activated = another.activated;
		this.active = another.active;
		this.addedCount = another.addedCount;
		this.barcode = another.barcode;
		this.clickedCount = another.clickedCount;
		this.discountPrice = another.discountPrice;
		this.distance = another.distance;
		this.estimatedValue = another.estimatedValue;
		// Nested responses and the images list are deep-cloned so the copy can be changed on its
		// own; Strings, boxed numbers and Booleans are immutable and are shared directly.
		this.event = cloner.deepClone(another.event);
		this.expiration = another.expiration;
		this.externalRedeemAuth = another.externalRedeemAuth;
		this.favorite = another.favorite;
		this.favoriteId = another.favoriteId;
		this.fullPrice = another.fullPrice;
		this.image = another.image;
		this.image1 = another.image1;
		this.image2 = another.image2;
		this.image3 = another.image3;
		this.image4 = another.image4;
		this.image5 = another.image5;
		this.images = cloner.deepClone(another.images);
		this.latitude = another.latitude;
		this.location = cloner.deepClone(another.location);
		this.locationName = another.locationName;
		this.longitude = another.longitude;
		this.media = cloner.deepClone(another.media);
		this.missionListResponse = cloner.deepClone(another.missionListResponse);
		this.offerId = another.offerId;
		this.offerLocationId = another.offerLocationId;
		this.offerName = another.offerName;
		this.offerType = another.offerType;
		this.product = cloner.deepClone(another.product);
		this.publisher = another.publisher;
		this.redeemableEnd = another.redeemableEnd;
		this.redeemableStart = another.redeemableStart;
		this.removedCount = another.removedCount;
		this.retailerId = another.retailerId;
		this.sqootUrl = another.sqootUrl;
		this.subDetails = another.subDetails;
		this.subTitle = another.subTitle;
		this.transactionId = another.transactionId;
		this.usedCount = another.usedCount;
		this.viewedCount = another.viewedCount;
		this.voucherDiscountPrice = another.voucherDiscountPrice;
	}

	/**
	 * Private, so within this class parcels are read only through CREATOR; all the work is in
	 * readOfferShortFields, which subclasses share.
	 */
	private OfferShortResponse(Parcel in) {
		readOfferShortFields(in);
	}

	/**
	 * Reads what {@link #writeOfferShortFields(Parcel)} writes, in the same order.
	 */
	protected void readOfferShortFields(Parcel in) {
		// readValue returns null when writeValue wrote null, so each boxed field keeps its null
		// through the round trip.
		activated = (Long) in.readValue(Long.class.getClassLoader());
		active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		addedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		barcode = in.readString();
		clickedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		discountPrice = (Double) in.readValue(Double.class.getClassLoader());
		distance = (Double) in.readValue(Double.class.getClassLoader());
		estimatedValue = (Double) in.readValue(Double.class.getClassLoader());
		// The class loader passed here lets readParcelable resolve the class name written with the
		// object; a null that was written comes back as null.
		event = in.readParcelable(EventResponse.class.getClassLoader());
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
		// readTypedList fills the list passed to it, so a new one is created first; a null list
		// written by writeTypedList arrives as an empty list.
		images = new ArrayList<AssetShortResponse>();
		in.readTypedList(images, AssetShortResponse.CREATOR);
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		location = in.readParcelable(RetailerLocationResponse.class.getClassLoader());
		locationName = in.readString();
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		media = in.readParcelable(MediaResponse.class.getClassLoader());
		missionListResponse = in.readParcelable(MissionListResponse.class.getClassLoader());
		offerId = (Long) in.readValue(Long.class.getClassLoader());
		offerLocationId = (Long) in.readValue(Long.class.getClassLoader());
		offerName = in.readString();
		offerType = in.readString();
		product = in.readParcelable(ProductResponse.class.getClassLoader());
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
		// OfferResponse relies on these inherited fields coming last, because it calls this method
		// only after reading its own fields.
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	/**
	 * Writes the offer fields, then version, message, valid and the two JSON strings.
	 */
	protected void writeOfferShortFields(Parcel dest) {
		// This order is the wire format: every write needs a read at the same position in
		// readOfferShortFields, or later fields are decoded from the wrong bytes.
		dest.writeValue(activated);
		dest.writeValue(active);
		dest.writeValue(addedCount);
		dest.writeString(barcode);
		dest.writeValue(clickedCount);
		dest.writeValue(discountPrice);
		dest.writeValue(distance);
		dest.writeValue(estimatedValue);
		// Flags 0 writes the nested object with no special handling; readParcelable turns a
		// written null back into null.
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
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Delegates so one layout serves both this class and OfferResponse, which calls
		// writeOfferShortFields after its own fields; flags is not used.
		writeOfferShortFields(dest);
	}

	/**
	 * Collects every field of this class, the six image strings included, for equals and hashCode;
	 * a field not listed here is ignored by both.
	 */
	private Object[] offerShortFields() {
		return new Object[] { activated, active, addedCount, barcode, clickedCount, discountPrice,
				distance, estimatedValue, event, expiration, externalRedeemAuth, favorite, favoriteId,
				fullPrice, image, image1, image2, image3, image4, image5, images, latitude, location,
				locationName, longitude, media, missionListResponse, offerId, offerLocationId,
				offerName, offerType, product, publisher, redeemableEnd, redeemableStart, removedCount,
				retailerId, sqootUrl, subDetails, subTitle, transactionId, usedCount, viewedCount,
				voucherDiscountPrice };
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The instanceof test also lets a subclass instance pass; the comparison then covers only
		// what super.equals checks plus the fields listed in offerShortFields.
		if (!(o instanceof OfferShortResponse) || !super.equals(o)) return false;
		// Arrays.equals compares each pair through the element's own equals and treats two nulls
		// as equal, so nested responses and the images list are compared by content.
		return Arrays.equals(offerShortFields(), ((OfferShortResponse) o).offerShortFields());
	}

	@Override
	public int hashCode() {
		// Uses the same array as equals, so objects that are equal here also hash alike; the
		// parent's hash is folded in as 31 * parentHash + arrayHash.
		return 31 * super.hashCode() + Arrays.hashCode(offerShortFields());
	}

	/**
	 * Goes through the inherited internalGetLong helper instead of returning offerId directly.
	 */
	public Long getOfferId() {
		return internalGetLong(offerId);
	}
}
