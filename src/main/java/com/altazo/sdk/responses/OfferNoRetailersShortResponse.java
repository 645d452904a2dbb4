/*
 * Adds a details text to the offer summary fields of OfferShortResponse. It supports copying,
 * equality, hashing, text output and Android parcelling. writeToParcel writes details, then every
 * inherited offer field, then version, message, valid, formattedJsonString and jsonString. The
 * private Parcel constructor, used by CREATOR, reads them back in the identical order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responsesJackson.EventResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is a response object that stores a more abbreviated set of information,
 * but also removes the details about current and all retailer locations.
 * 
 */
public class OfferNoRetailersShortResponse extends OfferShortResponse
		implements Serializable, Parcelable {

	/**
	 * Java serialization checks this number, so changing it breaks reading earlier serialized
	 * forms.
	 */
	private static final long serialVersionUID = 6314411452063085774L;
	/**
	 * Gson skips details when its configured version is below 3.02.
	 */
	@Since(3.02)
	protected String details;

	public OfferNoRetailersShortResponse() {
		super();
	}

	/**
	 * Duplicates the given OfferNoRetailersShortResponse.
	 * 
	 * @param another
	 */
	public OfferNoRetailersShortResponse(
			OfferNoRetailersShortResponse another) {
		super(another);
		// another.details may be null, in which case null is copied.
		// The superclass copy runs first, so any preconditions it has apply as well.
		this.details = another.details;
	}

	/**
	 * Each read here pairs with the write at the same position in writeToParcel. Inserting,
	 * removing or reordering one side without the other misassigns every value after that point.
	 */
	@SuppressWarnings("unchecked")
	private OfferNoRetailersShortResponse(Parcel in) {
		this.details = in.readString();
		this.activated = (Long) in.readValue(Long.class.getClassLoader());
		this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.addedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.barcode = in.readString();
		this.clickedCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.discountPrice = (Double) in.readValue(Double.class.getClassLoader());
		this.distance = (Double) in.readValue(Double.class.getClassLoader());
		this.estimatedValue = (Double) in.readValue(Double.class.getClassLoader());
		
		// The placeholder object only supplies a class loader for readParcelable. The field is
		// then replaced by whatever readParcelable returns, which is null if null was written.
		if (this.event == null) {
			this.event = new EventResponse();
		}
		this.event = in.readParcelable(this.event.getClass().getClassLoader());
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
		
		// readTypedList fills an existing list, so one is created before the call, and the images
		// go into that list.
		if (this.images == null) {
			this.images = new ArrayList<AssetShortResponse>();
		}
		in.readTypedList(this.images, AssetShortResponse.CREATOR);
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		
		// This follows the same placeholder-then-replace pattern as event: location, media,
		// missionListResponse and product each get a throwaway instance just for its class loader.
		if (this.location == null) {
			this.location = new RetailerLocationResponse();
		}
		this.location = in.readParcelable(this.location.getClass().getClassLoader());
		this.locationName = in.readString();
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());
		
		if (this.media == null) {
			this.media = new MediaResponse();
		}
		this.media = in.readParcelable(this.media.getClass().getClassLoader());
		
		if (this.missionListResponse == null) {
			this.missionListResponse = new MissionListResponse();
		}
		this.missionListResponse = in.readParcelable(this.missionListResponse.getClass().getClassLoader());
		this.offerId = (Long) in.readValue(Long.class.getClassLoader());
		this.offerLocationId = (Long) in.readValue(Long.class.getClassLoader());
		this.offerName = in.readString();
		this.offerType = in.readString();
		
		if (this.product == null) {
			this.product = new ProductResponse();
		}
		this.product = in.readParcelable(this.product.getClass().getClassLoader());	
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

		// Set superclass fields
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());

		// Set metadata in superclass
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Zero declares that no special objects such as file descriptors are in the parcelled data.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The superclass comparison must succeed first, and then details is compared null-safely, with
	 * two nulls counting as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof OfferNoRetailersShortResponse)) {
			return false;
		} else if (!super.equals(o)) {
			return false;
		}

		OfferNoRetailersShortResponse that = (OfferNoRetailersShortResponse) o;

		if (this.details != null ? !this.details.equals(that.details)
				: that.details != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// With details null this yields 31 * super.hashCode(), and otherwise adds the string's
		// hash. This matches equals, which also compares only details beyond the superclass.
		int result = super.hashCode();
		result = 31 * result
				+ (this.details != null ? this.details.hashCode() : 0);

		return result;
	}

	@Override
	public String toString() {
		// The details value is shown inside single quotes, followed by the superclass text.
		return "OfferNoRetailersShortResponse{" + "details='" + this.details
				+ '\'' + "} " + super.toString();
	}

	/**
	 * writeValue records a type tag with each boxed value, so nulls survive the round trip.
	 * writeString handles null strings the same way.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.details);
		dest.writeValue(this.activated);
		dest.writeValue(this.active);
		dest.writeValue(this.addedCount);
		dest.writeString(this.barcode);
		dest.writeValue(this.clickedCount);
		dest.writeValue(this.discountPrice);
		dest.writeValue(this.distance);
		dest.writeValue(this.estimatedValue);
		// writeParcelable records the object's class name before its contents, which is what lets
		// readParcelable rebuild the right type with the given class loader.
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
		dest.writeTypedList(this.images);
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
		// The superclass and metadata fields go last, matching the end of the Parcel constructor.
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Android finds this public static field by the name CREATOR when it rebuilds these objects
	 * from a Parcel.
	 */
	public static Parcelable.Creator<OfferNoRetailersShortResponse> CREATOR = new Parcelable.Creator<OfferNoRetailersShortResponse>() {
		@Override
		public OfferNoRetailersShortResponse createFromParcel(Parcel source) {
			return new OfferNoRetailersShortResponse(source);
		}

		@Override
		public OfferNoRetailersShortResponse[] newArray(int size) {
			return new OfferNoRetailersShortResponse[size];
		}
	};

	/**
	 * @return the details
	 */
	public String getDetails() {
		// When returnNullPrimitives is false, a null details comes back as an empty string, and
		// otherwise the stored value, null included, is returned.
		if (!Altazo.returnNullPrimitives() && details == null)
			return "";
		else
			return details;
	}

	/**
	 * @param details
	 *            the details to set
	 */
	public void setDetails(String details) {
		// The value is stored as given, and null is accepted.
		this.details = details;
	}

}
