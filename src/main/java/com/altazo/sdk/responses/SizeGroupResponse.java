/*
 * Describes one size group by id, name and description, on top of the formatted and raw JSON
 * strings held by AltazoSimpleResponse. writeToParcel and the private Parcel constructor share one
 * order: description, id, name, then the two JSON strings. That order must stay in step in both
 * places when fields change. The copy constructor, equals, hashCode and toString all run the
 * superclass logic on the JSON strings before handling the three group fields.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

/**
 * Predefined: SizeGroupResponse<br>
 * -----------------------------------------<br>
 * <blockquote>
 * 
 * The Size Group used to group inventory Sizes.
 * 
 * </blockquote> <br>
 * <br>
 * 
 */
public class SizeGroupResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 8464053878318740026L;
    protected String description;
    protected Long id;
    protected String name;

    /**
     * Hides the CREATOR inherited from AltazoSimpleResponse. Unparcelling a SizeGroupResponse
     * therefore builds this class and reads all five fields, rather than only the superclass's
     * two.
     */
    public static Parcelable.Creator<SizeGroupResponse> CREATOR = new Parcelable.Creator<SizeGroupResponse>() {
        @Override
        public SizeGroupResponse createFromParcel(Parcel source) {
            return new SizeGroupResponse(source);
        }

        @Override
        public SizeGroupResponse[] newArray(int size) {
            return new SizeGroupResponse[size];
        }
    };

    public SizeGroupResponse() {
    }

    /**
     * Sets the inherited JSON fields directly, because the superclass's Parcel constructor is
     * private.
     */
    private SizeGroupResponse(Parcel in) {
        description = in.readString();
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        formattedJsonString = in.readString();
        jsonString = in.readString();

    }
    
    @SuppressLint("UseValueOf")
    public SizeGroupResponse(SizeGroupResponse another){
        // Copies the two JSON strings through the superclass first. A null description, id or name
        // stays null.
        super(another);
        
        // new String gives a distinct String object with the same characters, and new Long boxes a
        // fresh wrapper for id.
        this.description = another.description != null ? new String(another.description) : null;
        this.id = another.id != null ? new Long(another.id) : null;
        this.name = another.name != null ? new String(another.name) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SizeGroupResponse))
            return false;
        // AltazoSimpleResponse.equals compares the two JSON strings. So two groups with the same
        // id, name and description but different raw JSON are unequal.
        if (!super.equals(o))
            return false;

        SizeGroupResponse that = (SizeGroupResponse) o;

        if (description != null ? !description.equals(that.description)
                : that.description != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        return !(name != null ? !name.equals(that.name) : that.name != null);

    }

    @Override
    public int hashCode() {
        // Seeded with the superclass hash of the two JSON strings. Each group field is then folded
        // in with multiplier 31, with null counting as 0.
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The superclass string, which prints both JSON strings, is appended after the group
        // fields.
        return "SizeGroupResponse{" + "id=" + id + ", description='"
                + description + '\'' + ", name='" + name + '\'' + "} "
                + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's writeToParcel writes only the JSON strings. This override writes all
        // five values itself and must match the read order in the Parcel constructor.
        dest.writeString(description);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Predefined: description<br>
     * -----------------<br>
     * <blockquote>
     * 
     * The description
     * 
     * </blockquote> <br>
     * <br>
     * 
     * @return String
     */
    public String getDescription() {
        // A null description reads as the empty string, unless Altazo.returnNullPrimitives() is
        // true, in which case the null is returned.
        return Altazo.returnNullPrimitives() || description != null ? description
                : "";
    }

    /**
     * Predefined: id<br>
     * -----------------<br>
     * <blockquote>
     * 
     * The size group identifier
     * 
     * </blockquote> <br>
     * <br>
     * 
     * @return Long
     */
    public Long getId() {
        // With nulls disabled, a missing id reads as Long.MIN_VALUE rather than null.
        return Altazo.returnNullPrimitives() || id != null ? id
                : Long.valueOf(Long.MIN_VALUE);
    }

    /**
     * Predefined: name<br>
     * -----------------<br>
     * <blockquote>
     * 
     * The name of the Size Group
     * 
     * </blockquote> <br>
     * <br>
     * 
     * @return String
     */
    public String getName() {
        // Follows the same rule as description: a null name becomes the empty string unless nulls
        // are enabled.
        return Altazo.returnNullPrimitives() || name != null ? name : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
