package com.altazo.sdk.api.billing;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.CouponType;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferTransactionResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds and posts the wallet endpoint requests. Every method follows the same steps in order:
 * analytics event, URL, sorted form payload, POST, then a Gson parse with the raw and formatted
 * JSON optionally attached.
 */
public class WalletApiBase extends AltazoApiBase implements IAltazoApi
{
	/**
	 * Buy wallet.
	 * 
	 * 
	 * @param accountId
	 *           account id for current session
	 * @param usePoints
	 *           Set to true to use points
	 * @param offerId
	 *           {@link Long} offer Id to wallet
	 * @param progressListener
	 * @param abortController
	 * @param altazo
	 * @return {@link AltazoResponse}
	 * @throws AltazoException
	 *            if the request fails
	 * @deprecated
	 */
	@Deprecated
	public AltazoResponse buyWallet(Long accountId, Boolean usePoints, Long offerId, IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException
	{
		// Deprecated, and WalletApi has no wrapper for it. Its argument order (accountId,
		// usePoints, offerId) differs from addWallet (accountId, offerId, offerLocationId,
		// usePoints).
		try
		{
			// The event name is "EndpointHit" plus the path with slashes turned into underscores,
			// here "EndpointHit_consumer_wallet_buy". The URL that follows is host + "api/" +
			// version + path, so the host must end with a slash and the version must not.
			sendAnalytic(altazo, "EndpointHit" + "/consumer/wallet/buy".replace('/', '_'), null, accountId, null, false);

			/* Generate url */
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/consumer/wallet/buy";
			logEndpoint(altazo, URI);

			/* add in the user options if they exist to the payload */
			Map<String, String> payload = new TreeMap<String, String>();
			// The TreeMap keeps keys in alphabetical order, so the logged and posted order does
			// not depend on the order of these put calls. deviceId always comes from the altazo
			// instance, never from the caller.
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "usePoints", StringHelper.toString(usePoints));
			put(payload, "offerId", StringHelper.toString(offerId));
			logPayload(altazo, payload);
			/* retrieve raw data and return */
 			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener,abortController);
			// A null wrapper from loadPost makes the method return null, so callers must handle
			// null as well as AltazoException.
			if (inputStreamWrapper != null)
			{
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				// For an empty body Gson returns null. If either JSON flag is on, the setter below
				// then throws, and the catch reports it as a AltazoException.
				AltazoResponse response = altazo.getGson().fromJson(reader, AltazoResponse.class);

				// Both strings come from the wrapper's jsonString rather than from the stream,
				// which Gson has already read from.
				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

				if (altazo.returnJsonStrings())
					response.setJsonString(inputStreamWrapper.jsonString);

				return response;
			}

			return null;
		}
		catch (Exception ex)
		{
			// Any exception from the steps above, including parse and null-pointer errors, is
			// rethrown wrapped in AltazoException, the only checked type callers see.
			throw new AltazoException(ex);
		}
	}

	/**
	 * Add wallet
	 * 
	 * @param accountId
	 *           account id for current session
	 * @param offerId
	 *           {@link Long} offer Id to wallet
	 * @param offerLocationId
	 *           {@link Long} location id for offer to wallet
	 * @param usePoints
	 *           Set to true to use points
	 * @param progressListener
	 * @param abortController
	 * @param altazo
	 * @return {@link AltazoResponse}
	 * @throws AltazoException
	 *            if the request fails
	 */
	public AltazoResponse addWallet(Long accountId, Long offerId, Long offerLocationId, Boolean usePoints, IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException
	{
		try
		{
			// Event name here is "EndpointHit_wallet_create".
			sendAnalytic(altazo, "EndpointHit" + "/wallet/create".replace('/', '_'), null, accountId, null, false);

			/* Generate url */
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/wallet/create";
			logEndpoint(altazo, URI);

			/* add in the user options if they exist to the payload */
			Map<String, String> payload = new TreeMap<String, String>();
			// Same payload keys as buyWallet plus offerLocationId; only the endpoint and argument
			// order differ.
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "offerId", StringHelper.toString(offerId));
			put(payload, "offerLocationId", StringHelper.toString(offerLocationId));
			put(payload, "usePoints", StringHelper.toString(usePoints));
			logPayload(altazo, payload);
			/* retrieve raw data and return */
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener,abortController);
			if (inputStreamWrapper != null)
			{
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				AltazoResponse response = altazo.getGson().fromJson(reader, AltazoResponse.class);

				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

				if (altazo.returnJsonStrings())
					response.setJsonString(inputStreamWrapper.jsonString);

				return response;
			}

			return null;
		}
		catch (Exception ex)
		{
			throw new AltazoException(ex);
		}
	}

	/**
	 * Get eCoupon or gift card transation.
	 * 
	 * @param accountId
	 *           account id for current session
	 * @param transactionId
	 *           {@link Long} id of the wallet transaction
	 * @param includeMission
	 *           {@link Boolean} set to true to include the mission
	 * @param location
	 *           {@link Location} nullable, sent as latitude and longitude
	 * @param returnFullResponse
	 *           {@link Boolean} set to true to return the full response
	 * @param progressListener
	 * @param abortController
	 * @param altazo
	 * @return {@link OfferTransactionResponse}
	 * @throws AltazoException
	 *            if the request fails
	 */
	public OfferTransactionResponse getOfferTransaction(Long accountId, Long transactionId, Boolean includeMission, Location location, Boolean returnFullResponse,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException
	{
		try
		{
			// Event name here is "EndpointHit_wallet_get".
			sendAnalytic(altazo, "EndpointHit" + "/wallet/get".replace('/', '_'), null, accountId, null, false);

			/* Generate url */
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/wallet/get";
			logEndpoint(altazo, URI);

			/* add in the user options if they exist to the payload */
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "transactionId", StringHelper.toString(transactionId));
			put(payload, "includeMission", StringHelper.toString(includeMission));
			// Latitude and longitude are sent only together, and only when a location is given;
			// each double is boxed with Double.valueOf before conversion.
			if (location != null)
			{
				put(payload, "latitude", StringHelper.toString(Double.valueOf(location.getLatitude())));
				put(payload, "longitude", StringHelper.toString(Double.valueOf(location.getLongitude())));
			}
			put(payload, "returnFullResponse", StringHelper.toString(returnFullResponse));
			logPayload(altazo, payload);
			/* retrieve raw data and return */
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener,abortController);
			if (inputStreamWrapper != null)
			{
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				OfferTransactionResponse response = altazo.getGson().fromJson(reader, OfferTransactionResponse.class);

				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

				if (altazo.returnJsonStrings())
					response.setJsonString(inputStreamWrapper.jsonString);

				return response;
			}

			return null;
		}
		catch (Exception ex)
		{
			throw new AltazoException(ex);
		}
	}

	/**
	 * Remove wallet
	 * 
	 * @param accountId
	 *           account id for current session
	 * @param transactionId
	 *           {@link Long} id for delete transaction
	 * @param progressListener
	 * @param abortController
	 * @param altazo
	 * @return {@link AltazoResponse}
	 * @throws AltazoException
	 *            if the request fails
	 */
	public AltazoResponse removeWallet(Long accountId, Long transactionId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo)
			throws AltazoException
	{
		try
		{
			// Event name here is "EndpointHit_wallet_delete".
			sendAnalytic(altazo, "EndpointHit" + "/wallet/delete".replace('/', '_'), null, accountId, null, false);

			/* Generate url */
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/wallet/delete";
			logEndpoint(altazo, URI);

			/* add in the user options if they exist to the payload */
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "transactionId", StringHelper.toString(transactionId));
			logPayload(altazo, payload);
			/* retrieve raw data and return */
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener,abortController);
			if (inputStreamWrapper != null)
			{
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				AltazoResponse response = altazo.getGson().fromJson(reader, AltazoResponse.class);

				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

				if (altazo.returnJsonStrings())
					response.setJsonString(inputStreamWrapper.jsonString);

				return response;
			}

			return null;
		}
		catch (Exception ex)
		{
			throw new AltazoException(ex);
		}
	}

	/**
	 * Search for wallet items. Location object is not needed but may be used to
	 * determine distance.
	 * 
	 * @param accountId
	 *           account id for current session
	 * @param keyword
	 *           {@link String} nullable parameter. search keyword object
	 * @param retailerId
	 *           {@link Long} nullable parameter
	 * @param retailerLocationId
	 *           {@link Long} nullable parameter
	 * @param offerId
	 *           {@link Long} nullable parameter
	 * @param offerLocationId
	 *           {@link Long} nullable parameter
	 * @param offerType
	 *           {@link CouponType} nullable parameter
	 * @param sortField
	 *           {@link OfferTransactionApiMap} nullable parameter
	 * @param descending
	 *           {@link Boolean} nullable parameter
	 * @param start
	 *           {@link Integer} nullable parameter. start location for return list
	 * @param limit
	 *           {@link Integer} nullable parameter. limit the size of the return list
	 * @param location
	 *           {@link Location} nullable parameter. return results base on distance
	 * @param redeemed
	 *           {@link Boolean} nullable parameter
	 * @param progressListener
	 * @param abortController
	 * @param altazo
	 * @return {@link SearchResponse} containing a list of {@link OfferTransactionResponse}
	 * @throws AltazoException
	 *            if the request fails
	 */
	public SearchResponse<OfferTransactionResponse> searchWalletOffers(Long accountId, String keyword, Long retailerId, Long retailerLocationId, Long offerId, Long offerLocationId,
			CouponType offerType, OfferTransactionApiMap sortField, Boolean descending, Integer start, Integer limit, Location location, Boolean redeemed,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException
	{
		try
		{
			// Unlike the other calls, this one also passes the location to the analytics event.
			// Event name here is "EndpointHit_wallet_search".
			sendAnalytic(altazo, "EndpointHit" + "/wallet/search".replace('/', '_'), null, accountId, location, false);

			/* Generate url */
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/wallet/search";
			logEndpoint(altazo, URI);

			/* add in the user options if they exist to the payload */
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			// keyword is already a String and goes in unconverted. The two enums below use their
			// own toStringOrNull helpers instead of StringHelper.
			put(payload, "keyword", keyword);
			put(payload, "retailerId", StringHelper.toString(retailerId));
			put(payload, "retailerLocationId", StringHelper.toString(retailerLocationId));
			put(payload, "offerId", StringHelper.toString(offerId));
			put(payload, "offerLocationId", StringHelper.toString(offerLocationId));
			put(payload, "offerType", CouponType.toStringOrNull(offerType));
			put(payload, "sortField", OfferTransactionApiMap.toStringOrNull(sortField));
			put(payload, "descending", StringHelper.toString(descending));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			if (location != null)
			{
				put(payload, "latitude", StringHelper.toString(Double.valueOf(location.getLatitude())));
				put(payload, "longitude", StringHelper.toString(Double.valueOf(location.getLongitude())));
			}
			put(payload, "redeemed", StringHelper.toString(redeemed));
			logPayload(altazo, payload);
			/* retrieve raw data and return */
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener,abortController);
			if (inputStreamWrapper != null)
			{
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);

				// The anonymous TypeToken subclass keeps the generic argument. Passing
				// SearchResponse.class alone would leave Gson without the element type, so list
				// items would not become OfferTransactionResponse objects.
				Type collectionType = new TypeToken<SearchResponse<OfferTransactionResponse>>()
				{
				}.getType();
				SearchResponse<OfferTransactionResponse> response = altazo.getGson().fromJson(reader, collectionType);

				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

				if (altazo.returnJsonStrings())
					response.setJsonString(inputStreamWrapper.jsonString);

				return response;
			}

			return null;
		}
		catch (Exception ex)
		{
			throw new AltazoException(ex);
		}
	}

	/**
	 * Update eCoupon or gift card Sale.
	 * 
	 * 
	 * @param accountId
	 *           account id for current session
	 * @param transactionId
	 *           {@link Long} id of the wallet transaction
	 * @param offerLocationId
	 *           {@link Long} location id for an offer in a transaction
	 * @param usePoints
	 *           {@link Boolean} set to true to use points
	 * @param status
	 *           Final status of the Transaction
	 * @param location
	 *           {@link Location} nullable, sent as latitude and longitude
	 * @param returnFullResponse
	 *           {@link Boolean} set to true to return the full response
	 * @param progressListener
	 * @param abortController
	 * @param altazo
	 * @return {@link OfferResponse}
	 * @throws AltazoException
	 *            if the request fails
	 */
	public OfferResponse updateWalletOfferStatus(Long accountId, Long transactionId, Long offerLocationId, Boolean usePoints, Integer status, Location location,
			Boolean returnFullResponse, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException
	{
		try
		{
			// Event name here is "EndpointHit_wallet_update".
			sendAnalytic(altazo, "EndpointHit" + "/wallet/update".replace('/', '_'), null, accountId, null, false);
			/* Generate url */
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/wallet/update";
			logEndpoint(altazo, URI);

			/* add in the user options if they exist to the payload */
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "deviceId", altazo.getDeviceId());
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "transactionId", StringHelper.toString(transactionId));
			put(payload, "offerLocationId", StringHelper.toString(offerLocationId));
			put(payload, "usePoints", StringHelper.toString(usePoints));
			// status is sent as its Integer text; the payload carries no other meaning for the
			// value.
			put(payload, "status", StringHelper.toString(status));
			if (location != null)
			{
				put(payload, "latitude", StringHelper.toString(Double.valueOf(location.getLatitude())));
				put(payload, "longitude", StringHelper.toString(Double.valueOf(location.getLongitude())));
			}
			put(payload, "returnFullResponse", StringHelper.toString(returnFullResponse));
			logPayload(altazo, payload);
			/* retrieve raw data and return */
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener,abortController);
			if (inputStreamWrapper != null)
			{
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				// The update answer is parsed as OfferResponse, not as the
				// OfferTransactionResponse that getOfferTransaction returns.
				OfferResponse response = altazo.getGson().fromJson(reader, OfferResponse.class);

				if (altazo.returnFormattedJsonStrings())
					response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));

				if (altazo.returnJsonStrings())
					response.setJsonString(inputStreamWrapper.jsonString);

				return response;
			}

			return null;
		}
		catch (Exception ex)
		{
			throw new AltazoException(ex);
		}
	}
}
