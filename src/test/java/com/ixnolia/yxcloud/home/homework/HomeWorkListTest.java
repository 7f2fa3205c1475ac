/*
 * Robolectric tests of the homework entry screen. Each test logs in as an account, opens
 * HomeWorkActivity with an empty tag, and checks which fragment fills the content container and
 * what the homework list shows. openList waits until real rows have loaded, and titles reads only
 * the data rows. The tests turn a title index into an adapter position by adding one, which
 * matches a list with a single header view. Clicks and menu choices are checked through the tag of
 * the next started activity, or by waiting for the list to reload.
 */
package com.ixnolia.yxcloud.home.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ListView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.fragment_s.HomeWorkStudentFrag;
import com.ixnolia.yxcloud.home.homework.fragment_t.HomeWorkTeacherFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 作业入口和两种作业列表 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HwTests.MovingAnimationClock.class)
public class HomeWorkListTest {

    /**
     * Collects titles from data rows only. The loop starts after the header views and stops before
     * the footer views, so every item it casts is a HomeWorkBean. For example, with one header,
     * one footer and a count of 5, it reads positions 1 to 3. Entry i of the result is the item at
     * adapter position i plus the header count.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            titles.add(((HomeWorkBean) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Logs in, opens the homework screen and returns its list only after at least two homework
     * rows are present.
     */
    static ListView openList(String login) throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), login);
        HomeWorkActivity activity = HwTests.open(HomeWorkActivity.class, 0, null, null);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The condition needs more than one row beyond header and footer. With one of each, the
        // count must exceed 3. The null check makes a missing list fail the wait with its message
        // instead of throwing.
        HwTests.waitFor("作业列表", () -> list != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // 下拉刷新的头收回去
        return list;
    }

    @Test
    public void homeworkShowsTheScreenOfTheRole() throws Exception {
        // A parent account must get no fragment in the container, while a student account gets the
        // student fragment. Logging in again before the second open changes the role that the new
        // activity sees.
        LoginHelper.login(RuntimeEnvironment.getApplication(), "parent01");
        HomeWorkActivity activity = HwTests.open(HomeWorkActivity.class, 0, null, null);
        assertEquals(null, activity.getFragmentManager().findFragmentById(R.id.rl_content));

        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        activity = HwTests.open(HomeWorkActivity.class, 0, null, null);
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.rl_content);
        assertTrue(fragment instanceof HomeWorkStudentFrag);
    }

    @Test
    public void teacherBrowsesTheHomeworkOfTheFirstClass() throws Exception {
        ListView list = openList("teacher01");
        // The cast holds because the list was found among this activity's views.
        HomeWorkActivity activity = (HomeWorkActivity) list.getContext();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.rl_content) instanceof HomeWorkTeacherFrag);
        List<String> titles = titles(list);
        assertTrue(titles.toString(), titles.contains("古诗文背诵《观沧海》"));
        assertTrue(titles.contains("方程题库练习"));
        // Adding one to the title index skips the header row to reach the bean's adapter position.
        // The bean must belong to class 1001 and count three students.
        HomeWorkBean homeWorkBean = (HomeWorkBean) list.getAdapter().getItem(titles.indexOf("古诗文背诵《观沧海》") + 1);
        assertEquals("1001", homeWorkBean.getClassId());
        assertEquals(3, homeWorkBean.getStuCount());
        // 一行显示标题、学科班级和提交情况
        list.getAdapter().getView(titles.indexOf("古诗文背诵《观沧海》") + 1, null, list);
        assertNotNull(HwTests.find(list.getAdapter().getView(titles.indexOf("古诗文背诵《观沧海》") + 1, null, list), "未批改"));

        // 点一项：作业报告 → 报告页（key 10）
        list.performItemClick(null, titles.indexOf("古诗文背诵《观沧海》") + 1, 0);
        // clickInDialog lays out the dialog that the item click opened before it searches for the
        // entry's text.
        HwTests.clickInDialog("作业报告");
        Tag tag = HwTests.nextTag(activity);
        assertEquals(10, tag.getKey());
        assertEquals("古诗文背诵《观沧海》", ((HomeWorkBean) tag.getObj()).getTitle());

        // 班级菜单换到七年级(2)班，列表重新加载
        HwTests.dropMenu(activity, "七年级(1)班", "七年级(2)班");
        // The reload is asynchronous, so the titles are read again on each poll. Requiring the old
        // title to be gone and a class-two title to be present keeps a list that is only half
        // reloaded from passing.
        HwTests.waitFor("二班的作业", () -> !titles(list).contains("古诗文背诵《观沧海》") && titles(list).contains("一元一次方程练习"));
        // Position 1 is the first data row after the header.
        assertEquals("1002", ((HomeWorkBean) list.getAdapter().getItem(1)).getClassId());
    }

    @Test
    public void studentBrowsesTheClassHomeworkWithItsStatus() throws Exception {
        ListView list = openList("student01");
        List<String> titles = titles(list);
        assertTrue(titles.toString(), titles.contains("英语单词听写"));
        // offline holds an adapter position, not an index into titles.
        int offline = titles.indexOf("英语单词听写") + 1;
        assertNotNull(HwTests.find(list.getAdapter().getView(offline, null, list), "线下提交"));

        // 线下作业打开 key 18
        HomeWorkActivity activity = (HomeWorkActivity) list.getContext();
        list.performItemClick(null, offline, 0);
        Tag tag = HwTests.nextTag(activity);
        assertEquals(18, tag.getKey());

        // 学科菜单选英语，只剩英语作业
        HwTests.dropMenu(activity, "全部学科", "英语");
        // Comparing against a one-element list checks that every row of another subject was
        // dropped, not only that the English row remains.
        HwTests.waitFor("英语作业", () -> titles(list).equals(java.util.Collections.singletonList("英语单词听写")));
    }
}
