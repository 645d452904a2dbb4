/*
 * Robolectric tests for the app's first screen. TutorialActivity shows its three pages to a new
 * user and forwards a signed-in user who has seen the tutorial to MainActivity. The guest action
 * on the last tutorial page signs in and leads to a feed that lists an album created on the
 * server. The class also provides the helpers the other test classes import: params for SDK
 * arguments, signUp for server-side accounts, and afterSignIn for finishing a sign-in's location
 * question.
 */
package com.talmevik.luv4wrd.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.support.common.app.SupportFragmentPagerAdapter;
import com.altazo.support.common.help.AppHelp;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.TutorialActivity;
import com.talmevik.luv4wrd.app.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The start: tutorial or main screen, and the guest sign-in from the tutorial to the feed. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {

    /**
     * Turns alternating key and value arguments into a map, so params("a", 1, "b", 2) gives {a=1,
     * b=2}. Keys must be Strings. An odd count throws on the last key, and a repeated key keeps
     * its last value.
     */
    static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static long signUp(String email) throws InterruptedException {
        // Every account gets the password "secret1" and its email as its name. The new account's
        // id is read from the response.
        return call(Altazo.getInstance().api().accountApi().createAccount(params("username", email, "password", "secret1", "name", email))).getAccountId();
    }

    /** Confirms the location question the sign-in ends with and returns the screen it opens. */
    static Intent afterSignIn(Activity activity) throws InterruptedException {
        // Waits for any dialog to be showing, then presses its positive button. A dialog left over
        // from an earlier sign-in would satisfy this wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The tutorial-viewed flag is set at the end of the sign-in, so once it is true, loggedIn
        // can be asserted.
        waitFor(App::isTutorialViewed);
        assertTrue(AppHelp.loggedIn());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newUserSeesTutorial() {
        // No session exists, so the tutorial stays open and shows its pages.
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void returningUserGoesToMain() throws InterruptedException {
        // A saved session plus the viewed flag make the tutorial finish at once and start
        // MainActivity.
        signedIn(signUp("bo@example.com"));
        App.setTutorialViewed();
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestSignInShowsFeed() throws InterruptedException {
        long now = System.currentTimeMillis();
        // The album belongs to another account, so the guest's feed has something of someone
        // else's to show.
        call(Altazo.getInstance().api().albumApi().addAlbum(params("accountId", signUp("ann@example.com"), "title", "Sunset at the pier",
                "albumType", "post", "startDate", now, "endDate", now)));

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        // Shows the last page. lastPage returns null until that page's fragment and view exist,
        // which the wait relies on.
        pager.setCurrentItem(2);
        waitFor(() -> lastPage(pager) != null);
        // The last page's second action is the guest sign-in this test follows through to the
        // feed.
        lastPage(pager).findViewById(R.id.layout_tutorialAction2).performClick();
        Intent main = afterSignIn(tutorial);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The feed loads in the background, so the test polls until the album's title appears in
        // it.
        waitFor(() -> shows(activity, "Sunset at the pier"));
        assertTrue(activity.isHomeLoaded());
    }

    private static View lastPage(ViewPager pager) {
        Fragment page = ((SupportFragmentPagerAdapter) pager.getAdapter()).findFragmentByPosition(2);
        // null while the adapter has not yet created the page's fragment or its view.
        return page == null ? null : page.getView();
    }

    /** Whether the home page's feed lists an album with this title. */
    private static boolean shows(MainActivity activity, String title) {
        ListAdapter adapter = null;
        // Scans every attached fragment. If more than one HomeFragment has a view, the last one's
        // list is used.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment && page.getView() != null) adapter = ((ListView) page.getView().findViewById(android.R.id.list)).getAdapter();
        }
        // Returns false when no home list exists yet. Rows that are not AlbumResponse items are
        // skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AlbumResponse && title.equals(((AlbumResponse) adapter.getItem(i)).getTitle())) return true;
        }
        return false;
    }
}
