/*
 * Holds a list of ticket offers, a validity flag and formatted JSON text on top of the base
 * response fields. CREATOR rebuilds an instance from a Parcel by reading fields in the same order
 * that writeToParcel wrote them. Getters check Altazo flags to decide whether a missing value
 * comes back as null or as an empty string, FALSE or a new list.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketOfferListResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -4948880748436800545L;

	protected String formattedJsonString;
	protected List<TicketOfferResponse> items;
	protected Boolean valid;

	public static Parcelable.Creator<TicketOfferListResponse> CREATOR = new Parcelable.Creator<TicketOfferListResponse>() {
		public TicketOfferListResponse createFromParcel(Parcel source) {
			return new TicketOfferListResponse(source);
		}
		public TicketOfferListResponse[] newArray(int size) {
			return new TicketOfferListResponse[size];
		}
	};

	public TicketOfferListResponse() {
		super();
	}

	/**
	 * Each read must match the write sequence in writeToParcel one for one, repeated fields
	 * included. A single shifted read misaligns every value after it.
	 */
	private TicketOfferListResponse(Parcel in) {
		super();
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
		// On a fresh object items is always null here, so readTypedList gets a new empty list to
		// fill.
		if (this.items == null)
			this.items = new ArrayList<TicketOfferResponse>();
		in.readTypedList(this.items, TicketOfferResponse.CREATOR);
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@SuppressLint("UseValueOf")
	public TicketOfferListResponse(TicketOfferListResponse another) {
		super(another);
		// A null another.formattedJsonString or another.valid stays null.
		this.formattedJsonString = another.formattedJsonString != null ? new String(another.formattedJsonString) : null;
		// The copy gets its item list from cloneList rather than sharing the reference held by
		// another.
		this.items = TicketOfferResponse.cloneList(another.items);
		this.valid = another.valid != null ? new Boolean(another.valid.booleanValue()) : null;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TicketOfferListResponse)) return false;
		if (!super.equals(o)) return false;

		TicketOfferListResponse that = (TicketOfferListResponse) o;

		if (formattedJsonString != null ? !formattedJsonString.equals(that.formattedJsonString) : that.formattedJsonString != null)
			return false;
		if (items != null ? !items.equals(that.items) : that.items != null) return false;
		return valid != null ? valid.equals(that.valid) : that.valid == null;

	}

	public String getFormattedJsonString() {
		if (!Altazo.returnNullPrimitives() && this.formattedJsonString == null)
			return "";
		else
			return this.formattedJsonString;
	}

	/**
	 * Each null field adds 0 to the hash. For example, with super.hashCode() equal to 1 and all
	 * three fields null, the result is 31*(31*(31*1+0)+0)+0 = 29791.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (formattedJsonString != null ? formattedJsonString.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (valid != null ? valid.hashCode() : 0);
		return result;
	}

	public Boolean isValid() {
		if (!Altazo.returnNullPrimitives() && this.valid == null)
			return Boolean.FALSE;
		else
			return this.valid;
	}

	public void setFormattedJsonString(String formattedJsonString) {
		this.formattedJsonString = formattedJsonString;
	}

	public String toString() {
		return "TicketOfferListResponse{" +
				"valid=" + valid +
				", items=" + items +
				", formattedJsonString='" + formattedJsonString + '\'' +
				"} " + super.toString();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
		dest.writeTypedList(this.items);
		dest.writeValue(this.valid);
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * The created list is stored, so later calls return the same instance, and adding to it
	 * changes this response.
	 */
	public List<TicketOfferResponse> getItems() {
		if (!Altazo.returnNullLists() && this.items == null)
			this.items = new ArrayList<TicketOfferResponse>();

		return this.items;
	}

	public void setItems(List<TicketOfferResponse> items) {
		// A non-null list also sets valid to true. Passing null clears items but leaves valid as
		// it was.
		if (items != null)
			this.valid = true;

		this.items = items;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}
}
