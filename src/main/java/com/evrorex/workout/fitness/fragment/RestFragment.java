/*
 * Runs a rest countdown between exercises. newInstance packs the next WorkoutItem, the rest length
 * in seconds and a progress label into the arguments, and onCreate unpacks them. onViewCreated
 * then plays the exercise's raw video, fills the labels and starts the countdown. The hosting
 * Context must implement RestListener; onAttach checks this and onDetach clears it. restSeconds is
 * the arc's maximum and secondsLeft its progress, and both are fields shared by the countdown and
 * the add-time button.
 */
package com.evrorex.workout.fitness.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.customui.CustomVideoView;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.WorkoutItem;

public class RestFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    WorkoutItem workout;
    RestListener listener;
    CustomVideoView videoView;
    TextView workoutCountText, exerciseCountText, exerciseNameText;
    ArcProgress restProgress;
    AppPreferences progressStore;
    CountDownTimer timer;
    String countText;
    int restSeconds;
    int secondsLeft;

    public RestFragment() {
        // Required empty public constructor
    }

    /**
     * The argument keys must match those read back in onCreate, and restLength is in seconds.
     * workout is set only when the fragment is built here, and onViewCreated relies on it.
     */
    public static RestFragment newInstance(WorkoutItem workout, int restLength, String text) {
        RestFragment fragment = new RestFragment();
        Bundle args = new Bundle();
        args.putParcelable("workout", workout);
        args.putInt("rest", restLength);
        args.putString("count", text);
        fragment.setArguments(args);
        return fragment;
    }


    private void bindViews(View view) {
        videoView = view.findViewById(R.id.videoView);
        workoutCountText = view.findViewById(R.id.txt_workout_count);
        exerciseNameText = view.findViewById(R.id.txt_exercise_name);
        exerciseCountText = view.findViewById(R.id.txt_exercise_count);
        restProgress = view.findViewById(R.id.rest_progress);

        view.findViewById(R.id.txt_skip).setOnClickListener(this);
        view.findViewById(R.id.txt_add_time).setOnClickListener(this);
    }

    /**
     * Unlike cancelCountdown, this also drops the reference, so a second call does nothing.
     */
    private void stopTimer() {
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once cleared, skip taps do nothing, since they check for null; the countdown stops.
        listener = null;
        stopTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rest, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host that does not implement RestListener crashes here rather
        // than on the first skip.
        if (context instanceof RestListener) {
            listener = (RestListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The video is looked up by name among raw resources as "v" followed by
        // workout.info.video. The resulting id is then built into an android.resource URI for the
        // video view.
        int resId = getContext().getResources().getIdentifier("v" + workout.info.video, "raw", getContext().getPackageName());
        String uriPath = "android.resource://" + getContext().getPackageName() + "/" + resId;
        videoView.setVideoURI(Uri.parse(uriPath));
        videoView.setOnPreparedListener(new VideoLoopPreparedListener(this));
        videoView.start();

        // For a count of 12 this shows "x12" followed by the exercise's unit.
        exerciseCountText.setText("x" + workout.count + workout.info.unit);
        workoutCountText.setText(countText);
        exerciseNameText.setText(workout.info.name);

        // The first countdown runs for the full rest length.
        startTimer(restSeconds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workout = getArguments().getParcelable("workout");
            restSeconds = getArguments().getInt("rest");
            countText = getArguments().getString("count");
        }
        // Uses the Context from onAttach, which runs before onCreate.
        progressStore = new AppPreferences(getContext());
    }

    /**
     * secs sets only the countdown length; the arc reads the restSeconds and secondsLeft fields
     * instead. Any running timer is cancelled before it is replaced, so one countdown ticks at a
     * time. The new one lasts secs × 1000 ms with a tick every 1000 ms, so 30 gives 30000 ms.
     */
    void startTimer(int secs) {
        restProgress.setMax(restSeconds);
        restProgress.setProgress(secondsLeft);
        restProgress.setSuffixText("\"");

        if(timer!=null) {
            timer.cancel();
        }
        timer = new FragmentCountDownTimer(this, 1000 * secs, 1000);
        timer.start();
    }

    /**
     * Stops ticking but keeps the timer object; restartTimer later replaces it with a fresh
     * countdown of secondsLeft seconds.
     */
    public void cancelCountdown() {
        if (timer!=null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_add_time:
                // Adds 15 s to the arc max and to secondsLeft, e.g. 30 and 0 become 45 and 15,
                // then counts down secondsLeft.
                restSeconds += 15;
                secondsLeft +=15;
                startTimer(secondsLeft);
                break;
            // The countdown is stopped before the host is told, so it does not keep ticking after
            // the skip.
            case R.id.txt_skip:
                stopTimer();
                if (listener != null) listener.onRestSkipped();
                break;
        }
    }

    public void restartTimer() {
        startTimer(secondsLeft);
    }

    public interface RestListener {
        void onRestTick(int secondsLeft);

        void onRestSkipped();
    }
}
