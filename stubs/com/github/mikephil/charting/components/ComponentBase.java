// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.components;

/**
 * A part of the chart that can be switched off and draws text; sizes are in dp.
 */
public class ComponentBase {
    boolean enabled = true;
    float textSize = 10f, yOffset = 5f;
    int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public boolean isEnabled() { return enabled; }
    public float getTextSize() { return textSize; }
    public int getTextColor() { return textColor; }
    public float getYOffset() { return yOffset; }
}
