/*
 * Robolectric tests that create a post and a challenge through CreateActivity, and edit and delete
 * the user's own posts, checking each result on the server through the SDK. The helpers build the
 * screen an activity started (next) and open pages of the create screen's bottom pane (page).
 * Others answer the screens that pane launches: pickMedia for media, pickFor for member and group
 * lists, and pickDateTime for the date and time dialogs. Others find posts in the feed (feedRow,
 * rowView, openDetail). Intents crossing between activities are copied through a Parcel, as the
 * platform does. mine and sharedWith read server state, and saves that finish in the background
 * are polled for.
 */
package com.talmevik.luv4wrd.app;

import static com.talmevik.luv4wrd.app.AppStartTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.support.common.app.SupportFragmentPagerAdapter;
import com.altazo.support.common.help.AppHelp;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.talmevik.luv4wrd.app.activities.CreateActivity;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.TutorialActivity;
import com.talmevik.luv4wrd.app.fragments.CreatePanelFragment;
import com.talmevik.luv4wrd.app.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Create a post or a challenge from the app's screens; edit and delete own posts. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest extends ServerTest {

    /** A signed-in user, as the sign-in leaves one. */
    private static long signIn(String email) throws InterruptedException {
        long id = signedIn(AppStartTest.signUp(email));
        AppHelp.preferences().edit().putBoolean(AppHelp.string(R.string.key_logged_in_status), true).commit();
        // Unlike the sign-in helper in the account tests, this one also fixes the location,
        // because the create screen's location page searches around it.
        LocationService.setDefaultLocation(45.52, -122.68);
        return id;
    }

    /** Builds the activity the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is checked before building, so a wrong screen fails here by name. If nothing
        // was started, the null intent fails with an exception instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a page of the create screen's bottom pane by its button and returns the page's view. */
    private static View page(CreateActivity create, int button, int item) throws InterruptedException {
        create.findViewById(button).performClick();
        ViewPager pager = (ViewPager) create.findViewById(R.id.pager);
        // Waits until the pager has moved to the requested item before its page is looked up.
        waitFor(() -> pager.getCurrentItem() == item);
        Fragment panel = create.getSupportFragmentManager().findFragmentById(R.id.layout_panel);
        // The pane's pages live in the panel fragment's child manager, under the
        // "android:switcher:<pager id>:<item>" tag that a FragmentPagerAdapter gives its pages.
        return panel.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + item).getView();
    }

    /**
     * Picks a cover through the media page: a photo browsed (the chooser answers with a file the
     * test makes) or a video captured (the test writes the file the camera was asked to fill).
     */
    private static void pickMedia(CreateActivity create, boolean video) throws Exception {
        page(create, R.id.button_media, CreatePanelFragment.PANEL_ITEM_MEDIA).findViewById(video ? R.id.button_capture_video : R.id.button_capture_photo).performClick();
        // The question that follows the capture button is answered one way for a photo and the
        // other for a video. The activity started for result is then taken as the chooser or the
        // camera.
        answer(!video);
        ShadowActivity.IntentForResult chooser = shadowOf(create).getNextStartedActivityForResult();
        Uri output = chooser.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A video is written to the EXTRA_OUTPUT path the camera was asked to fill. A photo is a
        // new file in the cache directory.
        File file = video ? new File(output.getPath()) : new File(RuntimeEnvironment.getApplication().getCacheDir(), "pier.jpg");
        // Both kinds of file hold the same 40×30 JPEG.
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (video) { // what the platform's retriever reads from a real clip, for the thumbnail
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
            // The frame is registered at 500000 µs, which is halfway through the 1000 ms duration
            // set above.
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 500000, frame);
        }
        // A video result carries no data, because the clip sits at the requested output path. A
        // photo result carries the file's Uri.
        shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK, video ? null : new Intent().setData(Uri.fromFile(file)));
        // A video also needs the altered media path set before the pick counts as done.
        waitFor(() -> create.currentOriginalMediaFilePath != null && (!video || create.currentAlteredMediaFilePath != null));
    }

    /** Clicks an item of the options menu the activity and its fragments build (the items' own click listeners run). */
    private static void clickMenu(Activity activity, Predicate<MenuItem> which) {
        RoboMenu menu = new RoboMenu(activity);
        // The menu is built fresh through onCreatePanelMenu, so items added by the activity's
        // fragments are included. The first item matching the predicate is clicked.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (which.test(menu.getItem(i))) {
                ((RoboMenuItem) menu.getItem(i)).click();
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    /** Ticks the only row of the list a FragmentHolderActivity shows for the create screen, and hands the result back. */
    private static void pickFor(CreateActivity create, Consumer<Activity> done) throws InterruptedException {
        ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        // The request is copied through a Parcel before the holder is built from it, as the
        // platform would deliver it.
        FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, parcelled(request.intent)).setup().get();
        waitFor(() -> {
            // Each poll advances the main looper by 50 ms so the list can lay out its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the list lay out its rows
            return holder.findViewById(R.id.checkBox_check) != null;
        });
        // findViewById returns the first checkbox, which is the only row's.
        holder.findViewById(R.id.checkBox_check).performClick();
        // The callback is expected to finish the holder through its menu, which the next assertion
        // checks.
        done.accept(holder);
        assertTrue(holder.isFinishing());
        // Android refuses to hand back a result whose extras report file descriptors.
        assertFalse(shadowOf(holder).getResultIntent().hasFileDescriptors());
        // The result is copied through a Parcel too, so the create screen gets no object the
        // holder still holds.
        shadowOf(create).receiveResult(request.intent, shadowOf(holder).getResultCode(), parcelled(shadowOf(holder).getResultIntent()));
    }

    /** A copy of the intent as Android hands it between activities (through a Parcel, so no list is shared). */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading. Otherwise createFromParcel would read from the end
        // of what was written.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Picks a day in the date picker a button opens, then the time in the time picker that follows. */
    private static void pickDateTime(CreateActivity create, View button, String tag, Calendar day, int hour, int minute) throws InterruptedException {
        FragmentManager fragments = create.getSupportFragmentManager();
        button.performClick();
        // The date dialog is shown under the given tag. Calendar.MONTH is zero-based, as the
        // picker expects.
        waitFor(() -> fragments.findFragmentByTag(tag) instanceof DatePickerDialog && fragments.findFragmentByTag(tag).getView() != null);
        DatePickerDialog date = (DatePickerDialog) fragments.findFragmentByTag(tag);
        date.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        date.getView().findViewById(R.id.done).performClick();
        // Confirming the date replaces it with a time dialog under the same tag.
        waitFor(() -> fragments.findFragmentByTag(tag) instanceof TimePickerDialog && fragments.findFragmentByTag(tag).getView() != null);
        TimePickerDialog time = (TimePickerDialog) fragments.findFragmentByTag(tag);
        ((RadialPickerLayout) time.getView().findViewById(R.id.time_picker)).setTime(hour, minute);
        time.getView().findViewById(R.id.done_button).performClick();
        // The pick is finished once no fragment holds the tag.
        waitFor(() -> fragments.findFragmentByTag(tag) == null);
    }

    /** The feed's row for the album with this title, or -1. */
    private static int feedRow(MainActivity main, String title) {
        // Returns -1 when the adapter is not set yet or has no album with this title. Rows that
        // are not AlbumResponse items are skipped.
        ListAdapter adapter = feed(main).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AlbumResponse && title.equals(((AlbumResponse) adapter.getItem(i)).getTitle())) return i;
        }
        return -1;
    }

    private static View rowView(MainActivity main, int row) throws InterruptedException {
        ListView list = feed(main);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The list holds views only for visible rows. Row 5 with first visible position 3 is
            // child 2, so the test waits until at least 3 children exist.
            return list.getChildCount() > row - list.getFirstVisiblePosition();
        });
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    /** Taps the feed's row for this title and opens the detail it starts, once the album has loaded. */
    private static DetailActivity openDetail(MainActivity main, String title) throws InterruptedException {
        ListView list = feed(main);
        int row = feedRow(main, title);
        // Clicks through performItemClick with the row's view, position and id, so the feed's item
        // listener opens the detail screen.
        list.performItemClick(rowView(main, row), row, list.getItemIdAtPosition(row));
        DetailActivity detail = next(main, DetailActivity.class);
        // Detail loads the album in the background. Its content view shows the title once loading
        // has finished.
        waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.textView_content)).getText().toString()));
        return detail;
    }

    private static List<AlbumResponse> mine(long me) throws InterruptedException {
        // Searches with the Ownership.MINE filter and this account as both caller and owner.
        return call(Altazo.getInstance().api().albumApi().searchAlbums(params("accountId", me, "ownerId", me, "filters", Arrays.asList(Ownership.MINE)))).getItems();
    }

    private static List<ConnectionResponse> sharedWith(long me, long albumId) throws InterruptedException {
        return call(Altazo.getInstance().api().albumApi().getAlbum(params("accountId", me, "albumId", albumId))).getConnections();
    }

    @Test
    public void createPostFromMenu() throws Exception {
        // Two other accounts: fay is followed directly, and max is reached only through the "Crew"
        // group, whose member ids are strings.
        long fay = AppStartTest.signUp("fay@example.com"), max = AppStartTest.signUp("max@example.com");
        long me = signIn("cy@example.com");
        call(Altazo.getInstance().api().connectionApi().addOrUpdateConnection(params("accountId", me, "connectionAccountId", fay, "isFollowing", true)));
        call(Altazo.getInstance().api().connectionApi().addOrUpdateGroup(params("accountId", me, "name", "Crew", "connections", Arrays.asList(String.valueOf(max)))));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isHomeLoaded);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_create_post));
        CreateActivity create = next(main, CreateActivity.class);

        EditText title = (EditText) create.findViewById(R.id.editText_description);
        // The description starts with the app's default hashtag.
        assertEquals(App.getInstance().getDefaultHashTag(), title.getText().toString());
        title.setText("Pier at dusk #sunset");
        // Typed hashtags become links into the app's hashtag content URI.
        assertEquals("content://com.talmevik.luv4wrd.app.hashtag/#sunset",
                ((Spanned) title.getText()).getSpans(0, title.length(), URLSpan.class)[0].getURL());

        pickMedia(create, false);
        // Audio is recorded after the photo pick, and the saved post's cover is checked below as
        // AUDIO.
        page(create, R.id.button_media, CreatePanelFragment.PANEL_ITEM_MEDIA).findViewById(R.id.button_capture_audio).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imageButton_record) != null);
        AlertDialog recorder = (AlertDialog) ShadowDialog.getLatestDialog();
        // External storage is reported mounted before recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        recorder.findViewById(R.id.imageButton_record).performClick();
        recorder.findViewById(R.id.imageButton_stop).performClick();
        answer(true);
        // The recorder's path ends in .amr. The test writes the file itself because the shadowed
        // recorder writes nothing.
        assertTrue(create.currentAudioFilePath.endsWith(".amr"));
        try (FileOutputStream out = new FileOutputStream(create.currentAudioFilePath)) {
            out.write("#!AMR\n".getBytes()); // what the recorder would have written
        }

        View location = page(create, R.id.button_location, CreatePanelFragment.PANEL_ITEM_LOCATION);
        // Turns the location page on, searches "Portland", and picks the first result. Its name is
        // kept to compare with the saved post.
        location.findViewById(R.id.toggleButton_toggle).performClick();
        ((EditText) location.findViewById(R.id.editText_search)).setText("Portland");
        location.findViewById(R.id.imageButton_search).performClick();
        AbsListView places = (AbsListView) location.findViewById(android.R.id.list);
        waitFor(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        String place = create.currentSelectedLocation.getName();

        View share = page(create, R.id.button_share, CreatePanelFragment.PANEL_ITEM_SHARE);
        share.findViewById(R.id.imageButton_addMembers).performClick();
        // Answered true, the member list that follows is confirmed through its Add item. Answered
        // false, it is confirmed through the group-selection item.
        answer(true);
        pickFor(create, holder -> clickMenu(holder, item -> item.getItemId() == R.id.action_add));
        share.findViewById(R.id.imageButton_addMembers).performClick();
        answer(false);
        pickFor(create, holder -> shadowOf(holder).clickMenuItem(R.id.action_select_groups));
        // Both share options are ticked, so posting also starts an e-mail chooser and an SMS
        // composer.
        share.findViewById(R.id.checkBox_shareViaEmail).performClick();
        share.findViewById(R.id.checkBox_shareViaSMS).performClick();
        page(create, R.id.button_challenge, CreatePanelFragment.PANEL_ITEM_CHALLENGE).findViewById(R.id.toggleButton_toggle).performClick();

        // Clears everything started so far, so only what the post starts is collected.
        shadowOf(create).clearNextStartedActivities();
        assertTrue(shadowOf(create).clickMenuItem(R.id.action_post));
        // The e-mail share's chooser and the SMS composer (taken newest first, so sorted).
        List<String> started = new ArrayList<>();
        // Each started activity is recorded as "action data". The two are sorted before comparing
        // because the order they come out in is not fixed.
        waitFor(() -> {
            Intent next = shadowOf(create).getNextStartedActivity();
            if (next != null) started.add(next.getAction() + " " + next.getDataString());
            return started.size() == 2;
        });
        Collections.sort(started);
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER + " null", Intent.ACTION_SENDTO + " smsto:"), started);

        AlbumFullResponse saved = call(Altazo.getInstance().api().albumApi().getAlbum(params("accountId", me, "albumId", mine(me).get(0).getAlbumId())));
        assertEquals("Pier at dusk #sunset", saved.getTitle());
        assertTrue(saved.isAnonymous());
        assertEquals(place, saved.getLocationDescription());
        assertEquals("AUDIO", saved.getCoverAsset().getAttachedMediaType());
        // fay as a direct member and max through the group each receive an ALBUM_SHARED
        // notification.
        for (long member : new long[]{fay, max}) {
            assertTrue(call(Altazo.getInstance().api().notificationApi().searchNotifications(params("accountId", member))).getItems().stream()
                    .anyMatch(n -> "ALBUM_SHARED".equals(n.getEvent())));
        }
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_refresh));
        waitFor(() -> feedRow(main, "Pier at dusk #sunset") >= 0);
    }

    @Test
    public void createChallengeFromTutorial() throws Exception {
        long me = signIn("di@example.com");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager tutorialPages = (ViewPager) tutorial.findViewById(R.id.pager);
        tutorialPages.setCurrentItem(2);
        waitFor(() -> ((SupportFragmentPagerAdapter) tutorialPages.getAdapter()).findFragmentByPosition(2) != null);
        ((SupportFragmentPagerAdapter) tutorialPages.getAdapter()).findFragmentByPosition(2).getView().findViewById(R.id.layout_tutorialAction1).performClick();
        CreateActivity create = next(tutorial, CreateActivity.class);
        ((EditText) create.findViewById(R.id.editText_description)).setText("Longest jump #challenge");
        pickMedia(create, true);

        // The challenge fields are in their own fragment under layout_challenge, not in a
        // bottom-pane page.
        View challenge = create.getSupportFragmentManager().findFragmentById(R.id.layout_challenge).getView();
        challenge.findViewById(R.id.toggleButton_toggle).performClick();
        // Start is two days ahead and end five days ahead, with the times 9:30 and 18:00 chosen in
        // the dialogs.
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.add(Calendar.DATE, 2);
        end.add(Calendar.DATE, 5);
        pickDateTime(create, challenge.findViewById(R.id.button_startDate), "start", start, 9, 30);
        pickDateTime(create, challenge.findViewById(R.id.button_endDate), "end", end, 18, 0);
        assertTrue(shadowOf(create).clickMenuItem(R.id.action_post));
        waitFor(create::isFinishing);

        AlbumResponse saved = mine(me).get(0);
        assertEquals("challenge", saved.getAlbumType());
        assertEquals("VIDEO", saved.getCoverAsset().getAttachedMediaType());
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 30);
        end.set(Calendar.HOUR_OF_DAY, 18);
        end.set(Calendar.MINUTE, 0);
        // The times are compared in whole minutes. start keeps the current seconds and
        // milliseconds from getInstance, and dividing both sides by 60000 drops them.
        assertEquals(start.getTimeInMillis() / 60000, saved.getStartDate() / 60000);
        assertEquals(end.getTimeInMillis() / 60000, saved.getEndDate() / 60000);

        // With the flag set, MainActivity opens on the feed instead of sending the user back to
        // the tutorial.
        App.setTutorialViewed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> feedRow(main, "Longest jump #challenge") >= 0);
        // The challenge's feed row shows a visible, clickable challenge button.
        View button = rowView(main, feedRow(main, "Longest jump #challenge")).findViewById(R.id.button_challenge);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isClickable());
    }

    @Test
    public void editAndDeleteOwnPosts() throws Exception {
        long kit = AppStartTest.signUp("kit@example.com");
        long me = signIn("ed@example.com");
        // fourth holds the id of the last album created, which is then shared with kit.
        long now = System.currentTimeMillis(), fourth = 0;
        for (String title : new String[]{"First #a", "Second #b", "Third #c", "Fourth #d"}) {
            fourth = call(Altazo.getInstance().api().albumApi().addAlbum(params("accountId", me, "title", title, "albumType", "post", "startDate", now, "endDate", now))).getAlbumId();
        }
        call(Altazo.getInstance().api().albumApi().addConnectionsToAlbum(params("accountId", me, "albumId", fourth, "connections", Arrays.asList(kit))));
        App.setTutorialViewed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> feedRow(main, "Fourth #d") >= 0);

        DetailActivity detail = openDetail(main, "Fourth #d");
        clickMenu(detail, item -> item.getTitle().toString().startsWith("Edit"));
        // The controller is kept so the edit screen can be rotated later. After a rotation, get
        // returns the new instance.
        ActivityController<CreateActivity> editing = Robolectric.buildActivity(CreateActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        CreateActivity edit = editing.get();
        EditText title = (EditText) edit.findViewById(R.id.editText_description);
        assertEquals("Fourth #d", title.getText().toString());
        title.setText("Fourth, edited #d");
        // Kit, whom the post was shared with, is taken off the share list.
        View share = page(edit, R.id.button_share, CreatePanelFragment.PANEL_ITEM_SHARE);
        ListView members = ((StickyListHeadersListView) share.findViewById(android.R.id.list)).getWrappedList();
        // The share list holds exactly one member, kit, once it has loaded.
        waitFor(() -> members.getAdapter().getCount() == 1);
        removeRow(edit, members, 0);
        assertTrue(shadowOf(edit).clickMenuItem(R.id.action_post));
        // The device turns while the post is being saved; the screen still closes once it is saved.
        RuntimeEnvironment.setQualifiers("+land");
        editing.configurationChange();
        waitFor(() -> editing.get().isFinishing());
        // Polls the server for up to 100 × 50 ms, that is 5 seconds, until the share is removed.
        for (int i = 0; i < 100 && !sharedWith(me, fourth).isEmpty(); i++) Thread.sleep(50);
        assertTrue(sharedWith(me, fourth).isEmpty());
        // Refreshing the detail screen reloads the album, which now has its edited title.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_refresh));
        waitFor(() -> "Fourth, edited #d".equals(((TextView) detail.findViewById(R.id.textView_content)).getText().toString()));

        clickMenu(detail, item -> item.getTitle().toString().startsWith("Delete"));
        // Confirms the delete question, after which the detail screen closes.
        answer(true);
        waitFor(detail::isFinishing);

        // Several from the profile's list: a long press on a post, confirmed, deletes it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.TO_PROFILE, true)).setup().get();
        // The TO_PROFILE extra opens the main screen on the profile page.
        ProfileFragment profile = fragment(again, ProfileFragment.class);
        ListView posts = (ListView) profile.getView().findViewById(android.R.id.list);
        // First, Second and Third remain after Fourth's deletion, so there are at least three
        // rows.
        waitFor(() -> posts.getAdapter().getCount() >= 3);
        for (int i = 0; i < 2; i++) {
            // Row 1 is read before the press. The comparison below is by identity, so it holds
            // only after row 0 holds a different object.
            Object next = posts.getAdapter().getItem(1);
            posts.getOnItemLongClickListener().onItemLongClick(posts, posts.getChildAt(0), 0, posts.getItemIdAtPosition(0));
            answer(true);
            // A removal reloads the list; the next press waits for the reloaded rows.
            waitFor(() -> profile.isLoaded() && posts.getAdapter().getCount() > 0 && posts.getAdapter().getItem(0) != next);
        }
        // The deletions reach the server in the background. The loop polls for up to 5 seconds
        // until one post is left.
        for (int i = 0; i < 100 && mine(me).size() > 1; i++) Thread.sleep(50);
        assertEquals("First #a", mine(me).get(0).getTitle());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_refresh));
        // After a refresh, the main feed shows the remaining post and none of the deleted or
        // edited ones.
        waitFor(() -> feedRow(main, "First #a") >= 0 && feedRow(main, "Second #b") < 0 && feedRow(main, "Third #c") < 0 && feedRow(main, "Fourth, edited #d") < 0);
    }
}
