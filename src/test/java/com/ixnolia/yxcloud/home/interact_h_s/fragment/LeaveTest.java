/*
 * Robolectric tests for the leave-request screens, run against the server reached through
 * H_S_Manager and switching accounts with LoginHelper.login. Each test opens screens through
 * Screens, waits with waitFor until server data has been shown, and then checks the visible texts
 * or whether the activity is finishing. The approval test chains three logins. The parent creates
 * a leave directly through the service, the teacher approves it from the waiting tab's detail
 * screen, and the parent then reads the new status on list tab 2. Leave dates are placed in the
 * next calendar year so that they always pass the form's "start must not be before now" check.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import static com.ixnolia.yxcloud.home.interact_h_s.Screens.rowText;
import static com.ixnolia.yxcloud.home.interact_h_s.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.interact_h_s.Screens;
import com.ixnolia.yxcloud.home.interact_h_s.ShadowAnimationClock;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAnimationClock.class)
public class LeaveTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Computed once when the class loads, from the device clock. If the current year is Y, this
     * holds "Y+1", so a date such as NEXT_YEAR + "-03-02 08:00" stays in the future for every test
     * in the run.
     */
    private static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);

    /** 学生(家长)的假条列表, 等第 0 行出来 */
    private static ListView leaveList(int tab) throws InterruptedException {
        // The list screen is opened with null obj and null attach object. The tab is then chosen
        // by setCheck rather than through navigation arguments.
        OnlineLeaveBaseFrag frag = Screens.open(OnlineLeaveBaseFrag.TAG_KEY, null, null);
        frag.headerView.setCheck(tab);
        // getCount includes footer rows such as a load-more footer. Requiring more rows than
        // footers therefore means at least one real leave has arrived, and a null adapter before
        // the first reply is also covered.
        waitFor(() -> frag.list.getAdapter() != null && frag.list.getAdapter().getCount() > frag.list.getFooterViewsCount());
        return frag.list;
    }

    /** 找到开始时间为 begin 的那一行 */
    private static int rowOf(ListView list, String begin) {
        // The upper bound stops before the footers, so the cast to LeaveBean.ListBean only sees
        // data rows.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            // List rows carry the begin time with seconds, e.g. "…-03-02 08:00:00", while the form
            // is filled without them, so callers pass the full form.
            if (begin.equals(((LeaveBean.ListBean) list.getItemAtPosition(i)).getBegin_time())) return i;
        }
        // A missing row fails the test at once instead of returning an index that a later rowText
        // call would misuse.
        throw new AssertionError("no leave beginning " + begin);
    }

    private AskLeaveFrag askLeave(String reason, String start, String end) throws InterruptedException {
        AskLeaveFrag frag = Screens.open(AskLeaveFrag.TAG_KEY, null, null);
        // The form is filled only after the approver name has loaded, so that text is ready for
        // the assertion in the first test.
        waitFor(() -> frag.tvApprover.getText().length() > 0);
        frag.etLeaveReason.setText(reason);
        // A null start or end skips choosing that time; the validation cases use this to leave a
        // field empty.
        if (start != null) {
            Screens.click(frag.tvStartTime);
            // The click opens the time picker, and handle then delivers the chosen "yyyy-MM-dd
            // HH:mm" string as if it had been picked.
            frag.handle(start);
        }
        if (end != null) {
            Screens.click(frag.tvEndTime);
            frag.handle(end);
        }
        // The fragment is returned so callers can check the toast, the approver or whether its
        // activity is finishing.
        Screens.click(frag.tvCommit);
        return frag;
    }

    @Test
    public void studentAsksForLeaveAndSeesItWaiting() throws Exception {
        LoginHelper.login(context, "student01");
        AskLeaveFrag frag = askLeave("牙疼去看牙医", NEXT_YEAR + "-03-02 08:00", NEXT_YEAR + "-03-02 12:00");
        assertEquals("张伟", frag.tvApprover.getText().toString());
        // A successful commit finishes the ask-leave activity; waiting for that makes sure the
        // leave was accepted before the list is read.
        waitFor(frag.getActivity()::isFinishing);

        ListView list = leaveList(1);
        int row = rowOf(list, NEXT_YEAR + "-03-02 08:00:00");
        assertEquals("事假", rowText(list, row, R.id.tv_leave_type));
        assertEquals("未审核", rowText(list, row, R.id.tv_check_status));
    }

    @Test
    public void teacherApprovesALeaveAndTheParentSeesItApproved() throws Exception {
        LoginHelper.login(context, "parent01");
        String begin = NEXT_YEAR + "-04-07 08:00:00";
        // The leave is created directly through the service, and toBlocking().first() waits for
        // the server's reply, so it exists before the teacher logs in.
        H_S_Manager.getInstance().getService().createLeave("Api", "Leave", "createLeave", "200103", "发烧",
                begin, NEXT_YEAR + "-04-08 17:00:00", "200101", "病假").toBlocking().first();

        LoginHelper.login(context, "teacher01");
        ListView waiting = leaveList(OnlineLeaveBaseFrag.STATUS_WAITING_APPROVE);
        // Three parents up from the list is the view holding the write-leave entry, which must be
        // hidden for a teacher.
        assertEquals(View.GONE, ((View) waiting.getParent().getParent().getParent()).findViewById(R.id.tv_write_leave).getVisibility());
        int row = rowOf(waiting, begin);
        // The click is not followed by an activity launch; Screens.nextTag reads the Tag that the
        // click navigated with.
        waiting.performItemClick(null, row, row);
        Tag tag = Screens.nextTag((android.app.Activity) waiting.getContext());
        assertEquals(LeaveNoteDetailFrag.TAG_KEY, tag.getKey());

        // The detail screen is opened with the Tag's obj and attach object, just as the navigation
        // would open it.
        LeaveNoteDetailFrag detail = Screens.open(tag.getKey(), tag.getObj(), tag.getAttachObject());
        waitFor(() -> detail.tvCheckStatus.getText().length() > 0);
        assertEquals("李小明", detail.tvAskStudent.getText().toString());
        assertEquals("七年级(1)班", detail.tvClass.getText().toString());
        assertEquals("未审核", detail.tvCheckStatus.getText().toString());
        assertEquals(View.VISIBLE, detail.llLeaveData.getVisibility());
        Screens.click(detail.tvApprove);
        // The first sheet option is the one whose effect the parent later sees on tab 2 as
        // approved.
        Screens.chooseInSheet(0);
        waitFor(detail.getActivity()::isFinishing);

        LoginHelper.login(context, "parent01");
        ListView list = leaveList(2);
        assertEquals("批准", rowText(list, rowOf(list, begin), R.id.tv_check_status));
    }

    @Test
    public void teacherOpensTheStudentsLeaveHistory() throws Exception {
        LoginHelper.login(context, "teacher01");
        ListView waiting = leaveList(OnlineLeaveBaseFrag.STATUS_WAITING_APPROVE);
        // The begin time is a fixed server fixture date, not derived from NEXT_YEAR.
        int row = rowOf(waiting, "2026-12-18 08:00:00");
        waiting.performItemClick(null, row, row);
        Tag tag = Screens.nextTag((android.app.Activity) waiting.getContext());
        LeaveNoteDetailFrag detail = Screens.open(tag.getKey(), tag.getObj(), tag.getAttachObject());
        waitFor(() -> detail.tvLeaveSummary.getText().length() > 0);
        assertEquals("该同学本学期已经请了0次病假1事假", detail.tvLeaveSummary.getText().toString());
        Screens.click(detail.tvLeaveHistory);
        tag = Screens.nextTag(detail.getActivity());
        assertEquals(LeaveHistoryFrag.TAG_KEY, tag.getKey());

        // The history screen gets only the Tag's obj; its attach object is not passed.
        LeaveHistoryFrag history = Screens.open(tag.getKey(), tag.getObj(), null);
        ListView list = (ListView) history.getView().findViewById(R.id.list);
        assertEquals(1, list.getCount());
        assertEquals("王芳", rowText(list, 0, R.id.tv_ask_student));
    }

    @Test
    public void askLeaveChecksReasonAndTimes() throws Exception {
        LoginHelper.login(context, "student01");
        // Each case holds the reason, the start, the end (null means the field is never set) and
        // the toast expected. The fourth case shows that an end equal to the start is rejected,
        // and the last one uses a past year.
        String[][] cases = {
                {"", NEXT_YEAR + "-05-01 08:00", NEXT_YEAR + "-05-01 09:00", "请假原因不能为空!"},
                {"家里有事", null, NEXT_YEAR + "-05-01 09:00", "请设置开始时间!"},
                {"家里有事", NEXT_YEAR + "-05-01 08:00", null, "请设置结束时间!"},
                {"家里有事", NEXT_YEAR + "-05-01 08:00", NEXT_YEAR + "-05-01 08:00", "结束时间不能小于开始时间!"},
                {"家里有事", "2001-05-01 08:00", "2001-05-01 09:00", "开始时间不能小于当前时间!"},
        };
        for (String[] c : cases) {
            // Each case opens a fresh ask-leave screen, so one failed submission does not carry
            // over into the next.
            AskLeaveFrag frag = askLeave(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A rejected form must keep its activity open.
            assertEquals(false, frag.getActivity().isFinishing());
        }
    }

    @Test
    public void onlyATeacherOnTheWaitingTabMayApprove() throws Exception {
        LoginHelper.login(context, "student01");
        ListView mine = leaveList(0);
        LeaveBean.ListBean leave = (LeaveBean.ListBean) mine.getItemAtPosition(0);
        // The attach object 1 is passed together with a student's own leave; even so, the approve
        // button and the leave-data block stay hidden for a student.
        LeaveNoteDetailFrag asStudent = Screens.open(LeaveNoteDetailFrag.TAG_KEY, leave, 1);
        waitFor(() -> asStudent.tvCheckStatus.getText().length() > 0);
        assertEquals(View.GONE, asStudent.tvApprove.getVisibility());
        assertEquals(View.GONE, asStudent.llLeaveData.getVisibility());

        LoginHelper.login(context, "teacher01");
        // As a teacher with attach object 0, approval is still hidden, so both the role and the
        // tab value are needed.
        LeaveNoteDetailFrag allTab = Screens.open(LeaveNoteDetailFrag.TAG_KEY, leave, 0);
        waitFor(() -> allTab.tvCheckStatus.getText().length() > 0);
        assertEquals(View.GONE, allTab.tvApprove.getVisibility());

        // 已审批的假条不能再审批: 服务端回答错误, 页面不关
        LeaveBean.ListBean approved = new LeaveBean.ListBean();
        // Only the id is set on the bean; the rest of the detail comes from the server's reply.
        approved.setId("1");
        LeaveNoteDetailFrag again = Screens.open(LeaveNoteDetailFrag.TAG_KEY, approved, 1);
        waitFor(() -> again.tvCheckStatus.getText().length() > 0);
        Screens.click(again.tvApprove);
        // The second sheet option sends an approval request for a leave the server already treats
        // as approved.
        Screens.chooseInSheet(1);
        TextView hint = (TextView) ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.tv_hint);
        // The error hint text in the latest dialog comes from the server's reply, so the test
        // waits for it instead of reading it at once.
        waitFor(() -> "该假条已审批".contentEquals(hint.getText()));
        assertEquals(false, again.getActivity().isFinishing());
    }
}
