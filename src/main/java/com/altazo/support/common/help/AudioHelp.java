/*
 * Wraps Android's MediaRecorder and MediaPlayer in static methods that hold one recorder reference
 * and one player reference at a time. Recording goes through beginRecording and then
 * stopRecording, or through a confirmation dialog that records into a fresh temp file. Playback
 * starts through playLocalAudioFile or playAudioStream, after which pausePlaying, resumePlaying
 * and stopPlaying act on that same player. All state is shared statics: the current recorder and
 * player, the output path, the source being played, a playing flag, and listener slots that each
 * record or play call overwrites, so only the latest caller is notified.
 */
package com.altazo.support.common.help;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.talmevik.luv4wrd.app.R;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.dialogs.ConfirmationDialogFragment;

import java.io.File;
import java.io.IOException;

public class AudioHelp {

    /**
     * Request id given to the confirmation dialog; the callback starts recording only when the
     * returned id matches it.
     */
    public static final int BEGIN_RECORD_DIALOG_ID = 120;
    /**
     * Passed to DialogFragment.show as the fragment tag.
     */
    public static final String DIALOG_BACKSTACK_NAME = "record_audio";

    // file
    public static final String FILENAME_PREFIX = "altazo_demo";
    /**
     * Extension given to the temp recordings that getTmpAudioFile creates.
     */
    public static final String AUDIO_FILE_EXTENSION = ".3gp";

    // currently recording
    public static MediaRecorder currentMediaRecorder;

    // recording and playback listeners
    private static IOnBeforeRecordingListener onBeforeRecordingListener;
    private static IOnBeginRecordingListener onBeginRecordingListener;
    private static IOnStopRecordingListener onStopRecordingListener;
    /**
     * Playback listeners are set together by playLocalAudioFile or playAudioStream and replace
     * earlier ones; pause, resume, stop and the player callbacks all read these slots.
     */
    private static IOnBeginPlaybackListener onBeginPlaybackListener;
    private static IOnBeginLoadingPlaybackListener onBeginLoadingPlaybackListener;
    private static IOnPlaybackErrorListener onPlaybackErrorListener;
    private static IOnBufferingUpdateListener onBufferingUpdateListener;
    private static IOnPausedPlaybackListener onPausedPlaybackListener;
    private static IOnCompletePlaybackListener onCompletePlaybackListener;
    /**
     * Absolute path of the file most recently handed to beginRecording; stopRecording passes it to
     * the stop listener, and it is not cleared afterwards.
     */
    public static String audioRecordOutputFilePath;

    // currently playing playback
    public static MediaPlayer currentMediaPlayer;

    /**
     * Creates a new, uniquely named empty file in the audio temp directory from FileHelp, using
     * the prefix and extension above; throws IOException if the file cannot be created.
     */
    public static File getTmpAudioFile() throws IOException {
        return File.createTempFile(
            FILENAME_PREFIX, AUDIO_FILE_EXTENSION,
            FileHelp.getTempMediaDirectory(FileHelp.MEDIA_TYPE.AUDIO)
        );
    }

    /**
     * Stores the three recording listeners before anything else, so they are replaced even if
     * preparing then fails. It rethrows the recorder's IllegalStateException or IOException after
     * cleanup, which leaves currentMediaRecorder null.
     */
    public static void beginRecording(File outputFile, IOnBeforeRecordingListener onBeforeRecording, IOnBeginRecordingListener onBeginRecording, IOnStopRecordingListener onStopRecording) throws IllegalStateException, IOException {
        onBeforeRecordingListener = onBeforeRecording;
        onBeginRecordingListener = onBeginRecording;
        onStopRecordingListener = onStopRecording;
        
        // initialize recorder
        if (AudioHelp.currentMediaRecorder != null) {
            // Releases a recorder left by an earlier call before replacing it, so only one
            // recorder reference exists.
            AudioHelp.currentMediaRecorder.release();
        }
        AudioHelp.currentMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then output format, then encoder, then
            // output file, then prepare; calling them out of order throws IllegalStateException.
            AudioHelp.currentMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            AudioHelp.currentMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            AudioHelp.currentMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            AudioHelp.audioRecordOutputFilePath = outputFile.getAbsolutePath();
            AudioHelp.currentMediaRecorder.setOutputFile(AudioHelp.audioRecordOutputFilePath);
            AudioHelp.currentMediaRecorder.prepare();
        } catch (IllegalStateException | IOException e) {
            // On failure the half-configured recorder is released and cleared before rethrowing,
            // so later calls start from a null recorder.
            AudioHelp.currentMediaRecorder.release();
            AudioHelp.currentMediaRecorder = null;
            throw e;
        }
        
        // setup, begin recording
        if (onBeforeRecordingListener != null) {
            // Runs after prepare but before start, so the caller can read or adjust the prepared
            // recorder.
            onBeforeRecordingListener.onBeforeRecording(currentMediaRecorder);
        }
        AudioHelp.currentMediaRecorder.start();
        if (onBeginRecordingListener != null) {
            // Runs once start has returned, so the recorder is already capturing.
            onBeginRecordingListener.onBeginRecording(currentMediaRecorder);
        }
    }

    /**
     * Expects a recorder started by beginRecording; it stops, releases and clears that recorder,
     * then reports the saved file path to the stop listener given to that call.
     */
    public static void stopRecording() {
        AudioHelp.currentMediaRecorder.stop();
        AudioHelp.currentMediaRecorder.release();
        AudioHelp.currentMediaRecorder = null;
        if (onStopRecordingListener != null) {
            onStopRecordingListener.onStopRecording(audioRecordOutputFilePath);
        }
    }

    /**
     * Asks the user to confirm before recording, and on approval records into a new temp file with
     * the given listeners. Failures to create the file or prepare the recorder are only printed,
     * so in that case the caller gets no listener call.
     */
    public static void showBeginRecordingDialog(
        final SupportAppActivity parentActivity,
        final IOnBeforeRecordingListener onBeforeRecording,
        final IOnBeginRecordingListener onBeginRecording,
        final IOnStopRecordingListener onStopRecording
    ) {

        // prepare object references
        FragmentManager fm = parentActivity.getSupportFragmentManager();
        // The transaction is committed by show below, not here.
        FragmentTransaction ft = fm.beginTransaction();
        ConfirmationDialogFragment dialogFragment;

        // notify user of intent
        dialogFragment = ConfirmationDialogFragment.newInstance(
            AppHelp.string(R.string.AudioHelp_record_dialog_title),
            AppHelp.string(R.string.AudioHelp_record_dialog_message),
            AppHelp.string(R.string.AudioHelp_start),
            AppHelp.string(R.string.AudioHelp_cancel),
            null,
            BEGIN_RECORD_DIALOG_ID
        );

        // setup callback; intercept Activity/OS calls, call back to originating listener
        dialogFragment.setListener(new ConfirmationDialogFragment.OnFragmentInteractionListener() {

            @Override
            public void onConfirmation(int id, Boolean approved, DialogFragment dialogFragment) {
                // Only the record dialog id triggers recording; any other id just dismisses the
                // dialog.
                switch (id) {
                    case BEGIN_RECORD_DIALOG_ID:
                        if (approved) {
                            try {
                                // The temp file is created only after approval, so a cancelled
                                // dialog leaves no empty file behind.
                                beginRecording(AudioHelp.getTmpAudioFile(), onBeforeRecording, onBeginRecording, onStopRecording);
                            } catch (IllegalStateException | IOException ise) {
                                ise.printStackTrace();
                            }
                        }
                        dialogFragment.dismiss();
                    break;
                }
                dialogFragment.dismiss();
            }
        });

        // show dialog fragment
        dialogFragment.show(ft, DIALOG_BACKSTACK_NAME);
    }

    /**
     * True for a non-empty path whose MIME type, guessed by MimeUtils from the extension, contains
     * audio/; a null or empty path gives false without calling MimeUtils.
     */
    public static boolean isAudioFile(String filePath) {
        if (
            !TextUtils.isEmpty(filePath) &&
            MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(filePath)).contains("audio/")
        ) {
            return true;
        }
        return false;
    }

    /**
     * Returns the path or URL last loaded for playback, or the empty string when nothing is
     * loaded; it never returns null.
     */
    public static String currentSource() {
        return AudioHelp.currentSource != null ? AudioHelp.currentSource : TextHelp.EMPTY;
    }

    /**
     * Set to the source by the play methods and reset to empty by stopPlaying and by the
     * completion callbacks.
     */
    private static String currentSource = TextHelp.EMPTY;
    /**
     * Tracks requested playback rather than asking the player: the play methods set it to
     * autoStart, pause and resume flip it, and stop and completion clear it.
     */
    private static boolean isPlaying = false;

    public static boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Needs a current player. It pauses that player and notifies the paused listener from the last
     * play call, leaving currentSource unchanged so resumePlaying can continue.
     */
    public static void pausePlaying() {
        AudioHelp.currentMediaPlayer.pause();
        AudioHelp.isPlaying = false;
        if (onPausedPlaybackListener != null) {
            onPausedPlaybackListener.onPaused(currentMediaPlayer);
        }
    }

    /**
     * Restarts the current player and reuses the begin-playback listener, so that listener fires
     * on the first start and again on each resume.
     */
    public static void resumePlaying() {
        AudioHelp.currentMediaPlayer.start();
        AudioHelp.isPlaying = true;
        if (onBeginPlaybackListener != null) {
            onBeginPlaybackListener.onBeginPlayback(currentMediaPlayer);
        }
    }

    /**
     * Releases any current player and clears the source and the playing flag. When callOnComplete
     * is true the completion listener gets a null player, which lets it tell a manual stop from a
     * natural end, where it gets the finished player.
     */
    public static void stopPlaying(boolean callOnComplete) {
        if (AudioHelp.currentMediaPlayer != null) {
            AudioHelp.currentMediaPlayer.stop();
            AudioHelp.currentMediaPlayer.release();
            AudioHelp.currentMediaPlayer = null;
        }
        AudioHelp.isPlaying = false;
        AudioHelp.currentSource = TextHelp.EMPTY;
        if (AudioHelp.onCompletePlaybackListener != null && callOnComplete) {
            onCompletePlaybackListener.onCompletion(null);
        }
    }

    /**
     * Plays a file path with a blocking prepare. A missing or empty file returns false; otherwise
     * it replaces the listeners and the player, prepares, records the source and returns true.
     * Exceptions from setDataSource and prepare are only printed, so true comes back once the file
     * check passes.
     */
    public static boolean playLocalAudioFile(
        final String audioFilePath,
        final boolean autoStart,
        final IOnBeginLoadingPlaybackListener onBeginLoadingPlayback,
        final IOnBeginPlaybackListener onBeginPlayback,
        final IOnPlaybackErrorListener onPlaybackError,
        final IOnBufferingUpdateListener onBufferingUpdate,
        final IOnPausedPlaybackListener onPausedPlayback,
        final IOnCompletePlaybackListener onCompletePlayback
    ) {

        // bail if file invalid
        if (!FileHelp.fileExistsAndIsntEmpty(audioFilePath, false)) {
            // This early return leaves the previous player, listeners and state untouched.
            return false;
        }

        // assign playback listeners
        onBeginLoadingPlaybackListener = onBeginLoadingPlayback;
        onBeginPlaybackListener = onBeginPlayback;
        onPlaybackErrorListener = onPlaybackError;
        onBufferingUpdateListener = onBufferingUpdate;
        onPausedPlaybackListener = onPausedPlayback;
        onCompletePlaybackListener = onCompletePlayback;
        
        // initialize mediaplayer to new audiofile uri
        if (currentMediaPlayer != null) {
            // The previous player is released before being replaced; its callbacks stay with that
            // released instance.
            currentMediaPlayer.release();
        }
        currentMediaPlayer = new MediaPlayer();
        // Routes output through the music stream, which the media volume controls.
        currentMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The path is parsed as a Uri and resolved with the application Context from AppHelp.
        try { currentMediaPlayer.setDataSource(AppHelp.get(), Uri.parse(audioFilePath)); }
        catch (IllegalArgumentException | IllegalStateException | SecurityException | IOException e1) { e1.printStackTrace(); }

        // assign callbacks for playback
        currentMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mediaPlayer) {
                // Notifies begin-playback first and starts only when autoStart is true; otherwise
                // the prepared player waits for resumePlaying.
                if (onBeginPlaybackListener != null) { onBeginPlaybackListener.onBeginPlayback(mediaPlayer); } 
                if (autoStart) { mediaPlayer.start(); }
            }
        });
        currentMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // With no listener, or a listener that returns false, the error counts as
                // unhandled, and MediaPlayer then calls the completion listener below, which
                // releases the player.
                return (onPlaybackErrorListener != null) && onPlaybackErrorListener.onPlaybackError(mediaPlayer, what, extra);
            }
        });
        currentMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int bufferutilization) {
                if (onBufferingUpdateListener != null) {
                    // Buffering percentages are passed on unchanged.
                    onBufferingUpdateListener.onBufferUpdate(mediaPlayer, bufferutilization);
                }
            }
        });
        currentMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // bind playback object reference, stop/release playback, remove reference
                if (AudioHelp.currentMediaPlayer != null) {
                    // The finished player is released and the static reference cleared before
                    // notifying, so the listener receives an already released instance and
                    // currentMediaPlayer is null.
                    AudioHelp.currentMediaPlayer.stop();
                    AudioHelp.currentMediaPlayer.release();
                    AudioHelp.currentMediaPlayer = null;
                }

                // notify ui of playback completion, unset local reference for source
                AudioHelp.isPlaying = false;
                AudioHelp.currentSource = TextHelp.EMPTY;
                if (onCompletePlaybackListener != null) {
                    onCompletePlaybackListener.onCompletion(mediaPlayer);
                }
            }
        });

        // load and playback
        try { currentMediaPlayer.prepare(); }
        catch (IllegalStateException | IOException e1) { e1.printStackTrace(); }
        // Fires only after the blocking prepare above has returned.
        if (onBeginLoadingPlaybackListener != null) {
            onBeginLoadingPlaybackListener.onBeginLoadingPlayback();
        }
        currentSource = audioFilePath;
        // The flag follows autoStart, while the actual start happens in the prepared callback.
        isPlaying = autoStart;
        return true;
    }

    /**
     * Streaming variant. It prepares asynchronously, so it returns before any audio is loaded.
     * Returns false only for an empty URL or one that cannot be set as the data source.
     */
    public static boolean playAudioStream(
        final String audioUrl,
        final boolean autoStart,
        final IOnBeginLoadingPlaybackListener onBeginLoadingPlayback,
        final IOnBeginPlaybackListener onBeginPlayback,
        final IOnPlaybackErrorListener onPlaybackError,
        final IOnBufferingUpdateListener onBufferingUpdate,
        final IOnPausedPlaybackListener onPausedPlayback,
        final IOnCompletePlaybackListener onCompletePlayback
    ) {

        // bail if url empty
        if (TextUtils.isEmpty(audioUrl)) {
            // An empty URL returns before the listeners or the player change.
            return false;
        }

        // assign playback listeners
        onBeginLoadingPlaybackListener = onBeginLoadingPlayback;
        onBeginPlaybackListener = onBeginPlayback;
        onPlaybackErrorListener = onPlaybackError;
        onBufferingUpdateListener = onBufferingUpdate;
        onCompletePlaybackListener = onCompletePlayback;
        onPausedPlaybackListener = onPausedPlayback;
        
        // initialize mediaplayer to new audio url
        if (currentMediaPlayer != null) {
            currentMediaPlayer.release();
        }
        currentMediaPlayer = new MediaPlayer();
        currentMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The URL string goes straight to MediaPlayer; a failure here releases the new player and
        // returns false, which leaves currentMediaPlayer null.
        try { currentMediaPlayer.setDataSource(audioUrl); }
        catch (IllegalArgumentException | IllegalStateException | SecurityException | IOException e1) {
            e1.printStackTrace();
            currentMediaPlayer.release();
            currentMediaPlayer = null;
            return false;
        }

        // assign callbacks for playback
        currentMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mediaPlayer) {
                if (onBeginPlaybackListener != null) { onBeginPlaybackListener.onBeginPlayback(mediaPlayer); }
                // Starting sets the source and flag again, because this callback runs after the
                // method below has already set them.
                if (autoStart) { mediaPlayer.start();
                    AudioHelp.currentSource = audioUrl;
                    AudioHelp.isPlaying = true;
                }
            }
        });
        currentMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                return (onPlaybackErrorListener != null) && onPlaybackErrorListener.onPlaybackError(mediaPlayer, what, extra);
            }
        });
        currentMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int bufferutilization) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferUpdate(mediaPlayer, bufferutilization);
                }
            }
        });
        currentMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // bind playback object reference, stop/release playback, remove reference
                if (AudioHelp.currentMediaPlayer != null) {
                    AudioHelp.currentMediaPlayer.stop();
                    AudioHelp.currentMediaPlayer.release();
                    AudioHelp.currentMediaPlayer = null;
                }

                // notify ui of playback completion, unset local reference for source
                AudioHelp.isPlaying = false;
                AudioHelp.currentSource = TextHelp.EMPTY;
                if (onCompletePlaybackListener != null) {
                    onCompletePlaybackListener.onCompletion(mediaPlayer);
                }
            }
        });
        
        // load and playback
        currentMediaPlayer.prepareAsync();
        // prepareAsync returns at once, so this loading notice fires while the stream is still
        // loading; the prepared callback runs later.
        if (onBeginLoadingPlaybackListener != null) {
            onBeginLoadingPlaybackListener.onBeginLoadingPlayback();
        }

        // set publically readable stateful tracker members/helpers
        currentSource = audioUrl;
        // Set before preparing finishes; with autoStart false the flag stays false until
        // resumePlaying.
        isPlaying = autoStart;
        return true;
    }

    /**
     * Callback contracts. Each record or play call stores its listeners in the static slots above,
     * and a null listener means that event is not reported.
     */
    public interface IOnBeforeRecordingListener { public void onBeforeRecording(MediaRecorder mediaRecorder); }
    public interface IOnBeginRecordingListener { public void onBeginRecording(MediaRecorder mediaRecorder); }
    /**
     * Receives the absolute output path from stopRecording.
     */
    public interface IOnStopRecordingListener { public void onStopRecording(String filename); }
    public interface IOnBeginLoadingPlaybackListener { public void onBeginLoadingPlayback(); }
    public interface IOnBeginPlaybackListener { public void onBeginPlayback(MediaPlayer mediaPlayer); }
    /**
     * The returned value goes back to MediaPlayer: true marks the error as handled, and false lets
     * MediaPlayer go on to call completion.
     */
    public interface IOnPlaybackErrorListener { public boolean onPlaybackError(MediaPlayer mediaPlayer, int what, int extra); }
    /**
     * bufferUtilization is the percentage MediaPlayer reports, from 0 to 100.
     */
    public interface IOnBufferingUpdateListener { public void onBufferUpdate(MediaPlayer mediaPlayer, int bufferUtilization); }
    public interface IOnPausedPlaybackListener { public void onPaused(MediaPlayer mediaPlayer); }
    /**
     * Gets the finished, already released player on natural completion, or null from
     * stopPlaying(true).
     */
    public interface IOnCompletePlaybackListener { public void onCompletion(MediaPlayer mediaPlayer); }
}
