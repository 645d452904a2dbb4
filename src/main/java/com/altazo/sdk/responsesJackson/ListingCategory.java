/*
 * Holds one category record (favorite flag, favorite id, id, name, parent id) and moves it by copy
 * constructor, Java serialization or an Android Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, with boxed values going through readValue so that
 * nulls survive. equals and hashCode start from the parent's result and then fold in the same five
 * fields, which keeps the two consistent. Getters report a null field as a sentinel unless
 * Altazo.returnNullPrimitives() is true, while setters store the value as given.
 */
package com.altazo.sdk.responsesJackson;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

/**
 * Background Contains specific information about a Category
 * 
 * 
 */
public class ListingCategory extends AltazoSimpleResponse implements Serializable, Parcelable {

	// ~ Static fields/initializers
	// ------------------------------------------------------------------------

	private static final long serialVersionUID = -3172371073452689504L;

	/**
	 * Rebuilds instances from a Parcel through the private constructor; Android finds it by the
	 * name CREATOR.
	 */
	public static Parcelable.Creator<ListingCategory> CREATOR = new Parcelable.Creator<ListingCategory>() {
		@Override
		public ListingCategory createFromParcel(Parcel source) {
			return new ListingCategory(source);
		}

		@Override
		public ListingCategory[] newArray(int size) {
			return new ListingCategory[size];
		}
	};

	// ~ Instance fields
	// ------------------------------------------------------------------------

	protected Boolean favorite;
	protected Long favoriteId;
	protected Long id;
	protected String name;
	protected Long parent_id;

	// ~ Constructors
	// ---------------------------------------------------------------------------

	public ListingCategory() {

	}

	@SuppressLint("UseValueOf")
	public ListingCategory(ListingCategory another) {
		super(another);

		// Fields that are null in another stay null.
		favorite = another.favorite != null ? new Boolean(another.favorite) : null;
		favoriteId = another.favoriteId != null ? new Long(another.favoriteId) : null;
		id = another.id != null ? new Long(another.id) : null;
		name = another.name != null ? new String(another.name) : null;
		parent_id = another.parent_id != null ? new Long(another.parent_id) : null;
	}

	private ListingCategory(Parcel in) {
		// readValue gives back null when a null was written, so a missing favorite or id stays
		// null instead of becoming false or 0.
		favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		favoriteId = (Long) in.readValue(Long.class.getClassLoader());
		id = (Long) in.readValue(Long.class.getClassLoader());
		name = in.readString();
		parent_id = (Long) in.readValue(Long.class.getClassLoader());
		// The parent's two JSON strings come last, matching the end of writeToParcel.
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

	// ~ Methods
	// ------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o)
			return true;
		if (!(o instanceof ListingCategory))
			return false;
		if (!super.equals(o))
			return false;

		ListingCategory that = (ListingCategory) o;

		// Each field check treats two nulls as equal and one null as unequal; the first mismatch
		// returns false.
		if (favorite != null ? !favorite.equals(that.favorite)
				: that.favorite != null)
			return false;
		if (favoriteId != null ? !favoriteId.equals(that.favoriteId)
				: that.favoriteId != null)
			return false;
		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		if (name != null ? !name.equals(that.name) : that.name != null)
			return false;
		return !(parent_id != null ? !parent_id.equals(that.parent_id)
				: that.parent_id != null);
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each step multiplies by 31 and adds the field's hash, or 0 for null. For example, with a
		// parent hash of 1 and favorite set to TRUE (hash 1231), this step gives 31*1+1231 = 1262.
		result = 31 * result + (favorite != null ? favorite.hashCode() : 0);
		result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (parent_id != null ? parent_id.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ListingCategory{" + "favorite=" + favorite + ", favoriteId="
				+ favoriteId + ", id=" + id + ", parent_id=" + parent_id
				+ ", name='" + name + '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each boxed value with its type so the reader can restore null. Reorder
		// these lines only together with the Parcel constructor.
		dest.writeValue(favorite);
		dest.writeValue(favoriteId);
		dest.writeValue(id);
		dest.writeString(name);
		dest.writeValue(parent_id);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * This getter and the ones below work the same way. When Altazo.returnNullPrimitives() is
	 * false, a null field is reported as a sentinel (Long.MIN_VALUE, "" or FALSE). The field
	 * itself stays null.
	 */
	public Long getFavoriteId() {
		return (Altazo.returnNullPrimitives() || favoriteId != null) ? favoriteId
				: Long.valueOf(Long.MIN_VALUE);
	}

	public Long getId() {
		return (Altazo.returnNullPrimitives() || id != null) ? id
				: Long.valueOf(Long.MIN_VALUE);
	}

	public String getName() {
		// The test is on the field, so a stored empty name and a null name both read as "" when
		// returnNullPrimitives() is false.
		return (Altazo.returnNullPrimitives() || name != null) ? name : "";
	}

	public Long getParent_id() {
		return (Altazo.returnNullPrimitives() || parent_id != null) ? parent_id
				: Long.valueOf(Long.MIN_VALUE);
	}

	public Boolean isFavorite() {
		// A null favorite reads as Boolean.FALSE, so when returnNullPrimitives() is false, an
		// unset flag and an explicit false look the same to callers.
		return (Altazo.returnNullPrimitives() || favorite != null) ? favorite
				: Boolean.FALSE;
	}

	/**
	 * @param favorite
	 *            the favorite to set
	 */
	public void setFavorite(Boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * @param favoriteId
	 *            the favoriteId to set
	 */
	public void setFavoriteId(Long favoriteId) {
		this.favoriteId = favoriteId;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param parent_id
	 *            the parent_id to set
	 */
	public void setParent_id(Long parent_id) {
		this.parent_id = parent_id;
	}

}
