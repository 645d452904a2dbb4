/*
 * Binds the check box, square photo and two text views of a connection-group row to a
 * ConnectionGroupViewWrapper, and reset clears them. Each view is looked up by id in source and
 * cast to its field's type.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.widget.SquareImageView;

public class ConnectionGroupViewWrapper$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ConnectionGroupViewWrapper target,
                              Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.checkBox_check, "field 'checkBox_check'");
        target.checkBox_check = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageView_photo'");
        target.imageView_photo = (SquareImageView) view;
        // The description id feeds the field named textView_locationDisplay; the quoted name is
        // the field's and appears in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.textView_description, "field 'textView_locationDisplay'");
        target.textView_locationDisplay = (TextView) view;
        view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
        target.textView_name = (TextView) view;
    }

    public static void reset(ConnectionGroupViewWrapper target)
    {
        target.checkBox_check = null;
        target.imageView_photo = null;
        target.textView_locationDisplay = null;
        target.textView_name = null;
    }
}
