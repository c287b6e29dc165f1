/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), which no registry serves:
 * only the on/off flag the app sets. The stand-in charts draw no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
