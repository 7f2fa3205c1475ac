/*
 * Robolectric tests for the mobile-study home screen, checking the course grids, the start-class
 * entry and the number of study items for a teacher account and for a student account. The teacher
 * test also taps a course and inspects the Tag in the intent that would open its detail page.
 */
package com.ixnolia.yxcloud.home.mobile_study;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.rowText;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileStudyActivityTest {

    @Test
    public void teacherSeesNewestAndHottestCoursesAndTheStartClassEntry() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // setup() takes the activity through create, start and resume before the grids are read.
        MobileStudyActivity activity = Robolectric.buildActivity(MobileStudyActivity.class).setup().get();
        GridView newGrid = (GridView) activity.findViewById(R.id.lv_new_class_grid);
        GridView hotGrid = (GridView) activity.findViewById(R.id.lv_hot_class_grid);
        // Only the newest grid is waited for; the hottest grid is read at the same point, so it
        // must be filled by then too.
        waitFor(() -> newGrid.getAdapter().getCount() == 4);

        assertEquals("科学探究方法", rowText(newGrid, 0, R.id.tv_course_title));
        assertEquals("张伟", rowText(newGrid, 0, R.id.tv_speaker));
        assertEquals("校园安全教育专题", rowText(hotGrid, 0, R.id.tv_course_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_start_class).getVisibility());
        // The teacher's item grid has ten entries, while the student's in the next test has nine.
        assertEquals(10, ((GridView) activity.findViewById(R.id.gv_mobile_study_items)).getAdapter().getCount());

        // 点最新课程的第一门，打开课程详情（key 12）
        newGrid.performItemClick(null, 0, 0);
        // The launch is only recorded, and the Tag travels as the "tag" extra, as
        // MobileTestSupport.start also sends it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Tag tag = (Tag) next.getSerializableExtra("tag");
        assertEquals(MobileCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, tag.getKey());
        assertEquals("306", ((CourseBean.CourseListBean) tag.getObj()).getId());
    }

    @Test
    public void studentHasNoStartClassEntry() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        // Nothing here waits for the server, so the checks depend only on the logged-in role.
        MobileStudyActivity activity = Robolectric.buildActivity(MobileStudyActivity.class).setup().get();

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_start_class).getVisibility());
        GridView items = (GridView) activity.findViewById(R.id.gv_mobile_study_items);
        // With nine entries, the one at index 8 is the last.
        assertEquals(9, items.getAdapter().getCount());
        assertEquals("学习记录", items.getAdapter().getItem(8));
    }
}
