/*
 * Wraps the remote billing endpoints: adding, reading and updating a stored card, topping up a
 * balance, and three ways to buy an offer. Every method follows the same fixed order. It reports
 * an analytic hit, then builds the URL from the context's host and API version and logs it. Next
 * it fills a sorted form map and logs it, masked when card data is present. Finally it posts
 * through the context's resource loader and turns the reply into a response object with the
 * context's Gson. The methods keep no state of their own; everything they share comes from the
 * Altazo context passed in.
 */
package com.altazo.sdk.api.billing;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.PaymentMethodProvider;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.PaymentTypesResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each method posts one form to a billing endpoint and parses the JSON reply. It returns null when
 * the loader gives no stream, and wraps any failure, including a parse error, in AltazoException.
 */
public class BillingInfoApiBase extends AltazoApiBase implements IAltazoApi {
	
	/**
	 * Stores a new card for the account, optionally marking it as the default and tagging it with
	 * a nickname, provider and auth token. The reply is parsed as PaymentTypesResponse rather than
	 * the plain AltazoResponse.
	 */
	public PaymentTypesResponse addPaymentMethod(
			Long accountId, 
			String firstName, 
			String lastName, 
			String address, 
			String city, 
			String state, 
			String postalCode, 
			String phone, 
			String creditCardNumber, 
			String expirationDate, 
			String ccv, 
			String paymentMethodNickname,
			Boolean defaultPaymentMethod,
			String authToken,
			PaymentMethodProvider provider,
			IAltazoProgressListener progressListener, 
			IAltazoAbortController abortController, 
			Altazo context) throws AltazoException {
		PaymentTypesResponse result = null;
		
		try {
			// Only the path literal goes through replace, because the method call binds tighter
			// than the string concatenation, so "/billing/create" becomes "_billing_create" and
			// the event name is "EndpointHit_billing_create". The hit is sent before the request,
			// so it is counted even when the post later fails.
			sendAnalytic(context, "EndpointHit" + "/billing/create".replace('/', '_'), null, accountId, null, false);

			// No separator is inserted between the host and "api/", so the host string must supply
			// its own trailing slash; with host H and version V the URL is H + "api/" + V +
			// "/billing/create".
			String URI = (context.getHost() + "api/" + context.getApiVersion() + "/billing/create");

			AltazoApiBase.logEndpoint(context, URI);

			// A TreeMap keeps the form keys in alphabetical order, so the logged payload always
			// lists fields in the same order regardless of insertion order.
			Map<String, String> payload = new TreeMap<String, String>();
			AltazoApiBase.put(payload, "accountId", StringHelper.toString(accountId));
			AltazoApiBase.put(payload, "firstName", firstName);
			AltazoApiBase.put(payload, "lastName", lastName);
			AltazoApiBase.put(payload, "address", address);
			AltazoApiBase.put(payload, "city", city);
			AltazoApiBase.put(payload, "state", state);
			AltazoApiBase.put(payload, "postalCode", postalCode);
			AltazoApiBase.put(payload, "phone", phone);
			AltazoApiBase.put(payload, "creditCardNumber", creditCardNumber);
			AltazoApiBase.put(payload, "expirationDate", expirationDate);
			AltazoApiBase.put(payload, "ccv", ccv);
			// The nickname key text comes from AltazoKeys rather than a literal, so changing that
			// constant changes the field name the server receives.
			AltazoApiBase.put(payload, AltazoKeys.paymentMethodNickname, paymentMethodNickname);
			AltazoApiBase.put(payload, "defaultPaymentMethod", StringHelper.toString(defaultPaymentMethod));
			AltazoApiBase.put(payload, "authToken", authToken);
			AltazoApiBase.put(payload, "provider", PaymentMethodProvider.toStringOrNull(provider));
			// Only a masked copy reaches the log, while the original map, still holding the real
			// card number, ccv and token, goes to the loader below.
			AltazoApiBase.logPayload(context, maskSensitive(payload));

			// The loader receives the unmasked payload along with the context's log switch and
			// tag, and the listener and abort controller let the caller follow or cancel the
			// transfer.
			ApacheResourceLoader.InputStreamWrapper inWrapper = context.getResourceLoader().loadPost(URI, payload, context.isLogEnabled(), context.getLogTag(), progressListener, abortController);
			if (inWrapper != null) {
				InputStream in = inWrapper.inputStream;
				Reader json = new InputStreamReader(in);
				// Gson reads straight from the response stream, while the wrapper's jsonString
				// keeps the same body as text for the optional copies below.
				result = context.getGson().fromJson(json, PaymentTypesResponse.class);
				
				// The two flags are independent, so a response may carry the formatted text, the
				// raw text, both or neither; formatting is done only when asked for.
				if (context.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(inWrapper.jsonString));
				}
				if (context.returnJsonStrings()) {
					result.setJsonString(inWrapper.jsonString);
				}
			}
		} 
		catch (Exception e) {
			// Because the try block also covers the analytic call and the logging, an exception
			// from either one aborts the request and surfaces as AltazoException.
			throw new AltazoException(e);
		}

		return result;
	}
	
	
	/**
	 * Adds funds to the account balance. The amount travels as text produced by StringHelper from
	 * the Double, so its exact format depends on that helper.
	 */
	public AltazoResponse addToBalance(Long accountId, Double addFunds, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo context) throws AltazoException {
		AltazoResponse result = null;

		try {
			sendAnalytic(context, "EndpointHit" + "/billing/purchase/bucks".replace('/', '_'), null, accountId, null, false);

			String URI = (context.getHost() + "api/" + context.getApiVersion() + "/billing/purchase/bucks");

			AltazoApiBase.logEndpoint(context, URI);

			Map<String, String> payload = new TreeMap<String, String>();
			AltazoApiBase.put(payload, "accountId", StringHelper.toString(accountId));
			AltazoApiBase.put(payload, "addFunds", StringHelper.toString(addFunds));
			// This payload holds only the account id and amount, so it is logged without masking.
			AltazoApiBase.logPayload(context, payload);

			ApacheResourceLoader.InputStreamWrapper inWrapper = context.getResourceLoader().loadPost(URI, payload, context.isLogEnabled(), context.getLogTag(), progressListener, abortController);
			if (inWrapper != null) {
				InputStream in = inWrapper.inputStream;
				Reader json = new InputStreamReader(in);
				result = context.getGson().fromJson(json, AltazoResponse.class);
				
				if (context.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(inWrapper.jsonString));
				}
				if (context.returnJsonStrings()) {
					result.setJsonString(inWrapper.jsonString);
				}
			}
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}

		return result;
	}
	

	/**
	 * Reads the stored payment methods for one account; the only form field is the account id.
	 */
	public PaymentTypesResponse getPaymentMethod(Long accountId, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo context) throws AltazoException {
		PaymentTypesResponse result = null;

		try {
			sendAnalytic(context, "EndpointHit" + "/billing/get".replace('/', '_'), null, accountId, null, false);

			String URI = (context.getHost() + "api/" + context.getApiVersion() + "/billing/get");

			AltazoApiBase.logEndpoint(context, URI);

			Map<String, String> payload = new TreeMap<String, String>();
			AltazoApiBase.put(payload, "accountId", StringHelper.toString(accountId));
			AltazoApiBase.logPayload(context, payload);

			ApacheResourceLoader.InputStreamWrapper inWrapper = context.getResourceLoader().loadPost(URI, payload, context.isLogEnabled(), context.getLogTag(), progressListener, abortController);
			if (inWrapper != null) {
				InputStream in = inWrapper.inputStream;
				Reader json = new InputStreamReader(in);
				result = context.getGson().fromJson(json, PaymentTypesResponse.class);
				
				if (context.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(inWrapper.jsonString));
				}
				if (context.returnJsonStrings()) {
					result.setJsonString(inWrapper.jsonString);
				}
			}
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}

		return result;
	}
	


	/**
	 * Buys an offer with the card already stored for the account. The offer, location and
	 * transaction ids each go through StringHelper before posting.
	 */
	public AltazoResponse purchaseWithCardOnFile(Long accountId, Long offerId, Long offerLocationId, Long offerTransactionId, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo context) throws AltazoException {
		AltazoResponse result = null;
		
		try {
			sendAnalytic(context, "EndpointHit" + "/billing/purchase/cardonfile".replace('/', '_'), null, accountId, null, false);

			String URI = (context.getHost() + "api/" + context.getApiVersion() + "/billing/purchase/cardonfile");

			AltazoApiBase.logEndpoint(context, URI);

			Map<String, String> payload = new TreeMap<String, String>();
			AltazoApiBase.put(payload, "accountId", StringHelper.toString(accountId));
			AltazoApiBase.put(payload, "offerId", StringHelper.toString(offerId));
			AltazoApiBase.put(payload, "offerLocationId", StringHelper.toString(offerLocationId));
			AltazoApiBase.put(payload, "offerTransactionId", StringHelper.toString(offerTransactionId));
			AltazoApiBase.logPayload(context, payload);

			ApacheResourceLoader.InputStreamWrapper inWrapper = context.getResourceLoader().loadPost(URI, payload, context.isLogEnabled(), context.getLogTag(), progressListener, abortController);
			if (inWrapper != null) {
				InputStream in = inWrapper.inputStream;
				Reader json = new InputStreamReader(in);
				result = context.getGson().fromJson(json, AltazoResponse.class);
				
				if (context.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(inWrapper.jsonString));
				}
				if (context.returnJsonStrings()) {
					result.setJsonString(inWrapper.jsonString);
				}
			}
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}
		
		return result;
	}
	
	
	/**
	 * Sends exactly the same four fields as purchaseWithCardOnFile and differs only in the
	 * endpoint path and analytic event name.
	 */
	public AltazoResponse purchaseWithCreditOnFile(Long accountId, Long offerId, Long offerLocationId, Long offerTransactionId, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo context) throws AltazoException {
		AltazoResponse result = null;

		try {
			sendAnalytic(context, "EndpointHit" + "/billing/purchase/credit".replace('/', '_'), null, accountId, null, false);

			String URI = (context.getHost() + "api/" + context.getApiVersion() + "/billing/purchase/credit");

			AltazoApiBase.logEndpoint(context, URI);

			Map<String, String> payload = new TreeMap<String, String>();
			AltazoApiBase.put(payload, "accountId", StringHelper.toString(accountId));
			AltazoApiBase.put(payload, "offerId", StringHelper.toString(offerId));
			AltazoApiBase.put(payload, "offerLocationId", StringHelper.toString(offerLocationId));
			AltazoApiBase.put(payload, "offerTransactionId", StringHelper.toString(offerTransactionId));
			AltazoApiBase.logPayload(context, payload);

			ApacheResourceLoader.InputStreamWrapper inWrapper = context.getResourceLoader().loadPost(URI, payload, context.isLogEnabled(), context.getLogTag(), progressListener, abortController);
			if (inWrapper != null) {
				InputStream in = inWrapper.inputStream;
				Reader json = new InputStreamReader(in);
				result = context.getGson().fromJson(json, AltazoResponse.class);
				
				if (context.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(inWrapper.jsonString));
				}
				if (context.returnJsonStrings()) {
					result.setJsonString(inWrapper.jsonString);
				}
			}
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}

		return result;
	}
	
	
	/**
	 * Buys an offer and supplies a full card in the same request. The payload combines the
	 * purchase ids with the address and card fields of addPaymentMethod, but has no nickname,
	 * default flag, auth token or provider.
	 */
	public AltazoResponse purchaseWithNewCard(Long accountId, Long offerId, Long offerLocationId, Long offerTransactionId, String firstName, String lastName, String address, String city, String state, String postalCode, String phone, String creditCardNumber, String expirationDate, String ccv,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo context) throws AltazoException {
		AltazoResponse result = null;
		
		try {
			sendAnalytic(context, "EndpointHit" + "/billing/purchase/newcard".replace('/', '_'), null, accountId, null, false);

			String URI = (context.getHost() + "api/" + context.getApiVersion() + "/billing/purchase/newcard");

			AltazoApiBase.logEndpoint(context, URI);

			Map<String, String> payload = new TreeMap<String, String>();
			AltazoApiBase.put(payload, "accountId", StringHelper.toString(accountId));
			AltazoApiBase.put(payload, "offerId", StringHelper.toString(offerId));
			AltazoApiBase.put(payload, "offerLocationId", StringHelper.toString(offerLocationId));
			AltazoApiBase.put(payload, "offerTransactionId", StringHelper.toString(offerTransactionId));
			AltazoApiBase.put(payload, "firstName", firstName);
			AltazoApiBase.put(payload, "lastName", lastName);
			AltazoApiBase.put(payload, "address", address);
			AltazoApiBase.put(payload, "city", city);
			AltazoApiBase.put(payload, "state", state);
			AltazoApiBase.put(payload, "postalCode", postalCode);
			AltazoApiBase.put(payload, "phone", phone);
			AltazoApiBase.put(payload, "creditCardNumber", creditCardNumber);
			AltazoApiBase.put(payload, "expirationDate", expirationDate);
			AltazoApiBase.put(payload, "ccv", ccv);
			// The payload has no authToken key, so masking replaces only the card number and ccv
			// here.
			AltazoApiBase.logPayload(context, maskSensitive(payload));
			AltazoApiBase.logPayload(context, maskSensitive(payload));
										
			ApacheResourceLoader.InputStreamWrapper inWrapper = context.getResourceLoader().loadPost(URI, payload, context.isLogEnabled(), context.getLogTag(), progressListener, abortController);
			if (inWrapper != null) {
				InputStream in = inWrapper.inputStream;
				Reader json = new InputStreamReader(in);
				result = context.getGson().fromJson(json, AltazoResponse.class);
				if (context.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(inWrapper.jsonString));
				}
				if (context.returnJsonStrings()) {
					result.setJsonString(inWrapper.jsonString);
				}
			}
		} 
		catch (Exception e) {
			throw new AltazoException(e);
		}

		return result;
	}
	
	
	/**
	 * The reply is parsed as PaymentTypesResponse, like addPaymentMethod, not as the plain
	 * AltazoResponse.
	 */
	public PaymentTypesResponse updatePaymentMethod(Long accountId, String creditCardNumber, String expirationDate, String name, String ccv, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo context) throws AltazoException {
		PaymentTypesResponse result = null;

		try {
			sendAnalytic(context, "EndpointHit" + "/billing/update".replace('/', '_'), null, accountId, null, false);

			String URI = (context.getHost() + "api/" + context.getApiVersion() + "/billing/update");
			
			AltazoApiBase.logEndpoint(context, URI);

			Map<String, String> payload = new TreeMap<String, String>();
			AltazoApiBase.put(payload, "accountId", StringHelper.toString(accountId));
			AltazoApiBase.put(payload, "creditCardNumber", creditCardNumber);
			AltazoApiBase.put(payload, "expirationDate", expirationDate);
			// Unlike the create and new-card forms, the cardholder is sent as a single "name"
			// field rather than separate first and last names.
			AltazoApiBase.put(payload, "name", name);
			AltazoApiBase.put(payload, "ccv", ccv);
			AltazoApiBase.logPayload(context, maskSensitive(payload));

			ApacheResourceLoader.InputStreamWrapper inWrapper = context.getResourceLoader().loadPost(URI, payload, context.isLogEnabled(), context.getLogTag(), progressListener, abortController);
			if (inWrapper != null) {
				InputStream in = inWrapper.inputStream;
				Reader json = new InputStreamReader(in);
				result = context.getGson().fromJson(json, PaymentTypesResponse.class);
				
				if (context.returnFormattedJsonStrings()) {
					result.setFormattedJsonString(StringHelper.formatJsonString(inWrapper.jsonString));
				}
				if (context.returnJsonStrings()) {
					result.setJsonString(inWrapper.jsonString);
				}
			}
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}

		return result;
	}
	
	// Copy of the payload for logging, with card data and tokens masked.
	private static Map<String, String> maskSensitive(Map<String, String> payload) {
		// Masking a copy matters because the caller still posts the original map; writing "****"
		// into that map would send the masked values to the server.
		Map<String, String> masked = new TreeMap<String, String>(payload);
		// A key is overwritten only if present, so no placeholder entries are added; a payload
		// with creditCardNumber and ccv but no authToken comes back with exactly those two values
		// masked and no new keys.
		for (String key : new String[] { "creditCardNumber", "ccv", "authToken" }) {
			if (masked.containsKey(key)) {
				masked.put(key, "****");
			}
		}
		return masked;
	}
	
}
