/*
 * Robolectric tests of the prelessons school-calendar pages, run with SteppingAnimationClock as a
 * shadow and driven through the Screens helper. One test lists the calendars of the current school
 * year, switches to the previous year and checks the tag a row click starts. The other test opens
 * one calendar's details directly and checks its date span and remarks.
 */
package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.fragment.CalendarDetailsFrag;
import com.ixnolia.yxcloud.home.prelessons.fragment.CheckCalendarFrag;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

/** 校历：按学年浏览、查看一个校历 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class CalendarTest {

    @After
    public void tearDown() {
        // Every test ends by closing all screens opened through Screens.
        Screens.closeAll();
    }

    @Test
    public void teacherBrowsesCalendarsByYearAndOpensOne() throws Exception {
        Screens.login("teacher01");
        PreLeCommonActivity activity = Screens.open(CheckCalendarFrag.TAG_KEY, null, null);
        ListView list = (ListView) activity.findViewById(R.id.lv_check_calendar);
        // The list loads asynchronously. The year title and rows are read only after one calendar
        // is listed.
        Screens.waitFor("校历", () -> list.getAdapter().getCount() == 1);
        assertEquals("2026-2027学年教学校历", ((TextView) activity.findViewById(R.id.tv_calendar_title)).getText().toString());
        // Passing the texts as the assertion message shows the actual list when the prefix of
        // title, term and teacher does not match.
        assertTrue(Screens.texts(list), Screens.texts(list).startsWith("2026-2027学年第一学期校历|第一学期|赵敏|"));

        Screens.click(activity.findViewById(R.id.tv_calendar_selector));
        // Picking index 1 in the selector changes the title at once, while the list reloads and is
        // awaited for two rows.
        Screens.pick(1);
        assertEquals("2025-2026学年教学校历", ((TextView) activity.findViewById(R.id.tv_calendar_title)).getText().toString());
        Screens.waitFor("上一学年", () -> list.getAdapter().getCount() == 2);

        Screens.clickItem(list, "2025-2026学年第二学期校历");
        // A row click only records a started intent. Its tag must carry the details key with 2 as
        // its object.
        Tag tag = (Tag) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
        assertEquals(CalendarDetailsFrag.TAG_KEY, tag.getKey());
        assertEquals(2, tag.getObj());
    }

    @Test
    public void calendarShowsTheRemarksWithinItsDates() throws Exception {
        Screens.login("teacher01");
        // The details page is opened directly with 3 as its object. Its title fills
        // asynchronously.
        PreLeCommonActivity activity = Screens.open(CalendarDetailsFrag.TAG_KEY, 3, null);
        TextView title = (TextView) activity.findViewById(R.id.tv_calendar_title);
        Screens.waitFor("校历", () -> title.getText().length() > 0);
        assertEquals("2026-2027学年第一学期校历(第一学期)", title.getText().toString());
        String calendar = Screens.texts(activity.findViewById(R.id.calendar_view));
        assertEquals("2026-09-01 至 2027-01-17 共20周|第5周 2026-10-01 国庆节放假|第10周 2026-11-09 期中考试|", calendar);
        // A remark lying outside this calendar's dates must not appear, even though the span and
        // two remarks do.
        assertFalse(calendar.contains("下学期开学"));
    }
}
