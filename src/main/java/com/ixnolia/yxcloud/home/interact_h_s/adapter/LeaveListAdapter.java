/*
 * Adapts a list of leave requests to item_leave rows that show the student, the leave type, the
 * start and end times, and the audit status. The list is held by reference, so changes to it
 * appear after notifyDataSetChanged. getView reuses convertView when one is passed in.
 */
package com.ixnolia.yxcloud.home.interact_h_s.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveBean;

import java.util.List;

/**
 * 假条列表的Adapter: 学生, 类型, 起止时间, 审批状态
 */
public class LeaveListAdapter extends BaseAdapter {

    /**
     * These labels are indexed by the numeric audit status: "0" gives the first label, "1" the
     * second and "2" the third.
     */
    private static final String[] STATUS = {"未审核", "批准", "未批准"};
    private Context context;
    private List<LeaveBean.ListBean> leaveBeen;

    public LeaveListAdapter(Context context, List<LeaveBean.ListBean> leaveBeen) {
        this.context = context;
        this.leaveBeen = leaveBeen;
    }

    @Override
    public int getCount() {
        return leaveBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return leaveBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is given. Every field is then rewritten, so
        // no stale text from an earlier row remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_leave, null);
        }
        LeaveBean.ListBean leaveBean = leaveBeen.get(position);
        ((TextView) convertView.findViewById(R.id.tv_ask_student)).setText(leaveBean.getStu_name());
        ((TextView) convertView.findViewById(R.id.tv_leave_type)).setText(leaveBean.getLeave_type());
        ((TextView) convertView.findViewById(R.id.tv_leave_time)).setText(leaveBean.getBegin_time() + " 至 " + leaveBean.getEnd_time());
        ((TextView) convertView.findViewById(R.id.tv_check_status)).setText(STATUS[Integer.parseInt(leaveBean.getAudit_status())]);
        return convertView;
    }
}
