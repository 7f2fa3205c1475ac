// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting.interfaces.datasets), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
