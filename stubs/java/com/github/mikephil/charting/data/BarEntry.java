// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
