/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting), which no registry serves:
 * the horizontal axis of the stand-in LineChart; its labels go below the plot when the position is
 * BOTTOM and above it otherwise.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
