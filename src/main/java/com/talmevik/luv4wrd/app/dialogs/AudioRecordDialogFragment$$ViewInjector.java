/*
 * Binds and unbinds the four views of AudioRecordDialogFragment. inject looks up each id in the
 * source through the ButterKnife finder as a required view, where the string names the field for
 * failure messages, and casts it into the matching package-private field. reset sets the same four
 * fields back to null.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class AudioRecordDialogFragment$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.talmevik.luv4wrd.app.dialogs.AudioRecordDialogFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.imageButton_play, "field 'imageButton_play'");
		target.imageButton_play = (ImageButton) view;
		view = finder.findRequiredView(source, R.id.imageButton_record, "field 'imageButton_record'");
		target.imageButton_record = (ImageButton) view;
		view = finder.findRequiredView(source, R.id.imageButton_stop, "field 'imageButton_stop'");
		target.imageButton_stop = (ImageButton) view;
		view = finder.findRequiredView(source, R.id.textView_status, "field 'textView_status'");
		target.textView_status = (TextView) view;
	}

	public static void reset(final com.talmevik.luv4wrd.app.dialogs.AudioRecordDialogFragment target)
	{
		target.imageButton_play = null;
		target.imageButton_record = null;
		target.imageButton_stop = null;
		target.textView_status = null;
	}
}
