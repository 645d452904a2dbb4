package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.rits.cloning.Cloner;
import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class ListResponse.
 */
public class ListResponse<T extends Serializable & Parcelable> extends AltazoResponse implements Serializable, Parcelable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 7600680669769278071L;

	/** The count. */
	protected Integer count;
	
	/** The items. */
	protected List<T> items;
	
	/**
	 * Instantiates a new list response.
	 */
	public ListResponse(){
		super();
		
	}
	
	/**
	 * Instantiates a new list response.
	 *
	 * @param another the another
	 */
	@SuppressLint("UseValueOf")
	public ListResponse(ListResponse<T> another) {
		super(another);
		// The copy is deep, so the new list shares no item objects with the source.
		Cloner cloner = Altazo.getInstance().cloner();
		this.count = cloner.deepClone(another.count);
		this.items = Altazo.getInstance().cloner().deepClone(another.items);
	}
	

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ListResponse)) return false;
		if (!super.equals(o)) return false;

		ListResponse<?> that = (ListResponse<?>) o;

		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		return !(items != null ? !items.equals(that.items) : that.items != null);
	}

	/**
	 * Resolves the item type from the generic superclass of a concrete subclass.
	 *
	 * @return the item class
	 */
	public Class<T> getTypeParameterClass(){
		// This resolves only when the runtime class directly extends ListResponse with a concrete
		// class argument, e.g. extends ListResponse<LocationResponse>. Otherwise the superclass is
		// not a ParameterizedType and the cast throws ClassCastException.
		Type type = getClass().getGenericSuperclass();
		ParameterizedType paramType = (ParameterizedType) type;
		return (Class<T>) paramType.getActualTypeArguments()[0];
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.altazo.sdk.responses.AltazoResponse#toString()
	 */
	@Override
	public String toString() {
		return "ListResponse{" +
				"count=" + count +
				", items=" + items +
				"} " + super.toString();
	}

	/** The parcelable creator. */
	public static final Parcelable.Creator<ListResponse> CREATOR = new Parcelable.Creator<ListResponse>() {
		public ListResponse createFromParcel(Parcel in) {
			return new ListResponse(in);
		}

		@Override
		public ListResponse[] newArray(int size) {
			return new ListResponse[size];
		}
	};

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1) {
		
		// Base fields come first here, then count and items. Each of those two is preceded by a
		// presence byte: 0x00 means null, and 0x01 means the value follows.
		out.writeValue(this.version);
		out.writeString(this.message);
		out.writeValue(this.valid);
		out.writeString(this.formattedJsonString);
		out.writeString(this.jsonString);
		if (this.count == null) {
			out.writeByte((byte) 0x00);
		} else {
			out.writeByte((byte) 0x01);
			out.writeInt(this.count);
		}
		if (this.items == null) {
			out.writeByte((byte) 0x00);
		} else {
			out.writeByte((byte) 0x01);
			out.writeList(this.items);
		}
		
		
	}
	
	/**
	 * Instantiates a new list response.
	 *
	 * @param in the in
	 */
	protected ListResponse(Parcel in) {
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
		// Any byte other than 0x00 is taken to mean an int count follows.
		if (in.readByte() == 0x00) {
			this.count = null;
		} else {
			this.count = in.readInt();
		}
		// Only exactly 0x01 means a list follows.
		if (in.readByte() == 0x01) {
			this.items = new ArrayList<T>();
			// Items are loaded with T's class loader when the runtime class names T through
			// getTypeParameterClass. Otherwise this class's loader is used.
			Type type = getClass().getGenericSuperclass();
			in.readList(this.items, type instanceof ParameterizedType
					? getTypeParameterClass().getClassLoader() : getClass().getClassLoader());
		} else {
			this.items = null;
		}
	}
	
	/**
	 * Gets the count.
	 *
	 * @return the count
	 */
	public Integer getCount() {
		// A null count maps to Integer.MIN_VALUE (-2147483648) unless null primitives are enabled.
		return !Altazo.returnNullPrimitives() && count == null ? Integer.valueOf(Integer.MIN_VALUE) : count; 
	}
	
	/**
	 * Gets the items.
	 *
	 * @return the items
	 */
	public List<T> getItems() {
		// A missing list is replaced by an empty one and stored, so items added to the returned
		// list persist.
		if (!Altazo.returnNullLists() && items == null) {
			items = new ArrayList<T>();
		}
		return items;
	}

	/**
	 * Sets the count.
	 *
	 * @param count the new count
	 */
	public void setCount(Integer count) {
		this.count = count;
	}
	
	/**
	 * Sets the items.
	 *
	 * @param items the new items
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

}
