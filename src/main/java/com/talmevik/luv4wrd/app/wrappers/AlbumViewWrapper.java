/*
 * Fills the widgets of one album item from an AlbumResponse, in list mode or a reduced mode.
 * injectView binds the annotated fields and must run before populateItem, which sets every
 * widget's content, visibility and click handler for the given item. Clicks are not handled here.
 * Each handler looks up an AltazoViewWrapperListener in the caller's viewIdListeners map by the
 * clicked view's id and passes it the position and album. Images load through the shared image
 * loader with lazily built display options. A static pattern and a static PrettyTime, shared by
 * all instances, drive the hashtag links and the relative dates.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.AudioHelp;
import com.altazo.support.common.help.TimeHelp;
import com.altazo.support.common.text.style.InternalURLSpan;
import com.altazo.support.common.widget.SquareImageView;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ocpsoft.prettytime.PrettyTime;

public class AlbumViewWrapper extends AltazoViewWrapper<AlbumResponse> {

    @InjectView(R.id.layout_album_bar) LinearLayout layout_album_bar;

    @InjectView(R.id.button_challenge) Button button_challenge;

    @InjectView(R.id.imageButton_comment) ImageButton imageButton_comment;
    @InjectView(R.id.imageButton_luvIt) ImageButton imageButton_luvIt;
    @InjectView(R.id.imageButton_play) ImageButton imageButton_play;
    @InjectView(R.id.imageButton_share) ImageButton imageButton_share;

    @InjectView(R.id.imageView_clock) ImageView imageView_clock;

    /**
     * Despite the button_ prefix these three are LinearLayouts. Each one holds a textView_number
     * child and a textView_text child that populateItem fills by id.
     */
    @InjectView(R.id.button_numComments) LinearLayout button_numComments;
    @InjectView(R.id.button_numFavorites) LinearLayout button_numFavorites;
    @InjectView(R.id.button_numLuvs) LinearLayout button_numLuvs;

    @InjectView(R.id.layout_exec_album_options) LinearLayout layout_exec_album_options;
    @InjectView(R.id.layout_exec_approve) LinearLayout layout_exec_approve;
    @InjectView(R.id.layout_exec_feature) LinearLayout layout_exec_feature;
    @InjectView(R.id.layout_exec_reject) LinearLayout layout_exec_reject;

    @InjectView(R.id.layout_nametag_wrapper) LinearLayout layout_nametag_wrapper;
    @InjectView(R.id.layout_photo) LinearLayout layout_photo;
    @InjectView(R.id.layout_stats) LinearLayout layout_stats;

    @InjectView(R.id.imageView_photo) RoundedImageView imageView_photo;
    @InjectView(R.id.imageView_albumCover) SquareImageView imageView_albumCover;

    @InjectView(R.id.textView_content) TextView textView_content;
    @InjectView(R.id.textView_date) TextView textView_date;
    @InjectView(R.id.textView_location) TextView textView_location;
    @InjectView(R.id.textView_name) TextView textView_name;
    @InjectView(R.id.textView_type) TextView textView_type;

    @InjectView(R.id.view_horizontalDivider) View view_horizontalDivider;
    /**
     * After populateItem, this is visible only in list mode for a challenge album, the same rule
     * that applies to button_challenge.
     */
    @InjectView(R.id.layout_separatorChallenge) View view_separator;

    /**
     * Built on first use by displayOptionsForPost and displayOptionsForUser. These are per
     * instance, unlike the two static caches below.
     */
    private DisplayImageOptions dioPost;
    private DisplayImageOptions dioUser;
    /**
     * Static and created lazily, so all wrappers share one instance. mPrettyTime keeps the default
     * locale that was current when it was first created.
     */
    private static PrettyTime mPrettyTime;
    private static Pattern mPattern;

    private boolean setAlbumCoverWidth = false;

    /**
     * Compiled once and then reused. It matches '#', then a run of word characters, then one final
     * character outside the listed punctuation and symbols. Because \w* can give characters back,
     * '#fun day' yields '#fun': \w* takes 'fu' and 'n' fills the last slot. A lone '#' followed by
     * a space does not match.
     */
    private static Pattern getPattern(){
        if (mPattern == null){
            mPattern = Pattern.compile("(#\\w*[^_ !@\u00a9\u00ae\u2122\u2105\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u00a3\u00a2\u20ac\u00a5\u00b0#$%^&*()\\-+=\\[\\]{}:;\"'<>,.?/\\\\|~`])");
        }
        return mPattern;
    }

    /**
     * Lazy like getPattern. The formatter renders a Date relative to now, and every date string in
     * populateItem uses it.
     */
    private static PrettyTime getPrettyTime(){

        if (mPrettyTime == null){
            mPrettyTime = new PrettyTime(Locale.getDefault());
        }
        return mPrettyTime;
    }

    @Override
    public void injectView(View convertView) {

        ButterKnife.inject(this, convertView);
        setAlbumCoverWidth = false;

    }

    /**
     * Each choice below sets both outcomes: show or hide, attach or clear a listener. As a result,
     * nothing from an earlier item survives when the same views are filled again. The map must
     * hold an entry for every view id whose handler gets attached, because handlers call
     * get(id).OnAction directly.
     */
    @Override
    public void populateItem(final Context context, final int position, final AlbumResponse albumResponse,
                             final Map<Integer, AltazoViewWrapperListener<AlbumResponse>> viewIdListeners, Bundle extras) {

        // An album id of -1 marks an ad. An ad shows the app icon instead of the owner photo and
        // hides the date, stats, content and action bar.
        final boolean isAd = albumResponse.getAlbumId().equals(-1L);
        // The caller's listener map picks the mode: list mode unless a listener is registered for
        // R.id.sub_root. Outside list mode only the cover, the play control and the executive
        // options are filled; the name tag, stats, content and bars are hidden.
        final boolean isList = !viewIdListeners.containsKey(R.id.sub_root);

        // The placeholder is set before the load starts, so a reused view does not show the
        // previous album's cover while the new one loads.
        imageView_albumCover.setImageResource(R.drawable.shape_nooutline);

        // image
        ImageAware imageAware_albumCover = new ImageViewAware(imageView_albumCover, false);

        // Loads the cover URL with the post options, which show post_zerostate while loading, on
        // failure and for an empty URI.
        AppHelp.getImageLoader().displayImage(albumResponse.getCoverAsset().getCoverURL(), imageAware_albumCover, displayOptionsForPost());

        // The cover asset's media type string decides the play control. 'VIDEO' and 'AUDIO' show
        // it along with a type label. Any other value hides both and removes the click handler.
        final boolean isVideoCoverAsset = albumResponse.getCoverAsset().getAttachedMediaType().equals("VIDEO");
        final boolean isAudioCoverAsset = albumResponse.getCoverAsset().getAttachedMediaType().equals("AUDIO");
        if (isVideoCoverAsset || isAudioCoverAsset){
            imageButton_play.setVisibility(View.VISIBLE);
            textView_type.setVisibility(View.VISIBLE);
            if (isVideoCoverAsset){
                textView_type.setText(R.string.text_video);
                imageButton_play.setImageResource(R.drawable.selector_play_inverse_icon);
            } else {
                textView_type.setText(R.string.text_audio);
                // For audio, the icon reflects the shared player. It shows stop only when
                // AudioHelp is playing and its current source equals this asset's URL, so a row
                // whose audio is not the one playing shows play.
                if (AudioHelp.isPlaying()
                        && albumResponse.getCoverAsset().getAttachedAssetURL().equals(AudioHelp.currentSource())){
                    imageButton_play.setImageResource(R.drawable.selector_stop_inverse_icon);
                } else {
                    imageButton_play.setImageResource(R.drawable.selector_play_inverse_icon);
                }
            }
            imageButton_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the click to the listener registered under imageButton_play's id.
                    // Playback itself is left to that listener.
                    viewIdListeners.get(imageButton_play.getId()).OnAction(position, albumResponse);
                }
            });
        } else {
            imageButton_play.setVisibility(View.GONE);
            textView_type.setVisibility(View.GONE);
            imageButton_play.setOnClickListener(null);
        }

        // Approval controls appear only to an executive viewing an album that is still PENDING.
        // Their three click handlers are attached only in this branch.
        if (AppHelp.isExecutive() && albumResponse.getApprovalStatus().equals(ApprovalStatus.PENDING)) {
            layout_exec_album_options.setVisibility(View.VISIBLE);
            layout_exec_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewIdListeners.get(layout_exec_approve.getId()).OnAction(position, albumResponse);
                }
            });
            layout_exec_feature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewIdListeners.get(layout_exec_feature.getId()).OnAction(position, albumResponse);
                }
            });
            layout_exec_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewIdListeners.get(layout_exec_reject.getId()).OnAction(position, albumResponse);
                }
            });

        } else {
            layout_exec_album_options.setVisibility(View.GONE);
        }

        if (isList){

            // Everything is shown first and then narrowed below: the challenge check and the ad
            // check hide some of these again.
            layout_album_bar.setVisibility(View.VISIBLE);
            view_horizontalDivider.setVisibility(View.VISIBLE);

            button_challenge.setVisibility(View.VISIBLE);

            view_separator.setVisibility(View.VISIBLE);
                
            layout_stats.setVisibility(View.VISIBLE);

            textView_content.setVisibility(View.VISIBLE);

            layout_nametag_wrapper.setVisibility(View.VISIBLE);

            // Placeholder for the owner photo, set before the anonymous, ad or loaded image
            // replaces it.
            imageView_photo.setImageResource(R.drawable.shape_nooutline);

            // The anonymous check comes before the ad check. An anonymous album therefore shows
            // the anonymous icon and an unclickable photo, even when it is also an ad.
            if (albumResponse.isAnonymous()){
                textView_name.setText(R.string.anonymous);
                imageView_photo.setImageResource(R.drawable.selector_anonymous_icon);
                layout_photo.setOnClickListener(null);
            } else {
                textView_name.setText(albumResponse.getOwner().getDisplay());
                if (isAd){
                    imageView_photo.setImageResource(R.drawable.ic_launcher);
                    layout_photo.setOnClickListener(null);
                } else {
                    // Non-ad owners get their profile image through the user options
                    // (profile_zerostate as fallback), and tapping the photo forwards to the
                    // layout_photo listener.
                    ImageAware imageAware_photo = new ImageViewAware(imageView_photo, false);
                    AppHelp.getImageLoader()
                            .displayImage(albumResponse.getOwner().getProfileImage(),
                                    imageAware_photo, displayOptionsForUser());
                    layout_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewIdListeners.get(layout_photo.getId())
                                    .OnAction(position, albumResponse);

                        }
                    });
                }
            }

            // An empty or null location description falls back to the unknown-location text.
            if (!TextUtils.isEmpty(albumResponse.getLocationDescription())){
                textView_location.setText(albumResponse.getLocationDescription());
            } else {
                textView_location.setText(R.string.text_unknown_location);
            }

            long start = albumResponse.getStartDate();
            long end = albumResponse.getEndDate();

            // Only an album type of exactly 'challenge' gets the start and end wording, the
            // challenge button and the completed count. Every other type shows the creation time
            // instead.
            if (albumResponse.getAlbumType().equals("challenge")){
                Boolean hasStarted = TimeHelp.beforeNow(start);
                Boolean hasEnded = TimeHelp.beforeNow(end);
                textView_date.setVisibility(View.VISIBLE);
                imageView_clock.setVisibility(View.VISIBLE);
                // The branch order matters: hasEnded is tested first, then hasStarted. For
                // example, with hasStarted true and hasEnded false, format_ends_in_time is filled
                // with PrettyTime's text for the end date.
                if (hasEnded){
                    textView_date.setText(MessageFormat.format(
                            context.getString(R.string.format_ended_time_ago),
                            getPrettyTime().format(new Date(end))));
                } else if (hasStarted){
                    textView_date.setText(MessageFormat.format(context.getString(R.string.format_ends_in_time),
                            getPrettyTime().format(new Date(end))));
                } else if (!hasStarted){
                    textView_date.setText(MessageFormat.format(context.getString(R.string.format_starts_in_time),
                            getPrettyTime().format(new Date(start))));
                }

                view_separator.setVisibility(View.VISIBLE);
                button_challenge.setVisibility(View.VISIBLE);
                // The button offers the challenge while the album is not a favorite and the end
                // time has not passed. It then reads the uncompleted text with the lower-cased
                // challenge name and forwards clicks. Otherwise it shows the completed text, and
                // its listener is removed and clicking is turned off.
                if (!albumResponse.isFavorite() && !TimeHelp.beforeNow(albumResponse.getEndDate())){
                    button_challenge.setText(MessageFormat.format(AppHelp.string(R.string.button_uncompleted_challenge), AppHelp.string(R.string.post_challenge_name).toLowerCase(Locale.getDefault())));
                    button_challenge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewIdListeners.get(button_challenge.getId())
                                    .OnAction(position, albumResponse);
                        }
                    });
                    button_challenge.setClickable(true);
                } else {
                    button_challenge.setText(R.string.button_completed_challenge);
                    button_challenge.setOnClickListener(null);
                    button_challenge.setClickable(false);
                }

                // The favorite count is shown as the completed count. Its label is
                // format_completed_challenge with the plural challenge name filled in.
                button_numFavorites.setVisibility(View.VISIBLE);
                ((TextView)button_numFavorites.findViewById(R.id.textView_number)).setText(
                        Long.toString(albumResponse.getFavoriteCount()));
                ((TextView)button_numFavorites.findViewById(R.id.textView_text)).setText(
                        MessageFormat.format(AppHelp.string(R.string.format_completed_challenge), AppHelp.string(R.string.post_challenge_name_plural)));
            } else {

                // Ads carry no date row. Other non-challenge albums show how long ago they were
                // created.
                if (isAd){
                    textView_date.setVisibility(View.GONE);
                    imageView_clock.setVisibility(View.GONE);
                } else {
                    textView_date.setVisibility(View.VISIBLE);
                    imageView_clock.setVisibility(View.VISIBLE);
                    textView_date.setText(MessageFormat.format(context.getString(R.string.format_posted_time_ago),
                            getPrettyTime().format(new Date(albumResponse.getDateCreated()))));
                }

                view_separator.setVisibility(View.GONE);
                button_challenge.setVisibility(View.GONE); 
                button_numFavorites.setVisibility(View.GONE);
            }

            // Ads hide stats, content, the action bar and its divider, and get none of the action
            // handlers below.
            if (isAd){
                layout_stats.setVisibility(View.GONE);
                textView_content.setVisibility(View.GONE);
                layout_album_bar.setVisibility(View.GONE);
                view_horizontalDivider.setVisibility(View.GONE);
            } else {
                layout_stats.setVisibility(View.VISIBLE);
                layout_album_bar.setVisibility(View.VISIBLE);
                view_horizontalDivider.setVisibility(View.VISIBLE);
                
                // Both count blocks get the same background and their number and label filled from
                // the album's like and comment counts.
                button_numLuvs.setBackgroundResource(R.drawable.selector_nooutline_button);
                ((TextView)button_numLuvs.findViewById(R.id.textView_number)).setText(
                        Long.toString(albumResponse.getLikeCount()));
                ((TextView)button_numLuvs.findViewById(R.id.textView_text)).setText(R.string.text_like_name_plural);

                button_numComments.setBackgroundResource(R.drawable.selector_nooutline_button);
                ((TextView)button_numComments.findViewById(R.id.textView_number)).setText(
                        Long.toString(albumResponse.getCommentsCount()));
                ((TextView)button_numComments.findViewById(R.id.textView_text)).setText(R.string.text_comments);

                // The title becomes the content text, and each hashtag match in it is then turned
                // into a clickable span. An empty title hides the content view.
                final String albumTitle = albumResponse.getTitle();
                if (!TextUtils.isEmpty(albumTitle)){
                    textView_content.setText(albumTitle);

                    // The matcher runs over the text just set from albumTitle, so its offsets also
                    // index albumTitle for the substring below.
                    Matcher matcher = getPattern().matcher(textView_content.getText());
                    while(matcher.find())
                    {                    
                        //get start and end locations of link
                        int x = matcher.start();
                        int y = matcher.end();

                        //create clickable span object
                        SpannableString s = new SpannableString (textView_content.getText());
                        // The span keeps the matched tag text, for example '#fun'.
                        InternalURLSpan span = new InternalURLSpan(albumTitle.substring(x, y), new InternalURLSpan.IOnHandleTextClicked() {
                            
                            @Override
                            public void handleTextClicked(String category) {
                                // On click, a new AlbumResponse carrying only the tag as its
                                // message goes to the textView_content listener, so that listener
                                // receives the tag rather than the album.
                                AlbumResponse response = new AlbumResponse();
                                response.setMessage(category);
                                viewIdListeners.get(textView_content.getId()).OnAction(position, response);

                            }
                        });
                        
                        //apply clickable span to the link contained within the text view
                        s.setSpan(span, x, y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The text is replaced inside the loop, once for each match.
                        textView_content.setText(s);
                    }

                    // Colour, clickable links and LinkMovementMethod make the spans respond to
                    // taps. setMovementMethod makes a TextView focusable, so focus is switched off
                    // after it; reversing that order would leave the view focusable.
                    textView_content.setLinkTextColor(AppHelp.get().getResources().getColor(R.color.hash_tag_color));
                    textView_content.setLinksClickable(true);
                    textView_content.setMovementMethod(LinkMovementMethod.getInstance());
                    textView_content.setFocusable(false);
                    textView_content.setVisibility(View.VISIBLE);
                } else {
                    textView_content.setVisibility(View.GONE);
                }

                // The same handler pattern is used by all five action views: each forwards the
                // position and album to the listener registered under its own id.
                imageButton_luvIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewIdListeners.get(imageButton_luvIt.getId()).OnAction(position, albumResponse);
                    }
                });

                imageButton_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewIdListeners.get(imageButton_comment.getId()).OnAction(position, albumResponse);
                    }
                });

                imageButton_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewIdListeners.get(imageButton_share.getId()).OnAction(position, albumResponse);
                    }
                });

                button_numComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewIdListeners.get(button_numComments.getId()).OnAction(position, albumResponse);
                    }
                });

                button_numLuvs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewIdListeners.get(button_numLuvs.getId()).OnAction(position, albumResponse);
                    }
                });


                // Set on every non-ad fill, so a reused button reflects this album's liked state.
                imageButton_luvIt.setSelected(albumResponse.isLiked());
            }

        } else {
            
            // Reduced mode hides every list-only section. Their earlier click handlers stay
            // attached but cannot be reached while hidden.
            layout_album_bar.setVisibility(View.GONE);
            view_horizontalDivider.setVisibility(View.GONE);
            
            button_challenge.setVisibility(View.GONE);

            view_separator.setVisibility(View.GONE);
                
            layout_stats.setVisibility(View.GONE);

            textView_content.setVisibility(View.GONE);

            layout_nametag_wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; all filling happens in populateItem.
     */
    @Override
    public void prePopulateItem(Context context, int position,
                                AlbumResponse albumResponse, Bundle extras) {
        
    }

    /**
     * Built once per wrapper and reused afterwards. It caches in memory and on disk, and shows
     * post_zerostate while loading, on failure, or for an empty URI.
     */
    private DisplayImageOptions displayOptionsForPost(){
        if (dioPost == null){
            dioPost = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.drawable.post_zerostate)
                    .showImageForEmptyUri(R.drawable.post_zerostate)
                    .showImageOnLoading(R.drawable.post_zerostate)
                    .build();
        }

        return dioPost;
    }

    /**
     * Same scheme as displayOptionsForPost, but with profile_zerostate for the owner photo.
     */
    private DisplayImageOptions displayOptionsForUser(){
        if (dioUser == null){
            dioUser = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.profile_zerostate)
                    .showImageOnFail(R.drawable.profile_zerostate)
                    .showImageOnLoading(R.drawable.profile_zerostate)
                    .build();
        }

        return dioUser;
    }


}
