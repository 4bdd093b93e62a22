package com.evrorex.workout.fitness.customui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Applies typed reps when the keyboard's Done action is pressed.
 */
class RepsEditorActionListener implements TextView.OnEditorActionListener {

    final ExerciseDialogFragment fragment;

    RepsEditorActionListener(ExerciseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is consumed only for Done; other actions return false and get default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The field must hold a number above zero that fits an int. The listener makes the value
            // the item's count.
            int reps;
            try {
                reps = Integer.parseInt(fragment.repsInput.getText().toString());
            } catch (NumberFormatException e) {
                reps = 0; // empty, or too long for an int
            }
            if (reps > 0) {
                if (fragment.listener != null) {
                    fragment.listener.onRepsChanged(fragment.currentIndex, reps);
                }
            } else {
                Toast.makeText(fragment.getContext(), "Invalid Reps", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

}
