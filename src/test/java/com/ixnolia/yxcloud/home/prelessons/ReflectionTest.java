/*
 * Robolectric tests for browsing, viewing, unsharing, deleting and editing teaching reflections,
 * run against the server's seed data for teacher01. Each test logs in through Screens, opens an
 * activity, and waits on the main looper until the server's answer shows up in the views. It then
 * acts through list rows, action sheets and wheel pickers. Results are checked in the UI or by
 * asking PreLesson_Manager's service directly with blocking calls. Every activity a test opens is
 * recorded by Screens and destroyed in tearDown, so no screen or dialog carries over into the next
 * test.
 */
package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.bean.ReflectionInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachThinkBean;
import com.ixnolia.yxcloud.home.prelessons.fragment.CheckTeachReflectionFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.EditCourseFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.TeachReflectionFrag;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 教学反思：浏览、查看、分享、删除、修改 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class ReflectionTest {

    /**
     * Set only by openReflections. The first test reads the intents this activity starts; tests
     * that open PreLeCommonActivity directly leave it unset.
     */
    private PrelessonsActivity activity;

    @After
    public void tearDown() {
        // Besides destroying the screens, this resets ShadowDialog, so getLatestDialog in the next
        // test cannot return a dialog left over from this one.
        Screens.closeAll();
    }

    /** 反思页签，选中课程"人教版七年级语文上册"的课后反思 */
    private ListView openReflections() throws Exception {
        // Login comes first because it also stores the school year 2026, which the year filter and
        // the server queries in this class rely on.
        Screens.login("teacher01");
        activity = Screens.open(PrelessonsActivity.class, new Tag());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(4);
        // The fragment is found by class among the attached fragments, not by pager index; page()
        // throws an AssertionError naming TeachReflectionFrag if none is attached.
        View page = Screens.page(activity, TeachReflectionFrag.class);
        ListView list = (ListView) page.findViewById(R.id.list);
        TextView course = (TextView) page.findViewById(R.id.tv_course_selectore);
        // Waiting for non-empty course text makes sure the first server answer has been handled
        // before the selector is clicked.
        Screens.waitFor("课程", () -> course.getText().length() > 0);
        Screens.click(page.findViewById(R.id.ll_course_select));
        // Wheel indexes count from 0, so this picks the third course; the assertion below pins
        // which course that must be.
        Screens.pick(2);
        // Because texts() joins every text with "|", the trailing "|" only matches a text view
        // whose text ends in "1 春".
        Screens.waitFor("反思列表", () -> Screens.texts(list).contains("1 春|"));
        assertEquals("人教版七年级语文上册", course.getText().toString());
        return list;
    }


    /** 服务器上 teacher01 的反思 */
    private static TeachThinkBean.ThinkListBean.DatalistBean think(String courseId, int type, int id) {
        // Fetches teacher01's reflections straight from the server for the given course and type
        // in year 2026, bypassing the UI, to check what a UI action changed.
        List<TeachThinkBean.ThinkListBean.DatalistBean> list = PreLesson_Manager.getInstance().getService()
                .getTeachThinkList("mobilelesson.service", "getTeachThinkList", courseId, "200101", "10", "1", String.valueOf(type), "2026")
                .toBlocking().first().getData().getThinkList().getDatalist();
        // Only this single response is scanned, so a reflection absent from it gives null in the
        // same way as a deleted one.
        for (TeachThinkBean.ThinkListBean.DatalistBean bean : list) if (bean.getId() == id) return bean;
        return null;
    }

    @Test
    public void teacherBrowsesReflectionsByCourseTypeAndYear() throws Exception {
        ListView list = openReflections();
        // The whole list text is passed as the failure message, so a mismatch shows every visible
        // row.
        assertTrue(Screens.texts(list), Screens.texts(list).contains("1 春|2026-09-"));
        Screens.clickItem(list, "1 春");
        // Choosing "查看" starts an activity instead of opening it in place; the test only inspects
        // the recorded intent and does not run it.
        Screens.clickSheet("查看");
        // getNextStartedActivity removes the intent from the shadow's queue, so a later check on
        // this activity would see the next one.
        Tag tag = (Tag) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(CheckTeachReflectionFrag.TAG_KEY, tag.getKey());
        // 51 is the seed id of "1 春"; the view test below fetches the same id with think().
        assertEquals(51, ((TeachThinkBean.ThinkListBean.DatalistBean) tag.getObj()).getId());

        // 其他反思不分课程
        View page = Screens.page(activity, TeachReflectionFrag.class);
        // The second child of the switch button moves to the other-reflections tab, whose list is
        // not tied to a course.
        Screens.click(((ViewGroup) page.findViewById(R.id.switch_button)).getChildAt(1));
        Screens.waitFor("其他反思", () -> Screens.texts(list).contains("期中考试质量分析|"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_course_select).getVisibility());

        // 往年不能撰写
        Screens.click(page.findViewById(R.id.ll_calendar_select));
        // Index 1 of the year wheel is expected to be a year other than the 2026 stored at login.
        // Because of that, the edit button below is refused with a toast.
        Screens.pick(1);
        Screens.click(page.findViewById(R.id.tv_reflection_edit));
        // No waitFor is needed here: the toast is already shown within the click's 100 ms idle.
        assertEquals("不是当前学年，不能撰写!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherUnsharesAndDeletesReflections() throws Exception {
        ListView list = openReflections();
        Screens.clickItem(list, "2 济南的冬天");
        Screens.clickSheet("取消分享");
        // The confirmation dialog is used as the signal that the server answered before the server
        // state is read back.
        Screens.waitFor("取消分享", () -> Screens.dialogTexts().contains("已取消分享!"));
        // Reflection 52 is "2 济南的冬天"; a share flag of 0 confirms the server applied the change,
        // not just the UI.
        assertEquals(0, think("1", 0, 52).getShareFlg());

        Screens.clickItem(list, "3 雨的四季");
        Screens.clickSheet("删除");
        // Requiring "1 春" to still be present keeps a list that is merely empty during reload from
        // passing as a deletion.
        Screens.waitFor("删除", () -> !Screens.texts(list).contains("3 雨的四季") && Screens.texts(list).contains("1 春"));
        // The server no longer returns reflection 54 for this course and type.
        assertEquals(null, think("1", 0, 54));
    }

    @Test
    public void teacherViewsAReflectionWithItsAttachment() throws Exception {
        Screens.login("teacher01");
        // The list is skipped: the same bean the list would hand over is fetched with think() and
        // passed in the Tag.
        PreLeCommonActivity view = Screens.open(CheckTeachReflectionFrag.TAG_KEY, think("1", 0, 51), null);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        // Content loads from the server after the screen opens, so the title and attachment are
        // read only once it is filled.
        Screens.waitFor("反思", () -> content.getText().length() > 0);
        assertEquals("1 春", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("朗读指导还不够，下次多留时间让学生分角色朗读。", content.getText().toString());
        // startsWith checks that the first attachment row begins with the file name; further text
        // in the row is ignored.
        assertTrue(Screens.texts(view.findViewById(R.id.attachments_container)).startsWith("春-板书.png|"));
    }

    @Test
    public void teacherEditsAReflectionWhoseContentMustNotBeEmpty() throws Exception {
        Screens.login("teacher01");
        // Builds the editor's input for an existing reflection. The type and think id must match
        // the checkTeachThink call at the end, which reads the same reflection back.
        ReflectionInfoBean info = new ReflectionInfoBean();
        info.setFirstCreate(false);
        info.setType(1);
        info.setThinkId(53);
        info.setCourseId("");
        PreLeCommonActivity edit = Screens.open(EditCourseFrag.TAG_KEY, info, null);
        EditText comment = (EditText) edit.findViewById(R.id.et_input_comment);
        // The comment box is filled by the server answer, so its being non-empty marks the
        // reflection as loaded.
        Screens.waitFor("反思", () -> comment.getText().length() > 0);
        assertEquals("期中考试质量分析", ((EditText) edit.findViewById(R.id.et_teach_content)).getText().toString());

        EditText teachContent = (EditText) edit.findViewById(R.id.et_teach_content);
        // Each required field is emptied alone while the other stays filled, so each toast is tied
        // to exactly one field.
        teachContent.setText("");
        Screens.click(edit.findViewById(R.id.tv_confirm));
        assertEquals("教学内容不能为空！", ShadowToast.getTextOfLatestToast());
        teachContent.setText("期中考试质量分析");
        comment.setText("");
        Screens.click(edit.findViewById(R.id.tv_confirm));
        assertEquals("反思内容不能为空！", ShadowToast.getTextOfLatestToast());
        comment.setText("计算题要专项训练。");
        Screens.click(edit.findViewById(R.id.tv_confirm));
        // The editor finishes only after a successful save; the server is then asked directly for
        // the stored content.
        Screens.waitFor("修改反思", edit::isFinishing);
        assertEquals("计算题要专项训练。", PreLesson_Manager.getInstance().getService()
                .checkTeachThink("mobilelesson.service", "checkTeachThink", "53", "1").toBlocking().first().getData().getThink().getContent());
    }
}
