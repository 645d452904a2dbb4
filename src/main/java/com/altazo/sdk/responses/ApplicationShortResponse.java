/*
 * Holds the summary data for one application, with some fields tagged by Gson @Since versions, on
 * top of inherited response state such as version, message and the valid flag. Instances move
 * between Android components through Parcel, where writeToParcel and the private Parcel
 * constructor share one strict field order, and through Java serialization. A copy constructor
 * rebuilds the nested objects, and equals and hashCode cover the same 21 declared fields on top of
 * the superclass. Every getter routes its read through an inherited internalGet helper, while
 * setters store references as given.
 */
package com.altazo.sdk.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplicationShortResponse extends AltazoResponse
        implements Serializable, Parcelable
{
    /**
     * Android finds this field by the name CREATOR when unparceling. createFromParcel hands the
     * Parcel to the private constructor, which must read values in the order writeToParcel wrote
     * them.
     */
    public static Parcelable.Creator<ApplicationShortResponse> CREATOR =
            new Parcelable.Creator<ApplicationShortResponse>()
    {
        public ApplicationShortResponse createFromParcel(Parcel source)
        {
            return new ApplicationShortResponse(source);
        }

        // Returns an array of nulls of the requested length, as Parcelable.Creator expects for
        // typed array reads.
        public ApplicationShortResponse[] newArray(int size)
        {
            return new ApplicationShortResponse[size];
        }
    };

    /**
     * Java serialization checks this value, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1279689510164974753L;

    protected String about;

    @Since(3.03)
    protected Boolean active;

    protected String activityDescription;

    protected AssetShortResponse appIcon;

    protected String appKey;

    protected Long applicationId;

    protected AssetShortResponse appLogo;

    @Since(3.03)
    protected BillableEntityShortResponse billable;

    protected List<CategoryResponse> categories;

    protected String currentApiVersion;

    protected String currentBuildVersion;

    protected String defaultImageFullUrl;

    @Since(3.05)
    protected Boolean global;

    @Since(3.03)
    protected Boolean hasAds;

    protected String landingPageFullUrl;

    protected String landingPageUrl;

    @Since(3.02)
    protected Integer placementCount;

    protected List<PlatformResponse> platforms;

    @Since(3.04)
    protected Boolean publicNotifications;

    protected String title;

    @Since(3.04)
    protected String urlScheme;

    /**
     * Leaves every declared field null until the setters assign them.
     */
    public ApplicationShortResponse()
    {

    }

    /**
     * Copies another response, including the inherited state through super, and requires a
     * non-null argument. Strings and boxed values are immutable and are shared. The asset,
     * billable and list values go through their own copy constructors and cloneList, so null stays
     * null and a non-null value gets a new holder.
     */
    @SuppressLint("UseValueOf")
    public ApplicationShortResponse(ApplicationShortResponse another)
    {
        super(another);
        about = another.about;
        active = another.active;
        activityDescription = another.activityDescription;
        // The AssetShortResponse copy constructor is used even when appIcon holds a subtype such
        // as AssetFullResponse, so the copy has exactly the declared short type; the same holds
        // for appLogo and billable.
        appIcon = another.appIcon != null ? new AssetShortResponse(another.appIcon) : null;
        appKey = another.appKey;
        applicationId = another.applicationId;
        appLogo = another.appLogo != null ? new AssetShortResponse(another.appLogo) : null;
        billable = another.billable != null ? new BillableEntityShortResponse(another.billable) : null;
        categories = another.categories != null ? CategoryResponse.cloneList(another.categories) : null;
        currentApiVersion = another.currentApiVersion;
        currentBuildVersion = another.currentBuildVersion;
        defaultImageFullUrl = another.defaultImageFullUrl;
        global = another.global;
        hasAds = another.hasAds;
        landingPageFullUrl = another.landingPageFullUrl;
        landingPageUrl = another.landingPageUrl;
        placementCount = another.placementCount;
        platforms = another.platforms != null ? PlatformResponse.cloneList(another.platforms) : null;
        publicNotifications = another.publicNotifications;
        title = another.title;
        urlScheme = another.urlScheme;
    }

    /**
     * Reads the 21 declared fields first and then the five inherited ones, in exactly the order
     * writeToParcel writes them. A change to the order or types in either method must be mirrored
     * in the other, or every later read picks up the wrong data.
     */
    private ApplicationShortResponse(Parcel in)
    {
        // Placeholder instances only supply the class loader for the nested parcelables
        about = in.readString();
        // readValue returns null where writeValue stored null, so nullable Boolean, Long, Integer
        // and Double values survive the round trip.
        active = (Boolean)in.readValue(Boolean.class.getClassLoader());
        activityDescription = in.readString();
        // On a freshly constructed object this field is always null, so the branch always runs.
        // Assigning AssetFullResponse here only compiles because it is a subtype of
        // AssetShortResponse, just as BillableEntityResponse is for billable.
        if (appIcon == null)
        {
            appIcon = new AssetFullResponse();
        }
        // readParcelable uses the class name that writeParcelable stored, may return null, and
        // replaces the placeholder either way.
        appIcon = in.readParcelable(appIcon.getClass().getClassLoader());
        appKey = in.readString();
        applicationId = (Long)in.readValue(Long.class.getClassLoader());
        if (appLogo == null)
        {
            appLogo = new AssetFullResponse();
        }
        appLogo = in.readParcelable(appLogo.getClass().getClassLoader());
        if (billable == null)
        {
            billable = new BillableEntityResponse();
        }
        billable = in.readParcelable(billable.getClass().getClassLoader());
        if (categories == null)
        {
            // readTypedList fills the list passed in rather than returning one, so a list must
            // exist first. As a result, categories is non-null after unparceling even when null
            // was written, and the same holds for platforms.
            categories = new ArrayList<CategoryResponse>();
        }
        in.readTypedList(categories, CategoryResponse.CREATOR);
        currentApiVersion = in.readString();
        currentBuildVersion = in.readString();
        defaultImageFullUrl = in.readString();
        global = (Boolean)in.readValue(Boolean.class.getClassLoader());
        hasAds = (Boolean)in.readValue(Boolean.class.getClassLoader());
        landingPageFullUrl = in.readString();
        landingPageUrl = in.readString();
        placementCount = (Integer)in.readValue(Integer.class.getClassLoader());
        if (platforms == null)
        {
            platforms = new ArrayList<PlatformResponse>();
        }
        in.readTypedList(platforms, PlatformResponse.CREATOR);
        publicNotifications = (Boolean)in.readValue(Boolean.class.getClassLoader());
        title = in.readString();
        urlScheme = in.readString();
        version = (Double) in.readValue(Double.class.getClassLoader());
        message = in.readString();
        valid = (Boolean)in.readValue(Boolean.class.getClassLoader());
        formattedJsonString = in.readString();
        jsonString = in.readString();
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns true only when o is an ApplicationShortResponse or a subclass, the superclass fields
     * match, and each of the 21 fields matches. Two nulls count as a match, and nested objects and
     * lists compare through their own equals.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ApplicationShortResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        ApplicationShortResponse that = (ApplicationShortResponse) o;

        if (about != null ? !about.equals(that.about) : that.about != null)
        {
            return false;
        }
        if (active != null ? !active.equals(that.active) : that.active != null)
        {
            return false;
        }
        if (activityDescription != null ? !activityDescription.equals(that.activityDescription) : that.activityDescription != null)
        {
            return false;
        }
        if (appIcon != null ? !appIcon.equals(that.appIcon) : that.appIcon != null)
        {
            return false;
        }
        if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null)
        {
            return false;
        }
        if (appLogo != null ? !appLogo.equals(that.appLogo) : that.appLogo != null)
        {
            return false;
        }
        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null)
        {
            return false;
        }
        if (billable != null ? !billable.equals(that.billable) : that.billable != null)
        {
            return false;
        }
        // List equality is element by element and in order, so the same categories in a different
        // order make two responses unequal.
        if (categories != null ? !categories.equals(that.categories) : that.categories != null)
        {
            return false;
        }
        if (currentApiVersion != null ? !currentApiVersion.equals(that.currentApiVersion) : that.currentApiVersion != null)
        {
            return false;
        }
        if (currentBuildVersion != null ? !currentBuildVersion.equals(that.currentBuildVersion) : that.currentBuildVersion != null)
        {
            return false;
        }
        if (defaultImageFullUrl != null ? !defaultImageFullUrl.equals(that.defaultImageFullUrl) : that.defaultImageFullUrl != null)
        {
            return false;
        }
        if (global != null ? !global.equals(that.global) : that.global != null)
        {
            return false;
        }
        if (hasAds != null ? !hasAds.equals(that.hasAds) : that.hasAds != null)
        {
            return false;
        }
        if (landingPageFullUrl != null ? !landingPageFullUrl.equals(that.landingPageFullUrl) : that.landingPageFullUrl != null)
        {
            return false;
        }
        if (landingPageUrl != null ? !landingPageUrl.equals(that.landingPageUrl) : that.landingPageUrl != null)
        {
            return false;
        }
        if (placementCount != null ? !placementCount.equals(that.placementCount) : that.placementCount != null)
        {
            return false;
        }
        if (platforms != null ? !platforms.equals(that.platforms) : that.platforms != null)
        {
            return false;
        }
        if (publicNotifications != null ? !publicNotifications.equals(that.publicNotifications) : that.publicNotifications != null)
        {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null)
        {
            return false;
        }
        if (urlScheme != null ? !urlScheme.equals(that.urlScheme) : that.urlScheme != null)
        {
            return false;
        }

        return true;
    }

    /**
     * Combines the superclass hash with every field that equals compares, so equal objects hash
     * alike. Each step multiplies by 31 and adds the field's hash, using 0 for null.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // For example, with super.hashCode() = 1, about = null and active = true, result is 31
        // after this line and 31*31 + 1231 = 2192 after the next.
        result = 31 * result + (about != null ? about.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (activityDescription != null ? activityDescription.hashCode() : 0);
        result = 31 * result + (appIcon != null ? appIcon.hashCode() : 0);
        result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        result = 31 * result + (appLogo != null ? appLogo.hashCode() : 0);
        result = 31 * result + (billable != null ? billable.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        result = 31 * result + (currentApiVersion != null ? currentApiVersion.hashCode() : 0);
        result = 31 * result + (currentBuildVersion != null ? currentBuildVersion.hashCode() : 0);
        result = 31 * result + (defaultImageFullUrl != null ? defaultImageFullUrl.hashCode() : 0);
        result = 31 * result + (global != null ? global.hashCode() : 0);
        result = 31 * result + (hasAds != null ? hasAds.hashCode() : 0);
        result = 31 * result + (landingPageFullUrl != null ? landingPageFullUrl.hashCode() : 0);
        result = 31 * result + (landingPageUrl != null ? landingPageUrl.hashCode() : 0);
        result = 31 * result + (placementCount != null ? placementCount.hashCode() : 0);
        result = 31 * result + (platforms != null ? platforms.hashCode() : 0);
        result = 31 * result + (publicNotifications != null ? publicNotifications.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (urlScheme != null ? urlScheme.hashCode() : 0);
        // int arithmetic wraps on overflow, which changes only the value and keeps equal objects'
        // hashes equal.
        return result;
    }

    /**
     * Lists fields in an order different from their declaration and quotes the string fields.
     * super.toString() is appended, so the inherited state follows the closing brace.
     */
    @Override
    public String toString()
    {
        return "ApplicationShortResponse{" +
                "appIcon=" + appIcon +
                ", appLogo=" + appLogo +
                ", billable=" + billable +
                ", active=" + active +
                ", global=" + global +
                ", hasAds=" + hasAds +
                ", publicNotifications=" + publicNotifications +
                ", placementCount=" + placementCount +
                ", categories=" + categories +
                ", platforms=" + platforms +
                ", applicationId=" + applicationId +
                ", about='" + about + '\'' +
                ", activityDescription='" + activityDescription + '\'' +
                ", appKey='" + appKey + '\'' +
                ", currentApiVersion='" + currentApiVersion + '\'' +
                ", currentBuildVersion='" + currentBuildVersion + '\'' +
                ", defaultImageFullUrl='" + defaultImageFullUrl + '\'' +
                ", landingPageFullUrl='" + landingPageFullUrl + '\'' +
                ", landingPageUrl='" + landingPageUrl + '\'' +
                ", title='" + title + '\'' +
                ", urlScheme='" + urlScheme + '\'' +
                "} " + super.toString();
    }

    /**
     * Writes the 21 declared fields and then the five inherited ones, in the order the Parcel
     * constructor reads them. The flags argument is not forwarded; nested parcelables are written
     * with 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(about);
        dest.writeValue(active);
        dest.writeString(activityDescription);
        // writeParcelable stores the object's class name ahead of its data, which lets
        // readParcelable recreate the concrete subtype. A null value is written as a null marker.
        dest.writeParcelable(appIcon, 0);
        dest.writeString(appKey);
        dest.writeValue(applicationId);
        dest.writeParcelable(appLogo, 0);
        dest.writeParcelable(billable, 0);
        // writeTypedList writes the element count, -1 for a null list, and then each element
        // without its class name, so the reader must use CategoryResponse.CREATOR.
        dest.writeTypedList(categories);
        dest.writeString(currentApiVersion);
        dest.writeString(currentBuildVersion);
        dest.writeString(defaultImageFullUrl);
        dest.writeValue(global);
        dest.writeValue(hasAds);
        dest.writeString(landingPageFullUrl);
        dest.writeString(landingPageUrl);
        dest.writeValue(placementCount);
        dest.writeTypedList(platforms);
        dest.writeValue(publicNotifications);
        dest.writeString(title);
        dest.writeString(urlScheme);
        // version, message, valid and the two JSON strings belong to the superclass. They are
        // written here because this method does not call a parent writeToParcel.
        dest.writeValue(version);
        dest.writeString(message);
        dest.writeValue(valid);
        dest.writeString(formattedJsonString);
        dest.writeString(jsonString);
    }

    /**
     * Like every getter here, this returns the field through the inherited internalGet helper for
     * its type, so any null or default handling lives in the superclass.
     */
    public String getAbout()
    {
        return internalGetString(about);
    }

    public String getActivityDescription()
    {
        return internalGetString(activityDescription);
    }

    /**
     * internalGetCustomObj is given the expected class. A value restored from a Parcel as
     * AssetFullResponse is still returned typed as AssetShortResponse.
     */
    public AssetShortResponse getAppIcon()
    {
        return internalGetCustomObj(appIcon, AssetShortResponse.class);
    }

    public String getAppKey()
    {
        return internalGetString(appKey);
    }

    public AssetShortResponse getAppLogo()
    {
        return internalGetCustomObj(appLogo, AssetShortResponse.class);
    }

    public Long getApplicationId()
    {
        return internalGetLong(applicationId);
    }

    public BillableEntityShortResponse getBillable()
    {
        return internalGetCustomObj(billable, BillableEntityShortResponse.class);
    }

    public List<CategoryResponse> getCategories()
    {
        return internalGetList(categories);
    }

    public String getCurrentApiVersion()
    {
        return internalGetString(currentApiVersion);
    }

    public String getCurrentBuildVersion()
    {
        return internalGetString(currentBuildVersion);
    }

    public String getDefaultImageFullUrl()
    {
        return internalGetString(defaultImageFullUrl);
    }

    public String getLandingPageFullUrl()
    {
        return internalGetString(landingPageFullUrl);
    }

    public String getLandingPageUrl()
    {
        return internalGetString(landingPageUrl);
    }

    public Integer getPlacementCount()
    {
        return internalGetInteger(placementCount);
    }

    public List<PlatformResponse> getPlatforms()
    {
        return internalGetList(platforms);
    }

    public Boolean getPublicNotifications()
    {
        return internalGetBoolean(publicNotifications);
    }

    public String getTitle()
    {
        return internalGetString(title);
    }

    public String getUrlScheme()
    {
        return internalGetString(urlScheme);
    }

    /**
     * This accessor and isActive and isGlobal are named without the get prefix, unlike
     * getPublicNotifications, though all four Boolean accessors go through internalGetBoolean.
     */
    public Boolean hasAds()
    {
        return internalGetBoolean(hasAds);
    }

    public Boolean isActive()
    {
        return internalGetBoolean(active);
    }

    public Boolean isGlobal()
    {
        return internalGetBoolean(global);
    }

    /**
     * Setters store the given reference as is and, unlike the copy constructor, do not copy nested
     * objects or lists. Later changes to a passed list therefore show through this instance.
     */
    public void setAbout(String about)
    {
        this.about = about;
    }

    public void setActive(Boolean active)
    {
        this.active = active;
    }

    public void setActivityDescription(String activityDescription)
    {
        this.activityDescription = activityDescription;
    }

    public void setAppIcon(AssetShortResponse appIcon)
    {
        this.appIcon = appIcon;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }

    public void setAppLogo(AssetShortResponse appLogo)
    {
        this.appLogo = appLogo;
    }

    public void setApplicationId(Long applicationId)
    {
        this.applicationId = applicationId;
    }

    public void setBillable(BillableEntityShortResponse billable)
    {
        this.billable = billable;
    }

    /**
     * Null is accepted here. equals and hashCode treat a null list differently from an empty one:
     * hashing adds 0 for null but 1 for an empty list.
     */
    public void setCategories(List<CategoryResponse> categories)
    {
        this.categories = categories;
    }

    public void setCurrentApiVersion(String currentApiVersion)
    {
        this.currentApiVersion = currentApiVersion;
    }

    public void setCurrentBuildVersion(String currentBuildVersion)
    {
        this.currentBuildVersion = currentBuildVersion;
    }

    public void setDefaultImageFullUrl(String defaultImageFullUrl)
    {
        this.defaultImageFullUrl = defaultImageFullUrl;
    }

    public void setGlobal(Boolean global)
    {
        this.global = global;
    }

    public void setHasAds(Boolean hasAds)
    {
        this.hasAds = hasAds;
    }

    public void setLandingPageFullUrl(String landingPageFullUrl)
    {
        this.landingPageFullUrl = landingPageFullUrl;
    }

    public void setLandingPageUrl(String landingPageUrl)
    {
        this.landingPageUrl = landingPageUrl;
    }

    public void setPlacementCount(Integer placementCount)
    {
        this.placementCount = placementCount;
    }

    public void setPlatforms(List<PlatformResponse> platforms)
    {
        this.platforms = platforms;
    }

    public void setPublicNotifications(Boolean publicNotifications)
    {
        this.publicNotifications = publicNotifications;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Null clears the value, and the scheme string is stored without any validation.
     */
    public void setUrlScheme(String urlScheme)
    {
        this.urlScheme = urlScheme;
    }
}
