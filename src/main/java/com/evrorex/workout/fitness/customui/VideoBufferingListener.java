/*
 * Copies each buffering percentage the player reports, from 0 to 100, into
 * CustomVideoView.bufferPercentage, overwriting the previous value.
 */
package com.evrorex.workout.fitness.customui;

import android.media.MediaPlayer;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final CustomVideoView videoView;

    VideoBufferingListener(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.bufferPercentage = percent;
    }
}
