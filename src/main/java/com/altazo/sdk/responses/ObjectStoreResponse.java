package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Response object holding an object store entry as a JSON string.
 *
 */
public class ObjectStoreResponse extends AltazoResponse implements Parcelable, Serializable {

    private static final long serialVersionUID = 4318285462042402373L;

    public static Parcelable.Creator<ObjectStoreResponse> CREATOR = new Parcelable.Creator<ObjectStoreResponse>() {
        public ObjectStoreResponse createFromParcel(Parcel source) {
            return new ObjectStoreResponse(source);
        }

        public ObjectStoreResponse[] newArray(int size) {
            return new ObjectStoreResponse[size];
        }
    };

    /**
     * Kept as a string and parsed on every getJsonObject call. Each call returns a new JsonObject,
     * and edits to it are lost unless passed back to setJsonObject.
     */
    protected String jsonObject;

    public ObjectStoreResponse() {
        super();
    }

    public ObjectStoreResponse(ObjectStoreResponse another) {
        super(another);

        // A null another.jsonObject is copied as null.
        this.jsonObject = another.jsonObject != null ? new String(another.jsonObject) : null;
    }

    /**
     * Reads in the same order writeToParcel writes: own field first, then the inherited fields.
     */
    private ObjectStoreResponse(Parcel in) {
        this.jsonObject = in.readString();
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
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
        if (!(o instanceof ObjectStoreResponse)) return false;
        if (!super.equals(o)) return false;

        ObjectStoreResponse that = (ObjectStoreResponse) o;

        if (jsonObject != null ? !jsonObject.equals(that.jsonObject) : that.jsonObject != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (jsonObject != null ? jsonObject.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjectStoreResponse{" +
                "jsonObject='" + jsonObject + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jsonObject);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Return the JsonObject associated with the object store
     * @return a Json representation of this object
     */
    public JsonObject getJsonObject() {
        // With null custom objects turned off, a null string gives an empty JsonObject. An empty
        // string still goes to toJsonObject and yields null.
        return !Altazo.returnNullCustomObjs() && jsonObject == null ? (new JsonObject()) : toJsonObject();
    }

    /**
     * Set the JsonObject associated with the object store
     * @param jsonObject the object to store, kept as its JSON string
     */
    public void setJsonObject(JsonObject jsonObject) {
        // jsonObject must be non-null. Only its serialized text is kept.
        this.jsonObject = jsonObject.toString();
    }

    /**
     * Parse the stored JSON string into a JsonObject for use in getJsonObject
     * @return the parsed JsonObject, or null if the stored string is empty
     */
    private JsonObject toJsonObject() {
        JsonParser parser = new JsonParser();
        // Malformed text makes Gson throw JsonSyntaxException. Valid JSON that is not an object,
        // such as an array or a number, fails the cast with ClassCastException.
        return !TextUtils.isEmpty(jsonObject) ? (JsonObject) parser.parse(jsonObject) : null;
    }
}
