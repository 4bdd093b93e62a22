/*
 * Tests the guide list opened from the main menu's action_guide item: its four entries and the
 * title and description of the first. The second test binds GuideAdapter rows by hand, the way
 * recycling would. One holder is bound first to an item with an empty image name and then to an
 * item with an image. After the second bind, the image view must be VISIBLE again rather than
 * still GONE.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.model.ProductInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideWorkoutTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    @Test
    public void mainMenuOpensTheGuideList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_guide);
        Intent toGuide = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideWorkout.class.getName(), toGuide.getComponent().getClassName());

        GuideWorkout guide = Robolectric.buildActivity(GuideWorkout.class, toGuide).setup().get();
        // idle() lets any posted work finish so the row at position 0 is bound before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = guide.findViewById(R.id.rc_guide);
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Warm up first", ((TextView) first.itemView.findViewById(R.id.txt_guide_title)).getText().toString());
        // Only the opening of the description is checked, so later text can change without
        // breaking the test.
        assertTrue(((TextView) first.itemView.findViewById(R.id.txt_guide_description)).getText().toString()
                .startsWith(" * Spend five minutes"));
    }

    @Test
    public void aRowRecycledFromAGuideWithoutImageShowsTheNextImage() {
        GuideWorkout guide = Robolectric.buildActivity(GuideWorkout.class).setup().get();
        RecyclerView list = guide.findViewById(R.id.rc_guide);
        GuideWorkout.GuideAdapter adapter = (GuideWorkout.GuideAdapter) list.getAdapter();
        ProductInfo plain = new ProductInfo();
        plain.title = "Text only";
        plain.image = "";
        ProductInfo pictured = new ProductInfo();
        pictured.title = "Warm up first";
        pictured.image = "guide_warm_up.png";
        adapter.setItems(Arrays.asList(plain, pictured));
        // createViewHolder and bindViewHolder are the public Adapter entry points, so one holder
        // can be bound twice with no layout pass, just as a recycled row would be.
        GuideWorkout.GuideAdapter.GuideViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        // An empty image name hides the image view.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.img_guide_demo).getVisibility());
        adapter.bindViewHolder(row, 1);
        // A recycled view keeps the visibility its previous bind left, so binding an item that has
        // an image must set VISIBLE again.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_guide_demo).getVisibility());
    }
}
