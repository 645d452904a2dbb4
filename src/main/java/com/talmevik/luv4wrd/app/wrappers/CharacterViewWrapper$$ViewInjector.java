/*
 * Binds the two views of a single-character row to a CharacterViewWrapper's fields, looking each
 * up by id in the given source, and reset drops both references.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class CharacterViewWrapper$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CharacterViewWrapper target,
                              Object source)
    {
        View view;
        // findRequiredView fails with the quoted field name in its message if source has no view
        // with this id.
        view = finder.findRequiredView(source, R.id.root, "field 'layout_root'");
        target.layout_root = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.textView_character, "field 'textView_character'");
        target.textView_character = (TextView) view;
    }

    public static void reset(CharacterViewWrapper target)
    {
        target.layout_root = null;
        target.textView_character = null;
    }
}
