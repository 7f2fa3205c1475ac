/*
 * Shows a list of homework posts, one row per ClassCircleBean, filling each row's user name,
 * update time, title and detail from the bean at that position. Recycled rows keep their
 * ViewHolder in the view tag, so only new rows are inflated and bound.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.homework.bean.ClassCircleBean;

import java.util.List;

public class ClassCircleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Its size is the row count, so it must not be null when the list asks for getCount.
     */
    private List<ClassCircleBean> homeWorkList;

    public ClassCircleAdapter(Context context, List<ClassCircleBean> homeWorkList) {
        this.context = context;
        this.homeWorkList = homeWorkList;
    }

    @Override
    public int getCount() {
        return homeWorkList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeWorkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries the ViewHolder set as its tag below; only a null
        // convertView needs the item_home_work layout inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_home_work, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // All four texts are set on every bind so a recycled row never shows the previous bean's
        // values.
        ClassCircleBean classCircleBean = homeWorkList.get(position);
        holder.tv_home_work_title.setText(classCircleBean.getHomeWorkTitle());
        holder.tv_home_work_user_name.setText(classCircleBean.getUserName());
        holder.tv_home_work_update_time.setText(classCircleBean.getUpdateTime());
        holder.tv_home_work_detail.setText(classCircleBean.getHomeWorkDetail());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_home_work_user_name)
        TextView tv_home_work_user_name;
        @BindView(R.id.tv_home_work_update_time)
        TextView tv_home_work_update_time;
        @BindView(R.id.tv_home_work_title)
        TextView tv_home_work_title;
        @BindView(R.id.tv_home_work_detail)
        TextView tv_home_work_detail;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
