/*
 * Binds the seven widgets of the challenge selection layout to the matching fields of a
 * ChallengeSelectFragment and clears them again. inject must run after the layout is inflated,
 * since each lookup searches the given source view; reset drops every reference so the fragment no
 * longer holds views it does not own.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class ChallengeSelectFragment$$ViewInjector {
	/**
	 * Each lookup is required: if an id is missing from the source, the finder fails and uses the
	 * quoted field name in its message. Each result is then cast to the field's widget type.
	 */
	public static void inject(ButterKnife.Finder finder, final ChallengeSelectFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.button_endDate, "field 'button_endDate'");
		target.button_endDate = (Button)view;
		view = finder.findRequiredView(source, R.id.button_startDate, "field 'button_startDate'");
		target.button_startDate = (Button)view;
		view = finder.findRequiredView(source, R.id.textView_challengeDescription, "field 'textView_challengeDescription'");
		target.textView_challengeDescription = (TextView)view;
		view = finder.findRequiredView(source, R.id.textView_endDate, "field 'textView_endDate'");
		target.textView_endDate = (TextView)view;
		view = finder.findRequiredView(source, R.id.textView_startDate, "field 'textView_startDate'");
		target.textView_startDate = (TextView)view;
		view = finder.findRequiredView(source, R.id.textView_toggleTitle, "field 'textView_toggleTitle'");
		target.textView_toggleTitle = (TextView)view;
		view = finder.findRequiredView(source, R.id.toggleButton_toggle, "field 'toggleButton_toggle'");
		target.toggleButton_toggle = (ToggleButton)view;
	}

	/**
	 * Sets the same seven fields to null, so code touching them after this point must expect null.
	 */
	public static void reset(ChallengeSelectFragment target) {
		target.button_endDate = null;
		target.button_startDate = null;
		target.textView_challengeDescription = null;
		target.textView_endDate = null;
		target.textView_startDate = null;
		target.textView_toggleTitle = null;
		target.toggleButton_toggle = null;
	}
}
