/*
 * Holds the full description of an application as the SDK receives it, adding to the short form
 * tokens, keys, scoring, ticket, invite and EULA settings. Instances pass between Android
 * components through Parcel. writeToParcel writes this class's fields and then the inherited ones
 * in one fixed sequence, and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence, so the two must change together. The copy constructor, equals and
 * hashCode each call the superclass first and then cover this class's fields. Getters read through
 * inherited internalGet helpers, while setters store values directly.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ScoringType;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplicationResponse extends ApplicationShortResponse implements Serializable, Parcelable {

    /**
     * Android calls createFromParcel when unparceling this type, and it hands the Parcel to the
     * private constructor; newArray only allocates an array of the requested size, so a size of 3
     * gives three null slots.
     */
    public static Parcelable.Creator<ApplicationResponse> CREATOR = new Parcelable.Creator<ApplicationResponse>() {
        @Override
        public ApplicationResponse createFromParcel(Parcel source) {
            return new ApplicationResponse(source);
        }

        @Override
        public ApplicationResponse[] newArray(int size) {
            return new ApplicationResponse[size];
        }
    };
    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3058453600218523100L;
    protected String apnsCertificateFileName;
    protected String appName;
    @Since(3.05)
    protected String appRestKey;
    protected String appToken;
    protected String appType;
    protected String billableEntityName;
    protected String bundleId;
    protected String cssClass;
    protected Long eulaDateUpdated;
    protected String eulaVersion;
    protected String facebookAppId;
    protected String facebookAppSecret;
    protected Boolean globalTickets;
    @Since(3.04)
    protected String googleApiKey;
    protected Boolean hasGameData;
    protected Integer hintCost;
    protected String invitePageUrl;
    protected String inviteWelcomeText;
    protected Integer maxScore;
    protected String modules;
    @Since(3.02)
    protected Integer placementCount;
    @Since(3.05)
    protected Boolean productionMode;
    @Since(3.05)
    protected Boolean publicContentApproval;
    protected ScoringType scoringType;
    protected Boolean showInActivities;
    protected Float ticketsPerPoint;

    /**
     * Leaves every field declared here null; inherited state is whatever the superclass
     * constructor sets.
     */
    public ApplicationResponse()
    {
        super();
    }

    /**
     * Copy constructor. Each copied field of another is checked for null first, because new String,
     * the boxing constructors and ordinal() all throw NullPointerException on null. The lint
     * suppression covers the explicit new Long, Integer, Boolean and Float calls.
     */
    @SuppressLint("UseValueOf")
    public ApplicationResponse(ApplicationResponse another) {
        // The superclass constructor copies the inherited fields before this class's own fields
        // are filled in.
        super(another);
        this.apnsCertificateFileName = another.apnsCertificateFileName == null ? null : new String(another.apnsCertificateFileName);
        this.appName = another.appName == null ? null : new String(another.appName);
        this.appRestKey = another.appRestKey == null ? null : new String(another.appRestKey);
        this.appToken = another.appToken == null ? null : new String(another.appToken);
        this.appType = another.appType == null ? null : new String(another.appType);
        this.billableEntityName = another.billableEntityName == null ? null : new String(another.billableEntityName);
        this.bundleId = another.bundleId == null ? null : new String(another.bundleId);
        this.cssClass = another.cssClass == null ? null : new String(another.cssClass);
        this.eulaDateUpdated = another.eulaDateUpdated == null ? null : new Long(another.eulaDateUpdated);
        this.eulaVersion = another.eulaVersion == null ? null : new String(another.eulaVersion);
        this.facebookAppId = another.facebookAppId == null ? null : new String(another.facebookAppId);
        this.facebookAppSecret = another.facebookAppSecret == null ? null : new String(another.facebookAppSecret);
        this.globalTickets = another.globalTickets == null ? null : new Boolean(another.globalTickets);
        this.googleApiKey = another.googleApiKey == null ? null : new String(another.googleApiKey);
        this.hasGameData = another.hasGameData == null ? null : new Boolean(another.hasGameData);
        this.hintCost = another.hintCost == null ? null : new Integer(another.hintCost);
        this.invitePageUrl = another.invitePageUrl == null ? null : new String(another.invitePageUrl);
        this.inviteWelcomeText = another.inviteWelcomeText == null ? null : new String(another.inviteWelcomeText);
        this.maxScore = another.maxScore == null ? null : new Integer(another.maxScore);
        this.modules = another.modules == null ? null : new String(another.modules);
        this.placementCount = another.placementCount == null ? null : new Integer(another.placementCount);
        this.productionMode = another.productionMode == null ? null : new Boolean(another.productionMode);
        this.publicContentApproval = another.publicContentApproval == null ? null : new Boolean(another.publicContentApproval);
        // Looking up values() by the ordinal returns the very same constant, since enum constants
        // are singletons, so this shares the reference.
        this.scoringType = another.scoringType == null ? null : ScoringType.values()[another.scoringType.ordinal()];
        this.showInActivities = another.showInActivities == null ? null : new Boolean(another.showInActivities);
        this.ticketsPerPoint = another.ticketsPerPoint == null ? null : new Float(another.ticketsPerPoint);
    }

    /**
     * Reads must match writeToParcel one for one in order and type: this class's fields first,
     * then the inherited ones. Adding, removing or reordering a read without the matching write
     * shifts every later read, which gives wrong values or a ClassCastException at the boxed
     * casts. No superclass Parcel constructor is called; the implicit no-argument super() runs
     * before these reads.
     */
    private ApplicationResponse(Parcel in) {
        this.apnsCertificateFileName = in.readString();
        this.appName = in.readString();
        this.appRestKey = in.readString();
        this.appToken = in.readString();
        this.appType = in.readString();
        this.billableEntityName = in.readString();
        this.bundleId = in.readString();
        this.cssClass = in.readString();
        // readValue restores the boxed value, or null, that writeValue recorded together with a
        // type tag, which lets a null Long survive the round trip.
        this.eulaDateUpdated = (Long) in.readValue(Long.class.getClassLoader());
        this.eulaVersion = in.readString();
        this.facebookAppId = in.readString();
        this.facebookAppSecret = in.readString();
        this.globalTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.googleApiKey = in.readString();
        this.hasGameData = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hintCost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invitePageUrl = in.readString();
        this.inviteWelcomeText = in.readString();
        this.maxScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.modules = in.readString();
        this.placementCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productionMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.publicContentApproval = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // -1 marks null, and any other int indexes values(), so the writer and the reader need the
        // same ScoringType constant order. A null field is written as -1 and read back as null; an
        // ordinal of 2 reads back as values()[2], and an out-of-range int throws
        // ArrayIndexOutOfBoundsException.
        int tmpScoringType = in.readInt();
        this.scoringType = tmpScoringType == -1 ? null : ScoringType.values()[tmpScoringType];
        this.showInActivities = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ticketsPerPoint = (Float) in.readValue(Float.class.getClassLoader());
        // From here on the fields are inherited, and their order mirrors the second half of
        // writeToParcel, starting at about.
        this.about = in.readString();
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.activityDescription = in.readString();
        // The placeholder only supplies a class loader for readParcelable; the field is then
        // replaced by whatever readParcelable returns, which is null if null was written.
        if(this.appIcon == null) this.appIcon = new AssetFullResponse();
        this.appIcon = in.readParcelable(this.appIcon.getClass().getClassLoader());
        this.appKey = in.readString();
        this.applicationId = (Long) in.readValue(Long.class.getClassLoader());
        if(this.appLogo == null) this.appLogo = new AssetFullResponse();
        this.appLogo = in.readParcelable(this.appLogo.getClass().getClassLoader());
        if(this.billable == null) this.billable = new BillableEntityResponse();
        this.billable = in.readParcelable(this.billable.getClass().getClassLoader());
        // readTypedList fills an existing list, so an empty one is created first if none is
        // present; CategoryResponse.CREATOR rebuilds each element.
        if(this.categories == null) this.categories = new ArrayList();
        in.readTypedList(this.categories, CategoryResponse.CREATOR);
        this.currentApiVersion = in.readString();
        this.currentBuildVersion = in.readString();
        this.defaultImageFullUrl = in.readString();
        this.global = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasAds = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.landingPageFullUrl = in.readString();
        this.landingPageUrl = in.readString();
        // placementCount is read a second time because writeToParcel writes it twice; this read
        // keeps the stream aligned and overwrites the earlier value with the same one. Dropping
        // either this read or its matching write alone would shift platforms and everything after
        // it.
        this.placementCount = (Integer) in.readValue(Integer.class.getClassLoader());
        if(this.platforms == null) this.platforms = new ArrayList();
        in.readTypedList(this.platforms, PlatformResponse.CREATOR);
        this.publicNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.title = in.readString();
        this.urlScheme = in.readString();
        this.version = (Double) in.readValue(Double.class.getClassLoader());
        // The last four values belong to fields inherited from higher up the hierarchy and close
        // the sequence.
        this.message = in.readString();
        this.valid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.formattedJsonString = in.readString();
        this.jsonString = in.readString();
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false; the superclass check then
        // compares the inherited fields before any field here.
        if (!(o instanceof ApplicationResponse)) return false;
        if (!super.equals(o)) return false;

        ApplicationResponse that = (ApplicationResponse) o;

        // Each field is compared by its raw value rather than through its getter, so an object
        // whose placementCount is null and one holding Integer.MIN_VALUE compare unequal, even
        // though getPlacementCount can return MIN_VALUE for both.
        if (apnsCertificateFileName != null ? !apnsCertificateFileName.equals(that.apnsCertificateFileName) : that.apnsCertificateFileName != null)
            return false;
        if (appName != null ? !appName.equals(that.appName) : that.appName != null) return false;
        if (appRestKey != null ? !appRestKey.equals(that.appRestKey) : that.appRestKey != null)
            return false;
        if (appToken != null ? !appToken.equals(that.appToken) : that.appToken != null)
            return false;
        if (appType != null ? !appType.equals(that.appType) : that.appType != null) return false;
        if (billableEntityName != null ? !billableEntityName.equals(that.billableEntityName) : that.billableEntityName != null)
            return false;
        if (bundleId != null ? !bundleId.equals(that.bundleId) : that.bundleId != null)
            return false;
        if (cssClass != null ? !cssClass.equals(that.cssClass) : that.cssClass != null)
            return false;
        if (eulaDateUpdated != null ? !eulaDateUpdated.equals(that.eulaDateUpdated) : that.eulaDateUpdated != null)
            return false;
        if (eulaVersion != null ? !eulaVersion.equals(that.eulaVersion) : that.eulaVersion != null)
            return false;
        if (facebookAppId != null ? !facebookAppId.equals(that.facebookAppId) : that.facebookAppId != null)
            return false;
        if (facebookAppSecret != null ? !facebookAppSecret.equals(that.facebookAppSecret) : that.facebookAppSecret != null)
            return false;
        if (globalTickets != null ? !globalTickets.equals(that.globalTickets) : that.globalTickets != null)
            return false;
        if (googleApiKey != null ? !googleApiKey.equals(that.googleApiKey) : that.googleApiKey != null)
            return false;
        if (hasGameData != null ? !hasGameData.equals(that.hasGameData) : that.hasGameData != null)
            return false;
        if (hintCost != null ? !hintCost.equals(that.hintCost) : that.hintCost != null)
            return false;
        if (invitePageUrl != null ? !invitePageUrl.equals(that.invitePageUrl) : that.invitePageUrl != null)
            return false;
        if (inviteWelcomeText != null ? !inviteWelcomeText.equals(that.inviteWelcomeText) : that.inviteWelcomeText != null)
            return false;
        if (maxScore != null ? !maxScore.equals(that.maxScore) : that.maxScore != null)
            return false;
        if (modules != null ? !modules.equals(that.modules) : that.modules != null) return false;
        if (placementCount != null ? !placementCount.equals(that.placementCount) : that.placementCount != null)
            return false;
        if (productionMode != null ? !productionMode.equals(that.productionMode) : that.productionMode != null)
            return false;
        if (publicContentApproval != null ? !publicContentApproval.equals(that.publicContentApproval) : that.publicContentApproval != null)
            return false;
        // Enum constants are singletons, so a reference comparison is enough and handles null on
        // either side.
        if (scoringType != that.scoringType) return false;
        if (showInActivities != null ? !showInActivities.equals(that.showInActivities) : that.showInActivities != null)
            return false;
        // The last comparison is inverted into the return value so that equal ticketsPerPoint
        // values give true; Float.equals compares bit patterns, so 0.0f and -0.0f differ while NaN
        // equals NaN.
        return !(ticketsPerPoint != null ? !ticketsPerPoint.equals(that.ticketsPerPoint) : that.ticketsPerPoint != null);

    }

    @Override
    public Integer getPlacementCount() {
        // When Altazo.returnNullPrimitives() is false, a missing count comes back as
        // Integer.MIN_VALUE rather than null, so callers must treat that value as absent. When it
        // is true, the stored value, null included, is returned as is.
        return !Altazo.returnNullPrimitives() && placementCount == null ? Integer.valueOf(Integer.MIN_VALUE) : placementCount;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same fields that equals compares,
        // multiplying by 31 at each step, with null contributing 0. Objects that are equal under
        // equals therefore hash alike, provided the superclass keeps that rule. With a superclass
        // hash of 1 and a null apnsCertificateFileName, the first step gives 31 * 1 + 0 = 31.
        int result = super.hashCode();
        result = 31 * result + (apnsCertificateFileName != null ? apnsCertificateFileName.hashCode() : 0);
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (appRestKey != null ? appRestKey.hashCode() : 0);
        result = 31 * result + (appToken != null ? appToken.hashCode() : 0);
        result = 31 * result + (appType != null ? appType.hashCode() : 0);
        result = 31 * result + (billableEntityName != null ? billableEntityName.hashCode() : 0);
        result = 31 * result + (bundleId != null ? bundleId.hashCode() : 0);
        result = 31 * result + (cssClass != null ? cssClass.hashCode() : 0);
        result = 31 * result + (eulaDateUpdated != null ? eulaDateUpdated.hashCode() : 0);
        result = 31 * result + (eulaVersion != null ? eulaVersion.hashCode() : 0);
        result = 31 * result + (facebookAppId != null ? facebookAppId.hashCode() : 0);
        result = 31 * result + (facebookAppSecret != null ? facebookAppSecret.hashCode() : 0);
        result = 31 * result + (globalTickets != null ? globalTickets.hashCode() : 0);
        result = 31 * result + (googleApiKey != null ? googleApiKey.hashCode() : 0);
        result = 31 * result + (hasGameData != null ? hasGameData.hashCode() : 0);
        result = 31 * result + (hintCost != null ? hintCost.hashCode() : 0);
        result = 31 * result + (invitePageUrl != null ? invitePageUrl.hashCode() : 0);
        result = 31 * result + (inviteWelcomeText != null ? inviteWelcomeText.hashCode() : 0);
        result = 31 * result + (maxScore != null ? maxScore.hashCode() : 0);
        result = 31 * result + (modules != null ? modules.hashCode() : 0);
        // Hashes the raw field, in step with equals, not the value getPlacementCount reports.
        result = 31 * result + (placementCount != null ? placementCount.hashCode() : 0);
        result = 31 * result + (productionMode != null ? productionMode.hashCode() : 0);
        result = 31 * result + (publicContentApproval != null ? publicContentApproval.hashCode() : 0);
        result = 31 * result + (scoringType != null ? scoringType.hashCode() : 0);
        result = 31 * result + (showInActivities != null ? showInActivities.hashCode() : 0);
        result = 31 * result + (ticketsPerPoint != null ? ticketsPerPoint.hashCode() : 0);
        return result;
    }

    @Override
    public void setPlacementCount(Integer placementCount) {
        this.placementCount = placementCount;
    }

    @Override
    public String toString() {
        // Lists the fields grouped by type rather than in declaration order, quotes the strings,
        // prints nulls as null, and appends the superclass string after the closing brace.
        return "ApplicationResponse{" +
                "globalTickets=" + globalTickets +
                ", hasGameData=" + hasGameData +
                ", productionMode=" + productionMode +
                ", publicContentApproval=" + publicContentApproval +
                ", showInActivities=" + showInActivities +
                ", ticketsPerPoint=" + ticketsPerPoint +
                ", hintCost=" + hintCost +
                ", maxScore=" + maxScore +
                ", placementCount=" + placementCount +
                ", eulaDateUpdated=" + eulaDateUpdated +
                ", apnsCertificateFileName='" + apnsCertificateFileName + '\'' +
                ", appName='" + appName + '\'' +
                ", appRestKey='" + appRestKey + '\'' +
                ", appToken='" + appToken + '\'' +
                ", appType='" + appType + '\'' +
                ", billableEntityName='" + billableEntityName + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", cssClass='" + cssClass + '\'' +
                ", eulaVersion='" + eulaVersion + '\'' +
                ", facebookAppId='" + facebookAppId + '\'' +
                ", facebookAppSecret='" + facebookAppSecret + '\'' +
                ", googleApiKey='" + googleApiKey + '\'' +
                ", invitePageUrl='" + invitePageUrl + '\'' +
                ", inviteWelcomeText='" + inviteWelcomeText + '\'' +
                ", modules='" + modules + '\'' +
                ", scoringType=" + scoringType +
                "} " + super.toString();
    }

    /**
     * Writes this class's fields, then the inherited ones, in exactly the order the private Parcel
     * constructor reads them; flags is not consulted, and nested parcelables are written with
     * flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apnsCertificateFileName);
        dest.writeString(this.appName);
        dest.writeString(this.appRestKey);
        dest.writeString(this.appToken);
        dest.writeString(this.appType);
        dest.writeString(this.billableEntityName);
        dest.writeString(this.bundleId);
        dest.writeString(this.cssClass);
        // writeValue stores a type tag with the value, which is what lets a null Long come back as
        // null.
        dest.writeValue(this.eulaDateUpdated);
        dest.writeString(this.eulaVersion);
        dest.writeString(this.facebookAppId);
        dest.writeString(this.facebookAppSecret);
        dest.writeValue(this.globalTickets);
        dest.writeString(this.googleApiKey);
        dest.writeValue(this.hasGameData);
        dest.writeValue(this.hintCost);
        dest.writeString(this.invitePageUrl);
        dest.writeString(this.inviteWelcomeText);
        dest.writeValue(this.maxScore);
        dest.writeString(this.modules);
        // First of two writes of placementCount; the second follows landingPageUrl, and each write
        // must stay paired with its read.
        dest.writeValue(this.placementCount);
        dest.writeValue(this.productionMode);
        dest.writeValue(this.publicContentApproval);
        // Null becomes -1, otherwise the ordinal is written; the reading constructor maps it back
        // through values().
        dest.writeInt(this.scoringType == null ? -1 : this.scoringType.ordinal());
        dest.writeValue(this.showInActivities);
        dest.writeValue(this.ticketsPerPoint);
        // The inherited fields start here, in the same order the constructor reads them from about
        // onward.
        dest.writeString(this.about);
        dest.writeValue(this.active);
        dest.writeString(this.activityDescription);
        // writeParcelable records the concrete class name before the content, and the reader
        // resolves that name with the class loader it is given; a null field is written as null.
        dest.writeParcelable(this.appIcon, 0);
        dest.writeString(this.appKey);
        dest.writeValue(this.applicationId);
        dest.writeParcelable(this.appLogo, 0);
        dest.writeParcelable(this.billable, 0);
        // Each element is flattened by its own writeToParcel, and the reader rebuilds them with
        // CategoryResponse.CREATOR, so the elements must be of that type.
        dest.writeTypedList(this.categories);
        dest.writeString(this.currentApiVersion);
        dest.writeString(this.currentBuildVersion);
        dest.writeString(this.defaultImageFullUrl);
        dest.writeValue(this.global);
        dest.writeValue(this.hasAds);
        dest.writeString(this.landingPageFullUrl);
        dest.writeString(this.landingPageUrl);
        // Second write of placementCount, matching the second read in the constructor.
        dest.writeValue(this.placementCount);
        dest.writeTypedList(this.platforms);
        dest.writeValue(this.publicNotifications);
        dest.writeString(this.title);
        dest.writeString(this.urlScheme);
        dest.writeValue(this.version);
        dest.writeString(this.message);
        dest.writeValue(this.valid);
        dest.writeString(this.formattedJsonString);
        dest.writeString(this.jsonString);
    }

    // GETTERS
    public String getApnsCertificateFileName() {
        // Getters read through inherited internalGet helpers, while equals, hashCode, toString and
        // writeToParcel use the raw fields, so a getter's result and the stored value need not
        // agree.
        return internalGetString(apnsCertificateFileName);
    }

    public String getAppName() {
        return internalGetString(appName);
    }

    public String getAppRestKey() {
        return internalGetString(appRestKey);
    }

    public String getAppToken() {
        return internalGetString(appToken);
    }

    public String getAppType() {
        return internalGetString(appType);
    }

    public String getBillableEntityName() {
        return internalGetString(billableEntityName);
    }

    public String getBundleId() {
        return internalGetString(bundleId);
    }

    public String getCssClass() {
        return internalGetString(cssClass);
    }

    public Long getEulaDateUpdated() {
        return internalGetLong(eulaDateUpdated);
    }

    public String getEulaVersion() {
        return internalGetString(eulaVersion);
    }

    public String getFacebookAppId() {
        return internalGetString(facebookAppId);
    }

    public String getFacebookAppSecret() {
        return internalGetString(facebookAppSecret);
    }

    public Boolean getGlobalTickets() {
        return internalGetBoolean(globalTickets);
    }

    public String getGoogleApiKey() {
        return internalGetString(googleApiKey);
    }

    public Boolean getHasGameData() {
        return internalGetBoolean(hasGameData);
    }

    public Integer getHintCost() {
        return internalGetInteger(hintCost);
    }

    public String getInvitePageUrl() {
        return internalGetString(invitePageUrl);
    }

    public String getInviteWelcomeText() {
        return internalGetString(inviteWelcomeText);
    }

    public Integer getMaxScore() {
        return internalGetInteger(maxScore);
    }

    public String getModules() {
        return internalGetString(modules);
    }

    public ScoringType getScoringType() {
        // ScoringType.NULL is passed to the inherited helper as the fallback constant for this
        // field.
        return internalGetEnum(scoringType, ScoringType.NULL);
    }

    public Boolean getShowInActivities() {
        return internalGetBoolean(showInActivities);
    }

    public Float getTicketsPerPoint() {
        return internalGetFloat(ticketsPerPoint);
    }

    /**
     * This getter and isProductionMode use has and is names but go through the same Boolean helper
     * as the get-prefixed getters.
     */
    public Boolean hasPublicContentApproval() {
        return internalGetBoolean(publicContentApproval);
    }

    public Boolean isProductionMode() {
        return internalGetBoolean(productionMode);
    }

    // SETTERS

    public void setApnsCertificateFileName(String apnsCertificateFileName) {
        // Setters store the argument as given, null included, with no checks; any substitution
        // happens only when a getter reads the field.
        this.apnsCertificateFileName = apnsCertificateFileName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppRestKey(String appRestKey) {
        this.appRestKey = appRestKey;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setBillableEntityName(String billableEntityName) {
        this.billableEntityName = billableEntityName;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public void setEulaDateUpdated(Long eulaDateUpdated) {
        this.eulaDateUpdated = eulaDateUpdated;
    }

    public void setEulaVersion(String eulaVersion) {
        this.eulaVersion = eulaVersion;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public void setFacebookAppSecret(String facebookAppSecret) {
        this.facebookAppSecret = facebookAppSecret;
    }

    public void setGlobalTickets(Boolean globalTickets) {
        this.globalTickets = globalTickets;
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    public void setHasGameData(Boolean hasGameData) {
        this.hasGameData = hasGameData;
    }

    public void setHintCost(Integer hintCost) {
        this.hintCost = hintCost;
    }

    public void setInvitePageUrl(String invitePageUrl) {
        this.invitePageUrl = invitePageUrl;
    }

    public void setInviteWelcomeText(String inviteWelcomeText) {
        this.inviteWelcomeText = inviteWelcomeText;
    }

    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public void setProductionMode(Boolean productionMode) {
        this.productionMode = productionMode;
    }

    public void setPublicContentApproval(Boolean publicContentApproval) {
        this.publicContentApproval = publicContentApproval;
    }

    public void setScoringType(ScoringType scoringType) {
        this.scoringType = scoringType;
    }

    public void setShowInActivities(Boolean showInActivities) {
        this.showInActivities = showInActivities;
    }

    public void setTicketsPerPoint(Float ticketsPerPoint) {
        this.ticketsPerPoint = ticketsPerPoint;
    }
}
