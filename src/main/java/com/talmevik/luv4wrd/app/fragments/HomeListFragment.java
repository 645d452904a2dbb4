/*
 * Shows one filtered, paged feed of albums in a list, loading pages through the SDK's album search
 * and letting the buttons on each card like, favorite, comment on, share, play or open an album.
 * The filter position given to newInstance drives the analytics event in onCreate, the query built
 * in performGetAlbums and the message built in setEmptyText. Refresh, search and load-more share
 * the paging state (pagingStart, pagingLimit, hasMoreResults) and searchTerm, and a pagingStart of
 * 0 means the list is cleared and rebuilt. The host activity must implement
 * OnFragmentInteractionListener, which receives row selections and loading state. For executive
 * accounts, the approve, feature and reject buttons open a confirmation dialog whose answer comes
 * back through onConfirmation.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.talmevik.luv4wrd.app.App;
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
import com.altazo.sdk.enums.GlobalConfigApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.AltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.interfaces.IAltazoCBOnPreExecute;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GlobalConfigResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.AudioHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A fragment representing a list of Items.
 */
public class HomeListFragment extends SupportAppFragment implements
    AdapterView.OnItemClickListener, ConfirmationDialogFragment.OnFragmentInteractionListener {
  /**
   * Argument key for the title resource passed to newInstance.
   */
  private static final String FILTER_TITLE = "Filter_Title";
  /**
   * Argument key for the filter position, which is compared against the R.integer.filter_* values
   * to choose the analytics event, the query and the empty text.
   */
  private static final String FILTER_POSITION = "Filter_Position";
  @InjectView(android.R.id.list) protected ListView mListView;
  @InjectView(android.R.id.empty) protected TextView textView_empty;
  /**
   * Holds the album rows. It is created in onCreate, wrapped for animation in onCreateView and
   * filled by performGetAlbums.
   */
  private AnimatedAltazoArrayAdapter<AlbumResponse, AlbumViewWrapper> mAdapter;
  /**
   * The host activity, set in onAttach and set to null in onDetach. That is why every callback
   * checks it before use.
   */
  private OnFragmentInteractionListener mListener;
  private int mFilterTitleResource;
  private int mFilterPosition;
  /**
   * Page size, sent as "limit" with each album search.
   */
  private int pagingLimit = 20;
  /**
   * Offset sent as "start". A value of 0 means the next load replaces the list, and each valid
   * page adds its count. Removing a moderated album moves it back by one.
   */
  private int pagingStart = 0;
  /**
   * Set from each valid search response. Load-more only fetches another page while this is true.
   */
  private boolean hasMoreResults = false;
  /**
   * Keyword sent with every later search once it is set; a null or empty value sends no keyword.
   */
  private String searchTerm;
  /**
   * Position of the card whose executive button was tapped last, read later by onConfirmation. It
   * stays -1 until such a tap happens.
   */
  private int temporaryListPosition = -1;

  /**
   * Sets the superclass TAG and VISIBLE keys, deriving VISIBLE by appending a string resource to
   * the class's simple name.
   */
  public HomeListFragment() {
    this.TAG = HomeListFragment.class.getSimpleName();
    this.VISIBLE = this.TAG + AppHelp.string(R.string.SS_isVisible);
  }

  /**
   * Stores both values in the arguments bundle, where onCreate reads them back. The platform keeps
   * the arguments when it recreates the fragment.
   */
  public static HomeListFragment newInstance(int filterTitle, int position) {
    HomeListFragment fragment = new HomeListFragment();
    Bundle args = new Bundle();
    args.putInt(FILTER_TITLE, filterTitle);
    args.putInt(FILTER_POSITION, position);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast fails for an activity that doesn't implement the interface; the rethrow keeps the
    // exception type but names the offending activity.
    try {
      mListener = (OnFragmentInteractionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments both filter fields stay 0, so they can only match a filter whose integer
    // resource is 0.
    if (getArguments() != null) {
      mFilterTitleResource = getArguments().getInt(FILTER_TITLE);
      mFilterPosition = getArguments().getInt(FILTER_POSITION);

      // Logs one view event for the first filter value that matches; a position that matches no
      // filter logs nothing.
      if (mFilterPosition == getInteger(R.integer.filter_newest)) {
        AppHelp.analytic(R.string.anal_home_newest_filter_viewed, AppHelp.loggedInUserAccountId());
      } else if (mFilterPosition == getInteger(R.integer.filter_nearby)) {
        AppHelp.analytic(R.string.anal_home_nearby_filter_viewed, AppHelp.loggedInUserAccountId());
      } else if (mFilterPosition == getInteger(R.integer.filter_trending)) {
        AppHelp.analytic(R.string.anal_home_trending_filter_viewed, AppHelp.loggedInUserAccountId());
      } else if (mFilterPosition == getInteger(R.integer.filter_featured)) {
        AppHelp.analytic(R.string.anal_home_featured_filter_viewed, AppHelp.loggedInUserAccountId());
      } else if (mFilterPosition == getInteger(R.integer.filter_followers)) {
        AppHelp.analytic(R.string.anal_home_followers_filter_viewed, AppHelp.loggedInUserAccountId());
      } else if (mFilterPosition == getInteger(R.integer.filter_following)) {
        AppHelp.analytic(R.string.anal_home_following_filter_viewed, AppHelp.loggedInUserAccountId());
      } else if (mFilterPosition == getInteger(R.integer.filter_luvs)) {
        AppHelp.analytic(R.string.anal_home_luvs_filter_viewed, AppHelp.loggedInUserAccountId());
      } else if (mFilterPosition == getInteger(R.integer.filter_pending)) {
        AppHelp.analytic(R.string.anal_home_pending_filter_viewed, AppHelp.loggedInUserAccountId());
      }
    }
    // Created here, before onCreateView, because the view setup wraps this adapter and registers
    // its button listeners on it.
    mAdapter = new AnimatedAltazoArrayAdapter<AlbumResponse, AlbumViewWrapper>(getActivity(), new ArrayList<AlbumResponse>(), R.layout.wrapper_album, AlbumViewWrapper.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_homelistfragment_list, container, false);

    // Injection must come first, since it fills mListView and textView_empty, which every
    // following line uses.
    ButterKnife.inject(this, view);
    mListView.setEmptyView(textView_empty);
    // The animation adapter wraps mAdapter, so the list shows mAdapter's rows and changes to
    // mAdapter reach the list through the wrapper.
    SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mAdapter);
    // Card entrance animations start after the delay from the album_card_delay resource, and
    // setAbsListView gives the animator the list to animate.
    swingBottomInAnimationAdapter.setInitialDelayMillis(getInteger(R.integer.album_card_delay));
    swingBottomInAnimationAdapter.setAbsListView(mListView);
    swingBottomInAnimationAdapter.setShouldAnimate(true);
    // The next statement casts mListView to LoadMoreListView, so the layout's list must be that
    // type or a ClassCastException is thrown.
    mListView.setAdapter(swingBottomInAnimationAdapter);
    ((LoadMoreListView) mListView).setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
      // Fetches the next page from pagingStart while the last response reported more results;
      // otherwise it only ends the load-more state so the list stops waiting.
      public void onLoadMore() {
        if (hasMoreResults) {
          performGetAlbums();
        } else {
          ((LoadMoreListView) mListView).onLoadMoreComplete();
        }
      }
    });
    // Taps on a whole row go to onItemClick, while taps on buttons inside a card go to the view-id
    // listeners added below.
    mListView.setOnItemClickListener(this);
    // Each addViewIdListener maps a view id inside the album card layout to an action that
    // receives the row position and that row's album.
    mAdapter.addViewIdListener(R.id.imageButton_luvIt, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int position, AlbumResponse object) {
        performLikeAlbum(object);
      }
    });
    mAdapter.addViewIdListener(R.id.imageButton_comment, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int position, AlbumResponse object) {
        // A type string of "challenge" selects the challenge analytics event; any other type
        // counts as a regular post.
        boolean isChallenge = object.getAlbumType().equals("challenge");
        if (isChallenge) {
          AppHelp.analytic(R.string.anal_home_challenge_comment, object.getAlbumId());
        } else {
          AppHelp.analytic(R.string.anal_home_luvie_comment, object.getAlbumId());
        }
        // Shown with the child fragment manager, so the comment dialog belongs to this fragment.
        final AddCommentDialogFragment dialog = AddCommentDialogFragment.newInstance(object.getAlbumId());
        dialog.show(getChildFragmentManager(), dialog.TAG);
      }
    });
    mAdapter.addViewIdListener(R.id.imageButton_share, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int position, final AlbumResponse object) {
        // Declared final because the nested share callbacks read it after this method returns.
        final boolean isChallenge = object.getAlbumType().equals("challenge");

        // Offers all five share targets to the picker, passed as enum ordinals.
        ArrayList<Integer> socialTargets = new ArrayList<Integer>();
        socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.EMAIL.ordinal());
        socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.SMS.ordinal());
        socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.FACEBOOK.ordinal());
        socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER.ordinal());
        socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM.ordinal());
        SocialSelectDialogFragment fragment = SocialSelectDialogFragment.newInstance(socialTargets, isChallenge);
        fragment.setListener(new SocialSelectDialogFragment.OnFragmentInteractionListener() {
          @Override
          public void onSocialTargetSelected(SocialSelectDialogFragment.SOCIAL_TARGET target, final Dialog dialog) {

            // One listener serves whichever target is picked. Success closes the picker and logs a
            // shared event. An error closes the picker and may show an explanation.
            SocialHelp.OnFinishedListener listener = new SocialHelp.OnFinishedListener() {
              @Override
              public void onFinished(SocialSelectDialogFragment.SOCIAL_TARGET target) {
                // Closes the target picker before logging the success event that matches the
                // album's type.
                dialog.dismiss();
                if (isChallenge) {
                  AppHelp.analytic(R.string.anal_home_challenge_shared, object.getAlbumId());
                } else {
                  AppHelp.analytic(R.string.anal_home_luvie_shared, object.getAlbumId());
                }
              }

              @Override
              public void onError(SocialHelp.ERRORS error, SocialSelectDialogFragment.SOCIAL_TARGET target) {
                dialog.dismiss();

                // Only the two error kinds below show a dialog; any other error just closes the
                // picker. Each dialog has only an OK label (the two null labels leave out the
                // others) and dismisses itself when confirmed.
                switch (error) {
                  case INSTAGRAM_NOT_INSTALLED:
                    final ConfirmationDialogFragment fragmentInsta = ConfirmationDialogFragment.newInstance(
                        AppHelp.string(R.string.error_instagram_not_installed_title), AppHelp.string(R.string.error_instagram_not_installed_body),
                        null, null, AppHelp.string(R.string.dialog_ok), -1);

                    fragmentInsta.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                      @Override
                      public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
                        fragmentInsta.dismiss();
                      }
                    });
                    // Shown through the activity-level fragment manager, like the share picker
                    // itself.
                    fragmentInsta.show(getFragmentManager(), fragmentInsta.TAG);
                    break;
                  case EXTERNAL_MEDIA_NOT_MOUNTED:
                    final ConfirmationDialogFragment fragmentMount = ConfirmationDialogFragment.newInstance(
                        AppHelp.string(R.string.error_media_not_mounted_title), AppHelp.string(R.string.error_media_not_mounted_body),
                        null, null, AppHelp.string(R.string.dialog_ok), -1);

                    fragmentMount.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                      @Override
                      public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
                        fragmentMount.dismiss();
                      }
                    });
                    fragmentMount.show(getFragmentManager(), fragmentMount.TAG);
                    break;
                }

              }
            };

            // Sends the same album and listener to the share helper for the chosen target.
            switch (target) {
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
        // The picker calls onSocialTargetSelected with the chosen target and its own dialog, which
        // the share listener later closes.
        fragment.show(getFragmentManager(), fragment.TAG);
      }
    });
    mAdapter.addViewIdListener(R.id.button_numComments, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int i, AlbumResponse albumResponse) {
        // Both count buttons open the detail screen for this album. They differ only in the flag
        // that says which section to open.
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", albumResponse.getAlbumId());
        // An album whose start and end dates are equal is sent as the luvies category; any other
        // album is sent as challenges.
        if (albumResponse.getStartDate().equals(albumResponse.getEndDate())) {
          bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
        } else {
          bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));
        }
        bundle.putBoolean("To_Comments", true);
        IntentHelp.build(HomeListFragment.this, DetailActivity.class)
            .addExtras(bundle)
            .startActivity();
      }
    });
    mAdapter.addViewIdListener(R.id.button_numLuvs, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int i, AlbumResponse albumResponse) {
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", albumResponse.getAlbumId());
        if (albumResponse.getStartDate().equals(albumResponse.getEndDate())) {
          bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
        } else {
          bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));
        }
        bundle.putBoolean("To_Luvs", true);
        IntentHelp.build(HomeListFragment.this, DetailActivity.class)
            .addExtras(bundle)
            .startActivity();
      }
    });
    mAdapter.addViewIdListener(R.id.layout_photo, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int i, AlbumResponse albumResponse) {
        // The owner's display name and id are handed to ProfileFragment through a static setter
        // and also sent as intent extras to the holder activity.
        Bundle extras = new Bundle(); // used for ProfileFragment
        extras.putString("OwnerDisplay", albumResponse.getOwner().getDisplay());
        extras.putLong("OwnerId", albumResponse.getOwner().getAccountId());
        ProfileFragment.setActivityExtras(extras);

        IntentHelp.build(HomeListFragment.this, FragmentHolderActivity.class)
            .addExtras(extras)
            .startActivity();
      }
    });
    mAdapter.addViewIdListener(R.id.textView_content, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int position, AlbumResponse object) {
        // Tapping the card text opens search with the whole message as the search term.
        final String text = object.getMessage();
        Bundle extras = new Bundle();
        extras.putString("SearchTerm", text);
        IntentHelp.build(HomeListFragment.this, SearchActivity.class)
            .addExtras(extras)
            .startActivity();
      }
    });
    mAdapter.addViewIdListener(R.id.button_challenge, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int position, AlbumResponse object) {
        // Favoriting runs only for an album not yet marked favorite. The mark is set locally after
        // the server accepts it, so a second tap after success does nothing.
        if (!object.isFavorite()) {
          performFavoriteAlbum(object);
        }
      }
    });
    mAdapter.addViewIdListener(R.id.imageButton_play, new AltazoViewWrapperListener<AlbumResponse>() {
      @Override
      public void OnAction(int position, final AlbumResponse albumResponse) {
        // A cover whose media type is "VIDEO" opens the player screen with the cover's URL; any
        // other type is played here as an audio stream.
        if (albumResponse.getCoverAsset().getAttachedMediaType().equals("VIDEO")) {
          Bundle extras = new Bundle();
          extras.putInt("media", 5);
          extras.putString("path", albumResponse.getCoverAsset().getAttachedAssetURL());
          IntentHelp.build(getActivity(), MediaPlayerActivity.class).addExtras(extras).startActivity();
        } else {
          String assetUrl = albumResponse.getCoverAsset().getAttachedAssetURL();
          // When a stream ends, playback is stopped and the list redrawn so the card's play state
          // updates.
          AudioHelp.IOnCompletePlaybackListener listener = new AudioHelp.IOnCompletePlaybackListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
              AudioHelp.stopPlaying(false);
              mAdapter.notifyDataSetChanged();
            }
          };
          // Toggles playback. Tapping the card that is already playing stops it. Tapping another
          // card stops the current stream and starts this one. With nothing playing, it just
          // starts.
          if (AudioHelp.isPlaying()) {
            if (assetUrl.equals(AudioHelp.currentSource())) {
              AudioHelp.stopPlaying(true);
            } else {
              AudioHelp.stopPlaying(true);
              AudioHelp.playAudioStream(albumResponse.getCoverAsset().getAttachedAssetURL(), true, null, null, null, null, null, listener);
            }
          } else {
            AudioHelp.playAudioStream(albumResponse.getCoverAsset().getAttachedAssetURL(), true, null, null, null, null, null, listener);
          }
          // Redraws the rows so each card can reflect the new playback state.
          mAdapter.notifyDataSetChanged();
        }
      }
    });
    // The three moderation buttons get listeners only for executive accounts.
    if (AppHelp.isExecutive()) {
      mAdapter.addViewIdListener(R.id.layout_exec_approve, new AltazoViewWrapperListener<AlbumResponse>() {
        @Override
        public void OnAction(int position, AlbumResponse object) {
          // Remembers the row, because the confirmation answer arrives later in onConfirmation
          // without a position. A later tap on another row overwrites it.
          temporaryListPosition = position;

          // The last argument is the dialog id. Passing the button's view id lets onConfirmation
          // tell which action was confirmed, here APPROVED.
          ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
              AppHelp.string(R.string.confirmation_general_title), AppHelp.string(R.string.confirm_exec_approve),
              AppHelp.string(R.string.dialog_yes), AppHelp.string(R.string.dialog_no), null, R.id.layout_exec_approve);
          fragment.setListener(HomeListFragment.this);
          fragment.show(getFragmentManager(), fragment.TAG);

        }
      });
      mAdapter.addViewIdListener(R.id.layout_exec_feature, new AltazoViewWrapperListener<AlbumResponse>() {
        @Override
        public void OnAction(int position, AlbumResponse object) {
          temporaryListPosition = position;

          // Same flow as approve, but this dialog id selects FEATURED in onConfirmation.
          ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
              AppHelp.string(R.string.confirmation_general_title), AppHelp.string(R.string.confirm_exec_feature),
              AppHelp.string(R.string.dialog_yes), AppHelp.string(R.string.dialog_no), null, R.id.layout_exec_feature);
          fragment.setListener(HomeListFragment.this);
          fragment.show(getFragmentManager(), fragment.TAG);

        }
      });
      mAdapter.addViewIdListener(R.id.layout_exec_reject, new AltazoViewWrapperListener<AlbumResponse>() {
        @Override
        public void OnAction(int position, AlbumResponse object) {
          temporaryListPosition = position;

          // Same flow again, with the dialog id that selects REJECTED.
          ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
              AppHelp.string(R.string.confirmation_general_title), AppHelp.string(R.string.confirm_exec_reject),
              AppHelp.string(R.string.dialog_yes), AppHelp.string(R.string.dialog_no), null, R.id.layout_exec_reject);
          fragment.setListener(HomeListFragment.this);
          fragment.show(getFragmentManager(), fragment.TAG);

        }
      });
    }
    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so that callbacks finishing after detachment skip the host.
    mListener = null;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Passes the tapped row's album to the host; nothing happens once the fragment is detached.
    if (null != mListener) {
      mListener.onAlbumItemSelected(mAdapter.getItem(position));
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    for (AltazoAbortController abortController : abortControllers) {
    }
  }

  @Override
  public void onRefresh() {
    // Resetting the offset makes performGetAlbums clear the list and load the first page again,
    // still using any current search term.
    super.onRefresh();
    pagingStart = 0;
    performGetAlbums();
  }

  /**
   * Stores the term for this load and later ones and restarts from the first page. An empty string
   * removes the keyword from the query.
   */
  public void onSearchPerform(String string) {
    AppHelp.analytic(R.string.anal_home_search_clicked, AppHelp.loggedInUserAccountId());
    searchTerm = string;
    pagingStart = 0;
    performGetAlbums();
  }

  @Override
  public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
    // The dialog id chosen in onCreateView picks the status, and temporaryListPosition picks the
    // album. An id that matches none of these cases does nothing, and so does a No.
    if (!Boolean.TRUE.equals(approved)) {
      return;
    }
    // For example, approving the row at position 3 sends that row's album id with APPROVED, and on
    // success that row is removed from the list.
    switch (id) {
      case R.id.layout_exec_approve:
        performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.APPROVED);
        break;
      case R.id.layout_exec_reject:
        performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.REJECTED);
        break;
      case R.id.layout_exec_feature:
        performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.FEATURED);
        break;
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
     * Receives the album of a tapped row.
     */
    public void onAlbumItemSelected(AlbumResponse response);

    /**
     * Called with true when a request starts and false when it ends. Several concurrent requests
     * can each toggle it.
     */
    public void setLoading(boolean isLoading);
  }

  /**
   * Only acts while the fragment is attached, since it reads mListView. Non-null text goes
   * straight into the empty view, and null rebuilds the message for the current filter.
   * performGetAlbums passes the loading text when starting from the first page, and its callback
   * passes null when the request finishes.
   */
  public void setEmptyText(CharSequence emptyText) {
    if (isAdded()) {
      View emptyView = mListView.getEmptyView();
      if (emptyText != null && (emptyView instanceof TextView)) {
        ((TextView)emptyView).setText(emptyText);
      } else {
        // Lower-casing uses the device's default locale.
        Locale l = Locale.getDefault();
        TextView empty = (TextView) emptyView;
        // Every filter fills the same three-part template. The followers and following filters put
        // the post name first and use the profile ending. A position that matches no filter leaves
        // the text unchanged.
        if (mFilterPosition == getInteger(R.integer.filter_newest)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              AppHelp.string(R.string.empty_home_newest), getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_general_ending)));
        } else if (mFilterPosition == getInteger(R.integer.filter_nearby)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              AppHelp.string(R.string.title_nearby).toLowerCase(l), getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_general_ending)));
        } else if (mFilterPosition == getInteger(R.integer.filter_trending)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              AppHelp.string(R.string.title_trending).toLowerCase(l), getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_general_ending)));
        } else if (mFilterPosition == getInteger(R.integer.filter_featured)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              AppHelp.string(R.string.title_featured).toLowerCase(l), getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_general_ending)));
        } else if (mFilterPosition == getInteger(R.integer.filter_followers)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_followers).toLowerCase(l), AppHelp.string(R.string.empty_profile_list_mine_ending)));
        } else if (mFilterPosition == getInteger(R.integer.filter_following)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_following).toLowerCase(l), AppHelp.string(R.string.empty_profile_list_mine_ending)));
        } else if (mFilterPosition == getInteger(R.integer.filter_luvs)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              AppHelp.string(R.string.text_liked_name).toLowerCase(l), getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_profile_list_mine_ending)));
        } else if (mFilterPosition == getInteger(R.integer.filter_pending)) {
          empty.setText(formatString(R.string.empty_home_list_2,
              AppHelp.string(R.string.title_pending).toLowerCase(l), getPostName(true).toLowerCase(l), AppHelp.string(R.string.empty_general_ending)));
        }
      }
    }
  }

  /**
   * Picks the plural or singular post name; every caller here asks for the plural.
   */
  private String getPostName(boolean plural) {
    return plural ? AppHelp.string(R.string.post_challenge_dual_name_or_plural)
        : AppHelp.string(R.string.post_challenge_dual_name_or);
  }

  private void performFavoriteAlbum(final AlbumResponse albumResponse) {
    // Favorites the album for the logged-in account, with the favoritable type set to album.
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("accountId", AppHelp.loggedInUserAccountId());
    params.put("favoritableId", albumResponse.getAlbumId());
    params.put("favoritableType", FavoritableType.ALBUM);

    Altazo.getInstance().api().favoriteApi().addFavorite(params)
        .onPreExecute(new IAltazoCBOnPreExecute() {
          @Override
          public boolean onPreExecute() {
            // Shows the host's loading state until onFinished clears it.
            if (mListener != null) {
              mListener.setLoading(true);
            }
            return true;
          }
        })
        .onFinished(new IAltazoCBOnFinished() {
          @Override
          public void onFinished() {
            if (mListener != null) {
              mListener.setLoading(false);
            }
          }
        })
        .ifValid(new IAltazoCBIsValid<WrappedResponse<?>>() {
          @Override
          public void isValid(WrappedResponse<?> wrappedResponse) {
            AppHelp.analytic(R.string.anal_home_challenge_done, albumResponse.getAlbumId());
            ToastHelp.textShort(R.string.toast_success);
            //Adapt the response to be a favorite
            albumResponse.setFavorite(true);
            // Redraws so the card shows the changed favorite flag.
            mAdapter.notifyDataSetChanged();
          }
        })
        .execute();
  }

  /**
   * Loads one page for the current filter, search term and offset. Loading slot 0 is marked here
   * and cleared in onFinished, and the call is skipped while it is marked, so a second load can't
   * start during a running one.
   */
  private void performGetAlbums() {
    if (!isLoading(0)) {
      setLoading(0, true);
      setLoaded(null);
      if (mListener != null) {
        mListener.setLoading(true);
      }
      // A first-page load empties the list and shows the loading text until the response arrives.
      if (pagingStart == 0) {
        mAdapter.clear();
        setEmptyText(AppHelp.string(R.string.empty_loading));
      }

      Map<String, Object> params = new HashMap<String, Object>();
      params.put("accountId", AppHelp.loggedInUserAccountId());

      // Only a non-empty term adds the keyword.
      boolean isSearching = !TextUtils.isEmpty(searchTerm) ? true : false;
      if (isSearching) {
        params.put("keyword", searchTerm);
      }

      // Each filter sets the sort order and which ownership classes to include. For example,
      // newest sorts by creation time, newest first, across public, own and shared albums, while
      // nearby limits the range to 50.0 and sorts by distance, nearest first. Trending sets no
      // sort field. A position that matches no filter sends an empty filter list.
      List<Ownership> ownershipFilters = new ArrayList<Ownership>();
      if (mFilterPosition == getInteger(R.integer.filter_newest)) {
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        params.put("descending", true);
        ownershipFilters.add(Ownership.PUBLIC);
        ownershipFilters.add(Ownership.MINE);
        ownershipFilters.add(Ownership.SHARED);
      } else if (mFilterPosition == getInteger(R.integer.filter_nearby)) {
        params.put("range", 50.0D);
        params.put("sortField", AlbumApiMap.ALBUM_DISTANCE);
        params.put("descending", false);
        ownershipFilters.add(Ownership.PUBLIC);
        ownershipFilters.add(Ownership.MINE);
        ownershipFilters.add(Ownership.SHARED);
      } else if (mFilterPosition == getInteger(R.integer.filter_trending)) {
        ownershipFilters.add(Ownership.PUBLIC);
        ownershipFilters.add(Ownership.MINE);
        ownershipFilters.add(Ownership.SHARED);
      } else if (mFilterPosition == getInteger(R.integer.filter_featured)) {
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        ownershipFilters.add(Ownership.FEATURED);
      } else if (mFilterPosition == getInteger(R.integer.filter_followers)) {
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        ownershipFilters.add(Ownership.FOLLOWER);
      } else if (mFilterPosition == getInteger(R.integer.filter_following)) {
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        ownershipFilters.add(Ownership.FOLLOWING);
      } else if (mFilterPosition == getInteger(R.integer.filter_luvs)) {
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        ownershipFilters.add(Ownership.LIKED);
      } else if (mFilterPosition == getInteger(R.integer.filter_pending)) {
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        params.put("descending", false);
        ownershipFilters.add(Ownership.PENDING);
      }
      // These keys are sent for every filter, with the offset and page size from the shared paging
      // fields.
      params.put("albumType", "challenge,post");
      params.put("filters", ownershipFilters);
      params.put("location", LocationService.getLastLocation());
      params.put("start", pagingStart);
      params.put("limit", pagingLimit);

      // A final copy, so the anonymous callbacks can read whether this request was a search.
      final boolean isSearchingFinal = isSearching;

      // The request's abort controller is kept in the shared list, together with those from the
      // like and moderation requests.
      abortControllers.add(Altazo.getInstance()
        .api().albumApi().searchAlbums(params)
        .onPreExecute(new IAltazoCBOnPreExecute() {
          @Override
          public boolean onPreExecute() {
            if (mListener != null) {
              mListener.setLoading(true);
            }
            return true;
          }
        })
        .onFinished(new IAltazoCBOnFinished() {
          // Clears both loading states, ends the load-more state, and replaces the loading text
          // with the filter's empty message.
          @Override
          public void onFinished() {
            if (mListener != null) {
              mListener.setLoading(false);
            }
            setLoading(0, false);
            ((LoadMoreListView) mListView).onLoadMoreComplete();
            setEmptyText(null);
          }
        })
        .ifInvalid(new IAltazoCBIsInvalid() {
          @Override
          public void isInvalid(AltazoResponse altazoResponse) {
            // Failure events are logged only for searches.
            if (isSearchingFinal) {
              AppHelp.analytic(R.string.anal_home_search_failure, AppHelp.loggedInUserAccountId());
            }
          }
        })
        .onException(new IAltazoCBOnException() {
          @Override
          public void onException(AltazoException e) {
            if (isSearchingFinal) {
              AppHelp.analytic(R.string.anal_home_search_failure, AppHelp.loggedInUserAccountId());
            }
          }
        })
        .ifValid(new IAltazoCBIsValid<SearchResponse<AlbumResponse>>() {
          @Override
          public void isValid(SearchResponse<AlbumResponse> response) {
            if (isSearchingFinal) {
              AppHelp.analytic(R.string.anal_home_search_success, AppHelp.loggedInUserAccountId());
            }

            // Decides whether the next load-more fetches again.
            hasMoreResults = response.hasMoreResults();

            //If this is the first page of results, insert the luv4wrd ad
              if (pagingStart == 0) {
                // The extra card is built from the app's stored level: its image supplies the
                // cover and its game data the album type, and the album id is -1. It is inserted
                // at the stored placement only when that index is from 0 to size minus 1. For
                // example, placement 3 with 20 items makes it the fourth row, while placement 20
                // leaves it out.
                List<AlbumResponse> items = response.getItems();
                AlbumResponse adResponse = new AlbumResponse();
                adResponse.setAlbumId(-1L);
                adResponse.setLocationDescription("Thanks for LUVing!");
                adResponse.setAnonymous(false);
                AccountShortResponse owner = new AccountShortResponse();
                owner.setDisplay("LUV4wrd");
                adResponse.setOwner(owner);

                AssetResponse adCover = new AssetResponse();
                GameLevelResponse level = App.getInstance().getAd();
                adCover.setCoverURL(level.getImage().getCoverURL());
                adCover.setFullURL(level.getImage().getFullURLOrSmaller());
                adResponse.setAlbumType(level.getGameData());
                adResponse.setCoverAsset(adCover);
                if (App.getInstance().getAdPlacement() >= 0 && App.getInstance().getAdPlacement() < items.size()) {
                  items.add(App.getInstance().getAdPlacement(), adResponse);
                }
                // The first page replaces all rows; later pages are appended.
                mAdapter.replaceItems(items);
              } else {
                mAdapter.addItems(response.getItems());
              }

            // For example, offset 0 plus a count of 20 gives 20, so the next load-more requests
            // start 20.
            pagingStart += response.getCount();
            setLoaded(true);
            if (mListener != null) {
              mListener.setLoading(false);
            }

            //Global Configs, with the first page (the offset was 0 before this page's count)
            if (pagingStart == response.getCount()) {
              // This block runs only when the offset was 0 before this page: 0+20 equals 20, but
              // 20+20 does not. So the settings are fetched once per first-page load, after the
              // page is shown, and a new ad placement takes effect from the next first-page load.
              Map<String, Object> params = new HashMap<String, Object>();
              List<String> names = new ArrayList<String>();
              names.add("LUV4wrd_Ad_Placement");
              names.add("LUV4wrd_Goal_Reached");
              names.add("LUV4wrd_Goal_Reached_String");
              names.add("LUV4wrd_Hashtag");
              names.add("LUV4wrd_Goal_Reached_String2");
              params.put("names", names);
              params.put("sortField", GlobalConfigApiMap.NAME);
              params.put("start", 0);
              // A limit of 5 covers the five names requested.
              params.put("limit", 5);
              params.put("activeOnly", false);

              Altazo.getInstance().api().globalConfigApi().searchGlobalConfig(params)
                  .ifNull(new IAltazoCBIsNull() {
                    @Override
                    public void isNull() {
                      // Failures of the settings fetch are only logged, and the stored values stay
                      // as they were.
                      LogCat.logW(TAG, "Error getting global configs, null response.");
                    }
                  })
                  .ifInvalid(new IAltazoCBIsInvalid() {
                    @Override
                    public void isInvalid(AltazoResponse altazoResponse) {
                      LogCat.logW(TAG, "Error getting global configs, response invalid.");
                    }
                  })
                  .onException(new IAltazoCBOnException() {
                    @Override
                    public void onException(AltazoException e) {
                      LogCat.logW(TAG, "Error getting global configs, exception thrown.");
                    }
                  })
                  .ifValid(new IAltazoCBIsValid<SearchResponse<GlobalConfigResponse>>() {
                    @Override
                    public void isValid(SearchResponse<GlobalConfigResponse> response) {
                      List<GlobalConfigResponse> items = response.getItems();
                      // Each known name is written into the app singleton, and unknown names are
                      // ignored. The placement is parsed as an integer, and the goal flag is true
                      // only for the text "true" in any letter case.
                      for (GlobalConfigResponse r : items) {
                        if (r.getName().equals("LUV4wrd_Ad_Placement")) {
                          App.getInstance().setAdPlacement(Integer.parseInt(r.getSetting()));
                        } else if (r.getName().equals("LUV4wrd_Goal_Reached")) {
                          App.getInstance().setGoalReached(Boolean.parseBoolean(r.getSetting()));
                        } else if (r.getName().equals("LUV4wrd_Goal_Reached_String")) {
                          App.getInstance().setGoalReachedString(r.getSetting());
                        } else if (r.getName().equals("LUV4wrd_Hashtag")) {
                          App.getInstance().setDefaultHashTag(r.getSetting());
                        } else if (r.getName().equals("LUV4wrd_Goal_Reached_String2")) {
                          App.getInstance().setShareText(r.getSetting());
                        }
                      }
                    }
                  })
                  .execute();
            }
          }
        })
        .execute());
    }
  }

  /**
   * Toggles the like: an unliked album gets addLike and a liked one gets removeLike. Only a
   * successful response changes the local flag and count.
   */
  private void performLikeAlbum(final AlbumResponse albumResponse) {
    final boolean like;
    if (!albumResponse.isLiked()) {
      //Like
      like = true;
    } else {
      //Unlike
      like = false;
    }
    final long albumId = albumResponse.getAlbumId();
    final boolean isChallenge = albumResponse.getAlbumType().equals("challenge");

    Map<String, Object> params = new HashMap<String, Object>();
    params.put("accountId", AppHelp.loggedInUserAccountId());
    params.put("likableType", ClassNameApiMap.ALBUM);
    params.put("likableId", albumId);

    // The "like" flag goes into the params only when adding a like.
    if (like) {
      //Like
      params.put("like", like);

      abortControllers.add(Altazo.getInstance()
        .api().likeApi().addLike(params)
        .onPreExecute(new IAltazoCBOnPreExecute() {
          @Override
          public boolean onPreExecute() {
            if (mListener != null) {
              mListener.setLoading(true);
            }
            return true;
          }
        })
        .onFinished(new IAltazoCBOnFinished() {
          // Like a page load, this ends the load-more state and restores the empty text.
          @Override
          public void onFinished() {
            if (mListener != null) {
              mListener.setLoading(false);
            }
            ((LoadMoreListView) mListView).onLoadMoreComplete();
            setEmptyText(null);
          }
        })
        .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
          @Override
          public void isValid(AltazoResponse altazoResponse) {
            if (isChallenge) {
              AppHelp.analytic(R.string.anal_home_challenge_like, albumId);
            } else {
              AppHelp.analytic(R.string.anal_home_luvie_like, albumId);
            }
            albumResponse.setLiked(like);
            // Adjusts the shown count locally by one instead of reloading; for example, 4 becomes
            // 5.
            albumResponse.setLikeCount(albumResponse.getLikeCount() + 1);
            mAdapter.notifyDataSetChanged();
          }
        })
        .execute());
    } else {
      //Unlike
      abortControllers.add(Altazo.getInstance()
          .api().likeApi().removeLike(params)
          .onPreExecute(new IAltazoCBOnPreExecute() {
            @Override
            public boolean onPreExecute() {
              if (mListener != null) {
                mListener.setLoading(true);
              }
              return true;
            }
          })
          .onFinished(new IAltazoCBOnFinished() {
            @Override
            public void onFinished() {
              if (mListener != null) {
                mListener.setLoading(false);
              }
              ((LoadMoreListView) mListView).onLoadMoreComplete();
              setEmptyText(null);
            }
          })
          .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
            @Override
            public void isValid(AltazoResponse altazoResponse) {
              if (isChallenge) {
                AppHelp.analytic(R.string.anal_home_challenge_unlike, albumId);
              } else {
                AppHelp.analytic(R.string.anal_home_luvie_unlike, albumId);
              }
              albumResponse.setLiked(like);
              // The count drops by one locally; for example, 5 becomes 4.
              albumResponse.setLikeCount(albumResponse.getLikeCount() - 1);
              mAdapter.notifyDataSetChanged();
            }
          })
          .execute());
    }
  }

  /**
   * Sends the chosen status for the album and, on success, removes the row at the position
   * captured when the button was tapped.
   */
  private void performUpdatePendingAlbum(final int listPosition, Long albumId, ApprovalStatus approvalStatus) {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("accountId", AppHelp.loggedInUserAccountId());
    params.put("albumId", albumId);
    params.put("approvalStatus", approvalStatus);

    abortControllers.add(Altazo.getInstance()
      .api().albumApi().approveAlbum(params)
      .onPreExecute(new IAltazoCBOnPreExecute() {
        @Override
        public boolean onPreExecute() {
          if (mListener != null) {
            mListener.setLoading(true);
          }
          return true;
        }
      })
      .onFinished(new IAltazoCBOnFinished() {
        @Override
        public void onFinished() {
          if (mListener != null) {
            mListener.setLoading(false);
          }
          ((LoadMoreListView) mListView).onLoadMoreComplete();
          setEmptyText(null);
        }
      })
      .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
        @Override
        public void isValid(AltazoResponse altazoResponse) {
          ToastHelp.textShort(getActivity(), R.string.toast_success);
          // With one row gone, the next page starts one earlier, so 20 becomes 19. Math.max keeps
          // the offset from dropping below 0.
          pagingStart = Math.max(0, pagingStart - 1);
          mAdapter.remove(listPosition);
        }
      })
      .execute());
  }

}
