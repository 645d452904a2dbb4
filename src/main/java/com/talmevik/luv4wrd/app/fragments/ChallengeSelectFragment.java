/*
 * Lets the user turn a post into a challenge and choose its start and end date and time, reporting
 * every change to the hosting activity. The toggle, the two date buttons and the date and time
 * picker dialogs all update the shared startDate and endDate fields, held as epoch milliseconds.
 * Picking a date always leads into picking a time, with the dialog tag "start" or "end" telling
 * each callback which field to change. Lifecycle order matters: onCreate reads the arguments,
 * onCreateView binds views and dialogs, onStart fills in missing dates, and onResume syncs the
 * toggle.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.BundleHelp;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ChallengeSelectFragment extends SupportAppFragment implements
                                                                DatePickerDialog.OnDateSetListener,
                                                                TimePickerDialog.OnTimeSetListener {

	@InjectView(R.id.button_endDate)
	Button button_endDate;
	@InjectView(R.id.button_startDate)
	Button button_startDate;
	@InjectView(R.id.textView_challengeDescription)
	TextView textView_challengeDescription;
	@InjectView(R.id.textView_endDate)
	TextView textView_endDate;
	@InjectView(R.id.textView_startDate)
	TextView textView_startDate;
	@InjectView(R.id.textView_toggleTitle)
	TextView textView_toggleTitle;
	@InjectView(R.id.toggleButton_toggle)
	ToggleButton toggleButton_toggle;
	/**
	 * Both pickers are created once per view and reused; their tag, set when shown, is what
	 * onDateSet and onTimeSet switch on.
	 */
	DatePickerDialog datePickerDialog;
	TimePickerDialog timePickerDialog;
	private static final String IS_CHECKED = "isChecked";
	private static final String START_DATE = "start_date";
	private static final String END_DATE = "end_date";

	private boolean mIsChecked;
	/**
	 * Null means not chosen yet. enableUIElements replaces null with defaults, so after onStart
	 * both fields hold values.
	 */
	private Long startDate, endDate;

	private OnFragmentInteractionListener mListener;

	public ChallengeSelectFragment() {
		TAG = ChallengeSelectFragment.class.getSimpleName();
		VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);
	}

	/**
	 * A null date is left out of the bundle, so onCreate reads it back as null through the default
	 * value.
	 */
	public static ChallengeSelectFragment newInstance(boolean isChecked, Long startDate, Long endDate) {

		ChallengeSelectFragment fragment = new ChallengeSelectFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_CHECKED, isChecked);
		if (startDate != null) {
			args.putLong(START_DATE, startDate);
		}
		if (endDate != null) {
			args.putLong(END_DATE, endDate);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing bundle or key yields false and null dates.
		mIsChecked = BundleHelp.getBool(getArguments(), IS_CHECKED, false);
		startDate = BundleHelp.getLong(getArguments(), START_DATE, null);
		endDate = BundleHelp.getLong(getArguments(), END_DATE, null);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The fragment adds menu items only while it is marked visible.
		if (isFragmentVisible()) {
			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View toReturn = inflater.inflate(R.layout.fragment_challenge_select, container, false);

		ButterKnife.inject(this, toReturn);
		textView_toggleTitle.setText(formatString(R.string.text_set_challenge, new Object[] { AppHelp.string(R.string.post_challenge_name) }));
		// Toggling notifies the listener, remembers the state for onResume, and re-runs the date
		// defaults and enabling.
		toggleButton_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (mListener != null) {
					mListener.onChallengeUpdated(isChecked);
				}

				mIsChecked = isChecked;
				enableUIElements(isChecked);
			}
		});

		// The dialogs start on the stored start date, or on now when it is unset.
		Calendar c = Calendar.getInstance(Locale.getDefault());

		if (startDate != null) {
			c.setTimeInMillis(startDate);
		}

		datePickerDialog = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		timePickerDialog = TimePickerDialog.newInstance(this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);

		button_startDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle args = datePickerDialog.getArguments();
				if (args == null) {
					args = new Bundle();
				}
				// The "type" argument records the same role as the show tag below.
				args.putString("type", "start");
				Calendar c = Calendar.getInstance(Locale.getDefault());
				Calendar cNow = Calendar.getInstance(Locale.getDefault());

				if (startDate != null) {
					c.setTimeInMillis(startDate);
				}

				datePickerDialog.initialize(ChallengeSelectFragment.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), true);
				// The year range runs from the current year to the next, whatever the start date
				// is.
				datePickerDialog.setYearRange(cNow.get(Calendar.YEAR), cNow.get(Calendar.YEAR) + 1);
				datePickerDialog.setArguments(args);
				datePickerDialog.show(getFragmentManager(), "start");
			}
		});

		button_endDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle args = datePickerDialog.getArguments();
				if (args == null) {
					args = new Bundle();
				}
				args.putString("type", "end");
				Calendar c = Calendar.getInstance(Locale.getDefault());

				// The end picker opens on the stored end only if it is at least 24 hours after the
				// start; otherwise it opens one calendar day after the start. For example, start
				// 10th 12:00 with end 10th 18:00 opens on the 11th. With no start it opens on
				// today.
				if (startDate != null) {
					if (endDate != null && endDate >= (startDate + DateUtils.DAY_IN_MILLIS)) {
						c.setTimeInMillis(endDate);
					} else {
						c.setTimeInMillis(startDate);
						c.add(Calendar.DAY_OF_MONTH, 1);
					}
				}

				datePickerDialog.initialize(ChallengeSelectFragment.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), true);
				// Unlike the start picker, the year range begins at the year shown, not the
				// current year.
				datePickerDialog.setYearRange(c.get(Calendar.YEAR), c.get(Calendar.YEAR) + 1);
				datePickerDialog.setArguments(args);
				datePickerDialog.show(getFragmentManager(), "end");
			}
		});

		textView_challengeDescription.setText(formatString(R.string.format_challenge_explanation,
		                                                   new Object[] { AppHelp.string(R.string.post_challenge_name),
		                                                                 AppHelp.string(R.string.post_challenge_name_plural) }));

		return toReturn;
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		Calendar c = Calendar.getInstance(Locale.getDefault());
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, day);
		if (datePickerDialog.getTag().equals("start")) {
			// Rounds to the nearest multiple of 60 milliseconds: 1000030 / 60 = 16667.17, giving
			// 16667 * 60 = 1000020.
			startDate = Math.round(c.getTimeInMillis() / 60d) * 60L;

			Bundle args = timePickerDialog.getArguments();
			if (args == null) {
				args = new Bundle();
			}
			args.putString("type", "start");
			timePickerDialog.setArguments(args);
			timePickerDialog.setStartTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
			// Showing with the same tag sends onTimeSet to the start branch.
			timePickerDialog.show(getFragmentManager(), "start");
		} else if (datePickerDialog.getTag().equals("end")) {
			endDate = Math.round(c.getTimeInMillis() / 60d) * 60L;

			Bundle args = timePickerDialog.getArguments();
			if (args == null) {
				args = new Bundle();
			}
			args.putString("type", "end");
			timePickerDialog.setArguments(args);
			timePickerDialog.setStartTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
			timePickerDialog.show(getFragmentManager(), "end");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs after onStart. Setting the toggle to a different state fires its listener, which
		// reports and re-enables with the restored state.
		toggleButton_toggle.setChecked(mIsChecked);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Fills in default dates and sets enabled state before onResume restores the toggle.
		enableUIElements(mIsChecked);
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		Calendar c = Calendar.getInstance(Locale.getDefault());
		if (timePickerDialog.getTag().equals("start")) {
			c.setTimeInMillis(startDate);
			c.set(Calendar.HOUR_OF_DAY, hourOfDay);
			c.set(Calendar.MINUTE, minute);
			// updateStartTimeUI below zeroes seconds and milliseconds and writes startDate again,
			// so the value used afterwards is a whole minute.
			startDate = c.getTimeInMillis();

			updateStartTimeUI(c);
			if (mListener != null) {
				mListener.onStartDateUpdated(c.getTimeInMillis());
			}
			// Keeps the end at least 24 hours after the start. If not, the end becomes the new
			// start plus one calendar day at the same time: start 10th 20:00 with end 11th 08:00
			// (12 hours) moves the end to 11th 20:00.
			if (startDate != null && endDate != null && endDate < (startDate + DateUtils.DAY_IN_MILLIS)) {
				c.add(Calendar.DAY_OF_MONTH, 1);
				endDate = c.getTimeInMillis();
				if (mListener != null) {
					mListener.onEndDateUpdated(endDate);
				}
				updateEndTimeUI(c);
			}
		} else if (timePickerDialog.getTag().equals("end")) {
			// Unlike a start change, a new end is not checked against the start here.
			c.setTimeInMillis(endDate);
			c.set(Calendar.HOUR_OF_DAY, hourOfDay);
			c.set(Calendar.MINUTE, minute);
			endDate = c.getTimeInMillis();

			updateEndTimeUI(c);
			if (mListener != null) {
				mListener.onEndDateUpdated(c.getTimeInMillis());
			}
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
	}

	/**
	 * Shows the stored start and end, or when unset the start as now and the end as one calendar
	 * day later, reports both dates, and then enables or disables the date controls.
	 */
	private void enableUIElements(boolean enable) {
		// A single calendar is reused: when no end is stored, adding one day moves from the start
		// value just set, so the default end is start plus one day.
		Calendar c = Calendar.getInstance(Locale.getDefault());
		if (startDate != null) {
			c.setTimeInMillis(startDate);
		}
		startDate = Math.round(c.getTimeInMillis() / 60d) * 60L;
		updateStartTimeUI(c);

		if (endDate != null) {
			c.setTimeInMillis(endDate);
		} else {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		endDate = Math.round(c.getTimeInMillis() / 60d) * 60L;
		updateEndTimeUI(c);

		// Both dates are reported on every call, including when the controls are being disabled.
		if (mListener != null) {
			mListener.onStartDateUpdated(startDate);
			mListener.onEndDateUpdated(endDate);
		}

		textView_toggleTitle.setEnabled(enable);
		textView_challengeDescription.setEnabled(enable);
		textView_endDate.setEnabled(enable);
		textView_startDate.setEnabled(enable);
		button_endDate.setEnabled(enable);
		button_startDate.setEnabled(enable);
	}

	private void updateEndTimeUI(Calendar c) {
		// Changes the caller's calendar as well, then stores the whole-minute value into endDate,
		// so the field always matches the text shown.
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// Formatted with the device's default date-time style.
		String text = DateFormat.getDateTimeInstance().format(c.getTime());

		endDate = c.getTimeInMillis();
		textView_endDate.setText(text);
	}

	private void updateStartTimeUI(Calendar c) {
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		String text = DateFormat.getDateTimeInstance().format(c.getTime());

		// Same as updateEndTimeUI but for startDate and its label.
		startDate = c.getTimeInMillis();
		textView_startDate.setText(text);
	}

	/**
	 * Must be implemented by the hosting activity, or onAttach throws ClassCastException.
	 */
	public interface OnFragmentInteractionListener {

		public void onChallengeUpdated(boolean isChallenge);

		public void onStartDateUpdated(Long startDate);

		public void onEndDateUpdated(Long endDate);
	}
}
