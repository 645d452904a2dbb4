/*
 * Carries a category's id, names, description, parent link, counts, favorite state, asset and
 * external reference as a response object with deep copy, field-by-field equality and hashing, a
 * string form, clone, and Android Parcel support. writeToParcel and the private Parcel constructor
 * walk the same fourteen fields in the same order, then the two JSON strings from
 * AltazoSimpleResponse, and CREATOR hands each parcel to that constructor. Getters return sentinel
 * values (Long.MIN_VALUE, Integer.MIN_VALUE, an empty string, FALSE) or newly stored empty objects
 * in place of nulls unless the Altazo flags ask for nulls. Setters store values unchanged.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * <h1>
 * CategoryResponse
 * </h1>
 * <h4>altazo-sdk</h4>
 */
public class CategoryResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
   
   /**
    * Kept fixed so that previously serialized categories stay readable; changing it breaks Java
    * deserialization of existing bytes.
    */
   private static final long serialVersionUID = 2829766714946583758L;
   
   
   public CategoryResponse()
   {
   }
   
   
   /**
    * Boxed values and strings are copied into new objects and nulls stay null. The asset is
    * rebuilt through AssetShortResponse's copy constructor and external through
    * AltazoSimpleResponse's copy constructor, so the copies have exactly those types even if the
    * source held a subclass. The lint suppression covers the new Boolean, Long and Integer calls.
    */
   @SuppressLint("UseValueOf")
   public CategoryResponse(CategoryResponse another)
   {
      super(another);
      this.active = another.active != null ? new Boolean(another.active) : null;
      this.applicationId = another.applicationId != null ? new Long(another.applicationId) : null;
      this.asset = another.asset != null ? new AssetShortResponse(another.asset) : null;
      this.categoryId = another.categoryId != null ? new Long(another.categoryId) : null;
      this.description = another.description != null ? new String(another.description) : null;
      this.display = another.display != null ? new String(another.display) : null;
      this.external = another.external != null ? new AltazoSimpleResponse(another.external) : null;
      this.favorite = another.favorite != null ? new Boolean(another.favorite) : null;
      this.favoriteCount = another.favoriteCount != null ? new Long(another.favoriteCount) : null;
      this.favoriteId = another.favoriteId != null ? new Long(another.favoriteId) : null;
      this.name = another.name != null ? new String(another.name) : null;
      this.parentId = another.parentId != null ? new Long(another.parentId) : null;
      this.parentName = another.parentName != null ? new String(another.parentName) : null;
      this.subCategoryCount = another.subCategoryCount != null ? new Integer(another.subCategoryCount) : null;
   }
   
   
   /**
    * Gson leaves out fields marked Since 3.04 when it is configured with a lower version; without
    * a configured version it includes them.
    */
   @Since(3.04)
   protected Boolean active;
   
   @Since(3.04)
   protected Long applicationId;
   
   @Since(3.04)
   protected AssetShortResponse asset;
   
   /**
    * Fields without a Since marker, such as this one, name, display, parentId and
    * subCategoryCount, are included by Gson at any configured version.
    */
   protected Long categoryId;
   
   @Since(3.04)
   protected String description;
   
   protected String display;
   
   /**
    * Declared as the base response type, so it can hold any AltazoSimpleResponse subclass; the
    * Parcel constructor passes a CategoryResponse placeholder when reading it.
    */
   @Since(3.04)
   protected AltazoSimpleResponse external;
   
   @Since(3.04)
   protected Boolean favorite;
   
   @Since(3.04)
   protected Long favoriteCount;
   
   @Since(3.04)
   protected Long favoriteId;
   
   protected String name;
   
   protected Long parentId;
   
   @Since(3.04)
   protected String parentName;
   
   protected Integer subCategoryCount;
   
   
   /**
    * Zero means the flattened form holds no special objects such as file descriptors.
    */
   @Override
   public int describeContents()
   {
      return 0;
   }
   
   
   @Override
   public boolean equals(Object o)
   {
      if(this == o)
         return true;
      if(!(o instanceof CategoryResponse))
         return false;
      // The superclass state must match first. Then each of the fourteen fields is compared
      // null-safely, so two instances are equal only when every field matches, with two nulls
      // counting as a match.
      if(!super.equals(o))
         return false;
      
      CategoryResponse that = (CategoryResponse) o;
      
      if(active != null ? !active.equals(that.active) : that.active != null)
         return false;
      if(applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null)
         return false;
      if(asset != null ? !asset.equals(that.asset) : that.asset != null)
         return false;
      if(categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
         return false;
      if(description != null ? !description.equals(that.description) : that.description != null)
         return false;
      if(display != null ? !display.equals(that.display) : that.display != null)
         return false;
      if(external != null ? !external.equals(that.external) : that.external != null)
         return false;
      if(favorite != null ? !favorite.equals(that.favorite) : that.favorite != null)
         return false;
      if(favoriteCount != null ? !favoriteCount.equals(that.favoriteCount) : that.favoriteCount != null)
         return false;
      if(favoriteId != null ? !favoriteId.equals(that.favoriteId) : that.favoriteId != null)
         return false;
      if(name != null ? !name.equals(that.name) : that.name != null)
         return false;
      if(parentId != null ? !parentId.equals(that.parentId) : that.parentId != null)
         return false;
      if(parentName != null ? !parentName.equals(that.parentName) : that.parentName != null)
         return false;
      return subCategoryCount != null ? subCategoryCount.equals(that.subCategoryCount) : that.subCategoryCount == null;
   }
   
   
   @Override
   public int hashCode()
   {
      // Folds in the same fourteen fields that equals compares, in declaration order, each as
      // 31*result plus the field's hash, with null as 0. For example, with superclass hash h and
      // active TRUE (Boolean hash 1231), the second line gives 31h+1231, and every later null
      // field just multiplies the running value by 31, wrapping on int overflow.
      int result = super.hashCode();
      result = 31 * result + (active != null ? active.hashCode() : 0);
      result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
      result = 31 * result + (asset != null ? asset.hashCode() : 0);
      result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
      result = 31 * result + (description != null ? description.hashCode() : 0);
      result = 31 * result + (display != null ? display.hashCode() : 0);
      result = 31 * result + (external != null ? external.hashCode() : 0);
      result = 31 * result + (favorite != null ? favorite.hashCode() : 0);
      result = 31 * result + (favoriteCount != null ? favoriteCount.hashCode() : 0);
      result = 31 * result + (favoriteId != null ? favoriteId.hashCode() : 0);
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
      result = 31 * result + (parentName != null ? parentName.hashCode() : 0);
      result = 31 * result + (subCategoryCount != null ? subCategoryCount.hashCode() : 0);
      return result;
   }
   
   
   @Override
   public String toString()
   {
      // Field order here follows no read or write contract; the superclass string is appended
      // after the closing brace.
      return "CategoryResponse{" + "asset=" + asset + ", active=" + active + ", favorite=" + favorite
            + ", subCategoryCount=" + subCategoryCount + ", applicationId=" + applicationId + ", categoryId="
            + categoryId + ", favoriteCount=" + favoriteCount + ", favoriteId=" + favoriteId + ", parentId=" + parentId
            + ", external=" + external + ", description='" + description + '\'' + ", display='" + display + '\''
            + ", name='" + name + '\'' + ", parentName='" + parentName + '\'' + "} " + super.toString();
   }
   
   
   private CategoryResponse(Parcel in)
   {
      this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
      this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
      // The AssetFullResponse placeholder only supplies a class loader; the concrete class comes
      // from the parcel, and the result lands in a field typed AssetShortResponse.
      if(this.asset == null) this.asset = new AssetFullResponse();
      this.asset = in.readParcelable(this.asset.getClass().getClassLoader());
      this.categoryId = (Long) in.readValue(Long.class.getClassLoader());
      this.description = in.readString();
      this.display = in.readString();
      // As with the asset, this CategoryResponse placeholder is used only for its class loader and
      // is replaced by the value read from the parcel.
      if(this.external == null) this.external = new CategoryResponse();
      this.external = in.readParcelable(this.external.getClass().getClassLoader());
      this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
      this.favoriteCount = (Long) in.readValue(Long.class.getClassLoader());
      this.favoriteId = (Long) in.readValue(Long.class.getClassLoader());
      this.name = in.readString();
      this.parentId = (Long) in.readValue(Long.class.getClassLoader());
      this.parentName = in.readString();
      this.subCategoryCount = (Integer) in.readValue(Integer.class.getClassLoader());
      // The two JSON strings come last because writeToParcel writes them last; reading them
      // earlier would shift every value.
      this.formattedJsonString = in.readString();
      this.jsonString = in.readString();
   }
   
   
   /**
    * Android finds this public static field by the name CREATOR. createFromParcel delegates to the
    * private Parcel constructor, and newArray supports typed array unparceling.
    */
   public static Parcelable.Creator<CategoryResponse> CREATOR = new Parcelable.Creator<CategoryResponse>()
   {
      public CategoryResponse createFromParcel(Parcel source)
      {
         return new CategoryResponse(source);
      }
      
      
      public CategoryResponse[] newArray(int size)
      {
         return new CategoryResponse[size];
      }
   };
   
   
   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // This sequence is the parcel layout and must mirror the Parcel constructor. writeValue
      // records a type tag, so null boxed values round-trip as null, and writeString likewise
      // preserves null strings.
      dest.writeValue(this.active);
      dest.writeValue(this.applicationId);
      // Nested parcelables are written with flags 0 rather than the flags passed in.
      dest.writeParcelable(this.asset, 0);
      dest.writeValue(this.categoryId);
      dest.writeString(this.description);
      dest.writeString(this.display);
      dest.writeParcelable(this.external, 0);
      dest.writeValue(this.favorite);
      dest.writeValue(this.favoriteCount);
      dest.writeValue(this.favoriteId);
      dest.writeString(this.name);
      dest.writeValue(this.parentId);
      dest.writeString(this.parentName);
      dest.writeValue(this.subCategoryCount);
      dest.writeString(this.formattedJsonString);
      dest.writeString(this.jsonString);
   }
   
   
   // ******************** Getters **************************************************************************************
   
   /**
    * @return the applicationId
    */
   public Long getApplicationId()
   {
      // With null primitives disabled, a missing id reads as Long.MIN_VALUE; the same substitution
      // applies to every Long getter below.
      return !Altazo.returnNullPrimitives() && applicationId == null ? Long.valueOf(Long.MIN_VALUE) : applicationId;
   }
   
   
   /**
    * @return the asset
    */
   public AssetShortResponse getAsset()
   {
      // Creates and stores an empty AssetShortResponse, so later equals, hashCode and parceling
      // see a non-null asset.
      if(!Altazo.returnNullCustomObjs() && asset == null)
         asset = new AssetShortResponse();
      return asset;
   }
   
   
   /**
    * @return the categoryId
    */
   public Long getCategoryId()
   {
      return !Altazo.returnNullPrimitives() && categoryId == null ? Long.valueOf(Long.MIN_VALUE) : categoryId;
   }
   
   
   /**
    * @return the description
    */
   public String getDescription()
   {
      return !Altazo.returnNullPrimitives() && description == null ? "" : description;
   }
   
   
   /**
    * @return the display
    */
   public String getDisplay()
   {
      return !Altazo.returnNullPrimitives() && display == null ? "" : display;
   }
   
   
   /**
    * @return the external
    */
   public AltazoSimpleResponse getExternal()
   {
      // Creates and stores a plain AltazoSimpleResponse the first time it finds null while null
      // custom objects are disabled.
      if(!Altazo.returnNullCustomObjs() && external == null)
         external = new AltazoSimpleResponse();
      return external;
   }
   
   
   /**
    * @return the favoriteCount
    */
   public Long getFavoriteCount()
   {
      return !Altazo.returnNullPrimitives() && favoriteCount == null ? Long.valueOf(Long.MIN_VALUE) : favoriteCount;
   }
   
   
   /**
    * @return the favoriteId
    */
   public Long getFavoriteId()
   {
      return !Altazo.returnNullPrimitives() && favoriteId == null ? Long.valueOf(Long.MIN_VALUE) : favoriteId;
   }
   
   
   /**
    * @return the name
    */
   public String getName()
   {
      return !Altazo.returnNullPrimitives() && name == null ? "" : name;
   }
   
   
   /**
    * @return the parentId
    */
   public Long getParentId()
   {
      return !Altazo.returnNullPrimitives() && parentId == null ? Long.valueOf(Long.MIN_VALUE) : parentId;
   }
   
   
   /**
    * @return the parentName
    */
   public String getParentName()
   {
      return !Altazo.returnNullPrimitives() && parentName == null ? "" : parentName;
   }
   
   
   /**
    * @return the subCategoryCount
    */
   public Integer getSubCategoryCount()
   {
      // A missing count reads as Integer.MIN_VALUE rather than 0 when null primitives are
      // disabled.
      return !Altazo.returnNullPrimitives() && subCategoryCount == null ? Integer.valueOf(Integer.MIN_VALUE) : subCategoryCount;
   }
   
   
   /**
    * @return the active
    */
   public Boolean isActive()
   {
      // With null primitives disabled, a missing flag reads as FALSE, the same as an explicit
      // false.
      return !Altazo.returnNullPrimitives() && active == null ? Boolean.FALSE : active;
   }
   
   
   /**
    * @return the favorite
    */
   public Boolean isFavorite()
   {
      return !Altazo.returnNullPrimitives() && favorite == null ? Boolean.FALSE : favorite;
   }
   
   
   // ******************** Setters **************************************************************************************
   
   /**
    * @param active the active to set
    */
   public void setActive(Boolean active)
   {
      // Setters store the value as given, including null; getters apply the substitutions.
      this.active = active;
   }
   
   
   /**
    * @param applicationId
    *        the applicationId to set
    */
   public void setApplicationId(Long applicationId)
   {
      this.applicationId = applicationId;
   }
   
   
   /**
    * @param asset
    *        the asset to set
    */
   public void setAsset(AssetShortResponse asset)
   {
      this.asset = asset;
   }
   
   
   /**
    * @param categoryId
    *        the categoryId to set
    */
   public void setCategoryId(Long categoryId)
   {
      this.categoryId = categoryId;
   }
   
   
   /**
    * @param description
    *        the description to set
    */
   public void setDescription(String description)
   {
      this.description = description;
   }
   
   
   /**
    * @param display
    *        the display to set
    */
   public void setDisplay(String display)
   {
      this.display = display;
   }
   
   
   /**
    * @param external
    *        the external to set
    */
   public void setExternal(AltazoSimpleResponse external)
   {
      this.external = external;
   }
   
   
   /**
    * @param favorite
    *        the favorite to set
    */
   public void setFavorite(Boolean favorite)
   {
      this.favorite = favorite;
   }
   
   
   /**
    * @param favoriteCount
    *        the favoriteCount to set
    */
   public void setFavoriteCount(Long favoriteCount)
   {
      this.favoriteCount = favoriteCount;
   }
   
   
   /**
    * @param favoriteId
    *        the favoriteId to set
    */
   public void setFavoriteId(Long favoriteId)
   {
      this.favoriteId = favoriteId;
   }
   
   
   /**
    * @param name
    *        the name to set
    */
   public void setName(String name)
   {
      this.name = name;
   }
   
   
   /**
    * @param parentId
    *        the parentId to set
    */
   public void setParentId(Long parentId)
   {
      this.parentId = parentId;
   }
   
   
   /**
    * @param parentName
    *        the parentName to set
    */
   public void setParentName(String parentName)
   {
      this.parentName = parentName;
   }
   
   
   /**
    * @param subCategoryCount
    *        the subCategoryCount to set
    */
   public void setSubCategoryCount(Integer subCategoryCount)
   {
      this.subCategoryCount = subCategoryCount;
   }
   
   /**
    * Builds the copy through the copy constructor instead of Object.clone, so this body never
    * throws CloneNotSupportedException.
    */
   @Override
   protected Object clone() throws CloneNotSupportedException
   {
      return new CategoryResponse(this);
   }
}
