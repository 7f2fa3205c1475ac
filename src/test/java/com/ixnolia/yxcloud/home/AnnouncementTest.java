/*
 * Robolectric tests for the announcement list and for the announcement and news detail screens,
 * all hosted by MobileCommonActivity and chosen by a fragment tag key. FinishedScrollerShadow is
 * installed for the whole class. The first test logs in as a parent, checks the list order, clicks
 * the first row and builds the detail screen from the intent that the click queued. The second
 * test hands a news bean straight to the detail screen and reads its header fields.
 */
package com.ixnolia.yxcloud.home;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.rowText;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.start;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.mobile_study.FinishedScrollerShadow;
import com.ixnolia.yxcloud.home.mobile_study.bean.MediaFocusBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FinishedScrollerShadow.class)
public class AnnouncementTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void moreAnnouncementsListNewestFirstAndOpenTheDetail() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "parent01");
        Activity list = start(MobileCommonActivity.class, AnnounceListFrag.TAG_KEY, null);
        ListView announcements = (ListView) list.findViewById(R.id.lv_announce);
        // Polls until the first row shows the newest announcement, then checks the older one below
        // it.
        waitFor(() -> "寒假放假通知".equals(rowText(announcements, 0, android.R.id.text1)));
        assertEquals("关于期末考试安排的通知", rowText(announcements, 1, android.R.id.text1));

        announcements.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AnnounceDetailFrag.TAG_KEY, ((Tag) next.getSerializableExtra("tag")).getKey());
        // Robolectric does not launch started activities by itself, so the detail screen is built
        // from the captured intent.
        Activity detail = Robolectric.buildActivity(MobileCommonActivity.class, next).setup().get();
        // The test waits for both the title and the page-view count, because they fill in after
        // loading.
        waitFor(() -> "寒假放假通知".equals(text(detail, R.id.tv_auxiliary_title)) && !text(detail, R.id.tv_page_views).isEmpty());
        assertEquals("公告详情", text(detail, R.id.tv_top_title));
        assertEquals("王军", text(detail, R.id.tv_author));
        assertEquals("9", text(detail, R.id.tv_page_views));
    }

    @Test
    public void newsItemShowsItsTitleAuthorAndDate() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        MediaFocusBean.DataBean news = new MediaFocusBean.DataBean();
        news.setNews_title("我校学生获科技创新大赛一等奖");
        news.setNews_content("<p>喜报</p><img src=\"http://www.edu-portal.example/data/upload/avatar/101_big.png\">");
        news.setAuthor("校办");
        news.setHits("120");
        news.setCreated("1796040000");
        // The bean goes straight to the detail fragment, so its fields are read without any
        // waiting.
        Activity detail = start(MobileCommonActivity.class, MediaFocusDetailFrag.TAG_KEY, news);

        assertEquals("新闻详情", text(detail, R.id.tv_top_title));
        assertEquals("我校学生获科技创新大赛一等奖", text(detail, R.id.tv_auxiliary_title));
        assertEquals("校办", text(detail, R.id.tv_author));
        // tv_time shows the created value formatted as year-month-day.
        assertEquals("2026-11-30", text(detail, R.id.tv_time));
    }
}
