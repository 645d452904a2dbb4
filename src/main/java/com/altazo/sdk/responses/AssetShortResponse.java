package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Incomplete <code>AssetResponse</code> from the Altazo Asset Container.
 * <p>
 * A short response only contains fields (in JSON format) that can be mapped to the following Java instance variables:<br>
 * - assetId (Long)<br>
 * - caption (String)<br>
 * - coverURL (String)<br>
 * - fullURL (String)<br>
 * - griplyURL (String)<br>
 * - mediaType (String)<br>
 * - thumbnailURL (String)<br>
 * <p>
 * In addition, it also contains the inherited instance variable from <code>AltazoResponse</code> and <code>AltazoSimpleResponse</code>:<br>
 * - version (Double)<br>
 * - message (String)<br>
 * - valid (Boolean)<br>
 * - jsonString (String)<br>
 * - formattedJsonString (String)
 */
public class AssetShortResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8610828057667861328L;

    /**
     * Android uses this to rebuild instances from a Parcel. It delegates to the private Parcel
     * constructor below.
     */
    public static Creator<AssetShortResponse> CREATOR = new Creator<AssetShortResponse>() {
        @Override
        public AssetShortResponse createFromParcel(Parcel source) {
            return new AssetShortResponse(source);
        }

        @Override
        public AssetShortResponse[] newArray(int size) {
            return new AssetShortResponse[size];
        }
    };

    protected Long assetId;     // The asset's id
    protected String caption, coverURL, fullURL, griplyURL, mediaType, thumbnailURL;    // caption - The asset's description.  // coverURL - The cover image of this asset.  // fullURL - The full size image of this asset.  // griplyURL - The griply image of this asset.  // mediaType - The media type of the asset.  // thumbnailURL - The thumbnail image of this asset.

    public AssetShortResponse() {
        super();
    }

    @SuppressLint("UseValueOf")
    public AssetShortResponse(AssetShortResponse another) {
        super(another);

        // Null fields of another stay null. The lint suppression above covers the new Long calls.
        this.assetId = another.assetId != null ? new Long(another.assetId) : null;
        this.caption = another.caption != null ? new String(another.caption) : null;
        this.coverURL = another.coverURL != null ? new String(another.coverURL) : null;
        this.fullURL = another.fullURL != null ? new String(another.fullURL) : null;
        this.griplyURL = another.griplyURL != null ? new String(another.griplyURL) : null;
        this.mediaType = another.mediaType != null ? new String(another.mediaType) : null;
        this.thumbnailURL = another.thumbnailURL != null ? new String(another.thumbnailURL) : null;
    }

    /**
     * Reads must follow the order and method of writeToParcel exactly, since a Parcel carries no
     * field names. The inherited fields are read here directly rather than through a super
     * constructor.
     */
    private AssetShortResponse(Parcel in) {
        // readValue pairs with writeValue, which records a type tag, so a null Long survives the
        // round trip. readString also keeps null.
        this.assetId = (Long) in.readValue(Long.class.getClassLoader());
        this.caption = in.readString();
        this.coverURL = in.readString();
        this.fullURL = in.readString();
        this.griplyURL = in.readString();
        this.mediaType = in.readString();
        this.thumbnailURL = in.readString();

        // Inherited fields come after this class's own fields, matching writeToParcel.
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());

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
        if (!(o instanceof AssetShortResponse)) return false;
        // super.equals compares the inherited fields. The checks below add this class's fields and
        // treat two nulls as equal.
        if (!super.equals(o)) return false;

        AssetShortResponse that = (AssetShortResponse) o;

        if (assetId != null ? !assetId.equals(that.assetId) : that.assetId != null) return false;
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) return false;
        if (coverURL != null ? !coverURL.equals(that.coverURL) : that.coverURL != null) return false;
        if (fullURL != null ? !fullURL.equals(that.fullURL) : that.fullURL != null) return false;
        if (griplyURL != null ? !griplyURL.equals(that.griplyURL) : that.griplyURL != null) return false;
        if (mediaType != null ? !mediaType.equals(that.mediaType) : that.mediaType != null) return false;
        return thumbnailURL != null ? thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL == null;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal objects hash alike. Each step is
        // result = 31 * result + fieldHash, with int overflow wrapping. With all seven fields null
        // the result is super.hashCode() * 31^7.
        int result = super.hashCode();
        result = 31 * result + (assetId != null ? assetId.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (coverURL != null ? coverURL.hashCode() : 0);
        result = 31 * result + (fullURL != null ? fullURL.hashCode() : 0);
        result = 31 * result + (griplyURL != null ? griplyURL.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssetShortResponse{" +
                "assetId=" + assetId +
                ", caption='" + caption + '\'' +
                ", coverURL='" + coverURL + '\'' +
                ", fullURL='" + fullURL + '\'' +
                ", griplyURL='" + griplyURL + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", thumbnailURL='" + thumbnailURL + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order and the method used for each field must match the Parcel constructor.
        // writeValue is used for the boxed Long, Double and Boolean so that null is preserved.
        dest.writeValue(this.assetId);
        dest.writeString(this.caption);
        dest.writeString(this.coverURL);
        dest.writeString(this.fullURL);
        dest.writeString(this.griplyURL);
        dest.writeString(this.mediaType);
        dest.writeString(this.thumbnailURL);

        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);

        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Returns the ID of this asset.
     *
     * @return - Long type
     */
    public Long getAssetId() {
        // With returnNullPrimitives off, a missing id comes back as Long.MIN_VALUE, which cannot
        // be told apart from a stored Long.MIN_VALUE.
        if(!Altazo.returnNullPrimitives() && this.assetId == null)
            return Long.MIN_VALUE;
        else
            return this.assetId;
    }

    /**
     * Returns the caption describing this asset.
     *
     * @return - String type
     */
    public String getCaption() {
        // Missing text becomes "" unless returnNullPrimitives is on. The other plain String
        // getters follow the same rule.
        if(!Altazo.returnNullPrimitives() && this.caption == null)
            return "";
        else
            return this.caption;
    }

    /**
     * Returns the URL for the cover image of this asset.
     *
     * @return - String type
     */
    public String getCoverURL() {
        if(!Altazo.returnNullPrimitives() && this.coverURL == null)
            return "";
        else
            return this.coverURL;
    }

    /**
     * Returns the coverURL, or else the fullURL, or else (unless dontReturnBlank is set) the thumbnailURL.
     *
     * @param dontReturnBlank - boolean type. true returns "" when neither coverURL nor fullURL exists. false falls back to thumbnailURL, then returns "" by default, or NULL if returnNullPrimitives is true.
     *
     * @return - String type
     */
    public String getCoverURLOrBigger(boolean dontReturnBlank) {
        // The fallback checks the fields for null only, so an empty string stored in coverURL is
        // returned as is. When dontReturnBlank is true the result is "" even with
        // returnNullPrimitives on. Null is returned only when the flag is false and all three URLs
        // are null.
        if(this.coverURL != null)
            return this.coverURL;
        else if(this.fullURL != null)
            return this.fullURL;
        else if(dontReturnBlank)
            return "";
        else if(this.thumbnailURL != null)
            return this.thumbnailURL;
        else if(Altazo.returnNullPrimitives())
            return null;
        else
            return "";
    }

    /**
     * Returns the coverURL, or else the thumbnailURL, or else (unless dontReturnBlank is set) the fullURL.
     *
     * @param dontReturnBlank - boolean type. true returns "" when neither coverURL nor thumbnailURL exists. false falls back to fullURL, then returns "" by default, or NULL if returnNullPrimitives is true.
     *
     * @return - String type
     */
    public String getCoverURLOrSmaller(boolean dontReturnBlank) {
        // Same rules as getCoverURLOrBigger, with thumbnailURL and fullURL swapped in the fallback
        // order.
        if(this.coverURL != null)
            return this.coverURL;
        else if(this.thumbnailURL != null)
            return this.thumbnailURL;
        else if(dontReturnBlank)
            return "";
        else if(this.fullURL != null)
            return this.fullURL;
        else if(Altazo.returnNullPrimitives())
            return null;
        else
            return "";
    }

    /**
     * Returns the URL for the full size image of this asset.
     *
     * @return - String type
     */
    public String getFullURL() {
        if(!Altazo.returnNullPrimitives() && this.fullURL == null)
            return "";
        else
            return this.fullURL;
    }

    /**
     * Returns the fullURL, or else the coverURL, or else the thumbnailURL.
     *
     * @return - String type
     */
    public String getFullURLOrSmaller() {
        // No flag here. Null is returned only when all three URLs are null and
        // returnNullPrimitives is on.
        if(this.fullURL != null)
            return this.fullURL;
        else if(this.coverURL != null)
            return this.coverURL;
        else if(this.thumbnailURL != null)
            return this.thumbnailURL;
        else if(Altazo.returnNullPrimitives())
            return null;
        else
            return "";
    }

    /**
     * Returns the URL for the griply image of this asset.
     *
     * @return - String type
     */
    public String getGriplyURL() {
        if(!Altazo.returnNullPrimitives() && this.griplyURL == null)
            return "";
        else
            return this.griplyURL;
    }

    /**
     * Returns the media type of the asset.
     *
     * @return - String type
     */
    public String getMediaType() {
        if(!Altazo.returnNullPrimitives() && this.mediaType == null)
            return "";
        else
            return this.mediaType;
    }

    /**
     * Returns the URL for the thumbnail image of this asset.
     *
     * @return - String type
     */
    public String getThumbnailURL() {
        if(!Altazo.returnNullPrimitives() && this.thumbnailURL == null)
            return "";
        else
            return this.thumbnailURL;
    }

    /**
     * Returns the thumbnailURL, or else the coverURL, or else the fullURL.
     *
     * @return - String type
     */
    public String getThumbnailURLOrBigger() {
        // Mirror of getFullURLOrSmaller, starting from the thumbnail.
        if(this.thumbnailURL != null)
            return this.thumbnailURL;
        else if(this.coverURL != null)
            return this.coverURL;
        else if(this.fullURL != null)
            return this.fullURL;
        else if(Altazo.returnNullPrimitives())
            return null;
        else
            return "";
    }


    /**
     * Sets the asset's ID.
     *
     */
    public void setAssetId(long assetId) {
        // The primitive parameter is boxed, so this setter cannot reset assetId to null. After
        // this call getAssetId returns the value given.
        this.assetId = assetId;
    }

    /**
     * Sets the asset's caption.
     *
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Sets the asset's coverURL.
     *
     */
    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    /**
     * Sets the asset's fullURL.
     *
     */
    public void setFullURL(String fullURL) {
        this.fullURL = fullURL;
    }

    /**
     * Allows you to set this objects griplyURL value
     *
     */
    public void setGriplyURL(String griplyURL) {
        this.griplyURL = griplyURL;
    }

    /**
     * Sets the asset's mediaType.
     *
     */
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Sets the asset's thumbnailURL.
     *
     */
    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }
}
