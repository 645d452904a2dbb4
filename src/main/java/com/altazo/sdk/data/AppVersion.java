package com.altazo.sdk.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * This class holds a Altazo app version
 */
public class AppVersion extends AltazoDataObject implements Parcelable {

	private static final long serialVersionUID = -5267173519401713408L;

	public static Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };

	/**
	 * Major is weighted so index orders versions while minor stays below 1000: 2.5 gives 2005 and
	 * 1.999 gives 1999.
	 */
	private static final int MAJOR_WEIGHT	= 1000;

	protected Integer	index;
	protected Integer	major;
	protected Integer	minor;
	
	public AppVersion()
	{
		// Defaults to version 1.0, which has index 1000.
		this(1,0);
	}

	@SuppressLint("UseValueOf")
	public AppVersion(AppVersion another)
	{
		// Copies the index as it stands rather than recomputing it. Null fields stay null.
		this.index 		= another.index != null ? new Integer(another.index.intValue()) : null;
		this.major 		= another.major != null ? new Integer(another.major.intValue()) : null;
		this.minor 		= another.minor != null ? new Integer(another.minor.intValue()) : null;
	}

	private AppVersion(Parcel in) {
		// The read order must match writeToParcel: index, major, minor.
		this.index 		= (Integer) in.readValue(Integer.class.getClassLoader());
		this.major 		= (Integer) in.readValue(Integer.class.getClassLoader());
		this.minor 		= (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public AppVersion(int majorVersion, int minorVersion) 
	{
		this.major		= majorVersion;
		this.minor		= minorVersion;
		this.calculateVersionIndex();
	}
	
	/**
	 * This method will take a String in a format of major.minor 
	 * and construct a AppVersion object
	 * @param version - version string
	 * @return AppVersion object, or null in case of failure
	 */
	public static final AppVersion getAppVersion(String version)
	{
		AppVersion appVersion = null;
		
		if (!TextUtils.isEmpty(version))
		{
			// Splits on a literal dot. "1.2.3" uses only 1 and 2. With no dot, versionArray[1] is
			// out of range. That, or a non-numeric part, throws and is caught, so null is
			// returned.
			String[] versionArray = version.split("[.]");
		
			try
			{
				// Starts from 1.0 so the index is recomputed by each setter below.
				appVersion = new AppVersion();
				appVersion.setMajorVersion(Integer.parseInt(versionArray[0]));
				appVersion.setMinorVersion(Integer.parseInt(versionArray[1]));
			}
			catch (Exception e)
			{
				appVersion = null;
			}
		}
		
		return appVersion;
	}
	
	/**
	 * Check if this is an "upgrade", means AppVersion 1.2 is a later higher version than AppVersion 1.1 or 1.0, 
	 * AppVersion 2.0 is a later higher version than AppVersion 1.x
	 * This "higher" version is different with versions between internal development, such as 1.1.4b, 1.1.5b, etc, 
	 * Later higher version is just simply a number that higher than "current" version, there is no "snapshot" status architecture only "stable" 
	 * @param version
	 * @param versionLater
	 * @return true if versionLater is a higher version, false otherwise
	 */
	public static boolean isLaterOneHigherVersion(AppVersion version, AppVersion versionLater) {
		if(version == null || versionLater == null)
			return false;
		
		//Simple check case: if "current" is major 2 and "new" is just major 1...
		if(versionLater.getMajorVersion() <= version.getMajorVersion()) {
			if(versionLater.getMajorVersion() < version.getMajorVersion()) {
				return false;
			}

			//if are under the same major version, "current" minor version have to lower than "new" check
			if(versionLater.getMinorVersion() <= version.getMinorVersion()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Get AppVersion String if available, or return null
	 * @return AppVersion String or null
	 */
	public static String toStringOrNull(AppVersion appVersion) {
		return (appVersion != null) ? appVersion.toStringFormatted() : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		
		boolean sameAppVersion = true;
		
		if (!(o instanceof AppVersion))
		{
			sameAppVersion = false;
		}
		else
		{
			AppVersion that = (AppVersion) o;
	
			// Index takes part in equality as well. It only tracks major and minor when they are
			// set through the setters or constructors.
			if (this.index != null ? !this.index.equals(that.index) : that.index != null)
			{
				sameAppVersion = false;
			}
			else if (this.major != null ? !this.major.equals(that.major) : that.major != null)
			{
				sameAppVersion = false;
			}
			else if (this.minor != null ? !this.minor.equals(that.minor) : that.minor != null)
			{
				sameAppVersion = false;
			}
		}
		
		return sameAppVersion;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Hashes the same three fields that equals compares.
		int result = (index != null ? index.hashCode() : 0);
		result = 31 * result + (major != null ? major.hashCode() : 0);
		result = 31 * result + (minor != null ? minor.hashCode() : 0);
		
		return result;
	}
	
	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return "AppVersion{" +
				"index=" + index +
				", major=" + major +
				", minor=" + minor +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.index);
		dest.writeValue(this.major);
		dest.writeValue(this.minor);
	}
	
	public void calculateVersionIndex()
	{
		// Major and minor must both be non-null, or unboxing throws.
		this.index = this.major * MAJOR_WEIGHT + this.minor;
	}

	public Integer getMajorVersion()
	{
		return internalGetInteger(this.major);
	}

	public Integer getMinorVersion()
	{
		return internalGetInteger(this.minor);
	}
	
	public Integer getVersionIndex()
	{
		return internalGetInteger(this.index);
	}
	
	public void setMajorVersion(int majorVersion)
	{
		this.major		= majorVersion;
		this.calculateVersionIndex();
	}
	
	public void setMinorVersion(int minorVersion)
	{
		this.minor 		= minorVersion;
		this.calculateVersionIndex();
	}
	
	public String toStringFormatted() {
		// Returns "" rather than null when a part is missing.
		if(this.major == null || this.minor == null)
			return "";
		
		return (this.major + ("." + this.minor));
	}
}
