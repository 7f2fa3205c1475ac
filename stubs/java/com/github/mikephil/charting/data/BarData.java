// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Ignored here, while MPAndroidChart applies it.
     */
    public void setBarWidth(float width) {
    }
}
