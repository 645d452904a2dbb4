/*
 * Holds one page of PackResponse items together with a count and a more-results flag, on top of
 * the countTotal, limit, start and JSON-string fields inherited from GameDataListType. It carries
 * this page across Android Parcels. writeToParcel and the private Parcel constructor share one
 * field order: local fields first, inherited ones after. The getters apply Altazo's null-handling
 * switches, and getJsonElementFromGameData goes through getItems to reach one pack's level data.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackListResponse extends GameDataListType implements Serializable, Parcelable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2315068431933518733L;

	protected Integer count;
	protected Boolean hasMoreResults;
	protected List<PackResponse> items;

	public PackListResponse() {
		super();
	}

	/**
	 * count and hasMoreResults are boxed anew and a null stays null; items are handed to
	 * PackResponse.cloneList.
	 */
	@SuppressLint("UseValueOf")
	public PackListResponse(PackListResponse another) {
		super(another);
		count = another.count != null ? new Integer(another.count) : null;
		hasMoreResults = another.hasMoreResults != null ? new Boolean(another.hasMoreResults) : null;
		items = PackResponse.cloneList(another.items);
	}

	/**
	 * Android looks up this static field by name to rebuild instances; createFromParcel delegates
	 * to the private constructor.
	 */
	public static Parcelable.Creator<PackListResponse> CREATOR = new Parcelable.Creator<PackListResponse>() {

		@Override
		public PackListResponse createFromParcel(Parcel source) {
			return new PackListResponse(source);
		}

		@Override
		public PackListResponse[] newArray(int size) {
			return new PackListResponse[size];
		}

	};

	/**
	 * Reads must follow writeToParcel exactly, because a Parcel carries no field names; any
	 * mismatch shifts every later value.
	 */
	private PackListResponse(Parcel in) {
		this.count = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasMoreResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// readTypedList needs an existing list to fill, so one is created when the field is null.
		if (this.items == null) this.items = new ArrayList<PackResponse>();
		in.readTypedList(items, PackResponse.CREATOR);
		// Inherited fields are read after the local ones, matching the write order.
		this.countTotal = (Long) in.readValue(Long.class.getClassLoader());
		this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
		this.start = (Integer) in.readValue(Integer.class.getClassLoader());
		this.formattedJsonString = in.readString();
		this.jsonString = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * super.equals runs first, then null-safe comparisons; items uses List.equals, which compares
	 * elements pairwise in order.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PackListResponse)) return false;
		if (!super.equals(o)) return false;
		PackListResponse that = (PackListResponse) o;
		if (count != null ? !count.equals(that.count) : that.count != null) return false;
		if (hasMoreResults != null ? !hasMoreResults.equals(that.hasMoreResults) : that.hasMoreResults != null) return false;
		return items != null ? items.equals(that.items) : that.items == null;
	}

	/**
	 * Combines the same fields that equals compares with the usual 31 multiplier, so equal objects
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (hasMoreResults != null ? hasMoreResults.hashCode() : 0);
		result = 31 * result + (items != null ? items.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PackListResponse{" +
				"hasMoreResults=" + hasMoreResults +
				", count=" + count +
				", items=" + items +
				"} " + super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.count);
		dest.writeValue(this.hasMoreResults);
		// writeTypedList pairs with readTypedList and PackResponse.CREATOR in the constructor.
		dest.writeTypedList(items);
		dest.writeValue(this.countTotal);
		dest.writeValue(this.limit);
		dest.writeValue(this.start);
		dest.writeString(this.formattedJsonString);
		dest.writeString(this.jsonString);
	}

	/**
	 * With returnNullPrimitives off, a missing count comes back as Integer.MIN_VALUE and is not
	 * stored.
	 */
	public Integer getCount() {
		return !Altazo.returnNullPrimitives() && count == null ? Integer.valueOf(Integer.MIN_VALUE) : count;
	}

	/**
	 * With returnNullLists off, a missing list is replaced by an empty one that is kept in the
	 * field, so later additions through the returned list persist.
	 */
	public List<PackResponse> getItems() {
		if (!Altazo.returnNullLists() && items == null) items = new ArrayList<PackResponse>();
		return items;
	}

	/** Returns the json element for the given field from the game data of the level at levelIndex in the pack at packIndex,
	 * or null if there is no pack at that index */
	public JsonElement getJsonElementFromGameData(String jsonField, int packIndex, int levelIndex) throws JsonSyntaxException {
		List<PackResponse> packs = getItems();
		// The size check is the same as packIndex < size: with 3 packs, packIndex 2 gives 3 >= 3
		// and delegates to that pack with levelIndex, while packIndex 3 gives 3 >= 4 and yields
		// null.
		return packs.size() >= packIndex + 1 ? packs.get(packIndex).getJsonElementFromGameData(jsonField, levelIndex) : null;
	}

	/**
	 * With returnNullPrimitives off, a missing flag reads as Boolean.FALSE.
	 */
	public Boolean hasMoreResults() {
		return !Altazo.returnNullPrimitives() && hasMoreResults == null ? Boolean.FALSE : hasMoreResults;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setHasMoreResults(Boolean hasMoreResults) {
		this.hasMoreResults = hasMoreResults;
	}

	/**
	 * Stores the list reference as given, so the caller's later changes to it show here.
	 */
	public void setItems(List<PackResponse> items) {
		this.items = items;
	}
}
