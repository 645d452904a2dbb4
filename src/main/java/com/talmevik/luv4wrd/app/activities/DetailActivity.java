package com.talmevik.luv4wrd.app.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.dialogs.AddCommentDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.WhoHaveLikedListDialogFragment;
import com.talmevik.luv4wrd.app.fragments.DetailCommentsFragment;
import com.talmevik.luv4wrd.app.fragments.DetailFragment;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.WidgetHelp;

import java.util.ArrayList;

/**
 * One post or challenge (extra AlbumId; AlbumType defaults to luvies). DetailFragment fills the
 * screen; the comments panel (DetailCommentsFragment) rests at the bottom, as tall as the room the
 * album leaves (the anchor point), and opens over the whole screen on the comments count or a tap
 * on the panel. To_Comments opens the panel and To_Luvs shows the likers once the album is loaded.
 * DetailFragment closes the screen itself when the album is gone, deleted or flagged.
 */
public class DetailActivity extends SupportAppActivity implements
        DetailFragment.OnFragmentInteractionListener, DetailCommentsFragment.OnFragmentInteractionListener,
        ConfirmationDialogFragment.OnFragmentInteractionListener, AddCommentDialogFragment.OnFragmentInteractionListener {

    public static final String ALBUM_ID = "AlbumId";
    public static final String ALBUM_TYPE = "AlbumType";
    public static final String TO_COMMENTS = "To_Comments";
    public static final String TO_LUVS = "To_Luvs";
    private static final String IS_EXPANDED = "IsExpanded";

    private long albumId;
    private boolean toComments, toLuvs, isExpanded;
    private int peekHeight = 0;

    public DetailActivity() {
        TAG = DetailActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        albumId = BundleHelp.getLong(extras, ALBUM_ID, 0L);
        int albumType = BundleHelp.getInt(extras, ALBUM_TYPE, getResources().getInteger(R.integer.category_luvies));
        // Each request is acted on once; saved state remembers whether it still is pending.
        toComments = BundleHelp.getBool(savedInstanceState, TO_COMMENTS, BundleHelp.getBool(extras, TO_COMMENTS, false));
        toLuvs = BundleHelp.getBool(savedInstanceState, TO_LUVS, BundleHelp.getBool(extras, TO_LUVS, false));
        isExpanded = BundleHelp.getBool(savedInstanceState, IS_EXPANDED, false);

        homeUpEnabled = true;
        homeUpVisible = true;
        featureIndeterminateProgress = true;
        Rstring_title = albumType == getResources().getInteger(R.integer.category_challenges) ? R.string.post_challenge_name : R.string.post_name;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_detail, DetailFragment.newInstance(albumId, albumType))
                    .replace(R.id.layout_comments, DetailCommentsFragment.newInstance(albumId, albumType))
                    .commit();
        }
        findViewById(R.id.layout_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isExpanded) {
                    setPanel(true);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Heights are known only after layout.
        findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                setPanel(isExpanded);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TO_COMMENTS, toComments);
        outState.putBoolean(TO_LUVS, toLuvs);
        outState.putBoolean(IS_EXPANDED, isExpanded);
    }

    @Override
    public void onBackPressed() {
        if (isExpanded) {
            setPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    private DetailCommentsFragment getCommentsFragment() {
        return (DetailCommentsFragment) getSupportFragmentManager().findFragmentById(R.id.layout_comments);
    }

    /**
     * The panel's own rows (titles, hint) stay; only its list grows or shrinks. Open, the list
     * takes all the height the rows leave; closed, it takes the peek height.
     */
    private void setPanel(boolean expanded) {
        DetailCommentsFragment comments = getCommentsFragment();
        if (comments == null || comments.getView() == null) {
            return;
        }
        isExpanded = expanded;
        int listHeight = expanded ? Math.max(0, findViewById(R.id.root).getHeight() - panelRowsHeight(comments.getView())) : peekHeight;
        comments.onPanelCollapsed(listHeight, expanded);
    }

    /**
     * The panel's height without its list; the list and its empty view always share one height,
     * and one of them is shown.
     */
    private int panelRowsHeight(View panel) {
        View list = panel.findViewById(android.R.id.list);
        View shown = list.getVisibility() == View.VISIBLE ? list : panel.findViewById(android.R.id.empty);
        return panel.getHeight() - shown.getHeight();
    }

    @Override
    public void onUpdateAlbumResponse(AlbumFullResponse response) {
        DetailCommentsFragment comments = getCommentsFragment();
        if (comments != null) {
            comments.onUpdateAlbumResponse(response);
        }
        if (toLuvs) {
            toLuvs = false;
            // A challenge is an album whose start and end dates differ, as in DetailFragment.
            WhoHaveLikedListDialogFragment.newInstance(albumId, !response.getStartDate().equals(response.getEndDate()), (ArrayList) response.getLikes())
                    .show(getSupportFragmentManager(), "WhoHasLiked");
        }
        if (toComments) {
            toComments = false;
            onOpenPanel();
        }
    }

    /**
     * anchorPoint is the share of the album container left empty below the album (NaN for a
     * container of no height). The closed panel fills that room.
     */
    @Override
    public void onUpdateAnchorPoint(float anchorPoint) {
        DetailCommentsFragment comments = getCommentsFragment();
        if (comments == null || comments.getView() == null || Float.isNaN(anchorPoint)) {
            return;
        }
        int room = (int) (anchorPoint * findViewById(R.id.layout_detail).getHeight());
        peekHeight = Math.max(0, room - panelRowsHeight(comments.getView()));
        if (!isExpanded) {
            setPanel(false);
        }
    }

    @Override
    public void onOpenPanel() {
        setPanel(true);
    }

    @Override
    public void invalidateOptions() {
        supportInvalidateOptionsMenu();
    }

    /**
     * A new comment reloads the album, which refills the comments panel.
     */
    @Override
    public void onFinishAddComment() {
        WidgetHelp.closeKeyboard(this, true, false, true);
        DetailFragment detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentById(R.id.layout_detail);
        if (detailFragment != null) {
            detailFragment.onRefresh();
        }
    }

    @Override
    public void onDetachAddCommentDialog() {
        WidgetHelp.closeKeyboard(this, true, false, true);
    }

    /**
     * Dialogs shown without a listener (share errors and results) only inform; they close
     * themselves.
     */
    @Override
    public void onConfirmation(int id, Boolean positive, DialogFragment dialog) {
    }
}
