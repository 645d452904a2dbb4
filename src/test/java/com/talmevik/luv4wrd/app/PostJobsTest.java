/*
 * Runs each action a signed-in user can take on a post from the home feed (open the detail, luv,
 * comment, complete a challenge, flag, moderate, play media) under Robolectric against the shared
 * stub server. Each test creates accounts and albums through the API, builds MainActivity, and
 * reaches an album's row with row() or rowOf(), which scroll the feed until the row is on screen.
 * After acting on the row's views it checks both the UI and the server's copy through album(). A
 * tap that opens DetailActivity is followed by detail(), which builds the started screen from the
 * recorded intent. Waiting, dialog answers and settling come from ServerTest.
 */
package com.talmevik.luv4wrd.app;

import static com.talmevik.luv4wrd.app.AppStartTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.LikeResponse;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.AudioHelp;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.MediaPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** The post jobs, from the home feed of a signed-in user: detail, luv, comment, complete, flag, moderate, play. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest extends ServerTest {
    /**
     * One hour in milliseconds, used to place challenge windows before, around or after now.
     */
    private static final long HOUR = 3600000L;

    /** Makes an account and keeps it as the signed-in user, as the sign-in screens do. */
    private static void signIn(String email, AccountType role) throws InterruptedException {
        // Each call replaces the signed-in user, so a later signIn makes later posts and actions
        // belong to the new account.
        signedIn(call(api().accountApi().createAccount(params("username", email, "password", "secret1", "name", email, "role", role))).getAccountId());
    }

    /** A post (start == end) or challenge by the signed-in user; media "mp4"/"mp3" gives it a video/audio cover. */
    private static long post(String title, long start, long end, String media) throws Exception {
        // The owner is whoever is signed in, so signIn must run first; start 1000 and end 1000
        // make a post, while now - HOUR to now + HOUR makes a running challenge.
        java.util.Map<String, Object> p = params("accountId", AppHelp.loggedInUserAccountId(), "title", title, "startDate", start, "endDate", end,
                "albumType", start == end ? "post" : "challenge");
        if (media != null) {
            // The cover is always a jpg file; only the attached file's extension decides video or
            // audio.
            p.put("mediaFilePath", file("jpg"));
            p.put("attachedMediaFilePath", file(media));
        }
        return call(api().albumApi().addAlbum(p)).getAlbumId();
    }

    private static String file(String extension) throws Exception {
        // A three-byte temporary file is enough, as the tests check only the asset URLs and the
        // player state.
        File f = File.createTempFile("media", "." + extension);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f.getPath();
    }

    private static AlbumFullResponse album(long id) throws InterruptedException {
        // Reads the album as the signed-in user sees it on the server, independent of the screens.
        return call(api().albumApi().getAlbum(params("accountId", AppHelp.loggedInUserAccountId(), "albumId", id)));
    }

    /**
     * Built for whoever is signed in at the time of the call.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The album's position in the feed, or -1. */
    private static int position(MainActivity main, long albumId) {
        ListView list = feed(main);
        // The list null check makes this return -1 while the feed is not available yet.
        for (int i = 0; list != null && i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Items that are not AlbumResponse are skipped.
            if (item instanceof AlbumResponse && ((AlbumResponse) item).getAlbumId() == albumId) return i;
        }
        return -1;
    }

    /** The feed row that shows this album, or null until the feed has it on screen (it scrolls there). */
    private static View rowOf(MainActivity main, long albumId) {
        ListView list = feed(main);
        int i = position(main, albumId);
        // ListView children are numbered from the first visible position, so an album at position
        // 5 with position 3 first visible is child 2.
        if (i >= 0 && i >= list.getFirstVisiblePosition() && i <= list.getLastVisiblePosition()) return list.getChildAt(i - list.getFirstVisiblePosition());
        // An off-screen album is selected so the list scrolls to it, and null tells the caller to
        // poll again.
        if (i >= 0) list.setSelection(i);
        return null;
    }

    private static View row(MainActivity main, long albumId) throws InterruptedException {
        // The second call returns the row the poll found visible.
        waitFor(() -> rowOf(main, albumId) != null);
        return rowOf(main, albumId);
    }

    private static void tapRow(MainActivity main, long albumId) throws InterruptedException {
        View row = row(main, albumId);
        ListView list = feed(main);
        // The album id is passed as the row id of the click.
        list.performItemClick(row, list.getPositionForView(row), albumId);
    }

    /** Opens the screen the last tap started, once its album has loaded (or it has closed). */
    private static DetailActivity detail(MainActivity main) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each tap that opens a screen
        // must be matched by one detail() call.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Non-empty content marks a loaded album; finishing covers an album that no longer loads.
        waitFor(() -> detail.isFinishing() || ((TextView) detail.findViewById(R.id.layout_detail).findViewById(R.id.textView_content)).length() > 0);
        return detail;
    }

    private static int count(View root, int button) {
        // Parses the number shown inside a count button and throws NumberFormatException if the
        // text is not an integer.
        return Integer.parseInt(((TextView) root.findViewById(button).findViewById(R.id.textView_number)).getText().toString());
    }

    /** Writes a comment in the dialog the last tap opened and waits until the post has it. */
    private static void comment(long albumId, String text) throws InterruptedException {
        // The dialog must be showing and hold the comment field before any text is entered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.editText_comment) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText_comment)).setText(text);
        answer(true);
        // The comment is checked on the server, not only in the UI.
        assertTrue(album(albumId).getComments().stream().anyMatch(n -> text.equals(n.getComment())));
    }

    private static RoboMenu menu(DetailActivity detail) {
        // A fresh menu is filled through onCreatePanelMenu, so its items reflect the screen's
        // current state, such as after the comments panel is tapped.
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    @Test
    public void detailFromRowAndCountsClosesWhenRemoved() throws Exception {
        signIn("ann@example.com", AccountType.MEMBER);
        long id = post("Morning run", 1000L, 1000L, null);
        // The author's own like comes before the feed opens, so the detail shows a count of 1.
        call(api().likeApi().addLike(params("accountId", AppHelp.loggedInUserAccountId(), "likableType", ClassNameApiMap.ALBUM, "likableId", id, "like", true)));
        MainActivity main = home();

        tapRow(main, id);
        DetailActivity detail = detail(main);
        assertEquals("Morning run", ((TextView) detail.findViewById(R.id.layout_detail).findViewById(R.id.textView_content)).getText().toString());
        assertEquals(1, count(detail.findViewById(R.id.layout_detail), R.id.button_numLuvs));

        // The comments count button also opens the detail screen, which is waited on the same way.
        row(main, id).findViewById(R.id.button_numComments).performClick();
        DetailActivity comments = detail(main);
        waitFor(() -> comments.findViewById(R.id.textView_dragToView).getVisibility() == View.GONE);

        // The luvs count button opens the detail and then a dialog listing likers, whose first
        // entry is the signed-in user.
        row(main, id).findViewById(R.id.button_numLuvs).performClick();
        detail(main);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView likers = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals(AppHelp.loggedInUserAccountId(), ((LikeResponse) likers.getAdapter().getItem(0)).getOwner().getAccountId());

        // The album is removed on the server while its row is still in the feed, so the detail
        // started by the tap finishes instead of loading.
        call(api().albumApi().removeAlbum(params("accountId", AppHelp.loggedInUserAccountId(), "albumId", id)));
        tapRow(main, id);
        assertTrue(detail(main).isFinishing());
    }

    @Test
    public void luvAndUnluvFromRowAndDetail() throws Exception {
        signIn("bo@example.com", AccountType.MEMBER);
        long id = post("Lake at dawn", 1000L, 1000L, null);
        MainActivity main = home();
        // A member's row hides the executive options.
        assertEquals(View.GONE, row(main, id).findViewById(R.id.layout_exec_album_options).getVisibility());
        // The first click luvs (count 1, selected) and the second unluvs (count 0, not selected);
        // each step is checked in the row and then on the server.
        for (int luvs : new int[]{1, 0}) {
            row(main, id).findViewById(R.id.imageButton_luvIt).performClick();
            // rowOf is read again inside the wait because the row view can be rebound after the
            // update.
            waitFor(() -> count(rowOf(main, id), R.id.button_numLuvs) == luvs && rowOf(main, id).findViewById(R.id.imageButton_luvIt).isSelected() == (luvs == 1));
            assertEquals(luvs, album(id).getLikeCount().intValue());
        }
        tapRow(main, id);
        View detail = detail(main).findViewById(R.id.layout_detail);
        for (int luvs : new int[]{1, 0}) {
            detail.findViewById(R.id.imageButton_luvIt).performClick();
            waitFor(() -> count(detail, R.id.button_numLuvs) == luvs && detail.findViewById(R.id.imageButton_luvIt).isSelected() == (luvs == 1));
            assertEquals(luvs, album(id).getLikeCount().intValue());
        }
    }

    @Test
    public void commentFromRowDetailAndCommentsMenu() throws Exception {
        signIn("cy@example.com", AccountType.MEMBER);
        long id = post("Street food", 1000L, 1000L, null);
        MainActivity main = home();
        // The row's comment button opens the comment dialog directly, with no detail screen.
        row(main, id).findViewById(R.id.imageButton_comment).performClick();
        comment(id, "Looks tasty");

        tapRow(main, id);
        DetailActivity detail = detail(main);
        detail.findViewById(R.id.layout_detail).findViewById(R.id.imageButton_comment).performClick();
        comment(id, "Where is this?");
        ListView comments = (ListView) detail.findViewById(R.id.layout_comments).findViewById(android.R.id.list);
        // Two comments, one from the row and one from the detail, are now listed.
        waitFor(() -> comments.getAdapter().getCount() == 2);

        // Tapping the comments panel makes the add-comment item appear, which menu() then finds.
        detail.findViewById(R.id.layout_comments).performClick();
        assertTrue(menu(detail).findItem(R.id.action_add_comment) != null);
        shadowOf(detail).clickMenuItem(R.id.action_add_comment);
        comment(id, "Near the market");
        waitFor(() -> comments.getAdapter().getCount() == 3);
    }

    @Test
    public void completeChallengeOnlyWhileItRuns() throws Exception {
        signIn("di@example.com", AccountType.MEMBER);
        long now = System.currentTimeMillis();
        // The ended challenge's window closed an hour ago, while running and other both contain
        // now.
        long ended = post("Old plank", now - 2 * HOUR, now - HOUR, null);
        long running = post("Plank a day", now - HOUR, now + HOUR, null);
        long other = post("Squats", now - HOUR, now + HOUR, null);
        MainActivity main = home();

        // An ended challenge's button is not clickable, so it cannot be completed.
        assertFalse(row(main, ended).findViewById(R.id.button_challenge).isClickable());
        row(main, running).findViewById(R.id.button_challenge).performClick();
        // Completing turns the button unclickable, and the server then reports the album as a
        // favorite.
        waitFor(() -> !rowOf(main, running).findViewById(R.id.button_challenge).isClickable());
        assertTrue(album(running).isFavorite());

        tapRow(main, other);
        View detail = detail(main).findViewById(R.id.layout_detail);
        detail.findViewById(R.id.button_challenge).performClick();
        waitFor(() -> !detail.findViewById(R.id.button_challenge).isClickable());
        assertTrue(album(other).isFavorite());
        assertFalse(album(ended).isFavorite());
    }

    @Test
    public void flagPostAndComment() throws Exception {
        signIn("ed@example.com", AccountType.MEMBER);
        long id = post("Graffiti wall", 1000L, 1000L, null);
        // The note is written by the author; the next signIn switches to another account, which
        // does the flagging.
        call(api().noteApi().createNote(params("accountId", AppHelp.loggedInUserAccountId(), "notableType", ClassNameApiMap.ALBUM, "notableId", id, "comment", "Rude words")));
        signIn("fay@example.com", AccountType.MEMBER);
        MainActivity main = home();
        tapRow(main, id);
        DetailActivity detail = detail(main);

        ListView comments = (ListView) detail.findViewById(R.id.layout_comments).findViewById(android.R.id.list);
        detail.findViewById(R.id.layout_comments).performClick();
        // Tapping the comments panel shows its list, here holding the one note.
        waitFor(() -> comments.getChildCount() == 1);
        long noteId = album(id).getComments().get(0).getNoteId();
        comments.getChildAt(0).findViewById(R.id.imageButton_flag).performClick();
        // server.flags counts flags per type and id, so one flag on the note ends the wait.
        waitFor(() -> server.flags("NOTE", noteId) == 1);

        menu(detail).findMenuItemContaining("Flag").click();
        // Two confirmations are answered yes before the album flag is sent and the detail closes.
        answer(true);
        answer(true);
        assertEquals(1, server.flags("ALBUM", id));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void executiveApprovesFeaturesRejectsPendingPosts() throws Exception {
        signIn("gus@example.com", AccountType.MEMBER);
        // ids, buttons and outcomes are parallel arrays, so index i pairs a post with its button
        // and expected status.
        long[] ids = {post("Approve me", 1000L, 1000L, null), post("Feature me", 1000L, 1000L, null), post("Reject me", 1000L, 1000L, null)};
        int[] buttons = {R.id.layout_exec_approve, R.id.layout_exec_feature, R.id.layout_exec_reject};
        ApprovalStatus[] outcomes = {ApprovalStatus.APPROVED, ApprovalStatus.FEATURED, ApprovalStatus.REJECTED};
        // The executive replaces the author as the signed-in user before the feed is built.
        signIn("boss@example.com", AccountType.EXECUTIVE);
        MainActivity main = home();
        for (int i = 0; i < ids.length; i++) {
            View options = row(main, ids[i]).findViewById(R.id.layout_exec_album_options);
            assertEquals(View.VISIBLE, options.getVisibility());
            options.findViewById(buttons[i]).performClick();
            // Declining the confirmation must leave the album PENDING, checked after settling.
            answer(false);
            settle();
            assertEquals(ApprovalStatus.PENDING, album(ids[i]).getApprovalStatus());
            options.findViewById(buttons[i]).performClick();
            answer(true);
            // Copied into an effectively final local for the lambda below.
            long id = ids[i];
            // A moderated post leaves the feed, so its position becomes -1.
            waitFor(() -> position(main, id) < 0);
            assertEquals(outcomes[i], album(id).getApprovalStatus());
        }
        // No progress indicator may remain once all three moderations finish.
        assertFalse(main.isIndeterminateProgressVisible());
    }

    @Test
    public void videoOpensPlayerAndAudioPlaysInPlace() throws Exception {
        signIn("hal@example.com", AccountType.MEMBER);
        long video = post("Skate trick", 1000L, 1000L, "mp4");
        long audio = post("Bird song", 1000L, 1000L, "mp3");
        String videoUrl = album(video).getCoverAsset().getAttachedAssetURL(), audioUrl = album(audio).getCoverAsset().getAttachedAssetURL();
        // The shadow player needs media info for this source: 60000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = home();

        row(main, video).findViewById(R.id.imageButton_play).performClick();
        // The video's play button starts the player screen with the attached asset URL as its
        // path.
        assertEquals(videoUrl, shadowOf(main).getNextStartedActivity().getStringExtra(MediaPlayerActivity.PATH));
        tapRow(main, video);
        DetailActivity detail = detail(main);
        // Tapping the cover in the detail also opens the player, which is built to check its video
        // URI.
        detail.findViewById(R.id.imageView_albumCover).performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        MediaPlayerActivity screen = Robolectric.buildActivity(MediaPlayerActivity.class, player).setup().get();
        assertEquals(videoUrl, shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoURIString());

        row(main, audio).findViewById(R.id.imageButton_play).performClick();
        // Audio plays in place through AudioHelp, with no new screen, and the wait checks both the
        // source and the player.
        waitFor(() -> AudioHelp.isPlaying() && audioUrl.equals(AudioHelp.currentSource()) && AudioHelp.currentMediaPlayer.isPlaying());
        row(main, audio).findViewById(R.id.imageButton_play).performClick();
        // A second tap on the same play button stops it.
        assertFalse(AudioHelp.isPlaying());
    }
}
