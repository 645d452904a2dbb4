/*
 * Shows one account's profile: a header with avatar, follower, following and liked counts and a
 * quote, above a paged set of that account's posts and challenges that can be viewed as a list or
 * a grid. A refresh runs a fixed chain of requests: profile, then liked albums, then favorites,
 * then the object-store quote record, then the albums page. Each step moves on to the next on a
 * valid, invalid, null or exception outcome, so one failed call never stops the album load. Two
 * adapters hold the same albums in the same order, and isList decides which view is shown and
 * which adapter lookups by position read from. The paging fields pagingStart and hasMoreResults
 * are shared by the load-more listeners, the album request and the approve and remove actions. The
 * host activity must implement OnFragmentInteractionListener.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.makeramen.RoundedImageView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.App;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.DetailActivity;
import com.talmevik.luv4wrd.app.activities.EditProfileActivity;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.activities.MainActivity;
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
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.interfaces.IAltazoCBOnFinished;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.ProfileResponse;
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
import com.altazo.support.common.widget.LoadMoreGridView;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProfileFragment extends SupportAppFragment implements AdapterView.OnItemClickListener, ConfirmationDialogFragment.OnFragmentInteractionListener {

	/**
	 * Argument keys read back in onCreate; the counter buttons also reuse them as extras when they
	 * open the liked, follower and following lists.
	 */
	public static final String OWNER_ID = "OwnerId";
	public static final String OWNER_DISPLAY = "OwnerDisplay";

	/**
	 * True when the viewed owner is the logged-in account. It enables the edit button, long-press
	 * delete and the MINE filter; otherwise the follow button and the SHARED plus PUBLIC filters
	 * are used.
	 */
	private boolean isLoggedInUser = true;
	/**
	 * Filled in onCreate from the arguments, with the field's current value (0 on a fresh
	 * instance) passed as the fallback.
	 */
	private long ownerId;
	private String ownerDisplay;
	/**
	 * Set only when the object-store search returns a record, and passed to the edit screen; it
	 * stays null until then.
	 */
	private String quote;
	/**
	 * Page size sent as "limit" with every album request.
	 */
	private int pagingLimit = 20;
	/**
	 * Offset of the next album page. onRefresh resets it to 0, each valid page adds its item
	 * count, and each approve action takes one off.
	 */
	private int pagingStart = 0;
	/**
	 * Copied from each album response; the load-more listeners fetch another page only while this
	 * is true.
	 */
	private boolean hasMoreResults = false;
	/**
	 * Row position remembered when an executive action dialog opens, read back in onConfirmation
	 * once the user answers.
	 */
	private int temporaryListPosition = -1;
	/**
	 * Last valid profile, null until the first one arrives. onBackPressed checks it, and
	 * performFollowUser updates it.
	 */
	private ProfileResponse response_profile;

	/**
	 * mAdapter backs the list and mGridAdapter the grid. They hold the same albums; only list rows
	 * get the like, comment, share, count and content actions.
	 */
	private AnimatedAltazoArrayAdapter<AlbumResponse, AlbumViewWrapper> mAdapter;
	private AnimatedAltazoArrayAdapter<AlbumResponse, AlbumViewWrapper> mGridAdapter;
	/**
	 * Set from the activity in onAttach and cleared in onDetach; every use checks it for null
	 * first.
	 */
	private OnFragmentInteractionListener mListener;

	/**
	 * Filled by ButterKnife.inject in onCreateView. The load-more code casts this field to
	 * LoadMoreListView, so the layout must supply that type under this id.
	 */
	@InjectView(android.R.id.list) AbsListView mListView;
	@InjectView(R.id.button_top_action) Button button_topAction;
	@InjectView(R.id.imageButton_gridListToggle) ImageButton imageButton_gridListToggle;
	@InjectView(R.id.imageButton_top_action) ImageButton imageButton_topAction;
	@InjectView(R.id.button_followers) LinearLayout button_followers;
	@InjectView(R.id.button_following) LinearLayout button_following;
	@InjectView(R.id.button_luvs) LinearLayout button_luvs;
	@InjectView(R.id.sub_root) LinearLayout layout_subRoot;
	@InjectView(R.id.gridView_list) LoadMoreGridView mGridView;
	@InjectView(R.id.progress) ProgressBar progressBar_progress;
	@InjectView(R.id.imageView_photo) RoundedImageView imageView_photo;
	@InjectView(android.R.id.empty) TextView textView_empty;
	@InjectView(R.id.textView_listTitle) TextView textView_listTitle;
	@InjectView(R.id.textView_quote) TextView textView_quote;

	// grid and list view toggle
	private boolean isList = true;
	/**
	 * Set true in onStart when the host is MainActivity, so onResume skips its own refresh and the
	 * delayed poll in onStart runs it instead. Otherwise it is false and onResume refreshes
	 * directly.
	 */
	boolean firstRun = false;

	/**
	 * Fills the inherited TAG and VISIBLE names; VISIBLE is TAG followed by a resource string.
	 */
	public ProfileFragment(){
		TAG = ProfileFragment.class.getSimpleName();
		VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
	}

	/**
	 * Puts the owner id and display name into the arguments; onCreate reads them back.
	 */
	public static ProfileFragment newInstance(long ownerId, String ownerDisplay) {
		ProfileFragment fragment = new ProfileFragment();
		Bundle args = new Bundle();
		args.putLong(OWNER_ID, ownerId);
		args.putString(OWNER_DISPLAY, ownerDisplay);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Adds the launch extras that a holder activity reads for this fragment: progress features, up
	 * navigation, and this class's simple name. LikedListFragment and UserListFragment offer the
	 * same method and are used that way below.
	 */
	public static void setActivityExtras(Bundle extras) {
		extras.putBoolean("FeatureProgress", true);
		extras.putBoolean("FeatureIndeterminateProgress", true);
		extras.putBoolean("HomeUpVisible", true);
		extras.putBoolean("HomeUpEnabled", true);
		extras.putString("FragmentClassName", ProfileFragment.class.getSimpleName());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that is not a listener fails right away, with a message naming that activity,
			// instead of failing later at a callback.
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	/**
	 * Intercept back key presses
	 * @return true if the back press was handled
	 */
	@Override
	public boolean onBackPressed() {
		// Leaving before a valid profile has arrived is logged as a cancelled view.
		if (response_profile == null || !response_profile.isValid()) {
			AppHelp.analytic(R.string.anal_profile_viewed_cancelled, ownerId);
		}
		return super.onBackPressed();
	}

	@Override
	public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
		// A null answer is treated the same as a no.
		if (!Boolean.TRUE.equals(approved)) {
			return;
		}
		// The dialog id picks the status, and the album comes from the adapter of the current mode
		// at the saved position. For example, approve on list row 3 saves 3; on yes this calls
		// performUpdatePendingAlbum(3, id of mAdapter item 3, APPROVED).
		if (id == R.id.layout_exec_feature) {
			if (isList) {
				performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.FEATURED);
			} else {
				performUpdatePendingAlbum(temporaryListPosition, mGridAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.FEATURED);
			}
		} else if (id == R.id.layout_exec_reject) {
			if (isList) {
				performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.REJECTED);
			} else {
				performUpdatePendingAlbum(temporaryListPosition, mGridAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.REJECTED);
			}
		} else if (id == R.id.layout_exec_approve) {
			if (isList) {
				performUpdatePendingAlbum(temporaryListPosition, mAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.APPROVED);
			} else {
				performUpdatePendingAlbum(temporaryListPosition, mGridAdapter.getItem(temporaryListPosition).getAlbumId(), ApprovalStatus.APPROVED);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These inherited flags are set before super.onCreate so they are already in place when
		// the superclass's onCreate runs.
		setHasOptionsMenu = true;
		contentInvalidationTime = 300000L; // 5 min
		menuRefresh = true;
		super.onCreate(savedInstanceState);
		ownerId = BundleHelp.getLong(getArguments(), OWNER_ID, ownerId);
		ownerDisplay = BundleHelp.getString(getArguments(), OWNER_DISPLAY, ownerDisplay);
		// This comparison fixes the flag for the fragment's lifetime; onCreateView and the request
		// methods branch on it.
		isLoggedInUser = AppHelp.loggedInUserAccountId().equals(ownerId);
		// Both adapters start empty and share one row layout and wrapper class; performGetAlbums
		// fills them.
		mAdapter = new AnimatedAltazoArrayAdapter<>(getActivity(), new ArrayList<AlbumResponse>(), R.layout.wrapper_album, AlbumViewWrapper.class);
		mGridAdapter = new AnimatedAltazoArrayAdapter<>(getActivity(), new ArrayList<AlbumResponse>(), R.layout.wrapper_album, AlbumViewWrapper.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profilefragment_list, container, false);
		// Must run before any injected view field is touched below.
		ButterKnife.inject(this, view);
		// Both views share one empty TextView, which is why setEmptyText writes the same text to
		// both.
		mListView.setEmptyView(textView_empty);
		mGridView.setEmptyView(textView_empty);

		SwingBottomInAnimationAdapter listSwingAdapter = new SwingBottomInAnimationAdapter(mAdapter);
		listSwingAdapter.setAbsListView(mListView);
		mListView.setAdapter(listSwingAdapter);
		((LoadMoreListView)mListView).setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (hasMoreResults) {
					performGetAlbums();
				} else {
					((LoadMoreListView)mListView).onLoadMoreComplete();
				}
			}
		});

		SwingBottomInAnimationAdapter gridSwingAdapter = new SwingBottomInAnimationAdapter(mGridAdapter);
		// The grid, unlike the list, gets a start delay from resources and animation switched on
		// explicitly.
		gridSwingAdapter.setInitialDelayMillis(getInteger(R.integer.album_card_delay));
		gridSwingAdapter.setShouldAnimate(true);
		gridSwingAdapter.setAbsListView(mGridView);
		mGridView.setAdapter(gridSwingAdapter);
		mGridView.setOnLoadMoreListener(new LoadMoreGridView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (hasMoreResults) {
					performGetAlbums();
				} else {
					mGridView.onLoadMoreComplete();
				}
			}
		});

		mListView.setOnItemClickListener(this);
		mGridView.setOnItemClickListener(this);
		// Deleting by long press is offered only on your own profile.
		if (isLoggedInUser) {
			// A long press on one of your own posts asks, then deletes it through deleteItem.
			AdapterView.OnItemLongClickListener deleteOnLongClick = new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
					// The post name is lowercased with the default locale and put into both the
					// dialog title and the message.
					String post = AppHelp.string(R.string.post_name).toLowerCase(Locale.getDefault());
					ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
							formatString(AppHelp.string(R.string.confirm_delete_album), post),
							formatString(AppHelp.string(R.string.confirm_delete_album_message), post),
							AppHelp.string(R.string.dialog_yes), AppHelp.string(R.string.dialog_no), null, 1);
					fragment.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
						@Override
						public void onConfirmation(int id, Boolean approved, DialogFragment dialog) {
							if (Boolean.TRUE.equals(approved)) {
								// The position is the one captured at the long press, and
								// deleteItem reads it against whichever adapter is current when
								// the yes arrives.
								deleteItem(position);
							}
						}
					});
					fragment.show(getFragmentManager(), fragment.TAG);
					return true;
				}
			};
			mListView.setOnItemLongClickListener(deleteOnLongClick);
			mGridView.setOnItemLongClickListener(deleteOnLongClick);
		}

		if (isLoggedInUser) {
			// Your own profile shows the text Edit button. Another user's profile shows the image
			// follow button instead; exactly one of the two is visible.
			AppHelp.analytic(R.string.anal_profile_viewed_mine, AppHelp.loggedInUserAccountId());
			textView_listTitle.setText(formatString(R.string.format_name_posts_and_challenges,
					AppHelp.string(R.string.text_my),
					AppHelp.string(R.string.post_name_plural)));
			button_topAction.setText(R.string.text_edit);
			button_topAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opening the editor is refused while a request is running; the user gets a
					// toast instead.
					if (isLoading()) {
						ToastHelp.textLong(R.string.toast_loading_please_wait);
					} else {
						// Edit Profile
						AppHelp.analytic(R.string.anal_profile_edit, AppHelp.loggedInUserAccountId());
						Bundle extras = new Bundle();
						// The editor is seeded from the logged-in user's stored profile, plus the
						// quote, which may still be null if no object-store record was found.
						extras.putString("ParamName", AppHelp.loggedInUser().getProfileInfo().getDisplay());
						extras.putString("ParamInspirationalQuote", quote);
						extras.putString("ParamProfilePicUrl", AppHelp.loggedInUser().getProfileInfo().getProfileAvatar().getCoverURL());
						extras.putString("ParamLocation",
								AppHelp.loggedInUser().getProfileInfo().getPersonalProfile().getHometown());
						IntentHelp.build(ProfileFragment.this, EditProfileActivity.class).addExtras(extras).startActivity();
					}
				}
			});
			button_topAction.setVisibility(View.VISIBLE);
			imageButton_topAction.setVisibility(View.GONE);
		} else {
			AppHelp.analytic(R.string.anal_profile_viewed_user, ownerId);
			textView_listTitle.setText(formatString(R.string.format_name_posts_and_challenges,
					ownerDisplay,
					AppHelp.string(R.string.post_name_plural)));
			imageButton_topAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isLoading()) {
						ToastHelp.textLong(R.string.toast_loading_please_wait);
					} else {
						// Follow / Unfollow User
						performFollowUser();
					}
				}
			});
			button_topAction.setVisibility(View.GONE);
			imageButton_topAction.setVisibility(View.VISIBLE);
		}

		// Each counter opens a list screen in FragmentHolderActivity, given this owner's id and
		// display name.
		button_luvs.setBackgroundResource(R.drawable.selector_outline_button);
		button_luvs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelp.analytic(R.string.anal_profile_luvs_viewed, ownerId);
				Bundle extras = new Bundle();
				extras.putLong(OWNER_ID, ownerId);
				extras.putString(OWNER_DISPLAY, ownerDisplay);
				LikedListFragment.setActivityExtras(extras);
				IntentHelp.build(ProfileFragment.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
			}
		});
		button_followers.setBackgroundResource(R.drawable.selector_outline_button);
		button_followers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelp.analytic(R.string.anal_profile_followers_viewed, ownerId);
				Bundle extras = new Bundle();
				extras.putLong(OWNER_ID, ownerId);
				extras.putString(OWNER_DISPLAY, ownerDisplay);
				// The integer resource in "Type" decides whether the list screen shows followers
				// or followings.
				extras.putInt("Type", getResources().getInteger(R.integer.user_list_type_followers));
				UserListFragment.setActivityExtras(extras);
				IntentHelp.build(ProfileFragment.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
			}
		});
		button_following.setBackgroundResource(R.drawable.selector_outline_button);
		button_following.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelp.analytic(R.string.anal_profile_followings_viewed, ownerId);
				Bundle extras = new Bundle();
				extras.putLong(OWNER_ID, ownerId);
				extras.putString(OWNER_DISPLAY, ownerDisplay);
				extras.putInt("Type", getResources().getInteger(R.integer.user_list_type_following));
				UserListFragment.setActivityExtras(extras);
				IntentHelp.build(ProfileFragment.this, FragmentHolderActivity.class).addExtras(extras).startActivity();
			}
		});

		mAdapter.addViewIdListener(R.id.imageButton_luvIt, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int position, AlbumResponse object) {
				// performLikeAlbum toggles: it reads the album's current liked flag and sends the
				// opposite.
				performLikeAlbum(object);
			}
		});
		mAdapter.addViewIdListener(R.id.imageButton_comment, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int position, AlbumResponse object) {
				// Only the exact type "challenge" counts as a challenge for analytics; any other
				// type is logged as a luvie.
				boolean isChallenge = object.getAlbumType().equals("challenge");
				if (isChallenge) {
					AppHelp.analytic(R.string.anal_profile_challenge_comment, object.getAlbumId());
				} else {
					AppHelp.analytic(R.string.anal_profile_luvie_comment, object.getAlbumId());
				}
				AddCommentDialogFragment dialog = AddCommentDialogFragment.newInstance(object.getAlbumId());
				dialog.show(getChildFragmentManager(), "addComment");
			}
		});
		mAdapter.addViewIdListener(R.id.imageButton_share, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int position, final AlbumResponse object) {
				final boolean isChallenge = object.getAlbumType().equals("challenge");

				// The ordinals of five targets are passed, so the chooser offers only these.
				ArrayList<Integer> socialTargets = new ArrayList<>();
				socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.EMAIL.ordinal());
				socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.SMS.ordinal());
				socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.FACEBOOK.ordinal());
				socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.TWITTER.ordinal());
				socialTargets.add(SocialSelectDialogFragment.SOCIAL_TARGET.INSTAGRAM.ordinal());

				SocialSelectDialogFragment fragment = SocialSelectDialogFragment.newInstance(socialTargets, isChallenge);
				fragment.setListener(new SocialSelectDialogFragment.OnFragmentInteractionListener() {
					@Override
					public void onSocialTargetSelected(SocialSelectDialogFragment.SOCIAL_TARGET target, final Dialog dialog) {
						// On both outcomes the chooser dialog is dismissed and closed. Only the
						// Instagram-missing and media-not-mounted errors then show an OK-only
						// dialog; any other error value matches no case and shows nothing more.
						SocialHelp.OnFinishedListener listener = new SocialHelp.OnFinishedListener() {
							@Override
							public void onFinished(SocialSelectDialogFragment.SOCIAL_TARGET target) {
								dialog.dismiss();
								if (isChallenge) {
									AppHelp.analytic(R.string.anal_profile_challenge_shared, object.getAlbumId());
								} else {
									AppHelp.analytic(R.string.anal_profile_luvie_shared, object.getAlbumId());
								}
							}
							@Override
							public void onError(SocialHelp.ERRORS error, SocialSelectDialogFragment.SOCIAL_TARGET target) {
								dialog.dismiss();
								switch (error) {
									case INSTAGRAM_NOT_INSTALLED:
										final ConfirmationDialogFragment fragmentInsta = ConfirmationDialogFragment.newInstance(
												AppHelp.string(R.string.error_instagram_not_installed_title),
												AppHelp.string(R.string.error_instagram_not_installed_body),
												null,
												null,
												AppHelp.string(R.string.dialog_ok),
												-1);
										fragmentInsta.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
											@Override
											public void onConfirmation(int id, final Boolean approved, DialogFragment dialog) {
												fragmentInsta.dismiss();
											}
										});
										fragmentInsta.show(getFragmentManager(), fragmentInsta.TAG);
										break;
									case EXTERNAL_MEDIA_NOT_MOUNTED:
										final ConfirmationDialogFragment fragmentMount = ConfirmationDialogFragment.newInstance(
												AppHelp.string(R.string.error_media_not_mounted_title),
												AppHelp.string(R.string.error_media_not_mounted_body),
												null,
												null,
												AppHelp.string(R.string.dialog_ok),
												-1);
										fragmentMount.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
											@Override
											public void onConfirmation(int id, final Boolean approved, DialogFragment dialog) {
												fragmentMount.dismiss();
											}
										});
										fragmentMount.show(getFragmentManager(), fragmentMount.TAG);
										break;
								}
							}
						};

						// okay now share it ;)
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
				fragment.show(getFragmentManager(), fragment.TAG);
			}
		});
		mAdapter.addViewIdListener(R.id.button_numLuvs, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int i, AlbumResponse albumResponse) {
				Bundle bundle = new Bundle();
				bundle.putLong("AlbumId", albumResponse.getAlbumId());
				// The category comes from the dates: equal start and end dates mean a luvie,
				// anything else a challenge. The detail screen then opens at its likes.
				if(albumResponse.getStartDate().equals(albumResponse.getEndDate())) {
					bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
				} else {
					bundle.putInt("AlbumType",getInteger(R.integer.category_challenges));
				}
				bundle.putBoolean("To_Luvs", true);
				IntentHelp.build(ProfileFragment.this, DetailActivity.class).addExtras(bundle).startActivity();
			}
		});
		mAdapter.addViewIdListener(R.id.button_numComments, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int i, AlbumResponse albumResponse) {
				Bundle bundle = new Bundle();
				bundle.putLong("AlbumId", albumResponse.getAlbumId());
				// Same date rule as the likes counter, but the detail screen opens at its
				// comments.
				if(albumResponse.getStartDate().equals(albumResponse.getEndDate())) {
					bundle.putInt("AlbumType", getInteger(R.integer.category_luvies));
				} else {
					bundle.putInt("AlbumType",getInteger(R.integer.category_challenges));
				}
				bundle.putBoolean("To_Comments", true);
				IntentHelp.build(ProfileFragment.this, DetailActivity.class).addExtras(bundle).startActivity();
			}
		});

		AltazoViewWrapperListener<AlbumResponse> photoListener = new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int i, AlbumResponse albumResponse) {
			}
		};
		mAdapter.addViewIdListener(R.id.layout_photo, photoListener);
		mGridAdapter.addViewIdListener(R.id.layout_photo, photoListener);

		mAdapter.addViewIdListener(R.id.textView_content, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int position, AlbumResponse object) {
				// The album's message text becomes the search term.
				String text = object.getMessage();
				Bundle extras = new Bundle();
				extras.putString("SearchTerm", text);
				IntentHelp.build(ProfileFragment.this, SearchActivity.class).addExtras(extras).startActivity();
			}
		});
		mAdapter.addViewIdListener(R.id.button_challenge, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int position, AlbumResponse object) {
				// The button only adds a favorite; on an album already marked favorite it does
				// nothing.
				if (!object.isFavorite()) {
					performFavoriteAlbum(object);
				}
			}
		});
		AltazoViewWrapperListener<AlbumResponse> playListener = new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int position, AlbumResponse albumResponse) {
				// play
				if (albumResponse.getCoverAsset().getAttachedMediaType().equals("VIDEO")) {
					Bundle extras = new Bundle();
					extras.putInt("media", 5);
					extras.putString("path", albumResponse.getCoverAsset().getAttachedAssetURL());
					IntentHelp.build(getActivity(), MediaPlayerActivity.class).addExtras(extras).startActivity();
				} else {
					// at a minimum, check to see if we are playing - if so then stop playing
					// if the audio source is the same, stop the media player and don't restart
					final String assetUrl = albumResponse.getCoverAsset().getAttachedAssetURL();
					AudioHelp.IOnCompletePlaybackListener listener = new AudioHelp.IOnCompletePlaybackListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							AudioHelp.stopPlaying(false);
							// Both adapters are redrawn on completion, and after each tap, so
							// every row's play state matches the player.
							mAdapter.notifyDataSetChanged();
							mGridAdapter.notifyDataSetChanged();
						}
					};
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
					mAdapter.notifyDataSetChanged();
					mGridAdapter.notifyDataSetChanged();
				}
			}
		};
		mAdapter.addViewIdListener(R.id.imageButton_play, playListener);
		mGridAdapter.addViewIdListener(R.id.imageButton_play, playListener);

		// grid / list adapter toggle
		imageButton_gridListToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected state means list mode, and a click flips it. From the start
				// (selected, list shown), one click clears the selection and shows the grid; the
				// next click goes back to the list.
				if (imageButton_gridListToggle.isSelected()) {
					isList = false;
					imageButton_gridListToggle.setSelected(isList);
					mListView.setVisibility(View.GONE);
					mGridView.setVisibility(View.VISIBLE);
					mGridAdapter.notifyDataSetChanged();
				} else {
					isList = true;
					imageButton_gridListToggle.setSelected(isList);
					mListView.setVisibility(View.VISIBLE);
					mGridView.setVisibility(View.GONE);
					mAdapter.notifyDataSetChanged();
				}
			}
		});

		// Start in list mode, matching isList's initial value.
		imageButton_gridListToggle.setSelected(isList);
		mListView.setVisibility(View.VISIBLE);
		mGridView.setVisibility(View.GONE);

		mGridAdapter.addViewIdListener(R.id.sub_root, new AltazoViewWrapperListener<AlbumResponse>() {
			@Override
			public void OnAction(int i, AlbumResponse albumResponse) {
			}
		});
		mGridAdapter.notifyDataSetChanged();
		mAdapter.notifyDataSetChanged();

		// Approve, feature and reject appear only for executives. Each saves the row position and
		// opens a confirmation whose id sends the answer to this fragment's onConfirmation.
		if(AppHelp.isExecutive()) {
			AltazoViewWrapperListener<AlbumResponse> execApprove = new AltazoViewWrapperListener<AlbumResponse>() {
				@Override
				public void OnAction(int position, final AlbumResponse object) {
					temporaryListPosition = position;
					ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
							AppHelp.string(R.string.confirmation_general_title),
							AppHelp.string(R.string.confirm_exec_approve),
							AppHelp.string(R.string.dialog_yes),
							AppHelp.string(R.string.dialog_no),
							null,
							R.id.layout_exec_approve);
					fragment.setListener(ProfileFragment.this);
					fragment.show(getFragmentManager(), fragment.TAG);
				}
			};
			mAdapter.addViewIdListener(R.id.layout_exec_approve, execApprove);
			mGridAdapter.addViewIdListener(R.id.layout_exec_approve, execApprove);

			AltazoViewWrapperListener<AlbumResponse> execFeature = new AltazoViewWrapperListener<AlbumResponse>() {
				@Override
				public void OnAction(int position, final AlbumResponse object) {
					temporaryListPosition = position;
					ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
							AppHelp.string(R.string.confirmation_general_title),
							AppHelp.string(R.string.confirm_exec_feature),
							AppHelp.string(R.string.dialog_yes),
							AppHelp.string(R.string.dialog_no),
							null,
							R.id.layout_exec_feature);
					fragment.setListener(ProfileFragment.this);
					fragment.show(getFragmentManager(), fragment.TAG);
				}
			};
			mAdapter.addViewIdListener(R.id.layout_exec_feature, execFeature);
			mGridAdapter.addViewIdListener(R.id.layout_exec_feature, execFeature);

			AltazoViewWrapperListener<AlbumResponse> execReject = new AltazoViewWrapperListener<AlbumResponse>() {
				@Override
				public void OnAction(int position, final AlbumResponse object) {
					temporaryListPosition = position;
					ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(
							AppHelp.string(R.string.confirmation_general_title),
							AppHelp.string(R.string.confirm_exec_reject),
							AppHelp.string(R.string.dialog_yes),
							AppHelp.string(R.string.dialog_no),
							null,
							R.id.layout_exec_reject);
					fragment.setListener(ProfileFragment.this);
					fragment.show(getFragmentManager(), fragment.TAG);
				}
			};
			mAdapter.addViewIdListener(R.id.layout_exec_reject, execReject);
			mGridAdapter.addViewIdListener(R.id.layout_exec_reject, execReject);
		}
		return view;
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so requests that finish after detach do not call back into the old activity; the
		// callbacks skip a null listener.
		mListener = null;
	}

	/**
	 * Handles item clicks from both the list and the grid view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The lookup uses the adapter of the current mode and ignores positions at or past its
		// count. For example, position 20 with 20 items does nothing.
		if (null != mListener) {
			if (isList) {
				if (mAdapter.getCount() > position) {
					mListener.onAlbumItemSelected(mAdapter.getItem(position));
				}
			} else {
				if (mGridAdapter.getCount() > position) {
					mListener.onAlbumItemSelected(mGridAdapter.getItem(position));
				}
			}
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
		super.onRefresh();
		// Starting at offset 0 makes the final album request clear and replace both adapters
		// rather than append.
		pagingStart=0;
		performGetProfile();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onStart always runs before onResume, so firstRun is already decided by the time this
		// reads it.
		if (!firstRun) {
			onRefresh();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Under MainActivity, each start polls every 125 ms until the home screen reports loaded,
		// then refreshes once; firstRun stays true so onResume does not refresh as well.
		firstRun = true;
		// if the parent activity has not yet loaded, delay our onRefresh
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			final MainActivity activity = (MainActivity) getActivity();
			activity.isHomeLoaded();
			App.getInstance().getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (activity != null) {
						if (activity.isHomeLoaded()) {
							ProfileFragment.this.onRefresh();
						} else {
							App.getInstance().getHandler().postDelayed(this, 125);
						}
					}
				}
			}, 125);
		} else {
			firstRun = false;
		}
	}

	/**
	 * Shows the progress UI and hides the list view.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void showProgress(final boolean show) {
		// On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
		// for very easy animations. If available, use these APIs to fade-in
		// the progress spinner.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getInteger(android.R.integer.config_shortAnimTime);
			// Visibility is set both before the fade starts and again at its end, so the final
			// state is right even while alpha is still changing. The content and the spinner
			// always end in opposite states.
			layout_subRoot.setVisibility(show ? View.GONE : View.VISIBLE);
			layout_subRoot.animate().setDuration(shortAnimTime)
					.alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					layout_subRoot.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});
			progressBar_progress.setVisibility(show ? View.VISIBLE : View.GONE);
			progressBar_progress.animate().setDuration(shortAnimTime)
					.alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					progressBar_progress.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});
		} else {
			// The ViewPropertyAnimator APIs are not available, so simply show
			// and hide the relevant UI components.
			progressBar_progress.setVisibility(show ? View.VISIBLE : View.GONE);
			layout_subRoot.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Removes the row from both the list and the grid adapter and deletes its album. If there is no
	 * item at that position, no id is collected and no request is made.
	 */
	public void deleteItem(int position) {
		List<Long> albumIds = new ArrayList<>();
		AlbumResponse response = null;
		// The item is read from the adapter of the current mode, but the same position is removed
		// from both. This relies on the two adapters holding the same albums in the same order.
		if (isList) {
			response = mAdapter.getItem(position);
		} else {
			response = mGridAdapter.getItem(position);
		}
		if (response != null) {
			albumIds.add(response.getAlbumId());
			mAdapter.remove(position);
			mGridAdapter.remove(position);
		}
		if (!albumIds.isEmpty()) {
			performRemoveAlbums(albumIds);
		}
	}

	public void setEmptyText(CharSequence emptyText) {
		View emptyView = mListView.getEmptyView();
		View gridEmptyView = mGridView.getEmptyView();
		// Explicit text is applied only when the list's empty view is a TextView. A null text
		// builds the default message, which says "mine" for your own profile and uses the owner's
		// display name otherwise.
		if (emptyText != null && emptyView instanceof TextView) {
			((TextView) emptyView).setText(emptyText);
			((TextView) gridEmptyView).setText(emptyText);
		} else {
			Locale.getDefault();
			String firstItem;
			String finalItem;
			if (isLoggedInUser) {
				firstItem = AppHelp.string(R.string.empty_profile_list_mine);
				finalItem = AppHelp.string(R.string.empty_profile_list_mine_ending);
			} else {
				firstItem = formatString(R.string.empty_profile_list_theirs, ownerDisplay);
				finalItem = AppHelp.string(R.string.empty_general_ending);
			}
			((TextView) emptyView).setText(formatString(R.string.empty_profile_list_format, firstItem, AppHelp.string(R.string.post_name_plural), finalItem));
			((TextView) gridEmptyView).setText(formatString(R.string.empty_profile_list_format, firstItem, AppHelp.string(R.string.post_name_plural), finalItem));
		}
	}

	/**
	 * Favorites an album for the logged in user
	 */
	private void performFavoriteAlbum(final AlbumResponse albumResponse) {
		// Only a valid response is handled: it marks the album favorite locally and redraws both
		// adapters. Any other outcome leaves the album as it was.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("favoritableId", albumResponse.getAlbumId());
		params.put("favoritableType", FavoritableType.ALBUM);
		Altazo.getInstance()
				.api()
				.favoriteApi()
				.addFavorite(params)
				.ifValid(new IAltazoCBIsValid<WrappedResponse<?>>() {
					@Override
					public void isValid(WrappedResponse<?> wrappedResponse) {
						AppHelp.analytic(R.string.anal_profile_challenge_done, albumResponse.getAlbumId());
						ToastHelp.textShort(R.string.toast_success);
						albumResponse.setFavorite(true);
						mAdapter.notifyDataSetChanged();
						mGridAdapter.notifyDataSetChanged();
					}
				}).execute();
	}

	private void performFollowUser() {
		// The requested state is the opposite of the button's selection, which updateProfileUi
		// sets from the profile's following flag.
		boolean follow = !imageButton_topAction.isSelected();

		Map<String, Object> params = new HashMap<>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("connectionAccountId", ownerId);
		params.put("isFollowing", follow);
		final boolean isFollowing = follow;
		abortControllers.add(Altazo.getInstance()
				.api()
				.connectionApi()
				.addOrUpdateConnection(params)
				.ifValid(new IAltazoCBIsValid<AltazoResponse>() {
					@Override
					public void isValid(AltazoResponse altazoResponse) {
						if (isFollowing) {
							AppHelp.analytic(R.string.anal_profile_follow_user, ownerId);
						} else {
							AppHelp.analytic(R.string.anal_profile_unfollow_user, ownerId);
						}
						// The cached profile takes the new state and is redrawn. If no profile has
						// loaded yet, updateProfileUi ignores the null and the button keeps its
						// old state.
						if (response_profile != null) {
							response_profile.setFollowing(isFollowing);
						}
						updateProfileUi(response_profile);
					}
				}).execute());
	}

	private void performGetAlbums() {
		// Loading slot 0 blocks overlapping album requests; a load-more that arrives during a
		// request does nothing. The first page clears both adapters and shows the loading text.
		if(!isLoading(0)) {
			setLoading(0, true);
			setLoaded(null);
			if (pagingStart == 0) {
				mAdapter.clear();
				mGridAdapter.clear();
				setEmptyText(AppHelp.string(R.string.empty_loading));
			}
			Map<String, Object> params = new HashMap<>();
			params.put("accountId", AppHelp.loggedInUserAccountId());
			params.put("ownerId", ownerId);
			List<Ownership> filters = new ArrayList<>();
			// Your own profile asks for MINE albums, another user's for SHARED and PUBLIC ones.
			// Both are sorted newest first and limited to the post and challenge types.
			if (isLoggedInUser) {
				filters.add(Ownership.MINE);
			} else {
				filters.add(Ownership.SHARED);
				filters.add(Ownership.PUBLIC);
			}
			params.put("sortField", AlbumApiMap.ALBUM_CREATED);
			params.put("filters", filters);
			params.put("descending", true);
			params.put("start", pagingStart);
			params.put("limit", pagingLimit);
			params.put("albumType", Arrays.asList("post", "challenge"));
			abortControllers.add(Altazo.getInstance()
					.api()
					.albumApi()
					.searchAlbums(params)
					.onFinished(new IAltazoCBOnFinished() {
						@Override
						public void onFinished() {
							// This handler resets the loading slot, restores the default empty
							// text, shows the current mode's view, closes its load-more state and
							// hides the progress.
							if (mListener != null) {
								mListener.onProfileLoaded();
							}
							setLoading(0, false);
							setEmptyText(null);
							if(isList) {
								imageButton_gridListToggle.setSelected(isList);
								mListView.setVisibility(View.VISIBLE);
								mGridView.setVisibility(View.GONE);
								mAdapter.notifyDataSetChanged();
								((LoadMoreListView)mListView).onLoadMoreComplete();
							} else {
								imageButton_gridListToggle.setSelected(isList);
								mListView.setVisibility(View.GONE);
								mGridView.setVisibility(View.VISIBLE);
								mGridAdapter.notifyDataSetChanged();
								mGridView.onLoadMoreComplete();
							}
							showProgress(false);
						}
					})
					.ifValid(new IAltazoCBIsValid<SearchResponse<AlbumResponse>>() {
						@Override
						public void isValid(SearchResponse<AlbumResponse> response) {
							hasMoreResults = response.hasMoreResults();
							// Offset 0 replaces the contents of both adapters, and a later offset
							// appends to both, so the two stay in step.
							if (pagingStart == 0) {
								if (isList) {
									mGridAdapter.replaceItems(response.getItems());
									mAdapter.replaceItems(response.getItems());
								} else {
									mAdapter.replaceItems(response.getItems());
									mGridAdapter.replaceItems(response.getItems());
								}
							} else {
								if(isList) {
									mGridAdapter.addAll(response.getItems());
									mAdapter.addAll(response.getItems());
								} else {
									mAdapter.addAll(response.getItems());
									mGridAdapter.addAll(response.getItems());
								}
							}
							// The offset advances by the count actually returned. For example, a
							// first page of 20 gives 20, and the next request starts at 20.
							pagingStart += response.getCount();
							setLoaded(true);
						}
					}).execute());
		}
	}

	private void performGetFavorites() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("connectionAccountId", ownerId);
		params.put("favoritableType", FavoritableType.ALBUM);
		Altazo.getInstance()
				.api()
				.favoriteApi()
				.searchFavorites(params)
				.ifValid(new IAltazoCBIsValid<SearchResponse<?>>() {
					@Override
					public void isValid(SearchResponse<?> searchResponse) {
						// Every outcome of the favorites request continues to the quote search, so
						// the chain always goes on.
						performSearchObjectStoreData();
					}
				})
				.ifInvalid(new IAltazoCBIsInvalid() {
					@Override
					public void isInvalid(AltazoResponse altazoResponse) {
						performSearchObjectStoreData();
					}
				})
				.ifNull(new IAltazoCBIsNull() {
					@Override
					public void isNull() {
						performSearchObjectStoreData();
					}
				})
				.onException(new IAltazoCBOnException() {
					@Override
					public void onException(AltazoException e) {
						performSearchObjectStoreData();
					}
				}).execute();
	}

	private void performGetLikes() {
		Map<String, Object> params = new HashMap<>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("connectionAccountId", ownerId);
		List<Ownership> filters = new ArrayList<>();
		// The LIKED filter with the owner as connection account selects what that owner liked.
		// Only a valid response updates the luvs counter, and every outcome then moves on to
		// favorites.
		filters.add(Ownership.LIKED);
		params.put("filters", filters);
		params.put("sortField", AlbumApiMap.ALBUM_CREATED);
		params.put("descending", true);
		Altazo.getInstance()
				.api()
				.albumApi()
				.searchAlbums(params)
				.onException(new IAltazoCBOnException() {
					@Override
					public void onException(AltazoException e) {
						performGetFavorites();
					}
				})
				.ifInvalid(new IAltazoCBIsInvalid() {
					@Override
					public void isInvalid(AltazoResponse altazoResponse) {
						performGetFavorites();
					}
				})
				.ifValid(new IAltazoCBIsValid<SearchResponse<AlbumResponse>>() {
					@Override
					public void isValid(SearchResponse<AlbumResponse> response) {
						updateLikedUI(response);
						performGetFavorites();
					}
				}).ifNull(new IAltazoCBIsNull() {
					@Override
					public void isNull() {
						performGetFavorites();
					}
				}).execute();
	}

	private void performGetProfile() {
		if (mListener != null) {
			// First link of the refresh chain: the listener is told loading has started and the
			// progress UI is shown.
			mListener.onProfileLoading();
		}
		showProgress(true);
		setLoaded(null);
		Map<String, Object> params = new HashMap<>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("connectionAccountId", ownerId);
		params.put("responseFilters", ProfileFilters.getAllValues());
		setIndeterminateProgressVisibility(true);
		abortControllers.add(Altazo.getInstance().api().accountApi().getProfile(params)
				.onException(new IAltazoCBOnException() {
					@Override
					public void onException(AltazoException e) {
						performGetLikes();
					}
				})
				.ifValid(new IAltazoCBIsValid<ProfileResponse>() {
					@Override
					public void isValid(ProfileResponse response) {
						response_profile = response;
						// Only your own profile is pushed into AppHelp's stored user; the edit
						// button reads that stored user.
						if (isLoggedInUser) {
							AppHelp.updateProfile(response);
						}
						updateProfileUi(response);
						performGetLikes();
					}
				})
				.ifInvalid(new IAltazoCBIsInvalid() {
					@Override
					public void isInvalid(AltazoResponse altazoResponse) {
						performGetLikes();
					}
				})
				.ifNull(new IAltazoCBIsNull() {
					@Override
					public void isNull() {
						performGetLikes();
					}
				}).execute());
	}

	private void performLikeAlbum(final AlbumResponse albumResponse) {
		// The action is the opposite of the current flag. On success the count moves by one
		// locally, not by refetching; for example, 4 likes becomes 5 on like or 3 on unlike.
		final boolean like = !albumResponse.isLiked();
		final long albumId = albumResponse.getAlbumId();
		final boolean isChallenge = albumResponse.getAlbumType().equals("challenge");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("likableType", ClassNameApiMap.ALBUM);
		params.put("likableId", albumId);

		if (like) {
			// The "like" parameter is sent only when adding a like.
			params.put("like", like);

			abortControllers.add(Altazo.getInstance().api().likeApi().addLike(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
				@Override
				public void isValid(AltazoResponse altazoResponse) {
					if (isChallenge) {
						AppHelp.analytic(R.string.anal_profile_challenge_like, albumId);
					} else {
						AppHelp.analytic(R.string.anal_profile_luvie_like, albumId);
					}
					albumResponse.setLiked(like);
					albumResponse.setLikeCount(albumResponse.getLikeCount() + 1);
					// Only the list adapter is redrawn, since only list rows carry the like
					// button.
					mAdapter.notifyDataSetChanged();
				}
			}).execute());
		} else {
			abortControllers.add(Altazo.getInstance().api().likeApi().removeLike(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
				@Override
				public void isValid(AltazoResponse altazoResponse) {
					if (isChallenge) {
						AppHelp.analytic(R.string.anal_profile_challenge_unlike, albumId);
					} else {
						AppHelp.analytic(R.string.anal_profile_luvie_unlike, albumId);
					}
					albumResponse.setLiked(like);
					albumResponse.setLikeCount(albumResponse.getLikeCount() - 1);
					mAdapter.notifyDataSetChanged();
				}
			}).execute());
		}
	}

	private void performRemoveAlbums(final List<Long> albumIds) {
		Map<String, Object> params = new HashMap<>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		// Takes the first id off the caller's list, so the list shrinks as requests succeed. For
		// example, [7, 9] sends 7; on success [9] sends 9; on success [] hides the progress and
		// refreshes.
		params.put("albumId", albumIds.remove(0));
		setIndeterminateProgressVisibility(true);
		abortControllers.add(Altazo.getInstance().api().albumApi().removeAlbum(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
			@Override
			public void isValid(AltazoResponse altazoResponse) {
				if (albumIds.size() == 0) {
					setIndeterminateProgressVisibility(false);
					onRefresh();
				} else {
					performRemoveAlbums(albumIds);
				}
			}
		}).ifInvalid(new IAltazoCBIsInvalid() {
			@Override
			public void isInvalid(AltazoResponse altazoResponse) {
				// A refused delete hides the progress and shows why. The reload brings back the row
				// that was taken out before the request.
				setIndeterminateProgressVisibility(false);
				ToastHelp.textError(altazoResponse.getMessage());
				onRefresh();
			}
		}).execute());
	}

	private void performSearchObjectStoreData() {
		setLoaded(null);
		// do an object store search here!
		Map<String, Object> params = new HashMap<>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("objectName", "Luv4wrdProfile");
		// use GSON and create our object
		JsonObject criteriaStructure = new JsonObject();
		JsonObject equalsOwnerId = new JsonObject();
		equalsOwnerId.addProperty("eq", ownerId);
		criteriaStructure.add("ownerId", equalsOwnerId);
		params.put("criteria", criteriaStructure.toString());
		// paging
		params.put("start", 0L);
		params.put("limit", 10L);
		Altazo.getInstance().api().objectStoreApi().searchData(params).ifValid(new IAltazoCBIsValid<AltazoResponse>() {
			@Override
			public void isValid(AltazoResponse response) {
				JsonParser parser = new JsonParser();
				JsonArray itemsArray = ((JsonObject) parser.parse(response.getJsonString())).getAsJsonArray("items");
				// The quote is taken from the first record's "quote" field; no records means the
				// placeholder text.
				if (itemsArray.size() > 0) {
					JsonElement firstElement = itemsArray.get(0);
					JsonPrimitive quoteJO = firstElement.getAsJsonObject().getAsJsonPrimitive("quote");
					quote = quoteJO.getAsString();
					textView_quote.setText(quote);
				} else {
					textView_quote.setText(R.string.empty_quote);
				}
				// Every outcome ends by loading the albums, the last link of the refresh chain.
				performGetAlbums();
			}
		}).ifInvalid(new IAltazoCBIsInvalid() {
			@Override
			public void isInvalid(AltazoResponse altazoResponse) {
				// we just don't have anything there
				textView_quote.setText(R.string.empty_quote);
				setIndeterminateProgressVisibility(true);
				performGetAlbums();
			}
		}).ifNull(new IAltazoCBIsNull() {
			@Override
			public void isNull() {
				textView_quote.setText(R.string.empty_quote);
				setIndeterminateProgressVisibility(true);
				performGetAlbums();
			}
		}).onException(new IAltazoCBOnException() {
			@Override
			public void onException(AltazoException e) {
				textView_quote.setText(R.string.empty_quote);
				setIndeterminateProgressVisibility(true);
				performGetAlbums();
			}
		}).execute();
	}

	private void performUpdatePendingAlbum(final int listPosition, final Long albumId, final ApprovalStatus approvalStatus) {
		Map<String, Object> params = new HashMap<>();
		params.put("accountId", AppHelp.loggedInUserAccountId());
		params.put("albumId", albumId);
		params.put("approvalStatus", approvalStatus);
		abortControllers.add(Altazo.getInstance().api().albumApi().approveAlbum(params)
				.ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                    @Override
                    public void isValid(AltazoResponse altazoResponse) {
                        ToastHelp.textShort(R.string.toast_success);
                        // On success the row leaves both adapters and the offset drops by one,
                        // never below 0. For example, with 20 loaded the next page then starts at
                        // 19.
                        pagingStart = Math.max(0, pagingStart - 1);
                        mAdapter.remove(listPosition);
                        mGridAdapter.remove(listPosition);
                    }
                })
				.execute());
	}

	private void updateLikedUI(SearchResponse<AlbumResponse> response) {
		if (response != null && response.isValid()) {
			// Long.MIN_VALUE is treated as no count and shown as "0".
			Long likedCount = response.getCountTotal();
			((TextView) button_luvs.findViewById(R.id.textView_number)).setText(likedCount != Long.MIN_VALUE ? likedCount.toString() : "0");
			((TextView) button_luvs.findViewById(R.id.textView_text)).setText(R.string.text_liked_name);
		}
	}

	private void updateProfileUi(ProfileResponse response) {
		// Nothing is drawn unless the response is valid and the fragment is added, so the views
		// are present. An avatar that fails to load or has an empty URL falls back to the
		// zero-state drawable.
		if (response != null && response.isValid() && isAdded()) {
			AppHelp.getImageLoader().displayImage(
					response.getProfileInfo().getProfileAvatar().getCoverURL(),
					imageView_photo,
					new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.profile_zerostate)
							.showImageForEmptyUri(R.drawable.profile_zerostate).build());
			// Integer.MIN_VALUE counts are shown as "0", the same as in updateLikedUI.
			Integer followerCount = response.getFriendInfo().getFollowerCount();
			((TextView) button_followers.findViewById(R.id.textView_number)).setText(followerCount != Integer.MIN_VALUE ? followerCount.toString() : "0");
			((TextView) button_followers.findViewById(R.id.textView_text)).setText(R.string.text_followers);
			Integer followingCount = response.getFriendInfo().getFollowingCount();
			((TextView) button_following.findViewById(R.id.textView_number)).setText(followingCount != Integer.MIN_VALUE ? followingCount.toString() : "0");
			((TextView) button_following.findViewById(R.id.textView_text)).setText(R.string.text_following);
			if (isLoggedInUser) {
				textView_listTitle.setText(formatString(R.string.format_name_posts_and_challenges,
						AppHelp.string(R.string.text_my),
						AppHelp.string(R.string.post_name_plural)));
			} else {
				// For another user, the title adds a plural suffix to their display name, and the
				// follow button's selection mirrors whether you follow them.
				textView_listTitle.setText(formatString(R.string.format_name_posts_and_challenges,
						response.getProfileInfo().getDisplay() + AppHelp.string(R.string.text_make_plural),
						AppHelp.string(R.string.post_name_plural)));
				imageButton_topAction.setSelected(response.isFollowing());
			}
		}

	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment in order to handle selected items callbacks
	 */
	public interface OnFragmentInteractionListener {

		/**
		 * Called from onItemClick with the tapped album of the current mode.
		 */
		public void onAlbumItemSelected(AlbumResponse albumResponse);

		/**
		 * Called when each albums request finishes, first pages and load-more pages alike.
		 */
		public void onProfileLoaded();

		/**
		 * Called at the start of each profile chain, from performGetProfile.
		 */
		public void onProfileLoading();
	}
}
