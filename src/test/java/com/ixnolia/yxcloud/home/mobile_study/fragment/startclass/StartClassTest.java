/*
 * Walks a teacher through creating a course in MobileCommonActivity pages, each chosen by the key
 * of the Tag in its intent: type choice, basic information, lessons with videos, scope and
 * requirements, and the submitted page. Robolectric does not launch started activities, so each
 * next page is built by hand from the intent the previous page started, and pages opened for a
 * result are finished and their result handed back with receiveResult. The tests check the
 * validation toasts in their order, a second member-unit pick, the reopening of step two for
 * editing, and what the server holds afterwards.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.chooseInSheet;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.click;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.start;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.TagContainerLayout;
import com.ixnolia.yxcloud.common.widget.TagView;
import com.ixnolia.yxcloud.home.mobile_study.bean.LabelBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step2DataBean;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseHistoryFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseHistoryTest;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.home.mobile_study.ui.UnitSelectActivity;
import com.ixnolia.yxcloud.me.MeScreens;

import cloudserver.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class StartClassTest {

    /** 打开上一页刚 goTo 的、带 key 的页面（之前为取结果打开的页面跳过） */
    private static Activity next(Activity from, int expectedKey) throws InterruptedException {
        // A one-slot array lets the lambda store the match, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        // Each poll takes the next started intent off the shadow's queue, so intents with no Tag
        // or another key, such as ones started earlier for a result, are consumed and skipped.
        waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            Tag tag = intent == null ? null : (Tag) intent.getSerializableExtra("tag");
            if (tag != null && tag.getKey() == expectedKey) found[0] = intent;
            return found[0] != null;
        });
        Intent intent = found[0];
        // Stands in for the system launch by building and starting a new MobileCommonActivity from
        // the matching intent.
        return Robolectric.buildActivity(MobileCommonActivity.class, intent).setup().get();
    }

    /** 在第二步的简介编辑页里写下 text 并保存 */
    private static void introduce(Activity step2, String text) throws Exception {
        // The introduction editor is started for a result; its intent is replayed into a new
        // activity, and after saving the editor's result code and intent are delivered to step2.
        click(step2.findViewById(R.id.tv_course_introduce));
        ShadowActivity.IntentForResult toIntro = shadowOf(step2).getNextStartedActivityForResult();
        Activity intro = Robolectric.buildActivity(MobileCommonActivity.class, toIntro.intent).setup().get();
        ((EditText) intro.findViewById(R.id.et_input_comment)).setText(text);
        click(intro.findViewById(R.id.tv_save));
        shadowOf(step2).receiveResult(toIntro.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
    }

    /** 在第二步的标签页里再点上名为 name 的标签并保存 */
    private static void pickTag(Activity step2, String name) throws Exception {
        click(step2.findViewById(R.id.fl_tag_course));
        ShadowActivity.IntentForResult toTags = shadowOf(step2).getNextStartedActivityForResult();
        // The wait re-reads the unselected list from the same intent object until it is non-empty,
        // so the chooser is built only once it has labels to show.
        waitFor(() -> !((List<?>) toTags.intent.getSerializableExtra("tags_unselected")).isEmpty());
        Activity tags = Robolectric.buildActivity(MobileCommonActivity.class, toTags.intent).setup().get();
        TagContainerLayout sections = (TagContainerLayout) tags.findViewById(R.id.tag_container_layout_sections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            // Clicks every tag view whose text equals name.
            if (name.equals(((TagView) sections.getChildAt(i)).getText())) click(sections.getChildAt(i));
        }
        click(tags.findViewById(R.id.tv_save));
        shadowOf(step2).receiveResult(toTags.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
    }

    /** 像用户那样点进输入框再输入 */
    private static void type(View field, String text) {
        // Calls the field's focus listener directly before setting text; the field must have one,
        // or the null listener makes this throw.
        field.getOnFocusChangeListener().onFocusChange(field, true);
        ((EditText) field).setText(text);
    }

    @Test
    public void teacherStartsATopicCourseThroughTheFiveSteps() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // 选择课程类型
        Activity type = start(MobileCommonActivity.class, 13, null);
        // Choosing the topic container starts step two with a Tag whose value is "3".
        click(type.findViewById(R.id.rl_special_container));
        Intent toStep2 = shadowOf(type).getNextStartedActivity();
        assertEquals("3", ((Tag) toStep2.getSerializableExtra("tag")).getValue());

        // 第二步：基本信息，简介在自己的编辑页里写
        Activity step2 = Robolectric.buildActivity(MobileCommonActivity.class, toStep2).setup().get();
        // A topic course hides the catalog row; waiting for GONE makes sure step two has finished
        // loading before validation is tried.
        waitFor(() -> step2.findViewById(R.id.ll_course_catalog).getVisibility() == View.GONE);
        click(step2.findViewById(R.id.bt_next_step));
        // The title is checked first; the introduction only after a title is set.
        assertEquals("课程名称不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) step2.findViewById(R.id.et_course_title)).setText("电路基础专题");
        click(step2.findViewById(R.id.bt_next_step));
        assertEquals("课程简介不能为空!", ShadowToast.getTextOfLatestToast());

        click(step2.findViewById(R.id.tv_course_introduce));
        ShadowActivity.IntentForResult toIntro = shadowOf(step2).getNextStartedActivityForResult();
        Activity intro = Robolectric.buildActivity(MobileCommonActivity.class, toIntro.intent).setup().get();
        ((EditText) intro.findViewById(R.id.et_input_comment)).setText("太短");
        click(intro.findViewById(R.id.tv_save));
        // "太短" is two characters, so the editor refuses it with a toast and stays open; the longer
        // text is accepted and the editor finishes.
        assertEquals("课程简介需要大于10个字", ShadowToast.getTextOfLatestToast());
        ((EditText) intro.findViewById(R.id.et_input_comment)).setText("从电流、电压到串并联电路，配合实验讲解。");
        click(intro.findViewById(R.id.tv_save));
        assertTrue(intro.isFinishing());
        // Delivering the editor's result fills the introduction text on step two.
        shadowOf(step2).receiveResult(toIntro.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("从电流、电压到串并联电路，配合实验讲解。", ((TextView) step2.findViewById(R.id.tv_course_introduce)).getText());
        click(step2.findViewById(R.id.bt_next_step));

        // 第三步：课时与视频（从网络资源中选）
        Activity step3 = next(step2, 21);
        waitFor(() -> step3.findViewById(R.id.et_part1_title) != null);
        click(step3.findViewById(R.id.bt_next_step));
        // Without a video the page will not advance and names lesson 1 in the toast.
        assertEquals("请添加第 1 课时的视频资料!", ShadowToast.getTextOfLatestToast());
        type(step3.findViewById(R.id.et_part1_title), "认识电路");
        type(step3.findViewById(R.id.et_part1_coast_time), "45");
        // The network button opens NetworkResourceActivity for a result; the first of its two
        // entries is picked, the toolbar button confirms, and the result goes back to step three.
        click(step3.findViewById(R.id.btn_part2_upload_net));
        ShadowActivity.IntentForResult toNet = shadowOf(step3).getNextStartedActivityForResult();
        Activity net = Robolectric.buildActivity(NetworkResourceActivity.class, toNet.intent).setup().get();
        ListView resources = (ListView) net.findViewById(R.id.list);
        waitFor(() -> resources.getAdapter().getCount() == 2);
        assertEquals("数轴微课.mp4", resources.getAdapter().getItem(0));
        resources.performItemClick(null, 0, 0);
        click(net.findViewById(R.id.tv_toolbar_right));
        shadowOf(step3).receiveResult(toNet.intent, shadowOf(net).getResultCode(), shadowOf(net).getResultIntent());
        // Once the result arrives the resource frame turns visible and shows the picked file name.
        waitFor(() -> step3.findViewById(R.id.fl_part2_resource).getVisibility() == View.VISIBLE);
        assertEquals("数轴微课.mp4", ((TextView) step3.findViewById(R.id.tv_part2_resource_text)).getText());
        click(step3.findViewById(R.id.bt_next_step));

        // 第四步：适学范围与学员必修，提交审核
        Activity step4 = next(step3, 22);
        GridView stages = (GridView) step4.findViewById(R.id.gv_stage);
        // The adapter can still be null before the stages load, so it is checked before its count
        // of six.
        waitFor(() -> stages.getAdapter() != null && stages.getAdapter().getCount() == 6);
        click(step4.findViewById(R.id.bt_next_step));
        // Here the requirement text is checked before the scope.
        assertEquals("请填写学员必修!", ShadowToast.getTextOfLatestToast());
        ((EditText) step4.findViewById(R.id.et_learn_tips)).setText("先复习欧姆定律");
        click(step4.findViewById(R.id.bt_next_step));
        assertEquals("请选择适学范围!", ShadowToast.getTextOfLatestToast());
        // Picks the second stage cell.
        click(stages.getAdapter().getView(1, null, stages).findViewById(R.id.cb_step4_item));
        click(step4.findViewById(R.id.bt_next_step));

        // 第五步：已提交，课程在开课记录的“待审核”里
        Activity step5 = next(step4, 23);
        click(step5.findViewById(R.id.btn_show_lesson));
        assertTrue(step5.isFinishing());

        // Tab 1 of the course history is the pending-review list, which must now show the new
        // title.
        Activity history = start(MobileCommonActivity.class, CourseHistoryFrag.TAG_KEY, null);
        assertTrue(CourseHistoryTest.showTab(history, 1).contains("电路基础专题"));
    }

    @Test
    public void aSecondPickOfMemberUnitsReplacesTheFirst() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity type = start(MobileCommonActivity.class, 13, null);
        click(type.findViewById(R.id.rl_special_container));
        Activity step2 = Robolectric.buildActivity(MobileCommonActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        waitFor(() -> step2.findViewById(R.id.ll_course_catalog).getVisibility() == View.GONE);
        ((EditText) step2.findViewById(R.id.et_course_title)).setText("会员单位专题");
        introduce(step2, "只对选定的学校开放的专题课程。");
        // Member access is chosen from the sheet opened by the authority control, which makes the
        // unit selector reachable.
        click(step2.findViewById(R.id.tv_authority));
        chooseInSheet(step2, "会员");

        // 先选两所学校，再改为只选第二所
        for (int[] rows : new int[][]{{0, 1}, {1}}) {
            click(step2.findViewById(R.id.rb_right_part));
            ShadowActivity.IntentForResult toUnits = shadowOf(step2).getNextStartedActivityForResult();
            Activity units = Robolectric.buildActivity(UnitSelectActivity.class, toUnits.intent).setup().get();
            ListView list = (ListView) units.findViewById(R.id.lv_org_info);
            waitFor(() -> list.getAdapter().getCount() == 2);
            for (int row : rows) ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.mCheckBox)).setChecked(true);
            click(units.findViewById(R.id.tv_confirm));
            shadowOf(step2).receiveResult(toUnits.intent, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        }
        // After saving, the server must hold only "o2", so the second pick replaced the first
        // instead of adding to it.
        click(step2.findViewById(R.id.bt_save));
        waitFor(() -> ServerState.courseOrgInfo("会员单位专题") != null);
        assertEquals("o2", ServerState.courseOrgInfo("会员单位专题"));
    }

    @Test
    public void anInterestCourseReopenedAtStepTwoKeepsItsTypeTakesANewTagPickAndStopsOnARefusal() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity type = start(MobileCommonActivity.class, 13, null);
        // An interest course shows its catalog, and 音乐 appears there once the page has loaded.
        click(type.findViewById(R.id.rl_interest_container));
        Activity step2 = Robolectric.buildActivity(MobileCommonActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        TextView catalog = (TextView) step2.findViewById(R.id.tv_course_catalog);
        waitFor(() -> "音乐".contentEquals(catalog.getText()));
        ((EditText) step2.findViewById(R.id.et_course_title)).setText("书法入门");
        introduce(step2, "从握笔和基本笔画开始练习楷书。");
        // Changes the catalog to 文化 and picks the tag 基础 before moving on.
        click(catalog);
        chooseInSheet(step2, "文化");
        pickTag(step2, "基础");
        click(step2.findViewById(R.id.bt_next_step));
        // The course id is the value of the first PairsBean in the step-three Tag; the step-three
        // page next builds is not used further.
        String courseId = ((List<PairsBean>) ((Tag) next(step2, 21).getIntent().getSerializableExtra("tag")).getObj()).get(0).getValue();

        // 像开课记录的"编辑"那样回到第二步，再加一个标签后保存
        Tag edit = new Tag();
        // A Tag with key 20, value "2" and the pairs tag_course_id and step2_is_create "Y" reopens
        // step two for this course the way the history edit does.
        edit.setKey(20);
        edit.setValue("2");
        edit.setObj(new ArrayList<>(List.of(new PairsBean("tag_course_id", courseId), new PairsBean("step2_is_create", "Y"))));
        Activity again = start(MobileCommonActivity.class, edit);
        // Waits until the saved title is back and the catalog label has been replaced, which shows
        // the saved course has loaded.
        waitFor(() -> "书法入门".contentEquals(((EditText) again.findViewById(R.id.et_course_title)).getText())
                && "课程类型".contentEquals(((TextView) again.findViewById(R.id.tv_course_catalog_text)).getText()));
        pickTag(again, "数学");
        // 服务端拒收只有空格的名称时停在第二步
        ((EditText) again.findViewById(R.id.et_course_title)).setText("  ");
        click(again.findViewById(R.id.bt_next_step));
        MeScreens.waitForDialog("课程信息上传失败!");
        ((EditText) again.findViewById(R.id.et_course_title)).setText("书法入门");
        click(again.findViewById(R.id.bt_save));

        List<String> labels = new ArrayList<>();
        // Polls the server until two labels are stored; the list is cleared on each try so earlier
        // reads do not pile up.
        waitFor(() -> {
            labels.clear();
            for (LabelBean label : stepTwo(courseId).getCsLabList()) labels.add(label.getLabelName());
            return labels.size() == 2;
        });
        // The tag added on reopening comes first, ahead of the one picked at creation.
        assertEquals(List.of("数学", "基础"), labels);
        assertEquals("5", stepTwo(courseId).getCs().getInterestcourseCode());
    }

    /**
     * Queries step two data for the course straight from the service; toBlocking().first() waits
     * for the first emitted item.
     */
    private static Step2DataBean stepTwo(String courseId) {
        return M_S_Manager.getInstance().getService()
                .modifyCourseStepTwo("olteaching.service", "modifyCourseStepTwo", courseId, "2").toBlocking().first().getData();
    }
}
