/*
 * Shows the summary screen after a workout and, when the user allows it, writes that workout to
 * Google Fit. onCreate builds the layout and calls initViews, which reads the DAY, PLAN and
 * HISTORY extras, fills the count, calorie and time texts, plays a cheer sound if music is on and
 * may show the rate and reminder dialogs. Every Fit write goes through a permission check: it
 * either calls saveToGoogleFit at once or requests permission with code 999, whose answer arrives
 * in onActivityResult. The sync preference and the switch are kept in step across initViews,
 * onCheckedChanged, onActivityResult and saveToGoogleFit.
 */
package com.evrorex.workout.fitness.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.customui.RateDialogFragment;
import com.evrorex.workout.fitness.customui.ReminderDialogFragment;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.fragment.BMIFragment;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutDay;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Clicks on both buttons and changes to the Fit switch are routed back to this activity; the
 * weight-unit callback has an empty body.
 */
public class DoneActivity extends AppCompatActivity implements BMIFragment.OnWeightUnitListener,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Holds the cheer sound; any previous player is released before a new one is created, and the
	 * current one is released again in onDestroy.
	 */
	MediaPlayer mediaPlayer;
	AppPreferences preferences;
	WorkoutDay day;
	WorkoutPlan plan;
	/**
	 * The finished workout from the HISTORY extra; when it is null the stats texts keep their
	 * layout values and saveToGoogleFit writes nothing.
	 */
	HistoryWorkoutObject workout;

	TextView completedText, exerciseCountText, timeText, kcalText;
	Switch googleFitSwitch;

	// Writes the finished workout as a session with its calories to Google Fit
	private void saveToGoogleFit() {
		// The preference and the switch are turned on before the null check, so they stay on even
		// when there is no workout to write. The switch is set with its listener off, which would
		// turn it off again and ask for permission anew.
		preferences.setSyncGoogleFit(true);
		googleFitSwitch.setOnCheckedChangeListener(null);
		googleFitSwitch.setChecked(true);
		googleFitSwitch.setOnCheckedChangeListener(this);
		if (workout == null)
			return;
		String sessionName;
		String identifier;
		// Type 1 and any type other than 2 name the session by plan and day, so plan 3 day 5 gives
		// identifier KICKBOXING_PLAN_3_DAY_5; type 2 uses the plan alone, giving
		// KICKBOXING_PLAN_3.
		if (workout.type == 1) {
			sessionName = workout.namePlan + " - DAY " + workout.day;
			identifier = "KICKBOXING_PLAN_" + workout.plan + "_DAY_" + workout.day;
		}
		else if (workout.type == 2) {
			sessionName = workout.namePlan;
			identifier = "KICKBOXING_PLAN_" + workout.plan;
		}
		else {
			sessionName = workout.namePlan + " - DAY " + workout.day;
			identifier = "KICKBOXING_PLAN_" + workout.plan + "_DAY_" + workout.day;
		}
		// The session spans the workout's start and end, both read as epoch milliseconds, and is
		// tagged with the gymnastics activity.
		Session session = new Session.Builder().setName(sessionName)
				.setDescription(workout.namePlan).setIdentifier(identifier).setActivity("gymnastics")
				.setStartTime(workout.start, TimeUnit.MILLISECONDS)
				.setEndTime(workout.end, TimeUnit.MILLISECONDS).build();

		// A raw data source owned by this app's package carries the calorie stream that is
		// attached to the session.
		DataSource.Builder sourceBuilder = new DataSource.Builder()
				.setAppPackageName(this.getPackageName())
				.setDataType(DataType.TYPE_CALORIES_EXPENDED)
				.setStreamName("Calories")
				.setType(DataSource.TYPE_RAW);
		DataSource dataSource = sourceBuilder.build();
		float calories = workout.calories;
		com.google.android.gms.fitness.data.DataSet kcalDataSet = DataSet.create(dataSource);
		com.google.android.gms.fitness.data.DataPoint kcalDataPoint = kcalDataSet.createDataPoint();
		// The single calorie point covers the same interval as the session, so the calories fall
		// inside it.
		kcalDataPoint.setTimeInterval(workout.start, workout.end, TimeUnit.MILLISECONDS)
				.getValue(Field.FIELD_CALORIES).setFloat(calories);
		kcalDataSet.add(kcalDataPoint);

		SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
				.setSession(session)
				.addDataSet(kcalDataSet)
				.build();
		// The insert uses the last signed-in Google account and runs asynchronously, so this
		// method returns before the write ends and the two listeners handle the outcome.
		Task<Void> response = Fitness.getSessionsClient(this,
				GoogleSignIn.getLastSignedInAccount(DoneActivity.this)).insertSession(insertRequest);
		response.addOnSuccessListener(new DoneInsertSuccessListener(this));
		response.addOnFailureListener(new DoneInsertFailureListener(this));
	}

	private void closeActivity() {
		finish();
	}

	private void returnToMain() {
		this.startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@SuppressLint({"SetTextI18n", "DefaultLocale"})
	private void initViews() {
		preferences = new AppPreferences(this);

		this.findViewById(R.id.btn_workout_again).setOnClickListener(this);
		this.findViewById(R.id.btn_share).setOnClickListener(this);
		googleFitSwitch = findViewById(R.id.sw_google_fit);

		exerciseCountText = this.findViewById(R.id.txt_exercise_count);
		kcalText = this.findViewById(R.id.txt_kcal_count);
		timeText = this.findViewById(R.id.txt_time_count);
		completedText = this.findViewById(R.id.txt_completed);

		// The saved state is applied before the listener is attached, so restoring it does not
		// start the permission flow.
		googleFitSwitch.setChecked(preferences.isSyncGoogleFit());
		googleFitSwitch.setOnCheckedChangeListener(this);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			day = b.getParcelable("DAY");
			plan = b.getParcelable("PLAN");
			workout = b.getParcelable("HISTORY");
			if (workout != null) {
				float cal = workout.calories;
				// Calories get one decimal in the default locale, so 12.34 shows as 12.3.
				kcalText.setText(String.format("%.1f", cal));
				completedText.setText(day.name + " 已完成");
				exerciseCountText.setText(workout.exercises.size() + "");
				int time = workout.getWorkoutTime();
				int hours = time / 3600;
				// Minutes are not reduced modulo 60, so 3725 seconds shows as 62:05; the %2d width
				// pads with a space, so 65 seconds shows as " 1:05".
				int minutes = time / 60;
				int seconds = time % 60;
				timeText.setText(String.format("%2d:%02d", minutes, seconds));
			}
			// When sync was already on, permission is checked again; a missing permission turns
			// sync off until onActivityResult gets RESULT_OK and saveToGoogleFit turns it back on.
			if (preferences.isSyncGoogleFit()) {
				FitnessOptions fitnessOptions = FitnessOptions.builder()
						.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
						.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
						.addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
						.build();
				if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
					preferences.setSyncGoogleFit(false);
					GoogleSignIn.requestPermissions(
							this,
							999, GoogleSignIn.getLastSignedInAccount(this),
							fitnessOptions);
				}
				else {
					saveToGoogleFit();
				}
			}
		}
		if (mediaPlayer != null)
			mediaPlayer.release();
		if (preferences.isMusicOn()) {
			mediaPlayer = MediaPlayer.create(this, R.raw.cheer);
			mediaPlayer.setLooping(false);
			mediaPlayer.start();
		}

		// The rate dialog appears only on open counts 1, 4, 7 and so on, and only while the app is
		// unrated and rating prompts are allowed.
		if (!preferences.isRated() && preferences.isShowRate() && preferences.getOpenCount() % 3 == 1)
			new RateDialogFragment().show(getSupportFragmentManager(), "rate");
		// The reminder dialog is offered on every visit until a reminder is set.
		if (!preferences.isReminderSet())
			new ReminderDialogFragment().show(getSupportFragmentManager(), "SelectReminder");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null)
			mediaPlayer.release();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// A stored value longer than two characters is cut to its language part, so "zh_CN" gives
		// "zh"; any value of two characters or fewer, including the empty default, falls back to
		// the device language.
		String lang = PreferenceManager.getDefaultSharedPreferences(newBase).getString("ST_LANGUAGE", "");
		if (!lang.isEmpty() && lang.length() > 2)
			lang = lang.substring(0, 2);
		else
			lang = Locale.getDefault().getLanguage();
		super.attachBaseContext(LanguageHelper.setLanguage(newBase, lang));
	}

	@Override
	public void onWeightUnitChanged() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 999 is the Google Fit permission request
		if (requestCode == 999) {
			// Approval writes the workout and turns sync on. Any other result turns sync off, and
			// setting the switch off with its listener attached also runs onCheckedChanged, which
			// clears the preference again.
			if (resultCode == RESULT_OK) {
				saveToGoogleFit();
			}
			else {
				preferences.setSyncGoogleFit(false);
				googleFitSwitch.setChecked(false);
			}
		}
	}

	/**
	 * Back always starts MainActivity and finishes this screen instead of returning to the screen
	 * below.
	 */
	@Override
	public void onBackPressed() {
		returnToMain();
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (compoundButton.getId() == R.id.sw_google_fit) {
			if (isChecked) {
				// The switch is turned back off at once, which re-enters this method with false
				// and clears the preference. It ends up on only when saveToGoogleFit sets it with
				// the listener detached, either right away when permission exists or after
				// onActivityResult.
				googleFitSwitch.setChecked(false);
				FitnessOptions fitnessOptions = FitnessOptions.builder()
						.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
						.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
						.addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
						.build();
				if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
					preferences.setSyncGoogleFit(false);
					GoogleSignIn.requestPermissions(
							this,
							999, GoogleSignIn.getLastSignedInAccount(this),
							fitnessOptions);
				}
				else {
					saveToGoogleFit();
				}
			}
			else {
				preferences.setSyncGoogleFit(false);
			}

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_workout_again:
				// Finishing without starting MainActivity returns to whichever screen lies below
				// this one.
				closeActivity();
				break;
			case R.id.btn_share:
				// A failure to start the chooser is only printed and does not end the screen.
				try {
					Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(android.content.Intent.EXTRA_TEXT, "各大手机应用市场、应用宝等搜索：运动健身计划，快快下载，一起减肥吧，包名：" + getPackageName());
					startActivity(Intent.createChooser(share, "分享到"));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_done);
		setSupportActionBar(findViewById(R.id.toolbar));
		// The up arrow is handled in onOptionsItemSelected, which goes through onBackPressed and
		// so leads to MainActivity.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
