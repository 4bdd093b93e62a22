/*
 * Makes the pause screen's clip repeat: once its MediaPlayer is prepared, looping is switched on.
 */
package com.evrorex.workout.fitness.fragment;

import android.media.MediaPlayer;

class VideoLoopListener implements MediaPlayer.OnPreparedListener {
    final PauseFragment pauseFragment;

    VideoLoopListener(PauseFragment pauseFragment) {
        this.pauseFragment = pauseFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
