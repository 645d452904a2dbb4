/*
 * Wraps the employee operations of employeeApiBase() as deferred calls whose arguments come from a
 * string-keyed map. Each public method only builds and returns an AltazoApiCall around an
 * anonymous IAltazoExecutor. When execute runs, it registers the method's parameter list under the
 * method name if that name is not yet known, then checks the map with validateMethod. On success
 * the values are read with getFromParams, cast to their registered types and passed by position,
 * followed by the progress listener, abort controller and altazo, to the matching
 * employeeApiBase() method; on failure execute returns null. The registry behind containsKey and
 * addParam is inherited and keyed by method name, so each name is registered once, not once per
 * call.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AccountApiMap;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.CellPhoneCarrierMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AccountListResponse;
import com.altazo.sdk.responses.AccountResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;

import java.util.Map;

/**
 * The EmployeeApi calls API methods for employee specific functions.
 * These include assigning employees to retailer locations,
 * searching for employees and performing basic CRUD
 * operations on employees.
 */
public class EmployeeApi extends AltazoApi {

	/**
	 * The Altazo instance handed to the base class is the altazo that every executor below passes
	 * to validateMethod and to the employeeApiBase() calls.
	 */
	public EmployeeApi(Altazo altazo) {
		super(altazo);
		// TAG is assigned after super(altazo) returns, so any code running inside the base
		// constructor still sees the value TAG had before this line.
		TAG = EmployeeApi.class.getSimpleName();
	}

	/**
	 * Adds a new employee account.
	 * 
	 * @param params
	 *            The params used to call the method
	 * @return AltazoApiCall<WrappedResponse<AccountResponse>>
	 */
	public AltazoApiCall<WrappedResponse<AccountResponse>> addEmployee(
			final Map<String, Object> params) {
		// Building the call does not contact the service. The anonymous executor holds the same
		// params reference, so whatever the map contains when execute finally runs is what gets
		// validated and sent.
		AltazoApiCall<WrappedResponse<AccountResponse>> altazoCall = new AltazoApiCall<WrappedResponse<AccountResponse>>(
				altazo, new IAltazoExecutor<WrappedResponse<AccountResponse>>() {
					@Override
					public WrappedResponse<AccountResponse> execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abortController)
							throws AltazoException {
						// This string is the key for containsKey, addParam and validateMethod
						// alike, so all three must use the same value or validation will look up
						// the wrong entries.
						String methodName = "addEmployee";
						// Registration happens only on the first execution for this name; later
						// executions reuse the entries. Each addParam passes the name, a flag, the
						// parameter key, the expected Java type and a second flag. The first flag
						// is true here only for accountId, managerAccountId, username and
						// password, and the last flag is false throughout.
						if (!containsKey(methodName)) {
							addParam(methodName, true, "accountId",
									Long.class, false);
							addParam(methodName, true, "managerAccountId",
									Long.class, false);
							addParam(methodName, false, "prefixName",
									String.class, false);
							addParam(methodName, false, "firstName",
									String.class, false);
							addParam(methodName, false, "middleName",
									String.class, false);
							addParam(methodName, false, "lastName",
									String.class, false);
							addParam(methodName, false, "suffixName",
									String.class, false);
							addParam(methodName, false, "title", String.class,
									false);
							addParam(methodName, true, "username", String.class,
									false);
							addParam(methodName, true, "password", String.class,
									false);
							addParam(methodName, false, "gender",
									AudienceGender.class, false);
							addParam(methodName, false, "homePhone",
									String.class, false);
							addParam(methodName, false, "cellPhone",
									String.class, false);
							addParam(methodName, false, "cellPhoneCarrier",
									CellPhoneCarrierMap.class, false);
							addParam(methodName, false, "businessPhone",
									String.class, false);
							addParam(methodName, false, "emailAddress",
									String.class, false);
							addParam(methodName, false, "streetAddress",
									String.class, false);
							addParam(methodName, false, "streetAddress2",
									String.class, false);
							addParam(methodName, false, "city", String.class,
									false);
							addParam(methodName, false, "state", String.class,
									false);
							addParam(methodName, false, "zipcode", String.class,
									false);
							addParam(methodName, false, "country", String.class,
									false);
							addParam(methodName, false, "role",
									AccountType.class, false);
						}
						// validateMethod must run after registration because it checks params
						// against the entries stored under methodName. A failed check yields null
						// rather than an exception, so callers must handle a null response. The 23
						// values are positional and must match the order of
						// employeeApiBase().addEmployee. For example, swapping firstName and
						// lastName would still compile, because both are String, but would send
						// each name in the other's field.
						return validateMethod(
								altazo,
								methodName,
								params) ? altazo
								.apiBase()
								.employeeApiBase()
								.addEmployee(
										(Long) getFromParams(
												"accountId", params),
										(Long) getFromParams(
												"managerAccountId", params),
										(String) getFromParams(
												"prefixName", params),
										(String) getFromParams(
												"firstName", params),
										(String) getFromParams(
												"middleName", params),
										(String) getFromParams(
												"lastName", params),
										(String) getFromParams("suffixName",
												params),
										(String) getFromParams("title",
												params),
										(String) getFromParams("username",
												params),
										(String) getFromParams("password",
												params),
										(AudienceGender) getFromParams("gender",
												params),
										(String) getFromParams("homePhone",
												params),
										(String) getFromParams("cellPhone",
												params),
										(CellPhoneCarrierMap) getFromParams("cellPhoneCarrier",
												params),
										(String) getFromParams("businessPhone",
												params),
										(String) getFromParams("emailAddress",
												params),
										(String) getFromParams("streetAddress",
												params),
										(String) getFromParams("streetAddress2",
												params),
										(String) getFromParams("city",
												params),
										(String) getFromParams("state",
												params),
										(String) getFromParams("zipcode",
												params),
										(String) getFromParams("country",
												params),
										(AccountType) getFromParams("role",
												params),
										progressListener,
										abortController, altazo) : null;
					}
				});
		// The call is returned without being run; its executor does nothing until the
		// AltazoApiCall invokes execute.
		return altazoCall;
	}

	/**
	 * Assigns an employee to a retailer location.
	 * 
	 * @param params
	 *            The params used to call the method
	 * @return AltazoApiCall<AltazoResponse>
	 */
	public AltazoApiCall<AltazoResponse> assignEmployeeToRetailerLocation(
			final Map<String, Object> params) {
		// The response type is the plain AltazoResponse, not a WrappedResponse, since this
		// operation returns no account.
		AltazoApiCall<AltazoResponse> altazoCall = new AltazoApiCall<AltazoResponse>(
				altazo, new IAltazoExecutor<AltazoResponse>() {
					@Override
					public AltazoResponse execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abortController)
							throws AltazoException {
						String methodName = "assignEmployeeToRetailerLocation";
						// The three ids are registered with true as the first flag and assign with
						// false.
						if (!containsKey(methodName)) {
							addParam(methodName, true, "accountId",
									Long.class, false);
							addParam(methodName, true, "employeeAccountId",
									Long.class, false);
							addParam(methodName, true, "retailerLocationId",
									Long.class, false);
							// Kept as Boolean rather than boolean, so a null value passes through
							// this cast to the base call unchanged, with no unboxing here.
							addParam(methodName, false, "assign",
									Boolean.class, false);
						}
						// The three ids and the assign flag go out in the order they were
						// registered. The result is null when validation fails.
						return validateMethod(
								altazo,
								methodName,
								params) ? altazo
								.apiBase()
								.employeeApiBase()
								.assignEmployeeToRetailerLocation(
										(Long) getFromParams(
												"accountId", params),
										(Long) getFromParams(
												"employeeAccountId",
												params),
										(Long) getFromParams(
												"retailerLocationId",
												params),
										(Boolean) getFromParams("assign",
												params),
										progressListener,
										abortController, altazo) : null;
					}
				});
		return altazoCall;
	}

	/**
	 * Gets a specific employee based on the account id
	 * and the employee's account id
	 * 
	 * @param params
	 *            The params used to call the method
	 * @return AltazoApiCall<WrappedResponse<AccountResponse>>
	 */
	public AltazoApiCall<WrappedResponse<AccountResponse>> getEmployee(
			final Map<String, Object> params) {
		// Same deferred pattern as above. getEmployee and removeEmployee register identical two-id
		// parameter lists but under separate names, so each name has its own registry entry.
		AltazoApiCall<WrappedResponse<AccountResponse>> altazoCall = new AltazoApiCall<WrappedResponse<AccountResponse>>(
				altazo, new IAltazoExecutor<WrappedResponse<AccountResponse>>() {
					@Override
					public WrappedResponse<AccountResponse> execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abortController)
							throws AltazoException {
						String methodName = "getEmployee";
						if (!containsKey(methodName)) {
							addParam(methodName, true, "accountId",
									Long.class, false);
							addParam(methodName, true, "employeeAccountId",
									Long.class, false);
						}
						// Both ids are cast to Long. The executor returns null instead of calling
						// the service when validateMethod rejects the map.
						return validateMethod(
								altazo,
								methodName,
								params) ? altazo
								.apiBase()
								.employeeApiBase()
								.getEmployee(
										(Long) getFromParams(
												"accountId", params),
										(Long) getFromParams(
												"employeeAccountId",
												params),
										progressListener,
										abortController, altazo) : null;
					}
				});
		return altazoCall;
	}

	/**
	 * Removes an employee.
	 * 
	 * @param params
	 *            The params used to call the method
	 * @return AltazoApiCall<AltazoResponse>
	 */
	public AltazoApiCall<AltazoResponse> removeEmployee(
			final Map<String, Object> params) {
		// Builds an AltazoResponse call; this operation returns no account.
		AltazoApiCall<AltazoResponse> altazoCall = new AltazoApiCall<AltazoResponse>(
				altazo, new IAltazoExecutor<AltazoResponse>() {
					@Override
					public AltazoResponse execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abortController)
							throws AltazoException {
						String methodName = "removeEmployee";
						if (!containsKey(methodName)) {
							addParam(methodName, true, "accountId",
									Long.class, false);
							addParam(methodName, true, "employeeAccountId",
									Long.class, false);
						}
						// The argument list matches getEmployee's, but the call goes to
						// removeEmployee on employeeApiBase(). Changing one method's parameters
						// does not change the other's registry entry.
						return validateMethod(
								altazo,
								methodName,
								params) ? altazo
								.apiBase()
								.employeeApiBase()
								.removeEmployee(
										(Long) getFromParams(
												"accountId", params),
										(Long) getFromParams(
												"employeeAccountId",
												params),
										progressListener,
										abortController, altazo) : null;
					}
				});
		return altazoCall;
	}

	/**
	 * Searches for employees.
	 * 
	 * @param params
	 *            The params used to call the method
	 * @return AltazoApiCall<AccountListResponse>
	 */
	public AltazoApiCall<AccountListResponse> searchEmployees(
			final Map<String, Object> params) {
		// Returns a list response, unlike the single-account WrappedResponse used by getEmployee.
		AltazoApiCall<AccountListResponse> altazoCall = new AltazoApiCall<AccountListResponse>(
				altazo, new IAltazoExecutor<AccountListResponse>() {
					@Override
					public AccountListResponse execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abortController)
							throws AltazoException {
						// Only accountId is registered with true as the first flag. The filter,
						// sort and paging values all use false.
						String methodName = "searchEmployees";
						if (!containsKey(methodName)) {
							addParam(methodName, true, "accountId",
									Long.class, false);
							// The role filter uses the same AccountType type that addEmployee and
							// updateEmployee register for role.
							addParam(methodName, false, "role",
									AccountType.class, false);
							addParam(methodName, false, "retailerId",
									Long.class, false);
							addParam(methodName, false, "retailerLocationId",
									Long.class, false);
							addParam(methodName, false, "keyword",
									String.class, false);
							addParam(methodName, false, "sortField",
									AccountApiMap.class, false);
							addParam(methodName, false, "descending",
									Boolean.class, false);
							// start and limit are Integer objects, so when getFromParams yields
							// null it reaches employeeApiBase().searchEmployees as null. Any
							// default paging is decided there, not here.
							addParam(methodName, false, "start",
									Integer.class, false);
							addParam(methodName, false, "limit",
									Integer.class, false);
							addParam(methodName, false, "activeOnly",
									Boolean.class, false);
						}
						// Returns null when validation fails. The ten values are passed
						// positionally in the order searchEmployees on employeeApiBase() declares
						// them, followed by the listener, abort controller and altazo.
						return validateMethod(
								altazo,
								methodName,
								params) ? altazo
								.apiBase()
								.employeeApiBase()
								.searchEmployees(
										(Long) getFromParams(
												"accountId", params),
										(AccountType) getFromParams("role",
												params),
										(Long) getFromParams("retailerId",
												params),
										(Long) getFromParams(
												"retailerLocationId",
												params),
										(String) getFromParams("keyword",
												params),
										(AccountApiMap) getFromParams("sortField",
												params),
										(Boolean) getFromParams("descending",
												params),
										(Integer) getFromParams("start",
												params),
										(Integer) getFromParams("limit",
												params),
										(Boolean) getFromParams("activeOnly",
												params),
										progressListener,
										abortController, altazo) : null;
					}
				});
		return altazoCall;
	}

	/**
	 * Updates the employee information
	 * 
	 * @param params
	 *            The params used to call the method
	 * @return AltazoApiCall<WrappedResponse<AccountResponse>>
	 */
	public AltazoApiCall<WrappedResponse<AccountResponse>> updateEmployee(
			final Map<String, Object> params) {
		// Same deferred pattern as addEmployee, but for an existing account named by
		// employeeAccountId.
		AltazoApiCall<WrappedResponse<AccountResponse>> altazoCall = new AltazoApiCall<WrappedResponse<AccountResponse>>(
				altazo, new IAltazoExecutor<WrappedResponse<AccountResponse>>() {
					@Override
					public WrappedResponse<AccountResponse> execute(
							IAltazoProgressListener progressListener,
							IAltazoAbortController abortController)
							throws AltazoException {
						String methodName = "updateEmployee";
						if (!containsKey(methodName)) {
							addParam(methodName, true, "accountId",
									Long.class, false);
							addParam(methodName, true, "employeeAccountId",
									Long.class, false);
							// Unlike addEmployee, managerAccountId is registered here with false
							// as its first flag. username and password are not registered at all,
							// so this method never sends them.
							addParam(methodName, false, "managerAccountId",
									Long.class, false);
							addParam(methodName, false, "prefixName",
									String.class, false);
							addParam(methodName, false, "firstName",
									String.class, false);
							addParam(methodName, false, "middleName",
									String.class, false);
							addParam(methodName, false, "lastName",
									String.class, false);
							addParam(methodName, false, "suffixName",
									String.class, false);
							addParam(methodName, false, "title", String.class,
									false);
							addParam(methodName, false, "gender",
									AudienceGender.class, false);
							addParam(methodName, false, "homePhone",
									String.class, false);
							addParam(methodName, false, "cellPhone",
									String.class, false);
							addParam(methodName, false, "cellPhoneCarrier",
									CellPhoneCarrierMap.class, false);
							addParam(methodName, false, "businessPhone",
									String.class, false);
							addParam(methodName, false, "emailAddress",
									String.class, false);
							addParam(methodName, false, "streetAddress",
									String.class, false);
							addParam(methodName, false, "streetAddress2",
									String.class, false);
							addParam(methodName, false, "city", String.class,
									false);
							addParam(methodName, false, "state", String.class,
									false);
							addParam(methodName, false, "zipcode", String.class,
									false);
							addParam(methodName, false, "country", String.class,
									false);
							addParam(methodName, false, "role",
									AccountType.class, false);
						}
						// Passes 22 values: the addEmployee list minus username and password, with
						// employeeAccountId inserted second. Their order must match
						// employeeApiBase().updateEmployee, and the executor returns null when
						// validation fails.
						return validateMethod(
								altazo,
								methodName,
								params) ? altazo
								.apiBase()
								.employeeApiBase()
								.updateEmployee(
										(Long) getFromParams(
												"accountId", params),
										(Long) getFromParams(
												"employeeAccountId",
												params),
										(Long) getFromParams(
												"managerAccountId",
												params),
										(String) getFromParams(
												"prefixName", params),
										(String) getFromParams(
												"firstName", params),
										(String) getFromParams(
												"middleName", params),
										(String) getFromParams(
												"lastName", params),
										(String) getFromParams("suffixName",
												params),
										(String) getFromParams("title",
												params),
										(AudienceGender) getFromParams("gender",
												params),
										(String) getFromParams("homePhone",
												params),
										(String) getFromParams("cellPhone",
												params),
										(CellPhoneCarrierMap) getFromParams("cellPhoneCarrier",
												params),
										(String) getFromParams("businessPhone",
												params),
										(String) getFromParams("emailAddress",
												params),
										(String) getFromParams("streetAddress",
												params),
										(String) getFromParams("streetAddress2",
												params),
										(String) getFromParams("city",
												params),
										(String) getFromParams("state",
												params),
										(String) getFromParams("zipcode",
												params),
										(String) getFromParams("country",
												params),
										(AccountType) getFromParams("role",
												params),
										progressListener,
										abortController, altazo) : null;
					}
				});
		// As with the other methods, the call is returned unexecuted; the parameter registration
		// above happens only once the executor runs.
		return altazoCall;
	}
}
