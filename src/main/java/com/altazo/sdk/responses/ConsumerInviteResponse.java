/*
 * Carries an invitation (inviter, application, offer, retailer location, token and display texts)
 * and moves it between components through Android Parcel and Java serialization. Unlike
 * ConnectionResponse, it also parcels the superclass version, message and valid values. The text
 * and id getters substitute defaults when Altazo.returnNullPrimitives() is false. The four
 * nested-object getters create and store an empty object when Altazo.returnNullCustomObjs() is
 * false, so reading a value can change the instance. writeToParcel and the Parcel constructor must
 * keep the same order.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class ConsumerInviteResponse extends AltazoResponse implements Serializable, Parcelable {

	private static final long serialVersionUID = 4347112001995108097L;

	@Since(3.04)
	protected ApplicationShortResponse application;

	@Since(3.04)
	protected OfferShortResponse offer;

	@Since(3.04)
	protected RetailerLocationResponse retailerLocation;

	/**
	 * inviter and inviterId are stored and set separately; neither setter updates the other.
	 */
	protected AccountShortResponse inviter;

	protected Long inviterId;

	protected String albumCoverUrl;
	protected String albumTitle;
	protected String appName;
	protected String inviteText;
	protected String token;
	protected String welcomeText;

	public ConsumerInviteResponse() {

	}

    /**
     * Copies the strings, inviterId and inviter; null ones stay null.
     */
    @SuppressLint("UseValueOf")
    public ConsumerInviteResponse(ConsumerInviteResponse another) {

        // The nested inviter is rebuilt through the AccountShortResponse constructor that takes
        // another instance, not shared by reference.
        super(another);
        this.albumCoverUrl = another.albumCoverUrl != null ? new String(another.albumCoverUrl) : null;
        this.albumTitle = another.albumTitle != null ? new String(another.albumTitle) : null;
        this.appName = another.appName != null ? new String(another.appName) : null;
        this.inviter = another.inviter != null ? new AccountShortResponse(another.inviter) : null;
        this.inviterId = another.inviterId != null ? new Long(another.inviterId) : null;
	    this.inviteText = another.inviteText != null ? new String(another.inviteText) : null;
	    this.token = another.token != null ? new String(another.token) : null;
	    this.welcomeText = another.welcomeText != null ? new String(another.welcomeText) : null;
    }

	/**
	 * Mirrors writeToParcel field for field. Before each nested read, a placeholder instance is
	 * made only to supply a class loader to readParcelable, and the value read then replaces it,
	 * so a null written on the other side comes back as null. A parceled object of another type
	 * makes the cast throw ClassCastException.
	 */
	private ConsumerInviteResponse(Parcel in) {
		this.albumCoverUrl = in.readString();
		this.albumTitle = in.readString();
		if (this.application == null) {
			this.application = new ApplicationResponse();
		}
		this.application = (ApplicationShortResponse) in.readParcelable((this.application.getClass().getClassLoader()));
		this.appName = in.readString();
		if (this.inviter == null) {
			this.inviter = new AccountResponse();
		}
		this.inviter = (AccountShortResponse) in.readParcelable((this.inviter.getClass().getClassLoader()));
		this.inviterId = (Long) in.readValue(Long.class.getClassLoader());
		this.inviteText = in.readString();
		if (this.offer == null) {
			this.offer = new OfferNoRetailersShortResponse();
		}
		this.offer = (OfferShortResponse) in.readParcelable((this.offer.getClass().getClassLoader()));
		if (this.retailerLocation == null) {
			this.retailerLocation = new RetailerLocationResponse();
		}
		this.retailerLocation = (RetailerLocationResponse) in.readParcelable((this.retailerLocation.getClass().getClassLoader()));
		this.token = in.readString();
		this.welcomeText = in.readString();
		// The three superclass values and the two JSON strings close the parcel and must stay
		// last, as they are in writeToParcel.
		this.version = (Double) in.readValue(Double.class.getClassLoader());
		this.message = in.readString();
		this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR; createFromParcel delegates to the
	 * private Parcel constructor.
	 */
	public static Parcelable.Creator<ConsumerInviteResponse> CREATOR = new Parcelable.Creator<ConsumerInviteResponse>() {
		@Override
		public ConsumerInviteResponse createFromParcel(Parcel source) {
			return new ConsumerInviteResponse(source);
		}

		@Override
		public ConsumerInviteResponse[] newArray(int size) {
			return new ConsumerInviteResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ConsumerInviteResponse))
			return false;
		// Superclass state must match first; nested objects are then compared through their own
		// equals, and two nulls count as equal.
		if (!super.equals(o))
			return false;

		ConsumerInviteResponse that = (ConsumerInviteResponse) o;

        if (albumCoverUrl != null ? !albumCoverUrl.equals(that.albumCoverUrl) : that.albumCoverUrl != null)
            return false;
        if (albumTitle != null ? !albumTitle.equals(that.albumTitle) : that.albumTitle != null)
            return false;
        if (appName != null ? !appName.equals(that.appName) : that.appName != null)
            return false;
        if (application != null ? !application.equals(that.application) : that.application != null)
            return false;
        if (inviteText != null ? !inviteText.equals(that.inviteText) : that.inviteText != null)
            return false;
        if (inviter != null ? !inviter.equals(that.inviter) : that.inviter != null)
            return false;
        if (inviterId != null ? !inviterId.equals(that.inviterId) : that.inviterId != null)
            return false;
        if (offer != null ? !offer.equals(that.offer) : that.offer != null)
            return false;
        if (retailerLocation != null ? !retailerLocation.equals(that.retailerLocation) : that.retailerLocation != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null)
            return false;
        return !(welcomeText != null ? !welcomeText.equals(that.welcomeText) : that.welcomeText != null);

    }

	@Override
	public int hashCode() {
		int result = super.hashCode();

        // Uses the same 31-multiplier fold as ConnectionResponse, with null adding 0. The field
        // order differs from equals, which is harmless because only equal objects need equal
        // hashes.
        result = 31 * result + (albumCoverUrl != null ? albumCoverUrl.hashCode() : 0);
        result = 31 * result + (albumTitle != null ? albumTitle.hashCode() : 0);
        result = 31 * result + (application != null ? application.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (inviter != null ? inviter.hashCode() : 0);
        result = 31 * result + (inviterId != null ? inviterId.hashCode() : 0);
        result = 31 * result + (inviteText != null ? inviteText.hashCode() : 0);
        result = 31 * result + (offer != null ? offer.hashCode() : 0);
        result = 31 * result + (retailerLocation != null ? retailerLocation.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (welcomeText != null ? welcomeText.hashCode() : 0);

        return result;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, and the superclass text follows after a
		// space.
		return "ConsumerInviteResponse{" + "inviter=" + inviter + ", application=" + application + ", inviterId="
				+ inviterId + ", offer=" + offer + ", retailerLocation=" + retailerLocation + ", albumCoverUrl='"
				+ albumCoverUrl + '\'' + ", albumTitle='" + albumTitle + '\'' + ", appName='" + appName + '\''
				+ ", inviteText='" + inviteText + '\'' + ", token='" + token + '\'' + ", welcomeText='" + welcomeText
				+ '\'' + '}' + ' ' + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.albumCoverUrl);
		dest.writeString(this.albumTitle);
		// Nested objects are written with flags 0 rather than the flags passed in; a null object
		// is written as null and read back as null.
		dest.writeParcelable(this.application, 0);
		dest.writeString(this.appName);
		dest.writeParcelable(this.inviter, 0);
		dest.writeValue(this.inviterId);
		dest.writeString(this.inviteText);
		dest.writeParcelable(this.offer, 0);
		dest.writeParcelable(this.retailerLocation, 0);
		dest.writeString(this.token);
		dest.writeString(this.welcomeText);
		// These superclass values go after the invite fields and before the JSON strings, matching
		// the read order.
		dest.writeValue(this.version);
		dest.writeString(this.message);
		dest.writeValue(this.valid);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * When Altazo.returnNullPrimitives() is false, missing text reads as the empty string.
	 */
	public String getAlbumCoverUrl() {
        return ((!Altazo.returnNullPrimitives() && (albumCoverUrl == null)) ? "" : albumCoverUrl);
	}

	public String getAlbumTitle() {
        // With the flag false, absent and empty titles look the same to callers.
        return ((!Altazo.returnNullPrimitives() && (albumTitle == null))? "" : albumTitle);
	}

	public String getAppName() {
		return ((!Altazo.returnNullPrimitives() && (appName == null))? "" : appName);
	}

	/**
	 * When Altazo.returnNullCustomObjs() is false, a missing application is created empty and
	 * stored in the field. The first call therefore changes the object, and afterwards equals and
	 * hashCode see a non-null field.
	 */
	public ApplicationShortResponse getApplication() {
        if (!Altazo.returnNullCustomObjs() && (this.application == null)) {
            this.application = new ApplicationShortResponse();
        }
        return this.application;
	}

	public String getInviteText() {
		return ((!Altazo.returnNullPrimitives() && (inviteText == null))? "" : inviteText);
	}

	public AccountShortResponse getInviter() {
        // With the flag false, a missing inviter becomes a plain AccountShortResponse stored in
        // the field, so later equals and hashCode see it.
        if (!Altazo.returnNullCustomObjs() && (this.inviter == null)) {
			this.inviter = new AccountShortResponse();
        }
		return inviter;
	}

	public Long getInviterId() {
        // Long.MIN_VALUE marks an absent inviter id only while returnNullPrimitives() is false.
        return ((!Altazo.returnNullPrimitives() && (inviterId == null))? Long.valueOf(Long.MIN_VALUE) : inviterId);
	}

	public OfferShortResponse getOffer() {
        if (!Altazo.returnNullCustomObjs() && (this.offer == null)) {
            // Creates and stores a plain OfferShortResponse, so the first call changes the object
            // as getApplication does.
            this.offer = new OfferShortResponse();
        }
        return this.offer;
	}

	public RetailerLocationResponse getRetailerLocation() {
        // Same lazy creation: the empty location is kept, so later calls return the same instance.
        if (!Altazo.returnNullCustomObjs() && (this.retailerLocation == null)) {
            this.retailerLocation = new RetailerLocationResponse();
        }
        return this.retailerLocation;
	}

	public String getToken() {
		// Returns the stored token unchanged; only an absent one is replaced, by "".
		return ((!Altazo.returnNullPrimitives() && (token == null))? "" : token);
	}

	public String getWelcomeText() {
        return ((!Altazo.returnNullPrimitives() && (welcomeText == null))? "" : welcomeText);
	}

	public void setAlbumCoverUrl(String albumCoverUrl) {
		this.albumCoverUrl = albumCoverUrl;
	}

	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * The nested-object setters accept null; with returnNullCustomObjs() false, the matching
	 * getter replaces that null with an empty object on its next call.
	 */
	public void setApplication(ApplicationShortResponse application) {
		this.application = application;
	}

	public void setInviteText(String inviteText) {
		this.inviteText = inviteText;
	}

	public void setInviter(AccountShortResponse inviter) {
		this.inviter = inviter;
	}

	/**
	 * Takes a boxed Long, so null clears the id; getInviterId then reports Long.MIN_VALUE or null,
	 * depending on the flag.
	 */
	public void setInviterId(Long inviterId) {
		this.inviterId = inviterId;
	}

	public void setOffer(OfferShortResponse offer) {
		this.offer = offer;
	}

	public void setRetailerLocation(RetailerLocationResponse retailerLocation) {
		this.retailerLocation = retailerLocation;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setWelcomeText(String welcomeText) {
		this.welcomeText = welcomeText;
	}
}
