/*
 * Binds the check box, rounded photo and two text views of a connection row to a
 * ConnectionViewWrapper, and reset sets all four back to null. Each lookup finds the view by id in
 * source and casts it to the field's type.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;

public class ConnectionViewWrapper$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ConnectionViewWrapper target,
                              Object source)
    {
        View view;
        // The quoted string names the target field and appears in the error when this id is not
        // found in source.
        view = finder.findRequiredView(source, R.id.checkBox_check, "field 'checkBox_check'");
        target.checkBox_check = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
        target.imageView_photo = (RoundedImageView) view;
        view = finder.findRequiredView(source, R.id.textView_locationDisplay, "field 'textView_locationDisplay'");
        target.textView_locationDisplay = (TextView) view;
        view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
        target.textView_name = (TextView) view;
    }

    public static void reset(ConnectionViewWrapper target)
    {
        target.checkBox_check = null;
        target.imageView_photo = null;
        target.textView_locationDisplay = null;
        target.textView_name = null;
    }
}
