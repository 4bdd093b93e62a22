package com.evrorex.workout.fitness.fragment;

import android.os.CountDownTimer;

/**
 * Drives the ready countdown. The text updates once per whole second and the progress bar updates
 * on every tick, in milliseconds.
 */
class ProgressCountDownTimer extends CountDownTimer {
    final ExerciseReadyFragment owner;

    ProgressCountDownTimer(ExerciseReadyFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Finishing forces the display to 0 and fills the bar to totalTime * 1000.
        owner.startTime = 0;
        owner.timeText.setText("0\"");
        owner.readyProgress.setProgress(owner.totalTime * 1000);
        if (owner.listener != null)
            owner.listener.onDoneClicked();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // startTime holds the last shown second, so the text and listener calls fire only when
        // that second changes.
        if (owner.startTime != (int) millisUntilFinished / 1000) {

            owner.startTime = (int) millisUntilFinished / 1000;

            owner.timeText.setText(owner.startTime + "\"");

            int currentTime = owner.totalTime - owner.startTime;
            // Example: with totalTime 10 and 7300 ms left, startTime is 7, the percent is 0.3, and
            // the bar is at 2700.
            float currentPercent = (float) currentTime / owner.totalTime;

            if (owner.listener != null) {
                owner.listener.onSpeedChanged(currentPercent);
                // Tick callbacks start only after more than 4 seconds have passed. With totalTime
                // 10, that means from startTime 5 downward.
                if (owner.totalTime - owner.startTime > 4)
                    owner.listener.onTimeChanged(owner.startTime);
            }
        }
        owner.readyProgress.setProgress((int) (owner.totalTime * 1000 - millisUntilFinished));
    }
}
