// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description {

    /**
     * Dropped here, while MPAndroidChart draws it.
     */
    public void setText(String text) {
    }

    public void setTextAlign(Paint.Align align) {
    }
}
