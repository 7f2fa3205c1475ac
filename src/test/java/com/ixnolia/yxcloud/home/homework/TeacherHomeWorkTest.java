/*
 * Teacher-side homework tests. Each logs in as teacher01 and drives HomeWorkCommonActivity,
 * SetHomeWorkActivity or PreviewHomeWorkActivity by the key in the opening Tag. Validation errors
 * are checked through toasts, and navigation through the Tag of the next started screen.
 * Publishing is checked through HomeWorkFlowTest.teacherHomework, which looks up what was stored
 * for a class. Helpers build a CustomHomeWorkBean to open the publish screen (key 12) directly,
 * publish once subject and class have loaded, and move the deadline picker one step with simulated
 * taps.
 */
package com.ixnolia.yxcloud.home.homework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.home.homework.bean.AttachType1Bean;
import com.ixnolia.yxcloud.home.homework.bean.CustomHomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionModelBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionsBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;
import com.ixnolia.yxcloud.home.homework.ui.PreviewHomeWorkActivity;
import com.ixnolia.yxcloud.home.homework.ui.SetHomeWorkActivity;
import com.ixnolia.yxcloud.home.homework.ui.WrongListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** 老师：自定义作业、答题卡、题库组卷、作业报告、作业详情 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HwTests.MovingAnimationClock.class)
public class TeacherHomeWorkTest {

    /**
     * Application context used to switch accounts and to reach the cache directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void customHomeworkUploadsAnAttachmentAndGoesToPublish() throws Exception {
        LoginHelper.login(context, "teacher01");
        // Key 7 with no object. Publishing with a blank title, then with blank content, gives one
        // toast each and starts nothing.
        HomeWorkCommonActivity activity = HwTests.open(HomeWorkCommonActivity.class, 7, null, null);
        HwTests.click(activity, R.id.tv_publish);
        assertEquals("请输入作业标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_home_work_title)).setText("周末练习");
        HwTests.click(activity, R.id.tv_publish);
        assertEquals("作业内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_answer_content)).setText("按说明完成练习");

        // 内容附件：其他文件 → 本地文件里选一个
        HwTests.click(activity, R.id.ll_add_content);
        HwTests.clickInDialog("其他文件");
        // Choosing the file entry starts an activity for result. The test answers that pick intent
        // itself with a FileBean in the "tag" extra.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The file gets known bytes, so the uploaded copy can be compared byte for byte.
        File file = new File(context.getCacheDir(), "practice.pdf");
        Files.write(file.toPath(), "PDF练习说明".getBytes(StandardCharsets.UTF_8));
        Intent data = new Intent();
        data.putExtra("tag", new FileBean("practice.pdf", file.getPath()));
        shadowOf(activity).receiveResult(pick, 110, data);
        LinearLayout contents = (LinearLayout) activity.findViewById(R.id.ll_content_container);
        // The upload is asynchronous. Once it finishes, a row appears whose view tag is the
        // AttachType1Bean with name and type.
        HwTests.waitFor("上传完成", () -> contents.getChildCount() == 1);
        AttachType1Bean attach = (AttachType1Bean) contents.getChildAt(0).getTag();
        assertEquals("practice.pdf", attach.getFile_name());
        assertEquals("0", attach.getHomework_attach_type());
        // Downloads the stored file from its preview URL. Reading the body can throw a checked
        // IOException, which the map lambda cannot declare, so it is rethrown unchecked.
        byte[] stored = HomeWorkManager.getInstance().getService().downloadFile(attach.getPreview_url()).map(body -> {
            try {
                return body.bytes();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }).toBlocking().first();
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored);

        // With title and content filled in, publishing starts key 12 with a CustomHomeWorkBean
        // that carries the one attachment.
        HwTests.click(activity, R.id.tv_publish);
        Tag tag = HwTests.nextTag(activity);
        assertEquals(12, tag.getKey());
        CustomHomeWorkBean homework = (CustomHomeWorkBean) tag.getObj();
        assertEquals("周末练习", homework.getTitle());
        assertEquals(1, homework.getAttachments().size());
    }

    /**
     * Returns the first view whose text contains letter, cast to RadioButton. A non-radio match
     * fails with ClassCastException.
     */
    private static RadioButton option(View row, String letter) {
        return (RadioButton) HwTests.find(row, letter);
    }

    @Test
    public void answerCardRowsKeepTheirTypeWhenReopened() throws Exception {
        LoginHelper.login(context, "teacher01");
        HomeWorkCommonActivity custom = HwTests.open(HomeWorkCommonActivity.class, 7, null, null);
        // Setting the answer from the custom screen starts key 11, the card editor.
        HwTests.click(custom, R.id.bt_set_answer);
        Tag tag = HwTests.nextTag(custom);
        assertEquals(11, tag.getKey());

        // Opens the editor with that tag's object. Choosing single choice with count 2 and
        // pressing add creates two rows.
        HomeWorkCommonActivity card = HwTests.open(HomeWorkCommonActivity.class, 11, tag.getObj(), null);
        HwTests.click(card, R.id.tv_question_type);
        HwTests.clickInDialog("单选题");
        ((EditText) card.findViewById(R.id.et_question_num)).setText("2");
        HwTests.click(card, R.id.tv_add_question);
        LinearLayout rows = (LinearLayout) card.findViewById(R.id.ll_option_container);
        assertEquals(2, rows.getChildCount());
        // Saving before each row has an answer is refused with a toast. After B and D are chosen,
        // saving finishes the editor.
        HwTests.click(card, R.id.tv_save);
        assertEquals("答题卡答案编辑未完成!", ShadowToast.getTextOfLatestToast());
        option(rows.getChildAt(0), "B").performClick();
        option(rows.getChildAt(1), "D").performClick();
        HwTests.click(card, R.id.tv_save);
        assertTrue(card.isFinishing());

        // 自定义作业收到答题卡，再次打开时每行仍是单选
        HwTests.click(custom, R.id.bt_set_answer);
        // The second tag must now carry the two saved questions: single choice (type 1), with B as
        // the first key.
        tag = HwTests.nextTag(custom);
        @SuppressWarnings("unchecked")
        List<QuestionsBean> questions = (List<QuestionsBean>) tag.getObj();
        assertEquals(2, questions.size());
        assertEquals(1, questions.get(0).getType());
        assertEquals("[B]", questions.get(0).getKeys().toString());
        // Reopened with that list, the editor must rebuild two rows and keep D checked in the
        // second.
        HomeWorkCommonActivity reopened = HwTests.open(HomeWorkCommonActivity.class, 11, questions, null);
        LinearLayout reopenedRows = (LinearLayout) reopened.findViewById(R.id.ll_option_container);
        assertEquals(2, reopenedRows.getChildCount());
        assertTrue(option(reopenedRows.getChildAt(1), "D").isChecked());
        // “+” 在下面插入同类型的一行
        reopenedRows.getChildAt(0).findViewById(R.id.iv_create_circle).performClick();
        assertEquals(3, reopenedRows.getChildCount());
        assertTrue(HwTests.find(reopenedRows.getChildAt(1), "A") instanceof RadioButton);
        assertEquals(1, ((QuestionsBean) reopenedRows.getChildAt(1).getTag()).getType());
    }

    @Test
    public void questionPoolHomeworkIsPickedPreviewedAndPublished() throws Exception {
        LoginHelper.login(context, "teacher01");
        // Key 0 opens the question picker. The wait needs at least two rows besides the footers.
        SetHomeWorkActivity activity = HwTests.open(SetHomeWorkActivity.class, 0, null, null);
        ListView list = (ListView) activity.findViewById(R.id.list);
        HwTests.waitFor("题目列表", () -> list.getCount() - list.getFooterViewsCount() >= 2);
        // Previewing with nothing chosen gives a toast and starts nothing.
        HwTests.click(activity, R.id.tv_preview_home_work);
        assertEquals("请选择题目！", ShadowToast.getTextOfLatestToast());
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(HwTests.find(row, "第1题"));
        // Adding the first row updates the selection count shown in the picker.
        HwTests.find(row, "加入作业").performClick();
        TextView status = (TextView) activity.findViewById(R.id.tv_select_status);
        assertEquals("已经选择 1 道题", status.getText().toString());
        HwTests.click(activity, R.id.tv_preview_home_work);
        // The preview tag's object is the picked list, whose first id must be Q1001. Its attach
        // object is passed on when the preview opens.
        Tag tag = HwTests.nextTag(activity);
        @SuppressWarnings("unchecked")
        List<QuestionModelBean> picked = (List<QuestionModelBean>) tag.getObj();
        assertEquals("Q1001", picked.get(0).getId());

        // 预览：发布去发布页（题库作业 type 3），移除题目后选题页同步
        PreviewHomeWorkActivity preview = HwTests.open(PreviewHomeWorkActivity.class, 0, new ArrayList<>(picked), tag.getAttachObject());
        ((EditText) preview.findViewById(R.id.et_home_work_title)).setText("方程小测");
        HwTests.click(preview, R.id.tv_publish);
        Tag publish = HwTests.nextTag(preview);
        assertEquals(12, publish.getKey());
        CustomHomeWorkBean homework = (CustomHomeWorkBean) publish.getObj();
        assertEquals(3, homework.getType());
        assertEquals("Q1001", homework.getQuestionCard().getQuestions().get(0).getTitle());
        ListView previewList = (ListView) preview.findViewById(R.id.list);
        // Removing the row in the preview must drop the picker's count to zero, so the selection
        // is shared between the two screens.
        HwTests.find(previewList.getAdapter().getView(0, null, previewList), "移除作业").performClick();
        assertEquals("已经选择 0 道题", status.getText().toString());
    }

    @Test
    public void catalogPicksAKnowledgePointAndTheListReloads() throws Exception {
        LoginHelper.login(context, "teacher01");
        SetHomeWorkActivity activity = HwTests.open(SetHomeWorkActivity.class, 0, null, null);
        // Opens the catalog tree. Each node's choose control is a sibling under the same parent as
        // its name, so the search starts from the node's parent.
        HwTests.click(activity, R.id.tv_catalog);
        LinearLayout tree = (LinearLayout) activity.findViewById(R.id.mFilterContentView);
        HwTests.waitFor("知识点树", () -> HwTests.find(tree, "方程与不等式") != null);
        View node = HwTests.find(tree, "方程与不等式");
        HwTests.find((View) node.getParent(), "选择").performClick();
        TextView catalog = (TextView) activity.findViewById(R.id.tv_catalog);
        // contentEquals is used because getText returns a CharSequence.
        HwTests.waitFor("选了知识点", () -> "知识点:方程与不等式".contentEquals(catalog.getText()));
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The list reloads to the three questions under that knowledge point.
        HwTests.waitFor("按知识点的题目", () -> list.getCount() - list.getFooterViewsCount() == 3);

        // 返回键先收起目录
        HwTests.click(activity, R.id.tv_catalog);
        activity.onBackPressed();
        // Idling lets the closing of the catalog run. The first back press must only close it, and
        // the second finishes the activity.
        ShadowLooper.idleMainLooper();
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a homework with a title, fixed content, no attachments and a question card holding
     * questions. An empty list means there is no answer card.
     */
    private static CustomHomeWorkBean custom(String title, List<QuestionsBean> questions) {
        CustomHomeWorkBean homework = new CustomHomeWorkBean();
        homework.setTitle(title);
        homework.setContent("练习");
        homework.setAttachments(new ArrayList<>());
        CustomHomeWorkBean.QuestionCardBean card = new CustomHomeWorkBean.QuestionCardBean();
        card.setQuestions(questions);
        homework.setQuestionCard(card);
        return homework;
    }

    /** 等学科和班级加载完，选好明天的截止时间，发布，直到关闭 */
    private static void publish(HomeWorkCommonActivity activity) throws Exception {
        // A non-empty subject name shows that the loaded data has arrived.
        TextView subject = (TextView) activity.findViewById(R.id.tv_subject_name);
        HwTests.waitFor("学科", () -> subject.getText().length() > 0);
        ((com.ixnolia.yxcloud.home.homework.fragment_t.PublishHomeWorkFrag) HwTests.fragment(activity))
                .handle(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(System.currentTimeMillis() + 86_400_000L)));
        // The deadline handed to the fragment is the current time plus 86,400,000 ms (24 hours),
        // formatted as "yyyy-MM-dd HH:mm". The wait only ends once the screen finishes after
        // publishing.
        HwTests.click(activity, R.id.tv_publish);
        HwTests.waitFor("发布后关闭", activity::isFinishing);
    }

    /** 发布页的时间选择器从现在起往前(-1)或往后(+1)点一格（日，点不动就点时、月），确定，返回所选时间 */
    private static String pickDeadline(HomeWorkCommonActivity activity, int step) throws Exception {
        HwTests.click(activity, R.id.ll_commit_time);
        // Digs out the picker row of the dialog: the second child of the content's first child
        // holds one NumberPicker wrapper per column.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup columns = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1); // 年 月 日 时 分
        // Tries the day column (2), then hour (3), then month (1). A column is skipped when value
        // plus step leaves its range, for example a day already at its maximum with step +1. The
        // break means only the first movable column changes.
        for (int i : new int[]{2, 3, 1}) {
            NumberPicker column = (NumberPicker) ((ViewGroup) columns.getChildAt(i)).getChildAt(0);
            int target = column.getValue() + step;
            if (target < column.getMinValue() || target > column.getMaxValue()) continue;
            // Down and up at the same point 10 ms apart make a tap, not a fling. The tap lands at
            // one sixth of the height for the previous value or five sixths for the next, centred
            // horizontally.
            float x = column.getWidth() / 2f, y = column.getHeight() * (step < 0 ? 1 : 5) / 6f; // 上一格或下一格
            long t = SystemClock.uptimeMillis();
            column.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            column.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
            // Each poll draws the whole window onto an off-screen 720 by 1280 bitmap, so the
            // picker's scroll advances until its value reaches the target.
            Canvas screen = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
            HwTests.waitFor("滚到" + target, () -> { // 画一帧滚一步
                column.getRootView().draw(screen);
                return column.getValue() == target;
            });
            break;
        }
        // Confirms the dialog and returns the deadline as the screen displays it.
        HwTests.clickInDialog("确定");
        return ((TextView) activity.findViewById(R.id.tv_dead_line)).getText().toString();
    }

    @Test
    public void aPastDeadlineIsRefusedAndALaterOnePublished() throws Exception {
        LoginHelper.login(context, "teacher01");
        String title = "截止时间" + System.nanoTime();
        // Key 12 with a card-less homework. The subject must load first, because the deadline and
        // publish steps depend on it.
        HomeWorkCommonActivity activity = HwTests.open(HomeWorkCommonActivity.class, 12, custom(title, new ArrayList<>()), null);
        HwTests.waitFor("学科", () -> ((TextView) activity.findViewById(R.id.tv_subject_name)).getText().length() > 0);
        pickDeadline(activity, -1);
        HwTests.click(activity, R.id.tv_publish);
        // A deadline before now gives a toast, and the lookup must find nothing stored under that
        // title.
        assertEquals("设置时间不能小于当前时间!", ShadowToast.getTextOfLatestToast());
        assertNull(HomeWorkFlowTest.teacherHomework("1001", title));
        String later = pickDeadline(activity, 1);
        HwTests.click(activity, R.id.tv_publish);
        HwTests.waitFor("发布后关闭", activity::isFinishing);
        // The stored deadline is the displayed minute text with seconds appended, for example
        // "10:30" becomes "10:30:00".
        assertEquals(later + ":00", HomeWorkFlowTest.teacherHomework("1001", title).getDeadLine());
    }

    @Test
    public void publishingFollowsTheAnswerCardAndTheChosenClassesAndAuthority() throws Exception {
        LoginHelper.login(context, "teacher01");
        // 有答题卡：公开、在线提交锁定，作业类型 2
        QuestionsBean question = new QuestionsBean();
        // One single-choice question with four options and key A makes the homework an answer-card
        // homework.
        question.setType(1);
        question.setNumber("1");
        question.setOptionCount(4);
        question.setKeys(java.util.Collections.singletonList("A"));
        String cardTitle = "答题卡发布" + System.nanoTime();
        HomeWorkCommonActivity withCard = HwTests.open(HomeWorkCommonActivity.class, 12, custom(cardTitle, new ArrayList<>(java.util.Collections.singletonList(question))), null);
        // With a card, the authority row is hidden, the answer-time row is shown and the
        // online-commit switch is disabled. The stored homework has type 2, commit type 1 and
        // pubLevel "0".
        assertEquals(View.GONE, withCard.findViewById(R.id.ll_authority).getVisibility());
        assertEquals(View.VISIBLE, withCard.findViewById(R.id.ll_check_answer_time).getVisibility());
        assertTrue(!withCard.findViewById(R.id.switch_bt).isEnabled());
        publish(withCard);
        HomeWorkBean published = HomeWorkFlowTest.teacherHomework("1001", cardTitle);
        assertEquals(2, published.getType());
        assertEquals(1, published.getCommitType());
        assertEquals("0", published.getPubLevel());

        // 没有答题卡：私密、线下提交，布置到两个班
        String plainTitle = "线下作业" + System.nanoTime();
        // Without a card the authority row is shown. Class names must load before the class dialog
        // can be used.
        HomeWorkCommonActivity plain = HwTests.open(HomeWorkCommonActivity.class, 12, custom(plainTitle, new ArrayList<>()), null);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.ll_authority).getVisibility());
        HwTests.waitFor("班级", () -> ((TextView) plain.findViewById(R.id.tv_class_name)).getText().length() > 0);
        HwTests.click(plain, R.id.ll_class);
        ListView classes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_class);
        // Clicking position 1 adds the second class. The label then lists both class names, each
        // followed by a separator.
        classes.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("七年级(1)班，七年级(2)班，", ((TextView) plain.findViewById(R.id.tv_class_name)).getText().toString());
        // Choosing private and switching online commit off must store type 1, commit type 2 and
        // pubLevel "2". The homework must appear under both classes.
        HwTests.click(plain, R.id.ll_authority);
        HwTests.clickInDialog("私密");
        assertEquals("私密", ((TextView) plain.findViewById(R.id.tv_home_work_authority)).getText().toString());
        ((android.widget.Switch) plain.findViewById(R.id.switch_bt)).setChecked(false);
        publish(plain);
        HomeWorkBean offline = HomeWorkFlowTest.teacherHomework("1002", plainTitle);
        assertEquals(1, offline.getType());
        assertEquals(2, offline.getCommitType());
        assertEquals("2", offline.getPubLevel());
        assertNotNull(HomeWorkFlowTest.teacherHomework("1001", plainTitle));
    }

    /**
     * Parses JSON into a HomeWorkBean, so the report cases can set only the fields they test.
     */
    static HomeWorkBean bean(String json) {
        return new Gson().fromJson(json, HomeWorkBean.class);
    }

    @Test
    public void reportShowsTheClassResultsOrWhyItCannot() throws Exception {
        LoginHelper.login(context, "teacher01");
        // Key 10 with the class-1002 card homework. The report fills in the average time once
        // loaded, and its check button starts key 15.
        HomeWorkBean cardHomework = HomeWorkFlowTest.teacherHomework("1002", "一元一次方程练习");
        HomeWorkCommonActivity report = HwTests.open(HomeWorkCommonActivity.class, 10, cardHomework, null);
        TextView time = (TextView) report.findViewById(R.id.tv_average_complete_time);
        HwTests.waitFor("报告", () -> time.getText().length() > 0);
        assertEquals("平均完成时长:18分钟", time.getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_check_correct).getVisibility());
        HwTests.click(report, R.id.tv_check_correct);
        assertEquals(15, HwTests.nextTag(report).getKey());

        // Shared opening fields for the variants below, which each append their own fields and the
        // closing brace. Commit type 2 gives the offline message. Three unsubmitted out of three
        // gives the nobody-submitted message. Two submitted and two unmarked show a mark button
        // that starts key 15.
        String base = "{\"homeworkId\":501,\"title\":\"古诗\",\"classId\":\"1001\",\"type\":1,\"stuCount\":3,";
        report = HwTests.open(HomeWorkCommonActivity.class, 10, bean(base + "\"commitType\":2}"), null);
        assertNotNull(HwTests.find(HwTests.root(report), "您未要求学生在线提交作业"));
        report = HwTests.open(HomeWorkCommonActivity.class, 10, bean(base + "\"commitType\":1,\"unCommitCount\":3}"), null);
        assertNotNull(HwTests.find(HwTests.root(report), "还没有同学提交作业,请稍后"));
        report = HwTests.open(HomeWorkCommonActivity.class, 10,
                bean(base + "\"commitType\":1,\"commitCount\":2,\"unCommitCount\":1,\"unAppraiseCount\":2}"), null);
        Button goMark = (Button) report.findViewById(R.id.bt_go_mark);
        assertEquals(View.VISIBLE, goMark.getVisibility());
        goMark.performClick();
        assertEquals(15, HwTests.nextTag(report).getKey());
    }

    @Test
    public void detailsShowCorrectRatesAndWhoAnsweredWrong() throws Exception {
        LoginHelper.login(context, "teacher01");
        // 题库作业（13）：每题正确率，答错名单
        HomeWorkBean pool = HomeWorkFlowTest.teacherHomework("1001", "方程题库练习");
        // Key 13 opens the question-pool details. The wait needs two rows, and the first row's
        // rate must show 0%.
        HomeWorkCommonActivity libDetail = HwTests.open(HomeWorkCommonActivity.class, 13, pool, null);
        ListView lvHomeWork = (ListView) libDetail.findViewById(R.id.lv_home_work);
        HwTests.waitFor("题库作业详情", () -> lvHomeWork.getCount() == 2);
        View row = lvHomeWork.getAdapter().getView(0, null, lvHomeWork);
        assertNotNull(HwTests.find(row, "0%"));
        HwTests.find(row, "答错名单").performClick();
        // The wrong-answer dialog appears after a load, so the test waits for it. It must show its
        // no-data view.
        HwTests.waitFor("答错名单", () -> ShadowDialog.getLatestDialog() instanceof WrongListDialog);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_data).getVisibility());

        // 答题卡作业（14）：作业信息和每题正确率
        HomeWorkBean card = HomeWorkFlowTest.teacherHomework("1001", "一元一次方程练习");
        // Key 14 opens the answer-card details. Rates come as four adapter strings, one per
        // question with its percentage.
        HomeWorkCommonActivity detail = HwTests.open(HomeWorkCommonActivity.class, 14, card, null);
        ListView rates = (ListView) detail.findViewById(R.id.lv_home_work);
        HwTests.waitFor("每题正确率", () -> rates.getCount() == 4);
        assertEquals("第1题  正确率:100%", rates.getAdapter().getItem(0));
        assertEquals("第2题  正确率:0%", rates.getAdapter().getItem(1));

        // 已批阅（16）：王芳的古诗作业，老师评语
        HomeWorkBean poem = HomeWorkFlowTest.teacherHomework("1001", "古诗文背诵《观沧海》");
        // Opens the marking list with key 15. Its items are strings of a student's name with a
        // level in brackets.
        HomeWorkCommonActivity marks = HwTests.open(HomeWorkCommonActivity.class, 15, poem, null);
        ListView lvMark = (ListView) marks.findViewById(R.id.lv_mark);
        HwTests.waitFor("批阅列表", () -> lvMark.getCount() >= 2);
        assertEquals("王芳(优秀)", lvMark.getAdapter().getItem(0));
        lvMark.performItemClick(null, 0, 0);
        // Clicking the first marked student starts key 16. The tag's obj and attach object are
        // passed on unchanged to open the marked view, where the teacher's comment arrives
        // asynchronously.
        Tag tag = HwTests.nextTag(marks);
        assertEquals(16, tag.getKey());
        HomeWorkCommonActivity marked = HwTests.open(HomeWorkCommonActivity.class, 16, tag.getObj(), tag.getAttachObject());
        HwTests.waitFor("老师评语", () -> ((TextView) marked.findViewById(R.id.tv_teacher_comment)).getText().toString().contains("书写工整"));
        assertEquals("王芳(优秀)", ((TextView) marked.findViewById(R.id.tv_title)).getText().toString());
    }
}
