/*
 * Moves a rankings list and the base response fields between components as an Android Parcel or
 * through Java serialization. The Parcel constructor rebuilds the list with
 * RankListResponse.CREATOR and then reads the five AltazoResponse fields in the order
 * writeToParcel writes them. The copy constructor hands list copying to
 * RankListResponse.cloneList, and getRankings may store a new empty list, which changes later
 * equality and parceling.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of RankListResponse together with the common AltazoResponse fields.
 */
public class RankFullResponse extends AltazoResponse implements Serializable, Parcelable {

    /**
     * Fixes the Java serialization identity; changing it breaks deserialization of instances
     * written with the old value.
     */
    private static final long serialVersionUID = -8542646451532513444L;

    protected List<RankListResponse> rankings;

    public RankFullResponse() {
    }

    /**
     * readTypedList fills an existing list, so one is created first. The order here must match
     * writeToParcel: rankings first, then the AltazoResponse fields.
     */
    private RankFullResponse(Parcel in) {
        if(rankings == null){
            rankings = new ArrayList<RankListResponse>();
        }
        // A null list written by writeTypedList comes back as this empty list, so a round trip
        // turns null rankings into an empty list that equals treats as different.
        in.readTypedList(rankings, RankListResponse.CREATOR);

        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();

        valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    public RankFullResponse(RankFullResponse another) {
        super(another);
        // cloneList builds the copy of rankings.
        rankings = RankListResponse.cloneList(another.rankings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RankFullResponse)) return false;
        if (!super.equals(o)) return false;

        RankFullResponse that = (RankFullResponse) o;

        // List.equals compares rankings in order, so equal elements in a different order are
        // unequal.
        return !(rankings != null ? !rankings.equals(that.rankings) : that.rankings != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (rankings != null ? rankings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RankFullResponse{" +
                "rankings=" + rankings +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class names, which is why the reader names
        // RankListResponse.CREATOR; the base fields follow in the constructor's read order.
        dest.writeTypedList(rankings);
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    public static Creator<RankFullResponse> CREATOR = new Creator<RankFullResponse>() {
        public RankFullResponse createFromParcel(Parcel p) {
            return new RankFullResponse(p);
        }

        public RankFullResponse[] newArray(int size) {
            return new RankFullResponse[size];
        }
    };

    public List<RankListResponse> getRankings() {
        // The new list is stored, so rankings added to the returned list stay in this response.
        if(!Altazo.returnNullLists() && rankings == null){
            rankings = new ArrayList<RankListResponse>();
        }
        return rankings;
    }

    public void setRankings(List<RankListResponse> rankings) {
        // Keeps the caller's list itself, so later changes to it show through here.
        this.rankings = rankings;
    }

}
