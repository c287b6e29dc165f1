/*
 * Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting), which no registry serves:
 * a pie's data set with the formatter and text colours of its value labels.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private List<Integer> valueTextColors = new ArrayList<>();
    private boolean highlightEnabled = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Applies to the data set, as the data set's own setting does. */
    public void setDrawValues(boolean drawValues) {
        dataSet.setDrawValues(drawValues);
    }

    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setValueTextColors(List<Integer> valueTextColors) {
        this.valueTextColors = valueTextColors;
    }

    public List<Integer> getValueTextColors() {
        return valueTextColors;
    }
}
