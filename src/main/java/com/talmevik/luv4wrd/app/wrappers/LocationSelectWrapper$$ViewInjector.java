/*
 * Binds a checked text view and two text views of a location row to a LocationSelectWrapper, and
 * reset clears all three.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class LocationSelectWrapper$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final LocationSelectWrapper target,
                              Object source)
    {
        View view;
        // The row layout must hold a CheckedTextView under the platform id android.R.id.text1, or
        // this lookup or the cast fails.
        view = finder.findRequiredView(source, android.R.id.text1, "field 'checkedTextView_check'");
        target.checkedTextView_check = (CheckedTextView) view;
        view = finder.findRequiredView(source, R.id.textView_subtitle, "field 'textView_subtitle'");
        target.textView_subtitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.textView_title, "field 'textView_title'");
        target.textView_title = (TextView) view;
    }

    public static void reset(LocationSelectWrapper target)
    {
        target.checkedTextView_check = null;
        target.textView_subtitle = null;
        target.textView_title = null;
    }
}
