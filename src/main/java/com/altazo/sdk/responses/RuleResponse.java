/*
 * Holds one rule as nullable text fields and two Long ids. The copy constructor copies another
 * field by field, and equals and hashCode check the superclass and then all eight fields in one
 * order. writeToParcel and the private Parcel constructor share a fixed sequence ending with the
 * two JSON strings; that constructor is reached through CREATOR, which RuleListResponse also uses
 * for each list element. Getters check Altazo.returnNullPrimitives on each call and, when it is
 * false, return an empty string or Long.MIN_VALUE for a null field without changing it.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;

import java.io.Serializable;

public class RuleResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Ties serialized RuleResponse bytes to this class; a different value makes earlier streams
     * fail to deserialize.
     */
    private static final long serialVersionUID = 3545923964259839632L;
    protected String description;
    protected Long ruleId;
    protected String ruleTypeDescription;
    protected Long ruleTypeId;
    protected String ruleTypeTitle;
    protected String ruleValue;
    protected String ruleValueType;
    protected String title;


    /**
     * All fields start null, and the getters turn them into defaults unless nulls are requested.
     */
    public RuleResponse() {
    }

    /**
     * Fields that are null in another stay null, so a partly filled rule can be copied.
     */
    @SuppressLint("UseValueOf")
    public RuleResponse(RuleResponse another) {
        // Superclass state is copied before the rule fields.
        super(another);
        description = another.description != null ? new String(another.description) : null;
        ruleId = another.ruleId != null ? new Long(another.ruleId) : null;
        ruleTypeDescription = another.ruleTypeDescription != null ? new String(another.ruleTypeDescription) : null;
        ruleTypeId = another.ruleTypeId != null ? new Long(another.ruleTypeId) : null;
        ruleTypeTitle = another.ruleTypeTitle != null ? new String(another.ruleTypeTitle) : null;
        ruleValue = another.ruleValue != null ? new String(another.ruleValue) : null;
        ruleValueType = another.ruleValueType != null ? new String(another.ruleValueType) : null;
        title = another.title != null ? new String(another.title) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order of checks: identity, type, superclass, then the eight fields. The first mismatch ends
     * the chain with equal set to false, and a null field only matches a null field.
     */
    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else {
            if (!(o instanceof RuleResponse)) {
                equal = false;
            } else if (!super.equals(o)) {
                equal = false;
            } else {
                RuleResponse that = (RuleResponse) o;

                if (description != null ? !description.equals(that.description) : that.description != null) {
                    equal = false;
                } else if (ruleId != null ? !ruleId.equals(that.ruleId) : that.ruleId != null) {
                    equal = false;
                } else if (ruleTypeDescription != null ? !ruleTypeDescription.equals(that.ruleTypeDescription) : that.ruleTypeDescription != null) {
                    equal = false;
                } else if (ruleTypeId != null ? !ruleTypeId.equals(that.ruleTypeId) : that.ruleTypeId != null) {
                    equal = false;
                } else if (ruleTypeTitle != null ? !ruleTypeTitle.equals(that.ruleTypeTitle) : that.ruleTypeTitle != null) {
                    equal = false;
                } else if (ruleValue != null ? !ruleValue.equals(that.ruleValue) : that.ruleValue != null) {
                    equal = false;
                } else if (ruleValueType != null ? !ruleValueType.equals(that.ruleValueType) : that.ruleValueType != null) {
                    equal = false;
                } else if (title != null ? !title.equals(that.title) : that.title != null) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    /**
     * Example: superclass hash h, ruleId 5 and every other field null gives h*31 + 0 after
     * description and h*961 + 5 after ruleId. Six more multiplications by 31 then give h*31^8 +
     * 5*31^6, in wrapped int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();

        result = 31 * result + (description != null ? description.hashCode() : 0);

        result = 31 * result + (ruleId != null ? ruleId.hashCode() : 0);

        result = 31 * result + (ruleTypeDescription != null ? ruleTypeDescription.hashCode() : 0);

        result = 31 * result + (ruleTypeId != null ? ruleTypeId.hashCode() : 0);

        result = 31 * result + (ruleTypeTitle != null ? ruleTypeTitle.hashCode() : 0);

        result = 31 * result + (ruleValue != null ? ruleValue.hashCode() : 0);

        result = 31 * result + (ruleValueType != null ? ruleValueType.hashCode() : 0);

        result = 31 * result + (title != null ? title.hashCode() : 0);

        return result;
    }

    /**
     * The ids print first and unquoted. Text fields are quoted, so a null one appears as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RuleResponse{");
        sb.append("ruleId=").append(ruleId);
        sb.append(", ruleTypeId=").append(ruleTypeId);
        sb.append(", description='").append(description).append('\'');
        sb.append(", ruleTypeDescription='").append(ruleTypeDescription).append('\'');
        sb.append(", ruleTypeTitle='").append(ruleTypeTitle).append('\'');
        sb.append(", ruleValue='").append(ruleValue).append('\'');
        sb.append(", ruleValueType='").append(ruleValueType).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append("} ");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Sequence: description, ruleId, ruleTypeDescription, ruleTypeId, ruleTypeTitle, ruleValue,
     * ruleValueType, title, then the two JSON strings. The ids go through writeValue so a null id
     * stays distinct from any number, and the private constructor must read the same sequence.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeValue(ruleId);
        dest.writeString(ruleTypeDescription);
        dest.writeValue(ruleTypeId);
        dest.writeString(ruleTypeTitle);
        dest.writeString(ruleValue);
        dest.writeString(ruleValueType);
        dest.writeString(title);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * RuleListResponse passes this to readTypedList, so each rule inside a list parcel is built
     * through the private constructor below.
     */
    public static Parcelable.Creator<RuleResponse> CREATOR = new Parcelable.Creator<RuleResponse>() {
        public RuleResponse createFromParcel(android.os.Parcel source) {
            return new RuleResponse(source);
        }

        public RuleResponse[] newArray(int size) {
            return new RuleResponse[size];
        }
    };

    /**
     * Reads in writeToParcel order. If the sequence drifts so that a string lands in an id slot,
     * the Long cast throws ClassCastException.
     */
    private RuleResponse(android.os.Parcel in) {
        description = in.readString();
        ruleId = (Long) in.readValue(Long.class.getClassLoader());
        ruleTypeDescription = in.readString();
        ruleTypeId = (Long) in.readValue(Long.class.getClassLoader());
        ruleTypeTitle = in.readString();
        ruleValue = in.readString();
        ruleValueType = in.readString();
        title = in.readString();
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    public String getDescription() {
        // Returns an empty string without storing it, so the getter can report an empty string
        // while equals and writeToParcel still see null.
        if (!Altazo.returnNullPrimitives() && description == null) {
            return "";
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getRuleId() {
        // Long.MIN_VALUE stands in for a missing id here and in getRuleTypeId; the field itself
        // stays null.
        if (!Altazo.returnNullPrimitives() && ruleId == null) {
            return Long.MIN_VALUE;
        }
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleTypeDescription() {
        if (!Altazo.returnNullPrimitives() && ruleTypeDescription == null) {
            return "";
        }
        return ruleTypeDescription;
    }

    public void setRuleTypeDescription(String ruleTypeDescription) {
        this.ruleTypeDescription = ruleTypeDescription;
    }

    public Long getRuleTypeId() {
        if (!Altazo.returnNullPrimitives() && ruleTypeId == null) {
            return Long.MIN_VALUE;
        }
        return ruleTypeId;
    }

    public void setRuleTypeId(Long ruleTypeId) {
        this.ruleTypeId = ruleTypeId;
    }

    public String getRuleTypeTitle() {
        if (!Altazo.returnNullPrimitives() && ruleTypeTitle == null) {
            return "";
        }
        return ruleTypeTitle;
    }

    public void setRuleTypeTitle(String ruleTypeTitle) {
        this.ruleTypeTitle = ruleTypeTitle;
    }

    public String getRuleValue() {
        // ruleValue is returned as text whatever ruleValueType holds; no conversion happens here.
        if (!Altazo.returnNullPrimitives() && ruleValue == null) {
            return "";
        }
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getRuleValueType() {
        if (!Altazo.returnNullPrimitives() && ruleValueType == null) {
            return "";
        }
        return ruleValueType;
    }

    public void setRuleValueType(String ruleValueType) {
        this.ruleValueType = ruleValueType;
    }

    public String getTitle() {
        if (!Altazo.returnNullPrimitives() && title == null) {
            return "";
        }
        return title;
    }

    /**
     * Stores the argument as given, including null, which getTitle then maps to an empty string
     * unless nulls are requested.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
