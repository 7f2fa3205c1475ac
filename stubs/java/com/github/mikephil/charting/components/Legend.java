// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.components;

/**
 * All settings are ignored, unlike MPAndroidChart's.
 */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public void setPosition(LegendPosition position) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }

    public void setEnabled(boolean enabled) {
    }
}
