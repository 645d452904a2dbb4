/*
 * Shows the logged-in account's notifications in a paged, animated list with a keyword search in
 * the action bar, and opens an album detail or a sender's profile when an item is tapped. Each
 * reload path (search submit, search close, refresh) sets pagingStart to 0, which makes
 * performGetNotifications clear the adapter before it requests the first page. Scrolling to the
 * end requests the next page only while the last response reported more results. searchTerm is the
 * state shared by the menu callbacks, the request parameters and saved instance state, so the same
 * keyword comes back after the fragment is recreated.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.wrappers.NotificationMessageViewWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.responses.NotificationMessageListResponse;
import com.altazo.sdk.responses.NotificationMessageResponse;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.WidgetHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationsFragment extends SupportAppFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    /**
     * Set in onAttach from the host activity; the interface has no methods.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set from each successful response and false until the first one arrives, so a load-more
     * before then only ends the load-more state.
     */
    private boolean hasMoreResults;
    /**
     * Page size sent as limit; pagingStart is the offset of the next page, advanced by each
     * response's item count and reset to 0 for a fresh list.
     */
    private int pagingLimit = 20;
    private int pagingStart = 0;

    /**
     * Suffix of the saved-state key; prefixed with TAG, it must match in both onSaveInstanceState
     * and onCreateView.
     */
    private static final String SEARCH_STRING = "SearchString";

    private SearchView searchView;
    /**
     * Current keyword; an empty value means no filter and no keyword parameter in the request.
     */
    private String searchTerm;

    /**
     * Assigned by the injector in onCreateView, which writes these fields directly, so they cannot
     * be private.
     */
    @InjectView(android.R.id.list) LoadMoreListView mListView;
    @InjectView(android.R.id.empty) TextView textView_empty;

    /**
     * Holds the loaded items and sits inside the swing-in animation adapter, so items are added
     * here rather than to the list's own adapter.
     */
    private AnimatedAltazoArrayAdapter<NotificationMessageResponse, NotificationMessageViewWrapper> mAdapter;

    public NotificationsFragment() {
        TAG = NotificationsFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
        setHasOptionsMenu = true;
        // 5 × 60 × 1000 = 300,000 ms; the L suffix makes the product a long.
        contentInvalidationTime = (60 * 1000 * 5L); //5Min
        menuRefresh = true;
        searchTerm = TextHelp.EMPTY;
    }

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills a caller-supplied bundle with display flags and this class's simple name, not its
     * fully qualified name.
     */
    public static void setActivityExtras(Bundle extras){
        extras.putBoolean("FeatureProgress", true);
        extras.putBoolean("FeatureIndeterminateProgress", true);
        extras.putBoolean("HomeUpVisible", true);
        extras.putBoolean("HomeUpEnabled", true);
        extras.putString("FragmentClassName", NotificationsFragment.class.getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time if the host does not implement the listener; the
            // rethrow adds the activity to the message.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
//Things to always do!
        setHasOptionsMenu = true;
        // Repeats the constructor's settings and assigns them before super.onCreate runs.
        menuRefresh = true;
        contentInvalidationTime = (60 * 1000 * 5L); //5Min

        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search item is added only while the fragment is visible.
        if (isFragmentVisible()) {
            inflater.inflate(R.menu.search, menu);
            final MenuItem searchItem = menu.findItem(R.id.action_search);
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            if (searchView != null) {
                searchView.setOnQueryTextListener(this);
                searchView.setSubmitButtonEnabled(true);

                // Setting this listener replaces the close button's own click handling, so closing
                // the search runs the reset below.
                View searchCloseButton = searchView.findViewById(R.id.search_close_btn);
                searchCloseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the term keeps onPrepareOptionsMenu from re-expanding the
                        // search. The list is reloaded unfiltered from the first page.
                        searchTerm = TextHelp.EMPTY;
                        MenuItemCompat.collapseActionView(searchItem);
                        pagingStart = 0;
                        performGetNotifications();
                    }
                });


                Activity parentActivity = getActivity();
                if (parentActivity != null) {
                    // Links the search view to the searchable configuration of the host activity's
                    // component.
                    SearchManager searchManager = (SearchManager) parentActivity.getSystemService(Context.SEARCH_SERVICE);
                    searchView.setSearchableInfo(searchManager.getSearchableInfo(parentActivity.getComponentName()));
                }

                searchView.setIconifiedByDefault(true);
                // Passing false restores the stored keyword without submitting it, so rebuilding
                // the menu fires no request.
                searchView.setQuery(searchTerm, false);
                searchView.clearFocus();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
// Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.inject(this, v);
        // Restores the keyword saved under TAG+SEARCH_STRING and keeps the current value when
        // there is no saved state.
        searchTerm = BundleHelp.getString(savedInstanceState, TAG+SEARCH_STRING, searchTerm);

        // Starts empty; items arrive only through performGetNotifications.
        mAdapter = new AnimatedAltazoArrayAdapter<>(getActivity(), new ArrayList<NotificationMessageResponse>(), R.layout.wrapper_notification_message, NotificationMessageViewWrapper.class);
        SwingLeftInAnimationAdapter swingLeftInAnimationAdapter = new SwingLeftInAnimationAdapter(mAdapter);
        swingLeftInAnimationAdapter.setShouldAnimate(true);
        // setAbsListView gives the animation adapter the list it animates; items swing in from the
        // left after an initial delay of 150 ms.
        swingLeftInAnimationAdapter.setInitialDelayMillis(150);
        swingLeftInAnimationAdapter.setAbsListView(mListView);
        mListView.setAdapter(swingLeftInAnimationAdapter);
        // The empty view and its text show whenever the adapter has no items, including before the
        // first response.
        mListView.setEmptyView(textView_empty);
        mListView.setOnItemClickListener(this);
        textView_empty.setText(R.string.empty_notifications);
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Without more results, no request is made and the list is told the load-more is
                // complete.
                if (hasMoreResults) {
                    performGetNotifications();
                } else {
                    mListView.onLoadMoreComplete();
                }
            }
        });


        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NotificationMessageResponse response = mAdapter.getItem(position);
        Long contentId = response.getContentId();
        response.getContentName();
        String contentType = response.getContentType();

        response.getSender();

        String event = response.getEvent();
        response.getMessage();
        response.getParentId();

        Bundle extras = new Bundle();

        // Navigation depends on exact, case-sensitive contentType and event strings. For example,
        // album with ALBUM_LIKE opens DetailActivity with AlbumId and To_Luvs true, while
        // ALBUM_NOTE sets To_Comments true. Any other combination builds extras but starts
        // nothing.
        if(contentType.equals("album")){
            if(event.equals("ALBUM_NOTE")){
                    extras.putLong("AlbumId", contentId);
                    extras.putBoolean("To_Comments", true);
                    IntentHelp.build(getActivity(), DetailActivity.class).addExtras(extras).startActivity();
            }else if(event.equals("ALBUM_SHARED")){
                extras.putLong("AlbumId", contentId);
                extras.putBoolean("To_Comments", false);
                IntentHelp.build(getActivity(), DetailActivity.class).addExtras(extras).startActivity();
            }else if(event.equals("ALBUM_LIKE")){
                    extras.putLong("AlbumId", contentId);
                    extras.putBoolean("To_Luvs", true);
                    IntentHelp.build(getActivity(), DetailActivity.class).addExtras(extras).startActivity();
            }else if(event.equals("ALBUM_FAVORITE")){
                    extras.putLong("AlbumId", contentId);
                    extras.putBoolean("To_Comments", false);
                    IntentHelp.build(getActivity(), DetailActivity.class).addExtras(extras).startActivity();
            }
        }else if(contentType.equals("Connection")){
            // A follow opens the sender's profile in FragmentHolderActivity;
            // ProfileFragment.setActivityExtras adds its own host settings to the same bundle.
            if(event.equals("FOLLOW")){
                extras.putString("OwnerDisplay", response.getSender().getDisplay());
                extras.putLong("OwnerId", response.getSender().getAccountId());
                ProfileFragment.setActivityExtras(extras);
                IntentHelp.build(getActivity(), FragmentHolderActivity.class).addExtras(extras).startActivity();
            }
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // super is called only while the fragment is visible, matching onCreateOptionsMenu, which
        // adds the search item only then.
        if (isFragmentVisible()) {
            super.onPrepareOptionsMenu(menu);
            if (searchView != null) {
                final MenuItem searchItem = menu.findItem(R.id.action_search);
                // Expanding the item again refills the stored keyword and takes focus off the
                // field.
                MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem menuItem) {
                        searchView.setQuery(searchTerm, false);
                        searchView.clearFocus();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                        // Returning true lets the item collapse. Collapsing leaves searchTerm as
                        // it is; only the close button clears it.
                        return true;
                    }
                });
                // A non-empty keyword, for example one restored after recreation, reopens the
                // search with that text so the visible query matches the filtered list.
                if (!TextUtils.isEmpty(searchTerm)) {
                    MenuItemCompat.expandActionView(searchItem);
                    searchView.setQuery(searchTerm, false);
                }
            }
        }
}

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing does nothing; only a submit changes searchTerm and triggers a request.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // A new keyword restarts from offset 0, which clears the current list before the filtered
        // first page loads.
        searchTerm = s;
        pagingStart = 0;
        performGetNotifications();
        WidgetHelp.closeKeyboard(getActivity(), true, false, true);
        // Returning true marks the submit as handled by this listener.
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh reloads from the first page and keeps the current keyword.
        pagingStart = 0;
        performGetNotifications();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreateView reads back.
        outState.putString(TAG + SEARCH_STRING, searchTerm);
    }

    @Override
    public void onStart() {
        super.onStart();
        //Work around for keeping search term but making sure its is suppressed or iconified
        if (searchView != null) {
            // Clears only the text shown in the view. searchTerm is untouched because
            // onQueryTextChange ignores changes, so onPrepareOptionsMenu can still restore it.
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }

    private void performGetNotifications() {
        // Offset 0 means a fresh list, so old items are dropped before the request; later pages
        // append to them.
        if (pagingStart == 0) {
            mAdapter.clear();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("start", pagingStart);
        params.put("limit", pagingLimit);
        // keyword is sent only while a search is active.
        if (!TextUtils.isEmpty(searchTerm)) {
            params.put("keyword", searchTerm);
        }

        Altazo.getInstance().api().notificationApi().searchNotifications(params)
                .ifValid(new IAltazoCBIsValid<NotificationMessageListResponse>() {
                    @Override
                    public void isValid(NotificationMessageListResponse o) {
                        NotificationsFragment.this.hasMoreResults = o.hasMoreResults();
                        mAdapter.addAll(o.getItems());
                        // Advances the offset by the returned count. For example, a full first
                        // page moves it from 0 to 20, so the next load-more asks for start 20,
                        // limit 20.
                        pagingStart += o.getCount();
                    }
                })
                .onFinished(new IAltazoCBOnFinished() {
                    @Override
                    public void onFinished() {
                        // Ends the list's load-more state after the request. setEmptyText(null)
                        // leaves the existing empty text unchanged.
                        mListView.onLoadMoreComplete();
                        setEmptyText(null);
                    }
                })
                .execute();
    }

    private void setEmptyText(CharSequence text) {
        View empty = mListView.getEmptyView();
        // Sets only a non-null text on a TextView empty view; null does nothing.
        if (text != null && empty instanceof TextView) {
            ((TextView) empty).setText(text);
        }
    }

    /**
     * Declares no methods; onAttach requires the host activity to implement it.
     */
    public interface OnFragmentInteractionListener {

    }

}
