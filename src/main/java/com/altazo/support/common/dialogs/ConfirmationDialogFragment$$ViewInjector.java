/*
 * Binds the confirmation text view found in a source to the dialog fragment's field, and clears
 * that field again on reset.
 */
package com.altazo.support.common.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class ConfirmationDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmationDialogFragment target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no such view.
    view = finder.findRequiredView(source, R.id.textView_confirmationText, "field 'textView_confirmationText'");
    target.textView_confirmationText = (TextView) view;
  }

  public static void reset(ConfirmationDialogFragment target) {
    target.textView_confirmationText = null;
  }
}
