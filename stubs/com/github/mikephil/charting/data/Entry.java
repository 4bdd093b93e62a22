// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.data;

/**
 * One point of a data set.
 */
public class Entry {
    final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
