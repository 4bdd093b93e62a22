// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/**
 * A plain line chart: its data as lines over a window of at most the visible x range, which a
 * drag moves, with the x axis labels at the bottom and the left axis labels at the side. It has
 * no zoom, highlight, fling or description text.
 */
public class LineChart extends View {
    /**
     * The description is handed out for settings but never drawn here, unlike MPAndroidChart,
     * which draws its text in a corner of the chart while it is enabled.
     */
    private final ComponentBase description = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    /**
     * axisRight takes settings but is never drawn in this stub, unlike MPAndroidChart, which draws
     * the right axis while it is enabled, as it is by default.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float[] offsets = new float[4];
    private LineData data;
    private boolean touchEnabled = true, dragEnabled = true, drawGridBackground;
    private float visibleXRange = Float.MAX_VALUE, viewX = -Float.MAX_VALUE, lastTouchX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() { return description; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Friction is ignored in this stub, so a drag stops moving the window as soon as the finger
     * lifts, unlike MPAndroidChart, which keeps scrolling and slows by this coefficient.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * This stub has no pinch zoom whatever the argument, unlike MPAndroidChart, where this
     * switches scaling on both axes on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, since it has no highlight, unlike MPAndroidChart, where this lets a
     * drag move the highlighted value.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Extra space around the drawing, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
        invalidate();
    }

    /**
     * Puts x at the left edge of the window, or as far left as the data allows.
     */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    /**
     * {first x, last x} of the window: the whole data when it fits, one unit each side of a
     * single x.
     */
    public float[] getVisibleXBounds() {
        float[] b = data == null ? null : data.getBounds();
        if (b == null) return null;
        if (b[0] == b[1]) return new float[]{b[0] - 1, b[1] + 1};
        float width = Math.min(b[1] - b[0], visibleXRange);
        float from = Math.max(b[0], Math.min(viewX, b[1] - width));
        return new float[]{from, from + width};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] window = getVisibleXBounds();
        if (!touchEnabled || !dragEnabled || window == null) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float unitsPerPixel = (window[1] - window[0]) / Math.max(1, getWidth());
            viewX = window[0] - (event.getX() - lastTouchX) * unitsPerPixel;
            invalidate();
        }
        lastTouchX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] window = getVisibleXBounds();
        if (window == null) return;
        float[] b = data.getBounds();
        // Ten percent of the y span (or one unit) free above and below the data.
        float pad = b[3] > b[2] ? (b[3] - b[2]) * 0.1f : 1f, yMin = b[2] - pad, yMax = b[3] + pad;
        float left = offsets[0] * density, top = offsets[1] * density;
        float right = getWidth() - offsets[2] * density, bottom = getHeight() - offsets[3] * density;
        if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= (xAxis.getTextSize() + 8) * density;
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) left += 4 * axisLeft.getTextSize() * density;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        Matrix toPixels = new Matrix();
        toPixels.setScale((right - left) / (window[1] - window[0]), -(bottom - top) / (yMax - yMin));
        toPixels.postTranslate(left - window[0] * (right - left) / (window[1] - window[0]),
                bottom + yMin * (bottom - top) / (yMax - yMin));
        drawAxis(canvas, xAxis, window[0], window[1], toPixels, true, left, top, right, bottom);
        drawAxis(canvas, axisLeft, yMin, yMax, toPixels, false, left, top, right, bottom);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        data.draw(canvas, toPixels, bottom, density, paint);
        canvas.restore();
    }

    private void drawAxis(Canvas canvas, AxisBase axis, float from, float to, Matrix toPixels, boolean isX,
                          float left, float top, float right, float bottom) {
        if (!axis.isEnabled()) return;
        paint.setStrokeWidth(density);
        paint.setTextSize(axis.getTextSize() * density);
        float step = axis.labelStep(to - from);
        float[] p = new float[2];
        for (float v = (float) Math.ceil(from / step) * step; v <= to; v += step) {
            p[0] = p[1] = isX ? v + (axis.isCenterAxisLabelsEnabled() ? step / 2 : 0) : v;
            toPixels.mapPoints(p);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFDDDDDD);
                if (isX) canvas.drawLine(p[0], top, p[0], bottom, paint);
                else canvas.drawLine(left, p[1], right, p[1], paint);
            }
            paint.setColor(axis.getTextColor());
            String label = axis.getValueFormatter().getFormattedValue(v, axis);
            if (isX) {
                paint.setTextAlign(Paint.Align.CENTER);
                boolean inside = ((XAxis) axis).getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
                canvas.drawText(label, p[0], bottom + (inside ? -axis.getYOffset() : axis.getYOffset() + axis.getTextSize()) * density, paint);
            } else {
                boolean inside = ((YAxis) axis).getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
                paint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(label, inside ? left + 4 * density : left - 4 * density,
                        p[1] + (axis.getTextSize() / 2.5f + axis.getYOffset()) * density, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(0xFF888888);
            if (isX) canvas.drawLine(left, bottom, right, bottom, paint);
            else canvas.drawLine(left, top, left, bottom, paint);
        }
    }
}
