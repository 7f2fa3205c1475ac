// Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
