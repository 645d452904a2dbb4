/*
 * Holds four nullable permission flags (add, delete, read and write) on top of the shared response
 * fields. Parcel round trips go through writeToParcel and the private constructor via CREATOR. The
 * copy constructor, equals and hashCode cover the same four flags plus the base class state. Each
 * can... accessor reports false for a missing flag unless Altazo.returnNullPrimitives asks for
 * null.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class PermissionResponse extends AltazoResponse implements Serializable, Parcelable 
{	
	private static final long serialVersionUID = 228112034587425664L;
	
	//variables
	protected Boolean add;
	protected Boolean delete;
	protected Boolean read;
	protected Boolean write;
	
	//constructors
	public PermissionResponse()
	{
	}

	/**
	 * Reads in the same order writeToParcel writes: the four flags, then version, message, valid
	 * and the two JSON strings; readValue keeps nulls intact.
	 */
	private PermissionResponse(Parcel in) 
	{
		add = (Boolean) in.readValue(Boolean.class.getClassLoader());
		delete =  (Boolean) in.readValue(Boolean.class.getClassLoader());
		read = (Boolean) in.readValue(Boolean.class.getClassLoader());
		write = (Boolean) in.readValue(Boolean.class.getClassLoader());
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}	
	
	/**
	 * All four flags of another get new Booleans, or stay null.
	 */
	@SuppressLint("UseValueOf") public PermissionResponse(PermissionResponse another)
	{
		// Base fields are copied through the parent copy constructor before the flags.
		super(another);
		
		add = another.add != null ? new Boolean(another.add) : null;
		delete = another.delete != null ? new Boolean(another.delete) : null;
		read = another.read != null ? new Boolean(another.read) : null;
		write = another.write != null ? new Boolean(another.write) : null;
	}
	
	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	@Override
	public boolean equals(Object o) 
	{
		boolean equal = false;
		
		if (this == o) 
		{
			equal = true;
		}
		else if (!(o instanceof PermissionResponse)) 
		{
			equal = false;
		}
		else if (!super.equals(o)) 
		{
			equal =  false;
		}
		else 
		{
			PermissionResponse that = (PermissionResponse) o;
			
			// A flag that is null on both sides counts as equal, while null against false does
			// not.
			if (add != null ? !add.equals(that.add) : that.add != null) 
			{
				equal =  false;
			}
			else if (delete != null ? !delete.equals(that.delete) : that.delete != null) 
			{
				equal =  false;
			}
			else if (read != null ? !read.equals(that.read) : that.read != null) 
			{
				equal =  false;
			}
			else if (write != null ? !write.equals(that.write) : that.write != null) 
			{
				equal =  false;
			}
			else
			{
				equal = true;
			}
		}
		
		return equal;
	}
	@Override
	public int hashCode() 
	{
		// Worked example: with add true (Boolean.TRUE hashes to 1231) and the other flags null,
		// the result is h times 31 to the 4th power plus 1231 times 29791, where h is
		// super.hashCode() and int overflow wraps.
		int result = super.hashCode();
		result = 31 * result + (add != null ? add.hashCode() : 0);
		result = 31 * result + (delete != null ? delete.hashCode() : 0);
		result = 31 * result + (read != null ? read.hashCode() : 0);
		result = 31 * result + (write != null ? write.hashCode() : 0);
		return result;
	}
	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		sb.append("PermissionResponse");
		sb.append("{add=");
		sb.append(add);
		sb.append(", delete=");
		sb.append(delete);
		sb.append(", read=");
		sb.append(read);
		sb.append(", write=");
		sb.append(write);
		sb.append("}");
		sb.append(" ");
		sb.append(super.toString());
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		// This order must match the Parcel constructor exactly.
		dest.writeValue(add);
		dest.writeValue(delete);
		dest.writeValue(read);
		dest.writeValue(write);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	
	
	public Boolean canAdd()
	{
		// With null primitives turned off, an unknown permission reads as denied.
		if(!Altazo.returnNullPrimitives() && add == null)
		{
			return false;
		}
		
		return add;
	}
	public Boolean canDelete()
	{
		if(!Altazo.returnNullPrimitives() && delete == null)
		{
			return false;
		}
		
		return delete;
	}
	public Boolean canRead()
	{		
		if(!Altazo.returnNullPrimitives() && read == null)
		{
			return false;
		}
		
		return read;
	}
	public Boolean canWrite()
	{
		
		if(!Altazo.returnNullPrimitives() && write == null)
		{
			return false;
		}
		
		return write;
	}
	public void setAdd(Boolean add) 
	{
		this.add = add;
	}
	public void setDelete(Boolean delete) 
	{
		this.delete = delete;
	}
	public void setRead(Boolean read) 
	{
		this.read = read;
	}
	public void setWrite(Boolean write) 
	{
		this.write = write;
	}
	
	/**
	 * Android looks up this field by the name CREATOR to rebuild instances through the private
	 * Parcel constructor.
	 */
	public static Parcelable.Creator<PermissionResponse> CREATOR = new Parcelable.Creator<PermissionResponse>() 
	{
		@Override
		public PermissionResponse createFromParcel(Parcel in) 
		{
			return new PermissionResponse(in);
		}
		
		@Override
		public PermissionResponse[] newArray(int size) 
		{
			return new PermissionResponse[size];
		}
	};
}
