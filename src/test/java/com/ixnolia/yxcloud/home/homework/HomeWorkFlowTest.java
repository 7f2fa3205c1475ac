/*
 * One end-to-end test of a homework round across two accounts: the teacher publishes, the student
 * answers and rates the work, the teacher marks it, and the student sees the mark. Each screen is
 * a HomeWorkCommonActivity opened through HwTests with a numeric key. When a tap starts the next
 * screen, the test captures its Tag and opens that screen itself. ServerState is checked for the
 * side effects of publishing and submitting, and teacherHomework reads the teacher's list through
 * the service.
 */
package com.ixnolia.yxcloud.home.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.homework.bean.CommitBean;
import com.ixnolia.yxcloud.home.homework.bean.CustomHomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.fragment_t.PublishHomeWorkFrag;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cloudserver.ServerState;

/** 老师发布作业，学生看到并提交，老师看到并批改，学生看到批改结果 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HwTests.MovingAnimationClock.class)
public class HomeWorkFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** 老师在一个班级的作业列表里按标题找作业 */
    static HomeWorkBean teacherHomework(String classId, String title) {
        // Queries under the current login name, so it only finds the teacher's homework while the
        // teacher is logged in; it blocks for the first response and returns null if no title
        // matches.
        for (HomeWorkBean bean : HomeWorkManager.getInstance().getService().homeworkList("Api", "OnlineHomework", "homeworkList",
                MyApplication.AccountManager.getLOGIN_NAME(), classId, "15", null, null).toBlocking().first().getData()) {
            if (bean.getTitle().equals(title)) return bean;
        }
        return null;
    }

    @Test
    public void publishedHomeworkIsSubmittedMarkedAndTheMarkSeen() throws Exception {
        // nanoTime makes the title unique, so homework with a similar title from earlier runs is
        // not matched.
        String title = "课文朗读" + System.nanoTime();

        // 老师：发布一份普通作业到默认的第一个班级
        LoginHelper.login(context, "teacher01");
        // A plain homework, with empty attachment and question lists rather than none.
        CustomHomeWorkBean customHomeWorkBean = new CustomHomeWorkBean();
        customHomeWorkBean.setTitle(title);
        customHomeWorkBean.setContent("朗读第三课并拍照上传");
        customHomeWorkBean.setAttachments(new ArrayList<>());
        CustomHomeWorkBean.QuestionCardBean questionCardBean = new CustomHomeWorkBean.QuestionCardBean();
        questionCardBean.setQuestions(new ArrayList<>());
        customHomeWorkBean.setQuestionCard(questionCardBean);
        HomeWorkCommonActivity publish = HwTests.open(HomeWorkCommonActivity.class, 12, customHomeWorkBean, null);
        TextView subject = (TextView) publish.findViewById(R.id.tv_subject_name);
        // Waits until the subject name has loaded before the form is used.
        HwTests.waitFor("学科", () -> subject.getText().length() > 0);
        assertEquals("七年级(1)班", ((TextView) publish.findViewById(R.id.tv_class_name)).getText().toString());
        HwTests.click(publish, R.id.tv_publish);
        // The first publish, made before a time is picked, is refused.
        assertEquals("设置时间不能小于当前时间!", ShadowToast.getTextOfLatestToast());
        // 在时间选择器里选了明天
        PublishHomeWorkFrag publishFrag = HwTests.fragment(publish);
        // 86,400,000 ms is 24 hours, so the picked time is this moment tomorrow, formatted to the
        // minute in the way the picker returns it.
        publishFrag.handle(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86_400_000L)));
        HwTests.click(publish, R.id.tv_publish);
        // Publishing also adds a circle task; the matching task starts with 31: and contains the
        // title.
        HwTests.waitFor("分享到班级圈", () -> ServerState.circleTasks().stream().anyMatch(t -> t.startsWith("31:") && t.contains(title)));
        assertTrue(publish.isFinishing());
        assertTrue(ServerState.statTypes().contains("0003"));
        // The homework is looked up in class 1001, and both its type and its commit type are
        // expected to be 1.
        HomeWorkBean published = teacherHomework("1001", title);
        assertEquals(1, published.getType());
        assertEquals(1, published.getCommitType());

        // 学生：列表里看到未提交的新作业，打开、作答、提交
        ListView list = HomeWorkListTest.openList("student01");
        // Adapter positions count the header views, so the title's index in the data is shifted by
        // the number of headers.
        int position = HomeWorkListTest.titles(list).indexOf(title) + list.getHeaderViewsCount();
        assertNotNull(HwTests.find(list.getAdapter().getView(position, null, list), "未提交"));
        list.performItemClick(null, position, 0);
        // The tap only queues the next screen; its Tag, with key 23, is opened by hand with the
        // same object.
        Tag tag = HwTests.nextTag((android.app.Activity) list.getContext());
        assertEquals(23, tag.getKey());
        HomeWorkCommonActivity detail = HwTests.open(HomeWorkCommonActivity.class, 23, tag.getObj(), null);
        HwTests.waitFor("作业内容", () -> ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().contains("朗读第三课"));
        HwTests.click(detail, R.id.tv_commit);
        assertEquals("请输入作业内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_input_answer)).setText("第三课已朗读");
        HwTests.click(detail, R.id.tv_commit);
        // A valid commit leads to the rating screen, with key 21 and a CommitBean.
        tag = HwTests.nextTag(detail);
        assertEquals(21, tag.getKey());
        CommitBean commitBean = (CommitBean) tag.getObj();
        commitBean.setTimeCost(25 * 60); // 做了 25 分钟

        HomeWorkCommonActivity feedback = HwTests.open(HomeWorkCommonActivity.class, 21, commitBean, null);
        HwTests.click(feedback, R.id.tv_commit);
        // The rating checks come in a fixed order, amount first and then difficulty, and each has
        // its own toast.
        assertEquals("请设置作业量!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) feedback.findViewById(R.id.rating_count)).setRating(3);
        HwTests.click(feedback, R.id.tv_commit);
        assertEquals("请设置难易程度!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) feedback.findViewById(R.id.rating_difficulty)).setRating(2);
        // An amount rating of 3 gives the tip that is checked here.
        assertEquals("适中", ((TextView) feedback.findViewById(R.id.tv_count_tip)).getText().toString());
        HwTests.click(feedback, R.id.tv_commit);
        HwTests.waitFor("提交后关闭", feedback::isFinishing);
        assertTrue(ServerState.statTypes().contains("2001"));

        // 老师：批阅列表里是未批改的提交，评为优秀
        LoginHelper.login(context, "teacher01");
        // Logging back in as the teacher matters, because teacherHomework uses the current login
        // name.
        HomeWorkBean submitted = teacherHomework("1001", title);
        assertEquals(1, submitted.getCommitCount());
        assertEquals(1, submitted.getUnAppraiseCount());
        HomeWorkCommonActivity marks = HwTests.open(HomeWorkCommonActivity.class, 15, submitted, null);
        ListView lvMark = (ListView) marks.findViewById(R.id.lv_mark);
        HwTests.waitFor("批阅列表", () -> lvMark.getCount() == 1);
        // Each row is the student's name followed by the marking state in brackets.
        assertEquals("李小明(未批改)", lvMark.getAdapter().getItem(0));
        lvMark.performItemClick(null, 0, 0);
        tag = HwTests.nextTag(marks);
        assertEquals(17, tag.getKey());
        // The screen for unmarked work gets both the Tag's object and its attached object.
        HomeWorkCommonActivity unmark = HwTests.open(HomeWorkCommonActivity.class, 17, tag.getObj(), tag.getAttachObject());
        HwTests.waitFor("学生的作答", () -> ((TextView) unmark.findViewById(R.id.tv_num)).getText().toString().equals("1.第三课已朗读"));
        ((EditText) unmark.findViewById(R.id.tv_teacher_comment)).setText("声音洪亮");
        HwTests.click(unmark, R.id.tv_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_confirm).performClick(); // 默认优秀
        // After confirming, the marking list refreshes and the row shows the new state.
        HwTests.waitFor("批阅后刷新列表", () -> "李小明(优秀)".equals(lvMark.getAdapter().getItem(0)));

        // 学生：列表显示优秀，详情里有老师评语
        list = HomeWorkListTest.openList("student01");
        position = HomeWorkListTest.titles(list).indexOf(title) + list.getHeaderViewsCount();
        assertNotNull(HwTests.find(list.getAdapter().getView(position, null, list), "优秀"));
        // The adapter item at the same position goes straight to the detail screen, with key 23 as
        // for answering.
        HomeWorkCommonActivity marked = HwTests.open(HomeWorkCommonActivity.class, 23, list.getAdapter().getItem(position), null);
        HwTests.waitFor("老师评语", () -> "声音洪亮".contentEquals(((TextView) marked.findViewById(R.id.tv_teacher_comment)).getText()));
        // The student's own answer stays filled in next to the teacher's comment.
        assertEquals("第三课已朗读", ((EditText) marked.findViewById(R.id.et_input_answer)).getText().toString());
    }
}
