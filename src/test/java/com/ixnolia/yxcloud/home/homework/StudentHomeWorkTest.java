/*
 * Student-side homework tests. Some first create their homework through the service as the teacher
 * and then switch to the student account. Others use homework already listed for class 1001. Each
 * test opens HomeWorkCommonActivity with a key and a HomeWorkBean and answers through the views.
 * It then follows the commit into the feedback screen (key 21) and reads the stored result back
 * through the service to check judging and attachments. studentHomework returns the first entry
 * with an exactly equal title, so assigned titles add System.nanoTime to stay distinct from
 * earlier runs.
 */
package com.ixnolia.yxcloud.home.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.ui.PublishTest;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ScrollExpandableListView;
import com.ixnolia.yxcloud.home.homework.bean.AllAnswerInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType2Bean;
import com.ixnolia.yxcloud.home.homework.bean.CommitBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 学生：答题卡作业、题库作业、线下作业和他人作业 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HwTests.MovingAnimationClock.class)
public class StudentHomeWorkTest {

    /**
     * Application context used to switch the logged-in account.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Service calls return observables that are read with toBlocking().first(), which waits on the
     * test thread for the first response.
     */
    private final HomeWorkService service = HomeWorkManager.getInstance().getService();

    /** 老师布置一份作业到七年级(1)班（type 2 答题卡，3 题库），返回学生列表里的这份作业 */
    private HomeWorkBean assign(String title, int type, String questions) throws Exception {
        // The JSON sets a deadline far ahead, an answer-publication time already past, subject SX,
        // the single class 1001, commit type 1 and pubLevel "0". The title is concatenated into
        // the JSON as is, so it must not contain quotes.
        LoginHelper.login(context, "teacher01");
        String homework = "{\"title\":\"" + title + "\",\"content\":\"按要求作答\",\"attachments\":[],\"questionCard\":{\"questions\":"
                + questions + "},\"deadline\":\"2030-01-01 00:00:00\",\"answerPubTime\":\"2020-01-01 00:00:00\","
                + "\"subjectCode\":\"SX\",\"classes\":[\"1001\"],\"type\":" + type + ",\"commitType\":1,\"pubLevel\":\"0\"}";
        // Blocks until the server answers the submission. Only after that is the account switched,
        // so the student's list can include the new homework.
        service.submitHomework("Api", "OnlineHomework", "submitHomework", "teacher01", homework, "").toBlocking().first();
        LoginHelper.login(context, "student01");
        return studentHomework(title);
    }

    private HomeWorkBean studentHomework(String title) {
        // Queries class 1001 as student01 and returns the first bean whose title equals the given
        // one, or null when no bean in that response matches.
        for (HomeWorkBean bean : service.homeworkList("Api", "OnlineHomework", "homeworkList", "student01", "1001", "0", "-1", "50", "")
                .toBlocking().first().getData()) {
            if (bean.getTitle().equals(title)) return bean;
        }
        return null;
    }

    private HomeWorkDetailsBean.ResultBean myDetails(HomeWorkBean bean) {
        // Passes the current account's UID, so the caller must be logged in as the student for the
        // details to be that student's.
        return service.getHomeworkDetails("Api", "OnlineHomework", "getHomeworkDetails", "1001",
                String.valueOf(bean.getHomeworkId()), "student01", MyApplication.AccountManager.getUID()).toBlocking().first().getData().getResult();
    }

    /** 反馈页：作业量、难易程度，提交 */
    private static void feedback(CommitBean commitBean) throws Exception {
        // Sets the time cost to 10 * 60 on the bean, which the feedback screen (key 21) receives
        // directly as its tag object.
        commitBean.setTimeCost(10 * 60);
        HomeWorkCommonActivity feedback = HwTests.open(HomeWorkCommonActivity.class, 21, commitBean, null);
        ((RatingBar) feedback.findViewById(R.id.rating_count)).setRating(2);
        ((RatingBar) feedback.findViewById(R.id.rating_difficulty)).setRating(4);
        HwTests.click(feedback, R.id.tv_commit);
        // Waiting for the screen to finish makes sure the submission is done before the caller
        // queries the service.
        HwTests.waitFor("提交后关闭", feedback::isFinishing);
    }

    @Test
    public void answerCardHomeworkIsAnsweredJudgedAndShownReadOnly() throws Exception {
        String title = "答题卡练习" + System.nanoTime();
        // Three questions: a four-option question whose key is B, a type-3 question whose key is
        // Y, and a type-4 question with a prompt and no key. The card therefore shows three rows.
        HomeWorkBean bean = assign(title, 2, "[{\"type\":1,\"number\":\"1\",\"optionCount\":4,\"keys\":[\"B\"]},"
                + "{\"type\":3,\"number\":\"2\",\"keys\":[\"Y\"]},{\"type\":4,\"number\":\"3\",\"title\":\"写出解法\"}]");
        // A newly assigned homework has not been submitted, and its appraise status reads -1.
        assertEquals(-1, bean.getAppraiseStatus());
        HomeWorkCommonActivity detail = HwTests.open(HomeWorkCommonActivity.class, 20, bean, null);
        LinearLayout card = (LinearLayout) detail.findViewById(R.id.ll_card_container);
        HwTests.waitFor("答题卡", () -> card.getChildCount() == 3);
        // Committing with no answers shows the unfinished-work warning. Dismissing it keeps the
        // screen open, and no next screen is started.
        HwTests.click(detail, R.id.tv_commit);
        assertNotNull(HwTests.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "有未完成作业,是否继续提交！"));
        ShadowDialog.getLatestDialog().dismiss();

        // Finds the first view in the row whose text contains "B". The row must have no earlier
        // TextView containing that letter.
        HwTests.find(card.getChildAt(0), "B").performClick();
        HwTests.find(card.getChildAt(1), "正确").performClick();
        ((EditText) card.getChildAt(2).findViewById(R.id.et_input_answer)).setText("2x=4，x=2");
        // With every question answered, the commit goes straight to the feedback screen without
        // the warning.
        HwTests.click(detail, R.id.tv_commit);
        Tag tag = HwTests.nextTag(detail);
        assertEquals(21, tag.getKey());
        CommitBean commitBean = (CommitBean) tag.getObj();
        // The first answer's response list prints as a single B.
        assertEquals("[B]", commitBean.getAnswerCard().get(0).getResponse().toString());
        feedback(commitBean);

        // 服务器判了客观题，主观题待批改；再打开只读显示
        HomeWorkDetailsBean.ResultBean result = myDetails(bean);
        // After the commit, appraise level 0 is expected. Both objective answers come back with
        // ret 1, and the subjective answer is stored word for word.
        assertEquals(0, result.getAppraiseLevel());
        List<QuestionsBean<AttachType2Bean>> answers = result.getAnswerCardGet().getQuestionsAnswerList();
        assertEquals(1, answers.get(0).getRet());
        assertEquals(1, answers.get(1).getRet());
        assertEquals("2x=4，x=2", answers.get(2).getAnswer());
        // Reopens the screen with a freshly fetched bean so that it sees the submitted state. The
        // commit button must be hidden, and the mark status must say the work is not yet marked.
        HomeWorkCommonActivity submitted = HwTests.open(HomeWorkCommonActivity.class, 20, studentHomework(title), null);
        LinearLayout submittedCard = (LinearLayout) submitted.findViewById(R.id.ll_card_container);
        HwTests.waitFor("只读答题卡", () -> submittedCard.getChildCount() == 3);
        assertEquals(View.GONE, submitted.findViewById(R.id.tv_commit).getVisibility());
        assertEquals("未批改", ((TextView) submitted.findViewById(R.id.tv_mark_status)).getText().toString());
    }

    @Test
    public void questionPoolHomeworkShowsEachQuestionAndCommitsTheChoices() throws Exception {
        String title = "题库作业" + System.nanoTime();
        // 题库题的信息由服务器按题目 id 补上
        HomeWorkBean bean = assign(title, 3, "[{\"type\":1,\"number\":\"1\",\"optionCount\":4,\"title\":\"Q1001\",\"keys\":[\"B\"]},"
                + "{\"type\":4,\"number\":\"2\",\"title\":\"Q1003\"}]");
        // Key 19 opens the question-pool view. Each question must appear as its own child view,
        // and the first must show its number and the text the server filled in.
        HomeWorkCommonActivity detail = HwTests.open(HomeWorkCommonActivity.class, 19, bean, null);
        LinearLayout questions = (LinearLayout) detail.findViewById(R.id.ll_questions_container);
        HwTests.waitFor("题目", () -> questions.getChildCount() == 2);
        assertNotNull(HwTests.find(questions.getChildAt(0), "第1题"));
        assertNotNull(HwTests.find(questions.getChildAt(0), "一元一次方程"));
        // 第二题要拍照作答，没拍也可以确认后提交
        HwTests.find(questions.getChildAt(0), "B").performClick();
        HwTests.click(detail, R.id.tv_commit);
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(HwTests.find(alert, "有未完成作业,是否继续提交！"));
        // Confirming the warning continues the commit even though the photo question is
        // unanswered.
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Tag tag = HwTests.nextTag(detail);
        assertEquals(21, tag.getKey());
        CommitBean commitBean = (CommitBean) tag.getObj();
        assertEquals("[B]", commitBean.getAnswerCard().get(0).getResponse().toString());
        feedback(commitBean);
        // The server judges the first question correct (ret 1).
        assertEquals(1, myDetails(bean).getAnswerCardGet().getQuestionsAnswerList().get(0).getRet());
    }

    @Test
    public void mediaHomeworkAttachmentIsDownloadedToTheDownloadFolder() throws Exception {
        LoginHelper.login(context, "student01");
        // Key 23 with the poem homework. The wait requires the adapter to exist and to hold
        // exactly one teacher attachment.
        HomeWorkCommonActivity detail = HwTests.open(HomeWorkCommonActivity.class, 23, studentHomework("古诗文背诵《观沧海》"), null);
        ListView attachments = (ListView) detail.findViewById(R.id.lv_attachment_list);
        HwTests.waitFor("老师的附件", () -> attachments.getAdapter() != null && attachments.getCount() == 1);
        // The row is built from the adapter because the ListView itself is not laid out. Clicking
        // download shows a start toast, and a finish toast follows once the asynchronous download
        // ends.
        View row = attachments.getAdapter().getView(0, null, attachments);
        row.findViewById(R.id.iv_download).performClick();
        assertEquals("开始下载:guanchanghai.png", ShadowToast.getTextOfLatestToast());
        HwTests.waitFor("下载完毕", () -> "guanchanghai.png下载完毕!".equals(ShadowToast.getTextOfLatestToast()));
        // The downloaded file must exist in the download folder and be non-empty.
        assertTrue(new java.io.File(CommonUtils.getDownloadPath(), "guanchanghai.png").length() > 0);
    }

    @Test
    public void mediaHomeworkIsAnsweredWithAPictureFromTheAlbum() throws Exception {
        LoginHelper.login(context, "student01");
        HomeWorkBean poem = studentHomework("古诗文背诵《观沧海》");
        HomeWorkCommonActivity detail = HwTests.open(HomeWorkCommonActivity.class, 23, poem, null);
        GridView attach = (GridView) detail.findViewById(R.id.scroll_attach);
        // The grid starts with one child. After the album pick and upload it must have two.
        HwTests.waitFor("添加图片", () -> attach.getChildCount() == 1);
        // inAlbum is given the file name that the stored answer is later expected to carry.
        PublishTest.inAlbum("默写.png");
        attach.getChildAt(0).performClick();
        HwTests.clickInDialog("从手机相册选择");
        HwTests.waitFor("上传的图片", () -> attach.getChildCount() == 2);
        HwTests.click(detail, R.id.tv_commit);
        // The commit starts the next screen, and its tag object is the CommitBean passed on to the
        // feedback step.
        feedback((CommitBean) HwTests.nextTag(detail).getObj());

        // Exactly the album picture is stored as the first answer attachment, under that name and
        // with attach type 3.
        AttachType2Bean answer = myDetails(poem).getAnswerAttachList().get(0);
        assertEquals("默写.png", answer.getAttachName());
        assertEquals(3, answer.getHomeworkAttachType());
    }

    @Test
    public void offlineHomeworkShowsItsContentOnly() throws Exception {
        LoginHelper.login(context, "student01");
        // Key 18 with the offline homework. The title must read subject, a dot, then the homework
        // title, and the publication-time line must say there is none.
        HomeWorkCommonActivity offline = HwTests.open(HomeWorkCommonActivity.class, 18, studentHomework("英语单词听写"), null);
        assertEquals("英语.英语单词听写", ((TextView) offline.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("无答案公布时间", ((TextView) offline.findViewById(R.id.tv_public_time)).getText().toString());
    }

    @Test
    public void classmatesAnswersShowLevelsAnswersAndWhoHasNotSubmitted() throws Exception {
        LoginHelper.login(context, "student01");
        HomeWorkBean poem = studentHomework("古诗文背诵《观沧海》");
        // The answer info fetched through the service is passed as the attach object of the key-22
        // screen.
        AllAnswerInfoBean all = myDetails(poem).getAllAnswerInfo();
        HomeWorkCommonActivity others = HwTests.open(HomeWorkCommonActivity.class, 22, poem, all);
        assertEquals("优秀:1", ((TextView) others.findViewById(R.id.tv_lv_count)).getText().toString());
        ScrollExpandableListView commits = (ScrollExpandableListView) others.findViewById(R.id.expand_commit_detail);
        assertTrue(commits.getExpandableListAdapter().getGroupCount() >= 2);
        // The first answer row of the first group is built directly from the adapter, without
        // laying out the list.
        View answer = commits.getExpandableListAdapter().getChildView(0, 0, true, null, commits);
        assertEquals("观沧海已背诵默写。", ((TextView) answer.findViewById(R.id.tv_answer)).getText().toString());
        ListView unCommit = (ListView) others.findViewById(R.id.scrollList_other_stu);
        // The failure message is the JSON of the unsubmitted list, so a failing run shows what the
        // server sent. The first item is a student's name followed by the not-submitted suffix.
        assertTrue(new Gson().toJson(all.getUnCommit()), unCommit.getAdapter().getCount() >= 1);
        assertEquals("李小明(未提交)", unCommit.getAdapter().getItem(0));
    }
}
