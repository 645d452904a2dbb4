/*
 * Lazily creates and caches 45 API clients, one field and one accessor per client class, listed in
 * alphabetical order of class name. Each accessor tests its field for null, constructs the client
 * from the stored Altazo on that first call and returns the cached object from then on. No method
 * clears or swaps a cached client, so each one lives as long as this manager does. The clients
 * come from the application, billing, common, config, games, location, objectStore, offers and
 * route packages, and each constructor takes only the Altazo.
 */
package com.altazo.sdk.api;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.application.AnalyticsApi;
import com.altazo.sdk.api.application.ApplicationApi;
import com.altazo.sdk.api.application.PurchaseItemApi;
import com.altazo.sdk.api.billing.BillingInfoApi;
import com.altazo.sdk.api.billing.SubscriptionApi;
import com.altazo.sdk.api.billing.WalletApi;
import com.altazo.sdk.api.common.AccountApi;
import com.altazo.sdk.api.common.AchievementApi;
import com.altazo.sdk.api.common.AlbumApi;
import com.altazo.sdk.api.common.AlbumContestApi;
import com.altazo.sdk.api.common.AssetApi;
import com.altazo.sdk.api.common.AssetCollectionApi;
import com.altazo.sdk.api.common.AudienceApi;
import com.altazo.sdk.api.common.BaseApi;
import com.altazo.sdk.api.common.CategoryApi;
import com.altazo.sdk.api.common.ConnectionApi;
import com.altazo.sdk.api.common.EmployeeApi;
import com.altazo.sdk.api.common.FacebookApi;
import com.altazo.sdk.api.common.FavoriteApi;
import com.altazo.sdk.api.common.FilterApi;
import com.altazo.sdk.api.common.FlagApi;
import com.altazo.sdk.api.common.InviteApi;
import com.altazo.sdk.api.common.LikeApi;
import com.altazo.sdk.api.common.NoteApi;
import com.altazo.sdk.api.common.NotificationApi;
import com.altazo.sdk.api.common.RatingApi;
import com.altazo.sdk.api.common.UserPermissionsApi;
import com.altazo.sdk.api.config.GlobalConfigApi;
import com.altazo.sdk.api.games.AppDataApi;
import com.altazo.sdk.api.games.GameLevelApi;
import com.altazo.sdk.api.games.MissionApi;
import com.altazo.sdk.api.games.MissionInviteApi;
import com.altazo.sdk.api.games.PackApi;
import com.altazo.sdk.api.games.RankingApi;
import com.altazo.sdk.api.games.ScoreApi;
import com.altazo.sdk.api.games.ThemeDescriptorApi;
import com.altazo.sdk.api.games.TicketApi;
import com.altazo.sdk.api.location.LocationApi;
import com.altazo.sdk.api.location.PostalCodeApi;
import com.altazo.sdk.api.location.RegionApi;
import com.altazo.sdk.api.objectStore.ObjectStoreApi;
import com.altazo.sdk.api.offers.EventApi;
import com.altazo.sdk.api.offers.OfferApi;
import com.altazo.sdk.api.offers.RetailerApi;
import com.altazo.sdk.api.route.TrackingApi;

/**
 * Holds one client per API area, each built on first request and shared by every later caller of
 * this manager. All of them receive the same Altazo instance handed to the constructor, so they
 * all see its app key, version and logging settings.
 */
public class ApiManager {
	/**
	 * Each field stays null until its accessor first runs, and only that accessor writes it, which
	 * is what makes the null test there mean "not built yet".
	 */
	private AccountApi mAccountApi;
    private AchievementApi mAchievementApi;
    private AlbumApi mAlbumApi;
    private AlbumContestApi mAlbumContestApi;
    private AnalyticsApi mAnalyticsApi;
    private AppDataApi mAppDataApi;
    private ApplicationApi mApplicationApi;
    private AssetApi mAssetApi;
    private AssetCollectionApi mAssetCollectionApi;
    private AudienceApi mAudienceApi;
    private BaseApi mBaseApi;
    private BillingInfoApi mBillingInfoApi;
    private CategoryApi mCategoryApi;
    private ConnectionApi mConnectionApi;
    private EmployeeApi mEmployeeApi;
    private EventApi mEventApi;
    private FacebookApi mFacebookApi;
    private FavoriteApi mFavoriteApi;
    private FilterApi mFilterApi;
    private FlagApi mFlagApi;
    private GameLevelApi mGameLevelApi;
    private GlobalConfigApi mGlobalConfigApi;
    private InviteApi mInviteApi;
    private LikeApi mLikeApi;
    private LocationApi mLocationApi;
    private MissionApi mMissionApi;
    private MissionInviteApi mMissionInviteApi;
    private NoteApi mNoteApi;
    private NotificationApi mNotificationApi;
    private ObjectStoreApi mObjectStoreApi;
    private OfferApi mOfferApi;
    private PackApi mPackApi;
    private PostalCodeApi mPostalCodeApi;
    private PurchaseItemApi mPurchaseItemApi;
    private RankingApi mRankingApi;
    private RatingApi mRatingApi;
    private RegionApi mRegionApi;
    private RetailerApi mRetailerApi;
    private ScoreApi mScoreApi;
    private SubscriptionApi mSubscriptionApi;
    private ThemeDescriptorApi mThemeDescriptorApi;
    private TicketApi mTicketApi;
    private TrackingApi mTrackingApi;
    private UserPermissionsApi mUserPermissionsApi;
    private WalletApi mWalletApi;

	/**
	 * Passed unchanged to every API constructor below. It is never replaced, so a new Altazo needs
	 * a new ApiManager.
	 */
	private Altazo altazo;
	
	/**
	 * Only stores the reference and builds no client, so making a manager is cheap and a client
	 * that is never asked for is never created. The argument is not checked, so a null Altazo
	 * reaches each client when it is first built.
	 */
	public ApiManager(Altazo altazo) {
		this.altazo = altazo;
	}

	/**
	 * Each accessor below follows one pattern. The first call builds the API with the shared
	 * Altazo and stores it in its field. Every later call returns that same instance, so any state
	 * the API keeps carries over between callers.
	 */
	public AccountApi accountApi() {
		if (mAccountApi == null) {
			mAccountApi = new AccountApi(altazo);
		}
		return mAccountApi;
	}

    /**
     * Account through UserPermissions, 21 of the 45 clients come from the common package; each
     * still gets its own lazy field here.
     */
    public AchievementApi achievementApi() {
        if (mAchievementApi == null) {
            mAchievementApi = new AchievementApi(altazo);
        }
        return mAchievementApi;
    }

    public AlbumApi albumApi() {
        if (mAlbumApi == null) {
            mAlbumApi = new AlbumApi(altazo);
        }
        return mAlbumApi;
    }

    /**
     * AlbumContestApi is cached in a field apart from AlbumApi, so the two clients are separate
     * objects with separate state.
     */
    public AlbumContestApi albumContestApi() {
        if (mAlbumContestApi == null) {
            mAlbumContestApi = new AlbumContestApi(altazo);
        }
        return mAlbumContestApi;
    }

    public AnalyticsApi analyticsApi() {
        // AnalyticsApi is one of three clients from the application package, with ApplicationApi
        // and PurchaseItemApi.
        if (mAnalyticsApi == null) {
            mAnalyticsApi = new AnalyticsApi(altazo);
        }
        return mAnalyticsApi;
    }

    public AppDataApi appDataApi() {
        // AppDataApi is the first of nine clients from the games package; GameLevel, Mission,
        // MissionInvite, Pack, Ranking, Score, ThemeDescriptor and Ticket are the others.
        if (mAppDataApi == null) {
            mAppDataApi = new AppDataApi(altazo);
        }
        return mAppDataApi;
    }

    public ApplicationApi applicationApi() {
        if (mApplicationApi == null) {
            mApplicationApi = new ApplicationApi(altazo);
        }
        return mApplicationApi;
    }

    public AssetApi assetApi() {
        if (mAssetApi == null) {
            mAssetApi = new AssetApi(altazo);
        }
        return mAssetApi;
    }

    public AssetCollectionApi assetCollectionApi() {
        // AssetCollectionApi has its own field apart from AssetApi, so asking for one never builds
        // the other.
        if (mAssetCollectionApi == null) {
            mAssetCollectionApi = new AssetCollectionApi(altazo);
        }
        return mAssetCollectionApi;
    }

    public AudienceApi audienceApi() {
        if (mAudienceApi == null) {
            mAudienceApi = new AudienceApi(altazo);
        }
        return mAudienceApi;
    }

    /**
     * BaseApi is built with the same Altazo as the specific APIs, so settings read through it
     * match theirs.
     */
    public BaseApi baseApi() {
        if (mBaseApi == null) {
            mBaseApi = new BaseApi(altazo);
        }
        return mBaseApi;
    }

    public BillingInfoApi billingInfoApi() {
        if (mBillingInfoApi == null) {
            // BillingInfoApi, SubscriptionApi and WalletApi are the three clients from the billing
            // package.
            mBillingInfoApi = new BillingInfoApi(altazo);
        }
        return mBillingInfoApi;
    }

    public CategoryApi categoryApi() {
        if (mCategoryApi == null) {
            mCategoryApi = new CategoryApi(altazo);
        }
        return mCategoryApi;
    }

    public ConnectionApi connectionApi() {
        if (mConnectionApi == null) {
            mConnectionApi = new ConnectionApi(altazo);
        }
        return mConnectionApi;
    }

    public EmployeeApi employeeApi() {
        if (mEmployeeApi == null) {
            mEmployeeApi = new EmployeeApi(altazo);
        }
        return mEmployeeApi;
    }

    public EventApi eventApi() {
        // EventApi comes from the offers package, together with OfferApi and RetailerApi.
        if (mEventApi == null) {
            mEventApi = new EventApi(altazo);
        }
        return mEventApi;
    }

    public FacebookApi facebookApi() {
        if (mFacebookApi == null) {
            mFacebookApi = new FacebookApi(altazo);
        }
        return mFacebookApi;
    }

    public FavoriteApi favoriteApi() {
        if (mFavoriteApi == null) {
            mFavoriteApi = new FavoriteApi(altazo);
        }
        return mFavoriteApi;
    }

    public FilterApi filterApi() {
        if (mFilterApi == null) {
            mFilterApi = new FilterApi(altazo);
        }
        return mFilterApi;
    }

    public FlagApi flagApi() {
        if (mFlagApi == null) {
            mFlagApi = new FlagApi(altazo);
        }
        return mFlagApi;
    }

    public GameLevelApi gameLevelApi() {
        if (mGameLevelApi == null) {
            mGameLevelApi = new GameLevelApi(altazo);
        }
        return mGameLevelApi;
    }

    public GlobalConfigApi globalConfigApi() {
        // GlobalConfigApi is the only client from the config package.
        if (mGlobalConfigApi == null) {
            mGlobalConfigApi = new GlobalConfigApi(altazo);
        }
        return mGlobalConfigApi;
    }

    public InviteApi inviteApi() {
        if (mInviteApi == null) {
            mInviteApi = new InviteApi(altazo);
        }
        return mInviteApi;
    }

    public LikeApi likeApi() {
        if (mLikeApi == null) {
            mLikeApi = new LikeApi(altazo);
        }
        return mLikeApi;
    }

    public LocationApi locationApi() {
        // LocationApi, PostalCodeApi and RegionApi come from the location package.
        if (mLocationApi == null) {
            mLocationApi = new LocationApi(altazo);
        }
        return mLocationApi;
    }

    public MissionApi missionApi() {
        if (mMissionApi == null) {
            mMissionApi = new MissionApi(altazo);
        }
        return mMissionApi;
    }

    public MissionInviteApi missionInviteApi() {
        if (mMissionInviteApi == null) {
            // MissionInviteApi is a class distinct from both MissionApi and InviteApi, and each of
            // the three is cached in its own field.
            mMissionInviteApi = new MissionInviteApi(altazo);
        }
        return mMissionInviteApi;
    }

    public NoteApi noteApi() {
        if (mNoteApi == null) {
            mNoteApi = new NoteApi(altazo);
        }
        return mNoteApi;
    }

    public NotificationApi notificationApi() {
        if (mNotificationApi == null) {
            mNotificationApi = new NotificationApi(altazo);
        }
        return mNotificationApi;
    }

    public ObjectStoreApi objectStoreApi() {
        // ObjectStoreApi is the only client from the objectStore package.
        if (mObjectStoreApi == null) {
            mObjectStoreApi = new ObjectStoreApi(altazo);
        }
        return mObjectStoreApi;
    }

    public OfferApi offerApi() {
        if (mOfferApi == null) {
            mOfferApi = new OfferApi(altazo);
        }
        return mOfferApi;
    }

    public PackApi packApi() {
        if (mPackApi == null) {
            mPackApi = new PackApi(altazo);
        }
        return mPackApi;
    }

    public PostalCodeApi postalCodeApi() {
        if (mPostalCodeApi == null) {
            mPostalCodeApi = new PostalCodeApi(altazo);
        }
        return mPostalCodeApi;
    }

    public PurchaseItemApi purchaseItemApi() {
        if (mPurchaseItemApi == null) {
            mPurchaseItemApi = new PurchaseItemApi(altazo);
        }
        return mPurchaseItemApi;
    }

    public RankingApi rankingApi() {
        if (mRankingApi == null) {
            mRankingApi = new RankingApi(altazo);
        }
        return mRankingApi;
    }

    public RatingApi ratingApi() {
        if (mRatingApi == null) {
            mRatingApi = new RatingApi(altazo);
        }
        return mRatingApi;
    }

    public RegionApi regionApi() {
        if (mRegionApi == null) {
            mRegionApi = new RegionApi(altazo);
        }
        return mRegionApi;
    }

    public RetailerApi retailerApi() {
        if (mRetailerApi == null) {
            mRetailerApi = new RetailerApi(altazo);
        }
        return mRetailerApi;
    }

    public ScoreApi scoreApi() {
        if (mScoreApi == null) {
            mScoreApi = new ScoreApi(altazo);
        }
        return mScoreApi;
    }

    public SubscriptionApi subscriptionApi() {
        if (mSubscriptionApi == null) {
            mSubscriptionApi = new SubscriptionApi(altazo);
        }
        return mSubscriptionApi;
    }

    public ThemeDescriptorApi themeDescriptorApi() {
        if (mThemeDescriptorApi == null) {
            mThemeDescriptorApi = new ThemeDescriptorApi(altazo);
        }
        return mThemeDescriptorApi;
    }

    public TicketApi ticketApi() {
        if (mTicketApi == null) {
            mTicketApi = new TicketApi(altazo);
        }
        return mTicketApi;
    }

    public TrackingApi trackingApi() {
        // TrackingApi is the only client from the route package.
        if (mTrackingApi == null) {
            mTrackingApi = new TrackingApi(altazo);
        }
        return mTrackingApi;
    }

    public UserPermissionsApi userPermissionsApi() {
        if (mUserPermissionsApi == null) {
            mUserPermissionsApi = new UserPermissionsApi(altazo);
        }
        return mUserPermissionsApi;
    }

    public WalletApi walletApi() {
        // Adding a client takes another import, a null field and an accessor in this form; no
        // other list in the class names the clients.
        if (mWalletApi == null) {
            mWalletApi = new WalletApi(altazo);
        }
        return mWalletApi;
    }
}
