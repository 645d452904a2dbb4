package com.talmevik.luv4wrd.app.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.BundleHelp;
import com.altazo.support.common.help.ToastHelp;

/**
 * Plays the video at the "path" extra (a URL or a local file) full screen with media controls.
 * The screen closes when the video ends or cannot be played. The "media" extra (always 5, video)
 * is not read.
 */
public class MediaPlayerActivity extends SupportAppActivity {

    public static final String PATH = "path";
    private static final String POSITION = "Position";

    private VideoView videoView;
    private ProgressBar progressBar;
    private int position = 0;

    public MediaPlayerActivity() {
        TAG = MediaPlayerActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        homeUpEnabled = true;
        homeUpVisible = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        videoView = (VideoView) findViewById(R.id.videoView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // The playback position survives recreation; prepare seeks back to it.
        position = BundleHelp.getInt(savedInstanceState, POSITION, 0);

        String path = getIntent().getStringExtra(PATH);
        if (TextUtils.isEmpty(path)) {
            ToastHelp.textError(R.string.error_video_playback);
            finish();
            return;
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Prepare runs again each time the surface comes back after a pause.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                videoView.seekTo(position);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                ToastHelp.textError(R.string.error_video_playback);
                finish();
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(path));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Before prepare the view reports 0, which would lose a restored position.
            if (videoView.getCurrentPosition() > 0) {
                position = videoView.getCurrentPosition();
            }
            videoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, position);
    }
}
