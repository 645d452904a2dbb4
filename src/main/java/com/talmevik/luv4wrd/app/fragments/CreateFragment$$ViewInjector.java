/*
 * Binds the description field and cover image button of the create layout to a CreateFragment, and
 * clears them in reset. Both lookups are required, so a layout missing either id fails during
 * inject.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.talmevik.luv4wrd.app.R;

public class CreateFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final CreateFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.editText_description, "field 'editText_description'");
		target.editText_description = (EditText)view;
		view = finder.findRequiredView(source, R.id.imageButton_coverImage, "field 'imageButton_coverImage'");
		target.imageButton_coverImage = (ImageButton)view;
	}

	public static void reset(CreateFragment target) {
		target.editText_description = null;
		target.imageButton_coverImage = null;
	}
}
