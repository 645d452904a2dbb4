/*
 * Sends usage analytics hits to the server and offers helpers for building and logging request
 * payloads. sendAnalytic wraps addAnalytic in an executor run through AltazoTask. That executor
 * gathers app and device details from IAltazo, falls back to LocationService's last location when
 * none is given, and stamps the current time. addAnalytic fills a sorted payload through put,
 * which drops null or empty values, posts it with the resource loader, parses the reply as
 * AltazoResponse and swallows any exception. putFile attaches a file to a multipart builder under
 * a time-suffixed name, and the log helpers write only when logging is enabled.
 */
package com.altazo.sdk.api;

import android.location.Location;
import android.text.TextUtils;

import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.services.LocationService;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * @hide
 */
public class AltazoApiBase extends AltazoBaseObject implements IAltazoApi {
	public static final String EndpointHit = "EndpointHit";
	private static final String and = "&";
	private static final String equals = "=";
	public static final String api_ = "api/";

	private static final String NETWORK_ENDPOINT = "NETWORK_ENDPOINT: ";
	private static final String NETWORK_PARAMS = "NETWORK_PARAMS: ";

	/**
	 * Writes the full request URI to LogCat only when logging is enabled on altazo.
	 */
	protected static void logEndpoint(IAltazo altazo, String URI) {
		if (altazo.isLogEnabled()) {
			LogCat.logD(altazo.getLogTag(), NETWORK_ENDPOINT + URI);
		}
	}

	/**
	 * Joins entries as key=value pairs separated by "&" in the map's iteration order, e.g. {a=1,
	 * b=2} logs "NETWORK_PARAMS: a=1&b=2"; an empty map logs just the prefix, and values are not
	 * URL-encoded.
	 */
	protected static void logPayload(IAltazo altazo, Map<String, String> payload) {
		if (altazo.isLogEnabled()) {
			String log = "";
			// The flag keeps the separator off the front, so the log never starts with "&".
			boolean firstLoop = true;
			for(Map.Entry<String, String> entry : payload.entrySet()) {
				if (!firstLoop) {
					log += and;
				}
				firstLoop = false;
				log += entry.getKey() + equals + entry.getValue();
			}
			LogCat.logD(altazo.getLogTag(), NETWORK_PARAMS + log);
		}
	}

	/**
	 * Skips null and empty values so absent optional fields never reach the payload; such a value
	 * also leaves any existing entry for the key untouched.
	 */
	protected static void put(Map<String, String> payload, String key, String value) {
		if (value != null && !value.equals("")) {
			payload.put(key, value);
		}
	}

	/**
	 * Returns false and adds nothing when filePath is null or empty; otherwise the uploaded name
	 * becomes fileName plus "-" and the current epoch millis, e.g. "photo-<millis>". Exceptions
	 * from the loader propagate to the caller.
	 */
	protected boolean putFile(final IAltazo altazo, final String filePath, String fieldName, String fileName, MultipartEntityBuilder reqEntity) throws Exception {
		boolean fileAdded = false;

		if (!TextUtils.isEmpty(filePath)) {
			Date date = new Date();		
			altazo.getResourceLoader().addFileToMultipartEntity(filePath, fileName + "-" + Long.toString(date.getTime()), fieldName, reqEntity, altazo.isLogEnabled());
			fileAdded = true;
		}
		return fileAdded;
	}

	/**
	* Send an analytics hit
	 */
	protected void sendAnalytic(final IAltazo altazo, final String tag, final Long customId, final Long accountId, final Location location, boolean async) {
		// The executor exists only for its side effect and returns null, so nothing from the hit
		// reaches a caller.
		IAltazoExecutor<AltazoResponse> executor = new IAltazoExecutor<AltazoResponse>() {
			@Override
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException {
				// getTimeInMillis is epoch milliseconds whatever the zone, and it is sent as
				// clientTime.
				Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
				// A null location falls back to LocationService's last location. The six nulls
				// fill achievementIncrement, city, state, country, zip and locationDescription,
				// which put then leaves out of the payload.
				addAnalytic(
						tag,
						accountId,
						altazo.getAppKey(),
						altazo.getAppVersion(),
						altazo.getDevice(),
						altazo.getDeviceType(),
						altazo.getDeviceOS(),
						altazo.getDeviceModel(),
						(location != null) ? location : LocationService.getLastLocation(),
						customId,
						null,
						null,
						null,
						null,
						null,
						null,
						c.getTimeInMillis(),
						altazo);
				return null;
			}
		};
		// Hands the executor to AltazoTask without a callback, so the hit's outcome is never
		// reported back.
		AltazoTask.execute(altazo, executor);
	}


    /**
     * Builds and posts one analytics hit. Every exception inside is caught and dropped, so a
     * network or parsing failure returns quietly.
     */
    private void addAnalytic(
            String tag,
            Long accountId,
            String appKey,
            AppVersion appVersion,
            String device,
            String deviceType,
            String deviceOS,
            String model,
            Location location,
            Long customId,
            Long achievementIncrement,
            String city,
            String state,
            String country,
            String zip,
            String locationDescription,
            Long clientTime,
            IAltazo altazo) {
        try {
            // Plain concatenation with no separator added: host "H/" and version "V" give
            // "H/api/V/analytics/usage", so the host needs its trailing slash.
            String URI = altazo.getHost() + api_ + altazo.getApiVersion() + "/analytics/usage";
			// TreeMap sorts keys, so the posted and logged field order stays stable.
			Map<String, String> payload = new TreeMap<String, String>();

            put(payload, "tag", tag);
            put(payload, "deviceId", altazo.getDeviceId());
            put(payload, "accountId", StringHelper.toString(accountId));
            put(payload, "appKey", appKey);
			put(payload, "appVersion", AppVersion.toStringOrNull(appVersion));
            put(payload, "device", device);
            put(payload, "deviceType", deviceType);
            put(payload, "deviceOS", deviceOS);
            put(payload, "model", model);
            // Coordinates go in only when a location exists; otherwise both fields are absent.
            if (location != null) {
                put(payload, "latitude", StringHelper.toString(location.getLatitude()));
                put(payload, "longitude", StringHelper.toString(location.getLongitude()));
            }
            put(payload, "customId", StringHelper.toString(customId));
            put(payload, "achievementIncrement", StringHelper.toString(achievementIncrement));
            put(payload, "city", city);
            put(payload, "state", state);
            put(payload, "country", country);
            put(payload, "zip", zip);
            put(payload, "locationDescription", locationDescription);
            put(payload, "clientTime", StringHelper.toString(clientTime));

            ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, false, altazo.getLogTag(), null, null);

            // The reply is parsed only when loadPost returned a stream, and the parsed object is
            // neither stored nor returned.
            if (source != null) {
				Reader reader = new InputStreamReader(source.inputStream);
				altazo.getGson().fromJson(reader, AltazoResponse.class);
			}
		}
		catch (Exception e) {
			// nothing to do...
			// quietly return
		}
	}
}
