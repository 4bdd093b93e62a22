/*
 * Turns on looping as soon as the exercise video's player is prepared, so the clip replays without
 * end.
 */
package com.evrorex.workout.fitness.activity;

import android.media.MediaPlayer;

class ExerciseVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final ExerciseDetailActivity activity;

    ExerciseVideoPreparedListener(ExerciseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
