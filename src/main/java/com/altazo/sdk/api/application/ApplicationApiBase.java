package com.altazo.sdk.api.application;

import android.location.Location;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.AdSize;
import com.altazo.sdk.enums.ApplicationApiMap;
import com.altazo.sdk.enums.PlatformType;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.enums.ScoringType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AccountListResponse;
import com.altazo.sdk.responses.ApplicationResponse;
import com.altazo.sdk.responses.ApplicationShortResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.PlacementResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every method here follows one pattern: build the endpoint URI, send an analytic (all but
 * addOrUpdateApplication), fill a sorted key/value payload, post it through the resource loader,
 * and parse the JSON reply into the return type. When the loader yields no source, the method
 * returns null instead of throwing. Any exception raised along the way reaches the caller wrapped
 * in a AltazoException.
 */
public class ApplicationApiBase extends AltazoApiBase implements IAltazoApi
{
	/** Creates or updates an application. If any certificate, icon or logo file is given,
	 * the request is sent as a multipart upload. */
	@Deprecated
	public ApplicationResponse addOrUpdateApplication(
		/* The id of the owner of the application. */
		Long accountId,
		/* A unique identifier for your app. */
		String appKey,
		/* The name of the app. */
		String appName,
		/* The description of the app, may also be known as the app
		 * tagline. */
		String about,
		/* The bundle id of the app in iTunes (or google id for Android),
		 * example for Altazo's iphone app: "com.altazo.AppsDemo". */
		String bundleId,
		/* The path to the file that contains your androidPushCertificate
		 * for push notifications. */
		String certificateFilePath,
		/* The path to the file that contains your androidAppIcon. */
		String appIconFilePath,
		/* The path to the file that contains your androidAppLogo. */
		String appLogoFilePath,
		/* The facebook app id for this app. */
		String facebookAppId,
		/* The facebook app secret for this app. */
		String facebookAppSecret,
		/* Boolean indicating whether or not to update the eulaDate of the app. */
		Boolean updateEULADate,
		/* A string containing the version of the EULA taken in this app. */
		String eulaVersion,
		/* The web page that shows when the app displays itself to
		 * nearby users who are not users of the app. */
		String landingPageUrl,
		/* A boolean specifying whether or not to include check-ins from
		 * this app in the app activity at a location. */
		Boolean showInActivities,
		/* A short string describing one or two activities users commonly do in this app. */
		String activityDescription,
		/* Text included in invite sent through the Altazo Invite Friends page for this app. */
		String inviteWelcomeText,
		/* Custom HTML file hosted on Altazo used in invites sent for this app. */
		String invitePageUrl,

		/* What platforms your app runs on. */
		List<PlatformType> platforms,
		/* The category ids of the application. */
		List<Long> categoryIds,
		/* The method for calculating the number of points to reward a
		 * user who solves a puzzle. */
		ScoringType scoringType,
		/* The number of points a user loses for spending a puzzle hint. */
		Integer hintCost,
		/* The maximum number of points that can be rewarded to a user
		 * for solving a puzzle. */
		Integer maxScore,
		/* The conversion rate of how many app tickets are awarded per game point. */
		Float ticketsPerPoint,
		/* Whether or not the app has game data. */
		Boolean hasGameData, 
		/* Whether or not tickets will be awarded based on global app usage. */
		Boolean globalTickets,
		/* The version of the current release build of this app, under the version system labelled MAJOR.MINOR. */
		Float buildVersion,
		/* The version of the Altazo API used in the current release of this app. */
		Float apiVersion,
		/* The response format. */
		ResponseFormat responseFormat,
		
		/** 
		 * To abort the upload, trigger an instance of IAltazoAbortController from another thread by calling IAltazoAbortController.abort();
		 */
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		try			
		{
			// The host is joined directly to "api/", so it has to end with a slash for the path to
			// be well formed: host + "api/" + version + "/application". This method posts to the
			// bare "/application" path and, unlike every other method here, sends no analytic
			// first.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/application";
			logEndpoint(altazo, URI);
			
			// A TreeMap keeps its keys in alphabetical order, so any iteration over the payload,
			// including the logging below, yields "about", "accountId", "activityDescription" and
			// so on, whatever order the put calls are written in.
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			// The string is kept in a variable because the same value is also handed to each
			// putFile call below.
			String accountIdString = StringHelper.toString(accountId);
			put(payload, "accountId", accountIdString);
			put(payload, "appKey", appKey);
			put(payload, "appName", appName);
			put(payload, "about", about);
			put(payload, "bundleId", bundleId);
			put(payload, "facebookAppId", facebookAppId);
			put(payload, "facebookAppSecret", facebookAppSecret);
			put(payload, "updateEULADate", StringHelper.toString(updateEULADate));
			put(payload, "eulaVersion", eulaVersion);
			put(payload, "landingPageUrl", landingPageUrl);
			put(payload, "showInActivities", StringHelper.toString(showInActivities));
			put(payload, "activityDescription", activityDescription);
			put(payload, "inviteWelcomeText", inviteWelcomeText);
			put(payload, "invitePageUrl", invitePageUrl);

			// The enum list is joined into one comma-separated value. createApplication and
			// updateApplication take platforms as a ready-made string instead and send it
			// unchanged.
			put(payload, "platforms", PlatformType.separateValues(platforms, ","));
			put(payload, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
			put(payload, "scoringType", ScoringType.toStringOrNull(scoringType));
			put(payload, "hintCost", StringHelper.toString(hintCost));
			put(payload, "maxScore", StringHelper.toString(maxScore));
			put(payload, "ticketsPerPoint", StringHelper.toString(ticketsPerPoint));
			put(payload, "hasGameData", StringHelper.toString(hasGameData));
			put(payload, "globalTickets", StringHelper.toString(globalTickets));
			put(payload, "buildVersion", StringHelper.toString(buildVersion));
			put(payload, "apiVersion", StringHelper.toString(apiVersion));
			put(payload, "responseFormat", ResponseFormat.toStringOrNull(responseFormat));
			// Only the form fields are logged. The file parts are added to the multipart builder
			// afterwards and never appear in this log.
			logPayload(altazo, payload);
			
			// The builder is created before it is known whether any file will be attached. When
			// none is, it is simply discarded.
			MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
			boolean isFileUpload = false;
			// putFile is evaluated before the flag on each of these three lines, so every supplied
			// file is added to the builder even after an earlier one has already set the flag.
			// Once the flag is true it stays true. Swapping the operands would let ||
			// short-circuit and skip adding the later files.
			if (putFile(altazo, certificateFilePath, "certificate", accountIdString, reqEntity) || isFileUpload) isFileUpload = true; else isFileUpload = false;
			if (putFile(altazo, appIconFilePath, "appIcon", accountIdString, reqEntity) || isFileUpload) isFileUpload = true; else isFileUpload = false;
			if (putFile(altazo, appLogoFilePath, "appLogo", accountIdString, reqEntity) || isFileUpload) isFileUpload = true; else isFileUpload = false;
			
			ApacheResourceLoader.InputStreamWrapper source = null;
			// The multipart route is taken when at least one of the three files was added.
			// Otherwise the same payload goes out as an ordinary form post and the builder is left
			// unused.
			if (isFileUpload)
			{
				HttpPost request = new HttpPost(URI);		
				source  = altazo.getResourceLoader().loadPostMultipart(payload, request, reqEntity, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			}
			else
				source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			ApplicationResponse response = null;
			// A null source skips parsing, and the method returns null rather than throwing, so
			// callers have to check the result for null. The same holds for every method in this
			// class.
			if (source != null)
			{
				// An InputStreamReader built without a charset uses the platform default, which is
				// UTF-8 on Android.
				Reader reader = new InputStreamReader(source.inputStream);

				// A plain class literal is enough here because ApplicationResponse is not generic.
				// The wrapped, list and search responses further down need a TypeToken instead.
				response = altazo.getGson().fromJson(reader, ApplicationResponse.class);
				// Both the formatted string and the raw string are taken from source.jsonString,
				// as held by the loader, rather than by re-serialising the parsed response object.
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}

			return response;
		}
		catch (Exception e)
		{
			// Failures from URI building, the network load, JSON parsing or the setters above all
			// reach the caller as a AltazoException that wraps the original exception.
			throw new AltazoException(e);
		}
	}

	/** Creates an application.*/
	public ApplicationResponse createApplication(
		/* The ID of the developer you are creating the application for. */
		Long accountId,
		/* The name of the app. */
		String appName,
		
		/* The description of the app, may also be known as the app
		 * tagline. */
		String about,
		/* The bundle id of the app in iTunes (or google id for Android),
		 * example for Altazo's iphone app: "com.altazo.AppsDemo". */
		String bundleId,
		/* The id of the asset uploaded for the application icon. */
		Long appIconAssetId,
		/* The id of the asset uploaded for the application logo. */
		Long appLogoAssetId,
		/* The facebook app id for this app. */
		String facebookAppId,
		/* The facebook app secret for this app. */
		String facebookAppSecret,
		/* The Google API key for this app. */
		String googleApiKey,		
		/* Boolean indicating whether or not to update the eulaDate of the app. */
		Boolean updateEULADate,
		/* A string containing the version of the EULA taken in this app. */
		String eulaVersion,
		/* The web page that shows when the app displays itself to
		 * nearby users who are not users of the app. */
		String landingPageUrl,
		/* A boolean specifying whether or not to include check-ins from
		 * this app in the app activity at a location. */
		Boolean showInActivities,
		/* A short string describing one or two activities users commonly do in this app. */
		String activityDescription,
		/* Text included in invite sent through the Altazo Invite Friends page for this app. */
		String inviteWelcomeText,
		/* Custom HTML file hosted on Altazo used in invites sent for this app. */
		String invitePageUrl,

		/* What platforms your app runs on, sent as given. */
		String platforms,
		/* The category ids of the application. */
		List<Long> categoryIds,
		/* The method for calculating the number of points to reward a
		 * user who solves a puzzle. */
		ScoringType scoringType,
		/* The number of points a user loses for spending a puzzle hint. */
		Integer hintCost,
		/* The maximum number of points that can be rewarded to a user
		 * for solving a puzzle. */
		Integer maxScore,
		/* The conversion rate of how many app tickets are awarded per game point. */
		Float ticketsPerPoint,
		/* Whether or not the app has game data. */
		Boolean hasGameData,
		/* Whether or not brands can/should send push notifications for this app. */
		Boolean publicNotifications,
		/* Whether or not the matching algorithm is used. */
		Boolean useMatchingAlgorithm,
		/* Whether or not tickets will be awarded based on global app usage. */
		Boolean globalTickets,
		/* The version of the current release build of this app, under the version system labelled MAJOR.MINOR. */
		Float buildVersion,
		/* The version of the Altazo API used in the current release of this app. */
		Float apiVersion,
		
		//placement
		/* The name of the application's placement. */
		String placementName,
		/* The description of the application's placement. */
		String placementDescription,
		/* The size of the application's placement. */
		AdSize placementSize,
		/* The height of the application's placement. */
		Integer placementHeight, 
		/* The width of the application's placement. */
		Integer placementWidth, 
		/* The refresh interval of the application's placement. */
		Integer placementRefreshInterval,
		//progress
		/** 
		 * To abort the upload, trigger an instance of IAltazoAbortController from another thread by calling IAltazoAbortController.abort();
		 */
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		// Icon and logo are referenced by the ids of previously uploaded assets, so this call
		// never builds a multipart request. The placement fields travel in the same payload as the
		// application fields.
		try			
		{
			String methodName = "/application/create";
			// The tag is the path with every slash turned into an underscore, so
			// "/application/create" becomes "EndpointHit_application_create". The same derivation
			// is used in every method below.
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			// The analytic is sent inside the try and before the request is built. It is therefore
			// recorded even when the request later fails, and any exception it raises stops the
			// call and surfaces as a AltazoException.
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			String accountIdString = StringHelper.toString(accountId);
			put(payload, "accountId", accountIdString);
			put(payload, "appName", appName);
			put(payload, "about", about);
			put(payload, "bundleId", bundleId);
			put(payload, "appIconAssetId", StringHelper.toString(appIconAssetId));
			put(payload, "appLogoAssetId", StringHelper.toString(appLogoAssetId));
			put(payload, "facebookAppId", facebookAppId);
			put(payload, "facebookAppSecret", facebookAppSecret);
			put(payload, "googleApiKey", googleApiKey);
			put(payload, "updateEULADate", StringHelper.toString(updateEULADate));
			put(payload, "eulaVersion", eulaVersion);
			put(payload, "landingPageUrl", landingPageUrl);
			put(payload, "showInActivities", StringHelper.toString(showInActivities));
			put(payload, "activityDescription", activityDescription);
			put(payload, "inviteWelcomeText", inviteWelcomeText);
			put(payload, "invitePageUrl", invitePageUrl);
			// Platforms are sent exactly as the caller formatted them, with no joining or
			// validation here.
			put(payload, "platforms", platforms);
			put(payload, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
			put(payload, "scoringType", ScoringType.toStringOrNull(scoringType));
			put(payload, "hintCost", StringHelper.toString(hintCost));
			put(payload, "maxScore", StringHelper.toString(maxScore));
			put(payload, "ticketsPerPoint", StringHelper.toString(ticketsPerPoint));			
			put(payload, "hasGameData", StringHelper.toString(hasGameData));
			put(payload, "publicNotifications", StringHelper.toString(publicNotifications));
			put(payload, "useMatchingAlgorithm", StringHelper.toString(useMatchingAlgorithm));
			put(payload, "globalTickets", StringHelper.toString(globalTickets));
			put(payload, "buildVersion", StringHelper.toString(buildVersion));
			put(payload, "apiVersion", StringHelper.toString(apiVersion));
			
			// These keys carry a "placement" prefix so they stay distinct from the application's
			// own name and description keys in the same map.
			put(payload, "placementName", placementName);
			put(payload, "placementDescription", placementDescription);
			put(payload, "placementSize", AdSize.toStringOrNull(placementSize));
			put(payload, "placementHeight", StringHelper.toString(placementHeight));
			put(payload, "placementWidth", StringHelper.toString(placementWidth));
			put(payload, "placementRefreshInterval", StringHelper.toString(placementRefreshInterval));
			
			logPayload(altazo, payload);
					
			ApacheResourceLoader.InputStreamWrapper source = null;
			source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			ApplicationResponse response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);

				response = altazo.getGson().fromJson(reader, ApplicationResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}

			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Creates a placement for use within an app that the developer owns.
	 */
	public WrappedResponse<PlacementResponse> createApplicationPlacement(
			
			/* The ID of the developer who owns the app that tickets from this placement will be used for. */
			Long accountId, 
			/* The app key for the app that tickets from this placement will be used for. */
			String appKey,
			/* The name for the placement, such as "Medium Square Banner Ad". */
			String name,
			/* A description for the placement, such as "A banner ad with dimensions of 200 x 200." */
			String description, 
			/* An AdSize enum value. */
			AdSize size, 
			/* The height of the ad, in pixels. */
			Integer height, 
			/* The width of the ad, in pixels. */
			Integer width, 
			/* The number of seconds to wait in between displaying ads. */
			Integer refreshInterval, 
				
			IAltazoProgressListener progressListener,		
			IAltazoAbortController abortController,
			Altazo altazo
			) throws AltazoException{
		
		try
		{
			// A placement is tied to an app through appKey and to its owner through accountId.
			// Both are sent alongside the size, the pixel dimensions and the refresh interval in
			// seconds.
			String methodName = "/application/placement/create";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			put(payload, "name", name);
			put(payload, "description", description);
			put(payload, "size", AdSize.toStringOrNull(size));
			put(payload, "height", StringHelper.toString(height));
			put(payload, "width", StringHelper.toString(width));
			put(payload, "refreshInterval", StringHelper.toString(refreshInterval));
			
			logPayload(altazo, payload);
					
			ApacheResourceLoader.InputStreamWrapper source = null;
			source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<PlacementResponse> response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				
				// The anonymous TypeToken subclass keeps the generic argument available at
				// runtime. Passing WrappedResponse.class alone would lose PlacementResponse to
				// erasure, and Gson would fill the wrapped value with generic maps instead of
				// PlacementResponse objects.
				Type type = new TypeToken<WrappedResponse<PlacementResponse>>() {}.getType();
				response = altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}

	/** Gets the basic details of an application.*/
	public ApplicationResponse getApplication(
		/* The unique identifier of the application. */
		String appKey,
		
		/** 
		 * To abort the upload, trigger an instance of IAltazoAbortController from another thread by calling IAltazoAbortController.abort();
		 */
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo) throws AltazoException
	{
		ApplicationResponse response = null;
		try
		{
			// Only appKey is sent. Unlike most calls here, no deviceId is added and no accountId
			// is passed to the analytic.
			String methodName = "/application/get";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, null, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "appKey", appKey);
			
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, ApplicationResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}

	/** Gets a list of apps, and can be filtered according to parameters.*/
	public ListResponse<ApplicationShortResponse> getApplicationList(
		/* The id of the developer whose apps you want to search in. */
		Long accountId,
		/* A search term used to filter results. */
		String keyword,
		/* What platform the app runs on. */
		List<PlatformType> platforms,
		/* A valid deviceId you would like to use to filter results. */
		List<String> deviceIds, 
		/* A valid deviceVersion you would like to use to filter results. */
		List<String> deviceVersions, 
		/* The category ids to filter results by. */
		List<Long> categoryIds,
		/* The Application object field used to sort results. */
		ApplicationApiMap sortField,
		/* Filter by whether or not the app has ads. */
		Boolean hasAds, 
		/* Filter by whether or not the app accepts push notifications. */
		Boolean publicNotifications,
		/* Filter by whether or not the app is billable. */
		Boolean filterBillable,
		/* The opposite of the ascending parameter, browsers tend to use ascending=false whilst other clients might use descending=true. */
		Boolean descending,
		/* The beginning of the application record list to return. */
		Integer start,
		/* The number of Applications to return from the start position. */
		Integer limit,
		/* Filter by specific application ids. */
		List<Long> applicationIds,
		
		/** 
		 * To abort the upload, trigger an instance of IAltazoAbortController from another thread by calling IAltazoAbortController.abort();
		 */
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		try			
		{
			// No deviceId is added to this payload. Each list filter is sent as one
			// comma-separated value, and start and limit are passed through with no defaults
			// applied here.
			String methodName = "/application/list";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "keyword", keyword);
			put(payload, "platforms", PlatformType.separateValues(platforms, ","));
			put(payload, "deviceIds", StringHelper.separateValues(deviceIds, ","));
			put(payload, "deviceVersions", StringHelper.separateValues(deviceVersions, ","));
			put(payload, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
			put(payload, "sortField", ApplicationApiMap.toStringOrNull(sortField));
			put(payload, "hasAds", StringHelper.toString(hasAds));
			put(payload, "publicNotifications", StringHelper.toString(publicNotifications));
			put(payload, "filterBillable", StringHelper.toString(filterBillable));			
			put(payload, "descending", StringHelper.toString(descending));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			put(payload, "applicationIds", StringHelper.commaSeparateLongs(applicationIds));
			
			logPayload(altazo, payload);

			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			ListResponse<ApplicationShortResponse> response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				
				// The TypeToken keeps ApplicationShortResponse as the element type; a raw
				// ListResponse.class would lose it to erasure.
				Type type = new TypeToken<ListResponse<ApplicationShortResponse>>() {}.getType();
				response = altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}

			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Fetches a single placement by its id for the given account. The result arrives inside a
	 * WrappedResponse, or the method returns null when the loader yields no source.
	 */
	public WrappedResponse<PlacementResponse> getApplicationPlacement(
			/* The ID of the developer who owns the app that tickets from this placement will be used for. */
			Long accountId, 
			/* The unique identifier of the placement. */
			Long placementId,
			
			IAltazoProgressListener progressListener,		
			IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException
	{
		try
		{
			String methodName = "/application/placement/get";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "placementId", StringHelper.toString(placementId));
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<PlacementResponse> response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				
				// The TypeToken is needed for the same erasure reason as in
				// createApplicationPlacement.
				Type type = new TypeToken<WrappedResponse<PlacementResponse>>() {}.getType();
				response = altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
	
	/** Gets information about app users.*/
	public AccountListResponse getApplicationUsers(
		/* The unique identifier for your app, aka the registered unique ID. */
		String appKey,
		/* A search term used to filter results. */
		String keyword,
		/* Filter for accounts that were created after 'since' timestamp. */
		Long since,
		/* The start of the account list to return. */
		Long start,
		/* Only return the first N records (where N equals the value of 'limit'). */
		Long limit,
		
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		try			
		{
			// In this method since, start and limit are Long values, while the other paging calls
			// in this class take Integer.
			String methodName = "/application/users";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, null, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "appKey", appKey);
			put(payload, "keyword", keyword);
			put(payload, "since", StringHelper.toString(since));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AccountListResponse response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, AccountListResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}

	/** Determines the version of the Altazo API. */
	public AltazoResponse getApplicationVersions(
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		AltazoResponse response = null;
		try			
		{
			String methodName = "/application/versions";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, null, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			// The payload stays empty, yet it is still logged and sent as a form post, because the
			// endpoint needs no fields.
			Map<String, String> payload = new TreeMap<String, String>();
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);			
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}			
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}

	/** Flags an application for deletion.*/
	public AltazoResponse removeApplication(
		/* The id of the developer who owns the application. */
		Long accountId,
		/* The unique registered id of the application. */
		String appKey,
		
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo) throws AltazoException
	{
		try			
		{
			// Removal identifies the app by accountId and appKey only; no deviceId is added here.
			String methodName = "/application/delete";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
							
			AltazoResponse response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}			
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Deletes a placement by its id. deviceId, accountId and placementId are the only fields sent,
	 * and the reply is parsed as a plain AltazoResponse.
	 */
	public AltazoResponse removeApplicationPlacement(
			
			Long accountId, 
			Long placementId,
			
			IAltazoProgressListener progressListener,		
			IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException
	{
		try
		{
			String methodName = "/application/placement/delete";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "placementId", StringHelper.toString(placementId));
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AltazoResponse response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Pages through the placements of the app named by appKey. start is zero-based, and both start
	 * and limit are sent as given.
	 */
	public SearchResponse<PlacementResponse> searchApplicationPlacement(
			
			/* The ID of the developer who owns the app whose placements should be returned. */
			Long accountId, 
			/* The unique identifier assigned to your app by Altazo. */
			String appKey,
			/* The zero-based start position in the list. */
			Integer start, 
			/* The number of app placement records to return. */
			Integer limit, 

			IAltazoProgressListener progressListener,		
			IAltazoAbortController abortController,
			Altazo altazo
			) throws AltazoException
	{
		try
		{
			String methodName = "/application/placement/search";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			SearchResponse<PlacementResponse> response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				
				// The TypeToken keeps PlacementResponse as the element type of the search result.
				Type type = new TypeToken<SearchResponse<PlacementResponse>>() {}.getType();
				response = altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
	
	/** Search registered applications. */
	public SearchResponse<ApplicationResponse> searchApplications(
		/* The id of the developer making the search request. */
		Long accountId,
		/* A location object specified by latitude and longitude. */
		Location location,
		/* The search term used to filter results. */
		String keyword,
		/* A list of the QDoc fields you would like to search in. */
		List<ApplicationApiMap> keywordSearchFields,
		/* The field used to sort results. */
		ApplicationApiMap sortField,
		/* The opposite of the 'ascending' parameter, browsers tend to use 'ascending=false' whilst other clients might use 'descending=true' */
		Boolean descending,
		/* The beginning of the application record list to return. */
		Integer start,
		/* The number of Applications to return from the start position. */
		Integer limit,
		/* Filter by applications containing ads. */
		Boolean hasAds, 
		/* Filter by applications receiving push notifications. */
		Boolean publicNotifications,
		/* Filter by applications that have been activated. */
		Boolean activeOnly,
		
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		try
		{
			String methodName = "/application/search";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			// The location is passed to the analytic as well as being sent in the payload below.
			sendAnalytic(altazo, methodTag, null, accountId, location, false);
			
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			// Latitude and longitude are sent only as a pair, and only when a location is given.
			// Without one, neither key is added.
			if (location != null)
			{
				put(payload, "latitude", StringHelper.toString(location.getLatitude()));
				put(payload, "longitude", StringHelper.toString(location.getLongitude()));
			}
			put(payload, "keyword", keyword);
			// The chosen search fields are sent under the key "qSearchFields", not under the
			// parameter's own name.
			put(payload, "qSearchFields", ApplicationApiMap.separateValues(keywordSearchFields, ","));
			put(payload, "sortField", ApplicationApiMap.toStringOrNull(sortField));
			put(payload, "descending", StringHelper.toString(descending));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			put(payload, "hasAds", StringHelper.toString(hasAds));
			put(payload, "publicNotifications", StringHelper.toString(publicNotifications));
			put(payload, "activeOnly", StringHelper.toString(activeOnly));
			
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			SearchResponse<ApplicationResponse> response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				
				// The TypeToken keeps ApplicationResponse as the element type of the search
				// result.
				Type type = new TypeToken<SearchResponse<ApplicationResponse>>() {}.getType();
				response = altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}

	/** Updates essential information about a developer application.*/
	public ApplicationResponse updateApplication(
		/* The ID of the accountId of the developer who owns the application. */
		Long accountId,
		/* A unique, registered identifier designating your app. */
		String appKey,
		/* The name of your app. */
		String appName,
		/* The description of your app, or the app tagline. */
		String about,
		/* The bundle id of your app. */
		String bundleId,
		/* The asset ID for your App Icon image. */
		Long appIconAssetId,
		/* The asset ID for your App Logo image. */
		Long appLogoAssetId,
		/* The facebook app id for this app. */
		String facebookAppId,
		/* The facebook app secret for this app. */
		String facebookAppSecret,
		/* The Google API key for this app. */
		String googleApiKey,
		/* A boolean to force an automatic update of the app's EULA date. */
		Boolean updateEULADate,
		/* A string labelling the version of the EULA presented in the app. */
		String eulaVersion,
		/* The web page that shows when the app displays itself to
		 * nearby users who are not users of the app. */
		String landingPageUrl,
		/* A boolean specifying whether or not to include check-ins from
		 * this app in the app activity at a location. */
		Boolean showInActivities,
		/* A short string describing one or two activities users commonly do in this app. */
		String activityDescription,
		/* Text included in invite sent through the Altazo Invite Friends page for this app. */
		String inviteWelcomeText,
		/* Custom HTML file hosted on Altazo used in invites sent for this app. */
		String invitePageUrl,
		/* The platforms your app runs on, sent as given. */
		String platforms,
		/* The category ids of the application. */
		List<Long> categoryIds,
		/* The method for calculating the number of points to reward a
		 * user who solves a puzzle. */
		ScoringType scoringType,
		/* The number of points a user loses for spending a puzzle hint. */
		Integer hintCost,
		/* The maximum number of points that can be rewarded to a user
		 * for solving a puzzle. */
		Integer maxScore,
		/* The conversion rate of how many app tickets are awarded per game point. */
		Float ticketsPerPoint,
		/* Whether or not the app has game data. */
		Boolean hasGameData, 
		/* Whether or not brands can/should send push notifications for this app. */
		Boolean publicNotifications,
		/* Whether or not the matching algorithm is used. */
		Boolean useMatchingAlgorithm,
		/* Whether or not tickets will be awarded based on global app usage. */
		Boolean globalTickets,
		/* The version of the current release build of this app, under the version system labelled MAJOR.MINOR. */
		Float buildVersion,
		/* The version of the Altazo API used in the current release of this app. */
		Float apiVersion,
		
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		try			
		{
			// Sends the same application fields as createApplication, plus appKey to pick the app,
			// and without the placement fields.
			String methodName = "/application/update";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			String accountIdString = StringHelper.toString(accountId);
			put(payload, "accountId", accountIdString); 
			put(payload, "appKey", appKey);
			put(payload, "appName", appName);
			put(payload, "about", about);
			put(payload, "bundleId", bundleId);
			put(payload, "appIconAssetId", StringHelper.toString(appIconAssetId));
			put(payload, "appLogoAssetId", StringHelper.toString(appLogoAssetId));
			put(payload, "facebookAppId", facebookAppId);
			put(payload, "facebookAppSecret", facebookAppSecret);
			put(payload, "googleApiKey", googleApiKey);
			put(payload, "updateEULADate", StringHelper.toString(updateEULADate));
			put(payload, "eulaVersion", eulaVersion);
			put(payload, "landingPageUrl", landingPageUrl);
			put(payload, "showInActivities", StringHelper.toString(showInActivities));
			put(payload, "activityDescription", activityDescription);
			put(payload, "inviteWelcomeText", inviteWelcomeText);
			put(payload, "invitePageUrl", invitePageUrl);
			put(payload, "platforms", platforms);
			put(payload, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
			put(payload, "scoringType", ScoringType.toStringOrNull(scoringType));
			put(payload, "hintCost", StringHelper.toString(hintCost));
			put(payload, "maxScore", StringHelper.toString(maxScore));
			put(payload, "ticketsPerPoint", StringHelper.toString(ticketsPerPoint));
			put(payload, "hasGameData", StringHelper.toString(hasGameData));
			put(payload, "publicNotifications", StringHelper.toString(publicNotifications));
			put(payload, "useMatchingAlgorithm", StringHelper.toString(useMatchingAlgorithm));
			put(payload, "globalTickets", StringHelper.toString(globalTickets));
			put(payload, "buildVersion", StringHelper.toString(buildVersion));
			put(payload, "apiVersion", StringHelper.toString(apiVersion));
			logPayload(altazo, payload);
						
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			ApplicationResponse response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, ApplicationResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}

	/** Activates or deactivates an application.*/
	public AltazoResponse updateApplicationActive(
		/* The ID of the accountId of the developer who owns the application. */
		Long accountId,
		/* The unique registered id of the application. */
		String appKey,
		/* A boolean to indicate whether or not the app is to be active. */
		Boolean active,
		
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,
		Altazo altazo
		) throws AltazoException
	{
		try
		{
			// Only accountId, appKey and the active flag are sent; no deviceId is added here.
			String methodName = "/application/active";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "appKey", appKey);
			put(payload, "active", StringHelper.toString(active));
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AltazoResponse response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
	
	/** Updates a placement that has been previously created. */
	public WrappedResponse<PlacementResponse> updateApplicationPlacement(
			
			/* The ID of the developer who owns the app whose placement you are updating. */
			Long accountId, 
			/* The ID of the placement you will be updating. */
			Long placementId, 
			/* The new name for the placement. Leave blank if the name will not be updated. */
			String name, 
			/* The new description for the placement. Leave blank if the description will not be updated. */
			String description, 
			/* The new dimension size for the placement. */
			AdSize size, 
			/* The new height value for the placement. */
			Integer height, 
			/* The new width value for the placement. */
			Integer width, 
			/* The new refresh interval value for the placement. */
			Integer refreshInterval,
			IAltazoProgressListener progressListener,		
			IAltazoAbortController abortController,
			Altazo altazo
			) throws AltazoException
	{
		try
		{
			String methodName = "/application/placement/update";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			// The placement is identified by placementId alone; this payload carries no appKey.
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "placementId", StringHelper.toString(placementId));
			put(payload, "name", name);
			put(payload, "description", description);
			put(payload, "size", AdSize.toStringOrNull(size));
			put(payload, "height", StringHelper.toString(height));
			put(payload, "width", StringHelper.toString(width));
			put(payload, "refreshInterval", StringHelper.toString(refreshInterval));
			logPayload(altazo, payload);
			
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<PlacementResponse> response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);

				// The TypeToken is needed for the same erasure reason as in
				// createApplicationPlacement.
				Type type = new TypeToken<WrappedResponse<PlacementResponse>>() {}.getType();
				response = altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}

	/** Uploads a private certificate for an app in order to support push notifications.*/
	public AltazoResponse uploadApplicationCertificate(
		/* The ID of the accountId of the developer who owns the application. */
		Long accountId,
		/* The unique registered id of the application. */
		String appKey,
		/* The path to the certificate.p12 file you want to upload. */
		String certificateFilePath,
		
		IAltazoProgressListener progressListener,		
		IAltazoAbortController abortController,Altazo altazo) throws AltazoException
	{
		try			
		{
			String methodName = "/application/certificate/create";
			String methodTag = "EndpointHit" + methodName.replace('/', '_');
			sendAnalytic(altazo, methodTag, null, accountId, null, false);
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + methodName;
			logEndpoint(altazo, URI);
			
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			String accountIdString = StringHelper.toString(accountId);
			put(payload, "accountId", accountIdString);
			put(payload, "appKey", appKey);
			logPayload(altazo, payload);
			
			// The builder is created before it is known whether the certificate file can be
			// attached.
			MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();						
			
			ApacheResourceLoader.InputStreamWrapper source = null;
			// This is the single-file form of the branching in addOrUpdateApplication. If putFile
			// adds no certificate part, the call still goes out as a plain form post carrying only
			// deviceId, accountId and appKey.
			if (putFile(altazo, certificateFilePath, "certificate", accountIdString, reqEntity))
			{
				HttpPost request = new HttpPost(URI);		
				source  = altazo.getResourceLoader().loadPostMultipart(payload, request, reqEntity, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			}
			else 
				source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);

			AltazoResponse response = null;
			if (source != null)
			{
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				if (altazo.returnJsonStrings())
					response.setJsonString(source.jsonString);
			}
			return response;
		}
		catch (Exception e)
		{
			throw new AltazoException(e);
		}
	}
}
