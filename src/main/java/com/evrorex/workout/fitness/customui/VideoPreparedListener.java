/*
 * Makes each video set up by ExerciseDialogFragment.showExercise loop once its player is prepared,
 * so an exercise demo repeats until another one loads.
 */
package com.evrorex.workout.fitness.customui;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final ExerciseDialogFragment fragment;

    VideoPreparedListener(ExerciseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        mediaPlayer.setLooping(true);
    }
}
