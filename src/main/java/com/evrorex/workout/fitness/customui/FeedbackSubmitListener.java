package com.evrorex.workout.fitness.customui;

import android.view.View;

/**
 * The submit button only calls dismiss() on the fragment; no field of the form is read.
 */
class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackDialogFragment fragment;

    FeedbackSubmitListener(FeedbackDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
