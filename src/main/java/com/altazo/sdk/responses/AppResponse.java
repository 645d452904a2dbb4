package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Groups a user's messages, missions and profile for one application, on top of the inherited
 * version, message and valid fields.
 */
public class AppResponse extends AltazoResponse implements Serializable, Parcelable {
	
	private static final long serialVersionUID = 8144023521850327016L;
	
	public static Parcelable.Creator<AppResponse> CREATOR =
			new Parcelable.Creator<AppResponse>() {
		public AppResponse createFromParcel(Parcel in) {
            return new AppResponse(in);
        }

        public AppResponse[] newArray(int size) {
            return new AppResponse[size];
        }
    };

	/* Instance Vars */
	protected MessageListResponse messages;
	protected MissionListResponse missions;
	protected ProfileResponse profile;
	
	/* Constructors */
	public AppResponse() {
		super();
	}

	/**
	 * Each nested response is rebuilt through its own copy constructor instead of sharing the
	 * instance from another.
	 */
	public AppResponse(AppResponse another) {
		super( another );
		messages = another.messages != null ? new MessageListResponse( another.messages ) : null;
		missions = another.missions != null ? new MissionListResponse( another.missions ) : null;
		profile = another.profile != null ? new ProfileResponse( another.profile ) : null;
	}
	
	/**
	 * Reads must mirror writeToParcel exactly. The inherited version, message and valid fields are
	 * restored here as well.
	 */
	private AppResponse(Parcel in) {
		// The placeholder only provides a class loader. readParcelable replaces it, with null if
		// null was written.
		if( messages == null ) messages = new MessageListResponse();
		messages = in.readParcelable( messages.getClass().getClassLoader() );
		if( missions == null ) missions = new MissionListResponse();
		missions = in.readParcelable( missions.getClass().getClassLoader() );
		if( profile == null ) profile = new ProfileResponse();
		profile = in.readParcelable( profile.getClass().getClassLoader() );
		version = (Double) in.readValue( Double.class.getClassLoader() );
		message = in.readString();
		valid = (Boolean) in.readValue( Boolean.class.getClassLoader() );
		formattedJsonString = in.readString();
		jsonString = in.readString();
	}

    @Override
    public int describeContents() {
    	return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ( !(o instanceof AppResponse)) return false;
        if ( !super.equals(o)) return false;

        AppResponse that = (AppResponse) o;

        if (messages != null ? !messages.equals(that.messages) : that.messages != null) return false;
        if (missions != null ? !missions.equals(that.missions) : that.missions != null) return false;
        return !(profile != null ? !profile.equals(that.profile) : that.profile != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        result = 31 * result + (missions != null ? missions.hashCode() : 0);
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AppResponse{" +
                "messages=" + messages +
                ", missions=" + missions +
                ", profile=" + profile +
                "} " + super.toString();
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
    	dest.writeParcelable( messages, 0 );
    	dest.writeParcelable( missions, 0 );
    	dest.writeParcelable( profile, 0 );
    	dest.writeValue( version );
    	dest.writeString( message );
    	dest.writeValue( valid );
    	dest.writeString( formattedJsonString );
    	dest.writeString( jsonString );
	}

	/* Getters */

    /**
     * Returns a {@link MessageListResponse} object containing messages for a User within an application.
     *
     * @return A {@link MessageListResponse} object containing messages for a User within an application.
     */
	public MessageListResponse getMessages() {
		// Unless Altazo.returnNullCustomObjs() is true, a null field is replaced by an empty
		// object and stored. Calling this getter can therefore change what equals and hashCode
		// see.
		if( ( ! Altazo.returnNullCustomObjs() ) && messages == null ) messages = new MessageListResponse();
		return messages;
	}

    /**
     * Returns a {@link MissionListResponse} object containing content for a User within an application.
     *
     * @return A {@link MissionListResponse} object containing content for a User within an application.
     */
	public MissionListResponse getMissions() {
		if( ( ! Altazo.returnNullCustomObjs() ) && missions == null ) missions = new MissionListResponse();
		return missions;
	}

    /**
     * Returns a {@link ProfileResponse} object containing application-specific data associated
     * with a User.
     *
     * @return A {@link ProfileResponse} object containing application-specific data associated
     *     with a User.
     */
	public ProfileResponse getProfile() {
		if( ( ! Altazo.returnNullCustomObjs() ) && profile == null ) profile = new ProfileResponse();
		return profile;
	}
	
	/* Setters */
	
	public void setMessages( MessageListResponse messages ) {
		this.messages = messages;
	}
	
	public void setMissions( MissionListResponse missions ) {
		this.missions = missions;
	}
	
	public void setProfile( ProfileResponse profile ) {
		this.profile = profile;
	}
}
