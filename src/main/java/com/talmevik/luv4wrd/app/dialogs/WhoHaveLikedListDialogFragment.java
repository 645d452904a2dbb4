/*
 * Shows a dialog listing the likes on a post or challenge, and opens the liker's profile when a
 * row is tapped. newInstance packs the album id, challenge flag and likes into arguments, and
 * onCreate reads them and builds the row adapter. onCreateDialog then binds the views, restores
 * saved values, wraps the adapter in a swing-in animation and builds an AlertDialog with one OK
 * button. onSaveInstanceState writes the same three keys for a recreated dialog, and onResume
 * fills the empty view's text once the list is bound.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.FragmentHolderActivity;
import com.talmevik.luv4wrd.app.fragments.ProfileFragment;
import com.talmevik.luv4wrd.app.wrappers.LikeViewWrapper;
import com.altazo.sdk.responses.LikeResponse;
import com.altazo.support.common.adapters.AnimatedAltazoArrayAdapter;
import com.altazo.support.common.app.SupportAppDialogFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.widget.LoadMoreListView;

import java.util.ArrayList;

public class WhoHaveLikedListDialogFragment extends SupportAppDialogFragment implements AdapterView.OnItemClickListener {

   /**
    * Keys shared by the arguments bundle and the saved-state bundle; newInstance, onCreate,
    * onCreateDialog and onSaveInstanceState all use these same names.
    */
   public static final String
         ALBUM_ID = "AlbumId",
         IS_CHALLENGE = "IsChallenge",
         LIKES = "Likes";

   @InjectView(android.R.id.list)
   LoadMoreListView mListView;

   @InjectView(android.R.id.empty)
   TextView
         textView_empty;

   private long albumId;
   private boolean isChallenge;
   private ArrayList<LikeResponse> mLikes;
   private AnimatedAltazoArrayAdapter<LikeResponse, LikeViewWrapper> mAdapter;
   private int pagingLimit = 20, pagingStart = 0;

   public WhoHaveLikedListDialogFragment() {
      TAG = WhoHaveLikedListDialogFragment.class.getSimpleName();
   }

   public static WhoHaveLikedListDialogFragment newInstance(long albumId, boolean isChallenge, ArrayList<LikeResponse> likes) {
      WhoHaveLikedListDialogFragment fragment = new WhoHaveLikedListDialogFragment();
      Bundle args = new Bundle();
      args.putLong(ALBUM_ID, albumId);
      args.putBoolean(IS_CHALLENGE, isChallenge);
      args.putParcelableArrayList(LIKES, likes);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The field's current value (0 or false at this point) and a new empty list are passed as
      // fallbacks for keys missing from the arguments.
      albumId = BundleHelp.getLong(getArguments(), ALBUM_ID, albumId);
      isChallenge = BundleHelp.getBool(getArguments(), IS_CHALLENGE, isChallenge);
      mLikes = BundleHelp.getParcelableArrayList(getArguments(), LIKES, new ArrayList<LikeResponse>());
      // The adapter is built before any view exists, from the list read above, and is given the
      // row layout and the LikeViewWrapper class for each like.
      mAdapter = new AnimatedAltazoArrayAdapter<>(getActivity(), mLikes, R.layout.wrapper_like, LikeViewWrapper.class);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      final View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_who_have_liked_list, null, false);
      // Binding must come before mListView and textView_empty are used below; it fills both from
      // contentView.
      ButterKnife.inject(this, contentView);

      // restore state saved in onSaveInstanceState, if any

      albumId = BundleHelp.getLong(savedInstanceState, ALBUM_ID, albumId);
      isChallenge = BundleHelp.getBool(savedInstanceState, IS_CHALLENGE, isChallenge);
      mLikes = BundleHelp.getParcelableArrayList(savedInstanceState, LIKES, mLikes);

      // The same post-kind choice from isChallenge is used here and in setEmptyText, so the title
      // and the empty message name the same kind of post.
      String
            title = formatString(R.string.format_users_whove_liked_this_post,
                  getString(R.string.text_liked_name), isChallenge ? getString(R.string.post_challenge_name) : getString(R.string.post_name));

      // The animation wrapper sits between the list and mAdapter; it needs the list view itself
      // and a start delay from R.integer.album_card_delay.
      SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(mAdapter);
      animationAdapter.setInitialDelayMillis(getInteger(R.integer.album_card_delay));
      animationAdapter.setAbsListView(mListView);
      animationAdapter.setShouldAnimate(true);
      mListView.setAdapter(animationAdapter);
      mListView.setOnItemClickListener(this);
      mListView.setEmptyView(textView_empty);

      // with more than one like, make the list take half the screen height
      if (mLikes.size() > 1) {
         // The product is cast to int, so a 1920-pixel display gives a 960-pixel minimum height
         // and list height; with zero or one like both keep the layout's own sizes.
         contentView.setMinimumHeight((int) (AppHelp.getDisplayHeight() * 2f / 4f));
         mListView.getLayoutParams().height = (int) (AppHelp.getDisplayHeight() * 2f / 4f);
      }

      // setup builder
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(title)
            .setView(contentView)
            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(final DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            });

      return builder.create();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      LikeResponse likeResponse = mAdapter.getItem(position);

      // The tapped row's owner supplies the display name and account id, which go under
      // OwnerDisplay and OwnerId both to ProfileFragment.setActivityExtras and into the started
      // activity's extras.
      Bundle extras = new Bundle();
      extras.putString("OwnerDisplay", likeResponse.getOwner().getDisplay());
      extras.putLong("OwnerId", likeResponse.getOwner().getAccountId());
      ProfileFragment.setActivityExtras(extras);
      IntentHelp.build(this, FragmentHolderActivity.class)
            .addExtras(extras)
            .startActivity();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Passing null selects the default message built from the post kind; onCreateDialog has
      // already run by the time the fragment resumes, so the empty view is registered.
      setEmptyText(null);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putLong(ALBUM_ID, albumId);
      outState.putBoolean(IS_CHALLENGE, isChallenge);
      outState.putParcelableArrayList(LIKES, mLikes);
   }

   /**
    * A non-null text is written directly when the empty view is a TextView; otherwise the message
    * comes from R.string.empty_whove_liked_list filled with the liked name and the post kind
    * chosen by isChallenge.
    */
   private void setEmptyText(String emptyText) {
      View emptyView = mListView.getEmptyView();
      if (emptyText != null && (emptyView instanceof TextView)) {
         ((TextView) emptyView).setText(emptyText);
      } else {
         ((TextView) emptyView).setText(formatString(R.string.empty_whove_liked_list,
               getString(R.string.text_liked_name), isChallenge ? getString(R.string.post_challenge_name) : getString(R.string.post_name)));
      }
   }

}
