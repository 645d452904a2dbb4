package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.RankType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Leaderboard page: the ranked items, paging fields and a separate userRank entry. The Parcel
 * layout is positional, so writeToParcel and the Parcel constructor must change together.
 */
public class RankListResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
	private static final long serialVersionUID = -1166331119247551766L;

	protected Boolean hasMoreResults;
	protected Integer count;
	protected List<RankResponse> items;
	/**
	 * With Gson's version support, limit and start are skipped when the Gson instance is built
	 * with a version below 3.05.
	 */
	@Since(3.05)
	protected Long limit;
	@Since(3.05)
	protected Long start;
	protected RankResponse userRank;
	
	protected String app;
	protected String rankType;
	protected String sortField;
	protected RankMode leaderboardMode;
	

	public RankListResponse() {
	}

	

	@SuppressLint("UseValueOf")
	public RankListResponse(RankListResponse another) {
		super(another);
		this.app = another.app != null ? new String(another.app) : null;
		this.count = another.count != null ? new Integer(another.count) : null;
		this.hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
		this.items = RankResponse.cloneList(another.items);
		// Indexing values() by the ordinal returns the same constant that another holds.
		this.leaderboardMode = another.leaderboardMode != null ? RankMode.values()[another.leaderboardMode.ordinal()] : null;
		this.limit = another.limit != null ? new Long(another.limit) : null;
		this.rankType = another.rankType != null ? new String(another.rankType) : null;
		this.sortField = another.sortField != null ? new String(another.sortField) : null;
		this.start = another.start != null ? new Long(another.start) : null;
		this.userRank = another.userRank != null ? new RankResponse(another.userRank) : null;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof RankListResponse))
			return false;
		if (!super.equals(o))
			return false;

		RankListResponse that = (RankListResponse) o;

		// equals, hashCode, toString and both parcel methods all list the same fields, so a new
		// field must be added to each of them.
		if (app != null ? !app.equals(that.app) : that.app != null)
			return false;
		if (count != null ? !count.equals(that.count) : that.count != null)
			return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null)
			return false;
		if (items != null ? !items.equals(that.items) : that.items != null)
			return false;
		if (leaderboardMode != that.leaderboardMode)
			return false;
		if (limit != null ? !limit.equals(that.limit) : that.limit != null)
			return false;
		if (rankType != null ? !rankType.equals(that.rankType) : that.rankType != null)
			return false;
		if (sortField != null ? !sortField.equals(that.sortField) : that.sortField != null)
			return false;
		if (start != null ? !start.equals(that.start) : that.start != null)
			return false;
		if (userRank != null ? !userRank.equals(that.userRank) : that.userRank != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (app != null ? app.hashCode() : 0);
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		result = 31 * result + (leaderboardMode != null ? leaderboardMode.hashCode() : 0);
		result = 31 * result + (limit != null ? limit.hashCode() : 0);
		result = 31 * result + (rankType != null ? rankType.hashCode() : 0);
		result = 31 * result + (sortField != null ? sortField.hashCode() : 0);
		result = 31 * result + (start != null ? start.hashCode() : 0);
		result = 31 * result + (userRank != null ? userRank.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RankListResponse{" + "hasMoreResults=" + hasMoreResults + ", count=" + count + ", items=" + items
				+ ", limit=" + limit + ", start=" + start + ", userRank=" + userRank + ", app='" + app + '\''
				+ ", rankType='" + rankType + '\'' + ", sortField='" + sortField + '\'' + ", leaderboardMode="
				+ leaderboardMode + "} " + super.toString();
	}

	/**
	 * The write order here is the wire format. The JSON strings held by the superclass go last,
	 * and the Parcel constructor reads in exactly this sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(app);
		dest.writeValue(count);
		dest.writeValue(hasMoreResults);
		dest.writeTypedList(items);
		// -1 stands for null. The ordinal depends on RankMode's declaration order, so reordering
		// its constants changes what a stored parcel decodes to.
		dest.writeInt((leaderboardMode == null) ? -1 : leaderboardMode.ordinal());
		dest.writeValue(limit);
		dest.writeString(rankType);
		dest.writeString(sortField);
		dest.writeValue(start);
		dest.writeParcelable(userRank, 0);
		dest.writeString(formattedJsonString);
		dest.writeString(jsonString);
	}

	private RankListResponse(Parcel in) {
		this.app = in.readString();
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// Fields are still null here, so this always creates the list that readTypedList fills.
		if(this.items == null) {
			this.items = new ArrayList<RankResponse>();
		}
		in.readTypedList(this.items, RankResponse.CREATOR);
		int tmpLeaderboardMode = in.readInt();
		// A value other than -1 that falls outside RankMode.values() throws
		// ArrayIndexOutOfBoundsException.
		this.leaderboardMode = tmpLeaderboardMode == -1 ? null : RankMode.values()[tmpLeaderboardMode];
		this.limit = (Long) in.readValue(Long.class.getClassLoader());
		this.rankType = in.readString();
		this.sortField = in.readString();
		this.start = (Long) in.readValue(Long.class.getClassLoader());
		// This instance only supplies a class loader to readParcelable. The value read next
		// replaces it and may be null.
		if(this.userRank == null) {
			userRank = new RankResponse();
		}
		this.userRank = in.readParcelable(userRank.getClass().getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	public static Parcelable.Creator<RankListResponse> CREATOR = new Parcelable.Creator<RankListResponse>() {
		public RankListResponse createFromParcel(Parcel source) {
			return new RankListResponse(source);
		}

		public RankListResponse[] newArray(int size) {
			return new RankListResponse[size];
		}
	};


	/**
	 * Gets the value of the app property.
	 * 
	 * @return an instance of the app property, as {@link String}
	 */
	public String getApp() {
		// When returnNullPrimitives is off, a missing value comes back as a sentinel rather than
		// null: "" for strings, MIN_VALUE for numbers and FALSE for booleans.
		return (!Altazo.returnNullPrimitives() && app == null) ? "" : app;
	}

	/**
	 * Gets the value of the count property.
	 * 
	 * @return an instance of the count property, as {@link Integer}
	 */
	public Integer getCount() {
		// A missing count reads as Integer.MIN_VALUE (-2147483648), not 0.
		return (!Altazo.returnNullPrimitives() && count == null) ? Integer.valueOf(Integer.MIN_VALUE) : count;
	}

	/**
	 * Gets the value of the items property.
	 * This accessor method returns a reference to the underlying {@link List} object.
	 * Modifications to the list are permanent.
	 * <p/>
	 * Objects of the following type(s) are allowed in the list items property:
	 * {@link RankResponse}
	 *
	 * @return an instance of the items property, as {@link List}
	 */
	public List<RankResponse> getItems() {
		// The created list is stored in the field, so additions made through the returned
		// reference persist and affect equals and the parcel output.
		if (!Altazo.returnNullLists() && items == null)
			items = new ArrayList<RankResponse>();
		return this.items;
	}

	public RankMode getLeaderboardMode() {
		// Under the same rule for enums, a missing mode reads as RankMode.NULL.
		return (!Altazo.returnNullEnums() && leaderboardMode == null) ? RankMode.NULL : leaderboardMode;
	}

	/**
	 * Gets the value of the limit property.
	 * 
	 * @return an instance of the limit property, as {@link Long}
	 */
	public Long getLimit() {
		return (!Altazo.returnNullPrimitives() && limit == null) ? Long.valueOf(Long.MIN_VALUE) : limit;
	}

	/**
	 * Gets the value of the rankType property.
	 * 
	 * @return an instance of the rankType property, as {@link RankType}
	 */
	public RankType getRankType() {
		// RankType.NULL is returned only when no string is stored; a stored string always goes
		// through valueOfOrNull.
		return (rankType != null) ? RankType.valueOfOrNull(rankType) : Altazo.returnNullEnums() ? null : RankType.NULL;
	}

	/**
	 * Gets the value of the sortField property.
	 * 
	 * @return an instance of the sortField property, as {@link RankApiMap}
	 */
	public RankApiMap getSortField() {
		return (sortField != null) ? RankApiMap.valueOfOrNull(sortField) : Altazo.returnNullEnums() ? null : RankApiMap.NULL;
	}

	/**
	 * Gets the value of the start property.
	 * 
	 * @return an instance of the start property, as {@link Long}
	 */
	public Long getStart() {
		return (!Altazo.returnNullPrimitives() && start == null) ? Long.valueOf(Long.MIN_VALUE) : start;
	}

	/**
	 * Gets the value of the userRank property.
	 * 
	 * @return an instance of the userRank property, as {@link RankResponse}
	 */
	public RankResponse getUserRank() {
		// The placeholder is stored in the field, so calling this getter can change equals,
		// hashCode and parcel output.
		if(!Altazo.returnNullCustomObjs() && this.userRank == null) {
			this.userRank = new RankResponse();
		}
		return this.userRank;
	}

	/**
	 * Gets the value of the hasMoreResults property.
	 * 
	 * @return an instance of the hasMoreResults property, as {@link Boolean}
	 */
	public Boolean hasMoreResults() {
		return (!Altazo.returnNullPrimitives() && hasMoreResults == null) ? Boolean.FALSE : hasMoreResults;
	}

	/**
	 * Sets the value of the app property.
	 * 
	 * @param value an instance of the app property
	 */
	public void setApp(String value) {
		this.app = value;
	}

	/**
	 * Sets the value of the count property.
	 * 
	 * @param value an instance of the count property
	 */
	public void setCount(Integer value) {
		this.count = value;
	}

	/**
	 * Sets the value of the hasMoreResults property.
	 * 
	 * @param value an instance of the hasMoreResults property
	 */
	public void setHasMoreResults(Boolean value) {
		this.hasMoreResults = value;
	}

	/**
	 * Sets the value of the items property.
	 * Objects of the following type(s) are allowed in the list items property:
	 * {@link RankResponse}
	 *
	 * @param value an instance of the items property
	 */
	public void setItems(List<RankResponse> value) {
		this.items = value;
	}

	public void setLeaderboardMode(RankMode value) {
		this.leaderboardMode = value;
	}

	/**
	 * Sets the value of the limit property.
	 * 
	 * @param value an instance of the limit property
	 */
	public void setLimit(Long value) {
		this.limit = value;
	}

	/**
	 * Sets the value of the rankType property.
	 * 
	 * @param value an instance of the rankType property
	 */
	public void setRankType(RankType value) {
		// value must not be null. Only the string from getValue is kept, and getRankType converts
		// it back on every call.
		this.rankType = value.getValue();
	}

	/**
	 * Sets the value of the sortField property.
	 * 
	 * @param value an instance of the sortField property
	 */
	public void setSortField(RankApiMap value) {
		// Same rule as setRankType: value must not be null, and only its string is stored.
		this.sortField = value.getValue();
	}

	/**
	 * Sets the value of the start property.
	 * 
	 * @param value an instance of the start property
	 */
	public void setStart(Long value) {
		this.start = value;
	}

	/**
	 * Sets the value of the userRank property.
	 * 
	 * @param value an instance of the userRank property
	 */
	public void setUserRank(RankResponse value) {
		this.userRank = value;
	}

}
