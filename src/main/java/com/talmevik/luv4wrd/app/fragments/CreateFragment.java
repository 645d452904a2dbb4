/*
 * Screen for writing a post's description and showing its cover image, used both to create a new
 * post and to edit an existing one. The hosting activity must be a CreateActivity implementing the
 * listener: text edits and cover taps are sent to it, and updateUI reads its current title and
 * media paths back. Creation starts from a default hashtag; editing starts from the stored title
 * and cover. updateUI either loads the existing cover from its URL or builds a thumbnail from the
 * chosen local file through a task, handing the bitmap to the callback through a field.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.App;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.CreateActivity;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoCallback;
import com.altazo.sdk.helpers.AltazoTask;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.ImageHelp;
import com.altazo.support.common.help.VideoHelp;

public class CreateFragment extends SupportAppFragment {

	public static final String IS_CHALLENGE = "IsChallenge";
	public static final String IS_EDITING = "IsEditing";
	public static final String TO_EDIT = "ToEdit";
	@InjectView(R.id.editText_description)
	EditText editText_description;
	@InjectView(R.id.imageButton_coverImage)
	ImageButton imageButton_coverImage;

	private OnFragmentInteractionListener mListener;
	/**
	 * Must be non-null whenever isEditing is true, since its title and cover are read without a
	 * null check.
	 */
	private AlbumFullResponse toEdit = null;

	private Bitmap thumbnailBitmap = null;

	private boolean isEditing = false;
	private boolean isChallenge = false;

	/**
	 * Holds a category integer resource chosen from the challenge flag.
	 */
	private int currentCategory = 0;

	public CreateFragment() {
		TAG = CreateFragment.class.getSimpleName();
		VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
	}

	/**
	 * toEdit may be null for a new post; it is stored as a parcelable.
	 */
	public static CreateFragment newInstance(boolean isChallenge, boolean isEditing, AlbumFullResponse toEdit) {

		CreateFragment fragment = new CreateFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_CHALLENGE, isChallenge);
		args.putBoolean(IS_EDITING, isEditing);
		args.putParcelable(TO_EDIT, toEdit);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// With no arguments the fragment keeps its defaults: not a challenge, not editing,
			// category 0.
			if (BundleHelp.getBool(args, IS_CHALLENGE, false)) {
				currentCategory = getInteger(R.integer.category_challenges);
			} else {
				currentCategory = getInteger(R.integer.category_luvies);
			}

			isChallenge = BundleHelp.getBool(args, IS_CHALLENGE, false);
			isEditing = BundleHelp.getBool(args, IS_EDITING, false);
			toEdit = BundleHelp.getParcelable(args, TO_EDIT, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View toReturn = inflater.inflate(R.layout.fragment_create, container, false);
		ButterKnife.inject(this, toReturn);

		editText_description.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mListener != null) {
					// The listener gets the whole current text on each change, twice per edit
					// because afterTextChanged sends it again.
					mListener.onAlbumTitleUpdate(editText_description.getText().toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mListener != null) {
					mListener.onAlbumTitleUpdate(editText_description.getText().toString());
				}
				// Marks hashtag matches in the text as links after each edit.
				Linkify.addLinks(s, App.getHashTagPattern(), "content://com.talmevik.luv4wrd.app.hashtag/");
			}
		});

		imageButton_coverImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onReplaceChosenMedia();
				}
			}
		});

		// Picks the category again from isChallenge, giving the same value onCreate set from the
		// same argument.
		if (isEditing) {
			if (isChallenge) {
				currentCategory = getInteger(R.integer.category_challenges);
			} else {
				currentCategory = getInteger(R.integer.category_luvies);
			}
			editText_description.setText(toEdit.getTitle());
			// Uses the full-size cover URL or a smaller one, with the placeholder on an empty URL
			// or failure, and caches it in memory.
			AppHelp.getImageLoader().displayImage(toEdit.getCoverAsset().getFullURLOrSmaller(),
			                                      imageButton_coverImage,
			                                      new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.post_zerostate)
			                                                   .showImageOnFail(R.drawable.post_zerostate)
			                                                   .cacheInMemory(true)
			                                                   .build());
		} else {
			editText_description.setText(App.getInstance().getDefaultHashTag());
		}

		return toReturn;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	public void updateUI() {
		// Set when the existing cover comes from its URL, so no local thumbnail is loaded.
		boolean stayWithInternetValues = false;
		if (isEditing) {
			// A title already typed in the activity wins over the stored one; an empty title falls
			// back to the stored one.
			if (TextUtils.isEmpty(getCreateActivity().currentAlbumTitle)) {
				editText_description.setText(toEdit.getTitle());

			} else {
				editText_description.setText(getCreateActivity().currentAlbumTitle);
			}

			// With no local media chosen, the stored cover URL is shown instead; otherwise the
			// chosen file replaces it below.
			if (TextUtils.isEmpty(getCreateActivity().currentOriginalMediaFilePath)) {
				AppHelp.getImageLoader().displayImage(toEdit.getCoverAsset().getCoverURL(),
				                                      imageButton_coverImage,
				                                      new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.post_zerostate)
				                                                   .showImageOnFail(R.drawable.post_zerostate)
				                                                   .build());
				stayWithInternetValues = true;
			}
		}

		if (!stayWithInternetValues) {
			AltazoTask.execute(Altazo.getInstance(), new IAltazoExecutor<AltazoResponse>() {

				@Override
				public AltazoResponse execute(IAltazoProgressListener progressListener, IAltazoAbortController abortController)
				                                                                                                               throws AltazoException {
					// A bitmap that is not recycled is dropped before loading.
					if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
						thumbnailBitmap = null;
					}
					CreateActivity activity = (CreateActivity) getActivity();
					if (activity != null) {
						// Videos are read from the altered file path, other media from the
						// original path.
						if (VideoHelp.isVideoFile(activity.currentOriginalMediaFilePath)) {
							thumbnailBitmap = ImageHelp.loadThumbnail(activity.currentAlteredMediaFilePath,
							                                          true,
							                                          Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx((int) (AppHelp.getDisplayWidth() * 6f / 8f))),
							                                          Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx((int) (AppHelp.getDisplayWidth() * 6f / 8f))));
						} else {
							thumbnailBitmap = ImageHelp.loadThumbnail(activity.currentOriginalMediaFilePath,
							                                          true,
							                                          Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx((int) (AppHelp.getDisplayWidth() * 6f / 8f))),
							                                          Math.min(ImageHelp.maxSafeDimension(), AppHelp.dpToPx((int) (AppHelp.getDisplayWidth() * 6f / 8f))));
						}
					}
					// The result is always null; the bitmap is passed through thumbnailBitmap
					// instead.
					return null;
				}
			}, new AltazoCallback<AltazoResponse>() {

				@Override
				public boolean onPreExecute() {
					// The progress indicator is shown before the work and hidden in onFinished.
					setIndeterminateProgressVisibility(true);
					return super.onPreExecute();
				}

				@Override
				public void isNull() {
					// Shows the loaded thumbnail, or hides the button when none could be loaded.
					if (thumbnailBitmap != null) {
						imageButton_coverImage.setImageBitmap(thumbnailBitmap);
						imageButton_coverImage.setVisibility(View.VISIBLE);
					} else {
						imageButton_coverImage.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFinished() {
					super.onFinished();
					setIndeterminateProgressVisibility(false);
				}
			});
		}
	}

	/**
	 * Assumes the host is a CreateActivity; any other host makes this cast throw.
	 */
	private CreateActivity getCreateActivity() {
		return (CreateActivity) getActivity();
	}

	public interface OnFragmentInteractionListener {

		public void onAlbumTitleUpdate(String albumTitle);

		public void onAlbumCoverSelected(Uri coverMediaUri);

		public void onReplaceChosenMedia();

		public void onChallengeUpdated(boolean isChallenge);
	}
}
