// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

/**
 * Axis settings LineChart reads when it draws labels, grid lines and the axis line.
 */
public class AxisBase extends ComponentBase {
    private IAxisValueFormatter formatter = (value, axis) -> String.format(Locale.getDefault(), "%.1f", value);
    boolean centerAxisLabels, drawGridLines = true, drawAxisLine = true, granularityEnabled;
    float granularity = 1f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    /**
     * Setting a granularity also turns it on, as the real library does.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public IAxisValueFormatter getValueFormatter() { return formatter; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    /**
     * The distance between labels for a span: about five labels, rounded up to the granularity.
     */
    public float labelStep(float span) {
        float step = span / 5f;
        return granularityEnabled ? Math.max(granularity, (float) Math.ceil(step / granularity) * granularity) : step;
    }
}
