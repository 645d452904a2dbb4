/*
 * Registers the device for GCM push messages, reports the token to the backend notification API,
 * and turns incoming pushes into system notifications. An activity calls setupNotifications. It
 * checks Google Play services, then reuses the token stored in preferences together with its app
 * version, or fetches a new token on an AsyncTask, and finally sends the token to the server. The
 * static gcm and regId fields are shared by these static steps, and the optional listener is
 * called from the branch that ends the attempt. Separately, onHandleIntent runs for each delivered
 * push: unless the user preference has turned notifications off, it parses the JSON payload, picks
 * a builder by contentType and event, and posts a notification keyed by the content id.
 */
package com.talmevik.luv4wrd.app.notifications;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.PushType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.ToastHelp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * As an IntentService, it handles each intent on one worker thread, one at a time, so the blocking
 * work in onHandleIntent never runs on the main thread. It also means the pushes wait their turn
 * in a queue.
 */
public class GCMIntentService extends IntentService {
	/**
	 * This key and REGISTRATION_ID live in AppHelp.preferences(). storeRegistrationId always
	 * writes both together, and getRegistrationId reads both to decide whether the token is still
	 * usable.
	 */
	private static final String REGISTERED_VERSION = "registered_version";
	/**
	 * This is passed to gcm.register, and the token that call returns is tied to this sender.
	 */
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String REGISTRATION_ID = "registration_id";
	/**
	 * The request code handed to getErrorDialog, so that the activity's onActivityResult can
	 * recognise the result of the Play services resolution dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
    public static final String TAG = GCMIntentService.class.getSimpleName();
    
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    
    /**
     * Filled in on first use by notificationManager() and reused after that.
     */
    private NotificationManager notificationManager;
    /**
     * Static so that setupNotifications and the background task use one instance;
     * registerInBackground creates it if it is still null.
     */
    private static GoogleCloudMessaging gcm;
    /**
     * The last known token, set by setupNotifications from preferences or by registerInBackground
     * after gcm.register returns.
     */
    private static String regId;
    
    /**
     * Patterns for setVibrate, in milliseconds, alternating off and on and starting with a delay:
     * {100, 250, 100} waits 100 ms, vibrates 250 ms, then pauses 100 ms. completedVibration also
     * serves generic album notifications, and sharedVibration serves both connection builders.
     */
    private final long[] completedVibration = new long[] { 100, 250, 100 };
    private final long[] followedVibration = new long[] { 420, 250, 420 };
    private final long[] likedVibration = new long[] { 100, 250, 100 };
    private final long[] noteVibration = new long[] { 100, 250, 100 };
    private final long[] sharedVibration = new long[] { 420, 250, 420 };
	
	/**
	 * Returns true only when Play services reports SUCCESS. On a user-recoverable error it shows
	 * the resolution dialog over the activity; on any other error it only logs. Both failure cases
	 * return false, and setupNotifications then skips registration entirely.
	 */
	public static boolean checkPlayServices(Activity activity) {
		boolean bSuccess = true;
	    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
	    if (resultCode != ConnectionResult.SUCCESS) {
	        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	            GooglePlayServicesUtil.getErrorDialog(resultCode, activity, PLAY_SERVICES_RESOLUTION_REQUEST)
	                    .show();
	        } else {
	            Log.i(TAG, "This device is not supported.");
	        }
	        bSuccess = false;
	    }
	    return bSuccess;
	}
	
	/**
	 * Returns the stored token, or "" when none is stored or when it was stored under a different
	 * versionCode, which makes the caller register again. A missing stored version defaults to
	 * Integer.MIN_VALUE and so counts as changed. Example: a stored version of 3 with version 4
	 * installed gives "". A NameNotFoundException from the package manager is rethrown unchecked.
	 */
	public static String getRegistrationId(Context context) throws RuntimeException {
		String registrationId = "";
		
		SharedPreferences prefs = AppHelp.preferences();
	    registrationId = prefs.getString(REGISTRATION_ID, "");
	    if (TextUtils.isEmpty(registrationId)) {
	        Log.i(TAG, "Registration not found.");
	    } else {
	    	// Check if app was updated; if so, it must clear the registration ID
	        // since the existing regID is not guaranteed to work with the new
	        // app version.
		    int registeredVersion = prefs.getInt(REGISTERED_VERSION, Integer.MIN_VALUE);
		    int currentVersion = 0;
	        try {
	            PackageInfo packageInfo = context.getPackageManager()
	                    .getPackageInfo(context.getPackageName(), 0);
	            currentVersion = packageInfo.versionCode;
	        } catch (PackageManager.NameNotFoundException e) {
	        	Log.e(TAG, "Could not get package name", e);
	        	throw new RuntimeException("Could not get package name: " + e);
	        }
	        if (registeredVersion != currentVersion) {
	        	Log.i(TAG, "App version changed.");
	        	registrationId = "";
	        }
	    }
		return registrationId;
	}
	
	/**
	 * The callback for setupNotifications. finished() carries no result, so through it the caller
	 * cannot tell success from failure.
	 */
	public interface OnFinishedListener {
		public void finished();
	}
	
	/**
	 * Runs the registration in order: the Play services check, then the token from preferences,
	 * then either a background GCM registration or a direct server registration. The active flag
	 * is sent with the token to turn server-side pushes on or off. On a valid server response it
	 * also becomes the stored preference_notifications value. listener may be null.
	 */
	public static void setupNotifications(final Activity activity, final boolean active, final OnFinishedListener listener) {
		if(checkPlayServices(activity)) {
	        gcm = GoogleCloudMessaging.getInstance(activity);
	        // The version check inside getRegistrationId is why an upgraded app lands in the
	        // background branch even though a token is still stored.
	        regId = getRegistrationId(activity);

	        if (TextUtils.isEmpty(regId)) {
	        	// No stored registration id, register with GCM first
	            registerInBackground(activity, active, listener);
	        }
	        else {
	        	performRegisterNotificationId(regId, active, listener);
	        }
		}
		else if(listener != null) {
			// Without Play services no token can be obtained, so the listener is released at once
			// and the caller can continue.
			listener.finished();
		}
	}
	
	/**
	 * Sends the logged-in user's accountId, the token, the active flag and push type GCM to the
	 * server. Each of the four outcome callbacks calls the listener when it is non-null. Only the
	 * valid outcome writes preference_notifications. On a null response, an invalid response or an
	 * exception, the preference keeps its previous value.
	 */
	private static void performRegisterNotificationId(String id, final boolean active, final OnFinishedListener listener) {
  		Map<String, Object> params = new HashMap<String, Object>();
  		
  		params.put("accountId", AppHelp.loggedInUserAccountId());
  		params.put("token", id);
  		params.put("active", active);
  		
  		params.put("pushType", PushType.GCM);
  		
  		Altazo.getInstance().api().notificationApi().registerNotificationToken(params)
	  		.ifValid(new IAltazoCBIsValid<AltazoResponse>() {	
				@Override
				public void isValid(AltazoResponse response) {
					if(AppHelp.isDebuggable())
						ToastHelp.textShort("GCM RegistrationId successfully " + (active ? "registered" : "unregistered"));
		  			
		  			// finished() runs before the preference commit below, so a listener that reads
		  			// preference_notifications still sees the old value.
		  			if(listener != null)
			  			listener.finished();
		  			
					// onHandleIntent reads this key with a default of true, so a successful call
					// with active false also makes the device drop incoming pushes. commit()
					// writes synchronously.
					AppHelp.defaultSharedPreferences().edit().putBoolean("preference_notifications", active).commit();
		  		}
	  		})
	  		.ifNull(new IAltazoCBIsNull() {
		  		@Override
		  		public void isNull() {
					if(AppHelp.isDebuggable())
						ToastHelp.textError("GCM Registration failed, response was null");
					
		  			if(listener != null)
			  			listener.finished();
		  			
		  			Log.e(TAG, "GCM Registration failed, response was null");
		  		}
	  		})
	  		.ifInvalid(new IAltazoCBIsInvalid() {
		  		@Override
		  		public void isInvalid(AltazoResponse response) {
					if(AppHelp.isDebuggable())
						ToastHelp.textError("GCM Registration failed, response was invalid");
					
					if(listener != null)
			  			listener.finished();
		  			
		  			// response.getMessage() gives the server's reason, which appears only in the
		  			// log, not in the toast.
		  			Log.e(TAG, "GCM Registration failed, response was invalid: " + response.getMessage());
		  		}
	  		})
	  		.onException(new IAltazoCBOnException() {
		  		@Override
		  		public void onException(AltazoException e) {
					if(AppHelp.isDebuggable())
						ToastHelp.textError("GCM Registration failed, exception thrown");
					
					if(listener != null)
			  			listener.finished();
					
		  			Log.e(TAG, "GCM Registration failed, exception thrown", e);
		  		}
	  		})
	  		.execute();
	}
	
	/**
	 * gcm.register makes a blocking network call, so it runs in doInBackground. On success the
	 * token is stored with the current versionCode and then sent to the server from the background
	 * thread, and the server callbacks call the listener. On IOException nothing is stored, and
	 * msg carries the "Error :" prefix that onPostExecute checks.
	 */
	private static void registerInBackground(final Activity activity, final boolean active, final OnFinishedListener listener) {
	    new AsyncTask<Void, Void, String>() {
	        @Override
	        protected String doInBackground(Void... params) {
	        	String msg = "";
	            try {
	                // This is reached when gcm was never set on this path, so it is created here
	                // from the activity.
	                if (gcm == null) {
	                    gcm = GoogleCloudMessaging.getInstance(activity);
	                }
	                regId = gcm.register(SENDER_ID);
	                msg = "Device " + (active ? "registered" : "unregistered") + ", registration ID=" + regId;
	                
	                // Persist the regID - no need to register again.
	                storeRegistrationId(activity, regId);
	                
	                // This runs only after storeRegistrationId, so the token is kept even if the
	                // server call fails. The next setupNotifications then sends the stored token
	                // straight to the server instead of calling gcm.register again.
	                performRegisterNotificationId(regId, active, listener);
	            } catch (IOException ex) {
	                msg = "Error :" + ex.getMessage();
	            }
	            return msg;
	        }

	        @Override
	        protected void onPostExecute(String msg) {
	        	// This prefix is the only signal that the IOException path ran; on success the
	        	// listener is called by the server-registration callbacks instead, so changing the
	        	// "Error :" text in doInBackground would leave the listener uncalled on failure.
	        	if(msg.startsWith("Error :")) {
			  		if(listener != null)
			  			listener.finished();
	        	}
	        }
	    }.execute(null, null, null);
	}
	
	/**
	 * Saves the token and the installed versionCode in one commit, so that getRegistrationId can
	 * detect after an upgrade that the token must be renewed. If the package lookup fails it
	 * throws unchecked before anything is written.
	 */
	private static void storeRegistrationId(Context context, String regId) {
	    final SharedPreferences prefs = AppHelp.preferences();
	    int appVersion = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        	Log.e(TAG, "Could not get package name", e);
        	throw new RuntimeException("Could not get package name: " + e);
        }
        
	    if(AppHelp.isDebuggable()) {
	    	Log.i(TAG, "Saving regId on app version " + appVersion + ". id: " + regId);
	    }
	    
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(REGISTRATION_ID, regId);
	    editor.putInt(REGISTERED_VERSION, appVersion);
	    editor.commit();
	}
	
    /**
     * IntentService needs a name for its worker thread, and this passes "GCMIntentService".
     */
    public GCMIntentService() {
        super("GCMIntentService");
    }

	@Override
	protected void onHandleIntent(Intent intent) {
		// Defaults to true, so pushes are shown until a successful unregistration writes false. In
		// both branches the wake lock is released at the end of the method.
		boolean activeNotifications = AppHelp.defaultSharedPreferences().getBoolean("preference_notifications", true);
		
		if(!activeNotifications) {
			//Notifications not active on this device, ignore.
			if(AppHelp.isDebuggable()) {
				Log.d(TAG, "Incoming notification ignored and unhandled due to user preference.");
			}
		}
		else {
			// Handling / processing of the Notification 
			
	        Bundle extras = intent.getExtras();
	        // This local instance shadows the static field and is used only to classify this
	        // intent.
	        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
	        // The getMessageType() intent parameter must be the intent you received
	        // in your BroadcastReceiver.
	        String messageType = gcm.getMessageType(intent);
	
	        // Send-error and deleted notices are dropped. Only MESSAGE_TYPE_MESSAGE with a
	        // non-empty bundle reaches the payload parsing.
	        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
	            // filter messages based on message type. Since it is likely that GCM
	            // will be extended in the future with new message types, just ignore
	            // any message types you're not interested in, or that you don't
	            // recognize.
	            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
	
	                // Send errors are ignored
	            } 
	            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
	
	                // Deleted-message notices are ignored
	            } 
	            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
	                // Note: we are purposefully simulating work here
	                // You can ignore this sleeping, it is a dummy loop
	            	for (int i=0; i<5; i++) {
	            		// Five passes of 5000 ms each hold this worker for about 25 seconds before
	            		// the payload is read. Later intents wait in the queue meanwhile, and an
	            		// interrupt only cuts the current sleep short.
	            		if(AppHelp.isDebuggable()) {
	            			Log.i(TAG, "Working... " + (i+1) + "/5 @ " + SystemClock.elapsedRealtime());
	            		}
	                    try {
							Thread.sleep(5000);
						} catch (InterruptedException ie) {
						}
	                }
	                
	            	if(AppHelp.isDebuggable()) {
	            		Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
	            	}
	                
	                // Parse the payload
	        		String theBundle = extras.toString();
	        		// The payload extra must hold a JSON object. The parse result is cast to
	        		// JsonObject, so a top-level array or primitive throws ClassCastException.
	        		String thePayload = extras.getString("payload");
	        		
	        		if(AppHelp.isDebuggable()) {
	        			Log.i(TAG, "Received GCM Bundle: " + theBundle);
	        			Log.i(TAG, "Payload: " + thePayload);
	        		}
	        		
					JsonParser parser = new JsonParser();
					JsonObject payload = (JsonObject) parser.parse(thePayload);
					// Each field starts as null and stays null when its key is absent. The
					// dispatch below treats a null contentType or event as matching nothing.
					JsonObject sender = null;
					
					// Sender info...
					String senderAccountId = null;
					String senderProfileImage = null;
					String senderAccountType = null;
					String senderDisplay = null;
					
					// Lower level objects...
					String message = null;
					String parentId = null;
					String title = null;
					String event = null;
					String contentType = null;
					String contentName = null;
					String contentId = null;
					String parentType = null;
					
					String thumbnailURL = null;
					String coverURL = null;

					// sender is an optional nested object, and its four fields are read only when
					// present. getAsJsonPrimitive casts the value, so a key holding an object,
					// array or JSON null throws ClassCastException.
					if(payload.has("sender")) {
						sender = payload.getAsJsonObject("sender");
						if(sender.has("accountId")) {
							JsonPrimitive value = sender.getAsJsonPrimitive("accountId");
							senderAccountId = value.getAsString();
						}
						if(sender.has("profileImage")) {
							JsonPrimitive value = sender.getAsJsonPrimitive("profileImage");
							senderProfileImage = value.getAsString();
						}
						if(sender.has("accountType")) {
							JsonPrimitive value = sender.getAsJsonPrimitive("accountType");
							senderAccountType = value.getAsString();
						}
						if(sender.has("display")) {
							JsonPrimitive value = sender.getAsJsonPrimitive("display");
							senderDisplay = value.getAsString();
						}
					}
					
					
					// Top-level fields are each copied as strings. A JSON number such as 42 for
					// contentId becomes "42" through getAsString, and the builders later parse it
					// back into numbers.
					if(payload.has("message")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("message");
						message = value.getAsString();
					}
					if(payload.has("parentId")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("parentId");
						parentId = value.getAsString();
					}
					if(payload.has("title")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("title");
						title = value.getAsString();
					}
					if(payload.has("event")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("event");
						event = value.getAsString();
					}
					if(payload.has("contentType")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("contentType");
						contentType = value.getAsString();
					}
					if(payload.has("contentName")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("contentName");
						contentName = value.getAsString();
					}
					if(payload.has("contentId")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("contentId");
						contentId = value.getAsString();
					}
					
					if(payload.has("parentType")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("parentType");
						parentType = value.getAsString();
					}
					
					if(payload.has("thumbnailURL")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("thumbnailURL");
						thumbnailURL = value.getAsString();
					}
					if(payload.has("coverURL")) {
						JsonPrimitive value = payload.getAsJsonPrimitive("coverURL");
						coverURL = value.getAsString();
					}
					
			        // Debug / troubleshoot...
			        if(AppHelp.isDebuggable()) {
			            if(senderAccountId != null) Log.i(TAG, "senderAccountId=" + senderAccountId);
			            if(senderProfileImage != null) Log.i(TAG, "senderProfileImage=" + senderProfileImage);
			            if(senderAccountType != null) Log.i(TAG, "senderAccountType=" + senderAccountType);
			            if(senderDisplay != null) Log.i(TAG, "senderDisplay=" + senderDisplay);
			            
			            if(contentId != null) Log.i(TAG, "contentId=" + contentId);
			            if(contentName != null) Log.i(TAG, "contentName=" + contentName);
			            if(contentType != null) Log.i(TAG, "contentType=" + contentType);
			            if(parentType != null) Log.i(TAG, "parentType=" + parentType);
			            
			            if(event != null) Log.i(TAG, "event=" + event);
			            if(title != null) Log.i(TAG, "title=" + title);
			            if(message != null) Log.i(TAG, "message=" + message);
			            if(parentId != null) Log.i(TAG, "parentId=" + parentId);
			            
			            if(thumbnailURL != null) Log.i(TAG, "thumbnailURL=" + thumbnailURL);
			            if(coverURL != null) Log.i(TAG, "coverURL=" + coverURL);
			        }
					
					// Our Inputs...
			        if("album".equals(contentType)) {
			        	if("ALBUM_NOTE".equals(event))
				        	sendAlbumNoteNotification(message, senderProfileImage, contentName, thumbnailURL, coverURL, contentId);
			        	else
			        	if("ALBUM_SHARED".equals(event))
			        		sendAlbumSharedNotification(message, senderProfileImage, contentName, thumbnailURL, coverURL, contentId);
			        	else
			        	if("ALBUM_LIKE".equals(event))
				        	sendAlbumLikedNotification(message, senderProfileImage, contentName, thumbnailURL, coverURL, contentId);
			        	else
			        	if("ALBUM_FAVORITE".equals(event))
			        		sendAlbumCompletedNotification(message, senderProfileImage, contentName, thumbnailURL, coverURL, contentId);
			        	else
			        		sendAlbumGenericNotification(message, senderProfileImage, contentName, thumbnailURL, coverURL, contentId);
			        }
			        else
			        if("Connection".equals(contentType)) {
			        	if("FOLLOW".equals(event))
			        		sendFollowedUserNotification(message, senderProfileImage, contentId);
			        	else
			        		sendConnectionGenericNotification(message, senderProfileImage, contentId);
			        }
	            }
	        }
		}
		
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private String getParamForIndex(int idx, String[] paramString, String theBundle) {
		String result = null;
		
		if(paramString[idx] != null) {
			int nextIndex = idx + 1;
			for(int i=idx+1; i < paramString.length; i++) {
				if(paramString[i] != null) {
					nextIndex = i;
					break;
				}
			}
			
			if(nextIndex < paramString.length - 1)
				result = getParamFromString(paramString[idx], ", " + paramString[nextIndex] + "=", theBundle);
			else
				result = getParamFromString(paramString[idx], "}]", theBundle);
		}
		
		return result;
	}
	
	private String getParamFromString(String paramKey, String nextParamKey, String source) {
		int indexStart = source.indexOf(paramKey);
		// Skip the key and the "=" that follows it
		int indexStartValue = indexStart + (paramKey.length()) + 1;
		int indexEndValue = source.indexOf(nextParamKey);
		
		boolean toEnd = false;
		boolean valueSet = false;
		
		if(indexStartValue < source.length()) 
			valueSet = true;
		if(indexEndValue < source.length()) 
			toEnd = true;
		
		String ret = "";
		
		if(valueSet && toEnd) {
			ret = source.substring(indexStartValue, indexEndValue);
		}
		else if(valueSet){
			ret = source.substring(indexStartValue, source.length()-1);
		}

		return ret;
	}
	
	/**
	 * Fetches the NotificationManager once and keeps it in the field for later calls on this
	 * instance.
	 */
	private NotificationManager notificationManager() {
		if(notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}
	
	/*
	 * 
	 * 		Single notification types, one per event.
	 * 
	 */
	private void sendAlbumCompletedNotification(String theMessage, String senderProfileImage, String contentName, String thumbnailURL, String coverURL, String contentId) {
		// Create a new intent..
        Intent resultIntent = new Intent(this, DetailActivity.class);
        
        // AlbumId and To_Comments are the extras DetailActivity receives. To_Comments is false
        // here, while the note builder sets it true and the liked builder sends To_Luvs instead.
        // contentId must be a decimal number, or Long.parseLong throws NumberFormatException.
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", Long.parseLong(contentId));
        bundle.putBoolean("To_Comments", false);
        resultIntent.putExtras(bundle);
        
        // Each album has its own pending intent (request code: the content id); a later event for
        // it updates the extras, as it replaces the notification.
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
            this,
            Integer.parseInt(contentId),
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(this);
		
		// The large icon is set only when the sender has a profile image URL, and the image is
		// loaded on this worker thread before the notification is built.
		if(!TextUtils.isEmpty(senderProfileImage))
			mBuilder.setLargeIcon(AppHelp.getImageLoader().loadImageSync(senderProfileImage));
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		
		mBuilder.setContentTitle(theMessage);
		mBuilder.setContentText(contentName);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(theMessage);
		
		mBuilder.setVibrate(completedVibration);

		// With neither URL, the text style shows contentName in full. Otherwise the picture style
		// uses coverURL when present, else thumbnailURL. Example: an empty coverURL with
		// thumbnailURL set shows the thumbnail.
		if(TextUtils.isEmpty(thumbnailURL) && TextUtils.isEmpty(coverURL)) {
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(contentName);
			mBuilder.setStyle(bigTextStyle);
		}
		else {
			NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
			if(TextUtils.isEmpty(coverURL))
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(thumbnailURL));
			else
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(coverURL));
			mBuilder.setStyle(bigPicStyle);
		}
		
		mBuilder.setContentIntent(resultPendingIntent);
		
		// Using contentId as the notification id means a later push about the same album replaces
		// this notification instead of adding one. Integer.parseInt, used both here and for the
		// request code, accepts only values up to 2147483647, so a larger id that Long.parseLong
		// accepted still throws NumberFormatException.
		int mId = Integer.parseInt(contentId);
		
		notificationManager().notify(mId, mBuilder.build());
	}
	
	/**
	 * Built the same way as the completed notification, including completedVibration and
	 * To_Comments false. It serves album events that have no builder of their own.
	 */
	private void sendAlbumGenericNotification(String theMessage, String senderProfileImage, String contentName, String thumbnailURL, String coverURL, String contentId) {
		// Create a new intent..
        Intent resultIntent = new Intent(this, DetailActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", Long.parseLong(contentId));
        bundle.putBoolean("To_Comments", false);
        resultIntent.putExtras(bundle);
        
        // Shares the per-album request code with the other album builders, so with
        // FLAG_UPDATE_CURRENT the newest event's extras win for that album.
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
            this,
            Integer.parseInt(contentId),
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(this);
		
		if(!TextUtils.isEmpty(senderProfileImage))
			mBuilder.setLargeIcon(AppHelp.getImageLoader().loadImageSync(senderProfileImage));
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		
		mBuilder.setContentTitle(theMessage);
		mBuilder.setContentText(contentName);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(theMessage);
		
		mBuilder.setVibrate(completedVibration);

		if(TextUtils.isEmpty(thumbnailURL) && TextUtils.isEmpty(coverURL)) {
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(contentName);
			mBuilder.setStyle(bigTextStyle);
		}
		else {
			NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
			// Cover first, thumbnail second, as in the other album builders.
			if(TextUtils.isEmpty(coverURL))
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync( 
						thumbnailURL));
			else
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(
						coverURL));
			mBuilder.setStyle(bigPicStyle);
		}
		
		mBuilder.setContentIntent(resultPendingIntent);
		
		// Shares the id space with every other builder, so any two pushes with the same numeric
		// contentId replace each other, whatever their type.
		int mId = Integer.parseInt(contentId);
		
		notificationManager().notify(mId, mBuilder.build());
	}

	/**
	 * Same shape as the other album builders, but it first rewrites the message and opens
	 * DetailActivity with To_Luvs true instead of To_Comments.
	 */
	private void sendAlbumLikedNotification(String theMessage, String senderProfileImage, String contentName, String thumbnailURL, String coverURL, String contentId) {
		
		// Replace the "??" placeholder with the localized liked name
		int index = theMessage.indexOf("??");
		// Only the first "??" is replaced, and substring(index+2) skips both placeholder
		// characters. Example: "X ?? your album" becomes "X " + text_liked_name + " your album". A
		// message without "??" is used as received.
		if(index != -1) {
			String firstPart = theMessage.substring(0,index);
			String secondPart = theMessage.substring(index+2);
			
			theMessage = firstPart + this.getString(R.string.text_liked_name) + secondPart;
		}
		
		// Create a new intent..
        Intent resultIntent = new Intent(this, DetailActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", Long.parseLong(contentId));
        bundle.putBoolean("To_Luvs", true);
        resultIntent.putExtras(bundle);
        
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
            this,
            Integer.parseInt(contentId),
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(this);
		
		if(!TextUtils.isEmpty(senderProfileImage))
			mBuilder.setLargeIcon(AppHelp.getImageLoader().loadImageSync(senderProfileImage));
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		
		mBuilder.setContentTitle(theMessage);
		mBuilder.setContentText(contentName);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(theMessage);
		
		// likedVibration currently has the same pattern as completedVibration and noteVibration.
		mBuilder.setVibrate(likedVibration);

		if(TextUtils.isEmpty(thumbnailURL) && TextUtils.isEmpty(coverURL)) {
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(contentName);
			mBuilder.setStyle(bigTextStyle);
		}
		else {
			NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
			if(TextUtils.isEmpty(coverURL))
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(
						thumbnailURL));
			else
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(
						coverURL));
			mBuilder.setStyle(bigPicStyle);
		}
		
		mBuilder.setContentIntent(resultPendingIntent);
		
		int mId = Integer.parseInt(contentId);
		
		notificationManager().notify(mId, mBuilder.build());
	}

	/**
	 * The note builder opens DetailActivity with To_Comments true and uses noteVibration. It is
	 * otherwise the same as the other album builders.
	 */
	private void sendAlbumNoteNotification(String theMessage, String senderProfileImage, String contentName, String thumbnailURL, String coverURL, String contentId) {
		// Create a new intent..
        Intent resultIntent = new Intent(this, DetailActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", Long.parseLong(contentId));
        bundle.putBoolean("To_Comments", true);
        resultIntent.putExtras(bundle);
        
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
            this,
            Integer.parseInt(contentId),
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(this);
		
		if(!TextUtils.isEmpty(senderProfileImage))
			mBuilder.setLargeIcon(AppHelp.getImageLoader().loadImageSync(senderProfileImage));
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		
		mBuilder.setContentTitle(theMessage);
		mBuilder.setContentText(contentName);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(theMessage);
		
		mBuilder.setVibrate(noteVibration);

		if(TextUtils.isEmpty(thumbnailURL) && TextUtils.isEmpty(coverURL)) {
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(contentName);
			mBuilder.setStyle(bigTextStyle);
		}
		else {
			NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
			if(TextUtils.isEmpty(coverURL))
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(thumbnailURL));
			else
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(coverURL));
			mBuilder.setStyle(bigPicStyle);
		}
		
		mBuilder.setContentIntent(resultPendingIntent);
		
		int mId = Integer.parseInt(contentId);
		
		notificationManager().notify(mId, mBuilder.build());
	}

	/**
	 * The shared builder sends To_Comments false and uses sharedVibration, the longer 420 ms
	 * pattern.
	 */
	private void sendAlbumSharedNotification(String theMessage, String senderProfileImage, String contentName, String thumbnailURL, String coverURL, String contentId) {
		// Create a new intent..
        Intent resultIntent = new Intent(this, DetailActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", Long.parseLong(contentId));
        bundle.putBoolean("To_Comments", false);
        resultIntent.putExtras(bundle);
        
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
            this,
            Integer.parseInt(contentId),
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(this);
		
		if(!TextUtils.isEmpty(senderProfileImage))
			mBuilder.setLargeIcon(AppHelp.getImageLoader().loadImageSync(senderProfileImage));
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		
		mBuilder.setContentTitle(theMessage);
		mBuilder.setContentText(contentName);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(theMessage);
		
		mBuilder.setVibrate(sharedVibration);

		if(TextUtils.isEmpty(thumbnailURL) && TextUtils.isEmpty(coverURL)) {
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(contentName);
			mBuilder.setStyle(bigTextStyle);
		}
		else {
			NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
			if(TextUtils.isEmpty(coverURL))
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(thumbnailURL));
			else
				bigPicStyle.bigPicture(AppHelp.getImageLoader().loadImageSync(coverURL));
			mBuilder.setStyle(bigPicStyle);
		}
		
		mBuilder.setContentIntent(resultPendingIntent);
		
		int mId = Integer.parseInt(contentId);
		
		notificationManager().notify(mId, mBuilder.build());
	}
	
	/**
	 * Connection notifications open MainActivity with ToProfile true. They show theMessage as
	 * title, text and expanded text, with no picture style and no use of contentName or the image
	 * URLs.
	 */
	private void sendConnectionGenericNotification(String theMessage, String senderProfileImage, String contentId) {
		// Create a new intent..
        Intent resultIntent = new Intent(this, MainActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putBoolean("ToProfile", true);
        resultIntent.putExtras(bundle);
        
        // Request code 0 with no FLAG_ONE_SHOT means all connection notifications share one
        // PendingIntent, which is updated in place. Notifications with different ids can coexist,
        // but they open the same intent.
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
            this,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(this);
		
		if(!TextUtils.isEmpty(senderProfileImage))
			mBuilder.setLargeIcon(AppHelp.getImageLoader().loadImageSync(senderProfileImage));
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		
		mBuilder.setContentTitle(theMessage);
		mBuilder.setContentText(theMessage);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(theMessage);
		
		mBuilder.setVibrate(sharedVibration);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(theMessage);
		mBuilder.setStyle(bigTextStyle);

		mBuilder.setContentIntent(resultPendingIntent);
		
		// Here contentId only feeds the notification id; it is not passed to MainActivity.
		int mId = Integer.parseInt(contentId);
		
		notificationManager().notify(mId, mBuilder.build());
	}
	
	/**
	 * Built the same way as sendConnectionGenericNotification, with the same extras, request code
	 * 0 and sharedVibration. Only the dispatch on event "FOLLOW" separates the two.
	 */
	private void sendFollowedUserNotification(String theMessage, String senderProfileImage, String contentId) {
		// Create a new intent..
        Intent resultIntent = new Intent(this, MainActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putBoolean("ToProfile", true);
        resultIntent.putExtras(bundle);
        
        PendingIntent resultPendingIntent =
            PendingIntent.getActivity(
            this,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(this);
		
		if(!TextUtils.isEmpty(senderProfileImage))
			mBuilder.setLargeIcon(AppHelp.getImageLoader().loadImageSync(senderProfileImage));
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		
		mBuilder.setContentTitle(theMessage);
		mBuilder.setContentText(theMessage);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(theMessage);
		
		mBuilder.setVibrate(sharedVibration);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.bigText(theMessage);
		mBuilder.setStyle(bigTextStyle);

		mBuilder.setContentIntent(resultPendingIntent);
		
		int mId = Integer.parseInt(contentId);
		
		// A follow and a generic connection push that carry the same contentId replace each other
		// here.
		notificationManager().notify(mId, mBuilder.build());
	}
}
