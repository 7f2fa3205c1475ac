/*
 * Robolectric tests for the main screen, reached by a real password login through
 * StartTest.loginScreen and logIn. They drive the ViewPager and RadioGroup in both directions, the
 * leave dialog behind the back key, and a download notice posted on EventBus. They also cover the
 * home tab's announcement and news list with its four role-gated entries, and the me tab's
 * profile, items and logout. Views are read by walking their TextViews, and asynchronous results
 * are awaited with MeScreens.waitFor.
 */
package com.ixnolia.yxcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.homework.HomeWorkActivity;
import com.ixnolia.yxcloud.home.interact_h_s.InteractActivity;
import com.ixnolia.yxcloud.home.mobile_study.MobileStudyActivity;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;
import com.ixnolia.yxcloud.home.prelessons.PrelessonsActivity;
import com.ixnolia.yxcloud.home.prelessons.SteppingAnimationClock;
import com.ixnolia.yxcloud.me.MeScreens;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;
import com.lzy.okgo.model.Progress;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** 主页：四个标签页、校历年份、返回键、传输提示、退出登录；首页的公告新闻和四个入口；我的 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call deletes login.cache and goes splash, login, main, so calling it twice in one test
     * gives a fresh login, as the home-tab test does for the teacher.
     */
    private static MainActivity main(String account) throws Exception {
        return StartTest.logIn(StartTest.loginScreen(), account);
    }

    /**
     * Depth-first walk that appends each TextView's text and a '|'; a group holding "A" then "B"
     * yields "A|B|".
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i)));
        }
        return sb.toString();
    }

    /** 列表各行的标题 */
    private static String titles(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof java.util.Map) sb.append('|').append(((java.util.Map<?, ?>) item).get("title"));
        }
        return sb.toString();
    }

    /**
     * Checking button 2 must move the pager to page 2, and moving the pager to page 3 must check
     * button 3, so the link runs both ways.
     */
    @Test
    public void tabsFollowTheRadioGroupAndTheSchoolCalendarYearIsStored() throws Exception {
        MainActivity main = main("teacher01");
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_container);
        RadioGroup menu = (RadioGroup) main.findViewById(R.id.rg_home_menu);
        assertEquals(4, pager.getAdapter().getCount());
        ((RadioButton) menu.getChildAt(2)).setChecked(true);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) menu.getChildAt(3)).isChecked());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // 种子数据里有 2025、2026 年的校历
        MeScreens.waitFor(() -> context_().getSharedPreferences("share", Context.MODE_PRIVATE).getInt("year", 0) != 0);
        // Either the current calendar year or the one before is accepted; the wait above only
        // makes sure a non-zero year was written.
        int stored = context_().getSharedPreferences("share", Context.MODE_PRIVATE).getInt("year", 0);
        assertTrue(stored == year || stored == year - 1);
    }

    private static Context context_() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void backKeyAsksBeforeLeavingAndTransfersShowTheirLabel() throws Exception {
        MainActivity main = main("student01");
        // The first back press only opens a confirm dialog, and cancelling it must leave the
        // activity running.
        main.onBackPressed();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否离开玉教云?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_cancel).performClick();
        assertFalse(main.isFinishing());

        // A finished download event is posted on the default EventBus, and its label is looked for
        // among every view the WindowManager shadow holds, not in the activity's own tree.
        Progress progress = new Progress();
        progress.status = Progress.FINISH;
        progress.fileName = "课件.pdf";
        progress.extra3 = 0;
        EventBus.getDefault().post(progress);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        StringBuilder shown = new StringBuilder();
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) shown.append(texts(view));
        assertTrue(shown.toString(), shown.toString().contains("下载文件课件.pdf成功!"));

        // A second back press, confirmed this time, finishes the activity.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsAnnouncementsAndNewsAndItsEntriesAreGatedByRole() throws Exception {
        MainActivity main = main("student01");
        ListView list = (ListView) main.findViewById(R.id.lv_home_announce);
        // News rows arrive asynchronously, so the test waits for one before checking that the list
        // does not open with a news row.
        MeScreens.waitFor(() -> titles(list).contains("[新闻]"));
        assertFalse("公告在新闻之前", titles(list).startsWith("|[新闻]"));
        // performItemClick positions count header views, so with one header the first announcement
        // is at position 1.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MobileCommonActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(14, ((Tag) detail.getSerializableExtra("tag")).getKey());
        // 公告详情的回调在主线程：浏览量和日期都填上
        Activity announcement = Robolectric.buildActivity(MobileCommonActivity.class, detail).setup().get();
        // Page views and date are filled by a callback, so the test waits for non-empty text
        // before comparing.
        TextView views = (TextView) announcement.findViewById(R.id.tv_page_views);
        MeScreens.waitFor(() -> views.getText().length() > 0);
        assertEquals("9", views.getText().toString());
        assertEquals("2026-12-05", ((TextView) announcement.findViewById(R.id.tv_time)).getText().toString());
        // Last data row: the adapter count minus one minus the footers, so 6 items with 1 footer
        // give position 4.
        list.performItemClick(null, list.getAdapter().getCount() - 1 - list.getFooterViewsCount(), 0);
        assertEquals(28, ((Tag) shadowOf(main).getNextStartedActivity().getSerializableExtra("tag")).getKey());

        // getNextStartedActivity also removes the intent it returns, so each check sees only the
        // start caused by the tap just before it.
        MeScreens.click(main, R.id.ll_home_work);
        assertEquals(HomeWorkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MeScreens.click(main, R.id.ll_home_study);
        assertEquals(MobileStudyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MeScreens.click(main, R.id.ll_home_interact);
        assertEquals(InteractActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // 学生不能备课
        MeScreens.click(main, R.id.ll_home_prelessons);
        // The refusal is a toast, and the null that follows shows no activity was started.
        assertEquals("暂无权限!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        MeScreens.click(main, R.id.tv_announce_more);
        assertEquals(16, ((Tag) shadowOf(main).getNextStartedActivity().getSerializableExtra("tag")).getKey());

        // A second login as teacher01 builds a new MainActivity, where the same entry does start
        // PrelessonsActivity.
        MainActivity teacher = main("teacher01");
        MeScreens.click(teacher, R.id.ll_home_prelessons);
        assertEquals(PrelessonsActivity.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheUserAndItsItemsAndLogsOut() throws Exception {
        MainActivity main = main("teacher01");
        assertEquals("张伟", MeScreens.text(main, R.id.tv_user_name));
        assertEquals("teacher01", MeScreens.text(main, R.id.tv_user_acount));
        ListView items = (ListView) main.findViewById(R.id.lv_me_item);
        // The me list has nine rows, and row 3 opens ItemCommonActivity with the change-password
        // Tag value.
        assertEquals(9, items.getAdapter().getCount());
        items.performItemClick(null, 3, 0);
        Intent item = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemCommonActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("修改密码", ((Tag) item.getSerializableExtra("tag")).getValue());
        MeScreens.click(main, R.id.user_role);
        assertEquals(-1366847915, ((Tag) shadowOf(main).getNextStartedActivity().getSerializableExtra("tag")).getKey());

        // Logout must start LoginActivity, finish the main screen and delete login.cache from the
        // app's files.
        MeScreens.click(main, R.id.bt_me_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(context.getFileStreamPath("login.cache").exists());
    }
}
