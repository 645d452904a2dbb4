package com.altazo.sdk.api.offers;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.IAltazoApi;
import com.altazo.sdk.api.AltazoApiBase;
import com.altazo.sdk.data.PurchasedVoucherData;
import com.altazo.sdk.enums.BarCodeType;
import com.altazo.sdk.enums.ConditionType;
import com.altazo.sdk.enums.CouponType;
import com.altazo.sdk.enums.OfferApiMap;
import com.altazo.sdk.enums.OfferLocationApiMap;
import com.altazo.sdk.enums.OfferTransactionApiMap;
import com.altazo.sdk.enums.OfferType;
import com.altazo.sdk.enums.OfferVisibility;
import com.altazo.sdk.enums.ProductType;
import com.altazo.sdk.enums.SortFilter;
import com.altazo.sdk.enums.SpecialOfferType;
import com.altazo.sdk.enums.UnitType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.ListCountResponse;
import com.altazo.sdk.responses.ListResponse;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.OfferResponse;
import com.altazo.sdk.responses.OfferShortResponse;
import com.altazo.sdk.responses.RetailerOfferResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responsesJackson.ListingResponse;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each method follows one pattern. It records an analytic hit, builds the endpoint URI and
 * collects the form fields in a sorted map. It then posts the map through the Altazo resource
 * loader and parses the JSON reply with the Altazo Gson instance.
 */
public class OfferApiBase extends AltazoApiBase implements IAltazoApi {
	@Deprecated
	public OfferResponse getOfferDetails(Long accountId, Long offerId, Long offerLocationId,
			Double distance, Location location, Boolean transaction,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			// The event name is the endpoint path with every slash turned into an underscore, so
			// this records "EndpointHit_offer_details_get". The path literal is repeated in the
			// URI below, so change both together. The hit is sent before the request, so it is
			// counted even when the call later fails or is aborted.
			sendAnalytic(altazo, "EndpointHit" + "/offer/details/get".replace('/', '_'),
					null, accountId, location, false);
			
			//Make the server call and process the response 
			OfferResponse response = null;

			// getHost() is joined to "api/" with no separator added, so the host must end with its
			// own slash. With host "H/" and version "V" this gives "H/api/V/offer/details/get".
			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/offer/details/get";
			logEndpoint(altazo, URI);
			
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();

			// The TreeMap iterates in alphabetical key order, so the payload is logged and posted
			// sorted by key name. Reordering the put calls changes nothing in what is sent.
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "offerId", StringHelper.toString(offerId));
			put(map, "offerLocationId", StringHelper.toString(offerLocationId));
			put(map, "distance", StringHelper.toString(distance));
			// Latitude and longitude are sent together or not at all. The null check also keeps
			// getLatitude from being called on a missing Location.
			if (location != null){
				put(map, "latitude", StringHelper.toString(location.getLatitude()));
				put(map, "longitude", StringHelper.toString(location.getLongitude()));
			}
			// This older overload is the only one that sends "transaction", and it posts to
			// /offer/details/get rather than /offer/get. The two getOfferDetails overloads differ
			// in parameter count, so a call never matches both.
			put(map, "transaction", StringHelper.toString(transaction));
			put(map, "deviceId", altazo.getDeviceId());
			
			// Logged after the last put, so the log shows the complete map that is posted.
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			// A null wrapper leaves response null, and that null is returned without an exception.
			// Callers of every method here must check for it.
			if (inputStreamWrapper != null){
				// No charset is given, so the reader uses the platform default, which is UTF-8 on
				// Android.
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				// Gson maps the JSON fields onto OfferResponse by name. Fields missing from the
				// reply are left at their defaults rather than failing the parse.
				response = altazo.getGson().fromJson(reader, OfferResponse.class);
				
				// Gson has already read the stream, so both text copies come from the wrapper's
				// jsonString field. The two flags are independent: either, both or neither string
				// can be set on the response.
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			// No check of the parsed content is made here, so an error reported inside the JSON
			// body comes back as a normal response object.
			return response;
		} catch (Exception e) {
			// Any failure, including a AltazoException thrown inside the try, comes out as a new
			// AltazoException with the original as its cause.
			throw new AltazoException(e);
		}
	}
	
	/** Returns the categories of offers and offer id's with geo filters
	 * @param accountId - Long ID for the account ID
	 * @param categoryId - Long ID for category
	 * @param locationId - Long  ID for location
	 * @param location - Location Object location of user
	 * @param searchRange - Double Range of search radius distance
	 * @param keyword - String Search keyword
	 * @param categories - List of Long IDs of categories
	 * @param filters - List of Long IDs of filters
	 * @param specialOfferType - Special Offer Type Enum
	 * @param ignoreMap - Boolean sent as the ignoremap parameter
	 * @param start - Integer specifying record number to start
	 * @param limit - Integer maximum number of records to return
	 * @param progressListener - object implementing the IAltazoProgressListener to report progress 
	 * @param abortController - object implementing the IAltazoAbortController to abort a call 
	 * @param altazo - object instance of altazo with your credentials 
	 * @return object with listing details
	 * @throws AltazoException
	 */
	@Deprecated
	public ListingResponse getOffersCategoriesRetailersList(Long accountId, Long categoryId, Long locationId, 
			Location location, Double searchRange, String keyword, List<Long> categories, List<Long> filters, 
			SpecialOfferType specialOfferType, Boolean ignoreMap, Integer start, Integer limit, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// The user's location goes to the analytic as well, as in the other geo queries. The
			// retailer calls pass null there.
			sendAnalytic(altazo, "EndpointHit" + "/offer/lists/get".replace('/', '_'), null,
					accountId, location, false);
			
			//Make the server call and process the response 
			ListingResponse response = null;

			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/offer/lists/get";
			logEndpoint(altazo, URI);
			
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "categoryId", StringHelper.toString(categoryId));
			put(map, "locationId", StringHelper.toString(locationId));
			if (location != null){
				put(map, "latitude", StringHelper.toString(location.getLatitude()));
				put(map, "longitude", StringHelper.toString(location.getLongitude()));
			}
			put(map, "searchRange", StringHelper.toString(searchRange));
			put(map, "keyword", keyword);
			// Wire names here differ from the parameter names. Categories go out as "cat", filters
			// as "filt", the special offer type as "type" and ignoreMap as lowercase "ignoremap".
			// searchOffers uses "categories" and "filters" for the same kind of lists, so keep
			// each key matched to its own endpoint.
			put(map, "cat", StringHelper.commaSeparateLongs(categories));
			put(map, "filt", StringHelper.commaSeparateLongs(filters));
			put(map, "type", SpecialOfferType.toStringOrNull(specialOfferType));
			put(map, "ignoremap", StringHelper.toString(ignoreMap));
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			// deviceId comes from the Altazo instance, not from a parameter. It is put last here,
			// but the sorted map places it among the other keys by name.
			put(map, "deviceId", altazo.getDeviceId());
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				response = altazo.getGson().fromJson(reader, ListingResponse.class);
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/** Returns the list of offer transactions the user purchased (see also redeemVoucher)
	 * @param accountId - Long ID of the account
	 * @param filters - String Filter for retrieving the vouchers list
	 * @param progressListener - object implementing the IAltazoProgressListener to report progress 
	 * @param abortController - object implementing the IAltazoAbortController to abort a call 
	 * @param altazo - object instance of altazo with your credentials
	 * @return object with a list of voucher details
	 * @throws AltazoException
	 */
	@Deprecated
	public ListResponse<PurchasedVoucherData> getPurchasedVouchers(Long accountId, String filters,
		IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// This produces the event "EndpointHit_retailer_getPurchasedVouchers". No location is
			// passed for the voucher and retailer calls.
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/getPurchasedVouchers".replace('/', '_'), null, accountId, null, false);
			
			ListResponse<PurchasedVoucherData> response = null;
			
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/retailer/getPurchasedVouchers";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			// getPurchasedVouchers, getVoucherDetails and redeemVoucher post the same three fields
			// and differ only in the path. filters is the caller's raw string, put into the map
			// with no conversion.
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "filters", filters);
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);	
				// The anonymous TypeToken subclass keeps the full generic type at run time.
				// ListResponse.class alone would lose the element type to erasure, and Gson would
				// then fill the list with generic maps instead of PurchasedVoucherData objects.
				Type listResponseType = new TypeToken<ListResponse<PurchasedVoucherData>>(){}.getType();
				response = altazo.getGson().fromJson(reader, listResponseType);	
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/** Used to retrieve an account's offer transaction details by matching the "filters"
	 * @param accountId - Long ID of the account
	 * @param filters - String Filter for retrieving the vouchers list
	 * @param progressListener - object implementing the IAltazoProgressListener to report progress 
	 * @param abortController - object implementing the IAltazoAbortController to abort a call 
	 * @param altazo - object instance of altazo with your credentials
	 * @return object with list of the matching vouchers
	 * @throws AltazoException
	 */
	@Deprecated
	public ListResponse<PurchasedVoucherData> getVoucherDetails(Long accountId, String filters, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/getVoucherDetails".replace('/', '_'), null, accountId, null, false);
			
			ListResponse<PurchasedVoucherData> response = null;
			
			// Same payload as getPurchasedVouchers; only this path and the event name differ.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/retailer/getVoucherDetails";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "filters", filters);
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);	
				Type listResponseType = new TypeToken<ListResponse<PurchasedVoucherData>>(){}.getType();
				response = altazo.getGson().fromJson(reader, listResponseType);		
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/** Used to mark a particular offer as redeemed
	 * @param accountId - Long ID of the account
	 * @param filters - String Filter options for redeem voucher
	 * @param progressListener - object implementing the IAltazoProgressListener to report progress 
	 * @param abortController - object implementing the IAltazoAbortController to abort a call 
	 * @param altazo - object instance of altazo with your credentials
	 * @return list of vouchers for the account
	 * @throws AltazoException
	 */
	@Deprecated
	public ListResponse<PurchasedVoucherData> redeemVoucher(Long accountId, String filters, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/redeemVoucher".replace('/', '_'), null, accountId, null, false);
			
			ListResponse<PurchasedVoucherData> response = null;
			
			// Posting to the redeem path is the only thing that sets this apart from the two
			// voucher reads above. The reply is parsed as the same voucher list type.
			String URI = altazo.getHost() + "api/" + altazo.getApiVersion() + "/retailer/redeemVoucher";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "filters", filters);
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);	
				Type listResponseType = new TypeToken<ListResponse<PurchasedVoucherData>>(){}.getType();
				response = altazo.getGson().fromJson(reader, listResponseType);		
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}

			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	/**
     * For a Retailer to Create a new Offer
     * @param accountId - Long ID of the account
     * @param retailerLocationIds - List<Long> Location ID's of all branch stores, malls ect. that the offer applies to.
     * @param title - String Name of the offer
     * @param subTitle - String Subtitle of the offer
     * @param details - String Paragraph description of the offer
     * @param subDetails - String Subparagraph description of the offer
     * @param finePrint - String Small print 
     * @param barcodeType - BarCodeType Enum Name of bar code type
     * @param barcodeEntry - String Data for bar code
     * @param externalRedeemAuth - String
     * @param ticketsReward - Long Number of extra tickets user will receive upon redeeming the offer
     * @param activated - Long Time of date activation
     * @param expires - Long Time of date Expiration
     * @param noExpiration - Boolean True = never expires, False = expiration date 
     * @param availableLimit - Integer Max limit
     * @param availableLimitPerUser - Integer Max limit per user
     * @param viewLimit - Integer Limit view
     * @param maxPrints - Integer Limit prints
     * @param ticketPrice - Long Ticket cost
     * @param fullPrice - Double Full price
     * @param discountPrice - Double Discounted price
     * @param showRemaining - Boolean True = show offers remaining
     * @param showRedeemed - Boolean True = show redeemed offers
     * @param replaced - Boolean Replace an offer
     * @param featured - Boolean True = featured, False = Not featured
     * @param offerType - Offer Type Enum
     * @param specialOfferType - Special Offer Type Enum
     * @param offerVisibility - offer visibility enum
     * @param categoryIds - List<Long> Where this offer will be seen 
     * @param filterIds - List<Long> Adds additional filters to this offer 
     * @param active - Boolean True = Offer is active, False = Not Active
     * @param barcodeAssetId - Long ID for bar code
     * @param imageAssetId - Long ID for image
     * @param imageAssetId1 - Long ID for image 1
     * @param imageAssetId2 - Long ID for image 2
     * @param imageAssetId3 - Long ID for image 3
     * @param imageAssetId4 - Long ID for image 4
     * @param imageAssetId5 - Long ID for image 5
     * @param publisher - String who is responsible for the offer
     * @param redeemableStart - Long Start time for when offer is redeemable
     * @param redeemableEnd - Long end time for when offer is redeemable
     * @param brand - String Brand name
     * @param productType - Product Type enum
     * @param conditionType - Condition Type enum
     * @param isbn - String International Standard Book Number
     * @param asin - String Amazon Standard Identification Number
     * @param catalogNumbers - String Numbers for catalog
     * @param department - String Name of department
     * @param features - String Feature description of the offer
     * @param minimumPrice - Double minimum price of offer
     * @param width - Double Width
     * @param height - Double Height
     * @param depth - Double Depth
     * @param weight - Double Weight
     * @param unit - Unit Type Enum
     * @param studio - String Studio organization 
     * @param parentalRating - String Parental rating on the offer
     * @param publishDate - Long Date of publishing
     * @param availabilityDate - Long Date of availability of offer
     * @param sizeId - Long ID of size
     * @param listingId - Long Listing ID
     * @param duration - Integer the duration the offer is available
     * @param author - String Name of the author
     * @param releaseDate - Long Date of release
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
	 * @return response with the created offer
	 * @throws AltazoException
	 */
	public RetailerOfferResponse createOffer(Long accountId, List<Long> retailerLocationIds, String title, String subTitle, 
			String details, String subDetails, String finePrint, BarCodeType barcodeType, String barcodeEntry, String externalRedeemAuth,
			Long ticketsReward, Long activated, Long expires, Boolean noExpiration, Integer availableLimit, 
			Integer availableLimitPerUser, Integer viewLimit, Integer maxPrints, Long ticketPrice, Double fullPrice, 
			Double discountPrice, Boolean showRemaining, Boolean showRedeemed, Boolean replaced, Boolean featured, 
			OfferType offerType, SpecialOfferType specialOfferType, OfferVisibility offerVisibility, List<Long> categoryIds, 
			List<Long> filterIds, Boolean active, Long barcodeAssetId, Long imageAssetId, 
			Long imageAssetId1, Long imageAssetId2, Long imageAssetId3, Long imageAssetId4, Long imageAssetId5, 
			String publisher, Long redeemableStart, Long redeemableEnd, String brand, 
			ProductType productType, ConditionType conditionType, String isbn, String asin, String catalogNumbers, 
			String department, String features, Double minimumPrice, Double width, 
			Double height, Double depth, Double weight, UnitType unit, String studio, 
			String parentalRating, Long publishDate, Long availabilityDate, Long sizeId,
			Long listingId, Integer duration, String author, Long releaseDate,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/offer/create".replace('/', '_'), null, accountId, null, false);
			
			RetailerOfferResponse response = null;

			String URI = altazo.getHost()  + "api/" +altazo.getApiVersion() +  "/retailer/offer/create";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			// updateOffer posts this same set of keys plus "offerId". A field added to one should
			// be added to the other to keep create and update in step.
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			// The location, category and filter id lists are each reduced to a single
			// comma-separated value under one key.
			put(map, "retailerLocationIds", StringHelper.commaSeparateLongs(retailerLocationIds));
			put(map, "title", title);
			put(map, "subTitle", subTitle);
			put(map, "details", details);
			put(map, "subDetails", subDetails);
			put(map, "finePrint", finePrint);
			// Enum arguments are converted by each enum's own toStringOrNull. The text sent for a
			// value is decided there, not in this method.
			put(map, "barcodeType", BarCodeType.toStringOrNull(barcodeType));
			put(map, "barcodeEntry", barcodeEntry);
			put(map, "externalRedeemAuth", externalRedeemAuth);
			put(map, "ticketsReward", StringHelper.toString(ticketsReward));
			// activated, expires, redeemableStart, redeemableEnd, publishDate, availabilityDate
			// and releaseDate are Longs passed through StringHelper.toString. No unit or time zone
			// conversion is made here.
			put(map, "activated", StringHelper.toString(activated));
			put(map, "expires", StringHelper.toString(expires));
			put(map, "noExpiration", StringHelper.toString(noExpiration));
			put(map, "availableLimit", StringHelper.toString(availableLimit));
			put(map, "availableLimitPerUser", StringHelper.toString(availableLimitPerUser));
			put(map, "viewLimit", StringHelper.toString(viewLimit));
			put(map, "maxPrints", StringHelper.toString(maxPrints));
			// No value or range is checked before sending. Negative limits or prices, a discount
			// above the full price, or a redeemable end before its start all go out unchanged.
			// Nothing here checks that expires and noExpiration agree.
			put(map, "ticketPrice", StringHelper.toString(ticketPrice));
			put(map, "fullPrice", StringHelper.toString(fullPrice));
			put(map, "discountPrice", StringHelper.toString(discountPrice));
			put(map, "showRemaining", StringHelper.toString(showRemaining));
			put(map, "showRedeemed", StringHelper.toString(showRedeemed));
			put(map, "replaced", StringHelper.toString(replaced));
			put(map, "featured", StringHelper.toString(featured));
			put(map, "offerType", OfferType.toStringOrNull(offerType));
			put(map, "specialOfferType", SpecialOfferType.toStringOrNull(specialOfferType));
			put(map, "offerVisibility", OfferVisibility.toStringOrNull(offerVisibility));
			put(map, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
			put(map, "filterIds", StringHelper.commaSeparateLongs(filterIds));
			put(map, "active", StringHelper.toString(active));
			put(map, "barcodeAssetId", StringHelper.toString(barcodeAssetId));
			// The main image and images 1 to 5 each use a separate key; there is no list form for
			// them.
			put(map, "imageAssetId", StringHelper.toString(imageAssetId));
			put(map, "imageAssetId1", StringHelper.toString(imageAssetId1));
			put(map, "imageAssetId2", StringHelper.toString(imageAssetId2));
			put(map, "imageAssetId3", StringHelper.toString(imageAssetId3));
			put(map, "imageAssetId4", StringHelper.toString(imageAssetId4));
			put(map, "imageAssetId5", StringHelper.toString(imageAssetId5));
			put(map, "publisher", publisher);
			put(map, "redeemableStart", StringHelper.toString(redeemableStart));
			put(map, "redeemableEnd", StringHelper.toString(redeemableEnd));
			put(map, "brand", brand);
			put(map, "productType", ProductType.toStringOrNull(productType));
			put(map, "conditionType", ConditionType.toStringOrNull(conditionType));
			put(map, "isbn", isbn);
			put(map, "asin", asin);
			put(map, "catalogNumbers", catalogNumbers);
			put(map, "department", department);
			put(map, "features", features);
			put(map, "minimumPrice", StringHelper.toString(minimumPrice));
			put(map, "width", StringHelper.toString(width));
			put(map, "height", StringHelper.toString(height));
			put(map, "depth", StringHelper.toString(depth));
			put(map, "weight", StringHelper.toString(weight));
			put(map, "unit", UnitType.toStringOrNull(unit));
			put(map, "studio", studio);
			put(map, "parentalRating", parentalRating);
			put(map, "publishDate", StringHelper.toString(publishDate));
			put(map, "availabilityDate", StringHelper.toString(availabilityDate));
			put(map, "sizeId", StringHelper.toString(sizeId));
			put(map, "listingId", StringHelper.toString(listingId));
			put(map, "duration", StringHelper.toString(duration));
			put(map, "author", author);
			put(map, "releaseDate", StringHelper.toString(releaseDate));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				response = altazo.getGson().fromJson(reader, RetailerOfferResponse.class);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}

    /**
     * For a Retailer to View a specific offer
     * @param accountId - Long ID for the account 
     * @param offerId - Long Specific ID for the offer in question
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
	 * @return response with details
	 * @throws AltazoException
	 */
	public RetailerOfferResponse getOffer(final Long accountId, final Long offerId, 
			final IAltazoProgressListener progressListener, final IAltazoAbortController abortController, final Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/retailer/offer/get".replace('/', '_'),
					null, accountId, null, false);
			
			RetailerOfferResponse response = null;
			
			String URI = altazo.getHost() + "api/" +altazo.getApiVersion()+"/retailer/offer/get";
			logEndpoint(altazo, URI);

			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "offerId", StringHelper.toString(offerId));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				response = altazo.getGson().fromJson(reader, RetailerOfferResponse.class);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/** Returns the details of an offer
     * @param accountId - Long ID of the account
     * @param offerId - Long
     * @param offerLocationId - Long Location of the offer
     * @param distance - Double The distance of the offer from the users current location 
     * @param location - Location Object the current location of the user
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
	 * @return OfferResponse details of offer
	 * @throws AltazoException
	 */
	public OfferResponse getOfferDetails(Long accountId, Long offerId, Long offerLocationId,
			Double distance, Location location,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			// This overload posts to "/offer/get" and, unlike the deprecated one, never sends
			// "transaction".
			sendAnalytic(altazo, "EndpointHit" + "/offer/get".replace('/', '_'),
					null, accountId, location, false);

			OfferResponse response = null;
			
			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/offer/get";
			logEndpoint(altazo, URI);
			
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			// deviceId is put first here, but the map still sorts it among the other keys.
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "offerId", StringHelper.toString(offerId));
			put(map, "offerLocationId", StringHelper.toString(offerLocationId));
			put(map, "distance", StringHelper.toString(distance));
			if (location != null){
				put(map, "latitude", StringHelper.toString(location.getLatitude()));
				put(map, "longitude", StringHelper.toString(location.getLongitude()));
			}
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, OfferResponse.class);
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
	 * Returns the number of offers in the specified geo-range from the point given the coordinates and search range distance
	 * @param location - location object representing where the user is currently located
	 * @param searchRange - Double Range that is used to select offers present around the current user location within the specified range
	 * @param progressListener - object implementing the IAltazoProgressListener to report progress 
	 * @param abortController - object implementing the IAltazoAbortController to abort a call 
	 * @param altazo - object instance of altazo with your credentials
	 * @return ListCountResponse object with the counts
	 * @throws AltazoException
	 */
	public ListCountResponse getOfferListCount(Location location,
			Double searchRange, IAltazoProgressListener progressListener,
			IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// No account is known for this count call, so the analytic gets a null account id and
			// only the location.
			sendAnalytic(altazo, "EndpointHit" + "/offer/lists/count".replace('/', '_'), null,
					null, location, false);
			
			//Make the server call and process the response 
			ListCountResponse response = null;

			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/offer/lists/count";
			logEndpoint(altazo, URI);
			
			//Setup the request payload
			Map<String, String> map = new TreeMap<String, String>();
			// This request carries no accountId or deviceId. With a null location only searchRange
			// is put into the map.
			if (location != null){
				put(map, "latitude", StringHelper.toString(location.getLatitude()));
				put(map, "longitude", StringHelper.toString(location.getLongitude()));
			}
			put(map, "searchRange", StringHelper.toString(searchRange));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				response = altazo.getGson().fromJson(reader, ListCountResponse.class);
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
     * Retailer to search for offer locations
     * @param accountId - Long ID for the account
     * @param keyword - String Search keyword
     * @param retailerId - Long ID for the retailer
     * @param retailerLocationId - Long ID for the retailer location
     * @param offerType - OfferType enum
     * @param specialOfferType - SpecialOfferType Enum
     * @param sortField - OfferLocationApiMap Enum object
     * @param descending - Boolean True = sort descending
     * @param start - Integer Specifies the record number to start
     * @param limit - Integer Maximum number of records to return
     * @param activeOnly - Boolean True = Active only
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
     * @return object containing list of offer locations
	 * @throws AltazoException
	 */
	public SearchResponse<OfferShortResponse> getOfferLocationsForRetailers(Long accountId, String keyword, Long retailerId, Long retailerLocationId,
			OfferType offerType, SpecialOfferType specialOfferType, OfferLocationApiMap sortField, Boolean descending, Integer start, Integer limit, Boolean activeOnly, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/offer/location/search".replace('/', '_'), null, accountId, null, false);
			
			SearchResponse<OfferShortResponse> response = null;
			
			String URI = altazo.getHost()  + "api/" +altazo.getApiVersion()  +  "/retailer/offer/location/search";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "keyword", keyword);
			put(map, "retailerId", StringHelper.toString(retailerId));
			put(map, "retailerLocationId", StringHelper.toString(retailerLocationId));
			put(map, "offerType", OfferType.toStringOrNull(offerType));
			put(map, "specialOfferType", SpecialOfferType.toStringOrNull(specialOfferType));
			// sortField is an OfferLocationApiMap here. searchOffersForRetailers takes an
			// OfferApiMap and the transaction search takes an OfferTransactionApiMap, so each
			// endpoint has its own set of sort keys.
			put(map, "sortField", OfferLocationApiMap.toStringOrNull(sortField));
			put(map, "descending", StringHelper.toString(descending));
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			put(map, "activeOnly", StringHelper.toString(activeOnly));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				// As with the voucher lists, the TypeToken is what makes Gson bind each result
				// inside SearchResponse to OfferShortResponse; a plain class literal would leave
				// the element type unknown.
				Type searchResponseType = new TypeToken<SearchResponse<OfferShortResponse>>(){}.getType();
				response = altazo.getGson().fromJson(reader, searchResponseType);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
     * Search for transaction for retailers
     * @param accountId - Long ID for the account
     * @param keyword - String Search keyword
     * @param retailerId - Long ID for the retailer
     * @param retailerLocationId - Long ID for the retailer location 
     * @param offerId - Long ID for the offer
     * @param offerLocationId - Long ID for the offer location
     * @param redeemed - Boolean True = redeemed, False = available 
     * @param offerType - Coupon Type enum 
     * @param specialOfferType - Special Offer Type Enum
     * @param customerAccountIds - List <Long> IDs for the customer account id's
     * @param sortField - OfferTransactionApiMap enum object
     * @param descending - Boolean True = sort descending
     * @param start - Integer - specifies the record number to start
     * @param limit - Integer - maximum number of records to return
     * @param activeOnly - Boolean True = show active offers only
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
     * @return Response object listing of offers
	 * @throws AltazoException
	 */
	public SearchResponse<OfferShortResponse> getOfferTransactionsForRetailers(Long accountId, String keyword, Long retailerId, 
			Long retailerLocationId, Long offerId, Long offerLocationId, Boolean redeemed, CouponType offerType, SpecialOfferType specialOfferType,
			List<Long> customerAccountIds, OfferTransactionApiMap sortField, Boolean descending, Integer start, 
			Integer limit, Boolean activeOnly, IAltazoProgressListener progressListener, 
			IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/offer/transaction/search".replace('/', '_'), null, accountId, null, false);

			SearchResponse<OfferShortResponse> response = null;
			
			String URI = altazo.getHost() + "api/" +altazo.getApiVersion()+"/retailer/offer/transaction/search";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "keyword", keyword);
			put(map, "retailerId", StringHelper.toString(retailerId));
			put(map, "retailerLocationId", StringHelper.toString(retailerLocationId));
			put(map, "offerId", StringHelper.toString(offerId));
			put(map, "offerLocationId", StringHelper.toString(offerLocationId));
			put(map, "redeemed", StringHelper.toString(redeemed));
			// The "offerType" key carries a CouponType value in this search, not an OfferType as
			// in the other retailer searches.
			put(map, "offerType", CouponType.toStringOrNull(offerType));
			put(map, "specialOfferType", SpecialOfferType.toStringOrNull(specialOfferType));
			// customerAccountIds are reduced to one comma-separated value under a single key.
			put(map, "customerAccountIds", StringHelper.commaSeparateLongs(customerAccountIds));
			put(map, "sortField", OfferTransactionApiMap.toStringOrNull(sortField));
			put(map, "descending", StringHelper.toString(descending));
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			put(map, "activeOnly", StringHelper.toString(activeOnly));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				Type searchResponseType = new TypeToken<SearchResponse<OfferShortResponse>>(){}.getType();
				response = altazo.getGson().fromJson(reader, searchResponseType);	
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
     * Retrieves the top offers
     * @param start - Integer Specifies the record number to start
     * @param limit - maximum number of records to return
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
	 * @return OfferListResponse object with list of top offers
	 * @throws AltazoException
	 */
	public OfferListResponse getTopOfferTransactions(Integer start, Integer limit, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			// No account, location or device id is involved in the top offers call; only paging
			// values are posted.
			sendAnalytic(altazo, "EndpointHit" + "/offer/top".replace('/', '_'), null, null,
					null, false);
			
			OfferListResponse response = null;
			
			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/offer/top";
			logEndpoint(altazo, URI);

			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			// No defaults are applied here when start or limit is null; both are handed to put as
			// given.
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				response = altazo.getGson().fromJson(reader, OfferListResponse.class);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
     * The method for a Retailer deleting an offer
     * @param accountId - Long ID of the account
     * @param offerId - Long ID for the offer 
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
	 * @return Error code and error message
	 * @throws AltazoException
	 */
	public AltazoResponse removeOffer(Long accountId, Long offerId,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/retailer/offer/delete".replace('/', '_'),
					null, accountId, null, false);
			
			//Make the server call and process the response 
			AltazoResponse response = null;

			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/retailer/offer/delete";
			logEndpoint(altazo, URI);
			
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			// The delete is addressed by offerId, and the reply is parsed as a plain
			// AltazoResponse with no offer data.
			put(map, "offerId", StringHelper.toString(offerId));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}

	/**
     * Method for retailer to delete the offer location
     * @param accountId - Long ID of the account
     * @param offerLocationId - Long id for the offer location
     * @param progressListener - object implementing the IAltazoProgressListener to report progress
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials 
     * @return error code with error message
     * @throws AltazoException
     */
	public AltazoResponse removeOfferLocation(Long accountId, Long offerLocationId,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/offer/location/delete".replace('/', '_'), null, accountId, null, false);

			//Make the server call and process the response 
			AltazoResponse response = null;

			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/retailer/offer/location/delete";
			logEndpoint(altazo, URI);
			
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			// Addressed by offerLocationId, not offerId. The reply is parsed as a plain
			// AltazoResponse with no offer data.
			put(map, "offerLocationId", StringHelper.toString(offerLocationId));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}

	/**
	 * Searches for offers
	 * @param accountId - Long ID of the account
	 * @param location - Location Object the current location of the user
	 * @param searchRange - Double The distance bounds to look for offers
	 * @param keyword - String The search term provided by the user
	 * @param categories - List of Long category IDs to filter the offers by, sent as a comma separated list
	 * @param filters - List of Long filter IDs to filter the offers by, sent as a comma separated list
	 * @param offerTypes - List of OfferType objects
	 * @param type - SpecialOfferType object Used to search for offers in which the "specialOfferType" is set to the specified type
	 * @param sortField - SortFilter Object filter applied to method call
	 * @param locationId - Long ID of the location to scope the search results to
	 * @param includeMission - Boolean True = include mission offer, False = Do not include mission offer
	 * @param includeCategories - Boolean True = include categories, False = Do not include categories
	 * @param includeFilters - Boolean True = include filters, False = Do not include filters
	 * @param start - Integer specifies the record number to start
	 * @param limit - Integer Specifies the maximum number of records to return
	 * @param progressListener - object implementing the IAltazoProgressListener to report progress 
	 * @param abortController - object implementing the IAltazoAbortController to abort a call 
	 * @param altazo - object instance of altazo with your credentials
	 * @return OfferListResponse an object representing the server response including offer data
	 * @throws AltazoException
	 */
	public OfferListResponse searchOffers(Long accountId, Location location, 
			Double searchRange, String keyword, List<Long> categories, 
			List<Long> filters, List<OfferType> offerTypes, SpecialOfferType type,
			SortFilter sortField, Long locationId, 
			Boolean includeMission, Boolean includeCategories, Boolean includeFilters,
			Integer start, Integer limit, IAltazoProgressListener progressListener,
			IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/offer/lists".replace('/', '_'), null,
					accountId, location, false);
			
			OfferListResponse response = null;
			
			//Make the server call and process the response 
			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/offer/lists";
			logEndpoint(altazo, URI);

			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();			
			put(map, "accountId", StringHelper.toString(accountId));
			if (location != null){
				put(map, "latitude", StringHelper.toString(location.getLatitude()));
				put(map, "longitude", StringHelper.toString(location.getLongitude()));
			}
			put(map, "searchRange", StringHelper.toString(searchRange));
			put(map, "keyword", keyword);
			// Here the id lists use the keys "categories" and "filters", not the "cat" and "filt"
			// used by getOffersCategoriesRetailersList.
			put(map, "categories", StringHelper.commaSeparateLongs(categories));
			put(map, "filters", StringHelper.commaSeparateLongs(filters));
			// Offer types are joined by OfferType.separateValues using the comma separator passed
			// here, so a list of two types becomes one value with a comma between them.
			put(map, "offerTypes", OfferType.separateValues(offerTypes, ","));
			put(map, "type", SpecialOfferType.toStringOrNull(type));
			put(map, "sortField", SortFilter.toStringOrNull(sortField));
			put(map, "locationId", StringHelper.toString(locationId));
			put(map, "includeMission", StringHelper.toString(includeMission));
			put(map, "includeCategories", StringHelper.toString(includeCategories));
			put(map, "includeFilters", StringHelper.toString(includeFilters));
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			put(map, "deviceId", altazo.getDeviceId());
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, OfferListResponse.class);
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);		
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}

	/**
     * Search for offers for retailer
     * @param accountId - Long ID of the account
     * @param keyword - String search keyword
     * @param retailerId - Long ID for the retailer
     * @param retailerLocationId - Long ID for the location of the retailers
     * @param offerType - offer type enum object
     * @param specialOfferType  - special Offer Type enum object
     * @param sortField - offer api map enum object
     * @param descending - Boolean true = sort descending
     * @param start - Integer - specifies the record number to start
     * @param limit - Integer - maximum number of records to return
     * @param activeOnly - Boolean true = active offers only
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
     * @return object containing list of offers
     * @throws AltazoException
     */
	public SearchResponse<OfferShortResponse> searchOffersForRetailers(Long accountId, String keyword, Long retailerId, Long retailerLocationId,
			OfferType offerType, SpecialOfferType specialOfferType, OfferApiMap sortField, Boolean descending, Integer start, Integer limit, Boolean activeOnly, 
			IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/offer/search".replace('/', '_'), null, accountId, null, false);
			
			SearchResponse<OfferShortResponse> response = null;
			
			String URI = altazo.getHost()  + "api/" +altazo.getApiVersion()  +  "/retailer/offer/search";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "keyword", keyword);
			put(map, "retailerId", StringHelper.toString(retailerId));
			put(map, "retailerLocationId", StringHelper.toString(retailerLocationId));
			put(map, "offerType", OfferType.toStringOrNull(offerType));
			put(map, "specialOfferType", SpecialOfferType.toStringOrNull(specialOfferType));
			put(map, "sortField", OfferApiMap.toStringOrNull(sortField));
			put(map, "descending", StringHelper.toString(descending));
			put(map, "start", StringHelper.toString(start));
			put(map, "limit", StringHelper.toString(limit));
			put(map, "activeOnly", StringHelper.toString(activeOnly));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);
				Type searchResponseType = new TypeToken<SearchResponse<OfferShortResponse>>(){}.getType();
				response = altazo.getGson().fromJson(reader, searchResponseType);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
     * Method for retailer to update an offer including it's settings
     * @param accountId - Long ID of the account
     * @param offerId - Long id for the offer
     * @param retailerLocationIds - List<Long> Location ID's of all branch stores, malls ect. that the offer will apply to.
     * @param title - String the title of the offer 
     * @param subTitle - String the subtitle
     * @param details - String paragraph description of the offer
     * @param subDetails - String subparagraph description of the offer
     * @param finePrint - String Small print describing the offer 
     * @param barcodeType - BarCodeType enum object
     * @param barcodeEntry - String data for bar code
     * @param externalRedeemAuth - String
     * @param ticketsReward - Long The number of extra tickets user will receive if they redeem this offer
     * @param activated - Long time of activation of the offer
     * @param expires - Long time of date expiration
     * @param noExpiration - Boolean True = never expires, False = has expiration date
     * @param availableLimit - Integer Number of available limit
     * @param availableLimitPerUser - Integer Number of available limit per user
     * @param viewLimit - Integer Number of view limit
     * @param maxPrints - Integer Number of prints
     * @param ticketPrice - Long Ticket price
     * @param fullPrice - Double Full price 
     * @param discountPrice - Double Discounted price
     * @param showRemaining - Boolean True = show remaining, False = Do not show remaining
     * @param showRedeemed - Boolean True = show redeemed, False = do not show redeemed
     * @param replaced - Boolean True = replace, False = Do not replace
     * @param featured - Boolean True = show featured, False = do not show featured
     * @param offerType - Offer Type enum
     * @param specialOfferType - Special Offer Type enum object
     * @param offerVisibility - Offer Visibility enum object
     * @param categoryIds - List <Long> the categories that the offer will display within.
     * @param filterIds - List <Long> the additional filters that will be applied the specific offer
     * @param active - Boolean true = active, false = not active
     * @param barcodeAssetId - Long ID for the barcode
     * @param imageAssetId - Long ID for the image
     * @param imageAssetId1 - Long ID for the image 1
     * @param imageAssetId2 - Long ID for the image 2
     * @param imageAssetId3 - Long ID for the image 3
     * @param imageAssetId4 - Long ID for the image 4
     * @param imageAssetId5 - Long ID for the image 5
     * @param publisher - String name of publisher
     * @param redeemableStart - Long time of start for redemption
     * @param redeemableEnd - Long time of end for redemption
     * @param brand - String name of brand 
     * @param productType - Product Type enum object
     * @param conditionType - Condition Type enum object
     * @param isbn - String International Standard Book Number unique identifier
     * @param asin - String Amazon Standard Identification Number
     * @param catalogNumbers - String numbers for catalog
     * @param department - String name of department
     * @param features - String feature or description of the offer
     * @param minimumPrice - Double minimum price of offer
     * @param width - Double width of the offer
     * @param height - Double height of the offer
     * @param depth - Double depth of the offer
     * @param weight - Double weight of the offer
     * @param unit - Unit Type enum object
     * @param studio - String name of studio
     * @param parentalRating - String parental rating for the offer
     * @param publishDate - Long time of publishing
     * @param availabilityDate - Long time of availability
     * @param sizeId - Long ID of size
     * @param listingId - Long ID of listing 
     * @param duration - Integer Number of time duration of an offer
     * @param author - string name of author
     * @param releaseDate - Long time of release
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
     * @return response with the updated offer
     * @throws AltazoException
     */
	public RetailerOfferResponse updateOffer(Long accountId, Long offerId, List<Long> retailerLocationIds, String title, String subTitle, 
			String details, String subDetails, String finePrint, BarCodeType barcodeType, String barcodeEntry,
			String externalRedeemAuth, Long ticketsReward, Long activated, Long expires, Boolean noExpiration, 
			Integer availableLimit, Integer availableLimitPerUser, Integer viewLimit, Integer maxPrints, Long ticketPrice, Double fullPrice, 
			Double discountPrice, Boolean showRemaining, Boolean showRedeemed, Boolean replaced, Boolean featured, OfferType offerType,
			SpecialOfferType specialOfferType, OfferVisibility offerVisibility, List<Long> categoryIds, List<Long> filterIds,
			Boolean active, Long barcodeAssetId, Long imageAssetId, Long imageAssetId1, 
			Long imageAssetId2, Long imageAssetId3, Long imageAssetId4, 
			Long imageAssetId5, String publisher, Long redeemableStart, Long redeemableEnd, String brand, ProductType productType, 
			ConditionType conditionType, String isbn, String asin, String catalogNumbers, String department, String features, 
			Double minimumPrice, Double width, Double height, Double depth, Double weight, UnitType unit, String studio, 
			String parentalRating, Long publishDate, Long availabilityDate, Long sizeId, Long listingId, Integer duration,
			String author, Long releaseDate, IAltazoProgressListener progressListener, IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/retailer/offer/update".replace('/', '_'),
					null, accountId, null, false);
			
			//Make the server call and process the response 
			RetailerOfferResponse response = null;
			
			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/retailer/offer/update";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			// The offer to change is named by offerId. Every other key here matches the
			// createOffer payload.
			put(map, "offerId", StringHelper.toString(offerId));
			put(map, "retailerLocationIds", StringHelper.commaSeparateLongs(retailerLocationIds));
			put(map, "title", title);
			put(map, "subTitle", subTitle);
			put(map, "details", details);
			put(map, "subDetails", subDetails);
			put(map, "finePrint", finePrint);
			put(map, "barcodeType", BarCodeType.toStringOrNull(barcodeType));
			put(map, "barcodeEntry", barcodeEntry);
			put(map, "externalRedeemAuth", externalRedeemAuth);
			put(map, "ticketsReward", StringHelper.toString(ticketsReward));
			put(map, "activated", StringHelper.toString(activated));
			put(map, "expires", StringHelper.toString(expires));
			put(map, "noExpiration", StringHelper.toString(noExpiration));
			put(map, "availableLimit", StringHelper.toString(availableLimit));
			put(map, "availableLimitPerUser", StringHelper.toString(availableLimitPerUser));
			put(map, "viewLimit", StringHelper.toString(viewLimit));
			put(map, "maxPrints", StringHelper.toString(maxPrints));
			put(map, "ticketPrice", StringHelper.toString(ticketPrice));
			put(map, "fullPrice", StringHelper.toString(fullPrice));
			put(map, "discountPrice", StringHelper.toString(discountPrice));
			put(map, "showRemaining", StringHelper.toString(showRemaining));
			put(map, "showRedeemed", StringHelper.toString(showRedeemed));
			put(map, "replaced", StringHelper.toString(replaced));
			put(map, "featured", StringHelper.toString(featured));
			put(map, "offerType", OfferType.toStringOrNull(offerType));
			put(map, "specialOfferType", SpecialOfferType.toStringOrNull(specialOfferType));
			put(map, "offerVisibility", OfferVisibility.toStringOrNull(offerVisibility));
			put(map, "categoryIds", StringHelper.commaSeparateLongs(categoryIds));
			put(map, "filterIds", StringHelper.commaSeparateLongs(filterIds));
			put(map, "active", StringHelper.toString(active));
			put(map, "barcodeAssetId", StringHelper.toString(barcodeAssetId));
			put(map, "imageAssetId", StringHelper.toString(imageAssetId));
			put(map, "imageAssetId1", StringHelper.toString(imageAssetId1));
			put(map, "imageAssetId2", StringHelper.toString(imageAssetId2));
			put(map, "imageAssetId3", StringHelper.toString(imageAssetId3));
			put(map, "imageAssetId4", StringHelper.toString(imageAssetId4));
			put(map, "imageAssetId5", StringHelper.toString(imageAssetId5));
			put(map, "publisher", publisher);
			put(map, "redeemableStart", StringHelper.toString(redeemableStart));
			put(map, "redeemableEnd", StringHelper.toString(redeemableEnd));
			put(map, "brand", brand);
			put(map, "productType", ProductType.toStringOrNull(productType));
			put(map, "conditionType", ConditionType.toStringOrNull(conditionType));
			put(map, "isbn", isbn);
			put(map, "asin", asin);
			put(map, "catalogNumbers", catalogNumbers);
			put(map, "department", department);
			put(map, "features", features);
			put(map, "minimumPrice", StringHelper.toString(minimumPrice));
			put(map, "width", StringHelper.toString(width));
			put(map, "height", StringHelper.toString(height));
			put(map, "depth", StringHelper.toString(depth));
			put(map, "weight", StringHelper.toString(weight));
			put(map, "unit", UnitType.toStringOrNull(unit));
			put(map, "studio", studio);
			put(map, "parentalRating", parentalRating);
			put(map, "publishDate", StringHelper.toString(publishDate));
			put(map, "availabilityDate", StringHelper.toString(availabilityDate));
			put(map, "sizeId", StringHelper.toString(sizeId));
			put(map, "listingId", StringHelper.toString(listingId));
			put(map, "duration", StringHelper.toString(duration));
			put(map, "author", author);
			put(map, "releaseDate", StringHelper.toString(releaseDate));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, RetailerOfferResponse.class);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}

	/**
     * Sets the active status of offers for retailers
     * @param accountId - Long ID of the account
     * @param offerIds - List<Long> Specific ID's for the offer in question
     * @param active - Boolean true = active, false = not active  
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
     * @return Error code with error message
     * @throws AltazoException
     */
	public AltazoResponse updateOfferStatus(Long accountId, List<Long> offerIds, Boolean active,
			IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit"
					+ "/retailer/offer/status".replace('/', '_'), null, accountId, null, false);
			
			//Make the server call and process the response 
			AltazoResponse response = null;
			
			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/retailer/offer/status";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			// Every id in offerIds gets the same active value in one request.
			put(map, "offerIds", StringHelper.commaSeparateLongs(offerIds));
			put(map, "active", StringHelper.toString(active));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				
				// Format json string if applicable
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
	
	/**
     * Updates the search index
     * @param appKey - String app key
     * @param searchTag - String search tag
     * @param batchCount - Integer number of batches
     * @param maxUpdateSearchIndexRecords - Integer maximum number of records
     * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
     * @return Error code with error message
     * @throws AltazoException
     */
	public AltazoResponse updateSearchIndex(String appKey, String searchTag, Integer batchCount, 
			Integer maxUpdateSearchIndexRecords, IAltazoProgressListener progressListener,
			IAltazoAbortController abortController, Altazo altazo) throws AltazoException {
		try {
			// This call takes no account, so the analytic carries neither an account id nor a
			// location.
			sendAnalytic(altazo, "EndpointHit" + "/offer/location/searchindex/update".replace('/', '_'),
					null, null, null, false);
			
			AltazoResponse response = null;

			String URI = altazo.getHost()+ "api/" +altazo.getApiVersion()+"/offer/location/searchindex/update";
			logEndpoint(altazo, URI);
			
			Map<String, String> map = new TreeMap<String, String>();
			// The app key is sent as a field of its own, and neither deviceId nor accountId is
			// added to this request.
			put(map, "appKey", appKey);
			put(map, "searchTag", searchTag);
			// batchCount and maxUpdateSearchIndexRecords are sent unchanged; no limit is checked
			// here.
			put(map, "batchCount", StringHelper.toString(batchCount));
			put(map, "maxUpdateSearchIndexRecords", StringHelper.toString(maxUpdateSearchIndexRecords));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}

	/**
	 * Update voucher status
	 * @param accountId - Long ID for account 
	 * @param offerTransactionId - Long ID for the offer transaction
	 * @param status - Integer - Transaction Status
	 * @param progressListener - object implementing the IAltazoProgressListener to report progress 
     * @param abortController - object implementing the IAltazoAbortController to abort a call 
     * @param altazo - object instance of altazo with your credentials
	 * @return - Error Code with error message
	 * @throws AltazoException
	 */
	public AltazoResponse updateVoucherStatus(Long accountId, Long offerTransactionId, Integer status, IAltazoProgressListener progressListener, IAltazoAbortController abortController,
			Altazo altazo) throws AltazoException {
		try {
			sendAnalytic(altazo, "EndpointHit" + "/retailer/voucher/updatestatus".replace('/', '_'), null,
					accountId, null, false);
			
			AltazoResponse response = null;
			
			String URI = altazo.getHost()  + "api/" +altazo.getApiVersion()  +  "/retailer/voucher/updatestatus";
			logEndpoint(altazo, URI);
				
			//Setup the request payload 
			Map<String, String> map = new TreeMap<String, String>();
			put(map, "deviceId", altazo.getDeviceId());
			put(map, "accountId", StringHelper.toString(accountId));
			put(map, "offerTransactionId", StringHelper.toString(offerTransactionId));
			// status is an Integer passed through unchanged; no range or allowed value is checked
			// here.
			put(map, "status", StringHelper.toString(status));
			
			logPayload(altazo, map);
			
			//Call the API and map the response to a class
			ApacheResourceLoader.InputStreamWrapper inputStreamWrapper = altazo.getResourceLoader().loadPost(URI, map, altazo.isLogEnabled(), altazo.getLogTag(), progressListener, abortController);
			if (inputStreamWrapper != null){
				Reader reader = new InputStreamReader(inputStreamWrapper.inputStream);			
				response = altazo.getGson().fromJson(reader, AltazoResponse.class);
				
				if (altazo.returnFormattedJsonStrings()) response.setFormattedJsonString(StringHelper.formatJsonString(inputStreamWrapper.jsonString));
				if (altazo.returnJsonStrings()) response.setJsonString(inputStreamWrapper.jsonString);
			}
			return response;
		} catch (Exception e) {
			throw new AltazoException(e);
		}
	}
}
