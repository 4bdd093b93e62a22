/*
 * Checks the shopping list pages: five weekly tabs, a standard or a vegetarian list on each week,
 * ticks that belong to one week and one list, and a selected tab and ticks that are still there
 * when the screen is opened again. Each test reaches the list through the diet screen's button.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    /** Opens the shopping list the way the diet's shopping button does. */
    private static ShoppingListActivity open() {
        // DietActivity gets the same KEY extra the other screens send, the package name.
        Intent toDiet = new Intent(RuntimeEnvironment.getApplication(), DietActivity.class)
                .putExtra("KEY", RuntimeEnvironment.getApplication().getPackageName());
        DietActivity diet = Robolectric.buildActivity(DietActivity.class, toDiet).setup().get();
        diet.findViewById(R.id.btn_diet_shopping).performClick();
        ShoppingListActivity shop = Robolectric.buildActivity(ShoppingListActivity.class,
                shadowOf(diet).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shop;
    }

    private static View page(ShoppingListActivity shop, int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>.
        // Only pages the pager has already created are found: the current page and its neighbours.
        return shop.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_products + ":" + position).getView();
    }

    private static CheckBox item(View page, int position) {
        // Idling first lets the list rebind after a diet switch or a tick, so the holder read here
        // is the fresh one.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.lv_products);
        // Each row's item view is itself the CheckBox.
        return (CheckBox) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fiveWeeksForEitherDietTicksAndTabKept() {
        ShoppingListActivity shop = open();
        TabLayout tabs = shop.findViewById(R.id.tab_products);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Week 5", tabs.getTabAt(4).getText().toString());
        View week1 = page(shop, 0);
        assertEquals("Eggs", item(week1, 3).getText().toString());
        // Switching week 1 to the vegetarian list replaces the fourth item, Eggs, with Tofu.
        week1.findViewById(R.id.rb_vegetarian).performClick();
        assertEquals("Tofu", item(week1, 3).getText().toString());
        item(week1, 3).performClick();
        assertEquals(true, item(week1, 3).isChecked());
        ((ViewPager) shop.findViewById(R.id.vp_products)).setCurrentItem(2);
        // Finishing and then opening again shows that the tab, the diet and the tick outlive this
        // activity instance.
        shop.finish();

        ShoppingListActivity again = open();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.vp_products)).getCurrentItem());
        ((ViewPager) again.findViewById(R.id.vp_products)).setCurrentItem(0);
        // The tick was made on the vegetarian list, which week 1 still shows.
        assertEquals(true, item(page(again, 0), 3).isChecked());
        assertEquals("Tofu", item(page(again, 0), 3).getText().toString());
    }

    @Test
    public void eachListKeepsItsOwnTicks() {
        ShoppingListActivity shop = open();
        View week1 = page(shop, 0);
        item(week1, 0).performClick();
        assertEquals(true, item(week1, 0).isChecked());
        // Week 2 keeps its own ticks: ticking week 1's first item leaves week 2's first item
        // clear.
        assertEquals(false, item(page(shop, 1), 0).isChecked());
        week1.findViewById(R.id.rb_vegetarian).performClick();
        assertEquals("Oats", item(week1, 0).getText().toString());
        // The vegetarian list keeps its own ticks, and going back to the standard list shows the
        // earlier tick again.
        assertEquals(false, item(week1, 0).isChecked());
        week1.findViewById(R.id.rb_standard).performClick();
        assertEquals(true, item(week1, 0).isChecked());
    }
}
