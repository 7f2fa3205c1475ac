/*
 * Feeds an expandable list from a list of ScoreDetailBean: each bean is one group row, and each of
 * its student names is one child row. Group rows and child rows inflate the same item_performance
 * layout and reuse its tv_name and tv_count views. Ids are plain positions and hasStableIds
 * returns false, so an id does not follow its item when the list changes.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.homework.bean.ScoreDetailBean;

import java.util.List;

/**
 * 作业报告的绩效：每组一个等级（人数和占比），展开是该等级的学生
 */
public class PerformanceAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ScoreDetailBean> scoreDetailBeen;

    public PerformanceAdapter(Context context, List<ScoreDetailBean> scoreDetailBeen) {
        this.context = context;
        this.scoreDetailBeen = scoreDetailBeen;
    }

    @Override
    public int getGroupCount() {
        return scoreDetailBeen.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its students list, which is also the head count
        // shown on that group's row.
        return scoreDetailBeen.get(groupPosition).getStudents().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return scoreDetailBeen.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return scoreDetailBeen.get(groupPosition).getStudents().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
            convertView = View.inflate(context, R.layout.item_performance, null);
        }
        ScoreDetailBean scoreDetailBean = scoreDetailBeen.get(groupPosition);
        int count = scoreDetailBean.getStudents().size();
        // The percentage is truncated integer math: with 2 listed students and a totalStu of 3 it
        // is 200 / 3 = 66, shown as "2人  66%". A totalStu of 0 shows 0% instead of dividing by
        // zero.
        int totalStu = scoreDetailBean.getTotalStu();
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(scoreDetailBean.getLvName());
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB, and throws
        // IllegalArgumentException for any other text.
        tvName.setTextColor(Color.parseColor(scoreDetailBean.getColor()));
        ((TextView) convertView.findViewById(R.id.tv_count))
                .setText(count + "人  " + (totalStu == 0 ? 0 : count * 100 / totalStu) + "%");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse the group layout: tv_name takes the student name, and tv_count is set
        // to empty every time so a reused row shows no earlier count.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_performance, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(scoreDetailBeen.get(groupPosition).getStudents().get(childPosition));
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
