/*
 * Turns looping on for any media player once it is prepared, so its content repeats without
 * stopping.
 */
package com.evrorex.workout.fitness.fragment;

import android.media.MediaPlayer;

class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    final ExerciseReadyFragment owner;

    LoopingPreparedListener(ExerciseReadyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
