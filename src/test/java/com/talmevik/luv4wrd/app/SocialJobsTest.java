/*
 * Drives the social screens through Robolectric against the test server: followers and following
 * lists with user search, group creation and editing, the notifications feed and the leaderboard.
 * Each test seeds accounts, follows, posts, luvs and notes through the Altazo API, then reaches a
 * screen from MainActivity or SettingsActivity and follows the intents it starts with next().
 * Lists are read through fresh row views built by their adapters, and shown() joins every
 * TextView's text so waitShows can wait for names to appear and vanish. Menus are built and tapped
 * by menu() as the action bar would do it, and some results are confirmed by asking the server
 * directly.
 */
package com.talmevik.luv4wrd.app;

import static com.talmevik.luv4wrd.app.AppStartTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.SettingsActivity;
import com.talmevik.luv4wrd.app.fragments.CreateGroupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Followers and following, groups, the notifications feed and the leaderboard, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest extends ServerTest {

    /** Signs a new account in as the app's user and returns its id. */
    private static long signIn(String name) throws InterruptedException {
        // Signs up, signs in as the app's user and marks the tutorial viewed, all before the test
        // builds any screen.
        long id = signedIn(AppStartTest.signUp(name));
        App.setTutorialViewed();
        return id;
    }

    private static long post(long owner, String title) throws InterruptedException {
        long now = System.currentTimeMillis();
        // Adds a post with no media, using the same time as both start and end date, and returns
        // its album id.
        return call(Altazo.getInstance().api().albumApi().addAlbum(params("accountId", owner, "title", title, "albumType", "post", "startDate", now, "endDate", now))).getAlbumId();
    }

    private static void luv(long who, long album, boolean luv) throws InterruptedException {
        Map<String, Object> like = params("accountId", who, "likableType", ClassNameApiMap.ALBUM, "likableId", album);
        // The like params are the same either way; the flag only chooses between adding and
        // removing the like.
        call(luv ? Altazo.getInstance().api().likeApi().addLike(like) : Altazo.getInstance().api().likeApi().removeLike(like));
    }

    private static void follow(long who, long whom) throws InterruptedException {
        call(Altazo.getInstance().api().connectionApi().addOrUpdateConnection(params("accountId", who, "connectionAccountId", whom, "isFollowing", true)));
    }

    /** Starts the screen the activity opened last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // Takes the next started intent off the shadow's queue and builds the class its component
        // names, so each call consumes one intent; if nothing was started, the intent is null and
        // this fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Taps the settings entry with this key. */
    private static void tapSetting(PreferenceActivity settings, String key) {
        ListView list = settings.getListView();
        // Compares by identity with the preference for the key and clicks every position that
        // matches, passing no view.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) list.performItemClick(null, i, 0);
    }

    /** Builds the screen's options menu as the action bar would and taps the item. */
    private static MenuItem menu(Activity activity, int id, boolean tap) {
        MenuBuilder menu = new MenuBuilder(activity);
        // Creating and then preparing the panel menu follows the action bar's order, so items
        // changed in prepare look as the user would see them.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = menu.findItem(id);
        // performIdentifierAction returns false when the menu does not handle the item itself,
        // which can happen because this new builder has no callback; the item then goes to
        // onMenuItemSelected. With tap false the item is only returned, which search() uses to
        // reach the action view.
        if (tap && !menu.performIdentifierAction(id, 0)) activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        return item;
    }

    /** Picks a picture through the media dialog and the gallery the screen opens. */
    private static void pickPicture(Activity activity, Runnable opener) throws Exception {
        opener.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_browseFiles).performClick();
        // The name includes System.nanoTime(), so a second pick in one test writes a file distinct
        // from the first.
        File picture = new File(activity.getCacheDir(), "cover" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 ARGB_8888 bitmap saved as a PNG at quality 100 gives a small valid image
            // to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Browse Files must have started an ACTION_GET_CONTENT request for a result; the file's
        // Uri comes back as its data with RESULT_OK, as a gallery would return it.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The owner's first group as the server keeps it. */
    private static ConnectionGroupResponse group(long owner) {
        try {
            List<ConnectionGroupResponse> groups = call(Altazo.getInstance().api().connectionApi().getGroups(params("connectionAccountId", owner))).getGroups();
            // Returns null when the owner has no group, which the last step of the group test
            // waits for.
            return groups.isEmpty() ? null : groups.get(0);
        } catch (InterruptedException e) {
            // Wrapping the checked InterruptedException lets this be called inside conditions and
            // expressions that do not declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Finds the SearchView behind the search item without tapping it and submits the keyword, so
     * the screen runs the search.
     */
    private static void search(Activity activity, String keyword) {
        ((SearchView) menu(activity, R.id.action_search, false).getActionView()).setQuery(keyword, true);
    }

    private static ListView list(Activity activity) {
        View list = activity.findViewById(android.R.id.list);
        // Some screens use a StickyListHeadersListView; its wrapped ListView is returned so
        // callers get a plain ListView and its adapter either way.
        return list instanceof StickyListHeadersListView ? ((StickyListHeadersListView) list).getWrappedList() : (ListView) list;
    }

    /** A row as the screen draws it. */
    private static View row(Activity activity, int position) {
        ListView list = list(activity);
        // getView with no convertView builds a new row from the adapter, so rows that are off
        // screen or not yet laid out can still be read and tapped.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of every row the screen's list shows, one row a line. */
    private static String shown(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Rows are rebuilt on every call, so repeated calls see the adapter's latest data.
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) out.append(texts(row(activity, i))).append('\n');
        return out.toString();
    }

    /** Waits until the screen's list shows one text and not the other (if given). */
    private static void waitShows(Activity activity, String shows, String hides) throws InterruptedException {
        // When hides is null, the condition needs only shows to be present.
        waitFor(() -> shown(activity).contains(shows) && (hides == null || !shown(activity).contains(hides)));
    }

    private static String texts(View view) {
        // Each TextView's text is followed by a space, so a leaderboard row reads "#1 Max 20 " and
        // can be matched by its prefix.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        // Walks the children depth first; a view that is neither a TextView nor a ViewGroup adds
        // nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void followersFollowingAndFindUsers() throws Exception {
        long me = signIn("Mia");
        // Mia is followed by Bea and Cid and follows Dan, so her followers are Bea and Cid and her
        // following list is Dan alone.
        long bea = AppStartTest.signUp("Bea"), cid = AppStartTest.signUp("Cid"), dan = AppStartTest.signUp("Dan");
        follow(bea, me);
        follow(cid, me);
        follow(me, dan);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TO_PROFILE, true)).setup().get();
        View counts = main.findViewById(R.id.button_followers);
        // The followers button must reach 2, counting Bea and Cid.
        waitFor(() -> "2".equals(((TextView) counts.findViewById(R.id.textView_number)).getText().toString()));
        counts.performClick();
        FragmentHolderActivity followers = next(main);
        waitShows(followers, "Bea", "Dan");
        waitShows(followers, "Cid", "Dan");
        // The lowercase keyword still finds Bea, and Cid drops out of the list.
        search(followers, "bea");
        waitShows(followers, "Bea", "Cid");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapSetting(settings, "preference_following");
        FragmentHolderActivity following = next(settings);
        waitShows(following, "Dan", "Bea");
        menu(following, R.id.action_add, true);
        FragmentHolderActivity find = next(following);
        // The find screen opened from the following list shows Cid among the users it offers.
        waitShows(find, "Cid", null);
        search(find, "bea");
        waitShows(find, "Bea", "Cid");
        // After the search for "bea", row 0 is Bea; checking her and tapping add follows her, so
        // the server then counts 2 followings: Dan and Bea.
        row(find, 0).findViewById(R.id.checkBox_check).performClick();
        menu(find, R.id.action_add, true);
        waitFor(find::isFinishing);
        assertEquals(2, call(Altazo.getInstance().api().connectionApi().getConnections(params("accountId", me,
                "filters", Arrays.asList(ConnectionApiMap.FOLLOWING)))).getConnections().size());
    }

    @Test
    public void groupsCreateEditAndDelete() throws Exception {
        long me = signIn("Kim");
        long eve = AppStartTest.signUp("Eve"), fay = AppStartTest.signUp("Fay");
        follow(me, eve);
        follow(me, fay);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapSetting(settings, "preference_groups");
        FragmentHolderActivity groups = next(settings);
        menu(groups, R.id.action_create, true);
        FragmentHolderActivity create = next(groups);
        // A name of spaces, with no members yet, passes the screen's check; the server refuses it, and the screen says so.
        ((EditText) create.findViewById(R.id.editText_groupName)).setText("  ");
        menu(create, R.id.action_create, true);
        waitFor(() -> "name is required".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the progress indicator must be hidden again.
        assertFalse(fragment(create, CreateGroupFragment.class).isIndeterminateProgressVisible());
        ((EditText) create.findViewById(R.id.editText_groupName)).setText("Climbers");
        pickPicture(create, create.findViewById(R.id.imageButton_coverImage)::performClick);
        create.findViewById(R.id.imageButton_addMembers).performClick();
        // Add members starts a picker for a result; the picker is built from that intent, and its
        // result intent is later delivered back to the create screen.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        FragmentHolderActivity picker = Robolectric.buildActivity(FragmentHolderActivity.class, pick).setup().get();
        // The picker lists Eve and not Kim herself; row 0 is Eve, the member the create screen
        // then shows.
        waitShows(picker, "Eve", "Kim");
        row(picker, 0).findViewById(R.id.checkBox_check).performClick();
        menu(picker, R.id.action_add, true);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitShows(create, "Eve", "Fay");
        menu(create, R.id.action_create, true);
        waitFor(create::isFinishing);
        ConnectionGroupResponse made = group(me);
        assertEquals("Climbers", made.getName());
        // The group has one member, Eve, and its cover was uploaded to the test server.
        assertEquals(1, made.getConnections().size());
        String cover = made.getThumbnailURL();
        assertTrue(cover.startsWith(server.host()));

        // Refreshing reloads the groups list so the new group appears.
        menu(groups, R.id.action_refresh, true);
        waitShows(groups, "Climbers", null);
        list(groups).performItemClick(null, 0, 0);
        FragmentHolderActivity members = next(groups);
        waitShows(members, "Eve", "Fay");
        menu(members, R.id.action_add, true);
        FragmentHolderActivity add = next(members);
        // Adding to the group offers Fay and not Eve, who is already a member; checking Fay brings
        // the group to 2 members.
        waitShows(add, "Fay", "Eve");
        row(add, 0).findViewById(R.id.checkBox_check).performClick();
        menu(add, R.id.action_add, true);
        waitFor(add::isFinishing);
        assertEquals(2, group(me).getConnections().size());

        // Row 0 is Eve; removing it drops her from the group, leaving 1 member on the server.
        removeRow(members, list(members), 0);
        waitFor(() -> !shown(members).contains("Eve"));
        assertEquals(1, group(me).getConnections().size());
        pickPicture(members, () -> menu(members, R.id.action_edit_thumbnail, true));
        // A new picture must change the server's thumbnail URL from the one saved at creation.
        waitFor(() -> !cover.equals(group(me).getThumbnailURL()));

        // Removing the only row of the groups list deletes the group, after which group() returns
        // null.
        removeRow(groups, list(groups), 0);
        waitFor(() -> group(me) == null);
    }

    @Test
    public void notificationsFeed() throws Exception {
        long me = signIn("Lou");
        long gus = AppStartTest.signUp("Gus"), hal = AppStartTest.signUp("Hal");
        long sunset = post(me, "Sunset");
        follow(gus, me);
        luv(gus, sunset, true);
        call(Altazo.getInstance().api().noteApi().createNote(params("accountId", hal, "notableType", ClassNameApiMap.ALBUM, "notableId", sunset, "comment", "so warm")));
        // Each of Hal's 19 luvs is undone at once.
        for (int i = 0; i < 19; i++) {
            luv(hal, sunset, true);
            luv(hal, sunset, false);
        }

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapSetting(settings, "preference_notification_feed");
        FragmentHolderActivity feed = next(settings);
        // The first page shows Hal's comment but none of Gus's rows; selecting the last row loads
        // more until Gus's follow shows.
        waitShows(feed, "so warm", "Gus");
        list(feed).setSelection(list(feed).getCount() - 1);
        waitShows(feed, "Gus is now following you", null);
        assertEquals(22, list(feed).getAdapter().getCount());
        // Position 21, the last row, must open Gus's profile, and position 20 must open the post
        // on its luvs.
        list(feed).performItemClick(null, 21, 0);
        Intent profile = shadowOf(feed).getNextStartedActivity();
        assertEquals(gus, profile.getLongExtra("OwnerId", 0));
        list(feed).performItemClick(null, 20, 0);
        assertTrue(shadowOf(feed).getNextStartedActivity().getBooleanExtra(DetailActivity.TO_LUVS, false));

        search(feed, "warm");
        // Searching "warm" keeps Hal's comment and drops the luv rows; the remaining row opens the
        // Sunset post on its comments.
        waitShows(feed, "so warm", "luvs");
        list(feed).performItemClick(null, 0, 0);
        Intent comments = shadowOf(feed).getNextStartedActivity();
        assertEquals(sunset, comments.getLongExtra("AlbumId", 0));
        assertTrue(comments.getBooleanExtra(DetailActivity.TO_COMMENTS, false));
    }

    @Test
    public void leaderboard() throws Exception {
        long me = signIn("Max");
        long ivy = AppStartTest.signUp("Ivy");
        // Max posts twice and Ivy once, with Ivy luving her own post; Max is expected first on the
        // board.
        post(me, "Dawn");
        post(me, "Dusk");
        luv(ivy, post(ivy, "Noon"), true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main, R.id.action_leaderboard, true);
        FragmentHolderActivity board = next(main);
        waitShows(board, "Ivy", null);
        // findViewById on the board returns the first row's views, which must be Max's at rank #1.
        assertEquals("#1", ((TextView) board.findViewById(R.id.textView_rank)).getText().toString());
        assertEquals("Max", ((TextView) board.findViewById(R.id.textView_owner)).getText().toString());
        assertEquals("20", ((TextView) board.findViewById(R.id.textView_score)).getText().toString());
        assertTrue(shown(board).startsWith("#1 Max 20"));
        // Ivy's row is found by its text, and a tap on its photo in the freshly built row must
        // open her profile.
        for (int i = 0; i < list(board).getAdapter().getCount(); i++)
            if (texts(row(board, i)).contains("Ivy")) row(board, i).findViewById(R.id.imageView_photo).performClick();
        Intent profile = shadowOf(board).getNextStartedActivity();
        assertEquals(ivy, profile.getLongExtra("OwnerId", 0));
    }
}
