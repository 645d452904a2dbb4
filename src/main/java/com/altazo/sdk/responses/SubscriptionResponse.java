package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Represents the response structure for a subscription.
 * 
 */
public class SubscriptionResponse extends AltazoSimpleResponse implements Parcelable, Serializable
{
    /**
     * Required for Serializable types.
     */
    private static final long serialVersionUID = 4977977148241545946L;

    /**
     * Custom CREATOR necessary for this class to be parcelable.
     */
    public static Parcelable.Creator<SubscriptionResponse> CREATOR = new Parcelable.Creator<SubscriptionResponse>()
    {
        @Override
        public SubscriptionResponse createFromParcel(Parcel source)
        {
            return new SubscriptionResponse(source);
        }

        @Override
        public SubscriptionResponse[] newArray(int size)
        {
            return new SubscriptionResponse[size];
        }
    };

    /**
     * Parcel constructor. Parameters must conform to the list written in the public write
     * method in this class... order, types, and number of params.
     *
     *
     * @param in Parcelable data.
     */
    private SubscriptionResponse(Parcel in)
    {
        // Reads must match writeToParcel in order and type. Nullable boxed values travel through
        // readValue so that null survives.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        promoCode = in.readString();
        // subscriptionPlan is always null here. The placeholder exists only to supply a class
        // loader for readParcelable.
        if(subscriptionPlan == null)
        {
            subscriptionPlan = new SubscriptionPlanResponse();
        }
        // The nested plan is read as a whole parcelable, and the result is null when a null plan
        // was written.
        subscriptionPlan = in.readParcelable(subscriptionPlan.getClass().getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Copy constructor.
     * 
     * @param another The object to copy from.
     */
    @SuppressLint("UseValueOf")
	public SubscriptionResponse(SubscriptionResponse another)
    {
        super(another);
        // A null id, promoCode, active or subscriptionPlan stays null. The nested copy constructor
        // copies the plan's own fields the same way.
        this.id = another.id != null ? new Long(another.id) : null;
        this.subscriptionPlan = another.subscriptionPlan != null ? new SubscriptionPlanResponse(another.subscriptionPlan) : null;
        this.promoCode = another.promoCode != null ? new String(another.promoCode) : null;
        this.active = another.active != null ? new Boolean(another.active) : null;
    }


	public SubscriptionResponse() {
	}

	/**
     * Required for Parcelable implementation.
     *
     * @return This object's hash code.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Checks identity and equality.
     * 
     * @param o Object to compare to.
     * @return Identity and equal results.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof SubscriptionResponse)) return false;
        if (!super.equals(o)) return false;

        SubscriptionResponse that = (SubscriptionResponse) o;

        // Keep these four fields in step with hashCode.
        if (active != null ? !active.equals(that.active) : that.active != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null)
            return false;
        if (subscriptionPlan != null ? !subscriptionPlan.equals(that.subscriptionPlan) : that.subscriptionPlan != null)
            return false;

        return true;
    }
    
    /**
     * Hash code consistent with equals.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        result = 31 * result + (subscriptionPlan != null ? subscriptionPlan.hashCode() : 0);
        return result;
    }

    /**
     * toString method for this class.
     * 
     * @return The string representation of these values.
     */
    @Override
    public String toString()
    {
        return "SubscriptionResponse{" +
                "active=" + active +
                ", id=" + id +
                ", promoCode='" + promoCode + '\'' +
                ", subscriptionPlan=" + subscriptionPlan +
                "} " + super.toString();
    }

    /**
     * Specify the exact details of what is being written to the parcel.
     *
     * @param dest The output parcel.
     * @param flags Flags for writing.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags)
    {
        // This sequence is the parcel layout the parcel constructor reads back, with the inherited
        // JSON strings last.
        dest.writeValue(this.active);
        dest.writeValue(this.id);
        dest.writeString(this.promoCode);
        // The nested plan is always written with flags 0, whatever flags were passed in.
        dest.writeParcelable(this.subscriptionPlan, 0);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

	public Long getId() {
		// With returnNullPrimitives off, a missing id reads as Long.MIN_VALUE.
		if( !Altazo.returnNullPrimitives() && this.id == null )
			return Long.MIN_VALUE;
		else
			return id;
	}

	public String getPromoCode() {
		if( !Altazo.returnNullPrimitives() && this.promoCode == null )
			return "";
		else
			return promoCode;
	}

	public SubscriptionPlanResponse getSubscriptionPlan() {
		// This stores a new, empty plan in the field, which changes equals and hashCode from then
		// on.
		if( !Altazo.returnNullCustomObjs() && this.subscriptionPlan == null )
			this.subscriptionPlan = new SubscriptionPlanResponse();
		
		return subscriptionPlan;
	}

	public Boolean isActive() {
		if( !Altazo.returnNullPrimitives() && this.active == null )
			return false;
		else
			return active;
	}


	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public void setSubscriptionPlan(
			SubscriptionPlanResponse subscriptionPlan) {
		this.subscriptionPlan = subscriptionPlan;
	}

	protected Boolean active;
	protected Long id;
	protected String promoCode;
	protected SubscriptionPlanResponse subscriptionPlan;

}
