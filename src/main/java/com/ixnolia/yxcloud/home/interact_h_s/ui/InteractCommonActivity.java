/*
 * Hosts the home-school interaction pages in one activity. It reads a serialized Tag from the
 * intent's "tag" extra, passes it on as the fragment's "tag" argument, and picks the fragment by
 * tag.getKey(). Each fragment's TAG_KEY therefore routes to that fragment, and every fragment
 * receives the same Tag. For the leave-list and performance keys, role 1 gets the teacher page and
 * any other role the student page. A key that matches no case leaves the content area empty.
 */
package com.ixnolia.yxcloud.home.interact_h_s.ui;

import android.app.Fragment;
import android.os.Bundle;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.AddPerformanceFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.AddTemplateFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.AskLeaveFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.CommentDetailFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.CommentTemplateFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.LeaveHistoryFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.LeaveNoteDetailFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.NoticeDetailFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.OnlineLeaveBaseFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.OnlineLeaveStudentLeaveFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.OnlineLeaveTeacherLeaveFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.PublishCommentFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.PublishNoticeFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.StuPerformanceStuFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.StuPerformanceTeachFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.StudentCommentFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.VotesDetailsFrag;

//家校互动: 在线请假/学生表现/教师评语/通知 的各个页面
public class InteractCommonActivity extends YuXiCloudActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact_common);
        // The intent must carry a Tag under "tag", because getKey is called on it without a null
        // check.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        Bundle bundle = new Bundle();
        // Fragments read the Tag back with getSerializable("tag"), so this key must match theirs.
        bundle.putSerializable("tag", tag);
        // Only role 1 counts as a teacher here, while NoticeDetailFrag also shows staff statistics
        // to roles 3 and 4.
        boolean isTeacher = MyApplication.AccountManager.getROLE() == 1;
        Fragment fragment = null;
        // 根据传递的标志，跳转到各自的fragment
        switch (tag.getKey()) {
            case OnlineLeaveBaseFrag.TAG_KEY: //在线请假
                fragment = isTeacher ? new OnlineLeaveTeacherLeaveFrag() : new OnlineLeaveStudentLeaveFrag();
                break;
            // This key depends on the role. StuPerformanceStuFrag.TAG_KEY below always opens the
            // student record, whatever the role.
            case StuPerformanceTeachFrag.TAG_KEY: //学生表现, 学生/家长看自己的成长记录
                fragment = isTeacher ? new StuPerformanceTeachFrag() : new StuPerformanceStuFrag();
                break;
            case AskLeaveFrag.TAG_KEY: //写假条
                fragment = new AskLeaveFrag();
                break;
            case AddPerformanceFrag.TAG_KEY: //表扬/批评
                fragment = new AddPerformanceFrag();
                break;
            case StuPerformanceStuFrag.TAG_KEY: //某个学生的成长记录
                fragment = new StuPerformanceStuFrag();
                break;
            case CommentDetailFrag.TAG_KEY: //评语详情
                fragment = new CommentDetailFrag();
                break;
            case LeaveNoteDetailFrag.TAG_KEY: //假条详情
                fragment = new LeaveNoteDetailFrag();
                break;
            case PublishCommentFrag.TAG_KEY: //发布评语
                fragment = new PublishCommentFrag();
                break;
            case PublishNoticeFrag.TAG_KEY: //发布通知
                fragment = new PublishNoticeFrag();
                break;
            case LeaveHistoryFrag.TAG_KEY: //请假记录
                fragment = new LeaveHistoryFrag();
                break;
            case CommentTemplateFrag.TAG_KEY: //常用模板
                fragment = new CommentTemplateFrag();
                break;
            case AddTemplateFrag.TAG_KEY: //添加模板
                fragment = new AddTemplateFrag();
                break;
            case NoticeDetailFrag.TAG_KEY: //通知详情
                fragment = new NoticeDetailFrag();
                break;
            case StudentCommentFrag.TAG_KEY: //教师评语
                fragment = new StudentCommentFrag();
                break;
            case VotesDetailsFrag.TAG_KEY: //投票详情
                fragment = new VotesDetailsFrag();
                break;
        }
        // fragment stays null when no case matched, and then nothing is attached.
        if (fragment != null) {
            // Arguments are set before the fragment is attached, so onCreate and onCreateView can
            // already read the Tag.
            fragment.setArguments(bundle);
            CommonUtils.replaceFrag(this, fragment, R.id.rl_interact_content);
        }
    }
}
