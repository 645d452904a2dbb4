/*
 * Shows one album fetched by ID and lets the user like, comment on, share, complete, flag, edit or
 * delete it. newInstance stores the ID and category in the arguments, and onCreate reads them
 * back. onRefresh calls performGetAlbum, whose success stores the album in response_album, passes
 * it to the host, redraws the views through updateAlbumUI and rebuilds the options menu. Every
 * action handler reads response_album, so most first check whether it is null (still loading) or
 * invalid. Four loaded flags are shared by the image loader callbacks, updateAlbumUI and a global
 * layout listener, so the host's anchor point is computed after the album and both images have
 * settled.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.CreateActivity;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.activities.MediaPlayerActivity;
import com.talmevik.luv4wrd.app.activities.SearchActivity;
import com.talmevik.luv4wrd.app.dialogs.AddCommentDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.SocialSelectDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.WhoHaveLikedListDialogFragment;
import com.talmevik.luv4wrd.app.help.SocialHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.AudioHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.TimeHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.text.style.InternalURLSpan;
import com.altazo.support.common.widget.SquareImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Implements the confirmation listener so that both flag dialogs report to onConfirmation, which
 * tells them apart by ID. The delete and error dialogs install their own anonymous listeners
 * instead.
 */
public class DetailFragment extends SupportAppFragment implements ConfirmationDialogFragment.OnFragmentInteractionListener
{
    //======================================================================================================================
// Statics
//======================================================================================================================
    private static final int CONFIRMATION_ID_FLAG_POST = 220;
    /**
     * The first ID is for the flag prompt and the second for the "flagged successfully" notice.
     * onConfirmation switches on these two values.
     */
    private static final int CONFIRMATION_ID_FLAG_POST_SUCCESS = 221;

    /**
     * The argument keys "AlbumId" and "AlbumType" must match the ones onCreate reads. category is
     * an integer category resource value, later compared in onCreate and performFlagAlbum.
     */
    public static DetailFragment newInstance(long clickedId, int category)
    {
        DetailFragment fragment = new DetailFragment();

        // Arguments survive the fragment being recreated by the system, unlike constructor
        // parameters. That is why the ID travels in a Bundle.
        Bundle args= new Bundle();
        args.putLong("AlbumId", clickedId);
        args.putInt("AlbumType", category);

        fragment.setArguments(args);

        return fragment;
    }

    //======================================================================================================================
// Members
//======================================================================================================================
    private OnFragmentInteractionListener mListener;
    /**
     * Read from the arguments in onCreate. It is 0 when the argument was never set.
     */
    private long albumId;
    /**
     * Last valid album returned by performGetAlbum. It is null until the first fetch succeeds, and
     * handlers show that state as "loading, please wait". The like and favorite paths change this
     * object in place instead of fetching it again.
     */
    private AlbumFullResponse response_album;
    /**
     * Category integer from the arguments, not the response's "challenge" type string. Only
     * performFlagAlbum reads it, to choose its wording.
     */
    private int albumType;

    /**
     * Readiness flags for the anchor calculation. The cover flag is set by the cover loader's
     * callbacks. The album flag is set at the end of updateAlbumUI. The profile image flag is set
     * by its loader, or at once for anonymous owners. The anchor flag is set once the host has
     * been told. performGetAlbum clears all four, so every refresh computes the anchor again.
     */
    private boolean loadedAlbumCover=false;
    private boolean loadedAlbum=false;
    private boolean loadedProfileImage=false;
    private boolean loadedAnchorPoint=false;

//======================================================================================================================
// Bindings
//======================================================================================================================
    @InjectView(R.id.layout_separatorChallenge) View view_challengeSeparator;

    /**
     * The bound fields have no access modifier because the injector in this package assigns them
     * directly. They stay null until ButterKnife.inject runs in onCreateView.
     */
    @InjectView(R.id.textView_content) TextView textView_content;
    @InjectView(R.id.textView_date) TextView textView_date;
    @InjectView(R.id.textView_location) TextView textView_location;
    @InjectView(R.id.textView_name) TextView textView_name;
    @InjectView(R.id.textView_type) TextView textView_type;

    @InjectView(R.id.button_challenge) Button button_challenge;

    @InjectView(R.id.button_numLuvs) LinearLayout button_numLuvs;
    @InjectView(R.id.button_numComments) LinearLayout button_numComments;
    @InjectView(R.id.button_numFavorites) LinearLayout button_numFavorites;

    @InjectView(R.id.imageButton_comment) ImageButton imageButton_comment;
    @InjectView(R.id.imageButton_luvIt) ImageButton imageButton_luvIt;
    @InjectView(R.id.imageButton_play) ImageButton imageButton_play;
    @InjectView(R.id.imageButton_share) ImageButton imageButton_share;

    @InjectView(R.id.imageView_albumCover) SquareImageView imageView_albumCover;

    @InjectView(R.id.imageView_photo) RoundedImageView imageView_photo;

    @InjectView(R.id.layout_photo) LinearLayout layout_photo;

//======================================================================================================================
// Constructor
//======================================================================================================================
    public DetailFragment()
    {
        // TAG and VISIBLE are inherited fields given per-class values here. VISIBLE is the simple
        // class name followed by a string resource.
        TAG = DetailFragment.class.getSimpleName();
        VISIBLE=TAG+AppHelp.string(R.string.SS_isVisible);
    }

    //======================================================================================================================
// Super
//======================================================================================================================
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentInteractionListener. If it does not, the
            // failed cast is rethrown with a message naming the activity, and attaching fails.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * An approved flag prompt sends the flag request, and a declined one does nothing. The success
     * notice closes the screen whatever value arrives in approved. Any other ID matches no case
     * and is ignored.
     */
    @Override
    public void onConfirmation(int id, Boolean approved, DialogFragment dialogFragment){
        switch (id){
            case CONFIRMATION_ID_FLAG_POST: {
                if (approved){
                    performFlagAlbum(albumId);
                }
                break;
            }
            case CONFIRMATION_ID_FLAG_POST_SUCCESS: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setHasOptionsMenu and menuRefresh are inherited fields. They are assigned before
        // super.onCreate is called, so that call already sees them.
        setHasOptionsMenu=true;
        menuRefresh=true;

        super.onCreate(savedInstanceState);

        // BundleHelp supplies a default for a missing key. "AlbumId" falls back to 0, and
        // "AlbumType" falls back to the category_luvies integer.
        albumId=BundleHelp.getLong(getArguments(), "AlbumId", 0L);
        albumType=BundleHelp.getInt(getArguments(), "AlbumType", getInteger(R.integer.category_luvies));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu stays empty until a valid album is loaded. performGetAlbum calls
        // supportInvalidateOptionsMenu after loading, so this method runs again with the data.
        if (response_album!=null && response_album.isValid()){
            // The album type "challenge" chooses the challenge noun for titles and dialog text.
            // Any other type string gets the plain post noun.
            final boolean isChallenge = response_album.getAlbumType().equals("challenge");
            // The album's owner gets Delete and Edit items, and every other user gets a single
            // Flag item.
            if (response_album.getOwnerId().equals(AppHelp.loggedInUserAccountId())){
                //deleteAlbum
                MenuItem deleteAlbum = menu.add(formatString(AppHelp.string(R.string.action_delete_album), isChallenge? AppHelp.string(R.string.post_challenge_name) : AppHelp.string(R.string.post_name)));
                // All three items stay in the overflow menu and never appear as action bar
                // buttons.
                MenuItemCompat.setShowAsAction(deleteAlbum,MenuItemCompat.SHOW_AS_ACTION_NEVER);
                deleteAlbum.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // Inside dialog sentences the noun is lowercased with the default locale,
                        // while the menu titles keep the resource's own case.
                        Locale l = Locale.getDefault();
                        ConfirmationDialogFragment fragment=ConfirmationDialogFragment.newInstance(
                                formatString(AppHelp.string(R.string.confirm_delete_album), isChallenge? AppHelp.string(R.string.post_challenge_name).toLowerCase(l) : AppHelp.string(R.string.post_name).toLowerCase(l)),
                                formatString(AppHelp.string(R.string.confirm_delete_album_message), isChallenge? AppHelp.string(R.string.post_challenge_name).toLowerCase(l) : AppHelp.string(R.string.post_name).toLowerCase(l)),
                                AppHelp.string(R.string.dialog_yes),
                                AppHelp.string(R.string.dialog_no),
                                null,
                                1
                        );
                        // This dialog uses its own listener, not the fragment's onConfirmation, so
                        // its ID 1 is never checked anywhere. Only approval triggers removal.
                        fragment.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener()
                        {
                            @Override
                            public void onConfirmation(int id, Boolean approved, DialogFragment dialogFragment)
                            {
                                if (approved)
                                {
                                    performRemoveAlbum();
                                }
                            }
                        });
                        // The dialog is tagged with its own TAG in the activity's fragment
                        // manager, the same way as the flag dialogs.
                        fragment.show(getFragmentManager(), fragment.TAG);

                        return true;
                    }
                });


                // Edit opens the creation screen in editing mode instead of a separate editor.
                MenuItem editAlbum = menu.add(formatString(AppHelp.string(R.string.format_edit_post), isChallenge? AppHelp.string(R.string.post_challenge_name) : AppHelp.string(R.string.post_name)));
                MenuItemCompat.setShowAsAction(editAlbum,MenuItemCompat.SHOW_AS_ACTION_NEVER);
                editAlbum.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem)
                    {
                        // The whole album travels as a Parcelable under "AlbumToEdit", together
                        // with an editing flag and the album ID under the lowercase key "albumId".
                        Bundle extras=new Bundle();
                        extras.putParcelable("AlbumToEdit", response_album);
                        extras.putBoolean("IsEditing", true);
                        extras.putLong("albumId", response_album.getAlbumId());
                        IntentHelp.
                                build(getActivity(), CreateActivity.class).
                                addExtras(extras).
                                startActivity();
                        return true;
                    }
                });
            }
            else{
                //flag album
                MenuItem flagAlbum = menu.add(formatString(AppHelp.string(R.string.format_flag_post), isChallenge? AppHelp.string(R.string.post_challenge_name) : AppHelp.string(R.string.post_name)));

                MenuItemCompat.setShowAsAction(flagAlbum,MenuItemCompat.SHOW_AS_ACTION_NEVER);
                flagAlbum.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
                {

                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem)
                    {
                        // Uses CONFIRMATION_ID_FLAG_POST and this fragment as the listener, so an
                        // approval arrives in onConfirmation and leads to
                        // performFlagAlbum(albumId).
                        ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
                                AppHelp.string(R.string.dialog_title_flag_post),
                                formatString(AppHelp.string(R.string.dialog_body_flag_post), isChallenge ? AppHelp.string(R.string.post_challenge_name) : AppHelp.string(R.string.post_name)),
                                AppHelp.string(R.string.dialog_yes),
                                AppHelp.string(R.string.dialog_no),
                                null,
                                CONFIRMATION_ID_FLAG_POST
                        );
                        fragment.setListener(DetailFragment.this);
                        fragment.show(getFragmentManager(), fragment.TAG);

                        return true;
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without being attached to the container. The framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        // Runs the generated injector, which fills every bound field. All the setOnClickListener
        // calls below depend on those fields being set.
        ButterKnife.inject(this, view);

        // The listener fires on every layout pass of the album layout, which can be many. It calls
        // updateAnchorPoint only when the album, cover and profile image are all loaded and the
        // anchor has not yet been sent. The measured heights then already include the loaded
        // images.
        view.findViewById(R.id.layout_album).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (loadedAlbum && loadedAlbumCover && loadedProfileImage && !loadedAnchorPoint){
                    updateAnchorPoint();
                }
            }
        });

        // The action handlers share the same guard. A null album means the fetch is still running,
        // an invalid one asks the user to refresh, and only a valid album goes on to the action.
        imageButton_luvIt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (response_album == null)
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                else if (!response_album.isValid())
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                else
                    performLikeAlbum(response_album);
            }
        });

        imageButton_comment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (response_album == null)
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                else if (!response_album.isValid())
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                else{
                    // Analytics events are split by album type and carry the album's own ID.
                    boolean isChallenge = response_album.getAlbumType().equals("challenge");
                    if (isChallenge){
                        AppHelp.analytic(R.string.anal_detail_challenge_comment, response_album.getAlbumId());
                    }else{
                        AppHelp.analytic(R.string.anal_detail_luvie_comment, response_album.getAlbumId());
                    }
                    // The dialog gets the fragment's albumId rather than reading it from the
                    // response. It is shown through the child fragment manager, while the other
                    // dialogs here use getFragmentManager.
                    AddCommentDialogFragment dialog=AddCommentDialogFragment.newInstance(albumId);
                    dialog.show(getChildFragmentManager(), "addComment");
                }
            }
        });

        imageButton_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (response_album == null)
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                else if (!response_album.isValid())
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                else{
                    final boolean isChallenge = response_album.getAlbumType().equals("challenge");
                    // Targets are passed as enum ordinals in display order, so both this list and
                    // the dialog rely on SOCIAL_TARGET's declaration order.
                    ArrayList<Integer> socialTargets = new ArrayList<Integer>();
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.EMAIL.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.SMS.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.FACEBOOK.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM.ordinal());
                    SocialSelectDialogFragment fragment = SocialSelectDialogFragment.newInstance(socialTargets, isChallenge);
                    // The chosen target selects a share helper. The listener built below dismisses
                    // the selection dialog whether the share finishes or fails.
                    fragment.setListener(new SocialSelectDialogFragment.OnFragmentInteractionListener()
                    {
                        @Override
                        public void onSocialTargetSelected(SocialSelectDialogFragment.SOCIAL_TARGET target, final Dialog dialog)
                        {
                            SocialHelp.OnFinishedListener listener = new SocialHelp.OnFinishedListener()
                            {
                                @Override
                                public void onFinished(SocialSelectDialogFragment.SOCIAL_TARGET target)
                                {
                                    // Only a finished share records the analytics event. Errors
                                    // close the dialog without recording anything.
                                    dialog.dismiss();
                                    if (isChallenge){
                                        AppHelp.analytic(R.string.anal_detail_challenge_shared, response_album.getAlbumId());
                                    }else{
                                        AppHelp.analytic(R.string.anal_detail_luvie_shared, response_album.getAlbumId());
                                    }
                                }

                                @Override
                                public void onError(SocialHelp.ERRORS error, SocialSelectDialogFragment.SOCIAL_TARGET target)
                                {
                                    // Only missing external media and a missing Instagram app show
                                    // an explanatory dialog. Any other error value just closes the
                                    // selection dialog.
                                    dialog.dismiss();
                                    final ConfirmationDialogFragment fragment;
                                    switch (error){
                                        case EXTERNAL_MEDIA_NOT_MOUNTED:{
                                            // This notice has only an OK button and ID -1. Its
                                            // listener dismisses it whatever it reports, so the ID
                                            // is never read.
                                            fragment=ConfirmationDialogFragment.newInstance(
                                                    AppHelp.string(R.string.error_media_not_mounted_title),
                                                    AppHelp.string(R.string.error_media_not_mounted_body),
                                                    null,
                                                    null,
                                                    AppHelp.string(R.string.dialog_ok),
                                                    -1);
                                            fragment.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener(){
                                                @Override
                                                public void onConfirmation(int id, Boolean approved, DialogFragment dialog)
                                                {
                                                    fragment.dismiss();
                                                }
                                            });
                                            fragment.show(getFragmentManager(), fragment.TAG);
                                            break;
                                        }
                                        case INSTAGRAM_NOT_INSTALLED:{
                                            fragment=ConfirmationDialogFragment.newInstance(
                                                    AppHelp.string(R.string.error_instagram_not_installed_title),
                                                    AppHelp.string(R.string.error_instagram_not_installed_body),
                                                    null,
                                                    null,
                                                    AppHelp.string(R.string.dialog_ok),
                                                    -1);
                                            fragment.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener(){
                                                @Override
                                                public void onConfirmation(int id, Boolean approved, DialogFragment dialog)
                                                {
                                                    fragment.dismiss();
                                                }
                                            });
                                            fragment.show(getFragmentManager(), fragment.TAG);
                                            break;
                                        }
                                    }

                                }
                            };
                            // Each case passes the hosting activity, the current album and the
                            // shared listener to the matching SocialHelp method. A target outside
                            // these five does nothing.
                            switch (target){
                                case EMAIL:{
                                    SocialHelp.sharePostViaEmail(getAppActivity(), response_album, listener);
                                    break;
                                }
                                case SMS:{
                                    SocialHelp.sharePostViaSMS(getAppActivity(), response_album, listener);
                                    break;
                                }
                                case FACEBOOK:{
                                    SocialHelp.sharePostViaFacebook(getAppActivity(), response_album, listener);
                                    break;
                                }
                                case TWITTER:{
                                    SocialHelp.sharePostViaTwitter(getAppActivity(), response_album, listener);
                                    break;
                                }
                                case INSTAGRAM:{
                                    SocialHelp.sharePostViaInstagram(getAppActivity(), response_album, listener);
                                    break;
                                }
                            }
                        }
                    });
                    fragment.show(getFragmentManager(), fragment.TAG);
                }
            }
        });

        button_numComments.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opening the comments panel is left to the host activity. The null check covers
                // taps that arrive after onDetach has cleared the listener.
                if (mListener != null)
                    mListener.onOpenPanel();
            }
        });

        button_numLuvs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (response_album == null)
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                else if (!response_album.isValid())
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                else{
                    // The second argument is true when the start and end dates differ by equals.
                    // The likes are handed over through a raw ArrayList cast, so getLikes must
                    // return an ArrayList at run time, or a ClassCastException is thrown.
                    WhoHaveLikedListDialogFragment whoHaveLikedListDialogFragment = WhoHaveLikedListDialogFragment.newInstance(
                            albumId,
                            !response_album.getStartDate().equals(response_album.getEndDate()),
                            (ArrayList) response_album.getLikes());
                    whoHaveLikedListDialogFragment.show(getFragmentManager(), "WhoHasLiked");
                }
            }
        });

        layout_photo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (response_album == null)
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                else if (!response_album.isValid())
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                else if (!response_album.isAnonymous())
                {
                    // Anonymous albums open nothing. Otherwise the owner's display name and
                    // account ID go into the extras, which ProfileFragment.setActivityExtras
                    // completes for the holder activity that hosts it.
                    Bundle extras = new Bundle();
                    extras.putString("OwnerDisplay", response_album.getOwner().getDisplay());
                    extras.putLong("OwnerId", response_album.getOwner().getAccountId());
                    ProfileFragment.setActivityExtras(extras);
                    IntentHelp.build(DetailFragment.this, FragmentHolderActivity.class).
                            addExtras(extras).
                            startActivity();
                }
            }
        });

        // updateAlbumUI replaces or removes this first listener whenever a challenge is drawn.
        // Until then, it applies the same guard and favorites the album only if it is not already
        // a favorite.
        button_challenge.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (response_album == null)
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                else if (!response_album.isValid())
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                else if (!response_album.isFavorite()){
                    performFavoriteAlbum(response_album);
                }
            }
        });

        imageView_albumCover.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (response_album == null)
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                else if (!response_album.isValid())
                    ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                else{
                    boolean isVideo = false;

                    // Only a cover with a non-empty asset URL and media type "VIDEO" opens the
                    // player. Images and audio covers ignore the tap here, since audio has its own
                    // play button.
                    if (!TextUtils.isEmpty(response_album.getCoverAsset().getAttachedAssetURL()) && response_album.getCoverAsset().getAttachedMediaType().equals("VIDEO"))
                    {
                        isVideo = true;
                    }

                    if (isVideo){
                        Bundle extras = new Bundle();
                        // Media code 5 and the video URL as "path" are the same pair the play
                        // button in updateAlbumUI sends.
                        extras.putInt("media", 5);
                        extras.putString("path", response_album.getCoverAsset().getAttachedAssetURL());
                        IntentHelp.build(getActivity(), MediaPlayerActivity.class).
                                addExtras(extras).
                                startActivity();
                    }
                }
            }
        });
        return  view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that late API callbacks skip every host call, all of which are guarded by
        // null checks.
        mListener = null;
    }

    @Override public void onRefresh()
    {
        super.onRefresh();

        // Each refresh fetches the album again, so the screen and the menu show current server
        // data.
        performGetAlbum();
    }

//======================================================================================================================
// Helpers
//======================================================================================================================
    private void performFavoriteAlbum(final AlbumFullResponse albumResponse){
        // Marks the album as a favorite of the logged-in user, which this screen presents as
        // completing the challenge. An invalid response changes nothing.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("favoritableId", albumResponse.getAlbumId());
        params.put("favoritableType", FavoritableType.ALBUM);
        Altazo.getInstance().api().favoriteApi().addFavorite(params).
                ifValid(new IAltazoCBIsValid<WrappedResponse<?>>()
                {
                    @Override
                    public void isValid(WrappedResponse<?> wrappedResponse)
                    {
                        // The success event uses the challenge analytics key, because the
                        // completion button only appears on challenges.
                        AppHelp.analytic(R.string.anal_detail_challenge_done, albumResponse.getAlbumId());
                        ToastHelp.textShort(R.string.toast_success);
                        // The state is updated locally instead of fetched again. Both callers pass
                        // response_album, so the redraw shows the new flag, and the button becomes
                        // the unclickable "completed" version.
                        albumResponse.setFavorite(true);
                        updateAlbumUI(response_album);
                    }
                }).
                execute();
    }

    private void performFlagAlbum(long albumId){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        // The flagged item is identified by its API class name plus the album ID passed in, not by
        // response_album.
        params.put("itemBeingFlaggedType", ClassNameApiMap.ALBUM);
        params.put("itemBeingFlaggedId", albumId);

        // The wording here depends on the category argument, not on the loaded album's type string
        // used everywhere else.
        final boolean isChallenge = albumType==getInteger(R.integer.category_challenges);
        Altazo.getInstance().api().flagApi().addFlag(params).
                ifValid(new IAltazoCBIsValid<AltazoResponse>()
                {
                    @Override
                    public void isValid(AltazoResponse altazoResponse)
                    {
                        // The notice has only an OK button and the success ID. Because this
                        // fragment is its listener, closing it leads onConfirmation to finish the
                        // screen.
                        ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
                                formatString(AppHelp.string(R.string.dialog_title_flag_post_success), isChallenge ? AppHelp.string(R.string.post_challenge_name) : AppHelp.string(R.string.post_name)),
                                formatString(AppHelp.string(R.string.dialog_body_flag_post_success), isChallenge ? AppHelp.string(R.string.post_challenge_name) : AppHelp.string(R.string.post_name)),
                                AppHelp.string(R.string.dialog_ok),
                                null,
                                null,
                                CONFIRMATION_ID_FLAG_POST_SUCCESS
                        );
                        fragment.setListener(DetailFragment.this);
                        fragment.show(getFragmentManager(), fragment.TAG);
                    }
                }).
                execute();
    }

    /**
     * The flags are cleared before the request, so the anchor waits for this fetch and its images
     * rather than the previous ones.
     */
    private void performGetAlbum()
    {
        loadedAlbumCover=false;
        loadedProfileImage=false;
        loadedAlbum=false;
        loadedAnchorPoint=false;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        // The album is requested by the stored albumId for the logged-in account.
        params.put("albumId", albumId);

        Altazo.getInstance().
                api().
                albumApi().
                getAlbum(params).
                ifInvalid(new IAltazoCBIsInvalid()
                {
                    @Override
                    public void isInvalid(AltazoResponse altazoResponse)
                    {
                        setIndeterminateProgressVisibility(false);
                        // The screen closes only when the error message contains that exact text.
                        // Any other failure just hides the progress indicator and keeps the
                        // current content.
                        if (altazoResponse.getMessage().contains("This album no longer exists.")){
                            finish();
                        }
                    }
                }).
                ifValid(new IAltazoCBIsValid<AlbumFullResponse>()
                {
                    @Override
                    public void isValid(AlbumFullResponse albumFullResponse)
                    {
                        // Stored before the redraw and the menu rebuild, because the menu builder
                        // and every click handler read the field.
                        response_album=albumFullResponse;

                        setIndeterminateProgressVisibility(false);

                        // The host gets every successfully fetched album before this fragment
                        // redraws.
                        if (mListener!=null)
                            mListener.onUpdateAlbumResponse(albumFullResponse);

                        updateAlbumUI(albumFullResponse);

                        // getActivity returns null once the fragment has left its activity, and
                        // then the menu rebuild is skipped. The cast requires the host to be an
                        // ActionBarActivity.
                        ActionBarActivity activity = (ActionBarActivity) getActivity();

                        if (activity != null){
                            activity.supportInvalidateOptionsMenu();
                        }

                    }
                }).
                execute();
    }

    /**
     * Toggles the like: an unliked album sends addLike and a liked one sends removeLike. For
     * example, an unliked album with 4 likes becomes liked with 5 after a valid addLike, and a
     * second tap returns it to 4 after removeLike. State and count change only inside the success
     * callbacks, so a failed request leaves both unchanged.
     */
    private void performLikeAlbum(final AlbumFullResponse albumResponse){
        final boolean like;

        if (!albumResponse.isLiked())
        {
            like = true;
        }
        else
        {
            like = false;
        }

        final long albumId=albumResponse.getAlbumId();
        // The challenge flag only chooses which analytics event is logged on success.
        final boolean isChallenge = albumResponse.getAlbumType().equals("challenge");
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("likableType", ClassNameApiMap.ALBUM);
        // The like endpoints identify the album by its API class name and the album's own ID.
        params.put("likableId", albumId);

        if (like)
        {
            // Only the add request carries the "like" parameter. The remove request sends just the
            // account and the item.
            params.put("like", like);

            Altazo.getInstance().api().likeApi().addLike(params).
                    ifValid(new IAltazoCBIsValid<AltazoResponse>()
                    {

                        @Override
                        public void isValid(AltazoResponse altazoResponse)
                        {
                            if (isChallenge){
                                AppHelp.analytic(R.string.anal_detail_challenge_like, albumId);
                            }else{
                                AppHelp.analytic(R.string.anal_detail_luvie_like, albumId);
                            }
                            // like is final so the callback can read it. It holds the requested
                            // state, not the state at click time.
                            albumResponse.setLiked(like);
                            albumResponse.setLikeCount(albumResponse.getLikeCount() + 1);
                            updateAlbumUI(albumResponse);
                        }
                    }).
                    execute();
        }
        else
        {
            Altazo.getInstance().
                    api().
                    likeApi().
                    removeLike(params).
                    ifValid(new IAltazoCBIsValid<AltazoResponse>()
                    {
                        @Override
                        public void isValid(AltazoResponse altazoResponse)
                        {
                            if (isChallenge){
                                AppHelp.analytic(R.string.anal_detail_challenge_unlike, albumId);
                            }else{
                                AppHelp.analytic(R.string.anal_detail_luvie_unlike, albumId);
                            }
                            // The count is decremented locally to match the removed like,
                            // mirroring the increment in the add path.
                            albumResponse.setLiked(like);
                            albumResponse.setLikeCount(albumResponse.getLikeCount() - 1);
                            updateAlbumUI(albumResponse);
                        }
                    }).
                    execute();
        }
    }

    /**
     * Deletes the album owned by the current user. The progress indicator stays visible until the
     * request either succeeds, which closes the screen, or fails, which hides it and shows the
     * server's message.
     */
    private void performRemoveAlbum(){
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("albumId", albumId);

        setIndeterminateProgressVisibility(true);
        // The returned request handle is kept in the inherited abortControllers list.
        abortControllers.add(
                Altazo.getInstance().
                        api().
                        albumApi().
                        removeAlbum(params).
                        ifValid(new IAltazoCBIsValid<AltazoResponse>()
                        {
                            @Override
                            public void isValid(AltazoResponse altazoResponse)
                            {
                                ToastHelp.textShort(R.string.toast_success);
                                finish();
                            }
                        }).
                        ifInvalid(new IAltazoCBIsInvalid()
                        {
                            @Override
                            public void isInvalid(AltazoResponse altazoResponse)
                            {
                                setIndeterminateProgressVisibility(false);
                                ToastHelp.textError(altazoResponse.getMessage());
                            }
                        }).
                        execute()
        );
    }

    /**
     * Redraws the views from one response. It is called after a fetch, a like, a favorite and each
     * audio tap. It sets loadedAlbum at the end and starts image loads whose callbacks set the
     * other two flags later.
     */
    private void updateAlbumUI(final AlbumFullResponse response)
    {
        boolean isVideoCoverAsset = response.getCoverAsset().getAttachedMediaType().equals("VIDEO");
        boolean isAudioCoverAsset = response.getCoverAsset().getAttachedMediaType().equals("AUDIO");

        // Video and audio covers show the play button and a type label.
        if (isVideoCoverAsset || isAudioCoverAsset){
            //cover asset is a video or an audio

            imageButton_play.setVisibility(View.VISIBLE);
            textView_type.setVisibility(View.VISIBLE);

            if (isVideoCoverAsset){
                //video
                textView_type.setText(R.string.text_video);

                imageButton_play.setImageResource(R.drawable.selector_play_inverse_icon);
            }else{
                //audio
                textView_type.setText(R.string.text_audio);

                // The stop icon appears only while the player is playing this exact cover URL.
                // Audio from any other source leaves the play icon.
                if (AudioHelp.isPlaying() && response.getCoverAsset().getAttachedAssetURL().equals(AudioHelp.currentSource())){
                    imageButton_play.setImageResource(R.drawable.selector_stop_inverse_icon);
                }else{
                    imageButton_play.setImageResource(R.drawable.selector_play_inverse_icon);
                }

            }

            // The handler reads the media type again on each tap. Video opens the player screen,
            // and audio toggles streaming.
            imageButton_play.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (response.getCoverAsset().getAttachedMediaType().equals("VIDEO")){
                        Bundle extras = new Bundle();
                        extras.putInt("media", 5);
                        extras.putString("path", response.getCoverAsset().getAttachedAssetURL());
                        IntentHelp.build(getActivity(), MediaPlayerActivity.class).
                                addExtras(extras).
                                startActivity();
                    }else{
                        final String assetUrl=response.getCoverAsset().getAttachedAssetURL();

                        AudioHelp.IOnCompletePlaybackListener listener = new AudioHelp.IOnCompletePlaybackListener()
                        {
                            @Override
                            public void onCompletion(MediaPlayer mp)
                            {
                                // A stream that ends on its own is stopped with false, while taps
                                // stop playback with true.
                                AudioHelp.stopPlaying(false);
                            }
                        };

                        // Three cases: if this URL is playing, it stops. If another URL is
                        // playing, that one stops and this one starts. If nothing is playing, this
                        // one starts.
                        if (AudioHelp.isPlaying()){
                            if (assetUrl.equals(AudioHelp.currentSource())){
                                AudioHelp.stopPlaying(true);
                            }else{
                                AudioHelp.stopPlaying(true);
                                AudioHelp.playAudioStream(response.getCoverAsset().getAttachedAssetURL(), true, null, null, null, null, null, listener);
                            }
                        }else{
                            AudioHelp.playAudioStream(response.getCoverAsset().getAttachedAssetURL(), true, null, null, null, null, null, listener);
                        }
                        // Redraws so the icon follows the new playback state. For example,
                        // starting this URL switches the button to the stop icon.
                        updateAlbumUI(response);
                    }
                }
            });
        }else{
            // Any other cover type hides both controls and drops the play listener, so a previous
            // album's handler cannot fire.
            imageButton_play.setVisibility(View.GONE);
            textView_type.setVisibility(View.GONE);

            imageButton_play.setOnClickListener(null);
        }

        //profile image
        if (response.isAnonymous()){
            textView_name.setText(R.string.anonymous);
            // Anonymous owners get a fixed name and icon and no profile link. They count as loaded
            // at once, because no image request is made.
            imageView_photo.setImageResource(R.drawable.selector_anonymous_icon);

            layout_photo.setOnClickListener(null);

            loadedProfileImage=true;
        }else{
            // A named owner shows the display name, and the photo is loaded through the image
            // loader.
            textView_name.setText(response.getOwner().getDisplay());

            AppHelp.getImageLoader().displayImage(
                    response.getOwner().getProfileImage(),
                    imageView_photo,
                    new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.profile_zerostate).showImageOnFail(R.drawable.profile_zerostate).build());

            // The view is reset to a blank shape before the monitored load. That load's complete,
            // failed and cancelled callbacks all mark the profile image as loaded, so a failed
            // image still lets the anchor be computed.
            imageView_photo.setImageResource(R.drawable.shape_nooutline);

            AppHelp.getImageLoader().displayImage(
                    response.getOwner().getProfileImage(),
                    imageView_photo,
                    new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.profile_zerostate).showImageOnFail(R.drawable.profile_zerostate).build(),
                    new ImageLoadingListener()
                    {
                        @Override
                        public void onLoadingStarted(String imageUri, View view)
                        {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                        {
                            loadedProfileImage=true;
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                        {
                            loadedProfileImage=true;
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view)
                        {
                            loadedProfileImage=true;
                        }
                    });
        }

        //location
        if (!TextUtils.isEmpty(response.getLocationDescription())){
            textView_location.setText(response.getLocationDescription());
        }else{
            // Reached for a null or empty description, which TextUtils.isEmpty treats the same.
            textView_location.setText(R.string.text_unknown_location);
        }

        // Cleared first so the previous cover does not stay visible during the new load. A missing
        // URL or a failed load falls back to the post_zerostate drawable.
        imageView_albumCover.setImageResource(R.drawable.shape_nooutline);
        AppHelp.getImageLoader().displayImage(
                response.getCoverAsset().getFullURLOrSmaller(),
                imageView_albumCover,
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.post_zerostate).showImageOnFail(R.drawable.post_zerostate).build(),
                new ImageLoadingListener()
                {
                    @Override
                    public void onLoadingStarted(String imageUri, View view)
                    {
                        // Every callback sets the layout height to the view's current width, which
                        // makes the cover square. Only the three final callbacks mark it as
                        // loaded.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imageView_albumCover.getLayoutParams();

                        lp.height = imageView_albumCover.getWidth();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                    {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imageView_albumCover.getLayoutParams();

                        lp.height = imageView_albumCover.getWidth();

                        loadedAlbumCover=true;
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                    {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imageView_albumCover.getLayoutParams();

                        lp.height = imageView_albumCover.getWidth();

                        loadedAlbumCover=true;
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view)
                    {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imageView_albumCover.getLayoutParams();

                        lp.height = imageView_albumCover.getWidth();

                        loadedAlbumCover=true;
                    }
                });

        // PrettyTime turns each date into a relative phrase in the default locale, and TimeHelp
        // compares start and end with the current time.
        PrettyTime pt = new PrettyTime(Locale.getDefault());
        long start=response.getStartDate();
        long end=response.getEndDate();

        // Challenges show a timed date, the completion button and the favorites counter. Any other
        // type is treated as a plain post, with a creation-time label and no challenge controls.
        if (response.getAlbumType().equals("challenge")){
            //challenge

            //date
            Boolean hasStarted=TimeHelp.beforeNow(start);
            // The order matters, because an ended challenge must win over a started one. For
            // example, start yesterday and end tomorrow give "ends in". Start and end both
            // yesterday give "ended ago". A start tomorrow gives "starts in", built from the start
            // date.
            if (TimeHelp.beforeNow(end)){
                textView_date.setText(formatString(R.string.format_ended_time_ago, pt.format(new Date(end))));
            } else if(hasStarted){
                textView_date.setText(formatString(R.string.format_ends_in_time, pt.format(new Date(end))));
            } else if(!hasStarted){
                textView_date.setText(formatString(R.string.format_starts_in_time, pt.format(new Date(start))));
            }

            //challenge button
            view_challengeSeparator.setVisibility(View.VISIBLE);
            button_challenge.setVisibility(View.VISIBLE);

            // A challenge can be completed only while it is not yet a favorite and its end is
            // still ahead. Otherwise it reads as completed and ignores taps.
            if (!response.isFavorite() && !TimeHelp.beforeNow(response.getEndDate())){
                button_challenge.setText(MessageFormat.format(AppHelp.string(R.string.button_uncompleted_challenge), AppHelp.string(R.string.post_challenge_name).toLowerCase(Locale.getDefault())));
                button_challenge.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (response_album == null)
                            ToastHelp.textLong(getActivity(), AppHelp.string(R.string.toast_loading_please_wait));
                        else if (!response_album.isValid())
                            ToastHelp.textLong(getActivity(), AppHelp.string(R.string.unknown_error_please_refresh));
                        else if (!response_album.isFavorite()){
                            performFavoriteAlbum(response_album);
                        }
                    }
                });
                // Clickable only in the open state, while the other branch also removes the
                // listener.
                button_challenge.setClickable(true);
            }else{
                button_challenge.setText(R.string.button_completed_challenge);
                button_challenge.setOnClickListener(null);

                button_challenge.setClickable(false);
            }

            //button favorites
            button_numFavorites.setVisibility(View.VISIBLE);
            ((TextView) button_numFavorites.findViewById(R.id.textView_number)).setText(Long.toString(response.getFavoriteCount()));
            ((TextView) button_numFavorites.findViewById(R.id.textView_text)).setText(MessageFormat.format(AppHelp.string(R.string.format_completed_challenge), AppHelp.string(R.string.post_challenge_name_plural)));
        }else{
            //luvie
            textView_date.setText(formatString(R.string.format_posted_time_ago, pt.format(new Date(response.getDateCreated()))));

            //challenge button
            view_challengeSeparator.setVisibility(View.GONE);
            // Plain posts hide the separator and the button, so leftover challenge views from an
            // earlier redraw do not remain.
            button_challenge.setVisibility(View.GONE);

            //button favorites
            button_numFavorites.setVisibility(View.GONE);
        }

        //button likes
        button_numLuvs.setBackgroundResource(R.drawable.selector_nooutline_button);
        ((TextView) button_numLuvs.findViewById(R.id.textView_number)).setText("" + response.getLikeCount());
        ((TextView) button_numLuvs.findViewById(R.id.textView_text)).setText(R.string.text_like_name_plural);

        //button comments
        button_numComments.setBackgroundResource(R.drawable.selector_nooutline_button);
        ((TextView) button_numComments.findViewById(R.id.textView_number)).setText("" + response.getCommentsCount());
        ((TextView) button_numComments.findViewById(R.id.textView_text)).setText(R.string.text_comments);

        // The title is shown only when non-empty. It is then scanned for hashtags, which become
        // clickable search links.
        String albumTitle = response.getTitle();
        if (!TextUtils.isEmpty(albumTitle)){
            textView_content.setText(albumTitle);

            // Every match begins with '#'. Its offsets are taken from the view's text and applied
            // to albumTitle as well, which works because the view was just given albumTitle.
            Matcher matcher = Pattern.compile("(#\\w*[^_ !@©®™℅•√π÷×¶∆£¢€¥°#$%^&*()\\-+=\\[\\]{}:;\"'<>,.?/\\\\|~`])").matcher(textView_content.getText());
            int x;
            int y;
            while (matcher.find())
            {
                x = matcher.start();
                y = matcher.end();

                //link each hashtag to a search for it
                SpannableString s = new SpannableString(textView_content.getText());
                // Each pass copies the view's current text into a new SpannableString. Copying a
                // Spanned source keeps the spans from earlier passes, so by the end every hashtag
                // is linked.
                InternalURLSpan span = new InternalURLSpan(albumTitle.substring(x, y), new InternalURLSpan.IOnHandleTextClicked(){
                    @Override
                    public void handleTextClicked(String text)
                    {
                        // The matched text, including its leading '#', becomes the search term for
                        // SearchActivity.
                        Bundle extras=new Bundle();
                        extras.putString("SearchTerm", text);
                        IntentHelp.build(DetailFragment.this, SearchActivity.class).
                                addExtras(extras).
                                startActivity();
                    }
                });
                // Exclusive on both ends, so text typed at the edges would not extend the link.
                s.setSpan(span, x, y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView_content.setText(s);
            }

            textView_content.setLinkTextColor(AppHelp.get().getResources().getColor(R.color.hash_tag_color));
            textView_content.setLinksClickable(true);
            // LinkMovementMethod is what passes taps on to the spans. Keeping the view unfocusable
            // stops it from taking focus from the rest of the screen.
            textView_content.setMovementMethod(LinkMovementMethod.getInstance());
            textView_content.setFocusable(false);

            textView_content.setVisibility(View.VISIBLE);
        }else{
            // An empty title hides the content view entirely instead of leaving blank space.
            textView_content.setVisibility(View.GONE);
        }

        // The like button's selected state follows the album's liked flag, so it updates after
        // each toggle.
        imageButton_luvIt.setSelected(response.isLiked());

        // Set last so the layout listener computes the anchor only after every view above has been
        // filled.
        loadedAlbum=true;
    }

    /**
     * Computes the share of the scroll container that the album does not cover and passes it to
     * the host. For example, a 1000 px container and a 600 px album give 400 / 1000 = 0.4. An
     * album taller than its container gives 0, because of the Math.max.
     */
    private void updateAnchorPoint(){
        // getView is expected to be non-null here, since the only caller is a layout listener on
        // this fragment's own view.
        View albumWrapperView=getView().findViewById(R.id.layout_albumWrapperScrollView);
        View albumDetailView= getView().findViewById(R.id.layout_album);

        // If either view is missing, nothing is sent and the anchor flag stays false, so later
        // layout passes try again.
        if (albumDetailView!=null && albumWrapperView!=null){
            int albumHeight = albumDetailView.getHeight();
            float albumContainerHeight=albumWrapperView.getHeight();

            float remainingHeight=Math.max(0,albumContainerHeight-albumHeight);
            float anchorPoint=remainingHeight/albumContainerHeight;

            // The flag is set only when a host received the value. Without a listener, later
            // layout passes keep retrying.
            if (mListener!=null){
                mListener.onUpdateAnchorPoint(anchorPoint);
                loadedAnchorPoint=true;
            }
        }
    }

//======================================================================================================================
// Interfaces/Implemented Methods
//======================================================================================================================
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with every successfully fetched album, before this fragment redraws.
         */
        public void onUpdateAlbumResponse(AlbumFullResponse response);
        /**
         * Receives the value from updateAnchorPoint, which is 0 or more and, for a positive
         * container height, at most 1.
         */
        public void onUpdateAnchorPoint(float anchorPoint);
        /**
         * Called when the comment count is tapped.
         */
        public void onOpenPanel();
    }
}
