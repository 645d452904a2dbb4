package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.rits.cloning.Cloner;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Response class for Altazo SDK responses. Used for maintaining type data
 * between server response and marshalling to objects.
 * 
 */
public class WrappedResponse<T> extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 1404981669437336292L;

	protected T item;
	protected String type;

	public WrappedResponse() {
		super();
	}

	public WrappedResponse(WrappedResponse<T> another) {
		super(another);
		// Cloner deep-clones the item, so the copy and the source hold separate object graphs. A null
		// type string stays null.
		this.item = new Cloner().deepClone(another.item);
		this.type = another.type != null ? new String(another.type) : null;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: the inherited version, message, valid and
	 * JSON strings first, then item and type.
	 */
	protected WrappedResponse(Parcel in) {
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
		// The class loader comes from the runtime class, so raw instances can be read as well.
		item = (T) in.readValue(getClass().getClassLoader());
		type = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof WrappedResponse)) return false;
		if (!super.equals(o)) return false;
		WrappedResponse<?> that = (WrappedResponse<?>) o;
		return !(item != null ? !item.equals(that.item) : that.item != null) && !(type != null ? !type.equals(that.type) : that.type != null);
	}

	public static final Parcelable.Creator<WrappedResponse> CREATOR = new Parcelable.Creator<WrappedResponse>() {
		@Override
		public WrappedResponse createFromParcel(Parcel in) {
			return new WrappedResponse(in);
		}

		@Override
		public WrappedResponse[] newArray(int size) {
			return new WrappedResponse[size];
		}
	};

	/**
	 * The item being managed by the wrapper
	 * 
	 * @return a hopefully prepopulated object representing the data passed
	 *         through from the Altazo API
	 */
	public T getItem() {
		// With returnNullCustomObjs() false, a missing item is created through T's no-argument
		// constructor and kept in the field. If creation fails, the error is logged when logging
		// is enabled and null is returned.
		if (!Altazo.returnNullCustomObjs() && item == null) {
			try {
				final Class<T> typeParameterClass = getTypeParameterClass();
				item = typeParameterClass.newInstance();
			} catch (InstantiationException e) {
				if (Altazo.getInstance().isLogEnabled()) {
					LogCat.logE(Altazo.getInstance().getLogTag(), e.getMessage(), e);
				}
			} catch (IllegalAccessException e) {
				if (Altazo.getInstance().isLogEnabled()) {
					LogCat.logE(Altazo.getInstance().getLogTag(), e.getMessage(), e);
				}
			}
		}
		return item;
	}

	/**
	 * Introspection of the class to get the type of class provided
	 * 
	 * @return Class<T> - the type that we are returning inside of this wrapper
	 */
	@SuppressWarnings("unchecked")
	public Class<T> getTypeParameterClass() {
		// Requires the runtime class to extend WrappedResponse with a concrete type argument. For
		// example, class UserResponse extends WrappedResponse<User> yields User.class; otherwise
		// the cast to ParameterizedType or to Class fails.
		Type type = getClass().getGenericSuperclass();
		ParameterizedType paramType = (ParameterizedType) type;
		return (Class<T>) paramType.getActualTypeArguments()[0];
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (item != null ? item.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "WrappedResponse{" +
				"type='" + type + '\'' +
				", item=" + item +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
		// writeValue only accepts types a Parcel can write, such as a Parcelable or a Serializable
		// item; any other type makes it throw.
		dest.writeValue(item);
		dest.writeString(type);
	}

	public String getType() {
		// A null type becomes "" when returnNullPrimitives() is false.
		return !Altazo.returnNullPrimitives() && type == null ? "" : this.type;
	}

	public void setItem(T item) {
		this.item = item;
	}

	public void setType(String type) {
		this.type = type;
	}

}
