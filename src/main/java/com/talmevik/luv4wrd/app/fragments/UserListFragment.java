/*
 * Shows a paged, letter-sectioned list of a user's connections, and lets the user follow people,
 * pick group or album members, add people to a group, or edit a group's members. newInstance packs
 * the options into arguments; onCreate reads them, onCreateView lets saved state override them and
 * builds the adapter and list. performGetUserList fetches one page at a time and appends it,
 * advancing pagingStart; a search submit or refresh resets it to 0 first. Checkbox choices collect
 * in selectedConnections, long-press removals in actionModeSelected; the follow, add and remove
 * calls send one request per entry, each started from the success callback of the previous one. In
 * edit mode, a media source choice goes to the host activity, and updateImage then runs a chain
 * that saves an image, uploads it and sets it as the group thumbnail.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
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

import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.dialogs.MediaSourceSelectDialogFragment;
import com.talmevik.luv4wrd.app.wrappers.CharacterViewWrapper;
import com.talmevik.luv4wrd.app.wrappers.ConnectionViewWrapper;
import com.talmevik.luv4wrd.app.wrappers.ConnectionViewWrapper.ConnectionResponseWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.interfaces.IAltazoCBOnPreExecute;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.StickyAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.comparators.ConnectionResponse_Display_IgnoreCase;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.ImageHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.help.VideoHelp;
import com.altazo.support.common.help.WidgetHelp;
import com.altazo.support.common.widget.StickyLoadMoreListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Acts as its own listener for list clicks, sticky headers, section building, search and media
 * source selection, so the views and dialogs created here call back into this instance.
 */
public class UserListFragment extends SupportAppFragment implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyAltazoArrayAdapter.IStickySetupListener<ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper>, SearchView.OnQueryTextListener, MediaSourceSelectDialogFragment.OnFragmentInteractionListener
{
    public static final String CONNECTIONS = "Connections";
    public static final String CONNECTIONS_SELECTED = "ConnectionsSelected";
    public static final String CONNECTION_ADD_GROUP_MEMBERS = "ConnectionAddGroupMembers";
    public static final String CONNECTION_EDIT_GROUP_MEMBERS = "ConnectionEditGroupMembers";
    public static final String CONNECTION_SELECT_ALBUM_MEMBERS = "ConnectionSelectAlbumMembers";
    public static final String CONNECTION_SELECT_FOLLOWERS = "ConnectionSelectFollowers";
    public static final String CONNECTION_SELECT_GROUP_MEMBERS = "ConnectionSelectGroupMembers";
    public static final String GROUP_ID = "GroupId";
    public static final String GROUP_NAME = "GroupName";
    public static final String OWNER_DISPLAY = "OwnerDisplay";
    public static final String OWNER_ID = "OwnerId";
    public static final String SEARCH_STRING = "SearchString";
    public static final String TYPE = "Type";
    /**
     * TAG also prefixes every saved-state key, so the onSaveInstanceState writes and the
     * onCreateView reads must keep the same prefix.
     */
    public UserListFragment() { TAG = UserListFragment.class.getSimpleName(); VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible); }
    /**
     * The host activity must implement this, as onAttach enforces; onMediaSourceSelected calls
     * onCaptureImage for the camera choice and onBrowseFiles for the gallery choice.
     */
    public interface OnFragmentInteractionListener
    {
        public void onBrowseFiles();
        public void onCaptureImage();
        public void onCaptureVideo();
    }

    /**
     * Members marked during the long-press action mode in edit-group mode;
     * performRemoveSelectedFromGroup consumes it from the front.
     */
    private ArrayList<ConnectionResponse> actionModeSelected = new ArrayList<>();
    /**
     * In edit-group mode these are the rows shown; in add-members mode, users already in this list
     * are filtered out of each fetched page.
     */
    private ArrayList<ConnectionResponse> connections;
    /**
     * Path of the image file to upload, written by the background step of
     * performAttemptCoverPhotoUpdate; it stays null when saving fails.
     */
    private String currentAlteredMediaFilePath;
    private String currentOriginalMediaFilePath;
    private boolean fadeHeader = true;
    private long groupId;
    private String groupName;
    /**
     * Set from each page response; the load-more listener only fetches another page while this is
     * true.
     */
    private boolean hasMoreResults = false;
    private boolean isLoggedInUser = false;
    private StickyAltazoArrayAdapter<ConnectionResponseWrapper,ConnectionViewWrapper,Character,CharacterViewWrapper> mAdapter;
    @InjectView(android.R.id.list) StickyLoadMoreListView mListView;
    private OnFragmentInteractionListener mListener;
    private int mType;
    private String ownerDisplay;
    private long ownerId;
    /**
     * Offset and page size sent as "start" and "limit"; pagingStart grows by each page's returned
     * count and drops to 0 on a new search or refresh.
     */
    private int pagingLimit = 20;
    private int pagingStart = 0;
    private SearchView searchView;
    /**
     * Connections checked in the selection modes; returned to the caller, followed, or added to
     * the group depending on the mode.
     */
    private ArrayList<ConnectionResponse> selectedConnections;
    /**
     * An empty term means no "keyword" parameter is sent, so the list is not filtered by search.
     */
    private String searchTerm = TextHelp.EMPTY;
    private Bitmap thumbnailBitmap = null;
    @InjectView(android.R.id.empty) TextView textView_empty;
    /**
     * At most one of these mode flags is expected per launch; the title, click action, fetch
     * parameters and subtitle each test them in their own order.
     */
    private boolean connectionSelectAlbumMembers = false;
    private boolean connectionSelectFollowers = false;
    private boolean connectionSelectGroupMembers = false;
    private boolean connectionEditGroupMembers = false;
    private boolean connectionAddGroupMembers = false;
    /**
     * Non-null while the remove-members action mode is showing; a long press is ignored until
     * onDestroyActionMode clears it.
     */
    private ActionMode mActionMode;

    /**
     * Returns the header letter for each section start: the uppercased first character of the
     * display name at that index, with a placeholder string used for empty names. For example,
     * indices [0, 3] over "amy", "Ann", "al", "Bob" give ['A', 'B']. The counter both fills the
     * result and is checked against the adapter's count, so if there are more indices than items
     * the remaining slots stay null.
     */
    public Character[] getSectionContent(StickyAltazoArrayAdapter<ConnectionResponseWrapper,ConnectionViewWrapper,Character,CharacterViewWrapper> adapter, int[] sectionIndicies)
    {
        // we need to create an array of headers, same size as the number of indicies
        final Character[] letters = new Character[sectionIndicies.length];

        // locale used to uppercase the first character of each display name
        final Locale locale = Locale.getDefault();

        // iterate over the list of indicated indexes
        int index = 0;
        for(final int sectionIndex : sectionIndicies)
        {
            if(index < adapter.getCount())
            {
                final ConnectionResponseWrapper wrapper = adapter.getItem(sectionIndex);
                final ConnectionResponse connection = wrapper.response;
                String display = connection.getDisplay();
                if(TextUtils.isEmpty(display))
                    display = AppHelp.string(R.string.empty_user_display_name);
                final Character letter = display.toUpperCase(locale).charAt(0);
                // put it in the array we're passing back
                letters[index] = letter;
                // go get the next one
                ++index;
            }
        }

        return letters;
    }

    /**
     * Walks the adapter in order and records index 0 plus every index whose uppercased first
     * letter differs from the row before it. For "amy", "Ann", "Bob", "bea", "Cy" this gives [0,
     * 2, 4]. Only adjacency is compared, so two runs of the same letter separated by another
     * letter form two sections.
     */
    public int[] getSectionIndicies(StickyAltazoArrayAdapter<ConnectionResponseWrapper,ConnectionViewWrapper,Character,CharacterViewWrapper> adapter)
    {
        final ArrayList<Integer> sectionIndices = new ArrayList<>();
        final int[] sections;
        // An empty adapter yields an empty array, and getSectionContent then has nothing to label.
        if(adapter.getCount() == 0)
            sections = new int[sectionIndices.size()];
        else
        {
            final Locale locale = Locale.getDefault();
            final ConnectionResponseWrapper firstWrapper = adapter.getItem(0);
            final ConnectionResponse firstConnection = firstWrapper.response;
            String firstDisplay = firstConnection.getDisplay();
            if(TextUtils.isEmpty(firstDisplay))
                firstDisplay = AppHelp.string(R.string.empty_user_display_name);
            // Letter of the section being scanned; a row with a different first letter starts a
            // new section and becomes the new reference.
            char lastFirstChar = firstDisplay.toUpperCase(locale).charAt(0);
            sectionIndices.add(0);
            for (int i = 1; i < adapter.getCount(); ++i)
            {
                final ConnectionResponseWrapper wrapper = adapter.getItem(i);
                final ConnectionResponse connection = wrapper.response;
                String display = connection.getDisplay();
                if(TextUtils.isEmpty(display))
                    display = AppHelp.string(R.string.empty_user_display_name);
                if (display.toUpperCase(locale).charAt(0) != lastFirstChar)
                {
                    lastFirstChar = display.toUpperCase(locale).charAt(0);
                    sectionIndices.add(i);
                }
            }
            // The boxed index list is copied into the primitive array the adapter takes.
            sections = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); ++i)
                sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    /**
     * Every value is stored under a public key constant that onCreate reads back; the two lists go
     * in as parcelable array lists, so their elements must be parcelable.
     */
    public static UserListFragment newInstance(long ownerId, String ownerDisplay, int type, boolean selectFollowers, boolean selectGroupMembers, boolean editGroupMembers, boolean addGroupMembers, boolean selectAlbumMembers, ArrayList<ConnectionResponse> connectionsSelected, long groupId, String groupName, ArrayList<ConnectionResponse> connections)
    {
        final UserListFragment fragment = new UserListFragment();
        final Bundle args = new Bundle();
        args.putLong(OWNER_ID, ownerId);
        args.putString(OWNER_DISPLAY, ownerDisplay);
        args.putInt(TYPE, type);
        args.putBoolean(CONNECTION_SELECT_FOLLOWERS, selectFollowers);
        args.putBoolean(CONNECTION_SELECT_GROUP_MEMBERS, selectGroupMembers);
        args.putBoolean(CONNECTION_EDIT_GROUP_MEMBERS, editGroupMembers);
        args.putBoolean(CONNECTION_ADD_GROUP_MEMBERS, addGroupMembers);
        args.putBoolean(CONNECTION_SELECT_ALBUM_MEMBERS, selectAlbumMembers);
        args.putParcelableArrayList(CONNECTIONS_SELECTED, connectionsSelected);
        args.putLong(GROUP_ID, groupId);
        args.putString(GROUP_NAME, groupName);
        args.putParcelableArrayList(CONNECTIONS, connections);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Adds display flags and this class's simple name to extras; the callers here pass these
     * extras to FragmentHolderActivity when they open a new user list.
     */
    public static void setActivityExtras(Bundle extras)
    {
        extras.putBoolean("FeatureProgress", true);
        extras.putBoolean("FeatureIndeterminateProgress", true);
        extras.putBoolean("HomeUpVisible", true);
        extras.putBoolean("HomeUpEnabled", true);
        extras.putString("FragmentClassName", UserListFragment.class.getSimpleName());
    }

    /**
     * The activity is cast at attach time so that a host missing the interface fails at once with
     * a readable message rather than later inside a callback.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            mListener = (OnFragmentInteractionListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Arguments are read with fallbacks: the current field value for owner and type, false for
     * every mode flag, empty lists for both connection lists, -1 for the group id and an empty
     * string for its name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        final Bundle args = getArguments();
        ownerId = BundleHelp.getLong(args, OWNER_ID, ownerId);
        ownerDisplay = BundleHelp.getString(args, OWNER_DISPLAY, ownerDisplay);
        mType = BundleHelp.getInt(args, TYPE, mType);
        connectionSelectFollowers = BundleHelp.getBool(args, CONNECTION_SELECT_FOLLOWERS, false);
        connectionSelectGroupMembers = BundleHelp.getBool(args, CONNECTION_SELECT_GROUP_MEMBERS, false);
        connectionEditGroupMembers = BundleHelp.getBool(args, CONNECTION_EDIT_GROUP_MEMBERS, false);
        connectionAddGroupMembers = BundleHelp.getBool(args, CONNECTION_ADD_GROUP_MEMBERS, false);
        connectionSelectAlbumMembers = BundleHelp.getBool(args, CONNECTION_SELECT_ALBUM_MEMBERS, false);
        selectedConnections = BundleHelp.getParcelableArrayList(args, CONNECTIONS_SELECTED, new ArrayList<ConnectionResponse>());
        connections = BundleHelp.getParcelableArrayList(args, CONNECTIONS, new ArrayList<ConnectionResponse>());
        groupId = BundleHelp.getLong(args, GROUP_ID, -1L);
        groupName = BundleHelp.getString(args, GROUP_NAME, TextHelp.EMPTY);
        // These base-class settings are assigned before super.onCreate runs; 1000 * 60 * 5 =
        // 300,000 ms, and menuRefresh is false only in edit-group mode, the same mode in which
        // onRefresh skips reloading.
        setHasOptionsMenu = true;
        contentInvalidationTime = 1000 * 60 * 5L;
        menuRefresh = !connectionEditGroupMembers;
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the menu only while the fragment is visible. The add item exists only on the
     * logged-in user's own following list, and its title and icon follow the mode; edit-group mode
     * matches none of the title checks, so it shows the add-user title.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        if(isFragmentVisible())
        {
            super.onCreateOptionsMenu(menu, inflater);

            if (isLoggedInUser && mType == getInteger(R.integer.user_list_type_following))
            {
                inflater.inflate(R.menu.add, menu);
                final MenuItem addItem = menu.findItem(R.id.action_add);
                MenuItemCompat.setShowAsAction(addItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
                if(connectionSelectGroupMembers || connectionAddGroupMembers)
                {
                    addItem.setTitle(R.string.action_add_to_group);
                    addItem.setIcon(R.drawable.selector_checkmark_icon);
                }
                else if(connectionSelectFollowers)
                {
                    addItem.setTitle(R.string.action_follow);
                    addItem.setIcon(R.drawable.selector_follow_icon);
                }
                else if(connectionSelectAlbumMembers)
                {
                    addItem.setTitle(AppHelp.string(R.string.action_add_to_album));
                    addItem.setIcon(R.drawable.selector_checkmark_icon);
                }
                else
                {
                    addItem.setTitle(R.string.action_add_user);
                    addItem.setIcon(R.drawable.selector_add_user_icon);
                }
                addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Click actions: the group and album selection modes return the checked
                        // connections as the activity result, follow mode follows them, edit mode
                        // opens a second list in add-members mode, add mode adds them to the
                        // group, and any other mode opens the user's own following list in
                        // select-followers mode.
                        if (connectionSelectGroupMembers || connectionSelectAlbumMembers) {
                            Intent resultIntent = new Intent();
                            resultIntent.putParcelableArrayListExtra(CONNECTIONS_SELECTED, selectedConnections);
                            finishWithResult(Activity.RESULT_OK, resultIntent);
                        } else if (connectionSelectFollowers)
                            performFollowSelectedUsers();
                        else if (connectionEditGroupMembers) {
                            final Bundle extras = new Bundle();
                            extras.putLong(OWNER_ID, AppHelp.loggedInUserAccountId());
                            extras.putString(OWNER_DISPLAY, AppHelp.loggedInUser().getProfileInfo().getDisplay());
                            extras.putLong(GROUP_ID, groupId);
                            extras.putString(GROUP_NAME, groupName);
                            extras.putBoolean(CONNECTION_ADD_GROUP_MEMBERS, true);
                            extras.putInt(TYPE, getInteger(R.integer.user_list_type_following));
                            // Current members are passed only when there are some; the new
                            // instance removes those users from each page it loads.
                            if (connections != null && connections.size() > 0)
                                extras.putParcelableArrayList(CONNECTIONS, connections);
                            setActivityExtras(extras);
                            IntentHelp.build(UserListFragment.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
                        } else if (connectionAddGroupMembers)
                            performAddUsersToGroup();
                        else {
                            final Bundle extras = new Bundle();
                            extras.putLong(OWNER_ID, AppHelp.loggedInUserAccountId());
                            extras.putString(OWNER_DISPLAY, AppHelp.loggedInUser().getProfileInfo().getDisplay());
                            extras.putInt(TYPE, getResources().getInteger(R.integer.user_list_type_following));
                            extras.putBoolean(CONNECTION_SELECT_FOLLOWERS, true);
                            setActivityExtras(extras);
                            IntentHelp.build(UserListFragment.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
                        }
                        return true;
                    }
                });
                // The thumbnail picker offers only camera and gallery, the two sources
                // onMediaSourceSelected handles.
                if(connectionEditGroupMembers)
                {
                    inflater.inflate(R.menu.edit_thumbnail, menu);
                    final MenuItem item = menu.findItem(R.id.action_edit_thumbnail);
                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
                    {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem)
                        {
                            final ArrayList<Integer> available = new ArrayList<>();
                            available.add(MediaSourceSelectDialogFragment.MEDIA_SOURCE.CAPTURE_PHOTO.ordinal());
                            available.add(MediaSourceSelectDialogFragment.MEDIA_SOURCE.GALLERY.ordinal());
                            final MediaSourceSelectDialogFragment fragment = MediaSourceSelectDialogFragment.newInstance(available);
                            fragment.setListener(UserListFragment.this);
                            fragment.show(getFragmentManager(), fragment.TAG);
                            return true;
                        }
                    });
                }
            }
            // Search is not offered in edit-group mode, where the rows come from the passed
            // members rather than from a fetch.
            if(!connectionEditGroupMembers)
            {
                inflater.inflate(R.menu.search, menu);
                // Get the SearchView for the menu item
                final MenuItem searchItem = menu.findItem(R.id.action_search);
                searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
                if (searchView != null)
                {
                    searchView.setOnQueryTextListener(this);
                    searchView.setSubmitButtonEnabled(true);
                    // Closing the search clears the stored term and collapses the view but does
                    // not reload; the next refresh or submit fetches without a keyword.
                    searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            searchTerm = TextHelp.EMPTY;
                            MenuItemCompat.collapseActionView(searchItem);
                        }
                    });
                    // Assumes current activity is the searchable activity
                    final Activity activity = getActivity();
                    if (activity != null) {
                        final SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
                        final SearchableInfo info = searchManager.getSearchableInfo(activity.getComponentName());
                        searchView.setSearchableInfo(info);
                    }
                    // The stored term is put back without submitting, as the false argument means,
                    // and focus is cleared so the keyboard does not open.
                    searchView.setIconifiedByDefault(true);
                    searchView.setQuery(searchTerm, false);
                    searchView.clearFocus();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        // Must run before any use of mListView or textView_empty below, since the generated
        // injector assigns both.
        ButterKnife.inject(this, view);
        // Each saved value defaults to the field's current value, so when there is no saved state
        // the values read from the arguments in onCreate stay in place.
        searchTerm = BundleHelp.getString(savedInstanceState, TAG + SEARCH_STRING, searchTerm);
        ownerId = BundleHelp.getLong(savedInstanceState, TAG + OWNER_ID, ownerId);
        ownerDisplay = BundleHelp.getString(savedInstanceState, TAG + OWNER_DISPLAY, ownerDisplay);
        mType = BundleHelp.getInt(savedInstanceState, TAG + TYPE, mType);
        connectionSelectFollowers = BundleHelp.getBool(savedInstanceState, TAG + CONNECTION_SELECT_FOLLOWERS, connectionSelectFollowers);
        connectionSelectGroupMembers = BundleHelp.getBool(savedInstanceState, TAG + CONNECTION_SELECT_GROUP_MEMBERS, connectionSelectGroupMembers);
        connectionEditGroupMembers = BundleHelp.getBool(savedInstanceState, TAG + CONNECTION_EDIT_GROUP_MEMBERS, connectionEditGroupMembers);
        connectionAddGroupMembers = BundleHelp.getBool(savedInstanceState, TAG + CONNECTION_ADD_GROUP_MEMBERS, connectionAddGroupMembers);
        connectionSelectAlbumMembers = BundleHelp.getBool(savedInstanceState, TAG + CONNECTION_SELECT_ALBUM_MEMBERS, connectionSelectAlbumMembers);
        // Computed after ownerId is restored, because the menu, the fetch parameters and the empty
        // text all depend on whether the list belongs to the logged-in user.
        isLoggedInUser = AppHelp.loggedInUserAccountId().equals(ownerId);
        selectedConnections = BundleHelp.getParcelableArrayList(savedInstanceState, TAG + CONNECTIONS_SELECTED, selectedConnections);
        connections = BundleHelp.getParcelableArrayList(savedInstanceState, TAG + CONNECTIONS, connections);
        groupId = BundleHelp.getLong(savedInstanceState, TAG + GROUP_ID, groupId);
        groupName = BundleHelp.getString(savedInstanceState, TAG + GROUP_NAME, groupName);
        mAdapter = new StickyAltazoArrayAdapter<>(getActivity(), new ArrayList<ConnectionResponseWrapper>(), R.layout.wrapper_user, ConnectionViewWrapper.class, R.layout.header_character, CharacterViewWrapper.class);
        mAdapter.setStickySetupListener(this);
        // In the selection modes a checkbox tap flips the row's flag and keeps selectedConnections
        // in step with it, then refreshes the subtitle count.
        if(connectionSelectFollowers || connectionSelectGroupMembers || connectionAddGroupMembers || connectionSelectAlbumMembers)
        {
            mAdapter.addViewIdListener(R.id.checkBox_check, new AltazoViewWrapperListener<ConnectionResponseWrapper>() {
                @Override
                public void OnAction(int position, ConnectionResponseWrapper object) {
                    object.isChecked = !object.isChecked;
                    if(object.isChecked)
                        selectedConnections.add(object.response);
                    else
                        selectedConnections.remove(object.response);
                    updateSubtitle();
                }
            });
        }
        mListView.setEmptyView(textView_empty);
        mListView.setDrawingListUnderStickyHeader(true);
        mListView.setAreHeadersSticky(true);
        // The list asks for more at its end; when the last response reported no further results
        // only the loading indicator is closed.
        mListView.setOnLoadMoreListener(new StickyLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(hasMoreResults)
                    performGetUserList();
                else
                    mListView.onLoadMoreComplete();
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnHeaderClickListener(this);
        mListView.setOnStickyHeaderChangedListener(this);
        mListView.setOnStickyHeaderOffsetChangedListener(this);
        mListView.setAdapter(mAdapter);
        // Only edit-group mode supports long press. The first long press starts the action mode,
        // marks the pressed row and installs a checkbox listener that edits actionModeSelected;
        // while the mode is open further long presses return false.
        if(connectionEditGroupMembers)
        {
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean ret;
                    if (mActionMode != null)
                        ret = false;
                    else {
                        // Starting the mode calls mActionModeCallback.onCreateActionMode, which
                        // inflates the remove menu; the host must be an ActionBarActivity for this
                        // cast.
                        mActionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(mActionModeCallback);
                        actionModeSelected.add(mAdapter.getItem(position).response);
                        mAdapter.getItem(position).isChecked = true;
                        mAdapter.addViewIdListener(R.id.checkBox_check, new AltazoViewWrapperListener<ConnectionResponseWrapper>() {
                            @Override
                            public void OnAction(int position, ConnectionResponseWrapper object) {
                                object.isChecked = !object.isChecked;
                                if (object.isChecked)
                                    actionModeSelected.add(object.response);
                                else
                                    actionModeSelected.remove(object.response);
                                // This call resolves to the private updateSubtitle of the
                                // enclosing long-click listener, not the fragment's method, so it
                                // updates the action mode's subtitle.
                                updateSubtitle();
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        mActionMode.setTitle(R.string.actionmode_removeuserfromgroup_title);
                        updateSubtitle();
                        ret = true;
                    }
                    return ret;
                }

                // Shows how many members are marked for removal, for example 2 formatted into the
                // num_selected string.
                private void updateSubtitle()
                {
                    mActionMode.setSubtitle(formatString(R.string.num_selected, "" + actionModeSelected.size()));
                }
            });
        }
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so onMediaSourceSelected, which checks for null, does not call a detached
        // activity.
        mListener = null;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l, boolean b) {
        // Scrolls so the tapped header's row comes into view.
        mListView.smoothScrollToPosition(mListView.getPositionForView(view));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Opens the tapped connection's profile in FragmentHolderActivity, passing that
        // connection's display name and account id.
        final ConnectionResponseWrapper object = mAdapter.getItem(position);
        final Bundle extras = new Bundle();
        extras.putString(OWNER_DISPLAY, object.response.getDisplay());
        extras.putLong(OWNER_ID, object.response.getConnectionAccountId());
        ProfileFragment.setActivityExtras(extras);
        IntentHelp.build(UserListFragment.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
    }

    @Override
    public void onMediaSourceSelected(MediaSourceSelectDialogFragment.MEDIA_SOURCE mediaSource)
    {
        // Only the two sources offered by the thumbnail dialog are handled; the chosen file path
        // comes back through updateImage.
        switch (mediaSource)
        {
            case CAPTURE_PHOTO:
                if(mListener != null)
                    mListener.onCaptureImage();
                break;
            case GALLERY:
                if(mListener!= null)
                    mListener.onBrowseFiles();
                break;
        }
    }

    /**
     * Runs after the menu is built: expanding the search view refills it with the stored term, and
     * a non-empty term expands it at once, so an active search stays visible after the menu is
     * rebuilt.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        if(isFragmentVisible())
        {
            super.onPrepareOptionsMenu(menu);
            if (searchView != null)
            {
                final MenuItem searchItem = menu.findItem(R.id.action_search);
                MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener()
                {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem menuItem)
                    {
                        searchView.setQuery(searchTerm, false);
                        searchView.clearFocus();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem menuItem)
                    {
                        return true;
                    }
                });
                if (!TextUtils.isEmpty(searchTerm))
                {
                    MenuItemCompat.expandActionView(searchItem);
                    searchView.setQuery(searchTerm, false);
                }
            }
        }
    }

    /**
     * Typing does nothing; a fetch happens only on submit.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Resetting pagingStart to 0 makes performGetUserList clear the adapter and load the first
        // page of results.
        searchTerm = s;
        pagingStart = 0;
        performGetUserList();
        WidgetHelp.closeKeyboard(getActivity(), true, false, true);
        return true;
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // In edit-group mode the rows come from connections, so a refresh does not fetch.
        if(!connectionEditGroupMembers)
        {
            pagingStart = 0;
            performGetUserList();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on each resume so rows reflect the current selection and, in edit-group mode, the
        // current member list.
        updateSelectedConnections();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every key carries the TAG prefix and matches a read in onCreateView; pagingStart and
        // actionModeSelected are not saved.
        outState.putString(TAG + SEARCH_STRING, searchTerm);
        outState.putLong(TAG + OWNER_ID, ownerId);
        outState.putString(TAG + OWNER_DISPLAY, ownerDisplay);
        outState.putInt(TAG + TYPE, mType);
        outState.putBoolean(TAG + CONNECTION_SELECT_FOLLOWERS, connectionSelectFollowers);
        outState.putBoolean(TAG + CONNECTION_SELECT_GROUP_MEMBERS, connectionSelectGroupMembers);
        outState.putBoolean(TAG + CONNECTION_EDIT_GROUP_MEMBERS, connectionEditGroupMembers);
        outState.putBoolean(TAG + CONNECTION_ADD_GROUP_MEMBERS, connectionAddGroupMembers);
        outState.putBoolean(TAG + CONNECTION_SELECT_ALBUM_MEMBERS, connectionSelectAlbumMembers);
        outState.putParcelableArrayList(TAG + CONNECTIONS_SELECTED, selectedConnections);
        outState.putLong(TAG + GROUP_ID, groupId);
        outState.putString(TAG + GROUP_NAME, groupName);
        outState.putParcelableArrayList(TAG + CONNECTIONS, connections);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is reset to an empty, collapsed state; searchTerm itself is kept, and
        // onPrepareOptionsMenu expands the view again when it is non-empty.
        if(searchView != null)
        {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l) {
        // View.setAlpha exists only from Honeycomb on, hence the version check; a newly pinned
        // header is shown fully opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            view.setAlpha(1.f);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView stickyListHeadersListView, View view, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Alpha is 1 minus the offset over the header's measured height; an offset of 10 on a
            // 40-pixel header gives 1 - 0.25 = 0.75.
            if (fadeHeader)
                view.setAlpha(1.f - (float) i / view.getMeasuredHeight());
        }
    }

    /**
     * Removes the first adapter row with the same connection account id, then removes the user
     * from connections and actionModeSelected. performRemoveSelectedFromGroup passes the very
     * object it took from actionModeSelected, so that removal always matches and the list shrinks
     * by one per call.
     */
    public void deleteListItem(ConnectionResponse user)
    {
        int positionToRemove = -1;
        for(int i = 0; i < mAdapter.getCount(); ++i)
        {
            if(user.getConnectionAccountId().equals(mAdapter.getItem(i).response.getConnectionAccountId()))
            {
                positionToRemove = i;
                break;
            }
        }
        if(positionToRemove != -1)
            mAdapter.removeItem(positionToRemove);
        connections.remove(user);
        actionModeSelected.remove(user);
    }

    public void updateImage(String path)
    {
        // Entry point for a chosen media file: the path is stored and the convert, upload and
        // set-thumbnail chain starts from it.
        currentOriginalMediaFilePath = path;
        performAttemptCoverPhotoUpdate();
    }

    /**
     * Adds the first selected connection to the group; on a valid response it removes that entry
     * and calls itself again, so three selections make three requests one after another, then a
     * success toast and finish. Only the valid case has a callback here, so any other outcome
     * stops the chain with the remaining entries still selected.
     */
    private void performAddUsersToGroup()
    {
        if(selectedConnections.size() == 0)
            ToastHelp.textLong(getActivity(), R.string.toast_no_users_selected);
        else
        {
            final ConnectionResponse connection = selectedConnections.get(0);
            final Map<String, Object> params = new HashMap<>();
            params.put("accountId", AppHelp.loggedInUserAccountId());
            params.put("connectionAccountId", connection.getConnectionAccountId());
            params.put("groupId", groupId);
            Altazo.getInstance().api().connectionApi().addConnectionToGroup(params)
                    .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                        @Override
                        public void isValid(AltazoResponse altazoResponse) {
                            selectedConnections.remove(connection);
                            if(selectedConnections.size() != 0)
                                performAddUsersToGroup();
                            else
                            {
                                ToastHelp.textLong(getActivity(), R.string.toast_success);
                                finish();
                            }
                        }
                    }).execute();
        }
    }

    private void performAttemptCoverPhotoUpdate()
    {
        if(!TextUtils.isEmpty(currentOriginalMediaFilePath))
        {
            // The executor builds the upload file off the calling thread; the callback then hides
            // progress and starts the upload.
            AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
                @Override
                public AltazoResponse execute(IAltazoProgressListener iAltazoProgressListener, IAltazoAbortController iAltazoAbortController) throws AltazoException {
                    // Reset first so a path saved by an earlier run is not uploaded again when
                    // this run fails to save.
                    currentAlteredMediaFilePath = null;
                    if(VideoHelp.isVideoFile(currentOriginalMediaFilePath))
                    {
                        // For video the upload file is a micro-size thumbnail frame of the clip
                        // rather than the clip itself.
                        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(currentOriginalMediaFilePath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        File file = null;
                        try {
                            // If saving fails, currentAlteredMediaFilePath stays null.
                            file = ImageHelp.savebitmap("temp_create", bitmap);
                        } catch (IOException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }
                        if(file != null)
                            currentAlteredMediaFilePath = file.getAbsolutePath();
                    }
                    else
                    {
                        Bitmap bitmap = null;
                        try {
                            bitmap = ImageHelp.bitmapFromFile(currentOriginalMediaFilePath, true);
                        } catch (IOException | OutOfMemoryError | IllegalArgumentException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }
                        File file = null;
                        try {
                            file = ImageHelp.savebitmap("temp_create", bitmap);
                        } catch (IOException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }
                        if(file != null)
                            currentAlteredMediaFilePath = file.getAbsolutePath();
                    }
                    // The task returns null on purpose, so the isNull callback runs and starts the
                    // upload when a file was saved.
                    return null;
                }
            }, new AltazoCallback<AltazoResponse>()
            {
                @Override
                public void isNull()
                {
                    // Progress is hidden both here and in onFinished; the upload starts only when
                    // a file path was produced.
                    setIndeterminateProgressVisibility(false);
                    if(!TextUtils.isEmpty(currentAlteredMediaFilePath))
                        performUploadPhoto();
                }

                @Override
                public void onFinished()
                {
                    super.onFinished();
                    setIndeterminateProgressVisibility(false);
                }
            });
        }
    }
    /**
     * Follows the first selected connection through addOrUpdateConnection with isFollowing set to
     * true, and on a valid response removes it and calls itself for the next. When the list is
     * empty it toasts success and closes the activity, if still attached.
     */
    private void performFollowSelectedUsers()
    {
        if(selectedConnections.size() == 0)
            ToastHelp.textLong(getActivity(), R.string.toast_no_users_selected);
        else
        {
            final ConnectionResponse connection = selectedConnections.get(0);
            final Map<String, Object> params = new HashMap<>();
            params.put("accountId", AppHelp.loggedInUserAccountId());
            params.put("connectionAccountId", connection.getConnectionAccountId());
            params.put("isFollowing", true);
            Altazo.getInstance().api().connectionApi().addOrUpdateConnection(params)
                    .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                        @Override
                        public void isValid(AltazoResponse altazoResponse) {
                            selectedConnections.remove(connection);
                            if(selectedConnections.size() != 0)
                                performFollowSelectedUsers();
                            else
                            {
                                ToastHelp.textLong(getActivity(), R.string.toast_success);
                                // getActivity returns null once the fragment is detached, which
                                // can happen before this late callback arrives.
                                Activity activity = getActivity();
                                if(activity != null)
                                    getActivity().finish();
                            }
                        }
                    }).execute();
        }
    }
    /**
     * Fetches one page of connections and appends it to the adapter. A start of 0 clears the
     * adapter first; after each valid page the start moves forward by the returned count.
     */
    private void performGetUserList()
    {
        if (pagingStart == 0)
            mAdapter.clear();
        setEmptyText(AppHelp.string(R.string.empty_loading));
        final Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        final boolean isSearching;
        // Captured as a final local so the finished callback can report a failed search with the
        // term in force when this request began.
        if(!TextUtils.isEmpty(searchTerm))
            isSearching = true;
        else
            isSearching = false;
        if(isSearching)
            params.put("keyword", searchTerm);
        params.put("start", pagingStart);
        params.put("limit", pagingLimit);
        // Select-followers mode searches by name with only account, keyword and paging. Other
        // modes add the owner id for someone else's list, a following or follower filter, and an
        // ascending sort by display name.
        if (!connectionSelectFollowers) {
            if (!isLoggedInUser)
                params.put("connectionAccountId", ownerId);

            final List<ConnectionApiMap> filters = new ArrayList<>();
            // The group and album selection modes always load the following list, whatever mType
            // says; a type matching neither integer sends an empty filter list.
            if (mType == getInteger(R.integer.user_list_type_following) || connectionSelectGroupMembers || connectionSelectAlbumMembers)
                filters.add(ConnectionApiMap.FOLLOWING);
            else if (mType == getInteger(R.integer.user_list_type_followers))
                filters.add(ConnectionApiMap.FOLLOWER);
            params.put("filters", filters);
            params.put("sortField", ConnectionApiMap.DISPLAY);
            params.put("descending", false);
        }
        // A one-element array lets the anonymous callbacks set this flag while the local stays
        // final.
        final boolean[] searchSucceeded = {false};
        final IAltazoCBIsValid<ConnectionListResponse> isValidCB = new IAltazoCBIsValid<ConnectionListResponse>()
        {
            @Override
            public void isValid(ConnectionListResponse connectionListResponse)
            {
                // The offset counts the rows the server returned, before the add-members filter
                // removes any: a first page of 20 with 3 existing members shows 17 rows but moves
                // the start to 20.
                pagingStart += connectionListResponse.getConnections().size();
                hasMoreResults = connectionListResponse.hasMoreResults();
                searchSucceeded[0] = true;
                List<ConnectionResponse> users = connectionListResponse.getConnections();
                // Users already in the group are matched by account id. They are collected first
                // and removed after the loops, because removing from users while iterating over it
                // would throw ConcurrentModificationException.
                if(connectionAddGroupMembers)
                {
                    final ArrayList<ConnectionResponse> toFilter = new ArrayList<>();
                    for(ConnectionResponse connection : connections)
                        for(ConnectionResponse user : users)
                            if(connection.getConnectionAccountId().equals(user.getConnectionAccountId()))
                                toFilter.add(user);
                    for(ConnectionResponse connection : toFilter)
                        users.remove(connection);
                }
                // Each page is sorted with the ConnectionResponse_Display_IgnoreCase comparator
                // before being appended; getSectionIndicies starts a section wherever the first
                // letter changes, so it relies on this ordering.
                Collections.sort(users, new ConnectionResponse_Display_IgnoreCase());
                final List<ConnectionResponseWrapper> connectionsWrapped = new ArrayList<>();
                for(ConnectionResponse connection : users)
                    connectionsWrapped.add(new ConnectionResponseWrapper(connection));
                mAdapter.addItems(connectionsWrapped);
                // Re-marks rows that were already selected, so checks survive a reload or a new
                // page.
                if(connectionSelectFollowers || connectionSelectGroupMembers || connectionAddGroupMembers || connectionSelectAlbumMembers)
                    updateSelectedConnections();
            }
        };
        final IAltazoCBOnPreExecute onPreExecuteCB = new IAltazoCBOnPreExecute()
        {
            @Override
            public boolean onPreExecute()
            {
                setEmptyText(AppHelp.string(R.string.empty_loading));
                return true;
            }
        };
        // Runs after the request ends: a search with no valid response is reported to analytics,
        // the load-more indicator is closed, and null restores the mode's default empty message.
        final IAltazoCBOnFinished finishedCB = new IAltazoCBOnFinished()
        {
            @Override
            public void onFinished()
            {
                if(isSearching && !searchSucceeded[0])
                    AppHelp.analytic(R.string.anal_search_user_failed, null);
                mListView.onLoadMoreComplete();
                setEmptyText(null);
            }
        };
        if(connectionSelectFollowers)
            Altazo.getInstance().api().connectionApi().searchConnectionsByName(params).onPreExecute(onPreExecuteCB).onFinished(finishedCB).ifValid(isValidCB).execute();
        else
            Altazo.getInstance().api().connectionApi().getConnections(params).onPreExecute(onPreExecuteCB).onFinished(finishedCB).ifValid(isValidCB).execute();

    }
    /**
     * Removes the first member in actionModeSelected from the group; on success deleteListItem
     * drops it from the list and the method repeats until the list is empty, then toasts success.
     * An invalid response, a null response or an exception shows an error and clears the remaining
     * entries, which ends the chain.
     */
    private void performRemoveSelectedFromGroup()
    {
        if(actionModeSelected.size() == 0)
            Log.e(TAG, "Shouldn't be here on performRemoveSelectedFromGroup().");
        else
        {
            final ConnectionResponse userToRemove = actionModeSelected.get(0);
            final Map<String, Object> params = new HashMap<>();
            params.put("accountId", AppHelp.loggedInUserAccountId());
            params.put("groupId", groupId);
            params.put("connectionAccountId", userToRemove.getConnectionAccountId());
            Altazo.getInstance().api().connectionApi().removeConnectionFromGroup(params)
                    .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                @Override
                public void isValid(AltazoResponse altazoResponse) {
                    deleteListItem(userToRemove);
                    if(actionModeSelected.size() == 0)
                        ToastHelp.textShort(R.string.toast_success);
                    else
                       performRemoveSelectedFromGroup();
                }
            }).ifInvalid(new IAltazoCBIsInvalid()
            {
                @Override
                public void isInvalid(AltazoResponse altazoResponse)
                {
                    ToastHelp.textLong(R.string.error_group_not_deleted);
                    actionModeSelected.clear();
                }
            }).ifNull(new IAltazoCBIsNull()
            {
                @Override
                public void isNull()
                {
                    ToastHelp.textLong(R.string.error_group_not_deleted);
                    actionModeSelected.clear();
                }
            }).onException(new IAltazoCBOnException()
            {
                @Override
                public void onException(AltazoException e)
                {
                    ToastHelp.textLong(R.string.error_group_not_deleted);
                    actionModeSelected.clear();
                }
            }).execute();
        }
    }
    /**
     * Makes the uploaded asset the group's thumbnail; this is the last step of the chain started
     * by updateImage.
     */
    private void performUpdateGroupThumbnail(Long assetId)
    {
        final Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("groupId", groupId);
        params.put("assetId", assetId);
        Altazo.getInstance().api().connectionApi().addOrUpdateGroup(params)
                .ifValid(new IAltazoCBIsValid<ConnectionGroupResponse>() {
                    @Override
                    public void isValid(ConnectionGroupResponse connectionGroupResponse) {
                        ToastHelp.textShort(R.string.toast_success);
                    }
                }).execute();
    }
    /**
     * Uploads the file saved by performAttemptCoverPhotoUpdate and passes the new asset id to
     * performUpdateGroupThumbnail.
     */
    private void performUploadPhoto()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("mediaFilePath", currentAlteredMediaFilePath);
        Altazo.getInstance().api().assetApi().addMedia(params).ifValid(new IAltazoCBIsValid<AssetResponse>() {
                    @Override
                    public void isValid(AssetResponse assetResponse) {
                        performUpdateGroupThumbnail(assetResponse.getAssetId());
                    }
                }).execute();
    }
    /**
     * A non-null text is shown as given. Null selects the default message: own followers, own
     * following, or the owner's followers or following with ownerDisplay filled in; any type other
     * than followers gets the following wording.
     */
    private void setEmptyText(String emptyText)
    {
        View emptyView = mListView.getEmptyView();
        if (emptyText != null && emptyView instanceof TextView)
            ((TextView) emptyView).setText(emptyText);
        else
        {
            final Locale locale = Locale.getDefault();
            final TextView empty = (TextView) emptyView;
            if (isLoggedInUser)
            {
                if (mType == getInteger(R.integer.user_list_type_followers))
                    empty.setText(R.string.format_empty_user_list_followers_mine);
                else
                    empty.setText(R.string.format_empty_user_list_following_mine);
            } else
            {
                if (mType == getInteger(R.integer.user_list_type_followers))
                    empty.setText(formatString(R.string.format_empty_user_list_followers, ownerDisplay));
                else
                    empty.setText(formatString(R.string.format_empty_user_list_following, ownerDisplay));
            }
        }
    }
    /**
     * In edit-group mode the rows are rebuilt from connections whenever their count differs from
     * the adapter's. Then every row whose account id matches a selected connection is checked;
     * rows are never unchecked here.
     */
    private void updateSelectedConnections()
    {
        if(connectionEditGroupMembers && mAdapter.getCount() != connections.size())
        {
            final ArrayList<ConnectionResponseWrapper> toAdd = new ArrayList<>();
            for(ConnectionResponse connection : connections)
                toAdd.add(new ConnectionResponseWrapper(connection));
            mAdapter.replaceItems(toAdd);
        }
        for(ConnectionResponse connection : selectedConnections)
            for(int i = 0; i < mAdapter.getCount(); ++i)
                if(mAdapter.getItem(i).response.getConnectionAccountId().equals(connection.getConnectionAccountId()))
                    mAdapter.getItem(i).isChecked = true;
        mAdapter.notifyDataSetChanged();
        updateSubtitle();
    }
    /**
     * Edit-group mode shows the member count and the selection modes show the selected count; any
     * other mode leaves the subtitle as it is. The value is also stored on the activity's
     * string_subtitle.
     */
    private void updateSubtitle()
    {
        final SupportAppActivity activity = (SupportAppActivity)getActivity();
        if(activity != null)
        {
            final ActionBar actionBar = activity.getSupportActionBar();
            if(actionBar != null)
            {
                if(connectionEditGroupMembers)
                {
                    activity.string_subtitle = formatString(R.string.num_members, connections != null ? connections.size() : "0");
                    actionBar.setSubtitle(activity.string_subtitle);
                }
                else if(connectionAddGroupMembers || connectionSelectFollowers || connectionSelectGroupMembers || connectionSelectAlbumMembers)
                {
                    activity.string_subtitle = formatString(R.string.num_selected, selectedConnections != null ? Integer.toString(selectedConnections.size()) : "0");
                    actionBar.setSubtitle(activity.string_subtitle);
                }
            }
        }
    }
    /**
     * selectedRemove tells onDestroyActionMode that a removal has started, so it must not clear
     * actionModeSelected while performRemoveSelectedFromGroup still reads from it.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback()
    {
        private boolean selectedRemove = false;
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            final MenuInflater inflater = actionMode.getMenuInflater();
            inflater.inflate(R.menu.context_group_item_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // False tells the framework the menu needed no update.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem)
        {
            // Any action first unchecks all rows and removes the checkbox listener, so checks made
            // in the action mode do not linger once the mode ends.
            for(int i = 0; i < mAdapter.getCount(); ++i)
                mAdapter.getItem(i).isChecked = false;
            mAdapter.removeViewIdListener(R.id.checkBox_check);
            mAdapter.notifyDataSetChanged();
            boolean ret;
            switch (menuItem.getItemId())
            {
                case R.id.action_remove:
                    selectedRemove = true;
                    // The removal runs asynchronously, and finish() below triggers
                    // onDestroyActionMode at once; the flag set just before keeps the selection
                    // for the removal requests.
                    performRemoveSelectedFromGroup();
                    ret = true;
                    actionMode.finish();
                    break;
                default:
                    // Any other item drops the selection and returns false without finishing the
                    // mode.
                    actionModeSelected.clear();
                    ret = false;
                    break;
            }
            return ret;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing this lets the next long press start a new action mode.
            mActionMode = null;
            if(!selectedRemove)
            {
                actionModeSelected.clear();
                for(int i = 0; i < mAdapter.getCount(); ++i)
                    mAdapter.getItem(i).isChecked = false;
                mAdapter.removeViewIdListener(R.id.checkBox_check);
                mAdapter.notifyDataSetChanged();
            }
            // Reset so the next action mode starts with the default clean-up behaviour.
            selectedRemove = false;
        }
    };
}
