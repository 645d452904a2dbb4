/*
 * Shows a modal dialog for recording one audio clip and playing it back, then reports the
 * resulting file path, or a cancellation, to a listener. Three flags (recording, playing,
 * paused_playing) hold the state. The button handlers built in onCreateDialog and the AudioHelp
 * callbacks change those flags, and updateUI then derives button enablement, icons and status text
 * from the flags and the file path. Replacing an existing clip first goes through a
 * ConfirmationDialogFragment. The path and flags are kept in the arguments and saved instance
 * state, so they survive recreation.
 */
package com.talmevik.luv4wrd.app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppDialogFragment;
import com.altazo.support.common.help.AudioHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.FileHelp;
import com.altazo.support.common.help.ToastHelp;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class AudioRecordDialogFragment extends SupportAppDialogFragment
{
	/**
	 * Used both as the argument key set by newInstance and as a saved-state key; the other three
	 * keys are only used for saved state.
	 */
	public static final String			AUDIO_FILE_PATH	= "Audio_File_Path";
	public static final String			RECORDING		= "Recording";
	public static final String			PLAYING			= "Playing";
	public static final String			PAUSED_PLAYING	= "Paused_Playing";

	@InjectView(R.id.imageButton_play)
	ImageButton							imageButton_play;
	@InjectView(R.id.imageButton_record)
	ImageButton							imageButton_record;
	@InjectView(R.id.imageButton_stop)
	ImageButton							imageButton_stop;

	@InjectView(R.id.textView_status)
	TextView							textView_status;

	private String						audioFilePath;
	/**
	 * Paused playback means playing and paused_playing are both true: pausing sets paused_playing
	 * without clearing playing, so any check of playing must test paused_playing first.
	 */
	private boolean						recording;
	private boolean						playing;
	private boolean						paused_playing;

	/**
	 * Set only through setOnFinishedListener and cleared in onDetach, so a recreated fragment
	 * reports nothing until a listener is set again.
	 */
	private OnFragmentInteractionListener	mListener;

	public AudioRecordDialogFragment()
	{
		this.TAG = AudioRecordDialogFragment.class.getSimpleName();
	}

	/**
	 * Factory method to return a new instance of the fragment
	 */
	public static AudioRecordDialogFragment newInstance(final String audioFilePath)
	{
		// A null or empty path means there is no clip yet: the status shows the no-file text and
		// recording starts without the replace prompt.
		AudioRecordDialogFragment audioRecordDialogFragment = new AudioRecordDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putString(AudioRecordDialogFragment.AUDIO_FILE_PATH, audioFilePath);
		audioRecordDialogFragment.setArguments(bundle);

		return (audioRecordDialogFragment);
	}

	@Override
	public void onAttach(@SuppressWarnings("deprecation") final Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = this.getArguments();

		if (args != null)
		{
			this.audioFilePath = BundleHelp.getString(args, AudioRecordDialogFragment.AUDIO_FILE_PATH);
		}

		// Saved state wins over the arguments, which only supply the fallback. After recreation
		// the path of the latest recording is kept rather than the one passed to newInstance.
		this.audioFilePath = BundleHelp.getString(savedInstanceState, AudioRecordDialogFragment.AUDIO_FILE_PATH, this.audioFilePath);
		// On first creation there is no saved state, so all three flags start false.
		this.recording = BundleHelp.getBool(savedInstanceState, AudioRecordDialogFragment.RECORDING, false);
		this.playing = BundleHelp.getBool(savedInstanceState, AudioRecordDialogFragment.PLAYING, false);
		this.paused_playing = BundleHelp.getBool(savedInstanceState, AudioRecordDialogFragment.PAUSED_PLAYING, false);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_audio_record, null, false);

		// Fills the four @InjectView fields from the inflated layout; the listeners below
		// dereference them, so this must run first.
		ButterKnife.inject(this, view);

		this.imageButton_play.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Play is a three-way toggle: paused resumes, playing pauses, and otherwise a new
				// playback starts. Since a paused clip still has playing true, the paused test
				// must come first.
				if (AudioRecordDialogFragment.this.paused_playing)
				{
					AudioHelp.resumePlaying();
					AudioRecordDialogFragment.this.paused_playing = false;
					AudioRecordDialogFragment.this.playing = true;
					AudioRecordDialogFragment.this.updateUI();
				}
				else if (AudioRecordDialogFragment.this.playing)
				{
					AudioHelp.pausePlaying();
					AudioRecordDialogFragment.this.paused_playing = true;
					AudioRecordDialogFragment.this.updateUI();
				}
				else
				{
					// The callbacks keep the flags in step: loading shows the progress indicator,
					// begin hides it and sets playing, error hides it, clears both flags and shows
					// a toast, and completion clears both flags.
					AudioHelp.IOnBeginLoadingPlaybackListener onBeginLoadingPlaybackListener = new AudioHelp.IOnBeginLoadingPlaybackListener()
					{
						@Override
						public void onBeginLoadingPlayback()
						{
							AudioRecordDialogFragment.this.setIndeterminateProgressVisibility(true);
						}
					};

					AudioHelp.IOnBeginPlaybackListener onBeginPlaybackListener = new AudioHelp.IOnBeginPlaybackListener()
					{
						@Override
						public void onBeginPlayback(MediaPlayer mediaPlayer)
						{
							AudioRecordDialogFragment.this.setIndeterminateProgressVisibility(false);
							AudioRecordDialogFragment.this.playing = true;
							AudioRecordDialogFragment.this.paused_playing = false;
							AudioRecordDialogFragment.this.updateUI();
						}
					};

					AudioHelp.IOnPlaybackErrorListener onPlaybackErrorListener = new AudioHelp.IOnPlaybackErrorListener()
					{
						@Override
						public boolean onPlaybackError(MediaPlayer mediaPlayer, int what, int extra)
						{
							AudioRecordDialogFragment.this.setIndeterminateProgressVisibility(false);
							AudioRecordDialogFragment.this.playing = false;
							AudioRecordDialogFragment.this.paused_playing = false;
							AudioRecordDialogFragment.this.updateUI();
							ToastHelp.textError(R.string.error_audio_playback_error);

							return (true);
						}
					};

					AudioHelp.IOnBufferingUpdateListener onBufferingUpdateListener = new AudioHelp.IOnBufferingUpdateListener()
					{
						@Override
						public void onBufferUpdate(MediaPlayer mp, int percent)
						{
						}
					};

					AudioHelp.IOnPausedPlaybackListener onPausedPlaybackListener = new AudioHelp.IOnPausedPlaybackListener()
					{
						@Override
						public void onPaused(MediaPlayer mediaPlayer)
						{
							AudioRecordDialogFragment.this.paused_playing = true;
						}
					};

					AudioHelp.IOnCompletePlaybackListener onCompletePlaybackListener = new AudioHelp.IOnCompletePlaybackListener()
					{
						@Override
						public void onCompletion(MediaPlayer mediaPlayer)
						{
							AudioRecordDialogFragment.this.playing = false;
							AudioRecordDialogFragment.this.paused_playing = false;
							AudioRecordDialogFragment.this.updateUI();
						}
					};

					// Local paths are played as files and anything else as a stream; on a false
					// return from either call an error dialog is shown.
					if (FileHelp.isLocal(AudioRecordDialogFragment.this.audioFilePath))
					{
						if (!AudioHelp.playLocalAudioFile(AudioRecordDialogFragment.this.audioFilePath, true, onBeginLoadingPlaybackListener, onBeginPlaybackListener, onPlaybackErrorListener,
								onBufferingUpdateListener, onPausedPlaybackListener, onCompletePlaybackListener))
						{
							// With null negative and neutral labels, this dialog has only an OK
							// button. No listener is set, so ConfirmationDialogFragment.onAttach
							// requires the host activity to implement its listener.
							ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment
									.newInstance(AudioRecordDialogFragment.this.getString(R.string.title_error_playing_audio), AudioRecordDialogFragment.this.getString(R.string.confirm_error_playing_audio),
											AudioRecordDialogFragment.this.getString(R.string.dialog_ok), null, null, 0);
							confirmationDialogFragment.show(AudioRecordDialogFragment.this.getFragmentManager(), confirmationDialogFragment.TAG);
						}
					}
					else
					{
						if (!AudioHelp.playAudioStream(AudioRecordDialogFragment.this.audioFilePath, true, onBeginLoadingPlaybackListener, onBeginPlaybackListener, onPlaybackErrorListener,
								onBufferingUpdateListener, onPausedPlaybackListener, onCompletePlaybackListener))
						{
							ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment
									.newInstance(AudioRecordDialogFragment.this.getString(R.string.title_error_playing_audio), AudioRecordDialogFragment.this.getString(R.string.confirm_error_playing_audio),
											AudioRecordDialogFragment.this.getString(R.string.dialog_ok), null, null, 0);
							confirmationDialogFragment.show(AudioRecordDialogFragment.this.getFragmentManager(), confirmationDialogFragment.TAG);
						}
					}
				}
			}
		});

		this.imageButton_record.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// While recording, this button stops it; the path and recording flag are then
				// updated by the stop callback registered in beginRecording, not here.
				if (AudioRecordDialogFragment.this.recording)
				{
					AudioHelp.stopRecording();
				}
				else
				{
					// An existing path means a clip would be overwritten, so the user is asked
					// first. Id 1 identifies this prompt, and its neutral label is null, so
					// positive is only ever true or false here and unboxing it cannot meet null.
					if (!TextUtils.isEmpty(AudioRecordDialogFragment.this.audioFilePath))
					{
						ConfirmationDialogFragment replaceAudio = ConfirmationDialogFragment.newInstance(AudioRecordDialogFragment.this.getString(R.string.title_replace_audio),
								AudioRecordDialogFragment.this.getString(R.string.confirm_replace_audio), AudioRecordDialogFragment.this.getString(R.string.text_record_now), AudioRecordDialogFragment.this.getString(R.string.dialog_cancel), null, 1);
						// setListener must run before show, because
						// ConfirmationDialogFragment.onAttach only falls back to the activity when
						// no listener has been set.
						replaceAudio.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener()
						{
							@Override
							public void onConfirmation(int id, Boolean positive, DialogFragment dialog)
							{
								if (positive)
								{
									AudioRecordDialogFragment.this.beginRecording();
								}
							}
						});
						replaceAudio.show(AudioRecordDialogFragment.this.getFragmentManager(), replaceAudio.TAG);
					}
					else
					{
						AudioRecordDialogFragment.this.beginRecording();
					}
				}
			}
		});

		this.imageButton_stop.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Playing is checked before recording; updateUI enables this button only while one
				// of the two is true.
				if (AudioRecordDialogFragment.this.playing)
				{
					AudioHelp.stopPlaying(true);
					AudioRecordDialogFragment.this.updateUI();
				}
				else if (AudioRecordDialogFragment.this.recording)
				{
					AudioHelp.stopRecording();
					AudioRecordDialogFragment.this.updateUI();
				}
			}
		});

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AudioRecordDialogFragment.this.getActivity());
		alertDialogBuilder.setTitle(R.string.title_record_audio).setView(view)
				.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						// OK hands over the path held at that moment: the newest recording's name,
						// the path from newInstance if nothing was recorded, or null if there was
						// neither.
						if (AudioRecordDialogFragment.this.mListener != null)
						{
							AudioRecordDialogFragment.this.mListener.onAudioRecordingFinished(AudioRecordDialogFragment.this.audioFilePath);
						}
					}
				}).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						if (AudioRecordDialogFragment.this.mListener != null)
						{
							AudioRecordDialogFragment.this.mListener.onAudioRecordingCancelled();
						}
					}
				}).setCancelable(false);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface dialog)
			{
			}
		});
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
			}
		});
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
			}
		});
		
		// Sets the initial buttons and status, including any state restored in onCreate.
		this.updateUI();

		return (alertDialog);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		this.mListener = null;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// These keys must match the ones onCreate reads back.
		outState.putString(AudioRecordDialogFragment.AUDIO_FILE_PATH, this.audioFilePath);
		outState.putBoolean(AudioRecordDialogFragment.RECORDING, this.recording);
		outState.putBoolean(AudioRecordDialogFragment.PLAYING, this.playing);
		outState.putBoolean(AudioRecordDialogFragment.PAUSED_PLAYING, this.paused_playing);
	}

	public void setOnFinishedListener(final OnFragmentInteractionListener listener)
	{
		this.mListener = listener;
	}

	/**
	 * Starts recording into a new temporary audio file if external storage is mounted
	 */
	private void beginRecording()
	{
		// The directory is looked up before the mount check. The name embeds the current time in
		// milliseconds, so a time of 123456 gives newAudio123456.amr.
		File directory = FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.AUDIO);
		String filename = "newAudio" + Calendar.getInstance(Locale.getDefault()).getTimeInMillis() + ".amr";

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File newFile = new File(directory, filename);

			try
			{
				// recording turns true in the before-recording callback. The stop callback stores
				// the file name it receives as audioFilePath and clears recording, which is how
				// both stopRecording calls in onCreateDialog take effect.
				AudioHelp.beginRecording(newFile, new AudioHelp.IOnBeforeRecordingListener()
				{
					@Override
					public void onBeforeRecording(MediaRecorder mediaRecorder)
					{
						AudioRecordDialogFragment.this.recording = true;
					}
				}, new AudioHelp.IOnBeginRecordingListener()
				{
					@Override
					public void onBeginRecording(MediaRecorder mediaRecorder)
					{
					}
				}, new AudioHelp.IOnStopRecordingListener()
				{
					@Override
					public void onStopRecording(String fileName)
					{
						AudioRecordDialogFragment.this.audioFilePath = fileName;
						AudioRecordDialogFragment.this.recording = false;
						AudioRecordDialogFragment.this.updateUI();
					}
				});
			}
			catch (IOException e)
			{
				// After an IOException only the stack trace is printed; updateUI below still runs
				// on whatever the flags hold.
				e.printStackTrace();
			}

			this.updateUI();
		}
		else
		{
			ToastHelp.textError(R.string.error_media_not_mounted_body);
		}
	}

	/**
	 * Updates the buttons and status text from the recording and playback state
	 */
	private void updateUI()
	{
		// updateUI is also called from AudioHelp callbacks; while the fragment is not added, no
		// view or resource is touched.
		if (this.isAdded())
		{
			//
			// handle updating the play imageButton
			if (FileHelp.fileExistsAndIsntEmpty(this.audioFilePath, false) && !this.recording)
			{
				this.imageButton_play.setEnabled(true);

				// The icon shows pause only while playing and not paused. For example, playing
				// true with paused_playing false gives the pause icon, and pausing switches it
				// back to play.
				if (this.paused_playing)
				{
					this.imageButton_play.setImageDrawable(this.getResources().getDrawable(R.drawable.selector_play_icon));
					this.imageButton_record.setEnabled(false);
				}
				else
				{
					if (!this.playing)
					{
						this.imageButton_play.setImageDrawable(this.getResources().getDrawable(R.drawable.selector_play_icon));
						this.imageButton_record.setEnabled(true);
					}
					else
					{
						this.imageButton_play.setImageDrawable(this.getResources().getDrawable(R.drawable.selector_pause_icon));
						this.imageButton_record.setEnabled(false);
					}
				}
			}
			else
			{
				this.imageButton_play.setEnabled(false);
				this.imageButton_play.setImageDrawable(this.getResources().getDrawable(R.drawable.selector_play_icon));
				this.imageButton_record.setEnabled(true);
			}

			//
			// handle updating the record imageButton
			if (this.recording)
			{
				// This block runs after the one above, so it decides the record button's final
				// enabled state: off while recording or playing, including paused, since playing
				// stays true.
				this.imageButton_record.setEnabled(false);
			}
			else
			{
				this.imageButton_record.setEnabled(!this.playing);
				this.imageButton_record.setImageDrawable(this.getResources().getDrawable(R.drawable.selector_record_icon));
			}

			//
			// handle updating the play imageButton

			if (this.recording || TextUtils.isEmpty(this.audioFilePath))
			{
				// This check runs after the first block, so it decides the play button's final
				// enabled state: off while recording or when the path is empty, otherwise on.
				this.imageButton_play.setEnabled(false);
			}
			else
			{
				this.imageButton_play.setEnabled(true);
			}

			//
			// handle updating the stop imageButton

			if (this.recording || this.playing)
			{
				this.imageButton_stop.setEnabled(true);
			}
			else
			{
				this.imageButton_stop.setEnabled(false);
			}

			//
			// handle updating the status textview
			if (this.recording)
			{
				// The status order is recording, paused, playing, no file, then stopped; paused is
				// tested before playing because a paused clip still has playing true.
				this.textView_status.setText(R.string.audio_status_recording);
			}
			else if (this.paused_playing)
			{
				this.textView_status.setText(R.string.audio_status_playback_paused);
			}
			else if (this.playing)
			{
				this.textView_status.setText(R.string.audio_status_playing);
			}
			else if (TextUtils.isEmpty(this.audioFilePath))
			{
				this.textView_status.setText(R.string.audio_status_no_file);
			}
			else
			{
				this.textView_status.setText(R.string.audio_status_stopped);
			}
		}
	}

	//
	// communications
	public interface OnFragmentInteractionListener
	{
		/**
		 * Called from the dialog's OK button; onAudioRecordingCancelled is called from its cancel
		 * button.
		 */
		public void onAudioRecordingFinished(String filePath);

		public void onAudioRecordingCancelled();
	}
}
