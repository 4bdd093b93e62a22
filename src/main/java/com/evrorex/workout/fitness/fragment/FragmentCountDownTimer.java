/*
 * Counts down a RestFragment's rest period. Each new whole second goes into the fragment's
 * secondsLeft and restProgress bar and is reported to its listener. At the end the bar is emptied
 * and onRestSkipped is reported.
 */
package com.evrorex.workout.fitness.fragment;

import android.os.CountDownTimer;

class FragmentCountDownTimer extends CountDownTimer {

    final RestFragment fragment;

    FragmentCountDownTimer(RestFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks can come more often than once a second. This check makes each whole second update
        // the bar and listener only once.
        if (fragment.secondsLeft != (int) (millisUntilFinished / 1000)) {
            fragment.secondsLeft = (int) (millisUntilFinished / 1000);
            fragment.restProgress.setProgress(fragment.secondsLeft);
            if (fragment.listener != null) {
                fragment.listener.onRestTick(fragment.secondsLeft);
            }
        }
    }

    @Override
    public void onFinish() {
        fragment.restProgress.setProgress(0);
        if (fragment.listener != null) {
            fragment.listener.onRestSkipped();
        }
    }
}
