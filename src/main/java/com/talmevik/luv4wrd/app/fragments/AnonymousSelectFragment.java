/*
 * Shows one labelled toggle for choosing anonymity and reports each change to the hosting
 * activity. newInstance stores the initial state in arguments, and onAttach takes the activity as
 * the listener. onCreateView binds the views, applies the initial state and only then registers
 * the change callback, and onDetach drops the listener.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;

public class AnonymousSelectFragment extends SupportAppFragment {

   private static final String IS_CHECKED = "IsChecked";

   @InjectView(R.id.textView_toggleTitle)
   TextView textView_toggleTitle;

   @InjectView(R.id.toggleButton_toggle)
   ToggleButton toggleButton_toggle;

   private OnFragmentInteractionListener mListener;

   public AnonymousSelectFragment() {
      TAG = AnonymousSelectFragment.class.getSimpleName();
      // VISIBLE is the class's simple name with the R.string.SS_isVisible text appended.
      VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
      menuRefresh = false;
   }

   public static AnonymousSelectFragment newInstance(boolean isChecked) {
      AnonymousSelectFragment fragment = new AnonymousSelectFragment();
      Bundle args = new Bundle();
      args.putBoolean(IS_CHECKED, isChecked);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      try {
         // The host activity must implement OnFragmentInteractionListener; if it does not,
         // attaching fails with a ClassCastException naming the activity.
         mListener = (OnFragmentInteractionListener) activity;
      } catch (ClassCastException e) {
         throw new ClassCastException(activity.toString()
               + " must implement OnFragmentInteractionListener");
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      final View toReturn = inflater.inflate(R.layout.fragment_anonymous_select, container, false);
      ButterKnife.inject(this, toReturn);

      Bundle args = getArguments();
      // The initial state is set before the listener is registered, so restoring it from arguments
      // does not call onToggledAnonymous; a missing key means unchecked.
      toggleButton_toggle.setChecked(BundleHelp.getBool(args, IS_CHECKED, false));
      textView_toggleTitle.setText(R.string.text_set_anonymous);
      toggleButton_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The null check skips the report when a change arrives after onDetach has cleared the
            // listener.
            if (mListener != null)
               mListener.onToggledAnonymous(isChecked);
         }
      });

      return toReturn;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      mListener = null;
   }

   @Override
   public void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
   }

   /**
    * Implemented by the host activity; onToggledAnonymous receives the toggle's new checked state
    * on each change.
    */
   public interface OnFragmentInteractionListener {
      void onToggledAnonymous(boolean isAnonymous);
   }

}
