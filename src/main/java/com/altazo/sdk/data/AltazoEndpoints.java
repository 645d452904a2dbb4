/*
 * Gathers the relative request paths of a service as string constants, one per operation, grouped
 * by leading path segment and mostly sorted by it. Each value starts with a slash and holds no
 * scheme, host or query, so it names only the path. The class has no state and no methods and is
 * read only through its static fields. Several fields are marked deprecated but still hold their
 * paths.
 */
package com.altazo.sdk.data;

/**
 * Every field is public static final String with a literal initializer. As compile-time constants,
 * the values are copied into each class that reads them, so changing a value means recompiling
 * those classes too.
 */
public final class AltazoEndpoints {

	/**
	 * The naming rule used throughout is that the field name is the path with each slash turned
	 * into an underscore, keeping the segment's case. For example, "/account/login/validate"
	 * becomes _account_login_validate.
	 */
	public static final String _account_login_validate = "/account/login/validate";
	public static final String _account_create = "/account/create";
	public static final String _account_validateAccountSignup = "/account/validateAccountSignup";
	/**
	 * Segment case is not uniform: passwordchange is all lower case while validateAccountSignup is
	 * camel case. A new constant should copy the exact spelling rather than follow a pattern.
	 */
	public static final String _account_passwordchange = "/account/passwordchange";
	public static final String _account_requestpasswordreset = "/account/requestpasswordreset";
	public static final String _account_validatepasswordreset = "/account/validatepasswordreset";
	public static final String _account_passwordreset = "/account/passwordreset";
	public static final String _account_block = "/account/block";
	public static final String _account_settings_get = "/account/settings/get";
	public static final String _account_settings_update = "/account/settings/update";
	public static final String _account_profile_get = "/account/profile/get";
	public static final String _account_profile_update = "/account/profile/update";
	public static final String _account_profile_assets = "/account/profile/assets";
	public static final String _account_get = "/account/get";
	public static final String _account_search = "/account/search";
	public static final String _account_logout = "/account/logout";
	public static final String _account_location_update = "/account/location/update";
    /**
     * _achievement holds the bare resource path with no action segment. The constants after it add
     * search, get, delete and a tier sub-resource under the same prefix.
     */
    public static final String _achievement = "/achievement";
	public static final String _achievement_search = "/achievement/search";
	public static final String _achievement_get = "/achievement/get";
    public static final String _achievement_delete = "/achievement/delete";
    public static final String _achievement_tier_add = "/achievement/tier/add";
    public static final String _achievement_tier_update = "/achievement/tier/update";
    public static final String _achievement_tier_delete = "/achievement/tier/delete";
	public static final String _ads_find =  "/ads/find";
	/**
	 * _analytics_usage is a prefix of _analytics_usage_batch, so comparing these values with
	 * startsWith instead of equals would not tell them apart.
	 */
	public static final String _analytics_useractivity = "/analytics/useractivity";
	public static final String _analytics_usage = "/analytics/usage";
	public static final String _analytics_filteredUsage = "/analytics/filteredUsage";
	public static final String _analytics_aggregatedFilteredUsage = "/analytics/aggregatedFilteredUsage";
	public static final String _analytics_usage_batch = "/analytics/usage/batch";
	/**
	 * /app and /application are separate prefixes, each with its own set of actions, so choosing
	 * the wrong constant yields a different path.
	 */
	public static final String _app_post = "/app/post";
	public static final String _app_get = "/app/get";
	public static final String _app_regen = "/app/regen";
    /**
     * _application is the bare prefix. The placement paths below nest one segment deeper, for four
     * segments in all.
     */
    public static final String _application = "/application";
    public static final String _application_active = "/application/active";
    public static final String _application_certificate_create = "/application/certificate/create";
	public static final String _application_create = "/application/create";
    public static final String _application_get = "/application/get";
	public static final String _application_update = "/application/update";
    public static final String _application_delete = "/application/delete";
    public static final String _application_list = "/application/list";
	public static final String _application_placement_create = "/application/placement/create";
	public static final String _application_placement_get = "/application/placement/get";
	public static final String _application_placement_update = "/application/placement/update";
	public static final String _application_placement_delete = "/application/placement/delete";
	public static final String _application_placement_search = "/application/placement/search";
    public static final String _application_search = "/application/search";
    public static final String _application_users = "/application/users";
    public static final String _application_versions = "/application/versions";
    public static final String _asset_create = "/asset/create";
	public static final String _asset_get = "/asset/get";
	public static final String _asset_update = "/asset/update";
	public static final String _asset_delete = "/asset/delete";
	@Deprecated
	public static final String _audience_update = "/audience/update";
	public static final String _audience_create = "/audience/create";
	public static final String _audience_get = "/audience/get";
	public static final String _audience_search = "/audience/search";
	public static final String _audience_delete = "/audience/delete";
	public static final String _audience_devices = "/audience/devices";
	public static final String _audience_interests = "/audience/interests";
	public static final String _audience_ageGroups = "/audience/ageGroups";
	public static final String _audience_assign = "/audience/assign";
	public static final String _audience_assignments = "/audience/assignments";
	/**
	 * The value here is the singular "/audience/experience", so the name-equals-path rule breaks
	 * for this entry. Use the constant rather than rebuilding the path from its name.
	 */
	public static final String _audience_experiences = "/audience/experience";
	/**
	 * The suggestion paths nest one level deeper under /audience/suggestion, and offersByAudience
	 * keeps camel case within its segment.
	 */
	public static final String _audience_suggestion_send = "/audience/suggestion/send";
	public static final String _audience_suggestion_latest = "/audience/suggestion/latest";
	public static final String _audience_suggestion_list = "/audience/suggestion/list";
	public static final String _audience_suggestion_offersByAudience = "/audience/suggestion/offersByAudience";
	/**
	 * The four purchase paths share the prefix /billing/purchase and differ only in their last
	 * segment.
	 */
	public static final String _billing_create = "/billing/create";
	public static final String _billing_get = "/billing/get";
	public static final String _billing_update = "/billing/update";
	public static final String _billing_purchase_credit = "/billing/purchase/credit";
	public static final String _billing_purchase_bucks = "/billing/purchase/bucks";
	public static final String _billing_purchase_cardonfile = "/billing/purchase/cardonfile";
	public static final String _billing_purchase_newcard = "/billing/purchase/newcard";
	/**
	 * _categories is plural with no action, while the undeprecated paths below use the singular
	 * /category prefix.
	 */
	@Deprecated
	public static final String _categories = "/categories";
	public static final String _category_search = "/category/search";
	public static final String _category_get = "/category/get";
	/**
	 * Undeprecated invitation paths appear under /invite and /mission/invite further down.
	 */
	@Deprecated
	public static final String _challenge_invite = "/challenge/invite";
    /**
     * _comment is a bare single-segment path with no action suffix.
     */
    public static final String _comment = "/comment";
	public static final String _connection_search = "/connection/search";
	public static final String _config_get = "/config/get";
	public static final String _config_create = "/config/create";
	public static final String _config_search = "/config/search";
	public static final String _config_delete = "/config/delete";
	public static final String _config_update = "/config/update";
	/**
	 * The /consumer family is the largest prefix here and nests up to five segments, as in
	 * /consumer/connection/group/details/get.
	 */
	public static final String _consumer_album_get = "/consumer/album/get";
	public static final String _consumer_album_notifications = "/consumer/album/notifications";
	public static final String _consumer_album_contest_get = "/consumer/album/contest/get";
	public static final String _consumer_album_contest_search = "/consumer/album/contest/search";
	/**
	 * _consumer_achievement_get sits inside the album block, out of the order the block otherwise
	 * keeps, so searching by name is more reliable than scanning.
	 */
	public static final String _consumer_achievement_get = "/consumer/achievement/get";
	public static final String _consumer_album_distanceSearch = "/consumer/album/distanceSearch";
	public static final String _consumer_album_add = "/consumer/album/add";
	public static final String _consumer_album_update = "/consumer/album/update";
    public static final String _consumer_album_remove = "/consumer/album/remove";
	public static final String _consumer_album_user_add = "/consumer/album/user/add";
	public static final String _consumer_album_user_leave = "/consumer/album/user/leave";
    public static final String _consumer_album_user_remove = "/consumer/album/user/remove";
    /**
     * This bare contest path sits beside the contest vote, approve and remove paths, which extend
     * it by one segment.
     */
    public static final String _consumer_album_contest = "/consumer/album/contest";
	public static final String _consumer_album_contest_vote = "/consumer/album/contest/vote";
	public static final String _consumer_album_contest_approve = "/consumer/album/contest/approve";
    public static final String _consumer_album_contest_remove = "/consumer/album/contest/remove";
    public static final String _consumer_album_approve = "/consumer/album/approve";
    public static final String _consumer_collection = "/consumer/collection";
    public static final String _consumer_collection_get = "/consumer/collection/get";
    public static final String _consumer_collection_search = "/consumer/collection/search";
    /**
     * Connection groups carry add and remove actions for both connections and sub-groups, each
     * with its own camel-case segment.
     */
    public static final String _consumer_connection_add = "/consumer/connection/add";
	public static final String _consumer_connection_get = "/consumer/connection/get";
	public static final String _consumer_connection_getRequested = "/consumer/connection/getRequested";
	public static final String _consumer_connection_group_get = "/consumer/connection/group/get";
	public static final String _consumer_connection_group_details_get = "/consumer/connection/group/details/get";
	public static final String _consumer_connection_group = "/consumer/connection/group";
	public static final String _consumer_connection_group_addConnection = "/consumer/connection/group/addConnection";
	public static final String _consumer_connection_group_addSubGroup = "/consumer/connection/group/addSubGroup";
	public static final String _consumer_connection_group_removeConnection = "/consumer/connection/group/removeConnection";
	public static final String _consumer_connection_group_removeSubGroup = "/consumer/connection/group/removeSubGroup";
	public static final String _consumer_connection_group_remove = "/consumer/connection/group/remove";
	public static final String _consumer_friend_request = "/consumer/friend/request";
	public static final String _consumer_friend_accept = "/consumer/friend/accept";
	public static final String _consumer_friend_reject = "/consumer/friend/reject";
	public static final String _consumer_friend_remove = "/consumer/friend/remove";
	/**
	 * All three favorites paths under /consumer are deprecated. The /favorite paths further down
	 * cover create, delete, get and search without deprecation.
	 */
	@Deprecated
	public static final String _consumer_favorites_get = "/consumer/favorites/get";
	@Deprecated
	public static final String _consumer_favorites_add = "/consumer/favorites/add";
	@Deprecated
	public static final String _consumer_favorites_remove = "/consumer/favorites/remove";
	/**
	 * This is a four-segment path ending in finished, and the only media path in the class.
	 */
	public static final String _consumer_media_add_finished = "/consumer/media/add/finished";
	public static final String _consumer_permissions_add = "/consumer/permissions/add";
	public static final String _consumer_permissions_leave = "/consumer/permissions/leave";
	public static final String _consumer_permissions_remove = "/consumer/permissions/remove";
	@Deprecated
	public static final String _consumer_paymentmethod_add = "/consumer/paymentmethod/add";
	/**
	 * matchToken keeps camel case inside the profile path.
	 */
	public static final String _consumer_profile_matchToken = "/consumer/profile/matchToken";
	public static final String _consumer_theme_get = "/consumer/theme/get";
	public static final String _consumer_theme_search = "/consumer/theme/search";
	public static final String _consumer_theme_regenerate = "/consumer/theme/regenerate";
	public static final String _consumer_theme_remove = "/consumer/theme/remove";
	public static final String _consumer_theme = "/consumer/theme";
	@Deprecated
	public static final String _consumer_wallet_buy = "/consumer/wallet/buy";
    /**
     * Employee paths include assignToLocation alongside the usual get, search, create, update and
     * delete.
     */
    public static final String _employee_get = "/employee/get";
    public static final String _employee_search = "/employee/search";
    public static final String _employee_create = "/employee/create";
    public static final String _employee_update = "/employee/update";
    public static final String _employee_assignToLocation = "/employee/assignToLocation";
    public static final String _employee_delete = "/employee/delete";
	public static final String _event_attend = "/event/attend";
	public static final String _event_attendance_search = "/event/attendance/search";
	/**
	 * Three Facebook paths share the /facebook prefix, each with a single action segment.
	 */
	public static final String _facebook_login = "/facebook/login";
	public static final String _facebook_graph = "/facebook/graph";
	public static final String _facebook_getfbtoken = "/facebook/getfbtoken";
	public static final String _favorite_create = "/favorite/create";
	public static final String _favorite_delete = "/favorite/delete";
	public static final String _favorite_get = "/favorite/get";
	public static final String _favorite_search = "/favorite/search";
	/**
	 * _album_search sits between the favorite and filter blocks, out of order, and has a different
	 * prefix from the /consumer/album paths.
	 */
	public static final String _album_search = "/album/search";
	public static final String _filter_get = "/filter/get";
	public static final String _filter_search = "/filter/search";
    public static final String _flag = "/flag";
    public static final String _flag_delete = "/flag/delete";
	/**
	 * Under /invite each target type has its own segment (gameLevel, albumContest and
	 * offerLocation in camel case), alongside get and accept.
	 */
	public static final String _invite_get = "/invite/get";
    public static final String _invite_album = "/invite/album";
    public static final String _invite_gameLevel = "/invite/gameLevel";
    public static final String _invite_mission = "/invite/mission";
    public static final String _invite_albumContest = "/invite/albumContest";
    public static final String _invite_offerLocation = "/invite/offerLocation";
    public static final String _invite_accept = "/invite/accept";
	public static final String _level_get = "/level/get";
	public static final String _level_search = "/level/search";
	/**
	 * searchByBillableEntity appears as a segment for both level and mission.
	 */
	public static final String _level_searchByBillableEntity = "/level/searchByBillableEntity";
	public static final String _level_create = "/level/create";
    public static final String _level_update = "/level/update";
    public static final String _level_delete = "/level/delete";
    public static final String _like = "/like";
    public static final String _like_delete = "/like/delete";
	public static final String _location_get = "/location/get";
	public static final String _location_search = "/location/search";
	public static final String _location_create = "/location/create";
	/**
	 * Only the location details path is deprecated; the get, search and create location paths are
	 * not.
	 */
	@Deprecated
	public static final String _location_details_get = "/location/details/get";
	public static final String _mission_get = "/mission/get";
    public static final String _mission_find = "/mission/find";
    public static final String _mission_search = "/mission/search";
	public static final String _mission_searchByBillableEntity = "/mission/searchByBillableEntity";
	/**
	 * Mission invites form a full get, create, update, delete and search set under a three-segment
	 * prefix.
	 */
	public static final String _mission_invite_get = "/mission/invite/get";
    public static final String _mission_invite_create = "/mission/invite/create";
    public static final String _mission_invite_update = "/mission/invite/update";
    public static final String _mission_invite_delete = "/mission/invite/delete";
    public static final String _mission_invite_search = "/mission/invite/search";
	public static final String _mission_create = "/mission/create";
    public static final String _mission_update = "/mission/update";
    public static final String _mission_delete = "/mission/delete";
    public static final String _mission_format_search = "/mission/format/search";
    public static final String _note_create = "/note/create";
    public static final String _note_delete = "/note/delete";
    public static final String _note_update = "/note/update";
    public static final String _note_search = "/note/search";
	/**
	 * Only the bare /notification path is deprecated; the longer notification paths below share
	 * its prefix and are not.
	 */
	@Deprecated
	public static final String _notification = "/notification";
	public static final String _notification_batch = "/notification/batch";
	public static final String _notification_custom = "/notification/custom";
	public static final String _notification_recipient_search = "/notification/recipient/search";
	public static final String _notification_search = "/notification/search";
	public static final String _notification_token = "/notification/token";
	/**
	 * _object_data_ is the only value here ending in a slash. Appending a segment gives a path
	 * such as /object/data/x, while the other constants need a slash added first.
	 */
	public static final String _object_data_ = "/object/data/";
	public static final String _object_data_create = "/object/data/create";
    public static final String _object_data_get = "/object/data/get";
    public static final String _object_data_search = "/object/data/search";
	public static final String _object_data_update = "/object/data/update";
    public static final String _object_data_delete = "/object/data/delete";
	@Deprecated
	public static final String _offer_details_get = "/offer/details/get";
	public static final String _offer_get = "/offer/get";
	/**
	 * _offer_lists_get is deprecated, while the bare _offer_lists and _offer_lists_count are not.
	 */
	@Deprecated
	public static final String _offer_lists_get = "/offer/lists/get";
	public static final String _offer_lists = "/offer/lists";
	public static final String _offer_lists_count = "/offer/lists/count";
	/**
	 * Searchindex update paths exist for offer location here and for retailer location further
	 * down.
	 */
	public static final String _offer_location_searchindex_update = "/offer/location/searchindex/update";
	public static final String _offer_top = "/offer/top";
    public static final String _pack_delete = "/pack/delete";
    public static final String _pack_get = "/pack/get";
    public static final String _pack_list = "/pack/list";
	/**
	 * The postalCode segment keeps camel case in both paths.
	 */
	public static final String _postalCode_get = "/postalCode/get";
	public static final String _postalCode_search = "/postalCode/search";
    public static final String _purchase_create = "/purchase/create";
    public static final String _purchase_delete = "/purchase/delete";
    public static final String _purchase_get = "/purchase/get";
    /**
     * Purchase paths include gift and list beside the usual actions, so both list and search exist
     * for the same resource.
     */
    public static final String _purchase_gift = "/purchase/gift";
    public static final String _purchase_list = "/purchase/list";
    public static final String _purchase_search = "/purchase/search";
	/**
	 * _ranking is a bare single-segment path.
	 */
	public static final String _ranking = "/ranking";
	public static final String _rating_search = "/rating/search";
	public static final String _rating_create = "/rating/create";
	public static final String _rating_update = "/rating/update";
    public static final String _rating_delete = "/rating/delete";
    public static final String _rating_index_search = "/rating/index/search";
	/**
	 * _location_rating_index_search sits among the rating constants rather than with the location
	 * ones, so check both blocks when listing location paths.
	 */
	public static final String _location_rating_index_search = "/location/rating/index/search";
	public static final String _region_get = "/region/get";
	public static final String _region_search = "/region/search";
    /**
     * The /retailer family nests location and offer sub-resources, each with its own set of
     * actions.
     */
    public static final String _retailer_get = "/retailer/get";
    public static final String _retailer_create = "/retailer/create";
	public static final String _retailer_update = "/retailer/update";
    public static final String _retailer_delete = "/retailer/delete";
    public static final String _retailer_search = "/retailer/search";
	public static final String _retailer_getPurchasedVouchers = "/retailer/getPurchasedVouchers";
	public static final String _retailer_getVoucherDetails = "/retailer/getVoucherDetails";
	public static final String _retailer_redeemVoucher = "/retailer/redeemVoucher";
    public static final String _retailer_location_create = "/retailer/location/create";
    public static final String _retailer_location_get = "/retailer/location/get";
	public static final String _retailer_location_update = "/retailer/location/update";
    public static final String _retailer_location_delete = "/retailer/location/delete";
	public static final String _retailer_location_search = "/retailer/location/search";
	/**
	 * isearch and idistancesearch are segments separate from search under the same prefix. They
	 * are lower case, unlike distanceSearch in the consumer album path.
	 */
	public static final String _retailer_location_isearch = "/retailer/location/isearch";
	public static final String _retailer_location_idistancesearch = "/retailer/location/idistancesearch";
	public static final String _retailer_offer_get = "/retailer/offer/get";
	public static final String _retailer_offer_create = "/retailer/offer/create";
    public static final String _retailer_offer_status = "/retailer/offer/status";
    public static final String _retailer_offer_update = "/retailer/offer/update";
	public static final String _retailer_offer_delete = "/retailer/offer/delete";
	public static final String _retailer_offer_search = "/retailer/offer/search";
	/**
	 * The offer transaction and offer location paths nest four segments deep under
	 * /retailer/offer.
	 */
	public static final String _retailer_offer_transaction_search = "/retailer/offer/transaction/search";
	public static final String _retailer_offer_location_search = "/retailer/offer/location/search";
	public static final String _retailer_offer_location_delete = "/retailer/offer/location/delete";
	public static final String _retailer_login = "/retailer/login";
	public static final String _retailer_voucher_updatestatus = "/retailer/voucher/updatestatus";
	public static final String _retailer_location_searchindex_update = "/retailer/location/searchindex/update";
    /**
     * Score offers get, search and create only, with no update or delete path.
     */
    public static final String _score_get = "/score/get";
    public static final String _score_search = "/score/search";
    public static final String _score_create = "/score/create";
	public static final String _subscription_get = "/subscription/get";
	public static final String _subscription_create = "/subscription/create";
	public static final String _subscription_update = "/subscription/update";
	public static final String _subscription_delete = "/subscription/delete";
	/**
	 * Subscription adds validate and nested plan/list and usage/get paths to its five basic
	 * actions.
	 */
	public static final String _subscription_validate = "/subscription/validate";
	public static final String _subscription_plan_list = "/subscription/plan/list";
	public static final String _subscription_usage_get = "/subscription/usage/get";
    public static final String _ticket_getList ="/ticket/getList";
    public static final String _ticket_count = "/ticket/count";
    public static final String _ticket_ticketoffers = "/ticket/ticketoffers";
    public static final String _ticket_save = "/ticket/save";
    /**
     * _ticket_save is a prefix of this path, which extends it by the fileUpload segment.
     */
    public static final String _ticket_save_fileUpload = "/ticket/save/fileUpload";
	/**
	 * _tracking is a bare path, and _tracking_search extends it by one segment.
	 */
	public static final String _tracking = "/tracking";
	public static final String _tracking_search = "/tracking/search";
    /**
     * The /wallet set is separate from the deprecated /consumer/wallet/buy path earlier in the
     * class.
     */
    public static final String _wallet_get = "/wallet/get";
    public static final String _wallet_search = "/wallet/search";
    public static final String _wallet_create = "/wallet/create";
    public static final String _wallet_update = "/wallet/update";
    public static final String _wallet_delete = "/wallet/delete";
}
