/*
 * Extends CategoryResponse with a list of child categories of the same type, forming a tree that
 * can be copied, compared, hashed, printed and parceled. The parcel layout puts the children list
 * first, written and read with this class's CREATOR so each child is rebuilt recursively. Every
 * CategoryResponse field follows in that class's order, then the two JSON strings. getChildren
 * replaces null with a stored empty list unless Altazo asks for null lists.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <h1>
 * CategoryTreeResponse
 * </h1>
 * <h4>altazo-sdk</h4>
 */
public class CategoryTreeResponse extends CategoryResponse implements Serializable, Parcelable
{
   
   /**
    * Kept fixed so that serialized trees stay readable across builds.
    */
   private static final long serialVersionUID = -4619171293355721425L;
   
   
   public CategoryTreeResponse()
   {
   }
   
   
   /**
    * Copies the category fields through CategoryResponse's copy constructor, then the children
    * list through cloneList.
    */
   public CategoryTreeResponse(CategoryTreeResponse another)
   {
      super(another);
      this.children = cloneList(another.children);
   }
   
   
   protected List<CategoryTreeResponse> children;
   
   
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
      if(!(o instanceof CategoryTreeResponse))
         return false;
      if(!super.equals(o))
         return false;
      
      CategoryTreeResponse that = (CategoryTreeResponse) o;
      
      // List.equals compares size and then elements pairwise in order, so each child's equals runs
      // recursively down the whole subtree.
      return !(children != null ? !children.equals(that.children) : that.children != null);
   }
   
   
   @Override
   public int hashCode()
   {
      int result = super.hashCode();
      // The list hash combines every element's hash, so hashing walks the entire subtree.
      result = 31 * result + (children != null ? children.hashCode() : 0);
      return result;
   }
   
   
   @Override
   public String toString()
   {
      return "CategoryTreeResponse{" + "children=" + children + "} " + super.toString();
   }
   
   
   private CategoryTreeResponse(Parcel in)
   {
      // readTypedList fills an existing list, so one is created first. The children are read
      // before anything else because writeToParcel writes them first, and the superclass fields
      // are read here directly because CategoryResponse's Parcel constructor is private.
      if(this.children == null) this.children = new ArrayList<CategoryTreeResponse>();
      in.readTypedList(children, CREATOR);
      super.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
      super.applicationId = (Long) in.readValue(Long.class.getClassLoader());
      // The placeholder only supplies a class loader; the parcel decides the actual asset type.
      if(super.asset == null) super.asset = new AssetFullResponse();
      super.asset = in.readParcelable(super.asset.getClass().getClassLoader());
      super.categoryId = (Long) in.readValue(Long.class.getClassLoader());
      super.description = in.readString();
      super.display = in.readString();
      if(super.external == null) super.external = new CategoryResponse();
      super.external = in.readParcelable(this.external.getClass().getClassLoader());
      super.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
      super.favoriteCount = (Long) in.readValue(Long.class.getClassLoader());
      super.favoriteId = (Long) in.readValue(Long.class.getClassLoader());
      super.name = in.readString();
      super.parentId = (Long) in.readValue(Long.class.getClassLoader());
      super.parentName = in.readString();
      super.subCategoryCount = (Integer) in.readValue(Integer.class.getClassLoader());
      // Read last to match the end of writeToParcel.
      super.formattedJsonString = in.readString();
      super.jsonString = in.readString();
   }
   
   
   /**
    * readTypedList also uses this creator for the children, so every nested entry comes back as a
    * CategoryTreeResponse.
    */
   public static Parcelable.Creator<CategoryTreeResponse> CREATOR = new Parcelable.Creator<CategoryTreeResponse>()
   {
      public CategoryTreeResponse createFromParcel(Parcel source)
      {
         return new CategoryTreeResponse(source);
      }
      
      public CategoryTreeResponse[] newArray(int size)
      {
         return new CategoryTreeResponse[size];
      }
   };
   
   
   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // Writes the list size followed by each child through its own writeToParcel, so the whole
      // subtree is flattened before this node's category fields.
      dest.writeTypedList(this.children);
      dest.writeValue(super.active);
      dest.writeValue(super.applicationId);
      dest.writeParcelable(super.asset, 0);
      dest.writeValue(super.categoryId);
      dest.writeString(super.description);
      dest.writeString(super.display);
      dest.writeParcelable(super.external, 0);
      dest.writeValue(super.favorite);
      dest.writeValue(super.favoriteCount);
      dest.writeValue(super.favoriteId);
      dest.writeString(super.name);
      dest.writeValue(super.parentId);
      dest.writeString(super.parentName);
      dest.writeValue(super.subCategoryCount);
      dest.writeString(super.formattedJsonString);
      dest.writeString(super.jsonString);
   }
   
   // ******************** Getters **************************************************************************************
   
   /**
    * @return the children
    */
   public List<CategoryTreeResponse> getChildren()
   {
      // Creates and stores an empty list, so items a caller adds to the returned list stay in this
      // tree.
      if(!Altazo.returnNullLists() && children == null)
         children = new ArrayList<CategoryTreeResponse>();
      return children;
   }
   
   
   // ******************** Setters **************************************************************************************
   
   /**
    * @param children
    *        the children to set
    */
   public void setChildren(List<CategoryTreeResponse> children)
   {
      // Stores the caller's list itself, so later changes to that list show up in this tree.
      this.children = children;
   }
   
}
