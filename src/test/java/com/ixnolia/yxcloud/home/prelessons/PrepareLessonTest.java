/*
 * Robolectric tests of the My Prepare page and the pages it leads to: a plan's weekly schedule,
 * the continue and modify form for a lesson's hours and courseware, the list of prepared records,
 * and a record's detail with a file download. lesson reads a schedule row straight from the
 * PreLesson_Manager service, so later pages can be opened without clicking through the schedule.
 * hour lays out the window and returns one checkbox of the lesson-hour grid. The Screens helper
 * only records started intents, so tests check the started tag and then open the target page
 * themselves.
 */
package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.file.FileBean;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.prelessons.bean.ModifyPrepareTransferBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareLessonsBean;
import com.ixnolia.yxcloud.home.prelessons.fragment.ModifyPrepareLessonFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.MyPreLessonsFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.PreparedCourseListFrag;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 我的备课：备课安排、继续备课、已备课记录的修改删除和查看、下载备课文件 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class PrepareLessonTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** 服务器给的某节课的备课安排 */
    static PrepareLessonsBean.PrepareLessonListBean lesson(String cyuid, int planId, int rowId) {
        // The service is called with the account code, plan id and year 2026. toBlocking().first()
        // waits for the first response, so the lookup runs synchronously on the test thread.
        for (PrepareLessonsBean.PrepareLessonListBean bean : PreLesson_Manager.getInstance().getService()
                .getMyPrepareLessonList("mobilelesson.service", "getMyPrepareLessonList", cyuid, String.valueOf(planId), "2026")
                .toBlocking().first().getData().getPrepareLessonList()) {
            // The first row whose teach-plan-info id equals rowId is returned.
            if (bean.getTeachPlanInfoId() == rowId) return bean;
        }
        // With no match the test fails, and the missing id is the message.
        throw new AssertionError(rowId);
    }

    private static CheckBox hour(PreLeCommonActivity activity, int index) {
        // GridView creates its child views only during layout, so getChildAt would return null
        // without this pass. The index counts visible children.
        Screens.layout(activity.getWindow().getDecorView());
        return (CheckBox) ((GridView) activity.findViewById(R.id.gv_lesson_radios)).getChildAt(index);
    }

    @Test
    public void teacherSeesTheScheduleOfAPlanPicksALessonAndOpensAnEarlierYearsHistory() throws Exception {
        Screens.login("teacher01");
        PrelessonsActivity activity = Screens.open(PrelessonsActivity.class, new Tag());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(MyPreLessonsFrag.INDEX);
        // Screens.page gives the root view of the MyPreLessonsFrag page inside the pager.
        View page = Screens.page(activity, MyPreLessonsFrag.class);
        TextView plan = (TextView) page.findViewById(R.id.tv_teach_plan);
        LinearLayout weeks = (LinearLayout) page.findViewById(R.id.ll_container);
        // Each week row reads as the week, the lesson and the prepared and required hours. Two
        // rows are awaited before reading.
        Screens.waitFor("备课安排", () -> weeks.getChildCount() == 2);
        assertEquals("2026-2027学年人教版八年级数学上册第一学期教学计划", plan.getText().toString());
        assertTrue(Screens.texts(weeks), Screens.texts(weeks).startsWith("第1周|11.1 与三角形有关的线段|3/3|第2周|11.2 与三角形有关的角|0/2|"));

        // 还没备课的课只能开始备课
        Screens.click(((View) Screens.find(weeks, "11.2 与三角形有关的角").getParent()));
        // The lesson with 0 of 2 hours prepared offers to start preparing. The started tag carries
        // operate type "0" and info id "24" in modify mode.
        Screens.clickSheet("开始备课");
        Tag tag = (Tag) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(ModifyPrepareLessonFrag.TAG_KEY, tag.getKey());
        assertEquals(MyPreLessonsFrag.MODIFY_TAG, tag.getAttachObject());
        ModifyPrepareTransferBean transfer = (ModifyPrepareTransferBean) tag.getObj();
        assertEquals("0", transfer.getOperateType());
        assertEquals("24", transfer.getTeachPlanInfoId());

        // 课时备齐的课只能修改已备课记录
        Screens.click(((View) Screens.find(weeks, "11.1 与三角形有关的线段").getParent()));
        // The lesson with 3 of 3 hours prepared offers modify. That opens the prepared-record list
        // with the row's own bean instead of the form.
        Screens.clickSheet("修改");
        tag = (Tag) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(PreparedCourseListFrag.TAG_KEY, tag.getKey());
        assertEquals(23, ((PrepareLessonsBean.PrepareLessonListBean) tag.getObj()).getTeachPlanInfoId());

        // 学年滚轮选上一学年
        Screens.click(page.findViewById(R.id.tv_school_calendar));
        // Year index 1 reloads both the schedule and the plan title for the previous year.
        Screens.pick(1);
        Screens.waitFor("上一学年的备课安排", () -> Screens.texts(weeks).startsWith("第1周|1 春|2/2|第2周|2 济南的冬天|0/2|"));
        assertEquals("2025-2026学年人教版七年级语文上册第一学期教学计划", plan.getText().toString());

        // 备过课的课只能查看历史备课
        Screens.click((View) Screens.find(weeks, "1 春").getParent());
        // A lesson with hours prepared offers its history. The started intent is opened to check
        // that its record list shows the earlier dates.
        Screens.clickSheet("查看历史备课");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        tag = (Tag) started.getSerializableExtra("tag");
        assertEquals(PreparedCourseListFrag.TAG_KEY, tag.getKey());
        assertEquals(MyPreLessonsFrag.CHECK_TAG, tag.getAttachObject());
        ListView records = (ListView) Screens.open(PreLeCommonActivity.class, started).findViewById(R.id.lv_course_list);
        Screens.waitFor("历史备课记录", () -> Screens.texts(records).contains("1 春[第1,2课时]|2025-09-"));

        // 没备过课的课无历史可看
        Screens.click((View) Screens.find(weeks, "2 济南的冬天").getParent());
        // A lesson with 0 prepared hours shows a dialog straight away, and no sheet choice is
        // made.
        Screens.waitFor("无历史备课", () -> Screens.dialogTexts().contains("无历史备课, 不能查看"));
    }

    @Test
    public void withoutTeachingPlansThereIsNothingToPrepare() throws Exception {
        // master01 has no teaching plan, so the plan text turns red and tapping it gives a toast.
        Screens.login("master01");
        PrelessonsActivity activity = Screens.open(PrelessonsActivity.class, new Tag());
        TextView plan = (TextView) Screens.page(activity, MyPreLessonsFrag.class).findViewById(R.id.tv_teach_plan);
        Screens.waitFor("无教学计划", () -> "无教学计划".contentEquals(plan.getText()));
        assertEquals(Color.RED, plan.getCurrentTextColor());
        Screens.click(plan);
        assertEquals("无教学计划！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherContinuesPreparingALesson() throws Exception {
        Screens.login("director01");
        // Plan 14, row 25 of account 200105 is read from the service. Its index code and prepare
        // id fill a transfer bean with operate type "1".
        PrepareLessonsBean.PrepareLessonListBean lesson = lesson("200105", 14, 25);
        ModifyPrepareTransferBean transfer = new ModifyPrepareTransferBean();
        transfer.setCode(lesson.getIndexCd());
        transfer.setOperateType("1");
        transfer.setPrepareId(String.valueOf(lesson.getPrepareId()));
        transfer.setTeachPlanId("14");
        transfer.setTeachPlanInfoId("25");
        PreLeCommonActivity activity = Screens.open(ModifyPrepareLessonFrag.TAG_KEY, transfer, MyPreLessonsFrag.MODIFY_TAG);
        // The hour grid fills asynchronously. At least three hours are awaited before hour 0 and
        // hour 2 are read.
        Screens.waitFor("课时", () -> ((GridView) activity.findViewById(R.id.gv_lesson_radios)).getAdapter().getCount() >= 3);
        assertEquals("继续备课", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1.1 正数和负数", ((TextView) activity.findViewById(R.id.tv_lesson_title)).getText().toString());
        // Hour 0 is already prepared, so its box is checked and locked, while hour 2 is still
        // free.
        assertTrue(hour(activity, 0).isChecked());
        assertFalse(hour(activity, 0).isEnabled());
        assertTrue(hour(activity, 2).isEnabled());

        Screens.click(activity.findViewById(R.id.iv_add_teach_plan));
        // Adding a teaching plan before any chosen hour is saved is refused with a toast.
        assertEquals("请选择课时,并保存！", ShadowToast.getTextOfLatestToast());
        Screens.click(hour(activity, 2));
        Screens.click(activity.findViewById(R.id.tv_modify));
        // Saving locks the newly prepared hour. The success dialog is checked only after the lock
        // has appeared.
        Screens.waitFor("保存课时", () -> !hour(activity, 2).isEnabled());
        assertTrue(Screens.dialogTexts().contains("保存成功!"));
        // 第 3 课时已备
        assertEquals(Integer.valueOf(1), PreLesson_Manager.getInstance().getService().modifyPrepareLesson("mobilelesson.service",
                "modifyPrepareLesson", null, "1", null, null, "14", "25", null).toBlocking().first().getData().getLessonHour().get(3));

        // 课件：传一个文件再删掉
        Screens.click(activity.findViewById(R.id.iv_add_course_ware));
        // The other-files choice records a started intent. A real file is written to the cache
        // dir, and the request is answered with result code 110 and a FileBean under "tag".
        Screens.clickSheet("其他文件");
        File ware = new File(RuntimeEnvironment.getApplication().getCacheDir(), "负数课件.pptx");
        Files.write(ware.toPath(), "课件".getBytes(StandardCharsets.UTF_8));
        Intent request = Shadows.shadowOf(activity).getNextStartedActivity();
        Shadows.shadowOf(activity).receiveResult(request, 110, new Intent().putExtra("tag", new FileBean(ware.getName(), ware.getPath())));
        LinearLayout wares = (LinearLayout) activity.findViewById(R.id.course_ware_container);
        // The upload is asynchronous, so exactly one courseware view is awaited.
        Screens.waitFor("上传课件", () -> wares.getChildCount() == 1);
        // Tapping the uploaded item and choosing delete removes its view again.
        Screens.click(wares.getChildAt(0));
        Screens.clickSheet("删除");
        Screens.waitFor("删除课件", () -> wares.getChildCount() == 0);

        Screens.click(activity.findViewById(R.id.tv_confirm));
        // Confirming and then choosing finish closes the form.
        Screens.clickSheet("完成");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void teacherModifiesAndDeletesPreparedRecords() throws Exception {
        Screens.login("director01");
        // The record list is opened directly, in modify mode, with the schedule bean of plan 14
        // row 25.
        PreLeCommonActivity list = Screens.open(PreparedCourseListFrag.TAG_KEY, lesson("200105", 14, 25), MyPreLessonsFrag.MODIFY_TAG);
        ListView records = (ListView) list.findViewById(R.id.lv_course_list);
        // Each record reads as the title with its hours in brackets, followed by the date.
        Screens.waitFor("备课记录", () -> Screens.texts(records).contains("1.1 正数和负数[第2课时]|"));
        assertTrue(Screens.texts(records).contains("1.1 正数和负数[第1课时]|2026-09-"));

        Screens.clickItem(records, "1.1 正数和负数[第2课时]");
        Screens.clickSheet("删除");
        // Deleting the hour-2 record removes only that record. The hour-1 record stays.
        Screens.waitFor("删除记录", () -> !Screens.texts(records).contains("[第2课时]")
                && Screens.texts(records).contains("[第1课时]"));

        Screens.clickItem(records, "1.1 正数和负数[第1课时]");
        Screens.clickSheet("修改");
        Tag tag = (Tag) Shadows.shadowOf(list).getNextStartedActivity().getSerializableExtra("tag");
        ModifyPrepareTransferBean transfer = (ModifyPrepareTransferBean) tag.getObj();
        // Modify from the list passes operate type "2" and the record's prepare info id.
        assertEquals("2", transfer.getOperateType());
        assertEquals("34", transfer.getPrepareInfoId());

        PreLeCommonActivity modify = Screens.open(ModifyPrepareLessonFrag.TAG_KEY, transfer, MyPreLessonsFrag.MODIFY_TAG);
        Screens.waitFor("课时", () -> ((GridView) modify.findViewById(R.id.gv_lesson_radios)).getAdapter().getCount() >= 3);
        assertEquals("修改备课", ((TextView) modify.findViewById(R.id.tv_title)).getText().toString());
        // In modify mode the record's own hour is checked but still enabled, unlike continue mode
        // where prepared hours are locked.
        assertTrue(hour(modify, 0).isChecked() && hour(modify, 0).isEnabled());
        Screens.click(hour(modify, 0));
        Screens.click(modify.findViewById(R.id.tv_modify));
        // Unticking the only hour and saving is refused in a dialog. Ticking it again lets the
        // save succeed.
        Screens.waitFor("没选课时", () -> Screens.dialogTexts().contains("请选择课时!"));
        Screens.click(hour(modify, 0));
        Screens.click(modify.findViewById(R.id.tv_modify));
        Screens.waitFor("修改课时", () -> Screens.dialogTexts().contains("修改成功!"));
    }

    @Test
    public void aRecordPushedToCollectivePreparationCannotBeDeleted() throws Exception {
        Screens.login("teacher01");
        PreLeCommonActivity list = Screens.open(PreparedCourseListFrag.TAG_KEY, lesson("200101", 12, 23), MyPreLessonsFrag.MODIFY_TAG);
        ListView records = (ListView) list.findViewById(R.id.lv_course_list);
        Screens.waitFor("备课记录", () -> records.getAdapter().getCount() == 2);
        Screens.clickItem(records, "11.1 与三角形有关的线段[第1,2课时]");
        Screens.clickSheet("删除");
        // The record for plan 12, row 23 has been pushed to collective preparation, so deleting it
        // is refused and both records remain.
        Screens.waitFor("拒绝删除", () -> Screens.dialogTexts().contains("已推送至集体备课，不能删除!"));
        assertEquals(2, records.getAdapter().getCount());
    }

    @Test
    public void teacherViewsAHistoryRecordAndDownloadsItsLessonPlan() throws Exception {
        Screens.login("teacher01");
        // CHECK_TAG opens the list read-only. A row click passes that mode on in the started tag.
        PreLeCommonActivity list = Screens.open(PreparedCourseListFrag.TAG_KEY, lesson("200101", 11, 21), MyPreLessonsFrag.CHECK_TAG);
        ListView records = (ListView) list.findViewById(R.id.lv_course_list);
        Screens.waitFor("备课记录", () -> records.getAdapter().getCount() == 1);
        Screens.clickItem(records, "1 春[第1课时]");
        Tag tag = (Tag) Shadows.shadowOf(list).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(MyPreLessonsFrag.CHECK_TAG, tag.getAttachObject());

        // In check mode the form is titled as a detail view and its confirm button is GONE.
        PreLeCommonActivity detail = Screens.open(ModifyPrepareLessonFrag.TAG_KEY, tag.getObj(), MyPreLessonsFrag.CHECK_TAG);
        LinearLayout plans = (LinearLayout) detail.findViewById(R.id.teach_plan_container);
        Screens.waitFor("备课文件", () -> plans.getChildCount() == 1);
        assertEquals("备课详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_confirm).getVisibility());
        assertTrue(Screens.texts(detail.findViewById(R.id.course_ware_container)).startsWith("春-课件.pptx|"));

        // Download writes into CommonUtils.getDownloadPath(). After the completion toast, the
        // file's bytes are read back and must equal its own name.
        Screens.click(plans.getChildAt(0));
        Screens.clickSheet("下载");
        File file = new File(CommonUtils.getDownloadPath(), "春-教案.docx");
        Screens.waitFor("下载", () -> "春-教案.docx下载完毕!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("春-教案.docx", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
