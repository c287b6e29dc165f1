/*
 * Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting), which no registry serves:
 * the slices of a pie with the colours and value-line settings the stand-in PieChart draws them with.
 * Selection shift and highlighting are kept but unused, as the stand-in chart takes no touches.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the slices and drawing settings as plain fields, with no range checks or unit conversion,
 * whereas MPAndroidChart's PieDataSet clamps the slice space to 0..20 dp and turns it and the
 * selection shift from dp into pixels.
 */
public class PieDataSet {

    /** Where a slice's label or value is drawn. Without a position it goes inside the slice. */
    public enum ValuePosition {
        /**
         * The library's enum also has INSIDE_SLICE, and both positions default to it there; here
         * they start as null.
         */
        OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private final String label;
    private final ArrayList<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private float selectionShift;
    private float sliceSpace;
    private boolean automaticallyDisableSliceSpacing;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private int valueLineColor = 0xFF000000;
    private ValuePosition xValuePosition;
    private ValuePosition yValuePosition;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public ArrayList<Integer> getColors() {
        return colors;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setAutomaticallyDisableSliceSpacing(boolean automaticallyDisableSliceSpacing) {
        this.automaticallyDisableSliceSpacing = automaticallyDisableSliceSpacing;
    }

    public boolean isAutomaticallyDisableSliceSpacingEnabled() {
        return automaticallyDisableSliceSpacing;
    }

    public void setValueLinePart1OffsetPercentage(float valueLinePart1OffsetPercentage) {
        this.valueLinePart1OffsetPercentage = valueLinePart1OffsetPercentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1Length(float valueLinePart1Length) {
        this.valueLinePart1Length = valueLinePart1Length;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart2Length(float valueLinePart2Length) {
        this.valueLinePart2Length = valueLinePart2Length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLineColor(int valueLineColor) {
        this.valueLineColor = valueLineColor;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setXValuePosition(ValuePosition xValuePosition) {
        this.xValuePosition = xValuePosition;
    }

    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    public void setYValuePosition(ValuePosition yValuePosition) {
        this.yValuePosition = yValuePosition;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }
}
