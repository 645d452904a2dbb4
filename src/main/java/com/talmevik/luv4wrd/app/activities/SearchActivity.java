/*
 * Shows album search results in a paged list that grows as the user scrolls. The query comes from
 * an intent extra, from saved state, or from a submission in the action-bar SearchView.
 * performSearch sends the keyword, a paging offset and a fixed limit. It uses a generation counter
 * so that only the newest request's reply changes the list, and each reply is appended while the
 * offset advances. Row buttons lead to liking, favoriting, sharing, commenting, detail and profile
 * screens, or media playback. The executive buttons go through a confirmation dialog whose answer
 * comes back to onConfirmation, which updates the album's approval status and removes its row.
 */
package com.talmevik.luv4wrd.app.activities;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.dialogs.AddCommentDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.SocialSelectDialogFragment;
import com.talmevik.luv4wrd.app.fragments.ProfileFragment;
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
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.SearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.AudioHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.help.WidgetHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three listener interfaces, so this activity handles row taps, query submissions, and
 * the answers from the executive confirmation dialogs.
 */
public class SearchActivity extends SupportAppActivity implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, ConfirmationDialogFragment.OnFragmentInteractionListener {

    //Bundle
    public final static String SEARCH_TERM = "SearchTerm";

    /**
     * Filled by ButterKnife.inject in onCreate, so this is null until setContentView and the
     * injection have both run.
     */
    @InjectView(android.R.id.list)
    LoadMoreListView mListView;
    /**
     * Serves as the list's empty view; setEmptyText reads it back through getEmptyView and changes
     * its text.
     */
    @InjectView(android.R.id.empty)
    TextView textView_empty;

    /**
     * Stays null when neither the intent nor the saved state holds a term. It is sent as the
     * keyword only when non-empty; otherwise the search runs without a keyword.
     */
    private String searchTerm;
    /**
     * pagingStart is the offset of the next page to request. A new search resets it to 0, which
     * also clears the list, and each accepted reply adds its count, so after two full pages of 20
     * it is 40.
     */
    private int pagingLimit = 20, pagingStart = 0;
    /**
     * Incremented for every request and captured by that request's callback. If query A gets
     * generation 1 and query B gets 2 before A's reply arrives, A's reply no longer matches and is
     * dropped.
     */
    private int searchGeneration = 0;
    /**
     * Taken from the last accepted reply. It stays false until the first reply, so a load-more
     * before then only ends the loading state.
     */
    private boolean hasMoreResults = false;
    /**
     * Holds the row whose executive button opened the confirmation; it is -1 until such a button
     * is tapped. Only one value is kept, so tapping a second row before answering replaces it.
     */
    private int temporaryListPosition = -1;
    /**
     * Edits to the data go through this adapter, while the list view itself holds the animation
     * wrapper built around it in onCreate.
     */
    private AnimatedAltazoArrayAdapter<AlbumResponse, AlbumViewWrapper> mAdapter;
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the menu exists; onPrepareOptionsMenu
     * and onStart check for that.
     */
    private SearchView searchView;

    /**
     * Sets the inherited TAG to this class's simple name.
     */
    public SearchActivity() {
        TAG = SearchActivity.class.getSimpleName();
    }

    /**
     * The dialog id is the view id given when the confirmation was built, so it selects the
     * approval status, and the row comes from temporaryListPosition. Other ids, including the -1
     * of the share error dialogs, and a No do nothing here.
     */
    @Override
    public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
        // A null answer or FALSE returns here. Boolean.TRUE.equals handles null without unboxing
        // it.
        if (!Boolean.TRUE.equals(approved)) {
            return;
        }
        switch (id) {
            case R.id.layout_exec_feature:
                performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.FEATURED);
                break;

            case R.id.layout_exec_reject:
                performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.REJECTED);
                break;

            case R.id.layout_exec_approve:
                performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.APPROVED);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);

        // Associate searchable configuration with the SearchView
        final MenuItem searchItem;
        // getActionView can return null, which is why everything that touches the search view
        // below is guarded.
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.hint_search_home_fragment));
            searchView.setOnQueryTextListener(this);
            //Add submit button
            searchView.setSubmitButtonEnabled(true);
            // Finds the close button inside the SearchView's own hierarchy, so this activity can
            // replace its click behaviour.
            final View searchCloseButton = searchView.findViewById(R.id.search_close_btn);

            // Clear the search term and collapse on close
            searchCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the term matters because onPrepareOptionsMenu re-expands the item
                    // only when the term is non-empty, so after closing it stays collapsed.
                    searchTerm = TextHelp.EMPTY;
                    MenuItemCompat.collapseActionView(searchItem);
                }
            });

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Uses the searchable configuration registered for this activity's component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);
            // Fills in the term from the intent or saved state without submitting it (false), so
            // no extra search starts.
            searchView.setQuery(searchTerm, false);
            searchView.clearFocus();
        }
        // Falls through to the base class's menu handling.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumResponse albumResponse = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putLong("AlbumId", albumResponse.getAlbumId());
        // Equal start and end dates pick the category_luvies value; different dates pick
        // category_challenges. The comment and like count buttons use the same rule.
        if (albumResponse.getStartDate().equals(albumResponse.getEndDate())) {
            bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
        } else {
            bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));
        }
        IntentHelp.build(this, DetailActivity.class).addExtras(bundle).startActivity();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchView != null) {
            // The listener is installed again on each prepare. On expand it restores the current
            // term without submitting it and clears focus so the keyboard does not open.
            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    searchView.setQuery(searchTerm, false);
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Returning true lets the item collapse.
                    return true;
                }
            });

            // The item is expanded only for a non-empty term, so a term from the intent stays
            // visible, while one cleared by the close button does not reopen it.
            if (!TextUtils.isEmpty(searchTerm)) {
                MenuItemCompat.expandActionView(searchItem);
                searchView.setQuery(searchTerm, false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing is claimed but ignored; a search starts only on submit.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Resetting pagingStart to 0 makes performSearch clear the list and fetch the first page;
        // with the old offset, the new query's results would be appended after the previous ones.
        searchTerm = query;
        pagingStart = 0;
        performSearch();
        WidgetHelp.closeKeyboard(this, true, false, true);
        return true;
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the current term from the first page.
        super.onRefresh();
        pagingStart = 0;
        performSearch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These inherited flags are set before super.onCreate, so they are already in place when
        // the base class runs its own creation.
        homeUpVisible = true;
        homeUpEnabled = true;
        featureIndeterminateProgress = true;
        featureProgress = true;
        menuRefresh = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        // Injection must follow setContentView so that both views exist; mListView is used right
        // after this.
        ButterKnife.inject(this);

        //Get intent extras/bundles
        Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            // The extra is read with the current value as the fallback. The saved-state read below
            // runs afterwards, so after recreation the restored term wins over the original extra.
            searchTerm = BundleHelp.getString(extras, SEARCH_TERM, searchTerm);
        }

        //Restore saved state
        searchTerm = BundleHelp.getString(savedInstanceState, SEARCH_TERM, searchTerm);

        //Create adapters/listeners
        mAdapter = new AnimatedAltazoArrayAdapter<>(this, new ArrayList<AlbumResponse>(), R.layout.wrapper_album, AlbumViewWrapper.class);
        // Wraps mAdapter so that rows swing in from the bottom, with a start delay taken from a
        // resource. setAbsListView gives the animator the list it runs on.
        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mAdapter);
        swingBottomInAnimationAdapter.setInitialDelayMillis(getInteger(R.integer.album_card_delay));
        swingBottomInAnimationAdapter.setAbsListView(mListView);
        swingBottomInAnimationAdapter.setShouldAnimate(true);
        mListView.setAdapter(swingBottomInAnimationAdapter);
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only when the last reply reported more results; otherwise
                // it ends the load-more state at once so the list stops waiting.
                if (hasMoreResults) {
                    performSearch();
                } else {
                    mListView.onLoadMoreComplete();
                }
            }
        });
        // Must be registered because setEmptyText finds the text view through getEmptyView.
        mListView.setEmptyView(textView_empty);
        mListView.setOnItemClickListener(this);
        // Each listener is keyed by a child view id inside the row layout and receives the row
        // position and that row's album.
        mAdapter.addViewIdListener(R.id.imageButton_luvIt, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, final AlbumResponse object) {
                performLikeAlbum(object);
            }
        });

        mAdapter.addViewIdListener(R.id.imageButton_comment, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, final AlbumResponse object) {
                // The album type string "challenge" selects which comment analytic event is
                // recorded before the comment dialog opens.
                boolean isChallenge = object.getAlbumType().equals("challenge");
                if (isChallenge) {
                    AppHelp.analytic(R.string.anal_home_challenge_comment, object.getAlbumId());
                } else {
                    AppHelp.analytic(R.string.anal_home_luvie_comment, object.getAlbumId());
                }
                AddCommentDialogFragment dialog = AddCommentDialogFragment.newInstance(object.getAlbumId());
                dialog.show(getSupportFragmentManager(), "addComment");
            }
        });

        mAdapter.addViewIdListener(R.id.imageButton_share, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, final AlbumResponse object) {
                final boolean isChallenge = object.getAlbumType().equals("challenge");
                // The five share targets are passed to the picker as enum ordinals, in this order.
                ArrayList<Integer> socialTargets = new ArrayList<>();
                socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.EMAIL.ordinal());
                socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.SMS.ordinal());
                socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.FACEBOOK.ordinal());
                socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER.ordinal());
                socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM.ordinal());
                SocialSelectDialogFragment fragment = SocialSelectDialogFragment.newInstance(socialTargets, isChallenge);
                // Captured so the nested anonymous listeners can pass the activity to the
                // SocialHelp calls.
                final SearchActivity self = SearchActivity.this;
                fragment.setListener(new SocialSelectDialogFragment.OnFragmentInteractionListener() {
                    @Override
                    public void onSocialTargetSelected(SocialSelectDialogFragment.SOCIAL_TARGET target, final Dialog dialog) {
                        SocialHelp.OnFinishedListener listener = new SocialHelp.OnFinishedListener() {
                            @Override
                            public void onFinished(SocialSelectDialogFragment.SOCIAL_TARGET target) {
                                // The picker dialog is closed on success as well as on error.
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
                                // Only these two error values open a message dialog; any other
                                // error just closes the picker.
                                switch (error) {
                                    case INSTAGRAM_NOT_INSTALLED:
                                        // Built with only an OK label, the yes and no labels being
                                        // null, and its own listener does nothing but dismiss it.
                                        final ConfirmationDialogFragment fragmentInsta = ConfirmationDialogFragment
                                                .newInstance(getString(R.string.error_instagram_not_installed_title),
                                                        getString(R.string.error_instagram_not_installed_body),
                                                        null, null, getString(R.string.dialog_ok), -1);
                                        fragmentInsta.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                                            @Override
                                            public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
                                                fragmentInsta.dismiss();
                                            }
                                        });
                                        fragmentInsta.show(getSupportFragmentManager(), fragmentInsta.TAG);
                                        break;

                                    case EXTERNAL_MEDIA_NOT_MOUNTED:
                                        final ConfirmationDialogFragment fragmentMount = ConfirmationDialogFragment
                                                .newInstance(getString(R.string.error_media_not_mounted_title),
                                                        getString(R.string.error_media_not_mounted_body),
                                                        null, null, getString(R.string.dialog_ok), -1);
                                        fragmentMount.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                                            @Override
                                            public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
                                                fragmentMount.dismiss();
                                            }
                                        });
                                        fragmentMount.show(getSupportFragmentManager(), fragmentMount.TAG);
                                        break;
                                }
                            }
                        };
                        // Sends the album to the SocialHelp method for the chosen target, which
                        // reports back through the listener built above.
                        switch (target) {
                            case EMAIL:
                                SocialHelp.sharePostViaEmail(self, object, listener);
                                break;

                            case SMS:
                                SocialHelp.sharePostViaSMS(self, object, listener);
                                break;

                            case FACEBOOK:
                                SocialHelp.sharePostViaFacebook(self, object, listener);
                                break;

                            case TWITTER:
                                SocialHelp.sharePostViaTwitter(self, object, listener);
                                break;

                            case INSTAGRAM:
                                SocialHelp.sharePostViaInstagram(self, object, listener);
                                break;
                        }
                    }
                });
                // Shows the target picker; nothing is shared until the user picks a target.
                fragment.show(self.getSupportFragmentManager(), fragment.TAG);
            }
        });

        mAdapter.addViewIdListener(R.id.button_numComments, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse) {
                Bundle bundle = new Bundle();
                bundle.putLong("AlbumId", albumResponse.getAlbumId());
                if (albumResponse.getStartDate().equals(albumResponse.getEndDate())) {
                    bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
                } else {
                    bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));
                }
                // Same bundle as a row tap, plus To_Comments so the detail screen is opened with
                // that flag set.
                bundle.putBoolean("To_Comments", true);
                IntentHelp.build(SearchActivity.this, DetailActivity.class).addExtras(bundle).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.button_numLuvs, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse) {
                Bundle bundle = new Bundle();
                bundle.putLong("AlbumId", albumResponse.getAlbumId());
                if (albumResponse.getStartDate().equals(albumResponse.getEndDate())) {
                    bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
                } else {
                    bundle.putInt("AlbumType", getInteger(R.integer.category_challenges));
                }
                // Same bundle as a row tap, plus To_Luvs.
                bundle.putBoolean("To_Luvs", true);
                IntentHelp.build(SearchActivity.this, DetailActivity.class).addExtras(bundle).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.layout_photo, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse) {
                Bundle extras = new Bundle();
                // Puts the owner's display name and account id into the extras, passes them
                // through ProfileFragment.setActivityExtras, then starts the holder activity with
                // them.
                extras.putString("OwnerDisplay", albumResponse.getOwner().getDisplay());
                extras.putLong("OwnerId", albumResponse.getOwner().getAccountId());
                ProfileFragment.setActivityExtras(extras);
                IntentHelp.build(SearchActivity.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.textView_content, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse object) {
                // Tapping the message text starts a new SearchActivity with the whole message as
                // its term, stacked on top of this one.
                String text = object.getMessage();
                Bundle extras = new Bundle();
                extras.putString(SearchActivity.SEARCH_TERM, text);
                IntentHelp.build(SearchActivity.this, SearchActivity.class).addExtras(extras).startActivity();
            }
        });

        mAdapter.addViewIdListener(R.id.button_challenge, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse object) {
                // Favoriting only goes one way here: a tap on an album that is already a favorite
                // does nothing.
                if (!object.isFavorite()) {
                    performFavoriteAlbum(object);
                }
            }
        });

        mAdapter.addViewIdListener(R.id.imageButton_play, new AltazoViewWrapperListener<AlbumResponse>() {
            @Override
            public void OnAction(int position, AlbumResponse albumResponse) {
                // A "VIDEO" cover asset opens MediaPlayerActivity with media 5 and the asset URL;
                // every other type is streamed as audio in place.
                if (albumResponse.getCoverAsset().getAttachedMediaType().equals("VIDEO")) {
                    Bundle extras = new Bundle();
                    extras.putInt("media", 5);
                    extras.putString("path", albumResponse.getCoverAsset().getAttachedAssetURL());
                    IntentHelp.build(SearchActivity.this, MediaPlayerActivity.class).addExtras(extras).startActivity();
                } else {
                    final String assetUrl = albumResponse.getCoverAsset().getAttachedAssetURL();
                    AudioHelp.IOnCompletePlaybackListener listener = new AudioHelp.IOnCompletePlaybackListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When playback ends, playback is stopped and the rows are redrawn.
                            AudioHelp.stopPlaying(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    };

                    // If the same URL is already playing, a tap stops it. If a different URL is
                    // playing, that one is stopped and this one started. If nothing is playing,
                    // this one is started.
                    if (AudioHelp.isPlaying()) {
                        if (assetUrl.equals(AudioHelp.currentSource())) {
                            AudioHelp.stopPlaying(true);
                        } else {
                            AudioHelp.stopPlaying(true);
                            AudioHelp.playAudioStream(albumResponse.getCoverAsset().getAttachedAssetURL(), true,
                                    null, null, null, null, null, listener);
                        }
                    } else {
                        AudioHelp.playAudioStream(albumResponse.getCoverAsset().getAttachedAssetURL(), true,
                                null, null, null, null, null, listener);
                    }
                    // Redraws the rows right after the playback state changes.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // The three executive listeners are registered only when AppHelp.isExecutive() is true
        // when the activity is created.
        if (AppHelp.isExecutive()) {
            mAdapter.addViewIdListener(R.id.layout_exec_approve, new AltazoViewWrapperListener<AlbumResponse>() {
                @Override
                public void OnAction(int position, final AlbumResponse object) {
                    // Stores the row so onConfirmation can find the album. The dialog's id is this
                    // button's view id, which is how onConfirmation picks the status.
                    temporaryListPosition = position;

                    //Confirm approval of album
                    ConfirmationDialogFragment fragment = ConfirmationDialogFragment
                            .newInstance(getString(R.string.confirmation_general_title), getString(R.string.confirm_exec_approve), getString(R.string.dialog_yes), getString(R.string.dialog_no), null, R.id.layout_exec_approve);
                    // The activity itself receives the answer, through onConfirmation.
                    fragment.setListener(SearchActivity.this);
                    fragment.show(getSupportFragmentManager(), fragment.TAG);
                }
            });

            mAdapter.addViewIdListener(R.id.layout_exec_feature, new AltazoViewWrapperListener<AlbumResponse>() {
                @Override
                public void OnAction(int position, final AlbumResponse object) {
                    temporaryListPosition = position;

                    //Confirm featuring of album
                    ConfirmationDialogFragment fragment = ConfirmationDialogFragment
                            .newInstance(getString(R.string.confirmation_general_title), getString(R.string.confirm_exec_feature), getString(R.string.dialog_yes), getString(R.string.dialog_no), null, R.id.layout_exec_feature);
                    fragment.setListener(SearchActivity.this);
                    fragment.show(getSupportFragmentManager(), fragment.TAG);
                }
            });

            mAdapter.addViewIdListener(R.id.layout_exec_reject, new AltazoViewWrapperListener<AlbumResponse>() {
                @Override
                public void OnAction(int position, final AlbumResponse object) {
                    temporaryListPosition = position;

                    //Confirm rejection of album
                    ConfirmationDialogFragment fragment = ConfirmationDialogFragment
                            .newInstance(getString(R.string.confirmation_general_title), getString(R.string.confirm_exec_reject), getString(R.string.dialog_yes), getString(R.string.dialog_no), null, R.id.layout_exec_reject);
                    fragment.setListener(SearchActivity.this);
                    fragment.show(getSupportFragmentManager(), fragment.TAG);
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the term so that onCreate can restore it after recreation.
        outState.putString(SEARCH_TERM, searchTerm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Clear search text and close search view
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }

    private void performFavoriteAlbum(final AlbumResponse albumResponse) {
        //Create parameters
        Map<String, Object> params = new HashMap<>();
        // The favorite is recorded for the logged-in account, with the album as the target.
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("favoritableId", albumResponse.getAlbumId());
        params.put("favoritableType", FavoritableType.ALBUM);

        //Add favorite
        Altazo.getInstance().api().favoriteApi().addFavorite(params)
                .ifValid(new IAltazoCBIsValid<WrappedResponse<?>>() {
                    @Override
                    public void isValid(WrappedResponse<?> wrappedResponse) {
                        // Only a valid reply changes anything: it records the analytic event,
                        // marks the album as a favorite locally and redraws. Otherwise the row
                        // stays as it was.
                        AppHelp.analytic(R.string.anal_home_challenge_done, albumResponse.getAlbumId());
                        ToastHelp.textShort(R.string.toast_success);
                        albumResponse.setFavorite(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }).execute();
    }

    private void performLikeAlbum(final AlbumResponse albumResponse) {
        //Stage like/unlike protocol
        final boolean like = !albumResponse.isLiked();
        final long albumId = albumResponse.getAlbumId();
        final boolean isChallenge = albumResponse.getAlbumType().equals("challenge");

        //Create parameter list
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("likableType", ClassNameApiMap.ALBUM);
        params.put("likableId", albumId);

        if (like) {
            //Add like
            params.put("like", like);
            Altazo.getInstance().api().likeApi().addLike(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                @Override
                public void isValid(AltazoResponse altazoResponse) {
                    //Check for what was liked
                    if (isChallenge) {
                        AppHelp.analytic(R.string.anal_home_challenge_like, albumId);
                    } else {
                        AppHelp.analytic(R.string.anal_home_luvie_like, albumId);
                    }
                    // The local copy is changed only after the server accepts, so a failed request
                    // leaves the row unchanged.
                    albumResponse.setLiked(like);
                    albumResponse.setLikeCount(albumResponse.getLikeCount() + 1L);
                    mAdapter.notifyDataSetChanged();
                }
            }).execute();
        } else {
            //Remove like
            Altazo.getInstance().api().likeApi().removeLike(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                @Override
                public void isValid(AltazoResponse altazoResponse) {
                    //Check for what was unliked
                    if (isChallenge) {
                        AppHelp.analytic(R.string.anal_home_challenge_unlike, albumId);
                    } else {
                        AppHelp.analytic(R.string.anal_home_luvie_unlike, albumId);
                    }
                    albumResponse.setLiked(like);
                    // Unliking lowers the local count by one once the reply is valid.
                    albumResponse.setLikeCount(albumResponse.getLikeCount() - 1L);
                    mAdapter.notifyDataSetChanged();
                }
            }).execute();
        }
    }

    private void performSearch() {
        //Update animations, visibility, etc
        setLoaded(null);
        // Only the first page clears the list and shows the loading text; later pages are appended
        // to the rows already there.
        if (pagingStart == 0) {
            mAdapter.clear();
            setEmptyText(getString(R.string.empty_loading));
        }

        //Build parameters
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        // A null or empty term leaves out the keyword parameter, so the search runs without one.
        if (!TextUtils.isEmpty(searchTerm)) {
            params.put("keyword", searchTerm);
        }
        List<Ownership> ownershipFilters = new ArrayList<>();
        // Results are sorted by creation time, newest first. They are filtered to public, own and
        // shared albums, limited to the "post" and "challenge" types, and sent with the last known
        // location.
        params.put("sortField", AlbumApiMap.ALBUM_CREATED);
        params.put("descending", true);
        ownershipFilters.add(Ownership.PUBLIC);
        ownershipFilters.add(Ownership.MINE);
        ownershipFilters.add(Ownership.SHARED);
        params.put("filters", ownershipFilters);
        params.put("location", LocationService.getLastLocation());
        params.put("start", pagingStart);
        params.put("limit", pagingLimit);
        params.put("albumType", Arrays.asList("post", "challenge"));

        //Search albums
        final int generation = ++searchGeneration;
        Altazo.getInstance().api().albumApi().searchAlbums(params)
                .onFinished(new IAltazoCBOnFinished() {
                    @Override
                    public void onFinished() {
                        // This step is not gated by generation. It ends the load-more state, puts
                        // back the default empty message and closes the keyboard.
                        mListView.onLoadMoreComplete();
                        setEmptyText(null);
                        WidgetHelp.closeKeyboard(SearchActivity.this, true, false, true);
                    }
                }).ifValid(new IAltazoCBIsValid<SearchResponse<AlbumResponse>>() {
            @Override
            public void isValid(SearchResponse<AlbumResponse> response) {
                // A newer search has started since this one, so this reply must not touch the list
                // or the paging state.
                if (generation != searchGeneration) {
                    return;
                }
                hasMoreResults = response.hasMoreResults();
                mAdapter.addItems(response.getItems());
                // Advances the offset by the number of items received, for example from 20 to 40
                // after a second full page.
                pagingStart += response.getCount();
                setLoaded(true);
            }
        }).execute();
    }

    private void performUpdatePendingAlbum(final int listPosition, final Long albumId, ApprovalStatus approvalStatus) {
        //Create parameter list
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", AppHelp.loggedInUserAccountId());
        params.put("albumId", albumId);
        params.put("approvalStatus", approvalStatus);

        //Approve album
        abortControllers.add(Altazo.getInstance().api().albumApi().approveAlbum(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
            @Override
            public void isValid(AltazoResponse altazoResponse) {
                ToastHelp.textShort(SearchActivity.this, R.string.toast_success);
                // One row is being removed, so the offset is lowered by one to match the rows
                // still listed, for example from 40 to 39. Math.max keeps it from going below 0.
                pagingStart = Math.max(0, (pagingStart - 1));
                // Removes the row at the position captured when the dialog opened.
                mAdapter.remove(listPosition);
            }
        }).execute());
    }

    private void setEmptyText(String emptyText) {
        // The cast requires the registered empty view to be a TextView; if none is set, nothing
        // changes.
        TextView emptyView = (TextView) mListView.getEmptyView();
        if (emptyView != null) {
            // Non-empty text, such as the loading message, is shown as given. Null or empty text
            // shows the formatted empty-search message instead.
            if (!TextUtils.isEmpty(emptyText)) {
                emptyView.setText(emptyText);
            } else {
                emptyView.setText(formatString(R.string.format_empty_search_list, R.string.post_name_plural));
            }
        }
    }

}
