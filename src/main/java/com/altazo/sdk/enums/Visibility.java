/*
 * Defines the four visibility constants, each carrying a string value equal to its name, and
 * converts between constants, lists of constants and separator-joined strings. The "all values"
 * helpers leave out NULL, while the join and parse helpers accept whatever constants they are
 * given or that valueOf matches. Parcelling writes only the ordinal, and CREATOR reads it back as
 * an index into values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum Visibility implements IAltazoEnum, Parcelable
{	
	FRIENDS ("FRIENDS"),
	NULL ("NULL"),
	PRIVATE ("PRIVATE"),
	PUBLIC ("PUBLIC");
	
	/**
	 * Reads the ordinal written by writeToParcel, so reordering or inserting constants changes
	 * what an existing parcel decodes to; an index outside values() throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Parcelable.Creator<Visibility> CREATOR = new Parcelable.Creator<Visibility>()
    {
    	@Override
    	public Visibility createFromParcel (Parcel source)
    	{
    		return Visibility.values()[source.readInt()];
    	}

    	@Override
    	public Visibility[] newArray (int size)
    	{
    		return new Visibility[size];
    	}
    };
	
	@NonNull
	private final String _value;
	
	private Visibility (@NonNull String value)
	{
		_value = value;
	}
	
	@NonNull
	public static List<String> getAllStringValues ()
	{
		ArrayList<String> values = new ArrayList<String> ();
		// NULL is skipped, so the result is "FRIENDS", "PRIVATE", "PUBLIC" in declaration order.
		for (int i = 0; i < Visibility.values ().length; i++)
			if (Visibility.values ()[i] != NULL)
				values.add (Visibility.values ()[i].getValue ());
		return values;
	}
	
	@NonNull
	public static List<Visibility> getAllValues ()
	{
		ArrayList<Visibility> values = new ArrayList<Visibility> ();
		for (int i = 0; i < Visibility.values ().length; i++)
			if (Visibility.values ()[i] != NULL)
				values.add (Visibility.values ()[i]);
		return values;
	}
	
	@Nullable
	public static String separateValues (@Nullable List<Visibility> listValues, @NonNull String separator)
	{
		// A null or empty list yields null, not an empty string.
		if (listValues == null || listValues.size () == 0)
			return null;
		
		StringBuilder sb = new StringBuilder ();
		// Example with [FRIENDS, PUBLIC] and ",": the loop builds "FRIENDS,PUBLIC," and the trim
		// leaves "FRIENDS,PUBLIC".
		for (Visibility v : listValues)
			sb.append (v.getValue ()).append (separator);
		// drop the trailing separator
		sb.setLength (sb.length () - String.valueOf (separator).length ());
		return sb.toString ();
	}
	
	@Nullable
	public static ArrayList<Visibility> separateValuesToList (@Nullable String value, @NonNull String separator)
	{
		if (!TextUtils.isEmpty (value))
		{
			ArrayList<Visibility> toReturn = new ArrayList<Visibility> ();
			// String.split treats the separator as a regular expression; each token must match a
			// constant name exactly, and unmatched tokens are dropped, so "PUBLIC,foo" with ","
			// gives [PUBLIC].
			String[] vals = value.split (separator);
			for (String s : vals)
			{
				try
				{
					toReturn.add (valueOf (s));
				}
				catch (Exception e)
				{
					
				}
			}
			// If no token matched, null is returned instead of an empty list.
			if (toReturn.size () == 0)
				toReturn = null;
			return toReturn;
		}
		return null;
	}
	
	@Nullable
	public static String toStringOrNull (@Nullable Visibility value)
	{
		return value != null ? value.getValue () : null;
	}
	
	@Nullable
	public static Visibility valueOfOrNull (@Nullable String value)
	{
		Visibility visibility = null;
		// valueOf throws on a null or unknown name; both cases give null.
		try {visibility = valueOf (value);} catch (Exception e) {}
		return visibility;
	}
	
	@Override
	public int describeContents ()
	{
		return 0;
	}

	@NonNull
	@Override
    public String getValue ()
	{
		return _value;
	}

	@NonNull
	@Override
	public String toString ()
	{
		return getValue ();
	}

	@Override
	public void writeToParcel (Parcel dest, int flags)
	{
		dest.writeInt (ordinal ());
	}
}
