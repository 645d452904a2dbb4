/*
 * Drives the home feed under Robolectric against a stub server and checks that each spinner
 * filter, the nearby and executive-only pending filters, paging with the ad row, inline search and
 * hashtag or keyword search show what the server returns. Each test seeds accounts, posts,
 * follows, likes and approvals through the API helpers from ServerTest, then signs in and builds
 * MainActivity. filter() moves the spinner, and loaded() waits for the HomeFragment's child list
 * fragment for that position to report it has loaded. titles() then reads the adapter back as
 * titles. The class restarts the server once with two global configs, ad placement and default
 * hashtag, which the paging test reads back.
 */
package com.talmevik.luv4wrd.app;

import static com.talmevik.luv4wrd.app.AppStartTest.params;
import static com.talmevik.luv4wrd.app.AppStartTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.stubserver.AltazoStubServer;
import com.altazo.support.common.app.AltazoApp;
import com.altazo.support.common.app.SupportAppFragment;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.SearchActivity;
import com.talmevik.luv4wrd.app.fragments.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The home feed per filter, its paging, ad row and global configs, and the post searches. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest extends ServerTest {

    /** The server is started again with the global configs the feed loads. */
    @BeforeClass
    public static void startServerWithConfigs() throws Exception {
        // The running server is stopped so a new one can be started with the global config map;
        // both share the static field the helpers use.
        server.stop();
        // Ad placement "1" and hashtag "#feed " (with its trailing space) are asserted verbatim in
        // feedPagesWithTheAdAtTheConfiguredPlacement.
        server = new AltazoStubServer("YOUR_ALTAZO_APP_KEY", "YOUR_ALTAZO_PRIVATE_KEY", 
                Map.of("LUV4wrd_Ad_Placement", "1", "LUV4wrd_Hashtag", "#feed ")).start();
        // Set only after start() so host() reports the restarted server.
        System.setProperty(AltazoApp.HOST, server.host());
    }

    /**
     * Creates a post album and returns its id; the three fixed keys are put last, so they override
     * any accountId, title or albumType in more, while extra pairs such as location pass through.
     */
    private static long post(long owner, String title, Object... more) throws InterruptedException {
        Map<String, Object> p = params(more);
        p.putAll(params("accountId", owner, "title", title, "albumType", "post"));
        return call(api().albumApi().addAlbum(p)).getAlbumId();
    }

    /**
     * Creates an EXECUTIVE account without signing it in; openFeed does that.
     */
    private static long executive(String email) throws InterruptedException {
        return call(api().accountApi().createAccount(params("username", email, "password", "secret1", "name", email, "role", AccountType.EXECUTIVE))).getAccountId();
    }

    /**
     * Signing in must come before setup(), because the spinner differs by role: seven filters for
     * a member, eight for an executive.
     */
    private static MainActivity openFeed(long accountId) throws InterruptedException {
        signedIn(accountId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when no HomeFragment is attached, and callers then throw NullPointerException.
     */
    private static HomeFragment home(MainActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
            if (page instanceof HomeFragment) return (HomeFragment) page;
        return null;
    }

    /** Picks a filter in the spinner and waits for its list's first page. */
    private static ListView filter(MainActivity activity, int filterRes) throws InterruptedException {
        // The filter resource integer serves both as the spinner position and as the
        // Filter_Position argument loaded() matches, so the two must agree.
        int position = activity.getResources().getInteger(filterRes);
        ((Spinner) home(activity).getView().findViewById(R.id.spinner_filters)).setSelection(position);
        return loaded(activity, position, null);
    }

    /** Waits for a list other than the old one to show the first page of the filter at this position. */
    private static ListView loaded(MainActivity activity, int position, Fragment old) throws InterruptedException {
        // A fragment counts only if it is not old, carries this position and reports isLoaded();
        // with old null any matching fragment counts, and passing old stops the previous list from
        // satisfying the wait.
        waitFor(() -> {
            SupportAppFragment list = listFragment(activity);
            return list != null && list != old && list.getArguments().getInt("Filter_Position") == position && list.isLoaded();
        });
        // The ListView is read after the wait, so it belongs to the fragment that passed the
        // check.
        return (ListView) listFragment(activity).getView().findViewById(android.R.id.list);
    }

    private static SupportAppFragment listFragment(MainActivity activity) {
        return (SupportAppFragment) home(activity).getChildFragmentManager().findFragmentById(R.id.layout_fragment);
    }

    /** The rows' titles; the ad row is "ad". */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AlbumResponse album = (AlbumResponse) list.getAdapter().getItem(i);
            // An album id of -1 marks the ad row, so one "ad" entry stands in the list for it.
            titles.add(album.getAlbumId() == -1 ? "ad" : album.getTitle());
        }
        return titles;
    }

    /** Scrolls to the last row, so the list asks for the next page, and waits for it. */
    private static void loadMore(ListView list) throws InterruptedException {
        // The count before scrolling is the baseline; the wait ends only when the adapter has
        // grown past it.
        int before = list.getAdapter().getCount();
        // Selecting the last row reaches the list's end, which is what makes it ask for the next
        // page.
        list.setSelection(before - 1);
        waitFor(() -> list.getAdapter().getCount() > before);
    }

    @Test
    public void feedFiltersShowWhatTheServerGives() throws InterruptedException {
        // Four members plus one executive, each with a distinct address so the shared server keeps
        // them apart.
        long me = signUp("me@feed.example"), ann = signUp("ann@feed.example"), bob = signUp("bob@feed.example"), carl = signUp("carl@feed.example");
        long boss = executive("boss@feed.example");
        long annPost = post(ann, "Ann at dawn");
        post(bob, "Bob at noon");
        long myPost = post(me, "Me at dusk");
        long carlPost = post(carl, "Carl at night");
        call(api().connectionApi().addOrUpdateConnection(params("accountId", ann, "connectionAccountId", me, "isFollowing", true)));
        call(api().connectionApi().addOrUpdateConnection(params("accountId", me, "connectionAccountId", bob, "isFollowing", true)));
        for (long[] like : new long[][]{{bob, annPost}, {carl, annPost}, {me, carlPost}})
            call(api().likeApi().addLike(params("accountId", like[0], "likableType", ClassNameApiMap.ALBUM, "likableId", like[1], "like", true)));
        // Only my post is featured, by the executive.
        call(api().albumApi().approveAlbum(params("accountId", boss, "albumId", myPost, "approvalStatus", ApprovalStatus.FEATURED)));

        MainActivity activity = openFeed(me);
        assertEquals(7, ((Spinner) home(activity).getView().findViewById(R.id.spinner_filters)).getCount());
        // Newest first, which is the reverse of the order the posts were created above.
        List<String> all = Arrays.asList("Carl at night", "Me at dusk", "Bob at noon", "Ann at dawn");
        Object[][] expected = {
                {R.integer.filter_newest, all},
                {R.integer.filter_trending, Arrays.asList("Ann at dawn", "Carl at night", "Me at dusk", "Bob at noon")},
                {R.integer.filter_featured, Arrays.asList("Me at dusk")},
                {R.integer.filter_followers, Arrays.asList("Ann at dawn")},
                {R.integer.filter_following, Arrays.asList("Bob at noon")},
                {R.integer.filter_luvs, Arrays.asList("Carl at night")}};
        for (Object[] e : expected) {
            List<String> shown = titles(filter(activity, (Integer) e[0]));
            // retainAll keeps only this test's four titles in shown order, dropping the ad row and
            // posts other tests left on the shared server.
            shown.retainAll(all);
            assertEquals(e[1], shown);
        }
    }

    @Test
    public void nearbyUsesTheDeviceLocation() throws InterruptedException {
        long me = signUp("near@feed.example");
        // close differs from here by 0.04 degrees of latitude only, while far is about 11 degrees
        // south and 8 degrees west, so only close falls near the device.
        Location here = new Location(LocationManager.GPS_PROVIDER), far = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.91);
        here.setLongitude(10.75);
        here.setTime(System.currentTimeMillis());
        far.setLatitude(48.85);
        far.setLongitude(2.35);
        // The copy constructor keeps here's provider, time and longitude, so only the latitude
        // changes.
        Location close = new Location(here);
        close.setLatitude(59.95);
        post(me, "Fjord walk", "location", close);
        post(me, "Paris cafe", "location", far);
        // The location is simulated before the feed opens, so the nearby filter already has a
        // position when it loads.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        MainActivity activity = openFeed(me);
        // The whole list is asserted, so it must hold neither an ad row nor any other post.
        assertEquals(Arrays.asList("Fjord walk"), titles(filter(activity, R.integer.filter_nearby)));
    }

    @Test
    public void executiveHasThePendingFilter() throws InterruptedException {
        long boss = executive("pending-boss@feed.example"), ann = signUp("pending-ann@feed.example");
        post(ann, "Awaiting review");
        long approved = post(ann, "Already approved");
        call(api().albumApi().approveAlbum(params("accountId", boss, "albumId", approved, "approvalStatus", ApprovalStatus.APPROVED)));

        MainActivity activity = openFeed(boss);
        // Eight filters for an executive against seven for a member, the extra one being pending.
        assertEquals(8, ((Spinner) home(activity).getView().findViewById(R.id.spinner_filters)).getCount());
        List<String> shown = titles(filter(activity, R.integer.filter_pending));
        // remove drops only the first "ad", which is enough while one page shows one ad row.
        shown.remove("ad");
        // The expected titles come from the server's own pending search (created ascending, posts
        // and challenges, first 20), so pending posts from other tests appear on both sides.
        SearchResponse<AlbumResponse> pending = call(api().albumApi().searchAlbums(params("accountId", boss, "filters", Arrays.asList(Ownership.PENDING),
                "sortField", AlbumApiMap.ALBUM_CREATED, "descending", false, "albumType", "challenge,post", "start", 0, "limit", 20)));
        List<String> given = new ArrayList<String>();
        for (AlbumResponse album : pending.getItems()) given.add(album.getTitle());
        assertEquals(given, shown);
        assertFalse(shown.contains("Already approved"));
    }

    @Test
    public void feedPagesWithTheAdAtTheConfiguredPlacement() throws InterruptedException {
        long me = signUp("pages@feed.example");
        // Twenty-one posts, numbered 0 to 20, so the oldest one, "Page album 0", falls outside a
        // first page of 20.
        for (int i = 0; i <= 20; i++) post(me, "Page album " + i);

        MainActivity activity = openFeed(me);
        filter(activity, R.integer.filter_newest);
        // The global configs come with the first page; the next first page puts the ad where they say.
        waitFor(() -> App.getInstance().getAdPlacement() == 1);
        assertEquals("#feed ", App.getInstance().getDefaultHashTag());
        // Kept so loaded() waits for the fragment the refresh puts in its place.
        Fragment old = listFragment(activity);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        // Position 0 is passed directly, which holds only while filter_newest is 0.
        ListView list = loaded(activity, 0, old);
        List<String> firstPage = titles(list);
        // 21 rows are 20 albums plus the ad row.
        assertEquals(21, firstPage.size());
        // Placement "1" puts the ad at index 1, after the first album.
        assertEquals("ad", firstPage.get(1));
        assertFalse(firstPage.contains("Page album 0"));

        loadMore(list);
        assertTrue(titles(list).contains("Page album 0"));
        // The second page adds albums but no second ad row.
        assertEquals(1, titles(list).stream().filter("ad"::equals).count());
    }

    @Test
    public void feedSearchesInline() throws InterruptedException {
        long me = signUp("inline@feed.example");
        post(me, "Lighthouse at dawn");
        post(me, "Old lighthouse keeper");
        post(me, "Harbour seals");

        MainActivity activity = openFeed(me);
        ListView list = filter(activity, R.integer.filter_newest);
        HomeFragment home = home(activity);
        // The search button shows the inline field before it is used.
        home.getView().findViewById(R.id.imageButton_search).performClick();
        EditText search = (EditText) home.getView().findViewById(R.id.editText_search);
        search.setText("lighthouse");
        // IME_ACTION_SEARCH submits the query as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions are needed: the old list still holds "Lighthouse at dawn", so the wait
        // also requires "Harbour seals" gone.
        waitFor(() -> !titles(list).contains("Harbour seals") && titles(list).contains("Lighthouse at dawn"));
        List<String> shown = titles(list);
        shown.remove("ad");
        // Matching ignores case here, since "lighthouse" finds "Lighthouse at dawn"; results stay
        // newest first.
        assertEquals(Arrays.asList("Old lighthouse keeper", "Lighthouse at dawn"), shown);

        // Enter on a hardware keyboard sends a key down and a key up; the search closes on the first and stays closed.
        home.getView().findViewById(R.id.imageButton_search).performClick();
        search.setText("seals");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The field must be GONE after both events, not reopened by the key up.
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void hashtagOpensSearchThenKeywordSearchPages() throws InterruptedException {
        long me = signUp("tags@feed.example");
        post(me, "Quiet lake");
        // "Quiet lake" is posted first, so it is older than all 21 kayak posts.
        for (int i = 0; i <= 20; i++) post(me, "Kayak day " + i + " #kayak");

        MainActivity activity = openFeed(me);
        ListView list = filter(activity, R.integer.filter_newest);
        // Row 0 is the newest post, "Kayak day 20 #kayak", since the ad sits at index 1.
        TextView content = (TextView) list.getChildAt(0).findViewById(R.id.textView_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("#kayak", intent.getStringExtra("SearchTerm"));

        // SearchActivity is built from the recorded intent, so it starts with the "#kayak" term.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ListView results = (ListView) search.findViewById(android.R.id.list);
        // 20 of the 21 kayak posts fill the first page; search results show no ad row.
        waitFor(() -> results.getAdapter().getCount() == 20);
        loadMore(results);
        assertEquals(21, results.getAdapter().getCount());
        // Index 20 is the oldest kayak post, which arrives only with the second page.
        assertEquals("Kayak day 0 #kayak", titles(results).get(20));

        SearchView view = (SearchView) MenuItemCompat.getActionView(shadowOf(search).getOptionsMenu().findItem(R.id.action_search));
        // Passing true submits the query, replacing the hashtag results with the keyword search.
        view.setQuery("lake", true);
        waitFor(() -> titles(results).equals(Arrays.asList("Quiet lake")));
    }
}
