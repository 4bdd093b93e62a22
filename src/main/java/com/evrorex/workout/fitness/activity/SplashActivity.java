/*
 * Splash screen: it shows its layout, sets the OkSplash flag to false and ShowRate to true in
 * preferences, then runs SplashLaunchTask after 2000 ms. The delay runs on a Handler created with
 * the activity. onDestroy removes its pending posts, so closing the splash early cancels the
 * launch. Language is applied from preferences before the layout loads.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    AppPreferences settings;
    ImageView iconView;

    @Override
    protected void attachBaseContext(Context base) {
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(base).getString("ST_LANGUAGE", "");
        super.attachBaseContext(LanguageHelper.setLanguage(base, savedLanguage.isEmpty() || savedLanguage.length() <= 2 ?
                Locale.getDefault().getLanguage() : savedLanguage.substring(0, 2)));
    }

    /**
     * Created without a Looper argument, so it posts to the thread that builds the activity, which
     * is the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        settings = new AppPreferences(this);
        settings.setOkSplash(false);
        settings.setShowRate(true);
        iconView = findViewById(R.id.img_icon_app);
        // The task receives this activity and runs 2000 ms later unless onDestroy cancels it
        // first.
        handler.postDelayed(new SplashLaunchTask(this), 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

}
