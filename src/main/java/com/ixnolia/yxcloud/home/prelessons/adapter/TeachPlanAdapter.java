/*
 * Lists teaching-plan entries, showing each entry's title and its creation-date string in a
 * two-TextView row. It wraps the caller's list without copying it, so changes to that list appear
 * once the list view queries the adapter again, for example after notifyDataSetChanged.
 */
package com.ixnolia.yxcloud.home.prelessons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanBean;

import java.util.List;

public class TeachPlanAdapter extends BaseAdapter {

    private Context context;
    private List<TeachPlanBean.TeachPlanListBean.DatalistBean> teachPlanList;

    public TeachPlanAdapter(Context context, List<TeachPlanBean.TeachPlanListBean.DatalistBean> teachPlanList) {
        this.context = context;
        this.teachPlanList = teachPlanList;
    }

    @Override
    public int getCount() {
        return teachPlanList.size();
    }

    @Override
    public Object getItem(int position) {
        return teachPlanList.get(position);
    }

    /**
     * Positions double as ids, so an item's id changes if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row pays for findViewById; the holder saved as the tag lets
        // recycled rows reuse the two references.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_teach_plan, null);
            viewHolder.tvTitleOne = (TextView) convertView.findViewById(R.id.tv_title_1);
            viewHolder.tvTitleTwo = (TextView) convertView.findViewById(R.id.tv_title_2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TeachPlanBean.TeachPlanListBean.DatalistBean datalistBean = teachPlanList.get(position);
        viewHolder.tvTitleOne.setText(datalistBean.getTitle());
        // getCreatedate is shown exactly as returned, with no parsing or formatting, unlike the
        // Date handling in CalendarAdapter.
        viewHolder.tvTitleTwo.setText(datalistBean.getCreatedate());
        return convertView;
    }

    class ViewHolder {
        public TextView tvTitleOne;
        public TextView tvTitleTwo;
    }
}
