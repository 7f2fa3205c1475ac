/*
 * Builds the row the pull-to-refresh container shows above or below its content: an optional icon,
 * a main label and an optional sub label. PullToRefreshBase calls pullToRefresh, releaseToRefresh,
 * refreshing and reset as a drag moves and ends. It uses getContentSize both as this row's height
 * and as the scroll distance that triggers a refresh. The label setters come from ILoadingLayout,
 * so they can also be reached through the container's proxy.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部/上拉加载的底部：图标、提示文字和副标题
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final ImageView mHeaderImage;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    /**
     * One full turn about the icon's centre every 1200 ms at constant speed, repeating until reset
     * clears it.
     */
    private final Animation mRotateAnimation;

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, boolean start) {
        super(context);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);

        // The icon stays hidden until setLoadingDrawable gets a non-null drawable, so by default
        // the row shows text only.
        mHeaderImage = new ImageView(context);
        int imageSize = dp(24);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.rightMargin = dp(8);
        inner.addView(mHeaderImage, imageParams);
        mHeaderImage.setVisibility(View.GONE);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(0xff666666);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setTextColor(0xff999999);
        mSubHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until setLastUpdatedLabel receives non-empty text.
        mSubHeaderText.setVisibility(View.GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        inner.addView(texts);

        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);

        // start is true for the header and false for the footer, which picks the pull-down or
        // pull-up wording for all three labels.
        mPullLabel = start ? "下拉刷新" : "上拉加载";
        mReleaseLabel = start ? "放开以刷新" : "放开以加载";
        mRefreshingLabel = start ? "正在刷新..." : "正在加载...";
        // Shows the pull label at once, so the row has text before the first drag.
        reset();
    }

    private int dp(int dp) {
        // The cast truncates the float result; at a density of 2.75, 24dp gives 66px and 8dp gives
        // 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 头部/底部的高度
     */
    public int getContentSize() {
        // Recomputed on each call; 165px at density 2.75.
        return dp(60);
    }

    public void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    public void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    public void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        // With no drawable the icon is hidden, so no animation is started.
        if (mHeaderImage.getDrawable() != null) {
            mHeaderImage.startAnimation(mRotateAnimation);
        }
    }

    public void reset() {
        mHeaderText.setText(mPullLabel);
        // Stops the spin started by refreshing and puts back the pull text.
        mHeaderImage.clearAnimation();
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
        mHeaderImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        // Calls reset so the new pull text shows at once; the refreshing and release setters below
        // only store their text, which appears on the next state change.
        reset();
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        // Only the main label's typeface changes; the sub label keeps its own.
        mHeaderText.setTypeface(tf);
    }
}
