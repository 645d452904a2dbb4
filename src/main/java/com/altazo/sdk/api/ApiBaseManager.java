/*
 * Holds one lazily built instance of each of 45 ApiBase types, imported from the application,
 * billing, common, config, games, location, objectStore, offers and route packages. Each accessor
 * checks its own private field for null. On the first call it builds the object with its
 * no-argument constructor and stores it. On every later call to the same manager it returns that
 * stored object. The fields share no state, and no accessor calls another, so they can be called
 * in any order, and only the types actually asked for are ever built. Nothing resets a field, so
 * each instance stays cached for the life of its manager, while a second manager builds its own
 * separate set.
 */
package com.altazo.sdk.api;

import com.altazo.sdk.api.application.AnalyticsApiBase;
import com.altazo.sdk.api.application.ApplicationApiBase;
import com.altazo.sdk.api.application.PurchaseItemApiBase;
import com.altazo.sdk.api.billing.BillingInfoApiBase;
import com.altazo.sdk.api.billing.SubscriptionApiBase;
import com.altazo.sdk.api.billing.WalletApiBase;
import com.altazo.sdk.api.common.AccountApiBase;
import com.altazo.sdk.api.common.AchievementApiBase;
import com.altazo.sdk.api.common.AlbumApiBase;
import com.altazo.sdk.api.common.AlbumContestApiBase;
import com.altazo.sdk.api.common.AssetApiBase;
import com.altazo.sdk.api.common.AssetCollectionApiBase;
import com.altazo.sdk.api.common.AudienceApiBase;
import com.altazo.sdk.api.common.BaseApiBase;
import com.altazo.sdk.api.common.CategoryApiBase;
import com.altazo.sdk.api.common.ConnectionApiBase;
import com.altazo.sdk.api.common.EmployeeApiBase;
import com.altazo.sdk.api.common.FacebookApiBase;
import com.altazo.sdk.api.common.FavoriteApiBase;
import com.altazo.sdk.api.common.FilterApiBase;
import com.altazo.sdk.api.common.FlagApiBase;
import com.altazo.sdk.api.common.InviteApiBase;
import com.altazo.sdk.api.common.LikeApiBase;
import com.altazo.sdk.api.common.NoteApiBase;
import com.altazo.sdk.api.common.NotificationApiBase;
import com.altazo.sdk.api.common.RatingApiBase;
import com.altazo.sdk.api.common.UserPermissionsApiBase;
import com.altazo.sdk.api.config.GlobalConfigApiBase;
import com.altazo.sdk.api.games.AppDataApiBase;
import com.altazo.sdk.api.games.GameLevelApiBase;
import com.altazo.sdk.api.games.MissionApiBase;
import com.altazo.sdk.api.games.MissionInviteApiBase;
import com.altazo.sdk.api.games.PackApiBase;
import com.altazo.sdk.api.games.RankingApiBase;
import com.altazo.sdk.api.games.ScoreApiBase;
import com.altazo.sdk.api.games.ThemeDescriptorApiBase;
import com.altazo.sdk.api.games.TicketApiBase;
import com.altazo.sdk.api.location.LocationApiBase;
import com.altazo.sdk.api.location.PostalCodeApiBase;
import com.altazo.sdk.api.location.RegionApiBase;
import com.altazo.sdk.api.objectStore.ObjectStoreApiBase;
import com.altazo.sdk.api.offers.EventApiBase;
import com.altazo.sdk.api.offers.OfferApiBase;
import com.altazo.sdk.api.offers.RetailerApiBase;
import com.altazo.sdk.api.route.TrackingApiBase;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and a new manager starts
 * with every cached field null.
 */
public class ApiBaseManager
{
    /**
     * Each field starts as null by Java's default and is written only by its matching accessor
     * below. Null means "not built yet", never "cleared". The alphabetical order of fields and
     * accessors has no effect on behaviour.
     */
    private AccountApiBase mAccountApiBase;
    private AchievementApiBase mAchievementApiBase;
    private AlbumApiBase mAlbumApiBase;
    private AlbumContestApiBase mAlbumContestApiBase;
    private AnalyticsApiBase mAnalyticsApiBase;
    private AppDataApiBase mAppDataApiBase;
    private ApplicationApiBase mApplicationApiBase;
    private AssetApiBase mAssetApiBase;
    private AssetCollectionApiBase mAssetCollectionApiBase;
    private AudienceApiBase mAudienceApiBase;
    private BaseApiBase mBaseApiBase;
    private BillingInfoApiBase mBillingInfoApiBase;
    private CategoryApiBase mCategoryApiBase;
    private ConnectionApiBase mConnectionApiBase;
    private EmployeeApiBase mEmployeeApiBase;
    private EventApiBase mEventApiBase;
    private FacebookApiBase mFacebookApiBase;
    private FavoriteApiBase mFavoriteApiBase;
    private FilterApiBase mFilterApiBase;
    private FlagApiBase mFlagApiBase;
    private GameLevelApiBase mGameLevelApiBase;
    private GlobalConfigApiBase mGlobalConfigApiBase;
    private InviteApiBase mInviteApiBase;
    private LikeApiBase mLikeApiBase;
    private LocationApiBase mLocationApiBase;
    private MissionApiBase mMissionApiBase;
    private MissionInviteApiBase mMissionInviteApiBase;
    private NoteApiBase mNoteApiBase;
    private NotificationApiBase mNotificationApiBase;
    private ObjectStoreApiBase mObjectStoreApiBase;
    private OfferApiBase mOfferApiBase;
    private PackApiBase mPackApiBase;
    private PostalCodeApiBase mPostalCodeApiBase;
    private PurchaseItemApiBase mPurchaseItemApiBase;
    private RankingApiBase mRankingApiBase;
    private RatingApiBase mRatingApiBase;
    private RegionApiBase mRegionApiBase;
    private RetailerApiBase mRetailerApiBase;
    private ScoreApiBase mScoreApiBase;
    private SubscriptionApiBase mSubscriptionApiBase;
    private ThemeDescriptorApiBase mThemeDescriptorApiBase;
    private TicketApiBase mTicketApiBase;
    private TrackingApiBase mTrackingApiBase;
    private UserPermissionsApiBase mUserPermissionsApiBase;
    private WalletApiBase mWalletApiBase;

    /**
     * Trace: the first call finds mAccountApiBase null, builds instance A, stores it and returns
     * A. The second call finds it set and returns A again, so a caller may hold the reference or
     * call this again and get the same object either way.
     */
    public AccountApiBase accountApiBase()
    {
        // The null test and the assignment are separate steps, so one instance per field is only
        // guaranteed when calls on a manager do not overlap in time.
        if (mAccountApiBase == null)
            mAccountApiBase = new AccountApiBase();
        // After the assignment succeeds this never returns null, because nothing in the class sets
        // a field back to null.
        return mAccountApiBase;
    }

    public AchievementApiBase achievementApiBase()
    {
        if (mAchievementApiBase == null)
            mAchievementApiBase = new AchievementApiBase();
        return mAchievementApiBase;
    }

    public AlbumApiBase albumApiBase()
    {
        if (mAlbumApiBase == null)
            mAlbumApiBase = new AlbumApiBase();
        return mAlbumApiBase;
    }

    public AlbumContestApiBase albumContestApiBase()
    {
        if (mAlbumContestApiBase == null)
            mAlbumContestApiBase = new AlbumContestApiBase();
        return mAlbumContestApiBase;
    }

    /**
     * Building is deferred to the first call, so a manager that never asks for analytics never
     * constructs an AnalyticsApiBase, and any cost of that constructor is paid on this call rather
     * than when the manager is created.
     */
    public AnalyticsApiBase analyticsApiBase()
    {
        if (mAnalyticsApiBase == null)
            mAnalyticsApiBase = new AnalyticsApiBase();
        return mAnalyticsApiBase;
    }

    public AppDataApiBase appDataApiBase()
    {
        if (mAppDataApiBase == null)
            mAppDataApiBase = new AppDataApiBase();
        return mAppDataApiBase;
    }

    public ApplicationApiBase applicationApiBase()
    {
        if (mApplicationApiBase == null)
            mApplicationApiBase = new ApplicationApiBase();
        return mApplicationApiBase;
    }

    public AssetApiBase assetApiBase()
    {
        if (mAssetApiBase == null)
            mAssetApiBase = new AssetApiBase();
        return mAssetApiBase;
    }

    public AssetCollectionApiBase assetCollectionApiBase()
    {
        if (mAssetCollectionApiBase == null)
            mAssetCollectionApiBase = new AssetCollectionApiBase();
        return mAssetCollectionApiBase;
    }

    public AudienceApiBase audienceApiBase()
    {
        if (mAudienceApiBase == null)
            mAudienceApiBase = new AudienceApiBase();
        return mAudienceApiBase;
    }

    /**
     * If the BaseApiBase constructor throws, the assignment never happens and the field stays
     * null. The exception reaches the caller, and the next call tries to build again.
     */
    public BaseApiBase baseApiBase()
    {
        if (mBaseApiBase == null)
            mBaseApiBase = new BaseApiBase();
        return mBaseApiBase;
    }

    public BillingInfoApiBase billingInfoApiBase()
    {
        if (mBillingInfoApiBase == null)
            mBillingInfoApiBase = new BillingInfoApiBase();
        return mBillingInfoApiBase;
    }

    public CategoryApiBase categoryApiBase()
    {
        if (mCategoryApiBase == null)
            mCategoryApiBase = new CategoryApiBase();
        return mCategoryApiBase;
    }

    public ConnectionApiBase connectionApiBase()
    {
        if (mConnectionApiBase == null)
            mConnectionApiBase = new ConnectionApiBase();
        return mConnectionApiBase;
    }

    public EmployeeApiBase employeeApiBase()
    {
        if (mEmployeeApiBase == null)
            mEmployeeApiBase = new EmployeeApiBase();
        return mEmployeeApiBase;
    }

    public EventApiBase eventApiBase()
    {
        if (mEventApiBase == null)
            mEventApiBase = new EventApiBase();
        return mEventApiBase;
    }

    /**
     * The returned reference is the stored field itself, so any state a caller changes on this
     * object is seen by every later caller that gets it through the same manager.
     */
    public FacebookApiBase facebookApiBase()
    {
        if (mFacebookApiBase == null)
            mFacebookApiBase = new FacebookApiBase();
        return mFacebookApiBase;
    }

    public FavoriteApiBase favoriteApiBase()
    {
        if (mFavoriteApiBase == null)
            mFavoriteApiBase = new FavoriteApiBase();
        return mFavoriteApiBase;
    }

    public FilterApiBase filterApiBase()
    {
        if (mFilterApiBase == null)
            mFilterApiBase = new FilterApiBase();
        return mFilterApiBase;
    }

    public FlagApiBase flagApiBase()
    {
        if (mFlagApiBase == null)
            mFlagApiBase = new FlagApiBase();
        return mFlagApiBase;
    }

    public GameLevelApiBase gameLevelApiBase()
    {
        if (mGameLevelApiBase == null)
            mGameLevelApiBase = new GameLevelApiBase();
        return mGameLevelApiBase;
    }

    /**
     * Calling this accessor touches only mGlobalConfigApiBase, so no other cached instance is
     * created or replaced as a side effect.
     */
    public GlobalConfigApiBase globalConfigApiBase()
    {
        if (mGlobalConfigApiBase == null)
            mGlobalConfigApiBase = new GlobalConfigApiBase();
        return mGlobalConfigApiBase;
    }

    public InviteApiBase inviteApiBase()
    {
        if (mInviteApiBase == null)
            mInviteApiBase = new InviteApiBase();
        return mInviteApiBase;
    }

    public LikeApiBase likeApiBase()
    {
        if (mLikeApiBase == null)
            mLikeApiBase = new LikeApiBase();
        return mLikeApiBase;
    }

    public LocationApiBase locationApiBase()
    {
        if (mLocationApiBase == null)
            mLocationApiBase = new LocationApiBase();
        return mLocationApiBase;
    }

    public MissionApiBase missionApiBase()
    {
        if (mMissionApiBase == null)
            mMissionApiBase = new MissionApiBase();
        return mMissionApiBase;
    }

    public MissionInviteApiBase missionInviteApiBase()
    {
        if (mMissionInviteApiBase == null)
            mMissionInviteApiBase = new MissionInviteApiBase();
        return mMissionInviteApiBase;
    }

    public NoteApiBase noteApiBase()
    {
        if (mNoteApiBase == null)
            mNoteApiBase = new NoteApiBase();
        return mNoteApiBase;
    }

    public NotificationApiBase notificationApiBase()
    {
        if (mNotificationApiBase == null)
            mNotificationApiBase = new NotificationApiBase();
        return mNotificationApiBase;
    }

    /**
     * Two separate ApiBaseManager objects each hold their own mObjectStoreApiBase, so callers see
     * one shared instance only when they use the same manager.
     */
    public ObjectStoreApiBase objectStoreApiBase()
    {
        if (mObjectStoreApiBase == null)
            mObjectStoreApiBase = new ObjectStoreApiBase();
        return mObjectStoreApiBase;
    }

    public OfferApiBase offerApiBase()
    {
        if (mOfferApiBase == null)
            mOfferApiBase = new OfferApiBase();
        return mOfferApiBase;
    }

    public PackApiBase packApiBase()
    {
        if (mPackApiBase == null)
            mPackApiBase = new PackApiBase();
        return mPackApiBase;
    }

    public PostalCodeApiBase postalCodeApiBase()
    {
        if (mPostalCodeApiBase == null)
            mPostalCodeApiBase = new PostalCodeApiBase();
        return mPostalCodeApiBase;
    }

    public PurchaseItemApiBase purchaseItemApiBase()
    {
        if (mPurchaseItemApiBase == null)
            mPurchaseItemApiBase = new PurchaseItemApiBase();
        return mPurchaseItemApiBase;
    }

    public RankingApiBase rankingApiBase()
    {
        if (mRankingApiBase == null)
            mRankingApiBase = new RankingApiBase();
        return mRankingApiBase;
    }

    public RatingApiBase ratingApiBase()
    {
        if (mRatingApiBase == null)
            mRatingApiBase = new RatingApiBase();
        return mRatingApiBase;
    }

    public RegionApiBase regionApiBase()
    {
        if (mRegionApiBase == null)
            mRegionApiBase = new RegionApiBase();
        return mRegionApiBase;
    }

    public RetailerApiBase retailerApiBase()
    {
        if (mRetailerApiBase == null)
            mRetailerApiBase = new RetailerApiBase();
        return mRetailerApiBase;
    }

    /**
     * The same check-build-store-return sequence applies here. Replacing the field with a new
     * instance on every call would hand each caller a distinct object and drop the sharing the
     * other accessors keep.
     */
    public ScoreApiBase scoreApiBase()
    {
        if (mScoreApiBase == null)
            mScoreApiBase = new ScoreApiBase();
        return mScoreApiBase;
    }

    public SubscriptionApiBase subscriptionApiBase()
    {
        if (mSubscriptionApiBase == null)
            mSubscriptionApiBase = new SubscriptionApiBase();
        return mSubscriptionApiBase;
    }

    public ThemeDescriptorApiBase themeDescriptorApiBase()
    {
        if (mThemeDescriptorApiBase == null)
            mThemeDescriptorApiBase = new ThemeDescriptorApiBase();
        return mThemeDescriptorApiBase;
    }

    public TicketApiBase ticketApiBase()
    {
        if (mTicketApiBase == null)
            mTicketApiBase = new TicketApiBase();
        return mTicketApiBase;
    }

    public TrackingApiBase trackingApiBase()
    {
        if (mTrackingApiBase == null)
            mTrackingApiBase = new TrackingApiBase();
        return mTrackingApiBase;
    }

    public UserPermissionsApiBase userPermissionsApiBase()
    {
        if (mUserPermissionsApiBase == null)
            mUserPermissionsApiBase = new UserPermissionsApiBase();
        return mUserPermissionsApiBase;
    }

    /**
     * A new ApiBase type needs both a private field above and an accessor shaped like this one.
     * The accessor must assign its own field, since assigning another one would leave this field
     * null and rebuild on every call.
     */
    public WalletApiBase walletApiBase()
    {
        if (mWalletApiBase == null)
            mWalletApiBase = new WalletApiBase();
        return mWalletApiBase;
    }
}
