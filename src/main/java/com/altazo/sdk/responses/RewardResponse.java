/*
 * Holds one reward as boxed fields that may each be null, plus an artwork object. The copy
 * constructor duplicates another instance field by field, and equals and hashCode check the
 * superclass first and then every field in the same order. writeToParcel writes the fields in a
 * fixed sequence ending with the two JSON strings, and CREATOR rebuilds an instance through the
 * private Parcel constructor, which must read that exact sequence. Getters consult the Altazo
 * flags on each call, turning nulls into empty strings, MIN_VALUE sentinels or a stored new
 * artwork object.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Reward values held as nullable boxed fields. The object can travel by Java serialization or
 * through an Android Parcel, and the getters turn nulls into fixed defaults unless the Altazo
 * flags ask for nulls.
 */
public class RewardResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     * Changing this value makes RewardResponse objects serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2975579175033716649L;
    protected AssetShortResponse artwork;
    protected String details;
    @Since(2.11)
    protected Double estimatedValue;
    @Since(2.11)
    protected String finePrint;
    protected Long offerId;
    @Since(2.11)
    protected String redemptionCode;
    @Since(2.11)
    protected Integer redemptionStatus;
    protected String subTitle;
    protected String title;
    @Since(2.11)
    protected Long transactionId;


    public RewardResponse() {
    }

    /**
     * The lint hint about new Integer and similar is silenced, so the copy holds its own boxed
     * objects. Fields that are null in another stay null.
     */
    @SuppressLint("UseValueOf")
    public RewardResponse(RewardResponse another) {
        // Superclass state is copied first; artwork is rebuilt through the AssetShortResponse copy
        // constructor instead of sharing the reference.
        super(another);
        artwork = another.artwork != null ? new AssetShortResponse(another.artwork) : null;
        details = another.details != null ? new String(another.details) : null;
        estimatedValue = another.estimatedValue != null ? new Double(another.estimatedValue) : null;
        finePrint = another.finePrint != null ? new String(another.finePrint) : null;
        offerId = another.offerId != null ? new Long(another.offerId) : null;
        redemptionCode = another.redemptionCode != null ? new String(another.redemptionCode) : null;
        redemptionStatus = another.redemptionStatus != null ? new Integer(another.redemptionStatus) : null;
        subTitle = another.subTitle != null ? new String(another.subTitle) : null;
        title = another.title != null ? new String(another.title) : null;
        transactionId = another.transactionId != null ? new Long(another.transactionId) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Checks identity, then type, then superclass state, then each field; the else-if chain stops
     * at the first mismatch, and two nulls count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else {
            if (!(o instanceof RewardResponse)) {
                equal = false;
            } else if (!super.equals(o)) {
                equal = false;
            } else {
                RewardResponse that = (RewardResponse) o;

                if (artwork != null ? !artwork.equals(that.artwork) : that.artwork != null) {
                    equal = false;
                } else if (details != null ? !details.equals(that.details) : that.details != null) {
                    equal = false;
                } else if (estimatedValue != null ? !estimatedValue.equals(that.estimatedValue) : that.estimatedValue != null) {
                    equal = false;
                } else if (finePrint != null ? !finePrint.equals(that.finePrint) : that.finePrint != null) {
                    equal = false;
                } else if (offerId != null ? !offerId.equals(that.offerId) : that.offerId != null) {
                    equal = false;
                } else if (redemptionCode != null ? !redemptionCode.equals(that.redemptionCode) : that.redemptionCode != null) {
                    equal = false;
                } else if (redemptionStatus != null ? !redemptionStatus.equals(that.redemptionStatus) : that.redemptionStatus != null) {
                    equal = false;
                } else if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
                    equal = false;
                } else if (title != null ? !title.equals(that.title) : that.title != null) {
                    equal = false;
                } else if (transactionId != null ? !transactionId.equals(that.transactionId) : that.transactionId != null) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    /**
     * Folds the superclass hash with each field in equals order, multiplying by 31 and using 0 for
     * null, so equal objects hash alike as long as the superclass keeps the same rule. Example:
     * with superclass hash h and all ten fields null, the result is h times 31 to the tenth power,
     * wrapped to int.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        
        result = 31 * result + (artwork != null ? artwork.hashCode() : 0);

        result = 31 * result + (details != null ? details.hashCode() : 0);

        result = 31 * result + (estimatedValue != null ? estimatedValue.hashCode() : 0);

        result = 31 * result + (finePrint != null ? finePrint.hashCode() : 0);

        result = 31 * result + (offerId != null ? offerId.hashCode() : 0);

        result = 31 * result + (redemptionCode != null ? redemptionCode.hashCode() : 0);

        result = 31 * result + (redemptionStatus != null ? redemptionStatus.hashCode() : 0);

        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);

        result = 31 * result + (title != null ? title.hashCode() : 0);

        result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);

        return result;
    }

    /**
     * Numbers print unquoted and strings inside single quotes, where a null string shows as
     * 'null'; the superclass text follows the closing brace.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RewardResponse{");
        sb.append("artwork=").append(artwork);
        sb.append(", estimatedValue=").append(estimatedValue);
        sb.append(", redemptionStatus=").append(redemptionStatus);
        sb.append(", offerId=").append(offerId);
        sb.append(", transactionId=").append(transactionId);
        sb.append(", details='").append(details).append('\'');
        sb.append(", finePrint='").append(finePrint).append('\'');
        sb.append(", redemptionCode='").append(redemptionCode).append('\'');
        sb.append(", subTitle='").append(subTitle).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append("} ");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * This sequence is a contract with the private Parcel constructor: a write added, dropped or
     * moved without the same change to the reads shifts every later value. writeValue tags each
     * boxed number with its type so null survives, and writeString accepts null.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeParcelable(artwork, 0);
        dest.writeString(details);
        dest.writeValue(estimatedValue);
        dest.writeString(finePrint);
        dest.writeValue(offerId);
        dest.writeString(redemptionCode);
        dest.writeValue(redemptionStatus);
        dest.writeString(subTitle);
        dest.writeString(title);
        dest.writeValue(transactionId);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    public static Parcelable.Creator<RewardResponse> CREATOR = new Parcelable.Creator<RewardResponse>() {
        public RewardResponse createFromParcel(android.os.Parcel source) {
            return new RewardResponse(source);
        }

        public RewardResponse[] newArray(int size) {
            return new RewardResponse[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes; apart from the two JSON strings, superclass state
     * comes only from the implicit no-argument super constructor.
     */
    private RewardResponse(android.os.Parcel in) {
        // artwork is always null at this point, so an AssetFullResponse is created only to supply
        // a class loader to readParcelable; the parcel's value, possibly null, then replaces it.
        if (artwork == null) {
            artwork = new AssetFullResponse();
        }
        artwork = in.readParcelable(artwork.getClass().getClassLoader());
        details = in.readString();
        // The casts assume the parcel holds the boxed type written at the matching writeValue; a
        // drifted sequence can throw ClassCastException here.
        estimatedValue = (Double) in.readValue(Double.class.getClassLoader());
        finePrint = in.readString();
        offerId = (Long) in.readValue(Long.class.getClassLoader());
        redemptionCode = in.readString();
        redemptionStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        subTitle = in.readString();
        title = in.readString();
        transactionId = (Long) in.readValue(Long.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /*
     * Getters and setters
     */
    public AssetShortResponse getArtwork() {
        // Unlike the other getters, this one stores the fallback in the field. Afterwards, equals,
        // hashCode, toString and writeToParcel see a non-null artwork, and later calls return that
        // same object.
        if (!Altazo.returnNullCustomObjs() && artwork == null) {
            artwork = new AssetShortResponse();
        }

        return artwork;
    }

    public void setArtwork(AssetShortResponse artwork) {
        this.artwork = artwork;
    }

    public String getDetails() {
        // Returns an empty string without storing it, so the field stays null; each String getter
        // here does the same.
        if (!Altazo.returnNullPrimitives() && details == null) {
            return "";
        }
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
    
    public Double getEstimatedValue() {
        if (!Altazo.returnNullPrimitives() && estimatedValue == null) {
            // Double.MIN_VALUE is the smallest positive double, so a missing estimate reads as a
            // tiny number above zero rather than a negative one.
            return Double.MIN_VALUE;
        }
        return estimatedValue;
    }

    public void setEstimatedValue(Double estimatedValue) {
        this.estimatedValue = estimatedValue;
    }

    public String getFinePrint() {
        if (!Altazo.returnNullPrimitives() && finePrint == null) {
            return "";
        }
        return finePrint;
    }

    public void setFinePrint(String finePrint) {
        this.finePrint = finePrint;
    }
    
    public Long getOfferId() {
        if (!Altazo.returnNullPrimitives() && offerId == null) {
            // Long.MIN_VALUE stands in for a missing id, and Integer.MIN_VALUE does the same for a
            // missing status below; the field is left null.
            return Long.MIN_VALUE;
        }
        return offerId;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public String getRedemptionCode() {
        if (!Altazo.returnNullPrimitives() && redemptionCode == null) {
            return "";
        }
        return redemptionCode;
    }

    public void setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }
    
    public Integer getRedemptionStatus() {
        if (!Altazo.returnNullPrimitives() && redemptionStatus == null) {
            return Integer.MIN_VALUE;
        }
        return redemptionStatus;
    }

    public void setRedemptionStatus(Integer redemptionStatus) {
        this.redemptionStatus = redemptionStatus;
    }

    public String getSubTitle() {
        if (!Altazo.returnNullPrimitives() && subTitle == null) {
            return "";
        }
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        if (!Altazo.returnNullPrimitives() && title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getTransactionId() {
        if (!Altazo.returnNullPrimitives() && transactionId == null) {
            return Long.MIN_VALUE;
        }
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }
}
