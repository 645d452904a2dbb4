/*
 * Renders one note in a list row: the owner's name, the comment, the note's age in relative words
 * such as "3 hours ago", and the owner's profile image. Taps on the photo area and on the flag
 * button are forwarded, with the row position and the note, to listeners looked up by view id in
 * the map given to populateItem. injectView has to run first so the fields are bound.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;
import com.altazo.support.common.help.AppHelp;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

public class NoteViewWrapper extends AltazoViewWrapper<NoteFullResponse>
{
    @InjectView(R.id.imageButton_flag)
    ImageButton imageButton_flag;

    @InjectView(R.id.layout_photo)
    LinearLayout layout_photo;

    @InjectView(R.id.imageView_photo)
    RoundedImageView imageView_photo;

    @InjectView(R.id.textView_comment)
    TextView textView_comment;

    @InjectView(R.id.textView_date_time)
    TextView textView_dateTime;

    @InjectView(R.id.textView_name)
    TextView textView_name;

    public NoteViewWrapper()
    {

    }

    @Override
    public void injectView(View rootView)
    {
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void prePopulateItem(Context context, int position,
                                NoteFullResponse object, Bundle bundle)
    {

    }

    @Override
    public void populateItem(Context context, final int position,
                             final NoteFullResponse object,
                             final Map<Integer, AltazoViewWrapperListener<NoteFullResponse>> viewIdListeners, Bundle bundle)
    {
        textView_name.setText(object.getOwner().getDisplay());
        textView_comment.setText(object.getComment());

        // A new PrettyTime is built on each populate in the device's default locale, so the
        // relative text is measured from when the row was filled.
        PrettyTime pt = new PrettyTime(Locale.getDefault());
        // new Date(long) reads the created date as milliseconds since the epoch.
        textView_dateTime.setText(pt.format(new Date(object.getCreatedDate().longValue())));

        // Unlike the other rows, no loading image is set; the profile zero-state drawable covers
        // an empty URL or a failed load.
        AppHelp.getImageLoader().displayImage(
                object.getOwner().getProfileImage(),
                imageView_photo,
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageForEmptyUri(R.drawable.profile_zerostate)
                        .showImageOnFail(R.drawable.profile_zerostate).build());

        // Tapping the photo area is reported under the photo view's id
        layout_photo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // The map must be non-null and hold a listener for that id when the tap happens;
                // the listener receives the row position and the note.
                viewIdListeners.get(imageView_photo.getId()).OnAction(position,
                        object);
            }
        });

        imageButton_flag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Same lookup, keyed by the flag button's own id.
                viewIdListeners
                        .get(imageButton_flag.getId())
                        .OnAction(position, object);
            }
        });
    }
}
