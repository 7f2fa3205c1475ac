/*
 * Robolectric tests for the course detail screen, covering its intro, catalog and comment tabs,
 * sharing, favourites and recommending, lesson playback, material download, comments with ratings,
 * and replies. openCourse logs in, starts the screen with a course bean that carries only an id,
 * and waits until the catalog tab's list has an adapter. tab finds a tab fragment by type among
 * the activity's fragments. catalogRow builds one catalog row, then the first row of a list nested
 * inside it. Several tests open the same course a second time to check that state changed by the
 * first visit is shown again.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.click;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.rowText;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.settle;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.start;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.VideoPlayerActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.fragment.CourseDetailsFrag;
import com.ixnolia.yxcloud.home.mobile_study.fragment.FavoriteClassFrag;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    private static Activity openCourse(String account, String courseId) throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), account);
        // Only the id is set on the bean. The intro tests wait for the title to appear, so the
        // rest of the detail is filled in by the screen after it starts.
        CourseBean.CourseListBean course = new CourseBean.CourseListBean();
        course.setId(courseId);
        Activity activity = start(MobileCommonActivity.class, CourseDetailsFrag.TAG_KEY, course);
        // tab is checked for null first, and the && stops getView from being called on a fragment
        // that is not attached yet.
        waitFor(() -> tab(activity, CourseCatalogFrag.class) != null
                && ((ListView) tab(activity, CourseCatalogFrag.class).getView().findViewById(R.id.list)).getAdapter() != null);
        return activity;
    }

    private static Fragment tab(Activity activity, Class<? extends Fragment> type) {
        // Returns the first fragment that is an instance of type, so a subclass also matches.
        // Returns null when none is found, and the other callers dereference the result directly,
        // so they must run after openCourse.
        for (Fragment f : activity.getFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private static String text(Fragment fragment, int id) {
        // Needs the fragment's view to exist and id to be a TextView there.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** 目录第 lesson 个课时里，子列表 listId 第一行的视图 */
    private static View catalogRow(Activity activity, int lesson, int listId) {
        ListView catalog = (ListView) tab(activity, CourseCatalogFrag.class).getView().findViewById(R.id.list);
        // Builds a new row through adapter.getView with no convertView instead of reading views on
        // screen. The result is a fresh instance, and lesson is a zero-based position.
        View row = catalog.getAdapter().getView(lesson, null, catalog);
        ListView inner = (ListView) row.findViewById(listId);
        // Only the first row of the nested list is returned.
        return inner.getAdapter().getView(0, null, inner);
    }

    @Test
    public void studentSeesTheCourseWithItsThreeTabs() throws Exception {
        Activity activity = openCourse("student01", "301");
        Fragment intro = tab(activity, CourseIntroFrag.class);
        waitFor(() -> "七年级数学·有理数".equals(text(intro, R.id.tv_auxiliary_title)));
        assertEquals("免费", text(intro, R.id.tv_is_free));
        assertEquals("人教版七年级上册", text(intro, R.id.tv_course_title));
        assertEquals("继续学习", text(intro, R.id.tv_continue_study));
        waitFor(() -> "张伟".equals(text(intro, R.id.tv_teacher_name)));
        // 张伟关注了 8 人，有 25 个粉丝
        assertEquals("8", text(intro, R.id.tv_follow_count));
        assertEquals("25", text(intro, R.id.tv_fans_count));

        // Lesson position 1 is the second lesson in the catalog.
        assertEquals("第2讲 有理数的加法", ((TextView) catalogRow(activity, 1, R.id.lv_lesson).findViewById(R.id.tv_title)).getText());
        ListView comments = (ListView) tab(activity, CourseCommentFrag.class).getView().findViewById(R.id.lv_course_comments);
        // Waits for at least three rows before reading row 1.
        waitFor(() -> comments.getAdapter().getCount() > 2);
        assertEquals("孩子很喜欢这门课。", rowText(comments, 1, R.id.tv_comments));
    }

    @Test
    public void shareOpensMyCirclesWithTheCourse() throws Exception {
        Activity activity = openCourse("teacher01", "306");
        click(activity.findViewById(R.id.tv_share_course));

        Intent next = shadowOf(activity).getNextStartedActivity();
        Tag tag = (Tag) next.getSerializableExtra("tag");
        assertEquals(CircleCommonActivity.class.getName(), next.getComponent().getClassName());
        // The tag key is the String hashCode of the fragment name, and action 1 is compared as
        // given.
        assertEquals("MyCirclesFrag".hashCode(), tag.getKey());
        assertEquals(1, tag.getAction());
        // The tag value is checked as text that contains the course id as a JSON field.
        assertTrue(tag.getValue().contains("\"id\":\"306\""));
    }

    @Test
    public void favouriteAddsTheCourseToTheFavouritesOnce() throws Exception {
        Activity activity = openCourse("master01", "303");
        Fragment intro = tab(activity, CourseIntroFrag.class);
        waitFor(() -> "吉他入门".equals(text(intro, R.id.tv_auxiliary_title)));

        click(intro.getView().findViewById(R.id.tv_is_favorite));
        // Clicking favourite and then recommend each change their label once the request
        // completes.
        waitFor(() -> "已收藏".equals(text(intro, R.id.tv_is_favorite)));
        click(intro.getView().findViewById(R.id.tv_is_recommend));
        waitFor(() -> "已推荐".equals(text(intro, R.id.tv_is_recommend)));

        Activity again = openCourse("master01", "303");
        Fragment intro2 = tab(again, CourseIntroFrag.class);
        // On reopening, the course is shown as favourited. A second click only shows the
        // already-favourited toast, so nothing is added twice.
        waitFor(() -> "已收藏".equals(text(intro2, R.id.tv_is_favorite)));
        click(intro2.getView().findViewById(R.id.tv_is_favorite));
        assertEquals("你已经收藏过该课程!", ShadowToast.getTextOfLatestToast());

        Activity favourites = start(MobileCommonActivity.class, FavoriteClassFrag.TAG_KEY, null);
        ListView list = (ListView) favourites.findViewById(R.id.lv_course);
        // The course appears as the first row of the favourites list.
        waitFor(() -> "吉他入门".equals(rowText(list, 0, R.id.tv_auxiliary_title)));
    }

    @Test
    public void watchingALessonToTheEndUnlocksItsTest() throws Exception {
        Activity activity = openCourse("student01", "301");
        View study = catalogRow(activity, 1, R.id.lv_lesson).findViewById(R.id.tv_continue_study);
        // Before playback, the second lesson offers a study button and its exercise button is
        // disabled.
        assertEquals("学习", ((TextView) study).getText());
        assertFalse(catalogRow(activity, 1, R.id.lv_exercises).findViewById(R.id.tv_continue_study).isEnabled());

        click(study);
        // The video is started for a result, which is captured here so it can be answered below.
        ShadowActivity.IntentForResult video = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoPlayerActivity.class.getName(), video.intent.getComponent().getClassName());
        // The URL ends with the second lesson's file, matching catalog position 1.
        assertTrue(video.intent.getStringExtra("url").endsWith("/lesson2.mp4"));
        // Delivers RESULT_COMPLETED as if playback had reached the end.
        shadowOf(activity).receiveResult(video.intent, VideoPlayerActivity.RESULT_COMPLETED, null);

        waitFor(() -> "重新学习".equals(((TextView) catalogRow(activity, 1, R.id.lv_lesson)
                .findViewById(R.id.tv_continue_study)).getText().toString()));
        // Rows are rebuilt by catalogRow, so these checks read the adapter's updated state.
        assertTrue(catalogRow(activity, 1, R.id.lv_exercises).findViewById(R.id.tv_continue_study).isEnabled());
        // 重新打开，服务端已记下学习状态
        Activity again = openCourse("student01", "301");
        assertEquals("开始测试", ((TextView) catalogRow(again, 1, R.id.lv_exercises)
                .findViewById(R.id.tv_continue_study)).getText());
    }

    @Test
    public void lessonMaterialIsDownloaded() throws Exception {
        Activity activity = openCourse("student01", "301");
        // The material is the first row of the auxiliary list in the first lesson.
        View material = catalogRow(activity, 0, R.id.lv_auxiliary);
        assertEquals("有理数讲义.txt", ((TextView) material.findViewById(R.id.tv_auxiliary_title)).getText());
        File file = new File(CommonUtils.getDownloadPath(), "有理数讲义.txt");
        // The file is deleted first so the exists check proves a new download. The delete result
        // is ignored when no file is present.
        file.delete();

        click(material.findViewById(R.id.iv_download));
        waitFor(file::exists);
        // The completion toast is checked after the file exists, and the content is read as UTF-8.
        waitFor(() -> "有理数讲义.txt下载完毕!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("有理数：整数和分数统称有理数。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void commentsAndStarsArePosted() throws Exception {
        Activity activity = openCourse("parent01", "305");
        Fragment comments = tab(activity, CourseCommentFrag.class);
        ListView list = (ListView) comments.getView().findViewById(R.id.lv_course_comments);
        waitFor(() -> list.getAdapter().getCount() > 0);
        EditText input = (EditText) comments.getView().findViewById(R.id.et_input_comment);

        settle(list);
        // Sending with an empty input only shows the prompt toast.
        click(comments.getView().findViewById(R.id.tv_send_comment));
        assertEquals("请输入评论！", ShadowToast.getTextOfLatestToast());

        input.setText("安全知识讲得很实用");
        click(comments.getView().findViewById(R.id.tv_send_comment));
        // The new comment is expected at row 1, because row 0 holds the rating bar used below.
        waitFor(() -> "安全知识讲得很实用".equals(rowText(list, 1, R.id.tv_comments)));

        RatingBar stars = (RatingBar) list.getAdapter().getView(0, null, list).findViewById(R.id.rating_post_star);
        // Calls the listener directly with 4 stars and fromUser true instead of touching the bar.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        waitFor(() -> "评分成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void repliesToACommentAreListedAndPosted() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "teacher01");
        // The comment being replied to is built by hand and passed as the start argument. Its date
        // object is set but left empty.
        CommentBean comment = new CommentBean();
        comment.setId("603");
        comment.setCrtId("200103");
        comment.setCrtName("李强");
        comment.setContent("孩子很喜欢这门课。");
        comment.setCrtDttm(new CommentBean.CrtDttmBean());
        Activity activity = start(MobileCommonActivity.class, ReplyListFrag.TAG_KEY, comment);
        ListView list = (ListView) activity.findViewById(R.id.lv_course_comments);
        // The reply count is checked right after start, before any reply is sent.
        assertEquals("全部回复(0)", ((TextView) activity.findViewById(R.id.tv_reply_count)).getText());

        settle(list);
        click(activity.findViewById(R.id.tv_send_comment));
        assertEquals("请输入评论！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_input_comment)).setText("谢谢家长的支持");
        click(activity.findViewById(R.id.tv_send_comment));
        // The count guard keeps rowText from reading a row that does not exist yet.
        waitFor(() -> list.getAdapter().getCount() > 1 && "谢谢家长的支持".equals(rowText(list, 1, R.id.tv_comments)));
    }
}
