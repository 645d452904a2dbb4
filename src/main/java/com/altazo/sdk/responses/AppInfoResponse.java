package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.enums.ScoringType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response with a user's points, tickets, scoring settings and achievements. It can travel by Java
 * serialization, Gson or an Android Parcel. When a field is added, update the copy constructor,
 * the Parcel constructor, writeToParcel, equals and hashCode together.
 */
public class AppInfoResponse extends AltazoSimpleResponse
		implements Serializable, Parcelable {
	
	/**
	 * Fixed so that previously serialized instances still deserialize. Changing it makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = 820778962016436621L;
	
	/**
	 * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
	 */
	public static Parcelable.Creator<AppInfoResponse> CREATOR =
			new Parcelable.Creator<AppInfoResponse>() {
		public AppInfoResponse createFromParcel(Parcel in) {
            return new AppInfoResponse(in);
        }

        public AppInfoResponse[] newArray(int size) {
            return new AppInfoResponse[size];
        }
    };

	/* Instance Vars */
    @Since(2.0)
	protected List<AchievementProgressResponse> completedAchievements;
    @Since(1.4)
    protected Long maxPoints;
    @Since(1.4)
	protected Long maxTickets;
    @Since(1.1)
    protected Long points;
    @Since(1.4)
	protected Float pointsToTicketModifier;
    @Since(1.7)
    protected PurchaseItemListResponse purchaseItemListResponse;
	protected String rank;
    @Since(2.0)
	protected Boolean requiresTermsAcceptance;
    @Since(1.4)
	protected ScoringType scoringType;
    @Since(2.0)
	protected Long termsAcceptedDate;
    @Since(1.1)
    protected Long ticketsAvailable;
    @Since(1.1)
	protected Long ticketsEarned;
    @Since(1.1)
	protected Long ticketsPurchased;
    @Since(1.1)
	protected Long ticketsUsed;
    @Since(2.0)
	protected List<AchievementProgressResponse> wipAchievements;
	
	public AppInfoResponse() {
	}

    /**
     * Explicit boxing constructors give the copy its own wrapper instances. Null fields of
     * another stay null.
     */
    @SuppressLint("UseValueOf")
	public AppInfoResponse(AppInfoResponse another) {
    	super( another );
    	completedAchievements = AltazoSimpleResponse.cloneList( another.completedAchievements );
    	maxPoints = another.maxPoints != null ? new Long( another.maxPoints ) : null;
    	maxTickets = another.maxTickets != null ? new Long( another.maxTickets ) : null;
    	points = another.points != null ? new Long( another.points ) : null;
    	pointsToTicketModifier = another.pointsToTicketModifier != null ? new Float( another.pointsToTicketModifier ) : null;
    	purchaseItemListResponse = another.purchaseItemListResponse != null ? new PurchaseItemListResponse( another.purchaseItemListResponse ) : null;
    	rank = another.rank != null ? new String( another.rank ) : null;
    	requiresTermsAcceptance = another.requiresTermsAcceptance != null ? new Boolean( another.requiresTermsAcceptance ) : null;
    	// Looks up the same constant by position, so the copy holds the identical enum value.
    	scoringType = another.scoringType != null ? ScoringType.values()[another.scoringType.ordinal()] : null;
    	termsAcceptedDate = another.termsAcceptedDate != null ? new Long( another.termsAcceptedDate ) : null;
    	ticketsAvailable = another.ticketsAvailable != null ? new Long( another.ticketsAvailable ) : null;
    	ticketsEarned = another.ticketsEarned != null ? new Long( another.ticketsEarned ) : null;
    	ticketsPurchased = another.ticketsPurchased != null ? new Long( another.ticketsPurchased ) : null;
    	ticketsUsed = another.ticketsUsed != null ? new Long( another.ticketsUsed ) : null;
    	wipAchievements = 
    			AltazoSimpleResponse.cloneList( another.wipAchievements );
    }
    
    /**
     * The reads must follow exactly the order and types written by writeToParcel. Moving one read
     * misaligns every value after it.
     */
    private AppInfoResponse(Parcel in) {
    	// readTypedList fills an existing list, so the list must exist first. A list written as
    	// null comes back as an empty list.
    	if( completedAchievements == null ) completedAchievements = new ArrayList<AchievementProgressResponse>();
    	in.readTypedList( completedAchievements, AchievementProgressResponse.CREATOR );
    	maxPoints = (Long) in.readValue( Long.class.getClassLoader() );
    	maxTickets = (Long) in.readValue( Long.class.getClassLoader() );
    	points = (Long) in.readValue( Long.class.getClassLoader() );
    	pointsToTicketModifier = (Float) in.readValue( Float.class.getClassLoader() );
    	// This instance only supplies a class loader. readParcelable replaces it, and returns null
    	// if null was written.
    	if( purchaseItemListResponse == null ) purchaseItemListResponse = new PurchaseItemListResponse();
    	purchaseItemListResponse = in.readParcelable( purchaseItemListResponse.getClass().getClassLoader() );
    	rank = in.readString();
    	requiresTermsAcceptance = (Boolean) in.readValue( Boolean.class.getClassLoader() );
    	// -1 marks a null scoringType. Any other value is an ordinal, so reordering the
    	// ScoringType constants changes the meaning of parcelled values.
    	int tmpScoringType = in.readInt();
    	scoringType = tmpScoringType == -1 ? null : ScoringType.values()[tmpScoringType];
    	termsAcceptedDate = (Long) in.readValue( Long.class.getClassLoader() );
    	ticketsAvailable = (Long) in.readValue( Long.class.getClassLoader() );
    	ticketsEarned = (Long) in.readValue( Long.class.getClassLoader() );
    	ticketsPurchased = (Long) in.readValue( Long.class.getClassLoader() );
    	ticketsUsed = (Long) in.readValue( Long.class.getClassLoader() );
    	if( wipAchievements == null ) wipAchievements = new ArrayList<AchievementProgressResponse>();
    	in.readTypedList( wipAchievements, AchievementProgressResponse.CREATOR );
    	// Only these two inherited fields go through the Parcel. They are read last because
    	// writeToParcel writes them last.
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
        if ( !(o instanceof AppInfoResponse)) return false;
        // Inherited state must match before any local field is compared.
        if ( !super.equals(o)) return false;

        AppInfoResponse that = (AppInfoResponse) o;

        if (completedAchievements != null ? !completedAchievements.equals(that.completedAchievements) : that.completedAchievements != null)
            return false;
        if (maxPoints != null ? !maxPoints.equals(that.maxPoints) : that.maxPoints != null) return false;
        if (maxTickets != null ? !maxTickets.equals(that.maxTickets) : that.maxTickets != null)
            return false;
        if (points != null ? !points.equals(that.points) : that.points != null) return false;
        if (pointsToTicketModifier != null ? !pointsToTicketModifier.equals(that.pointsToTicketModifier) : that.pointsToTicketModifier != null)
            return false;
        if (purchaseItemListResponse != null ? !purchaseItemListResponse.equals(that.purchaseItemListResponse) : that.purchaseItemListResponse != null)
            return false;
        if (rank != null ? !rank.equals(that.rank) : that.rank != null) return false;
        if (requiresTermsAcceptance != null ? !requiresTermsAcceptance.equals(that.requiresTermsAcceptance) : that.requiresTermsAcceptance != null)
            return false;
        // Enum constants are singletons, so reference comparison is enough and handles null.
        if (scoringType != that.scoringType) return false;
        if (termsAcceptedDate != null ? !termsAcceptedDate.equals(that.termsAcceptedDate) : that.termsAcceptedDate != null)
            return false;
        if (ticketsAvailable != null ? !ticketsAvailable.equals(that.ticketsAvailable) : that.ticketsAvailable != null)
            return false;
        if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null)
            return false;
        if (ticketsPurchased != null ? !ticketsPurchased.equals(that.ticketsPurchased) : that.ticketsPurchased != null)
            return false;
        if (ticketsUsed != null ? !ticketsUsed.equals(that.ticketsUsed) : that.ticketsUsed != null)
            return false;
        return !(wipAchievements != null ? !wipAchievements.equals(that.wipAchievements) : that.wipAchievements != null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. A null field adds 0, so with every field null the result
        // is super.hashCode() times 31^15, wrapped to int.
        int result = super.hashCode();
        result = 31 * result + (completedAchievements != null ? completedAchievements.hashCode() : 0);
        result = 31 * result + (maxPoints != null ? maxPoints.hashCode() : 0);
        result = 31 * result + (maxTickets != null ? maxTickets.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        result = 31 * result + (pointsToTicketModifier != null ? pointsToTicketModifier.hashCode() : 0);
        result = 31 * result + (purchaseItemListResponse != null ? purchaseItemListResponse.hashCode() : 0);
        result = 31 * result + (rank != null ? rank.hashCode() : 0);
        result = 31 * result + (requiresTermsAcceptance != null ? requiresTermsAcceptance.hashCode() : 0);
        result = 31 * result + (scoringType != null ? scoringType.hashCode() : 0);
        result = 31 * result + (termsAcceptedDate != null ? termsAcceptedDate.hashCode() : 0);
        result = 31 * result + (ticketsAvailable != null ? ticketsAvailable.hashCode() : 0);
        result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
        result = 31 * result + (ticketsPurchased != null ? ticketsPurchased.hashCode() : 0);
        result = 31 * result + (ticketsUsed != null ? ticketsUsed.hashCode() : 0);
        result = 31 * result + (wipAchievements != null ? wipAchievements.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AppInfoResponse{" +
                "requiresTermsAcceptance=" + requiresTermsAcceptance +
                ", pointsToTicketModifier=" + pointsToTicketModifier +
                ", completedAchievements=" + completedAchievements +
                ", wipAchievements=" + wipAchievements +
                ", maxPoints=" + maxPoints +
                ", maxTickets=" + maxTickets +
                ", points=" + points +
                ", termsAcceptedDate=" + termsAcceptedDate +
                ", ticketsAvailable=" + ticketsAvailable +
                ", ticketsEarned=" + ticketsEarned +
                ", ticketsPurchased=" + ticketsPurchased +
                ", ticketsUsed=" + ticketsUsed +
                ", purchaseItemListResponse=" + purchaseItemListResponse +
                ", rank='" + rank + '\'' +
                ", scoringType=" + scoringType +
                "} " + super.toString();
    }

    /**
     * Order and types here define the Parcel layout read by the private constructor. writeValue,
     * writeString and writeParcelable all carry nulls through.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
    	dest.writeTypedList( completedAchievements );
    	dest.writeValue( maxPoints );
    	dest.writeValue( maxTickets );
    	dest.writeValue( points );
    	dest.writeValue( pointsToTicketModifier );
    	dest.writeParcelable( purchaseItemListResponse, 0 );
    	dest.writeString( rank );
    	dest.writeValue( requiresTermsAcceptance );
    	// Writes -1 for null, because an ordinal is never negative.
    	dest.writeInt( scoringType == null ? -1 : scoringType.ordinal() );
    	dest.writeValue( termsAcceptedDate );
    	dest.writeValue( ticketsAvailable );
    	dest.writeValue( ticketsEarned );
    	dest.writeValue( ticketsPurchased );
    	dest.writeValue( ticketsUsed );
    	dest.writeTypedList( wipAchievements );
    	dest.writeString( formattedJsonString );
    	dest.writeString( jsonString );
	}
	
	/* Getters */

    /**
     * Returns the value of achievements earned by the associated User.
     *
     * @return List of {@link AchievementProgressResponse} objects representing achievements earned.
     * @since 2.0
     */
	public List<AchievementProgressResponse> getCompletedAchievements() {
		return internalGetList( completedAchievements );
	}

    /**
     * Returns the application-defined maximum point value for the associated User.
     *
     * @return The maximum point value for the associated User.
     * @since 1.4
     */
	public Long getMaxPoints() {
		return internalGetLong( maxPoints );
	}

    /**
     * Returns the application-defined maximum ticket value that the associated User is allowed to have at any time.
     *
     * @return The maximum ticket value that the associated User is allowed to have.
     * @since 1.4
     */
	public Long getMaxTickets() {
		return internalGetLong( maxTickets );
	}

    /**
     * Returns the User's current point value.
     *
     * @return The current point value for the associated User.
     * @since 1.1
     */
	public Long getPoints() {
		return internalGetLong( points );
	}

    /**
     * Return the value of points that the associated User receives for every ticket earned.
     *
     * @return The current points-to-ticket modifier value for the associated User.
     * @since 1.4
     */
	public Float getPointsToTicketModifier() {
		return internalGetFloat( pointsToTicketModifier );
	}

    /**
     * Returns as {@link PurchaseItemListResponse} object associated with the associated User.
     *
     * @return A {@link PurchaseItemListResponse} object associated with the User.
     * @since 1.7
     */
	public PurchaseItemListResponse getPurchaseItemListResponse() {
		return internalGetCustomObj( purchaseItemListResponse, PurchaseItemListResponse.class );
	}

    /**
     * Returns the application-defined ranking string for the associated User.
     *
     * @return Application-defined ranking string for the associated User.
     */
	public String getRank() {
		return internalGetString( rank );
	}

    /**
     * Returns the scoring type setting.
     *
     * @return Value representing the setting for the ScoringType.
     * @since 1.4
     */
	public ScoringType getScoringType() {
		// Passes ScoringType.NULL in as the fallback for an unset field.
		return internalGetEnum( scoringType, ScoringType.NULL );
	}

    /**
     * Returns the date, expressed in UTC milliseconds, that the associated User accepted the application
     * developer's terms and conditions.
     *
     * @return The date, expressed in UTC milliseconds, that the associated User accepted the applicaiton
     *     developer's terms and conditions.
     * @since 2.0
     */
	public Long getTermsAcceptedDate() {
		return internalGetLong( termsAcceptedDate );
	}

    /**
     * Returns the value of tickets that are currently available for the associated User to use.
     *
     * @return Value of tickets that are currently available for the associated User.
     * @since 1.1
     */
	public Long getTicketsAvailable() {
		return internalGetLong( ticketsAvailable );
	}

    /**
     * Returns the total number of tickets earned by the associated User since the beginning of Sirqulation.
     *
     * @return The total number of tickets earned by the associated User.
     * @since 1.1
     */
	public Long getTicketsEarned() {
		return internalGetLong( ticketsEarned );
	}

    /**
     * Returns the total number of tickets that have been purchased with currency by the associated User since
     * the beginning of Sirqulation.
     *
     * @return Total number of tickets that have been purchased by the associated User.
     * @since 1.1
     */
	public Long getTicketsPurchased() {
		return internalGetLong( ticketsPurchased );
	}

    /**
     * Returns the total number of tickets that the associated User has used since the beginning of Sirqulation.
     *
     * @return Total number of tickets that the associated User has used since the beginning of Sirqulation.
     * @since 1.1
     */
	public Long getTicketsUsed() {
		return internalGetLong( ticketsUsed );
	}

    /**
     * Returns the value of achievements in progress completed by the associated User
     *
     * @return List of {@link AchievementProgressResponse} objects representing achievements in progress.
     * @since 2.0
     */
	public List<AchievementProgressResponse> getWipAchievements() {
		return internalGetList( wipAchievements );
	}

    /**
     * Returns whether the associated User still has to accept the application developer's terms and conditions.
     *
     * @return True if the associated User has to accept the application developer's terms and conditions; false otherwise.
     * @since 2.0
     */
	public Boolean requiresTermsAcceptance() {
		return internalGetBoolean( requiresTermsAcceptance );
	}
	
	/* Setters */
	
	public void setCompletedAchievements( List<AchievementProgressResponse> completedAchievements ) {
		this.completedAchievements = completedAchievements;
	}
	
	/**
	 * These setters take a primitive long, so they cannot store null. Only setTermsAcceptedDate
	 * and setRequiresTermsAcceptance can clear their field.
	 */
	public void setMaxPoints( long maxPoints ) {
		this.maxPoints = maxPoints;
	}
	
	public void setMaxTickets( long maxTickets ) {
		this.maxTickets = maxTickets;
	}
	
	public void setPoints( long points ) {
		this.points = points;
	}

	public void setPointsToTicketModifier( float pointsToTicketModifier ) {
		this.pointsToTicketModifier = pointsToTicketModifier;
	}

	public void setPurchaseItemlistResponse( PurchaseItemListResponse purchaseItemlistResponse ) {
		purchaseItemListResponse = purchaseItemlistResponse;
	}

	public void setRank( String rank ) {
		this.rank = rank;
	}

	public void setRequiresTermsAcceptance( Boolean requiresTermsAcceptance ) {
		this.requiresTermsAcceptance = requiresTermsAcceptance;
	}

	public void setScoringType( ScoringType scoringType ) {
		this.scoringType = scoringType;
	}

	public void setTermsAcceptedDate( Long termsAcceptedDate ) {
		this.termsAcceptedDate = termsAcceptedDate;
	}

	public void setTicketsAvailable( long ticketsAvailable ) {
		this.ticketsAvailable = ticketsAvailable;
	}

	public void setTicketsEarned( long ticketsEarned ) {
		this.ticketsEarned = ticketsEarned;
	}

	public void setTicketsPurchased( long ticketsPurchased ) {
		this.ticketsPurchased = ticketsPurchased;
	}

	public void setTicketsUsed( long ticketsUsed ) {
		this.ticketsUsed = ticketsUsed;
	}
	
	public void setWipAchievements( List<AchievementProgressResponse> wipAchievements ) {
		this.wipAchievements = wipAchievements;
	}
}
