/*
 * Fills one notification row from a NotificationMessageResponse. injectView binds the row's views
 * through ButterKnife, and then populateItem is called per item. That call writes a relative
 * timestamp, then branches on the response's content type and event to fill the name and comment
 * lines and load images through the shared image loader. The sender's picture goes into a round
 * view and the thumbnail into a square view. Display options and the PrettyTime formatter are
 * built on first use and kept on the instance for later rows.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.responses.NotificationMessageResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.widget.SquareImageView;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

public class NotificationMessageViewWrapper extends AltazoViewWrapper<NotificationMessageResponse> {

    /**
     * Created on first use by getPrettyTime and reused for every row this wrapper fills.
     */
    private PrettyTime pt;
    private DisplayImageOptions dpForContent;
    private DisplayImageOptions dpForProfile;

    @InjectView(R.id.layout_photo)
    LinearLayout layout_photo;
    @InjectView(R.id.imageView_photoRound)
    RoundedImageView imageView_photoRound;
    @InjectView(R.id.imageView_photoSquare)
    SquareImageView imageView_photoSquare;
    @InjectView(R.id.textView_comment)
    TextView textView_comment;
    @InjectView(R.id.textView_date_time)
    TextView textView_dateTime;
    @InjectView(R.id.textView_name)
    TextView textView_name;

    /**
     * Must run before populateItem, since that method dereferences every injected view field.
     */
    @Override
    public void injectView(View view) {

        ButterKnife.inject(this,view);
    }

    /**
     * Nothing is prepared ahead of population; all work happens in populateItem.
     */
    @Override
    public void prePopulateItem(Context context, int i, NotificationMessageResponse notificationResponse, Bundle bundle) {

    }

    /**
     * Content type and event must be non-null, because equals is called on them directly. Matching
     * is exact and case-sensitive ("album" in lower case, "Connection" capitalised). Any pair not
     * handled below only updates the date line, and the other views keep whatever text, images and
     * visibility they already had.
     */
    @Override
    public void populateItem(Context context, int i, NotificationMessageResponse notificationMessageResponse, Map<Integer, AltazoViewWrapperListener<NotificationMessageResponse>> map, Bundle bundle) {

        String contentType = notificationMessageResponse.getContentType();
        String event = notificationMessageResponse.getEvent();

        // PrettyTime renders the creation time relative to now, so a time five minutes in the past
        // becomes a phrase such as "5 minutes ago".
        textView_dateTime.setText(getPrettyTime().format(new Date(notificationMessageResponse.getCreated())));

        if (contentType.equals("album")) {

            if (event.equals("ALBUM_NOTE")) {

                // For an album note the heading is a fixed string resource and the message text
                // goes in the comment line.
                textView_name.setText(R.string.notification_album_note_title);
                textView_comment.setText(notificationMessageResponse.getNotificationMessage());
                imageView_photoRound.setVisibility(View.VISIBLE);
                // The square view is made visible here and then kept or hidden by the thumbnail
                // check below.
                imageView_photoSquare.setVisibility(View.VISIBLE);

                // The false argument tells the image-aware wrapper not to measure the view's
                // actual size when decoding.
                ImageAware imageAwareRounded = new ImageViewAware(imageView_photoRound, false);
                AppHelp.getImageLoader().displayImage(notificationMessageResponse.getSender().getProfileImage(), imageAwareRounded, dpForProfile());

                // When the sender's profile image and the thumbnail are the same URL, the square
                // view is hidden so one picture is not shown twice. The profile image URL must be
                // non-null for this comparison.
                if (!notificationMessageResponse.getSender().getProfileImage().equals(notificationMessageResponse.getThumbnailURL())) {
                    ImageAware imageAwareSquare = new ImageViewAware(imageView_photoSquare, false);
                    AppHelp.getImageLoader().displayImage(notificationMessageResponse.getThumbnailURL(), imageAwareSquare, dpForContent());
                    imageView_photoSquare.setVisibility(View.VISIBLE);
                }
                else
                    imageView_photoSquare.setVisibility(View.GONE);
            }
            else if (event.equals("ALBUM_SHARED")) {
                // For shared, liked and favourited albums the message fills the name line and the
                // album's name fills the comment line, the reverse of the album-note layout.
                textView_name.setText(notificationMessageResponse.getNotificationMessage());
                textView_comment.setText(notificationMessageResponse.getContentName());

                imageView_photoRound.setVisibility(View.VISIBLE);
                imageView_photoSquare.setVisibility(View.VISIBLE);

                ImageAware imageAwareRounded = new ImageViewAware(imageView_photoRound, false);
                AppHelp.getImageLoader().displayImage(notificationMessageResponse.getSender().getProfileImage(), imageAwareRounded, dpForProfile());

                if (!notificationMessageResponse.getSender().getProfileImage().equals(notificationMessageResponse.getThumbnailURL())) {
                    ImageAware imageAwareSquare = new ImageViewAware(imageView_photoSquare, false);
                    AppHelp.getImageLoader().displayImage(notificationMessageResponse.getThumbnailURL(), imageAwareSquare, dpForContent());
                    imageView_photoSquare.setVisibility(View.VISIBLE);
                }
                else
                    imageView_photoSquare.setVisibility(View.GONE);

            }
            else if (event.equals("ALBUM_LIKE")) {

                textView_name.setText(notificationMessageResponse.getNotificationMessage());
                textView_comment.setText(notificationMessageResponse.getContentName());

                imageView_photoRound.setVisibility(View.VISIBLE);
                imageView_photoSquare.setVisibility(View.VISIBLE);

                ImageAware imageAwareRounded = new ImageViewAware(imageView_photoRound, false);
                AppHelp.getImageLoader().displayImage(notificationMessageResponse.getSender().getProfileImage(), imageAwareRounded, dpForProfile());

                if (!notificationMessageResponse.getSender().getProfileImage().equals(notificationMessageResponse.getThumbnailURL())) {
                    ImageAware imageAwareSquare = new ImageViewAware(imageView_photoSquare, false);
                    AppHelp.getImageLoader().displayImage(notificationMessageResponse.getThumbnailURL(), imageAwareSquare, dpForContent());
                    imageView_photoSquare.setVisibility(View.VISIBLE);
                }
                else
                    imageView_photoSquare.setVisibility(View.GONE);

            }
            else if (event.equals("ALBUM_FAVORITE")) {

                textView_name.setText(notificationMessageResponse.getNotificationMessage());
                textView_comment.setText(notificationMessageResponse.getContentName());

                imageView_photoRound.setVisibility(View.VISIBLE);
                imageView_photoSquare.setVisibility(View.VISIBLE);

                ImageAware imageAwareRounded = new ImageViewAware(imageView_photoRound, false);
                AppHelp.getImageLoader().displayImage(notificationMessageResponse.getSender().getProfileImage(), imageAwareRounded, dpForProfile());

                if (!notificationMessageResponse.getSender().getProfileImage().equals(notificationMessageResponse.getThumbnailURL())) {
                    ImageAware imageAwareSquare = new ImageViewAware(imageView_photoSquare, false);
                    AppHelp.getImageLoader().displayImage(notificationMessageResponse.getThumbnailURL(), imageAwareSquare, dpForContent());
                    imageView_photoSquare.setVisibility(View.VISIBLE);
                }
                else
                    imageView_photoSquare.setVisibility(View.GONE);

            }
        }
        else if (contentType.equals("Connection")) {

            if (event.equals("FOLLOW")) {

                // A follow uses a fixed title resource and puts the message in the comment line,
                // with the same image handling as the album events.
                textView_name.setText(R.string.notification_user_following_title);
                textView_comment.setText(notificationMessageResponse.getNotificationMessage());
                imageView_photoRound.setVisibility(View.VISIBLE);
                imageView_photoSquare.setVisibility(View.VISIBLE);

                ImageAware imageAwareRounded = new ImageViewAware(imageView_photoRound, false);
                AppHelp.getImageLoader().displayImage(notificationMessageResponse.getSender().getProfileImage(), imageAwareRounded, dpForProfile());

                if (!notificationMessageResponse.getSender().getProfileImage().equals(notificationMessageResponse.getThumbnailURL())) {
                    ImageAware imageAwareSquare = new ImageViewAware(imageView_photoSquare, false);
                    AppHelp.getImageLoader().displayImage(notificationMessageResponse.getThumbnailURL(), imageAwareSquare, dpForContent());
                    imageView_photoSquare.setVisibility(View.VISIBLE);
                }
                else
                    imageView_photoSquare.setVisibility(View.GONE);

            }
        }



    }

    /**
     * Built once per wrapper with memory and disk caching; post_zerostate is shown while loading,
     * for an empty URL and when loading fails.
     */
    private DisplayImageOptions dpForContent() {
        if (dpForContent == null)
            dpForContent = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.post_zerostate)
                    .showImageOnFail(R.drawable.post_zerostate)
                    .showImageOnLoading(R.drawable.post_zerostate)
                    .build();
        return dpForContent;
    }
    /**
     * Same caching as the content options, but profile_zerostate is used as the loading, empty and
     * failure image.
     */
    private DisplayImageOptions dpForProfile() {
        if (dpForProfile == null)
            dpForProfile = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.profile_zerostate)
                    .showImageOnFail(R.drawable.profile_zerostate)
                    .showImageOnLoading(R.drawable.profile_zerostate)
                    .build();
        return dpForProfile;
    }
    /**
     * The default locale is read only on the first call, so later locale changes do not reach this
     * instance.
     */
    private PrettyTime getPrettyTime() {
        if (pt == null)
            pt = new PrettyTime(Locale.getDefault());
        return pt;
    }
}
