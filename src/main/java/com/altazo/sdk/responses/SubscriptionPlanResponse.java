/*
 * Holds one subscription plan's fields and carries them between Android components as a Parcel and
 * through Java serialization. Equality, hashing and copying all cover the same twelve fields on
 * top of what the superclass contributes. writeToParcel and the private Parcel constructor walk
 * the fields in one fixed order, ending with the two JSON strings, and CREATOR is how Android
 * reaches that constructor. Getters check global switches on Altazo to decide whether a missing
 * value comes back as null or as a fallback. The image and options getters also store the fallback
 * they create, so a later equals, hashCode or parcel sees it.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the response structure for a subscription plan.
 * 
 */
public class SubscriptionPlanResponse extends AltazoSimpleResponse implements Parcelable, Serializable
{
    /**
     * Required for Serializable types.
     */
    private static final long serialVersionUID = -3304275026848320102L;

    /**
     * Custom CREATOR necessary for this class to be parcelable.
     */
    public static Parcelable.Creator<SubscriptionPlanResponse> CREATOR = new Parcelable.Creator<SubscriptionPlanResponse>()
    {
        @Override
        public SubscriptionPlanResponse createFromParcel(Parcel source)
        {
            // Android calls this when unparceling; it only delegates to the private constructor,
            // so the read order lives in one place.
            return new SubscriptionPlanResponse(source);
        }

        @Override
        public SubscriptionPlanResponse[] newArray(int size)
        {
            // The array holds nulls; Android fills the slots itself.
            return new SubscriptionPlanResponse[size];
        }
    };

    /**
     * Parcel constructor. Parameters must conform to the list written in the public write
     * method in this class... order, types, and number of params.
     *
     *
     * @param in Parcelable data.
     */
    private SubscriptionPlanResponse(Parcel in)
    {
        // Each read here must match the write at the same position in writeToParcel; readValue
        // gives back null for a value written as null, so unset boxed fields survive the trip.
        credits = (Double) in.readValue(Double.class.getClassLoader());
        defaultPlan = (Boolean) in.readValue(Boolean.class.getClassLoader());
        description = in.readString();
        id = (Long) in.readValue(Long.class.getClassLoader());
        // The field has no initializer, so it is always null here; the placeholder exists only to
        // supply a class loader for readParcelable, and the next line replaces it.
        if(image == null)
        {
            image = new AssetFullResponse();
        }
        image = in.readParcelable(image.getClass().getClassLoader());
        name = in.readString();
        // readTypedList fills a list that already exists, so an empty one is created first.
        if(options == null)
        {
            options = new ArrayList<SubscriptionOptionResponse>();
        }
        in.readTypedList(this.options, SubscriptionOptionResponse.CREATOR);
        price = (Double) in.readValue(Double.class.getClassLoader());
        promo = (Double) in.readValue(Double.class.getClassLoader());
        role = in.readString();
        transactionFee = (Double) in.readValue(Double.class.getClassLoader());
        visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The two JSON strings come last because writeToParcel writes them last; no version,
        // message or valid value is read, matching the writes.
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Copy constructor.
     * 
     * @param another The object to copy from.
     */
    @SuppressLint("UseValueOf")
	public SubscriptionPlanResponse(SubscriptionPlanResponse another)
    {
        // super(another) copies the inherited state; the lines below copy only the fields declared
        // here.
        super(another);
        // Fields that are null in another stay null.
        this.credits = another.credits != null ? new Double(another.credits) : null;
        this.defaultPlan = another.defaultPlan != null ? new Boolean(another.defaultPlan) : null;
        this.description = another.description != null ? new String(another.description) : null;
        this.id = another.id != null ? new Long(another.id) : null;
        // The image gets its own AssetShortResponse built through that class's copy constructor
        // rather than sharing the reference.
        this.image = another.image != null ? new AssetShortResponse(another.image) : null;
        this.name = another.name != null ? new String(another.name) : null;
        // cloneList on SubscriptionOptionResponse builds the options list for the copy.
        this.options = SubscriptionOptionResponse.cloneList(another.options);
        this.price = another.price != null ? new Double(another.price) : null;
        this.promo = another.promo != null ? new Double(another.promo) : null;
        this.role = another.role != null ? new String(another.role) : null;
        this.transactionFee = another.transactionFee != null ? new Double(another.transactionFee) : null;
        this.visible = another.visible != null ? new Boolean(another.visible) : null;
    }

	/**
	 * Leaves every field null; the getters then supply fallbacks depending on the Altazo switches.
	 */
	public SubscriptionPlanResponse()
	{
	}

	/**
     * Required for Parcelable implementation.
     *
     * @return This object's hash code.
     */
    @Override
    public int describeContents()
    {
        // Zero means the parcel carries no file descriptors.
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
        if (!(o instanceof SubscriptionPlanResponse)) return false;
        // The superclass fields must match before any field of this class is compared.
        if (!super.equals(o)) return false;

        SubscriptionPlanResponse that = (SubscriptionPlanResponse) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal.
        if (credits != null ? !credits.equals(that.credits) : that.credits != null) return false;
        if (defaultPlan != null ? !defaultPlan.equals(that.defaultPlan) : that.defaultPlan != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (options != null ? !options.equals(that.options) : that.options != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (promo != null ? !promo.equals(that.promo) : that.promo != null) return false;
        if (role != null ? !role.equals(that.role) : that.role != null) return false;
        if (transactionFee != null ? !transactionFee.equals(that.transactionFee) : that.transactionFee != null)
            return false;
        if (visible != null ? !visible.equals(that.visible) : that.visible != null) return false;

        return true;
    }
    
    /**
     * Hash code consistent with equals.
     */
    @Override
    public int hashCode()
    {
        // Uses the same twelve fields as equals, so equal objects hash alike; int arithmetic wraps
        // on overflow. With super.hashCode() 0 and only id set to 5, the steps run 0, 0, 0, 0, 5,
        // then 5 is multiplied by 31 for each of the eight later fields.
        int result = super.hashCode();
        result = 31 * result + (credits != null ? credits.hashCode() : 0);
        result = 31 * result + (defaultPlan != null ? defaultPlan.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (options != null ? options.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (promo != null ? promo.hashCode() : 0);
        result = 31 * result + (role != null ? role.hashCode() : 0);
        result = 31 * result + (transactionFee != null ? transactionFee.hashCode() : 0);
        result = 31 * result + (visible != null ? visible.hashCode() : 0);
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
        // The field order here differs from the parcel order and has no effect on it.
        return "SubscriptionPlanResponse{" +
                "image=" + image +
                ", defaultPlan=" + defaultPlan +
                ", visible=" + visible +
                ", credits=" + credits +
                ", price=" + price +
                ", promo=" + promo +
                ", transactionFee=" + transactionFee +
                ", options=" + options +
                ", id=" + id +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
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
        // writeValue records a type tag with each boxed value, so a null credits is written as
        // null rather than a number.
        dest.writeValue(this.credits);
        dest.writeValue(this.defaultPlan);
        dest.writeString(this.description);
        dest.writeValue(this.id);
        // Flags 0 are passed for the nested image regardless of the flags this method received.
        dest.writeParcelable(this.image, 0);
        dest.writeString(this.name);
        // The options are written as a typed list that the constructor reads back with
        // SubscriptionOptionResponse.CREATOR.
        dest.writeTypedList(this.options);
        dest.writeValue(this.price);
        dest.writeValue(this.promo);
        dest.writeString(this.role);
        dest.writeValue(this.transactionFee);
        dest.writeValue(this.visible);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

	public Double getCredits() {
		// When Altazo is set not to return null primitives, a missing value comes back as
		// Double.MIN_VALUE. That is the smallest positive double, not a negative number, so a test
		// such as credits > 0 passes for it; the field itself stays null.
		if( !Altazo.returnNullPrimitives() && this.credits == null )
			return Double.MIN_VALUE;
		else
			return credits;
	}

	public Boolean getDefaultPlan() {
		// A missing flag reads as false but is not stored.
		if( !Altazo.returnNullPrimitives() && this.defaultPlan == null )
			return false;
		else
			return defaultPlan;
	}

	public String getDescription() {
		if( !Altazo.returnNullPrimitives() && this.description == null )
			return "";
		else
			return description;
	}

	public Long getId() {
		// A missing id reads as Long.MIN_VALUE unless Altazo allows nulls.
		if( !Altazo.returnNullPrimitives() && this.id == null )
			return Long.MIN_VALUE;
		else
			return id;
	}

	public AssetShortResponse getImage() {
		// Unlike the primitive getters, this one stores the new empty AssetShortResponse, so every
		// later call returns that same instance and equals, hashCode and writeToParcel see a
		// non-null image.
		if( !Altazo.returnNullCustomObjs() && this.image == null )
			this.image = new AssetShortResponse();
			
		return image;
	}

	public String getName() {
		if( !Altazo.returnNullPrimitives() && this.name == null )
			return "";
		else
			return name;
	}

	public List<SubscriptionOptionResponse> getOptions() {
		// Stores the new empty list, so the caller can add to it and the additions stay on this
		// object.
		if( !Altazo.returnNullLists() && this.options == null )
			this.options = new ArrayList<SubscriptionOptionResponse>();

		return options;
	}

	public Double getPrice() {
		if( !Altazo.returnNullPrimitives() && this.price == null )
			return Double.MIN_VALUE;
		else
			return price;
	}

	public Double getPromo() {
		if( !Altazo.returnNullPrimitives() && this.promo == null )
			return Double.MIN_VALUE;
		else
			return promo;
	}

	public String getRole() {
		if( !Altazo.returnNullPrimitives() && this.role == null )
			return "";
		else
			return role;
	}

	public Double getTransactionFee() {
		if( !Altazo.returnNullPrimitives() && this.transactionFee == null )
			return Double.MIN_VALUE;
		else
			return transactionFee;
	}

	public Boolean isVisible() {
		if( !Altazo.returnNullPrimitives() && this.visible == null )
			return false;
		else
			return visible;
	}

	public void setCredits(Double credits) {
		this.credits = credits;
	}

	public void setDefaultPlan(Boolean defaultPlan) {
		this.defaultPlan = defaultPlan;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImage(AssetShortResponse image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The list passed in is kept as is, so later changes the caller makes to it show up here.
	 */
	public void setOptions(List<SubscriptionOptionResponse> options) {
		this.options = options;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setPromo(Double promo) {
		this.promo = promo;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setTransactionFee(Double transactionFee) {
		this.transactionFee = transactionFee;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	/**
	 * A null field means the value was never set; the getters decide how that absence is reported.
	 */
	protected Double credits;
	protected Boolean defaultPlan;
	protected String description;
	protected Long id;
	protected AssetShortResponse image;
	protected String name;
	protected List<SubscriptionOptionResponse> options;
	protected Double price;
	protected Double promo;
	protected String role;
	protected Double transactionFee;
	protected Boolean visible;

}
