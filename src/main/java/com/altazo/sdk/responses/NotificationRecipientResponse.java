package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;

/**
 * Response object stores information about AccountRecipients that are receiving the notification. It includes information about the Application that originated the notification and 
 * the ways that the recipient can be reached.
 */
public class NotificationRecipientResponse extends AccountShortResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = -2189976003751385019L;

	public static Parcelable.Creator<NotificationRecipientResponse> CREATOR = new Parcelable.Creator<NotificationRecipientResponse>() {
		public NotificationRecipientResponse createFromParcel(Parcel source) {
			return new NotificationRecipientResponse(source);
		}

		public NotificationRecipientResponse[] newArray(int size) {
			return new NotificationRecipientResponse[size];
		}
	};

	protected Long applicationId;
	protected String appName;
	protected Boolean hasApns;
	protected Boolean hasEmail;
	protected Boolean hasGcm;
	protected Boolean hasSms;

	public NotificationRecipientResponse() {
		super();
	}

	/**
	 * Values are copied through the getters, so when Altazo.returnNullPrimitives() is false a null
	 * applicationId arrives as Long.MIN_VALUE and null flags arrive as false.
	 */
	public NotificationRecipientResponse(NotificationRecipientResponse another) {
		super(another);

		this.applicationId = another.getApplicationId();
		this.appName = another.getAppName();
		this.hasGcm = another.getHasGcm();
		this.hasApns = another.hasApns();
		this.hasEmail = another.hasEmail();
		this.hasSms = another.hasSms();
	}

	/**
	 * Reads the own fields first and then the inherited AccountShortResponse fields, in exactly
	 * the order writeToParcel writes them.
	 */
	private NotificationRecipientResponse(Parcel in) {
		this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
		this.appName = in.readString();
		this.hasApns = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.hasEmail = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.hasGcm = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.hasSms = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.contactEmail = in.readString();
		// -1 marks a null gender. Any other value is an index into AudienceGender.values(), so
		// writer and reader must share the same constant order.
		int tmpGender = in.readInt();
		this.gender = tmpGender == -1 ? null : AudienceGender.values()[tmpGender];
		this.profileImage = in.readString();
		this.accountId = (Long) in.readValue(Long.class.getClassLoader());
		this.accountType = in.readString();
		this.display = in.readString();
		this.locationDisplay = in.readString();
		this.username = in.readString();
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof NotificationRecipientResponse)) return false;
		if(!super.equals(o)) return false;

		NotificationRecipientResponse that = (NotificationRecipientResponse) o;

		if(appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
		if(applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null)
			return false;
		if(hasApns != null ? !hasApns.equals(that.hasApns) : that.hasApns != null) return false;
		if(hasEmail != null ? !hasEmail.equals(that.hasEmail) : that.hasEmail != null) return false;
		if(hasGcm != null ? !hasGcm.equals(that.hasGcm) : that.hasGcm != null) return false;
		if(hasSms != null ? !hasSms.equals(that.hasSms) : that.hasSms != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
		result = 31 * result + (appName != null ? appName.hashCode() : 0);
		result = 31 * result + (hasApns != null ? hasApns.hashCode() : 0);
		result = 31 * result + (hasEmail != null ? hasEmail.hashCode() : 0);
		result = 31 * result + (hasGcm != null ? hasGcm.hashCode() : 0);
		result = 31 * result + (hasSms != null ? hasSms.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "NotificationRecipientResponse{" +
				"hasApns=" + hasApns +
				", hasEmail=" + hasEmail +
				", hasGcm=" + hasGcm +
				", hasSms=" + hasSms +
				", applicationId=" + applicationId +
				", appName='" + appName + '\'' +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.applicationId);
		dest.writeString(this.appName);
		dest.writeValue(this.hasApns);
		dest.writeValue(this.hasEmail);
		dest.writeValue(this.hasGcm);
		dest.writeValue(this.hasSms);
		dest.writeString(this.contactEmail);
		// writeInt cannot carry null, so null is written as -1 and a set gender as its ordinal.
		dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
		dest.writeString(this.profileImage);
		dest.writeValue(this.accountId);
		dest.writeString(this.accountType);
		dest.writeString(this.display);
		dest.writeString(this.locationDisplay);
		dest.writeString(this.username);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * Returns the application name of the notification
	 * @return application name
	 */
	public String getAppName() {
		return !Altazo.returnNullPrimitives() && appName == null ? "" : appName;
	}

	/**
	 * Returns the application id used to track which app created the notification
	 * @return application id
	 */
	public Long getApplicationId() {
		// A null id maps to the Long.MIN_VALUE sentinel unless nulls are requested.
		return !Altazo.returnNullPrimitives() && applicationId == null ? Long.valueOf(Long.MIN_VALUE) : applicationId;
	}

	/**
	 * Returns true if the notification can be sent over an Android device
	 * @return true if the notification can be sent over an Android device
	 */
	public Boolean getHasGcm() {
		// Its setter takes a Boolean, unlike the other flag setters, so null can be stored back in
		// this one.
		return !Altazo.returnNullPrimitives() && hasGcm == null ? Boolean.FALSE : hasGcm;
	}

	/**
	 * Returns true if the notification can be sent over an Apple device
	 * @return true if the notification can be sent over an Apple device
	 */
	public Boolean hasApns() {
		return !Altazo.returnNullPrimitives() && hasApns == null ? Boolean.FALSE : hasApns;
	}

	/**
	 * Returns true if the notification can be sent via the account's email address
	 * @return if the notification can be sent via the account's email address
	 */
	public Boolean hasEmail() {
		return !Altazo.returnNullPrimitives() && hasEmail == null ? Boolean.FALSE : hasEmail;
	}

	/**
	 * Returns true if the notification can be sent via the account's mobile phone via sms
	 * @return true if the notification can be sent via the account's mobile phone via sms
	 */
	public Boolean hasSms() {
		return !Altazo.returnNullPrimitives() && hasSms == null ? Boolean.FALSE : hasSms;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setApplicationId(Long applicationId) {
		this.applicationId = applicationId;
	}

	/**
	 * The primitive parameter means this setter never stores null.
	 */
	public void setHasApns(boolean hasApns) {
		this.hasApns = hasApns;
	}

	public void setHasEmail(boolean hasEmail) {
		this.hasEmail = hasEmail;
	}

	public void setHasGcm(Boolean hasGcm) {
		this.hasGcm = hasGcm;
	}

	public void setHasSms(boolean hasSms) {
		this.hasSms = hasSms;
	}
}
