/*
 * Lets the user choose audio, photo or video as the media for the hosting CreateActivity, and
 * routes each choice through confirmation dialogs to a listener implemented by that activity. Each
 * button first checks the activity's current file paths, and if the new media would replace
 * existing media of another kind it asks for confirmation. On approval it clears the matching
 * activity path. Photo and video then open a browse-or-capture dialog whose answer returns to
 * onConfirmation. Audio opens a recording dialog whose result is stored in currentAudioPath, saved
 * across recreation, and passed to the listener.
 */
package com.talmevik.luv4wrd.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.activities.CreateActivity;
import com.talmevik.luv4wrd.app.dialogs.AudioRecordDialogFragment;
import com.talmevik.luv4wrd.app.dialogs.ConfirmationDialogFragment;
import com.altazo.support.common.app.SupportAppFragment;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.AudioHelp;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.ImageHelp;
import com.altazo.support.common.help.TextHelp;
import com.altazo.support.common.help.VideoHelp;

import java.util.Locale;

public class MediaSelectFragment extends SupportAppFragment
        implements ConfirmationDialogFragment.OnFragmentInteractionListener
{
    /**
     * Set in onAttach and cleared in onDetach, so every callback checks it for null before use.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Starts from the newInstance argument, is replaced by saved state, and is updated when a
     * recording finishes. It is handed to the recording dialog as its starting path.
     */
    private String currentAudioPath;

    @InjectView(R.id.button_capture_audio)
    Button button_captureAudio;
    @InjectView(R.id.button_capture_photo)
    Button button_capturePhoto;
    @InjectView(R.id.button_capture_video)
    Button button_captureVideo;

    /**
     * TAG set here is the prefix of the saved-state key, so it must be assigned before onCreate
     * and onSaveInstanceState run.
     */
    public MediaSelectFragment() {

        TAG = MediaSelectFragment.class.getSimpleName();
        VISIBLE = TAG + AppHelp.string(R.string.SS_isVisible);

    }

    // <editor-fold desc="Constants">
    public static final String AUDIO_PATH = "AudioPath";
    /**
     * Request ids passed to ConfirmationDialogFragment. Only CONFIRMATION_PHOTO and
     * CONFIRMATION_VIDEO reach onConfirmation, because the replace dialogs get their own anonymous
     * listeners.
     */
    private static final int CONFIRMATION_REPLACE_PHOTO_AUDIO = 320;
    private static final int CONFIRMATION_REPLACE_VIDEO = 321;
    private static final int CONFIRMATION_PHOTO = 420;
    private static final int CONFIRMATION_VIDEO = 421;
    // </editor-fold>

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static MediaSelectFragment newInstance(String currentAudioPath) {
        // The path travels in the arguments Bundle, so it is still there when the system recreates
        // the fragment.
        MediaSelectFragment fragment = new MediaSelectFragment();
        Bundle args = new Bundle();
        args.putString(AUDIO_PATH, currentAudioPath);
        fragment.setArguments(args);
        return fragment;
    }

    // <editor-fold desc="Overrides">
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener. Otherwise the cast fails and is
            // rethrown with a message naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Handles the browse-or-capture dialogs opened by pingActivityForPhoto and
     * pingActivityForVideo.
     */
    @Override
    public void onConfirmation(int id, Boolean approved, DialogFragment dialogFragment) {
        switch (id) {
            case CONFIRMATION_PHOTO:
                if (null != mListener) {
                    // The positive button is labelled browse and the negative capture, so
                    // approved=true with id 420 calls onBrowsePhotoFiles and approved=false calls
                    // onCaptureImage.
                    if (approved) {
                        mListener.onBrowsePhotoFiles();
                    } else {
                        mListener.onCaptureImage();
                    }
                }
                break;
            case CONFIRMATION_VIDEO:
                if (null != mListener) {
                    if (approved) {
                        mListener.onBrowseVideoFiles();
                    } else {
                        mListener.onCaptureVideo();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments can be null when the fragment is built without newInstance, and
        // currentAudioPath then stays null until the saved-state lookup.
        Bundle args = getArguments();
        if (null != args) {
            currentAudioPath = BundleHelp.getString(args, AUDIO_PATH, TextHelp.EMPTY);
        }
        // The saved value under TAG + AUDIO_PATH wins, and the argument value is the default. A
        // path recorded before rotation therefore survives even though the arguments still hold
        // the original path.
        currentAudioPath = BundleHelp.getString(savedInstanceState, TAG + AUDIO_PATH, currentAudioPath);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The parent's menu handling runs only while the fragment reports itself visible.
        if (isFragmentVisible()) {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mediaselectfragment_list, container, false);
        // Fills the three @InjectView buttons. It must run before the listeners below dereference
        // them.
        ButterKnife.inject(this, view);

        button_captureVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // <editor-fold desc="Capture Video">
                boolean hasMedia;
                CreateActivity context = (CreateActivity) getActivity();
                // Video replaces an existing audio recording or a still image. hasMedia is false
                // when the fragment has no activity, and the dialog is then skipped.
                hasMedia = (null != context
                                && (AudioHelp.isAudioFile(context.currentAudioFilePath)
                                || ImageHelp.isImageFile(context.currentOriginalMediaFilePath)));
                if (hasMedia) {
                    ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
                            AppHelp.string(R.string.title_replace_audio_or_photo_w_video),
                            AppHelp.string(R.string.confirm_replace_audio_or_photo_w_video),
                            AppHelp.string(R.string.dialog_ok),
                            AppHelp.string(R.string.dialog_cancel),
                            null,
                            CONFIRMATION_REPLACE_PHOTO_AUDIO);
                    // Handles the replace dialog locally, so the class-level onConfirmation never
                    // sees CONFIRMATION_REPLACE_PHOTO_AUDIO. Cancelling does nothing.
                    dialog.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                        @Override
                        public void onConfirmation(int id, Boolean approved, DialogFragment dialogFragment) {
                            if(approved) {
                                CreateActivity context = (CreateActivity) getActivity();
                                if (null != context) {
                                    // Only the audio path is cleared. The image path is left for
                                    // the later video selection to overwrite.
                                    context.currentAudioFilePath = TextHelp.EMPTY;
                                }
                                pingActivityForVideo();
                            }
                        }
                    });
                    dialog.show(getFragmentManager(), dialog.TAG);
                } else {
                    pingActivityForVideo();
                }
                // </editor-fold>
            }
        });
        button_capturePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // <editor-fold desc="Capture Photo">
                boolean hasMedia;
                CreateActivity context = (CreateActivity) getActivity();
                // Photo only conflicts with an existing video. An existing audio file can coexist
                // with a photo, so it does not trigger a prompt.
                hasMedia = (null != context
                        && VideoHelp.isVideoFile(context.currentOriginalMediaFilePath));
                if (hasMedia) {
                    ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
                            AppHelp.string(R.string.title_replace_video_w_photo),
                            AppHelp.string(R.string.confirm_replace_video_w_photo),
                            AppHelp.string(R.string.dialog_ok),
                            AppHelp.string(R.string.dialog_cancel),
                            null,
                            CONFIRMATION_REPLACE_VIDEO);
                    dialog.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                        @Override
                        public void onConfirmation(int id, Boolean approved, DialogFragment dialogFragment) {
                            if(approved) {
                                CreateActivity context = (CreateActivity) getActivity();
                                if (null != context) {
                                    // Clears the video path so that the activity no longer treats
                                    // the old video as current media before a photo is chosen.
                                    context.currentOriginalMediaFilePath = TextHelp.EMPTY;
                                }
                                pingActivityForPhoto();
                            }
                        }
                    });
                    dialog.show(getFragmentManager(), dialog.TAG);
                } else {
                    pingActivityForPhoto();
                }
                // </editor-fold>
            }
        });
        button_captureAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean hasMedia;
                CreateActivity context = (CreateActivity) getActivity();
                // Audio uses the same check as photo: only a video conflicts.
                hasMedia = (null != context
                        && VideoHelp.isVideoFile(context.currentOriginalMediaFilePath));
                if (hasMedia) {
                    ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
                            AppHelp.string(R.string.title_replace_video_w_audio),
                            AppHelp.string(R.string.confirm_replace_video_w_audio),
                            AppHelp.string(R.string.dialog_ok),
                            AppHelp.string(R.string.dialog_cancel),
                            null,
                            CONFIRMATION_REPLACE_VIDEO);
                    dialog.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {
                        @Override
                        public void onConfirmation(int id, Boolean approved, DialogFragment dialogFragment) {
                            if(approved) {
                                CreateActivity context = (CreateActivity) getActivity();
                                if (null != context) {
                                    // Clears the video before recording audio, following the same
                                    // rule as the photo branch.
                                    context.currentOriginalMediaFilePath = TextHelp.EMPTY;
                                }
                                pingActivityForAudio();
                            }
                        }
                    });
                    dialog.show(getFragmentManager(), dialog.TAG);
                } else {
                    pingActivityForAudio();
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity reference makes late dialog callbacks do nothing instead of
        // touching a detached host.
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate. The key is prefixed with TAG, so it cannot clash with
        // other entries in the same Bundle.
        outState.putString(TAG + AUDIO_PATH, currentAudioPath);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
    // </editor-fold>

    // <editor-fold desc="Callbacks">
    public interface OnFragmentInteractionListener {
        public void onBrowsePhotoFiles();

        public void onBrowseVideoFiles();

        public void onCaptureImage();

        public void onCaptureVideo();

        public void onCapturedAudio(String currentAudioPath);
    }
    // </editor-fold>

    // <editor-fold desc="Private Methods">
    private void pingActivityForAudio() {
        // The dialog starts from the last known path, which may be empty or null when nothing was
        // recorded yet.
        AudioRecordDialogFragment dialog = AudioRecordDialogFragment.newInstance(currentAudioPath);
        dialog.setOnFinishedListener(new AudioRecordDialogFragment.OnFragmentInteractionListener() {
            @Override
            public void onAudioRecordingFinished(String currentAudioPath) {
                // When detached, the result is dropped entirely, including the local path update.
                if (null != mListener) {
                    // Qualified with MediaSelectFragment.this because the parameter shadows the
                    // field.
                    MediaSelectFragment.this.currentAudioPath = currentAudioPath;
                    mListener.onCapturedAudio(currentAudioPath);
                }
            }

            // Cancelling leaves both currentAudioPath and the activity untouched.
            @Override
            public void onAudioRecordingCancelled() {
            }
        });
        dialog.show(getFragmentManager(), dialog.TAG);
    }

    private void pingActivityForPhoto() {
        // The same format strings are filled with the word photo, lower-cased with the default
        // locale for use inside the message text.
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
                formatString(AppHelp.string(R.string.format_dialog_browse_or_capture_title), AppHelp.string(R.string.text_photo)),
                formatString(AppHelp.string(R.string.format_dialog_browse_or_capture_message), AppHelp.string(R.string.text_photo).toLowerCase(Locale.getDefault())),
                AppHelp.string(R.string.text_browse),
                AppHelp.string(R.string.text_capture),
                null,
                CONFIRMATION_PHOTO);
        // Routes the answer to onConfirmation with id CONFIRMATION_PHOTO. Browse is the positive
        // button and capture the negative one.
        dialog.setListener(this);
        dialog.show(getFragmentManager(), dialog.TAG);
    }

    private void pingActivityForVideo() {
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
                formatString(AppHelp.string(R.string.format_dialog_browse_or_capture_title), AppHelp.string(R.string.text_video)),
                formatString(AppHelp.string(R.string.format_dialog_browse_or_capture_message), AppHelp.string(R.string.text_video).toLowerCase(Locale.getDefault())),
                AppHelp.string(R.string.text_browse),
                AppHelp.string(R.string.text_capture),
                null,
                CONFIRMATION_VIDEO);
        // Same wiring as the photo dialog, but id CONFIRMATION_VIDEO selects onBrowseVideoFiles or
        // onCaptureVideo.
        dialog.setListener(this);
        dialog.show(getFragmentManager(), dialog.TAG);
    }
    // </editor-fold>
}
