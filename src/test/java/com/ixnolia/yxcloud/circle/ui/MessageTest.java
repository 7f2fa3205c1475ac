/*
 * Robolectric tests for the circle's message list and its push handling. The first test posts a
 * comment as a student through the service, logs in as a teacher and polls the pager's two message
 * pages until the expected lines appear. The second feeds JpushReceiver hand-built push intents
 * that differ only in action and type, and checks which activity each one starts. It ends by
 * checking that the circle fragment's badge has counted the new comment.
 */
package com.ixnolia.yxcloud.circle.ui;

import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.feed;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.circle.CircleScreens.texts;
import static com.ixnolia.yxcloud.me.MeScreens.open;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.CircleFragment;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.jpush.DataLoadingActivity;
import com.ixnolia.yxcloud.common.jpush.JpushReceiver;
import com.ixnolia.yxcloud.common.jpush.ReceiverDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** 第 index 页的消息列表 */
    private static RecyclerView page(MessageListActivity activity, int index) {
        // Reads the page at index + 1 among the pager's children, so message page 0 is the pager's
        // second child view and its first child is never read as a message list.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_message);
        return (RecyclerView) pager.getChildAt(index + 1);
    }

    private static Intent push(String action, String type) {
        // Only the action and the type vary; the JSON payload, title and alert text are the same
        // in every push, so each check isolates the type field inside EXTRA_EXTRA.
        return new Intent(action)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"data\":{\"title\":\"\",\"content\":\"\",\"detail_id\":\"21\",\"sender_id\":\"200102\"}}")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_CONTENT_TITLE, "圈子消息")
                .putExtra(JPushInterface.EXTRA_ALERT, "李小明评论了你的说说");
    }

    @Test
    public void theTeacherSeesAStudentsCommentInTheMessages() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        // Posted as student01 straight through the service before the teacher logs in, so the
        // teacher's list has a fresh comment to show.
        data(service().commentDaily("api", "Dynamic", "commentDaily", "24", "老师的小结写得好", null, "200102"));
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Tag tag = new Tag();
        MessageListActivity messages = open(MessageListActivity.class, tag);

        // Page 0 is expected to hold comments and page 1 circle invitations; each check is polled
        // because the lists fill only after loading.
        waitFor(() -> texts(page(messages, 0)).toString().contains("李小明 评论了你的日志《本周学习小结》: 老师的小结写得好"));

        waitFor(() -> texts(page(messages, 1)).toString().contains("赵敏 邀请你加入了圈子「语文教研组」"));
    }

    @Test
    public void pushNotificationsReachTheirScreens() throws Exception {
        // The circle feed is opened first so that its fragment, and the badge view read at the
        // end, exist when the last push arrives.
        CircleFragment circle = feed("teacher01", "本周学习小结");
        JpushReceiver receiver = new JpushReceiver();

        receiver.onReceive(RuntimeEnvironment.getApplication(), push(JPushInterface.ACTION_NOTIFICATION_OPENED, "0002"));
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // activity started by the push just before it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), opened.getComponent().getClassName());

        receiver.onReceive(RuntimeEnvironment.getApplication(), push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1001"));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DataLoadingActivity.class.getName(), opened.getComponent().getClassName());

        // A push that is only received, not opened, with type 2001 is still expected to start a
        // dialog activity.
        receiver.onReceive(RuntimeEnvironment.getApplication(), push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2001"));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReceiverDialogActivity.class.getName(), opened.getComponent().getClassName());

        data(service().commentTalk("api", "Dynamic", "commentTalk", "26", "推送后的评论", null, "200102"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "0001"));
        android.widget.TextView dot = (android.widget.TextView) circle.getView().findViewById(R.id.tv_dot_tag);
        // The empty check comes first because Integer.parseInt throws on an empty string; the
        // badge must then reach at least 2.
        waitFor(() -> !dot.getText().toString().isEmpty() && Integer.parseInt(dot.getText().toString()) >= 2);
    }
}
