/*
 * One long test in which teacher02, starting with no courses, creates a course, creates and fills
 * a teaching plan for it, prepares the first lesson and uploads a lesson file, then writes a
 * reflection with an attachment. Each stage is checked on the server through service, and its ids
 * feed the next stage. The course id comes from getMyLessonList, the plan id from the editor
 * intent, and the prepared lesson from getMyPrepareLessonList. Screens the app would launch itself
 * are handled by the test: started reads the recorded intent, choose opens and clicks through a
 * chooser, and pickFile fakes a file picker, both returning results with receiveResult. The stages
 * depend on server state created earlier, so their order cannot change.
 */
package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;
import com.ixnolia.yxcloud.home.prelessons.bean.ModifyPrepareTransferBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareLessonsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.ReflectionInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanTransferBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachReflectionCheckBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachThinkBean;
import com.ixnolia.yxcloud.home.prelessons.fragment.EditCourseFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.LessonsCreatorFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.ModifyPrepareLessonFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.MyPreLessonsFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanCreatorFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanEditFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachReflectionFrag;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.ChapterSelectActivity;
import com.ixnolia.yxcloud.home.prelessons.ui.CourseCataSelectActivity;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** 一位老师从头走一遍：建课程、为它建计划并填写、按计划备一节课并上传教案、写一篇带附件的反思 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class TeacherFlowTest {

    /**
     * Taken from the manager's singleton when the test instance is constructed, and used for all
     * direct server checks.
     */
    private final PreLesson_Service service = PreLesson_Manager.getInstance().getService();

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** 等 activity 启动下一个界面，返回它的 Intent */
    private static Intent started(Activity activity) {
        // Waits until the activity has recorded a start, then removes that intent from the queue
        // so the next call sees the next start.
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Screens.waitFor("启动界面", () -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** 在选择界面里依次点树上的节点，把它返回的结果交给 from */
    private static void choose(Activity from, Intent request, Activity chooser, String... nodes) {
        for (String node : nodes) {
            // Each node is looked up again after waiting because the tree changes as earlier nodes
            // are clicked.
            Screens.waitFor("目录 " + node, () -> Screens.find(chooser.getWindow().getDecorView(), node) != null);
            // The parent of the node's text view is clicked, as with sheet items.
            Screens.click(((android.view.View) Screens.find(chooser.getWindow().getDecorView(), node).getParent()));
            // The extra idle lets the tree expand or the chooser finish before the next node is
            // searched.
            Screens.idle(300);
        }
        ShadowActivity shadow = Shadows.shadowOf(chooser);
        // The chooser must have finished after the last node, or there is no result to deliver.
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result code and intent to the requesting activity together with its
        // original request, as the system would after the chooser closes.
        Shadows.shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** 像本地文件选择那样返回一个文件 */
    private static void pickFile(Activity from, Intent request, File file) {
        // The request intent must be the one the screen started, so the result is delivered
        // against that request.
        Shadows.shadowOf(from).receiveResult(request, 110, new Intent().putExtra("tag", new FileBean(file.getName(), file.getPath())));
    }

    private static File localFile(String name, String content) throws Exception {
        // Written into the app's cache directory as UTF-8; the download check later compares
        // against these bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void teacherCreatesACoursePlansItPreparesALessonAndReflects() throws Exception {
        Screens.login("teacher02");

        // 建课程：默认第一个年级、学科和它们的第一本教材
        PreLeCommonActivity creator = Screens.open(LessonsCreatorFrag.TAG_KEY, null, null);
        TextView books = (TextView) creator.findViewById(R.id.tv_lessons_books);
        // The books text reaching this value shows the default grade, subject and book have
        // loaded.
        Screens.waitFor("教材", () -> "人教版七年级数学上册".contentEquals(books.getText()));
        Screens.click(creator.findViewById(R.id.tv_lessons_time));
        // Index 4 on the lesson-time wheel; the server check below expects 4 lesson hours for the
        // new course.
        Screens.pick(4);
        Screens.click(creator.findViewById(R.id.tv_confirm));
        Screens.waitFor("创建课程", creator::isFinishing);
        List<LessonListBean> lessons = service.getMyLessonList("mobilelesson.service", "getMyLessonList", "200108", "1", "10")
                .toBlocking().first().getData().getMyLessonList().getDatalist();
        // Exactly one course is expected because teacher02 starts with none.
        assertEquals(1, lessons.size());
        assertEquals(4, lessons.get(0).getLessonHours());
        String courseId = String.valueOf(lessons.get(0).getId());

        // 为它建第一学期的教学计划，建好后直接去填写
        PreLeCommonActivity planCreator = Screens.open(TeachPlanCreatorFrag.TAG_KEY, null, null);
        TextView title = (TextView) planCreator.findViewById(R.id.tv_title);
        Screens.waitFor("计划标题", () -> title.getText().toString().contains("人教版七年级数学上册"));
        // The title combines the school year stored at login, the new course's book and the first
        // term.
        assertEquals("2026-2027学年人教版七年级数学上册第一学期教学计划", title.getText().toString());
        Screens.click(planCreator.findViewById(R.id.bt_confirm));
        // Confirming starts the plan editor instead of finishing; the plan id is read from the
        // transfer bean inside the intent's Tag.
        Tag fill = (Tag) started(planCreator).getSerializableExtra("tag");
        assertEquals(TeachPlanEditFrag.TAG_KEY, fill.getKey());
        int planId = ((TeachPlanTransferBean) fill.getObj()).getTeachPlanId();

        // The editor is opened with the same object and attachment the intent carried.
        PreLeCommonActivity editor = Screens.open(TeachPlanEditFrag.TAG_KEY, fill.getObj(), fill.getAttachObject());
        LinearLayout weeks = (LinearLayout) editor.findViewById(R.id.ll_teach_content_item);
        // The editor title "填写教学计划" is checked after loading, alongside the 20 week rows.
        Screens.waitFor("每周内容", () -> weeks.getChildCount() == 20 && Screens.dialogTexts().contains("加载成功!"));
        assertEquals("填写教学计划", ((TextView) editor.findViewById(R.id.tv_header_title)).getText().toString());
        TextView content = (TextView) weeks.getChildAt(0).findViewById(R.id.tv_content);
        Screens.click(content);
        // Clicking week 1's content starts the chapter selector, which is opened from the recorded
        // intent and clicked through.
        Intent chapters = started(editor);
        choose(editor, chapters, Screens.open(ChapterSelectActivity.class, chapters), "第一章 有理数", "1.1 正数和负数");
        // The chosen chapter's name becomes week 1's content once the result is delivered.
        assertEquals("1.1 正数和负数", content.getText().toString());
        Screens.click(weeks.getChildAt(0).findViewById(R.id.tv_course_count));
        // Index 2 on the lesson-count wheel for week 1.
        Screens.pick(2);
        Screens.click(editor.findViewById(R.id.tv_complete));
        Screens.waitFor("保存计划", editor::isFinishing);

        // 按计划备第 1 周的课：选两个课时保存，再上传教案
        PrepareLessonsBean.PrepareLessonListBean lesson = service.getMyPrepareLessonList("mobilelesson.service",
                "getMyPrepareLessonList", "200108", String.valueOf(planId), "2026").toBlocking().first().getData().getPrepareLessonList().get(0);
        // The first prepare entry comes from week 1 of the saved plan; its status is expected to
        // be 2 at this point.
        assertEquals("1.1 正数和负数", lesson.getLessonName());
        assertEquals(2, lesson.getStatus());
        // Builds the same transfer bean the prepare list would pass, with the lesson's ids and the
        // start-preparing operation type.
        ModifyPrepareTransferBean transfer = new ModifyPrepareTransferBean();
        transfer.setCode(lesson.getIndexCd());
        transfer.setOperateType(String.valueOf(MyPreLessonsFrag.START_PREPARE_COURSE));
        transfer.setPrepareId(String.valueOf(lesson.getPrepareId()));
        transfer.setTeachPlanId(String.valueOf(planId));
        transfer.setTeachPlanInfoId(String.valueOf(lesson.getTeachPlanInfoId()));
        PreLeCommonActivity prepare = Screens.open(ModifyPrepareLessonFrag.TAG_KEY, transfer, MyPreLessonsFrag.MODIFY_TAG);
        GridView hours = (GridView) prepare.findViewById(R.id.gv_lesson_radios);
        // Two hour cells are expected; the layout that follows creates the grid's child views so
        // they can be clicked by index.
        Screens.waitFor("课时", () -> hours.getAdapter().getCount() == 2);
        Screens.layout(prepare.getWindow().getDecorView());
        assertEquals("开始备课", ((TextView) prepare.findViewById(R.id.tv_title)).getText().toString());
        // Both hour cells are ticked before saving.
        Screens.click(hours.getChildAt(0));
        Screens.click(hours.getChildAt(1));
        Screens.click(prepare.findViewById(R.id.tv_modify));
        // After saving, the first cell is expected to be disabled while the second stays checked.
        Screens.waitFor("保存课时", () -> !hours.getChildAt(0).isEnabled());
        assertTrue(((CheckBox) hours.getChildAt(1)).isChecked());

        // Adding a lesson file starts a file picker, whose result is faked with the local docx.
        Screens.click(prepare.findViewById(R.id.iv_add_teach_plan));
        File plan = localFile("有理数教案.docx", "正数和负数的教案");
        pickFile(prepare, started(prepare), plan);
        LinearLayout plans = (LinearLayout) prepare.findViewById(R.id.teach_plan_container);
        // One row in the container marks the upload as finished.
        Screens.waitFor("上传教案", () -> plans.getChildCount() == 1);
        assertTrue(Screens.texts(plans).startsWith("有理数教案.docx|"));
        // 传上去的教案能再下载下来
        Screens.click(plans.getChildAt(0));
        Screens.clickSheet("下载");
        File downloaded = new File(CommonUtils.getDownloadPath(), "有理数教案.docx");
        // Waiting on the file's length only; its content is compared right after.
        Screens.waitFor("下载", () -> downloaded.length() == plan.length());
        assertEquals("正数和负数的教案", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));

        Screens.click(prepare.findViewById(R.id.tv_confirm));
        // "完成并推送至集体备课" both finishes preparing and pushes the lesson on; the screen closes on
        // success.
        Screens.clickSheet("完成并推送至集体备课");
        Screens.waitFor("推送", prepare::isFinishing);
        // The two hours ticked earlier should appear as periods on the server.
        assertEquals(2, service.getMyPrepareLessonList("mobilelesson.service", "getMyPrepareLessonList", "200108",
                String.valueOf(planId), "2026").toBlocking().first().getData().getPrepareLessonList().get(0).getPeriodsNum());

        // 写这节课的课后反思，教学内容从教材目录里选，带一个附件
        ReflectionInfoBean info = new ReflectionInfoBean();
        // A new reflection of the after-class type for the course created above.
        info.setFirstCreate(true);
        info.setType(TeachReflectionFrag.AFTER_CLASS_THINK);
        info.setCourseId(courseId);
        PreLeCommonActivity reflection = Screens.open(EditCourseFrag.TAG_KEY, info, null);
        TextView teachContent = (TextView) reflection.findViewById(R.id.tv_teach_content);
        Screens.click(teachContent);
        Intent catalog = started(reflection);
        // The teaching content is chosen from the book catalog through the same tree-clicking
        // helper.
        choose(reflection, catalog, Screens.open(CourseCataSelectActivity.class, catalog), "第一章 有理数", "1.1 正数和负数");
        assertEquals("1.1 正数和负数", teachContent.getText().toString());
        Screens.click(reflection.findViewById(R.id.ll_add_pic));
        // "其他文件" leads to the file picker, whose result is faked with a local PDF.
        Screens.clickSheet("其他文件");
        pickFile(reflection, started(reflection), localFile("课堂练习.pdf", "练习题"));
        LinearLayout attachments = (LinearLayout) reflection.findViewById(R.id.attachments_container);
        // One row in the attachment container marks the upload as finished.
        Screens.waitFor("上传附件", () -> attachments.getChildCount() == 1);
        ((EditText) reflection.findViewById(R.id.et_input_comment)).setText("用温度计引入负数，学生容易理解。");
        Screens.click(reflection.findViewById(R.id.tv_confirm));
        // The reflection screen closes once the save succeeds.
        Screens.waitFor("保存反思", reflection::isFinishing);

        List<TeachThinkBean.ThinkListBean.DatalistBean> thinks = service.getTeachThinkList("mobilelesson.service", "getTeachThinkList",
                courseId, "200108", "10", "1", "0", "2026").toBlocking().first().getData().getThinkList().getDatalist();
        // Exactly one reflection is expected, titled with the chosen teaching content.
        assertEquals(1, thinks.size());
        assertEquals("1.1 正数和负数", thinks.get(0).getTitle());
        TeachReflectionCheckBean saved = service.checkTeachThink("mobilelesson.service", "checkTeachThink",
                String.valueOf(thinks.get(0).getId()), "0").toBlocking().first().getData();
        assertEquals("用温度计引入负数，学生容易理解。", saved.getThink().getContent());
        assertEquals("课堂练习.pdf", saved.getThinkFileList().get(0).getName());
        // Downloads the attachment through the service and reads the whole body as a string; an
        // IOException there is rethrown unchecked.
        assertEquals("练习题", service.downloadFile(saved.getThinkFileList().get(0).getUrl()).map(body -> {
            try {
                return body.string();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }).toBlocking().first());
        // The latest dialog must not show an error text after the whole flow.
        assertFalse(Screens.dialogTexts().contains("出错"));
    }

}
