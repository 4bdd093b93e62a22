/*
 * A retained dialog that fills the screen with the feedback layout over a transparent window
 * background; its submit button is handled by FeedbackSubmitListener, and RateDialogFragment shows
 * it after a rating below five stars.
 */
package com.evrorex.workout.fitness.customui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrorex.workout.fitness.R;

public class FeedbackDialogFragment extends DialogFragment {

    public FeedbackDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feedback, container, false);
        // The listener holds this fragment so the submit tap can dismiss it.
        view.findViewById(R.id.btnSubmitRate).setOnClickListener(new FeedbackSubmitListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        if ((getDialog() != null) && getRetainInstance()) {
            // Clearing the dismiss message keeps a retained dialog from removing itself when its
            // view is torn down on a configuration change.
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background lets the layout draw its own.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }
}
