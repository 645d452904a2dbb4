/*
 * Holds one step of a route (start and end coordinates, start and end times, distance, duration
 * and an owning LegResponse) on top of the version, message, validity and JSON fields inherited
 * from AltazoResponse. Instances move between Android components through writeToParcel and the
 * private Parcel constructor, which must read exactly the order written: the nine step fields,
 * with leg as a nested Parcelable, then the five inherited fields. Getters consult Altazo flags so
 * callers can get marker values instead of nulls, while setters, equals, hashCode and the parcel
 * work on the stored values.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class StepResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 7997795321221344120L;

    /**
     * Android looks up this public static field by name to rebuild StepResponse objects and arrays
     * from a Parcel; createFromParcel only forwards to the private constructor.
     */
    public static Parcelable.Creator<StepResponse> CREATOR = new Parcelable.Creator<StepResponse>() {
        public StepResponse createFromParcel(Parcel in) {
            return new StepResponse(in);
        }

        public StepResponse[] newArray(int size) {
            return new StepResponse[size];
        }
    };

    protected Float distance;
    protected Long duration;
    protected Long endDate;
    protected Double endLat;
    protected Double endLng;
    protected LegResponse leg;
    protected Long startDate;
    protected Double startLat;
    protected Double startLng;

    public StepResponse(){
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; reordering one side without the
     * other shifts every later value into the wrong field or fails a cast.
     */
    private StepResponse(Parcel in) {
        this.distance = (Float) in.readValue(Float.class.getClassLoader());
        this.duration = (Long) in.readValue(Long.class.getClassLoader());
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.endLat = (Double) in.readValue(Double.class.getClassLoader());
        this.endLng = (Double) in.readValue(Double.class.getClassLoader());

        // Leg is always null at this point in a new object, so a placeholder LegResponse is
        // created only so that its class supplies the class loader for readParcelable; the next
        // line replaces it with the value read.
        if(this.leg == null)
            this.leg = new LegResponse();

        this.leg = (LegResponse)in.readParcelable(leg.getClass().getClassLoader());

        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.startLat = (Double) in.readValue(Double.class.getClassLoader());
        this.startLng = (Double) in.readValue(Double.class.getClassLoader());

        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Inherited state goes through the superclass copy constructor, each boxed number is re-boxed
     * into a new instance, and leg is built through LegResponse's copy constructor, so calling
     * setLeg on the copy leaves the source untouched; null fields stay null.
     */
    @SuppressLint("UseValueOf")
    public StepResponse(StepResponse another){
        super(another);

        this.distance = another.distance != null ? new Float(another.distance) : null;
        this.duration = another.duration != null ? new Long(another.duration) : null;
        this.endDate = another.endDate != null ? new Long(another.endDate) : null;
        this.endLat = another.endLat != null ? new Double(another.endLat) : null;
        this.endLng = another.endLng != null ? new Double(another.endLng) : null;
        this.leg = another.leg != null ? new LegResponse(another.leg) : null;
        this.startDate = another.startDate != null ? new Long(another.startDate) : null;
        this.startLat = another.startLat != null ? new Double(another.startLat) : null;
        this.startLng = another.startLng != null ? new Double(another.startLng) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        // Requires the instanceof check and super.equals to pass, then compares each field
        // null-safely; after the first mismatch the remaining checks are skipped. Float and Double
        // equals compare bit patterns, so 0.0 and -0.0 differ while two NaN values match.
        boolean retValue = true;

        if (this == o)
            retValue = true;
        else if (!(o instanceof StepResponse))
            retValue = false;
        else if(!super.equals(o))
            retValue = false;
        else {

            StepResponse that = (StepResponse) o;

            retValue = (distance != null ? distance.equals(that.distance) : that.distance == null);
            if(retValue) retValue = (duration != null ? duration.equals(that.duration) : that.duration == null);
            if(retValue) retValue = (endDate != null ? endDate.equals(that.endDate) : that.endDate == null);
            if(retValue) retValue = (endLat != null ? endLat.equals(that.endLat) : that.endLat == null);
            if(retValue) retValue = (endLng != null ? endLng.equals(that.endLng) : that.endLng == null);
            if(retValue) retValue = (leg != null ? leg.equals(that.leg) : that.leg == null);
            if(retValue) retValue = (startDate != null ? startDate.equals(that.startDate) : that.startDate == null);
            if(retValue) retValue = (startLat != null ? startLat.equals(that.startLat) : that.startLat == null);
            if(retValue) retValue = (startLng != null ? startLng.equals(that.startLng) : that.startLng == null);
        }

        return retValue;
    }

    @Override
    public int hashCode() {
        // Folds the inherited hash and the same nine fields that equals compares, multiplying by
        // 31 before each and adding 0 for a null; with every field null the result is the super
        // hash times 31 to the ninth power, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (endLat != null ? endLat.hashCode() : 0);
        result = 31 * result + (endLng != null ? endLng.hashCode() : 0);
        result = 31 * result + (leg != null ? leg.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (startLat != null ? startLat.hashCode() : 0);
        result = 31 * result + (startLng != null ? startLng.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StepResponse{" +
                "endLat=" + endLat +
                ", endLng=" + endLng +
                ", startLat=" + startLat +
                ", startLng=" + startLng +
                ", distance=" + distance +
                ", leg=" + leg +
                ", duration=" + duration +
                ", endDate=" + endDate +
                ", startDate=" + startDate +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeValue(this.distance);
        dest.writeValue(this.duration);
        dest.writeValue(this.endDate);
        dest.writeValue(this.endLat);
        dest.writeValue(this.endLng);
        // A null leg is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.leg, 0);
        dest.writeValue(this.startDate);
        dest.writeValue(this.startLat);
        dest.writeValue(this.startLng);

        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * When Altazo.returnNullPrimitives() is false and the field is null, returns Float.MIN_VALUE,
     * the smallest positive float rather than a negative number, as a marker for a missing value;
     * otherwise returns the stored value, null included. The other numeric getters follow the same
     * rule with their own type's MIN_VALUE.
     */
    public Float getDistance() {

        return Altazo
					.returnNullPrimitives() == false && distance == null ? Float.valueOf(Float.MIN_VALUE) : distance;
    }

    public Long getDuration() {

        return Altazo
					.returnNullPrimitives() == false && duration == null ? Long.valueOf(Long.MIN_VALUE) : duration;
    }

    public Long getEndDate() {

        return Altazo
					.returnNullPrimitives() == false && endDate == null ? Long.valueOf(Long.MIN_VALUE) : endDate;
    }

    /**
     * Double.MIN_VALUE is likewise a tiny positive number, so a missing coordinate shows up as a
     * value just above zero.
     */
    public Double getEndLat() {

        return Altazo
					.returnNullPrimitives() == false && endLat == null ? Double.valueOf(Double.MIN_VALUE) : endLat;
    }

    public Double getEndLng() {

        return Altazo
					.returnNullPrimitives() == false && endLng == null ? Double.valueOf(Double.MIN_VALUE) : endLng;
    }

    /**
     * Unlike the other getters this one changes state: when Altazo.returnNullCustomObjs() is
     * false, a null leg is replaced by a new LegResponse and kept, so later equals, hashCode,
     * toString and parcel writes see that object instead of null.
     */
    public LegResponse getLeg() {

        if(Altazo.returnNullCustomObjs() == false && leg == null){
            leg = new LegResponse();
        }

        return leg;
    }

    public Long getStartDate() {

        return Altazo
					.returnNullPrimitives() == false && startDate == null ? Long.valueOf(Long.MIN_VALUE) : startDate;
    }

    public Double getStartLat() {

        return Altazo
					.returnNullPrimitives() == false && startLat == null ? Double.valueOf(Double.MIN_VALUE) : startLat;
    }

    public Double getStartLng() {

        return Altazo
					.returnNullPrimitives() == false && startLng == null ? Double.valueOf(Double.MIN_VALUE) : startLng;
    }

    /**
     * Setters store the given value as is, null included, with no range check.
     */
    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(Double endLng) {
        this.endLng = endLng;
    }

    public void setLeg(LegResponse leg) {
        this.leg = leg;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }
}
