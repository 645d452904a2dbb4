package com.talmevik.luv4wrd.app.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.ToastHelp;

import java.io.File;

import twitter4j.GeoLocation;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Posts a tweet, logging the user in to Twitter first when no access token is stored.
 *
 * - Bundle fields:
 *   (String)    TWEET
 *                 The text of the status update.
 *   (String)    MEDIA_PATH
 *                 Path of a media file to attach to the tweet.
 *   (Double)    LATITUDE
 *                 Latitude of the location the tweet refers to; used only together with LONGITUDE.
 *   (Double)    LONGITUDE
 *                 Longitude of the location the tweet refers to; used only together with LATITUDE.
 *   (String)    PLACE_ID
 *                 A place to attach the tweet to.
 *   (Boolean)   DISPLAY_COORDINATES
 *                 Whether or not to show the exact coordinates the tweet was sent from.
 *   (Long)      IN_REPLY_TO_STATUS_IS
 *                 The ID of an existing status that the update is in reply to.
 *   (Long[])    MEDIA_IDS
 *                 IDs of media to attach to the tweet.
 *   (Boolean)   POSSIBLY_SENSITIVE
 *                 Set to true for content which may not be suitable for every audience.
 */
public class TwitterShareActivity extends SupportAppActivity {

  // Twitter application consumer key and secret
  private static final String CONSUMER_KEY        = "YOUR_CONSUMER_KEY";
  /**
   * Both preference keys are written together in saveAccessToken and removed together in
   * revokeTwitterAuthentication; login checks only PREF_ACCESS_TOKEN.
   */
  private static final String CONSUMER_SECRET     = "YOUR_CONSUMER_SECRET";

  // Callback url the Twitter authorization returns to
  private static final String CALLBACK_URL      = "tweet-to-twitter-luv4wrd-android:///";

  // Preference keys for the user token and secret
  private static final String PREF_ACCESS_TOKEN        = "YOUR_ACCESS_TOKEN";
  private static final String PREF_ACCESS_TOKEN_SECRET = "YOUR_ACCESS_TOKEN_SECRET";

  /**
   * Stays true until authorizeNewUser or loginAuthorizedUser runs. Android calls onNewIntent before
   * onResume, so when the authorization callback brings the activity back, onResume sees false and
   * does not start the login again.
   */
  private boolean doLogin = true;

  // Progress
  @InjectView(R.id.progress)    ProgressBar mProgressView;
  @InjectView(R.id.progressText)    TextView mProgressText;

  // Our twitter objects
  private Twitter      mTwitter;
  /**
   * Set by loginNewUser and read by authorizeNewUser, so the verifier is exchanged against the
   * request token made by this same instance.
   */
  private RequestToken mReqToken;

  // Shared preferences
  private SharedPreferences mPrefs;

  // Tweet fields
  public static final String TWEET                   = "Tweet";
  public static final String MEDIA_PATH              = "MediaPath";
  public static final String LATITUDE                = "Latitude";
  public static final String LONGITUDE               = "Longitude";
  public static final String DISPLAY_COORDINATES     = "DisplayCoordinates";
  public static final String POSSIBLY_SENSITIVE      = "PossiblySensitive";
  public static final String PLACE_ID                = "PlaceId";
  public static final String IN_REPLY_TO_STATUS_IS   = "InReplyToStatusId";
  /**
   * These keys name both the intent extras and the saved-state entries, so both bundles use the
   * same layout.
   */
  public static final String MEDIA_IDS               = "MediaIds";

  private String   message;
  private String   mediaPath;
  private Double   latitude;
  private Double   longitude;
  private boolean  displayCoordinates;
  private boolean  possiblySensitive;
  private String   placeId;
  private Long     inReplyToStatusId;
  private Long[]   mediaIds;

  /**************************************************
   * Construction
   **************************************************/

  public TwitterShareActivity() {
    TAG = TwitterShareActivity.class.getSimpleName();
  }

  /**************************************************
   * Public Methods
   **************************************************/

  public static void revokeTwitterAuthentication() {
    // Uses the same preferences file as onCreate, so the next login() finds no token and starts
    // the browser authorization again.
    SharedPreferences prefs = AppHelp.get().getSharedPreferences("twitterPrefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove(PREF_ACCESS_TOKEN);
    editor.remove(PREF_ACCESS_TOKEN_SECRET);
    editor.commit();
  }

  /**
   * Shows the progress UI, or only the given message text.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
  public void showProgress(boolean show, final Integer text) {
    // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
    // for very easy animations. If available, use these APIs to fade-in
    // the progress spinner.
    if(text == null) {
      // With null text, both views are made visible whatever the value of show; show only sets the
      // spinner's target alpha, 1 or 0.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
        int shortAnimTime = getInteger(android.R.integer.config_shortAnimTime);

        mProgressView.setVisibility(View.VISIBLE);
        mProgressText.setVisibility(View.VISIBLE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
            show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mProgressView.setVisibility(View.VISIBLE);
            mProgressText.setVisibility(View.VISIBLE);
          }
        });
      } else {
        // The ViewPropertyAnimator APIs are not available, so simply show
        // the relevant UI components.
        mProgressView.setVisibility(View.VISIBLE);
        mProgressText.setVisibility(View.VISIBLE);
      }
    } else {
      // A message id hides the spinner and leaves only the text, which is how the error paths
      // report failure.
      mProgressView.setVisibility(View.GONE);

      mProgressText.setVisibility(View.VISIBLE);
      mProgressText.setText(text);
    }
  }

  /**************************************************
   * Override Activity
   **************************************************/

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    featureIndeterminateProgress = true;
    featureProgress = true;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_twitter_share);

    // inject our views
    ButterKnife.inject(this);

    // populate variables from extras
    Intent intent = getIntent();
    if(intent != null) {
      Bundle extras = intent.getExtras();
      if(extras != null) {
        // Extras give the starting values; message falls back to "" so the StatusUpdate is never
        // built from null.
        message            = BundleHelp.getString(extras, TWEET, "");
        mediaPath          = BundleHelp.getString(extras, MEDIA_PATH, null);
        latitude           = BundleHelp.getDouble(extras, LATITUDE, null);
        longitude          = BundleHelp.getDouble(extras, LONGITUDE, null);
        displayCoordinates = BundleHelp.getBool(extras, DISPLAY_COORDINATES, false);
        possiblySensitive  = BundleHelp.getBool(extras, POSSIBLY_SENSITIVE, false);
        placeId            = BundleHelp.getString(extras, PLACE_ID, null);
        inReplyToStatusId  = BundleHelp.getLong(extras, IN_REPLY_TO_STATUS_IS, null);
        mediaIds           = BundleHelp.getLongArray(extras, MEDIA_IDS, null, false);
      }
    }

    // populate from saved instance state
    if(savedInstanceState != null) {
      // Saved values replace the extras, and each missing key keeps the value taken from the
      // extras.
      message            = BundleHelp.getString(savedInstanceState, TWEET, message != null ? message : "");
      mediaPath          = BundleHelp.getString(savedInstanceState, MEDIA_PATH, mediaPath);
      latitude           = BundleHelp.getDouble(savedInstanceState, LATITUDE, latitude);
      longitude          = BundleHelp.getDouble(savedInstanceState, LONGITUDE, longitude);
      displayCoordinates = BundleHelp.getBool(savedInstanceState, DISPLAY_COORDINATES, displayCoordinates);
      possiblySensitive  = BundleHelp.getBool(savedInstanceState, POSSIBLY_SENSITIVE, possiblySensitive);
      placeId            = BundleHelp.getString(savedInstanceState, PLACE_ID, placeId);
      inReplyToStatusId  = BundleHelp.getLong(savedInstanceState, IN_REPLY_TO_STATUS_IS, inReplyToStatusId);
      mediaIds           = BundleHelp.getLongArray(savedInstanceState, MEDIA_IDS, mediaIds, false);
    }

    // load Twitter components and settings
    mPrefs = getSharedPreferences("twitterPrefs",  MODE_PRIVATE);
    // A new Twitter instance each time the activity is created; the access token is set on it
    // again by login or authorizeNewUser.
    mTwitter = new TwitterFactory().getInstance();

    // set consumer key and secret
    mTwitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // The authorization redirect arrives here as a new intent whose data URI starts with
    // CALLBACK_URL; any other intent is ignored.
    super.onNewIntent(intent);

    // check for Twitter response
    dealWithTwitterResponse(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // show progress
    showProgress(true, null);
    if(doLogin) {
      mProgressText.setText(R.string.text_loading_twitter);
      login();
    } else {
      mProgressText.setText(R.string.text_posting_tweet);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // save our fields
    if(message != null) {
      // Null fields are left out, so on restore those keys fall back to the values taken from the
      // extras.
      outState.putString(TWEET, message);
    }
    if(mediaPath != null) {
      outState.putString(MEDIA_PATH, mediaPath);
    }
    if(latitude != null) {
      outState.putDouble(LATITUDE, latitude);
    }
    if(longitude != null) {
      outState.putDouble(LONGITUDE, longitude);
    }
    outState.putBoolean(DISPLAY_COORDINATES, displayCoordinates);
    outState.putBoolean(POSSIBLY_SENSITIVE, possiblySensitive);
    if(placeId != null) {
      outState.putString(PLACE_ID, placeId);
    }
    if(inReplyToStatusId != null) {
      outState.putLong(IN_REPLY_TO_STATUS_IS, inReplyToStatusId);
    }
    if(mediaIds != null) {
      // Bundle stores only primitive long arrays, so each Long is unboxed; a null element would
      // throw here.
      long[] mediaIdsArray = new long[mediaIds.length];
      for(int i = 0; i < mediaIds.length; i++) {
        mediaIdsArray[i] = mediaIds[i];
      }
      outState.putLongArray(MEDIA_IDS, mediaIdsArray);
    }
  }

  /**************************************************
   * Login/Authorization Methods
   **************************************************/
  private void authorizeNewUser(final String oauthVerifier) {

    // no longer a new login
    doLogin = false;

    AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
      @Override
      public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortControl) throws AltazoException {
        AltazoResponse response = new AltazoResponse();
        try {
          // Exchanges the request token and verifier for a lasting access token, then stores it so
          // later launches skip the browser step.
          AccessToken at = mTwitter.getOAuthAccessToken(mReqToken,
              oauthVerifier);
          mTwitter.setOAuthAccessToken(at);
          saveAccessToken(at);
          response.setValid(true);
        } catch(TwitterException e) {
          response.setValid(false);
          response.setMessage(getString(R.string.error_twitter_oauth_error));
        }
        return response;
      }
    }, new AltazoCallback<AltazoResponse>() {
      @Override
      public void isInvalid(AltazoResponse response) {
        super.isInvalid(response);
        showProgress(true, R.string.error_twitter_oauth_error);
        ToastHelp.textLong(R.string.error_twitter_oauth_error);
      }

      @Override
      public void isValid(AltazoResponse response) {
        super.isValid(response);
        // Puts the progress layout back in place of the authorization WebView before posting.
        setContentView(R.layout.activity_twitter_share);
        ButterKnife.inject(TwitterShareActivity.this);
        tweetMessage();
      }
    });
  }

  private void dealWithTwitterResponse(Intent intent) {
    Uri uri = intent.getData();
    // Only URIs starting with CALLBACK_URL are handled; a missing oauth_verifier parameter reaches
    // authorizeNewUser as null.
    if(uri != null && uri.toString().startsWith(CALLBACK_URL)) {
      String oauthVerifier = uri.getQueryParameter("oauth_verifier");
      authorizeNewUser(oauthVerifier);
    }
  }

  private void login() {
    // Only the presence of the token key is checked; the secret is read without a check.
    if(mPrefs.contains(PREF_ACCESS_TOKEN)) {
      loginAuthorizedUser();
    } else {
      loginNewUser();
    }
  }

  private void loginAuthorizedUser() {
    String token = mPrefs.getString(PREF_ACCESS_TOKEN, null);
    String secret = mPrefs.getString(PREF_ACCESS_TOKEN_SECRET, null);

    // Create the twitter access token from the credentials we got previously
    AccessToken at = new AccessToken(token, secret);

    mTwitter.setOAuthAccessToken(at);

    // no longer a new login
    doLogin = false;

    // No network call before posting; a stored token that no longer works shows up as a failed
    // status update.
    tweetMessage();
  }

  private void loginNewUser() {
    AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
      @Override
      public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortControl) throws AltazoException {
        AltazoResponse response;
        try {
          mReqToken = mTwitter.getOAuthRequestToken(CALLBACK_URL);
          // A null response means the request token was obtained and leads to isNull; a non-null
          // response carries the error message, which is shown through isValid.
          response = null;
        } catch(TwitterException e) {
          response = new AltazoResponse();
          response.setValid(true);
          response.setMessage(getString(R.string.error_twitter_error));
        }
        return response;
      }
    }, new AltazoCallback<AltazoResponse>() {
      @Override
      public void isValid(AltazoResponse response) {
        super.isValid(response);
        ToastHelp.textLong(response.getMessage());

        // Show error
        showProgress(true, R.string.error_twitter_error);
      }

      @Override
      public void isNull() {
        super.isNull();
        WebView twitterSite = new WebView(TwitterShareActivity.this);
        // Replaces the whole content view with the Twitter authentication page; the user comes
        // back through CALLBACK_URL.
        twitterSite.loadUrl(mReqToken.getAuthenticationURL());
        setContentView(twitterSite);
      }
    });
  }

  /**************************************************
   * Internal Methods
   **************************************************/
  private void saveAccessToken(AccessToken at) {
    String token = at.getToken();
    String secret = at.getTokenSecret();
    SharedPreferences.Editor editor = mPrefs.edit();
    editor.putString(PREF_ACCESS_TOKEN, token);
    editor.putString(PREF_ACCESS_TOKEN_SECRET, secret);
    // commit() writes at once, so the token is stored before tweetMessage runs in the callback.
    editor.commit();
  }

  private void tweetMessage() {

    // add all of the data
    final StatusUpdate status = new StatusUpdate(message);

    // Location is attached only when both coordinates are present; displayCoordinates has no
    // effect without it.
    if(latitude != null && longitude != null) {
      status.setLocation(new GeoLocation(latitude, longitude));
      status.displayCoordinates(displayCoordinates);
    }
    // Null and empty paths both mean no file attachment.
    if(!TextUtils.isEmpty(mediaPath)) {
      status.setMedia(new File(mediaPath));
    }
    if(inReplyToStatusId != null) {
      status.setInReplyToStatusId(inReplyToStatusId);
    }
    // An empty array is treated like null and sets no media ids. For example, {5L, 9L} becomes
    // long[]{5, 9}.
    if(mediaIds != null && mediaIds.length != 0) {
      long[] mediaIdsArray = new long[mediaIds.length];
      for(int i = 0; i < mediaIds.length; i++) { mediaIdsArray[i] = mediaIds[i]; }
      status.setMediaIds(mediaIdsArray);
    }
    if(placeId != null) {
      status.setPlaceId(placeId);
    }
    if(inReplyToStatusId != null) {
      status.setInReplyToStatusId(inReplyToStatusId);
    }
    status.setPossiblySensitive(possiblySensitive);

    // try to send our data
    AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
      @Override
      public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortControl) throws AltazoException {
        AltazoResponse response = new AltazoResponse();
        try {
          // The status is fully built before this point; the executor only sends it.
          mTwitter.updateStatus(status);
          response.setMessage(getString(R.string.toast_success));
          response.setValid(true);
        } catch(TwitterException e) {
          e.printStackTrace();
          response.setMessage(getString(R.string.error_twitter_status_failed));
          response.setValid(false);
        }
        return response;
      }
    }, new AltazoCallback<AltazoResponse>() {
      @Override
      public void isInvalid(AltazoResponse response) {
        super.isInvalid(response);
        ToastHelp.textLong(response.getMessage());

        // Show error
        showProgress(true, R.string.error_twitter_status_failed);
      }

      @Override
      public void isValid(AltazoResponse response) {
        super.isValid(response);
        ToastHelp.textLong(response.getMessage());
        // Success closes the activity; failure keeps it open and shows the error text in place of
        // the spinner.
        finish();
      }

    });
  }
}
