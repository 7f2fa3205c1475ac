/*
 * Horizontally scrolling row of text labels in which one label at a time is painted as selected.
 * addItem appends one padded TextView per distinct trimmed text to an inner LinearLayout and tags
 * it with its child index; a click repaints the previous label as normal, highlights the clicked
 * one, reports the tagged index to the ItemClick listener and records it. On the first draw that
 * finds any label, label 0 is selected. The label list, padding and inner layout are set up in the
 * (Context, AttributeSet) constructor.
 */
package com.ixnolia.yxcloud.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionLayout extends HorizontalScrollView implements View.OnClickListener {
    private int dp4;
    private LinearLayout llRootLayout;

    /**
     * Child index of the highlighted label; onClick repaints this child, so clearAllItems resets
     * it to 0.
     */
    private int mLastClickedIndex;
    /**
     * <==>#第一个是背景颜色
     * <==>#第二个是文字颜色
     */
    private int[] mClickedColor = new int[]{0xFF3399FF, 0xFFFFFFFF};
    /**
     * Same order as mClickedColor: background first, then text.
     */
    private int[] mNormalColor = new int[]{0xFFFFFFFF, 0xFF3E3E3E};

    private List<String> mLabelTexts;

    /**
     * Stays true until the first onDraw that finds a label, so the default selection happens once;
     * clearAllItems does not rearm it.
     */
    private boolean onceTrigger;

    public SectionLayout(Context context) {
        super(context);
    }

    public SectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mLabelTexts == null) mLabelTexts = new ArrayList<>();
        mLastClickedIndex = 0;
        dp4 = DensityUtils.dip2px(getContext(), 4);
        onceTrigger = true;
        initViews();
    }

    private void initViews() {
        setHorizontalScrollBarEnabled(false);
        llRootLayout = new LinearLayout(getContext());
        // Row height is 85% of the dp_36 dimension.
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.dp_36) * 0.85f));
        llRootLayout.setLayoutParams(rootLp);
        //必须显式设置
        llRootLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(llRootLayout);
    }

    public void clearAllItems() {
        llRootLayout.removeAllViews();
        mLabelTexts.clear();
        mLastClickedIndex = 0;
        postInvalidate();
    }

    public void addItem(String text) {
        // Duplicates are checked on trimmed text, so " A" after "A" is only logged, while the
        // shown label keeps the untrimmed text.
        if (mLabelTexts.contains(text.trim())) {
            MyLogUtils.w(this, ">>> ITEM EXISTS!");
        } else {
            mLabelTexts.add(text.trim());
            TextView tmpTextView = buildTextView(text);
            // The tag is the child count before adding, i.e. this label's position; it stays valid
            // because labels are only removed all at once.
            tmpTextView.setTag(R.id.section_layout_item, llRootLayout.getChildCount());
            LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tmpTextView.setGravity(Gravity.CENTER);
            llRootLayout.addView(tmpTextView, tvLp);
            llRootLayout.requestLayout();
        }
    }

    /**
     * Paints only the target label; the label at the old mLastClickedIndex keeps its highlight.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= llRootLayout.getChildCount()) {
            throw new IndexOutOfBoundsException(">>> Check #llRootLayout length please!");
        }
        TextView tmpTv = (TextView) llRootLayout.getChildAt(index);
        backgroundPainter(SELECTED, tmpTv);
        mLastClickedIndex = index;
    }

    private static final boolean SELECTED = Boolean.TRUE;
    private static final boolean UNSELECTED = Boolean.FALSE;

    private void backgroundPainter(boolean isSelected, TextView target) {
        if (isSelected) {
            target.setBackgroundColor(mClickedColor[0]);
            target.setTextColor(mClickedColor[1]);
        } else {
            target.setBackgroundColor(mNormalColor[0]);
            target.setTextColor(mNormalColor[1]);
        }
    }

    private TextView buildTextView(String text) {
        TextView mTextView = new TextView(getContext());
        mTextView.setText(text);
        // 8dp horizontal padding on each side.
        mTextView.setPadding(dp4 * 2, 0, dp4 * 2, 0);
        backgroundPainter(UNSELECTED, mTextView);
        mTextView.setOnClickListener(this);
        return mTextView;
    }

    @Override
    public void onClick(View v) {
        TextView tmpLast = (TextView) llRootLayout.getChildAt(mLastClickedIndex);
        backgroundPainter(UNSELECTED, tmpLast);
        TextView tmpCur = (TextView) v;
        backgroundPainter(SELECTED, tmpCur);
        if (mItemClickImp != null) {
            // Position comes from the tag set in addItem; the listener runs before
            // mLastClickedIndex is updated.
            mItemClickImp.onItemClick((Integer) v.getTag(R.id.section_layout_item), v);
        }
        mLastClickedIndex = ((Integer) v.getTag(R.id.section_layout_item)).intValue();
    }

    private ItemClick mItemClickImp;

    public void setItemClickImp(ItemClick mItemClickImp) {
        this.mItemClickImp = mItemClickImp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 初始化默认值
         * */
        if (onceTrigger && llRootLayout.getChildCount() > 0) {
            setSelected(0);
            onceTrigger = false;
        }
    }

    public interface ItemClick {
        void onItemClick(int position, View view);
    }
}
