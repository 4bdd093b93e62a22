/*
 * Paints a horizontal bar cut into count equal segments. The Drawable level splits the background
 * into an active left part and a grey right part, and white dividers separate the segments. Each
 * segment before position is filled by its fraction in values, and the segment at position gets
 * the indicator colour. All geometry is recomputed from the bounds inside draw, so the fields only
 * hold the last layout. values needs at least position + 1 entries, and a fraction of 1 fills one
 * whole segment.
 */
package com.evrorex.workout.fitness.customui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class SegmentBarDrawable extends Drawable {
    private Paint paint = null;
    private int activeColor = Color.parseColor("#006DF0");
    private int indicatorColor = Color.parseColor("#6592cc");
    private int inactiveColor = Color.parseColor("#C0C0C0");
    private int dividerColor = Color.parseColor("#FFFFFF");
    private RectF leftRect = null;
    private RectF rightRect = null;
    private RectF indicatorRect;
    private List<RectF> dividerRects = null;
    private List<RectF> progressRects = null;
    private List<Float> values = null;
    float width;
    float height;
    private int count;
    int position;

    /**
     * Keeps the caller's list reference, so later edits to it appear on the next draw.
     */
    public SegmentBarDrawable(int count, int position, List<Float> values) {
        this.count = count;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerRects = new ArrayList<>();
        this.progressRects = new ArrayList<>();
        this.values = values;
        this.position = position;
    }

    /**
     * Alpha and colour filters are ignored; the colour fields are drawn exactly as set.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        this.width = (float) bounds.width();
        this.height = (float) bounds.height();
        // Levels run from 0 to 10000; with width 400 and level 5000 the active part ends at x =
        // 200.
        int level = (int) ((((float) getLevel()) * this.width) / 10000.0f);
        this.leftRect = new RectF(0.0f, 0.0f, (float) level, this.height);
        this.rightRect = new RectF((float) level, 0.0f, this.width, this.height);
        // Example with width 400 and count 4: dividerWidth 2, slotWidth 100, segmentWidth 100 −
        // (int)1.8 = 99, step 101, so dividers sit at x = 99, 200 and 301.
        int dividerWidth = (int) (this.width / 200.0f);
        float slotWidth = this.width / ((float) this.count);
        int segmentWidth = (int) (slotWidth - ((float) ((int) (((double) dividerWidth) * 0.9d))));
        int step = segmentWidth + dividerWidth;
        // rebuilt on every draw so earlier bounds leave no stale rects
        this.dividerRects.clear();
        this.progressRects.clear();
        int dividerX = segmentWidth;
        // count − 1 dividers, one between each pair of neighbouring segments.
        for (int i = 0; i < this.count - 1; i++) {
            this.dividerRects.add(new RectF((float) dividerX, 0.0f, (float) (dividerX + dividerWidth), this.height));
            dividerX += step;
        }
        int segment = 0;
        while (segment < this.position) {
            // Segments whose value is zero or below get no fill rect. With segmentWidth 99, a
            // value of 0.5 in segment 2 fills x = 202 to 251.
            if (this.values.get(segment).floatValue() > 0.0f) {
                float value = this.values.get(segment).floatValue();
                int start = segment * step;
                this.progressRects.add(new RectF((float) start, 0.0f, (float) (start + ((int) (value * ((float) segmentWidth)))), this.height));
            }
            segment++;
        }
        int indicatorStart = step * this.position;
        // Built for the current segment whatever its value, so values.get(position) must exist.
        this.indicatorRect = new RectF((float) indicatorStart, 0.0f, (float) (indicatorStart + ((int) (this.values.get(this.position).floatValue() * ((float) segmentWidth)))), this.height);
        // Later rects paint over earlier ones, so segment fills and the indicator sit on top of
        // the level background.
        this.paint.setColor(this.activeColor);
        canvas.drawRect(this.leftRect, this.paint);
        this.paint.setColor(this.inactiveColor);
        canvas.drawRect(this.rightRect, this.paint);
        this.paint.setColor(this.dividerColor);
        for (RectF dividerRect : this.dividerRects) {
            canvas.drawRect(dividerRect, this.paint);
        }
        this.paint.setColor(this.activeColor);
        for (RectF progressRect : this.progressRects) {
            canvas.drawRect(progressRect, this.paint);
        }
        this.paint.setColor(this.indicatorColor);
        canvas.drawRect(this.indicatorRect, this.paint);

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
