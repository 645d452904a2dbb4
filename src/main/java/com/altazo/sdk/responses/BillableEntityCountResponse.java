/*
 * Holds five nullable integer counts and carries them across Java serialization and Android
 * Parcels. writeToParcel and the Parcel constructor keep the same order: the five counts, then the
 * parent's two JSON strings. Getters return Integer.MIN_VALUE for a missing count unless
 * Altazo.returnNullPrimitives() is true, without storing it, so equals, hashCode and writeToParcel
 * still see null.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class BillableEntityCountResponse
	extends AltazoSimpleResponse
	implements Serializable, Parcelable {
    private static final long serialVersionUID = -8920977240672761325L;

    protected Integer admins;
    protected Integer businesses;
    protected Integer employees;
    protected Integer locations;
    protected Integer offers;

    public BillableEntityCountResponse() {
    }

	@SuppressLint("UseValueOf")
	public BillableEntityCountResponse(BillableEntityCountResponse another) {
		// Each count is rebuilt as a new box, so no Integer instance is shared with another; null
		// counts stay null.
		super(another);
		this.admins = another.admins == null ? null : new Integer(another.admins);
		this.businesses = another.businesses == null ? null : new Integer(another.businesses);
		this.employees = another.employees == null ? null : new Integer(another.employees);
		this.locations = another.locations == null ? null : new Integer(another.locations);
		this.offers = another.offers == null ? null : new Integer(another.offers);
	}

	/**
	 * Reads in the order writeToParcel writes. readValue keeps a null count as null because
	 * writeValue records its type tag.
	 */
	private BillableEntityCountResponse(Parcel in) {
		this.admins = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.businesses = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.employees = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.locations = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.offers = (Integer) in.readValue((Integer.class.getClassLoader()));
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
	 */
	public static Parcelable.Creator<BillableEntityCountResponse> CREATOR =
		new Parcelable.Creator<BillableEntityCountResponse>() {
			@Override
			public BillableEntityCountResponse createFromParcel(Parcel source) {
				return new BillableEntityCountResponse(source);
			}

			@Override
			public BillableEntityCountResponse[] newArray(int size) {
				return new BillableEntityCountResponse[size];
			}
		};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BillableEntityCountResponse)) return false;
		if (!super.equals(o)) return false;

		BillableEntityCountResponse that = (BillableEntityCountResponse) o;

		if (admins != null ? !admins.equals(that.admins) : that.admins != null) return false;
		if (businesses != null ?
				!businesses.equals(that.businesses) :
				that.businesses != null) return false;
		if (employees != null ?
				!employees.equals(that.employees) :
				that.employees != null) return false;
		if (locations != null ?
				!locations.equals(that.locations) :
				that.locations != null) return false;
		return !(offers != null ? !offers.equals(that.offers) : that.offers != null);

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (admins != null ? admins.hashCode() : 0);
		result = 31 * result + (businesses != null ? businesses.hashCode() : 0);
		result = 31 * result + (employees != null ? employees.hashCode() : 0);
		result = 31 * result + (locations != null ? locations.hashCode() : 0);
		result = 31 * result + (offers != null ? offers.hashCode() : 0);
		return result;
	}

    @Override
    public String toString() {
        return "BillableEntityCountResponse{" +
                "admins=" + admins +
                ", businesses=" + businesses +
                ", employees=" + employees +
                ", locations=" + locations +
                ", offers=" + offers +
                "} " + super.toString();
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.admins);
		dest.writeValue(this.businesses);
		dest.writeValue(this.employees);
		dest.writeValue(this.locations);
		dest.writeValue(this.offers);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

    public Integer getAdmins() {
		if (!Altazo.returnNullPrimitives()) {
			// A caller adding counts must test for this value, or a missing count adds -2147483648
			// to the total.
			if (this.admins == null) return Integer.MIN_VALUE;
		}
		return admins;
	}

    public Integer getBusinesses() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.businesses == null) return Integer.MIN_VALUE;
		}
		return businesses;
	}

    public Integer getEmployees() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.employees == null) return Integer.MIN_VALUE;
		}
		return employees;
	}

    public Integer getLocations() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.locations == null) return Integer.MIN_VALUE;
		}
		return locations;
	}

    public Integer getOffers() {
		if (!Altazo.returnNullPrimitives()) {
			if (this.offers == null) return Integer.MIN_VALUE;
		}
		return offers;
	}

    public void setAdmins(Integer admins) {
        this.admins = admins;
    }

    public void setBusinesses(Integer businesses) {
        this.businesses = businesses;
    }

    public void setEmployees(Integer employees) {
        this.employees = employees;
    }

    public void setLocations(Integer locations) {
        this.locations = locations;
    }

    public void setOffers(Integer offers) {
        this.offers = offers;
    }
}
