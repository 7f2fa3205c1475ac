/*
 * Robolectric tests for the circle feed fragment, opened through CircleScreens.feed with a login
 * and a post text to wait for. Several tests first create data directly through the circle service
 * with talk or commentTalk. They then act in the list and confirm the effect by reading the server
 * again through detail, messageList or userStateList. open stores the fragment and its hosting
 * activity in fields that title, pick, the badge check and the intent assertions read, so each
 * test calls open before those.
 */
package com.ixnolia.yxcloud.circle;

import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.circle.CircleScreens.sheet;
import static com.ixnolia.yxcloud.circle.CircleScreens.texts;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CommentResultBean;
import com.ixnolia.yxcloud.circle.bean.MessageBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.WheelView;
import com.ixnolia.yxcloud.me.MeScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cloudserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {

    private FragmentActivity host;
    private CircleFragment feed;

    private RecyclerView open(String login, String firstPost) throws Exception {
        feed = CircleScreens.feed(login, firstPost);
        host = (FragmentActivity) feed.getActivity();
        return (RecyclerView) feed.getView().findViewById(R.id.rv_circles);
    }

    private String title() {
        return ((TextView) feed.getView().findViewById(R.id.tv_circle_title)).getText().toString();
    }

    /** 列表中含 text 的那一项 */
    private static View item(RecyclerView list, String text) {
        // Only rows currently attached as children are searched, so a row not laid out is reported
        // as missing.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CircleScreens.text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + text);
    }

    /**
     * Idles the main looper after the click so posted UI work runs before the next check.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 以 uid 的身份在圈子发一条说说, 返回它 */
    static RecentStateBean talk(String circleId, String content, String uid) {
        // Starts the server here, so a talk can be posted before any screen is opened.
        CloudServer.start();
        // The add call's reply is not used for the id, so the author's state list is fetched and
        // searched by content; if two talks share a content, the first listed wins.
        data(service().addTalk("api", "Dynamic", "addTalk", circleId, content, null, uid));
        for (RecentStateBean bean : data(service().userStateList("api", "Dynamic", "userStateList", "0", "100", "1", uid, uid))) {
            if (content.equals(bean.getContent())) return bean;
        }
        throw new AssertionError("no talk " + content);
    }

    /** 点圈子标题, 在滚轮中选 circle */
    private void pick(String circle) {
        click(feed.getView().findViewById(R.id.tv_circle_title));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel_selector);
        // The wheel is laid out by hand so its rows have real heights for the scroll math below.
        CircleScreens.layout(wheel);
        android.view.ViewGroup items = (android.view.ViewGroup) wheel.getChildAt(0);
        int index = 0;
        while (!circle.equals(CircleScreens.text(items.getChildAt(index)))) index++;
        // Scrolls by row height times the target's distance from the wheel offset: rows 40 px
        // tall, offset 1 and target index 3 give 80 px.
        wheel.scrollTo(0, items.getHeight() / items.getChildCount() * (index - wheel.getOffset()));
        // An ACTION_UP lets the wheel settle on the row, and 200 ms of looper time lets that
        // finish before confirm is pressed.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /**
     * Fetches the talk's detail with the logged-in user's CY_UID, with the talk id given for both
     * id arguments.
     */
    static RecentStateBean detail(RecentStateBean talk) {
        return data(service().detail("api", "Dynamic", "talkDetail", talk.getId(), talk.getId(), "1", MyApplication.AccountManager.getCY_UID()));
    }

    @Test
    public void theFeedShowsTheFirstCirclesPostsByType() throws Exception {
        RecyclerView list = open("teacher01", "发表了日志《本周学习小结》");

        assertEquals("七年级(1)班", title());
        String shown = texts(list).toString();
        assertTrue(shown, shown.contains("张伟"));
        assertTrue(shown, shown.contains("今天的数学课真有意思!"));
        assertTrue(shown, shown.contains("发布了作业《古诗文背诵《观沧海》》"));
        assertTrue(shown, shown.contains("分享了资源《认识自己 教学课件》"));
        assertTrue(shown, shown.contains("分享了课程《七年级数学有理数》"));
    }

    @Test
    public void pickingAnotherCircleShowsItsFeed() throws Exception {
        RecyclerView list = open("teacher01", "本周学习小结");

        pick("语文教研组");

        waitFor(() -> texts(list).toString().contains("下周三教研活动"));
        assertEquals("语文教研组", title());
    }

    @Test
    public void aTeacherLikesAndUnlikesAStudentsTalk() throws Exception {
        // Posted as 200102, the uid used for the student in the badge test, so the teacher sees
        // someone else's talk.
        RecentStateBean talk = talk("31", "点赞测试的说说", "200102");
        RecyclerView list = open("teacher01", "点赞测试的说说");

        click(item(list, "点赞测试的说说").findViewById(R.id.rl_praise));
        // The first tap leaves one like on the server and the row then shows the teacher's name;
        // the second tap empties the like list again.
        waitFor(() -> detail(talk).getPraiseResult().size() == 1);
        waitFor(() -> CircleScreens.text(item(list, "点赞测试的说说")).contains("张伟 "));

        click(item(list, "点赞测试的说说").findViewById(R.id.rl_praise));
        waitFor(() -> detail(talk).getPraiseResult().isEmpty());
    }

    @Test
    public void aTeacherCommentsOnATalkAndTheAuthorIsTold() throws Exception {
        RecentStateBean talk = talk("31", "评论测试的说说", "200102");
        RecyclerView list = open("teacher01", "评论测试的说说");

        click(item(list, "评论测试的说说").findViewById(R.id.rl_comment));
        Intent kb = shadowOf(host).getNextStartedActivity();
        Tag tag = (Tag) kb.getSerializableExtra("tag");
        assertEquals("写评论...", tag.getAttachValue());
        // The keyboard screen's answer is delivered directly: the comment goes into the Tag's
        // attached object and returns with the code shown.
        tag.setAttachObject("写得真好");
        shadowOf(host).receiveResult(kb, -2055354312, new Intent().putExtra("tag", tag));

        waitFor(() -> CircleScreens.text(item(list, "评论测试的说说")).contains("张伟: 写得真好"));
        List<CommentResultBean> comments = detail(talk).getCommentResult();
        assertEquals("写得真好", comments.get(0).getContent());
        // The author's message list now leads with a message that quotes the comment.
        List<MessageBean> messages = data(service().messageList("api", "Message", "messgeList", "1", "200102", "1", "100"));
        assertTrue(messages.get(0).getContent().contains("写得真好"));
    }

    @Test
    public void tappingOwnCommentDeletesIt() throws Exception {
        RecentStateBean talk = talk("31", "删除评论测试", "200102");
        // The comment is added as 200101, teacher01's CY_UID, so it counts as the viewer's own
        // comment.
        data(service().commentTalk("api", "Dynamic", "commentTalk", talk.getId(), "要删除的评论", null, "200101"));
        RecyclerView list = open("teacher01", "要删除的评论");

        TextView comment = (TextView) item(list, "删除评论测试").findViewById(R.id.tv_comment_content);
        Spanned text = (Spanned) comment.getText();
        // The ClickableSpan over the comment's first character is clicked directly, which opens a
        // sheet whose "删除" entry is then chosen.
        int start = text.toString().indexOf("要删除的评论");
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(comment);
        shadowOf(Looper.getMainLooper()).idle();
        sheet("删除");

        waitFor(() -> detail(talk).getCommentResult().isEmpty());
    }

    @Test
    public void theCreatorRemovesAnImproperPost() throws Exception {
        RecentStateBean talk = talk("31", "不良信息的说说", "200102");
        RecyclerView list = open("teacher01", "不良信息的说说");

        click(item(list, "不良信息的说说").findViewById(R.id.iv_handler));
        sheet("删除");

        // Once the talk is deleted, detail returns null data; it is read as 200101 no matter who
        // is logged in.
        waitFor(() -> data(service().detail("api", "Dynamic", "talkDetail", talk.getId(), talk.getId(), "1", "200101")) == null);
        waitFor(() -> !texts(list).toString().contains("不良信息的说说"));
    }

    @Test
    public void sharedHomeworkResourcesAndCoursesOpenTheirScreens() throws Exception {
        RecyclerView list = open("teacher01", "古诗文背诵《观沧海》");

        // Resource and course taps start their screens at once, while the homework tap needs a
        // wait before its intent appears.
        click(item(list, "分享了资源"));
        Intent resource = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixnolia.yxcloud.resource.CommResourceActivity", resource.getComponent().getClassName());
        assertEquals(408168121, ((Tag) resource.getSerializableExtra("tag")).getKey());

        click(item(list, "分享了课程"));
        Intent course = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity", course.getComponent().getClassName());
        assertEquals(12, ((Tag) course.getSerializableExtra("tag")).getKey());

        click(item(list, "发布了作业"));
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent homework = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity", homework.getComponent().getClassName());
        assertEquals(14, ((Tag) homework.getSerializableExtra("tag")).getKey());
    }

    @Test
    public void aStudentOpensTheSharedHomeworkAndSeesItsContent() throws Exception {
        RecyclerView list = open("student01", "操场的晚霞");
        pick("七年级(1)班");
        waitFor(() -> texts(list).toString().contains("古诗文背诵《观沧海》"));

        click(item(list, "发布了作业"));
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        // follow builds the homework screen from the started intent, and its content text is
        // filled later, hence the wait.
        TextView content = (TextView) MeScreens.follow(host).findViewById(R.id.tv_content);
        waitFor(() -> "背诵并默写《观沧海》，拍照上传默写内容。".equals(content.getText().toString()));
    }

    @Test
    public void theBadgeCountsUnreadMessages() throws Exception {
        open("teacher01", "本周学习小结");
        badgeCountsUnreadMessagesOf("200101");
    }

    @Test
    public void theBadgeCountsUnreadCommentsWhenThereAreNoSystemMessages() throws Exception {
        open("student01", "操场的晚霞");
        // The student has no type-0 messages, so the badge can only count type-1 ones.
        assertTrue(data(service().messageList("api", "Message", "messgeList", "0", "200102", "1", "15")).isEmpty());
        badgeCountsUnreadMessagesOf("200102");
    }

    /**
     * Counts messages with status "0" in the type-1 and type-0 lists and expects the badge to show
     * that sum: 2 unread in one list and 1 in the other give "3".
     */
    private void badgeCountsUnreadMessagesOf(String cyuid) throws Exception {
        int unread = 0;
        for (String type : new String[]{"1", "0"}) {
            for (MessageBean m : data(service().messageList("api", "Message", "messgeList", type, cyuid, "1", "15"))) {
                if ("0".equals(m.getStatus())) unread++;
            }
        }
        TextView dot = (TextView) feed.getView().findViewById(R.id.tv_dot_tag);
        final String expected = String.valueOf(unread);
        waitFor(() -> expected.equals(dot.getText().toString()));
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
