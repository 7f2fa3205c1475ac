/*
 * Lists the current account's own leave requests, filtered by review status, and shows the current
 * semester; the list widgets and paging fields come from OnlineLeaveBaseFrag. loadData appends
 * each fetched page to leaveBeen and calls refreshList. handlerUI fetches the term list for the
 * semester label, and writeLeaveOnclick opens the leave form.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.widget.BaseAdapter;

import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.interact_h_s.adapter.LeaveListAdapter;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.TermBean;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线请假-学生/家长: 自己的假条, 可写假条
 */
public class OnlineLeaveStudentLeaveFrag extends OnlineLeaveBaseFrag {

    @Override
    String[] getHeaderItems() {
        // Filter labels: all, not reviewed, reviewed.
        return new String[]{"全部", "未审核", "已审核"};
    }

    @Override
    BaseAdapter getCustomAdapter(List<LeaveBean.ListBean> leaveBeen) {
        return new LeaveListAdapter(getActivity(), leaveBeen);
    }

    @Override
    void loadData() {
        Map<String, String> options = new HashMap<>();
        options.put("m", "Api");
        options.put("c", "Leave");
        options.put("a", "getLeaveList");
        options.put("cyuid", MyApplication.AccountManager.getCY_UID());
        // The selected header index is sent as the status value; for example, picking 未审核 at index
        // 1 sends "1".
        options.put("status", String.valueOf(currentSelectItem));
        options.put("page", String.valueOf(currentPage));
        options.put("limit", String.valueOf(pageSize));
        new CommonSubscriber<ComRepoWrapper<LeaveBean>>(service.getLeaveList(options)) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Rolls back the page advanced by load-more so that a retry requests the same
                // page; page 1 never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<LeaveBean> wrapper) {
                // Missing data becomes a null list, so the handler still receives the code and
                // message.
                List<LeaveBean.ListBean> leaveListTemp = wrapper.getData() == null ? null : wrapper.getData().getList();
                listPtrCallBackHandler.handlerComplete(wrapper.getCode(), wrapper.getMsg(), leaveListTemp, currentPage);
                ptrFrame.refreshComplete();
                if (leaveListTemp != null) {
                    leaveBeen.addAll(leaveListTemp);
                }
                refreshList();
            }
        }.execute();
    }

    @Override
    void handlerUI() {
        // 当前学期
        new CommonSubscriber<ComRepoWrapper<List<TermBean>>>(service.getTermList("Api", "Clazz", "getTermList")) {
            @Override
            protected void errorCallBack(Throwable e) {
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<TermBean>> wrapper) {
                List<TermBean> termBeen = wrapper.getData();
                if (wrapper.getCode() == 0 && termBeen != null && !termBeen.isEmpty()) {
                    // The last entry of the term list is taken as the current semester; a failed,
                    // non-zero or empty response leaves the label as it was.
                    tvSemester.setText(termBeen.get(termBeen.size() - 1).getName());
                }
            }
        }.execute();
    }

    public void writeLeaveOnclick() {
        // The Tag carries only the key, so the form receives no payload.
        Tag tag = new Tag();
        tag.setKey(AskLeaveFrag.TAG_KEY);
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
    }
}
