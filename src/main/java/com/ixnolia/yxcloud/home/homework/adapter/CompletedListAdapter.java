/*
 * Fills the rows of the completed-student list. SimpleBaseAdapter receives the item_completed
 * layout and the ViewHolder class, and handle copies one CompletedBean's name, completion time,
 * mark and comment into that row's holder.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.home.homework.bean.CompletedBean;

import java.util.List;

/**
 * 已完成学生列表
 */
public class CompletedListAdapter extends SimpleBaseAdapter<CompletedBean, CompletedListAdapter.ViewHolder> {

    public CompletedListAdapter(Context context, List<CompletedBean> completedBeans) {
        super(completedBeans, context, R.layout.item_completed, ViewHolder.class);
    }

    @Override
    protected void handle(ViewHolder viewHolder, List<CompletedBean> dataList, int position, View convertView) {
        // Reads the bean at this row's position from the adapter's data list.
        CompletedBean completedBean = dataList.get(position);
        viewHolder.tvName.setText(completedBean.getName());
        viewHolder.tvTime.setText(completedBean.getCompleteTime());
        viewHolder.tvMark.setText(completedBean.getMark());
        viewHolder.tvComment.setText(completedBean.getComment());
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvMark;
        TextView tvComment;

        /**
         * Looks up the four text views once per row view so that handle can reuse them.
         */
        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMark = (TextView) view.findViewById(R.id.tv_mark);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
        }
    }
}
