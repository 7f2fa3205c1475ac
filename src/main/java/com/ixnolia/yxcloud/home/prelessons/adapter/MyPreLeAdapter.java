/*
 * Supplies lesson-preparation rows to a list view, one per PreLeBean, each showing the course
 * title and a progress string of prepared count over required count. Rows are recycled: each
 * inflated view gets one ViewHolder, filled by ButterKnife and kept in the view's tag.
 */
package com.ixnolia.yxcloud.home.prelessons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.prelessons.bean.PreLeBean;

import java.util.List;

public class MyPreLeAdapter extends BaseAdapter {

    private Context context;
    private List<PreLeBean> preLessonsList;

    public MyPreLeAdapter(Context context, List<PreLeBean> preLessonsList) {
        this.context = context;
        this.preLessonsList = preLessonsList;
    }

    @Override
    public int getCount() {
        return preLessonsList.size();
    }

    @Override
    public Object getItem(int position) {
        return preLessonsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_pre_lessons, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        PreLeBean preLeBean = preLessonsList.get(position);
        holder.tvPreTask.setText(preLeBean.getCourseTitle());
        // The text is built by concatenating integers, so alreadyPrepare 3 and shouldPrepare 5
        // give "3/5". No division is done, so a shouldPrepare of 0 simply shows "3/0".
        holder.tvPreDetail.setText(preLeBean.getAlreadyPrepare()+"/"+preLeBean.getShouldPrepare());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_pre_task)
        TextView tvPreTask;
        @BindView(R.id.tv_pre_detail)
        TextView tvPreDetail;

        public ViewHolder(View view) {
            // ButterKnife.bind finds the matching ViewBinding for this holder and assigns both
            // fields, so they are non-null from here on.
            ButterKnife.bind(this, view);
        }
    }
}
