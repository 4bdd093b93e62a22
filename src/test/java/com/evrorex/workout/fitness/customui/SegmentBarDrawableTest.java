/*
 * Draws a four-segment bar into an 800 by 10 bitmap and samples the middle row, one pixel per
 * region. Earlier segments are drawn in the active colour up to their share, the segment at index
 * 2 in the current colour up to its share, and every remaining part in the empty grey.
 */
package com.evrorex.workout.fitness.customui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Native graphics mode is what makes draw paint real pixels that getPixel can read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SegmentBarDrawableTest {

    @Test
    public void doneSegmentsFullCurrentOneByItsShareRestEmpty() {
        // 4 segments on 800 px: 197 px each, 4 px dividers, a segment every 201 px.
        SegmentBarDrawable bar = new SegmentBarDrawable(4, 2, Arrays.asList(1f, 0.5f, 0.5f, 0f));
        Bitmap bitmap = Bitmap.createBitmap(800, 10, Bitmap.Config.ARGB_8888);
        bar.setBounds(0, 0, 800, 10);
        bar.draw(new Canvas(bitmap));
        int active = Color.parseColor("#006DF0"), current = Color.parseColor("#6592cc"), empty = Color.parseColor("#C0C0C0");
        assertEquals(active, bitmap.getPixel(100, 5));
        // Pixel 199 falls in the first divider, which runs from 197 to 200.
        assertEquals(Color.WHITE, bitmap.getPixel(199, 5));
        // Segment 1 runs from 201 to 398, so its 0.5 share is active up to about 299, and pixel
        // 350 lands in its empty half.
        assertEquals(active, bitmap.getPixel(250, 5));  // an earlier segment keeps its share
        assertEquals(empty, bitmap.getPixel(350, 5));
        // Segment 2 runs from 402 to 599, so its 0.5 share is drawn in the current colour up to
        // about 500, and pixel 550 is empty.
        assertEquals(current, bitmap.getPixel(450, 5));
        assertEquals(empty, bitmap.getPixel(550, 5));
        assertEquals(empty, bitmap.getPixel(700, 5));
    }
}
