package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * <p>
 * RetailerShortResponse class
 * </p>
 */
@SuppressWarnings ("serial")
public class RetailerShortResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

	// Base retailer data. RetailerResponse writes these same fields to a Parcel in the same order
	// this class does, after its own fields.
	public RetailerShortResponse() {

	}

	// The lint suppression covers the explicit boxing constructors. active, latitude, longitude,
	// retailerId, facebookUrl, name and twitterUrl get new instances, or stay null.
	@SuppressLint ("UseValueOf")
	public RetailerShortResponse( RetailerShortResponse retailer ) {
		super( retailer );

		this.active = retailer.active != null ? new Boolean( retailer.active ) : null;
		this.contact = retailer.contact != null ? new ContactInfoResponse( retailer.contact ) : null;
		this.facebookUrl = retailer.facebookUrl != null ? new String( retailer.facebookUrl ) : null;
		this.latitude = retailer.latitude != null ? new Double( retailer.latitude ) : null;
		this.logo = retailer.logo != null ? new AssetShortResponse( retailer.logo ) : null;
		this.longitude = retailer.longitude != null ? new Double( retailer.longitude ) : null;
		this.name = retailer.name != null ? new String( retailer.name ) : null;
		this.picture1 = retailer.picture1 != null ? new AssetShortResponse( retailer.picture1 ) : null;
		this.picture2 = retailer.picture2 != null ? new AssetShortResponse( retailer.picture2 ) : null;
		this.retailerId = retailer.retailerId != null ? new Long( retailer.retailerId ) : null;
		this.twitterUrl = retailer.twitterUrl != null ? new String( retailer.twitterUrl ) : null;
	}

	// Java serialization checks this value, so changing it makes previously serialized instances
	// unreadable.
	private static final long serialVersionUID	= 1096305981102217041L;

	protected AssetShortResponse	logo;
	protected AssetShortResponse	picture1;
	protected AssetShortResponse	picture2;
	// Gson leaves out fields marked @Since(3.03) when it is configured with a version below 3.03.
	// With no version set, the annotation has no effect.
	@Since (3.03)
	protected Boolean				active;
	protected ContactInfoResponse	contact;
	@Since (3.03)
	protected Double				latitude;
	@Since (3.03)
	protected Double				longitude;
	protected Long					retailerId;
	@Since (3.03)
	protected String				facebookUrl;
	protected String				name;
	@Since (3.03)
	protected String				twitterUrl;

	/**
	 * <p>
	 * describeContents.
	 * </p>
	 * 
	 * @return a int.
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * <p>
	 * equals.
	 * </p>
	 * 
	 * @param obj
	 *            a {@link java.lang.Object} object.
	 * @return a boolean.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object obj ) {

		if ( this == obj )
			return true;
		if ( !( obj instanceof RetailerShortResponse ) )
			return false;
		// Fields of AltazoSimpleResponse are compared first. Each field below counts as equal only
		// when both sides are null or equals() holds.
		if ( !super.equals( obj ) )
			return false;

		RetailerShortResponse other = (RetailerShortResponse) obj;
		if ( active == null ) {
			if ( other.active != null )
				return false;
		}
		else if ( !active.equals( other.active ) )
			return false;
		if ( contact == null ) {
			if ( other.contact != null )
				return false;
		}
		else if ( !contact.equals( other.contact ) )
			return false;
		if ( facebookUrl == null ) {
			if ( other.facebookUrl != null )
				return false;
		}
		else if ( !facebookUrl.equals( other.facebookUrl ) )
			return false;
		if ( latitude == null ) {
			if ( other.latitude != null )
				return false;
		}
		else if ( !latitude.equals( other.latitude ) )
			return false;
		if ( logo == null ) {
			if ( other.logo != null )
				return false;
		}
		else if ( !logo.equals( other.logo ) )
			return false;
		if ( longitude == null ) {
			if ( other.longitude != null )
				return false;
		}
		else if ( !longitude.equals( other.longitude ) )
			return false;
		if ( name == null ) {
			if ( other.name != null )
				return false;
		}
		else if ( !name.equals( other.name ) )
			return false;
		if ( picture1 == null ) {
			if ( other.picture1 != null )
				return false;
		}
		else if ( !picture1.equals( other.picture1 ) )
			return false;
		if ( picture2 == null ) {
			if ( other.picture2 != null )
				return false;
		}
		else if ( !picture2.equals( other.picture2 ) )
			return false;
		if ( retailerId == null ) {
			if ( other.retailerId != null )
				return false;
		}
		else if ( !retailerId.equals( other.retailerId ) )
			return false;
		if ( twitterUrl == null ) {
			if ( other.twitterUrl != null )
				return false;
		}
		else if ( !twitterUrl.equals( other.twitterUrl ) )
			return false;
		return true;
	}

	/**
	 * <p>
	 * hashCode.
	 * </p>
	 * 
	 * @return a int.
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {

		final int prime = 31;
		// This must fold in exactly the fields that equals() compares. For example, starting from
		// 1 with active set to Boolean.TRUE (hash 1231) gives 31 * 1 + 1231 = 1262 before the next
		// field.
		int result = super.hashCode();
		result = prime * result + ( ( active == null ) ? 0 : active.hashCode() );
		result = prime * result + ( ( contact == null ) ? 0 : contact.hashCode() );
		result = prime * result + ( ( facebookUrl == null ) ? 0 : facebookUrl.hashCode() );
		result = prime * result + ( ( latitude == null ) ? 0 : latitude.hashCode() );
		result = prime * result + ( ( logo == null ) ? 0 : logo.hashCode() );
		result = prime * result + ( ( longitude == null ) ? 0 : longitude.hashCode() );
		result = prime * result + ( ( name == null ) ? 0 : name.hashCode() );
		result = prime * result + ( ( picture1 == null ) ? 0 : picture1.hashCode() );
		result = prime * result + ( ( picture2 == null ) ? 0 : picture2.hashCode() );
		result = prime * result + ( ( retailerId == null ) ? 0 : retailerId.hashCode() );
		result = prime * result + ( ( twitterUrl == null ) ? 0 : twitterUrl.hashCode() );
		return result;
	}

	/**
	 * <p>
	 * toString.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 * @see com.altazo.sdk.responses.AltazoSimpleResponse#toString()
	 */
	@Override
	public String toString() {

		return "RetailerShortResponse{" +
				"logo=" +
				logo +
				", picture1=" +
				picture1 +
				", picture2=" +
				picture2 +
				", active=" +
				active +
				", contact=" +
				contact +
				", latitude=" +
				latitude +
				", longitude=" +
				longitude +
				", retailerId=" +
				retailerId +
				", facebookUrl='" +
				facebookUrl +
				'\'' +
				", name='" +
				name +
				'\'' +
				", twitterUrl='" +
				twitterUrl +
				'\'' +
				"} " + super.toString();
	}

	/**
	 * <p>
	 * writeToParcel.
	 * </p>
	 * 
	 * @param dest
	 *            a {@link android.os.Parcel} object.
	 * @param flags
	 *            a int.
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags ) {

		// This order must match RetailerShortResponse(Parcel) and the second half of
		// RetailerResponse.writeToParcel, which repeats it.
		dest.writeValue( active );
		dest.writeParcelable( contact, 0 );
		dest.writeString( facebookUrl );
		dest.writeValue( latitude );
		dest.writeParcelable( logo, 0 );
		dest.writeValue( longitude );
		dest.writeString( name );
		dest.writeParcelable( picture1, 0 );
		dest.writeParcelable( picture2, 0 );
		dest.writeValue( retailerId );
		dest.writeString( twitterUrl );

		// Simple Response
		dest.writeString( formattedJsonString );
		dest.writeString( jsonString );
	}

	/** Constant <code>CREATOR</code> */
	public static Parcelable.Creator<RetailerShortResponse> CREATOR = new Parcelable.Creator<RetailerShortResponse>() {

		// Android looks this creator up by the field name CREATOR, so the name must stay.
		// RetailerResponse declares its own CREATOR, which hides this one for that class.
		public RetailerShortResponse createFromParcel( Parcel source ) {

			return new RetailerShortResponse( source );
		}

		public RetailerShortResponse[] newArray( int size ) {

			return new RetailerShortResponse[size];
		}
	};

	// Reads fields in exactly the order writeToParcel wrote them. Each placeholder built before a
	// readParcelable call only supplies a class loader. It is overwritten by the value read, which
	// is null when null was written.
	private RetailerShortResponse( Parcel in ) {

		active = (Boolean) in.readValue( Boolean.class.getClassLoader() );

		if ( contact == null )
			contact = new ContactInfoResponse();
		contact = (ContactInfoResponse) in.readParcelable( contact.getClass()
				.getClassLoader() );

		facebookUrl = in.readString();

		latitude = (Double) in.readValue( Double.class.getClassLoader() );

		// The placeholder is an AssetFullResponse, but the cast below accepts any
		// AssetShortResponse.
		if ( logo == null )
			logo = new AssetFullResponse();
		logo = (AssetShortResponse) in.readParcelable( logo.getClass()
				.getClassLoader() );

		longitude = (Double) in.readValue( Double.class.getClassLoader() );

		name = in.readString();

		if ( picture1 == null )
			picture1 = new AssetFullResponse();
		picture1 = (AssetShortResponse) in.readParcelable( picture1.getClass()
				.getClassLoader() );

		if ( picture2 == null )
			picture2 = new AssetFullResponse();
		picture2 = (AssetShortResponse) in.readParcelable( picture2.getClass()
				.getClassLoader() );

		retailerId = (Long) in.readValue( Long.class.getClassLoader() );

		twitterUrl = in.readString();

		// Simple Response
		formattedJsonString = in.readString();

		jsonString = in.readString();
	}

	/**
	 * <p>
	 * Getter for the field <code>contact</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.ContactInfoResponse} object.
	 */
	public ContactInfoResponse getContact() {

		// When returnNullCustomObjs() is false, a null contact is replaced by a new empty object.
		// That object stays stored in the field, so later equals() and hashCode() results change.
		if ( Altazo.returnNullCustomObjs() == false && contact == null )
			contact = new ContactInfoResponse();
		return contact;
	}

	/**
	 * <p>
	 * Getter for the field <code>facebookUrl</code>.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 */
	public String getFacebookUrl() {

		// When returnNullPrimitives() is false, the default is returned but not stored, unlike in
		// the object getters. The field itself stays null.
		return Altazo.returnNullPrimitives() == false && facebookUrl == null ? ""
				: facebookUrl;
	}

	/**
	 * <p>
	 * Getter for the field <code>latitude</code>.
	 * </p>
	 * 
	 * @return a {@link java.lang.Double} object.
	 */
	public Double getLatitude() {

		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
		// one. A missing latitude therefore reads as a value just above zero.
		return Altazo.returnNullPrimitives() == false && latitude == null ? Double.valueOf( Double.MIN_VALUE )
				: latitude;
	}

	/**
	 * <p>
	 * Getter for the field <code>logo</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.AssetShortResponse} object.
	 */
	public AssetShortResponse getLogo() {

		// The stored default here is a plain AssetShortResponse, while the Parcel constructor's
		// placeholder is an AssetFullResponse.
		if ( Altazo.returnNullCustomObjs() == false && logo == null )
			logo = new AssetShortResponse();
		return logo;
	}

	/**
	 * <p>
	 * Getter for the field <code>longitude</code>.
	 * </p>
	 * 
	 * @return a {@link java.lang.Double} object.
	 */
	public Double getLongitude() {

		return Altazo.returnNullPrimitives() == false && longitude == null ? Double.valueOf( Double.MIN_VALUE )
				: longitude;
	}

	/**
	 * <p>
	 * Getter for the field <code>name</code>.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 */
	public String getName() {

		return Altazo.returnNullPrimitives() == false && name == null ? ""
				: name;
	}

	/**
	 * <p>
	 * Getter for the field <code>picture1</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.AssetShortResponse} object.
	 */
	public AssetShortResponse getPicture1() {

		if ( Altazo.returnNullCustomObjs() == false && picture1 == null )
			picture1 = new AssetShortResponse();
		return picture1;
	}

	/**
	 * <p>
	 * Getter for the field <code>picture2</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.AssetShortResponse} object.
	 */
	public AssetShortResponse getPicture2() {

		if ( Altazo.returnNullCustomObjs() == false && picture2 == null )
			picture2 = new AssetShortResponse();
		return picture2;
	}

	/**
	 * <p>
	 * Getter for the field <code>retailerId</code>.
	 * </p>
	 * 
	 * @return a {@link java.lang.Long} object.
	 */
	public Long getRetailerId() {

		// A missing id reads as Long.MIN_VALUE, which is -9223372036854775808.
		return Altazo.returnNullPrimitives() == false && retailerId == null ? Long.valueOf( Long.MIN_VALUE )
				: retailerId;
	}

	/**
	 * <p>
	 * Getter for the field <code>twitterUrl</code>.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 */
	public String getTwitterUrl() {

		return Altazo.returnNullPrimitives() == false && twitterUrl == null ? ""
				: twitterUrl;
	}

	/**
	 * <p>
	 * isActive.
	 * </p>
	 * 
	 * @return a {@link java.lang.Boolean} object.
	 */
	public Boolean isActive() {

		// A missing flag reads as false, but the field itself stays null.
		return Altazo.returnNullPrimitives() == false && active == null ? Boolean.FALSE
				: active;
	}

	/**
	 * <p>
	 * Setter for the field <code>active</code>.
	 * </p>
	 * 
	 * @param active
	 *            a {@link java.lang.Boolean} object.
	 */
	public void setActive( Boolean active ) {

		this.active = active;
	}

	/**
	 * <p>
	 * Setter for the field <code>contact</code>.
	 * </p>
	 * 
	 * @param contact
	 *            a {@link com.altazo.sdk.responses.ContactInfoResponse} object.
	 */
	public void setContact( ContactInfoResponse contact ) {

		this.contact = contact;
	}

	/**
	 * <p>
	 * Setter for the field <code>facebookUrl</code>.
	 * </p>
	 * 
	 * @param facebookUrl
	 *            a {@link java.lang.String} object.
	 */
	public void setFacebookUrl( String facebookUrl ) {

		this.facebookUrl = facebookUrl;
	}

	/**
	 * <p>
	 * Setter for the field <code>latitude</code>.
	 * </p>
	 * 
	 * @param latitude
	 *            a {@link java.lang.Double} object.
	 */
	public void setLatitude( Double latitude ) {

		this.latitude = latitude;
	}

	/**
	 * <p>
	 * Setter for the field <code>logo</code>.
	 * </p>
	 * 
	 * @param logo
	 *            a {@link com.altazo.sdk.responses.AssetShortResponse} object.
	 */
	public void setLogo( AssetShortResponse logo ) {

		this.logo = logo;
	}

	/**
	 * <p>
	 * Setter for the field <code>longitude</code>.
	 * </p>
	 * 
	 * @param longitude
	 *            a {@link java.lang.Double} object.
	 */
	public void setLongitude( Double longitude ) {

		this.longitude = longitude;
	}

	/**
	 * <p>
	 * Setter for the field <code>name</code>.
	 * </p>
	 * 
	 * @param name
	 *            a {@link java.lang.String} object.
	 */
	public void setName( String name ) {

		this.name = name;
	}

	/**
	 * <p>
	 * Setter for the field <code>picture1</code>.
	 * </p>
	 * 
	 * @param picture1
	 *            a {@link com.altazo.sdk.responses.AssetShortResponse} object.
	 */
	public void setPicture1( AssetShortResponse picture1 ) {

		this.picture1 = picture1;
	}

	/**
	 * <p>
	 * Setter for the field <code>picture2</code>.
	 * </p>
	 * 
	 * @param picture2
	 *            a {@link com.altazo.sdk.responses.AssetShortResponse} object.
	 */
	public void setPicture2( AssetShortResponse picture2 ) {

		this.picture2 = picture2;
	}

	/**
	 * <p>
	 * Setter for the field <code>retailerId</code>.
	 * </p>
	 * 
	 * @param retailerId
	 *            a {@link java.lang.Long} object.
	 */
	public void setRetailerId( Long retailerId ) {

		this.retailerId = retailerId;
	}

	/**
	 * <p>
	 * Setter for the field <code>twitterUrl</code>.
	 * </p>
	 * 
	 * @param twitterUrl
	 *            a {@link java.lang.String} object.
	 */
	public void setTwitterUrl( String twitterUrl ) {

		this.twitterUrl = twitterUrl;
	}

}
