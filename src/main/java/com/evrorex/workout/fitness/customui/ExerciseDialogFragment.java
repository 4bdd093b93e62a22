/*
 * Shows one exercise of a day plan at a time in a full-screen dialog: its looping video, name,
 * dashed description lines, editable rep count and position such as "2/6". The plan and start
 * index come from the arguments bundle, read in onCreateDialog, which DialogFragment calls before
 * onCreateView, so both are set when onViewCreated calls showExercise on the views bindViews
 * found. dayPlan and currentIndex are the shared state: the arrows move the index and redraw, plus
 * and minus edit the current item's count in place, and RepsEditorActionListener reads the same
 * fields to report a typed count to the host.
 */
package com.evrorex.workout.fitness.customui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.WorkoutDay;

public class ExerciseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Callbacks the host activity must provide: onRepsChanged gets the current index and a typed
     * rep count above zero, and onClose runs when the close button is pressed.
     */
    public interface ExerciseActionListener {
        void onRepsChanged(int index, int reps);

        void onClose();
    }

    WorkoutDay dayPlan;
    /**
     * Zero-based index into dayPlan.items; the arrow handlers keep it between 0 and size - 1,
     * provided the value given to newInstance starts in that range.
     */
    int currentIndex;
    TextView nameView;
    CustomVideoView videoView;
    ExerciseActionListener listener;
    TextView descriptionView;
    TextView countView;
    EditText repsInput;

    ImageView previousView;
    ImageView nextView;

    public ExerciseDialogFragment() {
    }

    /**
     * Packs the plan and start index into the arguments bundle so they can be read back when the
     * dialog is built; the index is not checked here.
     */
    public static ExerciseDialogFragment newInstance(WorkoutDay dayPlan, int current) {
        ExerciseDialogFragment fragment = new ExerciseDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("DAY_PLAN", dayPlan);
        args.putInt("CURRENT", current);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps dayPlan and currentIndex through a configuration change,
        // which is why onCreateDialog only reads the arguments while dayPlan is null.
        setRetainInstance(true);

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, and DialogFragment sets the
        // content from onCreateView's view only afterwards.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Without arguments, dayPlan stays null and every later use of it would fail. A retained
        // dialog that is created again keeps the plan and the exercise it shows.
        if (getArguments() != null && dayPlan == null) {
            dayPlan = getArguments().getParcelable("DAY_PLAN");
            currentIndex = getArguments().getInt("CURRENT");
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_demo_layout, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showExercise();
    }

    @Override
    public void onDestroyView() {
        // For a retained dialog, clearing the dismiss message stops the window teardown during a
        // configuration change from dismissing and removing this fragment.
        if ((getDialog() != null) && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;

            // The dialog window fills the screen. The transparent
            // background leaves only the layout's own drawing visible.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface fails at once, so from here until onDetach
        // the listener is the host.
        if (context instanceof ExerciseActionListener) {
            this.listener = (ExerciseActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void bindViews(View viewGroup) {
        videoView = viewGroup.findViewById(R.id.videoView);
        nameView = viewGroup.findViewById(R.id.txt_exercise_name);
        countView = viewGroup.findViewById(R.id.txt_count);
        descriptionView = viewGroup.findViewById(R.id.txt_exercise_description);
        nextView = viewGroup.findViewById(R.id.img_next);
        previousView = viewGroup.findViewById(R.id.img_previous);
        repsInput = viewGroup.findViewById(R.id.edt_reps);

        nextView.setOnClickListener(this);
        previousView.setOnClickListener(this);
        // RepsEditorActionListener reads repsInput, listener and currentIndex from this fragment
        // when Done is pressed.
        repsInput.setOnEditorActionListener(new RepsEditorActionListener(this));

        viewGroup.findViewById(R.id.img_plus).setOnClickListener(this);
        viewGroup.findViewById(R.id.img_minus).setOnClickListener(this);
        viewGroup.findViewById(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_minus:
                // Counts never go below 1: a count of 2 becomes 1, while a count of 1 stays and a
                // toast is shown instead.
                if (dayPlan.items.get(currentIndex).count > 1) {
                    dayPlan.items.get(currentIndex).count--;
                    repsInput.setText("" + dayPlan.items.get(currentIndex).count);
                } else {
                    Toast.makeText(getContext(), "Min is 1", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_plus:
                // There is no upper bound here; the field is rewritten so it matches the stored
                // count.
                dayPlan.items.get(currentIndex).count++;
                repsInput.setText("" + dayPlan.items.get(currentIndex).count);
                break;
            case R.id.img_close:
                // The host is told before dismiss() is called.
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
                break;
            case R.id.img_next:
                // With 5 items the index stops at 4, so taps on the last exercise change nothing.
                if (currentIndex < dayPlan.items.size() - 1) {
                    currentIndex++;
                    showExercise();
                }
                break;
            case R.id.img_previous:
                if (currentIndex > 0) {
                    currentIndex--;
                    showExercise();
                }
                break;
        }
    }


    // Dims and disables the arrow at either end of the list, then shows the current exercise
    void showExercise() {

        // The three branches cover the first item, the last item and anything between; a
        // single-item plan takes the first branch.
        if (currentIndex == 0) {
            previousView.setEnabled(false);
            previousView.setAlpha(0.5f);
            // A plan of one exercise has no next one either.
            nextView.setAlpha(dayPlan.items.size() > 1 ? 1f : 0.5f);
            nextView.setEnabled(dayPlan.items.size() > 1);
        } else if (currentIndex == dayPlan.items.size() - 1) {
            nextView.setAlpha(0.5f);
            nextView.setEnabled(false);
            previousView.setEnabled(true);
            previousView.setAlpha(1f);
        } else {
            previousView.setEnabled(true);
            previousView.setAlpha(1f);
            nextView.setAlpha(1f);
            nextView.setEnabled(true);
        }

        ExerciseInfo exercise = dayPlan.items.get(currentIndex).info;
        // Loads the raw resource named "v" plus the video: video "12" looks up "v12". A missing
        // name gives id 0.
        int videoID = getContext().getResources()
                .getIdentifier("v" + exercise.video, "raw", getContext().getPackageName());
        String videoFileUri = "android.resource://" + getContext().getPackageName() + "/" + videoID;
        videoView.setVideoURI(Uri.parse(videoFileUri));
        // A new prepared listener is set on each call, so every loaded video loops.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.start();
        nameView.setText(exercise.name);
        StringBuilder stringBuilder = new StringBuilder();
        // Each description gets a dash and a newline: ["Squat low", "Keep back straight"] becomes
        // "-Squat low\n-Keep back straight\n".
        for (String temp : dayPlan.items.get(currentIndex).info.descriptions) {
            stringBuilder.append("-").append(temp).append("\n");
        }
        // Resets the field to the stored count, dropping any typed value not yet confirmed with
        // Done.
        repsInput.setText("" + dayPlan.items.get(currentIndex).count);
        descriptionView.setText(stringBuilder.toString());
        // Shown one-based: index 0 of 6 items reads "1/6".
        countView.setText((currentIndex + 1) + "/" + dayPlan.items.size());
    }

}
