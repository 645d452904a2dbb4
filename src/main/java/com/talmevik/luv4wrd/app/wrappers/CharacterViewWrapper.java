/*
 * Shows one Character in a list row. The base wrapper first hands the row's root view to
 * injectView, which binds the annotated fields, and then calls populateItem, which writes the
 * character into the text view.
 */
package com.talmevik.luv4wrd.app.wrappers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.widget.AltazoViewWrapper;
import com.altazo.sdk.widget.AltazoViewWrapperListener;

import java.util.Map;

public class CharacterViewWrapper extends AltazoViewWrapper<Character>
{
    @InjectView(R.id.root) LinearLayout layout_root;

    @InjectView(R.id.textView_character) TextView textView_character;

    public CharacterViewWrapper()
    {

    }

    @Override
    public void injectView(View rootView)
    {
        // Must run before populateItem, because the text view field stays null until this binds
        // it.
        ButterKnife.inject(this, rootView);
    }

    @Override
    public void prePopulateItem(Context context, int position, Character object,
                                Bundle bundle)
    {

    }

    @Override
    public void populateItem(Context context, int position,
                             final Character object,
                             Map<Integer, AltazoViewWrapperListener<Character>> viewIdListeners, Bundle bundle)
    {
        // toString turns the boxed char into a one-letter string, so 'A' becomes "A"; the layout
        // root is bound but not touched here.
        textView_character.setText(object.toString());
    }
}
