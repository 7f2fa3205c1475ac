/*
 * Fills the shared homework-list row layout from HomeWorkTaskBean, reusing
 * HomeWorkListAdapter.ViewHolder. It puts the title in the title slot, the content in the subject
 * slot, the time in the deadline slot and a committed/total count in the status slot.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkTaskBean;

import java.util.List;

/**
 * 作业任务列表
 */
public class HomeWorkTaskAdapter extends SimpleBaseAdapter<HomeWorkTaskBean, HomeWorkListAdapter.ViewHolder> {

    public HomeWorkTaskAdapter(Context context, List<HomeWorkTaskBean> homeWorkTaskBeans) {
        super(homeWorkTaskBeans, context, R.layout.item_home_work_list, HomeWorkListAdapter.ViewHolder.class);
    }

    @Override
    protected void handle(HomeWorkListAdapter.ViewHolder viewHolder, List<HomeWorkTaskBean> dataList, int position, View convertView) {
        HomeWorkTaskBean homeWorkTaskBean = dataList.get(position);
        viewHolder.tvTitle.setText(homeWorkTaskBean.getTitle());
        viewHolder.tvSubject.setText(homeWorkTaskBean.getContent());
        viewHolder.tvDeadLine.setText(homeWorkTaskBean.getTime());
        // Shows the count with no label, for example 12/30, and unlike HomeWorkListAdapter it does
        // not check the role.
        viewHolder.tvStatus.setText(homeWorkTaskBean.getCommitedCounts() + "/" + homeWorkTaskBean.getTotal());
    }
}
