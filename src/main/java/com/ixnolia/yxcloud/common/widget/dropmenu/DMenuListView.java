/*
 * ListView that takes the full screen width and a height equal to all its rows, capped at half the
 * screen height. A drop-down list therefore grows with its items but never covers more than half
 * the screen.
 */
package com.ixnolia.yxcloud.common.widget.dropmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.ixnolia.yxcloud.common.app.MyApplication;

public class DMenuListView extends ListView {
    public DMenuListView(Context context) {
        super(context);
    }

    public DMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The standard measure pass runs first; its result is then replaced by the sizes computed
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec){
        int width = MyApplication.screenWidth;
        return resolveSizeAndState(width, measureSpec, 0);
    }

    /**
     * Needs an adapter with at least one item. Only item 0 is measured, so all rows are taken as
     * the same height. Example: 48 px rows, 25 items and a 1920 px screen give 1200, capped at
     * 960.
     */
    private int measureHeight(int measureSpec){
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //1.测量出一个子控件高度(需要在onMeasure方法中手动测量出子控件的高度,因为测量子控件的结果设置给自己.MeasureSpec工具类能生成高度)
        View viewItem = getAdapter().getView(0, null, this);
        //2.设置宽高给子控件.
        int itemCount = getAdapter().getCount();
        viewItem.measure(w, h);
        int itemHeight = viewItem.getMeasuredHeight();
        //3.itemHeight*itemCount 最终结果交给resolveSizeAndState方法处理
        int menuHeight = itemHeight*itemCount;
        //4.高度最多为屏幕高度的一半
        int moreHeight = MyApplication.screenHeight/2;
        if (menuHeight > moreHeight){
            return resolveSizeAndState(moreHeight,measureSpec,0);
        }else{
            return resolveSizeAndState(menuHeight,measureSpec,0);
        }
    }


}
