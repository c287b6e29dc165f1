/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), which no registry
 * serves: only the on/off flag the app sets. The stand-in charts draw no description text.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
