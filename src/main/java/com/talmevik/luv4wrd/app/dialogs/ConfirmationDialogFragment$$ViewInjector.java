/*
 * Binds the message TextView of ConfirmationDialogFragment: inject looks
 * R.id.textView_confirmationText up in the source through the ButterKnife finder and casts it into
 * the field, and reset sets that field back to null.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class ConfirmationDialogFragment$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.textView_confirmationText, "field 'textView_confirmationText'");
		target.textView_confirmationText = (TextView) view;
	}

	public static void reset(final com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment target)
	{
		target.textView_confirmationText = null;
	}
}
