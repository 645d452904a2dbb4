package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * RetailerResponse class
 * </p>
 */
@SuppressWarnings ("serial")
public class RetailerResponse extends RetailerShortResponse implements Serializable, Parcelable {

	// Adds billing, category, count, filter, manager and responsible data to the retailer fields
	// of RetailerShortResponse. The no-argument constructor leaves every field null, and the
	// getters fill in defaults when asked.
	public RetailerResponse() {

	}

	// The superclass copy constructor copies the inherited fields. Each field here gets a new
	// object or list, so the copy does not share these members with the source.
	public RetailerResponse( RetailerResponse retailer ) {
		super( retailer );

		this.billableEntity = retailer.billableEntity != null ? new BillableEntityResponse( retailer.billableEntity ) : null;
		this.categories = CategoryResponse.cloneList( retailer.categories );
		this.counts = retailer.counts != null ? new RetailerCountResponse( retailer.counts ) : null;
		this.filters = FilterResponse.cloneList( retailer.filters );
		this.manager = retailer.manager != null ? new ProfileShortResponse( retailer.manager ) : null;
		this.responsible = retailer.responsible != null ? new ProfileShortResponse( retailer.responsible ) : null;
	}

	// Java serialization checks this value, so changing it makes previously serialized instances
	// unreadable.
	private static final long serialVersionUID = -6778096247366024956L;

	protected BillableEntityResponse	billableEntity;
	protected List<CategoryResponse>	categories;
	protected RetailerCountResponse		counts;
	protected List<FilterResponse>		filters;
	protected ProfileShortResponse		manager;
	protected ProfileShortResponse		responsible;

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
		// Because of the instanceof test, a subclass instance can compare equal to this one when
		// every compared field matches.
		if ( !( obj instanceof RetailerResponse ) )
			return false;
		// Inherited fields are compared first. Each field below counts as equal only when both
		// sides are null or equals() holds.
		if ( !super.equals( obj ) )
			return false;

		RetailerResponse other = (RetailerResponse) obj;
		if ( billableEntity == null ) {
			if ( other.billableEntity != null )
				return false;
		}
		else if ( !billableEntity.equals( other.billableEntity ) )
			return false;
		if ( categories == null ) {
			if ( other.categories != null )
				return false;
		}
		else if ( !categories.equals( other.categories ) )
			return false;
		if ( counts == null ) {
			if ( other.counts != null )
				return false;
		}
		else if ( !counts.equals( other.counts ) )
			return false;
		if ( filters == null ) {
			if ( other.filters != null )
				return false;
		}
		else if ( !filters.equals( other.filters ) )
			return false;
		if ( manager == null ) {
			if ( other.manager != null )
				return false;
		}
		else if ( !manager.equals( other.manager ) )
			return false;
		if ( responsible == null ) {
			if ( other.responsible != null )
				return false;
		}
		else if ( !responsible.equals( other.responsible ) )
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
		// This must fold in exactly the fields that equals() compares, with null adding 0. For
		// example, a starting result of 1 and a billableEntity hashing to 5 gives 31 * 1 + 5 = 36
		// before the next field.
		int result = super.hashCode();
		result = prime * result + ( ( billableEntity == null ) ? 0 : billableEntity.hashCode() );
		result = prime * result + ( ( categories == null ) ? 0 : categories.hashCode() );
		result = prime * result + ( ( counts == null ) ? 0 : counts.hashCode() );
		result = prime * result + ( ( filters == null ) ? 0 : filters.hashCode() );
		result = prime * result + ( ( manager == null ) ? 0 : manager.hashCode() );
		result = prime * result + ( ( responsible == null ) ? 0 : responsible.hashCode() );
		return result;
	}

	/**
	 * <p>
	 * toString.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 * @see com.altazo.sdk.responses.RetailerShortResponse#toString()
	 */
	@Override
	public String toString() {

		return "RetailerResponse{" +
				"billableEntity=" +
				billableEntity +
				", categories=" +
				categories +
				", filters=" +
				filters +
				", manager=" +
				manager +
				", responsible=" +
				responsible +
				", counts=" +
				counts +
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

		// The write order here is the read order in RetailerResponse(Parcel), so adding, removing
		// or moving a field means changing both. The superclass writeToParcel is not called, so
		// its sequence is repeated below and must match the order RetailerShortResponse uses.
		dest.writeParcelable( billableEntity, 0 );
		// writeTypedList records a null list as a count of -1.
		dest.writeTypedList( categories );
		dest.writeParcelable( counts, 0 );
		dest.writeTypedList( filters );
		dest.writeParcelable( manager, 0 );
		dest.writeParcelable( responsible, 0 );

		// Retailer Short Response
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
	public static Parcelable.Creator<RetailerResponse>	CREATOR					= new Parcelable.Creator<RetailerResponse>() {

																					// Android looks this creator up by the field name
																					// CREATOR when unparcelling, so the name must stay.
																					public RetailerResponse createFromParcel( Parcel source ) {

																						return new RetailerResponse( source );
																					}

																					public RetailerResponse[] newArray( int size ) {

																						return new RetailerResponse[size];
																					}
																				};

	// Reads fields in exactly the order writeToParcel wrote them. Each placeholder built before a
	// readParcelable call only supplies a class loader. The value read replaces it and is null
	// when null was written.
	private RetailerResponse( Parcel in ) {

		if ( billableEntity == null )
			billableEntity = new BillableEntityResponse();
		billableEntity = (BillableEntityResponse) in.readParcelable( billableEntity.getClass()
				.getClassLoader() );

		if ( categories == null )
			categories = new ArrayList<>();
		// readTypedList fills the list created just above, so a list written as null comes back
		// empty rather than null.
		in.readTypedList( categories, CategoryResponse.CREATOR );

		if ( counts == null )
			counts = new RetailerCountResponse();
		counts = (RetailerCountResponse) in.readParcelable( counts.getClass()
				.getClassLoader() );

		if ( filters == null )
			filters = new ArrayList<>();
		in.readTypedList( filters, FilterResponse.CREATOR );

		// The placeholder is a ProfileInfoResponse, but the cast below accepts any
		// ProfileShortResponse read from the parcel.
		if ( manager == null )
			manager = new ProfileInfoResponse();
		manager = (ProfileShortResponse) in.readParcelable( manager.getClass()
				.getClassLoader() );

		if ( responsible == null )
			responsible = new ProfileInfoResponse();
		responsible = (ProfileShortResponse) in.readParcelable( responsible.getClass()
				.getClassLoader() );

		// Retailer Short Response
		active = (Boolean) in.readValue( Boolean.class.getClassLoader() );

		if ( contact == null )
			contact = new ContactInfoResponse();
		contact = (ContactInfoResponse) in.readParcelable( contact.getClass()
				.getClassLoader() );

		facebookUrl = in.readString();

		latitude = (Double) in.readValue( Double.class.getClassLoader() );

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
	 * Getter for the field <code>billableEntity</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.BillableEntityResponse} object.
	 */
	public BillableEntityResponse getBillableEntity() {

		// When returnNullCustomObjs() is false, a missing value is replaced by a new empty object.
		// That object is stored in the field, so equals() and hashCode() see it afterwards.
		if ( Altazo.returnNullCustomObjs() == false && billableEntity == null )
			billableEntity = new BillableEntityResponse();
		return billableEntity;
	}

	/**
	 * <p>
	 * getCategories.
	 * </p>
	 * 
	 * @return a {@link java.util.List} object.
	 */
	public List<CategoryResponse> getCategories() {

		// Lists follow the same rule under returnNullLists(). The empty list is stored, so
		// anything a caller adds to it stays on this object.
		if ( Altazo.returnNullLists() == false && categories == null )
			categories = new ArrayList<>();
		return categories;
	}

	/**
	 * <p>
	 * Getter for the field <code>counts</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.RetailerCountResponse} object.
	 */
	public RetailerCountResponse getCounts() {

		if ( Altazo.returnNullCustomObjs() == false && counts == null )
			counts = new RetailerCountResponse();
		return counts;
	}

	/**
	 * <p>
	 * Getter for the field <code>filters</code>.
	 * </p>
	 * 
	 * @return a {@link java.util.List} object.
	 */
	public List<FilterResponse> getFilters() {

		if ( Altazo.returnNullLists() == false && filters == null )
			filters = new ArrayList<>();
		return filters;
	}

	/**
	 * <p>
	 * Getter for the field <code>manager</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.ProfileShortResponse} object.
	 */
	public ProfileShortResponse getManager() {

		// The stored default is a ProfileInfoResponse, not a plain ProfileShortResponse.
		if ( Altazo.returnNullCustomObjs() == false && manager == null )
			manager = new ProfileInfoResponse();
		return manager;
	}

	/**
	 * <p>
	 * Getter for the field <code>responsible</code>.
	 * </p>
	 * 
	 * @return a {@link com.altazo.sdk.responses.ProfileShortResponse} object.
	 */
	public ProfileShortResponse getResponsible() {

		if ( Altazo.returnNullCustomObjs() == false && responsible == null )
			responsible = new ProfileInfoResponse();
		return responsible;
	}

	/**
	 * <p>
	 * Setter for the field <code>billableEntity</code>.
	 * </p>
	 * 
	 * @param billableEntity
	 *            a {@link com.altazo.sdk.responses.BillableEntityResponse} object.
	 */
	public void setBillableEntity( BillableEntityResponse billableEntity ) {

		this.billableEntity = billableEntity;
	}

	/**
	 * <p>
	 * Setter for the field <code>categories</code>.
	 * </p>
	 * 
	 * @param categories
	 *            a {@link java.util.List} object.
	 */
	public void setCategories( List<CategoryResponse> categories ) {

		this.categories = categories;
	}

	/**
	 * <p>
	 * Setter for the field <code>counts</code>.
	 * </p>
	 * 
	 * @param counts
	 *            a {@link com.altazo.sdk.responses.RetailerCountResponse} object.
	 */
	public void setCounts( RetailerCountResponse counts ) {

		this.counts = counts;
	}

	/**
	 * <p>
	 * Setter for the field <code>filters</code>.
	 * </p>
	 * 
	 * @param filters
	 *            a {@link java.util.List} object.
	 */
	public void setFilters( List<FilterResponse> filters ) {

		this.filters = filters;
	}

	/**
	 * <p>
	 * Setter for the field <code>manager</code>.
	 * </p>
	 * 
	 * @param manager
	 *            a {@link com.altazo.sdk.responses.ProfileShortResponse} object.
	 */
	public void setManager( ProfileShortResponse manager ) {

		this.manager = manager;
	}

	/**
	 * <p>
	 * Setter for the field <code>responsible</code>.
	 * </p>
	 * 
	 * @param responsible
	 *            a {@link com.altazo.sdk.responses.ProfileShortResponse} object.
	 */
	public void setResponsible( ProfileShortResponse responsible ) {

		this.responsible = responsible;
	}

}
