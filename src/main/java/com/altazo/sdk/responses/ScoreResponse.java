/*
 * Holds one score result (game type, points, score id, status, tickets earned and time taken)
 * alongside the action, version, message, validity flag and raw JSON inherited through
 * PostableType. The object moves between Android components by Parcel. There, writeToParcel and
 * the private Parcel constructor must write and read the same values in the same order. It can
 * also be copied, compared and hashed field by field, with the superclass part first. Getters hide
 * missing values behind sentinels unless the Altazo settings ask for nulls.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.Action;
import com.altazo.sdk.enums.ScoreStatus;

import java.io.Serializable;

/**
 * Predefined: ScoreResponse<br>
 * -----------------------------------------<br>
 * <blockquote>
 * 
 * The response object containing the score information.
 * 
 * </blockquote> <br>
 * <br>
 * 
 */
public class ScoreResponse extends PostableType implements Serializable,
		Parcelable {

	private static final long serialVersionUID = -7904778715587867434L;
	protected String gameType;
	protected Integer points;
	protected Long scoreId;

	/**
	 * Parcelled as its ordinal, so reordering the ScoreStatus constants changes what an already
	 * written parcel decodes to.
	 */
	protected ScoreStatus status;
	protected Long ticketsEarned;

	protected Integer timeTaken;

	/**
	 * Android finds this static field by name when unparcelling a ScoreResponse, and
	 * createFromParcel delegates to the private Parcel constructor.
	 */
	public static Parcelable.Creator<ScoreResponse> CREATOR = new Parcelable.Creator<ScoreResponse>() {
		@Override
		public ScoreResponse createFromParcel(Parcel source) {
			return new ScoreResponse(source);
		}

		@Override
		public ScoreResponse[] newArray(int size) {
			return new ScoreResponse[size];
		}
	};

	public ScoreResponse() {
	}

	/**
	 * Assigns the inherited fields directly instead of reading them through a superclass
	 * constructor. Any field added to a superclass must therefore also be added here and in
	 * writeToParcel, at the same position.
	 */
	private ScoreResponse(Parcel in) {
		gameType = in.readString();
		points = (Integer) in.readValue(Integer.class.getClassLoader());
		scoreId = (Long) in.readValue(Long.class.getClassLoader());

		// -1 stands for a null status, and any other int indexes ScoreStatus.values(); for
		// example, 2 decodes to the third declared constant.
		int tmpStatus = in.readInt();
		status = tmpStatus == -1 ? null : ScoreStatus.values()[tmpStatus];
		ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
		timeTaken = (Integer) in.readValue(Integer.class.getClassLoader());

		// Uses the same -1 convention as status, applied to the inherited action field, which
		// writeToParcel emits right after timeTaken.
		int tmpAction = in.readInt();
		action = tmpAction == -1 ? null : Action.values()[tmpAction];
		version = (Double) in.readValue(Double.class.getClassLoader());
		message = in.readString();
		valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
		formattedJsonString = in.readString();
		jsonString = in.readString();

	}
	
    /**
     * Score fields that are null in another stay null.
     */
    @SuppressLint("UseValueOf")
    public ScoreResponse(ScoreResponse another){
        super(another);
        
        this.gameType = another.gameType != null ? new String(another.gameType) : null;
        this.points = another.points != null ? new Integer(another.points) : null;
        this.scoreId = another.scoreId != null ? new Long(another.scoreId) : null;
        // Indexing values() by the ordinal yields the very same enum constant, so the copy shares
        // it.
        this.status = another.status != null ? ScoreStatus.values()[another.status.ordinal()] : null;
        this.ticketsEarned = another.ticketsEarned != null ? new Long(another.ticketsEarned) : null;
        this.timeTaken = another.timeTaken != null ? new Integer(another.timeTaken) : null;
        
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ScoreResponse))
			return false;
		// Superclass fields are compared first, and the score fields are only checked once those
		// match.
		if (!super.equals(o))
			return false;

		ScoreResponse that = (ScoreResponse) o;

		if (gameType != null ? !gameType.equals(that.gameType)
				: that.gameType != null)
			return false;
		if (points != null ? !points.equals(that.points) : that.points != null)
			return false;
		if (scoreId != null ? !scoreId.equals(that.scoreId)
				: that.scoreId != null)
			return false;
		// Enum constants are singletons, so reference comparison is enough, and it also treats two
		// nulls as equal.
		if (status != that.status)
			return false;
		if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned)
				: that.ticketsEarned != null)
			return false;
		return !(timeTaken != null ? !timeTaken.equals(that.timeTaken)
				: that.timeTaken != null);

	}

	@Override
	public int hashCode() {
		// Starts from the superclass hash, so objects that are equal under equals, which also
		// checks superclass fields, hash the same. Each null field contributes 0.
		int result = super.hashCode();
		result = 31 * result + (gameType != null ? gameType.hashCode() : 0);
		result = 31 * result + (points != null ? points.hashCode() : 0);
		result = 31 * result + (scoreId != null ? scoreId.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		result = 31 * result
				+ (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
		result = 31 * result + (timeTaken != null ? timeTaken.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ScoreResponse{" + "points=" + points + ", timeTaken="
				+ timeTaken + ", scoreId=" + scoreId + ", ticketsEarned="
				+ ticketsEarned + ", status=" + status + ", gameType='"
				+ gameType + '\'' + "} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(gameType);
		dest.writeValue(points);
		dest.writeValue(scoreId);

		// Written with writeInt rather than writeValue, so that the Parcel constructor's readInt
		// sees either -1 or an ordinal.
		dest.writeInt(status == null ? -1 : status.ordinal());
		dest.writeValue(ticketsEarned);
		dest.writeValue(timeTaken);

		dest.writeInt(action != null ? action.ordinal() : -1);
		dest.writeValue(version);
		dest.writeString(message);
		dest.writeValue(valid);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	/**
	 * Predefined: gameType<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * The scoring system identifier.
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return String
	 */
	public String getGameType() {
		// When Altazo.returnNullPrimitives() is true, the raw field is returned, null included;
		// otherwise a null gameType becomes the empty string.
		return Altazo.returnNullPrimitives() || gameType != null ? gameType
				: "";
	}

	/**
	 * Predefined: points<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * The score points value.<br>
	 * <br>
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return Integer
	 */
	public Integer getPoints() {
		// With nulls disabled, a missing points value reads as Integer.MIN_VALUE (-2147483648),
		// not 0.
		return Altazo.returnNullPrimitives() || points != null ? points
				: Integer.valueOf(Integer.MIN_VALUE);
	}

	/**
	 * Predefined: scoreId<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * The score identifier.
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return Long
	 */
	public Long getScoreId() {
		return Altazo.returnNullPrimitives() || scoreId != null ? scoreId
				: Long.valueOf(Long.MIN_VALUE);
	}

	/**
	 * Predefined: status<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * The score status.
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return ScoreStatus
	 */
	public ScoreStatus getStatus() {
		// Governed by returnNullEnums instead of returnNullPrimitives. When that is false, a null
		// status becomes ScoreStatus.NULL.
		return Altazo.returnNullEnums() || status != null ? status
				: ScoreStatus.NULL;
	}

	/**
	 * Predefined: ticketsEarned<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * The number of tickets earned.
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return Long
	 */
	public Long getTicketsEarned() {
		// A missing ticketsEarned reads as Long.MIN_VALUE unless nulls are enabled.
		return Altazo.returnNullPrimitives() || ticketsEarned != null ? ticketsEarned
				: Long.valueOf(Long.MIN_VALUE);
	}

	/**
	 * Predefined: timeTaken<br>
	 * -----------------<br>
	 * <blockquote>
	 * 
	 * The total time taken for the scoring system to award points.
	 * 
	 * </blockquote> <br>
	 * <br>
	 * 
	 * @return Integer
	 */
	public Integer getTimeTaken() {
		// A missing timeTaken reads as Integer.MIN_VALUE unless nulls are enabled.
		return Altazo.returnNullPrimitives() || timeTaken != null ? timeTaken
				: Integer.valueOf(Integer.MIN_VALUE);
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public void setScoreId(Long scoreId) {
		this.scoreId = scoreId;
	}

	public void setStatus(ScoreStatus status) {
		this.status = status;
	}

	public void setTicketsEarned(Long ticketsEarned) {
		this.ticketsEarned = ticketsEarned;
	}

	public void setTimeTaken(Integer timeTaken) {
		this.timeTaken = timeTaken;
	}

}
