/*
 * Holds one payment record (card details, billing name and address, phone, provider, a points
 * balance and a linked short account) and moves it between three forms. Parcel round trips go
 * through writeToParcel and the private Parcel constructor via CREATOR, while Java serialization
 * to a named file goes through the static saveObject, getObject and deleteObject, which share one
 * default file name. The copy constructor, equals and hashCode each cover the same sixteen fields
 * on top of the base class state. Getters hand back empty or default values for null fields unless
 * the Altazo switches ask for nulls.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PaymentTypesResponse extends AltazoResponse implements Serializable, Parcelable 
{
	/**
	 * Files written by saveObject can only be read back by getObject while this value stays
	 * unchanged, so changing it makes older saved files unreadable.
	 */
	private static final long serialVersionUID = 5462337454373846471L;
	/**
	 * The simple class name, "PaymentTypesResponse", serves as the file name whenever a caller
	 * passes a null or empty name to the file helpers.
	 */
	private static String TAG = PaymentTypesResponse.class.getSimpleName();
	
	//variables
	protected AccountShortResponse account;
	protected Boolean creditCardOnFile;
	@Since(1.0)
	protected Boolean pointsOnFile;
	protected Double pointsAmount;
	
	@Since(3.04)
	protected Long paymentMethodId;
	@Since(2.2)
	protected String address;
	@Since(2.2)
	protected String city;
	@Since(2.2)
	protected String creditCardExpirationMonth;
	@Since(2.2)
	protected String creditCardExpirationYear;
	protected String creditCardNumber;
	@Since(2.2)
	protected String firstName;
	@Since(2.2)
	protected String lastName;
	@Since(3.04)
	protected String phone;
	@Since(2.2)
	protected String postalCode;
	@Since(3.04)
	protected String provider;	
	@Since(2.2)
	protected String state;
	
	//constructors
	public PaymentTypesResponse()
	{
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, the sixteen own fields first
	 * and then the five base class fields; any change in order or count on either side shifts
	 * every later read.
	 */
	private PaymentTypesResponse(Parcel in) 
	{
		// The temporary instance is used only to get a class loader for reading the parcelled
		// account, and the parcel's value then replaces it.
		if (account == null)
			account = new AccountResponse();
		account = in.readParcelable(account.getClass().getClassLoader());
		
		address = in.readString();
		city = in.readString();
		creditCardExpirationMonth = in.readString();
		creditCardExpirationYear = in.readString();
		creditCardNumber = in.readString();
		// readValue is paired with writeValue for boxed fields, so a null written out comes back
		// as null rather than a default.
		creditCardOnFile =  (Boolean) in.readValue(Boolean.class.getClassLoader());
		firstName = in.readString();
		lastName = in.readString();
		paymentMethodId = (Long) in.readValue(Long.class.getClassLoader());
		phone = in.readString();
		pointsAmount = (Double) in.readValue(Double.class.getClassLoader());
		pointsOnFile =  (Boolean) in.readValue(Boolean.class.getClassLoader());
		postalCode = in.readString();
		provider = in.readString();		
		state = in.readString();
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}	
	
	/**
	 * Every copied field of another gets a new instance, or stays null.
	 */
	@SuppressLint("UseValueOf") public PaymentTypesResponse(PaymentTypesResponse another)
	{
		// The base fields are copied first. The account is rebuilt through the
		// AccountShortResponse copy constructor, so the copy's account is always exactly that
		// type, even if the source held a subclass.
		super(another);
		
		account = another.account != null ? new AccountShortResponse(another.account) : null;
		address = another.address != null ? new String(another.address) : null;
		city = another.city != null ? new String(another.city) : null;
		creditCardExpirationMonth = another.creditCardExpirationMonth != null ? new String(another.creditCardExpirationMonth) : null;
		creditCardExpirationYear = another.creditCardExpirationYear != null ? new String(another.creditCardExpirationYear) : null;
		creditCardNumber = another.creditCardNumber != null ? new String(another.creditCardNumber) : null;
		creditCardOnFile = another.creditCardOnFile != null ? new Boolean(another.creditCardOnFile) : null;
		firstName = another.firstName != null ? new String(another.firstName) : null;
		lastName = another.lastName != null ? new String(another.lastName) : null;
		paymentMethodId = another.paymentMethodId != null ? new Long(another.paymentMethodId) : null;
		phone = another.phone != null ? new String(another.phone) : null;
		pointsAmount = another.pointsAmount != null ? new Double(another.pointsAmount) : null;
		pointsOnFile = another.pointsOnFile != null ? new Boolean(another.pointsOnFile) : null;
		postalCode = another.postalCode != null ? new String(another.postalCode) : null;
		provider = another.provider != null ? new String(another.provider) : null;
		state = another.state != null ? new String(another.state) : null;
	}

	/**
	 * Deletes the first regular file, scanning from the end of the listing, whose name equals
	 * fileName or the default name. Returns true when that delete succeeds or when the folder
	 * cannot be listed. Returns false when the folder does not exist or no file matches.
	 */
	public static boolean deleteObject(File filesDir, String fileName) 
	{
    	boolean success = false;
    	if(filesDir.exists())
    	{
			//delete any existing file for this obj
			File[] files = filesDir.listFiles();
			if(files != null)
			{
				for(int i=files.length-1;i>=0;i--)
				{
			        // The default name is applied inside the loop, so it takes effect only when
			        // the folder has at least one entry.
			        if(TextUtils.isEmpty(fileName))
			      	{
			        	fileName = TAG;
			      	}
					
					if(files[i].isFile() && files[i].getName().equals(fileName))
					{
						success = files[i].delete();
						break;
					}
				}
			}		
			else
			{
				success = true;
			}
    	}
		
		return success;
	}	
	
	/**
	 * Returns null instead of throwing when the file is missing, unreadable, or holds some other
	 * type, because every failure, including the ClassCastException from the cast, ends up in the
	 * catch.
	 */
	public static PaymentTypesResponse getObject(File filesDir, String fileName) 
	{
		String temp;
		
		if(TextUtils.isEmpty(fileName))
      	{
        	fileName = TAG;
      	}
		
		File f = new File(filesDir, fileName);
		PaymentTypesResponse obj = null;
		
		FileInputStream fis = null;
		ObjectInputStream is = null;
		
		try
		{
			fis = new FileInputStream(f);
			is = new ObjectInputStream(fis);
			obj = (PaymentTypesResponse) is.readObject();
		} 
		catch (Exception e) 
		{
			temp = e.getMessage();
			
			// Logging needs both the SDK log switch and a non-empty exception message, so
			// exceptions without a message are dropped without a trace.
			if(Altazo.getInstance().isLogEnabled() && !TextUtils.isEmpty(temp))
			{
				LogCat.logD(TAG, temp, e);
			}
		} 
		finally 
		{
			try 
			{
				if (fis != null) 
				{
					fis.close();
				}
				
				if (is != null) 
				{
					is.close();
				}
				
			} 
			catch (Exception e2) {}
		}
		
		return obj;
	}	
	
	/**
	 * Creates the folder if needed and writes the whole object graph with Java serialization,
	 * overwriting any earlier file of the same name. A null obj is written as a null reference,
	 * which getObject later reads back as null.
	 */
	public static boolean saveObject(PaymentTypesResponse obj, File filesDir, String fileName)
	{
		boolean success = true;
    	
		if(!filesDir.exists() && !filesDir.mkdirs())
		{
			success = false;
		}
		else
		{
	        if(TextUtils.isEmpty(fileName))
	      	{
	        	fileName = TAG;
	      	}
			
			File f = new File(filesDir, fileName);
			FileOutputStream fos = null;
			ObjectOutputStream os = null;
			
			try 
			{
				fos = new FileOutputStream(f);
				os = new ObjectOutputStream(fos);
				os.writeObject(obj);
			} 
			catch (Exception e) 
			{
				success = false;
			} 
			finally 
			{
				try 
				{
					if (os != null) 
					{
						os.close();
					}
					
					if (fos != null) 
					{
						fos.close();
					}
					
					// On a failed write, the partly written file is removed so that getObject
					// cannot later read a truncated stream.
					if(!success)
					{
						f.delete();
					}
				} 
				catch (Exception e2) {}
			}
		}
		
		return success;
	}	
	

	@Override
	public int describeContents() 
	{
		// Zero reports that the parcel holds no file descriptors.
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
		else if (!(o instanceof PaymentTypesResponse)) 
		{
			equal = false;
		}
		else if (!super.equals(o)) 
		{
			equal =  false;
		}
		else 
		{
			PaymentTypesResponse that = (PaymentTypesResponse) o;
			
			// Each field comparison treats two nulls as equal and null against non-null as
			// unequal; the first mismatch decides the result.
			if (account != null ? !account.equals(that.account) : that.account != null) 
			{
				equal =  false;
			}
			else if (address != null ? !address.equals(that.address) : that.address != null) 
			{
				equal =  false;
			}
			else if (city != null ? !city.equals(that.city) : that.city != null) 
			{
				equal =  false;
			}
			else if (creditCardExpirationMonth != null ? !creditCardExpirationMonth.equals(that.creditCardExpirationMonth) : that.creditCardExpirationMonth != null) 
			{
				equal =  false;
			}
			else if (creditCardExpirationYear != null ? !creditCardExpirationYear.equals(that.creditCardExpirationYear) : that.creditCardExpirationYear != null) 
			{
				equal =  false;
			}
			else if (creditCardNumber != null ? !creditCardNumber.equals(that.creditCardNumber) : that.creditCardNumber != null) 
			{
				equal =  false;
			}
			else if (creditCardOnFile != null ? !creditCardOnFile.equals(that.creditCardOnFile) : that.creditCardOnFile != null) 
			{
				equal =  false;
			}
			else if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null) 
			{
				equal =  false;
			}
			else if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null) 
			{
				equal =  false;
			}
			else if (paymentMethodId != null ? !paymentMethodId.equals(that.paymentMethodId) : that.paymentMethodId != null) 
			{
				equal =  false;
			}
			else if (phone != null ? !phone.equals(that.phone) : that.phone != null) 
			{
				equal =  false;
			}	
			else if (pointsAmount != null ? !pointsAmount.equals(that.pointsAmount) : that.pointsAmount != null) 
			{
				equal =  false;
			}
			else if (pointsOnFile != null ? !pointsOnFile.equals(that.pointsOnFile) : that.pointsOnFile != null) 
			{
				equal =  false;
			}
			else if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) 
			{
				equal =  false;
			}
			else if (provider != null ? !provider.equals(that.provider) : that.provider != null) 
			{
				equal =  false;
			}			
			else if (state != null ? !state.equals(that.state) : that.state != null) 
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
		int result = super.hashCode();
		// Uses the same fields as equals, each mixed in with the usual 31 multiplier and wrapping
		// int overflow. When all sixteen are null, the result is super.hashCode() times 31 to the
		// 16th power. Because getAccount can store a new account, a later call can return a
		// different hash.
		result = 31 * result + (account != null ? account.hashCode() : 0);
		result = 31 * result + (address != null ? address.hashCode() : 0);
		result = 31 * result + (city != null ? city.hashCode() : 0);
		result = 31 * result + (creditCardExpirationMonth != null ? creditCardExpirationMonth.hashCode() : 0);
		result = 31 * result + (creditCardExpirationYear != null ? creditCardExpirationYear.hashCode() : 0);
		result = 31 * result + (creditCardNumber != null ? creditCardNumber.hashCode() : 0);
		result = 31 * result + (creditCardOnFile != null ? creditCardOnFile.hashCode() : 0);
		result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
		result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
		result = 31 * result + (paymentMethodId != null ? paymentMethodId.hashCode() : 0);
		result = 31 * result + (phone != null ? phone.hashCode() : 0);
    	result = 31 * result + (pointsAmount != null ? pointsAmount.hashCode() : 0);
    	result = 31 * result + (pointsOnFile != null ? pointsOnFile.hashCode() : 0);
		result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
		result = 31 * result + (provider != null ? provider.hashCode() : 0);
		result = 31 * result + (state != null ? state.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		// String fields are wrapped in single quotes and other fields are not, so a null string
		// prints as 'null'. The base class text comes last, after a space.
		sb.append("PaymentTypesResponse");
		sb.append("{account=");
		sb.append(account);
		sb.append(", creditCardOnFile=");
		sb.append(creditCardOnFile);
		sb.append(", pointsOnFile=");
		sb.append(pointsOnFile);
		sb.append(", pointsAmount=");
		sb.append(pointsAmount);
		sb.append(", paymentMethodId=");
		sb.append(paymentMethodId);		
		sb.append(", address='");
		sb.append(address);
		sb.append('\'');
		sb.append(", city='");
		sb.append(city);
		sb.append('\'');
		sb.append(", creditCardExpirationMonth='");
		sb.append(creditCardExpirationMonth);
		sb.append('\'');
		sb.append(", creditCardExpirationYear='");
		sb.append(creditCardExpirationYear);
		sb.append('\'');
		sb.append(", creditCardNumber='");
		sb.append(creditCardNumber);
		sb.append('\'');
		sb.append(", firstName='");
		sb.append(firstName);
		sb.append('\'');
		sb.append(", lastName='");
		sb.append(lastName);
		sb.append('\'');
		sb.append(", phone='");
		sb.append(phone);
		sb.append('\'');
		sb.append(", postalCode='");
		sb.append(postalCode);
		sb.append('\'');
		sb.append(", provider='");
		sb.append(provider);
		sb.append('\'');
		sb.append(", state='");
		sb.append(state);
		sb.append("'}");
		sb.append(" ");
		sb.append(super.toString());
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		// Flag 0 passes no special write options for the nested account; it must be read back with
		// readParcelable in the Parcel constructor.
		dest.writeParcelable(account, 0);
		dest.writeString(address);
		dest.writeString(city);
		dest.writeString(creditCardExpirationMonth);
		dest.writeString(creditCardExpirationYear);
		dest.writeString(creditCardNumber);
		dest.writeValue(creditCardOnFile);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeValue(paymentMethodId);
		dest.writeString(phone);
		dest.writeValue(pointsAmount);
		dest.writeValue(pointsOnFile);
		dest.writeString(postalCode);
		dest.writeString(provider);
		dest.writeString(state);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}
	
	
	public AccountShortResponse getAccount()
	{
		// Unlike the other getters, this one stores the new empty account in the field, so a plain
		// read changes what equals, hashCode, toString and later parcels see.
		if(!Altazo.returnNullCustomObjs() && account == null)
		{
			account = new AccountShortResponse();
		}
		
		return account;
	}
	
	public String getAddress()
	{
		// With null primitives turned off, a missing value comes back as "", so callers cannot
		// tell it apart from a real empty string.
		if(!Altazo.returnNullPrimitives() && address == null)
		{
			return "";
		}
		
		return address;
	}
	public String getCity()
	{
		if(!Altazo.returnNullPrimitives() && city == null)
		{
			return "";
		}
		
		return city;
	}
	public String getCreditCardExpirationMonth()
	{
		if(!Altazo.returnNullPrimitives() && creditCardExpirationMonth == null)
		{
			return "";
		}
		
		return creditCardExpirationMonth;
	}
	public String getCreditCardExpirationYear()
	{
		if(!Altazo.returnNullPrimitives() && creditCardExpirationYear == null)
		{
			return "";
		}
		
		return creditCardExpirationYear;
	}
	
	public String getCreditCardNumber()
	{
		if(!Altazo.returnNullPrimitives() && creditCardNumber == null)
		{
			return "";
		}
		
		return creditCardNumber;
	}
	
	public String getFirstName()
	{
		if(!Altazo.returnNullPrimitives() && firstName == null)
		{
			return "";
		}
		
		return firstName;
	}
	
	public String getLastName()
	{
		if(!Altazo.returnNullPrimitives() && lastName == null)
		{
			return "";
		}
		
		return lastName;
	}
	
	public Long getPaymentMethodId() 
	{
		if(!Altazo.returnNullPrimitives() && paymentMethodId == null)
		{
			// Long.MIN_VALUE is the fallback id when nulls are not allowed.
			return Long.MIN_VALUE;
		}
		
		return paymentMethodId;
	}
	
	public String getPhone() 
	{
		if(!Altazo.returnNullPrimitives() && phone == null)
		{
			return "";
		}
		
		return phone;
	}
	
	public Double getPointsAmount()
	{
		if(!Altazo.returnNullPrimitives() && pointsAmount == null)
		{
			// Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not a negative
			// number, so the fallback is just above zero.
			return Double.MIN_VALUE;
		}
		
		return pointsAmount;
	}
	
	public String getPostalCode()
	{
		if(!Altazo.returnNullPrimitives() && postalCode == null)
		{
			return "";
		}
		
		return postalCode;
	}
	
	public String getProvider()
	{
		if(!Altazo.returnNullPrimitives() && provider == null)
		{
			return "";
		}
		
		return provider;
	}
	
	public String getState()
	{
		if(!Altazo.returnNullPrimitives() && state == null)
		{
			return "";
		}
		
		return state;
	}
	
	public Boolean isCreditCardOnFile()
	{
		if(!Altazo.returnNullPrimitives() && creditCardOnFile == null)
		{
			// A missing flag reads as false unless nulls are allowed.
			return false;
		}
		
		return creditCardOnFile;
	}
	
	public Boolean isPointsOnFile()
	{
		if(!Altazo.returnNullPrimitives() && pointsOnFile == null)
		{
			return false;
		}
		
		return pointsOnFile;
	}
	public void setAccount(AccountShortResponse account) 
	{
		this.account = account;
	}
	public void setAddress(String address) 
	{
		this.address = address;
	}
	public void setCity(String city) 
	{
		this.city = city;
	}
	public void setCreditCardExpirationMonth(String creditCardExpirationMonth) 
	{
		this.creditCardExpirationMonth = creditCardExpirationMonth;
	}
	public void setCreditCardExpirationYear(String creditCardExpirationYear) 
	{
		this.creditCardExpirationYear = creditCardExpirationYear;
	}
	public void setCreditCardNumber(String creditCardNumber) 
	{
		this.creditCardNumber = creditCardNumber;
	}
	public void setCreditCardOnFile(Boolean creditCardOnFile) 
	{
		this.creditCardOnFile = creditCardOnFile;
	}
	public void setFirstName(String firstName) 
	{
		this.firstName = firstName;
	}
	public void setLastName(String lastName) 
	{
		this.lastName = lastName;
	}
	public void setPaymentMethodId(Long paymentMethodId) 
	{
		this.paymentMethodId = paymentMethodId;
	}
	
	public void setPhone(String phone) 
	{
		this.phone = phone;
	}
	
	public void setPointsAmount(Double pointsAmount) 
	{
		this.pointsAmount = pointsAmount;
	}
	
	public void setPointsOnFile(Boolean pointsOnFile) 
	{
		this.pointsOnFile = pointsOnFile;
	}
	public void setPostalCode(String postalCode) 
	{
		this.postalCode = postalCode;
	}
	
	public void setProvider(String provider) 
	{
		this.provider = provider;
	}
	
	public void setState(String state) 
	{
		this.state = state;
	}
	
	/**
	 * Android finds this static field, named CREATOR, by reflection when it rebuilds instances
	 * from a Parcel; each one is made through the private Parcel constructor.
	 */
	public static Parcelable.Creator<PaymentTypesResponse> CREATOR = new Parcelable.Creator<PaymentTypesResponse>() 
	{
		@Override
		public PaymentTypesResponse createFromParcel(Parcel in) 
		{
			return new PaymentTypesResponse(in);
		}
		
		@Override
		public PaymentTypesResponse[] newArray(int size) 
		{
			return new PaymentTypesResponse[size];
		}
	};
}
