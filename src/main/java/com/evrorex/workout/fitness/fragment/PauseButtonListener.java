package com.evrorex.workout.fitness.fragment;

import android.view.View;

class PauseButtonListener implements View.OnClickListener {
    final PauseFragment pauseFragment;

    PauseButtonListener(PauseFragment pauseFragment) {
        this.pauseFragment = pauseFragment;
    }

    @Override
    public void onClick(View v) {
        // listener is cleared in onDetach(), so after that a tap does nothing.
        if (pauseFragment.listener != null) {
            pauseFragment.listener.onResumeClicked();
        }
    }
}
