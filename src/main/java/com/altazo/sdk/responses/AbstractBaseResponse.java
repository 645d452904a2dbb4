/*
 * Adds value equality, copying and Parcel transport for the message, the valid flag and the
 * inherited JSON strings. Parcel reads are positional, so writeToParcel and the private Parcel
 * constructor must handle message, valid, formattedJsonString and jsonString in the same order.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Adds message and valid to AltazoSimpleResponse, and supports both Serializable and Parcelable.
 */
public class AbstractBaseResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

  /**
   * Android looks up the field named CREATOR when unmarshalling; it rebuilds instances through the
   * private Parcel constructor.
   */
  public static Parcelable.Creator<AbstractBaseResponse> CREATOR = new Parcelable.Creator<AbstractBaseResponse>() {
                                                                   public AbstractBaseResponse createFromParcel(Parcel in) {
                                                                     return new AbstractBaseResponse(in);
                                                                   }

                                                                   public AbstractBaseResponse[] newArray(int size) {
                                                                     return new AbstractBaseResponse[size];
                                                                   }
                                                                 };
  private static final long serialVersionUID = -8247709292971640728L;
  protected String          message;
  protected Boolean         valid;

  public AbstractBaseResponse() {
    super();
  }

  /**
   * A null another.message or another.valid is copied as null.
   */
  @SuppressLint("UseValueOf")
  public AbstractBaseResponse(AbstractBaseResponse another) {
    super(another);
    message = another.message != null ? new String(another.message) : null;
    valid = another.valid != null ? new Boolean(another.valid) : null;
  }

  /**
   * The parcel is not passed to a superclass constructor, so the inherited JSON strings are
   * assigned here directly, in writeToParcel's order.
   */
  private AbstractBaseResponse(Parcel in) {
    this.message = in.readString();
    // readValue restores null as well as true or false, matching writeValue.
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
    // The same instance gives true at once. Otherwise the object must be an AbstractBaseResponse
    // with equal superclass fields, then equal message and valid, compared null-safely.
    if (this != o) {
      if (!(o instanceof AbstractBaseResponse)) {
        return false;
      }
      if (!super.equals(o)) {
        return false;
      }

      AbstractBaseResponse that = (AbstractBaseResponse) o;

      if (message != null ? !message.equals(that.message) : that.message != null) {
        return false;
      }
      if (valid != null ? !valid.equals(that.valid) : that.valid != null) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes valid and message into the superclass hash with multiplier 31. These are the same two
    // fields equals adds, so equal objects hash alike.
    int result = super.hashCode();
    result = 31 * result + (valid != null ? valid.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    return result;
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    // Copies through the copy constructor rather than Object.clone, so null fields stay null
    // here too.
    return new AbstractBaseResponse(this);
  }

  @Override
  public String toString() {
    return "AbstractBaseResponse{" +
           "valid=" + valid +
           ", message='" + message + '\'' +
           "} " + super.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.message);
    dest.writeValue(this.valid);
    dest.writeString(this.formattedJsonString);
    dest.writeString(this.jsonString);
  }

  public String getMessage() {
    return internalGetString(message);
  }

  public Boolean isValid() {
    return internalGetBoolean(valid);
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Takes a primitive, so valid can be set but never reset to null through this method.
   */
  public void setValid(boolean valid) {
    this.valid = valid;
  }
}
