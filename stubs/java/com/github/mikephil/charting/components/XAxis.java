// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.components;

/**
 * Settings are ignored, unlike MPAndroidChart's.
 */
public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
