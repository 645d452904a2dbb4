/*
 * Holds one product's details as a mutable value object that can be passed between Android
 * components through a Parcel or written with Java serialization. The copy constructor builds an
 * independent instance, the Parcel constructor reads fields back in exactly the order
 * writeToParcel writes them, and CREATOR hands that constructor to the platform. Getters check
 * static flags on Altazo to decide whether an unset field comes back as null or as a placeholder,
 * and the list and size getters also store that placeholder in the field. equals and hashCode both
 * cover all nineteen fields plus the superclass state, so equal instances always hash alike.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{

	/**
	 * A fixed value makes Java serialization check this number rather than one computed from the
	 * class shape, so changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 8530233893699922068L;

	/**
	 * Every field is a nullable wrapper or reference where null means unset, and the getters
	 * decide what callers see in that case.
	 */
	protected String asin;
	protected Long availabilityDate;
	protected String brand;
	protected List<String> catalogNumbers;
	protected String condition;
	protected String department;
	protected Double depth;
	protected List<String> features;
	protected Double height;
	protected String isbn;
	protected Double minimumPrice;
	protected String parentalRating;
	protected String productType;
	protected Long publishDate;
	protected SizeGroupResponse size;
	protected String studio;
	protected String unit;
	protected Double weight;
	protected Double width;

	public ProductResponse()
	{
	}

	/**
	 * The constructor calls new String, new Long and new Double, which the UseValueOf lint check
	 * would otherwise flag.
	 */
	@SuppressLint("UseValueOf")
	public ProductResponse(final ProductResponse another)
	{
		// Fields that are null in another stay null.
		super(another);
		// another must not be null, because its fields are read directly; each non-null value is
		// rebuilt as a new object of the same type and value.
		this.asin = another.asin != null ? new String(another.asin) : null;
		this.availabilityDate = another.availabilityDate != null ? new Long(another.availabilityDate) : null;
		this.brand = another.brand != null ? new String(another.brand) : null;
		// Lists are copied into new ArrayLists, so adding to or removing from the copy's list
		// leaves the source list unchanged, while the String elements themselves are shared.
		this.catalogNumbers = another.catalogNumbers != null ? new ArrayList<>(another.catalogNumbers) : null;
		this.condition = another.condition != null ? new String(another.condition) : null;
		this.department = another.department != null ? new String(another.department) : null;
		this.depth = another.depth != null ? new Double(another.depth) : null;
		this.features = another.features != null ? new ArrayList<>(another.features) : null;
		this.height = another.height != null ? new Double(another.height) : null;
		this.isbn = another.isbn != null ? new String(another.isbn) : null;
		this.minimumPrice = another.minimumPrice != null ? new Double(another.minimumPrice) : null;
		this.parentalRating = another.parentalRating != null ? new String(another.parentalRating) : null;
		this.productType = another.productType != null ? new String(another.productType) : null;
		this.publishDate = another.publishDate != null ? new Long(another.publishDate) : null;
		this.size = another.size != null ? new SizeGroupResponse(another.size) : null;
		this.studio = another.studio != null ? new String(another.studio) : null;
		this.unit = another.unit != null ? new String(another.unit) : null;
		this.weight = another.weight != null ? new Double(another.weight) : null;
		this.width = another.width != null ? new Double(another.width) : null;
	}

	/**
	 * Reached only through CREATOR; every read here must stay in the same order and use the same
	 * kind of call as the matching write in writeToParcel, or each later field is read from the
	 * wrong position.
	 */
	private ProductResponse(final Parcel in)
	{
		// The superclass state carried in the parcel, formattedJsonString and jsonString, is read
		// at the end of this constructor rather than by the superclass.
		super();
		this.asin = in.readString();
		// readValue pairs with writeValue so that a null Long survives the round trip; readString
		// likewise gives back null for a string written as null.
		this.availabilityDate  = (Long) in.readValue(Long.class.getClassLoader());
		this.brand = in.readString();
		// readList appends into an existing list, so the list is created first; a list that was
		// null when written comes back empty rather than null.
		this.catalogNumbers = new ArrayList<>();
		in.readList(this.catalogNumbers, String.class.getClassLoader());
		this.condition  = in.readString();
		this.department  = in.readString();
		this.depth  = (Double) in.readValue(Double.class.getClassLoader());
		this.features = new ArrayList<>();
		in.readList(this.features, String.class.getClassLoader());
		this.height  = (Double) in.readValue(Double.class.getClassLoader());
		this.isbn  = in.readString();
		this.minimumPrice  = (Double) in.readValue(Double.class.getClassLoader());
		this.parentalRating  = in.readString();
		this.productType  = in.readString();
		this.publishDate  = (Long) in.readValue(Long.class.getClassLoader());
		// size is always null at this point, so a default is built only to supply a class loader,
		// and the value is then replaced by whatever readParcelable returns, which is null if null
		// was written.
		if (this.size == null)
		{
			this.size = new SizeGroupResponse();
		}
		this.size = in.readParcelable(this.size.getClass().getClassLoader());
		this.studio  = in.readString();
		this.unit  = in.readString();
		this.weight  = (Double) in.readValue(Double.class.getClassLoader());
		this.width  = (Double) in.readValue(Double.class.getClassLoader());
		// These two superclass strings come last, matching the final two writes in writeToParcel.
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents()
	{
		// Zero declares that the parcel holds no special objects such as file descriptors.
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object o)
	{
		// Identity short-circuits first, instanceof rejects null and other types, and super.equals
		// must also agree; each field counts a null as equal only to null, and Double.equals
		// compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
		return this == o || o instanceof ProductResponse && super.equals(o)
				&& (this.asin != null ? this.asin.equals(((ProductResponse) o).asin) : ((ProductResponse) o).asin == null)
				&& (this.availabilityDate != null ? this.availabilityDate.equals(((ProductResponse) o).availabilityDate) : ((ProductResponse) o).availabilityDate == null)
				&& (this.brand != null ? this.brand.equals(((ProductResponse) o).brand) : ((ProductResponse) o).brand == null)
				&& (this.catalogNumbers != null ? this.catalogNumbers.equals(((ProductResponse) o).catalogNumbers) : ((ProductResponse) o).catalogNumbers == null)
				&& (this.condition != null ? this.condition.equals(((ProductResponse) o).condition) : ((ProductResponse) o).condition == null)
				&& (this.department != null ? this.department.equals(((ProductResponse) o).department) : ((ProductResponse) o).department == null)
				&& (this.depth != null ? this.depth.equals(((ProductResponse) o).depth) : ((ProductResponse) o).depth == null)
				&& (this.features != null ? this.features.equals(((ProductResponse) o).features) : ((ProductResponse) o).features == null)
				&& (this.height != null ? this.height.equals(((ProductResponse) o).height) : ((ProductResponse) o).height == null)
				&& (this.isbn != null ? this.isbn.equals(((ProductResponse) o).isbn) : ((ProductResponse) o).isbn == null)
				&& (this.minimumPrice != null ? this.minimumPrice.equals(((ProductResponse) o).minimumPrice) : ((ProductResponse) o).minimumPrice == null)
				&& (this.parentalRating != null ? this.parentalRating.equals(((ProductResponse) o).parentalRating) : ((ProductResponse) o).parentalRating == null)
				&& (this.productType != null ? this.productType.equals(((ProductResponse) o).productType) : ((ProductResponse) o).productType == null)
				&& (this.publishDate != null ? this.publishDate.equals(((ProductResponse) o).publishDate) : ((ProductResponse) o).publishDate == null)
				&& (this.size != null ? this.size.equals(((ProductResponse) o).size) : ((ProductResponse) o).size == null)
				&& (this.studio != null ? this.studio.equals(((ProductResponse) o).studio) : ((ProductResponse) o).studio == null)
				&& (this.unit != null ? this.unit.equals(((ProductResponse) o).unit) : ((ProductResponse) o).unit == null)
				&& (this.weight != null ? this.weight.equals(((ProductResponse) o).weight) : ((ProductResponse) o).weight == null)
				&& (this.width != null ? this.width.equals(((ProductResponse) o).width) : ((ProductResponse) o).width == null);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Each field is folded in with multiplier 31 and null adds 0; with superclass hash h and
		// only asin set to "a" (hash 97), the value after the first step is 31h+97, and each of
		// the eighteen later null fields multiplies by 31, with int overflow wrapping.
		int result = super.hashCode();
		result = 31 * result + (this.asin != null ? this.asin.hashCode() : 0);
		result = 31 * result + (this.availabilityDate != null ? this.availabilityDate.hashCode() : 0);
		result = 31 * result + (this.brand != null ? this.brand.hashCode() : 0);
		result = 31 * result + (this.catalogNumbers != null ? this.catalogNumbers.hashCode() : 0);
		result = 31 * result + (this.condition != null ? this.condition.hashCode() : 0);
		result = 31 * result + (this.department != null ? this.department.hashCode() : 0);
		result = 31 * result + (this.depth != null ? this.depth.hashCode() : 0);
		result = 31 * result + (this.features != null ? this.features.hashCode() : 0);
		result = 31 * result + (this.height != null ? this.height.hashCode() : 0);
		result = 31 * result + (this.isbn != null ? this.isbn.hashCode() : 0);
		result = 31 * result + (this.minimumPrice != null ? this.minimumPrice.hashCode() : 0);
		result = 31 * result + (this.parentalRating != null ? this.parentalRating.hashCode() : 0);
		result = 31 * result + (this.productType != null ? this.productType.hashCode() : 0);
		result = 31 * result + (this.publishDate != null ? this.publishDate.hashCode() : 0);
		result = 31 * result + (this.size != null ? this.size.hashCode() : 0);
		result = 31 * result + (this.studio != null ? this.studio.hashCode() : 0);
		result = 31 * result + (this.unit != null ? this.unit.hashCode() : 0);
		result = 31 * result + (this.weight != null ? this.weight.hashCode() : 0);
		result = 31 * result + (this.width != null ? this.width.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// String fields are shown in single quotes and numbers, lists and size without them; a
		// null field prints as null, and the superclass text follows the closing brace.
		return "ProductResponse{" +
				"depth=" + this.depth +
				", height=" + this.height +
				", minimumPrice=" + this.minimumPrice +
				", weight=" + this.weight +
				", width=" + this.width +
				", catalogNumbers=" + this.catalogNumbers +
				", features=" + this.features +
				", availabilityDate=" + this.availabilityDate +
				", publishDate=" + this.publishDate +
				", size=" + this.size +
				", asin='" + this.asin + '\'' +
				", brand='" + this.brand + '\'' +
				", condition='" + this.condition + '\'' +
				", department='" + this.department + '\'' +
				", isbn='" + this.isbn + '\'' +
				", parentalRating='" + this.parentalRating + '\'' +
				", productType='" + this.productType + '\'' +
				", studio='" + this.studio + '\'' +
				", unit='" + this.unit + '\'' +
				"} " + super.toString();
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		// The flags argument is not used; writeString and writeValue both accept null, which the
		// Parcel constructor reads back as null.
		dest.writeString(this.asin);
		dest.writeValue(this.availabilityDate);
		dest.writeString(this.brand);
		// writeList records the size and then each element; a null list is written as size -1.
		dest.writeList(this.catalogNumbers);
		dest.writeString(this.condition);
		dest.writeString(this.department);
		dest.writeValue(this.depth);
		dest.writeList(this.features);
		dest.writeValue(this.height);
		dest.writeString(this.isbn);
		dest.writeValue(this.minimumPrice);
		dest.writeString(this.parentalRating);
		dest.writeString(this.productType);
		dest.writeValue(this.publishDate);
		// writeParcelable records the class name before the contents so readParcelable can rebuild
		// the right type with the given loader; a null size is written as a null marker.
		dest.writeParcelable(this.size, 0);
		dest.writeString(this.studio);
		dest.writeString(this.unit);
		dest.writeValue(this.weight);
		dest.writeValue(this.width);
		// The superclass JSON strings are written last, matching the end of the Parcel
		// constructor.
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	public String getAsin()
	{
		// When Altazo.returnNullPrimitives() is false an unset value reads as an empty string, but
		// the field stays null, so equals, hashCode and the parcel still see it as unset.
		return !Altazo.returnNullPrimitives() && this.asin == null ? "" : this.asin;
	}

	public Long getAvailabilityDate()
	{
		// Long.MIN_VALUE marks an unset date here, so a stored date equal to that value cannot be
		// told apart from an unset one.
		return !Altazo.returnNullPrimitives() && this.availabilityDate == null ? Long.valueOf(Long.MIN_VALUE) : this.availabilityDate;
	}

	public String getBrand()
	{
		return !Altazo.returnNullPrimitives() && this.brand == null ? "" : this.brand;
	}

	public List<String> getCatalogNumbers()
	{
		// Unlike the scalar getters, this stores the new empty list in the field, so after the
		// call equals and hashCode see an empty list instead of null and anything the caller adds
		// stays on this object.
		if (!Altazo.returnNullLists() && this.catalogNumbers == null)
		{
			this.catalogNumbers = new ArrayList<>();
		}
		return this.catalogNumbers;
	}

	public String getCondition()
	{
		return !Altazo.returnNullPrimitives() && this.condition == null ? "" : this.condition;
	}

	public String getDepartment()
	{
		return !Altazo.returnNullPrimitives() && this.department == null ? "" : this.department;
	}

	public Double getDepth()
	{
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
		// one, so an unset depth reads as a tiny positive number and must be compared exactly to
		// detect it.
		return !Altazo.returnNullPrimitives() && this.depth == null ? Double.valueOf(Double.MIN_VALUE) : this.depth;
	}

	public List<String> getFeatures()
	{
		// Like getCatalogNumbers, this is governed by returnNullLists and stores the empty list it
		// creates.
		if (!Altazo.returnNullLists() && this.features == null)
		{
			this.features = new ArrayList<>();
		}
		return this.features;
	}

	public Double getHeight()
	{
		return !Altazo.returnNullPrimitives() && this.height == null ? Double.valueOf(Double.MIN_VALUE) : this.height;
	}

	public String getIsbn()
	{
		return !Altazo.returnNullPrimitives() && this.isbn == null ? "" : this.isbn;
	}

	public Double getMinimumPrice()
	{
		// As with the size fields, an unset price reads as the tiny positive Double.MIN_VALUE
		// rather than zero.
		return !Altazo.returnNullPrimitives() && this.minimumPrice == null ? Double.valueOf(Double.MIN_VALUE) : this.minimumPrice;
	}

	public String getParentalRating()
	{
		return !Altazo.returnNullPrimitives() && this.parentalRating == null ? "" : this.parentalRating;
	}

	public String getProductType()
	{
		return !Altazo.returnNullPrimitives() && this.productType == null ? "" : this.productType;
	}

	public Long getPublishDate()
	{
		// Uses the same Long.MIN_VALUE marker as getAvailabilityDate.
		return !Altazo.returnNullPrimitives() && this.publishDate == null ? Long.valueOf(Long.MIN_VALUE) : this.publishDate;
	}

	public SizeGroupResponse getSize()
	{
		// Governed by returnNullCustomObjs, a flag separate from the list and primitive ones; the
		// default object it builds is kept in the field, so equals and hashCode then see it.
		if (!Altazo.returnNullCustomObjs() && this.size == null)
		{
			this.size = new SizeGroupResponse();
		}
		return this.size;
	}

	public String getStudio()
	{
		return !Altazo.returnNullPrimitives() && this.studio == null ? "" : this.studio;
	}

	public String getUnit()
	{
		return !Altazo.returnNullPrimitives() && this.unit == null ? "" : this.unit;
	}

	public Double getWeight()
	{
		return !Altazo.returnNullPrimitives() && this.weight == null ? Double.valueOf(Double.MIN_VALUE) : this.weight;
	}

	public Double getWidth()
	{
		return !Altazo.returnNullPrimitives() && this.width == null ? Double.valueOf(Double.MIN_VALUE) : this.width;
	}

	/**
	 * Setters store the value as given with no check, and passing null returns the field to unset.
	 */
	public void setAsin(final String asin)
	{
		this.asin = asin;
	}

	public void setAvailabilityDate(final Long availabilityDate)
	{
		this.availabilityDate = availabilityDate;
	}

	public void setBrand(final String brand)
	{
		this.brand = brand;
	}

	/**
	 * The caller's list is kept rather than copied, so later changes made through either reference
	 * are seen by both.
	 */
	public void setCatalogNumbers(final List<String> catalogNumbers)
	{
		this.catalogNumbers = catalogNumbers;
	}

	public void setCondition(final String condition)
	{
		this.condition = condition;
	}

	public void setDepartment(final String department)
	{
		this.department = department;
	}

	public void setDepth(final Double depth)
	{
		this.depth = depth;
	}

	public void setFeatures(final List<String> features)
	{
		this.features = features;
	}

	public void setHeight(final Double height)
	{
		this.height = height;
	}

	public void setIsbn(final String isbn)
	{
		this.isbn = isbn;
	}

	public void setMinimumPrice(final Double minimumPrice)
	{
		this.minimumPrice = minimumPrice;
	}

	public void setParentalRating(final String parentalRating)
	{
		this.parentalRating = parentalRating;
	}

	public void setProductType(final String productType)
	{
		this.productType = productType;
	}

	public void setPublishDate(final Long publishDate)
	{
		this.publishDate = publishDate;
	}

	public void setSize(final SizeGroupResponse size)
	{
		this.size = size;
	}

	public void setStudio(final String studio)
	{
		this.studio = studio;
	}

	public void setUnit(final String unit)
	{
		this.unit = unit;
	}

	public void setWeight(final Double weight)
	{
		this.weight = weight;
	}

	public void setWidth(final Double width)
	{
		this.width = width;
	}

	/**
	 * Android finds this field by the name CREATOR when unmarshalling, and it routes to the
	 * private Parcel constructor.
	 */
	public static Parcelable.Creator<ProductResponse> CREATOR = new Parcelable.Creator<ProductResponse>()
	{
		@Override
		public ProductResponse createFromParcel(Parcel source)
		{
			return new ProductResponse(source);
		}

		@Override
		public ProductResponse[] newArray(int size)
		{
			// The returned array holds only nulls until the platform fills it.
			return new ProductResponse[size];
		}
	};
}
