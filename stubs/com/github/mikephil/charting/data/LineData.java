/*
 * Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting), which no registry serves:
 * the line data set a LineChart draws.
 */
package com.github.mikephil.charting.data;

public class LineData {
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
