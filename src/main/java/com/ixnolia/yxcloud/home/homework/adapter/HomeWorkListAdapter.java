/*
 * Fills homework list rows from HomeWorkBean: the title, the subject with the class, and the
 * deadline, plus a status line that depends on the signed-in role. HomeWorkTaskAdapter also uses
 * this file's ViewHolder.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.adapter.SimpleBaseAdapter;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;

import java.util.List;

/**
 * 作业列表：老师看提交和批改人数，学生看自己的提交状态
 */
public class HomeWorkListAdapter extends SimpleBaseAdapter<HomeWorkBean, HomeWorkListAdapter.ViewHolder> {

    /**
     * Indexed by appraise status from 0 to 4, and larger values are clamped to the last entry.
     */
    private static final String[] APPRAISE_LEVELS = {"未批改", "不合格", "合格", "良好", "优秀"};

    public HomeWorkListAdapter(Context context, List<HomeWorkBean> homeWorkBeanList) {
        super(homeWorkBeanList, context, R.layout.item_home_work_list, ViewHolder.class);
    }

    @Override
    protected void handle(ViewHolder viewHolder, List<HomeWorkBean> dataList, int position, View convertView) {
        HomeWorkBean homeWorkBean = dataList.get(position);
        viewHolder.tvTitle.setText(homeWorkBean.getTitle());
        viewHolder.tvSubject.setText(homeWorkBean.getSubjectName() + "  " + homeWorkBean.getClassName());
        viewHolder.tvDeadLine.setText("截止时间:" + homeWorkBean.getDeadLine());
        String status;
        // Role 1 sees on-time plus late submissions against the number of students; for example,
        // 20 and 3 out of 40 give 已提交23/40, followed by the count still unmarked.
        if (MyApplication.AccountManager.getROLE() == 1) {
            status = "已提交" + (homeWorkBean.getCommitCount() + homeWorkBean.getDelayCommitCount()) + "/" + homeWorkBean.getStuCount()
                    + "  未批改" + homeWorkBean.getUnAppraiseCount();
        } else if (homeWorkBean.getCommitType() == 2) {
            status = "线下提交";
        } else {
            int appraiseStatus = homeWorkBean.getAppraiseStatus();
            // A negative status means not submitted; for example, 2 gives 合格 and 7 is clamped to
            // 优秀.
            status = appraiseStatus < 0 ? "未提交" : APPRAISE_LEVELS[Math.min(appraiseStatus, 4)];
        }
        viewHolder.tvStatus.setText(status);
    }

    /** 一行：标题、学科（内容）、时间、状态；作业任务和搜索结果也用 */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvSubject;
        TextView tvDeadLine;
        TextView tvStatus;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSubject = (TextView) view.findViewById(R.id.tv_subject);
            tvDeadLine = (TextView) view.findViewById(R.id.tv_dead_line);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
