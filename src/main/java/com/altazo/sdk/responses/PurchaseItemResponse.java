package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ServiceAction;

import java.io.Serializable;

/**
 * Response class representing a purchase item object
 *
 */
public class PurchaseItemResponse extends PurchaseItemShortResponse implements Serializable, Parcelable {

    //-------------------------------------------------------------------------------
    // region Variables
    //-------------------------------------------------------------------------------

    private static final long serialVersionUID = -2857617361451180886L;

    @Since(3.04) protected String appName;
    protected String gameType;
    protected Float price;
    protected String purchaseCode;
    protected Integer purchaseLimit;
    protected String purchaseType;
    protected Integer quantity;
    /**
     * Serialized to a Parcel by ordinal, so the declaration order of ServiceAction constants is
     * part of the Parcel format.
     */
    @Since(2.0) protected ServiceAction serviceAction;

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Constructors
    //-------------------------------------------------------------------------------

    /**
     * Default constructor for a purchase item object
     */
    public PurchaseItemResponse() { }

    /**
     * Reads in the order writeToParcel writes: this class's fields, then the
     * PurchaseItemShortResponse fields (active through tickets), then the AltazoResponse fields. A
     * Parcel carries no names, so any reordering breaks reading.
     */
    private PurchaseItemResponse(Parcel in) {
        appName = in.readString();
        gameType = in.readString();
        price = (Float) in.readValue(Float.class.getClassLoader());
        purchaseCode = in.readString();
        purchaseLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        purchaseType = in.readString();
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        // -1 marks a null serviceAction, and any other value is an ordinal. Writer and reader must
        // share the same ServiceAction constant order, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        int tmpServiceAction = in.readInt();
        serviceAction = tmpServiceAction == -1 ? null : ServiceAction.values()[tmpServiceAction];
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        assetable = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // This instance only supplies the class loader. The field is replaced by the result of
        // readParcelable, which may be null.
        if (coverAsset == null) coverAsset = new AssetFullResponse();
        coverAsset = in.readParcelable(coverAsset.getClass().getClassLoader());

        description = in.readString();
        giftable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();

        // Same pattern as coverAsset: the placeholder exists only to provide a class loader.
        if (promoAsset == null) promoAsset = new AssetFullResponse();
        promoAsset = in.readParcelable(promoAsset.getClass().getClassLoader());

        purchaseItemId = (Long) in.readValue(Long.class.getClassLoader());
        tickets = (Integer) in.readValue(Integer.class.getClassLoader());
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();
        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Copy constructor for a purchase item object
     *
     * @param another Pre-existing {@link PurchaseItemResponse} object
     */
    @SuppressLint("UseValueOf")
    public PurchaseItemResponse(PurchaseItemResponse another) {
        // Fields that are null in another, serviceAction included, stay null.
        super(another);
        this.appName = another.appName != null ? new String(another.appName) : null;
        this.gameType = another.gameType != null ? new String(another.gameType) : null;
        this.price = another.price != null ? new Float(another.price) : null;
        this.purchaseCode = another.purchaseCode != null ? new String(another.purchaseCode) : null;
        this.purchaseLimit = another.purchaseLimit != null ? new Integer(another.purchaseLimit) : null;
        this.purchaseType = another.purchaseType != null ? new String(another.purchaseType) : null;
        this.quantity = another.quantity != null ? new Integer(another.quantity) : null;
        // Indexing values() by the ordinal yields the very constant held by another, because enum
        // constants are singletons.
        this.serviceAction = another.serviceAction != null ? ServiceAction.values()[another.serviceAction.ordinal()] : null;
    }

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Overrides
    //-------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchaseItemResponse)) return false;
        if (!super.equals(o)) return false;

        PurchaseItemResponse that = (PurchaseItemResponse) o;

        if (appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
        if (gameType != null ? !gameType.equals(that.gameType) : that.gameType != null) return false;
        // Float.equals compares bit patterns, so 0.0f and -0.0f are unequal while NaN equals NaN.
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (purchaseCode != null ? !purchaseCode.equals(that.purchaseCode) : that.purchaseCode != null)
            return false;
        if (purchaseLimit != null ? !purchaseLimit.equals(that.purchaseLimit) : that.purchaseLimit != null)
            return false;
        if (purchaseType != null ? !purchaseType.equals(that.purchaseType) : that.purchaseType != null)
            return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
        // Enum constants are singletons, so == is a complete comparison, and it also holds when
        // both are null.
        return serviceAction == that.serviceAction;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (purchaseCode != null ? purchaseCode.hashCode() : 0);
        result = 31 * result + (purchaseLimit != null ? purchaseLimit.hashCode() : 0);
        result = 31 * result + (purchaseType != null ? purchaseType.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        // An enum's hashCode is identity-based, so this part of the hash can differ between
        // processes. Equality within one process is unaffected.
        result = 31 * result + (serviceAction != null ? serviceAction.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseItemResponse{" +
                "price=" + price +
                ", purchaseLimit=" + purchaseLimit +
                ", quantity=" + quantity +
                ", appName='" + appName + '\'' +
                ", gameType='" + gameType + '\'' +
                ", purchaseCode='" + purchaseCode + '\'' +
                ", purchaseType='" + purchaseType + '\'' +
                ", serviceAction=" + serviceAction +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(gameType);
        dest.writeValue(price);
        dest.writeString(purchaseCode);
        dest.writeValue(purchaseLimit);
        dest.writeString(purchaseType);
        dest.writeValue(quantity);
        // writeInt cannot carry null, so -1 marks it. The Parcel constructor maps -1 back to null.
        dest.writeInt(serviceAction == null ? -1 : serviceAction.ordinal());
        dest.writeValue(active);
        dest.writeValue(assetable);
        dest.writeParcelable(coverAsset, 0);
        dest.writeString(description);
        dest.writeValue(giftable);
        dest.writeValue(id);
        dest.writeString(name);
        // These fields come from PurchaseItemShortResponse. They are written here because this
        // method writes every field itself and does not call a superclass writeToParcel.
        dest.writeParcelable(promoAsset, 0);
        dest.writeValue(purchaseItemId);
        dest.writeValue(tickets);
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    public static Creator<PurchaseItemResponse> CREATOR = new Creator<PurchaseItemResponse>() {
        @Override
        public PurchaseItemResponse createFromParcel(Parcel source) {
            return new PurchaseItemResponse(source);
        }

        @Override
        public PurchaseItemResponse[] newArray(int size) {
            return new PurchaseItemResponse[size];
        }
    };

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // region Additional Methods
    //-------------------------------------------------------------------------------

    /**
     * Retrieves the application name related to this purchase item
     *
     * @return The application name
     */
    public String getAppName() {
        return !Altazo.returnNullPrimitives() && appName == null ? "" : appName;
    }

    /**
     * Retrieves the game type
     *
     * @return The game type
     */
    public String getGameType() {
        return !Altazo.returnNullPrimitives() && gameType == null ? "" : gameType;
    }

    /**
     * Gets the price for this object
     *
     * @return Price value
     */
    public Float getPrice() {
        // Float.MIN_VALUE is the smallest positive float (about 1.4e-45), not a negative number. A
        // missing price therefore comes back positive, so compare against Float.MIN_VALUE itself
        // to detect it.
        return !Altazo.returnNullPrimitives() && price == null ? Float.valueOf(Float.MIN_VALUE) : price;
    }

    /**
     * Retrieves the purchase code
     *
     * @return The purchase code
     */
    public String getPurchaseCode() {
        return !Altazo.returnNullPrimitives() && purchaseCode == null ? "" : purchaseCode;
    }

    /**
     * Retrieves the purchase limit
     *
     * @return The purchase limit
     */
    public Integer getPurchaseLimit() {
        // A missing limit reads as Integer.MIN_VALUE (-2147483648) unless
        // Altazo.returnNullPrimitives() is true.
        return !Altazo.returnNullPrimitives() && purchaseLimit == null ? Integer.valueOf(Integer.MIN_VALUE) : purchaseLimit;
    }

    /**
     * Retrieves the purchase type
     *
     * @return The purchase type
     */
    public String getPurchaseType() {
        return !Altazo.returnNullPrimitives() && purchaseType == null ? "" : purchaseType;
    }

    /**
     * Retrieves the quantity
     *
     * @return The quantity
     */
    public Integer getQuantity() {
        return !Altazo.returnNullPrimitives() && quantity == null ? Integer.valueOf(Integer.MIN_VALUE) : quantity;
    }

    /**
     * Retrieves the type of action
     *
     * @return The action type
     *
     * @since 2.0
     */
    public ServiceAction getServiceAction() {
        // Governed by Altazo.returnNullEnums(), a switch separate from returnNullPrimitives. A
        // missing action reads as ServiceAction.NULL instead of null.
        return !Altazo.returnNullEnums() && serviceAction == null ? ServiceAction.NULL : serviceAction;
    }

    /**
     * Sets the application name for this object
     *
     * @param appName Application name value
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Sets the game type for this object
     *
     * @param gameType Game type value
     */
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    /**
     * Sets the price for this object
     *
     * @param price Price
     */
    public void setPrice(float price) {
        // Takes a primitive, so this setter cannot reset price to null. The same holds for
        // setPurchaseLimit and setQuantity.
        this.price = price;
    }

    /**
     * Sets the purchase code for this object
     *
     * @param purchaseCode Purchase code value
     */
    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    /**
     * Sets the purchase limit for this object
     *
     * @param purchaseLimit Purchase limit value
     */
    public void setPurchaseLimit(int purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    /**
     * Sets the purchase type for this object
     *
     * @param purchaseType Purchase type value
     */
    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * Sets the quantity for this object
     *
     * @param quantity Quantity value
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Sets type of action for this object
     *
     * @param serviceAction The serviceAction to set
     *
     * @since 2.0
     */
    public void setServiceAction(ServiceAction serviceAction) {
        this.serviceAction = serviceAction;
    }

    //-------------------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------------------

}
