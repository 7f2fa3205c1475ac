package com.ixnolia.yxcloud.home.interact_h_s;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * 动画时钟每读一次走 50ms: 下拉刷新头(PtrFrameLayout 的 ScrollChecker)在 Scroller 结束前不停地 post 自己,
 * 而 Robolectric 的主线程时钟在 idle 时不走, 不然自动刷新永远滚不完
 */
@Implements(AnimationUtils.class)
public class ShadowAnimationClock {

    private static long offset;

    @Implementation
    protected static long currentAnimationTimeMillis() {
        // Each read adds 50 ms, so a Scroller always reaches its end. The offset is static and
        // never resets between tests.
        offset += 50;
        return SystemClock.uptimeMillis() + offset;
    }
}
