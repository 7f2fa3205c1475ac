/*
 * Backs an ExpandableListView from two parallel lists. Each group row uses the platform two-line
 * item with primary title and subtitle from GuidanceGroupBean. Each child row is one string from
 * childList at the same group index, in the platform one-line item. Ids are positions, and views
 * are reused when convertView is given.
 */
package com.ixnolia.yxcloud.home.prelessons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.home.prelessons.bean.GuidanceGroupBean;

import java.util.List;

/**
 * 首页导航: 组显示标题和第一条数据, 子项显示数据和最后的快捷操作
 */
public class GuidanceAdapter extends BaseExpandableListAdapter {

    private List<GuidanceGroupBean> groupList;
    /**
     * Indexed in parallel with groupList: childList.get(i) holds the rows for group i.
     */
    private List<List<String>> childList;
    private Context context;

    public GuidanceAdapter(List<GuidanceGroupBean> groupList, List<List<String>> childList, Context context) {
        this.groupList = groupList;
        this.childList = childList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childList must have an entry for every group index, or get throws
        // IndexOutOfBoundsException. An empty inner list makes a group with no children.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change when the lists change. That is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is offered. A recycled view is refilled below,
            // so both text fields are always reset.
            convertView = View.inflate(context, android.R.layout.simple_expandable_list_item_2, null);
        }
        GuidanceGroupBean groupBean = groupList.get(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groupBean.getPrimaryTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(groupBean.getSubTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Children use a different platform layout from groups, so group and child views are
            // recycled separately.
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(childList.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list receive taps.
        return true;
    }
}
