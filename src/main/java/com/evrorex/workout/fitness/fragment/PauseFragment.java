/*
 * Shows a paused exercise: its demo clip playing in a loop, the exercise name and count, the
 * progress text and a resume button. newInstance stores the workout and the progress in the
 * arguments, and onCreate reads them back. onViewCreated builds the raw-resource video URI,
 * attaches VideoLoopListener, fills the texts and wires the resume button. The host activity must
 * implement PauseListener; a resume tap reaches it through PauseButtonListener until onDetach
 * clears listener.
 */
package com.evrorex.workout.fitness.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.customui.CustomVideoView;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.WorkoutItem;

public class PauseFragment extends androidx.fragment.app.Fragment {
    /**
     * Package-private so that PauseButtonListener can read it; set in onAttach.
     */
    PauseListener listener;

    public PauseFragment() {
        // Required empty public constructor
    }

    WorkoutItem workout;
    /**
     * Shown as given in workoutCountText.
     */
    String progress;
    TextView exerciseNameText, exerciseCountText, workoutCountText;
    CustomVideoView videoView;
    ImageView resumeImage;
    AppPreferences settings;

    /**
     * onCreate reads workout and progress back from these arguments. onViewCreated needs
     * workout to be set by then.
     */
    public static PauseFragment newInstance(WorkoutItem workout, String progress) {
        PauseFragment fragment = new PauseFragment();
        Bundle args = new Bundle();
        args.putParcelable("workout", workout);
        args.putString("progress", progress);

        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        exerciseNameText = view.findViewById(R.id.txt_exercise_name);
        exerciseCountText = view.findViewById(R.id.txt_exercise_count);
        workoutCountText = view.findViewById(R.id.txt_workout_count);
        videoView = view.findViewById(R.id.videoView);
        resumeImage = view.findViewById(R.id.img_resume);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pause, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PauseListener) {
            listener = (PauseListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The clip is the raw resource named "v" plus the exercise video, so video "12" gives "v12".
        // getIdentifier returns 0 when no such resource exists.
        String uriPath = "android.resource://" + getContext().getPackageName() + "/" + getContext().getResources().getIdentifier("v" + workout.info.video, "raw", getContext().getPackageName());
        videoView.setVideoURI(Uri.parse(uriPath));
        videoView.setOnPreparedListener(new VideoLoopListener(this));
        // start is called before preparation finishes; VideoLoopListener turns on looping once it
        // does.
        videoView.start();
        exerciseNameText.setText(workout.info.name);
        // Count and unit are joined without a space, so a count of 15 with unit "s" gives "x 15s".
        exerciseCountText.setText("x " + workout.count + workout.info.unit);

        workoutCountText.setText(progress);
        resumeImage.setOnClickListener(new PauseButtonListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workout = getArguments().getParcelable("workout");
            progress = getArguments().getString("progress");
        }

        settings = new AppPreferences(getContext());
    }

    /**
     * Implemented by the host activity, which decides what resuming does.
     */
    public interface PauseListener {
        void onResumeClicked();
    }
}
