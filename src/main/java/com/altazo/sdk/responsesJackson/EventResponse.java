/*
 * Wraps one ListingResponse as an event response and moves it by deep copy, Java serialization or
 * an Android Parcel. writeToParcel and the private Parcel constructor must handle the listing and
 * then the two JSON strings in the same order, because a Parcel carries no field names. equals and
 * hashCode start from the parent's result and add the listing, so two events match only when their
 * listings match.
 */
package com.altazo.sdk.responsesJackson;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

public class EventResponse extends AltazoSimpleResponse implements
		Serializable, Parcelable {

	// ~ Static fields/initializers
	// ------------------------------------------------------------------------

	private static final long serialVersionUID = 6005784922451148619L;

	/**
	 * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
	 * createFromParcel goes through the private constructor, and newArray only allocates.
	 */
	public static Parcelable.Creator<EventResponse> CREATOR = new Parcelable.Creator<EventResponse>() {
		@Override
		public EventResponse createFromParcel(Parcel source) {
			return new EventResponse(source);
		}

		@Override
		public EventResponse[] newArray(int size) {
			return new EventResponse[size];
		}
	};

	// ~ Instance fields
	// ------------------------------------------------------------------------

	protected ListingResponse listing;

	// ~ Constructors
	// ---------------------------------------------------------------------------

	public EventResponse() {

	}

	@SuppressLint("UseValueOf")
	public EventResponse(EventResponse another) {
		super(another);

		// Deep-copies the listing when another has one. The ListingResponse copy constructor reads its
		// fields directly.
		listing = another.listing != null ? new ListingResponse(another.listing) : null;
	}

	private EventResponse(Parcel in) {
		// listing is always null at this point, so a fresh ListingResponse is made here only to
		// supply its class loader to readParcelable. The value that is read then replaces it.
		if (listing == null)
			listing = new ListingResponse();
		listing = in.readParcelable(listing.getClass().getClassLoader());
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
		if (!(o instanceof EventResponse))
			return false;
		if (!super.equals(o))
			return false;

		EventResponse that = (EventResponse) o;

		// True when both listings are null or both are equal; one null and one set gives false.
		return !(listing != null ? !listing.equals(that.listing)
				: that.listing != null);
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (listing != null ? listing.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "EventResponse{" + "listing=" + listing + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the Parcel constructor: listing, then formattedJsonString,
		// then jsonString.
		dest.writeParcelable(listing, 0);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * @return the listing
	 */
	@SuppressWarnings("deprecation")
	public ListingResponse getListing() {
		// When the flag is false and the field is null, an empty ListingResponse is stored and
		// returned, so later calls and setters see that same object.
		if (Altazo.returnNullCustomObjs() || listing != null)
			return listing;
		else
			return (listing = new ListingResponse());
	}

	/**
	 * @param listing
	 *            the listing to set
	 */
	public void setListing(ListingResponse listing) {
		this.listing = listing;
	}

}
