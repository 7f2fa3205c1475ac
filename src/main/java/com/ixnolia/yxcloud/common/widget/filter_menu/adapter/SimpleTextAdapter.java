/*
 * Base adapter for filter lists. It holds the items, and subclasses supply each item's text and
 * may style each newly made row. Rows are FilterCheckedTextView views with a white background when
 * checked and a clear one otherwise.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixnolia.yxcloud.common.widget.filter_menu.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选列表的文字适配器
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final Context context;
    private List<T> list;

    public SimpleTextAdapter(List<T> list, Context context) {
        // A null list becomes an empty one, here and in setList, so getCount never sees null.
        this.list = list == null ? new ArrayList<T>() : list;
        this.context = context;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView checkedTextView;
        if (convertView == null) {
            checkedTextView = new FilterCheckedTextView(context);
            checkedTextView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            StateListDrawable background = new StateListDrawable();
            // The checked state goes first because the empty state set matches any state.
            background.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(0xffffffff));
            background.addState(new int[]{}, new ColorDrawable(0x00000000));
            checkedTextView.setBackgroundDrawable(background);
            // Runs only for newly created rows. A recycled row keeps that styling and only gets
            // new text below.
            initCheckedTextView(checkedTextView);
        } else {
            checkedTextView = (FilterCheckedTextView) convertView;
        }
        checkedTextView.setText(provideText(getItem(position)));
        return checkedTextView;
    }

    public abstract String provideText(T t);

    /**
     * 设置条目的内边距、背景等
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }
}
