package com.evrorex.workout.fitness.customui;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Marks the view as failed and forwards the error. Returning true marks the error as handled, so
 * MediaPlayer does not also report completion.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final CustomVideoView videoView;

    VideoErrorListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        Log.d(videoView.TAG, "Error: " + arg1 + "," + arg2);

        // -1 is the error state
        videoView.currentState = -1;
        videoView.targetState = -1;

        // Hide the controls after a failure
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        /* If an error handler has been supplied, pass the error on to it. */
        if (videoView.onErrorListener != null) {
            if (videoView.onErrorListener.onError(videoView.mediaPlayer, arg1, arg2)) {
            }
        }

        return true;
    }
}
