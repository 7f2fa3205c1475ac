/*
 * A Robolectric shadow of Scroller under which every computeScrollOffset call ends the scroll at
 * its final position and reports that no scrolling remains.
 */
package com.ixnolia.yxcloud.home.mobile_study;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric 的时钟在执行主线程队列时不走，下拉刷新头的滚动动画（PtrFrameLayout.ScrollChecker）
 * 会无限地重新 post 自己；这里让滚动立即到达终点。
 */
@Implements(Scroller.class)
public class FinishedScrollerShadow {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        // abortAnimation moves the real scroller to its final x and y, so callers that read its
        // current position see the end position.
        real.abortAnimation();
        // Returning false tells the caller the scroll is over, which ends its re-post loop.
        return false;
    }
}
