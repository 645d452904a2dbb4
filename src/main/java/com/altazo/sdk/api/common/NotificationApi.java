package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AccountAppSettingsApiMap;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PushType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.NotificationMessageListResponse;
import com.altazo.sdk.responses.NotificationRecipientResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;
import java.util.Map;

/**
 * Common Notification Api
 */
public class NotificationApi extends AltazoApi {

	public NotificationApi(final Altazo altazo) {
		super(altazo);

		// TAG is not declared in this class. It is assigned after super(altazo) returns, so from
		// here on it holds this class's simple name.
		TAG = NotificationApi.class.getSimpleName();
	}

	/**
	 * Register notification token of current account
	 * @param params
	 *          - accountId
	 *                Account ID, refer to account.id send along with token request
	 *          - appKey
	 *                Application key as registered with Altazo to receive push message to
	 *          - token
	 *                Notification token use to send push message to account over a particular
	 *          - pushType
	 *                Type of push messages account`will receive
	 *          - active
	 *                set to `true` if to activate or `false` for inactive
	 *          - location
	 *                Current user location
	 * @return
	 *         -  AltazoApiCall<AltazoResponse>
	 */
	public AltazoApiCall<AltazoResponse> registerNotificationToken(Map<String, Object> params) {
		// Nothing is sent when registerNotificationToken is called. The anonymous executor only
		// runs when the returned AltazoApiCall executes it, with the listener and abort controller
		// supplied at that time.
		return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
			@Override
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				String method = "registerNotificationToken";
				// The string in method must be the same key that addParam and validateMethod use.
				// A typo here would build a table under one name and validate against another.
				if (!containsKey(method)) {
					// The parameter table for this method name is built only the first time
					// execute runs. Later calls find the key and reuse the same entries, so
					// editing these lines affects every later call.
					addParam(method, false, "accountId", Long.class, false);
					// Only token, pushType and appKey get true as the second addParam argument.
					// The other three entries get false.
					addParam(method, true, "token", String.class, false);
					addParam(method, true, "pushType", PushType.class, false);
					addParam(method, true, "appKey", String.class, false);
					addParam(method, false, "active", Boolean.class, false);
					addParam(method, false, "location", Location.class, false);
				}
				// When validateMethod returns false, execute returns null instead of throwing.
				// Callers of the resulting AltazoApiCall must therefore handle a null response.
				if (NotificationApi.this.validateMethod(altazo, method, params)) {
					// The arguments are passed by position, so their order must match the
					// notificationApiBase method exactly. Several neighbours share a type (the
					// Boolean and String values), so swapping two of them would still compile but
					// send each value under the wrong name.
					return altazo.apiBase().notificationApiBase().registerNotificationToken((Long) getFromParams("accountId", params), (String) getFromParams("token", params), (PushType) getFromParams("pushType", params), (String) getFromParams("appKey", params), (Boolean) getFromParams("active", params), (Location) getFromParams("location", params), progressListener, abortController, altazo);
				} else {
					return null;
				}
			}
		});
	}

	/**
	 * For searching account notification messages
	 * @param params
	 *          - accountId
	 *                Account ID, refer to account.id send along with token request
	 *          - appKey
	 *                Application key as registered with Altazo to receive push message to
	 *          - eventTypes
	 *                The set of event types that should be used when searching
	 *          - contentIds
	 *                An optional list of matching related content IDs to return associated notifications
	 *          - contentTypes
	 *                An optional list of related content types to use when searching for content
	 *          - parentIds
	 *                An optional list of matching parent content IDs to return associated notifications
	 *          - parentTypes
	 *                An optional list of parent content types to use when searching for content
	 *          - keyword
	 *                The substring search term that should be used when searching
	 *          - returnReadMessages
	 *                Return only read messages to the current account
	 *          - markAsRead
	 *                Includes only unread or all messages, by default unread
	 *          - fromDate
	 *                Includes only messages that were generated on or newer than Date. Measured in milliseconds since the epoch (00:00:00 GMT, January 1, 1970)
	 *          - location
	 *                The users current location
	 *          - returnSent
	 *                When ReturnSent is true the messages returned will be the messages sent by the user. When false messages sent to the users will be returned. By default messages received will be returned
	 *          - start
	 *                The start index of the total returned data
	 *          - limit
	 *                Maximum number of items that should be returned.
	 * @return
	 *         -  AltazoApiCall<NotificationMessageListResponse>
	 */
	public AltazoApiCall<NotificationMessageListResponse> searchNotifications(Map<String, Object> params) {
		return new AltazoApiCall<>(altazo, new IAltazoExecutor<NotificationMessageListResponse>() {
			@Override
			public NotificationMessageListResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// This key is shared by containsKey, addParam and validateMethod below.
				String method = "searchNotifications";
				if (!containsKey(method)) {
					addParam(method, false, "accountId", Long.class, false);
					addParam(method, false, "appKey", String.class, false);
					// The last addParam argument is true exactly for the entries cast to a raw
					// List below: eventTypes, contentIds, contentTypes, parentIds and parentTypes.
					// The class argument then gives the element type, such as EVENTS for
					// eventTypes.
					addParam(method, false, "eventTypes", EVENTS.class, true);
					addParam(method, false, "contentIds", Long.class, true);
					addParam(method, false, "contentTypes", String.class, true);
					addParam(method, false, "parentIds", Long.class, true);
					addParam(method, false, "parentTypes", String.class, true);
					addParam(method, false, "keyword", String.class, false);
					addParam(method, false, "returnReadMessages", Boolean.class, false);
					addParam(method, false, "markAsRead", Boolean.class, false);
					addParam(method, false, "fromDate", Long.class, false);
					addParam(method, false, "location", Location.class, false);
					addParam(method, false, "returnSent", Boolean.class, false);
					addParam(method, false, "start", Integer.class, false);
					addParam(method, false, "limit", Integer.class, false);
				}
				if (NotificationApi.this.validateMethod(altazo, method, params)) {
					// The raw List casts do not check element types. For example, a List of
					// Strings under contentIds would pass this cast unchanged. Any other non-List
					// value under one of these keys throws ClassCastException here.
					return altazo.apiBase().notificationApiBase().searchNotifications((Long) getFromParams("accountId", params), (String) getFromParams("appKey", params), (List) getFromParams("eventTypes", params), (List) getFromParams("contentIds", params), (List) getFromParams("contentTypes", params), (List) getFromParams("parentIds", params), (List) getFromParams("parentTypes", params), (String) getFromParams("keyword", params), (Boolean) getFromParams("returnReadMessages", params), (Boolean) getFromParams("markAsRead", params), (Long) getFromParams("fromDate", params), (Location) getFromParams("location", params), (Boolean) getFromParams("returnSent", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), progressListener, abortController, altazo);
				} else {
					// A failed validation yields null here, as in the other methods.
					return null;
				}
			}
		});
	}

	/**
	 * For searching for contact, friends, or other recipients that can receive messages from the current user
	 * @param params
	 *          - accountId
	 *                Account ID, refer to account.id send along with token request
	 *          - appKey
	 *                Application key as registered with Altazo to receive push message to
	 *          - conduit
	 *                The medium the recipients can receive messages over
	 *          - keyword
	 *                The substring search term that should be used when searching
	 *          - sortField
	 *                The field to sort result by
	 *          - descending
	 *                Set to true for desc elseset it asc
	 *          - start
	 *                The start index of the total returned data
	 *          - limit
	 *                Maximum number of items that should be returned.
	 * @return
	 *         -  AltazoApiCall<SearchResponse<NotificationRecipientResponse>>
	 */
	public AltazoApiCall<SearchResponse<NotificationRecipientResponse>> searchRecipients(Map<String, Object> params) {
		return new AltazoApiCall<>(altazo, new IAltazoExecutor<SearchResponse<NotificationRecipientResponse>>() {
			@Override
			public SearchResponse<NotificationRecipientResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// This key is shared by containsKey, addParam and validateMethod below.
				String method = "searchRecipients";
				if (!containsKey(method)) {
					addParam(method, false, "accountId", Long.class, false);
					addParam(method, false, "appKey", String.class, false);
					addParam(method, false, "conduit", Conduits.class, false);
					addParam(method, false, "keyword", String.class, false);
					// sortField is declared with AccountAppSettingsApiMap rather than String. The
					// cast below uses the same type.
					addParam(method, false, "sortField", AccountAppSettingsApiMap.class, false);
					addParam(method, false, "descending", Boolean.class, false);
					addParam(method, false, "start", Integer.class, false);
					addParam(method, false, "limit", Integer.class, false);
				}
				if (NotificationApi.this.validateMethod(altazo, method, params)) {
					// The result is a SearchResponse of NotificationRecipientResponse, returned
					// as-is from notificationApiBase.
					return altazo.apiBase().notificationApiBase().searchRecipients((Long) getFromParams("accountId", params), (String) getFromParams("appKey", params), (Conduits) getFromParams("conduit", params), (String) getFromParams("keyword", params), (AccountAppSettingsApiMap) getFromParams("sortField", params), (Boolean) getFromParams("descending", params), (Integer) getFromParams("start", params), (Integer) getFromParams("limit", params), progressListener, abortController, altazo);
				} else {
					// A failed validation yields null here, as in the other methods.
					return null;
				}
			}
		});
	}

	/**
	 * Send notifications to all friends of the current account
	 * @param params
	 *          - accountId
	 *                Account ID, refer to account.id send along with token request
	 *          - appKey
	 *                Application key as registered with Altazo to receive push message to
	 *          - conduit
	 *                The medium the recipients can receive messages over
	 *          - customMessage
	 *                The message to use as push notification
	 *          - contentId
	 *                An optional event ID that can be used to relate message to a content or event
	 *          - contentName
	 *                An optional content name that can be used
	 *          - contentType
	 *                An optional type that can be used to relate message to a content or event
	 *          - parentId
	 *                An optional parent ID that can be used to relate message to its parent content or event
	 *          - parentType
	 *                An optional parent type that can be used to relate message to its parent content or event
	 * @return
	 *         -  AltazoApiCall<AltazoResponse>
	 */
	public AltazoApiCall<AltazoResponse> sendBatchNotifications(Map<String, Object> params) {
		return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
			@Override
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// This key is shared by containsKey, addParam and validateMethod below.
				String method = "sendBatchNotifications";
				if (!containsKey(method)) {
					// Unlike the other methods in this class, accountId gets true as the second
					// addParam argument here, along with appKey and customMessage.
					addParam(method, true, "accountId", Long.class, false);
					addParam(method, true, "appKey", String.class, false);
					addParam(method, false, "conduit", Conduits.class, false);
					addParam(method, true, "customMessage", String.class, false);
					addParam(method, false, "contentId", Long.class, false);
					addParam(method, false, "contentName", String.class, false);
					addParam(method, false, "contentType", String.class, false);
					addParam(method, false, "parentId", Long.class, false);
					addParam(method, false, "parentType", String.class, false);
				}
				if (NotificationApi.this.validateMethod(altazo, method, params)) {
					// contentName, contentType and parentType are all Strings and sit next to each
					// other. Keep their positions in line with the notificationApiBase signature.
					return altazo.apiBase().notificationApiBase().sendBatchNotifications((Long) getFromParams("accountId", params), (String) getFromParams("appKey", params), (Conduits) getFromParams("conduit", params), (String) getFromParams("customMessage", params), (Long) getFromParams("contentId", params), (String) getFromParams("contentName", params), (String) getFromParams("contentType", params), (Long) getFromParams("parentId", params), (String) getFromParams("parentType", params), progressListener, abortController, altazo);
				} else {
					// A failed validation yields null here, as in the other methods.
					return null;
				}
			}
		});
	}

	/**
	 * Send notifications to the listed accounts or all friends of the current account
	 * @param params
	 *          - accountId
	 *                The account ID that is sending the messages
	 *          - receiverAccountIds
	 *                An optional list of accountIds that will receive message in addition to current user friends
	 *          - includeFriendGroup
	 *                set to `true` to include the friend group else `false`.
	 *          - appKey
	 *                Application key as registered with Altazo to receive push message to
	 *          - conduit
	 *                The medium the recipients can receive messages over
	 *          - contentId
	 *                An optional event ID that can be used to relate message to a content or event
	 *          - contentName
	 *                An optional content name that can be used
	 *          - contentType
	 *                An optional type that can be used to relate message to a content or event
	 *          - parentId
	 *                An optional parent ID that can be used to relate message to its parent content or event
	 *          - parentType
	 *                An optional parent type that can be used to relate message to its parent content or event
	 *          - customMessage
	 *                The message to use as push notification
	 *          - friendOnlyAPNS
	 *                Only friends with apns token should receive message
	 *          - location
	 *                Location of the current user
	 * @return
	 *         -  AltazoApiCall<AltazoResponse>
	 */
	public AltazoApiCall<AltazoResponse> sendNotification(Map<String, Object> params) {
		return new AltazoApiCall<>(altazo, new IAltazoExecutor<AltazoResponse>() {
			@Override
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// This key is shared by containsKey, addParam and validateMethod below.
				String method = "sendNotification";
				if (!containsKey(method)) {
					addParam(method, false, "accountId", Long.class, false);
					// receiverAccountIds is the only entry in this method marked with the list
					// flag, and it is the only argument cast to List below.
					addParam(method, false, "receiverAccountIds", Long.class, true);
					addParam(method, false, "includeFriendGroup", Boolean.class, false);
					addParam(method, false, "appKey", String.class, false);
					addParam(method, false, "conduit", Conduits.class, false);
					addParam(method, false, "contentId", Long.class, false);
					addParam(method, false, "contentName", String.class, false);
					addParam(method, false, "contentType", String.class, false);
					addParam(method, false, "parentId", Long.class, false);
					addParam(method, false, "parentType", String.class, false);
					addParam(method, false, "customMessage", String.class, false);
					addParam(method, false, "friendOnlyAPNS", Boolean.class, false);
					addParam(method, false, "location", Location.class, false);
				}
				if (NotificationApi.this.validateMethod(altazo, method, params)) {
					// The cast on each value must agree with the class given to addParam for that
					// name. For instance, a Long passed under friendOnlyAPNS would fail the
					// Boolean cast with ClassCastException.
					return altazo.apiBase().notificationApiBase().sendNotification((Long) getFromParams("accountId", params), (List) getFromParams("receiverAccountIds", params), (Boolean) getFromParams("includeFriendGroup", params), (String) getFromParams("appKey", params), (Conduits) getFromParams("conduit", params), (Long) getFromParams("contentId", params), (String) getFromParams("contentName", params), (String) getFromParams("contentType", params), (Long) getFromParams("parentId", params), (String) getFromParams("parentType", params), (String) getFromParams("customMessage", params), (Boolean) getFromParams("friendOnlyAPNS", params), (Location) getFromParams("location", params), progressListener, abortController, altazo);
				} else {
					// A failed validation yields null here, as in the other methods.
					return null;
				}
			}
		});
	}


}
