/*
 * Renders search results with the row layout and ViewHolder of HomeWorkListAdapter, passing both
 * to SimpleBaseAdapter through the constructor. handle fills one row from the SearchBean at the
 * given position.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.home.homework.bean.SearchBean;

import java.util.List;

/**
 * 作业搜索结果
 */
public class SearchAdapter extends SimpleBaseAdapter<SearchBean, HomeWorkListAdapter.ViewHolder> {

    public SearchAdapter(Context context, List<SearchBean> searchBeans) {
        super(searchBeans, context, R.layout.item_home_work_list, HomeWorkListAdapter.ViewHolder.class);
    }

    @Override
    protected void handle(HomeWorkListAdapter.ViewHolder viewHolder, List<SearchBean> dataList, int position, View convertView) {
        SearchBean searchBean = dataList.get(position);
        // Grade and subject share the title line, joined by a single space.
        viewHolder.tvTitle.setText(searchBean.getGrade() + " " + searchBean.getSubject());
        // The completion count and the average follow the status, each placed after two spaces and
        // its label.
        viewHolder.tvSubject.setText(searchBean.getStatus() + "  完成" + searchBean.getNumComplete() + "  平均" + searchBean.getAverage());
        viewHolder.tvDeadLine.setText(searchBean.getDate());
    }
}
