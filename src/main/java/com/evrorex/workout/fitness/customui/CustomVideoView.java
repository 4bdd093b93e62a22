package com.evrorex.workout.fitness.customui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;

/**
 * Plays one clip on its surface through a MediaPlayer. The player opens once both the URI and the
 * surface are there; a start or seek asked for before it is prepared is applied when it is.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing.
 */
public class CustomVideoView extends SurfaceView {
    static final String TAG = "CustomVideoView";

    Uri uri;
    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    MediaController mediaController;
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    int currentState, targetState;
    int videoWidth, videoHeight, surfaceWidth, surfaceHeight;
    int seekWhenPrepared;
    int bufferPercentage;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekWhenPrepared = 0;
        openVideo();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    void openVideo() {
        if (uri == null || surfaceHolder == null) return;
        release(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            currentState = 2;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            if (seekWhenPrepared != 0) seekTo(seekWhenPrepared);
            if (targetState == 3) start();
        });
        mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
        mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            currentState = 1;
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Cannot open " + uri, e);
            currentState = targetState = -1;
        }
    }

    public void start() {
        if (mediaPlayer != null && currentState >= 2) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && currentState >= 2) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    void release(boolean clearTarget) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTarget) targetState = 0;
        }
    }
}
