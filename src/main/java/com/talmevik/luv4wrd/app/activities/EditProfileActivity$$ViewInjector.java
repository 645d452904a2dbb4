/*
 * Copies the views of an inflated edit-profile layout into the activity's fields, and clears them
 * again. inject looks up each id through the Finder, which treats every view as required, and
 * casts the view to the field's type. reset nulls the same eight fields.
 */
package com.talmevik.luv4wrd.app.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.makeramen.RoundedImageView;
import com.talmevik.luv4wrd.app.R;

public class EditProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditProfileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkBox_changePassword, "field 'checkBox_changePassword'");
    target.checkBox_changePassword = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.editText_name, "field 'editText_name'");
    target.editText_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_newPassword, "field 'editText_newPassword'");
    target.editText_newPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_newPasswordConfirm, "field 'editText_newPasswordConfirm'");
    target.editText_newPasswordConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_oldPassword, "field 'editText_oldPassword'");
    target.editText_oldPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.editText_quote, "field 'editText_quote'");
    target.editText_quote = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_changePasswordFields, "field 'layout_changePasswordFields'");
    target.layout_changePasswordFields = (LinearLayout) view;
    // The layout id imageView_photo fills the field named imageButton_photo. The failure message
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.imageView_photo, "field 'imageButton_photo'");
    target.imageButton_photo = (RoundedImageView) view;
  }

  /**
   * Drops the view references so the activity no longer holds these views. inject must run again
   * before the fields are used.
   */
  public static void reset(EditProfileActivity target) {
    target.checkBox_changePassword = null;
    target.editText_name = null;
    target.editText_newPassword = null;
    target.editText_newPasswordConfirm = null;
    target.editText_oldPassword = null;
    target.editText_quote = null;
    target.layout_changePasswordFields = null;
    target.imageButton_photo = null;
  }
}
