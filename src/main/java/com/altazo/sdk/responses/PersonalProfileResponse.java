/*
 * Holds one profile record as nullable boxed fields on top of the AltazoResponse base, covering
 * the person's own attributes and the preferences (age, height, education, gender, location range)
 * they set. Getters check Altazo's global switches on every call and may turn a null into a
 * sentinel, while setters store values exactly as given. equals, hashCode and the copy constructor
 * all cover the same set of fields. The Parcel pair must stay in lockstep: writeToParcel writes
 * fields in a fixed order, and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same order, ending with the five base-class fields.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AudienceGender;

import java.io.Serializable;

/**
 * Implements both Serializable, for Java object streams, and Parcelable, for Android Bundles and
 * IPC. The two paths are independent, so a new field must be added to writeToParcel and the Parcel
 * constructor as well as to equals, hashCode, toString and the copy constructor.
 */
public class PersonalProfileResponse extends AltazoResponse implements Serializable, Parcelable {
  /**
   * A fixed UID keeps the stream class identity stable, so the runtime does not derive one from
   * the class shape. Change it only when old serialized forms must be rejected.
   */
  private static final long serialVersionUID = -1968481487550157206L;

  /**
   * Leaves every field of this class null; what the getters then return depends on the Altazo
   * switches.
   */
  public PersonalProfileResponse() { }

  @Override
  public int describeContents() {
    // Zero declares that no written value carries a file descriptor. This holds because only
    // strings, boxed numbers, a Boolean and an int are written.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    // Checks run cheapest first: identity, then type, then the base-class fields, and only then
    // the twenty-four fields of this class.
    if(this == o) {
      return true;
    }
    else if(!(o instanceof PersonalProfileResponse)) {
      return false;
    }
    else if(!super.equals(o)) {
      return false;
    }

    PersonalProfileResponse that = (PersonalProfileResponse) o;
    // Each clause treats two nulls as equal and a null against a value as unequal; the gender is
    // an enum, so == is enough. The final double-negated clause is the same null-safe equality
    // written inverted. Comparisons read raw fields, not getters, so a null and an empty string
    // are unequal even when both getters would return "".
    return (birthday != null ? birthday.equals(that.birthday) : that.birthday == null) &&
           (bodyType != null ? bodyType.equals(that.bodyType) : that.bodyType == null) &&
           (children != null ? children.equals(that.children) : that.children == null) &&
           (companionship != null ? companionship.equals(that.companionship) :
           that.companionship == null) &&
           (companionshipIndex != null ? companionshipIndex.equals(that.companionshipIndex) :
           that.companionshipIndex == null) &&
           (drink != null ? drink.equals(that.drink) : that.drink == null) &&
           (education != null ? education.equals(that.education) : that.education == null) &&
           (educationIndex != null ? educationIndex.equals(that.educationIndex) :
           that.educationIndex == null) && (ethnicity != null ? ethnicity.equals(that.ethnicity) :
           that.ethnicity == null) && (height != null ? height.equals(that.height) :
           that.height == null) && (heightIndex !=
           null ? heightIndex.equals(that.heightIndex) : that.heightIndex == null) &&
           (hometown != null ? hometown.equals(that.hometown) : that.hometown == null) &&
           (maritalStatus != null ? maritalStatus.equals(that.maritalStatus) :
           that.maritalStatus == null) &&
           (preferredBodyType != null ? preferredBodyType.equals(that.preferredBodyType) :
           that.preferredBodyType == null) &&
           (preferredEducation != null ? preferredEducation.equals(that.preferredEducation) :
           that.preferredEducation == null) && (preferredEducationIndex != null ?
           preferredEducationIndex.equals(that.preferredEducationIndex) :
           that.preferredEducationIndex == null) &&
           (preferredEthnicity != null ? preferredEthnicity.equals(that.preferredEthnicity) :
           that.preferredEthnicity == null) && (preferredGender == that.preferredGender) &&
           (preferredLocationRange != null ? preferredLocationRange.equals(that.preferredLocationRange) :
           that.preferredLocationRange == null) &&
           (preferredMaxAge != null ? preferredMaxAge.equals(that.preferredMaxAge) :
           that.preferredMaxAge == null) &&
           (preferredMaxHeight != null ? preferredMaxHeight.equals(that.preferredMaxHeight) :
           that.preferredMaxHeight == null) &&
           (preferredMinAge != null ? preferredMinAge.equals(that.preferredMinAge) :
           that.preferredMinAge == null) && (preferredMinHeight != null ?
           preferredMinHeight.equals(that.preferredMinHeight) : that.preferredMinHeight == null) &&
           (religion != null ? religion.equals(that.religion) : that.religion == null) &&
           !((smoke != null ? !smoke.equals(that.smoke) : that.smoke != null));
  }

  @Override
  public int hashCode() {
    // Starting from the base hash and folding in each field with the factor 31 keeps the hash
    // consistent with equals, which compares the same fields. Example: with super.hashCode() equal
    // to h and birthday null, the first step gives 31*h + 0, since a null field always contributes
    // 0.
    int result = super.hashCode();
    result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
    result = 31 * result + (bodyType != null ? bodyType.hashCode() : 0);
    result = 31 * result + (children != null ? children.hashCode() : 0);
    result = 31 * result + (companionship != null ? companionship.hashCode() : 0);
    result = 31 * result + (companionshipIndex != null ? companionshipIndex.hashCode() : 0);
    result = 31 * result + (drink != null ? drink.hashCode() : 0);
    result = 31 * result + (education != null ? education.hashCode() : 0);
    result = 31 * result + (educationIndex != null ? educationIndex.hashCode() : 0);
    result = 31 * result + (ethnicity != null ? ethnicity.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    result = 31 * result + (heightIndex != null ? heightIndex.hashCode() : 0);
    result = 31 * result + (hometown != null ? hometown.hashCode() : 0);
    result = 31 * result + (maritalStatus != null ? maritalStatus.hashCode() : 0);
    result = 31 * result + (preferredBodyType != null ? preferredBodyType.hashCode() : 0);
    result = 31 * result + (preferredEducation != null ? preferredEducation.hashCode() : 0);
    result = 31 * result + (preferredEducationIndex != null ?
                            preferredEducationIndex.hashCode() : 0);
    result = 31 * result + (preferredEthnicity != null ? preferredEthnicity.hashCode() : 0);
    // Enum hashCode is identity-based, so this term is stable within one JVM run but can differ
    // between runs.
    result = 31 * result + (preferredGender != null ? preferredGender.hashCode() : 0);
    result = 31 * result + (preferredLocationRange != null ? preferredLocationRange.hashCode() : 0);
    result = 31 * result + (preferredMaxAge != null ? preferredMaxAge.hashCode() : 0);
    result = 31 * result + (preferredMaxHeight != null ? preferredMaxHeight.hashCode() : 0);
    result = 31 * result + (preferredMinAge != null ? preferredMinAge.hashCode() : 0);
    result = 31 * result + (preferredMinHeight != null ? preferredMinHeight.hashCode() : 0);
    result = 31 * result + (religion != null ? religion.hashCode() : 0);
    result = 31 * result + (smoke != null ? smoke.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // String fields are wrapped in single quotes, so an empty string shows as '' and null shows as
    // 'null'. Numeric fields and the gender are printed bare, and the base-class text follows the
    // closing brace.
    return "PersonalProfileResponse" + "{preferredLocationRange=" + preferredLocationRange +
           ", companionshipIndex=" + companionshipIndex + ", educationIndex=" + educationIndex +
           ", heightIndex=" + heightIndex + ", preferredEducationIndex=" +
           preferredEducationIndex + ", preferredMaxAge=" + preferredMaxAge +
           ", preferredMaxHeight=" + preferredMaxHeight + ", preferredMinAge=" + preferredMinAge +
           ", preferredMinHeight=" + preferredMinHeight + ", birthday=" + birthday +
           ", bodyType='" + bodyType + '\'' + ", children='" + children + '\'' +
           ", companionship='" + companionship + '\'' + ", drink='" + drink + '\'' +
           ", education='" + education + '\'' + ", ethnicity='" + ethnicity + '\'' +
           ", height='" + height + '\'' + ", hometown='" + hometown + '\'' +
           ", maritalStatus='" + maritalStatus + '\'' + ", preferredBodyType='" + preferredBodyType +
           '\'' + ", preferredEducation='" + preferredEducation + '\'' +
           ", preferredEthnicity='" + preferredEthnicity + '\'' + ", religion='" + religion + '\'' +
           ", smoke='" + smoke + '\'' + ", preferredGender=" + preferredGender + "} " +
           super.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each boxed number with its type so a null survives the round trip, while
    // writeString handles null strings directly. The order of these calls is the wire format and
    // must match the Parcel constructor exactly.
    dest.writeValue(this.birthday);
    dest.writeString(this.bodyType);
    dest.writeString(this.children);
    dest.writeString(this.companionship);
    dest.writeValue(this.companionshipIndex);
    dest.writeString(this.drink);
    dest.writeString(this.education);
    dest.writeValue(this.educationIndex);
    dest.writeString(this.ethnicity);
    dest.writeString(this.height);
    dest.writeValue(this.heightIndex);
    dest.writeString(this.hometown);
    dest.writeString(this.maritalStatus);
    dest.writeString(this.preferredBodyType);
    dest.writeString(this.preferredEducation);
    dest.writeValue(this.preferredEducationIndex);
    dest.writeString(this.preferredEthnicity);
    // -1 stands for a null gender
    dest.writeInt(this.preferredGender == null ? -1 : this.preferredGender.ordinal());
    dest.writeValue(this.preferredLocationRange);
    dest.writeValue(this.preferredMaxAge);
    dest.writeValue(this.preferredMaxHeight);
    dest.writeValue(this.preferredMinAge);
    dest.writeValue(this.preferredMinHeight);
    dest.writeString(this.religion);
    dest.writeString(this.smoke);
    // The base-class fields go last; the Parcel constructor assigns them directly, so they must
    // stay accessible from this class.
    dest.writeValue(this.version);
    dest.writeString(this.message);
    dest.writeValue(this.valid);
    dest.writeString(this.formattedJsonString);
    dest.writeString(this.jsonString);
  }

  /**
   * Builds a field-by-field copy on top of the base-class copy. Fields that are null in another
   * stay null.
   */
  @SuppressLint("UseValueOf")
  public PersonalProfileResponse(PersonalProfileResponse another) {
    super(another);
    // Each boxed value and string is rebuilt through its constructor rather than shared. These
    // types are immutable, so the copy behaves the same and is equal under equals, but its fields
    // are distinct references.
    birthday = another.birthday != null ? new Long(another.birthday) : null;
    bodyType = another.bodyType != null ? new String(another.bodyType) : null;
    children = another.children != null ? new String(another.children) : null;
    companionship = another.companionship != null ? new String(another.companionship) : null;
    companionshipIndex = another.companionshipIndex != null ? new Integer(another.companionshipIndex) : null;
    drink = another.drink != null ? new String(another.drink) : null;
    education = another.education != null ? new String(another.education) : null;
    educationIndex = another.educationIndex != null ? new Integer(another.educationIndex) : null;
    ethnicity = another.ethnicity != null ? new String(another.ethnicity) : null;
    height = another.height != null ? new String(another.height) : null;
    heightIndex = another.heightIndex != null ? new Integer(another.heightIndex) : null;
    hometown = another.hometown != null ? new String(another.hometown) : null;
    maritalStatus = another.maritalStatus != null ? new String(another.maritalStatus) : null;
    preferredBodyType = another.preferredBodyType != null ? new String(another.preferredBodyType) : null;
    preferredEducation = another.preferredEducation != null ? new String(another.preferredEducation) : null;
    preferredEducationIndex = another.preferredEducationIndex != null ? new Integer(another.preferredEducationIndex) : null;
    preferredEthnicity = another.preferredEthnicity != null ? new String(another.preferredEthnicity) : null;
    // Indexing values() by ordinal returns the very same enum constant, so this is equivalent to
    // copying the reference.
    preferredGender = another.preferredGender != null ? AudienceGender.values()[another.preferredGender.ordinal()] : null;
    preferredLocationRange = another.preferredLocationRange != null ? new Double(another.preferredLocationRange) : null;
    preferredMaxAge = another.preferredMaxAge != null ? new Integer(another.preferredMaxAge) : null;
    preferredMaxHeight = another.preferredMaxHeight != null ? new Integer(another.preferredMaxHeight) : null;
    preferredMinAge = another.preferredMinAge != null ? new Integer(another.preferredMinAge) : null;
    preferredMinHeight = another.preferredMinHeight != null ? new Integer(another.preferredMinHeight) : null;
    religion = another.religion != null ? new String(another.religion) : null;
    smoke = another.smoke != null ? new String(another.smoke) : null;
  }

  /**
   * Boxed so that a missing value can stay null, although getBirthday may hide that null behind
   * Long.MIN_VALUE.
   */
  protected Long birthday;

  public Long getBirthday() {
    // When Altazo.returnNullPrimitives() is false, a missing value comes back as a sentinel
    // instead of null. That is Long.MIN_VALUE here, Integer.MIN_VALUE for the int fields and ""
    // for strings. The same switch governs every getter below except the gender.
    return (!Altazo.returnNullPrimitives() && birthday == null) ? Long.valueOf(Long.MIN_VALUE) : birthday;
  }

  /**
   * Strings fall back to the empty string, so a caller cannot tell an absent value from a stored
   * empty one.
   */
  public String getBodyType() {
    return (!Altazo.returnNullPrimitives() && bodyType == null) ? "" : bodyType;
  }

  public String getChildren() {
    return (!Altazo.returnNullPrimitives() && children == null) ? "" : children;
  }

  public String getCompanionship() {
    return (!Altazo.returnNullPrimitives() && companionship == null) ? "" : companionship;
  }

  public Integer getCompanionshipIndex() {
    return (!Altazo.returnNullPrimitives() && companionshipIndex == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            companionshipIndex;
  }

  public String getDrink() {
    return (!Altazo.returnNullPrimitives() && drink == null) ? "" : drink;
  }

  public String getEducation() {
    return (!Altazo.returnNullPrimitives() && education == null) ? "" : education;
  }

  public Integer getEducationIndex() {
    return (!Altazo.returnNullPrimitives() && educationIndex == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            educationIndex;
  }

  public String getEthnicity() {
    return (!Altazo.returnNullPrimitives() && ethnicity == null) ? "" : ethnicity;
  }

  public String getHeight() {
    return (!Altazo.returnNullPrimitives() && height == null) ? "" : height;
  }

  public Integer getHeightIndex() {
    return (!Altazo.returnNullPrimitives() && heightIndex == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            heightIndex;
  }

  public String getHometown() {
    return (!Altazo.returnNullPrimitives() && hometown == null) ? "" : hometown;
  }

  public String getMaritalStatus() {
    return (!Altazo.returnNullPrimitives() && maritalStatus == null) ? "" : maritalStatus;
  }

  public String getPreferredBodyType() {
    return (!Altazo.returnNullPrimitives() && preferredBodyType == null) ? "" : preferredBodyType;
  }

  public String getPreferredEducation() {
    return (!Altazo.returnNullPrimitives() && preferredEducation == null) ? "" : preferredEducation;
  }

  public Integer getPreferredEducationIndex() {
    return (!Altazo.returnNullPrimitives() && preferredEducationIndex == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            preferredEducationIndex;
  }

  public String getPreferredEthnicity() {
    return (!Altazo.returnNullPrimitives() &&
            preferredEthnicity == null) ? "" : preferredEthnicity;
  }

  public AudienceGender getPreferredGender() {
    // Governed by Altazo.returnNullEnums(), a separate switch from the one the other getters use.
    // It substitutes AudienceGender.NULL, so callers can switch on the result without first
    // checking for null, which would otherwise throw.
    return (!Altazo.returnNullEnums() && preferredGender == null) ? AudienceGender.NULL :
            preferredGender;
  }

  public Double getPreferredLocationRange() {
    // The sentinel here is Double.MIN_VALUE, the smallest positive double (about 4.9e-324), not a
    // negative number like the integer sentinels. A check such as range < 0 will not detect it;
    // compare with Double.MIN_VALUE instead.
    return (!Altazo.returnNullPrimitives() && preferredLocationRange == null) ? Double.valueOf(Double.MIN_VALUE) :
            preferredLocationRange;
  }

  public Integer getPreferredMaxAge() {
    // Integer.MIN_VALUE marks absence only by convention, so arithmetic on the result must test
    // for it first. Example: a missing max age of -2147483648 minus a min age of 18 wraps around
    // to 2147483630.
    return (!Altazo.returnNullPrimitives() && preferredMaxAge == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            preferredMaxAge;
  }

  public Integer getPreferredMaxHeight() {
    return (!Altazo.returnNullPrimitives() && preferredMaxHeight == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            preferredMaxHeight;
  }

  public Integer getPreferredMinAge() {
    return (!Altazo.returnNullPrimitives() && preferredMinAge == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            preferredMinAge;
  }

  public Integer getPreferredMinHeight() {
    return (!Altazo.returnNullPrimitives() && preferredMinHeight == null) ? Integer.valueOf(Integer.MIN_VALUE) :
            preferredMinHeight;
  }

  public String getReligion() {
    return (!Altazo.returnNullPrimitives() && religion == null) ? "" : religion;
  }

  public String getSmoke() {
    return (!Altazo.returnNullPrimitives() && smoke == null) ? "" : smoke;
  }

  /**
   * Setters store the value as given, including null, with no range or format check. The sentinels
   * that getters return are never written back into fields.
   */
  public void setBirthday(Long birthday) {
    this.birthday = birthday;
  }

  public void setBodyType(String bodyType) {
    this.bodyType = bodyType;
  }

  public void setChildren(String children) {
    this.children = children;
  }

  public void setCompanionship(String companionship) {
    this.companionship = companionship;
  }

  /**
   * Takes a primitive int, so this setter cannot store null; a null Integer passed in is unboxed
   * first and throws NullPointerException. The same holds for setPreferredLocationRange,
   * setPreferredMaxAge and setPreferredMinAge, while the other numeric setters accept null.
   */
  public void setCompanionshipIndex(int companionshipIndex) {
    this.companionshipIndex = companionshipIndex;
  }

  public void setDrink(String drink) {
    this.drink = drink;
  }

  public void setEducation(String education) {
    this.education = education;
  }

  public void setEducationIndex(Integer educationIndex) {
    this.educationIndex = educationIndex;
  }

  public void setEthnicity(String ethnicity) {
    this.ethnicity = ethnicity;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setHeightIndex(Integer heightIndex) {
    this.heightIndex = heightIndex;
  }

  public void setHometown(String hometown) {
    this.hometown = hometown;
  }

  public void setMaritalStatus(String maritalStatus) {
    this.maritalStatus = maritalStatus;
  }

  public void setPreferredBodyType(String preferredBodyType) {
    this.preferredBodyType = preferredBodyType;
  }

  public void setPreferredEducation(String preferredEducation) {
    this.preferredEducation = preferredEducation;
  }

  public void setPreferredEducationIndex(Integer preferredEducationIndex) {
    this.preferredEducationIndex = preferredEducationIndex;
  }

  public void setPreferredEthnicity(String preferredEthnicity) {
    this.preferredEthnicity = preferredEthnicity;
  }

  public void setPreferredGender(AudienceGender preferredGender) {
    this.preferredGender = preferredGender;
  }

  public void setPreferredLocationRange(double preferredLocationRange) {
    this.preferredLocationRange = preferredLocationRange;
  }

  public void setPreferredMaxAge(int preferredMaxAge) {
    this.preferredMaxAge = preferredMaxAge;
  }

  public void setPreferredMaxHeight(Integer preferredMaxHeight) {
    this.preferredMaxHeight = preferredMaxHeight;
  }

  public void setPreferredMinAge(int preferredMinAge) {
    this.preferredMinAge = preferredMinAge;
  }

  public void setPreferredMinHeight(Integer preferredMinHeight) {
    this.preferredMinHeight = preferredMinHeight;
  }

  public void setReligion(String religion) {
    this.religion = religion;
  }

  public void setSmoke(String smoke) {
    this.smoke = smoke;
  }

  /**
   * Every field is boxed or a reference so that null can mean not supplied. They are protected, so
   * subclasses read them directly and bypass the getter sentinels.
   */
  protected String bodyType;
  protected String children;
  protected String companionship;
  protected Integer companionshipIndex;
  protected String drink;
  protected String education;
  protected Integer educationIndex;
  protected String ethnicity;
  protected String height;
  protected Integer heightIndex;
  protected String hometown;
  protected String maritalStatus;
  protected String preferredBodyType;
  protected String preferredEducation;
  protected Integer preferredEducationIndex;
  protected String preferredEthnicity;
  protected AudienceGender preferredGender;
  protected Double preferredLocationRange;
  protected Integer preferredMaxAge;
  protected Integer preferredMaxHeight;
  protected Integer preferredMinAge;
  protected Integer preferredMinHeight;
  protected String religion;
  protected String smoke;

  /**
   * Reads in exactly the order writeToParcel writes. A mismatch would quietly shift values into
   * the wrong fields or fail on a cast.
   */
  private PersonalProfileResponse(Parcel in) {
    birthday = (Long) in.readValue(Long.class.getClassLoader());
    bodyType = in.readString();
    children = in.readString();
    companionship = in.readString();
    companionshipIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    drink = in.readString();
    education = in.readString();
    educationIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    ethnicity = in.readString();
    height = in.readString();
    heightIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    hometown = in.readString();
    maritalStatus = in.readString();
    preferredBodyType = in.readString();
    preferredEducation = in.readString();
    preferredEducationIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    preferredEthnicity = in.readString();
    // Read as a plain int, because writeToParcel wrote the gender with writeInt rather than
    // writeValue.
    int tmpPreferredGender = in.readInt();
    // A -1 restores null, and any other value indexes values(), so an out-of-range ordinal throws
    // ArrayIndexOutOfBoundsException.
    preferredGender = tmpPreferredGender == -1 ? null : AudienceGender.values()[tmpPreferredGender];
    preferredLocationRange = (Double) in.readValue(Double.class.getClassLoader());
    preferredMaxAge = (Integer) in.readValue(Integer.class.getClassLoader());
    preferredMaxHeight = (Integer) in.readValue(Integer.class.getClassLoader());
    preferredMinAge = (Integer) in.readValue(Integer.class.getClassLoader());
    preferredMinHeight = (Integer) in.readValue(Integer.class.getClassLoader());
    religion = in.readString();
    smoke = in.readString();
    // The five base-class fields come last, mirroring the end of writeToParcel.
    version = (Double) in.readValue(Double.class.getClassLoader());
    message = in.readString();
    valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
    formattedJsonString = in.readString();
    jsonString = in.readString();
  }

  /**
   * Android locates this through the static field named CREATOR when unparceling, so the name must
   * stay as is.
   */
  public static Parcelable.Creator<PersonalProfileResponse> CREATOR = new Parcelable
          .Creator<PersonalProfileResponse>() {
    @Override
    public PersonalProfileResponse createFromParcel(Parcel source) {
      // Delegates to the private Parcel constructor, which is the only path that rebuilds an
      // instance from a parcel.
      return new PersonalProfileResponse(source);
    }

    @Override
    public PersonalProfileResponse[] newArray(int size) {
      // Allocates an array of nulls of the requested size for Parcel array reads; no elements are
      // created.
      return new PersonalProfileResponse[size];
    }
  };
}
