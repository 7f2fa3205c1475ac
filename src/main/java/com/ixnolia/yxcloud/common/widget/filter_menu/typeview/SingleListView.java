/*
 * Single-column, single-choice filter list that reports the clicked item and its position to an
 * OnFilterItemClickListener. The adapter and listener are set through chainable methods.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnolia.yxcloud.common.widget.filter_menu.adapter.SimpleTextAdapter;
import com.ixnolia.yxcloud.common.widget.filter_menu.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * 单列筛选列表
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {

    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setDivider(null);
        setDividerHeight(0);
        // A transparent selector shows only the adapter rows' checked background.
        setSelector(android.R.color.transparent);
        setBackgroundColor(0xffffffff);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * adapter must be called first; -1 leaves the check marks as they are.
     */
    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener, a click still moves the check mark but reports nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mAdapter.getItem(position), position);
        }
    }
}
