/*
 * Screen for creating a group: the user enters a name, may pick a cover image and picks members,
 * and the checkmark menu item submits. Members chosen on a separate selection screen come back
 * through onActivityResult into connectionsAltazo. That list survives state saves and is mirrored
 * into a sticky-header list sectioned by the upper-cased first letter of each display name. A long
 * press opens an action mode in which checked rows can be removed from both the adapter and
 * connectionsAltazo. Submitting validates the name, uploads a prepared copy of the cover if
 * updateImage set one, then creates the group with the returned asset id.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.dialogs.MediaSourceSelectDialogFragment;
import com.talmevik.luv4wrd.app.wrappers.CharacterViewWrapper;
import com.talmevik.luv4wrd.app.wrappers.ConnectionViewWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.StickyAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.ImageHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.help.VideoHelp;
import com.altazo.support.common.help.WidgetHelp;
import com.altazo.support.common.widget.StickyLoadMoreListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CreateGroupFragment extends SupportAppFragment implements MediaSourceSelectDialogFragment.OnFragmentInteractionListener, StickyAltazoArrayAdapter.IStickySetupListener<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper>, AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {
    /**
     * Bundle key for connectionsAltazo: written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String CONNECTIONS_ALTAZO = "ConnectionsAltazo";
    /**
     * Request code for starting the member selection screen; onActivityResult matches on it to
     * merge the returned members.
     */
    public static final int CONNECTION_SELECT = 212;
    @InjectView(R.id.editText_groupName)
    EditText editText_groupName;
    @InjectView(R.id.imageButton_addMembers)
    ImageButton imageButton_addMembers;
    @InjectView(R.id.imageButton_coverImage)
    ImageButton imageButton_coverImage;
    @InjectView(android.R.id.list)
    StickyLoadMoreListView listView_groupMembers;
    @InjectView(android.R.id.empty)
    TextView textView_empty;
    /**
     * Members sent when the group is created. It stays null until onCreateView restores or creates
     * it, and the code that reads it does not check for null.
     */
    private ArrayList<ConnectionResponse> connectionsAltazo;
    private StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper> mAdapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Path passed to updateImage. An empty value means no cover, so performAttemptCoverPhoto
     * creates the group without an asset.
     */
    private String currentOriginalMediaFilePath;
    /**
     * Path of the copy written by performAttemptCoverPhoto's worker; that copy, not the original,
     * is what performUploadPhoto sends.
     */
    private String currentAlteredMediaFilePath;
    private Bitmap thumbnailBitmap = null;
    /**
     * Members checked in the open action mode. It is cleared when the mode ends, after a removal,
     * and when another action item is picked.
     */
    private ArrayList<ConnectionResponse> actionModeSelected = new ArrayList<ConnectionResponse>();
    /**
     * Non-null only while the action mode is open; the long-press listener checks it so a second
     * mode is not started.
     */
    private ActionMode mActionMode;
    /**
     * When true, onStickyHeaderOffsetChanged fades the sticky header as it is pushed away.
     */
    private boolean fadeHeader = true;
    /**
     * Callbacks for the contextual bar that the long-press listener opens; the menu offers removal
     * of the checked members.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.context_group_item_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu inflated in onCreateActionMode needs no change before
            // it is shown.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the remove action counts as handled. Any other item clears the selection and
            // returns false, so the item is not treated as handled here.
            boolean isHandled = true;
            switch (item.getItemId()) {
                case R.id.action_remove:
                    deleteSelectedItems();

                    //Action picked, so close the mActionMode
                    mode.finish();
                    break;
                default:
                    actionModeSelected.clear();
                    isHandled = false;
                    break;
            }

            return isHandled;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Undoes everything the long press set up: clears the selection, unchecks every row
            // and detaches the checkbox listener so that checkbox taps stop toggling selection,
            // then redraws the list.
            mActionMode = null;
            actionModeSelected.clear();

            // update adapter make isChecked = false and delete listener on check box
            for (int i = 0; i < mAdapter.getCount(); i++) {
                mAdapter.getItem(i).isChecked = false;
            }

            mAdapter.removeViewIdListener(R.id.checkBox_check);

            mAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Sets fields of the base class: the tag, a visibility key derived from it, and the request
     * for an options menu.
     */
    public CreateGroupFragment() {
        TAG = CreateGroupFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
        setHasOptionsMenu = true;
    }

    /**
     * The argument bundle is empty; the screen takes no arguments.
     */
    public static CreateGroupFragment newInstance() {
        CreateGroupFragment fragment = new CreateGroupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the launch extras for this screen: progress features, up navigation, and this class's
     * simple name under FragmentHolderActivity's class-name key, as done for the other screens
     * started here.
     */
    static public void setActivityExtras(Bundle extras) {
        extras.putBoolean("FeatureProgress", true);
        extras.putBoolean("FeatureIndeterminateProgress", true);
        extras.putBoolean("HomeUpVisible", true);
        extras.putBoolean("HomeUpEnabled", true);
        extras.putString("FragmentClassName", CreateGroupFragment.class.getSimpleName());
    }

    /**
     * Returns the header letter for each section start from getSectionIndicies. It uses the same
     * empty-name fallback and locale so headers match sections, e.g. rows "anna", "Ben", "bob"
     * with starts [0, 1] give ['A', 'B'].
     */
    @Override
    public Character[] getSectionContent(StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper> adapter, int[] sectionIndicies) {
        Character[] result = new Character[sectionIndicies.length];
        Locale locale = Locale.getDefault();
        ConnectionResponse object;
        String anchor;
        char first;

        for (int i = 0; i < sectionIndicies.length; i++) {
            // The check compares the loop counter, not the stored index, with the adapter count;
            // entries whose counter is not below the count stay null.
            if (i < adapter.getCount()) {
                object = adapter.getItem(sectionIndicies[i]).response;
                anchor = object.getDisplay();
                // An empty display name is replaced by a placeholder string, so charAt(0) reads
                // that string's first character.
                if (TextUtils.isEmpty(anchor)) {
                    anchor = AppHelp.string(R.string.empty_user_display_name);
                }
                first = anchor.toUpperCase(locale).charAt(0);
                result[i] = first;
            }
        }

        return result;
    }

    /**
     * Walks the rows in adapter order and starts a new section wherever the upper-cased first
     * letter differs from the previous row's. For example "Al", "amy", "Bo", "Cy", "cat" give [0,
     * 2, 3]. Equal letters that are not adjacent form separate sections, so the grouping relies on
     * the row order.
     */
    @Override
    public int[] getSectionIndicies(StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper> adapter) {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        int[] result;
        // With no rows the result is an empty array, and the first row is never read.
        if (adapter.getCount() == 0) {
            result = new int[sectionIndices.size()];
        } else {
            Locale locale = Locale.getDefault();
            ConnectionResponse object = adapter.getItem(0).response;
            String anchor = object.getDisplay();
            if (TextUtils.isEmpty(anchor)) {
                anchor = AppHelp.string(R.string.empty_user_display_name);
            }
            char lastFirstChar = anchor.toUpperCase(locale).charAt(0);
            sectionIndices.add(0);
            char first;
            for (int i = 1; i < adapter.getCount(); i++) {
                object = adapter.getItem(i).response;
                anchor = object.getDisplay();
                if (TextUtils.isEmpty(anchor)) {
                    anchor = AppHelp.string(R.string.empty_user_display_name);
                }
                first = anchor.toUpperCase(locale).charAt(0);

                if (first != lastFirstChar) {
                    lastFirstChar = first;
                    sectionIndices.add(i);
                }
            }

            result = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); i++) {
                result[i] = sectionIndices.get(i);
            }
        }
        return result;
    }

    /**
     * Merges the members picked on the selection screen into connectionsAltazo, skipping any that
     * contains() reports as already present; that test relies on ConnectionResponse's equals. Any
     * other request code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CONNECTION_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ConnectionResponse> connectionsSelected = data.getParcelableArrayListExtra("ConnectionsSelected");

                    // The list extra is read without a null check, so an OK result must carry it.
                    for (ConnectionResponse connectionResponse : connectionsSelected) {
                        if (!connectionsAltazo.contains(connectionResponse)) {
                            connectionsAltazo.add(connectionResponse);
                        }
                    }

                    // Rebuilds every row wrapper from connectionsAltazo, which resets any check
                    // state on the rows.
                    updateConnectionsUI();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; otherwise the
     * ClassCastException is rethrown with a message naming the activity.
     */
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
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The create item is added only while the base class reports this fragment as visible.
        if (isFragmentVisible()) {
            super.onCreateOptionsMenu(menu, inflater);

            inflater.inflate(R.menu.create, menu);
            MenuItem add = menu.findItem(R.id.action_create);
            // The checkmark icon replaces the menu's own; picking this item calls
            // performAttemptCreateGroup from onOptionsItemSelected.
            add.setIcon(R.drawable.selector_checkmark_icon);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restores members from saved state or starts with an empty list. This must happen before
        // updateConnectionsUI, which reads the list at the end of this method.
        connectionsAltazo = BundleHelp.getParcelableArrayList(savedInstanceState, CONNECTIONS_ALTAZO, new ArrayList<ConnectionResponse>());
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_create_group, container, false);
        // The bound fields are null until this call, so the listener setup below must come after
        // it.
        ButterKnife.inject(this, v);

        // The cover dialog offers only photo capture and the gallery; the choice comes back
        // through onMediaSourceSelected.
        imageButton_coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the dialog fragment and show it
                ArrayList<Integer> availablity = new ArrayList<Integer>();
                availablity.add(MediaSourceSelectDialogFragment.MEDIA_SOURCE.CAPTURE_PHOTO.ordinal());
                availablity.add(MediaSourceSelectDialogFragment.MEDIA_SOURCE.GALLERY.ordinal());
                MediaSourceSelectDialogFragment dialog = MediaSourceSelectDialogFragment.newInstance(availablity);

                dialog.setListener(CreateGroupFragment.this);
                dialog.show(getFragmentManager(), dialog.TAG);
            }
        });

        // Opens member selection for the logged-in user's following list, with the result returned
        // under CONNECTION_SELECT.
        imageButton_addMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putLong("OwnerId", AppHelp.loggedInUserAccountId());
                args.putString("OwnerDisplay", AppHelp.loggedInUser().getProfileInfo().getDisplay());
                args.putBoolean("ConnectionSelectGroupMembers", true);
                args.putInt("Type", getInteger(R.integer.user_list_type_following));

                // set exiting connections so we know which ones to mark with check box
                if (connectionsAltazo != null && connectionsAltazo.size() > 0) {
                    // Current members are passed along so the selection screen can show them as
                    // already checked.
                    args.putParcelableArrayList("ConnectionsSelected", connectionsAltazo);
                }

                UserListFragment.setActivityExtras(args);
                IntentHelp.build(CreateGroupFragment.this, FragmentHolderActivity.class)
                        .addExtras(args)
                        .startActivityForResult(CONNECTION_SELECT);
            }
        });

        // The adapter starts empty. Rows use wrapper_user with ConnectionViewWrapper and headers
        // use header_character with CharacterViewWrapper. The setup listener (this fragment)
        // supplies sections through getSectionIndicies and getSectionContent.
        mAdapter = new StickyAltazoArrayAdapter<ConnectionViewWrapper.ConnectionResponseWrapper, ConnectionViewWrapper, Character, CharacterViewWrapper>(
                getActivity()
                , new ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper>()
                , R.layout.wrapper_user
                , ConnectionViewWrapper.class
                , R.layout.header_character
                , CharacterViewWrapper.class
        );
        mAdapter.setStickySetupListener(this);

        // The text view is shown instead of the list while there are no members.
        listView_groupMembers.setEmptyView(textView_empty);

        listView_groupMembers.setOnItemClickListener(this);
        listView_groupMembers.setOnHeaderClickListener(this);
        listView_groupMembers.setOnStickyHeaderChangedListener(this);
        listView_groupMembers.setOnStickyHeaderOffsetChangedListener(this);
        listView_groupMembers.setAdapter(mAdapter);
        // Fills the list from connectionsAltazo, which shows members restored after a state save.
        updateConnectionsUI();
        // A long press opens the action mode with the pressed row checked. If the mode is already
        // open, it returns false without consuming the press.
        listView_groupMembers.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Start the CAB using the ActionMode.Callback defined above
                if (mActionMode != null) {
                    return false;
                }

                mActionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(mActionModeCallback);
                actionModeSelected.add(mAdapter.getItem(position).response);

                // update adapter make isChecked = true
                mAdapter.getItem(position).isChecked = true;

                // This listener is registered only while the mode is open. Each checkbox tap flips
                // the row's flag, adds or removes its member, and refreshes the count.
                mAdapter.addViewIdListener(R.id.checkBox_check, new AltazoViewWrapperListener<ConnectionViewWrapper.ConnectionResponseWrapper>() {
                    @Override
                    public void OnAction(int position, ConnectionViewWrapper.ConnectionResponseWrapper viewWrapper) {
                        // update viewWrapper obj and if needed, the selected members array
                        viewWrapper.isChecked = !viewWrapper.isChecked;
                        if (viewWrapper.isChecked) {
                            actionModeSelected.add(viewWrapper.response);
                        } else {
                            // Removal matches by ConnectionResponse equality, so it takes out the
                            // first equal entry.
                            actionModeSelected.remove(viewWrapper.response);
                        }

                        updateSubtitle();
                    }
                });

                // Redraws so the newly checked row and the checkbox listener take effect.
                mAdapter.notifyDataSetChanged();

                mActionMode.setTitle(R.string.actionmode_removeuser_title);
                updateSubtitle();

                return true;
            }


            // Shows the selection count in the subtitle, e.g. three checked rows format
            // num_selected with "3".
            private void updateSubtitle() {
                mActionMode.setSubtitle(formatString(R.string.num_selected, actionModeSelected.size() + ""));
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
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // Tapping a header scrolls to that header's position in the list.
        listView_groupMembers.smoothScrollToPosition(listView_groupMembers.getPositionForView(header));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped member's profile in FragmentHolderActivity, identified by their
        // connection account id.
        ConnectionViewWrapper.ConnectionResponseWrapper object = mAdapter.getItem(position);
        Bundle args = new Bundle();
        args.putString("OwnerDisplay", object.response.getDisplay());
        args.putLong("OwnerId", object.response.getConnectionAccountId());
        ProfileFragment.setActivityExtras(args);
        IntentHelp.build(this, FragmentHolderActivity.class)
                .addExtras(args)
                .startActivity();
    }

    @Override
    public void onMediaSourceSelected(MediaSourceSelectDialogFragment.MEDIA_SOURCE type) {
        // Forwards the choice to the host activity; after onDetach mListener is null, so the
        // choice is dropped.
        switch (type) {
            case CAPTURE_PHOTO:
                if (null != mListener) {
                    mListener.onCaptureImage();
                }
                break;
            case GALLERY:
                if (null != mListener) {
                    mListener.onBrowseFiles();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item, including create, also goes to the superclass, whose result is returned.
        if (id == R.id.action_create) {
            performAttemptCreateGroup();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the member list under CONNECTIONS_ALTAZO so onCreateView can restore it.
        outState.putParcelableArrayList(CONNECTIONS_ALTAZO, connectionsAltazo);
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        // Makes a newly stuck header fully opaque again, undoing any fade left by
        // onStickyHeaderOffsetChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            header.setAlpha(1);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && fadeHeader) {
            // Opacity drops in proportion to the offset over the header's height. For example, a
            // height of 40 and an offset of 10 give 1 - 10/40 = 0.75.
            float alpha = 1.0f - ((float) offset / header.getMeasuredHeight());
            header.setAlpha(alpha);
        }
    }

    /**
     * Records the path for the later upload, builds a thumbnail on a worker, then shows it in the
     * cover button, or hides the button when none could be made. Images are capped at the smaller
     * of the safe dimension and dpToPx of three quarters of the display width: a width of 400
     * gives dpToPx(300).
     */
    public void updateImage(final String path) {
        currentOriginalMediaFilePath = path;
        AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(IAltazoProgressListener isirqulProgressListener, IAltazoAbortController isirqulAbortController) throws AltazoException {
                if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
                    thumbnailBitmap = null;
                }

                if (VideoHelp.isVideoFile(path)) {
                    thumbnailBitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                } else {
                    thumbnailBitmap = ImageHelp.loadThumbnail(currentOriginalMediaFilePath, true, Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx(AppHelp.getDisplayWidth() * 6 / 8)), Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx(AppHelp.getDisplayWidth() * 6 / 8)));
                }

                return null;
            }
        }, new AltazoCallback<AltazoResponse>() {
            @Override
            public void isNull() {
                // The worker returns no response and passes its bitmap through thumbnailBitmap,
                // which is read here.
                if (thumbnailBitmap != null) {
                    imageButton_coverImage.setImageBitmap(thumbnailBitmap);
                    imageButton_coverImage.setVisibility(View.VISIBLE);
                } else {
                    imageButton_coverImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Finds every adapter position whose account id matches a checked member, removes those rows,
     * then drops the same members from connectionsAltazo so they are not sent on create.
     */
    private void deleteSelectedItems() {
        ArrayList<Integer> indexToRemove = new ArrayList<Integer>();
        for (ConnectionResponse object : actionModeSelected) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (object.getConnectionAccountId().equals(mAdapter.getItem(i).response.getConnectionAccountId())) {
                    indexToRemove.add(i);
                }
            }
        }

        // Removes from the highest position down so that earlier removals do not shift later ones:
        // with [1, 4], removing 1 first would move row 4 to 3.
        Collections.sort(indexToRemove, Collections.reverseOrder());

        for (Integer index : indexToRemove) {
            mAdapter.removeItem(index);
        }

        // drop the removed members from the ones sent when the group is created
        Iterator<ConnectionResponse> members = connectionsAltazo.iterator();
        while (members.hasNext()) {
            ConnectionResponse member = members.next();
            for (ConnectionResponse object : actionModeSelected) {
                if (object.getConnectionAccountId().equals(member.getConnectionAccountId())) {
                    members.remove();
                    break;
                }
            }
        }

        // Emptied here, and again in onDestroyActionMode when the mode finishes.
        actionModeSelected.clear();
    }

    /**
     * Without a cover path, the group is created at once. Otherwise a worker writes a copy named
     * temp_create: a micro thumbnail for a video, or the decoded image otherwise. The callback
     * then uploads that copy, or stops the progress if no copy exists.
     */
    private void performAttemptCoverPhoto() {
        if (TextUtils.isEmpty(currentOriginalMediaFilePath)) { //Check files
            // No cover photo, lets just create the group
            performCreateGroup(null);
        } else {
            AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {
                @Override
                public AltazoResponse execute(IAltazoProgressListener isirqulProgressListener, IAltazoAbortController isirqulAbortController) throws AltazoException {
                    // Reset first so a path from an earlier attempt is not uploaded when this
                    // attempt fails.
                    currentAlteredMediaFilePath = null;
                    if (VideoHelp.isVideoFile(currentOriginalMediaFilePath)) {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(currentOriginalMediaFilePath, MediaStore.Images.Thumbnails.MICRO_KIND);

                        File bitmapFile = null;
                        try {
                            bitmapFile = ImageHelp.savebitmap("temp_create", bitmap);
                        } catch (IOException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }

                        // The altered path is set only when saving succeeded. Otherwise it stays
                        // null.
                        if (bitmapFile != null) {
                            currentAlteredMediaFilePath = bitmapFile.getAbsolutePath();
                        }
                    } else {
                        Bitmap bitmap = null;
                        try {
                            // Decode failures, including running out of memory, are logged and
                            // leave bitmap null.
                            bitmap = ImageHelp.bitmapFromFile(currentOriginalMediaFilePath, true);
                        } catch (IOException
                                | OutOfMemoryError
                                | IllegalArgumentException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }

                        File bitmapFile = null;
                        try {
                            bitmapFile = ImageHelp.savebitmap("temp_create", bitmap);
                        } catch (IOException e) {
                            LogCat.logE(TAG, e.getMessage(), e);
                        }

                        if (bitmapFile != null) {
                            currentAlteredMediaFilePath = bitmapFile.getAbsolutePath();
                        }
                    }
                    return null;
                }
            }, new AltazoCallback<AltazoResponse>() {
                @Override
                public void isNull() {
                    // The upload starts only after the worker has finished, so the altered path is
                    // already set, or null when the cover could not be made.
                    if (TextUtils.isEmpty(currentAlteredMediaFilePath)) {
                        // Failure here only stops the progress; the worker's log entries are the
                        // only record.
                        setIndeterminateProgressVisibility(false);
                    } else {
                        performUploadPhoto();
                    }
                }
            });
        }
    }

    /**
     * Turns the progress on first. It is turned off after failed validation, a failed cover
     * preparation or a server refusal; on success the activity is finished instead.
     */
    private void performAttemptCreateGroup() {
        setIndeterminateProgressVisibility(true);
        // Reset errors.
        editText_groupName.setError(null);

        // Store values at the time of the create attempt.
        String groupName = WidgetHelp.getString(editText_groupName);

        boolean cancel = false;
        View focusView = null;

        //Validate groupName
        if (TextUtils.isEmpty(groupName)) {
            editText_groupName.setError(AppHelp.string(R.string.error_field_required));
            focusView = editText_groupName;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            setIndeterminateProgressVisibility(false);
        } else {
            performAttemptCoverPhoto();
        }
    }

    /**
     * assetId is null when there is no cover and is put in the map as is. Members are sent by
     * connection id (not account id) as strings, e.g. ids 12 and 40 become ["12", "40"].
     */
    private void performCreateGroup(final Long assetId) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("name", WidgetHelp.getString(editText_groupName));
        params.put("canViewProfileInfo", true);
        params.put("canViewGameInfo", true);
        params.put("canViewFriendInfo", true);
        params.put("assetId", assetId);

        ArrayList<String> connectionIds = new ArrayList<>();
        for (ConnectionResponse response : connectionsAltazo) {
            connectionIds.add(Long.toString(response.getConnectionId()));
        }

        // The SDK rejects an empty list, so the members go only when there are some.
        if (!connectionIds.isEmpty()) {
            params.put("connections", connectionIds);
        }

        Altazo.getInstance().api().connectionApi().addOrUpdateGroup(params)
                .ifValid(new IAltazoCBIsValid<ConnectionGroupResponse>() {
                    // The screen closes only after the server confirms the group.
                    @Override
                    public void isValid(final ConnectionGroupResponse connectionGroupResponse) {
                        // On success the hosting activity is closed.
                        getActivity().finish();
                    }
                }).ifInvalid(createInvalid).execute();
    }

    /**
     * Uploads the prepared copy; the asset id it returns goes to performCreateGroup, so the order
     * is upload, then create.
     */
    private void performUploadPhoto() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("mediaFilePath", currentAlteredMediaFilePath);

        Altazo.getInstance().api().assetApi().addMedia(params).ifValid(new IAltazoCBIsValid<AssetResponse>() {
            @Override
            public void isValid(AssetResponse assetResponse) {
                performCreateGroup(assetResponse.getAssetId());
            }
        }).ifInvalid(createInvalid).execute();
    }

    /** The server refused the cover or the group: the progress stops and its message shows. */
    private final IAltazoCBIsInvalid createInvalid = new IAltazoCBIsInvalid() {
        @Override
        public void isInvalid(AltazoResponse altazoResponse) {
            // Shared by the upload and create requests, so a refusal at either step ends the
            // attempt in the same way.
            setIndeterminateProgressVisibility(false);
            ToastHelp.textError(altazoResponse.getMessage());
        }
    };

    /**
     * With no members the adapter is cleared. Otherwise every row wrapper is rebuilt from
     * connectionsAltazo and swapped in, which resets all check flags.
     */
    private void updateConnectionsUI() {
        if (connectionsAltazo.size() == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            ArrayList<ConnectionViewWrapper.ConnectionResponseWrapper> connectionResponseWrappers = new ArrayList<>();
            for (ConnectionResponse response : connectionsAltazo) {
                connectionResponseWrappers.add(new ConnectionViewWrapper.ConnectionResponseWrapper(response));
            }

            mAdapter.replaceItems(connectionResponseWrappers);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called from onMediaSourceSelected when photo capture is chosen for the cover.
         */
        public void onCaptureImage();

        /**
         * Called from onMediaSourceSelected when the gallery is chosen for the cover.
         */
        public void onBrowseFiles();

        public void onCaptureVideo();
    }
}
