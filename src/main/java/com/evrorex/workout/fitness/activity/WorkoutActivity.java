/*
 * Runs one workout day by swapping a rest, exercise or pause fragment into content_workout for the
 * current item, and redraws a segmented progress bar as the item advances. Countdown ticks from
 * those fragments are voiced either with recorded raw clips or with text-to-speech, and background
 * music plays while the screen is active. Timing state is shared across callbacks: startTime is
 * set when rest ends, paused spans add up in breakTotal, and recordExercise turns them into an
 * Exercise record when an item ends. Finishing the last item or quitting saves a history entry
 * with a weight-based calorie estimate. initWorkout, run from onCreate, must come first because
 * every callback reads the fields it sets.
 */
package com.evrorex.workout.fitness.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.customui.ExerciseDialogFragment;
import com.evrorex.workout.fitness.customui.SegmentBarDrawable;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.fragment.ExerciseReadyFragment;
import com.evrorex.workout.fitness.fragment.PauseFragment;
import com.evrorex.workout.fitness.fragment.RestFragment;
import com.evrorex.workout.fitness.model.Exercise;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.evrorex.workout.fitness.model.WorkoutItem;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WorkoutActivity extends AppCompatActivity implements RestFragment.RestListener, ExerciseReadyFragment.ReadyListener, PauseFragment.PauseListener, View.OnClickListener, ExerciseDialogFragment.ExerciseActionListener {

    /**
     * exerciseIndex is the current item, exerciseCount the number of items, and countdown the last
     * remaining seconds a rest or exercise timer reported, reused to restore that timer after a
     * pause.
     */
    int exerciseIndex = 0, exerciseCount, countdown;
    View progressView;
    /**
     * One fill fraction per item from 0 to 1, handed to SegmentBarDrawable on each redraw. A
     * finished item is set to 1.0 and a reset item to 0.0.
     */
    List<Float> progressValues;
    WorkoutDay workoutDay;
    WorkoutPlan workoutPlan;
    Bundle extras;
    /**
     * All values are epoch milliseconds from Calendar, except breakTotal, which sums the
     * milliseconds paused during the current item.
     */
    long startTime, endTime, breakTotal, pauseStartTime, resumeTime;
    TextToSpeech tts;
    MediaPlayer voicePlayer, bgmPlayer;
    /**
     * While false, or while the language code contains "en", countdowns use recorded clips instead
     * of text-to-speech.
     */
    boolean ttsEnabled = false;
    /**
     * True during an exercise and false during rest. This decides whether recordExercise records
     * anything and which fragment onResumeClicked restores.
     */
    boolean exerciseRunning = false;
    String languageCode;
    AppPreferences prefs;
    AppDatabase database;
    /**
     * Format templates for speech; indexes 0, 1, 3 and 4 are used below.
     */
    List<String> speechTexts;
    /**
     * Created by startWorkoutRecord; each finished item appends one Exercise to it.
     */
    HistoryWorkoutObject workoutRecord;
    ImageView workoutImage;
    ExerciseDialogFragment exerciseDialog;
    Dialog quitDialog;

    /**
     * Does nothing during rest, so only an item whose exercise phase started is recorded.
     */
    private void recordExercise() {
        if (exerciseRunning) {
            endTime = Calendar.getInstance().getTimeInMillis();

            // A pause total above 10,000,000 ms, about 2.8 hours, is discarded as 0 with a toast
            // instead of being subtracted.
            if (breakTotal > 10000_000) {
                breakTotal = 0;
                Toast.makeText(this, "pause invalid", Toast.LENGTH_SHORT).show();
            }
            Exercise exerciseRecord = new Exercise(startTime, endTime, breakTotal);

            WorkoutItem item = workoutDay.items.get(exerciseIndex);
            // Active time is wall time minus pauses: 60,000 ms elapsed with 15,000 ms paused gives
            // 45,000.
            long durationRecord = endTime - startTime - breakTotal;

            // Units without an "s" are counted by reps: count times calories. Timed units
            // use the active seconds instead.
            if (!item.info.unit.contains("s")) {
                workoutRecord.calories += item.info.calories * item.count;
            } else {
                // The long division truncates before the float conversion, so 45,700 ms counts as
                // 45 seconds.
                float activeSeconds = durationRecord / 1000;
                int cal = (int) (activeSeconds * item.info.calories);
                workoutRecord.calories += cal;
            }
            workoutRecord.exercises.add(exerciseRecord);
            // The pause fields are cleared so the next item's timing starts from zero.
            resumeTime = 0;
            pauseStartTime = 0;
            breakTotal = 0;
        }
    }

    /**
     * Fills the record header from preferences and the plan, and stores the start moment as the
     * plan's last workout time in milliseconds as a string.
     */
    private void startWorkoutRecord() {
        workoutRecord = new HistoryWorkoutObject();
        workoutRecord.day = prefs.getCurrentDayWorkout();
        workoutRecord.type = workoutPlan.type;
        workoutRecord.start = Calendar.getInstance().getTimeInMillis();
        workoutRecord.plan = prefs.getCurrentId();
        workoutRecord.namePlan = workoutPlan.name;
        prefs.setLastWorkout(workoutPlan.id, Calendar.getInstance().getTimeInMillis() + "");
    }

    /**
     * Both quit dialog buttons route to this activity's onClick; dismissing the dialog goes to
     * WorkoutDismissListener.
     */
    private void initQuitDialog() {
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        quitDialog = new Dialog(this, R.style.CustomDialogTheme);
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.dialog_quit_workout, null);

        layout.findViewById(R.id.btn_quit).setOnClickListener(this);
        layout.findViewById(R.id.btn_no_quit).setOnClickListener(this);


        quitDialog.setContentView(layout);
        quitDialog.setOnDismissListener(new WorkoutDismissListener(this));
        exerciseDialog = new ExerciseDialogFragment();
    }

    /**
     * Requires intent extras holding the DAY and PLAN parcelables and a day with at least one
     * item, since later steps index item 0.
     */
    private void initWorkout() {
        database = AppDatabase.getInstance(this, "workout.db");
        prefs = new AppPreferences(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            workoutDay = extras.getParcelable("DAY");
            workoutPlan = extras.getParcelable("PLAN");
        }

        // For plan 11, items with push 1 are scaled by the push-up level in tenths. Multiplying
        // before dividing keeps integer precision: count 12 at level 15 gives 180 / 10 = 18.
        if (workoutPlan.id == 11) {
            for (int i = 0; i < workoutDay.items.size(); ++i) {
                if (workoutDay.items.get(i).info.push == 1) {
                    workoutDay.items.get(i).count = workoutDay.items.get(i).count * prefs.getPushUpLevel() / 10;
                }
            }
        }

        // The item count is fixed here after any scaling, and the bar gets one segment per item.
        exerciseCount = workoutDay.items.size();
        countdown = 0;

        progressView = findViewById(R.id.workout_progress);
        workoutImage = findViewById(R.id.img_workout);
        Glide.with(getApplicationContext()).load(R.drawable.img_rest).into(workoutImage);
        this.findViewById(R.id.img_back_activity).setOnClickListener(this);

        progressValues = new ArrayList<>();
        for (int i = 0; i < exerciseCount; ++i) {
            progressValues.add(0.0f);
        }
        progressValues.set(0, 0.0f);
        progressView.setBackgroundDrawable(new SegmentBarDrawable(exerciseCount, exerciseIndex,
                progressValues));

        languageCode = prefs.getTtsLanguage();
        // If the engine cannot be created, tts stays null, which is why later speech calls check
        // tts first.
        try {
            tts = new TextToSpeech(this, new WorkoutTtsInitListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        WorkoutDataLoader dataLoader = new WorkoutDataLoader(this);
        speechTexts = dataLoader.loadVoiceTexts();

        String nextTxt = String.format(getString(R.string.txt_next_of_exercise), exerciseIndex + 1,
                exerciseCount);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The workout opens on a rest screen for item 0, using the rest length from preferences.
        transaction.replace(R.id.content_workout,
                RestFragment.newInstance(workoutDay.items.get(exerciseIndex), prefs.getRestTime(),
                        nextTxt), "Rest");

        transaction.commit();
        // Starts background music if it is switched on, before the record's start time is taken.
        onMusicToggled();

        startWorkoutRecord();
        initQuitDialog();
    }

    /**
     * Clears the current and previous segments and shows rest for the previous item. It must not
     * run at index 0, since the list has no index -1.
     */
    private void goToPreviousExercise() {
        progressValues.set(exerciseIndex, 0.0f);

        exerciseIndex--;
        progressValues.set(exerciseIndex, 0.0f);

        progressView.setBackgroundDrawable(new SegmentBarDrawable(exerciseCount, exerciseIndex,
                progressValues));

        WorkoutItem item = workoutDay.items.get((exerciseIndex));
        String nextTxt = String.format(getString(R.string.txt_next_of_exercise), exerciseIndex + 1,
                exerciseCount);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content_workout,
                RestFragment.newInstance(item, prefs.getRestTime(), nextTxt), "Rest");

        transaction.commit();
    }

    @Override
    public void onProgressChanged(float progress) {
        // Stores the running fraction for the current item only; earlier segments keep their
        // values.
        progressValues.set(exerciseIndex, progress);
        progressView.setBackgroundDrawable(new SegmentBarDrawable(exerciseCount, exerciseIndex,
                progressValues));
    }

    @Override
    public void onRepsChanged(int index, int reps) {
        // A typed count replaces the item's count, as the dialog's plus and minus buttons do.
        workoutDay.items.get(index).count = reps;
    }

    @Override
    public void onPhaseChanged(String phase) {
        // Announces the current item by name and count, using template 4 for units containing "s"
        // and template 3 otherwise. QUEUE_FLUSH drops any speech still queued.
        WorkoutItem item = workoutDay.items.get(exerciseIndex);
        if (tts != null) {
            if (prefs.isVoiceOn() && ttsEnabled) {
                if (item.info.unit.contains("s")) {
                    tts.speak(String.format(speechTexts.get(4), item.info.name, item.count),
                            TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    tts.speak(String.format(speechTexts.get(3), item.info.name, item.count),
                            TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Codes of two characters or fewer, empty included, fall back to the device language.
        // Longer codes are cut to two, so "en_US" becomes "en" while "fr" is replaced by the
        // device language.
        String code = PreferenceManager.getDefaultSharedPreferences(newBase)
                .getString("ST_LANGUAGE", "");
        if (code.isEmpty() || code.length() <= 2) {
            code = Locale.getDefault().getLanguage();
        } else {
            code = code.substring(0, 2);
        }
        super.attachBaseContext(LanguageHelper.setLanguage(newBase, code));
    }

    @Override
    public void onRestTick(int remainTime) {
        // Any rest tick marks the exercise phase as over.
        exerciseRunning = false;
        if (prefs.isVoiceOn() && (languageCode.contains("en") || !ttsEnabled)) {
            // Clip path: multiples of 10 below 70 play "next_<n>", and 3, 2 and 1 play "n_<n>".
            // For example, 30 seconds left loads raw resource next_30. The previous player is
            // released first so only one clip holds resources.
            if (0 < remainTime && remainTime < 70) {
                if (remainTime % 10 == 0) {
                    if (voicePlayer != null) voicePlayer.release();
                    voicePlayer = MediaPlayer.create(this,
                            getResources().getIdentifier("next_" + remainTime, "raw",
                                    getPackageName()));
                    voicePlayer.setLooping(false);
                    voicePlayer.start();
                } else if (remainTime == 3 || remainTime == 2 || remainTime == 1) {
                    if (voicePlayer != null) voicePlayer.release();
                    voicePlayer = MediaPlayer.create(this,
                            getResources().getIdentifier("n_" + remainTime, "raw",
                                    getPackageName()));
                    voicePlayer.setLooping(false);
                    voicePlayer.start();
                }
            }
        } else if (ttsEnabled && prefs.isVoiceOn() && remainTime > 0) {
            // Speech path: multiples of 10 are queued behind current speech with template 0, while
            // the last three seconds flush the queue so the count is not delayed.
            if (remainTime % 10 == 0) {
                tts.speak(String.format(speechTexts.get(0), remainTime), TextToSpeech.QUEUE_ADD,
                        null);
            } else if (remainTime <= 3) {
                tts.speak(remainTime + "", TextToSpeech.QUEUE_FLUSH, null);
            }
        }

        if (tts != null && prefs.isVoiceOn() && ttsEnabled) {
            // At 15 seconds left, template 1 names the coming item whichever countdown path is
            // active, provided speech is ready.
            if (remainTime == 15) {
                WorkoutItem item = workoutDay.items.get(exerciseIndex);
                tts.speak(String.format(speechTexts.get(1), item.info.name),
                        TextToSpeech.QUEUE_FLUSH, null);
            }
        }

        // Kept so a pause can restore the rest timer at this value.
        countdown = remainTime;
    }

    @Override
    public void onTimeChanged(int time) {
        // Each tick of the exercise timer marks the exercise as running.
        exerciseRunning = true;
        if (prefs.isVoiceOn() && (languageCode.contains("en") || !ttsEnabled)) {
            // Clip path: 3, 2, 1 and multiples of 10 below 100 play "n_<n>", so 40 seconds loads
            // n_40.
            if (time < 100) {
                if (0 < time) {
                    if (time == 3 || time == 2 || time == 1 || time % 10 == 0) {
                        if (voicePlayer != null) {
                            voicePlayer.release();
                        }
                        voicePlayer = MediaPlayer.create(this,
                                getResources().getIdentifier("n_" + time, "raw",
                                        getPackageName()));
                        voicePlayer.setLooping(false);
                        voicePlayer.start();
                    }
                }
            }
        } else {
            if (prefs.isVoiceOn() && ttsEnabled && time > 0) {
                if (time % 10 == 0) {
                    tts.speak("" + time, TextToSpeech.QUEUE_FLUSH, null);
                } else if (time <= 3) {
                    tts.speak(time + "", TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }

        // Kept so a pause can restore the exercise timer at this value.
        countdown = time;
    }

    @Override
    public void onMusicToggled() {
        // Turning on always builds a new looping player after releasing any old one, so toggling
        // on twice never leaves two tracks playing.
        if (prefs.isMusicOn()) {
            if (bgmPlayer != null) bgmPlayer.release();
            bgmPlayer = MediaPlayer.create(this, R.raw.l2);
            bgmPlayer.setVolume(30, 30);
            bgmPlayer.setLooping(true);
            bgmPlayer.start();
        } else {
            if (bgmPlayer != null) {
                bgmPlayer.release();
            }
        }
    }

    @Override
    public void onRestSkipped() {
        exerciseRunning = true;
        breakTotal = 0;

        startTime = Calendar.getInstance().getTimeInMillis();

        WorkoutItem item = workoutDay.items.get(exerciseIndex);
        countdown = item.count;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content_workout,
                ExerciseReadyFragment.newInstance(item,
                        item.count, exerciseIndex, exerciseCount), "Ready");

        transaction.commit();
    }

    @Override
    public void onResumeClicked() {
        // Music is restarted because onPause released the player.
        onMusicToggled();
        WorkoutItem item = workoutDay.items.get(exerciseIndex);
        if (exerciseRunning) {
            // The paused span is added to the item's pause total: paused at 12:00:00 and resumed
            // at 12:00:20 adds 20,000 ms. The exercise then continues from countdown.
            resumeTime = Calendar.getInstance().getTimeInMillis();
            breakTotal += (resumeTime - pauseStartTime);
            resumeTime = 0;
            pauseStartTime = 0;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content_workout,
                    ExerciseReadyFragment.newInstance(item,
                            countdown, exerciseIndex, exerciseCount), "Ready");

            transaction.commit();
        } else {
            // During rest, the rest screen is rebuilt with the seconds left instead of the full
            // rest time.
            String nextTxt =
                    String.format(getString(R.string.txt_next_of_exercise), exerciseIndex + 1, exerciseCount);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content_workout,
                    RestFragment.newInstance(item, countdown, nextTxt), "Rest");

            transaction.commit();
        }
    }

    @Override
    public void onPauseClicked() {
        // Pausing marks when the pause began and shows the pause screen for the current item.
        if (exerciseIndex < exerciseCount) {
            pauseStartTime = Calendar.getInstance().getTimeInMillis();
            WorkoutItem item = workoutDay.items.get(exerciseIndex);
            String nextTxt =
                    String.format(getString(R.string.txt_next_of_exercise), exerciseIndex + 1, exerciseCount);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content_workout,
                    PauseFragment.newInstance(item, nextTxt), "Pause");

            // commitAllowingStateLoss lets the swap go through even if the activity's state was
            // already saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPrevious() {
        goToPreviousExercise();
    }

    @Override
    public void onNext() {
        // Moving on counts as finishing the current item, so it is recorded and its segment is
        // filled.
        onDoneClicked();
    }

    @Override
    public void onBackPressed() {
        /* pause workout in half-way if user click back button */
        try {
            // The rest countdown is cancelled, or the exercise timer paused, before the quit
            // dialog opens. A failed lookup or cast is only logged, and the dialog is shown
            // regardless.
            RestFragment fragment = (RestFragment) getSupportFragmentManager().findFragmentByTag("Rest");
            if (fragment != null) {
                fragment.cancelCountdown();
            }

            ExerciseReadyFragment readyFragment = (ExerciseReadyFragment) getSupportFragmentManager().findFragmentByTag("Ready");
            if (readyFragment != null) {
                readyFragment.pauseTimer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        quitDialog.show();
    }

    @Override
    public void onClick(View view) {
        // The back icon behaves like the system back key; the two quit dialog buttons close it,
        // and quit also saves the partial workout.
        switch (view.getId()) {
            case R.id.img_back_activity:
                onBackPressed();
                break;
            case R.id.btn_no_quit:
                quitDialog.dismiss();
                break;
            case R.id.btn_quit:
                quitDialog.dismiss();
                workoutRecord.end = Calendar.getInstance().getTimeInMillis();
                // The current item is recorded only if its exercise phase was running when quit
                // was chosen.
                recordExercise();
                float weight = prefs.getWeightRaw();
                // Same estimate as on completion: if getWorkoutTime gives 1800 and the weight is
                // 78, the result is 500 × 0.5 × 1.2 = 300. This replaces the per-item sum built by
                // recordExercise.
                float weightFactor = weight / 65.0f;
                float time = (float) workoutRecord.getWorkoutTime() / 3600.0f;
                float caloBase = 500.0f * time * weightFactor;
                workoutRecord.calories = (int) caloBase;

                // Quitting saves the log but leaves plan progress unchanged, then returns to
                // MainActivity.
                database.insertWorkoutLog(new WorkoutHistoryEntry(workoutRecord));
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initWorkout runs after setContentView because it looks up views in this layout.
        initWorkout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop then shutdown releases the speech engine held by this activity, and the last
        // clip's player goes too.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (voicePlayer != null) voicePlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen counts as a pause: the pause start is recorded, music is released and
        // the pause screen is shown so that resuming goes through onResumeClicked.
        pauseStartTime = Calendar.getInstance().getTimeInMillis();
        if (bgmPlayer != null) bgmPlayer.release();

        if (exerciseIndex < exerciseCount) {
            WorkoutItem item = workoutDay.items.get(exerciseIndex);
            String nextTxt =
                    String.format(getString(R.string.txt_next_of_exercise), exerciseIndex + 1, exerciseCount);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content_workout,
                    PauseFragment.newInstance(item, nextTxt), "Pause");

            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSpeakerToggled() {
        // Switching voice off releases the clip player; speech is gated by isVoiceOn at each later
        // call.
        if (!prefs.isVoiceOn()) {
            if (voicePlayer != null) voicePlayer.release();
        }
    }

    @Override
    public void onClose() {
        try {
            // Closing the detail dialog adds the time since onDetailClicked to the pause total,
            // then resumes the exercise timer if one is showing.
            resumeTime = Calendar.getInstance().getTimeInMillis();
            breakTotal += (resumeTime - pauseStartTime);

            ExerciseReadyFragment readyFragment = (ExerciseReadyFragment) getSupportFragmentManager().findFragmentByTag("Ready");
            if (readyFragment != null) {
                readyFragment.resumeTimer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDetailClicked() {
        // Opening the detail dialog counts as a pause and freezes the exercise timer until
        // onClose.
        pauseStartTime = Calendar.getInstance().getTimeInMillis();
        try {
            ExerciseReadyFragment readyFragment = (ExerciseReadyFragment) getSupportFragmentManager().findFragmentByTag("Ready");
            if (readyFragment != null) {
                readyFragment.pauseTimer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ExerciseDialogFragment fragment = ExerciseDialogFragment.newInstance(workoutDay,
                exerciseIndex);
        fragment.show(getSupportFragmentManager(), "DEMO");
    }

    @Override
    public void onDoneClicked() {
        // The clip player is released so no countdown clip carries into the next screen.
        if (voicePlayer != null) voicePlayer.release();

        progressValues.set(exerciseIndex, 1.0f);
        progressView.setBackgroundDrawable(new SegmentBarDrawable(exerciseCount, exerciseIndex,
                progressValues));
        // Recording happens while exerciseRunning still holds the phase state; it is reset only
        // afterwards.
        recordExercise();
        exerciseRunning = false;
        // While items remain, the index advances and the next item starts with a full rest period.
        if (exerciseIndex < exerciseCount - 1) {
            exerciseIndex++;
            progressValues.set(exerciseIndex, 0.0f);
            progressView.setBackgroundDrawable(new SegmentBarDrawable(exerciseCount, exerciseIndex,
                    progressValues));

            WorkoutItem item = workoutDay.items.get(exerciseIndex);
            String nextTxt =
                    String.format(getString(R.string.txt_next_of_exercise), exerciseIndex + 1, exerciseCount);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.content_workout,
                    RestFragment.newInstance(item, prefs.getRestTime(),
                            nextTxt), "Rest");

            transaction.commit();
        } else {
            workoutRecord.end = Calendar.getInstance().getTimeInMillis();
            float weight = prefs.getWeightRaw();
            // Calories scale with hours and with weight relative to 65: weight 65 with
            // getWorkoutTime 3600 gives 500. This overwrites the per-item sum.
            float weightFactor = weight / 65.0f;
            float time = (float) workoutRecord.getWorkoutTime() / 3600.0f;
            float caloBase = 500.0f * time * weightFactor;
            workoutRecord.calories = (int) caloBase;

            database.insertWorkoutLog(new WorkoutHistoryEntry(workoutRecord));
            // Progress only moves forward: current day 5 over a stored 3 saves 5, while current
            // day 2 leaves 3.
            if (prefs.getCurrentDayWorkout() > prefs.getPlanProgress(workoutPlan.id)) {
                prefs.setPlanProgress(workoutPlan.id, prefs.getCurrentDayWorkout());
            }
            /* workout complete */
            Intent intent = new Intent(this, DoneActivity.class);
            // The incoming extras are reused, so DoneActivity receives DAY and PLAN along with the
            // finished record under "HISTORY".
            extras.putParcelable("HISTORY", workoutRecord);
            intent.putExtras(extras);

            startActivity(intent);
            finish();
        }
    }
}
