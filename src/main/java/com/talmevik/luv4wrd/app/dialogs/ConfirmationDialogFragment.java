/*
 * Shows a reusable confirmation dialog and reports which button was pressed to a listener,
 * together with an id chosen by the caller. The title, message and up to three button labels come
 * from the fragment arguments. newInstance packs them into the arguments, onCreate copies them
 * into fields, and onCreateDialog builds the AlertDialog from those fields, adding a button only
 * when its label is non-empty. The listener is either set by the caller before the dialog is shown
 * or, failing that, taken from the host activity in onAttach.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppDialogFragment;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.WidgetHelp;

public class ConfirmationDialogFragment extends SupportAppDialogFragment
{
	public static final String			DIALOG_CONFIRMATION_STRING	= "DialogConfirmationString";
	public static final String			DIALOG_TITLE				= "DialogTitle";
	public static final String			DIALOG_POSITIVE_STRING		= "DialogPositiveString";
	public static final String			DIALOG_NEGATIVE_STRING		= "DialogNegativeString";
	public static final String			DIALOG_NEUTRAL_STRING		= "DialogNeutralString";
	public static final String			ID							= "id";

	@InjectView(R.id.textView_confirmationText)
	TextView							textView_confirmationText;

	private OnFragmentInteractionListener	mListener;

	private String						title;
	private String						confirmationString;
	private String						negativeString;
	private String						positiveString;
	private String						neutralString;

	/**
	 * Passed back unchanged in onConfirmation so one listener can tell several dialogs apart; the
	 * audio recorder uses 0 for its error dialog and 1 for its replace prompt.
	 */
	private int							id							= 0;

	public ConfirmationDialogFragment()
	{
		this.TAG = ConfirmationDialogFragment.class.getSimpleName();
	}

	/**
	 * Factory method to return a new instance of the fragment
	 */
	public static ConfirmationDialogFragment newInstance(final String title, final String confirmationString, final String positiveString, final String negativeString, final String neutralString, final int id)
	{
		ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putString(ConfirmationDialogFragment.DIALOG_TITLE, title);
		bundle.putString(ConfirmationDialogFragment.DIALOG_CONFIRMATION_STRING, confirmationString);
		bundle.putString(ConfirmationDialogFragment.DIALOG_NEGATIVE_STRING, negativeString);
		bundle.putString(ConfirmationDialogFragment.DIALOG_NEUTRAL_STRING, neutralString);
		bundle.putString(ConfirmationDialogFragment.DIALOG_POSITIVE_STRING, positiveString);
		bundle.putInt(ConfirmationDialogFragment.ID, id);
		confirmationDialogFragment.setArguments(bundle);

		return (confirmationDialogFragment);
	}

	@Override
	public void onAttach(@SuppressWarnings("deprecation") final Activity activity)
	{
		super.onAttach(activity);

		// A listener set through setListener before attaching takes precedence. Otherwise the
		// activity must implement the interface, or attaching fails with a ClassCastException
		// naming the activity.
		if (this.mListener == null)
		{
			try
			{
				this.mListener = (OnFragmentInteractionListener) activity;
			}
			catch (ClassCastException e)
			{
				throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = this.getArguments();

		// Each field is passed as the fallback, so a key missing from the arguments keeps the
		// field's current value: null for the strings, 0 for id. Nothing is written to saved state
		// because the framework keeps fragment arguments across recreation.
		this.title = BundleHelp.getString(args, ConfirmationDialogFragment.DIALOG_TITLE, this.title);
		this.confirmationString = BundleHelp.getString(args, ConfirmationDialogFragment.DIALOG_CONFIRMATION_STRING, this.confirmationString);
		this.negativeString = BundleHelp.getString(args, ConfirmationDialogFragment.DIALOG_NEGATIVE_STRING, this.negativeString);
		this.positiveString = BundleHelp.getString(args, ConfirmationDialogFragment.DIALOG_POSITIVE_STRING, this.positiveString);
		this.neutralString = BundleHelp.getString(args, ConfirmationDialogFragment.DIALOG_NEUTRAL_STRING, this.neutralString);

		this.id = BundleHelp.getInt(args, ConfirmationDialogFragment.ID, this.id);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_confirmation, null, false);

		ButterKnife.inject(this, view);

		//
		// set the text content, from html when it contains html, and make its links clickable
		this.textView_confirmationText.setText((TextHelp.containsHtml(this.confirmationString) ? Html.fromHtml(this.confirmationString) : this.confirmationString));
		this.textView_confirmationText.setMovementMethod(LinkMovementMethod.getInstance());

		// setup the alert dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ConfirmationDialogFragment.this.getActivity());
		// The title gets the same HTML test as the message, and each button label below does too.
		alertDialogBuilder.setTitle((TextHelp.containsHtml(this.title) ? Html.fromHtml(this.title) : this.title)).setView(view);

		// A null or empty label omits its button, so newInstance(title, text, ok, null, null, id)
		// gives an OK-only dialog.
		if (!TextUtils.isEmpty(this.positiveString))
		{
			alertDialogBuilder.setPositiveButton((TextHelp.containsHtml(this.positiveString) ? Html.fromHtml(this.positiveString) : this.positiveString), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					if (ConfirmationDialogFragment.this.mListener != null)
					{
						// Positive reports true, negative false and neutral null. A listener that
						// unboxes positive must only do so when no neutral label was given.
						ConfirmationDialogFragment.this.mListener.onConfirmation(ConfirmationDialogFragment.this.id, true, ConfirmationDialogFragment.this);
					}
					dialog.dismiss();
				}
			});
		}

		if (!TextUtils.isEmpty(this.negativeString))
		{
			alertDialogBuilder.setNegativeButton((TextHelp.containsHtml(this.negativeString) ? Html.fromHtml(this.negativeString) : this.negativeString), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					if (ConfirmationDialogFragment.this.mListener != null)
					{
						ConfirmationDialogFragment.this.mListener.onConfirmation(ConfirmationDialogFragment.this.id, false, ConfirmationDialogFragment.this);
					}
					dialog.dismiss();
				}
			});
		}

		if (!TextUtils.isEmpty(this.neutralString))
		{
			alertDialogBuilder.setNeutralButton((TextHelp.containsHtml(this.neutralString) ? Html.fromHtml(this.neutralString) : this.neutralString), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					if (ConfirmationDialogFragment.this.mListener != null)
					{
						// null marks the neutral button; see the positive case above.
						ConfirmationDialogFragment.this.mListener.onConfirmation(ConfirmationDialogFragment.this.id, null, ConfirmationDialogFragment.this);
					}
					dialog.dismiss();
				}
			});
		}

		Dialog alertDialog = alertDialogBuilder.create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface dialog)
			{
				// Once the dialog is shown, WidgetHelp.closeKeyboard is called with the host
				// activity.
				WidgetHelp.closeKeyboard(ConfirmationDialogFragment.this.getActivity(), true, false, true);
			}
		});

		return (alertDialog);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Dropping the listener here means one set by setListener does not survive re-attachment;
		// afterwards onAttach falls back to the activity.
		this.mListener = null;
	}

	/**
	 * Must be called before the dialog is shown for this listener to be used instead of the
	 * activity.
	 */
	public void setListener(final OnFragmentInteractionListener listener)
	{
		this.mListener = listener;
	}

	//
	// communication
	public interface OnFragmentInteractionListener
	{
		/**
		 * positive is true, false or null for the positive, negative or neutral button; dialog is
		 * the fragment that was answered.
		 */
		void onConfirmation(int id, Boolean positive, DialogFragment dialog);
	}
}
