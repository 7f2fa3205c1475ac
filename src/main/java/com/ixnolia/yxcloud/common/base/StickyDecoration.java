/*
 * Draws grouped section headers for a RecyclerView whose adapter position p shows dataList entry p
 * - 1. getItemOffsets reserves stickyHeight above the first item of each group and a DIVIDE_SIZE
 * gap above other items. onDrawOver then fills that reserved space, either with a bitmap of a
 * freshly inflated header layout showing the group name or with a gray strip. Both methods use
 * isGroupFirstItem, so they agree on which items get headers.
 */
package com.ixnolia.yxcloud.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.StrickDecorationBean;

import java.util.List;

/**
 * 分组粘性头部
 */
public class StickyDecoration<T extends StrickDecorationBean> extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private List<T> dataList;
    private Context context;
    /**
     * Height of the header layout, measured once in the constructor; it is used both for the
     * offset and for the draw position, so the two match.
     */
    private int stickyHeight;

    /**
     * Pixel height of the gap above items that do not start a group.
     */
    private final int DIVIDE_SIZE = 5;

    public StickyDecoration(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context,R.color.colorGray_3));

        // The view is measured with unspecified width and height, so it takes its natural wrap
        // size.
        View item_temp_view = View.inflate(context, R.layout.view_catalog_item, null);
        int w_spec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h_spec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        item_temp_view.measure(w_spec,h_spec);
        stickyHeight = item_temp_view.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A detached child gives a negative position, which isGroupFirstItem treats as not
        // group-first, so it gets only the divider gap.
        int pos = parent.getChildAdapterPosition(view);
        boolean isGroupFirstItem = isGroupFirstItem(pos);
        outRect.top = isGroupFirstItem ? stickyHeight : DIVIDE_SIZE;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        int left = parent.getLeft();
        int right = parent.getRight();

        int paddingRight = parent.getPaddingRight();
        int paddingLeft = parent.getPaddingLeft();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(itemView);
            boolean isGroupFirstItem = isGroupFirstItem(pos);
            if(isGroupFirstItem) {
                int bottom = itemView.getTop();
                // The header occupies the stickyHeight band that getItemOffsets left directly
                // above this child.
                int top = bottom - stickyHeight;
                View src_item_view = View.inflate(context, R.layout.view_catalog_item, null);
                TextView tvTxt = (TextView) src_item_view.findViewById(R.id.tv_txt);
                // The pos - 1 mapping matches isGroupFirstItem; a group-first item has pos >= 1,
                // so the index is never negative.
                T cur_t = dataList.get(pos - 1);
                tvTxt.setText(cur_t.getGroupName());

                // The header is laid out across the parent's padded width but drawn from the
                // unpadded left edge.
                Bitmap bitmap = convertView2Bitmap(left + paddingLeft,right - paddingRight,src_item_view);
                canvas.drawBitmap(bitmap,left,top,null);
            }else {
                int bottom = itemView.getTop();
                // This fills the DIVIDE_SIZE gap above a non-first item.
                int top = bottom - DIVIDE_SIZE;
                canvas.drawRect(left,top,right,bottom,mPaint);
            }
        }
    }

    /**
     * 将头部view转换为bitmap<br/>
     *     Memo:<br/>
     *     分配内存 —— 为view分配一块内存区域，以绘制bitmap<br/>
     *     调用cache函数 —— 调用View的cache函数将View中的View Hierachy存放到内存中的canvas中，这样做就是调用canvas中的bitmap<br/>
     *     创建副本 —— 目前canvas中的bitmap指向work bitmap，所以创建其副本返回
     * @param left
     * @param right
     * @param view
     * @return
     */
    private Bitmap convertView2Bitmap(int left, int right, View view) {
        view.setDrawingCacheEnabled(true);//此变量为TRUE为View创建了缓存
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        view.layout(left,0,right,view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();//获取当前View及其子View的缓存
        // The drawing cache bitmap belongs to the view, so a copy is returned to the caller.
        return Bitmap.createBitmap(cacheBitmap);
    }

    /**
     * 是否为同组第一个item<br/>
     * Memo:<br/>
     *     若item与它前面的item在同一group，则前面的item的适配位置为 @ChildAdapterPosition - 1<br/>
     *     若item与dataList中对应的item都不在同一group，则则前面的item的适配位置为 (@ChildAdapterPosition - 1 - 1)
     *
     * @param adapterPosition
     * @return
     */
    private boolean isGroupFirstItem(int adapterPosition) {
        // Position 0 has no dataList entry and never starts a group.
        if(adapterPosition <= 0)
            return false;
        if(adapterPosition == 1)
            return true;
        // For names [A, A, B], position 2 compares A with A and returns false, while position 3
        // compares B with A and returns true.
        T cur_t = dataList.get(adapterPosition - 1);
        T pre_t = dataList.get(adapterPosition - 1 - 1);
        String cur_name = cur_t.getGroupName();
        String pre_name = pre_t.getGroupName();
        return !cur_name.equals(pre_name);
    }

}
