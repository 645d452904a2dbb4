/*
 * Client calls for the ticket and purchase endpoints, each one a blocking request whose reply is
 * turned into a typed response object. Every method follows the same sequence: it records an
 * analytic hit whose name is derived from the endpoint path, builds the URL from the host and API
 * version, fills a sorted map of form fields and logs it, then loads the reply through the shared
 * resource loader. The reply is parsed with the shared Gson instance. The raw and pretty-printed
 * JSON text is attached only when the corresponding flags on the Altazo object are on. The two
 * save methods choose the response class from returnProfileResponse, and the file-upload variant
 * decides which endpoint to call only after trying to attach the receipt file.
 */
package com.altazo.sdk.api.games;

import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ServiceAction;
import com.altazo.sdk.enums.TicketActionType;
import com.altazo.sdk.enums.TicketObjectType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.CountResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.PurchaseItemListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TicketListResponse;
import com.altazo.sdk.responses.TicketOfferListResponse;
import com.altazo.sdk.responses.TicketOfferResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

 /**
  * Every call here builds the endpoint URL, sends an analytic hit, posts the fields and parses the
  * JSON reply. A null stream wrapper gives a null result rather than an exception, and any
  * exception is wrapped in a AltazoException.
  */
 public class TicketApiBase extends AltazoApiBase implements IAltazoApi {
  /**
   * Lists purchase items for an account and game, filtered by purchase types and service actions.
   * Each filter list is sent as one comma-joined field; for example, two purchase types become a
   * single "purchaseType" value with the two joined by ",".
   */
  public PurchaseItemListResponse getPurchaseList(Long accountId, String appKey, List<PurchaseType> purchaseTypes, List<ServiceAction> serviceActions, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
    PurchaseItemListResponse result;
    String apiPath = "/purchase/list";
    try {
      // The event name is the path with every '/' replaced by '_', so "/purchase/list" becomes
      // "EndpointHit_purchase_list". The hit is sent before the request, so it is recorded even
      // when the request later fails.
      sendAnalytic(altazo, "EndpointHit" + apiPath.replace('/', '_'), null, accountId, null, false);
      // The host is joined to "api/" with no separator added, so any separator must already be
      // part of the host string.
      String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + apiPath;
      AltazoApiBase.logEndpoint(altazo, baseUrl);
      // Because the map is a TreeMap, iterating it visits fields in alphabetical key order,
      // regardless of the order of the put calls below.
      Map<String,String> fields = new TreeMap<>();
      AltazoApiBase.put(fields, "deviceId", altazo.getDeviceId());
      AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
      AltazoApiBase.put(fields, "gameType", appKey);
      AltazoApiBase.put(fields, "purchaseType", PurchaseType.separateValues(purchaseTypes, ","));
      AltazoApiBase.put(fields, "serviceAction", ServiceAction.separateValues(serviceActions, ","));
      AltazoApiBase.logPayload(altazo, fields);
      // The logging flag, log tag, progress listener and abort controller are passed straight
      // through, so cancelling or observing progress is handled inside the loader.
      ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(baseUrl, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      if (streamWrapper != null) {
        // No charset is given, so the reader decodes the stream with the platform default charset.
        Reader reader = new InputStreamReader(streamWrapper.inputStream);
        result = altazo.getGson().fromJson(reader, PurchaseItemListResponse.class);
        // Gson has already consumed the stream, so both optional strings come from the wrapper's
        // separately held jsonString rather than from rereading the input.
        if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
        if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
      } else result = null;
      return result;
    } catch (Exception e) { throw new AltazoException(e); }
  }
  
   /**
    * Counts tickets for one account and game. It sends only device, account and gameType, and
    * records the hit as "EndpointHit_ticket_count".
    */
   public CountResponse getTicketCount(Long accountId, String appKey, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
    CountResponse result;
    String apiPath = "/ticket/count";
    try {
      sendAnalytic(altazo, "EndpointHit" + apiPath.replace('/', '_'), null, accountId, null, false);
      String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + apiPath;
      AltazoApiBase.logEndpoint(altazo, baseUrl);
      Map<String,String> fields = new TreeMap<>();
      AltazoApiBase.put(fields, "deviceId", altazo.getDeviceId());
      AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
      AltazoApiBase.put(fields, "gameType", appKey);
      AltazoApiBase.logPayload(altazo, fields);
      ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(baseUrl, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      if (streamWrapper != null) {
        Reader reader = new InputStreamReader(streamWrapper.inputStream);
        result = altazo.getGson().fromJson(reader, CountResponse.class);
        if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
        if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
      } else result = null;
      return result;
    } catch (Exception e) { throw new AltazoException(e); }
  }
  
   /**
    * Fetches tickets filtered by object types, action types, ticket ids, object ids and receipt
    * tokens. Each list is collapsed into a single field value before posting.
    */
   public TicketListResponse getTicketList(Long accountId, List<TicketObjectType> ticketObjectTypes, List<TicketActionType> actionTypes, List<Long> ticketIds, List<Long> objectIds, List<String> receiptTokens, String appKey, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
    TicketListResponse result;
    String apiPath = "/ticket/getList";
    try {
      sendAnalytic(altazo, "EndpointHit" + apiPath.replace('/', '_'), null, accountId, null, false);
      String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + apiPath;
      AltazoApiBase.logEndpoint(altazo, baseUrl);
      Map<String,String> fields = new TreeMap<>();
      AltazoApiBase.put(fields, "deviceId", altazo.getDeviceId());
      AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
      AltazoApiBase.put(fields, "ticketObjectType", TicketObjectType.separateValues(ticketObjectTypes, ","));
      AltazoApiBase.put(fields, "actionType", TicketActionType.separateValues(actionTypes, ","));
      // Long id lists go through commaSeparateLongs, while the string receipt tokens below use the
      // generic separateValues with ",".
      AltazoApiBase.put(fields, "ticketIds", StringHelper.commaSeparateLongs(ticketIds));
      AltazoApiBase.put(fields, "objectIds", StringHelper.commaSeparateLongs(objectIds));
      AltazoApiBase.put(fields, "receiptTokens", StringHelper.separateValues(receiptTokens, ","));
      AltazoApiBase.put(fields, "gameType", appKey);
      AltazoApiBase.logPayload(altazo, fields);
      ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(baseUrl, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      if (streamWrapper != null) {
        Reader reader = new InputStreamReader(streamWrapper.inputStream);
        result = altazo.getGson().fromJson(reader, TicketListResponse.class);
        if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
        if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
      } else result = null;
      return result;
    } catch (Exception e) { throw new AltazoException(e); }
  }
  
   /**
    * The only call here that takes no account, device or game and uses GET instead of POST. Its
    * analytic hit therefore carries a null account id.
    */
   public TicketOfferListResponse getTicketOffers(IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
    TicketOfferListResponse result;
    String apiPath = "/ticket/ticketoffers";
    try {
      sendAnalytic(altazo, "EndpointHit" + apiPath.replace('/', '_'), null, null, null, false);
      String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + apiPath;
      AltazoApiBase.logEndpoint(altazo, baseUrl);
      Map<String,String> fields = new TreeMap<>();
      // The field map stays empty, yet it is still logged and passed to loadGet so the loader call
      // has the same shape as the others.
      AltazoApiBase.logPayload(altazo, fields);
      ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadGet(baseUrl, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      if (streamWrapper != null) {
        Reader reader = new InputStreamReader(streamWrapper.inputStream);
        // The reply is a bare JSON array, not an object. The anonymous TypeToken subclass keeps
        // the generic element type that erasure would otherwise lose, so Gson builds
        // TicketOfferResponse elements.
        Type type = new TypeToken<ArrayList<TicketOfferResponse>>() {}.getType();
        List<TicketOfferResponse> responseList = altazo.getGson().fromJson(reader, type);
        // The parsed list is wrapped in a new TicketOfferListResponse, so the JSON-string flags
        // below apply to the wrapper, not to the items.
        result = new TicketOfferListResponse();
        result.setItems(responseList);
        if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
        if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
      } else result = null;
      return result;
    } catch (Exception e) { throw new AltazoException(e); }
  }
  
   /**
    * Gifts a ticket from accountId to receiverAccountId, optionally with assetId and a custom
    * message. The reply is parsed only as a plain AltazoResponse.
    */
   public AltazoResponse purchaseGift(Long accountId, Long receiverAccountId, Long ticketId, Long assetId, String customMessage, String appKey, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
    AltazoResponse result;
    String apiPath = "/purchase/gift";
    try {
      sendAnalytic(altazo, "EndpointHit" + apiPath.replace('/', '_'), null, accountId, null, false);
      String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + apiPath;
      AltazoApiBase.logEndpoint(altazo, baseUrl);
      Map<String,String> fields = new TreeMap<>();
      AltazoApiBase.put(fields, "deviceId", altazo.getDeviceId());
      AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
      AltazoApiBase.put(fields, "receiverAccountId", StringHelper.toString(receiverAccountId));
      AltazoApiBase.put(fields, "ticketId", StringHelper.toString(ticketId));
      AltazoApiBase.put(fields, "assetId", StringHelper.toString(assetId));
      // The custom message is posted as given, with no conversion.
      AltazoApiBase.put(fields, "customMessage", customMessage);
      AltazoApiBase.put(fields, "gameType", appKey);
      AltazoApiBase.logPayload(altazo, fields);
      ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(baseUrl, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      if (streamWrapper != null) {
        Reader reader = new InputStreamReader(streamWrapper.inputStream);
        result = altazo.getGson().fromJson(reader, AltazoResponse.class);
        if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
        if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
      } else result = null;
      return result;
    } catch (Exception e) { throw new AltazoException(e); }
  }
  
   /**
    * Posts to "/ticket/save". The concrete result type depends on returnProfileResponse, so the
    * declared return type is the common base AltazoResponse.
    */
   public AltazoResponse updateTicket(Long accountId, String appKey, TicketActionType actionType, TicketObjectType ticketObjectType, Long objectId, String purchaseCode, String receiptToken, String receiptData, PurchaseType purchaseProvider, List<PurchaseType> purchaseTypes, Boolean returnProfileResponse, Boolean includeProfileResponse, AppVersion appVersion, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
    AltazoResponse result;
    String apiPath = "/ticket/save";
    try {
      sendAnalytic(altazo, "EndpointHit" + apiPath.replace('/', '_'), null, accountId, null, false);
      String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + apiPath;
      AltazoApiBase.logEndpoint(altazo, baseUrl);
      Map<String,String> fields = new TreeMap<>();
      // Every save request asks the server to return nulls. Boolean true is converted with the
      // same helper used for the caller-supplied flags, so it is encoded the same way.
      AltazoApiBase.put(fields, "returnNulls", StringHelper.toString(Boolean.valueOf(true)));
      AltazoApiBase.put(fields, "deviceId", altazo.getDeviceId());
      AltazoApiBase.put(fields, "accountId", StringHelper.toString(accountId));
      AltazoApiBase.put(fields, "gameType", appKey);
      AltazoApiBase.put(fields, "actionType", TicketActionType.toStringOrNull(actionType));
      AltazoApiBase.put(fields, "ticketObjectType", TicketObjectType.toStringOrNull(ticketObjectType));
      AltazoApiBase.put(fields, "objectId", StringHelper.toString(objectId));
      AltazoApiBase.put(fields, "purchaseCode", purchaseCode);
      AltazoApiBase.put(fields, "receiptToken", receiptToken);
      AltazoApiBase.put(fields, "receiptData", receiptData);
      // purchaseProvider is a single value sent on its own, while purchaseTypes below is a list
      // joined into the "purchaseType" field.
      AltazoApiBase.put(fields, "purchaseProvider", PurchaseType.toStringOrNull(purchaseProvider));
      AltazoApiBase.put(fields, "purchaseType", PurchaseType.separateValues(purchaseTypes, ","));
      // Both profile flags are forwarded to the server as given. Only returnProfileResponse also
      // affects how the reply is parsed here.
      AltazoApiBase.put(fields, "returnProfileResponse", StringHelper.toString(returnProfileResponse));
      AltazoApiBase.put(fields, "includeProfileResponse", StringHelper.toString(includeProfileResponse));
      AltazoApiBase.put(fields, "appVersion", AppVersion.toStringOrNull(appVersion));
      AltazoApiBase.logPayload(altazo, fields);
      ApacheResourceLoader.InputStreamWrapper streamWrapper = altazo.getResourceLoader().loadPost(baseUrl, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      if (streamWrapper != null) {
        Reader reader = new InputStreamReader(streamWrapper.inputStream);
        // Only an explicit FALSE selects AppResponse. Both null and TRUE parse as ProfileResponse,
        // so a caller passing null gets a ProfileResponse and must cast the AltazoResponse
        // accordingly.
        if (returnProfileResponse != null && !returnProfileResponse) {
          result = altazo.getGson().fromJson(reader, AppResponse.class);
          if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
          if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
        } else {
          result = altazo.getGson().fromJson(reader, ProfileResponse.class);
          if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
          if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
        }
      } else result = null;
      return result;
    } catch (Exception e) { throw new AltazoException(e); }
  }
  
   /**
    * Sends the same fields as updateTicket except receiptData, which is read from the file at
    * receiptDataFilePath and attached as a multipart part named "receiptData". Unlike the other
    * methods, no analytic hit is sent up front; exactly one hit is sent later, for whichever
    * endpoint is actually called.
    */
   public AltazoResponse updateTicketWithFileUpload(Long accountId, String appKey, TicketActionType actionType, TicketObjectType ticketObjectType, Long objectId, String purchaseCode, String receiptToken, String receiptDataFilePath, PurchaseType purchaseProvider, List<PurchaseType> purchaseTypes, Boolean returnProfileResponse, Boolean includeProfileResponse, AppVersion appVersion, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
    AltazoResponse result;
    String apiPath = "/ticket/save";
    try {
      Map<String,String> fields = new TreeMap<>();
      // The account id is converted once and reused both as a form field and as an argument to
      // putFile.
      String accountIdStr = StringHelper.toString(accountId);
      AltazoApiBase.put(fields, "returnNulls", StringHelper.toString(Boolean.valueOf(true)));
      AltazoApiBase.put(fields, "deviceId", altazo.getDeviceId());
      AltazoApiBase.put(fields, "accountId", accountIdStr);
      AltazoApiBase.put(fields, "gameType", appKey);
      AltazoApiBase.put(fields, "actionType", TicketActionType.toStringOrNull(actionType));
      AltazoApiBase.put(fields, "ticketObjectType", TicketObjectType.toStringOrNull(ticketObjectType));
      AltazoApiBase.put(fields, "objectId", StringHelper.toString(objectId));
      AltazoApiBase.put(fields, "purchaseCode", purchaseCode);
      AltazoApiBase.put(fields, "receiptToken", receiptToken);
      AltazoApiBase.put(fields, "purchaseProvider", PurchaseType.toStringOrNull(purchaseProvider));
      AltazoApiBase.put(fields, "purchaseType", PurchaseType.separateValues(purchaseTypes, ","));
      AltazoApiBase.put(fields, "returnProfileResponse", StringHelper.toString(returnProfileResponse));
      AltazoApiBase.put(fields, "includeProfileResponse", StringHelper.toString(includeProfileResponse));
      AltazoApiBase.put(fields, "appVersion", AppVersion.toStringOrNull(appVersion));
      ApacheResourceLoader.InputStreamWrapper streamWrapper = null;
      boolean hasError = false;
      HttpPost httpPost = null;
      // The builder is filled by putFile before any request is made, and it is used only on the
      // multipart path.
      MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
      // putFile returning false is the only thing that switches to the fallback. A failure later,
      // inside loadPostMultipart, is not retried and surfaces as a AltazoException.
      hasError = !putFile(altazo, receiptDataFilePath, "receiptData", accountIdStr, reqEntity);
      if (!hasError) {
        // On this path the hit is named "EndpointHit_ticket_save_fileUpload", and the URL ends in
        // "/ticket/save/fileUpload".
        sendAnalytic(altazo, "EndpointHit" + (apiPath + "/fileUpload").replace('/', '_'), null, accountId, null, false);
        String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + (apiPath + "/fileUpload");
        AltazoApiBase.logEndpoint(altazo, baseUrl);
        AltazoApiBase.logPayload(altazo, fields);
        // The request object is created here and handed to the loader together with the fields and
        // the multipart entity, so the loader sends the body built by putFile.
        httpPost = new HttpPost(baseUrl);
        streamWrapper = altazo.getResourceLoader().loadPostMultipart(fields, httpPost, reqEntity, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      }
      // The receipt file couldn't be attached: fall back to the plain save endpoint without it
      if (hasError) {
        // The failing file path is logged only when logging is enabled, so a missing receipt is
        // otherwise silent apart from the fallback.
        if (altazo.isLogEnabled()) {LogCat.logD(altazo.getLogTag(), "Error uploading file for updateTicket: " + receiptDataFilePath);}
        // The fallback records the plain "EndpointHit_ticket_save" hit instead of the fileUpload
        // one.
        sendAnalytic(altazo, "EndpointHit" + apiPath.replace('/', '_'), null, accountId, null, false);
        String baseUrl = altazo.getHost() + "api/" + altazo.getApiVersion() + apiPath;
        AltazoApiBase.logEndpoint(altazo, baseUrl);
        AltazoApiBase.logPayload(altazo, fields);
        // The fields map never held receiptData, so the fallback request reaches the save endpoint
        // with no receipt data at all.
        streamWrapper = altazo.getResourceLoader().loadPost(baseUrl, fields, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
      }
      if (streamWrapper != null) {
        Reader reader = new InputStreamReader(streamWrapper.inputStream);
        // The response class is chosen the same way on both paths: explicit FALSE gives
        // AppResponse, while null or TRUE gives ProfileResponse.
        if (returnProfileResponse != null && !returnProfileResponse) {
          result = altazo.getGson().fromJson(reader, AppResponse.class);
          if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
          if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
        } else {
          result = altazo.getGson().fromJson(reader, ProfileResponse.class);
          if (altazo.returnFormattedJsonStrings()) {result.setFormattedJsonString(StringHelper.formatJsonString(streamWrapper.jsonString));}
          if (altazo.returnJsonStrings()) {result.setJsonString(streamWrapper.jsonString);}
        }
      } else result = null;
      return result;
    } catch (Exception e) { throw new AltazoException(e); }
  }
  
 }
