/*
 * Extends the short billable-entity form with contact, payment and subscription objects and
 * carries the whole set across Java serialization and Android Parcels. The Parcel constructor
 * reads the three objects, then the parent's id, name and responsible profile, then the two JSON
 * strings, in exactly the order writeToParcel writes them. Getters for the three objects create,
 * store and return an empty one when none is set, unless Altazo.returnNullCustomObjs() is true.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class BillableEntityResponse
	extends BillableEntityShortResponse
	implements Serializable, Parcelable {
	private static final long serialVersionUID = -498765121790443850L;

	protected ContactInfoResponse contact;
	protected PaymentTypesResponse payment;
	protected SubscriptionResponse subscription;

	public BillableEntityResponse() {
	}

	public BillableEntityResponse(BillableEntityResponse another) {
		// Each nested object is built by its own copy constructor instead of being shared by
		// reference; a null one stays null.
		super(another);
		this.contact = another.contact != null ? new ContactInfoResponse(another.contact) : null;
		this.subscription = another.subscription != null ? new SubscriptionResponse(another.subscription) : null;
		this.payment = another.payment != null ? new PaymentTypesResponse(another.payment) : null;
	}

	/**
	 * The parent's Parcel reading is not used; the parent's billableEntityId, name and responsible
	 * fields are read here directly. A field added to the parent must be added here and in
	 * writeToParcel too.
	 */
	private BillableEntityResponse(Parcel in) {
		// The new object only supplies a class loader to readParcelable. The next line overwrites
		// it with what was read, which is null when null was written.
		if (this.contact == null) {
			this.contact = new ContactInfoResponse();
		}
		this.contact = in.readParcelable(this.contact.getClass().getClassLoader());
		if (this.payment == null) {
			this.payment = new PaymentTypesResponse();
		}
		this.payment = in.readParcelable(this.payment.getClass().getClassLoader());
		if (this.subscription == null) {
			this.subscription = new SubscriptionResponse();
		}
		this.subscription = in.readParcelable(this.subscription.getClass().getClassLoader());
		this.billableEntityId = (Long) in.readValue((Long.class.getClassLoader()));
		this.name = in.readString();
		if (this.responsible == null) {
			this.responsible = new ProfileInfoResponse();
		}
		this.responsible = in.readParcelable(this.responsible.getClass().getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
	 */
	public static Parcelable.Creator<BillableEntityResponse> CREATOR =
		new Parcelable.Creator<BillableEntityResponse>() {
			@Override
			public BillableEntityResponse createFromParcel(Parcel source) {
				return new BillableEntityResponse(source);
			}

			@Override
			public BillableEntityResponse[] newArray(int size) {
				return new BillableEntityResponse[size];
			}
		};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BillableEntityResponse)) return false;
		if (!super.equals(o)) return false;

		BillableEntityResponse that = (BillableEntityResponse) o;

		if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
		if (payment != null ? !payment.equals(that.payment) : that.payment != null) return false;
		return !(subscription != null ?
				!subscription.equals(that.subscription) :
				that.subscription != null);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (contact != null ? contact.hashCode() : 0);
		result = 31 * result + (payment != null ? payment.hashCode() : 0);
		result = 31 * result + (subscription != null ? subscription.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "BillableEntityResponse{" +
				"contact=" +
				contact +
				", payment=" +
				payment +
				", subscription=" +
				subscription +
				"} " +
				super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.contact, 0);
		dest.writeParcelable(this.payment, 0);
		dest.writeParcelable(this.subscription, 0);
		dest.writeValue(this.billableEntityId);
		dest.writeString(this.name);
		dest.writeParcelable(this.responsible, 0);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Unless Altazo.returnNullCustomObjs() is true, a null object is replaced by an empty one and
	 * stored. Later calls return that same instance, and equals and hashCode then see it as
	 * non-null.
	 */
	public ContactInfoResponse getContact() {
		// The switch is read on every call, so an object stored while it was false stays after it
		// turns true.
		if (!Altazo.returnNullCustomObjs()) {
			if (this.contact == null) this.contact = new ContactInfoResponse();
		}
		return contact;
	}

	public PaymentTypesResponse getPayment() {
		if (!Altazo.returnNullCustomObjs()) {
			if (this.payment == null) this.payment = new PaymentTypesResponse();
		}
		return payment;
	}

	public SubscriptionResponse getSubscription() {
		if (!Altazo.returnNullCustomObjs()) {
			if (this.subscription == null) this.subscription = new SubscriptionResponse();
		}
		return subscription;
	}

	/**
	 * The reference is stored as given, with no copy, so the caller and this object share the same
	 * contact.
	 */
	public void setContact(ContactInfoResponse contact) {
		this.contact = contact;
	}

	public void setPayment(PaymentTypesResponse payment) {
		this.payment = payment;
	}

	public void setSubscription(SubscriptionResponse subscription) {
		this.subscription = subscription;
	}
}
