/*
 * Robolectric tests that drive the app's account screens against the test server that ServerTest
 * provides. They cover refused sign-up and sign-in from the tutorial, every settings row, logout,
 * GCM push notifications, and the boot alarm that starts the image pre-cache. The helpers chain
 * together. signIn seeds a saved session. typed and signInWith fill the register form and pass to
 * AppStartTest.afterSignIn, which returns the screen the sign-in opened. openSettings builds
 * MainActivity from that intent and follows its menu into SettingsActivity, and tap clicks one
 * preference row. push replays a GCM broadcast and runs the service's handler on its own thread.
 * Assertions read both the app's preferences and what the server recorded (hits and tokens).
 */
package com.talmevik.luv4wrd.app;

import static com.talmevik.luv4wrd.app.AppStartTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.support.common.app.SupportFragmentPagerAdapter;
import com.altazo.support.common.help.AppHelp;
import com.google.gson.Gson;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.LicensesActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.RegisterActivity;
import com.talmevik.luv4wrd.app.activities.SettingsActivity;
import com.talmevik.luv4wrd.app.activities.TutorialActivity;
import com.talmevik.luv4wrd.app.help.CachingService;
import com.talmevik.luv4wrd.app.notifications.GCMIntentService;
import com.facebook.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

/** Sign-up from the tutorial, settings and logout, push notifications and the image pre-cache. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTest {

    /** A signed-in user as a past sign-in leaves it: the saved profile and the logged-in flag. */
    private static long signIn(String email) throws InterruptedException {
        // signUp creates the account through the SDK with the password "secret1", and signedIn is
        // handed the new id. The id is returned so tests can ask the server about this account.
        long id = signedIn(AppStartTest.signUp(email));
        // commit writes synchronously, so the flag is stored before any activity built afterwards
        // reads it.
        AppHelp.preferences().edit().putBoolean(AppHelp.string(R.string.key_logged_in_status), true).commit();
        return id;
    }

    /**
     * The password matches the one AppStartTest.signUp gives every account, so a sign-in with the
     * same email succeeds. The activity is returned so a click can be chained onto it.
     */
    private static RegisterActivity typed(RegisterActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.editText_email)).setText(email);
        ((EditText) activity.findViewById(R.id.editText_password)).setText("secret1");
        return activity;
    }

    /**
     * afterSignIn answers the location dialog the sign-in ends with, then returns the next
     * activity the register screen started.
     */
    private static Intent signInWith(RegisterActivity activity, String email) throws InterruptedException {
        typed(activity, email).findViewById(R.id.button_signIn).performClick();
        return AppStartTest.afterSignIn(activity);
    }

    /**
     * main may be an empty Intent when the session was seeded directly rather than made by a real
     * sign-in.
     */
    private static SettingsActivity openSettings(Intent main) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The profile page stores the profile it loads; a load still running would sign a logout back in.
        loadedProfile(activity);
        // Settings is reached only through the main screen's menu. The intent it starts is built
        // into a SettingsActivity, and the main looper is then idled so work posted during setup
        // runs before any row is tapped.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Taps the preference's row in the settings list. */
    private static void tap(PreferenceActivity settings, String key) {
        // The matching row is clicked through the ListView, so the preference's own click handling
        // runs.
        ListView list = settings.getListView();
        ListAdapter adapter = list.getAdapter();
        // The comparison is by identity with the object findPreference returns. A key that is not
        // on this screen matches no row, and nothing is tapped.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == settings.findPreference(key)) list.performItemClick(null, i, adapter.getItemId(i));
        }
    }

    @Test
    public void tutorialLeadsToRegisterWhereTakenEmailIsRefusedAndSignInWorks() throws InterruptedException {
        // The account already exists, so the sign-up attempt below takes the duplicate-email path.
        AppStartTest.signUp("fa@example.com");
        // Gives the location service a fixed point before the sign-in, which ends with a location
        // question.
        LocationService.setDefaultLocation(45.52, -122.68);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        // Index 2 is the last of the tutorial's three pages (AppStartTest asserts the count of 3).
        // Without a signed-in user, its first action opens the register screen.
        pager.setCurrentItem(2);
        SupportFragmentPagerAdapter pages = (SupportFragmentPagerAdapter) pager.getAdapter();
        // The pager creates page fragments lazily, so the test waits for this page's view before
        // clicking into it.
        waitFor(() -> pages.findFragmentByPosition(2) != null && pages.findFragmentByPosition(2).getView() != null);
        pages.findFragmentByPosition(2).getView().findViewById(R.id.layout_tutorialAction1).performClick();
        Intent register = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        RegisterActivity activity = typed(Robolectric.buildActivity(RegisterActivity.class, register).setup().get(), "fa@example.com");
        activity.findViewById(R.id.button_signUp).performClick();
        // The refusal appears as a toast, and the server separately counts one
        // sign_up_failed_emailexists event.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("An account with that username already exists", ShadowToast.getTextOfLatestToast());
        waitFor(() -> server.hits("sign_up_failed_emailexists") == 1);

        // The same form, now submitted as a sign-in, lands on MainActivity.
        assertEquals(MainActivity.class.getName(), signInWith(activity, "fa@example.com").getComponent().getClassName());
        // The display name equals the email because signUp uses the email as the account's name.
        assertEquals("fa@example.com", AppHelp.loggedInUser().getProfileInfo().getDisplay());
    }

    @Test
    public void settingsSwitchesAndScreens() throws Exception {
        long me = signIn("ga@example.com");
        // Both switches start off, so the first tap on each turns it on and the second turns it
        // off.
        AppHelp.defaultSharedPreferences().edit().putBoolean("preference_notifications", false).putBoolean("preference_image_caching", false).commit();
        SettingsActivity settings = openSettings(new Intent());
        assertEquals("v1.0", settings.findPreference("preference_version").getSummary());

        // Turning notifications on registers exactly one push token for this account on the
        // server. The second tap removes it and leaves the preference false.
        tap(settings, "preference_notifications");
        waitFor(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.tokens(me).size());
        // Clears the first "Done" toast, so the next wait can only end on the toast from the
        // second tap.
        ShadowToast.reset();
        tap(settings, "preference_notifications");
        waitFor(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.tokens(me).isEmpty());
        assertFalse(AppHelp.defaultSharedPreferences().getBoolean("preference_notifications", true));

        // A single tap leaves the location preference off, and the server records a
        // settings_location_off event.
        tap(settings, "preference_location");
        assertFalse(AppHelp.defaultSharedPreferences().getBoolean("preference_location", true));
        waitFor(() -> server.hits("settings_location_off") == 1);

        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        // With caching on, a repeating alarm is scheduled at AlarmManager.INTERVAL_HOUR. Turning
        // it off cancels it, so no alarm is left.
        tap(settings, "preference_image_caching");
        assertEquals(AlarmManager.INTERVAL_HOUR, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
        tap(settings, "preference_image_caching");
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // Saves a one-byte entry in the image loader's disk cache. Its file is captured before the
        // clear so the test can check that this exact file is deleted.
        assertTrue(AppHelp.getImageLoader().getDiskCache().save("http://example.com/a.png", new ByteArrayInputStream(new byte[]{1}), null));
        File cached = AppHelp.getImageLoader().getDiskCache().get("http://example.com/a.png");
        tap(settings, "preference_clear_image_cache");
        assertFalse(cached.exists());

        tap(settings, "preference_licenses");
        // The licenses screen is built from the intent the settings screen started. Its text's
        // first link span points at the Apache License 2.0.
        LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("http://www.apache.org/licenses/LICENSE-2.0", ((TextView) licenses.findViewById(R.id.textView_about)).getUrls()[0].getURL());
    }

    @Test
    public void logoutClearsTheSessionAndSignInWorksAgain() throws InterruptedException {
        AppStartTest.signUp("ha@example.com");
        LocationService.setDefaultLocation(45.52, -122.68);
        // Seeds a stored social access token so the test can see logout remove it.
        RuntimeEnvironment.getApplication().getSharedPreferences("twitterPrefs", Context.MODE_PRIVATE).edit().putString("YOUR_ACCESS_TOKEN", "t").commit();
        // Signing in through the register screen registers a push token on the server, which is
        // asserted just below.
        Intent main = signInWith(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "ha@example.com");
        long me = AppHelp.loggedInUserAccountId();
        assertEquals(1, server.tokens(me).size());

        SettingsActivity settings = openSettings(main);
        tap(settings, "preference_logout");
        // Logout finishes the settings screen. The server-side effects are then checked one by
        // one.
        waitFor(settings::isFinishing);
        // Logout undoes every piece of session state checked here: the push token, the Facebook
        // session, the stored token, the saved user, the logged-in key, the tutorial flag and the
        // caching alarm.
        assertTrue(server.tokens(me).isEmpty());
        waitFor(() -> server.hits("settings_logout_success") == 1);
        assertTrue(Session.getActiveSession().isClosed());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("twitterPrefs", Context.MODE_PRIVATE).contains("YOUR_ACCESS_TOKEN"));
        assertNull(AppHelp.loggedInUser());
        assertFalse(AppHelp.preferences().contains(AppHelp.string(R.string.key_logged_in_status)));
        assertFalse(App.isTutorialViewed());
        assertNull(shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // After logout the app sends the user to the register screen.
        Intent register = shadowOf(settings).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        // Drops the first sign-in's location dialog, so afterSignIn's wait cannot end on that
        // stale dialog.
        ShadowDialog.reset();
        assertEquals(MainActivity.class.getName(), signInWith(Robolectric.buildActivity(RegisterActivity.class, register).setup().get(), "ha@example.com").getComponent().getClassName());
    }

    /** A GCM message as Play services delivers it: the broadcast reaches the receiver, which starts the service. */
    private static Notification push(String contentType, String event, long contentId, String message) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The whole message travels as one JSON string under the "payload" extra. contentName is
        // always "Sunset", and params pairs each key with the value after it.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("payload",
                new Gson().toJson(params("contentType", contentType, "event", event, "contentId", contentId, "message", message, "contentName", "Sunset"))));
        // Idling the main looper lets the receiver handle the broadcast and start the service. The
        // started intent is then taken from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent wakeful = shadowOf(app).getNextStartedService();
        // The service is only created, not started. Its protected onHandleIntent is then called
        // through reflection on IntentService.
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class, wakeful).create().get();
        // The service's worker simulates 25 s of work in sleeps it lets interrupts cut short.
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Thread worker = new Thread(() -> { try { handle.invoke(service, wakeful); } catch (ReflectiveOperationException e) { throw new AssertionError(e); } });
        worker.start();
        // Interrupts the worker every 5 ms until it ends, cutting each sleep short. Each join
        // waits at most 5 ms between interrupts.
        while (worker.isAlive()) { worker.interrupt(); worker.join(5); }
        // The notification is looked up under contentId cast to int as its id. The result is null
        // when nothing was posted, which the last push check relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification((int) contentId);
    }

    private static Intent tapped(Notification notification) {
        // The intent the notification's PendingIntent wraps, read from its shadow without sending
        // it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushMessagesPostNotificationsThatOpenTheAlbumOrTheProfile() throws Exception {
        long me = signIn("ia@example.com"), now = System.currentTimeMillis();
        // An album owned by the signed-in user, for the album pushes to point at.
        long album = call(Altazo.getInstance().api().albumApi().addAlbum(params("accountId", me, "title", "Sunset", "albumType", "post", "startDate", now, "endDate", now))).getAlbumId();

        // For ALBUM_NOTE, the message becomes the title and contentName becomes the text. Tapping
        // the notification opens the album at its comments.
        Notification note = push("album", "ALBUM_NOTE", album, "Bo commented on Sunset");
        assertEquals("Bo commented on Sunset", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sunset", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(album, tapped(note).getLongExtra("AlbumId", 0));
        assertTrue(tapped(note).getBooleanExtra("To_Comments", false));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tapped(note)).setup().get();
        assertFalse(detail.isFinishing());

        // The like's message has "??" where the verb goes. The posted title reads "Bo Luv'd
        // Sunset", and the tap opens the album's likes.
        Notification like = push("album", "ALBUM_LIKE", album, "Bo ?? Sunset");
        assertEquals("Bo Luv'd Sunset", like.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(tapped(like).getBooleanExtra("To_Luvs", false));

        long other = call(Altazo.getInstance().api().albumApi().addAlbum(params("accountId", me, "title", "Dawn", "albumType", "post", "startDate", now, "endDate", now))).getAlbumId();
        // A shared album opens DetailActivity with the album's id but without the comments flag.
        Notification shared = push("album", "ALBUM_SHARED", other, "Bo shared Dawn with you");
        assertEquals(DetailActivity.class.getName(), tapped(shared).getComponent().getClassName());
        assertEquals(other, tapped(shared).getLongExtra("AlbumId", 0));
        assertFalse(tapped(shared).getBooleanExtra("To_Comments", true));

        // A FOLLOW push opens MainActivity, whose pager starts on page 1.
        Notification follow = push("Connection", "FOLLOW", 77, "Bo is now following you");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped(follow)).setup().get();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());

        // The event is optional: an album push without one gets the generic album notification.
        assertEquals("Bo updated Sunset", push("album", null, 79, "Bo updated Sunset").extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // With notifications switched off in settings, a push posts nothing, so the lookup returns
        // null.
        AppHelp.defaultSharedPreferences().edit().putBoolean("preference_notifications", false).commit();
        assertNull(push("Connection", "FOLLOW", 78, "Cy is now following you"));
    }

    @Test
    public void bootArmsTheAlarmWhoseServicePreCachesFeedCoversAndAvatars() throws Exception {
        long me = signIn("ja@example.com"), now = System.currentTimeMillis();
        // ImageIO writes a real 4×4 PNG into the app's cache directory, to be uploaded as the
        // album's cover media.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pier.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        AlbumResponse album = call(Altazo.getInstance().api().albumApi().addAlbum(params("accountId", me, "title", "Pier", "mediaFilePath", png.getPath(),
                "albumType", "post", "startDate", now, "endDate", now)));
        // Makes the cover asset the account's profile image too, so both a cover URL and an avatar
        // URL exist to be cached.
        call(Altazo.getInstance().api().accountApi().updateAccount(params("accountId", me, "assetId", album.getCoverAsset().getAssetId())));

        Application app = RuntimeEnvironment.getApplication();
        // The boot broadcast arms the alarm. Sending its PendingIntent and idling the main looper
        // replays the alarm firing, which should start CachingService.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CachingService.class.getName(), start.getComponent().getClassName());
        // Runs one start command with flags 0 and startId 1 on a freshly created service.
        Robolectric.buildService(CachingService.class, start).create().startCommand(0, 1);
        String avatar = call(Altazo.getInstance().api().accountApi().getProfile(params("accountId", me))).getProfileInfo().getProfileImage();
        // Passes only once both the feed cover and the profile avatar have files in the image
        // loader's disk cache.
        waitFor(() -> AppHelp.getImageLoader().getDiskCache().get(album.getCoverAsset().getCoverURL()).exists()
                && AppHelp.getImageLoader().getDiskCache().get(avatar).exists());
    }
}
