/*
 * Shadows AnimationUtils so each read of the animation time returns uptime plus 16 ms for every
 * read so far, letting self-reposting scroll animations end.
 */
package com.ixnolia.yxcloud.home.prelessons;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * 下拉刷新的滚动（PtrFrameLayout 的 Scroller）不带延时地反复 post 自己，直到动画时间走完；
 * Robolectric 的主线程在一轮里不走时钟，所以让动画时间每次读取都往前走一帧。
 */
@Implements(AnimationUtils.class)
public class SteppingAnimationClock {

    private static long frames;

    @Implementation
    protected static long currentAnimationTimeMillis() {
        // frames is static and never reset; for example, the third read returns uptime plus 48.
        return SystemClock.uptimeMillis() + 16 * ++frames;
    }
}
