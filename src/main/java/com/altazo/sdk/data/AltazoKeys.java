/*
 * Holds the string constants used as argument keys when requests are built as maps or JSON
 * objects, so callers name a field such as AltazoKeys.latitude instead of retyping the literal.
 * The class has no methods and no instance fields; every member is a static String read through
 * the class name. Nearly all fields are final and set from a literal, which makes them
 * compile-time constants that javac copies into each class that reads them. Two fields, anonymous
 * and paymentMethodNickname, are not final, so they are shared static state read at run time. Map
 * and JSON keys match by exact, case-sensitive string equality, so the value of each field, not
 * its name, decides which key a request carries.
 */
package com.altazo.sdk.data;

/**
 * Keys of hashmap or json arguments to Altazo API used from here to avoid typo
 */
public final class AltazoKeys {

    /**
     * Unlike the keys below, this field is not final, so it is not a constant expression. Each
     * read fetches the current value at run time, and any code can assign a new string that every
     * later reader then sees. It also cannot serve as a case label in a switch on strings, because
     * that needs a constant.
     */
    public static String anonymous = "anonymous";

    /**
     * A final String field set from a literal is a constant variable. javac inlines its value into
     * every class that uses it, so changing a value here reaches callers only once they are
     * recompiled too.
     */
    public static final String id = "id";
    /**
     * iconImage and bgImage are separate keys from iconImageFilePath, bgImageFilePath and icon
     * further down. Each spelling is its own key, so picking the neighbouring constant stores the
     * entry under a different name that a lookup by this one will not find.
     */
    public static final String iconImage = "iconImage";
    public static final String bgImage = "bgImage";
    public static final String caption = "caption";
    public static final String bgSound = "bgSound";
    /**
     * These coordinate keys are entirely lower case, so their values already match their field
     * names. Compare currentLatitude and selectedMapLatitude further down, whose values do not
     * keep the capitals of their field names.
     */
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String details = "details";
    /**
     * details and subDetails are distinct from detailsHeader and detailsBody below. A map entry
     * put under one of them is invisible to a get with any of the others.
     */
    public static final String subDetails = "subDetails";
    public static final String data = "data";
    /**
     * token is a separate key from authToken, matchToken, receiptToken and retailerLocationToken.
     * Each carries only its own exact string.
     */
    public static final String token = "token";
    public static final String status = "status";
    public static final String media = "media";
    public static final String mediaTypes = "mediaTypes";
    public static final String name = "name";
    /**
     * tags and tag differ by one letter and are two keys. The same singular and plural split
     * recurs throughout, for example id and ids, eventType and eventTypes, offerType and
     * offerTypes, so the plural field must be chosen when the plural key is wanted.
     */
    public static final String tags = "tags";
    public static final String tag = "tag";
    /**
     * q and query are different fields with different values, as are bq and booleanQuery further
     * down. Swapping one for the other changes the key that is written.
     */
    public static final String q = "q";
    public static final String matchToken = "matchToken";
    public static final String bundleId = "bundleId";

    /**
     * Like every field here, these constants hold only the names of keys. The values placed under
     * them come from the calling code.
     */
    public static final String secretKey = "secretKey";
    public static final String appId = "appId";
    public static final String appKey = "appKey";
    public static final String username = "username";
    public static final String password = "password";
    /**
     * facebookUrl and twitterUrl are distinct from facebookAppId and facebookAppSecret. All four
     * are plain key strings matched exactly.
     */
    public static final String facebookUrl = "facebookUrl";
    public static final String twitterUrl = "twitterUrl";
    public static final String facebookAppId = "facebookAppId";
    public static final String facebookAppSecret = "facebookAppSecret";

    public static final String description = "description";
    public static final String assetId = "assetId";
    public static final String assetImageId = "assetImageId";
    public static final String assetIconId = "assetIconId";
    public static final String title = "title";
    public static final String logo = "logo";
    public static final String appIcon = "appIcon";
    /**
     * createDefaultLocation is written exactly as shown, mixed case included. A hand-typed
     * "createdefaultlocation" would be a different key under case-sensitive matching.
     */
    public static final String createDefaultLocation = "createDefaultLocation";
    public static final String replaced = "replaced";
    public static final String gameId = "gameId";

    /**
     * email is one of several email-related keys, alongside emailAddress and
     * connectionAccountEmail further down. They are not interchangeable strings.
     */
    public static final String email = "email";

    public static final String country = "country";
    public static final String sortField = "sortField";

    public static final String firstName = "firstName";
    public static final String lastName = "lastName";
    public static final String gender = "gender";
    public static final String phone = "phone";
    public static final String birthday = "birthday";
    /**
     * acceptedTerms is separate from the EULA-related keys eulaVersion and updateEULADate in the
     * sorted block. Those two spell the same letters with different capitalisation, so their case
     * must be kept as written.
     */
    public static final String acceptedTerms = "acceptedTerms";
    public static final String visible = "visible";
    public static final String ticketsReward = "ticketsReward";
    /**
     * authToken differs from token above only by its prefix, yet as a map or JSON key it is a
     * wholly distinct string.
     */
    public static final String authToken = "authToken";

    public static final String active = "active";
    public static final String tickets = "tickets";
    public static final String publicNotifications = "publicNotifications";
    public static final String filter = "filter";
    /**
     * filt, filter and filters are three separate values, and filterId, filterIds, filterBillable
     * and filterByBillable are four more. Each constant sends exactly its own string.
     */
    public static final String filt = "filt";
    public static final String conditionType = "conditionType";
    public static final String type = "type";
    public static final String deviceId = "deviceId";
    public static final String deviceVersion = "deviceVersion";
    /**
     * deviceVersion and deviceVersions differ only by the trailing letter. deviceId, deviceIds,
     * deviceIdentifier and devices are likewise four distinct keys.
     */
    public static final String deviceVersions = "deviceVersions";
    public static final String searchRange = "searchRange";
    public static final String scoringType = "scoringType";

    /**
     * userAccountId is distinct from accountId, userAccountUsername, userAccountDisplay and the
     * many more specific ...AccountId keys below. None of them stands in for another.
     */
    public static final String userAccountId = "userAccountId";


    public static final String objectId = "objectId";
    public static final String objectName = "objectName";
    public static final String appVersion = "appVersion";
    public static final String appName = "appName";
    public static final String altazoIndex = "altazoIndex";
    public static final String ids = "ids";
    public static final String query = "query";
    /**
     * filterBillable and filterByBillable in the sorted block differ by two letters. Each value
     * matches its own field name, so the field chosen fixes which of the two keys is used.
     */
    public static final String filterBillable = "filterBillable";
    /**
     * dateCreated and lastUpdated are separate from locationLastUpdated further down. Only the
     * exact value of the chosen field is used as the key.
     */
    public static final String dateCreated = "dateCreated";
    public static final String lastUpdated = "lastUpdated";
    public static final String middleName = "middleName";
    public static final String prefixName = "prefixName";
    public static final String suffixName = "suffixName";
    public static final String customerAccountIds = "customerAccountIds";
    public static final String objectIds = "objectIds";
    public static final String barcodeEntry = "barcodeEntry";
    /**
     * booleanQuery and bq both exist as separate constants with separate values. Nothing here
     * links them, so each is used only where its own key is wanted.
     */
    public static final String booleanQuery = "booleanQuery";
    public static final String emailAddress = "emailAddress";
    public static final String age = "age";
    public static final String interestIds = "interestIds";
    public static final String userAccountUsername = "userAccountUsername";
    public static final String userAccountDisplay = "userAccountDisplay";
    public static final String appType = "appType";
    public static final String eventType = "eventType";
    public static final String eventTypes = "eventTypes";
    public static final String deviceType = "deviceType";
    public static final String platforms = "platforms";
    public static final String billableEntityId = "billableEntityId";
    public static final String rootOnly = "rootOnly";
    /**
     * includeHigherVersionLevels is separate from includeHigherVersionPacks in the sorted block.
     * The two share a long prefix but end differently, so they are distinct keys.
     */
    public static final String includeHigherVersionLevels = "includeHigherVersionLevels";
    public static final String withinAccountIds = "withinAccountIds";
    public static final String appLogo = "appLogo";
    public static final String categories = "categories";
    public static final String assetable = "assetable";
    public static final String accountIdBeingBlocked = "accountIdBeingBlocked";
    public static final String categoryId = "categoryId";
    public static final String address = "address";
    public static final String postalCode = "postalCode";
    public static final String regionId = "regionId";
    public static final String maxPrints = "maxPrints";
    public static final String finePrint = "finePrint";
    public static final String showRedeemed = "showRedeemed";
    /**
     * showRedeemed and showRemaining share a prefix but are unrelated strings. The same holds for
     * the other show... keys in the sorted block.
     */
    public static final String showRemaining = "showRemaining";

    public static final String detailsHeader = "detailsHeader";
    public static final String detailsBody = "detailsBody";

    public static final String offerType = "offerType";
    /**
     * hasGameData, gameData, includeGameData and gameDataSuffix are four distinct keys. Each
     * constant carries only its own string.
     */
    public static final String hasGameData = "hasGameData";

    public static final String ticketId = "ticketId";
    public static final String retailerId = "retailerId";
    public static final String connections = "connections";
    public static final String accountId = "accountId";
    public static final String order = "order";
    /**
     * zip, zipcode, postalCode, postalCodeId and showAsZipcode are all separate values. Code that
     * reads a map filled with one of them must look it up with the same constant.
     */
    public static final String zip = "zip";
    public static final String city = "city";
    public static final String state = "state";
    public static final String gameData = "gameData";
    public static final String duration = "duration";
    public static final String author = "author";
    public static final String parentId = "parentId";
    public static final String contentType = "contentType";
    public static final String like = "like";
    public static final String favoriteId = "favoriteId";
    /**
     * The value is the literal string "getLastPoint". It is a key like the others and invokes
     * nothing.
     */
    public static final String getLastPoint = "getLastPoint";
    public static final String timezoneOffset = "timezoneOffset";

    public static final String receiverAccountId = "receiverAccountId";
    public static final String timeTaken = "timeTaken";
    /**
     * points is distinct from usePoints and ticketsPerPoint further down. Substring overlap has no
     * effect on map or JSON key matching.
     */
    public static final String points = "points";

    public static final String serviceAction = "serviceAction";
    /**
     * receiptToken and receiptData are singular keys distinct from receiptTokens and
     * receiptDataFilePath in the sorted block.
     */
    public static final String receiptToken = "receiptToken";
    public static final String receiptData = "receiptData";
    public static final String purchaseType = "purchaseType";
    public static final String productType = "productType";
    /**
     * purchaseProvider and provider below are separate keys, as are purchaseType and
     * purchaseTypes.
     */
    public static final String purchaseProvider = "purchaseProvider";

    public static final String customId = "customId";
    public static final String apiVersion = "apiVersion";
    public static final String device = "device";
    /**
     * deviceOS keeps its upper-case suffix. The lower-case spelling "deviceos" would be a
     * different key.
     */
    public static final String deviceOS = "deviceOS";
    public static final String brand = "brand";
    public static final String model = "model";
    public static final String buildVersion = "buildVersion";
    public static final String provider = "provider";
    public static final String bodyType = "bodyType";
    /**
     * gameExperience differs from gameExperienceLevel in the sorted block. The same base and
     * suffix pattern holds for companionship and companionshipIndex, education and educationIndex,
     * and height and heightIndex.
     */
    public static final String gameExperience = "gameExperience";
    public static final String children = "children";
    public static final String ethnicity = "ethnicity";
    public static final String maritalStatus = "maritalStatus";
    public static final String drink = "drink";
    public static final String smoke = "smoke";
    public static final String companionship = "companionship";
    public static final String hometown = "hometown";
    public static final String education = "education";
    public static final String height = "height";
    public static final String location = "location";
    /**
     * deviceIdentifier is yet another device key, distinct from deviceId and deviceIds. Picking
     * the wrong one writes the entry under a different name.
     */
    public static final String deviceIdentifier = "deviceIdentifier";

    public static final String contestId = "contestId";

    public static final String returnFullResponse = "returnFullResponse";
    /**
     * returnProfile is separate from returnProfileResponse and includeProfileResponse. All three
     * start alike but are matched as whole strings.
     */
    public static final String returnProfile = "returnProfile";
    public static final String studio = "studio";

    public static final String expirationDate = "expirationDate";
    public static final String publicDelete = "publicDelete";
    public static final String price = "price";
    /**
     * assetIds is separate from the singular assetId and from the many typed asset keys such as
     * coverAssetId and imageAssetId.
     */
    public static final String assetIds = "assetIds";
    public static final String locationId = "locationId";

    /**
     * limit is distinct from availableLimit, purchaseLimit, redemptionLimit, viewLimit and the
     * per-user limit keys below.
     */
    public static final String limit = "limit";
    public static final String unit = "unit";
    public static final String actionType = "actionType";
    public static final String promoCode = "promoCode";
    public static final String purchaseCode = "purchaseCode";
    public static final String miles = "miles";
    public static final String useGeocode = "useGeocode";

    public static final String groupId = "groupId";

    public static final String isbn = "isbn";

    public static final String addToDefaultAlbum = "addToDefaultAlbum";
    /**
     * albumId is distinct from albumId1 and albumId2 in the sorted block. The digits belong to the
     * value, so each numbered key is a separate string.
     */
    public static final String albumId = "albumId";

    public static final String creditCardNumber = "creditCardNumber";

    public static final String customJsonObjects = "customJsonObjects";
    public static final String approvalStatus = "approvalStatus";
    public static final String barcodeType = "barcodeType";
    public static final String currentLocation = "currentLocation";
    public static final String maxAge = "maxAge";
    public static final String transaction = "transaction";
    /**
     * notifications differs from publicNotifications above and blockedNotifications below. Each
     * constant names exactly one key.
     */
    public static final String notifications = "notifications";
    public static final String customMessage = "customMessage";
    public static final String achievementIncrement = "achievementIncrement";
    public static final String isTrusted = "isTrusted";
    public static final String pushType = "pushType";
    public static final String achievementTierId = "achievementTierId";
    public static final String flagDescription = "flagDescription";
    public static final String offerId = "offerId";
    /**
     * ageGroup and ageGroups are separate fields placed far apart: the plural sits in the sorted
     * block.
     */
    public static final String ageGroup = "ageGroup";

    public static final String keyword = "keyword";
    public static final String gameLevelId = "gameLevelId";
    public static final String includeAudiences ="includeAudiences";
    public static final String ageRestriction ="ageRestriction";
    public static final String packId = "packId";
    public static final String audienceIds = "audienceIds";
    public static final String filters = "filters";
    public static final String audienceId = "audienceId";
    /**
     * responseFormat is separate from responseType, responseFilters and responseGroups in the
     * sorted block.
     */
    public static final String responseFormat = "responseFormat";

    public static final String contentIds = "contentIds";

    public static final String planId = "planId";

    public static final String width = "width";

    public static final String offerTypes = "offerTypes";
    public static final String since = "since";

    public static final String referer = "referer";
    public static final String notableId = "notableId";

    public static final String completeWithDefaultValues = "completeWithDefaultValues";
    public static final String includeCounts = "includeCounts";

    public static final String receiverAccountIds = "receiverAccountIds";
    /**
     * friendOnlyAPNS keeps its upper-case suffix exactly. Any other capitalisation would be a
     * different key.
     */
    public static final String friendOnlyAPNS = "friendOnlyAPNS";

    public static final String read = "read";

    public static final String includeProfileResponse = "includeProfileResponse";

    /**
     * oldPassword, newPassword and confirmPassword are separate from password above and from
     * confirm in the sorted block.
     */
    public static final String oldPassword = "oldPassword";
    public static final String newPassword = "newPassword";
    public static final String confirmPassword = "confirmPassword";

    /**
     * Like anonymous, this field is not final. Its value is read at run time and can be reassigned
     * by any code, and the new value is then seen by every later reader.
     */
    public static String paymentMethodNickname = "paymentMethodNickname";

    public static final String usePoints = "usePoints";

    /**
     * From here to the end of the class, fields follow case-sensitive character order of their
     * names, so upper-case letters sort before lower-case. For example, attachedMediaURL precedes
     * attachedMediaUrl and ticketPrice precedes ticketsPerPoint. Two fields with the same name in
     * one class do not compile, so a new key must be checked against the groups above before it is
     * added here.
     */
    public static final String about = "about";
    public static final String achievementId = "achievementId";
    public static final String actionTypes = "actionTypes";
    public static final String activated = "activated";
    public static final String activeOnly = "activeOnly";
    public static final String activityDescription = "activityDescription";
    public static final String add = "add";
    public static final String addFunds = "addFunds";
    public static final String affiliatedCategoryIds = "affiliatedCategoryIds";
    public static final String ageGroups = "ageGroups";
    public static final String albumContestId = "albumContestId";
    /**
     * albumId1 and albumId2 pair by number with removeAlbum1 and removeAlbum2 further down. Each
     * is its own key string.
     */
    public static final String albumId1 = "albumId1";
    public static final String albumId2 = "albumId2";
    public static final String albumType = "albumType";
    public static final String albumTypes = "albumTypes";
    /**
     * allocateTickets and allocatesTickets differ by a single s. Both exist, and each matches only
     * its own exact value.
     */
    public static final String allocateTickets = "allocateTickets";
    public static final String allocatesTickets = "allocatesTickets";
    public static final String analyticsTag = "analyticsTag";
    public static final String appIconAssetId = "appIconAssetId";
    public static final String appLogoAssetId = "appLogoAssetId";
    public static final String applicationId = "applicationId";
    public static final String applicationIds = "applicationIds";
    public static final String asin = "asin";
    public static final String assign = "assign";
    public static final String attachedAssetId = "attachedAssetId";
    public static final String attachedMedia = "attachedMedia";
    public static final String attachedMediaFilePath = "attachedMediaFilePath";
    /**
     * attachedMediaURL and attachedMediaUrl differ only in the case of the last two letters. Under
     * case-sensitive matching they are two separate keys.
     */
    public static final String attachedMediaURL = "attachedMediaURL";
    public static final String attachedMediaUrl = "attachedMediaUrl";
    public static final String availabilityDate = "availabilityDate";
    public static final String availableLimit = "availableLimit";
    public static final String availableLimitPerUser = "availableLimitPerUser";
    public static final String balance = "balance";
    public static final String barcodeAssetId = "barcodeAssetId";
    public static final String batchCount = "batchCount";
    /**
     * The ...FilePath keys in this block, such as bgImageFilePath, iconFilePath and mediaFilePath,
     * are distinct strings from their base keys bgImage, icon and media.
     */
    public static final String bgImageFilePath = "bgImageFilePath";
    public static final String bgSoundFilePath = "bgSoundFilePath";
    public static final String blockFlagValue = "blockFlagValue";
    public static final String blocked = "blocked";
    public static final String blockedNotifications = "blockedNotifications";
    /**
     * bq is a key of its own. Its value is just the two letters, unrelated as a string to
     * booleanQuery.
     */
    public static final String bq = "bq";
    public static final String building = "building";
    public static final String businessPhone = "businessPhone";
    public static final String businessPhoneExt = "businessPhoneExt";
    public static final String canViewFriendInfo = "canViewFriendInfo";
    public static final String canViewGameInfo = "canViewGameInfo";
    public static final String canViewProfileInfo = "canViewProfileInfo";
    /**
     * cat is a separate key from categories, categoryId and categoryIds. It sorts first among them
     * because it is a prefix of the others.
     */
    public static final String cat = "cat";
    public static final String catalogNumbers = "catalogNumbers";
    public static final String categoryIds = "categoryIds";
    public static final String ccv = "ccv";
    public static final String cellPhone = "cellPhone";
    public static final String cellPhoneCarrier = "cellPhoneCarrier";
    public static final String certificate = "certificate";
    public static final String certificateFilePath = "certificateFilePath";
    public static final String challengeIds = "challengeIds";
    public static final String charsetName = "charsetName";
    public static final String clientTime = "clientTime";
    public static final String collectionId = "collectionId";
    public static final String collectionType = "collectionType";
    /**
     * colorValueJson and stringReplacerJson end in Json, but like every field here they hold only
     * the key name. Their values are the plain strings shown.
     */
    public static final String colorValueJson = "colorValueJson";
    public static final String combineConnections = "combineConnections";
    public static final String comment = "comment";
    public static final String companionshipIndex = "companionshipIndex";
    public static final String conduit = "conduit";
    public static final String confirm = "confirm";
    public static final String connectionAccountEmail = "connectionAccountEmail";
    public static final String connectionAccountId = "connectionAccountId";
    public static final String connectionGroupIds = "connectionGroupIds";
    public static final String connectionGroupIdsToAdd = "connectionGroupIdsToAdd";
    public static final String connectionGroups = "connectionGroups";
    public static final String connectionId = "connectionId";
    public static final String connectionIds = "connectionIds";
    public static final String connectionIdsToAdd = "connectionIdsToAdd";
    public static final String contentId = "contentId";
    public static final String contentName = "contentName";
    public static final String contentTypes = "contentTypes";
    public static final String contestType = "contestType";
    public static final String count = "count";
    public static final String couponType = "couponType";
    public static final String coverAssetId = "coverAssetId";
    /**
     * coverAssetNullable is a distinct key from coverAssetId. The suffix is part of the value.
     */
    public static final String coverAssetNullable = "coverAssetNullable";
    public static final String criteria = "criteria";
    // The server expects these two keys in lower case
    public static final String currentLatitude = "currentlatitude";
    /**
     * This follows the rule of the comment above: the field name is camel case but the value is
     * entirely lower case. For example, AltazoKeys.currentLongitude yields "currentlongitude", so
     * a lookup by the literal "currentLongitude" finds nothing.
     */
    public static final String currentLongitude = "currentlongitude";
    public static final String day = "day";
    public static final String defaultPaymentMethod = "defaultPaymentMethod";
    /**
     * delete sits with add, write and read elsewhere in this block, and the public... variants
     * such as publicDelete and publicWrite are separate keys again.
     */
    public static final String delete = "delete";
    public static final String department = "department";
    public static final String depth = "depth";
    public static final String descending = "descending";
    public static final String deviceIds = "deviceIds";
    public static final String devices = "devices";
    public static final String difficulty = "difficulty";
    public static final String discountPrice = "discountPrice";
    public static final String distance = "distance";
    public static final String distinctCount = "distinctCount";
    public static final String educationIndex = "educationIndex";
    public static final String employeeAccountId = "employeeAccountId";
    public static final String end = "end";
    public static final String endDate = "endDate";
    /**
     * startLat, startLng, endLat and endLng are abbreviated keys distinct from startLocation,
     * endLocation, latitude and longitude. The short forms must be used where those exact keys are
     * wanted.
     */
    public static final String endLat = "endLat";
    public static final String endLng = "endLng";
    public static final String endLocation = "endLocation";
    public static final String estimatedValue = "estimatedValue";
    public static final String eulaVersion = "eulaVersion";
    public static final String event = "event";
    public static final String expires = "expires";
    public static final String externalRedeemAuth = "externalRedeemAuth";
    public static final String favoritableId = "favoritableId";
    public static final String favoritableType = "favoritableType";
    public static final String featured = "featured";
    public static final String features = "features";
    public static final String filterByBillable = "filterByBillable";
    public static final String filterId = "filterId";
    public static final String filterIds = "filterIds";
    public static final String friendAccountId = "friendAccountId";
    public static final String friendGroup = "friendGroup";
    public static final String fromDate = "fromDate";
    public static final String fullAddress = "fullAddress";
    public static final String fullPrice = "fullPrice";
    /**
     * gameDataSuffix is distinct from suffix and suffixName. Matching compares whole strings, not
     * endings.
     */
    public static final String gameDataSuffix = "gameDataSuffix";
    public static final String gameExperienceLevel = "gameExperienceLevel";
    public static final String gameIds = "gameIds";
    public static final String gameLevelIds = "gameLevelIds";
    public static final String gameObjectCount = "gameObjectCount";
    public static final String gameObjectId = "gameObjectId";
    public static final String gameType = "gameType";
    public static final String giftable = "giftable";
    public static final String globalConfigId = "globalConfigId";
    public static final String globalTickets = "globalTickets";
    public static final String goalCount = "goalCount";
    public static final String googleApiKey = "googleApiKey";
    /**
     * groupBy and groupByRoot differ by their suffix only. The shorter one is not a partial match
     * for the longer.
     */
    public static final String groupBy = "groupBy";
    public static final String groupByRoot = "groupByRoot";
    public static final String hasAds = "hasAds";
    public static final String hasOffers = "hasOffers";
    public static final String heightIndex = "heightIndex";
    public static final String hideUnknown = "hideUnknown";
    public static final String hintCost = "hintCost";
    public static final String homePhone = "homePhone";
    public static final String hours = "hours";
    public static final String icon = "icon";
    public static final String iconFilePath = "iconFilePath";
    public static final String iconImageFilePath = "iconImageFilePath";
    /**
     * ignoremap is all lower case in both its field name and its value, unlike the camel-case
     * names around it.
     */
    public static final String ignoremap = "ignoremap";
    public static final String imageAssetId = "imageAssetId";
    /**
     * imageAssetId1 through imageAssetId5 carry their digit in the value. Each is distinct from
     * imageAssetId, and there is no sixth constant.
     */
    public static final String imageAssetId1 = "imageAssetId1";
    public static final String imageAssetId2 = "imageAssetId2";
    public static final String imageAssetId3 = "imageAssetId3";
    public static final String imageAssetId4 = "imageAssetId4";
    public static final String imageAssetId5 = "imageAssetId5";
    public static final String includeCategories = "includeCategories";
    public static final String includeCoverInAssetList = "includeCoverInAssetList";
    public static final String includeFilters = "includeFilters";
    public static final String includeFriendGroup = "includeFriendGroup";
    public static final String includeGameData = "includeGameData";
    public static final String includeHigherVersionPacks = "includeHigherVersionPacks";
    public static final String includeInactive = "includeInactive";
    public static final String includeMission = "includeMission";
    public static final String includePayments = "includePayments";
    public static final String includeScores = "includeScores";
    public static final String includeUndiscovered = "includeUndiscovered";
    public static final String internalId = "internalId";
    public static final String invitePageUrl = "invitePageUrl";
    public static final String inviteWelcomeText = "inviteWelcomeText";
    public static final String isBlocked = "isBlocked";
    public static final String isFollowing = "isFollowing";
    public static final String itemBeingFlaggedId = "itemBeingFlaggedId";
    public static final String itemBeingFlaggedType = "itemBeingFlaggedType";
    /**
     * keywordSearchFields and qSearchFields are separate keys from keyword and q.
     */
    public static final String keywordSearchFields = "keywordSearchFields";
    public static final String landingPageUrl = "landingPageUrl";
    public static final String leaderboardMode = "leaderboardMode";
    public static final String levelId = "levelId";
    public static final String likableId = "likableId";
    public static final String likableType = "likableType";
    public static final String listingId = "listingId";
    public static final String locationDescription = "locationDescription";
    public static final String locationLastUpdated = "locationLastUpdated";
    public static final String locations = "locations";
    public static final String logoAssetId = "logoAssetId";
    public static final String logoFilePath = "logoFilePath";
    public static final String makeFriendsInfoPublic = "makeFriendsInfoPublic";
    public static final String makeGameInfoPublic = "makeGameInfoPublic";
    public static final String makeProfileInfoPublic = "makeProfileInfoPublic";
    public static final String managerAccountId = "managerAccountId";
    /**
     * markAsRead is distinct from read, returnReadMessages and publicRead.
     */
    public static final String markAsRead = "markAsRead";
    public static final String maxScore = "maxScore";
    public static final String maxUpdateSearchIndexRecords = "maxUpdateSearchIndexRecords";
    public static final String mediaFilePath = "mediaFilePath";
    public static final String mimeTypes = "mimeTypes";
    public static final String minAge = "minAge";
    public static final String minimumPrice = "minimumPrice";
    public static final String missionId = "missionId";
    public static final String missionIds = "missionIds";
    public static final String missionInviteId = "missionInviteId";
    public static final String musicSelection = "musicSelection";
    public static final String names = "names";
    public static final String noExpiration = "noExpiration";
    public static final String notableType = "notableType";
    /**
     * noteDescending is separate from descending. Each sends only its own string.
     */
    public static final String noteDescending = "noteDescending";
    public static final String noteId = "noteId";
    public static final String notificationMessage = "notificationMessage";
    public static final String notifyFriend = "notifyFriend";
    public static final String offerIds = "offerIds";
    public static final String offerLocationId = "offerLocationId";
    public static final String offerTransactionId = "offerTransactionId";
    public static final String offerVisibility = "offerVisibility";
    public static final String ownerId = "ownerId";
    public static final String packIds = "packIds";
    public static final String parentIds = "parentIds";
    public static final String parentType = "parentType";
    public static final String parentTypes = "parentTypes";
    public static final String parentalRating = "parentalRating";
    public static final String pendingId = "pendingId";
    public static final String permissionableId = "permissionableId";
    public static final String permissionableType = "permissionableType";
    /**
     * picture1, picture1AssetId and picture1FilePath are three distinct keys, and picture2 has the
     * same three forms.
     */
    public static final String picture1 = "picture1";
    public static final String picture1AssetId = "picture1AssetId";
    public static final String picture1FilePath = "picture1FilePath";
    public static final String picture2 = "picture2";
    public static final String picture2AssetId = "picture2AssetId";
    public static final String picture2FilePath = "picture2FilePath";
    public static final String placementDescription = "placementDescription";
    public static final String placementHeight = "placementHeight";
    public static final String placementId = "placementId";
    public static final String placementName = "placementName";
    /**
     * placementRefreshInterval is separate from refreshInterval. The prefix belongs to the key.
     */
    public static final String placementRefreshInterval = "placementRefreshInterval";
    public static final String placementSize = "placementSize";
    public static final String placementWidth = "placementWidth";
    public static final String postalCodeId = "postalCodeId";
    /**
     * Each preferred... key here, such as preferredGender, preferredMaxAge and
     * preferredEducationIndex, is separate from its unprefixed counterpart such as gender, maxAge
     * and educationIndex.
     */
    public static final String preferredBodyType = "preferredBodyType";
    public static final String preferredEducation = "preferredEducation";
    public static final String preferredEducationIndex = "preferredEducationIndex";
    public static final String preferredEthnicity = "preferredEthnicity";
    public static final String preferredGender = "preferredGender";
    public static final String preferredLocation = "preferredLocation";
    public static final String preferredLocationRange = "preferredLocationRange";
    public static final String preferredMaxAge = "preferredMaxAge";
    public static final String preferredMaxHeight = "preferredMaxHeight";
    public static final String preferredMinAge = "preferredMinAge";
    public static final String preferredMinHeight = "preferredMinHeight";
    public static final String promoAssetId = "promoAssetId";
    /**
     * publicAdd, publicRead and publicWrite are listed here, while publicDelete sits in an earlier
     * group because it was not placed by sorted order.
     */
    public static final String publicAdd = "publicAdd";
    public static final String publicRead = "publicRead";
    public static final String publicWrite = "publicWrite";
    public static final String publishDate = "publishDate";
    public static final String publisher = "publisher";
    public static final String purchaseItemId = "purchaseItemId";
    public static final String purchaseLimit = "purchaseLimit";
    public static final String purchaseLimitPerUser = "purchaseLimitPerUser";
    public static final String purchaseTypes = "purchaseTypes";
    /**
     * qSearchFields keeps a lower-case q followed by an upper-case S, so it sorts after
     * purchaseTypes in this block.
     */
    public static final String qSearchFields = "qSearchFields";
    public static final String radius = "radius";
    public static final String randomize = "randomize";
    public static final String range = "range";
    public static final String rankIncrement = "rankIncrement";
    public static final String rankType = "rankType";
    public static final String ratableId = "ratableId";
    public static final String ratableIds = "ratableIds";
    public static final String ratableType = "ratableType";
    public static final String ratingId = "ratingId";
    public static final String ratingValue = "ratingValue";
    public static final String receiptDataFilePath = "receiptDataFilePath";
    public static final String receiptTokens = "receiptTokens";
    public static final String redeemableEnd = "redeemableEnd";
    public static final String redeemableStart = "redeemableStart";
    public static final String redeemed = "redeemed";
    public static final String redemptionLimit = "redemptionLimit";
    public static final String refreshInterval = "refreshInterval";
    public static final String releaseDate = "releaseDate";
    public static final String religion = "religion";
    public static final String removeAlbum1 = "removeAlbum1";
    public static final String removeAlbum2 = "removeAlbum2";
    public static final String removeFriendGroup = "removeFriendGroup";
    /**
     * removeFromAssetList2 includes the digit in its value. No removeFromAssetList key is defined
     * here.
     */
    public static final String removeFromAssetList2 = "removeFromAssetList2";
    public static final String removeFromDefaultAlbums = "removeFromDefaultAlbums";
    public static final String removeFromGroups = "removeFromGroups";
    public static final String removeFromGroupsIfBlocked = "removeFromGroupsIfBlocked";
    public static final String removeOld = "removeOld";
    public static final String requireAsset = "requireAsset";
    public static final String responseFilters = "responseFilters";
    public static final String responseGroups = "responseGroups";
    public static final String responseType = "responseType";
    public static final String retailerIds = "retailerIds";
    public static final String retailerLocationId = "retailerLocationId";
    public static final String retailerLocationIds = "retailerLocationIds";
    public static final String retailerLocationToken = "retailerLocationToken";
    public static final String returnAppResponse = "returnAppResponse";
    public static final String returnCreative = "returnCreative";
    public static final String returnNulls = "returnNulls";
    public static final String returnOverallRating = "returnOverallRating";
    public static final String returnProfileResponse = "returnProfileResponse";
    public static final String returnReadMessages = "returnReadMessages";
    public static final String returnSent = "returnSent";
    public static final String role = "role";
    public static final String sceneAtlasImage = "sceneAtlasImage";
    public static final String sceneAtlasImageFilePath = "sceneAtlasImageFilePath";
    public static final String searchTag = "searchTag";
    /**
     * The value keeps the capital M but lower-cases the l, giving "selectedMaplatitude". This
     * differs from currentLatitude, whose value has no capitals at all, so each must be taken from
     * its field rather than typed by analogy.
     */
    public static final String selectedMapLatitude = "selectedMaplatitude";
    public static final String selectedMapLocation = "selectedMapLocation";
    /**
     * The same pattern gives "selectedMaplongitude". selectedMapLocation between them keeps its
     * capital L, so the three selectedMap keys do not share one casing rule.
     */
    public static final String selectedMapLongitude = "selectedMaplongitude";
    public static final String sendSuggestion = "sendSuggestion";
    public static final String serviceActions = "serviceActions";
    public static final String showAsZipcode = "showAsZipcode";
    public static final String showExactLocation = "showExactLocation";
    public static final String showInActivities = "showInActivities";
    public static final String showOthersExactLocation = "showOthersExactLocation";
    public static final String size = "size";
    public static final String sizeId = "sizeId";
    public static final String specialOfferType = "specialOfferType";
    /**
     * start and end, startDate and endDate, fromDate and since are all separate keys. None is an
     * alias of another.
     */
    public static final String start = "start";
    public static final String startDate = "startDate";
    public static final String startLat = "startLat";
    public static final String startLng = "startLng";
    public static final String startLocation = "startLocation";
    public static final String steps = "steps";
    public static final String street = "street";
    public static final String streetAddress = "streetAddress";
    public static final String streetAddress2 = "streetAddress2";
    public static final String stringReplacerJson = "stringReplacerJson";
    public static final String subGroupIds = "subGroupIds";
    public static final String subTitle = "subTitle";
    public static final String suffix = "suffix";
    public static final String suggestionCount = "suggestionCount";
    public static final String suggestionMethod = "suggestionMethod";
    public static final String suggestionTimeFrame = "suggestionTimeFrame";
    public static final String suggestionType = "suggestionType";
    public static final String targetedAdsOnly = "targetedAdsOnly";
    public static final String themeDescriptorId = "themeDescriptorId";
    public static final String ticketIds = "ticketIds";
    public static final String ticketObjectType = "ticketObjectType";
    public static final String ticketObjectTypes = "ticketObjectTypes";
    public static final String ticketPrice = "ticketPrice";
    /**
     * ticketsPerPoint sorts after ticketPrice because the upper-case P in ticketPrice orders
     * before the lower-case s.
     */
    public static final String ticketsPerPoint = "ticketsPerPoint";
    public static final String timeframe = "timeframe";
    public static final String transactionId = "transactionId";
    public static final String updateCurrentLocation = "updateCurrentLocation";
    /**
     * updateEULADate keeps its upper-case run, while eulaVersion is lower case. The same letters
     * in a different case make a different key.
     */
    public static final String updateEULADate = "updateEULADate";
    public static final String updatePreferredSettings = "updatePreferredSettings";
    public static final String updateViewedDate = "updateViewedDate";
    public static final String useMatchingAlgorithm = "useMatchingAlgorithm";
    public static final String userRedemptionLimit = "userRedemptionLimit";
    public static final String validate = "validate";
    public static final String viewLimit = "viewLimit";
    public static final String visibility = "visibility";
    /**
     * voucherDiscountPrice, voucherPrice and voucherPriceInTickets are separate from
     * discountPrice, price and ticketPrice. Each value is only its own string.
     */
    public static final String voucherDiscountPrice = "voucherDiscountPrice";
    public static final String voucherPrice = "voucherPrice";
    public static final String voucherPriceInTickets = "voucherPriceInTickets";
    public static final String website = "website";
    public static final String weight = "weight";
    public static final String write = "write";
    /**
     * zipcode ends the sorted block and is distinct from zip, postalCode and showAsZipcode
     * elsewhere in the class.
     */
    public static final String zipcode = "zipcode";
}
