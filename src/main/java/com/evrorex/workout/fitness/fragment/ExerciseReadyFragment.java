/*
 * Shows one workout exercise: a looping video from the app's raw resources, the exercise name with
 * its count and unit, and either a countdown on a progress bar or a done button. The countdown is
 * used for timed exercises, or when auto-next is on. Instances are made through newInstance, whose
 * arguments onCreate reads. onCreate also builds settings, which bindViews reads during
 * onCreateView, so the order onCreate, onCreateView, onViewCreated matters. One timer field is
 * shared by every start, pause and cancel path. All buttons but add-time report to the
 * ReadyListener host that onAttach finds.
 */
package com.evrorex.workout.fitness.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.customui.CustomVideoView;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.WorkoutItem;

public class ExerciseReadyFragment extends androidx.fragment.app.Fragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    WorkoutItem workout;
    CustomVideoView videoView;
    TextView exerciseNameText;
    ImageView musicIcon, speakerIcon, previousIcon, nextIcon, pauseIcon;
    View doneIcon;
    ReadyListener listener;
    AppPreferences settings;
    Switch autoNextSwitch;
    View readyCountLayout;
    TextView timeText;
    ProgressBar readyProgress;
    /**
     * At most one countdown is held here. cancelTimer both stops it and clears the field, and
     * startTimer always calls cancelTimer before making a new one.
     */
    CountDownTimer timer;

    /**
     * All three are in seconds. workoutTime comes from the arguments, totalTime is the bar's full
     * length, and secondsLeft is where a restart resumes from.
     */
    int workoutTime;
    int totalTime;
    int secondsLeft;
    int exerciseIndex;
    int exerciseCount;

    /**
     * The keys must match those read back in onCreate. exerciseIndex is the exercise's index among
     * exerciseCount exercises.
     */
    public static ExerciseReadyFragment newInstance(WorkoutItem workout, int workoutTime, int exerciseIndex, int exerciseCount) {

        ExerciseReadyFragment fragment = new ExerciseReadyFragment();

        // The arguments Bundle is kept by the framework when the fragment is recreated, so these
        // values reach onCreate again.
        Bundle bundle = new Bundle();

        bundle.putParcelable("workout", workout);
        bundle.putInt("workout_time", workoutTime);
        bundle.putInt("progress", exerciseIndex);
        bundle.putInt("total", exerciseCount);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews(View view) {

        videoView = view.findViewById(R.id.videoView);
        exerciseNameText = view.findViewById(R.id.txt_exercise_name);
        musicIcon = view.findViewById(R.id.img_music);
        speakerIcon = view.findViewById(R.id.img_speaker);
        doneIcon = view.findViewById(R.id.img_done_exercise);
        previousIcon = view.findViewById(R.id.img_previous);
        nextIcon = view.findViewById(R.id.img_next);
        pauseIcon = view.findViewById(R.id.img_pause);
        readyProgress = view.findViewById(R.id.progress_ready_bottom);
        readyCountLayout = view.findViewById(R.id.ready_count_layout);

        autoNextSwitch = view.findViewById(R.id.auto_next);
        // settings must already exist here. onCreate creates it, and onCreate runs before
        // onCreateView.
        autoNextSwitch.setChecked(settings.isAutoNext());
        // The listener is attached only after setChecked, so setting the stored value does not
        // call onCheckedChanged and restart the timer.
        autoNextSwitch.setOnCheckedChangeListener(this);

        timeText = view.findViewById(R.id.txt_time);

        musicIcon.setOnClickListener(this);
        speakerIcon.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        doneIcon.setOnClickListener(this);
        pauseIcon.setOnClickListener(this);
        // These two views are not kept in fields. onClick tells them apart by their ids.
        view.findViewById(R.id.txt_add_time).setOnClickListener(this);
        view.findViewById(R.id.img_detail).setOnClickListener(this);
    }

    /**
     * Clearing the field makes a second cancel a no-op and marks that no countdown is running.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared and the timer stopped, nothing reaches the host after detach.
        listener = null;
        cancelTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ready, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Fails fast if the host cannot receive callbacks. Callers still null-check listener because
     * onDetach() clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReadyListener) {
            listener = (ReadyListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // raw resources
        int idx = getContext().getResources().getIdentifier("v" + workout.info.video,
                "raw", getContext().getPackageName());
        String path = "android.resource://" + getContext().getPackageName() + "/" + idx;
        videoView.setVideoURI(Uri.parse(path));
        videoView.setOnPreparedListener(new LoopingPreparedListener(this));

        videoView.start();
        // Shows reps, then count and the unit suffix. For example, count 30 with unit "s" gives
        // "x30s".
        String txt = " <font color='black'>" + workout.info.name + "</font>" +
                " <font color='blue'>x" + workout.count +
                workout.info.unit + "</font>";
        exerciseNameText.setText(Html.fromHtml(txt), TextView.BufferType.SPANNABLE);

        // secondsLeft is where the bar starts and what resumeTimer restarts from. totalTime is the
        // bar's full length.
        secondsLeft = totalTime = workout.count;

        // A unit containing "s" marks a timed exercise. It always counts down, has no done
        // button, and uses the passed workoutTime when that differs from count.
        if (workout.info.unit.contains("s")) {
            doneIcon.setVisibility(View.INVISIBLE);
            readyCountLayout.setVisibility(View.VISIBLE);
            // For example, with count 20 and workoutTime 20, totalTime stays 20 and the bar starts
            // empty on a 20-second countdown.
            if (workoutTime != totalTime) {
                totalTime = workoutTime;
            }
            startTimer(totalTime);
        } else {
            if (settings.isAutoNext()) {
                // count
                doneIcon.setVisibility(View.INVISIBLE);
                readyCountLayout.setVisibility(View.VISIBLE);
                // For example, time 3000 gives a ratio of 3, so a count of 10 makes totalTime 30
                // in the next line. The compound assignment casts the product back to int.
                float ratio = workout.info.time / 1000;
                totalTime *= ratio;
                // Equality means the passed workoutTime matches the count. The time is then scaled
                // and floored at 15: count 4, workoutTime 4 and ratio 3 give 12, which becomes 15.
                // Otherwise the passed workoutTime is used as it is.
                if (workoutTime * ratio != totalTime) {
                    totalTime = workoutTime;
                    startTimer(workoutTime);
                } else {
                    workoutTime *= ratio;
                    workoutTime = Math.max(workoutTime, 15);
                    totalTime = workoutTime;
                    startTimer(totalTime);
                }

                // Both branches leave workoutTime equal to totalTime. startTimer cancels the timer
                // started just above, so the timer made here is the one that runs.
                startTimer(workoutTime);
            } else {
                // no count
                doneIcon.setVisibility(View.VISIBLE);
                // Without a countdown the exercise ends only when the user taps done.
                readyCountLayout.setVisibility(View.INVISIBLE);
            }
        }

        if (listener != null) {
            // The host is told that this exercise has begun.
            listener.onPhaseChanged("Begin");
        }

        // Previous is disabled on the first exercise and next on the last. With exerciseCount 1,
        // exerciseIndex 0 only reaches the first branch, so next stays as laid out.
        if (exerciseIndex == 0) {
            previousIcon.setEnabled(false);
            previousIcon.setAlpha(0.2f);
        } else if (exerciseIndex > 0 && exerciseIndex < exerciseCount - 1) {
            previousIcon.setEnabled(true);
            previousIcon.setAlpha(1f);

            nextIcon.setEnabled(true);
            nextIcon.setAlpha(1f);
        } else if (exerciseIndex == exerciseCount - 1) {
            nextIcon.setEnabled(false);
            nextIcon.setAlpha(0.2f);
        }

        // The icons are set from the stored settings each time the view is created.
        if (settings.isVoiceOn()) {
            speakerIcon.setImageResource(R.drawable.ic_speaker_on);
        } else {
            speakerIcon.setImageResource(R.drawable.ic_speaker_off);
        }

        if (settings.isMusicOn()) {
            musicIcon.setImageResource(R.drawable.ic_music_on);
        } else {
            musicIcon.setImageResource(R.drawable.ic_music_off);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments these fields keep their defaults.
        if (getArguments() != null) {
            workout = getArguments().getParcelable("workout");
            workoutTime = getArguments().getInt("workout_time");
            exerciseIndex = getArguments().getInt("progress");
            exerciseCount = getArguments().getInt("total");
        }

        settings = new AppPreferences(getContext());
    }

    /**
     * The bar works in milliseconds. With totalTime 45 and secondsLeft 30, max is 45000 and the bar
     * starts at 15000. Any running timer is cancelled first, so only one timer drives the bar.
     */
    @SuppressLint("SetTextI18n")
    public void startTimer(int time) {
        cancelTimer();
        readyProgress.setMax(totalTime * 1000);
        readyProgress.setProgress((totalTime - secondsLeft) * 1000);
        // The countdown runs for time seconds and ticks every 10 ms. It is given this fragment.
        timer = new ProgressCountDownTimer(this, time * 1000, 10L);
        timer.start();
    }

    /**
     * The timer is stopped but the field is kept. resumeTimer later calls startTimer, which
     * cancels it again and replaces it.
     */
    public void pauseTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The preference is saved even for timed exercises, where the return below leaves the
        // screen unchanged.
        settings.setAutoNext(isChecked);
        if (workout.info.unit.contains("s"))
            return;
        if (isChecked) {
            doneIcon.setVisibility(View.INVISIBLE);
            readyCountLayout.setVisibility(View.VISIBLE);
            float ratio = workout.info.time / 1000;
            // Unlike onViewCreated, the passed workoutTime is ignored and the time is derived from
            // count. For example, count 12 with ratio 2 gives 24, and count 5 with ratio 2 gives
            // 10, which is raised to 15.
            workoutTime = (int) (workout.count * ratio);
            workoutTime = Math.max(workoutTime, 15);
            // secondsLeft is not reset, so the bar starts at totalTime minus whatever secondsLeft
            // holds.
            totalTime = workoutTime;
            startTimer(totalTime);
        } else {
            cancelTimer();
            doneIcon.setVisibility(View.VISIBLE);
            readyCountLayout.setVisibility(View.INVISIBLE);
            // The bar is emptied, so no partial progress shows while the done button is visible.
            readyProgress.setProgress(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The countdown is cancelled before the host is notified, so no further tick follows a
            // finished exercise.
            case R.id.img_done_exercise:
                cancelTimer();
                if (listener != null)
                    listener.onDoneClicked();
                break;
            case R.id.img_music:
                // The icon and the preference are flipped before the host is told, so the host
                // reads the new value.
                if (settings.isMusicOn()) {
                    musicIcon.setImageResource(R.drawable.ic_music_off);
                    settings.setMusicOn(false);
                } else {
                    musicIcon.setImageResource(R.drawable.ic_music_on);
                    settings.setMusicOn(true);
                }
                if (listener != null)
                    listener.onMusicToggled();
                break;
            case R.id.img_speaker:
                if (settings.isVoiceOn()) {
                    speakerIcon.setImageResource(R.drawable.ic_speaker_off);
                    settings.setVoiceOn(false);
                } else {
                    speakerIcon.setImageResource(R.drawable.ic_speaker_on);
                    settings.setVoiceOn(true);
                }
                if (listener != null)
                    listener.onSpeakerToggled();
                break;
            case R.id.img_previous:
                cancelTimer();
                if (listener != null) {
                    listener.onPrevious();
                }
                break;
            case R.id.img_next:
                cancelTimer();
                if (listener != null) {
                    listener.onNext();
                }
                break;
            case R.id.img_pause:
                // This cancels and clears the timer. Resuming goes through resumeTimer, which
                // restarts from secondsLeft.
                cancelTimer();
                if (listener != null)
                    listener.onPauseClicked();
                break;
            case R.id.img_detail:
                if (listener != null) {
                    listener.onDetailClicked();
                }
                break;
            // All three values grow by 15, so totalTime - secondsLeft, and with it the bar's
            // starting offset, is unchanged. For example, 30/30 becomes 45/45 and the countdown
            // restarts at 45 seconds.
            case R.id.txt_add_time:
                cancelTimer();
                workoutTime = workoutTime + 15;
                secondsLeft = secondsLeft + 15;
                totalTime = totalTime + 15;
                // The countdown restarts from the raised secondsLeft, not from totalTime.
                startTimer(secondsLeft);
                break;
        }
    }

    /**
     * Only modes that count down have anything to resume. The countdown restarts from secondsLeft,
     * the last whole second shown, not from the exact time left when paused.
     */
    public void resumeTimer() {
        // resume
        if (workout.info.unit.contains("s") || settings.isAutoNext()) {
            startTimer(secondsLeft);
        }
    }

    /**
     * Callbacks to the host. onAttach requires the attaching context to implement this.
     */
    public interface ReadyListener {
        void onDoneClicked();

        void onDetailClicked();

        void onPrevious();

        void onNext();

        void onPauseClicked();

        void onMusicToggled();

        void onSpeakerToggled();

        void onProgressChanged(float progress);

        void onPhaseChanged(String phase);

        void onTimeChanged(int timeLeft);
    }
}
