// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDescription(Description description) {
    }

    public void animateY(int durationMillis) {
    }
}
