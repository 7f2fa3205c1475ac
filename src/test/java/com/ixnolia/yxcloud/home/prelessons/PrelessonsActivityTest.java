/*
 * Opens the lesson-preparation workspace as a teacher and checks its five-tab pager, the overview
 * line, the morning and afternoon timetable grids and the five guidance groups. It then clicks
 * guidance children and a bottom bar entry to check which screen is started or which pager tab is
 * shown. The class runs with the SteppingAnimationClock shadow, and Screens.closeAll runs after
 * each test.
 */
package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.fragment.CheckCalendarFrag;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

/** 备课工作台（五个页签）和首页概览 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class PrelessonsActivityTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void workspaceShowsFiveTabsAndTheOverview() throws Exception {
        Screens.login("teacher01");
        PrelessonsActivity activity = Screens.open(PrelessonsActivity.class, new Tag());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Tab index 3 is "我的备课", the tab the bottom bar entry switches to at the end.
        assertEquals("我的备课", pager.getAdapter().getPageTitle(3).toString());

        TextView subjectInfo = (TextView) activity.findViewById(R.id.tv_subject_info);
        Screens.waitFor("概览", () -> subjectInfo.getText().length() > 0);
        assertEquals("您有 3 门科目,已备 4 节课", subjectInfo.getText().toString());
        // 课表：星期一第一节、星期二下午第一节
        GridView am = (GridView) activity.findViewById(R.id.gv_syllabus_am);
        // Cells run across the days within one period: morning index 0 is Monday's first lesson
        // and afternoon index 1 is Tuesday's first afternoon lesson.
        assertEquals(20, am.getAdapter().getCount());
        assertEquals("语文\n七年级(1)班", am.getAdapter().getItem(0));
        GridView pm = (GridView) activity.findViewById(R.id.gv_syllabus_pm);
        assertEquals("数学\n七年级(1)班", pm.getAdapter().getItem(1));

        // 导航：校历、课程、计划、备课记录、反思五组
        ExpandableListView guide = (ExpandableListView) activity.findViewById(R.id.expand_guidance);
        // The guidance adapter loads later, so the wait is for all five groups before their texts
        // are read.
        Screens.waitFor("导航", () -> guide.getExpandableListAdapter().getGroupCount() == 5);
        String groups = Screens.texts(guide);
        assertTrue(groups, groups.contains("校历|2026-2027学年第一学期校历|"));
        assertTrue(groups, groups.contains("备课记录|八年级数学 应备课5课时，已备课3课时|"));

        // 校历组的"查看"打开校历，课程组的"继续创建课程"切到我的课程
        guide.expandGroup(0);
        guide.expandGroup(1);
        Screens.idle(100);
        // Child 1 of group 0 is the view link; it starts an activity whose Tag key is
        // CheckCalendarFrag.TAG_KEY.
        guide.performItemClick(guide, guide.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        Tag started = (Tag) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(CheckCalendarFrag.TAG_KEY, started.getKey());
        // The last child of group 1 is found from the child count, so it stays right if the data
        // gains or loses rows; it switches the pager to tab 1.
        int last = guide.getExpandableListAdapter().getChildrenCount(1) - 1;
        guide.performItemClick(guide, guide.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, last)), 0);
        assertEquals(1, pager.getCurrentItem());
        // 反思组的"继续写反思"切到反思
        guide.expandGroup(4);
        // Idled again after expanding group 4 so its children are laid out before their flat
        // position is taken.
        Screens.idle(100);
        guide.performItemClick(guide, guide.getFlatListPosition(ExpandableListView.getPackedPositionForChild(4,
                guide.getExpandableListAdapter().getChildrenCount(4) - 1)), 0);
        assertEquals(4, pager.getCurrentItem());

        // 底部"备课"切到我的备课
        Screens.click(activity.findViewById(R.id.tv_prelessons_prelesson));
        assertEquals(3, pager.getCurrentItem());
    }
}
