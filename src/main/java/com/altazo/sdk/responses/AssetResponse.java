/*
 * Describes an asset with its location, counts, attachment and uploader on top of the base asset
 * fields it inherits. A copy constructor deep-copies every field, and writeToParcel and the
 * private Parcel constructor flatten and restore the object by handling its own fields, then the
 * base asset fields, then the response base fields, in one order both must share;
 * AssetFullResponse repeats this layout after its own fields. Getters return "" for missing
 * strings, MIN_VALUE for missing numbers and an empty uploader unless the Altazo settings ask for
 * nulls.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * A subclass that adds fields must write its own fields and then every field here, as
 * AssetFullResponse does, since its Parcel constructor cannot call the private one in this class.
 */
public class AssetResponse extends AssetShortResponse implements Serializable, Parcelable
{
	private static final long serialVersionUID = -5779162914319040314L;

	protected String attachedAssetURL;
	protected String attachedMediaType;
	/**
	 * The numeric setters take primitives, so once set through them a number field cannot be put
	 * back to null; only the copy and Parcel constructors can leave it null.
	 */
	protected Integer commentsCount;
	protected String display;
	
	protected Double latitude;
	protected Long likesCount;
	protected String locationDescription;
	protected Double longitude;

	/**
	 * Can hold an AccountResponse as well as an AccountShortResponse; writeParcelable keeps the
	 * concrete class across a parcel.
	 */
	protected AccountShortResponse uploader;

	public AssetResponse()
	{
		super();
	}

	/**
	 * Deep copy. Every String and number field of another is copied when set and stays null
	 * otherwise. uploader goes through the AccountShortResponse copy constructor.
	 */
	@SuppressLint("UseValueOf")
	public AssetResponse(AssetResponse another)
	{
		super(another);
		this.attachedAssetURL = another.attachedAssetURL != null ? new String(another.attachedAssetURL) : null;
		this.attachedMediaType = another.attachedMediaType != null ? new String(another.attachedMediaType) : null;
		this.commentsCount = another.commentsCount != null ? new Integer(another.commentsCount).intValue() : null;
		this.display = another.display != null ? new String(another.display) : null;
		this.latitude = another.latitude != null ? new Double(another.latitude).doubleValue() : null;
		this.likesCount = another.likesCount != null ? new Long(another.likesCount).longValue() : null;
		this.locationDescription = another.locationDescription != null ? new String(another.locationDescription) : null;
		this.longitude = another.longitude != null ? new Double(another.longitude).doubleValue() : null;
		// The copy is built as a plain AccountShortResponse, whatever subclass the source uploader
		// is.
		this.uploader = another.uploader != null ? new AccountShortResponse(another.uploader) : null;
	}

	/**
	 * Reads in writeToParcel's order; one read out of place shifts every later field.
	 */
	private AssetResponse(Parcel in)
	{
		this.attachedAssetURL = in.readString();
		this.attachedMediaType = in.readString();

		this.commentsCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.display = in.readString();
		this.latitude = (Double) in.readValue(Double.class.getClassLoader());
		this.likesCount = (Long) in.readValue(Long.class.getClassLoader());
		this.locationDescription = in.readString();
		this.longitude = (Double) in.readValue(Double.class.getClassLoader());

		// The AccountResponse only supplies a class loader; readParcelable replaces it, with null
		// when null was written.
		if(this.uploader == null) this.uploader = new AccountResponse();
		this.uploader = in.readParcelable(this.uploader.getClass().getClassLoader());

		// The base asset fields follow, then the response base fields.
		this.assetId = (Long) in.readValue(Long.class.getClassLoader());
		this.caption = in.readString();
		this.coverURL = in.readString();
		this.fullURL = in.readString();
		this.griplyURL = in.readString();
		this.mediaType = in.readString();
		this.thumbnailURL = in.readString();

		this.version = (Double) in.readValue(Double.class.getClassLoader());

		this.message = in.readString();

		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());

		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android uses this CREATOR to rebuild an AssetResponse through the private Parcel
	 * constructor.
	 */
	public static Parcelable.Creator<AssetResponse> CREATOR = new Parcelable.Creator<AssetResponse>()
	{
		public AssetResponse createFromParcel(Parcel source)
		{
			return new AssetResponse(source);
		}

		public AssetResponse[] newArray(int size)
		{
			return new AssetResponse[size];
		}
	};

	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof AssetResponse)) return false;
		if (!super.equals(o)) return false;

		AssetResponse that = (AssetResponse) o;

		// Checked after the superclass fields match. Double fields use Double.equals, so 0.0 and
		// -0.0 differ while NaN equals NaN.
		if (this.attachedAssetURL != null ? !this.attachedAssetURL.equals(that.attachedAssetURL) : that.attachedAssetURL != null)
			return false;
		if (this.attachedMediaType != null ? !this.attachedMediaType.equals(that.attachedMediaType) : that.attachedMediaType != null)
			return false;
		if (this.commentsCount != null ? !this.commentsCount.equals(that.commentsCount) : that.commentsCount != null)
			return false;
		if (this.display != null ? !this.display.equals(that.display) : that.display != null) return false;
		if (this.latitude != null ? !this.latitude.equals(that.latitude) : that.latitude != null) return false;
		if (this.likesCount != null ? !this.likesCount.equals(that.likesCount) : that.likesCount != null) return false;
		if (this.locationDescription != null ? !this.locationDescription.equals(that.locationDescription) : that.locationDescription != null)
			return false;
		if (this.longitude != null ? !this.longitude.equals(that.longitude) : that.longitude != null) return false;
		if (this.uploader != null ? !this.uploader.equals(that.uploader) : that.uploader != null) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same nine fields as equals, each step being result = 31 * result + hash with
		// 0 for null; a super hash of 3 and a null attachedAssetURL give 93.
		int result = super.hashCode();
		result = 31 * result + (this.attachedAssetURL != null ? this.attachedAssetURL.hashCode() : 0);
		result = 31 * result + (this.attachedMediaType != null ? this.attachedMediaType.hashCode() : 0);
		result = 31 * result + (this.commentsCount != null ? this.commentsCount.hashCode() : 0);
		result = 31 * result + (this.display != null ? this.display.hashCode() : 0);
		result = 31 * result + (this.latitude != null ? this.latitude.hashCode() : 0);
		result = 31 * result + (this.likesCount != null ? this.likesCount.hashCode() : 0);
		result = 31 * result + (this.locationDescription != null ? this.locationDescription.hashCode() : 0);
		result = 31 * result + (this.longitude != null ? this.longitude.hashCode() : 0);
		result = 31 * result + (this.uploader != null ? this.uploader.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		// String fields are wrapped in single quotes, so a missing one prints as 'null'.
		final StringBuilder sb = new StringBuilder("AssetResponse{");
		sb.append("uploader=").append(this.uploader);
		sb.append(", latitude=").append(this.latitude);
		sb.append(", longitude=").append(this.longitude);
		sb.append(", commentsCount=").append(this.commentsCount);
		sb.append(", likesCount=").append(this.likesCount);
		sb.append(", attachedAssetURL='").append(this.attachedAssetURL).append('\'');
		sb.append(", attachedMediaType='").append(this.attachedMediaType).append('\'');
		sb.append(", display='").append(this.display).append('\'');
		sb.append(", locationDescription='").append(this.locationDescription).append('\'');
		sb.append("} ");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes its own fields, then uploader, then the base asset and response base fields; the
		// Parcel constructor here and AssetFullResponse's both read this sequence.
		dest.writeString(this.attachedAssetURL);
		dest.writeString(this.attachedMediaType);

		dest.writeValue(this.commentsCount);
		dest.writeString(this.display);
		dest.writeValue(this.latitude);
		dest.writeValue(this.likesCount);
		dest.writeString(this.locationDescription);
		dest.writeValue(this.longitude);

		dest.writeParcelable(this.uploader, 0);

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

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getAttachedAssetURL()
	{
		// Unless Altazo.returnNullPrimitives() is set, missing strings read as "" and missing
		// numbers as their type's MIN_VALUE. The fields stay null.
		if (!Altazo.returnNullPrimitives())
			if (this.attachedAssetURL == null) return "";
		
		return this.attachedAssetURL;
	}

	public String getAttachedMediaType()
	{
		if (!Altazo.returnNullPrimitives())
			if (this.attachedMediaType == null) return "";
		return this.attachedMediaType;
	}

	public Integer getCommentsCount()
	{
		if (!Altazo.returnNullPrimitives())
			if (this.commentsCount == null) return Integer.MIN_VALUE;
		return this.commentsCount;
	}

	public String getDisplay()
	{
		if (!Altazo.returnNullPrimitives())
			if (this.display == null) return "";
		return this.display;
	}

	public Double getLatitude()
	{
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number,
		// so a missing coordinate can only be told apart by comparing exactly against it.
		if (!Altazo.returnNullPrimitives())
			if (this.latitude == null) return Double.MIN_VALUE;
		return this.latitude;
	}

	public Long getLikesCount()
	{
		// Long.MIN_VALUE stands in for a missing likes count, as Integer.MIN_VALUE does for
		// commentsCount.
		if (!Altazo.returnNullPrimitives())
			if (this.likesCount == null) return Long.MIN_VALUE;
		return this.likesCount;
	}

	public String getLocationDescription()
	{
		if (!Altazo.returnNullPrimitives())
			if (this.locationDescription == null) return "";
		return this.locationDescription;
	}

	public Double getLongitude()
	{
		if (!Altazo.returnNullPrimitives())
			if (this.longitude == null) return Double.MIN_VALUE;
		return this.longitude;
	}

	public AccountShortResponse getUploader()
	{
		// Creates and stores an empty AccountShortResponse unless Altazo.returnNullCustomObjs() is
		// set.
		if (!Altazo.returnNullCustomObjs())
			if (this.uploader == null) this.uploader = new AccountShortResponse();
		return this.uploader;
	}

	public void setAttachedAssetURL(String attachedAssetURL)
	{
		this.attachedAssetURL = attachedAssetURL;
	}

	public void setAttachedMediaType(String attachedMediaType)
	{
		this.attachedMediaType = attachedMediaType;
	}

	/**
	 * The primitive argument is autoboxed into the Integer field.
	 */
	public void setCommentsCount(int commentsCount)
	{
		this.commentsCount = commentsCount;
	}

	public void setDisplay(String display)
	{
		this.display = display;
	}

	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	public void setLikesCount(long likesCount)
	{
		this.likesCount = likesCount;
	}

	public void setLocationDescription(String locationDescription)
	{
		this.locationDescription = locationDescription;
	}

	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	public void setUploader(AccountShortResponse uploader)
	{
		this.uploader = uploader;
	}
}
