/*
 * Shows an album's comments in an animated load-more list inside a collapsible panel. The host
 * pushes album data through onUpdateAlbumResponse, and panel height and state through
 * onPanelCollapsed. Visibility changes toggle a drag hint and make the host rebuild its menu,
 * whose add-comment action appears only while this fragment is visible. Tapping a row's photo
 * opens the commenter's profile; the flag button reports the comment, and a valid flag response
 * triggers onRefresh. albumId targets the add-comment dialog, and albumType picks the empty-list
 * wording.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.dialogs.AddCommentDialogFragment;
import com.talmevik.luv4wrd.app.wrappers.NoteViewWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DetailCommentsFragment extends SupportAppFragment {

    private AnimatedAltazoArrayAdapter<NoteFullResponse, NoteViewWrapper> mAdapter;
    private OnFragmentInteractionListener mListener;
    private int pagingLimit = 20;
    /**
     * Reset to 0 by onRefresh.
     */
    private int pagingStart = 0;
    /**
     * Chooses the empty-list wording in setEmptyText.
     */
    private int albumType;
    /**
     * Passed to the add-comment dialog. It is 0 when the arguments lack it.
     */
    private long albumId;

    @InjectView(android.R.id.list)
    LoadMoreListView mListView;
    @InjectView(R.id.textView_dragToView)
    TextView textView_dragToView;
    @InjectView(android.R.id.empty)
    TextView textView_empty;
    @InjectView(R.id.textView_listTitle)
    TextView textView_listTitle;
    @InjectView(R.id.textView_numComments)
    TextView textView_numComments;

    public DetailCommentsFragment() {
        TAG = DetailCommentsFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
    }

    /**
     * These keys must match the ones read in onCreate.
     */
    public static DetailCommentsFragment newInstance(long albumId, int albumType) {
        DetailCommentsFragment fragment = new DetailCommentsFragment();
        Bundle args = new Bundle();
        args.putLong("AlbumId", albumId);
        args.putInt("AlbumType", albumType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu here is a field inherited from SupportAppFragment, and it is assigned
        // before super.onCreate runs.
        setHasOptionsMenu = true;
        super.onCreate(savedInstanceState);
        // Starts empty and is filled by onUpdateAlbumResponse. Because it is built in onCreate, a
        // recreated view wraps the same adapter.
        mAdapter = new AnimatedAltazoArrayAdapter<NoteFullResponse, NoteViewWrapper>(getActivity(),
                                                                                     new ArrayList<NoteFullResponse>(),
                                                                                     R.layout.wrapper_note,
                                                                                     NoteViewWrapper.class);
        albumId = BundleHelp.getLong(getArguments(), "AlbumId", 0L);
        // Defaults to the category_luvies integer resource when the key is absent.
        albumType = BundleHelp.getInt(getArguments(),
                                       "AlbumType",
                                       getInteger(R.integer.category_luvies));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add-comment action is added only while this fragment is visible. onVisibilityChanged
        // asks the host to rebuild the menu, so the action appears and disappears with the panel.
        if (isFragmentVisible()) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.add_comment, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_detail_comments, container, false);
        ButterKnife.inject(this, v);

        // The scale-in wrapper sits between the list and the adapter, and it needs the list to run
        // its animations.
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(mAdapter);
        scaleInAnimationAdapter.setAbsListView(mListView);
        mListView.setAdapter(scaleInAnimationAdapter);
        mListView.setEmptyView(textView_empty);
        // Tapping a row's photo opens a FragmentHolderActivity carrying the comment owner's
        // display name and account id for ProfileFragment.
        mAdapter.addViewIdListener(R.id.imageView_photo, new AltazoViewWrapperListener<NoteFullResponse>() {
            @Override
            public void OnAction(int position, NoteFullResponse noteResponse) {
                // show profile page
                Bundle extras = new Bundle();
                extras.putString("OwnerDisplay", noteResponse.getOwner().getDisplay());
                extras.putLong("OwnerId", noteResponse.getOwner().getAccountId());
                ProfileFragment.setActivityExtras(extras);
                IntentHelp.build(DetailCommentsFragment.this, FragmentHolderActivity.class)
                        .addExtras(extras)
                        .startActivity();
            }
        });
        mAdapter.addViewIdListener(R.id.imageButton_flag, new AltazoViewWrapperListener<NoteFullResponse>() {
            @Override
            public void OnAction(int position, NoteFullResponse noteResponse) {
                performFlagNote(noteResponse);
            }
        });
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = false;
        if (menuItem.getItemId() == R.id.action_add_comment) {
            // The dialog gets albumId so the new comment goes to this album. It is shown in the
            // child fragment manager.
            AddCommentDialogFragment dialog = AddCommentDialogFragment.newInstance(albumId);
            dialog.show(getChildFragmentManager(), "addComment");
            handled = true;
        }
        else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarts paging from the first item after the superclass refresh.
        pagingStart = 0;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // The drag hint shows only while the list is hidden.
        if (isVisible) {
            textView_dragToView.setVisibility(View.GONE);
        }
        else {
            textView_dragToView.setVisibility(View.VISIBLE);
        }
        if (mListener != null) {
            // The host's menu rebuild re-runs onCreateOptionsMenu with the new visibility.
            mListener.invalidateOptions();
        }
    }

    public void onPanelCollapsed(int peekHeight, boolean isExpanded) {
        // Both casts require the list and its empty view to sit in LinearLayouts, and the view
        // must already be created.
        LinearLayout.LayoutParams lp4lv = (LinearLayout.LayoutParams) mListView.getLayoutParams();
        LinearLayout.LayoutParams lp4ev = (LinearLayout.LayoutParams) mListView.getEmptyView().getLayoutParams();

        // The list and the empty view get the same height, so switching between them keeps the
        // panel size.
        lp4lv.height = peekHeight;
        mListView.setLayoutParams(lp4lv);
        lp4ev.height = peekHeight;
        mListView.getEmptyView().setLayoutParams(lp4ev);

        // isExpanded is reported as visibility, so a collapsed panel hides the add-comment action
        // and shows the drag hint.
        onVisibilityChanged(isExpanded);
    }

    public void onUpdateAlbumResponse(AlbumFullResponse response) {
        // The count is turned into text and placed into the parenthesis format; for example, 5
        // comments fills the format with "5".
        textView_numComments.setText(formatString(R.string.format_num_parenthesis,
                                                  response.getCommentsCount() + ""));
        mAdapter.replaceItems(response.getComments());
        // Passing null restores the default empty message after new data arrives.
        setEmptyText(null);
    }

    public void setEmptyText(CharSequence emptyText) {
        // Does nothing before the view is injected. The empty view must be a TextView.
        if (mListView != null) {
            View emptyView = mListView.getEmptyView();
            TextView tv = (TextView) emptyView;
            if (emptyText != null) {
                tv.setText(emptyText);
            }
            else {
                Locale l = Locale.getDefault();
                // Luvies albums use the post name in the message and any other type uses the
                // challenge name, both lower-cased in the default locale.
                if (albumType == getInteger(R.integer.category_luvies)) {
                    tv.setText(formatString(R.string.empty_comments,
                                            AppHelp.string(R.string.post_name).toLowerCase(l)));
                }
                else {
                    tv.setText(formatString(R.string.empty_comments,
                                            AppHelp.string(R.string.post_challenge_name).toLowerCase(l)));
                }
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called on each visibility change so the host rebuilds its options menu.
         */
        public void invalidateOptions();
    }

    /* method to flag/report a note and refresh once the flag is accepted */
    private void performFlagNote(NoteFullResponse object) {
        // The flag request names the logged-in account, the NOTE type and the note's id.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("itemBeingFlaggedType", ClassNameApiMap.NOTE);
        params.put("itemBeingFlaggedId", object.getNoteId());
        // onRefresh runs only when the response is valid, and nothing is done here on failure.
        // execute sends the request.
        Altazo.getInstance().api().flagApi().addFlag(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
            @Override
            public void isValid(AltazoResponse altazoResponse) {
                onRefresh();
            }
        }).execute();
    }
}
