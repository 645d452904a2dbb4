package com.talmevik.luv4wrd.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.custom.AsyncTaskEx;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.stubserver.AltazoStubServer;
import com.altazo.support.common.app.AltazoApp;
import com.altazo.support.common.help.AppHelp;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.fragments.HomeFragment;
import com.talmevik.luv4wrd.app.fragments.ProfileFragment;
import com.twitter.stubserver.TwitterStubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Starts the replacement Altazo server for a test class, with the key pair App signs with, and
 * points the app at it through the host setting before the app starts; likewise twitter4j at
 * Twitter's stand-in, with the consumer key TwitterShareActivity uses.
 */
public abstract class ServerTest {
    protected static AltazoStubServer server;
    /** Twitter's stand-in, once per sandbox like twitter4j, which reads the settings pointing at it once. */
    protected static TwitterStubServer twitter;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AltazoStubServer("YOUR_ALTAZO_APP_KEY", "YOUR_ALTAZO_PRIVATE_KEY", new HashMap<String, String>()).start();
        System.setProperty(AltazoApp.HOST, server.host());
        if (twitter == null) twitter = new TwitterStubServer("YOUR_CONSUMER_KEY").start();
        twitter.pointTwitter4j();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The signed-in user is kept in a static; each test starts and ends signed out. */
    @Before
    @After
    public void signOut() {
        AppHelp.clearLoggedInUser();
    }

    /**
     * Lets the SDK's calls still running answer on the main looper before the test ends; an answer
     * landing after it would lay out this test's views while the next test's application starts.
     */
    @After
    public void settle() throws Exception {
        Field pool = AsyncTaskEx.class.getDeclaredField("EXECUTOR");
        pool.setAccessible(true);
        ThreadPoolExecutor calls = (ThreadPoolExecutor) pool.get(null);
        for (int calm = 0, i = 0; calm < 5 && i < 1000; i++) {
            boolean idle = calls.getActiveCount() == 0 && calls.getQueue().isEmpty();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            calm = idle && shadowOf(Looper.getMainLooper()).isIdle() ? calm + 1 : 0;
        }
    }

    /** Runs the main looper until the condition holds (the SDK answers on it from its threads). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Makes an SDK call and waits for its valid answer. */
    @SuppressWarnings("unchecked")
    protected static <T extends AltazoResponse> T call(AltazoApiCall<T> call) throws InterruptedException {
        final Object[] out = new Object[1];
        call.ifValid(new IAltazoCBIsValid<T>() {
            @Override
            public void isValid(T response) {
                out[0] = response;
            }
        }).execute();
        waitFor(() -> out[0] != null);
        return (T) out[0];
    }

    /** Answers the latest dialog with its positive or negative button. */
    protected static void answer(boolean positive) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    protected static ApiManager api() {
        return Altazo.getInstance().api();
    }

    /** Keeps the account as the signed-in user, as the sign-in screens do. */
    protected static long signedIn(long id) throws InterruptedException {
        AppHelp.updateProfile(call(api().accountApi().getProfile(AppStartTest.params("accountId", id))));
        return id;
    }

    /** The home feed's list on the main screen, or null while it has no view. */
    protected static ListView feed(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment && page.getView() != null) return (ListView) page.getView().findViewById(android.R.id.list);
        }
        return null;
    }

    /** Long-presses the list's row and taps the remove action the activity's selection bar then shows. */
    protected static void removeRow(Activity activity, ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tapAction(activity.getWindow().getDecorView(), R.id.action_remove));
    }

    private static boolean tapAction(View view, int id) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == id) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (tapAction(((ViewGroup) view).getChildAt(i), id)) return true;
        return false;
    }

    /** The first fragment of this type in the activity or in one of its fragments. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f != null && f.getChildFragmentManager().getFragments() != null) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
            }
        }
        return null;
    }

    /** Waits while letting the main looper's clock run, for the profile's delayed first load. */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(130));
            return done.getAsBoolean();
        });
    }

    /** The profile once its first load is done. */
    protected static ProfileFragment loadedProfile(FragmentActivity activity) throws InterruptedException {
        until(() -> fragment(activity, ProfileFragment.class) != null && fragment(activity, ProfileFragment.class).isLoaded());
        return fragment(activity, ProfileFragment.class);
    }
}
