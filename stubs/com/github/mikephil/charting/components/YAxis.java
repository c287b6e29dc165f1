/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), which no registry serves:
 * a vertical axis (left or right) of the stand-in LineChart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
