/*
 * Sends employee account requests to the server: create, fetch, update, delete, search and assign
 * to a retailer location. Each public method turns its arguments into a map of string form fields
 * and posts it through the Altazo instance's resource loader, along with the caller's progress
 * listener and abort controller. It then maps the JSON reply onto a response type chosen per
 * method. The class declares no fields, so calls share only what the Altazo argument holds: host,
 * API version, log settings, the Gson instance and the two flags that decide whether raw or
 * formatted JSON text is copied onto the response.
 */
package com.altazo.sdk.api.common;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.enums.AccountApiMap;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.CellPhoneCarrierMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AccountListResponse;
import com.altazo.sdk.responses.AccountResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every method here logs an analytic, builds host + "api/" + API version + endpoint path, posts a
 * form payload and parses the JSON reply. A null reply source gives a null return. Any exception
 * is rethrown wrapped in AltazoException.
 */
public class EmployeeApiBase extends AltazoApiBase implements IAltazoApi {
	
	/**
	 * Creates an employee under accountId and returns the stored account inside a WrappedResponse.
	 * Unlike updateEmployee it takes username and password and has no employeeAccountId; the
	 * remaining profile fields match updateEmployee one to one.
	 */
	public WrappedResponse<AccountResponse> addEmployee(Long accountId, Long managerAccountId, String prefixName, String firstName, String middleName, String lastName, String suffixName, String title, String username, String password, AudienceGender gender, String homePhone, String cellPhone, CellPhoneCarrierMap cellPhoneCarrier, String businessPhone, String emailAddress, String streetAddress, String streetAddress2, String city, String state, String zipcode, String country, AccountType role, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// Slashes in the endpoint path become underscores, so the analytic name sent here is
			// "EndpointHit_employee_create". accountId goes to the analytic as well as into the
			// payload.
			sendAnalytic(altazo, "EndpointHit" + "/employee/create".replace('/', '_'), null, accountId, null, false);
			// No separator is added between the host and "api/", so the host string has to end
			// with a slash for the result to read host/api/version/employee/create.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/employee/create";
			logEndpoint(altazo, URI);
			// A TreeMap iterates its keys in alphabetical order (accountId, businessPhone,
			// cellPhone, city, ...), so the order of the put calls below has no effect on anything
			// that walks the map, such as logPayload or the loader.
			Map<String, String> payload = new TreeMap<String, String>();
			// Long ids go through StringHelper.toString because the map holds only strings; the
			// enum arguments below use their own type's toStringOrNull instead.
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "managerAccountId", StringHelper.toString(managerAccountId));
			put(payload, "prefixName", prefixName);
			put(payload, "firstName", firstName);
			put(payload, "middleName", middleName);
			put(payload, "lastName", lastName);
			put(payload, "suffixName", suffixName);
			put(payload, "title", title);
			put(payload, "username", username);
			put(payload, "password", password);
			put(payload, "gender", AudienceGender.toStringOrNull(gender));
			put(payload, "homePhone", homePhone);
			put(payload, "cellPhone", cellPhone);
			put(payload, "cellPhoneCarrier", CellPhoneCarrierMap.toStringOrNull(cellPhoneCarrier));
			put(payload, "businessPhone", businessPhone);
			put(payload, "emailAddress", emailAddress);
			put(payload, "streetAddress", streetAddress);
			put(payload, "streetAddress2", streetAddress2);
			put(payload, "city", city);
			put(payload, "state", state);
			put(payload, "zipcode", zipcode);
			put(payload, "country", country);
			put(payload, "role", AccountType.toStringOrNull(role));
			logPayload(altazo, payload);
			// Only the loader receives the progress listener and abort controller; this method
			// never reads them itself. The log flag and tag are also read from altazo at call time
			// and passed along.
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<AccountResponse> response = null;
			if (source != null) {
				// InputStreamReader is built without a charset argument, so the reply bytes are
				// decoded with the platform default charset.
				Reader reader = new InputStreamReader(source.inputStream);
				// The anonymous TypeToken subclass keeps the generic argument AccountResponse at
				// run time. With WrappedResponse.class alone, Gson would not know the inner type,
				// and the nested account would not be parsed as an AccountResponse.
				Type type = new TypeToken<WrappedResponse<AccountResponse>>(){}.getType();
				response = (WrappedResponse<AccountResponse>)altazo.getGson().fromJson(reader, type);
				// Both string copies come from source.jsonString, not from the stream, which Gson
				// has already consumed. The two flags are independent, so either, both or neither
				// field may be filled. If the body is empty, fromJson returns null and this
				// dereference throws, which reaches the caller as a AltazoException.
				if (altazo.returnFormattedJsonStrings()) {
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					response.setJsonString(source.jsonString);
				}
			}
			return response;
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * The Boolean assign is sent in its string form. The reply has no typed body, so it parses
	 * straight to AltazoResponse.class without a TypeToken.
	 */
	public AltazoResponse assignEmployeeToRetailerLocation(Long accountId, Long employeeAccountId, Long retailerLocationId, Boolean assign, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// Gives the analytic name "EndpointHit_employee_assignToLocation". The same path
			// string is used again for the URI on the next line, so both must change together.
			sendAnalytic(altazo, "EndpointHit" + "/employee/assignToLocation".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/employee/assignToLocation";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "employeeAccountId", StringHelper.toString(employeeAccountId));
			put(payload, "retailerLocationId", StringHelper.toString(retailerLocationId));
			put(payload, "assign", StringHelper.toString(assign));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AltazoResponse response = null;
			if (source != null) {
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings()) {
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					response.setJsonString(source.jsonString);
				}
			}
			return response;
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Sends only the two ids. The reply is parsed with the same WrappedResponse<AccountResponse>
	 * TypeToken that create and update use, so all three hand back the account in the same shape.
	 */
	public WrappedResponse<AccountResponse> getEmployee(Long accountId, Long employeeAccountId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/employee/get".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/employee/get";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "employeeAccountId", StringHelper.toString(employeeAccountId));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<AccountResponse> response = null;
			if (source != null) {
				Reader reader = new InputStreamReader(source.inputStream);
				Type type = new TypeToken<WrappedResponse<AccountResponse>>(){}.getType();
				response = (WrappedResponse<AccountResponse>)altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings()) {
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					response.setJsonString(source.jsonString);
				}
			}
			return response;
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Deletes the employee named by employeeAccountId. Like the assign call, it parses the reply
	 * into a plain AltazoResponse through its class literal, so the caller gets only the base
	 * response fields and no account data.
	 */
	public AltazoResponse removeEmployee(Long accountId, Long employeeAccountId, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/employee/delete".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/employee/delete";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			put(payload, "employeeAccountId", StringHelper.toString(employeeAccountId));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AltazoResponse response = null;
			if (source != null) {
				Reader reader = new InputStreamReader(source.inputStream);
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				if (altazo.returnFormattedJsonStrings()) {
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					response.setJsonString(source.jsonString);
				}
			}
			return response;
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Returns one page of employees matching the filters. start and limit are converted with
	 * StringHelper.toString and sent as given, with no default or range check applied here.
	 */
	public AccountListResponse searchEmployees(Long accountId, AccountType role, Long retailerId, Long retailerLocationId, String keyword, AccountApiMap sortField, Boolean descending, Integer start, Integer limit, Boolean activeOnly, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/employee/search".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/employee/search";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			// role is a filter here, converted through AccountType.toStringOrNull, while in create
			// and update the same conversion sets the employee's role.
			put(payload, "role", AccountType.toStringOrNull(role));
			put(payload, "retailerId", StringHelper.toString(retailerId));
			put(payload, "retailerLocationId", StringHelper.toString(retailerLocationId));
			put(payload, "keyword", keyword);
			// sortField is sent as the string form that AccountApiMap.toStringOrNull produces, and
			// descending is sent as a separate Boolean string.
			put(payload, "sortField", AccountApiMap.toStringOrNull(sortField));
			put(payload, "descending", StringHelper.toString(descending));
			put(payload, "start", StringHelper.toString(start));
			put(payload, "limit", StringHelper.toString(limit));
			put(payload, "activeOnly", StringHelper.toString(activeOnly));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			AccountListResponse response = null;
			if (source != null) {
				Reader reader = new InputStreamReader(source.inputStream);
				// AccountListResponse is used without type arguments, so the plain class literal
				// is enough for Gson here, unlike the TypeToken needed for WrappedResponse.
				response = altazo.getGson().fromJson(reader, AccountListResponse.class);
				if (altazo.returnFormattedJsonStrings()) {
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					response.setJsonString(source.jsonString);
				}
			}
			return response;
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Takes the same profile fields as addEmployee except username and password, plus
	 * employeeAccountId to pick the account to change.
	 */
	public WrappedResponse<AccountResponse> updateEmployee(Long accountId, Long employeeAccountId, Long managerAccountId, String prefixName, String firstName, String middleName, String lastName, String suffixName, String title, AudienceGender gender, String homePhone, String cellPhone, CellPhoneCarrierMap cellPhoneCarrier, String businessPhone, String emailAddress, String streetAddress, String streetAddress2, String city, String state, String zipcode, String country, AccountType role, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/employee/update".replace('/', '_'), null, accountId, null, false);
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/employee/update";
			logEndpoint(altazo, URI);
			Map<String, String> payload = new TreeMap<String, String>();
			put(payload, "accountId", StringHelper.toString(accountId));
			// employeeAccountId selects the record being changed, while accountId is the id logged
			// with the analytic and sent first.
			put(payload, "employeeAccountId", StringHelper.toString(employeeAccountId));
			put(payload, "managerAccountId", StringHelper.toString(managerAccountId));
			put(payload, "prefixName", prefixName);
			put(payload, "firstName", firstName);
			put(payload, "middleName", middleName);
			put(payload, "lastName", lastName);
			put(payload, "suffixName", suffixName);
			put(payload, "title", title);
			put(payload, "gender", AudienceGender.toStringOrNull(gender));
			put(payload, "homePhone", homePhone);
			put(payload, "cellPhone", cellPhone);
			put(payload, "cellPhoneCarrier", CellPhoneCarrierMap.toStringOrNull(cellPhoneCarrier));
			put(payload, "businessPhone", businessPhone);
			put(payload, "emailAddress", emailAddress);
			put(payload, "streetAddress", streetAddress);
			put(payload, "streetAddress2", streetAddress2);
			put(payload, "city", city);
			put(payload, "state", state);
			put(payload, "zipcode", zipcode);
			put(payload, "country", country);
			put(payload, "role", AccountType.toStringOrNull(role));
			logPayload(altazo, payload);
			ApacheResourceLoader.InputStreamWrapper source = altazo.getResourceLoader().loadPost(URI, payload, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			WrappedResponse<AccountResponse> response = null;
			if (source != null) {
				Reader reader = new InputStreamReader(source.inputStream);
				Type type = new TypeToken<WrappedResponse<AccountResponse>>(){}.getType();
				response = (WrappedResponse<AccountResponse>)altazo.getGson().fromJson(reader, type);
				if (altazo.returnFormattedJsonStrings()) {
					response.setFormattedJsonString(StringHelper.formatJsonString(source.jsonString));
				}
				if (altazo.returnJsonStrings()) {
					response.setJsonString(source.jsonString);
				}
			}
			return response;
		}
		catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
}
