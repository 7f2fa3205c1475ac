/*
 * Two side-by-side single-choice lists of equal width: the left list picks a group and the right
 * list shows that group's items. A left click asks OnLeftItemClickListener for the right items and
 * loads them. A right click commits the pair and reports both items and positions to
 * OnRightItemClickListener. Three positions hold the state: the left row last clicked, the left
 * row of the last committed pair, and that pair's right row. The right check mark shows only while
 * the committed left row is shown.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu.typeview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixnolia.yxcloud.common.widget.filter_menu.adapter.SimpleTextAdapter;
import com.ixnolia.yxcloud.common.widget.filter_menu.util.CommonUtil;

import java.util.List;

/**
 * 左右两列的筛选列表：点左边一项，右边显示它的子项
 */
public class DoubleListView<L, R> extends LinearLayout implements AdapterView.OnItemClickListener {

    private ListView lvLeft;
    private ListView lvRight;
    private SimpleTextAdapter<L> mLeftAdapter;
    private SimpleTextAdapter<R> mRightAdapter;
    private OnLeftItemClickListener<L, R> mOnLeftItemClickListener;
    private OnRightItemClickListener<L, R> mOnRightItemClickListener;

    private int mLeftLastPosition;
    /**
     * Left row of the last committed pair, or -1 after a left click that yields no right items;
     * all three positions start at 0.
     */
    private int mLeftLastCheckedPosition;
    private int mRightLastChecked;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xffffffff);
        lvLeft = createListView(context);
        lvRight = createListView(context);
        addView(lvLeft, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(lvRight, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private ListView createListView(Context context) {
        ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // A transparent selector leaves only the adapter rows' checked background visible.
        listView.setSelector(android.R.color.transparent);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Both lists share this listener, and onItemClick tells them apart by parent.
        listView.setOnItemClickListener(this);
        return listView;
    }

    public DoubleListView<L, R> leftAdapter(SimpleTextAdapter<L> leftAdapter) {
        mLeftAdapter = leftAdapter;
        lvLeft.setAdapter(leftAdapter);
        return this;
    }

    public DoubleListView<L, R> rightAdapter(SimpleTextAdapter<R> rightAdapter) {
        mRightAdapter = rightAdapter;
        lvRight.setAdapter(rightAdapter);
        return this;
    }

    public DoubleListView<L, R> onLeftItemClickListener(OnLeftItemClickListener<L, R> onLeftItemClickListener) {
        mOnLeftItemClickListener = onLeftItemClickListener;
        return this;
    }

    public DoubleListView<L, R> onRightItemClickListener(OnRightItemClickListener<L, R> onRightItemClickListener) {
        mOnRightItemClickListener = onRightItemClickListener;
        return this;
    }

    /**
     * Both adapters must be set before this method and setRightList are called. A checkedPosition
     * of -1 replaces the data without touching check marks or stored positions.
     */
    public void setLeftList(List<L> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        if (checkedPosition != -1) {
            mLeftLastPosition = checkedPosition;
            mLeftLastCheckedPosition = checkedPosition;
            lvLeft.setItemChecked(checkedPosition, true);
        }
    }

    public void setRightList(List<R> list, int checkedPosition) {
        mRightAdapter.setList(list);
        if (checkedPosition != -1) {
            mRightLastChecked = checkedPosition;
            lvRight.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return lvLeft;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == lvLeft) {
            mLeftLastPosition = position;
            // Without a left listener, the right list stays as it was.
            if (mOnLeftItemClickListener != null) {
                List<R> rightList = mOnLeftItemClickListener.provideRightList(mLeftAdapter.getItem(position), position);
                mRightAdapter.setList(rightList);
                if (CommonUtil.isEmpty(rightList)) {
                    mLeftLastCheckedPosition = -1;
                }
            }
            // 右边只在回到已选中的左项时保持选中
            if (mRightLastChecked < mRightAdapter.getCount()) {
                // For example, after committing left 2 and right 3, clicking left 5 unchecks right
                // row 3, and clicking left 2 checks it again. The count check skips a row the new
                // list does not have.
                lvRight.setItemChecked(mRightLastChecked, mLeftLastCheckedPosition == position);
            }
        } else {
            // A right click commits whichever left row was last clicked.
            mLeftLastCheckedPosition = mLeftLastPosition;
            mRightLastChecked = position;
            if (mOnRightItemClickListener != null) {
                mOnRightItemClickListener.onRightItemClick(mLeftAdapter.getItem(mLeftLastCheckedPosition),
                        mRightAdapter.getItem(mRightLastChecked), mLeftLastCheckedPosition, mRightLastChecked);
            }
        }
    }

    public interface OnLeftItemClickListener<L, R> {
        List<R> provideRightList(L leftItem, int position);
    }

    public interface OnRightItemClickListener<L, R> {
        void onRightItemClick(L leftItem, R rightItem, int leftLastCheckedPosition, int rightLastChecked);
    }
}
