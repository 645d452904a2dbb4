/*
 * Keeps a per-method table of expected request params and checks a caller's param map against it.
 * Callers first call containsKey for a method name, which creates the two empty inner maps on a
 * false result. They then call addParam once per param, which records the required flag in fields
 * and the type and list flag in fieldTypes under the same keys. validateMethod later walks that
 * method's entries, fills some absent params in place, rejects missing, null, empty or mistyped
 * values, and may rewrite a comma-separated string as a list inside the caller's map. Rejections
 * return false and, when logging is on in the Altazo settings, log a line built from the templates
 * below.
 */
package com.altazo.sdk.api;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.services.LocationService;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AltazoApi extends AltazoBaseObject {
	
	/**
	 * These MessageFormat templates take their arguments by position. Each call site passes the
	 * log prefix first, then the values in the {n} order of its template, so reordering
	 * placeholders means reordering those argument arrays.
	 */
	private static final String format_api_validation_required_param_is_null = "{0} Required param in {1}.{2}(?) cannot be null. Name: \"{3}\" - Type: {4}";
	private static final String format_api_validation_missing_required_param = "{0} Missing required param in {1}.{2}(?). Name: \"{3}\" - Type: {4}";
	private static final String format_api_validation_unexpected_type = "{0} Unexpected type, {1}, found in {2}.{3}(?) for expected param type {4} with name \"{5}\"";
	private static final String format_api_validation_empty_type = "{0} Unexpected empty {1} found in {2}.{3}(?) for expected param named \"{4}\" of type {5}";
	private static final String format_api_validation_auto_converted_to = "{0} Unexpected type, {1}, will be converted automatically to target type, {2}, in {3}.{4}(?) for param named \"{5}\"";
	private static final String format_api_validation_not_supported = "{0} Validation not supported in {1}.{2}(?) for param named \"{3}\"";
	private static final String format_api_validation_auto_added_param = "{0} Param automatically added in {1}.{2}(?). Name: \"{3}\" - Type: {4}";
	/**
	 * Prefixes passed as {0}: INFO for auto-filled or converted params, WARNING for a name with no
	 * registered type, ERROR for every rejection.
	 */
	private static final String log_prefix_info = "INFO: ";
	private static final String log_prefix_warning = "WARNING: ";
	private static final String log_prefix_error = "ERROR: ";

	private static final String format_list_type =  "List<{0}>";
	 
	/**
	 * Maps method name to param name to its required flag. Its inner map must hold the same param
	 * names as the matching inner map of fieldTypes, since validateMethod looks each name up
	 * there.
	 */
	protected Map<String, Map<String, Boolean>> fields = new HashMap<String, Map<String, Boolean>>();
	/**
	 * Maps method name to param name to the declared element type and whether the param is a list
	 * of it.
	 */
	protected Map<String, Map<String, AltazoTypeToken>> fieldTypes = new HashMap<String, Map<String, AltazoTypeToken>>();
	protected Altazo altazo;

	public AltazoApi(Altazo altazo) {
		this.altazo = altazo;
	}

	/**
	 * Builds the type text used in log lines: the token's own text, or that text wrapped as
	 * List<...> when isParamList is true.
	 */
	protected static String getParamType(TypeToken<?> paramType, boolean isParamList) {
		return isParamList ? MessageFormat.format(format_list_type, new Object[] { paramType.toString() }) : paramType.toString();
	}
	
	/**
	 * Any List implementation counts; other collections and arrays do not.
	 */
	private static boolean isObjectList(Object obj) {
		return obj instanceof List<?>;
	}
	
	/**
	 * Returns true when the method has no registered params, or when every registered param
	 * passes. It returns false at the first failing param, so later params are neither checked nor
	 * auto-filled, and HashMap iteration order decides which failure gets reported. Entries in
	 * params that are not registered are ignored. params must be mutable, because absent
	 * auto-filled names are added and string-to-list conversions replace entries.
	 */
	protected boolean validateMethod(Altazo altazo, String methodName, Map<String, Object> params) {
		
		if(fields.containsKey(methodName)) {
			Set<Map.Entry<String, Boolean>> methodFields = fields.get(methodName).entrySet();
			Map<String, AltazoTypeToken> methodFieldTypes = fieldTypes.get(methodName);
			
			for (Map.Entry<String, Boolean> entry : methodFields) {
				String paramName = entry.getKey();
				Boolean required = entry.getValue();
				// Presence and null are tracked apart because a key mapped to null counts as
				// present: it is not auto-filled below and, if required, fails the null check
				// rather than the missing check.
				boolean isPresent = params.containsKey(paramName);
				Object paramValue = params.get(paramName);
				boolean isNullParam = paramValue == null;
				AltazoTypeToken paramTypeToken = methodFieldTypes.get(paramName);
				boolean isParamList = paramTypeToken.isList();
				TypeToken<?> paramType = paramTypeToken.getTypeToken();
				
				// Absent location, appKey, appVersion and gameType params are filled in from the
				// device or the Altazo settings. They then skip the required, null and type checks
				// below.
				if (!isPresent) {
					boolean toContinue = false;
					if (paramName.equals("location")) {
						params.put("location", LocationService.getLastLocation());
						toContinue = true;
					} else if (paramName.equals("appKey")) {
						params.put("appKey", altazo.getAppKey());
						toContinue = true;
					} else if (paramName.equals("appVersion")) {
						params.put("appVersion", altazo.getAppVersion());
						toContinue = true;
					} else if (paramName.equals("gameType")) {
						params.put("gameType", altazo.getAppKey());
						toContinue = true;						
					}
					
					// Absent names other than these four fall through; a non-required one then
					// passes, since neither block below acts on an absent key.
					if (toContinue) {
						if(altazo.isLogEnabled()) {
                            LogCat.logI(altazo.getLogTag(),MessageFormat.format(format_api_validation_auto_added_param, new Object[] { log_prefix_info, TAG, methodName, paramName, getParamType(paramType, isParamList) }));
                        }
						continue;
					}
				}
				
				// Only a required flag of true is enforced here; a false flag lets an absent or
				// null value through.
				if (required == Boolean.TRUE) {
					if (!isPresent) {
						if(altazo.isLogEnabled()) {
                            LogCat.logE(altazo.getLogTag(),MessageFormat.format(format_api_validation_missing_required_param, new Object[] { log_prefix_error, TAG, methodName, paramName, getParamType(paramType, isParamList) }));
                        }
						return false;
					} else {
						if (isNullParam) {
							if(altazo.isLogEnabled()) {
                                LogCat.logE(altazo.getLogTag(),MessageFormat.format(format_api_validation_required_param_is_null, new Object[] { log_prefix_error, TAG, methodName, paramName, getParamType(paramType, isParamList) }));
                            }
							return false;
						}
					}
				}
				
				if (isPresent) {
					if(!isNullParam) {
						boolean isValueList = false;
						if(methodFieldTypes.containsKey(paramName)) {
							isValueList = isObjectList(paramValue);
							// Unwraps nested lists by their first element, e.g. [[7, 8], [9]]
							// becomes [7, 8], then 7. Only that first leaf is type-checked. Any
							// list found where a plain value is declared fails, and so does an
							// empty list at any depth.
							while(isObjectList(paramValue)) {
								List<?> paramList = (List<?>) paramValue;
								if (!isParamList) {
									if(altazo.isLogEnabled()) {
                                        LogCat.logE(altazo.getLogTag(),MessageFormat.format(format_api_validation_unexpected_type, new Object[] { log_prefix_error, List.class.getSimpleName(), TAG, methodName, getParamType(paramType, isParamList), paramName }));
                                    }
									return false;
								} else {
									if(paramList.isEmpty()) {
										if(altazo.isLogEnabled()) {
                                            LogCat.logE(altazo.getLogTag(),MessageFormat.format(format_api_validation_empty_type, new Object[] { log_prefix_error, List.class.getSimpleName(), TAG, methodName, paramName, getParamType(paramType, isParamList) }));
                                        }
										return false;
									} else {
										paramValue = paramList.get(0);
									}
								}	
							}
							// A null first element fails without a log line, unlike the other
							// rejections.
							if (paramValue == null) {
								return false;
							}
							// The check needs the exact runtime class. With Integer declared, a
							// Long value fails. With Number declared, even an Integer fails,
							// because TypeToken equality compares the types themselves.
							TypeToken<?> typeOfValue = TypeToken.get(paramValue.getClass());
							if (!paramType.equals(typeOfValue)) {
								if(altazo.isLogEnabled()) {
                                    LogCat.logE(altazo.getLogTag(),MessageFormat.format(format_api_validation_unexpected_type, new Object[] { log_prefix_error, getParamType(typeOfValue, isValueList), TAG, methodName, getParamType(paramType, isParamList), paramName }));
                                }
								return false;
							} else {
								if(TypeToken.get(String.class).equals(typeOfValue)) {
									// A required non-list String param given an empty string
									// fails; an optional one given an empty string passes.
									if (required && !isParamList &&	((String)paramValue).equals("")) {
										if(altazo.isLogEnabled()) {
                                            LogCat.logE(altazo.getLogTag(),MessageFormat.format(format_api_validation_empty_type, new Object[] { log_prefix_error, getParamType(typeOfValue, isValueList), TAG, methodName, paramName, getParamType(paramType, isParamList) }));
                                        }
										return false;
									} else if(isParamList && !isValueList) {
										params.put(paramName, StringHelper.commaSeparatedValuesToList((String)paramValue));
										if(altazo.isLogEnabled()) {
                                            LogCat.logI(altazo.getLogTag(),MessageFormat.format(format_api_validation_auto_converted_to, new Object[] { log_prefix_info, getParamType(typeOfValue, isValueList), getParamType(paramType, isParamList), TAG, methodName, paramName }));
                                        }
									}
								}
							}
						} else if(altazo.isLogEnabled()){
                            // A present name with no entry in fieldTypes is not checked at all and
                            // only draws a warning.
                            LogCat.logW(altazo.getLogTag(),MessageFormat.format(format_api_validation_not_supported, new Object[] { log_prefix_warning, TAG, methodName, paramName }));
                        }
					}
				}
			}
			
			// Reached only after every registered param has passed.
			return true;
		}
		// Methods never registered through containsKey are not validated and always pass.
		return true;
	}
	
	
	/**
	 * containsKey must have been called for methodName first; before that, both outer lookups
	 * return null and the put throws a NullPointerException. Registering the same key again
	 * overwrites its flag and type.
	 */
	protected <T> void addParam(String methodName, boolean required, String key, Class<T> type, boolean isList) {
		fields.get(methodName).put(key, required);
		fieldTypes.get(methodName).put(key, new AltazoTypeToken(TypeToken.get(type), isList));
	}
	
	/**
	 * Besides reporting, this registers: on a false result it has put fresh empty inner maps for
	 * methodName into both tables, so a second call returns true. If only one table had the name,
	 * both are replaced and that table's params are lost.
	 */
	protected boolean containsKey(String methodName) {
		boolean isContained = false;
		if(fields.containsKey(methodName) && fieldTypes.containsKey(methodName)) {
			isContained = true;
		} else {
			fields.put(methodName, new HashMap<String, Boolean>());
			fieldTypes.put(methodName, new HashMap<String, AltazoTypeToken>());
		}
		
		return isContained;
	}
	
	protected Object getFromParams(String paramName, Map<String, Object> params) {
		// Returns null both for an absent key and for a key mapped to null, so callers cannot tell
		// the two apart from the result.
		return params.containsKey(paramName) ? params.get(paramName) : null;
	}
	
}
