// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Entries drawn as a line through their points, with optional fill below, circles and values.
 * Widths and sizes are in pixels times the density passed to draw.
 */
public class LineDataSet {
    final List<Entry> entries;
    private int color = 0xFF8CEAFF, circleColor = 0xFF8CEAFF, fillColor = 0xFF8CEAFF, fillAlpha = 85;
    int valueTextColor = 0xFF000000;
    float valueTextSize = 17f;
    /**
     * Starts at 1 here, unlike MPAndroidChart, whose default line width is 2.5.
     */
    private float lineWidth = 1f;
    private boolean drawCircles = true, drawValues = true, drawFilled;

    /**
     * Copies entries and drops label, unlike MPAndroidChart, which keeps the list itself, so later
     * changes to it show, and uses label in the legend.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    /**
     * Ignored here, so every set is scaled against the one y range of all the data, unlike
     * MPAndroidChart, which scales each set against the axis it depends on.
     */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    void draw(Canvas canvas, Matrix toPixels, float bottom, float density, Paint paint) {
        if (entries.isEmpty()) return;
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[2 * i] = entries.get(i).x;
            pts[2 * i + 1] = entries.get(i).y;
        }
        toPixels.mapPoints(pts);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) line.lineTo(pts[i], pts[i + 1]);
        if (drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(pts[pts.length - 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            paint.setAlpha(fillAlpha);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth * density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(valueTextSize * density);
        for (int i = 0; i < pts.length; i += 2) {
            if (drawCircles) {
                paint.setColor(circleColor);
                canvas.drawCircle(pts[i], pts[i + 1], 4 * density, paint);
            }
            if (drawValues) {
                paint.setColor(valueTextColor);
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", entries.get(i / 2).y), pts[i], pts[i + 1] - 6 * density, paint);
            }
        }
    }
}
