/*
 * Shows a paged list of albums that an account has liked or, when created with the favorites flag,
 * the albums it has favorited, and handles the buttons on each row: like, comment, share, play
 * media, open details and favorite. newInstance stores the owner and mode in the arguments,
 * onCreate reads them back and builds the adapter, and onCreateView then wraps that adapter in a
 * swing-in animation and attaches the row listeners. Pages come from performGetLikes or
 * performGetFavorites, which share pagingStart and hasMoreResults: a refresh sets the offset to
 * zero, which clears the list, and each valid response moves the offset forward by the count it
 * reports. Executive users also get approve, feature and reject actions, whose row waits in
 * temporaryListPosition until the confirmation dialog answers in onConfirmation.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.activities.MediaPlayerActivity;
import com.talmevik.luv4wrd.app.activities.SearchActivity;
import com.talmevik.luv4wrd.app.dialogs.AddCommentDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.SocialSelectDialogFragment;
import com.talmevik.luv4wrd.app.help.SocialHelp;
import com.talmevik.luv4wrd.app.wrappers.AlbumViewWrapper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.interfaces.IAltazoCBOnPreExecute;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.AudioHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.help.WidgetHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the list's item click handler, as the listener for the add-comment dialog, and as the
 * listener for its own executive confirmation dialogs.
 */
public class LikedListFragment extends SupportAppFragment implements
        AdapterView.OnItemClickListener,
        AddCommentDialogFragment.OnFragmentInteractionListener,
        ConfirmationDialogFragment.OnFragmentInteractionListener
{
    /**
     * Argument keys written by newInstance and read in onCreate; OWNER_ID and OWNER_DISPLAY have
     * the same string values as the extra keys the photo tap passes along with
     * ProfileFragment.setActivityExtras.
     */
    public static final String OWNER_ID = "OwnerId";
    public static final String OWNER_DISPLAY = "OwnerDisplay";
    public static final String IS_FAVORITES = "IsFavorites";

    //region Properties and Variables

    @InjectView(android.R.id.list) LoadMoreListView mListView;
    /**
     * Both views are null until ButterKnife.inject runs in onCreateView; textView_empty is
     * registered there as the list's empty view, and setEmptyText later gets it back through
     * getEmptyView.
     */
    @InjectView(android.R.id.empty) TextView textView_empty;

    /**
     * Holds the loaded albums in display order. It is created once in onCreate, while the swing-in
     * wrapper around it is built in each onCreateView, so changes to the data always go through
     * mAdapter.
     */
    private AnimatedAltazoArrayAdapter<AlbumResponse, AlbumViewWrapper> mAdapter;
    /**
     * Account whose likes or favorites are listed; it is sent as connectionAccountId, while
     * accountId is always the logged-in user.
     */
    private long mOwnerId;
    private String mOwnerDisplay;
    /**
     * Copied from the last valid page response. It starts false, so a load-more before the first
     * page arrives only closes the footer.
     */
    private boolean hasMoreResults;
    /**
     * Page size sent as limit. pagingStart is the offset of the next page: with a limit of 20,
     * responses of 20 and then 7 items move it from 0 to 20 to 27, and each row an executive
     * removes takes one off.
     */
    private int pagingLimit = 20;
    private int pagingStart = 0;
    /**
     * Chooses the first-person wording of the empty message; onCreate sets it by comparing the
     * owner id with the logged-in account id.
     */
    private boolean isLoggedInUser = false;
    /**
     * Decides which search both refresh and load-more run, and which empty message is shown.
     */
    private boolean isFavorites = false;

    /**
     * Adapter row of the executive action waiting for confirmation. It is -1 until one is tapped,
     * and each later tap overwrites it, so onConfirmation acts on the row tapped last.
     */
    private int temporaryListPosition = -1;

    //endregion

    //region Constructors

    public static LikedListFragment newInstance(long accountId, String display, boolean showFavorites)
    {
        // Puts owner id, owner display name and mode into the arguments bundle, which onCreate
        // reads back; the public constructor alone leaves those values unset.
        LikedListFragment fragment = new LikedListFragment();
        Bundle bundle = new Bundle();
        {
            bundle.putLong(OWNER_ID, accountId);
            bundle.putString(OWNER_DISPLAY, display);
            bundle.putBoolean(IS_FAVORITES, showFavorites);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds window and home-button flags and this class's simple name to extras for a holder
     * activity, the way the photo tap uses ProfileFragment.setActivityExtras before starting
     * FragmentHolderActivity; FragmentClassName changes if this class is renamed.
     */
    public static void setActivityExtras(Bundle bundle)
    {
        bundle.putBoolean("FeatureProgress", true);
        bundle.putBoolean("FeatureIndeterminateProgress", true);
        bundle.putBoolean("HomeUpVisible", true);
        bundle.putBoolean("HomeUpEnabled", true);
        bundle.putString("FragmentClassName", LikedListFragment.class.getSimpleName());
    }

    public LikedListFragment()
    {
        // TAG and VISIBLE are inherited fields; VISIBLE is the tag with a string resource appended
        // to it.
        this.TAG = LikedListFragment.class.getSimpleName();
        this.VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
    }

    //endregion

    //region Overrides - Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Both inherited settings are assigned before super.onCreate runs; 300000 ms is five
        // minutes.
        this.setHasOptionsMenu = true;
        this.contentInvalidationTime = 300000L;
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Each field's current value is passed to BundleHelp as the fallback for a missing key.
        mOwnerId = BundleHelp.getLong(bundle, OWNER_ID, mOwnerId);
        mOwnerDisplay = BundleHelp.getString(bundle, OWNER_DISPLAY, mOwnerDisplay);
        // Compares the logged-in account with the owner, so the empty message can speak to the
        // user about their own list.
        isLoggedInUser = AppHelp.loggedInUserAccountId().equals(mOwnerId);

        // Raw-typed adapter that inflates R.layout.wrapper_album into an AlbumViewWrapper per row,
        // starting from an empty list that the search calls fill.
        mAdapter = new AnimatedAltazoArrayAdapter(getActivity(), new ArrayList(), R.layout.wrapper_album, AlbumViewWrapper.class);
        isFavorites = BundleHelp.getBool(bundle, IS_FAVORITES, isFavorites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState)
    {
        // The views are bound right after inflating, before any of the code below touches
        // mListView or textView_empty.
        super.onCreateView(inflater, container, savedState);
        View v = inflater.inflate(R.layout.fragment_liked_list, container, false);
        ButterKnife.inject(this, v);

        //region Adapter & List Animation

        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mAdapter);
        // The list gets the wrapper rather than mAdapter; the wrapper draws from mAdapter, so
        // adding, clearing and removing items still happen on mAdapter.
        swingBottomInAnimationAdapter.setInitialDelayMillis(getInteger(R.integer.album_card_delay));
        swingBottomInAnimationAdapter.setAbsListView(mListView);
        swingBottomInAnimationAdapter.setShouldAnimate(true);

        mListView.setAdapter(swingBottomInAnimationAdapter);

        //endregion

        //region Attach Listeners

        //region ListView Listeners

        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // With more pages, the next one is fetched for the current mode and the request's
                // onFinished closes the footer; with none, the footer is closed at once.
                if (hasMoreResults)
                {
                    if(isFavorites)
                    {
                        performGetFavorites();
                    } else {
                        performGetLikes();
                    }
                } else
                {
                    mListView.onLoadMoreComplete();
                }
            }
        });

        // Rows open details through onItemClick, and the empty view is registered here so
        // setEmptyText can find it through getEmptyView.
        mListView.setOnItemClickListener(LikedListFragment.this);
        mListView.setEmptyView(textView_empty);

        //endregion

        //region Adapter Listeners

        mAdapter.addViewIdListener(R.id.imageButton_luvIt, new AltazoViewWrapperListener<AlbumResponse>()
        {
            @Override
            public void OnAction(int position, AlbumResponse object)
            {
                // Works as a toggle: performLikeAlbum reads the album's current liked flag to
                // choose between adding and removing the like.
                performLikeAlbum(object);
            }
        });

        mAdapter.addViewIdListener(R.id.imageButton_comment, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, final AlbumResponse object)
            {
                // The "challenge" album type only picks which analytics event is logged; the
                // dialog gets just the album id and is shown with the child fragment manager, and
                // this fragment implements its listener callbacks.
                final boolean isChallenge = object.getAlbumType().equals("challenge");
                if (isChallenge)
                    AppHelp.analytic(R.string.anal_home_challenge_comment, object.getAlbumId());
                else
                    AppHelp.analytic(R.string.anal_home_luvie_comment, object.getAlbumId());

                AddCommentDialogFragment dialog = AddCommentDialogFragment.newInstance(object.getAlbumId());
                dialog.show(getChildFragmentManager(), "addComment");
            }
        });

        mAdapter.addViewIdListener(R.id.imageButton_share, new AltazoViewWrapperListener<AlbumResponse>()
        {
            @Override
            public void OnAction(int position, final AlbumResponse object)
            {
                final boolean isChallenge = object.getAlbumType().equals("challenge");
                // The five targets are passed by ordinal in the order added, so the dialog
                // receives enum positions rather than the constants themselves.
                final ArrayList<Integer> socialTargets = new ArrayList();
                {
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.EMAIL.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.SMS.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.FACEBOOK.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER.ordinal());
                    socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM.ordinal());
                }

                SocialSelectDialogFragment fragment = SocialSelectDialogFragment.newInstance(socialTargets, isChallenge);
                fragment.setListener(new SocialSelectDialogFragment.OnFragmentInteractionListener()
                {
                    @Override
                    public void onSocialTargetSelected(SocialSelectDialogFragment.SOCIAL_TARGET target, final Dialog dialog)
                    {
                        // One listener serves all targets: success closes the picker and logs a
                        // share event, and an error closes the picker and, for two known errors,
                        // shows a notice.
                        SocialHelp.OnFinishedListener listener = new SocialHelp.OnFinishedListener()
                        {
                            @Override
                            public void onFinished(SocialSelectDialogFragment.SOCIAL_TARGET target)
                            {
                                dialog.dismiss();
                                if (isChallenge)
                                    AppHelp.analytic(R.string.anal_home_challenge_shared, object.getAlbumId());
                                else
                                    AppHelp.analytic(R.string.anal_home_luvie_shared, object.getAlbumId());
                            }

                            @Override
                            public void onError(SocialHelp.ERRORS error, SocialSelectDialogFragment.SOCIAL_TARGET social_target)
                            {
                                dialog.dismiss();
                                // Error values other than these two only close the picker, with no
                                // message.
                                switch (error)
                                {
                                    case INSTAGRAM_NOT_INSTALLED:
                                        // An OK-only notice with its own listener that does
                                        // nothing but dismiss it.
                                        final ConfirmationDialogFragment fragmentInsta = ConfirmationDialogFragment.
                                                newInstance(AppHelp.string(R.string.error_instagram_not_installed_title),
                                                        AppHelp.string(R.string.error_instagram_not_installed_body), null, null, AppHelp.string(R.string.dialog_ok), -1);

                                        fragmentInsta.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener()
                                        {
                                            @Override
                                            public void onConfirmation(int id, Boolean approved, DialogFragment dialog)
                                            {
                                                fragmentInsta.dismiss();
                                            }
                                        });
                                        fragmentInsta.show(getFragmentManager(), fragmentInsta.TAG);
                                        break;
                                    case EXTERNAL_MEDIA_NOT_MOUNTED:
                                        final ConfirmationDialogFragment fragmentMount = ConfirmationDialogFragment.
                                                newInstance(AppHelp.string(R.string.error_media_not_mounted_title),
                                                        AppHelp.string(R.string.error_media_not_mounted_body), null, null, AppHelp.string(R.string.dialog_ok), -1);

                                        fragmentMount.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener()
                                        {
                                            @Override
                                            public void onConfirmation(int id, Boolean approved, DialogFragment dialog)
                                            {
                                                fragmentMount.dismiss();
                                            }
                                        });
                                        fragmentMount.show(getFragmentManager(), fragmentMount.TAG);
                                        break;
                                }
                            }
                        };

                        // Each target calls the matching SocialHelp share with the host activity
                        // and the tapped album, and the listener above reports the outcome.
                        switch (target)
                        {
                            case EMAIL:
                                SocialHelp.sharePostViaEmail(getAppActivity(), object, listener);
                                break;
                            case SMS:
                                SocialHelp.sharePostViaSMS(getAppActivity(), object, listener);
                                break;
                            case FACEBOOK:
                                SocialHelp.sharePostViaFacebook(getAppActivity(), object, listener);
                                break;
                            case TWITTER:
                                SocialHelp.sharePostViaTwitter(getAppActivity(), object, listener);
                                break;
                            case INSTAGRAM:
                                SocialHelp.sharePostViaInstagram(getAppActivity(), object, listener);
                                break;
                        }
                    }
                });
                // The picker is shown with getFragmentManager, while the comment dialog uses the
                // child manager.
                fragment.show(getFragmentManager(), fragment.TAG);
            }
        });

        mAdapter.addViewIdListener(R.id.button_numComments, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse) {
                Bundle bundle = new Bundle();
                bundle.putLong("AlbumId", albumResponse.getAlbumId());

                // Equal start and end dates mark a luvie and any other pair a challenge; this date
                // rule, not the album type string used for analytics, decides the category sent to
                // DetailActivity.
                if (albumResponse.getStartDate().equals(albumResponse.getEndDate()))
                    bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
                else
                    bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));

                // The extras match a row tap plus To_Comments; the luv count button below differs
                // only by sending To_Luvs.
                bundle.putBoolean("To_Comments", true);
                IntentHelp.build(LikedListFragment.this, DetailActivity.class).addExtras(bundle).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.button_numLuvs, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse) {
                Bundle bundle = new Bundle();
                bundle.putLong("AlbumId", albumResponse.getAlbumId());

                if (albumResponse.getStartDate().equals(albumResponse.getEndDate()))
                    bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
                else
                    bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));

                bundle.putBoolean("To_Luvs", true);
                IntentHelp.build(LikedListFragment.this, DetailActivity.class).addExtras(bundle).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.layout_photo, new AltazoViewWrapperListener<AlbumResponse>()
        {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse)
            {
                Bundle extras = new Bundle();
                // Opens the album owner's profile in FragmentHolderActivity;
                // ProfileFragment.setActivityExtras adds the holder settings to the owner extras.
                extras.putString("OwnerDisplay", albumResponse.getOwner().getDisplay());
                extras.putLong("OwnerId", albumResponse.getOwner().getAccountId());

                ProfileFragment.setActivityExtras(extras);
                IntentHelp.build(LikedListFragment.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.textView_content, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse object) {
                // The album message goes to SearchActivity unchanged as the search term.
                String text = object.getMessage();
                Bundle extras = new Bundle();
                extras.putString("SearchTerm", text);
                IntentHelp.build(LikedListFragment.this, SearchActivity.class).addExtras(extras).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.button_challenge, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse)
            {
                // Favoriting only goes one way here: a tap on an album already marked favorite
                // does nothing, and performFavoriteAlbum sets the flag only after the server
                // accepts.
                if (!albumResponse.isFavorite())
                    performFavoriteAlbum(albumResponse);
            }
        });

        mAdapter.addViewIdListener(R.id.imageButton_play, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse)
            {

                // A cover asset of type VIDEO opens MediaPlayerActivity with the asset URL; any
                // other type is streamed as audio inside this screen.
                if (albumResponse.getCoverAsset().getAttachedMediaType().equals("VIDEO"))
                {
                    Bundle extras = new Bundle();
                    extras.putInt("media", 5);
                    extras.putString("path", albumResponse.getCoverAsset().getAttachedAssetURL());

                    IntentHelp.build(getActivity(), MediaPlayerActivity.class).addExtras(extras).startActivity();

                } else
                {
                    final String assetUrl = albumResponse.getCoverAsset().getAttachedAssetURL();
                    // When a stream ends, playback is stopped and the adapter is told to redraw
                    // its rows.
                    AudioHelp.IOnCompletePlaybackListener listener = new AudioHelp.IOnCompletePlaybackListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer)
                        {
                            AudioHelp.stopPlaying(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    };

                    // Tapping the album that is already playing stops it; tapping another stops
                    // the current stream and starts the new one; with nothing playing, the stream
                    // simply starts.
                    if (AudioHelp.isPlaying())
                    {
                        if (assetUrl.equals(AudioHelp.currentSource()))
                            AudioHelp.stopPlaying(true);

                        else
                        {
                            AudioHelp.stopPlaying(true);
                            AudioHelp.playAudioStream(albumResponse.getCoverAsset().getAttachedAssetURL(), true, null, null, null, null, null, listener);
                        }
                    }
                    else
                        AudioHelp.playAudioStream(albumResponse.getCoverAsset().getAttachedAssetURL(), true, null, null, null, null, null, listener);

                    // Rows are redrawn straight after the playback change, without waiting for the
                    // stream to end.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        //endregion

        if (AppHelp.isExecutive())
        {
            // Added only for executives: each action saves the tapped position and opens a Yes/No
            // confirmation whose dialog id is the button's view id, which onConfirmation switches
            // on.
            mAdapter.addViewIdListener(R.id.layout_exec_approve, new AltazoViewWrapperListener<AlbumResponse>()
            {
                @Override
                public void OnAction(int position, AlbumResponse object)
                {
                    temporaryListPosition = position;
                    ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
                            AppHelp.string(R.string.confirmation_general_title),
                            AppHelp.string(R.string.confirm_exec_approve),
                            AppHelp.string(R.string.dialog_yes),
                            AppHelp.string(R.string.dialog_no),
                            null,
                            R.id.layout_exec_approve
                    );

                    fragment.setListener(LikedListFragment.this);
                    fragment.show(getFragmentManager(), fragment.TAG);
                }
            });
            // Same flow as approve, with the feature id and message.
            mAdapter.addViewIdListener(R.id.layout_exec_feature, new AltazoViewWrapperListener<AlbumResponse>()
            {
                @Override
                public void OnAction(int position, AlbumResponse object)
                {
                    temporaryListPosition = position;
                    ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
                            AppHelp.string(R.string.confirmation_general_title),
                            AppHelp.string(R.string.confirm_exec_feature),
                            AppHelp.string(R.string.dialog_yes),
                            AppHelp.string(R.string.dialog_no),
                            null,
                            R.id.layout_exec_feature
                    );

                    fragment.setListener(LikedListFragment.this);
                    fragment.show(getFragmentManager(), fragment.TAG);
                }
            });
            // Same flow as approve, with the reject id and message.
            mAdapter.addViewIdListener(R.id.layout_exec_reject, new AltazoViewWrapperListener<AlbumResponse>()
            {
                @Override
                public void OnAction(int position, AlbumResponse object)
                {
                    temporaryListPosition = position;
                    ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
                            AppHelp.string(R.string.confirmation_general_title),
                            AppHelp.string(R.string.confirm_exec_reject),
                            AppHelp.string(R.string.dialog_yes),
                            AppHelp.string(R.string.dialog_no),
                            null,
                            R.id.layout_exec_reject
                    );

                    fragment.setListener(LikedListFragment.this);
                    fragment.show(getFragmentManager(), fragment.TAG);
                }
            });
        }

        //endregion

        return v;
    }

    //endregion

    //region Overrides - Click Listeners

    /**
     * Handles navigation to an album details after clicking on
     * one of the list items
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Builds the same AlbumId and AlbumType extras as the count buttons but without
        // To_Comments or To_Luvs; the clicked position is used as the mAdapter index.
        Bundle bundle = new Bundle();
        AlbumResponse albumResponse = mAdapter.getItem(position);

        bundle.putLong("AlbumId", albumResponse.getAlbumId());

        if (albumResponse.getStartDate().equals(albumResponse.getEndDate()))
            bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
        else
            bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));

        IntentHelp.build(this, DetailActivity.class).addExtras(bundle).startActivity();
    }

    //endregion

    //region Interface Callbacks

    @Override
    public void onConfirmation(int id, Boolean approved, DialogFragment dialog)
    {
        // Dialog ids other than the three executive ones, such as the -1 of the notice dialogs,
        // fall through with no effect, and so does a No.
        if (!Boolean.TRUE.equals(approved))
        {
            return;
        }
        // Each case reads the album at the saved position when the answer arrives; the row itself
        // is removed only after the server accepts the status change.
        switch (id)
        {
            case R.id.layout_exec_approve:
                performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.APPROVED);
                break;
            case R.id.layout_exec_feature:
                performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.FEATURED);
                break;
            case R.id.layout_exec_reject:
                performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.REJECTED);
                break;
        }
    }

    @Override
    public void onDetachAddCommentDialog() {
        // Both comment dialog callbacks close the soft keyboard; only a finished comment also
        // reloads the list from the first page.
        WidgetHelp.closeKeyboard(getActivity(), true, false, true);
    }

    @Override
    public void onFinishAddComment() {

        WidgetHelp.closeKeyboard(getActivity(), true, false, true);
        // onRefresh sets pagingStart to 0, so the list is cleared and the first page fetched
        // again.
        onRefresh();
    }

    //endregion

    //region Overrides - SupportAppFragment

    @Override
    public void onRefresh()
    {
        // The superclass refresh runs first; then the offset goes back to zero, which makes the
        // search call clear the adapter before it asks for the first page.
        super.onRefresh();
        pagingStart = 0;

        if (isFavorites)
            performGetFavorites();
        else
            performGetLikes();

    }

    //endregion

    //region Backend Calls

    private void performFavoriteAlbum(final AlbumResponse albumResponse)
    {
        // Adds the album to the logged-in user's favorites; on a valid reply it logs the
        // challenge-done event, shows a toast and flags the local album, so the row redraws
        // without a reload.
        Map<String, Object> params = new HashMap();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("favoritableId", albumResponse.getAlbumId());
        params.put("favoritableType", FavoritableType.ALBUM);

        Altazo.getInstance().api().favoriteApi().addFavorite(params)
                .ifValid(new IAltazoCBIsValid<WrappedResponse<?>>() {
                    @Override
                    public void isValid(WrappedResponse<?> wrappedResponse) {
                        AppHelp.analytic(R.string.anal_home_challenge_done, albumResponse.getAlbumId());
                        ToastHelp.textShort(R.string.toast_success);
                        albumResponse.setFavorite(true);
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .execute();
    }

    private void performGetFavorites()
    {
        // The list is cleared when the request is built, not when it returns, so during a refresh
        // the empty view shows the loading text.
        if (pagingStart == 0) // first time loading this call only
            mAdapter.clear();

        // accountId is the viewer and connectionAccountId the owner whose favorites are listed;
        // start and limit page through them.
        Map<String, Object> params = new HashMap();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("connectionAccountId", mOwnerId);
        params.put("favoritableType", FavoritableType.ALBUM);
        params.put("start", pagingStart);
        params.put("limit", pagingLimit);

        Altazo.getInstance().api().favoriteApi().searchFavorites(params)
                .onPreExecute(new IAltazoCBOnPreExecute() {
                    @Override
                    public boolean onPreExecute() {
                        setEmptyText(AppHelp.string(R.string.empty_loading));
                        return true;
                    }
                })
                .ifValid(new IAltazoCBIsValid<SearchResponse<?>>() {
                    @Override
                    public void isValid(SearchResponse<?> response) {
                        // The offset moves by the count the response reports, not by the limit, so
                        // a short last page leaves it at the number of items fetched so far.
                        hasMoreResults = response.hasMoreResults();
                        pagingStart += response.getCount();
                        // The items arrive without a type and are added to the album adapter
                        // through a raw List cast.
                        mAdapter.addAll((List) response.getItems());
                    }
                })
                .onFinished(new IAltazoCBOnFinished() {
                    @Override
                    public void onFinished() {
                        // Closes the load-more footer and replaces the loading text with the
                        // normal empty message for this mode.
                        mListView.onLoadMoreComplete();
                        setEmptyText(null);
                    }
                })
                .execute();
    }

    private void performGetLikes()
    {
        // Same clearing rule as performGetFavorites.
        if (pagingStart == 0) // first time loading this call only
            mAdapter.clear();

        Map<String, Object> params = new HashMap();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("connectionAccountId", mOwnerId);

        // Only the LIKED ownership filter is sent, sorted by album creation time, newest first.
        List<Ownership> filters = new ArrayList();
        {   //region Filters
            filters.add(Ownership.LIKED);
        }   //endregion
        params.put("filters", filters);
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        params.put("descending", true);
        params.put("start", pagingStart);
        params.put("limit", pagingLimit);

        Altazo.getInstance().api().albumApi().searchAlbums(params)
                .onPreExecute(new IAltazoCBOnPreExecute() {
                    @Override
                    public boolean onPreExecute() {
                        setEmptyText(AppHelp.string(R.string.empty_loading));
                        return true;
                    }
                })
                .onFinished(new IAltazoCBOnFinished() {
                    @Override
                    public void onFinished() {
                        mListView.onLoadMoreComplete();
                        setEmptyText(null);
                    }
                })
                .ifValid(new IAltazoCBIsValid<SearchResponse<AlbumResponse>>() {
                    @Override
                    public void isValid(SearchResponse<AlbumResponse> response) {
                        // Same paging update as for favorites; here the items are typed, so no
                        // cast is needed.
                        hasMoreResults = response.hasMoreResults();
                        pagingStart += response.getCount();
                        mAdapter.addAll(response.getItems());
                    }
                })
                .execute();
    }



    private void performLikeAlbum(AlbumResponse albumResponse)
    {
        // The request direction comes from the album's current flag: an unliked album gets liked
        // and a liked one unliked. Nothing changes locally until a valid reply arrives.
        boolean like = albumResponse.isLiked() == false;
        final long albumId = albumResponse.getAlbumId();
        final AlbumResponse album = albumResponse;
        final boolean liked = like;
        final boolean isChallenge = albumResponse.getAlbumType().equals("challenge");

        Map<String, Object> params = new HashMap();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("likableType", ClassNameApiMap.ALBUM);
        params.put("likableId", albumId);

        if (like)
        {
            // Only the add request carries like=true; the remove request sends just the account,
            // likable type and likable id.
            params.put("like", like);
            Altazo.getInstance().api().likeApi().addLike(params)
                    .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                        @Override
                        public void isValid(AltazoResponse altazoResponse) {
                            if (isChallenge)
                                AppHelp.analytic(R.string.anal_home_challenge_like, albumId);
                            else
                                AppHelp.analytic(R.string.anal_home_luvie_like, albumId);

                            album.setLiked(liked);
                            // Keeps the local count in step with the server: a like on an album
                            // showing 4 makes it show 5.
                            album.setLikeCount(album.getLikeCount() + 1L);
                            mAdapter.notifyDataSetChanged();
                        }
                    }).execute();
        }
        else
        {
            Altazo.getInstance().api().likeApi().removeLike(params)
                    .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                        @Override
                        public void isValid(AltazoResponse altazoResponse) {
                            if (isChallenge)
                                AppHelp.analytic(R.string.anal_home_challenge_unlike, albumId);
                            else
                                AppHelp.analytic(R.string.anal_home_luvie_unlike, albumId);

                            album.setLiked(liked);
                            // An unlike on an album showing 5 makes it show 4.
                            album.setLikeCount(album.getLikeCount() - 1L);
                            mAdapter.notifyDataSetChanged();
                        }
                    }).execute();
        }
    }

    private void performUpdatePendingAlbum(final int listPosition, Long albumId, ApprovalStatus approvalStatus)
    {
        Map<String, Object> params = new HashMap();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("albumId", albumId);
        params.put("approvalStatus", approvalStatus);

        // The request is added to the inherited abortControllers collection as well as being run.
        abortControllers.add(
                Altazo.getInstance().api().albumApi().approveAlbum(params)
                        .ifValid(new IAltazoCBIsValid<AltazoResponse>()
                        {
                            @Override
                            public void isValid(AltazoResponse altazoResponse)
                            {
                                ToastHelp.textShort(getActivity(), R.string.toast_success);
                                // One fewer row counts toward the offset: with 20 loaded, one
                                // removal makes the next page start at 19, and Math.max keeps it
                                // from going below zero.
                                pagingStart = Math.max(0, pagingStart - 1); // adjust paging values
                                // Removes the row saved when the action was tapped, which
                                // onConfirmation passes in.
                                mAdapter.remove(listPosition);
                            }
                        })
                        .execute()
        );
    }

    //endregion

    //region Private Methods - General

    /**
     * Handle empty text labels
     */
    private void setEmptyText(String emptyText)
    {
        // Reads the view registered with setEmptyView, so nothing is set before onCreateView.
        // Non-empty text such as the loading message is shown as given, while null or empty picks
        // the standard message for this mode and owner.
        TextView emptyView = (TextView) mListView.getEmptyView();
        if (emptyView != null)
        {
            if (!TextUtils.isEmpty(emptyText))
                emptyView.setText(emptyText);

            else if (isFavorites)
            {
                // The user's own list uses the mine format; anyone else's list names its owner
                // with mOwnerDisplay.
                if (isLoggedInUser)
                    emptyView.setText(formatString(R.string.format_empty_favorited_list_mine, AppHelp.string(R.string.post_challenge_completed_name)));
                else
                    emptyView.setText(formatString(R.string.format_empty_favorited_list, mOwnerDisplay, AppHelp.string(R.string.post_challenge_completed_name)));

            } else
            {
                // Same choice for likes, with the liked name and the plural post name filled into
                // the format.
                if (isLoggedInUser)
                    emptyView.setText(formatString(R.string.format_empty_liked_list_mine, AppHelp.string(R.string.text_liked_name), AppHelp.string(R.string.post_name_plural)));
                else
                    emptyView.setText(formatString(R.string.format_empty_liked_list, mOwnerDisplay, AppHelp.string(R.string.text_liked_name), AppHelp.string(R.string.post_name_plural)));
            }
        }
    }

    //endregion

}
