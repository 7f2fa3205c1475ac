/*
 * Adapts a string array to a grid of centered, bordered TextViews, one per item, using the
 * position as both the id and the lookup index.
 */
package com.ixnolia.yxcloud.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * 文字格子适配器,每格一个带边框的文字
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] items;

    public GridAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be TextViews this adapter created, so styling is applied
        // only to new views and only the text is reset.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 8 dp is converted to pixels so the padding looks the same across screen densities.
            int padding = DensityUtils.dip2px(context, 8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.sharp_border_gray);
        }
        textView.setText(items[position]);
        return textView;
    }
}
