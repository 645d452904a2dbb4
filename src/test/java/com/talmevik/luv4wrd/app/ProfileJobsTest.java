package com.talmevik.luv4wrd.app;

import static com.talmevik.luv4wrd.app.AppStartTest.params;
import static com.talmevik.luv4wrd.app.AppStartTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.support.common.help.AppHelp;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talmevik.luv4wrd.app.activities.EditProfileActivity;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.TutorialActivity;
import com.talmevik.luv4wrd.app.fragments.HomeListFragment;
import com.talmevik.luv4wrd.app.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Profiles (own and others', follow), editing one's profile, luv'd posts and completed challenges. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends ServerTest {

    /**
     * Creates an album owned by `owner` and returns its id. A post starts and ends 60000 ms (one
     * minute) in the past. A challenge starts at the same time but ends 86400000 ms (one day)
     * after now.
     */
    private static long post(long owner, String title, boolean challenge) throws InterruptedException {
        long now = System.currentTimeMillis();
        return call(api().albumApi().addAlbum(params("accountId", owner, "title", title, "albumType", challenge ? "challenge" : "post",
                "startDate", now - 60000, "endDate", challenge ? now + 86400000 : now - 60000))).getAlbumId();
    }

    /**
     * Asks for the owner's profile on behalf of the viewer; the follow test reads `isFollowing()`
     * from this answer to see whether the viewer follows the owner.
     */
    private static ProfileResponse profileOf(long viewer, long owner) throws InterruptedException {
        return call(api().accountApi().getProfile(params("accountId", viewer, "connectionAccountId", owner)));
    }

    /** Signs the account in as a returning user and opens the main screen from the launcher. */
    private static ActivityController<MainActivity> launch(long me) throws InterruptedException {
        // Both the stored profile and the tutorial flag must be set before the launcher is built,
        // because the intent it starts is what the main screen is then built from.
        AppHelp.updateProfile(profileOf(me, me));
        App.setTutorialViewed();
        TutorialActivity launcher = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The launcher's next started intent is consumed here, so the main screen gets the same
        // intent and extras as when the app runs.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    /**
     * Each count button holds a `textView_number` child, and the count is compared as text, for
     * example "1".
     */
    private static String number(View root, int button) {
        return ((TextView) root.findViewById(button).findViewById(R.id.textView_number)).getText().toString();
    }

    /** The row of a list whose album has this title, or -1. */
    private static int row(View root, int listId, String title) {
        // Before its list is filled the adapter can be null; the loop condition then yields -1
        // instead of throwing, so `until` can keep polling.
        ListAdapter adapter = ((AbsListView) root.findViewById(listId)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Every item is cast to AlbumResponse, so this only works on lists of albums.
            if (title.equals(((AlbumResponse) adapter.getItem(i)).getTitle())) return i;
        }
        return -1;
    }

    /** Opens the screen the activity started last and waits until its list shows the title. */
    private static FragmentHolderActivity holderShowing(Activity from, String title) throws InterruptedException {
        // `getNextStartedActivity` removes the intent it returns, so each started screen can be
        // opened only once this way.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), next.getComponent().getClassName());
        FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, next).setup().get();
        // The list sits under the holder's `root` view; waiting on the title covers the holder's
        // own asynchronous load.
        until(() -> row(holder.findViewById(R.id.root), android.R.id.list, title) >= 0);
        return holder;
    }

    /**
     * Taps a profile button once the profile is not loading (it refuses taps then, and its start
     * runs two loads, the base fragment's and its own), and waits until the tap has taken.
     */
    private static void tap(ProfileFragment profile, int button, BooleanSupplier taken) throws InterruptedException {
        until(() -> !profile.isLoading());
        profile.getView().findViewById(button).performClick();
        // `taken` is polled while the clock runs, so the server's answer to the tap can reach the
        // view.
        until(taken);
    }

    @Test
    public void ownProfileShowsCountsQuoteAndPostsAsListAndGrid() throws InterruptedException {
        // Each count is 1: fan follows me, me follows star, and me luvs one of star's posts.
        long me = signUp("pia@example.com"), fan = signUp("fan@example.com"), star = signUp("star@example.com");
        call(api().connectionApi().addOrUpdateConnection(params("accountId", fan, "connectionAccountId", me, "isFollowing", true)));
        call(api().connectionApi().addOrUpdateConnection(params("accountId", me, "connectionAccountId", star, "isFollowing", true)));
        call(api().likeApi().addLike(params("accountId", me, "likableType", ClassNameApiMap.ALBUM, "likableId", post(star, "Star's sunrise", false), "like", true)));
        post(me, "My garden", false);
        // The quote is stored as a Luv4wrdProfile object whose `ownerId` is the account; the
        // profile reads it into `textView_quote`.
        call(api().objectStoreApi().createData(params("accountId", me, "objectName", "Luv4wrdProfile", "data", "{\"ownerId\":" + me + ",\"quote\":\"Luv wins\"}")));

        View profile = loadedProfile(launch(me).get()).getView();
        // Only me's own post is in the profile list, at row 0; star's luv'd post is not.
        assertEquals(0, row(profile, android.R.id.list, "My garden"));
        assertEquals("1", number(profile, R.id.button_followers));
        assertEquals("1", number(profile, R.id.button_following));
        assertEquals("1", number(profile, R.id.button_luvs));
        assertEquals("Luv wins", ((TextView) profile.findViewById(R.id.textView_quote)).getText().toString());

        // The toggle hides the list and shows the grid, and the grid's adapter holds the same
        // album at row 0.
        profile.findViewById(R.id.imageButton_gridListToggle).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.gridView_list).getVisibility());
        assertEquals(View.GONE, profile.findViewById(android.R.id.list).getVisibility());
        assertEquals(0, row(profile, R.id.gridView_list, "My garden"));
    }

    @Test
    public void othersProfileFromPostAvatarFollowsAndUnfollows() throws InterruptedException {
        long me = signUp("quin@example.com"), other = signUp("rhea@example.com");
        post(other, "Rhea's kite", false);

        MainActivity main = launch(me).get();
        // Right after launch the home fragment may not exist yet, so it is checked for null before
        // its list is searched.
        until(() -> fragment(main, HomeListFragment.class) != null && row(fragment(main, HomeListFragment.class).getView(), android.R.id.list, "Rhea's kite") >= 0);
        AbsListView feed = (AbsListView) fragment(main, HomeListFragment.class).getView().findViewById(android.R.id.list);
        // The row's view is built from the adapter, and clicking its `layout_photo` starts the
        // holder screen.
        feed.getAdapter().getView(row(feed, android.R.id.list, "Rhea's kite"), null, feed).findViewById(R.id.layout_photo).performClick();
        FragmentHolderActivity holder = holderShowing(main, "Rhea's kite");

        ProfileFragment profile = loadedProfile(holder);
        // On another account's profile, `imageButton_top_action` is the follow button, and its
        // selected state tracks following.
        View follow = holder.findViewById(R.id.imageButton_top_action);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("0", number(profile.getView(), R.id.button_followers));
        tap(profile, R.id.imageButton_top_action, follow::isSelected);
        // The server is asked after each tap, so the test proves the follow was saved, not only
        // that the button changed.
        assertTrue(profileOf(me, other).isFollowing());
        tap(profile, R.id.imageButton_top_action, () -> !follow.isSelected());
        assertFalse(profileOf(me, other).isFollowing());
    }

    /** Opens the edit screen from the profile's Edit button. */
    private static EditProfileActivity edit(MainActivity main) throws InterruptedException {
        // On one's own profile `button_top_action` opens the edit screen.
        // `peekNextStartedActivity` leaves the intent in place so the next line can take it.
        tap(loadedProfile(main), R.id.button_top_action, () -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(EditProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Searches the account's Luv4wrdProfile objects and returns the quote of the single one. The
     * size check proves that a second save updates that object rather than adding another.
     */
    private static String quoteStored(long me) throws InterruptedException {
        String json = call(api().objectStoreApi().searchData(params("accountId", me, "objectName", "Luv4wrdProfile"))).getJsonString();
        JsonArray items = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("items");
        assertEquals(1, items.size());
        return items.get(0).getAsJsonObject().get("quote").getAsString();
    }

    @Test
    public void editProfileSavesNameQuotePasswordAndPhoto() throws Exception {
        long me = signUp("sol@example.com");
        // A real 16x16 PNG in the cache directory gives the picker result a file URI the edit
        // screen can read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sol.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<MainActivity> controller = launch(me);
        MainActivity main = controller.get();
        EditProfileActivity edit = edit(main);
        type(edit, R.id.editText_name, "Sol Star");
        type(edit, R.id.editText_quote, "Shine on");
        ((CheckBox) edit.findViewById(R.id.checkBox_changePassword)).setChecked(true);
        type(edit, R.id.editText_oldPassword, "secret1");
        type(edit, R.id.editText_newPassword, "secret9");
        type(edit, R.id.editText_newPasswordConfirm, "secret9");
        // Tapping the photo shows a dialog. Its browse-files option starts an ACTION_GET_CONTENT
        // pick, whose result is then delivered with the file's URI.
        edit.findViewById(R.id.imageView_photo).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_browseFiles).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Saving waits until the progress indicator is gone, so the picked photo is in place
        // before the save starts.
        until(() -> !edit.isIndeterminateProgressVisible());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The edit screen finishes itself once the save is done; only then are the server's values
        // checked.
        until(edit::isFinishing);

        ProfileResponse saved = profileOf(me, me);
        assertEquals("Sol Star", saved.getProfileInfo().getDisplay());
        assertNotNull(saved.getProfileInfo().getProfileAvatar().getCoverURL());
        assertEquals("Shine on", quoteStored(me));
        // Signing in with the new password must get a valid answer, or `call`'s wait assertion
        // fails.
        call(api().accountApi().getAccount(params("username", "sol@example.com", "password", "secret9")));

        // Cycling the main screen through stop and restart makes it show the saved quote, which is
        // then awaited.
        controller.pause().stop().restart().resume();
        until(() -> "Shine on".equals(((TextView) main.findViewById(R.id.textView_quote)).getText().toString()));
        assertEquals("Sol Star", AppHelp.loggedInUser().getProfileInfo().getDisplay());
        EditProfileActivity again = edit(main);
        assertEquals("Shine on", ((EditText) again.findViewById(R.id.editText_quote)).getText().toString());
        // The reopened edit screen receives the saved photo URL as an intent extra.
        assertEquals(saved.getProfileInfo().getProfileAvatar().getCoverURL(), again.getIntent().getStringExtra(EditProfileActivity.PARAM_PROFILE_PIC_URL));
        type(again, R.id.editText_quote, "Shine brighter");
        shadowOf(again).clickMenuItem(R.id.action_save);
        until(again::isFinishing);
        // The second save still leaves one stored object, now holding the new quote.
        assertEquals("Shine brighter", quoteStored(me));
    }

    @Test
    public void passwordMismatchOrMissingFieldIsRefusedBeforeAnyCall() throws InterruptedException {
        // Counts password-change hits before the test; an equal count at the end shows no change
        // request was sent.
        long me = signUp("tor@example.com"), changes = server.hits("EndpointHit_account_passwordchange");
        AppHelp.updateProfile(profileOf(me, me));
        // The edit screen is built without an intent, using the profile just stored as the
        // signed-in user.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(edit, R.id.editText_name, "Renamed");
        ((CheckBox) edit.findViewById(R.id.checkBox_changePassword)).setChecked(true);
        type(edit, R.id.editText_oldPassword, "secret1");
        type(edit, R.id.editText_newPassword, "secret8");
        type(edit, R.id.editText_newPasswordConfirm, "secret7");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // A mismatch between the new and the confirmed password is reported on the new-password
        // field.
        assertEquals(edit.getString(R.string.error_password_do_not_match), ((EditText) edit.findViewById(R.id.editText_newPassword)).getError().toString());
        // With the new passwords now matching, an empty old password gives the field-required
        // error instead.
        type(edit, R.id.editText_oldPassword, "");
        type(edit, R.id.editText_newPasswordConfirm, "secret8");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(edit.getString(R.string.error_field_required), ((EditText) edit.findViewById(R.id.editText_oldPassword)).getError().toString());
        // Runs the clock forward by two 130 ms steps, because the condition is evaluated in the
        // loop test and again in the final assertion; any posted work runs before the checks.
        until(() -> true);
        assertFalse(edit.isFinishing());
        // The name is unchanged from its sign-up value, so the rename was not saved either.
        assertEquals("tor@example.com", profileOf(me, me).getProfileInfo().getDisplay());
        assertEquals(changes, server.hits("EndpointHit_account_passwordchange"));
    }

    @Test
    public void luvdPostsFromProfileAndCompletedChallengesFromMenu() throws InterruptedException {
        long me = signUp("uma@example.com"), other = signUp("vic@example.com");
        // One luv'd post, so the luv'd list has a single title to wait for.
        call(api().likeApi().addLike(params("accountId", me, "likableType", ClassNameApiMap.ALBUM, "likableId", post(other, "Vic's lake", false), "like", true)));
        // One more than a page, so the completed challenges have a second page.
        for (int i = 0; i <= 20; i++)
            call(api().favoriteApi().addFavorite(params("accountId", me, "favoritableType", FavoritableType.ALBUM, "favoritableId", post(other, "Run " + i + "k", true))));

        MainActivity main = launch(me).get();
        // The luvs button opens the luv'd posts in a holder screen.
        tap(loadedProfile(main), R.id.button_luvs, () -> shadowOf(main).peekNextStartedActivity() != null);
        holderShowing(main, "Vic's lake");
        // The menu item opens the completed challenges in a second holder screen.
        shadowOf(main).clickMenuItem(R.id.action_completed_challenges);
        ListView completed = (ListView) holderShowing(main, "Run 10k").findViewById(android.R.id.list);
        // The next page follows the first instead of repeating it.
        completed.setSelection(completed.getAdapter().getCount() - 1);
        // Selecting the last row makes the list load its next page. There are 21 favorites (i from
        // 0 to 20), and one page is 20 rows, so the list ends with exactly 21 rows.
        until(() -> completed.getAdapter().getCount() > 20);
        assertEquals(21, completed.getAdapter().getCount());
    }
}
