/*
 * Drives the resource, contest and reading lists of the app end to end under Robolectric. Each
 * test opens a list screen as user teacher01 through a numeric key, waits until the expected
 * resource names appear, and then taps filters, runs searches or opens follow-up screens. The
 * helpers are used in that order: list() opens and checks the first page, choose() and the
 * ResScreens calls change the filters, and names() and catalog() read back the rows and the filter
 * summary that the waits poll. The tall h2000dp screen qualifier gives the lists room to lay out
 * every row that names() counts. Results between screens are handed back through
 * ShadowActivity.receiveResult instead of arriving on their own.
 */
package com.ixnolia.yxcloud.resource.fragment;

import static com.ixnolia.yxcloud.resource.ResScreens.click;
import static com.ixnolia.yxcloud.resource.ResScreens.find;
import static com.ixnolia.yxcloud.resource.ResScreens.follow;
import static com.ixnolia.yxcloud.resource.ResScreens.open;
import static com.ixnolia.yxcloud.resource.ResScreens.root;
import static com.ixnolia.yxcloud.resource.ResScreens.tap;
import static com.ixnolia.yxcloud.resource.ResScreens.texts;
import static com.ixnolia.yxcloud.resource.ResScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.ui.ResBookSelectorActivity;

import cloudserver.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** 资源库、大赛和数字阅读的各个列表 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ResourceListsTest {

    /**
     * Every row shows its name in a tv_res_name view, so the size of this list serves as the row
     * count that the waits below poll.
     */
    private static List<String> names(Activity activity) {
        return texts(root(activity), R.id.tv_res_name);
    }

    private static Activity list(int key, String... shown) throws Exception {
        Activity activity = open("teacher01", key, null);
        // Waiting on the count lets the asynchronous load finish first. The size must equal
        // shown.length and every expected name must be present, so three distinct names against
        // three rows means the list holds exactly those names, in any order.
        waitFor(() -> names(activity).size() == shown.length);
        for (String name : shown) assertTrue(name, names(activity).contains(name));
        return activity;
    }

    /** 在筛选条件里点文字为 text 的第一项 */
    private static boolean choose(View v, String text) {
        // Searches depth-first in child order. The first shown RadioButton whose label matches is
        // tapped and the search stops there. A label that appears in several filter groups, such
        // as 全部, therefore hits the earliest visible one, and isShown skips hidden buttons.
        if (v instanceof RadioButton && v.isShown() && text.equals(((RadioButton) v).getText().toString())) {
            tap(v);
            return true;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves end the
        // recursion. A false result means no shown button carries the text, which the lab test
        // asserts against.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (choose(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Filter summary line: the lab test compares it whole, while the vocational test checks only
     * its ending.
     */
    private static String catalog(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_catalog_indicator)).getText().toString();
    }

    @Test
    public void synchronisedResourcesFollowTheTextbookAndItsChapter() throws Exception {
        // Three resources are listed before any chapter is chosen, and choosing a chapter must cut
        // this to one.
        Activity synchro = list(SynchroResourcesFrag.TAG_KEY, "认识自己 教学课件", "我的家 微课", "学前语言(上) 资源套餐");

        tap(synchro.findViewById(R.id.tv_dir_select));
        // The chapter picker is started for a result, and the tag extra of its intent must carry
        // the textbook id b020101.
        ShadowActivity.IntentForResult pick = shadowOf(synchro).getNextStartedActivityForResult();
        assertEquals("b020101", ((Tag) pick.intent.getSerializableExtra("tag")).getObj());
        Activity selector = follow(synchro);
        assertTrue(selector instanceof ResBookSelectorActivity);
        waitFor(() -> texts(root(selector), R.id.tv_text).contains("第二单元 我的家"));
        View node = find(root(selector), R.id.tv_text, "第二单元 我的家");
        // The select button sits in the same row as the chapter text, so it is looked up from the
        // text view's parent. Tapping it must finish the picker with RESULT_OK.
        tap(((View) node.getParent()).findViewById(R.id.tv_select));
        assertTrue(selector.isFinishing());
        assertEquals(ResBookSelectorActivity.RESULT_OK, shadowOf(selector).getResultCode());

        // The picker's result does not reach the list on its own in this test, so it is delivered
        // here with the original request intent. Only after that does the list narrow to the one
        // resource of the chapter and show the chapter name on tv_dir_select.
        shadowOf(synchro).receiveResult(pick.intent, ResBookSelectorActivity.RESULT_OK, shadowOf(selector).getResultIntent());
        waitFor(() -> names(synchro).size() == 1);
        assertEquals("[我的家 微课]", names(synchro).toString());
        assertEquals("第二单元 我的家", ((TextView) synchro.findViewById(R.id.tv_dir_select)).getText().toString());

        // Clicking a row starts the detail screen. The started intent's tag names the detail
        // fragment and carries the clicked SyncResBean, whose vendor id is r1002.
        click(root(synchro), R.id.tv_res_name, "我的家 微课");
        Intent detail = shadowOf(synchro).getNextStartedActivity();
        Tag tag = (Tag) detail.getSerializableExtra("tag");
        assertEquals(SynchroResDetailFrag.TAG_KEY, tag.getKey());
        assertEquals("r1002", ((SyncResBean) tag.getObj()).getVendorResId());
    }

    @Test
    public void onlyTheResourcesOfTheLastChosenTypeAreListed() throws Exception {
        Activity synchro = list(SynchroResourcesFrag.TAG_KEY, "认识自己 教学课件", "我的家 微课", "学前语言(上) 资源套餐");
        // Both type filters are tapped inside one holdReplies call, 微课 first and 课件 second. The
        // list must end up showing only the item for the second choice.
        ServerState.holdReplies(() -> {
            choose(root(synchro), "微课");
            choose(root(synchro), "课件");
        });
        waitFor(() -> names(synchro).contains("认识自己 教学课件"));
        // Exact list equality also rules out a leftover 微课 row from the first choice.
        assertEquals(List.of("认识自己 教学课件"), names(synchro));
    }

    @Test
    public void keywordSearchFindsResources() throws Exception {
        // The third argument sets what the search covers: syncResource here, and topic 35 for the
        // topic search further down.
        Activity search = open("teacher01", CommonType2SearchFrag.TAG_KEY, "syncResource");
        SearchView searchView = (SearchView) search.findViewById(R.id.sv_res_search);
        // Passing true submits the query. Exactly one synchronised resource must match 教案.
        searchView.setQuery("教案", true);
        waitFor(() -> names(search).contains("拼音 aoe 教案"));
        assertEquals(1, names(search).size());

        // 清空输入后显示搜索历史
        searchView.setQuery("", false);
        // Clearing the query without submitting swaps the results for the history list, whose
        // first entry is the query just submitted.
        ListView history = (ListView) search.findViewById(R.id.lv_history_list);
        assertTrue(history.isShown());
        assertEquals("教案", history.getAdapter().getItem(0));
        assertFalse(search.findViewById(R.id.recycler_content).isShown());

        // 专题资源按专题搜索
        Activity topic = open("teacher01", CommonType1SearchFrag.TAG_KEY, "35");
        ((SearchView) topic.findViewById(R.id.sv_res_search)).setQuery("简笔画", true);
        // Searching inside topic 35 for 简笔画 must give exactly one row.
        waitFor(() -> names(topic).contains("小动物简笔画"));
        assertEquals(1, names(topic).size());
    }

    @Test
    public void topicResourcesPerTopic() throws Exception {
        // Keys 0 and 1 open two topic lists with different contents. Each call also checks the row
        // count, so a resource from one list showing up in the other would fail.
        list(0, "彩虹的颜色", "小动物简笔画");
        list(1, "汉字“人”的笔顺");
    }

    @Test
    public void virtualLabSectionReloadsItsSubjectsAndGoesBack() throws Exception {
        // Unfiltered lab list, with two resources.
        Activity lab = list(2, "串联电路实验", "酸碱中和滴定");
        assertTrue(choose(root(lab), "初中"));
        // Waiting on the summary and the count together keeps the check from passing on the old
        // two-row list while the filtered data loads.
        waitFor(() -> "初中 · 全部 · 浏览".equals(catalog(lab)) && names(lab).size() == 1);
        assertEquals("[串联电路实验]", names(lab).toString());
        // Choosing a subject changes only the middle part of the summary, and the single 初中
        // resource stays.
        assertTrue(choose(root(lab), "物理"));
        waitFor(() -> "初中 · 物理 · 浏览".equals(catalog(lab)) && names(lab).size() == 1);

        // The first shown 全部 in view order is tapped. The expected summary shows the section reset
        // along with the subject, which brings both resources back.
        assertTrue(choose(root(lab), "全部"));
        waitFor(() -> "全部 · 全部 · 浏览".equals(catalog(lab)) && names(lab).size() == 2);
    }

    @Test
    public void vocationalResourcesFollowCourseChapterAndPublicCourses() throws Exception {
        // The key is used as it stands. Resources of two chapters are listed before a chapter is
        // picked.
        Activity job = list(-1737857337, "计算机基础 第一章 课件", "计算机基础 第二章 习题");
        // Here the chapter selector is found by its prompt text 请选择教材目录, not by id alone as in the
        // first test.
        click(root(job), R.id.tv_dir_select, "请选择教材目录");
        ShadowActivity.IntentForResult pick = shadowOf(job).getNextStartedActivityForResult();
        Activity selector = follow(job);
        waitFor(() -> texts(root(selector), R.id.tv_text).contains("第二章 操作系统"));
        tap(((View) find(root(selector), R.id.tv_text, "第二章 操作系统").getParent()).findViewById(R.id.tv_select));
        // As in the first test, the picker's result is delivered by hand, and the list then
        // narrows to the second chapter's exercise.
        shadowOf(job).receiveResult(pick.intent, ResBookSelectorActivity.RESULT_OK, shadowOf(selector).getResultIntent());
        waitFor(() -> names(job).size() == 1);
        assertEquals("[计算机基础 第二章 习题]", names(job).toString());

        // 中职公共课: 学科 → 版本 → 教材
        assertTrue(choose(root(job), "中职公共课"));
        // Choosing the public-course option replaces the chapter-filtered list with its single
        // resource.
        waitFor(() -> "[职场沟通 教案]".equals(names(job).toString()));
        // endsWith accepts any text before the line break. The tail must list the subject, the
        // edition and the textbook that the public course resolves to.
        assertTrue(catalog(job).endsWith("中职公共课\n -> 语文 -> 高教版 -> 中职语文 基础模块(上册)"));
    }

    @Test
    public void yimenCountyResources() throws Exception {
        // A plain listing check: the first page must hold exactly these two rows.
        list(-17403060, "易门县 学前语言 公开课", "易门县 学前语言 教案");
    }

    @Test
    public void competitionResources() throws Exception {
        // A plain listing check for the contest list: exactly these two entries.
        list(649911345, "微课大赛 一等奖 分数的意义", "微课大赛 二等奖 平行四边形");
    }

    @Test
    public void ratingContestWorksOpenTheirDetail() throws Exception {
        // Clicking a contest work opens its detail screen, which must load and show that work's
        // introduction text.
        Activity rating = list(530017845, "认识钟表", "光的折射");
        click(root(rating), R.id.tv_res_name, "认识钟表");
        Activity detail = follow(rating);
        waitFor(() -> "用教具认识整点和半点".equals(((TextView) detail.findViewById(R.id.tv_introduction)).getText().toString()));
    }

    @Test
    public void ebooksAndPeriodicals() throws Exception {
        // Two separate list screens, electronic books and then periodicals, are each opened and
        // checked on their own.
        list(-1157094908, "西游记", "昆虫记");
        list(1999826860, "少年文艺", "中学生数理化");
    }
}
