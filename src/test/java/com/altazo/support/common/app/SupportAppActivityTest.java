/*
 * Checks SupportAppActivity's action bar setup, its refresh state on resume, and how it routes
 * back and search presses to fragments. It uses a HostActivity subclass and a PageFragment that
 * count the calls they receive. HostActivity sets its title, subtitle, up and refresh-menu flags
 * before super.onCreate, then installs a FrameLayout with id ROOT, which addFragment uses as the
 * container. setUp gives AppHelp the application context and builds the activity with an AppCompat
 * theme through Robolectric's full setup, so every test begins after the first create, start and
 * resume.
 */
package com.altazo.support.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.MenuBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.IAppHelp;
import com.talmevik.luv4wrd.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportAppActivityTest {

    /**
     * Id of the root FrameLayout; addFragment adds every fragment into it.
     */
    private static final int ROOT = 0x7f7f0001;

    public static class HostActivity extends SupportAppActivity {
        int refreshes;

        public HostActivity() {
            // TAG is assigned in the constructor, so it is set before any lifecycle callback runs.
            TAG = "HostActivity";
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // These fields are set before super.onCreate, which reads them to configure the action
            // bar and menu. The test below shows the resource title wins over string_title.
            Rstring_title = R.string.SS_action_refresh;
            string_title = "ignored: the resource title wins";
            string_subtitle = "subtitle";
            homeUpEnabled = true;
            homeUpVisible = true;
            menuRefresh = true;
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(ROOT);
            setContentView(root);
        }

        @Override
        public void onRefresh() {
            super.onRefresh();
            // Counts only after the superclass has handled the refresh, which the resume test
            // shows moves the activity into loading.
            refreshes++;
        }
    }

    public static class PageFragment extends SupportAppFragment {
        boolean handleBack;
        int backs, searches;

        public PageFragment() {
            TAG = "PageFragment";
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }

        @Override
        public boolean onBackPressed() {
            backs++;
            // Returning true tells the activity the press was consumed; false lets it go on to
            // finish.
            return handleBack;
        }

        @Override
        public boolean onSearchRequested() {
            searches++;
            // Always takes the search, so the activity's return value shows that a fragment
            // handled it.
            return true;
        }
    }

    private ActivityController<HostActivity> controller;
    private HostActivity activity;

    @Before
    public void setUp() {
        AppHelp.setInterface(new IAppHelp() {
            @Override
            public android.content.Context appContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        controller = Robolectric.buildActivity(HostActivity.class);
        // The AppCompat theme must be set before setup builds the activity, since the support
        // action bar requires it.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        // setup runs create, start, postCreate, resume and visible, so the first resume-triggered
        // refresh has already happened when each test starts.
        activity = controller.setup().get();
    }

    private PageFragment addFragment(boolean hidden) {
        PageFragment fragment = new PageFragment();
        if (hidden) {
            // Hiding in the same transaction keeps this fragment added but not visible, which the
            // routing tests rely on.
            activity.getSupportFragmentManager().beginTransaction().add(ROOT, fragment).hide(fragment).commit();
        } else {
            activity.getSupportFragmentManager().beginTransaction().add(ROOT, fragment).commit();
        }
        // Runs the commit now rather than on a later looper pass, so the fragment is attached when
        // it is returned.
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Test
    public void onCreateAppliesTitlesUpAndRefreshMenu() {
        ActionBar actionBar = activity.getSupportActionBar();
        // The title comes from the SS_action_refresh string resource, not from string_title.
        assertEquals("Refresh", actionBar.getTitle().toString());
        assertEquals("subtitle", actionBar.getSubtitle().toString());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // onCreateOptionsMenu fills a fresh MenuBuilder, which shows that the refresh item is
        // added when menuRefresh is set.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_refresh));
        int before = activity.refreshes;
        // Clicking the item through the shadow calls onRefresh exactly once more.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        assertEquals(before + 1, activity.refreshes);
    }

    @Test
    public void resumeRefreshesOnlyFromIdle() {
        // The first resume found the activity idle and refreshed; it is now loading.
        assertEquals(1, activity.refreshes);
        assertTrue(activity.isLoading());
        // While the activity is loading, a pause and resume does not refresh again.
        controller.pause().resume();
        assertEquals(1, activity.refreshes);

        activity.setLoaded(true);
        // Being loaded also suppresses the refresh on resume.
        controller.pause().resume();
        assertEquals(1, activity.refreshes);
        assertTrue(activity.isLoaded());

        // FALSE resets to idle, so the next resume loads again.
        activity.setLoaded(false);
        controller.pause().resume();
        assertEquals(2, activity.refreshes);
    }

    @Test
    public void backGoesToTheVisibleFragmentFirst() {
        PageFragment hidden = addFragment(true);
        PageFragment shown = addFragment(false);
        hidden.handleBack = true;
        shown.handleBack = true;

        // Only the visible fragment is asked; it consumes the press, so the activity stays open.
        activity.onBackPressed();
        assertEquals(1, shown.backs);
        assertEquals(0, hidden.backs);
        assertFalse(activity.isFinishing());

        shown.handleBack = false;
        // Once the visible fragment declines, the press falls through and the activity finishes,
        // even though the hidden fragment would have consumed it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchGoesToTheVisibleFragment() {
        PageFragment hidden = addFragment(true);
        PageFragment shown = addFragment(false);

        // The visible fragment's true result is returned here, and the hidden one is never called.
        assertTrue(activity.onSearchRequested());
        assertEquals(1, shown.searches);
        assertEquals(0, hidden.searches);
    }

    @Test
    public void progressTextShowsUntilProgressIsHidden() {
        // AppCompat's TintResources load framework drawables named by class through the system
        // class loader, which under Robolectric is not the sandbox's; a spinner built once on the
        // application's own resources caches the drawable first.
        new ProgressBar(RuntimeEnvironment.getApplication());
        // Showing progress with text opens a dialog, fetched below as the latest one Robolectric
        // recorded.
        activity.setIndeterminateProgressVisibility(true, "Uploading photo");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(activity.isIndeterminateProgressVisible());

        // Hiding dismisses that same dialog, and the text may be null when hiding.
        activity.setIndeterminateProgressVisibility(false, null);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isIndeterminateProgressVisible());
    }
}
