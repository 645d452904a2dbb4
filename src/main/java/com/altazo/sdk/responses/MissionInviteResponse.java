package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.MissionInviteStatus;

import java.io.Serializable;

/**
 * MissionInvite Response class
 */
public class MissionInviteResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException, so keep it fixed across compatible field changes.
     */
    private static final long serialVersionUID = -4921668112975261708L;

    @Since(3.03)
    protected String description;
    @Since(3.03)
    protected Long endDate;
    @Since(3.03)
    protected Long id;
    @Since(3.03)
    protected AccountShortResponse owner;
    @Since(3.03)
    protected Long permissionableId;
    @Since(3.03)
    protected String permissionableType;
    @Since(3.03)
    protected Boolean ranked;
    @Since(3.03)
    protected Boolean rewarded;
    @Since(3.03)
    protected Long startDate;
    @Since(3.03)
    protected MissionInviteStatus status;
    @Since(3.03)
    protected String title;
    @Since(3.03)
    protected Long updated;

    @SuppressWarnings("unused")
    public MissionInviteResponse() {
        super();
    }

    @SuppressWarnings("unused")
    @SuppressLint({"NewApi", "UseValueOf"})
    public MissionInviteResponse(MissionInviteResponse another) {
        super(another);
        this.description = another.description != null ? new String(another.description) : null;
        this.endDate = another.endDate != null ? new Long(another.endDate) : null;
        this.id = another.id != null ? new Long(another.id) : null;
        this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
        this.permissionableId = another.permissionableId != null ? new Long(another.permissionableId) : null;
        this.permissionableType = another.permissionableType != null ? new String(another.permissionableType) : null;
        this.ranked = another.ranked != null ? new Boolean(another.ranked) : null;
        this.rewarded = another.rewarded != null ? new Boolean(another.rewarded) : null;
        this.startDate = another.startDate != null ? new Long(another.startDate) : null;
        // The ordinal lookup yields the same constant as another.status, so the status is shared,
        // not duplicated.
        this.status = another.status != null ? MissionInviteStatus.values()[another.status.ordinal()] : null;
        this.title = another.title != null ? new String(another.title) : null;
        this.updated = another.updated != null ? new Long(another.updated) : null;
    }

    @SuppressWarnings("unused")
    private MissionInviteResponse(Parcel in) {
        super();

        this.description = in.readString();
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());

        // The placeholder only supplies a class loader for readParcelable. The next line replaces
        // it with whatever was written, including null.
        if (this.owner == null) this.owner = new AccountResponse();
        this.owner = in.readParcelable(this.owner.getClass().getClassLoader());

        this.permissionableId = (Long) in.readValue(Long.class.getClassLoader());
        this.permissionableType = in.readString();
        this.ranked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rewarded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());

        // -1 stands for a null status. Any other value is an ordinal, for example 2 decodes to
        // values()[2]. Reordering the MissionInviteStatus constants therefore changes what already
        // parceled data decodes to.
        int statusIdx = in.readInt();
        this.status = statusIdx == -1 ? null : MissionInviteStatus.values()[statusIdx];

        this.title = in.readString();
        this.updated = (Long) in.readValue(Long.class.getClassLoader());

        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionInviteResponse)) return false;
        // Inherited state is compared first, so two invites with equal fields but different
        // superclass state are unequal.
        if (!super.equals(o)) return false;

        MissionInviteResponse that = (MissionInviteResponse) o;

        if (description != null ? !description.equals(that.description) : that
                .description != null) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null)
            return false;
        if (permissionableId != null ? !permissionableId.equals(that.permissionableId) :
                that.permissionableId != null)
            return false;
        //noinspection SimplifiableIfStatement
        if (permissionableType != null ? !permissionableType.equals(that.permissionableType) :
                that.permissionableType != null)
            return false;
        if (ranked != null ? !ranked.equals(that.ranked) : that.ranked != null)
            return false;
        if (rewarded != null ? !rewarded.equals(that.rewarded) : that.rewarded != null)
            return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
            return false;
        // Enum constants are singletons, so identity comparison is enough and also handles null.
        if (status != that.status) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return !(updated != null ? !updated.equals(that.updated) : that.updated != null);
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields as equals, in the same order, with null counting as 0. Each
        // step is result = 31 * result + fieldHash. For example, a super hash of 1, a null
        // description and an endDate of 5 give 31 * 1 + 0 = 31, then 31 * 31 + 5 = 966.
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (permissionableId != null ? permissionableId.hashCode() : 0);
        result = 31 * result + (permissionableType != null ? permissionableType.hashCode() : 0);
        result = 31 * result + (ranked != null ? ranked.hashCode() : 0);
        result = 31 * result + (rewarded != null ? rewarded.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MissionInviteResponse{" +
                "owner=" + owner +
                ", ranked=" + ranked +
                ", rewarded=" + rewarded +
                ", endDate=" + endDate +
                ", id=" + id +
                ", permissionableId=" + permissionableId +
                ", startDate=" + startDate +
                ", updated=" + updated +
                ", description='" + description + '\'' +
                ", permissionableType='" + permissionableType + '\'' +
                ", title='" + title + '\'' +
                ", status=" + status +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor. writeValue and writeString keep null, so
        // absent boxed fields and strings come back as null.
        dest.writeString(this.description);
        dest.writeValue(this.endDate);
        dest.writeValue(this.id);
        // The owner is written with its own runtime class, which readParcelable needs to recreate
        // it.
        dest.writeParcelable(this.owner, 0);
        dest.writeValue(this.permissionableId);
        dest.writeString(this.permissionableType);
        dest.writeValue(this.ranked);
        dest.writeValue(this.rewarded);
        dest.writeValue(this.startDate);
        // Null is encoded as -1 because a null status has no ordinal.
        dest.writeInt(this.status == null ? -1 : status.ordinal());
        dest.writeString(this.title);
        dest.writeValue(this.updated);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and keep that name.
     */
    public static Parcelable.Creator<MissionInviteResponse> CREATOR =
            new Parcelable.Creator<MissionInviteResponse>() {
                public MissionInviteResponse createFromParcel(Parcel source) {
                    return new MissionInviteResponse(source);
                }

                public MissionInviteResponse[] newArray(int size) {
                    return new MissionInviteResponse[size];
                }
            };

    /* --------------------------------------------------- *
     * G/S Methods.
     * --------------------------------------------------- */

    /**
     * Returns the value of the <i>description</i> field in this MissionInviteResponse object.
     *
     * @return the value of the <i>description</i> field
     */
    public String getDescription() {
        // When Altazo.returnNullPrimitives() is false, a missing description reads as "", and
        // callers cannot tell it from an empty one. The field itself stays null.
        return (!Altazo.returnNullPrimitives() && this.description == null) ? "" : this.description;
    }

    /**
     * Returns the value of the <i>endDate</i> field in this MissionInviteResponse object.
     *
     * @return the value of the <i>endDate</i> field
     */
    public Long getEndDate() {
        // When Altazo.returnNullPrimitives() is false, Long.MIN_VALUE marks a missing endDate. The
        // same marker is used by getId, getPermissionableId, getStartDate and getUpdated.
        return (!Altazo.returnNullPrimitives() && this.endDate == null) ? Long.valueOf(Long.MIN_VALUE) : this
                .endDate;
    }

    /**
     * Returns the value of the <i>id</i> field in this MissionInviteResponse object.
     *
     * @return the value of the <i>id</i> field
     */
    public Long getId() {
        return (!Altazo.returnNullPrimitives() && this.id == null) ? Long.valueOf(Long.MIN_VALUE) : this.id;
    }

    /**
     * Returns the value of the <i>owner</i> field in this MissionInviteResponse object.
     *
     * @return the value of the <i>owner</i> field
     */
    public AccountShortResponse getOwner() {
        // This getter stores the empty AccountShortResponse it creates. From then on equals,
        // hashCode and writeToParcel see a non-null owner.
        if (!Altazo.returnNullCustomObjs() && this.owner == null)
            this.owner = new AccountShortResponse();
        return this.owner;
    }

    /**
     * Returns the value of the <i>permissionableId</i> field in this MissionInviteResponse
     * object.
     *
     * @return the value of the <i>permissionableId</i> field
     */
    public Long getPermissionableId() {
        return (!Altazo.returnNullPrimitives() && this.permissionableId == null) ? Long
                .MIN_VALUE : this.permissionableId;
    }

    /**
     * Returns the value of the <i>permissionableType</i> field in this MissionInviteResponse
     * object.
     *
     * @return the value of the <i>permissionableType</i> field
     */
    public String getPermissionableType() {
        return (!Altazo.returnNullPrimitives() && this.permissionableType == null) ? "" : this
                .permissionableType;
    }

    /**
     * Returns the value of the <i>ranked</i> field in this MissionInviteResponse
     * object.
     *
     * @return the value of the <i>ranked</i> field
     */
    public Boolean isRanked() {
        // When Altazo.returnNullPrimitives() is false, a missing flag reads as false. isRewarded
        // follows the same rule.
        return (!Altazo.returnNullPrimitives() && this.ranked == null) ? Boolean.FALSE : this
                .ranked;
    }

    /**
     * Returns the value of the <i>rewarded</i> field in this MissionInviteResponse
     * object.
     *
     * @return the value of the <i>rewarded</i> field
     */
    public Boolean isRewarded() {
        return (!Altazo.returnNullPrimitives() && this.rewarded == null) ? Boolean.FALSE : this
                .rewarded;
    }

    /**
     * Returns the value of the <i>startDate</i> field in this MissionInviteResponse
     * object.
     *
     * @return the value of the <i>startDate</i> field
     */
    public Long getStartDate() {
        return (!Altazo.returnNullPrimitives() && this.startDate == null) ? Long.valueOf(Long.MIN_VALUE) : this
                .startDate;
    }

    /**
     * Returns the value of the <i>status</i> field in this MissionInviteResponse object.
     *
     * @return the value of the <i>status</i> field
     */
    public MissionInviteStatus getStatus() {
        // The enum fallback depends on Altazo.returnNullEnums(), a separate switch from the one
        // for primitives.
        return (!Altazo.returnNullEnums() && this.status == null) ? MissionInviteStatus.NULL :
                this.status;
    }

    /**
     * Returns the value of the <i>title</i> field in this MissionInviteResponse object.
     *
     * @return the value of the <i>title</i> field
     */
    public String getTitle() {
        return (!Altazo.returnNullPrimitives() && this.title == null) ? "" : this.title;
    }

    /**
     * Returns the value of the <i>updated</i> field in this MissionInviteResponse object.
     *
     * @return the value of the <i>updated</i> field
     */
    public Long getUpdated() {
        return (!Altazo.returnNullPrimitives() && this.updated == null) ? Long.valueOf(Long.MIN_VALUE) : this
                .updated;
    }

    /**
     * Sets the <i>description</i> field in this MissionInviteResponse object using the
     * passed in String value as the new value.
     *
     * @param description - the String value for this MissionInviteResponse'S
     *                      <i>description</i> field
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the <i>endDate</i> field in this MissionInviteResponse object using the
     * passed in Long value as the new value.
     *
     * @param endDate - the Long value for this MissionInviteResponse'S
     *                <i>endDate</i> field
     */
    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /**
     * Sets the <i>id</i> field in this MissionInviteResponse object using the
     * passed in Long value as the new value.
     *
     * @param id - the Long value for this MissionInviteResponse'S <i>id</i> field
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Sets the <i>owner</i> field in this MissionInviteResponse object using the
     * passed in value as the new value.
     *
     * @param owner - the owner value for this MissionInviteResponse'S <i>owner</i> field
     */
    public void setOwner(AccountShortResponse owner) {
        this.owner = owner;
    }

    /**
     * Sets the <i>permissionableId</i> field in this MissionInviteResponse object using the
     * passed in long value as the new value.
     *
     * @param permissionableId - the Long value for this MissionInviteResponse'S
     *                         <i>permissionableId</i> field
     */
    public void setPermissionableId(Long permissionableId) {
        this.permissionableId = permissionableId;
    }

    /**
     * Sets the <i>permissionableType</i> field in this MissionInviteResponse object using the
     * passed in value as the new value.
     *
     * @param permissionableType - the String value for this MissionInviteResponse'S
     *                           <i>permissionableType</i> field
     */
    public void setPermissionableType(String permissionableType) {
        this.permissionableType = permissionableType;
    }

    /**
     * Sets the <i>ranked</i> field in this MissionInviteResponse object using the
     * passed in boolean value as the new value.
     *
     * @param ranked - the Boolean value for this MissionInviteResponse'S
     *                           <i>ranked</i> field
     */
    public void setRanked(Boolean ranked) {
        this.ranked = ranked;
    }

    /**
     * Sets the <i>rewarded</i> field in this MissionInviteResponse object using the
     * passed in boolean value as the new value.
     *
     * @param rewarded - the Boolean value for this MissionInviteResponse'S
     *                           <i>rewarded</i> field
     */
    public void setRewarded(Boolean rewarded) {
        this.rewarded = rewarded;
    }

    /**
     * Sets the <i>startDate</i> field in this MissionInviteResponse object using the
     * passed in value as the new value.
     *
     * @param startDate - the Long value for this MissionInviteResponse'S
     *                           <i>startDate</i> field
     */
    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    /**
     * Sets the <i>status</i> field in this MissionInviteResponse object using the
     * passed in value as the new value.
     *
     * @param status - the MissionInviteStatus value for this MissionInviteResponse'S
     *               <i>status</i> field
     */
    public void setStatus(MissionInviteStatus status) {
        this.status = status;
    }

    /**
     * Sets the <i>title</i> field in this MissionInviteResponse object using the
     * passed in String value as the new value.
     *
     * @param title - the String value for this MissionInviteResponse'S
     *              <i>title</i> field
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the <i>updated</i> field in this MissionInviteResponse object using the
     * passed in value as the new value.
     *
     * @param updated - the Long value for this MissionInviteResponse'S <i>updated</i> field
     */
    public void setUpdated(Long updated) {
        this.updated = updated;
    }
}
