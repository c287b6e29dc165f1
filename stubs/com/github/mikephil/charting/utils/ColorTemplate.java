/*
 * Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting), which no registry
 * serves: one set of five distinct colours for chart slices.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(211, 47, 47), Color.rgb(255, 160, 0), Color.rgb(56, 142, 60),
            Color.rgb(25, 118, 210), Color.rgb(123, 31, 162)
    };
}
