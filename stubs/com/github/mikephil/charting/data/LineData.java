// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.List;

/**
 * The data sets a LineChart draws.
 */
public class LineData {
    private final List<LineDataSet> sets;

    public LineData(LineDataSet... sets) {
        this.sets = Arrays.asList(sets);
    }

    public void setValueTextColor(int color) {
        for (LineDataSet set : sets) set.valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        for (LineDataSet set : sets) set.valueTextSize = size;
    }

    /**
     * {xMin, xMax, yMin, yMax} over every entry, or null when there is none.
     */
    public float[] getBounds() {
        float[] b = null;
        for (LineDataSet set : sets) {
            for (Entry e : set.entries) {
                if (b == null) b = new float[]{e.x, e.x, e.y, e.y};
                b[0] = Math.min(b[0], e.x);
                b[1] = Math.max(b[1], e.x);
                b[2] = Math.min(b[2], e.y);
                b[3] = Math.max(b[3], e.y);
            }
        }
        return b;
    }

    public void draw(Canvas canvas, Matrix toPixels, float bottom, float density, Paint paint) {
        for (LineDataSet set : sets) set.draw(canvas, toPixels, bottom, density, paint);
    }
}
