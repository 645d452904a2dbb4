/*
 * Drives the share and invite flows through Robolectric against the test server, checking what
 * each flow hands to the platform or the remote service. mainWithPost seeds one signed-in account
 * with a post carrying COVER as its image, and returns the main screen once the feed shows that
 * post's row. share taps a share button and then one target in the dialog it opens, and started
 * collects the intent the screen fires. The Facebook tests read the address a WebDialog loads
 * after facebookSignedIn opens a session from a fixed token, and closeFacebook clears that static
 * session after each test. The Twitter tests check the statuses the server records.
 */
package com.talmevik.luv4wrd.app;

import static com.talmevik.luv4wrd.app.AppStartTest.params;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altazo.sdk.Altazo;
import com.altazo.support.common.app.SupportFragmentPagerAdapter;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.SettingsActivity;
import com.talmevik.luv4wrd.app.activities.TutorialActivity;
import com.talmevik.luv4wrd.app.activities.TwitterShareActivity;
import com.twitter.stubserver.TwitterStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** Share a post by e-mail, SMS, Instagram, Facebook and Twitter, and invite friends through Facebook. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest extends ServerTest {
    /**
     * TITLE is matched in mail bodies, SMS text, the clipboard, dialog query parameters and
     * tweets, so every check ties back to this one post.
     */
    private static final String TITLE = "Sunset at the pier";
    /**
     * These bytes are compared with the file Instagram receives and with the media Twitter
     * records, which shows the cover passes through unchanged.
     */
    private static final byte[] COVER = "cover image bytes".getBytes();

    /**
     * The Facebook session is static SDK state, so a session opened in one test would still be
     * active in the next; closing clears its token and setting null drops it as the active
     * session.
     */
    @After
    public void closeFacebook() {
        if (Session.getActiveSession() != null) Session.getActiveSession().closeAndClearTokenInformation();
        Session.setActiveSession(null);
    }

    /** A signed-in user with one post (a cover) on the main screen's feed, on a device with storage mounted. */
    private static MainActivity mainWithPost(String email) throws Exception {
        // All of this setup happens before MainActivity is built, so the screen's first load sees
        // the account, the tutorial flag and the post.
        long id = signedIn(AppStartTest.signUp(email));
        App.setTutorialViewed();
        // The cover is written to the app's cache directory and its path is passed as
        // mediaFilePath, so the post's image is COVER.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pier.jpg");
        Files.write(cover.toPath(), COVER);
        long now = System.currentTimeMillis();
        call(Altazo.getInstance().api().albumApi().addAlbum(params("accountId", id, "title", TITLE, "albumType", "post",
                "startDate", now, "endDate", now, "mediaFilePath", cover.getPath())));
        // Storage is set mounted before the activity is built, so the screen sees it from its
        // first run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The post reaches the feed asynchronously; returning only once row() finds it lets
        // callers tap its share button straight away.
        waitFor(() -> row(main) != null);
        return main;
    }

    /**
     * Returns the first child of the feed that has a share button, or null when the feed is absent
     * or has no such child; only children currently laid out are searched.
     */
    private static View row(MainActivity main) {
        ListView list = feed(main);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.imageButton_share) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the share button, then the target in the share dialog it opens. */
    private static void share(View shareButton, int target) throws InterruptedException {
        shareButton.performClick();
        // The dialog may show after the click returns, so this waits for the latest dialog to be
        // showing and to contain the target before tapping it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(target) != null);
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
    }

    private static Intent started(Activity activity) throws InterruptedException {
        Intent[] out = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so the lambda stores it
        // in out[0] on the call that finds it; after that the first test short-circuits and no
        // later poll can lose it.
        waitFor(() -> out[0] != null || (out[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return out[0];
    }

    private static String invites() {
        // Every invite link the app builds is expected under this prefix of the test server's
        // address.
        return server.host() + "invite/";
    }

    /** The address the Facebook web dialog now showing loads. */
    private static Uri facebookDialog() throws InterruptedException {
        // Waits for a WebDialog in particular, since an earlier dialog may still be the latest
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WebDialog && ShadowDialog.getLatestDialog().isShowing());
        WebView web = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        // The shadow WebView records the last URL it was asked to load, and that URL carries the
        // dialog's path and query parameters.
        return Uri.parse(shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in child order, or null; a view that is not a group ends the loop at once.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Signs in to Facebook with the SDK's own access-token API, in place of its sign-in screen. */
    private static void facebookSignedIn() {
        // No expiry or refresh time is given with the token; the session opens with the two listed
        // permissions.
        Session.openActiveSessionWithAccessToken(RuntimeEnvironment.getApplication(),
                AccessToken.createFromExistingAccessToken("fb-token", null, null, AccessTokenSource.WEB_VIEW, Arrays.asList("email", "user_birthday")), null);
        // Fails here if the session did not open, rather than later in a dialog check.
        assertTrue(Session.getActiveSession().isOpened());
    }

    @Test
    public void emailFromRowAndSmsFromDetailCarryInviteLink() throws Exception {
        MainActivity main = mainWithPost("em@example.com");
        share(row(main).findViewById(R.id.imageButton_share), R.id.layout_email);
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does, so the
        // mailto data and the body are read from the inner intent.
        Intent email = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", email.getDataString());
        Spanned body = (Spanned) email.getCharSequenceExtra(Intent.EXTRA_TEXT);
        assertTrue(body.toString().startsWith(TITLE));
        // The body is Spanned text; its first URLSpan holds the invite link, which is fetched from
        // the test server and must return a page that names the post.
        String link = body.getSpans(0, body.length(), URLSpan.class)[0].getURL();
        assertTrue(link.startsWith(invites()) && new String(new URL(link).openStream().readAllBytes()).contains(TITLE));

        ListView list = feed(main);
        // Clicking the row as the list would starts the detail screen, and its started intent is
        // then used to build that screen.
        list.performItemClick(row(main), list.getPositionForView(row(main)), 0);
        Intent open = started(main);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        // Waits until the detail screen shows the post's text before sharing from it.
        waitFor(() -> TITLE.equals(((TextView) detail.findViewById(R.id.textView_content)).getText().toString()));
        share(detail.findViewById(R.id.imageButton_share), R.id.layout_sms);
        Intent sms = started(detail);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS has no number after smsto:, and its text goes in the sms_body extra.
        assertEquals("smsto:", sms.getDataString());
        String text = sms.getStringExtra("sms_body");
        assertTrue(text, text.contains(TITLE) && text.contains(invites()));
    }

    @Test
    public void instagramSharesCoverOrSaysItIsNotInstalled() throws Exception {
        MainActivity main = mainWithPost("in@example.com");
        share(row(main).findViewById(R.id.imageButton_share), R.id.layout_instagram);
        // With no Instagram package installed, sharing there must show an alert whose title is the
        // not-installed message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && main.getString(R.string.error_instagram_not_installed_title).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Adding a PackageInfo with Instagram's package name to the shadow package manager changes
        // the outcome of the second attempt.
        shadowOf(main.getPackageManager()).installPackage(instagram);
        share(row(main).findViewById(R.id.imageButton_share), R.id.layout_instagram);
        Intent send = started(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(COVER, Files.readAllBytes(new File(image.getPath()).toPath()));
        // The caption with the invite link is checked on the clipboard, alongside the image
        // intent.
        String clip = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clip, clip.contains(TITLE) && clip.contains(invites()));
    }

    @Test
    public void facebookFeedDialogCarriesInviteLink() throws Exception {
        MainActivity main = mainWithPost("fb@example.com");
        facebookSignedIn();
        share(row(main).findViewById(R.id.imageButton_share), R.id.layout_facebook);
        Uri feed = facebookDialog();
        assertTrue(feed.getPath(), feed.getPath().endsWith("/dialog/feed"));
        assertTrue(feed.getQueryParameter("link").startsWith(invites()));
        assertEquals(TITLE, feed.getQueryParameter("description"));
        // The access token in the query is the one facebookSignedIn opened the session with.
        assertEquals("fb-token", feed.getQueryParameter("access_token"));
    }

    @Test
    public void twitterSignsInAndPostsTheCover() throws Exception {
        MainActivity main = mainWithPost("tw@example.com");
        share(row(main).findViewById(R.id.imageButton_share), R.id.layout_twitter);
        Intent tweet = started(main);
        assertEquals(TwitterShareActivity.class.getName(), tweet.getComponent().getClassName());
        ActivityController<TwitterShareActivity> controller = Robolectric.buildActivity(TwitterShareActivity.class, tweet).setup();
        // The share screen shows a WebView for the sign-in page, and the test waits for it before
        // reading its address.
        waitFor(() -> find(controller.get().getWindow().getDecorView(), WebView.class) != null);

        // the user signs in on Twitter's page, which sends the browser back to the app
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(find(controller.get().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()).openConnection();
        // With redirects off, the server's 302 answer is kept, and its Location header is the
        // callback address that the sign-in sends.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // Handing the callback to the running activity as a VIEW intent plays the browser's return
        // to the app; the activity must then post and finish.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))));
        waitFor(() -> controller.get().isFinishing());

        // The newest recorded status is the one this flow posted.
        TwitterStubServer.Status status = twitter.statuses.get(twitter.statuses.size() - 1);
        assertTrue(status.text, status.text.startsWith(TITLE) && status.text.contains(invites()));
        assertArrayEquals(COVER, status.media);
    }

    @Test
    public void twitterRefusesAStoredTokenItDidNotIssue() throws Exception {
        // Stores a token the Twitter server did not issue under the share screen's preference
        // keys, so the screen starts already holding it.
        RuntimeEnvironment.getApplication().getSharedPreferences("twitterPrefs", Context.MODE_PRIVATE).edit()
                .putString("YOUR_ACCESS_TOKEN", "access-revoked").putString("YOUR_ACCESS_TOKEN_SECRET", "secret").commit();
        // Counting the statuses first makes the later check independent of what earlier tests
        // posted.
        int posted = twitter.statuses.size();
        Intent tweet = new Intent(RuntimeEnvironment.getApplication(), TwitterShareActivity.class).putExtra(TwitterShareActivity.TWEET, TITLE);
        TwitterShareActivity activity = Robolectric.buildActivity(TwitterShareActivity.class, tweet).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.error_twitter_status_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(posted, twitter.statuses.size());
        // On failure the screen shows the status-failed toast and stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void inviteFriendsFromTutorialAndSettings() throws Exception {
        facebookSignedIn();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        // Position 2 is the third tutorial page; its fragment is created asynchronously, so the
        // test waits for the adapter to have it before tapping the action.
        pager.setCurrentItem(2);
        waitFor(() -> ((SupportFragmentPagerAdapter) pager.getAdapter()).findFragmentByPosition(2) != null);
        ((SupportFragmentPagerAdapter) pager.getAdapter()).findFragmentByPosition(2).getView().findViewById(R.id.layout_tutorialAction3).performClick();
        Uri requests = facebookDialog();
        assertTrue(requests.getPath(), requests.getPath().endsWith("/dialog/apprequests"));
        assertEquals("Check out LUV4wrd!!", requests.getQueryParameter("message"));
        // Dismissing this dialog makes the next facebookDialog call wait for a new WebDialog that
        // is showing, instead of reading this one again.
        ShadowDialog.getLatestDialog().dismiss();

        MainActivity main = mainWithPost("iv@example.com");
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(main)).setup().get();
        ListAdapter prefs = settings.getListView().getAdapter();
        Preference invite = settings.findPreference("preference_invite");
        // The invite entry is located in the adapter by identity with the preference and clicked
        // at that position; the view passed is null.
        for (int i = 0; i < prefs.getCount(); i++) {
            if (prefs.getItem(i) == invite) settings.getListView().performItemClick(null, i, 0);
        }
        assertEquals("Check out LUV4wrd!!", facebookDialog().getQueryParameter("message"));
    }
}
