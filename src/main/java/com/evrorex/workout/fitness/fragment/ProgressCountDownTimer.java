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
        owner.secondsLeft = 0;
        owner.timeText.setText("0\"");
        owner.readyProgress.setProgress(owner.totalTime * 1000);
        if (owner.listener != null)
            owner.listener.onDoneClicked();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // secondsLeft holds the last shown second, so the text and listener calls fire only when
        // that second changes.
        if (owner.secondsLeft != (int) millisUntilFinished / 1000) {

            owner.secondsLeft = (int) millisUntilFinished / 1000;

            owner.timeText.setText(owner.secondsLeft + "\"");

            int currentTime = owner.totalTime - owner.secondsLeft;
            // Example: with totalTime 10 and 7300 ms left, secondsLeft is 7, the percent is 0.3, and
            // the bar is at 2700.
            float currentPercent = (float) currentTime / owner.totalTime;

            if (owner.listener != null) {
                owner.listener.onProgressChanged(currentPercent);
                // Tick callbacks start only after more than 4 seconds have passed. With totalTime
                // 10, that means from secondsLeft 5 downward.
                if (owner.totalTime - owner.secondsLeft > 4)
                    owner.listener.onTimeChanged(owner.secondsLeft);
            }
        }
        owner.readyProgress.setProgress((int) (owner.totalTime * 1000 - millisUntilFinished));
    }
}
