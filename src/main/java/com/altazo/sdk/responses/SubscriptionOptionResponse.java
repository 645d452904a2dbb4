/*
 * Carries one subscription option and moves it between Android components through a Parcel, Java
 * serialization or the copy constructor. The parcel format is the seven option fields in
 * declaration order followed by the two JSON strings, and writeToParcel and the private Parcel
 * constructor must keep that order in step. equals and hashCode cover the superclass state plus
 * all seven fields. When Altazo.returnNullPrimitives() is false, the getters replace nulls with
 * markers: MIN_VALUE, an empty string or FALSE.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * A subscription option with id, name, type, price, quantity, threshold and visibility flag. It
 * builds on AltazoSimpleResponse rather than AltazoResponse.
 */
public class SubscriptionOptionResponse extends AltazoSimpleResponse implements Parcelable, Serializable {

    private static final long serialVersionUID = 8952669592440269352L;

    /**
     * Android finds this field by name to recreate instances and arrays from a Parcel; it only
     * forwards to the private constructor.
     */
    public static Parcelable.Creator<SubscriptionOptionResponse> CREATOR = new Parcelable.Creator<SubscriptionOptionResponse>() {
        public SubscriptionOptionResponse createFromParcel(Parcel in) {
            return new SubscriptionOptionResponse(in);
        }

        public SubscriptionOptionResponse[] newArray(int size) {
            return new SubscriptionOptionResponse[size];
        }
    };

    protected Long id;
    protected String name;
    protected String optionType;
    protected Double price;
    protected Integer quantity;
    protected Integer threshold;
    protected Boolean visible;

    public SubscriptionOptionResponse(){

    }

    /**
     * Only formattedJsonString and jsonString follow the option fields, matching writeToParcel;
     * this parcel format carries no version, message or validity values.
     */
    private SubscriptionOptionResponse(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.optionType = in.readString();
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.threshold = (Integer) in.readValue(Integer.class.getClassLoader());
        this.visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Superclass state is copied first, then each field into a new boxed or String instance; nulls
     * stay null.
     */
    @SuppressLint("UseValueOf")
    public SubscriptionOptionResponse(SubscriptionOptionResponse another){
        super(another);

        this.id = another.id != null ? new Long(another.id) : null;
        this.name = another.name != null ? new String(another.name) : null;
        this.price = another.price != null ? new Double(another.price) : null;
        this.quantity = another.quantity != null ? new Integer(another.quantity) : null;
        this.threshold = another.threshold != null ? new Integer(another.threshold) : null;
        this.visible = another.visible != null ? new Boolean(another.visible) : null;
        this.optionType = another.optionType != null ? new String(another.optionType) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        // Checks instanceof and super.equals before comparing id, name, optionType, price,
        // quantity, threshold and visible null-safely; the first mismatch ends the comparison.
        boolean retValue = true;

        if (this == o)
            retValue = true;
        else if (!(o instanceof SubscriptionOptionResponse))
            retValue = false;
        else if(!super.equals(o))
            retValue = false;
        else {

            SubscriptionOptionResponse that = (SubscriptionOptionResponse) o;

            retValue = (id != null ? id.equals(that.id) : that.id == null);
            if(retValue) retValue = (name != null ? name.equals(that.name) : that.name == null);
            if(retValue) retValue = (optionType != null ? optionType.equals(that.optionType) : that.optionType == null);
            if(retValue) retValue = (price != null ? price.equals(that.price) : that.price == null);
            if(retValue) retValue = (quantity != null ? quantity.equals(that.quantity) : that.quantity == null);
            if(retValue) retValue = (threshold != null ? threshold.equals(that.threshold) : that.threshold == null);
            if(retValue) retValue = (visible != null ? visible.equals(that.visible) : that.visible == null);
        }

        return retValue;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields as equals, in the same order, so equal objects yield
        // equal hashes; a null field adds 0 after the multiply by 31.
        int result = super.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (optionType != null ? optionType.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (threshold != null ? threshold.hashCode() : 0);
        result = 31 * result + (visible != null ? visible.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SubscriptionOptionResponse{" +
                "visible=" + visible +
                ", price=" + price +
                ", quantity=" + quantity +
                ", threshold=" + threshold +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", optionType='" + optionType + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.optionType);
        dest.writeValue(this.price);
        dest.writeValue(this.quantity);
        dest.writeValue(this.threshold);
        dest.writeValue(this.visible);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Long.MIN_VALUE is returned for a null id only when Altazo.returnNullPrimitives() is false;
     * callers must treat that value as missing, not as a real id.
     */
    public Long getId() {

        return Altazo
					.returnNullPrimitives() == false && id == null ? Long.valueOf(Long.MIN_VALUE) : id;
    }

    /**
     * Name, and optionType below, fall back to an empty string under the same flag, so callers
     * cannot tell a missing name from a blank one.
     */
    public String getName() {

        return Altazo
					.returnNullPrimitives() == false && name == null ? "" : name;
    }

    public String getOptionType() {
        return Altazo
					.returnNullPrimitives() == false && optionType == null ? "" : optionType;
    }

    /**
     * Double.MIN_VALUE is the smallest positive double, so an absent price reads as a tiny
     * positive amount rather than zero; compare with the constant to detect it.
     */
    public Double getPrice() {

        return Altazo
					.returnNullPrimitives() == false && price == null ? Double.valueOf(Double.MIN_VALUE) : price;
    }

    /**
     * Integer.MIN_VALUE marks a missing quantity; getThreshold uses the same marker.
     */
    public Integer getQuantity() {

        return Altazo
					.returnNullPrimitives() == false && quantity == null ? Integer.valueOf(Integer.MIN_VALUE) : quantity;
    }

    public Integer getThreshold() {

        return Altazo
					.returnNullPrimitives() == false && threshold == null ? Integer.valueOf(Integer.MIN_VALUE) : threshold;
    }

    /**
     * Under the same flag a missing visibility reads as Boolean.FALSE, so an unset option looks
     * hidden.
     */
    public Boolean isVisible() {

        return Altazo
					.returnNullPrimitives() == false && visible == null ? Boolean.FALSE : visible;
    }

    /**
     * Setters store values unchecked, and a null passed in brings the getter fallbacks back into
     * play.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
