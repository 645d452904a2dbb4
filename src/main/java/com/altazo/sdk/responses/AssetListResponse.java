/*
 * Wraps one page of asset results: the items, a count and a flag telling whether more results
 * remain. It adds a deep-copy constructor, equality and hashing over those three fields plus the
 * base ones, and Parcel support in which writeToParcel and the private Parcel constructor must
 * keep the same field order. Getters turn missing values into Integer.MIN_VALUE, false or an empty
 * list unless the Altazo settings ask for nulls.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetListResponse extends AltazoResponse implements Serializable, Parcelable
{
	private static final long serialVersionUID = 2942664453257744942L;

	protected Integer count;
	protected Boolean hasMoreResults;
	protected List<AssetResponse> items;

	public AssetListResponse()
	{
		super();
	}

	/**
	 * Deep copy. count and hasMoreResults get new wrappers, or stay null.
	 */
	@SuppressLint("UseValueOf")
	public AssetListResponse(AssetListResponse another)
	{
		super(another);
		this.count = another.count != null ? new Integer(another.count).intValue() : null;
		this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults).booleanValue() : null;
		this.items = AltazoSimpleResponse.cloneList(another.items);
	}

	/**
	 * Reads in writeToParcel's order: the three own fields, then the response base fields. items
	 * needs an instance first because readTypedList fills it in place; a null list written comes
	 * back empty.
	 */
	private AssetListResponse(Parcel in)
	{
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		
		if(this.items == null) this.items = new ArrayList<>(); 
		in.readTypedList(this.items, AssetResponse.CREATOR);
		
		this.version = (Double) in.readValue(Double.class.getClassLoader());

		this.message = in.readString();

		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());

		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android uses this CREATOR to rebuild the object through the private Parcel constructor.
	 */
	public static Parcelable.Creator<AssetListResponse> CREATOR = new Parcelable.Creator<AssetListResponse>()
	{
		public AssetListResponse createFromParcel(Parcel source)
		{
			return new AssetListResponse(source);
		}

		public AssetListResponse[] newArray(int size)
		{
			return new AssetListResponse[size];
		}
	};

	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof AssetListResponse)) return false;
		if (!super.equals(o)) return false;

		AssetListResponse that = (AssetListResponse) o;

		// A null field equals only a null field; items compare element by element through
		// List.equals.
		if (this.count != null ? !this.count.equals(that.count) : that.count != null) return false;
		if (this.hasMoreResults != null ? !this.hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		if (this.items != null ? !this.items.equals(that.items) : that.items != null) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Uses the same fields as equals, each step being result = 31 * result + hash with 0 for
		// null; a super hash of 2 and a count of 5 give 67 after the first step.
		int result = super.hashCode();
		result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
		result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
		result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("AssetListResponse{");
		sb.append("hasMoreResults=").append(this.hasMoreResults);
		sb.append(", count=").append(this.count);
		sb.append(", items=").append(this.items);
		sb.append("} ");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This order must match the Parcel constructor read for read.
		dest.writeValue(this.count);
		dest.writeValue(this.hasMoreResults);
		dest.writeTypedList(this.items);
		
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public Integer getCount()
	{
		// Unless Altazo.returnNullPrimitives() is set, Integer.MIN_VALUE stands in for a missing
		// count. The field itself is left null.
		if (!Altazo.returnNullPrimitives())
			if (this.count == null) return Integer.MIN_VALUE;
		return this.count;
	}

	public List<AssetResponse> getItems()
	{
		// Creates and stores an empty list unless Altazo.returnNullLists() is set, so later
		// additions by the caller persist.
		if (!Altazo.returnNullLists())
			if (this.items == null) this.items = new ArrayList<>();
		return this.items;
	}

	/**
	 * A missing flag reads as false unless Altazo.returnNullPrimitives() is set; the field itself
	 * stays null.
	 */
	public Boolean hasMoreResults()
	{
		if (!Altazo.returnNullPrimitives())
			if (this.hasMoreResults == null) return Boolean.FALSE;
		return this.hasMoreResults;
	}

	/**
	 * Setters store the given value or reference directly, null included.
	 */
	public void setCount(Integer count)
	{
		this.count = count;
	}

	public void setHasMoreResults(Boolean hasMoreResults)
	{
		this.hasMoreResults = hasMoreResults;
	}

	public void setItems(List<AssetResponse> items)
	{
		this.items = items;
	}
}
