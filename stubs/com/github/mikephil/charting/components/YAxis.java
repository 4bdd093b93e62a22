// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    /**
     * The side whose axis a data set is read against. This stand-in gives both sides the range
     * of all the data, as the real chart does when one side has none.
     */
    public enum AxisDependency {LEFT, RIGHT}

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() { return position; }
}
