package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Audience <code>DeviceResponse</code> from the Altazo Audience Container.
 * <p/>
 * A response only contains fields (in JSON format) that can be mapped to the following Java instance variables:<br>
 * - active (Boolean)<br>
 * - deviceId (Long)<br>
 * - display (String)<br>
 * - maximum (Long)<br>
 * - minimum (Long)<br>
 * - name (String)<br>
 * <p/>
 * In addition, it also contains the inherited instance variable<br>
 * - jsonString (String)<br>
 * - formattedJsonString (String)
 */
public class AudienceDeviceResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 3952324507583391359L;

    public static Creator<AudienceDeviceResponse> CREATOR = new Creator<AudienceDeviceResponse>() {
        @Override
        public AudienceDeviceResponse createFromParcel(Parcel source) {
            return new AudienceDeviceResponse(source);
        }

        @Override
        public AudienceDeviceResponse[] newArray(int size) {
            return new AudienceDeviceResponse[size];
        }
    };

    protected Boolean active;
    protected Long deviceId, maximum, minimum;
    protected String display, name;

    public AudienceDeviceResponse() {
        super();
    }

    @SuppressLint("UseValueOf")
    public AudienceDeviceResponse(AudienceDeviceResponse another) {
        super(another);

        // Boolean, Long and String are immutable, so each field of another, null or not, is
        // shared as it is.
        this.active = another.active;
        this.deviceId = another.deviceId;
        this.display = another.display;
        this.maximum = another.maximum;
        this.minimum = another.minimum;
        this.name = another.name;
    }

    /**
     * Must mirror writeToParcel field by field. Only the two inherited JSON strings are carried,
     * not version, message or valid.
     */
    private AudienceDeviceResponse(Parcel in) {
        // readValue keeps null for the boxed Boolean and Long fields.
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.deviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.display = in.readString();
        this.maximum = (Long) in.readValue(Long.class.getClassLoader());
        this.minimum = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();

        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudienceDeviceResponse)) return false;
        // super.equals covers the inherited fields. The checks below treat two nulls as equal.
        if (!super.equals(o)) return false;

        AudienceDeviceResponse that = (AudienceDeviceResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null) return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (maximum != null ? !maximum.equals(that.maximum) : that.maximum != null) return false;
        if (minimum != null ? !minimum.equals(that.minimum) : that.minimum != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals. With all six fields null the result is
        // super.hashCode() * 31^6, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (maximum != null ? maximum.hashCode() : 0);
        result = 31 * result + (minimum != null ? minimum.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AudienceDeviceResponse{" +
                "active=" + active +
                ", deviceId=" + deviceId +
                ", maximum=" + maximum +
                ", minimum=" + minimum +
                ", display='" + display + '\'' +
                ", name='" + name + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: active, deviceId, display, maximum, minimum,
        // name, then formattedJsonString and jsonString.
        dest.writeValue(this.active);
        dest.writeValue(this.deviceId);
        dest.writeString(this.display);
        dest.writeValue(this.maximum);
        dest.writeValue(this.minimum);
        dest.writeString(this.name);

        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Returns whether this device is active.
     *
     * @return - Boolean type
     */
    public Boolean getActive() {
        // A missing flag reads as false unless returnNullPrimitives is on.
        if(!Altazo.returnNullPrimitives() && this.active == null)
            return false;
        else
            return this.active;
    }

    /**
     * Returns this device's ID.
     *
     * @return - Long type
     */
    public Long getDeviceId() {
        if(!Altazo.returnNullPrimitives() && this.deviceId == null)
            return Long.MIN_VALUE;
        else
            return this.deviceId;
    }

    /**
     * Returns the display text for this device.
     *
     * @return - String type
     */
    public String getDisplay() {
        if(!Altazo.returnNullPrimitives() && this.display == null)
            return "";
        else
            return this.display;
    }

    /**
     * Returns the maximum value for this device.
     *
     * @return - Long type
     */
    public Long getMaximum() {
        // A missing bound reads as Long.MIN_VALUE when returnNullPrimitives is off, so callers
        // cannot tell it from a real Long.MIN_VALUE. getMinimum and getDeviceId behave the same
        // way.
        if(!Altazo.returnNullPrimitives() && this.maximum == null)
            return Long.MIN_VALUE;
        else
            return this.maximum;
    }

    /**
     * Returns the minimum value for this device.
     *
     * @return - Long type
     */
    public Long getMinimum() {
        if(!Altazo.returnNullPrimitives() && this.minimum == null)
            return Long.MIN_VALUE;
        else
            return this.minimum;
    }

    /**
     * Returns the name for this device.
     *
     * @return - String type
     */
    public String getName() {
        if(!Altazo.returnNullPrimitives() && this.name == null)
            return "";
        else
            return this.name;
    }


    /**
     * Allows you to set this objects active value
     *
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Allows you to set this objects deviceId value
     *
     */
    public void setDeviceId(Long deviceId) {
        // Accepts null, which getDeviceId then reports through the returnNullPrimitives rule.
        this.deviceId = deviceId;
    }

    /**
     * Allows you to set this objects display value
     *
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * Allows you to set this objects maximum value
     *
     */
    public void setMaximum(Long maximum) {
        this.maximum = maximum;
    }

    /**
     * Allows you to set this objects minimum value
     *
     */
    public void setMinimum(Long minimum) {
        this.minimum = minimum;
    }

    /**
     * Allows you to set this objects name value
     *
     */
    public void setName(String name) {
        this.name = name;
    }
}
