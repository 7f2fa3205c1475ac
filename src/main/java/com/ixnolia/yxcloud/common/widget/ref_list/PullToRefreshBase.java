/*
 * Stacks a header, the scrollable content and a footer vertically, and uses negative padding plus
 * scrolling of this layout to hide or reveal the header and footer. onInterceptTouchEvent decides
 * when a vertical drag belongs to the pull rather than to the content, using the allowed Mode and
 * the subclass's isReadyForPullStart and isReadyForPullEnd. onTouchEvent then scrolls by half the
 * finger travel through pullEvent and updates the label. A release at or past the layout's size
 * calls setRefreshing, which keeps the layout shown and calls the listener; drags are intercepted
 * until onRefreshComplete is called.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新/上拉加载的容器：头部、可刷新的View、底部竖排，头部和底部平时藏在可见区域外。
 * 在可刷新的View到顶(或到底)时继续拉动，超过头部高度松手即触发刷新，刷新结束调用onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this, so the header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Direction of the current or last drag; null before the first drag, when currentLayout falls
     * back to the header.
     */
    private Mode mCurrentMode;
    private boolean mIsBeingDragged;
    private boolean mRefreshing;
    /**
     * mInitialMotionY is the down point and the base for the pull distance; the last-motion values
     * are the base for spotting the start of a drag.
     */
    private float mInitialMotionY, mLastMotionX, mLastMotionY;
    private int mTouchSlop;

    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // Runs inside this constructor, before any subclass field initializers, so implementations
        // must not depend on subclass instance fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // super.addView is needed because addView below is overridden to send children to the
        // refreshable view.
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderLayout.getContentSize()));
        // Height 0 with weight 1 takes the space left over; with the negative padding that space
        // is the view height H plus both sizes, so the wrapper ends up exactly H tall.
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterLayout.getContentSize()));
        // 负的内边距把头部和底部藏到可见区域外
        setPadding(0, -mHeaderLayout.getContentSize(), 0, -mFooterLayout.getContentSize());
    }

    /**
     * 布局里写在它里面的子View加到可刷新的View中
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children written inside this container in layout XML land here, and the other
        // ViewGroup.addView overloads also end up in this one.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新的View已滚到顶部
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新的View已滚到底部
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * 返回头部(includeStart)和/或底部(includeEnd)的文字和图标设置
     */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // A new proxy is built on each call; with both flags false its setters do nothing.
        List<ILoadingLayout> layouts = new ArrayList<>();
        if (includeStart) {
            layouts.add(mHeaderLayout);
        }
        if (includeEnd) {
            layouts.add(mFooterLayout);
        }
        return new LoadingLayoutProxy(layouts);
    }

    /**
     * 刷新结束，收起头部/底部
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        // Jumps straight back to the resting position without animation; it also collapses a drag
        // released short of the threshold.
        scrollTo(0, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When DISABLED nothing is intercepted, so the content handles every touch.
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a pull has started, the rest of the gesture is taken from the content.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mLastMotionX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing, moves are taken so the content does not scroll; onTouchEvent
                // then consumes them.
                if (mRefreshing) {
                    return true;
                }
                // dy is measured from the down point, because the last-motion values only change
                // on down or when a drag starts.
                float dy = event.getY() - mLastMotionY;
                float dx = event.getX() - mLastMotionX;
                // The move must pass the touch slop and be more vertical than horizontal; its sign
                // then picks the direction, which counts only if the mode allows it and the
                // content is at that edge.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                    if (mIsBeingDragged) {
                        // mInitialMotionY stays at the down point, so the slop already travelled
                        // counts toward the pull: after a 30px move at drag start the layout is
                        // already 15px out.
                        mLastMotionY = event.getY();
                        mLastMotionX = event.getX();
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            // While refreshing every event is consumed; when disabled none is.
            return mRefreshing;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mLastMotionX = event.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Compares the scrolled distance with the active layout's size: at 165px, a
                    // release at 200 refreshes and one at 120 collapses.
                    if (Math.abs(getScrollY()) >= currentLayout().getContentSize()) {
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private LoadingLayout currentLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void pullEvent() {
        LoadingLayout layout = currentLayout();
        int size = layout.getContentSize();
        int scroll;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Pulling from the end measures upward travel and scrolls positive to show the footer;
            // the start branch scrolls negative to show the header.
            scroll = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            // Capped at twice the size: at 165px, 400px of travel gives 200, and any travel past
            // 660px stays at 330.
            scroll = Math.min(scroll, size * 2);
            scrollTo(0, scroll);
        } else {
            scroll = Math.round(Math.max(mLastMotionY - mInitialMotionY, 0) / FRICTION);
            scroll = Math.min(scroll, size * 2);
            scrollTo(0, -scroll);
        }
        // The label switches to the release text once the layout is fully shown.
        if (scroll >= size) {
            layout.releaseToRefresh();
        } else {
            layout.pullToRefresh();
        }
    }

    private void setRefreshing() {
        mRefreshing = true;
        LoadingLayout layout = currentLayout();
        layout.refreshing();
        // Snaps to show exactly the layout, whatever distance it was released at.
        scrollTo(0, mCurrentMode == Mode.PULL_FROM_END ? layout.getContentSize() : -layout.getContentSize());
        // The listener is called synchronously after the flag is set; it must call
        // onRefreshComplete when done, or drags stay intercepted.
        if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    public enum Mode {
        /**
         * 不能刷新
         */
        DISABLED,
        /**
         * 只能下拉刷新
         */
        PULL_FROM_START,
        /**
         * 只能上拉加载
         */
        PULL_FROM_END,
        /**
         * 下拉刷新和上拉加载
         */
        BOTH;

        /**
         * BOTH allows either direction, DISABLED neither.
         */
        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        /**
         * 下拉刷新
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * 上拉加载
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Sends each setter to every layout in the list, in order.
     */
    private static class LoadingLayoutProxy implements ILoadingLayout {
        private final List<ILoadingLayout> layouts;

        LoadingLayoutProxy(List<ILoadingLayout> layouts) {
            this.layouts = layouts;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(label);
            }
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            for (ILoadingLayout layout : layouts) {
                layout.setLoadingDrawable(drawable);
            }
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (ILoadingLayout layout : layouts) {
                layout.setPullLabel(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (ILoadingLayout layout : layouts) {
                layout.setRefreshingLabel(refreshingLabel);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (ILoadingLayout layout : layouts) {
                layout.setReleaseLabel(releaseLabel);
            }
        }

        @Override
        public void setTextTypeface(Typeface tf) {
            for (ILoadingLayout layout : layouts) {
                layout.setTextTypeface(tf);
            }
        }
    }
}
