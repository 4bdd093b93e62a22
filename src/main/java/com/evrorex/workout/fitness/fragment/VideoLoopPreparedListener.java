/*
 * Makes the prepared MediaPlayer loop, so its video replays without end. The RestFragment passed
 * in is only stored.
 */
package com.evrorex.workout.fitness.fragment;

import android.media.MediaPlayer;

class VideoLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    final RestFragment fragment;

    VideoLoopPreparedListener(RestFragment fragment) {
        this.fragment = fragment;
    }

    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
