/*
 * Checks the blog detail screen from a reader's side and from the author's side. blog reads one
 * blog through the dailyDetail call, and each test opens the detail with that bean as the Tag
 * object. The author test goes from detail to editor and back, then deletes the blog, and confirms
 * each step against the service.
 */
package com.ixnolia.yxcloud.circle.fragment;

import static com.ixnolia.yxcloud.circle.CircleScreens.click;
import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.feed;
import static com.ixnolia.yxcloud.circle.CircleScreens.open;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.circle.CircleScreens.sheet;
import static com.ixnolia.yxcloud.circle.CircleScreens.texts;
import static com.ixnolia.yxcloud.me.MeScreens.follow;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.ui.BlogPublisherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {

    private static RecentStateBean blog(String id) {
        // The delete step depends on this returning null once the blog is gone.
        return data(service().detail("api", "Dynamic", "dailyDetail", id, null, "1", "200101"));
    }

    @Test
    public void aStudentReadsABlogWithItsCircleAndViewCount() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        // The count is read before opening, since opening the detail is expected to add one view.
        // For example, 12 beforehand means the screen must show "13次浏览".
        int views = blog("24").getDynamicResult().getView_num();
        Activity detail = open(BlogDetailFrag.KEY_TAG, null, blog("24"));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_blog_comments);

        waitFor(() -> texts(list).toString().contains("发表于圈子: 七年级(1)班"));
        String shown = texts(list).toString();
        assertTrue(shown, shown.contains("本周学习小结"));
        assertTrue(shown, shown.contains("本周我们学习了第三单元"));
        assertTrue(shown, shown.contains((views + 1) + "次浏览"));
        // The reader is not the author, so the toolbar menu stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.img_toolbar_right).getVisibility());
    }

    @Test
    public void theAuthorEditsAndThenDeletesOwnBlog() throws Exception {
        // Showing the feed signs in as the teacher and waits for seeded content before a new blog
        // is added to circle 31.
        feed("teacher01", "本周学习小结");
        data(service().addDaily("api", "Dynamic", "addDaily", "31", "草稿内容", "待修改的日志", "200101"));
        String id = null;
        // The new blog's id is found by title among the author's states. If several match the last
        // one wins, and if none matches blogId stays null.
        for (RecentStateBean bean : data(service().userStateList("api", "Dynamic", "userStateList", "1", "100", "1", "200101", "200101"))) {
            if ("待修改的日志".equals(bean.getTitle())) id = bean.getId();
        }
        final String blogId = id;
        Activity detail = open(BlogDetailFrag.KEY_TAG, null, blog(blogId));
        // The menu appears for the author once the detail has loaded, so its visibility marks the
        // screen as ready to edit.
        waitFor(() -> detail.findViewById(R.id.img_toolbar_right).getVisibility() == View.VISIBLE);

        click(detail, R.id.img_toolbar_right);
        sheet("编辑日志");
        Activity editor = follow(detail);
        assertTrue(editor instanceof BlogPublisherActivity);
        assertEquals("草稿内容", ((EditText) editor.findViewById(R.id.et_blog_content)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_blog_title)).setText("修改后的日志");
        // Saving is confirmed on the service by the new title, not on the screen.
        click(editor, R.id.tv_toolbar_right);
        waitFor(() -> "修改后的日志".equals(blog(blogId).getDynamicResult().getTitle()));

        click(detail, R.id.img_toolbar_right);
        sheet("删除日志");
        waitFor(() -> blog(blogId) == null);
        waitFor(detail::isFinishing);
    }
}
