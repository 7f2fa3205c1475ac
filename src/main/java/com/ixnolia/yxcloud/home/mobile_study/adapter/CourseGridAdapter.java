/*
 * Supplies a grid of icon-and-label cells, one per name, pairing names.get(i) with iconIds[i] by
 * position. Cells are recycled through convertView, and getView sets both image and text on every
 * call, so a reused cell never keeps an earlier item's content.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

import java.util.List;

/**
 * 移动学习首页的分类宫格，条目数随名称（无开课权限时少一项）
 */
public class CourseGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read with the same index as names, so it needs at least as many entries as names has items.
     */
    private Integer[] iconIds;
    private List<String> names;

    public CourseGridAdapter(Context context, Integer[] iconIds, List<String> names) {
        this.context = context;
        this.iconIds = iconIds;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the name list
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(iconIds[position]);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(names.get(position));
        return convertView;
    }
}
