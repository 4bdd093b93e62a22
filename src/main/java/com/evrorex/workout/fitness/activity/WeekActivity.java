/*
 * Shows one workout plan as a list of days with a progress bar and lets the user start the next
 * allowed day. The plan and a data key arrive as intent extras; loadPlan reads them, loads the day
 * list and the saved completed-day count, and binds the views. Day clicks come back through
 * onWeekDayClick and go through startDay, which launches the next screen and sets needsRefresh so
 * onResume reloads progress on return. The lock state kept in AppPreferences gates locked plans
 * and is updated from purchase callbacks.
 */
package com.evrorex.workout.fitness.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.common.adapter.WeekAdapter;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutProgram;
import com.evrorex.workout.fitness.service.BillingManager;

import java.util.List;
import java.util.Locale;

public class WeekActivity extends AppCompatActivity
        implements BillingManager.UnlockListener, WeekAdapter.OnWeekClickListener {

    WeekAdapter dayAdapter;
    RecyclerView weekRecycler;
    ImageView bannerImage;
    TextView progressText;
    ProgressBar progressBar;
    Button gotoButton;
    AppPreferences progressStore;
    WorkoutDataLoader planRepository;
    BillingManager purchaseService;
    Bundle extras;
    WorkoutPlan plan;
    List<WorkoutProgram> days;
    /**
     * totalDays and completedDays are refreshed on every loadPlan call; completedDays counts
     * finished days, so the next day to do is completedDays + 1.
     */
    int totalDays;
    int completedDays;
    /**
     * Set just before leaving for a day screen, so only that return triggers a reload in onResume.
     */
    boolean needsRefresh = false;

    /**
     * Runs from onCreate and again from onResume after a day is started, rebuilding the adapter
     * and views each time. Any exception is caught and printed, so a failure leaves the remaining
     * steps undone without closing the screen.
     */
    final void loadPlan() {
        try {
            progressStore = new AppPreferences(this);
            extras = getIntent().getExtras();
            if (extras != null) {
                plan = extras.getParcelable("PLAN");
                planRepository = WorkoutDataLoader.getInstance(this, extras.getString("KEY"));
            }
            // The plan type chooses how the day list is built; a type other than 1 or 3 leaves
            // days unchanged.
            if (plan.type == 1) days = planRepository.loadPlanList(plan.plan);
            else if (plan.type == 3) days = planRepository.parsePlanList(plan.plan);
            totalDays = days.size();
            // Saved progress is keyed by the plan id.
            completedDays = progressStore.getPlanProgress(plan.id);
            setTitle(plan.name.toUpperCase());
            weekRecycler = findViewById(R.id.rc_week);
            bannerImage = findViewById(R.id.img_banner);
            progressBar = findViewById(R.id.plan_progressBar);
            progressText = findViewById(R.id.txt_plan_progress);
            gotoButton = findViewById(R.id.btn_goto);
            weekRecycler.setLayoutManager(new GridLayoutManager(this, 1));
            weekRecycler.setNestedScrollingEnabled(false);
            dayAdapter = new WeekAdapter();
            dayAdapter.setOnWeekClickListener(this);
            weekRecycler.setAdapter(dayAdapter);
            dayAdapter.setProgress(totalDays, completedDays);
            Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/demo/" + plan.image)).into(bannerImage);
            progressBar.setMax(totalDays);
            progressBar.setProgress(completedDays);
            // The remaining count is total minus completed, e.g. 30 days with 12 done shows 18
            // left.
            progressText.setText(String
                    .format(getString(R.string.txt_day_left), totalDays - completedDays));
            gotoButton.setOnClickListener(new WeekNextListener(this));
            // Once every day is done, the restart prompt appears by itself on entry and after each
            // reload.
            if (completedDays >= days.size()) showRestartDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRestartDialog() {
        AlertDialog.Builder d = new AlertDialog.Builder(this);
        d.setTitle(getString(R.string.txt_restart_progress) + " " + plan.name);
        d.setNegativeButton(getString(android.R.string.cancel), null);
        // Only the OK button gets a listener; Cancel just closes the dialog.
        d.setPositiveButton(getString(android.R.string.ok), new WeekResetListener(this));
        d.show();
    }

    /**
     * Receives the first unfinished day, so the button text names the day the user must do first.
     */
    private void showFinishPreviousDialog(int day) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme).create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout draw its own shape instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_finish_workout_first, null);
        Button btnWorkout = contentView.findViewById(R.id.btn_workout);
        btnWorkout.setText(String.format(getString(R.string.txt_finish_day_previous), day));
        btnWorkout.setOnClickListener(new WeekDialogListener(this, dialog, day));
        dialog.setView(contentView);
        dialog.show();
    }

    /**
     * Takes a 1-based day number, so day 1 maps to index 0 of days.
     */
    final void startDay(int day) {
        if (days.size() == 0) {
            Toast.makeText(this, "No Workout!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asking for a day past the end counts as a finished plan and offers a restart instead of
        // starting anything.
        if (day > days.size()) {
            Toast.makeText(this, "Full Workout!", Toast.LENGTH_SHORT).show();
            showRestartDialog();
            return;
        }
        if (plan != null) {
            // A locked plan opens the unlock dialog only while the stored lock flag is still set.
            if (plan.lock == 1 && progressStore.isLock()) {
                showUnlockDialog();
                return;
            }
            Intent nextAction;
            // A day with no items opens the rest screen; otherwise the preview screen gets that
            // day as the "DAY" extra.
            if (days.get(day - 1).items.size() == 0) {
                progressStore.setCurrentDayWorkout(day);
                needsRefresh = true;
                nextAction = new Intent(this, RestTimeActivity.class);
            } else {
                progressStore.setCurrentDayWorkout(day);
                needsRefresh = true;
                nextAction = new Intent(this, PreviewActivity.class);
                extras.putParcelable("DAY", days.get(day - 1));
            }
            // The original extras, still holding "PLAN" and "KEY", are passed on with the new
            // screen.
            nextAction.putExtras(extras);
            startActivity(nextAction);
        }
    }

    public void openStore() {
        // The rated flag is stored before the launch, whichever of the two intents ends up
        // opening.
        progressStore.setRated();
        Uri storeUri = Uri.parse("market://details?id=com.evrorex.workout.fitness");
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);
        storeIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=com.evrorex.workout.fitness")));
        }
    }

    public void showUnlockDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View convertView = LayoutInflater.from(this).inflate(R.layout.dialog_lock_plan, null);
        dialog.setIcon(R.drawable.ic_lock);
        dialog.setView(convertView);
        dialog.setTitle(getString(R.string.txt_title_plan_locked));
        dialog.setPositiveButton("Unlock All Plan", new UnlockAllListener(this));
        dialog.setNegativeButton("Unlock Version", new WeekRefreshListener(this));
        dialog.show();
    }

    @Override
    public void onUnlockChanged(String productId, boolean b) {
        // Only a product id containing the unlock-all id changes the lock: a true flag clears it
        // and a false flag sets it again.
        if (productId.contains("hazard.unlock.all")) {
            if (b) progressStore.setLock(false);
            else progressStore.setLock(true);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(base);
        String languagePref = pref.getString("ST_LANGUAGE", "");
        // A stored value of two characters or fewer falls back to the device language; a longer
        // one uses its first two letters, e.g. "en_US" gives "en" while "fr" gives the device
        // default.
        String language = languagePref.isEmpty() || languagePref.length() <= 2
                ? Locale.getDefault().getLanguage() : languagePref.substring(0, 2);
        super.attachBaseContext(LanguageHelper.setLanguage(base, language));
    }

    @Override
    public void onWeekDayClick(int day) {
        // Only days up to the next unfinished one can start: with 3 days done, day 4 or earlier
        // starts, while day 6 shows a prompt to finish day 4 first.
        if (day <= completedDays + 1) {
            startDay(day);
        } else showFinishPreviousDialog(completedDays + 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // loadPlan must run before the billing setup, since it creates progressStore, whose lock
        // state is passed in.
        loadPlan();
        purchaseService = new BillingManager(this, this, "hazard.unlock.all",
                progressStore.isLock());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_week, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The connection is ended only when the billing manager reports it is ready.
        if (purchaseService.isReady()) purchaseService.endConnection();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The reset menu entry reuses the restart prompt rather than clearing progress
            // directly.
            case R.id.action_reset:
                showRestartDialog();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so later resumes without a new day start skip the
        // reload.
        if (needsRefresh) {
            needsRefresh = false;
            loadPlan();
        }
    }
}
