// Stand-in for MPAndroidChart (not served here): only what ReportActivity calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Starts at BOTTOM here, unlike MPAndroidChart, whose default is TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public enum XAxisPosition {BOTTOM, BOTTOM_INSIDE}

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() { return position; }
}
