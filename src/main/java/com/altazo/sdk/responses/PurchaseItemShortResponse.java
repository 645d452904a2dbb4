/*
 * Holds a purchase item's name, description, ticket count, flags, ids and two asset references,
 * and moves it between components as an Android Parcel or through Java serialization. The private
 * Parcel constructor and writeToParcel must agree on field order: this class's fields in
 * alphabetical order, then the five AltazoResponse fields version, message, valid,
 * formattedJsonString and jsonString. The copy constructor, equals, hashCode and toString each
 * cover the same ten fields on top of the base class. The asset getters may store a new empty
 * asset into a null field on first read, so calling a getter can change what equals, hashCode and
 * writeToParcel see afterwards.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Purchase item model that can travel through a Parcel or through Java serialization. Unless the
 * matching Altazo flag asks for nulls, getters replace null fields with defaults: "", false,
 * MIN_VALUE or a new empty object.
 */
public class PurchaseItemShortResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixes the Java serialization identity of this class; changing it makes instances serialized
     * with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -884159637101194282L;

    protected String description;
    protected String name;
    @Deprecated
    protected Long id;

    protected Integer tickets;
    @Since(2.0)
    protected AssetShortResponse coverAsset;
    @Since(2.1)
    protected AssetShortResponse promoAsset;
    @Since(2.0)
    protected Boolean assetable, giftable;
    @Since(3.04)
    protected Boolean active;
    @Since(3.04)
    protected Long purchaseItemId;

    public PurchaseItemShortResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with this class's fields first
     * and the AltazoResponse fields last. Any field added, removed or reordered must change both
     * methods together.
     */
    private PurchaseItemShortResponse(Parcel in) {
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        assetable = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // In a freshly constructed object coverAsset is always null, so a placeholder is always
        // created here; it only supplies a class loader for readParcelable and is then replaced by
        // the written value, which is null if null was written.
        if(coverAsset == null){
            coverAsset = new AssetFullResponse();
        }
        coverAsset = in.readParcelable(coverAsset.getClass().getClassLoader());

        // Strings and boxed values are read with the same kind of call that wrote them; mixing
        // writeString with readValue would misalign every later read.
        description = in.readString();
        giftable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();

        // Same placeholder pattern as coverAsset; it supplies only the class loader, not the type
        // of the object that comes back.
        if(promoAsset == null){
            promoAsset = new AssetFullResponse();
        }
        promoAsset = in.readParcelable(promoAsset.getClass().getClassLoader());

        purchaseItemId = (Long) in.readValue(Long.class.getClassLoader());
        tickets = (Integer) in.readValue(Integer.class.getClassLoader());

        // From here on the AltazoResponse fields are read, in the same order as the last five
        // writes in writeToParcel.
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();

        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * Fields that are null in another stay null.
     */
    @SuppressLint("UseValueOf")
    public PurchaseItemShortResponse(PurchaseItemShortResponse another) {
        // Boxed and String fields get new instances, which leaves equals unaffected because it
        // compares by value.
        super(another);
        active = another.active != null ? new Boolean(another.active) : null;
        assetable = another.assetable != null ? new Boolean(another.assetable) : null;
        // Assets go through the AssetShortResponse copy constructor, so whatever subclass another
        // holds is copied as a plain AssetShortResponse.
        coverAsset = another.coverAsset != null ? new AssetShortResponse(another.coverAsset) : null;
        description = another.description != null ? new String(another.description) : null;
        giftable = another.giftable != null ? new Boolean(another.giftable) : null;
        id = another.id != null ? new Long(another.id) : null;
        name = another.name != null ? new String(another.name) : null;
        promoAsset = another.promoAsset != null ? new AssetShortResponse(another.promoAsset) : null;
        purchaseItemId = another.purchaseItemId != null ? new Long(another.purchaseItemId) : null;
        tickets = another.tickets != null ? new Integer(another.tickets) : null;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Two objects are equal only if the AltazoResponse fields and every field here match, and null
     * matches only null. hashCode combines the same fields, so a field added to one must also be
     * added to the other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check lets a subclass instance compare equal to this when
        // all these fields match.
        if (!(o instanceof PurchaseItemShortResponse)) return false;
        // The AltazoResponse fields are compared first; a mismatch there ends the check before any
        // field here is looked at.
        if (!super.equals(o)) return false;

        PurchaseItemShortResponse that = (PurchaseItemShortResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (assetable != null ? !assetable.equals(that.assetable) : that.assetable != null)
            return false;
        if (coverAsset != null ? !coverAsset.equals(that.coverAsset) : that.coverAsset != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (giftable != null ? !giftable.equals(that.giftable) : that.giftable != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (promoAsset != null ? !promoAsset.equals(that.promoAsset) : that.promoAsset != null)
            return false;
        if (purchaseItemId != null ? !purchaseItemId.equals(that.purchaseItemId) : that.purchaseItemId != null)
            return false;
        // Returns true only if tickets also match, two nulls counting as a match.
        return !(tickets != null ? !tickets.equals(that.tickets) : that.tickets != null);

    }

    @Deprecated
    public Long getId() {
        // Example: with returnNullPrimitives() false and id null this returns Long.MIN_VALUE; with
        // the flag true it returns null.
        if(Altazo.returnNullPrimitives() || this.id != null){
            return id;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31, a null field adding 0. Example: base hash 0 and
        // only active set to true (Boolean hash 1231) gives 1231 after the first step, and each
        // following null field multiplies it by 31. Reordering these lines changes every hash
        // without changing equals.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (assetable != null ? assetable.hashCode() : 0);
        result = 31 * result + (coverAsset != null ? coverAsset.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (giftable != null ? giftable.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (promoAsset != null ? promoAsset.hashCode() : 0);
        result = 31 * result + (purchaseItemId != null ? purchaseItemId.hashCode() : 0);
        result = 31 * result + (tickets != null ? tickets.hashCode() : 0);
        return result;
    }

    @Deprecated
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Field order here is only for display and need not match the parcel order.
        return "PurchaseItemShortResponse{" +
                "coverAsset=" + coverAsset +
                ", promoAsset=" + promoAsset +
                ", active=" + active +
                ", assetable=" + assetable +
                ", giftable=" + giftable +
                ", tickets=" + tickets +
                ", id=" + id +
                ", purchaseItemId=" + purchaseItemId +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; each write must have its matching read at the same position in the
        // Parcel constructor.
        dest.writeValue(active);
        dest.writeValue(assetable);
        // writeParcelable records the concrete class name, so the reader gets back the class that
        // was written, not the placeholder's class; nested assets are written with flags 0.
        dest.writeParcelable(coverAsset, 0);
        dest.writeString(description);
        dest.writeValue(giftable);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeParcelable(promoAsset, 0);
        dest.writeValue(purchaseItemId);
        dest.writeValue(tickets);

        // The AltazoResponse fields come last, matching the tail of the Parcel constructor.
        dest.writeValue(version);
        dest.writeString(message);

        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Android's Parcel machinery finds this static field by name to rebuild instances;
     * createFromParcel routes to the private Parcel constructor.
     */
    public static Creator<PurchaseItemShortResponse> CREATOR = new Creator<PurchaseItemShortResponse>() {
        public PurchaseItemShortResponse createFromParcel(Parcel p) {
            return new PurchaseItemShortResponse(p);
        }

        public PurchaseItemShortResponse[] newArray(int size) {
            return new PurchaseItemShortResponse[size];
        }
    };

    public AssetShortResponse getCoverAsset() {
        // The new AssetResponse is stored in the field, so later calls, equals, hashCode and
        // writeToParcel all see that instance instead of null.
        if(!Altazo.returnNullCustomObjs() && coverAsset == null){
            coverAsset = new AssetResponse();
        }
        return coverAsset;
    }

    public String getDescription() {
        // Returns "" for a null description only when returnNullPrimitives() is false.
        if(Altazo.returnNullPrimitives() || this.description != null){
            return description;
        }
        return "";
    }

    public String getName() {
        if(Altazo.returnNullPrimitives() || this.name != null){
            return name;
        }
        return "";
    }

    public AssetShortResponse getPromoAsset() {
        if(!Altazo.returnNullCustomObjs() && promoAsset == null){
            promoAsset = new AssetResponse();
        }
        return promoAsset;
    }

    public Long getPurchaseItemId() {
        // Long.MIN_VALUE marks a missing id when nulls are off; a caller cannot tell it apart from
        // a stored Long.MIN_VALUE.
        if(Altazo.returnNullPrimitives() || this.purchaseItemId != null){
            return purchaseItemId;
        }
        return Long.MIN_VALUE;
    }

    public Integer getTickets() {
        // Example: tickets null and the flag false gives Integer.MIN_VALUE, not 0.
        if(Altazo.returnNullPrimitives() || this.tickets != null){
            return tickets;
        }
        return Integer.MIN_VALUE;
    }

    public Boolean isActive() {
        // A null active reads as false when nulls are off, the same as a stored false.
        if(Altazo.returnNullPrimitives() || this.active != null){
            return active;
        }
        return false;
    }

    public Boolean isAssetable() {
        if(Altazo.returnNullPrimitives() || this.assetable != null){
            return assetable;
        }
        return false;
    }

    public Boolean isGiftable() {
        if(Altazo.returnNullPrimitives() || this.giftable != null){
            return giftable;
        }
        return false;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAssetable(Boolean assetable) {
        this.assetable = assetable;
    }

    public void setCoverAsset(AssetShortResponse coverAsset) {
        // Stores the reference as given, so later changes made through that asset show up in this
        // item.
        this.coverAsset = coverAsset;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGiftable(Boolean giftable) {
        this.giftable = giftable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromoAsset(AssetShortResponse promoAsset) {
        this.promoAsset = promoAsset;
    }

    public void setPurchaseItemId(Long purchaseItemId) {
        this.purchaseItemId = purchaseItemId;
    }

    public void setTickets(Integer tickets) {
        this.tickets = tickets;
    }
}
