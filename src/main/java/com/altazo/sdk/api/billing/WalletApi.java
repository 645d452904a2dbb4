/*
 * Exposes the wallet endpoints as map-driven calls. Each public method returns an AltazoApiCall
 * whose executor, when run, registers that method's parameter specs under its method name unless
 * the name is already present. It then validates the caller's map and casts each entry into the
 * matching typed method of altazo.apiBase().walletApiBase(). That typed method posts an
 * alphabetically sorted key-value payload to a /wallet/ endpoint and parses the JSON reply with
 * Gson. The parameter registry is state inherited from AltazoApi and keyed by method-name strings,
 * so each method name must map to exactly one parameter list.
 */
package com.altazo.sdk.api.billing;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.CouponType;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferTransactionResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Thin facade over WalletApiBase. Each method takes a loose parameter map and checks it against a
 * parameter list for that method. Only then are the values unpacked into the typed base call.
 * Nothing is sent until the returned AltazoApiCall executes its executor.
 */
public class WalletApi extends AltazoApi
{
	/**
	 * Initializes the api
	 * 
	 * @param altazo
	 *           {@link Altazo} sdk object
	 */
	public WalletApi(Altazo altazo)
	{
		super(altazo);
		// Runs after super(altazo), so it replaces any TAG the superclass constructor assigned
		// with the simple name WalletApi.
		TAG = WalletApi.class.getSimpleName();
	}

	/**
	 * Add wallet
	 * 
	 * @param params
	 *           request parameters: accountId, offerId, offerLocationId, usePoints
	 * @return {@link AltazoApiCall}
	 */
	public AltazoApiCall<AltazoResponse> addWallet(final Map<String, Object> params)
	{
		// The map is captured by the anonymous executor and read only when the call executes, so
		// whatever it holds at execution time is what gets validated and sent.
		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>()
		{
			@Override
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException
			{
				String methodName = "addWallet";
				// The guard keeps registration to one pass per method name: the first addWallet
				// execution adds four specs, and later executions find addWallet present and go
				// straight to validation instead of running addParam again.
				if (!containsKey(methodName))
				{
					// The second argument is true only for parameters the javadoc marks as
					// required, and none of these four is marked.
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "offerId", Long.class,false);
					addParam(methodName, false, "offerLocationId", Long.class, false);
					addParam(methodName, false, "usePoints", Boolean.class, false);
				}
				// The casts below rely on the class registered for each key above, so adding a key
				// means changing both the spec list and the argument list, kept in the order of
				// the base method's parameters.
				if (validateMethod(altazo, methodName, params))
				{
					return altazo.apiBase().walletApiBase().addWallet((Long) getFromParams("accountId", params), (Long) getFromParams("offerId", params),
							(Long) getFromParams("offerLocationId", params), (Boolean) getFromParams("usePoints", params), progressListener,
							abortController, altazo);
	
				}
				// Reached when validateMethod returns false; callers cannot tell this null apart
				// from the null the base method returns when the loader yields no stream.
				return null;
			}
		});
	}

	/**
	 * Get eCoupon or gift card transation.
	 * 
	 * @param params
	 *           request parameters: accountId, transactionId (required), includeMission, location,
	 *           returnFullResponse
	 * @return {@link AltazoApiCall}
	 */
	public AltazoApiCall<OfferTransactionResponse> getOfferTransaction(final Map<String, Object> params)
	{

		return new AltazoApiCall<OfferTransactionResponse>(altazo, new IAltazoExecutor<OfferTransactionResponse>()
		{
			@Override
			public OfferTransactionResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException
			{

				String methodName = "getOfferTransaction";
				if (!containsKey(methodName))
				{
					addParam(methodName, false, "accountId", Long.class, false);
					// transactionId is the only spec flagged true, matching the single required
					// parameter in the javadoc.
					addParam(methodName, true,  "transactionId", Long.class,false);
					addParam(methodName, false, "includeMission", Boolean.class, false);
					// Location is not sent as one value: the base method adds latitude and
					// longitude keys only when it is non-null, so leaving it out of the map leaves
					// both keys out of the payload.
					addParam(methodName, false, "location", Location.class, false);
					addParam(methodName, false, "returnFullResponse", Boolean.class, false);
				}
				if (validateMethod(altazo, methodName, params))
				{
					// Argument order must follow the base signature accountId, transactionId,
					// includeMission, location, returnFullResponse; the casts are not checked
					// against that order, so swapping the two Long keys would still compile.
					return altazo.apiBase()
							.walletApiBase()
							.getOfferTransaction((Long) getFromParams("accountId", params),(Long) getFromParams("transactionId", params),(Boolean) getFromParams("includeMission", params), (Location) getFromParams("location", params),
									(Boolean) getFromParams("returnFullResponse", params),progressListener, abortController, altazo);
	
				}
				return null;
			}
		});
	}

	/**
	 * Remove wallet
	 * 
	 * @param params
	 *           request parameters: accountId, transactionId (required)
	 * @return {@link AltazoApiCall}
	 */
	public AltazoApiCall<AltazoResponse> removeWallet(final Map<String, Object> params)
	{

		return new AltazoApiCall<AltazoResponse>(altazo, new IAltazoExecutor<AltazoResponse>()
		{
			@Override
			public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException
			{
				String methodName = "removeWallet";
				if (!containsKey(methodName))
				{
					addParam(methodName, false, "accountId", Long.class, false);
					// Only transactionId is flagged required here, as in the javadoc.
					addParam(methodName, true,  "transactionId", Long.class,false);
				}
				if (validateMethod(altazo, methodName, params))
				{
					// The result is a plain AltazoResponse parsed from the /wallet/delete reply;
					// no location or response flags are sent for removal.
					return altazo.apiBase().walletApiBase().removeWallet((Long) getFromParams("accountId", params), (Long) getFromParams("transactionId", params),progressListener, abortController, altazo);
	
				}
				return null;
			}
		});
	}

	/**
	 * Search for wallet items. Location object is not needed but may be used to
	 * determine distance.
	 * 
	 * 
	 * @param params
	 *           request parameters, all nullable: accountId, keyword, retailerId, retailerLocationId, offerId,
	 *           offerLocationId, offerType, sortField, descending, start, limit, location, redeemed
	 * @return {@link AltazoApiCall}
	 */
	public AltazoApiCall<SearchResponse<OfferTransactionResponse>> searchWalletOffers(final Map<String, Object> params)
	{
		return new AltazoApiCall<SearchResponse<OfferTransactionResponse>>(altazo, new IAltazoExecutor<SearchResponse<OfferTransactionResponse>>()
		{

			@Override
			public SearchResponse<OfferTransactionResponse> execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException
			{
				String methodName = "searchWalletOffers";
				if (!containsKey(methodName))
				{
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, false, "keyword", String.class, false);
					addParam(methodName, false, "retailerId", Long.class, false);
					addParam(methodName, false, "retailerLocationId", Long.class, false);
					addParam(methodName, false, "offerId", Long.class, false);
					addParam(methodName, false, "offerLocationId", Long.class, false);
					// offerType and sortField are enums; the base method turns each into a string
					// through the enum's toStringOrNull before posting.
					addParam(methodName, false, "offerType", CouponType.class, false);
					addParam(methodName, false, "sortField",OfferTransactionApiMap.class, false);		
					addParam(methodName, false, "descending", Boolean.class, false);
					addParam(methodName, false, "start", Integer.class, false);
					addParam(methodName, false, "limit", Integer.class, false);
					// In this call location is also handed to sendAnalytic, unlike the other
					// wallet calls, besides becoming latitude and longitude in the payload.
					addParam(methodName, false, "location", Location.class, false);
					addParam(methodName, false, "redeemed", Boolean.class, false);
				}
				if (validateMethod(altazo, methodName, params))
				{
	
					// Thirteen values are unpacked in the exact order of the base signature;
					// keyword is the only String and is put into the payload without conversion.
					return altazo
							.apiBase()
							.walletApiBase()
							.searchWalletOffers((Long) getFromParams("accountId", params),
									(String) getFromParams("keyword", params),
									(Long) getFromParams("retailerId", params),
									(Long) getFromParams("retailerLocationId", params),
									(Long) getFromParams("offerId", params),
									(Long) getFromParams("offerLocationId", params),
									(CouponType) getFromParams("offerType", params),
									(OfferTransactionApiMap) getFromParams("sortField", params),
									(Boolean) getFromParams("descending", params),
									(Integer) getFromParams("start", params),
									(Integer) getFromParams("limit", params),
									(Location) getFromParams("location", params),
									(Boolean) getFromParams("redeemed", params), progressListener,
									abortController, altazo);
	
				}
				return null;
			}
		});
	}

	/**
	 * Update eCoupon or gift card Sale.
	 * 
	 * 
	 * @param params
	 *           request parameters: accountId, transactionId (required), offerLocationId, usePoints, status
	 *           (required), location, returnFullResponse
	 * @return {@link AltazoApiCall}
	 */
	public AltazoApiCall<OfferResponse> updateWalletOfferStatus(final Map<String, Object> params)
	{
		return new AltazoApiCall<OfferResponse>(altazo, new IAltazoExecutor<OfferResponse>()
		{
			@Override
			public OfferResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController) throws AltazoException
			{
				String methodName = "updateWalletOfferStatus";
				if (!containsKey(methodName))
				{
					addParam(methodName, false, "accountId", Long.class, false);
					addParam(methodName, true, "transactionId", Long.class,false);
					addParam(methodName, false, "offerLocationId", Long.class, false);
					addParam(methodName, false, "usePoints", Boolean.class, false);
					// status is required and typed Integer; an int literal placed in the map
					// autoboxes to Integer, but a Long such as 5L would not match the Integer cast
					// below.
					addParam(methodName, true, "status", Integer.class, false);
					addParam(methodName, false, "location", Location.class, false);
					addParam(methodName, false, "returnFullResponse", Boolean.class, false);
				}
				if (validateMethod(altazo, methodName, params))
				{
	
					// Unlike the other calls this one returns an OfferResponse, parsed from the
					// /wallet/update reply, not a transaction response.
					return altazo
							.apiBase()
							.walletApiBase()
							.updateWalletOfferStatus((Long) getFromParams("accountId", params),
									(Long) getFromParams("transactionId", params), 
									(Long) getFromParams("offerLocationId", params),
									(Boolean) getFromParams("usePoints", params),
									(Integer) getFromParams("status", params),
									(Location) getFromParams("location", params),
									(Boolean) getFromParams("returnFullResponse", params), progressListener,
									abortController, altazo);
	
				}
				// Null here means validation failed and the update was never posted.
				return null;
			}
		});
	}
}
