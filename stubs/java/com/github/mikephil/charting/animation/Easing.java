// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation), which no registry serves: only what the app calls (charts keep their data; styling is ignored).
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * MPAndroidChart offers many more options.
         */
        EaseInOutQuad
    }
}
