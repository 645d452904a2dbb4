/*
 * Hosts one fragment in the root frame, picked at creation by the simple class name passed in the
 * launching intent's extras, and sets the bar title and subtitle for it from further extras. It
 * also serves as the listener for those fragments. Album picks open DetailActivity, refresh is
 * forwarded to the hosted fragment, and gallery or camera picks go through an ImageChooserManager
 * whose result is handed to a hosted CreateGroupFragment or UserListFragment. The path returned
 * when a pick starts is saved across recreation, so onActivityResult can rebuild a lost manager
 * before submitting the result.
 */
package com.talmevik.luv4wrd.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenVideo;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.api.MediaChooserListener;
import com.kbeanie.imagechooser.api.VideoChooserListener;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.fragments.CreateGroupFragment;
import com.talmevik.luv4wrd.app.fragments.GroupListFragment;
import com.talmevik.luv4wrd.app.fragments.LeaderboardFragment;
import com.talmevik.luv4wrd.app.fragments.LikedListFragment;
import com.talmevik.luv4wrd.app.fragments.NotificationsFragment;
import com.talmevik.luv4wrd.app.fragments.ProfileFragment;
import com.talmevik.luv4wrd.app.fragments.UserListFragment;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.FileHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.ToastHelp;

import java.util.ArrayList;

public class FragmentHolderActivity extends SupportAppActivity implements ProfileFragment.OnFragmentInteractionListener, CreateGroupFragment.OnFragmentInteractionListener, UserListFragment.OnFragmentInteractionListener, MediaChooserListener, ImageChooserListener, NotificationsFragment.OnFragmentInteractionListener, VideoChooserListener, LeaderboardFragment.LeaderboardFragmentListener {

    /**
     * Sets the inherited TAG so entries written by LogCat.logE in this class carry this class's
     * simple name.
     */
    public FragmentHolderActivity() {
        TAG = FragmentHolderActivity.class.getSimpleName();
    }

    @Override
    public void onAlbumItemSelected(AlbumResponse albumResponse) {
        // An album whose start date equals its end date opens as the luvies category, and any
        // other opens as challenges. For example, two equal dates put the category_luvies integer
        // under AlbumType.
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", albumResponse.getAlbumId());
        if(albumResponse.getStartDate().equals(albumResponse.getEndDate())){
            bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
        }else{
            bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));
        }
        IntentHelp.build(this, DetailActivity.class).addExtras(bundle).startActivity();
    }

    /**
     * Keys of boolean extras that onCreate copies into the inherited window flags before
     * super.onCreate runs; each flag is false when its key is absent.
     */
    public static final String HOME_UP_ENABLED = "HomeUpEnabled";
    public static final String HOME_UP_VISIBLE = "HomeUpVisible";
    public static final String FEATURE_INDETERMINATE_PROGRESS = "FeatureIndeterminateProgress";
    public static final String FEATURE_PROGRESS = "FeatureProgress";
    public static final String FEATURE_OVERLAY = "FeatureOverlay";
    /**
     * Key of the extra holding the fragment's simple class name. The value picks the branch in
     * onCreate and the update target in onImageChosen.
     */
    public static final String FRAGMENT_CLASS_NAME = "FragmentClassName";

    @InjectView(R.id.root)
    FrameLayout frameLayout_root;

    private SupportAppFragment fragment;
    private String fragmentClassName;
    /**
     * Replaced by each new pick. It is null after the activity has been recreated, and
     * onActivityResult then rebuilds it from the saved path.
     */
    private ImageChooserManager imageChooserManager;
    private int chooserType;
    private String currentAlteredMediaFilePath;

    /**
     * First holds the path returned by choose, then the local path of the chosen image. It is
     * written to and read from saved state under CurrentOriginalMediaFilePath.
     */
    public String currentOriginalMediaFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        assert intent != null;
        Bundle extras = intent.getExtras();
        assert extras != null;

        // Each flag falls back to false when the launching intent did not set it.
        homeUpEnabled = BundleHelp.getBool(extras, HOME_UP_ENABLED, false);
        homeUpVisible = BundleHelp.getBool(extras, HOME_UP_VISIBLE, false);
        featureIndeterminateProgress = BundleHelp.getBool(extras, FEATURE_INDETERMINATE_PROGRESS, false);
        featureProgress = BundleHelp.getBool(extras, FEATURE_PROGRESS, false);
        featureOverlay = BundleHelp.getBool(extras, FEATURE_OVERLAY, false);

        // A name that matches none of the branches below queues no replace, so the committed
        // transaction adds no fragment.
        fragmentClassName = BundleHelp.getString(extras, FRAGMENT_CLASS_NAME, TextHelp.EMPTY);

        // The transaction is built first but committed only at the end of onCreate, after
        // setContentView and injection, so the root container exists by the time it runs.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if(fragmentClassName.equals(ProfileFragment.class.getSimpleName())){
            String ownerDisplay = extras.getString("OwnerDisplay");
            ft.replace(R.id.root, ProfileFragment.newInstance(extras.getLong("OwnerId"), ownerDisplay));
            // Profile title is formatted from the owner's display name, the plural-suffix text and
            // the profile text.
            string_title = formatString(R.string.format_profile_title, ownerDisplay, getString(R.string.text_make_plural), getString(R.string.text_profile));
        }else if(fragmentClassName.equals(UserListFragment.class.getSimpleName())){
            long ownerId = extras.getLong("OwnerId");
            String ownerDisplay = extras.getString("OwnerDisplay");
            // Type defaults to the following list and groupId to -1. Either list extra stays null
            // when it is absent.
            int type = extras.getInt("Type", getInteger(R.integer.user_list_type_following));
            boolean selectFollowers = extras.getBoolean("ConnectionSelectFollowers", false);
            boolean selectGroupMembers = extras.getBoolean("ConnectionSelectGroupMembers", false);
            boolean editGroupMembers = extras.getBoolean("ConnectionEditGroupMembers", false);
            boolean addGroupMembers = extras.getBoolean("ConnectionAddGroupMembers", false);
            boolean selectAlbumMembers = extras.getBoolean("ConnectionSelectAlbumMembers", false);
            ArrayList<ConnectionResponse> connectionsSelected = extras.getParcelableArrayList("ConnectionsSelected");
            long groupId = extras.getLong("GroupId", -1);
            String groupName = BundleHelp.getString(extras, "GroupName", TextHelp.EMPTY);
            ArrayList<ConnectionResponse> connections = extras.getParcelableArrayList("Connections");
            ft.replace(R.id.root, UserListFragment.newInstance(ownerId, ownerDisplay, type, selectFollowers, selectGroupMembers, editGroupMembers, addGroupMembers, selectAlbumMembers, connectionsSelected, groupId, groupName, connections));
            // Compares the logged-in account id with ownerId, which is boxed to a Long for equals.
            boolean isMine = AppHelp.loggedInUserAccountId().equals(ownerId);

            // Own list: selecting followers shows a fixed title plus a count of preselected
            // connections. A plain list with no mode flag gets the mine follower or following
            // title, and group editing shows the group name and member count. The group-select,
            // add-member and album-select modes set no title here. Titles given as a resource id
            // go into Rstring_title, formatted text into string_title.
            if(isMine){
                if(selectFollowers){
                    Rstring_title = R.string.activity_connection_select;
                    // A null selection counts as "0". With three preselected connections, "3" is
                    // formatted into num_selected.
                    string_subtitle = formatString(R.string.num_selected, connectionsSelected != null ? Integer.toString(connectionsSelected.size()):"0");
                }else if(!selectGroupMembers && !editGroupMembers && !addGroupMembers && !selectAlbumMembers){
                    if(type == getInteger(R.integer.user_list_type_followers)){
                        Rstring_title = R.string.activity_followers_mine;
                    }else{
                        Rstring_title = R.string.activity_following_mine;
                    }
                }else if(editGroupMembers){
                    string_title = groupName;
                    string_subtitle = formatString(R.string.num_members,  "" + (connections != null ? connections.size():0));
                }
            }else{
                // Another owner's list is titled with their display name; the followers form also
                // takes the plural-suffix text.
                if(type == getInteger(R.integer.user_list_type_followers)){
                    string_title = formatString(R.string.activity_followers, ownerDisplay, getString(R.string.text_make_plural));
                }else{
                    string_title = formatString(R.string.activity_following, ownerDisplay);
                }
            }
        }else if(fragmentClassName.equals(LikedListFragment.class.getSimpleName())){
            long ownerId = extras.getLong("OwnerId");
            String ownerDisplay = extras.getString("OwnerDisplay");
            boolean isFavorites = extras.getBoolean("IsFavorites", false);
            ft.replace(R.id.root, LikedListFragment.newInstance(ownerId, ownerDisplay, isFavorites));
            // isFavorites switches both title words between the completed-challenge forms and the
            // liked-post forms. The subtitle is set only when a display name was passed.
            string_title = formatString(R.string.format_liked_post, isFavorites ? getString(R.string.text_completed):getString(R.string.text_liked_name), isFavorites ? getString(R.string.post_challenge_completed_name):getString(R.string.post_name_plural));
            if(ownerDisplay != null){
                string_subtitle = formatString(R.string.format_name_s, ownerDisplay, getString(R.string.text_make_plural));
            }
        }else if(fragmentClassName.equals(GroupListFragment.class.getSimpleName())){
            long ownerId = extras.getLong("OwnerId");
            String ownerDisplay = extras.getString("OwnerDisplay");
            // getBoolean without a default yields false when SelectGroups is missing.
            boolean selectGroups = extras.getBoolean("SelectGroups");
            ft.replace(R.id.root, GroupListFragment.newInstance(ownerId, ownerDisplay, selectGroups));
            string_title = getString(R.string.format_groups_title);
            // TextUtils.isEmpty treats both null and a zero-length name as empty, so neither case
            // gets a subtitle.
            if(!TextUtils.isEmpty(ownerDisplay)){
                string_subtitle = formatString(R.string.format_groups_subtitle, ownerDisplay);
            }
        }else if(fragmentClassName.equals(CreateGroupFragment.class.getSimpleName())){
            // These three fragments take no arguments and use fixed title resources.
            ft.replace(R.id.root, CreateGroupFragment.newInstance());
            Rstring_title = R.string.title_create_group;
        }else if(fragmentClassName.equals(NotificationsFragment.class.getSimpleName())){
            ft.replace(R.id.root, NotificationsFragment.newInstance());
            Rstring_title = R.string.title_notifications;
        }else if(fragmentClassName.equals(LeaderboardFragment.class.getSimpleName())){
            ft.replace(R.id.root, LeaderboardFragment.newInstance());
            Rstring_title = R.string.title_leaderboard;
        }

        super.onCreate(savedInstanceState);
        // Restores the chooser path so a pick started before recreation can still be completed in
        // onActivityResult.
        if(savedInstanceState != null){
            currentOriginalMediaFilePath = savedInstanceState.getString("CurrentOriginalMediaFilePath");
        }
        setContentView(R.layout.activity_fragment_holder);
        ButterKnife.inject(this);
        // Committing here attaches the chosen fragment into R.id.root of the layout set just
        // above.
        ft.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the chooser path so it survives the activity being destroyed and recreated during
        // a pick.
        outState.putString("CurrentOriginalMediaFilePath", currentOriginalMediaFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both chooser request codes are handled alike. On RESULT_OK the data is submitted to the
        // manager; otherwise the progress shown when the pick started is hidden. All other request
        // codes go to the superclass.
        switch (requestCode){
            // picture picked from the gallery
            case ChooserType.REQUEST_PICK_PICTURE:
                if (resultCode == RESULT_OK) {
                    // A null manager means the activity was recreated since the pick began, so it
                    // is rebuilt with the matching request type and the restored path.
                    if (imageChooserManager == null) {
                        reinitializeImageChooser(ChooserType.REQUEST_PICK_PICTURE);
                    }
                    imageChooserManager.submit(requestCode, data);
                } else {
                    setIndeterminateProgressVisibility(false, null);
                }
                break;
            // picture captured with the camera
            case ChooserType.REQUEST_CAPTURE_PICTURE:
                if (resultCode == RESULT_OK) {
                    if (imageChooserManager == null) {
                        reinitializeImageChooser(ChooserType.REQUEST_CAPTURE_PICTURE);
                    }
                    imageChooserManager.submit(requestCode, data);
                } else {
                    setIndeterminateProgressVisibility(false, null);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBrowseFiles() {
        // Each pick builds a fresh manager that writes into the temporary photo directory. This
        // activity is the listener, so results arrive in onImageChosen or onError.
        chooserType = ChooserType.REQUEST_PICK_PICTURE;
        imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_PICK_PICTURE, FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO).getAbsolutePath(), true);
        imageChooserManager.setImageChooserListener(this);
        try {
            setIndeterminateProgressVisibility(true, null);
            // Progress is shown before choose and hidden in onImageChosen or in onActivityResult.
            // The path choose returns is kept so the manager can be rebuilt later. Exceptions are
            // logged and the progress is hidden again.
            currentOriginalMediaFilePath = imageChooserManager.choose();
        } catch (Exception e) {
            LogCat.logE(TAG, e.getMessage(), e);
            setIndeterminateProgressVisibility(false, null);
        }
    }

    @Override
    public void onCaptureImage() {
        // Same sequence as onBrowseFiles, but the request type starts a camera capture instead of
        // a gallery pick.
        chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
        imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_CAPTURE_PICTURE, FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO).getAbsolutePath(), true);
        imageChooserManager.setImageChooserListener(this);
        try {
            setIndeterminateProgressVisibility(true, null);
            currentOriginalMediaFilePath = imageChooserManager.choose();
        } catch (Exception e) {
            LogCat.logE(TAG, e.getMessage(), e);
            setIndeterminateProgressVisibility(false, null);
        }
    }

    @Override
    public void onCaptureVideo() {
        ToastHelp.textLong("WIP");
    }

    @Override
    public void onError(final String s) {
        // runOnUiThread runs the toast at once when already on the main thread and otherwise
        // queues it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelp.textError(s);
            }
        });
    }

    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        // Progress is hidden in every case, even when nothing usable came back. Only a non-null
        // path that passes FileHelp.isLocal is kept. That path replaces the one from choose and
        // goes to updateImage on whichever of the two fragments sits in the root container. Other
        // hosted fragments receive nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setIndeterminateProgressVisibility(false, null);

                if (chosenImage != null) {
                    String file_path_original = chosenImage.getFilePathOriginal();
                    if(file_path_original != null && FileHelp.isLocal(file_path_original)) {
                        FragmentHolderActivity.this.currentOriginalMediaFilePath = file_path_original;
                        if(fragmentClassName.equals(CreateGroupFragment.class.getSimpleName())){
                            CreateGroupFragment createGroupFragment = (CreateGroupFragment) getSupportFragmentManager().findFragmentById(R.id.root);
                            if(createGroupFragment != null){
                                createGroupFragment.updateImage(FragmentHolderActivity.this.currentOriginalMediaFilePath);
                            }
                        }else if(fragmentClassName.equals(UserListFragment.class.getSimpleName())){
                            UserListFragment userListFragment = (UserListFragment) getSupportFragmentManager().findFragmentById(R.id.root);
                            if(userListFragment != null){
                                userListFragment.updateImage(FragmentHolderActivity.this.currentOriginalMediaFilePath);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onProfileLoaded() {

    }

    @Override
    public void onProfileLoading() {

    }

    @Override
    public void onRefresh() {
        // After the superclass's own refresh, the call is forwarded to the fragment in the root
        // container. The cast expects that fragment to be a SupportAppFragment, and nothing is
        // forwarded when the container is empty.
        super.onRefresh();
        SupportAppFragment supportAppFragment = (SupportAppFragment) getSupportFragmentManager().findFragmentById(R.id.root);
        if(supportAppFragment != null){
            supportAppFragment.onRefresh();
        }
    }

    @Override
    public void onVideoChosen(final ChosenVideo chosenVideo) {

    }

    /**
     * Builds a manager of the given request type with the same directory and listener as a new
     * pick. It passes the saved original path to reinitialize before onActivityResult submits the
     * result.
     */
    private void reinitializeImageChooser(int type) {
        imageChooserManager = new ImageChooserManager(this, type, FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.PHOTO).getAbsolutePath(), true);
        imageChooserManager.setImageChooserListener(this);
        imageChooserManager.reinitialize(currentOriginalMediaFilePath);
    }
}
