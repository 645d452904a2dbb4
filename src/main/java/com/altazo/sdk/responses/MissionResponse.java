/*
 * Holds one mission record and carries it through Java serialization, Android Parcels and
 * field-by-field copies, with Gson @Since tags on most fields. Every field is a nullable wrapper,
 * list or nested response object. The getters check the Altazo returnNull* switches. When a switch
 * is off and the field is null, they return a fixed default ("", MIN_VALUE, false or an enum NULL)
 * without storing it, or they create an empty list or object and store it in the field. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order: this class's fields
 * first, then the inherited ones. equals and hashCode cover the same field set on top of the
 * superclass's result.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.PackAndUpGameDataType;
import com.altazo.sdk.enums.Action;
import com.altazo.sdk.enums.MissionInviteStatus;
import com.altazo.sdk.enums.MissionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link MissionResponse} is the data type for Mission objects.
 */
public class MissionResponse extends PackAndUpGameDataType implements Serializable, Parcelable {

  /**
   * Fixed so that Java serialization streams stay readable after recompiling; changing the value
   * makes streams written with the old one fail with InvalidClassException.
   */
  private static final long serialVersionUID = 8269161194040674879L;

  /**
   * Android finds this static CREATOR to rebuild instances. createFromParcel passes the Parcel to
   * the private constructor, which must read fields in exactly the order writeToParcel wrote them.
   */
  public static Parcelable.Creator<MissionResponse> CREATOR = new Parcelable.Creator<MissionResponse>() {
    @Override
    public MissionResponse createFromParcel(Parcel source) {
      return new MissionResponse(source);
    }

    @Override
    public MissionResponse[] newArray(int size) {
      // Only allocates the array, and every slot starts as null.
      return new MissionResponse[size];
    }
  };

  @Since(3.02)
  protected Boolean active;
  @Since(3.02)
  protected List<AudienceResponse> audiences;
  @Since(1.5)
  protected String authorOverride;
  @Since(3.02)
  protected Double balance;
  protected Integer costToPlay;
  @Since(1.5)
  protected String description;
  @Since(1.5)
  protected Long endDate;
  @Since(3.03)
  protected String formatType;
  @Since(1.5)
  protected GameListResponse games;
  @Since(1.5)
  protected AssetShortResponse icon;
  @Since(1.5)
  protected AssetShortResponse image;
  /**
   * invitee, inviteStatus and missionInviteId are deprecated, but all three are still copied,
   * parcelled, compared in equals and hashed.
   */
  @Since(3.03)
  @Deprecated
  protected AccountShortResponse invitee;
  @Since(1.5)
  @Deprecated
  protected MissionInviteStatus inviteStatus;
  protected Long missionId;
  @Since(3.03)
  protected MissionInviteResponse missionInvite;
  @Since(3.03)
  @Deprecated
  protected Long missionInviteId;
  @Since(3.02)
  protected MissionType missionType;
  protected AccountShortResponse owner;
  protected List<NameStringValueResponse> results;
  protected List<RewardResponse> rewards;
  protected RuleListResponse rules;
  protected ScoreListResponse scores;
  @Since(1.5)
  protected String sequenceType;
  @Since(1.5)
  protected Long startDate;
  protected Long ticketsEarned;
  @Since(1.5)
  protected String title;
  @Since(1.5)
  protected Long updatedDate;
  @Since(1.2)
  protected UserPermissionsListResponse userPermissionsList;

  /**
   * Constructor for a {@link MissionResponse}
   */
  public MissionResponse() {
  }

  /**
   * Copies field by field. Each non-null wrapper and String gets a fresh instance, nested response
   * objects go through their own copy constructors, lists go through cloneList, and null stays
   * null. No top-level field reference is shared with another. The lint suppression covers the
   * boxed-constructor calls such as new Long(...).
   */
  @SuppressLint("UseValueOf")
  public MissionResponse(MissionResponse another) {
    // The inherited state is copied by the superclass copy constructor before this class's own
    // fields are set.
    super(another);
    this.active = another.active != null ? new Boolean(another.active.booleanValue()) : null;
    this.audiences = another.audiences != null ? AudienceResponse.cloneList(another.audiences) : null;
    this.authorOverride = another.authorOverride != null ? new String(another.authorOverride) : null;
    this.balance = another.balance != null ? new Double(another.balance.doubleValue()) : null;
    this.costToPlay = another.costToPlay != null ? new Integer(another.costToPlay.intValue()) : null;
    this.description = another.description != null ? new String(another.description) : null;
    this.endDate = another.endDate != null ? new Long(another.endDate.longValue()) : null;
    this.formatType = another.formatType != null ? new String(another.formatType) : null;
    this.games = another.games != null ? new GameListResponse(another.games) : null;
    this.icon = another.icon != null ? new AssetShortResponse(another.icon) : null;
    this.image = another.image != null ? new AssetShortResponse(another.image) : null;
    this.invitee = another.invitee != null ? new AccountShortResponse(another.invitee) : null;
    // values()[ordinal()] gives back the very same constant, because enum constants are
    // singletons. missionType below is copied the same way.
    this.inviteStatus = another.inviteStatus != null ? MissionInviteStatus.values()[another.inviteStatus.ordinal()] : null;
    this.missionId = another.missionId != null ? new Long(another.missionId.longValue()) : null;
    this.missionInvite = another.missionInvite != null ? new MissionInviteResponse(another.missionInvite) : null;
    this.missionInviteId = another.missionInviteId != null ? new Long(another.missionInviteId.longValue()) : null;
    this.missionType = another.missionType != null ? MissionType.values()[another.missionType.ordinal()] : null;
    this.owner = another.owner != null ? new AccountShortResponse(another.owner) : null;
    this.results = another.results != null ? NameStringValueResponse.cloneList(another.results) : null;
    this.rewards = another.rewards != null ? RewardResponse.cloneList(another.rewards) : null;
    this.rules = another.rules != null ? new RuleListResponse(another.rules) : null;
    this.scores = another.scores != null ? new ScoreListResponse(another.scores) : null;
    this.sequenceType = another.sequenceType != null ? new String(another.sequenceType) : null;
    this.startDate = another.startDate != null ? new Long(another.startDate.longValue()) : null;
    this.ticketsEarned = another.ticketsEarned != null ? new Long(another.ticketsEarned.longValue()) : null;
    this.title = another.title != null ? new String(another.title) : null;
    this.updatedDate = another.updatedDate != null ? new Long(another.updatedDate.longValue()) : null;
    this.userPermissionsList = another.userPermissionsList != null ? new UserPermissionsListResponse(another.userPermissionsList) : null;
  }

  /**
   * Reads this class's fields, then the inherited ones, in exactly the order writeToParcel writes
   * them. A Parcel carries no field names, so adding, moving or dropping one read without the
   * matching write shifts every later value. The superclass no-argument constructor runs
   * implicitly, and the inherited fields are assigned at the end here.
   */
  private MissionResponse(Parcel in) {
    // readValue returns null where writeValue was given null, so the boxed Boolean, Double,
    // Integer and Long fields keep their null state across a round trip.
    this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
    // The field is still null at this point, and readTypedList fills an existing list instead of
    // returning one. If writeTypedList was given null, nothing is added, so the field comes back
    // as an empty list, not null.
    if (this.audiences == null) {
      this.audiences = new ArrayList<>();
    }
    in.readTypedList(this.audiences, AudienceResponse.CREATOR);
    this.authorOverride = in.readString();
    this.balance = (Double) in.readValue(Double.class.getClassLoader());
    this.costToPlay = (Integer) in.readValue(Integer.class.getClassLoader());
    this.description = in.readString();
    this.endDate = (Long) in.readValue(Long.class.getClassLoader());
    this.formatType = in.readString();
    // The placeholder only supplies a class loader through getClass(). readParcelable then
    // replaces it with the decoded object: null if null was written, otherwise an instance of the
    // class recorded at write time.
    if (this.games == null) {
      this.games = new GameListResponse();
    }
    this.games = in.readParcelable(this.games.getClass().getClassLoader());
    if (this.icon == null) {
      // The AssetFullResponse here only provides a class loader. The object that is actually
      // restored is whatever concrete class was written.
      this.icon = new AssetFullResponse();
    }
    this.icon = in.readParcelable(this.icon.getClass().getClassLoader());
    if (this.image == null) {
      this.image = new AssetFullResponse();
    }
    this.image = in.readParcelable(this.image.getClass().getClassLoader());
    if (this.invitee == null) {
      this.invitee = new AccountResponse();
    }
    this.invitee = in.readParcelable(this.invitee.getClass().getClassLoader());
    // Enums travel as an int: -1 means null, and any other value indexes values(). An int outside
    // the constant range throws ArrayIndexOutOfBoundsException, and reordering the enum's
    // constants changes which constant an ordinal maps to.
    int tmpInviteStatus = in.readInt();
    this.inviteStatus = tmpInviteStatus == -1 ? null : MissionInviteStatus.values()[tmpInviteStatus];
    this.missionId = (Long) in.readValue(Long.class.getClassLoader());
    if (this.missionInvite == null) {
      this.missionInvite = new MissionInviteResponse();
    }
    this.missionInvite = in.readParcelable(this.missionInvite.getClass().getClassLoader());
    this.missionInviteId = (Long) in.readValue(Long.class.getClassLoader());
    int tmpMissionType = in.readInt();
    this.missionType = tmpMissionType == -1 ? null : MissionType.values()[tmpMissionType];
    if (this.owner == null) {
      this.owner = new AccountResponse();
    }
    this.owner = in.readParcelable(this.owner.getClass().getClassLoader());
    if (this.results == null) {
      this.results = new ArrayList<>();
    }
    in.readTypedList(this.results, NameStringValueResponse.CREATOR);
    if (this.rewards == null) {
      this.rewards = new ArrayList<>();
    }
    in.readTypedList(this.rewards, RewardResponse.CREATOR);
    if (this.rules == null) {
      this.rules = new RuleListResponse();
    }
    this.rules = in.readParcelable(this.rules.getClass().getClassLoader());
    if (this.scores == null) {
      this.scores = new ScoreListResponse();
    }
    this.scores = in.readParcelable(this.scores.getClass().getClassLoader());
    this.sequenceType = in.readString();
    this.startDate = (Long) in.readValue(Long.class.getClassLoader());
    this.ticketsEarned = (Long) in.readValue(Long.class.getClassLoader());
    this.title = in.readString();
    this.updatedDate = (Long) in.readValue(Long.class.getClassLoader());
    if (this.userPermissionsList == null) {
      this.userPermissionsList = new UserPermissionsListResponse();
    }
    this.userPermissionsList = in.readParcelable(this.userPermissionsList.getClass().getClassLoader());
    // The inherited fields follow in the same order as the tail of writeToParcel. action uses the
    // same -1-for-null ordinal scheme as the enums above.
    this.highestAppVersion = in.readString();
    int tmpAction = in.readInt();
    this.action = tmpAction == -1 ? null : Action.values()[tmpAction];
    this.version = (Double) in.readValue(Double.class.getClassLoader());
    this.message = in.readString();
    this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.formattedJsonString = in.readString();
    this.jsonString = in.readString();
  }

  /**
   * 0 declares that the flattened form holds no special objects such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Two objects are equal only when the superclass equals passes and each field here matches by
   * null-safe equals; enums compare by identity. Lists use List.equals, so a null list and an
   * empty list are unequal. That matters after a Parcel round trip, or after a getter has filled
   * in a null field.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also accepts subclasses, and any extra fields they have are not compared here.
    if (!(o instanceof MissionResponse)) return false;
    if (!super.equals(o)) return false;

    MissionResponse that = (MissionResponse) o;

    if (active != null ? !active.equals(that.active) : that.active != null) return false;
    if (audiences != null ? !audiences.equals(that.audiences) : that.audiences != null) return false;
    if (authorOverride != null ? !authorOverride.equals(that.authorOverride) : that.authorOverride != null)
      return false;
    if (balance != null ? !balance.equals(that.balance) : that.balance != null) return false;
    if (costToPlay != null ? !costToPlay.equals(that.costToPlay) : that.costToPlay != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
    if (formatType != null ? !formatType.equals(that.formatType) : that.formatType != null) return false;
    if (games != null ? !games.equals(that.games) : that.games != null) return false;
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
    if (image != null ? !image.equals(that.image) : that.image != null) return false;
    //noinspection deprecation
    if (inviteStatus != that.inviteStatus) return false;
    if (invitee != null ? !invitee.equals(that.invitee) : that.invitee != null) return false;
    if (missionId != null ? !missionId.equals(that.missionId) : that.missionId != null) return false;
    if (missionInvite != null ? !missionInvite.equals(that.missionInvite) : that.missionInvite != null) return false;
    if (missionInviteId != null ? !missionInviteId.equals(that.missionInviteId) : that.missionInviteId != null)
      return false;
    if (missionType != that.missionType) return false;
    if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
    if (results != null ? !results.equals(that.results) : that.results != null) return false;
    if (rewards != null ? !rewards.equals(that.rewards) : that.rewards != null) return false;
    if (rules != null ? !rules.equals(that.rules) : that.rules != null) return false;
    if (scores != null ? !scores.equals(that.scores) : that.scores != null) return false;
    if (sequenceType != null ? !sequenceType.equals(that.sequenceType) : that.sequenceType != null) return false;
    if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
    if (ticketsEarned != null ? !ticketsEarned.equals(that.ticketsEarned) : that.ticketsEarned != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null) return false;
    //noinspection RedundantIfStatement
    if (userPermissionsList != null ? !userPermissionsList.equals(that.userPermissionsList) : that.userPermissionsList != null)
      return false;

    return true;
  }

  /**
   * Gets the current status of the Mission invite, if applicable.
   *
   * @return {@link MissionInviteStatus}
   */
  @Deprecated
  public MissionInviteStatus getInviteStatus() {
    // With returnNullEnums off, a missing status is returned as MissionInviteStatus.NULL without
    // being written back. The field itself stays null for equals, hashCode and parcelling.
    if (!Altazo.returnNullEnums() && this.inviteStatus == null) {
      return MissionInviteStatus.NULL;
    }
    return this.inviteStatus;
  }

  /**
   * Gets the current invitee of the Mission invite.
   *
   * @return {@link AccountShortResponse}
   */
  @Deprecated
  public AccountShortResponse getInvitee() {
    // Unlike the enum and scalar getters, this stores the new empty AccountShortResponse in the
    // field. After the call, equals and hashCode see a non-null invitee.
    if (!Altazo.returnNullCustomObjs() && this.invitee == null) {
      this.invitee = new AccountShortResponse();
    }
    return this.invitee;
  }

  /**
   * Gets the id of the Mission invite, if applicable.
   *
   * @return Long
   */
  @Deprecated
  public Long getMissionInviteId() {
    // Long.MIN_VALUE is returned for a missing id when returnNullPrimitives is off, and the field
    // stays null.
    if (!Altazo.returnNullPrimitives() && this.missionInviteId == null) {
      return Long.MIN_VALUE;
    }
    return this.missionInviteId;
  }

  /**
   * Starts from the superclass hash and folds in each field with multiplier 31, using 0 for null,
   * over the fields equals compares, so equal objects hash equal. Example: from super hash s,
   * active=TRUE (hash 1231) gives 31*s+1231, and then a null audiences gives 31*(31*s+1231). A
   * getter that fills a null field changes this value.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (active != null ? active.hashCode() : 0);
    result = 31 * result + (audiences != null ? audiences.hashCode() : 0);
    result = 31 * result + (authorOverride != null ? authorOverride.hashCode() : 0);
    result = 31 * result + (balance != null ? balance.hashCode() : 0);
    result = 31 * result + (costToPlay != null ? costToPlay.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
    result = 31 * result + (formatType != null ? formatType.hashCode() : 0);
    result = 31 * result + (games != null ? games.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (invitee != null ? invitee.hashCode() : 0);
    // An enum's hashCode is Object's identity hash, so this result can differ between runs and is
    // stable only within one process.
    result = 31 * result + (inviteStatus != null ? inviteStatus.hashCode() : 0);
    result = 31 * result + (missionId != null ? missionId.hashCode() : 0);
    result = 31 * result + (missionInvite != null ? missionInvite.hashCode() : 0);
    result = 31 * result + (missionInviteId != null ? missionInviteId.hashCode() : 0);
    result = 31 * result + (missionType != null ? missionType.hashCode() : 0);
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    result = 31 * result + (results != null ? results.hashCode() : 0);
    result = 31 * result + (rewards != null ? rewards.hashCode() : 0);
    result = 31 * result + (rules != null ? rules.hashCode() : 0);
    result = 31 * result + (scores != null ? scores.hashCode() : 0);
    result = 31 * result + (sequenceType != null ? sequenceType.hashCode() : 0);
    result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
    result = 31 * result + (ticketsEarned != null ? ticketsEarned.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
    result = 31 * result + (userPermissionsList != null ? userPermissionsList.hashCode() : 0);
    return result;
  }

  /**
   * Sets the current status of the Mission invite.
   *
   * @param inviteStatus of type {@link MissionInviteStatus}
   */
  @Deprecated
  public void setInviteStatus(MissionInviteStatus inviteStatus) {
    this.inviteStatus = inviteStatus;
  }

  /**
   * Sets the invitee of the Mission invite.
   *
   * @param invitee of type {@link AccountShortResponse}
   */
  @Deprecated
  public void setInvitee(AccountShortResponse invitee) {
    this.invitee = invitee;
  }

  /**
   * Sets the id of the Mission invite.
   *
   * @param missionInviteId of type Long
   */
  @Deprecated
  public void setMissionInviteId(Long missionInviteId) {
    this.missionInviteId = missionInviteId;
  }

  /**
   * Reads the fields directly, so it prints null where the getters would return defaults. The
   * superclass text is appended after the closing brace.
   */
  @Override
  public String toString() {
    return "MissionResponse{" +
        "invitee=" + this.invitee +
        ", owner=" + this.owner +
        ", icon=" + this.icon +
        ", image=" + this.image +
        ", active=" + this.active +
        ", balance=" + this.balance +
        ", games=" + this.games +
        ", costToPlay=" + this.costToPlay +
        ", audiences=" + this.audiences +
        ", results=" + this.results +
        ", rewards=" + this.rewards +
        ", endDate=" + this.endDate +
        ", missionId=" + this.missionId +
        ", missionInviteId=" + this.missionInviteId +
        ", startDate=" + this.startDate +
        ", ticketsEarned=" + this.ticketsEarned +
        ", updatedDate=" + this.updatedDate +
        ", missionInvite=" + this.missionInvite +
        ", missionType=" + this.missionType +
        ", rules=" + this.rules +
        ", scores=" + this.scores +
        ", authorOverride='" + this.authorOverride + '\'' +
        ", description='" + this.description + '\'' +
        ", formatType='" + this.formatType + '\'' +
        ", sequenceType='" + this.sequenceType + '\'' +
        ", title='" + this.title + '\'' +
        ", userPermissionsList=" + this.userPermissionsList +
        ", inviteStatus=" + this.inviteStatus +
        "} " + super.toString();
  }

  /**
   * Writes this class's fields, then the inherited ones, in the order the private Parcel
   * constructor reads them. Boxed values use writeValue so that null survives. Strings use
   * writeString, nested objects writeParcelable, lists writeTypedList, and enums become ordinals.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.active);
    dest.writeTypedList(this.audiences);
    dest.writeString(this.authorOverride);
    dest.writeValue(this.balance);
    dest.writeValue(this.costToPlay);
    dest.writeString(this.description);
    dest.writeValue(this.endDate);
    dest.writeString(this.formatType);
    // writeParcelable records the object's class name before its contents. A subtype stored in a
    // field therefore comes back as that subtype on read.
    dest.writeParcelable(this.games, 0);
    dest.writeParcelable(this.icon, 0);
    dest.writeParcelable(this.image, 0);
    dest.writeParcelable(this.invitee, 0);
    // -1 marks null; any other value is the constant's ordinal, which is decoded with values()[n]
    // on read.
    dest.writeInt(this.inviteStatus == null ? -1 : this.inviteStatus.ordinal());
    dest.writeValue(this.missionId);
    dest.writeParcelable(this.missionInvite, 0);
    dest.writeValue(this.missionInviteId);
    dest.writeInt(this.missionType == null ? -1 : this.missionType.ordinal());
    dest.writeParcelable(this.owner, 0);
    dest.writeTypedList(this.results);
    dest.writeTypedList(this.rewards);
    dest.writeParcelable(this.rules, 0);
    dest.writeParcelable(this.scores, 0);
    dest.writeString(this.sequenceType);
    dest.writeValue(this.startDate);
    dest.writeValue(this.ticketsEarned);
    dest.writeString(this.title);
    dest.writeValue(this.updatedDate);
    dest.writeParcelable(this.userPermissionsList, 0);
    // The inherited fields go last, so this tail must stay in step with the end of the Parcel
    // constructor.
    dest.writeString(this.highestAppVersion);
    dest.writeInt(this.action == null ? -1 : this.action.ordinal());
    dest.writeValue(this.version);
    dest.writeString(this.message);
    dest.writeValue(this.valid);
    dest.writeString(this.formattedJsonString);
    dest.writeString(this.jsonString);
  }

  public List<AudienceResponse> getAudiences() {
    // With returnNullLists off, a null list is replaced by a new empty ArrayList that is stored in
    // the field. Items the caller adds to the returned list therefore stay in this object.
    if (!Altazo.returnNullLists() && this.audiences == null) {
      this.audiences = new ArrayList<>();
    }
    return this.audiences;
  }

  public String getAuthorOverride() {
    // With returnNullPrimitives off, the String getters return "" for null without storing it, so
    // the field stays null for equality and parcelling.
    if (!Altazo.returnNullPrimitives() && this.authorOverride == null) {
      return "";
    }
    return this.authorOverride;
  }

  public Double getBalance() {
    // The fallback is Double.MIN_VALUE, the smallest positive double (about 4.9e-324), not a
    // negative number. A caller checking for a missing balance must compare against that constant
    // rather than test for a value below zero.
    if (!Altazo.returnNullPrimitives() && this.balance == null) {
      return Double.MIN_VALUE;
    }
    return this.balance;
  }

  public Integer getCostToPlay() {
    // Integer.MIN_VALUE (-2147483648) is returned for a missing cost; a stored value that equals
    // it cannot be told apart from a missing one.
    if (!Altazo.returnNullPrimitives() && this.costToPlay == null) {
      return Integer.MIN_VALUE;
    }
    return this.costToPlay;
  }

  public String getDescription() {
    if (!Altazo.returnNullPrimitives() && this.description == null) {
      return "";
    }
    return this.description;
  }

  public Long getEndDate() {
    // The Long getters all return Long.MIN_VALUE for null, so a stored Long.MIN_VALUE looks the
    // same as a missing value.
    if (!Altazo.returnNullPrimitives() && this.endDate == null) {
      return Long.MIN_VALUE;
    }
    return this.endDate;
  }

  public String getFormatType() {
    if (!Altazo.returnNullPrimitives() && this.formatType == null) {
      return "";
    }
    return this.formatType;
  }

  public GameListResponse getGames() {
    // With returnNullCustomObjs off, the object getters create and store an empty instance.
    // getJsonElementFromGameData relies on this when it calls getItems on the result.
    if (!Altazo.returnNullCustomObjs() && this.games == null) {
      this.games = new GameListResponse();
    }
    return this.games;
  }

  public AssetShortResponse getIcon() {
    // The default created here is an AssetResponse, held through the AssetShortResponse field
    // type.
    if (!Altazo.returnNullCustomObjs() && this.icon == null) {
      this.icon = new AssetResponse();
    }
    return this.icon;
  }

  public AssetShortResponse getImage() {
    if (!Altazo.returnNullCustomObjs() && this.image == null) {
      this.image = new AssetResponse();
    }
    return this.image;
  }

  /**
   * Takes the game at gameIndex from getGames().getItems() and hands the pack and level lookup to
   * it. The check size >= gameIndex + 1 requires gameIndex to be below size: with 3 games, index 2
   * passes (3 >= 3) and index 3 gives null. A negative index passes the check and get throws
   * IndexOutOfBoundsException. With returnNullCustomObjs on and games null, getGames() returns
   * null and the call throws NullPointerException.
   */
  public JsonElement getJsonElementFromGameData(String jsonField,
                                                int gameIndex, int packIndex, int levelIndex) throws JsonIOException, JsonSyntaxException, ClassCastException {
    List<GameResponse> games = this.getGames().getItems();
    return (games.size() >= gameIndex + 1)
        ? games.get(gameIndex).getJsonElementFromGameData(jsonField, packIndex, levelIndex)
        : null;
  }

  public Long getMissionId() {
    if (!Altazo.returnNullPrimitives() && this.missionId == null) {
      return Long.MIN_VALUE;
    }
    return this.missionId;
  }

  public MissionInviteResponse getMissionInvite() {
    if (!Altazo.returnNullCustomObjs() && this.missionInvite == null) {
      this.missionInvite = new MissionInviteResponse();
    }
    return this.missionInvite;
  }

  public MissionType getMissionType() {
    // MissionType.NULL is returned but not stored, so the field stays null.
    if (!Altazo.returnNullEnums() && this.missionType == null) {
      return MissionType.NULL;
    }
    return this.missionType;
  }

  public AccountShortResponse getOwner() {
    if (!Altazo.returnNullCustomObjs() && this.owner == null) {
      this.owner = new AccountShortResponse();
    }
    return this.owner;
  }

  public List<NameStringValueResponse> getResults() {
    // Same lazy rule as getAudiences: the empty list is stored, so additions made through the
    // returned list are kept.
    if (!Altazo.returnNullLists() && this.results == null) {
      this.results = new ArrayList<>();
    }
    return this.results;
  }

  public List<RewardResponse> getRewards() {
    if (!Altazo.returnNullLists() && this.rewards == null) {
      this.rewards = new ArrayList<>();
    }
    return this.rewards;
  }

  public RuleListResponse getRules() {
    if (!Altazo.returnNullCustomObjs() && this.rules == null) {
      this.rules = new RuleListResponse();
    }
    return this.rules;
  }

  public ScoreListResponse getScores() {
    if (!Altazo.returnNullCustomObjs() && this.scores == null) {
      this.scores = new ScoreListResponse();
    }
    return this.scores;
  }

  public String getSequenceType() {
    if (!Altazo.returnNullPrimitives() && this.sequenceType == null) {
      return "";
    }
    return this.sequenceType;
  }

  public Long getStartDate() {
    if (!Altazo.returnNullPrimitives() && this.startDate == null) {
      return Long.MIN_VALUE;
    }
    return this.startDate;
  }

  public Long getTicketsEarned() {
    if (!Altazo.returnNullPrimitives() && this.ticketsEarned == null) {
      return Long.MIN_VALUE;
    }
    return this.ticketsEarned;
  }

  public String getTitle() {
    if (!Altazo.returnNullPrimitives() && this.title == null) {
      return "";
    }
    return this.title;
  }

  public Long getUpdatedDate() {
    if (!Altazo.returnNullPrimitives() && this.updatedDate == null) {
      return Long.MIN_VALUE;
    }
    return this.updatedDate;
  }

  public UserPermissionsListResponse getUserPermissionsList() {
    if (!Altazo.returnNullCustomObjs() && this.userPermissionsList == null) {
      this.userPermissionsList = new UserPermissionsListResponse();
    }
    return this.userPermissionsList;
  }

  public Boolean isActive() {
    // With returnNullPrimitives off, a null flag reads as false, meaning inactive. With the switch
    // on, unboxing the returned null into a boolean throws NullPointerException.
    if (!Altazo.returnNullPrimitives() && this.active == null) {
      return false;
    }
    return this.active;
  }

  /**
   * Setters store the given reference as is, including null, which sends the matching getter back
   * to its default path. Lists and objects passed in are not copied.
   */
  public void setActive(Boolean active) {
    this.active = active;
  }

  public void setAudiences(List<AudienceResponse> audiences) {
    this.audiences = audiences;
  }

  public void setAuthorOverride(String authorOverride) {
    this.authorOverride = authorOverride;
  }

  public void setBalance(Double balance) {
    this.balance = balance;
  }

  public void setCostToPlay(Integer costToPlay) {
    this.costToPlay = costToPlay;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEndDate(Long endDate) {
    this.endDate = endDate;
  }

  public void setFormatType(String formatType) {
    this.formatType = formatType;
  }

  public void setGames(GameListResponse games) {
    this.games = games;
  }

  public void setIcon(AssetShortResponse icon) {
    this.icon = icon;
  }

  public void setImage(AssetShortResponse image) {
    this.image = image;
  }

  public void setMissionId(Long missionId) {
    this.missionId = missionId;
  }

  public void setMissionInvite(MissionInviteResponse missionInvite) {
    this.missionInvite = missionInvite;
  }

  public void setMissionType(MissionType missionType) {
    this.missionType = missionType;
  }

  public void setOwner(AccountShortResponse owner) {
    this.owner = owner;
  }

  public void setResults(List<NameStringValueResponse> results) {
    this.results = results;
  }

  public void setRewards(List<RewardResponse> rewards) {
    this.rewards = rewards;
  }

  public void setRules(RuleListResponse rules) {
    this.rules = rules;
  }

  public void setScores(ScoreListResponse scores) {
    this.scores = scores;
  }

  public void setSequenceType(String sequenceType) {
    this.sequenceType = sequenceType;
  }

  public void setStartDate(Long startDate) {
    this.startDate = startDate;
  }

  public void setTicketsEarned(Long ticketsEarned) {
    this.ticketsEarned = ticketsEarned;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdatedDate(Long updatedDate) {
    this.updatedDate = updatedDate;
  }

  /**
   * Replacing the object does not affect callers still holding the instance that an earlier
   * getUserPermissionsList call returned or created.
   */
  public void setUserPermissionsList(UserPermissionsListResponse userPermissionsList) {
    this.userPermissionsList = userPermissionsList;
  }
}
