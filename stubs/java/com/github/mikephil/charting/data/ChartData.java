// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<D> {

    private final List<D> dataSets;

    public ChartData(List<D> dataSets) {
        this.dataSets = dataSets;
    }

    /**
     * An out-of-range index throws here, while MPAndroidChart returns null.
     */
    public D getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
