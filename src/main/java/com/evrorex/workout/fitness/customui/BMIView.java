package com.evrorex.workout.fitness.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrorex.workout.fitness.R;

/**
 * Body mass index scale: the bands as coloured segments from BMI 15 to 40, with a marker at the
 * BMI of the weight (kg) and height (m) set on it. Display mode 0 also labels the band bounds.
 */
public class BMIView extends View {
    /**
     * Lower bounds of the bands after the first, whose names are R.array.bmi_bands.
     */
    static final float[] BOUNDS = {16f, 18.5f, 25f, 30f, 35f};
    private static final int[] COLORS = {0xFF1565C0, 0xFF64B5F6, 0xFF43A047, 0xFFFDD835, 0xFFFB8C00, 0xFFD32F2F};
    private static final float MIN = 15f, MAX = 40f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int displayMode;
    private float weight, height;

    public BMIView(Context context) {
        super(context);
    }

    public BMIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
        invalidate();
    }

    public void setWeight(float kg) {
        weight = kg;
        invalidate();
    }

    public void setHeight(float metres) {
        height = metres;
        invalidate();
    }

    public float getBmiValue() {
        return weight / (height * height);
    }

    public String getBodyDescription() {
        float bmi = getBmiValue();
        int band = 0;
        while (band < BOUNDS.length && bmi >= BOUNDS[band]) band++;
        return getResources().getStringArray(R.array.bmi_bands)[band];
    }

    private float xOf(float bmi) {
        return getWidth() * (Math.max(MIN, Math.min(MAX, bmi)) - MIN) / (MAX - MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getHeight() * 0.25f, bottom = getHeight() * 0.6f, left = 0;
        paint.setTextSize(getHeight() * 0.3f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= BOUNDS.length; i++) {
            float right = i < BOUNDS.length ? xOf(BOUNDS[i]) : getWidth();
            paint.setColor(COLORS[i]);
            canvas.drawRect(left, top, right, bottom, paint);
            if (displayMode == 0 && i < BOUNDS.length) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(String.valueOf(BOUNDS[i]), right, getHeight() - 2, paint);
            }
            left = right;
        }
        float x = xOf(getBmiValue());
        paint.setColor(Color.BLACK);
        canvas.drawRect(x - 3, 0, x + 3, bottom, paint);
    }
}
