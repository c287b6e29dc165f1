/*
 * Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting), which no registry
 * serves: writes a percentage with one decimal and a percent sign, e.g. 12.5 -> "12.5 %".
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {

    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
