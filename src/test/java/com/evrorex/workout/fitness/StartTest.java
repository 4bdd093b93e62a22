/*
 * Drives the launch path under Robolectric with native graphics on a fixed 360x800 dp xxhdpi
 * screen. It builds SplashActivity and advances fake time until the splash finishes, then reads
 * which activity the splash asked to start. Robolectric never launches that next activity by
 * itself, so the test builds MainActivity directly. It then waits for background image loads to
 * settle, checks the plan list, and renders the whole window into a PNG.
 */
package com.evrorex.workout.fitness;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as users see it (README): SplashActivity, the 2-second splash, then the main screen,
 * printed and saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class StartTest {

    @Test
    public void splashOpensMainWithThePlanList() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor runs every main-looper task due within two seconds of fake time, so a delayed
        // hand-off of up to two seconds fires without real waiting; after it the splash must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        // getNextStartedActivity returns the intent the splash passed to startActivity, and
        // Class.forName turns its component name into a class so the assertion compares classes,
        // not strings.
        Class<?> landed = Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        System.out.println("Landed on: " + landed.getName());
        assertEquals(MainActivity.class, landed);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of 50 ms real sleep give background threads about one second; each idle()
        // then runs on the main thread whatever those threads posted in the meantime.
        for (int i = 0; i < 20; i++) { // Glide loads the plan pictures on its own threads
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = main.getWindow().getDecorView();
        RecyclerView plans = main.findViewById(R.id.rc_plan);
        // Seven adapter items: position 0 carries a txt_title_plan view and position 1 the first
        // plan name, whose text spans two lines.
        assertEquals(7, plans.getAdapter().getItemCount());
        TextView firstTitle = plans.getChildAt(0).findViewById(R.id.txt_title_plan);
        assertEquals("30-day plans", firstTitle.getText().toString());
        TextView firstPlan = plans.getChildAt(1).findViewById(R.id.txt_plan_name);
        assertEquals("Full body\n7x4", firstPlan.getText().toString());

        // The bitmap takes the decor view's laid-out size, which is the configured screen in
        // pixels; drawing into it yields real pixels only because the class runs in NATIVE
        // graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
