/*
 * Teacher variant of the leave list: it changes the header tabs to all, pending and approved, and
 * after the parent's handlerUI runs, it hides the write-leave button.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.view.View;

/**
 * 在线请假-教师: 提交给自己审批的假条, 第二项(待审批)可审批
 */
public class OnlineLeaveTeacherLeaveFrag extends OnlineLeaveStudentLeaveFrag {

    @Override
    String[] getHeaderItems() {
        return new String[]{"全部", "待审批", "已审批"};
    }

    @Override
    void handlerUI() {
        super.handlerUI();
        tvWriteLeave.setVisibility(View.GONE);
    }
}
