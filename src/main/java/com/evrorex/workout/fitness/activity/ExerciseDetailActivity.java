/*
 * Shows one exercise's name, its description lines and a looping video, all taken from the
 * ExerciseObject extra. onCreate sets the layout and then calls setupViews; without extras the
 * views are only found and left as laid out.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.customui.CustomVideoView;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.model.ExerciseInfo;

import java.util.Locale;

public class ExerciseDetailActivity extends AppCompatActivity {
	AppPreferences preferences;

	Boolean started = false;
	CustomVideoView videoView;
	ExerciseInfo exercise;

	TextView nameText, descriptionText;

	private void setupViews() {
		preferences = new AppPreferences(this);
		Bundle bundle = getIntent().getExtras();
		videoView = findViewById(R.id.videoView);
		nameText = findViewById(R.id.txt_my_workout_name);
		descriptionText = findViewById(R.id.txt_exercise_description);
		if (null != bundle) {
			exercise = bundle.getParcelable("ExerciseObject");
			// Exercise videos are raw resources named "v" + the exercise video
			int id = getResources().getIdentifier("v" + exercise.video, "raw", getPackageName());
			String videoPath = "android.resource://" + getPackageName() + "/" + id;
			videoView.setVideoURI(Uri.parse(videoPath));

			// Once prepared, the player loops and moves to 100 ms into the clip.
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);
					videoView.seekTo(100);
				}
			});

			// start runs right after the URI is set, before onPrepared has fired.
			videoView.start();
			nameText.setText(exercise.name);
			StringBuilder stringBuilder = new StringBuilder();
			// Each description line gets a leading "-" and a newline, so ["Keep back straight",
			// "Breathe"] gives "-Keep back straight\n-Breathe\n".
			for (String s : exercise.descriptions) {
				stringBuilder.append("-" + s + "\n");
			}

			descriptionText.setText(stringBuilder.toString());
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// A stored value longer than two characters is cut to its first two, so "es_ES" gives
		// "es"; otherwise the device language is used.
		String lang = PreferenceManager.getDefaultSharedPreferences(newBase).getString("ST_LANGUAGE", "");
		if (!lang.isEmpty() && lang.length() > 2)
			lang = lang.substring(0, 2);
		else
			lang = Locale.getDefault().getLanguage();
		super.attachBaseContext(LanguageHelper.setLanguage(newBase, lang));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_detail);
		setupViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home goes back to the previous screen through onBackPressed.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
