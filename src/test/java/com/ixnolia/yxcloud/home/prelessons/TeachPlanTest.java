/*
 * Robolectric tests for teaching plans on the server's seed data: browsing and viewing, requesting
 * permission to change a locked plan, and editing the weekly content of an open plan. They also
 * cover the plan creator's checks and deleting a plan. Three accounts are used: teacher01,
 * director01 and teacher02. Like the other tests, they log in, open a screen, wait through Screens
 * for server answers, act through sheets and wheels, and check the UI, toasts, started intents or
 * the server's stored plan. tearDown destroys every opened activity and resets dialogs between
 * tests.
 */
package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanTransferBean;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanCheckFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanCreatorFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanEditFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachPlanFrag;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 教学计划：浏览、查看、申请修改、修改每周内容、删除 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class TeachPlanTest {

    /**
     * Set by openPlans; tests read the intents this activity starts from its shadow.
     */
    private PrelessonsActivity activity;

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * The account decides which plans, and which locked or open state, the list shows.
     */
    private ListView openPlans(String account) throws Exception {
        Screens.login(account);
        activity = Screens.open(PrelessonsActivity.class, new Tag());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        ListView list = (ListView) Screens.page(activity, TeachPlanFrag.class).findViewById(R.id.list);
        // Waits for more than one adapter item, not merely a non-empty adapter, before returning
        // the list.
        Screens.waitFor("计划列表", () -> list.getAdapter().getCount() > 1);
        return list;
    }


    /**
     * Builds a transfer bean for the given plan id, term and title, with the write flag set to 1.
     */
    static TeachPlanTransferBean plan(int id, int term, String title) {
        TeachPlanTransferBean bean = new TeachPlanTransferBean();
        bean.setTeachPlanId(id);
        bean.setTermId(term);
        bean.setIsWrite(1);
        bean.setTeachPlanTitle(title);
        return bean;
    }

    @Test
    public void teacherBrowsesPlansAndViewsOne() throws Exception {
        ListView list = openPlans("teacher01");
        String texts = Screens.texts(list);
        // Each title is expected to be followed directly by its date text view in the same row.
        assertTrue(texts, texts.contains("2026-2027学年人教版七年级语文上册第一学期教学计划|2026-09-02|"));
        assertTrue(texts, texts.contains("2026-2027学年人教版八年级数学上册第一学期教学计划|2026-09-03|"));
        Screens.clickItem(list, "2026-2027学年人教版七年级语文上册第一学期教学计划");
        Screens.clickSheet("查看");
        // The view choice only records an intent; the check screen is opened separately below with
        // the same Tag object.
        Tag tag = (Tag) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(TeachPlanCheckFrag.TAG_KEY, tag.getKey());

        PreLeCommonActivity check = Screens.open(TeachPlanCheckFrag.TAG_KEY, tag.getObj(), null);
        LinearLayout weeks = (LinearLayout) check.findViewById(R.id.ll_teach_content_item);
        // The plan is expected to have 20 week rows once its detail has loaded from the server.
        Screens.waitFor("每周内容", () -> weeks.getChildCount() == 20);
        assertEquals("查看教学计划", ((TextView) check.findViewById(R.id.tv_header_title)).getText().toString());
        // In view mode the complete button is hidden.
        assertEquals(View.GONE, check.findViewById(R.id.tv_complete).getVisibility());
        // A week row's texts begin with the week label, the lesson name and the lesson count.
        assertTrue(Screens.texts(weeks.getChildAt(0)).startsWith("第1周|1 春|2|"));
        assertTrue(Screens.texts(weeks.getChildAt(1)).startsWith("第2周|2 济南的冬天|2|"));
    }

    @Test
    public void modifyingALockedPlanAsksForPermission() throws Exception {
        ListView list = openPlans("teacher01");
        Screens.clickItem(list, "2026-2027学年人教版七年级语文上册第一学期教学计划");
        Screens.clickSheet("修改");
        assertTrue(Screens.dialogTexts().contains("申请修改教学计划"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.tv_confirm));
        // An empty reason is rejected at once with a toast, and the dialog stays open for the next
        // step.
        assertEquals("申请理由不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_input_comment)).setText("第二周要换课文");
        Screens.click(dialog.findViewById(R.id.tv_confirm));
        Screens.waitFor("提交申请", () -> Screens.dialogTexts().contains("申请已提交，请等待审核!"));
        // peekNextStartedActivity leaves the queue unchanged; null shows that no editor was
        // started at any point.
        assertNull(Shadows.shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void teacherChangesTheWeeklyContentOfAnOpenPlan() throws Exception {
        // director01 is used because this plan is open for editing, so "修改" starts the editor
        // directly.
        ListView list = openPlans("director01");
        Screens.clickItem(list, "2026-2027学年人教版七年级数学上册第一学期教学计划");
        Screens.clickSheet("修改");
        Tag tag = (Tag) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(TeachPlanEditFrag.TAG_KEY, tag.getKey());
        // The attached object 1 is passed on unchanged when the editor is opened below.
        assertEquals(1, tag.getAttachObject());

        PreLeCommonActivity edit = Screens.open(TeachPlanEditFrag.TAG_KEY, tag.getObj(), 1);
        LinearLayout weeks = (LinearLayout) edit.findViewById(R.id.ll_teach_content_item);
        // Both the 20 week rows and the "加载成功!" dialog are required before editing starts.
        Screens.waitFor("每周内容", () -> weeks.getChildCount() == 20 && Screens.dialogTexts().contains("加载成功!"));
        assertEquals("修改教学计划", ((TextView) edit.findViewById(R.id.tv_header_title)).getText().toString());
        // "3" is week 1's lesson-count text; clicking it opens the wheel. The server check below
        // expects a lesson number of 4 after picking index 4.
        Screens.click(Screens.find(weeks.getChildAt(0), "3"));
        Screens.pick(4);
        Screens.click(edit.findViewById(R.id.tv_complete));
        Screens.waitFor("保存计划", edit::isFinishing);

        // Reads the stored plan directly from the server with fixed arguments to confirm the
        // week-1 change was saved.
        ComRepoWrapper<TeachInfoBean> info = PreLesson_Manager.getInstance().getService().getTeachPlanInfo("mobilelesson.service",
                "getTeachPlanInfo", "200105", "0", "1", "14").toBlocking().first();
        assertEquals(4, info.getData().getTeachPlanWeek().get(0).getContent().get(0).getLessonnum());
        // 改过之后又锁定了
        Screens.waitFor("列表刷新", () -> list.getAdapter().getItem(1) instanceof TeachPlanBean.TeachPlanListBean.DatalistBean
                && ((TeachPlanBean.TeachPlanListBean.DatalistBean) list.getAdapter().getItem(1)).getStatus() == 0);
    }

    @Test
    public void aPlanNeedsASchoolCalendarForItsTerm() throws Exception {
        // teacher01 has no stored calendar for the second term, so choosing that term must block
        // plan creation.
        Screens.login("teacher01");
        PreLeCommonActivity creator = Screens.open(TeachPlanCreatorFrag.TAG_KEY, null, null);
        TextView title = (TextView) creator.findViewById(R.id.tv_title);
        // The title is generated once the courses and terms have loaded; it ending in the
        // first-term suffix marks that point.
        Screens.waitFor("计划标题", () -> title.getText().toString().endsWith("第一学期教学计划"));
        Screens.click(creator.findViewById(R.id.tv_term));
        // Index 1 of the term wheel switches the generated title to the second term, as the
        // assertion shows.
        Screens.pick(1);
        assertEquals("2026-2027学年北师大版七年级数学上册第二学期教学计划", title.getText().toString());
        Screens.click(creator.findViewById(R.id.bt_confirm));
        // Creation is refused with a toast, and no editor intent is recorded.
        assertEquals("选择的校历不存在!", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(creator).peekNextStartedActivity());
    }

    @Test
    public void aTeacherWithoutLessonsIsToldThereIsNoCourseToPlan() throws Exception {
        // teacher02 has no courses in the seed data, so the creator has nothing to offer.
        Screens.login("teacher02");
        PreLeCommonActivity creator = Screens.open(TeachPlanCreatorFrag.TAG_KEY, null, null);
        // The "success" dialog marks that the course and calendar queries have both answered.
        Screens.waitFor("课程和校历", () -> Screens.dialogTexts().contains("success"));
        Screens.click(creator.findViewById(R.id.bt_confirm));
        assertEquals("没有可选的课程!", ShadowToast.getTextOfLatestToast());
        // The creator stays open after the refusal rather than finishing.
        assertFalse(creator.isFinishing());
        assertNull(Shadows.shadowOf(creator).peekNextStartedActivity());
    }

    @Test
    public void teacherDeletesAPlan() throws Exception {
        ListView list = openPlans("teacher01");
        // Deletes the second-term plan of the eighth-grade math book.
        Screens.clickItem(list, "2026-2027学年人教版八年级数学上册第二学期教学计划");
        Screens.clickSheet("删除");
        // Requires every second-term title to be gone while the first-term plan of the same book
        // remains, so an empty list during reload does not pass.
        Screens.waitFor("删除", () -> !Screens.texts(list).contains("第二学期教学计划")
                && Screens.texts(list).contains("2026-2027学年人教版八年级数学上册第一学期教学计划"));
    }
}
