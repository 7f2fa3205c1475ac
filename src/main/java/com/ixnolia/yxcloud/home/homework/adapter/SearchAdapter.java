package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.home.homework.bean.SearchBean;

import java.util.List;

/**
 * 作业搜索结果
 */
public class SearchAdapter extends SimpleBaseAdapter<SearchBean, SearchAdapter.ViewHolder> {

    public SearchAdapter(Context context, List<SearchBean> searchBeans) {
        super(searchBeans, context, R.layout.item_home_work_list, ViewHolder.class);
    }

    @Override
    protected void handle(ViewHolder viewHolder, List<SearchBean> dataList, int position, View convertView) {
        SearchBean searchBean = dataList.get(position);
        viewHolder.tvTitle.setText(searchBean.getGrade() + " " + searchBean.getSubject());
        viewHolder.tvSubject.setText(searchBean.getStatus() + "  完成" + searchBean.getNumComplete() + "  平均" + searchBean.getAverage());
        viewHolder.tvDeadLine.setText(searchBean.getDate());
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvSubject;
        TextView tvDeadLine;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSubject = (TextView) view.findViewById(R.id.tv_subject);
            tvDeadLine = (TextView) view.findViewById(R.id.tv_dead_line);
        }
    }
}
