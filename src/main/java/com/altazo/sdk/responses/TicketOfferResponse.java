package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Class that is used to represent ticket offer information for a given retailer.
 */
public class TicketOfferResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -4561238349282594346L;

	protected String description;
	protected Long id;
	protected String imageURL;
	protected String retailer;
	protected String title;

	public static Parcelable.Creator<TicketOfferResponse> CREATOR = new Parcelable.Creator<TicketOfferResponse>() {
		public TicketOfferResponse createFromParcel(Parcel source) {
			return new TicketOfferResponse(source);
		}

		public TicketOfferResponse[] newArray(int size) {
			return new TicketOfferResponse[size];
		}
	};

	public TicketOfferResponse() {
		super();
	}

	/**
	 * Field order here must match writeToParcel exactly. The inherited formattedJsonString and
	 * jsonString come last.
	 */
	private TicketOfferResponse(Parcel in) {
		super();
		this.description = in.readString();
		// id goes through writeValue and readValue so that a null id survives the round trip,
		// which readLong could not carry.
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.imageURL = in.readString();
		this.retailer = in.readString();
		this.title = in.readString();
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@SuppressLint("UseValueOf")
	public TicketOfferResponse(TicketOfferResponse another) {
		// Fields that are null in another stay null.
		super(another);
		this.description = another.description != null ? new String(another.description) : null;
		this.id = another.id != null ? new Long(another.id.longValue()) : null;
		this.imageURL = another.imageURL != null ? new String(another.imageURL) : null;
		this.retailer = another.retailer != null ? new String(another.retailer) : null;
		this.title = another.title != null ? new String(another.title) : null;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Compares this TicketOfferResponse instance with a supplied object for
	 * equality and returns true or false as to their equality.
	 *
	 * @param o the object with which to compare this TicketOfferResponse instance with
	 * @return true if the object is a {@link TicketOfferResponse} with equal fields,
	 * false otherwise
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TicketOfferResponse)) return false;
		if (!super.equals(o)) return false;

		TicketOfferResponse that = (TicketOfferResponse) o;

		if (description != null ? !description.equals(that.description) : that.description != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (imageURL != null ? !imageURL.equals(that.imageURL) : that.imageURL != null) return false;
		if (retailer != null ? !retailer.equals(that.retailer) : that.retailer != null) return false;
		return title != null ? title.equals(that.title) : that.title == null;

	}

	/**
	 * Returns a string representing the description of the ticket offer (if available)
	 *
	 * @return String representing the description of the ticket offer
	 */
	public String getDescription() {
		// Unless null primitives are enabled, a missing string reads as "". The stored field stays
		// null, so equals and toString still see null.
		if (!Altazo.returnNullPrimitives() && this.description == null)
			return "";
		else
			return this.description;
	}

	/**
	 * Returns the id of the ticket offer (if available)
	 *
	 * @return id of the ticket offer
	 */
	public Long getId() {
		// With null primitives off, a missing id reads as Long.MIN_VALUE, so callers must test for
		// that value rather than for null.
		if (!Altazo.returnNullPrimitives() && this.id == null)
			return Long.MIN_VALUE;
		else
			return this.id;
	}

	/**
	 * Returns the URL of the image (if available)
	 *
	 * @return String representing the URL to the image used for the ticket offer
	 */
	public String getImageURL() {
		if (!Altazo.returnNullPrimitives() && this.imageURL == null)
			return "";
		else
			return this.imageURL;
	}

	/**
	 * Returns the retailer for the ticket offer (if available)
	 *
	 * @return String representing the name of the retailer
	 */
	public String getRetailer() {
		if (!Altazo.returnNullPrimitives() && this.retailer == null)
			return "";
		else
			return this.retailer;
	}

	/**
	 * Returns the title of the ticket offer (if available)
	 * 
	 * @return String representing the title of the ticket offer
	 */
	public String getTitle() {
		if (!Altazo.returnNullPrimitives() && this.title == null)
			return "";
		else
			return this.title;
	}

	/**
	 * Sets the description of the ticket offer.
	 *
	 * @param description a String representing the description of the ticket offer
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the id of the ticket offer.
	 *
	 * @param id a Long representing the id of the ticket offer
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Sets the URL of the image of the ticket offer.
	 *
	 * @param imageURL a String representing the URL to the image of the ticket offer
	 */
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * Sets the retailer of the ticket offer.
	 *
	 * @param retailer a String representing the retailer of the ticket offer
	 */
	public void setRetailer(String retailer) {
		this.retailer = retailer;
	}

	/**
	 * Sets the title of the ticket offer.
	 *
	 * @param title a String representing the title of the ticket offer
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String toString() {
		return "TicketOfferResponse{" +
				"id=" + id +
				", description='" + description + '\'' +
				", imageURL='" + imageURL + '\'' +
				", retailer='" + retailer + '\'' +
				", title='" + title + '\'' +
				"} " + super.toString();
	}

	/**
	 * This order is the contract with the Parcel constructor. A new field has to go in at the same
	 * position in both.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.description);
		dest.writeValue(this.id);
		dest.writeString(this.imageURL);
		dest.writeString(this.retailer);
		dest.writeString(this.title);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}
}
