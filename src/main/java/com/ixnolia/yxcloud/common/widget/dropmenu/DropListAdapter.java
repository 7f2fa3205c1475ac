/*
 * Adapts a list of strings into single-line, centered CheckedTextView rows whose text is blue when
 * checked and near black otherwise. A row is built and styled once, when there is no view to
 * recycle. A recycled row keeps its styling and only gets its new text. The checked state is set
 * from outside the adapter, for example by a ListView in a single choice mode.
 */
package com.ixnolia.yxcloud.common.widget.dropmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * 下拉菜单的选项列表，选中项文字变蓝
 */
public class DropListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public DropListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView textView;
        if (convertView == null) {
            textView = new CheckedTextView(context);
            // 12dp converted to pixels for this screen's density, used as padding on all four
            // sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The checked state is listed first because the empty state set matches every view; in
            // the other order the text would never turn blue.
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{0xff1976d2, 0xff111111}));
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            textView = (CheckedTextView) convertView;
        }
        textView.setText(list.get(position));
        return textView;
    }
}
