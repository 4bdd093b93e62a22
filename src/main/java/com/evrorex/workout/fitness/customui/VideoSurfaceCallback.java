/*
 * Ties CustomVideoView's player to its drawing surface: a new surface is stored and openVideo
 * called, a size change records the size and starts playback when playing is wanted and the
 * surface matches the video's size, and a destroyed surface clears the holder, hides any
 * controller and calls release(true).
 */
package com.evrorex.workout.fitness.customui;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {

    final CustomVideoView videoView;

    VideoSurfaceCallback(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;
        // 3 is the playing state
        boolean isValidState = (videoView.targetState == 3);
        boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            // A zero seekWhenPrepared means no seek is pending.
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;
        videoView.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        videoView.surfaceHolder = null;
        if (videoView.mediaController != null) videoView.mediaController.hide();
        videoView.release(true);
    }
}
