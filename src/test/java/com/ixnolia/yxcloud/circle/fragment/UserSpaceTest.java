/*
 * Exercises a user's space from a student's side and from the owner's side. teacher() builds the
 * user bean passed as the Tag object, so the space opens for user 200101. Tests follow the blog
 * and resource counters into their lists, and check that the owner gets the my-circles entry. The
 * last test posts a comment on a talk by feeding a result straight back to its detail screen.
 */
package com.ixnolia.yxcloud.circle.fragment;

import static com.ixnolia.yxcloud.circle.CircleScreens.click;
import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.open;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.circle.CircleScreens.texts;
import static com.ixnolia.yxcloud.me.MeScreens.follow;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.common.bean.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSpaceTest {

    private static CreateUserBean teacher() {
        // Only the id, names and avatar are filled, and the other fields stay unset.
        CreateUserBean user = new CreateUserBean();
        user.setUser_id("200101");
        user.setUserName("张伟");
        user.setLoginName("teacher01");
        user.setAvatar("http://www.edu-portal.example/data/upload/avatar/101_middle.png");
        return user;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aStudentViewsATeachersSpaceAndItsBlogs() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        Activity space = open(UserSpaceFrag.KEY_TAG, null, teacher());
        RecyclerView list = (RecyclerView) space.findViewById(R.id.xrv_content);

        // A feed row's text joins action and title, so one string checks both.
        waitFor(() -> texts(list).toString().contains("发表了日志《本周学习小结》"));
        assertEquals("张伟", text(space, R.id.tv_toolbar_title));
        // The expected blog count is the second entry of the userStateInfo stats, parsed as an
        // int.
        int blogs = Integer.parseInt(data(service().userStateInfo("api", "Dynamic", "userStateInfo", "200102", "200101")).get(1).getCount());
        assertEquals(String.valueOf(blogs), text(space, R.id.tv_daily_count));

        click(space, R.id.ll_daily_container);
        Activity shares = follow(space);
        RecyclerView blogList = (RecyclerView) shares.findViewById(R.id.xrv_content);
        waitFor(() -> texts(blogList).toString().contains("本周学习小结"));
        assertEquals("张伟的日志", text(shares, R.id.tv_toolbar_title));
        assertTrue(texts(blogList).toString().contains("阅读教学心得"));
        // The blog list must not contain this entry.
        assertTrue(!texts(blogList).toString().contains("班级大扫除"));
    }

    @Test
    public void theResourcesCounterListsASharedResourceAndOpensIt() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        Activity space = open(UserSpaceFrag.KEY_TAG, null, teacher());
        // Any count text showing means the header has loaded, so the resource container can be
        // tapped.
        waitFor(() -> !text(space, R.id.tv_res_count).isEmpty());

        click(space, R.id.ll_res_container);
        Activity shares = follow(space);
        RecyclerView list = (RecyclerView) shares.findViewById(R.id.xrv_content);
        waitFor(() -> texts(list).toString().contains("分享了资源《认识自己 教学课件》"));
        assertEquals("张伟的资源", text(shares, R.id.tv_toolbar_title));

        list.getChildAt(1).performClick(); //位置 0 是刷新头
        Activity detail = follow(shares);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        waitFor(() -> texts(comments).toString().contains("课件很实用"));
        assertEquals("认识自己 教学课件", text(detail, R.id.tv_res_name));
    }

    @Test
    public void ownSpaceOffersMyCircles() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        Activity space = open(UserSpaceFrag.KEY_TAG, null, teacher());
        // The own-space title shows that the signed-in account is the owner.
        waitFor(() -> text(space, R.id.tv_toolbar_title).equals("我的空间"));

        click(space, R.id.tv_toolbar_right);
        // The next started activity is only inspected, not launched, and its Tag key must be
        // MyCirclesFrag's.
        Intent next = shadowOf(space).getNextStartedActivity();
        assertEquals(MyCirclesFrag.KEY_TAG, ((Tag) next.getSerializableExtra("tag")).getKey());
    }

    @Test
    public void aTalksDetailShowsAndTakesComments() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        RecentStateBean talk = data(service().detail("api", "Dynamic", "talkDetail", "25", "25", "1", "200101"));
        Activity detail = open(TalkDetailFrag.KEY_TAG, null, talk);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_blog_comments);
        waitFor(() -> texts(list).toString().contains("张伟: 继续加油"));
        assertTrue(texts(list).toString().contains("李小明: 今天的数学课真有意思!"));

        click(detail, R.id.tv_input_area);
        // The input area starts another screen. Instead of running it, the test takes its Tag,
        // puts the comment in attachObject and returns it as that screen's result.
        Intent kb = shadowOf(detail).getNextStartedActivity();
        Tag tag = (Tag) kb.getSerializableExtra("tag");
        tag.setAttachObject("说说详情里的评论");
        shadowOf(detail).receiveResult(kb, -2055354312, new Intent().putExtra("tag", tag));
        // The new comment must then appear with the signed-in author's name as prefix.
        waitFor(() -> texts(list).toString().contains("张伟: 说说详情里的评论"));
    }
}
