/*
 * End-to-end tests of the student comment screens: a teacher publishes a comment built from a
 * template and a chosen student, the student reads it, both roles open details, a teacher manages
 * comment templates, and the publish screen rejects incomplete input. Each test logs in with
 * LoginHelper, opens fragments through Screens.open and polls with waitFor until loaded data
 * appears. templates reads the template list straight from the H_S_Manager service, so the screens
 * can be compared with what the service returns. Several tests publish comments or add and delete
 * templates, and later checks read position 0, the last row or list sizes, so results depend on
 * the data earlier steps left behind.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import static com.ixnolia.yxcloud.home.interact_h_s.Screens.rowText;
import static com.ixnolia.yxcloud.home.interact_h_s.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.interact_h_s.Screens;
import com.ixnolia.yxcloud.home.interact_h_s.ShadowAnimationClock;
import com.ixnolia.yxcloud.home.interact_h_s.bean.CommentTemplateBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.RemarkBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.ui.SelectStudentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAnimationClock.class)
public class CommentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns only once at least one row beyond the footer is present, so callers can read
     * position 0 at once.
     */
    private static StudentCommentFrag comments() throws InterruptedException {
        StudentCommentFrag frag = Screens.open(StudentCommentFrag.TAG_KEY, null, null);
        waitFor(() -> frag.list.getCount() > frag.list.getFooterViewsCount());
        return frag;
    }

    /**
     * Blocks on the service call with toBlocking().first() and returns getData() of the first
     * response, passing "1" and "100" as the last two arguments; a failing call throws here.
     */
    private static List<CommentTemplateBean> templates(String userId) {
        return H_S_Manager.getInstance().getService().commentTemplateList("Api", "Template", "commentTemplateList",
                userId, "1", "100").toBlocking().first().getData();
    }

    @Test
    public void teacherPublishesACommentThatTheStudentReads() throws Exception {
        LoginHelper.login(context, "teacher01");
        StudentCommentFrag list = comments();
        Screens.click(list.tvCommentPublish);
        Tag tag = Screens.nextTag(list.getActivity());
        // The Tag's object is dropped and the publish screen is opened from its key alone.
        PublishCommentFrag publish = Screens.open(tag.getKey(), null, null);
        // At least two template cells must load before the first is clicked; the expected content
        // later is that template's text followed by the appended phrase.
        waitFor(() -> publish.scrollGrid.getCount() >= 2);
        publish.scrollGrid.performItemClick(null, 0, 0);
        publish.etInput.append("、字迹进步明显");

        Screens.click(publish.tvSelectStudents);
        // Robolectric does not start the selection screen itself, so its Intent is taken from the
        // queue and the activity is built by hand with that Intent, keeping its extras.
        Intent select = shadowOf(publish.getActivity()).getNextStartedActivity();
        SelectStudentsActivity students = Screens.start(SelectStudentsActivity.class, select);
        ListView choices = (ListView) students.findViewById(R.id.list);
        waitFor(() -> choices.getCount() == 4);
        assertEquals("李小明", choices.getItemAtPosition(0));
        choices.setItemChecked(0, true);
        Screens.click(students.findViewById(R.id.tv_confirm));
        // No real activity stack returns the result, so it is handed to the publish fragment
        // directly with request code 11.
        publish.onActivityResult(11, shadowOf(students).getResultCode(), shadowOf(students).getResultIntent());
        // The label shows the first chosen student's name plus the count, here one.
        assertEquals("李小明等1人", publish.tvSelectStudents.getText().toString());

        Screens.click(publish.tvCommentType);
        // Index 1 in the action sheet selects the in-class comment type, whose label then shows in
        // tvCommentType.
        Screens.chooseInSheet(1);
        assertEquals("课内评语", publish.tvCommentType.getText().toString());
        publish.ratingPostStar.setRating(4);
        Screens.click(publish.tvPublishComment);
        waitFor(publish.getActivity()::isFinishing);
        // The list fragment opened at the start is still alive and is polled until the new comment
        // is on top; rowText gives null while the list refreshes, so the comparison simply keeps
        // polling.
        waitFor(() -> "李小明".equals(rowText(list.list, 0, R.id.tv_name)));
        // The row content puts the comment type label in brackets before the comment text.
        assertEquals("【课内评语】上课认真听讲、字迹进步明显", rowText(list.list, 0, R.id.tv_content));

        LoginHelper.login(context, "student01");
        // A new list is opened after the student login; the publish button is hidden, and row 0
        // must hold the same content under the name the student's view shows.
        StudentCommentFrag received = comments();
        assertEquals(View.GONE, received.tvCommentPublish.getVisibility());
        assertEquals("张伟", rowText(received.list, 0, R.id.tv_name));
        assertEquals("【课内评语】上课认真听讲、字迹进步明显", rowText(received.list, 0, R.id.tv_content));
    }

    @Test
    public void studentOpensACommentsDetail() throws Exception {
        LoginHelper.login(context, "student01");
        StudentCommentFrag received = comments();
        // Picks a term in the header's first child menu; that term must hold exactly one comment,
        // counted as getCount minus the footers.
        Screens.pickInMenu(received.rlHeaderContent.getChildAt(0), "2025-2026学年第二学期");
        waitFor(() -> received.list.getCount() - received.list.getFooterViewsCount() == 1);
        // Clicking row 0 starts the detail; its Tag is checked and its object then passed to open,
        // as the list would pass it.
        received.list.performItemClick(null, 0, 0);
        Tag tag = Screens.nextTag(received.getActivity());
        assertEquals(CommentDetailFrag.TAG_KEY, tag.getKey());

        CommentDetailFrag detail = Screens.open(tag.getKey(), tag.getObj(), null);
        assertEquals("张伟", detail.tvStudentName.getText().toString());
        assertEquals("成绩有进步", detail.tvContent.getText().toString());
        assertEquals("2026-06-28 16:00", detail.tvTime.getText().toString());
        // The rating bar's progress must be 60 for this comment.
        assertEquals(60, detail.ratingScore.getProgress());
        // The list fragment behind the detail is switched to another term, and its last data row
        // is count minus footers minus 1; for example, 3 comments and 1 footer give 4 − 1 − 1 = 2.
        Screens.pickInMenu(received.rlHeaderContent.getChildAt(0), "2026-2027学年第一学期");
        waitFor(() -> received.list.getCount() > received.list.getFooterViewsCount());
        int last = received.list.getCount() - received.list.getFooterViewsCount() - 1; // 本学期里最早的评语
        assertEquals("【课内评语】上课认真听讲，作业质量好", rowText(received.list, last, R.id.tv_content));
    }

    @Test
    public void teacherSeesTheClassAndStudentInADetail() throws Exception {
        LoginHelper.login(context, "teacher01");
        // The first bean is taken straight from the list and given to the detail as its Tag
        // object, so the class and student fields can be compared with the bean itself.
        RemarkBean.RemarkListBean remark = (RemarkBean.RemarkListBean) comments().list.getItemAtPosition(0);
        CommentDetailFrag detail = Screens.open(CommentDetailFrag.TAG_KEY, remark, null);
        assertEquals(remark.getClass_name(), detail.tvClass.getText().toString());
        assertEquals(remark.getReceiver_name(), detail.tvStudentName.getText().toString());
    }

    @Test
    public void teacherDeletesATemplate() throws Exception {
        LoginHelper.login(context, "teacher01");
        // The template is added through the service before the screen opens, so the first load
        // already holds it; the call blocks until the service answers.
        H_S_Manager.getInstance().getService().addCommentTemplates("Api", "Template", "addCommentTemplates",
                "待删除的模板", "200101").toBlocking().first();
        CommentTemplateFrag frag = Screens.open(CommentTemplateFrag.TAG_KEY, null, null);
        assertEquals("常用模板", frag.tvToolbarTitle.getText().toString());
        waitFor(() -> !frag.getTemplateList().isEmpty());
        // The newly added template is expected last in the fragment's list.
        int index = frag.getTemplateList().size() - 1;
        assertEquals("待删除的模板", frag.getTemplateList().get(index).getContent());
        android.support.v7.widget.RecyclerView xrv = (android.support.v7.widget.RecyclerView) frag.getView().findViewById(R.id.xrv_content);
        // The adapter position of a template is its list index plus one, so the row at 1 + index
        // is clicked.
        waitFor(() -> xrv.findViewHolderForAdapterPosition(1 + index) != null);
        xrv.findViewHolderForAdapterPosition(1 + index).itemView.performClick();
        // Option 0 of the sheet deletes the template, after which the list shrinks from index + 1
        // to index entries.
        Screens.chooseInSheet(0);
        waitFor(() -> frag.getTemplateList().size() == index);
        // The service's own list must no longer contain the deleted content.
        for (CommentTemplateBean template : templates("200101")) {
            assertFalse("待删除的模板".equals(template.getContent()));
        }
    }

    @Test
    public void teacherAddsATemplateThatThePublishScreenOffers() throws Exception {
        LoginHelper.login(context, "teacher01");
        CommentTemplateFrag list = Screens.open(CommentTemplateFrag.TAG_KEY, null, null);
        Screens.click(list.tvToolbarRight);
        Tag tag = Screens.nextTag(list.getActivity());
        assertEquals(AddTemplateFrag.TAG_KEY, tag.getKey());

        AddTemplateFrag add = Screens.open(tag.getKey(), null, null);
        TextView input = (TextView) add.getView().findViewById(R.id.et_template);
        // Saving with an empty input only shows a toast, and the screen stays open for the next
        // attempt.
        Screens.click(add.getView().findViewById(R.id.tv_save));
        assertEquals("模板内容不能为空!", ShadowToast.getTextOfLatestToast());
        input.setText("积极参加集体活动");
        Screens.click(add.getView().findViewById(R.id.tv_save));
        waitFor(add.getActivity()::isFinishing);
        // The template list opened first must reload until its size matches what the service now
        // returns.
        waitFor(() -> list.getTemplateList().size() == templates("200101").size());

        PublishCommentFrag publish = Screens.open(PublishCommentFrag.TAG_KEY, null, null);
        // The publish screen must offer exactly as many cells as the service holds templates
        // before the new one is searched for.
        waitFor(() -> publish.scrollGrid.getCount() == templates("200101").size());
        boolean offered = false;
        for (int i = 0; i < publish.scrollGrid.getCount(); i++) {
            // |= keeps offered true once any cell matches.
            offered |= "积极参加集体活动".equals(publish.scrollGrid.getItemAtPosition(i));
        }
        assertTrue(offered);
    }

    @Test
    public void publishCommentNeedsTextAndStudents() throws Exception {
        LoginHelper.login(context, "teacher01");
        PublishCommentFrag publish = Screens.open(PublishCommentFrag.TAG_KEY, null, null);
        // With nothing entered, the empty-text check fires before the student check; once text is
        // set, the missing students are reported, and the activity is still not finishing, so
        // nothing was published.
        Screens.click(publish.tvPublishComment);
        assertEquals("评论不能为空!", ShadowToast.getTextOfLatestToast());
        publish.etInput.setText("表现很好");
        Screens.click(publish.tvPublishComment);
        assertEquals("请选择学生!", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.getActivity().isFinishing());
    }
}
