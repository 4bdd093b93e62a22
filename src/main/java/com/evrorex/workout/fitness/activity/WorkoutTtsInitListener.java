package com.evrorex.workout.fitness.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class WorkoutTtsInitListener implements TextToSpeech.OnInitListener {

    final WorkoutActivity activity;

    WorkoutTtsInitListener(WorkoutActivity workoutActivity) {
        activity = workoutActivity;
    }

    @Override
    public void onInit(int status) {
        // On any other status ttsEnabled is left unchanged. An empty languageCode keeps the
        // engine's default language.
        if (status == TextToSpeech.SUCCESS) {
            if (!activity.languageCode.isEmpty()) {
                activity.tts.setLanguage(new Locale(activity.languageCode));
            }
            activity.ttsEnabled = true;
        }
    }
}
