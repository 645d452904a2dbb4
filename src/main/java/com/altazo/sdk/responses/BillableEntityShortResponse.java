/*
 * Holds a billable entity's id, name and responsible profile as a response object that can be
 * copied, compared, hashed, printed, and flattened to and from an Android Parcel. The private
 * Parcel constructor reads fields in the same order that writeToParcel writes them: id, name,
 * responsible, then the two JSON strings held in AltazoSimpleResponse. CREATOR routes unparceling
 * through that constructor. Getters replace null fields with Long.MIN_VALUE, an empty string or a
 * new ProfileShortResponse unless the matching Altazo flag asks for nulls, while setters store
 * values exactly as given.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * <h1>
 * BillableEntityShortResponse
 * </h1>
 * <h4>altazo-sdk</h4>
 */
public class BillableEntityShortResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
   
   /**
    * Kept fixed so that instances serialized earlier can still be read back; changing it makes
    * Java deserialization of those bytes fail.
    */
   private static final long serialVersionUID = -2122561641697462952L;
   
   
   public BillableEntityShortResponse()
   {
   }
   
   
   /**
    * Copies the superclass part through its copy constructor, the id and name into new Long and
    * String objects, and the responsible profile through ProfileShortResponse's copy constructor,
    * keeping each null as null; the lint suppression covers the new Long call, which lint would
    * otherwise flag in favor of Long.valueOf.
    */
   @SuppressLint("UseValueOf")
   public BillableEntityShortResponse(BillableEntityShortResponse another)
   {
      super(another);
      this.billableEntityId = another.billableEntityId == null ? null : new Long(another.billableEntityId);
      this.name = another.name == null ? null : new String(another.name);
      this.responsible = another.responsible != null ? new ProfileShortResponse(another.responsible) : null;
   }
   
   
   protected Long billableEntityId;
   
   protected ProfileShortResponse responsible;
   
   protected String name;
   
   
   @Override
   public int describeContents()
   {
      return 0;
   }
   
   
   @Override
   public boolean equals(Object o)
   {
      // Identity check first; the instanceof test below also returns false for null, since null is
      // never an instance of any type.
      if(this == o)
         return true;
      if(!(o instanceof BillableEntityShortResponse))
         return false;
      if(!super.equals(o))
         return false;
      
      BillableEntityShortResponse that = (BillableEntityShortResponse) o;
      
      // Each field compares null-safely: two nulls match, while one null and one value do not.
      if(billableEntityId != null ? !billableEntityId.equals(that.billableEntityId) : that.billableEntityId != null)
         return false;
      if(name != null ? !name.equals(that.name) : that.name != null)
         return false;
      return responsible != null ? responsible.equals(that.responsible) : that.responsible == null;
   }
   
   
   @Override
   public int hashCode()
   {
      // Starts from the superclass hash and folds in the same three fields that equals compares,
      // using multiplier 31 with null counting as 0; e.g. superclass hash h, id 5, name and
      // responsible null gives 31*(31*(31h+5)) = 29791h+4805, wrapping on int overflow.
      int result = super.hashCode();
      result = 31 * result + (billableEntityId != null ? billableEntityId.hashCode() : 0);
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (responsible != null ? responsible.hashCode() : 0);
      return result;
   }
   
   
   @Override
   public String toString()
   {
      return "BillableEntityShortResponse{" + "billableEntityId=" + billableEntityId + ", responsible=" + responsible
            + ", name='" + name + '\'' + "} " + super.toString();
   }
   
   
   private BillableEntityShortResponse(Parcel in)
   {
      this.billableEntityId = (Long) in.readValue(Long.class.getClassLoader());
      this.name = in.readString();
      // The placeholder only supplies a class loader; readParcelable replaces it with whatever
      // object the parcel holds, which is null if null was written.
      if(this.responsible == null) this.responsible = new ProfileInfoResponse();
      this.responsible = in.readParcelable(this.responsible.getClass().getClassLoader());
      this.formattedJsonString = in.readString();
      this.jsonString = in.readString();
   }
   
   
   public static Parcelable.Creator<BillableEntityShortResponse> CREATOR = new Parcelable.Creator<BillableEntityShortResponse>()
   {
      public BillableEntityShortResponse createFromParcel(Parcel source)
      {
         return new BillableEntityShortResponse(source);
      }
      
      
      public BillableEntityShortResponse[] newArray(int size)
      {
         return new BillableEntityShortResponse[size];
      }
   };
   
   
   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // This order must match the Parcel constructor's read order exactly, so any reordered or
      // added field has to change in both places.
      dest.writeValue(this.billableEntityId);
      dest.writeString(this.name);
      // Nested parcelables are written with flags 0 rather than the incoming flags.
      dest.writeParcelable(this.responsible, 0);
      dest.writeString(this.formattedJsonString);
      dest.writeString(this.jsonString);
   }
   
   
   // ******************** Getters **************************************************************************************
   
   /**
    * @return the billableEntityId
    */
   public Long getBillableEntityId()
   {
      // With null primitives disabled, a missing id reads as Long.MIN_VALUE instead of null.
      return !Altazo.returnNullPrimitives() && billableEntityId == null ? Long.valueOf(Long.MIN_VALUE) : billableEntityId;
   }
   
   
   /**
    * @return the responsible
    */
   public ProfileShortResponse getResponsible()
   {
      // Creates and stores an empty profile, so after this call the field is no longer null, and
      // equals, hashCode and writeToParcel all see the new object.
      if(!Altazo.returnNullCustomObjs() && this.responsible == null)
         this.responsible = new ProfileShortResponse();
      return this.responsible;
   }
   
   
   /**
    * @return the name
    */
   public String getName()
   {
      // With null primitives disabled, a missing name reads as an empty string.
      return !Altazo.returnNullPrimitives() && name == null ? "" : name;
   }
   
   
   // ******************** Setters **************************************************************************************
   
   /**
    * @param billableEntityId
    *           the billableEntityId to set
    */
   public void setBillableEntityId(Long billableEntityId)
   {
      // Setters store the value as given, including null; substitution happens only in the
      // getters.
      this.billableEntityId = billableEntityId;
   }
   
   
   /**
    * @param responsible
    *           the responsible to set
    */
   public void setResponsible(ProfileShortResponse responsible)
   {
      this.responsible = responsible;
   }
   
   
   /**
    * @param name
    *           the name to set
    */
   public void setName(String name)
   {
      this.name = name;
   }
}
