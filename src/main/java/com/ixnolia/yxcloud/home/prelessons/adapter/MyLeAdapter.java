/*
 * Shows each LessonListBean as one item_teach_plan row, with the title in the first text view and
 * the lesson-hours number in the second. Views are recycled through a ViewHolder stored as the
 * row's tag.
 */
package com.ixnolia.yxcloud.home.prelessons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;

import java.util.List;

/**
 * 我的课程列表: 课程名称 | 课时
 */
public class MyLeAdapter extends BaseAdapter {

    private Context context;
    private List<LessonListBean> lessonsList;

    public MyLeAdapter(Context context, List<LessonListBean> lessonsList) {
        this.context = context;
        this.lessonsList = lessonsList;
    }

    @Override
    public int getCount() {
        // The list passed in is used directly, so changes to it show only after
        // notifyDataSetChanged.
        return lessonsList.size();
    }

    @Override
    public Object getItem(int position) {
        return lessonsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids are not tied to a lesson.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created once per inflated row and reused with convertView, which avoids
        // repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_teach_plan, null);
            viewHolder.tvTitleOne = (TextView) convertView.findViewById(R.id.tv_title_1);
            viewHolder.tvTitleTwo = (TextView) convertView.findViewById(R.id.tv_title_2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LessonListBean lessonListBean = lessonsList.get(position);
        viewHolder.tvTitleOne.setText(lessonListBean.getTitle());
        // String.valueOf is needed because TextView.setText(int) treats an int as a string
        // resource id. For example, 32 would be looked up as a resource instead of showing "32".
        viewHolder.tvTitleTwo.setText(String.valueOf(lessonListBean.getLessonHours()));
        return convertView;
    }

    class ViewHolder {
        public TextView tvTitleOne;
        public TextView tvTitleTwo;
    }
}
