/*
 * Robolectric tests that log in as a fixture account, open MobileCommonActivity on a course-list
 * fragment key and check which course titles the list shows. Titles are gathered from a ListView,
 * sorted, and compared with an expected list until they match, so row order never matters. Filter
 * tests open a DropMenu header, wait for the wanted entry in that header's popup list and click
 * it, then check the list again. The tests rely on a later LoginHelper.login switching the account
 * for activities started after it.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.click;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.rowText;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.settle;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.start;
import static com.ixnolia.yxcloud.home.mobile_study.MobileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.db.DataBaseHandler;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Covers the cast of the reflected listViewList value to List<ListView> in pick.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    /**
     * Reads the text of textId from every adapter row, drops rows where rowText gives null, and
     * sorts the rest. For example, rows "b", null, "a" give [a, b].
     */
    private static List<String> titles(ListView list, int textId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String title = rowText(list, i, textId);
            if (title != null) titles.add(title);
        }
        // Because of this sort, every expected list passed to shows must already be in natural
        // String order, or equals fails even when the same titles are shown.
        Collections.sort(titles);
        return titles;
    }

    /**
     * Finds the shared lv_course list used by the topic, favourite, synchronous and interest
     * screens.
     */
    private static ListView courses(Activity activity, List<String> expected) throws InterruptedException {
        return shows((ListView) activity.findViewById(R.id.lv_course), expected);
    }

    /** 等列表显示 expected 这些课程（不计顺序） */
    private static ListView shows(ListView list, List<String> expected) throws InterruptedException {
        // Runs the tasks already queued on the main looper first, so posted adapter updates are
        // applied before polling starts.
        ShadowLooper.idleMainLooper();
        try {
            waitFor(() -> titles(list, R.id.tv_auxiliary_title).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, titles(list, R.id.tv_auxiliary_title));
        }
        settle(list);
        return list;
    }

    /** 点下拉菜单的第 header 个标题，等该项出现在弹出的列表里再点它 */
    private static void pick(Activity activity, int header, String item) throws Exception {
        // The DropMenu is taken to be the first child of the category header layout.
        DropMenu menu = (DropMenu) ((ViewGroup) activity.findViewById(R.id.rl_category_header)).getChildAt(0);
        // Header tabs are read at even child indexes: header 0 is child 0 and header 1 is child 2.
        click(menu.getChildAt(header * 2));
        // Reaches the DropMenu field by its private name through reflection. Renaming that field
        // makes this throw NoSuchFieldException.
        Field field = DropMenu.class.getDeclaredField("listViewList");
        field.setAccessible(true);
        // The popup list for a header sits at the same index in that list as the header.
        ListView items = ((List<ListView>) field.get(menu)).get(header);
        // Popup entries can arrive after the click, so this waits until some adapter item equals
        // the label. Adapter items must therefore be Strings equal to item.
        waitFor(() -> {
            for (int i = 0; i < items.getAdapter().getCount(); i++) if (item.equals(items.getAdapter().getItem(i))) return true;
            return false;
        });
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                // Passes a null view and reuses the position as the row id. The loop always finds
                // the item here, because waitFor has already confirmed it exists.
                items.performItemClick(null, i, i);
                return;
            }
        }
    }

    @Test
    public void topicsAndFavouritesListTheirOwnCourses() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        Activity topics = start(MobileCommonActivity.class, TopicsClassFrag.TAG_KEY, null);
        // Expected titles are in sorted order, as the shows helper requires.
        ListView list = courses(topics, List.of("校园安全教育专题", "科学探究方法"));
        assertEquals(TopicsClassFrag.TITLE, ((android.widget.TextView) topics.findViewById(R.id.tv_course_title)).getText());
        // The topics screen shows the right-hand image, and the hot-course screen checked below
        // hides it.
        assertEquals(View.VISIBLE, topics.findViewById(R.id.iv_right_pic).getVisibility());

        courses(start(MobileCommonActivity.class, FavoriteClassFrag.TAG_KEY, null), List.of("七年级数学·有理数", "吉他入门"));
        LoginHelper.login(RuntimeEnvironment.getApplication(), "parent01");
        // After switching to parent01, the favourites screen shows no courses.
        courses(start(MobileCommonActivity.class, FavoriteClassFrag.TAG_KEY, null), List.of());
        assertEquals(View.GONE, start(MobileCommonActivity.class, HotClassFrag.TAG_KEY, null)
                .findViewById(R.id.iv_right_pic).getVisibility());
        // The list from the first topics activity still holds more than one row after the other
        // activities were started.
        assertTrue(list.getAdapter().getCount() > 1);
    }

    @Test
    public void synchronousCoursesFilterBySectionAndSubject() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        Activity activity = start(MobileCommonActivity.class, SynchroClassFrag.TAG_KEY, null);
        courses(activity, List.of("七年级数学·有理数", "初中语文·古诗词鉴赏"));

        pick(activity, 0, "初中");
        // Picking the junior-secondary section keeps both courses shown before any filter was
        // chosen.
        courses(activity, List.of("七年级数学·有理数", "初中语文·古诗词鉴赏"));
        pick(activity, 1, "语文");
        // Choosing the subject narrows the list to the one matching course.
        courses(activity, List.of("初中语文·古诗词鉴赏"));
        // 改选学段时下级条件清空
        pick(activity, 0, "高中");
        courses(activity, List.of());
        // A subject picked under the senior section still finds nothing.
        pick(activity, 1, "物理");
        courses(activity, List.of());
        pick(activity, 0, "初中");
        // Switching back brings both courses, not just the one subject picked earlier. This shows
        // the subject condition was cleared when the section changed.
        courses(activity, List.of("七年级数学·有理数", "初中语文·古诗词鉴赏"));
    }

    @Test
    public void interestCoursesFilterByType() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        Activity activity = start(MobileCommonActivity.class, InterestClassFrag.TAG_KEY, null);
        courses(activity, List.of("吉他入门", "篮球基础训练"));

        // The type menu has one header, so each pick replaces the last. Music then fitness leaves
        // only the basketball course, not an empty intersection.
        pick(activity, 0, "音乐");
        courses(activity, List.of("吉他入门"));
        pick(activity, 0, "健身");
        courses(activity, List.of("篮球基础训练"));
    }

    @Test
    public void searchShowsResultsAndKeepsHistory() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        // Clears stored search suggestions so the history check below sees only this test's query.
        DataBaseHandler.getInstance(RuntimeEnvironment.getApplication()).clearAllSuggests();
        Activity activity = start(MobileCommonActivity.class, CourseSearchFrag.TAG_KEY, "0");
        SearchView searchView = (SearchView) activity.findViewById(R.id.sv_course_search);
        ListView results = (ListView) activity.findViewById(R.id.lv_search_result);

        // Submitting an empty query leaves the results list hidden.
        searchView.setQuery("", true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, results.getVisibility());

        // Passing true submits the query, which both searches and records it as a suggestion.
        searchView.setQuery("数学", true);
        shows(results, List.of("七年级数学·有理数"));
        // After one search the history holds exactly that one query.
        assertEquals(List.of("数学"), DataBaseHandler.getInstance(activity).getAllSuggests());

        // 收藏里搜索（类型 "4"）只搜自己收藏的课程
        Activity favourites = start(MobileCommonActivity.class, CourseSearchFrag.TAG_KEY, "4");
        ListView favouriteResults = (ListView) favourites.findViewById(R.id.lv_search_result);
        ((SearchView) favourites.findViewById(R.id.sv_course_search)).setQuery("入门", true);
        shows(favouriteResults, List.of("吉他入门"));
    }

    @Test
    public void studyRecordsShowTheStudentsCoursesByState() throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), "student01");
        Activity activity = start(MobileCommonActivity.class, StudyRecordsFrag.TAG_KEY, null);
        ListView list = (ListView) activity.findViewById(R.id.lv_study_records);
        // Lists the student's courses from study records, in sorted order for shows.
        shows(list, List.of("七年级数学·有理数", "吉他入门"));

        LoginHelper.login(RuntimeEnvironment.getApplication(), "parent01");
        Activity parents = start(MobileCommonActivity.class, StudyRecordsFrag.TAG_KEY, null);
        ListView parentList = (ListView) parents.findViewById(R.id.lv_study_records);
        // The parent account has no study records, so the list is empty.
        shows(parentList, List.of());
    }
}
