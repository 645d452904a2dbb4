/*
 * Config entry holding two strings, name and setting, on top of AltazoResponse. writeToParcel
 * writes them ahead of the inherited values, and the private constructor reads them in that same
 * order. equals and hashCode extend the parent's versions with both fields, so instances that are
 * equal also hash alike. Both getters pass their raw field through the parent's internalGetString.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A global config entry: a named setting, as found by /config/search.
 */
public class GlobalConfigResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 8842514861359412280L;

    protected String name;
    protected String setting;

    public GlobalConfigResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: this class's fields, then the inherited fields.
     */
    private GlobalConfigResponse(Parcel in) {
        // name and setting are read first because writeToParcel writes them first, and the two
        // must stay in the same order.
        this.name = in.readString();
        this.setting = in.readString();
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GlobalConfigResponse)) return false;
        // The parent's fields are compared first, and a mismatch there ends the check before the
        // own fields are looked at.
        if (!super.equals(o)) return false;

        GlobalConfigResponse that = (GlobalConfigResponse) o;

        // This comparison allows nulls: two nulls count as equal, while null against a value does
        // not.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (setting != null ? !setting.equals(that.setting) : that.setting != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The parent's hash is folded with each field in turn. For example, with parent hash h, a
        // null name and the setting "x" (hash 120), the result is 31*(31*h+0)+120 = 961h+120, and
        // int overflow wraps silently.
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (setting != null ? setting.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GlobalConfigResponse{" +
                "name=" + name +
                ", setting=" + setting +
                "} " + super.toString();
    }

    /**
     * Any field added to or moved in this sequence has to be matched in the private Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.setting);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * @return the config name
     */
    public String getName() {
        // The raw field goes through the parent helper rather than being returned directly, so
        // what callers receive depends on internalGetString.
        return internalGetString(name);
    }

    /**
     * @return the setting value as text
     */
    public String getSetting() {
        return internalGetString(setting);
    }

    public static Parcelable.Creator<GlobalConfigResponse> CREATOR = new Parcelable.Creator<GlobalConfigResponse>() {
        @Override
        public GlobalConfigResponse createFromParcel(Parcel source) {
            return new GlobalConfigResponse(source);
        }

        @Override
        public GlobalConfigResponse[] newArray(int size) {
            return new GlobalConfigResponse[size];
        }
    };
}
