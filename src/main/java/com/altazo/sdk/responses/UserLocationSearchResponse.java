/*
 * Carries user-location search results: a count, a more-results flag and a list of
 * UserLocationListResponse entries, plus the common response fields. Instances move between
 * processes through Parcel, where the private constructor reads fields in the exact sequence
 * writeToParcel emits them. The copy constructor copies the wrappers and clones the list. Getters
 * check Altazo flags to choose between returning null and a fallback, and the list getter keeps
 * the empty list it creates.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserLocationSearchResponse extends AltazoResponse implements Serializable, Parcelable
{
	private static final long serialVersionUID = 4759881343467301480L;
	
	/**
	 * Android finds this static field to rebuild instances; createFromParcel delegates to the
	 * private constructor.
	 */
	public static Parcelable.Creator<UserLocationSearchResponse> CREATOR = new Parcelable.Creator<UserLocationSearchResponse>()
	{
		public UserLocationSearchResponse createFromParcel(Parcel source)
		{ return new UserLocationSearchResponse(source); }
		@Override
		public UserLocationSearchResponse[] newArray(int size)
		{ return new UserLocationSearchResponse[size]; }
	};
	
	protected Boolean hasMoreResults;
	protected Integer count;
	protected List<UserLocationListResponse> UserLocations;
	
	public UserLocationSearchResponse() {  }
	/**
	 * Reads count, hasMoreResults, the list, then the base fields; this must mirror writeToParcel
	 * exactly.
	 */
	private UserLocationSearchResponse(Parcel in)
	{
		super();
		count = (Integer) in.readValue(Integer.class.getClassLoader());
		hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// readTypedList fills an existing list rather than returning one, so the list is created
		// first.
		if (UserLocations == null)
		    UserLocations = new ArrayList<UserLocationListResponse>();
		in.readTypedList(UserLocations, UserLocationListResponse.CREATOR);
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}
	@SuppressLint("UseValueOf")
	public UserLocationSearchResponse(UserLocationSearchResponse another)
	{
		super(another);
		// count and hasMoreResults get new wrappers, or stay null. The list is copied through
		// cloneList.
		count = another.count != null ? new Integer(another.count.intValue()) : null;
		hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults.booleanValue()) : null;
		UserLocations = UserLocationListResponse.cloneList(another.UserLocations);
	}
	
	@Override
	public int describeContents()
	{ return 0; }
	
	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof UserLocationSearchResponse))
			return false;
		if (!super.equals(other))
			return false;
		UserLocationSearchResponse that = (UserLocationSearchResponse) other;
		// Uses List.equals, so element order and each element's own equals decide the result.
		if ((this.UserLocations != null ? !this.UserLocations.equals(that.UserLocations) : that.UserLocations != null))
			return false;
		if ((this.count != null ? !this.count.equals(that.count) : that.count != null))
			return false;
		if ((this.hasMoreResults != null ? !this.hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null))
			return false;
		return true;
	}
	@Override
	public int hashCode()
	{
		// A null adds 0. E.g. super hash 1, count 3, hasMoreResults true (hash 1231) and an empty
		// list (hash 1) give ((1*31+3)*31+1231)*31+1 = 70836.
		int result = super.hashCode();
		result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
		result = 31 * result + (this.hasMoreResults != null ? this.hasMoreResults.hashCode() : 0);
		result = 31 * result + (this.UserLocations != null ? this.UserLocations.hashCode() : 0);
		return result;
	}
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("UserLocationSearchResponse");
		sb.append("{hasMoreResults=").append(this.hasMoreResults);
		sb.append(", count=").append(this.count);
		sb.append(", UserLocations=").append(this.UserLocations);
		sb.append("} ").append(super.toString());
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Defines the parcel layout that the private constructor reads back.
		dest.writeValue(count);
		dest.writeValue(hasMoreResults);
		dest.writeTypedList(UserLocations);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	
	public Integer getCount()
	{
		// Integer.MIN_VALUE marks a missing count when null primitives are turned off.
		if (!Altazo.returnNullPrimitives() && count == null)
			return Integer.MIN_VALUE;
		else
			return count;
	}
	public List<UserLocationListResponse> getUserLocations()
	{
		// When null lists are disabled, the empty list is stored in the field. After that, equals
		// and hashCode see an empty list instead of null.
		if (!Altazo.returnNullLists() && UserLocations == null)
			UserLocations = new ArrayList<UserLocationListResponse>();
		return UserLocations;
	}
	public Boolean hasMoreResults()
	{
		// A missing flag reads as false unless Altazo allows null primitives.
		if (!Altazo.returnNullPrimitives() && hasMoreResults == null)
			return false;
		else
			return hasMoreResults;
	}
	public void setCount(int count)
	{ this.count = count; }
	public void setHasMoreResults(boolean hasMoreResults)
	{ this.hasMoreResults = hasMoreResults; }
	/**
	 * Stores the caller's list itself, so later changes to that list show through this object.
	 */
	public void setUserLocations(List<UserLocationListResponse> UserLocations)
	{ this.UserLocations = UserLocations; }
}
