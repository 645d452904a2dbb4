package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.TutorialImageAlignment;

import java.io.Serializable;

/**
 * Response from one existing in list of Tutorials returned from application JSON object
 * 
 * <p>
 ** <b>Example of JSON Object response:</b> <br>
 * <textarea> {
 *   "id": 10,
 *   "appId": 9000,
 *   "objectType": "Tutorial",
 *     "image": {
 *         "assetId": 56788,
 *         "description": "Demo",
 *         "objectType": "ImageMedia",
 *         "url": "https://..",
 *         "x": 0,
 *        "y": 0
 *    },
 *    "description": "Test description",
 *    "name": "Test name",
 *    "orderIndex": 0,
 *    "alignment": "BOTTOM"
 * }
 * </textarea>
 * </p>
 */
public class TutorialResponse extends AltazoResponse implements Serializable, Parcelable {

	/**
	 * Kept fixed so instances serialized earlier stay readable after the class changes; changing
	 * it makes old serialized forms fail to load.
	 */
	private static final long serialVersionUID = 7085796860589833463L;

	/*
	   BEGIN_INCLUDE(parcelable_complex)
	 */

	/**
	 * Must provide an implementation of the CREATOR interface which generates
	 * instances of the Parcelable class from a Parcel.
	 */
	public static Creator<TutorialResponse> CREATOR = new Creator<TutorialResponse>() {
		@Override
		public TutorialResponse createFromParcel(Parcel source) {
			// Delegates to the private Parcel constructor, which must read fields in the same
			// order writeToParcel wrote them.
			return new TutorialResponse(source);
		}

		@Override
		public TutorialResponse[] newArray(int size) {
			return new TutorialResponse[size];
		}
	};
	protected String alignment;
	protected String description;
	protected Long id;
	protected AssetShortResponse image;
	protected String name;
	protected String objectType;
	protected Long orderIndex;

	/**
	 * Constructor that takes a Parcel and gives you an object populated with its values
	 *
	 * @param in This is In parcel used as source for reconstruction
	 */
	private TutorialResponse(Parcel in) {
		super();
		// Reads follow the write order in writeToParcel exactly: alignment, description, id,
		// image, name, objectType, orderIndex, then the inherited version, message, valid,
		// formattedJsonString, jsonString. Adding or moving a field on one side only shifts every
		// later read.
		this.alignment = in.readString();
		this.description = in.readString();
		// readValue carries a type tag, so an id written as null comes back as null and the cast
		// does not fail.
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		// The placeholder only supplies a class loader for readParcelable; the value read next
		// replaces it, and is null when null was written.
		if (this.image == null)
			this.image = new AssetFullResponse();

		this.image = in.readParcelable(this.image.getClass().getClassLoader());
		this.name = in.readString();
		this.objectType = in.readString();
		this.orderIndex = (Long) in.readValue(Long.class.getClassLoader());
		// Inherited fields travel after this class's own fields, in the same order in every
		// response class here.
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Basic constructor
	 */
	public TutorialResponse() {
		super();
	}

	/**
	 * Constructor used to clone passed object
	 *
	 * @param another Another TutorialResponse object
	 */
	@SuppressLint("UseValueOf")
	public TutorialResponse(TutorialResponse another) {
		// Fields that are null in another stay null. The Long and String copies are equal to the
		// originals but are distinct objects.
		super(another);
		this.alignment = another.alignment != null ? new String(another.alignment) : null;
		this.description = another.description != null ? new String(another.description) : null;
		this.id = another.id != null ? new Long(another.id) : null;
		// The copy is built by the AssetShortResponse copy constructor, so it is an
		// AssetShortResponse even when the source image is a subclass instance.
		this.image = another.image != null ? new AssetShortResponse(another.image) : null;
		this.name = another.name != null ? new String(another.name) : null;
		this.objectType = another.objectType != null ? new String(another.objectType) : null;
		this.orderIndex = another.orderIndex != null ? new Long(another.orderIndex) : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	 /**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
    @Override
    public boolean equals(Object o) {
		 boolean isEqual = true;
		 // Identity short-circuits. Otherwise the inherited fields must match first, then the
		 // seven own fields are compared in turn and the first difference decides.
		 if (this == o) {
			 isEqual = true;
		 } else if (!(o instanceof TutorialResponse)) {
			 isEqual = false;
		 } else if (!super.equals(o)) {
			 isEqual = false;
		 } else {
			 TutorialResponse that = (TutorialResponse) o;

			 if (this.alignment != null ? !this.alignment.equals(that.alignment) : that.alignment != null) {
				 isEqual = false;
			 } else if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
				 isEqual = false;
			 } else if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
				 isEqual = false;
			 } else if (this.image != null ? !this.image.equals(that.image) : that.image != null) {
				 isEqual = false;
			 } else if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
				 isEqual = false;
			 } else if (this.objectType != null ? !this.objectType.equals(that.objectType) : that.objectType != null) {
				 isEqual = false;
			 } else if (this.orderIndex != null ? !this.orderIndex.equals(that.orderIndex) : that.orderIndex != null) {
				 isEqual = false;
			 }
		 }

		 return isEqual;
    }

	 /**
	 * @see java.lang.Object#hashCode()
	 */
    @Override
    public int hashCode() {
		 // Uses the same fields as equals, so equal objects hash alike. With superclass hash h and
		 // every field null, the result is h multiplied by 31 seven times, wrapping on int
		 // overflow.
		 int result = super.hashCode();
		 result = 31 * result + (this.alignment != null ? this.alignment.hashCode() : 0);
		 result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
		 result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
		 result = 31 * result + (this.image != null ? this.image.hashCode() : 0);
		 result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
		 result = 31 * result + (this.objectType != null ? this.objectType.hashCode() : 0);
		 result = 31 * result + (this.orderIndex != null ? this.orderIndex.hashCode() : 0);
		 return result;
    }

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		return "TutorialResponse{" + "image=" + image + ", id=" + id + ", orderIndex=" + orderIndex + ", alignment='" + alignment + '\'' + ", description='" + description + '\'' + ", name='" + name + '\'' + ", objectType='" + objectType + '\'' + "} " + super.toString();
	}

	/**
	 * Writes the values of this object to the Parcel.
	 *
	 * @param dest This is parcel to write TutorialResponse object to
	 * @param flags Additional flags about how the object should be written
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This write order is the read order in the Parcel constructor; keep both in step.
		// writeString and writeValue accept null, so unset fields round-trip as null.
		dest.writeString(this.alignment);
		dest.writeString(this.description);
		dest.writeValue(this.id);
		// Flag 0 is passed here, not the incoming flags.
		dest.writeParcelable(this.image, 0);
		dest.writeString(this.name);
		dest.writeString(this.objectType);
		dest.writeValue(this.orderIndex);
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/*
	    END_INCLUDE(parcelable_complex)
	 */

	/**
	 * Method allowing to return alignment of the image as a String.
	 * If alignment has not been set it is determined by the returnNullPrimitives property of Altazo class.
	 * If that property is set to true then null is returned. If property is false then the method returns
	 * the value of TutorialImageAlignment.NULL
	 *
	 * @return String
	 */
	public String getAlignment() {
		// The result depends on a global Altazo setting read at call time, so the same object can
		// return null or a placeholder.
		if(!Altazo.returnNullPrimitives() && this.alignment == null) {
			return TutorialImageAlignment.NULL.getValue();
		}
		return this.alignment;
	}

	/**
	 * Method allowing to return description of the Tutorial.
	 * If description has not been set it is determined by the returnNullPrimitives property of Altazo class.
	 * If that property is set to true then null String is returned. If property is false then the method returns
	 * empty String
	 *
	 * @return String
	 */
	public String getDescription() {
		if(!Altazo.returnNullPrimitives() && this.description == null) {
			return "";
		}
		return this.description;
	}

	/**
	 * Method allowing to return id of the Tutorial.
	 * If id has not been set it is determined by the returnNullPrimitives property of Altazo class.
	 * If that property is set to true then null is returned. If property is false then the method returns
	 * Long.MIN_VALUE
	 *
	 * @return Long
	 */
	public Long getId() {
		if(!Altazo.returnNullPrimitives() && this.id == null) {
			// Long.MIN_VALUE stands for a missing id; when null returns are off, callers must test
			// for it rather than for null.
			return Long.MIN_VALUE;
		}
		return this.id;
	}

	/**
	 * Method allowing to return image placed in Tutorial as AssetShortResponse object.
	 * If image has not been set it is determined by the returnNullCustomObjs property of Altazo class.
	 * If that property is set to true then null is returned. If property is false then the method returns
	 * new AssetShortResponse object
	 *
	 * @return AssetShortResponse
	 */
	public AssetShortResponse getImage() {
		// Unlike the other getters, this stores the new empty AssetShortResponse in the field.
		// After the first call image is no longer null, so equals, hashCode and the parceled form
		// change.
		if(!Altazo.returnNullCustomObjs() && this.image == null) {
			this.image = new AssetShortResponse();
		}
		return this.image;
	}

	/**
	 * Method allowing to return name of the Tutorial.
	 * If name has not been set it is determined by the returnNullPrimitives property of Altazo class.
	 * If that property is set to true then null String is returned. If property is false then the method returns
	 * empty String
	 *
	 * @return String
	 */
	public String getName() {
		if(!Altazo.returnNullPrimitives() && this.name == null) {
			return "";
		}
		return this.name;
	}

	/**
	 * Method allowing to return objectType of the Tutorial.
	 * If objectType has not been set it is determined by the returnNullPrimitives property of Altazo class.
	 * If that property is set to true then null String is returned. If property is false then the method returns
	 * empty String
	 *
	 * @return String
	 */
	public String getObjectType() {
		if(!Altazo.returnNullPrimitives() && this.objectType == null) {
			return "";
		}
		return this.objectType;
	}

	/**
	 * Method allowing to return orderIndex of the Tutorial.
	 * If orderIndex has not been set it is determined by the returnNullPrimitives property of Altazo class.
	 * If that property is set to true then null is returned. If property is false then the method returns
	 * Long.MIN_VALUE
	 *
	 * @return Long
	 */
	public Long getOrderIndex() {
		if(!Altazo.returnNullPrimitives() && this.orderIndex == null) {
			// A missing orderIndex becomes the smallest long, so it sorts before every real index
			// in ascending order.
			return Long.MIN_VALUE;
		}
		return this.orderIndex;
	}

	/**
	 * This method assigns provided value to the alignment variable which determines
	 * how image of the Tutorial should be aligned.
	 * @param alignment value of String type
	 */
	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	/**
	 * This method assigns provided value to the description variable which holds
	 * short description of the Tutorial
	 * @param description value of String type
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * This method assigns provided value to the id variable which holds
	 * value of the Tutorial's id
	 * @param id Long representing Tutorial's id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * This method assigns provided value to the image variable which holds
	 * Tutorial's image
	 * @param image AssetShortResponse object
	 */
	public void setImage(AssetShortResponse image) {
		this.image = image;
	}

	/**
	 * This method assigns provided value to the name variable which holds
	 * name of the Tutorial
	 * @param name value of String type representing name of Tutorial
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This method assigns provided value to the objectType variable which holds
	 * the objectType of the Tutorial.
	 * @param objectType value of String type
	 */
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	/**
	 * This method assigns provided value to the orderIndex variable which holds
	 * the value of the Tutorial's orderIndex in application
	 * @param orderIndex value of Long type
	 */
	public void setOrderIndex(Long orderIndex) {
		this.orderIndex = orderIndex;
	}
}
