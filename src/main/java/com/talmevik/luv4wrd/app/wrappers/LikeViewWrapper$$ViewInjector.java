/*
 * Binds the rounded photo and the name text view of a like row to a LikeViewWrapper, looking each
 * up by id in source; reset nulls both fields.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;

public class LikeViewWrapper$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final LikeViewWrapper target,
                              Object source)
    {
        View view;
        // If an id is missing, the lookup fails with the quoted field name in its message.
        view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
        target.imageView_photo = (RoundedImageView) view;
        view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
        target.textView_name = (TextView) view;
    }

    public static void reset(LikeViewWrapper target)
    {
        target.imageView_photo = null;
        target.textView_name = null;
    }
}
