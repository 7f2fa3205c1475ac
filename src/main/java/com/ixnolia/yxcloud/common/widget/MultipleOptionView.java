/*
 * Arranges child views in at most two rows of lineLimitCount each, in place of LinearLayout's own
 * orientation-based layout. onMeasure measures every child, then takes its width from the sum of
 * child widths and its height from the first child's height, doubled with a gap once there are
 * more children than lineLimitCount. onLayout then places each child by its index, so measure must
 * run before layout as usual. Spacing in both passes comes from each child's left margin.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class MultipleOptionView  extends LinearLayout {
    /**
     * Children per row; changing it only takes effect on the next measure and layout pass.
     */
    private int lineLimitCount=4;

    public MultipleOptionView(Context context) {
        super(context);
    }

    public int getLineLimitCount() {
        return lineLimitCount;
    }

    public void setLineLimitCount(int lineLimitCount) {
        this.lineLimitCount = lineLimitCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Children must be measured first, or getMeasuredWidth below would return stale or zero
        // values.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //获得测量大小与规格
        int width = 0;
        int height = 0;
        int childCount = getChildCount();
        //处理宽度
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                for (int i = 0; i < childCount; i++) {
                    // Stops once i passes lineLimitCount, so indexes 0 through lineLimitCount are
                    // summed, e.g. five widths when the limit is 4.
                    if(i>lineLimitCount){
                        break;
                    }
                    View childView = getChildAt(i);
                    width += childView.getMeasuredWidth();
                }
                width += getPaddingLeft() + getPaddingRight();
                // Clamp to the parent's maximum so the view never asks for more than AT_MOST
                // allows.
                if (width > widthSize) {
                    width = widthSize;
                }
                break;
            case MeasureSpec.EXACTLY:

                width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                for (int i = 0; i < childCount; i++) {
                    if(i>lineLimitCount){
                        break;
                    }
                    View childView = getChildAt(i);
                    width += childView.getMeasuredWidth();
                }
                width += getPaddingLeft() + getPaddingRight();
                break;
            default:
                width = widthSize;
                break;
        }
        //计算高度
        if(childCount==0){
            // With no children the view collapses to zero size, whatever width was computed above.
            setMeasuredDimension(0, 0);
        }else {
            int margin=0;
            View childView = getChildAt(0);
            // Each child must carry LinearLayout.LayoutParams, or this cast throws
            // ClassCastException.
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            margin = layoutParams.leftMargin;
            height += getChildAt(0).getMeasuredHeight();
            height += getPaddingTop() + getPaddingBottom();
            if(childCount>lineLimitCount){
                // A second row is needed, so the height covers two child heights plus the left
                // margin, which serves as the row gap.
                height=height*2+margin+getPaddingBottom()+getPaddingBottom();
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            int leftMargin = layoutParams.leftMargin;
            if(i<lineLimitCount){
                // Each column step is one child width plus two margins, with one margin before the
                // first column: with width 100 and margin 10, i=2 gives 200 + 5*10 = 250.
                int temp_l=childView.getMeasuredWidth() * i+(i*2+1)*leftMargin;
                childView.layout(temp_l, 0, temp_l + childView.getMeasuredWidth(), childView.getMeasuredHeight());
            }else {
                // Indexes from lineLimitCount onward restart their column count in the second row,
                // e.g. with limit 4, i=5 becomes column 1.
                int new_i=i-lineLimitCount;
                int temp_l=childView.getMeasuredWidth() * new_i+(new_i*2+1)*leftMargin;
                // The second row starts one child height plus one margin below the top.
                int temp_t=childView.getMeasuredHeight()+leftMargin;
                childView.layout(temp_l, temp_t, temp_l + childView.getMeasuredWidth(), temp_t + childView.getMeasuredHeight());
            }
        }
    }
}
