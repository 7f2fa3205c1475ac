/*
 * Drives the interaction hub screen under Robolectric for a teacher, a schoolmaster and a student,
 * logging in with LoginHelper before each launch. Most entry clicks are checked only through the
 * Tag that Screens.nextTag reads from the next started Intent, so the fragments behind them are
 * never built. The school notice flow goes further: it opens a real PublishNoticeFrag through
 * Screens.open, publishes, and then waits for the still-open hub list to show the new notice
 * first. A second login restarts the hub as a student, so the later assertions depend on that
 * switch.
 */
package com.ixnolia.yxcloud.home.interact_h_s;

import static com.ixnolia.yxcloud.home.interact_h_s.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.interact_h_s.bean.NoticeBeanWrapper;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.OnlineLeaveBaseFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.PublishNoticeFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.StuPerformanceTeachFrag;
import com.ixnolia.yxcloud.home.interact_h_s.fragment.StudentCommentFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAnimationClock.class)
public class InteractActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clicks the entry and returns the key of the Tag carried by the activity it started; each
     * call consumes one started Intent, so calls must follow the order of clicks.
     */
    private static int opened(InteractActivity hub, int entryId) {
        Screens.click(hub.findViewById(entryId));
        return Screens.nextTag(hub).getKey();
    }

    @Test
    public void teacherEntersLeavePerformanceCommentsAndClassNotices() throws Exception {
        LoginHelper.login(context, "teacher01");
        // A null Tag makes Screens.start launch the hub with no "tag" extra at all.
        InteractActivity hub = Screens.start(InteractActivity.class, (Tag) null);
        assertEquals(OnlineLeaveBaseFrag.TAG_KEY, opened(hub, R.id.tv_online_leave));
        assertEquals(StuPerformanceTeachFrag.TAG_KEY, opened(hub, R.id.tv_performance));
        assertEquals(StudentCommentFrag.TAG_KEY, opened(hub, R.id.tv_comment));
        Screens.click(hub.tvPublishNotice);
        Tag tag = Screens.nextTag(hub);
        assertEquals(PublishNoticeFrag.TAG_KEY, tag.getKey());
        // The teacher's publish button carries CLASS_NOTICE as the Tag object, while the
        // schoolmaster's below carries SCHOOL_NOTICE.
        assertEquals(PublishNoticeFrag.CLASS_NOTICE, tag.getObj());
    }

    @Test
    public void schoolmasterPublishesASchoolNoticeThatAStudentSees() throws Exception {
        LoginHelper.login(context, "master01");
        InteractActivity hub = Screens.start(InteractActivity.class, (Tag) null);
        // The footer counts toward getCount, so a notice has loaded only when the count exceeds
        // it: one footer alone gives 1 > 1, false; one notice plus the footer gives 2 > 1.
        waitFor(() -> hub.list.getCount() > hub.list.getFooterViewsCount());
        Screens.click(hub.tvPublishNotice);
        Tag tag = Screens.nextTag(hub);
        assertEquals(PublishNoticeFrag.SCHOOL_NOTICE, tag.getObj());
        PublishNoticeFrag publish = Screens.open(tag.getKey(), tag.getObj(), null);
        View root = publish.getView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_receive_class_container).getVisibility());
        ((TextView) root.findViewById(R.id.et_input_title)).setText("寒假放假通知");
        ((TextView) root.findViewById(R.id.et_note_content)).setText("一月十八日起放寒假。");
        Screens.click(root.findViewById(R.id.tv_publish_note));
        // The hub is polled only after the publish activity is finishing, which places the list
        // check after the publish step.
        waitFor(publish.getActivity()::isFinishing);
        // The list was already filled by the first load, so only the title at position 0 shows
        // that the new notice has arrived.
        waitFor(() -> hub.list.getCount() > hub.list.getFooterViewsCount()
                && "寒假放假通知".equals(((NoticeBeanWrapper.NoticeBean) hub.list.getItemAtPosition(0)).getTitle()));

        LoginHelper.login(context, "student01");
        InteractActivity studentHub = Screens.start(InteractActivity.class, (Tag) null);
        assertEquals(View.GONE, studentHub.tvPublishNotice.getVisibility());
        assertEquals("成长记录", ((TextView) studentHub.findViewById(R.id.tv_performance)).getText().toString());
        ListView list = studentHub.list;
        waitFor(() -> list.getCount() > list.getFooterViewsCount());
        NoticeBeanWrapper.NoticeBean first = (NoticeBeanWrapper.NoticeBean) list.getItemAtPosition(0);
        assertEquals("寒假放假通知", first.getTitle());
        assertEquals("王军", first.getPublisher_name());
        // The new notice must come back to this student with is_read equal to "0".
        assertTrue("0".equals(first.getIs_read()));
    }
}
