package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Audience <code>InterestResponse</code> from the Altazo Audience Container. Contains the asset and interest associated with it.
 * <p/>
 * A response only contains fields (in JSON format) that can be mapped to the following Java instance variables:<br>
 * - asset (AssetShortResponse)<br>
 * - id (Long)<br>
 * - interest (String)<br>
 * <p/>
 * In addition, it also contains the inherited instance variable<br>
 * - jsonString (String)<br>
 * - formattedJsonString (String)
 */
public class AudienceInterestResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 8580819630636698424L;

    public static Creator<AudienceInterestResponse> CREATOR = new Creator<AudienceInterestResponse>() {
        @Override
        public AudienceInterestResponse createFromParcel(Parcel source) {
            return new AudienceInterestResponse(source);
        }

        @Override
        public AudienceInterestResponse[] newArray(int size) {
            return new AudienceInterestResponse[size];
        }
    };

    protected AssetShortResponse asset;
    protected Long id;
    protected String interest;

    public AudienceInterestResponse() {
        super();
    }

    @SuppressLint("UseValueOf")
    public AudienceInterestResponse(AudienceInterestResponse another) {
        super(another);

        // Makes a deep copy through the AssetShortResponse copy constructor. A null asset, id or
        // interest is copied as null.
        this.asset = another.asset != null ? new AssetShortResponse(another.asset) : null;
        this.id = another.id != null ? new Long(another.id) : null;
        this.interest = another.interest != null ? new String(another.interest) : null;
    }

    private AudienceInterestResponse(Parcel in) {
        // placeholder instance only supplies the class loader for reading the asset
        if (this.asset == null)
            this.asset = new AssetFullResponse();

        // writeParcelable records the concrete class name, so readParcelable restores whatever
        // type was written. A null asset is written and read back as null.
        this.asset = in.readParcelable(this.asset.getClass().getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.interest = in.readString();

        // The inherited strings are read after the own fields, as writeToParcel writes them.
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudienceInterestResponse)) return false;
        if (!super.equals(o)) return false;

        AudienceInterestResponse that = (AudienceInterestResponse) o;

        if (asset != null ? !asset.equals(that.asset) : that.asset != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return interest != null ? interest.equals(that.interest) : that.interest == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (asset != null ? asset.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (interest != null ? interest.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AudienceInterestResponse{" +
                "asset=" + asset +
                ", id=" + id +
                ", interest='" + interest + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: asset, id, interest, then the two JSON strings.
        dest.writeParcelable(this.asset, 0);
        dest.writeValue(this.id);
        dest.writeString(this.interest);

        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Returns the AssetShortResponse associated with this interest. An empty one is created if none is set, unless returnNullCustomObjs is true.
     *
     * @return - AssetShortResponse type
     */
    public AssetShortResponse getAsset() {
        // The empty asset is stored, not just returned, so this getter changes the object. equals,
        // hashCode and toString give different results before and after the first call on a null
        // asset.
        if(!Altazo.returnNullCustomObjs() && this.asset == null)
            this.asset = new AssetShortResponse();

        return this.asset;
    }

    /**
     * Returns the id of this interest.
     *
     * @return - Long type
     */
    public Long getId() {
        // Long.MIN_VALUE stands in for a missing id when returnNullPrimitives is off.
        if(!Altazo.returnNullPrimitives() && this.id == null)
            return Long.MIN_VALUE;
        else
            return this.id;
    }

    /**
     * Returns the interest text.
     *
     * @return - String type
     */
    public String getInterest() {
        if(!Altazo.returnNullPrimitives() && this.interest == null)
            return "";
        else
            return this.interest;
    }


    /**
     * Sets the interest's asset.
     *
     */
    public void setAsset(AssetShortResponse asset) {
        this.asset = asset;
    }

    /**
     * Sets the interest's id.
     *
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Sets the interest's text.
     *
     */
    public void setInterest(String interest) {
        this.interest = interest;
    }
}
