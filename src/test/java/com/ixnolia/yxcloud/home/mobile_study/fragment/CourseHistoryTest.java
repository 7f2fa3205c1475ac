/*
 * Robolectric tests for a teacher's course history. They switch the state tabs, check which
 * courses each tab lists, and act on a course through its row button and ActionSheet: edit, delete
 * after a confirm dialog, open score details, and open homework analysis. showTab is the common
 * step, and choose turns an index from showTab back into a list row. The started activities are
 * rebuilt from the recorded intents, so each screen's data can be checked.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.chooseInSheet;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.click;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.rowText;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.start;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.SingleChoiceBts;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseHistoryTest {

    /** 切到开课记录的第 index 个分类，等列表刷新后返回其中的课程名 */
    public static List<String> showTab(Activity history, int index) throws InterruptedException {
        ListView list = (ListView) history.findViewById(R.id.lv_course_history);
        // The tab widget is the first child of the category header, and its first tab serves as
        // the marker for whether loading is over.
        SingleChoiceBts tabs = (SingleChoiceBts) ((ViewGroup) history.findViewById(R.id.rl_category_header)).getChildAt(0);
        View firstTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        tabs.setCheck(index);
        // Advancing 200 ms lets the tab change begin its load and disable the tabs. Without it,
        // waitFor could see the still-enabled tabs from before and return early.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // 加载期间分类不可切换，加载完 1 秒后恢复
        waitFor(firstTab::isEnabled);
        List<String> titles = new ArrayList<>();
        // Rows without a course title, such as header or footer rows, are skipped, so the returned
        // indexes count courses only.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String title = rowText(list, i, R.id.tv_course_title);
            if (title != null) titles.add(title);
        }
        return titles;
    }

    /** 点开第 row 门课程的按钮，在弹出的 ActionSheet 里选 item */
    private static void choose(Activity history, int row, String item) throws Exception {
        ListView list = (ListView) history.findViewById(R.id.lv_course_history);
        // The +1 assumes exactly one title-less row before the courses, turning a showTab index
        // back into a list position.
        click(list.getAdapter().getView(row + 1, null, list).findViewById(R.id.tv_continue_study));
        chooseInSheet(history, item);
    }

    @Test
    public void teacherSeesHisCoursesByStateWithTheRanks() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity history = start(MobileCommonActivity.class, CourseHistoryFrag.TAG_KEY, null);
        List<String> published = showTab(history, 0);
        assertTrue(published.containsAll(List.of("七年级数学·有理数", "吉他入门", "科学探究方法")));
        assertFalse(published.contains("校园安全教育专题"));
        assertEquals("开课数", ((TextView) history.findViewById(R.id.tv_rank_i_name)).getText());
        // The tab at index 2 must hold exactly this one course.
        assertEquals(List.of("书法欣赏"), showTab(history, 2));

        // 待完善的课程从它停下的那一步继续编辑（第三步）
        assertTrue(showTab(history, 3).contains("英语口语练习"));
        // showTab runs again here, so the index comes from a fresh reload of the same tab.
        choose(history, showTab(history, 3).indexOf("英语口语练习"), "编辑");
        Intent edit = shadowOf(history).getNextStartedActivity();
        Tag tag = (Tag) edit.getSerializableExtra("tag");
        // For an unfinished course the edit Tag carries step key 21 and a PairsBean list whose
        // first value is the course id.
        assertEquals(21, tag.getKey());
        assertEquals("308", ((List<PairsBean>) tag.getObj()).get(0).getValue());
    }

    @Test
    public void deletingAnUnfinishedCourseAsksFirst() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity history = start(MobileCommonActivity.class, CourseHistoryFrag.TAG_KEY, null);
        List<String> pending = showTab(history, 1);
        choose(history, pending.indexOf("物理实验入门"), "删除");
        // The confirm dialog is the latest dialog shown, and its title names the course.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除课程 物理实验入门 ?", ((TextView) confirm.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText());
        click(confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // The dialog closing marks the delete as handled, and reloading tab 1 must no longer list
        // the course.
        waitFor(() -> !confirm.isShowing());
        assertFalse(showTab(history, 1).contains("物理实验入门"));
    }

    @Test
    public void scoreDetailsAndHomeworkAnalysisOfAPublishedCourse() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity history = start(MobileCommonActivity.class, CourseHistoryFrag.TAG_KEY, null);
        int row = showTab(history, 0).indexOf("七年级数学·有理数");

        choose(history, row, "成绩详情");
        // The activity is built from the recorded intent, so the score screen gets the same Tag
        // extras.
        Activity scores = Robolectric.buildActivity(MobileCommonActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        ListView students = (ListView) scores.findViewById(R.id.lv_details);
        // The adapter is set only once the data arrives, so a non-null adapter means the rows are
        // ready.
        waitFor(() -> students.getAdapter() != null);
        assertEquals("李小明  平均正确率: 75%", rowText(students, 0, android.R.id.text1));
        assertTrue(rowText(students, 0, android.R.id.text2).contains("正数和负数 有理数测试.png: 75%"));

        // The history activity is still alive, so the same row can be used for the second action.
        choose(history, row, "作业分析");
        Activity analysis = Robolectric.buildActivity(MobileCommonActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        ListView lessons = (ListView) analysis.findViewById(R.id.lv_details);
        waitFor(() -> lessons.getAdapter() != null);
        assertEquals("正数和负数 有理数测试.png", rowText(lessons, 0, android.R.id.text1));
        assertTrue(rowText(lessons, 0, android.R.id.text2).contains("平均正确率: 75%"));
    }
}
