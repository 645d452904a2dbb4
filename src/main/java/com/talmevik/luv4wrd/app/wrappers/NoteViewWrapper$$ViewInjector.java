/*
 * Binds the six views of a note row, including the flag button and the photo container around the
 * rounded photo, to a NoteViewWrapper; reset sets each of them back to null.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;

public class NoteViewWrapper$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NoteViewWrapper target,
                              Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.imageButton_flag, "field 'imageButton_flag'");
        target.imageButton_flag = (ImageButton) view;
        // The container and the image inside it are bound separately; NoteViewWrapper attaches its
        // photo click to the container.
        view = finder.findRequiredView(source, R.id.layout_photo, "field 'layout_photo'");
        target.layout_photo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
        target.imageView_photo = (RoundedImageView) view;
        view = finder.findRequiredView(source, R.id.textView_comment, "field 'textView_comment'");
        target.textView_comment = (TextView) view;
        // The id textView_date_time feeds the field textView_dateTime; the quoted name is the
        // field's and shows in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.textView_date_time, "field 'textView_dateTime'");
        target.textView_dateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
        target.textView_name = (TextView) view;
    }

    public static void reset(NoteViewWrapper target)
    {
        target.imageButton_flag = null;
        target.layout_photo = null;
        target.imageView_photo = null;
        target.textView_comment = null;
        target.textView_dateTime = null;
        target.textView_name = null;
    }
}
