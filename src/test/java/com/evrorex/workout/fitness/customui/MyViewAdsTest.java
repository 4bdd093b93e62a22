/*
 * Builds a MyViewAds from a Robolectric attribute set and checks what it shows: the name and
 * description texts, the id read back as an int, and the sale image hidden. It then checks that
 * clicking install starts a store view intent for the given package. Each test runs after
 * Singletons.reset.
 */
package com.evrorex.workout.fitness.customui;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyViewAdsTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    @Test
    public void bannerShowsItsAttributesAndInstallAsksTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every attribute is given as a string. "7" must come back from getAppAdsId as the int 7.
        // This set has no sale attribute, and with it the sale image is expected to be GONE.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adsId, "7")
                .addAttribute(R.attr.adsDescription, "Count your steps")
                .addAttribute(R.attr.adsIcon, "steps.png")
                .addAttribute(R.attr.adsName, "Steps")
                .addAttribute(R.attr.adsPackage, "com.example.steps")
                .build();
        MyViewAds ads = new MyViewAds(activity, attrs);
        assertEquals("Steps", ((TextView) ads.findViewById(R.id.txt_my_ads_app_name)).getText().toString());
        assertEquals("Count your steps", ((TextView) ads.findViewById(R.id.txt_my_ads_description)).getText().toString());
        assertEquals(7, ads.getAppAdsId());
        assertEquals(View.GONE, ads.findViewById(R.id.img_my_ads_sale).getVisibility());

        ads.findViewById(R.id.btn_my_ads_install).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.steps", store.getDataString());
    }
}
