/*
 * Robolectric tests of the me-module screens that MeScreens.open starts by an integer key, each
 * checking what the screen shows or which page it starts next. Most tests log in a named account,
 * open the screen, then poll with waitFor until the server's answers appear in the views, reading
 * them with text and findText. Some compare the screen with data fetched straight from the service
 * or from the app's HTTP client. Others first write files on disk so the screen has something to
 * list or delete.
 */
package com.ixnolia.yxcloud.me.ui;

import static com.ixnolia.yxcloud.me.MeScreens.click;
import static com.ixnolia.yxcloud.me.MeScreens.findText;
import static com.ixnolia.yxcloud.me.MeScreens.follow;
import static com.ixnolia.yxcloud.me.MeScreens.open;
import static com.ixnolia.yxcloud.me.MeScreens.text;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.ui.WebClientActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.AppPriPolicyDialog;
import com.ixnolia.yxcloud.me.bean.TypeNumberBean;
import com.ixnolia.yxcloud.me.service.Me_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ItemCommonActivityTest {

    /**
     * Application context used for logins, file paths and asset checks.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads from web_view's shadow the last URL passed to loadUrl; a page handed over as data
     * through loadDataWithBaseURL does not show up here.
     */
    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /**
     * Fetches url synchronously through the app's own OkHttp client and returns the body as text,
     * so a test can check what the server serves for a page.
     */
    private static String get(String url) throws Exception {
        return MyApplication.client.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /**
     * The 1600dp-tall screen lets the list lay out more rows, so rows lower in the list exist as
     * views that findText can reach.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void rankingShowsTheTitleScoresOfTheChosenYear() throws Exception {
        LoginHelper.login(context, "teacher01");
        Activity activity = open(0, null);
        assertEquals("职称评定", text(activity, R.id.tv_toolbar_title));
        View list = activity.findViewById(R.id.xr_list);
        // Polls for both the total and a row, so the header and the list are both filled before
        // any assertion runs.
        waitFor(() -> "总分:54".equals(text(activity, R.id.tv_score)) && findText(list, "教研成果") != null);
        assertEquals("2025-2026学年玉溪市基础教育教师职称评定考核标准", text(activity, R.id.tv_description));
        assertNotNull(findText(list, "教学工作量"));
        assertNotNull(findText(list, "完成情况:80%"));
        assertNotNull(findText(list, "得分:24"));
        assertNotNull(findText(list, "分值:30分"));

        // 换学年
        View header = activity.findViewById(R.id.rl_header_container);
        findText(header, "2025-2026学年").performClick();
        // Clicking the year label opens a popup whose content's first child is the year list; item
        // position 1 is the second year, which the lines below expect to be 2024-2025.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView years = (ListView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        years.performItemClick(null, 1, 1);
        // The wait also needs a row of the first year to be gone, so the list was replaced by the
        // new year's rows rather than added to.
        waitFor(() -> "总分:20".equals(text(activity, R.id.tv_score)) && findText(list, "教学工作量") == null);
        assertEquals("2024-2025学年玉溪市基础教育教师职称评定考核标准", text(activity, R.id.tv_description));
        assertNotNull(findText(list, "师德表现"));
    }

    @Test
    public void operationStatisticsListTheServersCounts() throws Exception {
        LoginHelper.login(context, "student01");
        // The expected counts come from a blocking call to the service itself, so they are
        // whatever the server holds rather than numbers written into the test.
        List<TypeNumberBean> counts = Me_Manager.getInstance().getService()
                .dataCount("api", "DataCount", "userScore", "200102").toBlocking().first().getData().getTypeNumber();
        Activity activity = open(1, null);
        assertEquals("操作统计", text(activity, R.id.tv_toolbar_title));
        View list = activity.findViewById(R.id.xRecycler);
        waitFor(() -> findText(list, "提交作业") != null);
        assertNotNull(findText(list, "开始学习课时"));
        // Only checks that each number appears somewhere in the list, not that it sits beside its
        // own type.
        for (TypeNumberBean count : counts) {
            assertNotNull(findText(list, count.getNumber()));
        }
    }

    @Test
    public void cloudSpaceShowsTheSavedCountsAndOpensTheSpacePage() throws Exception {
        LoginHelper.login(context, "teacher01");
        Activity activity = open(2, null);
        assertEquals("12", text(activity, R.id.tv_share_count));
        assertEquals("8", text(activity, R.id.tv_follow_count));
        assertEquals("25", text(activity, R.id.tv_fans_count));
        assertEquals("140", text(activity, R.id.tv_visit_count));
        assertEquals("31", text(activity, R.id.tv_resource_count));

        click(activity, R.id.ll_more);
        Activity web = follow(activity);
        // The started page gets its Tag as the serializable extra "tag"; only the key is checked.
        assertEquals(-762058187, ((Tag) web.getIntent().getSerializableExtra("tag")).getKey());
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        // This page reaches the WebView as data, so the wait watches the data-with-base-URL record
        // instead of loadedUrl.
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("张伟的空间") && page.contains("粉丝 25"));
    }

    @Test
    public void localDocumentsBrowseTheAppsAndTheDevicesFiles() throws Exception {
        // Two files go into the app's download path; .txt is not in the extension filter checked
        // below, so only the .docx file should be listed.
        File downloads = new File(CommonUtils.getDownloadPath());
        downloads.mkdirs();
        Files.write(new File(downloads, "教案.docx").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(downloads, "笔记.txt").toPath(), new byte[]{1});
        Activity item = open(4, null);
        // The item screen finishes at once and only starts the file browser, whose intent is
        // inspected before it is followed.
        assertTrue(item.isFinishing());
        // peekNextStartedActivity leaves the intent in the started-activity queue.
        Intent next = shadowOf(item).peekNextStartedActivity();
        Tag tag = (Tag) next.getSerializableExtra("tag");
        assertEquals(LocalFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, tag.getKey());
        // The attached object is the array of extensions the browser may show, compared in order.
        assertArrayEquals(new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "flipchart", "tebk"},
                (String[]) tag.getAttachObject());

        Activity files = follow(item);
        View pager = files.findViewById(R.id.viewpager);
        waitFor(() -> findText(pager, "教案.docx") != null);
        assertNull(findText(pager, "笔记.txt"));
        // 本地文件: 外部存储根目录, 有应用的文件夹
        assertNotNull(findText(pager, "本地文件"));
        assertNotNull(findText(pager, "YuXiCloud"));
    }

    @Test
    public void clearingTheCacheDeletesTheCachedFiles() throws Exception {
        // One file goes into the context cache dir and one into the SD cache path, 2048 bytes
        // each, 4096 bytes together.
        File[] cached = {new File(context.getCacheDir(), "img.tmp"), new File(CommonUtils.getSDCachePath(), "page.tmp")};
        for (File f : cached) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[2048]);
        }
        Activity activity = open(5, null);
        assertEquals("清理缓存完毕!", ShadowToast.getTextOfLatestToast());
        for (File f : cached) assertFalse(f.exists());
        // Clearing removes the files, but the SD cache directory itself must still exist.
        assertTrue(new File(CommonUtils.getSDCachePath()).isDirectory());
        // The result text must begin with 4, matching the 4096 bytes written above; on failure the
        // message carries the full text.
        assertTrue(text(activity, R.id.tv_cache_result), text(activity, R.id.tv_cache_result).startsWith("已清理缓存 4"));
    }

    @Test
    public void privacyNoticeOpensThePolicyAndTheIntroductionShowsItsPage() throws Exception {
        // A bare, set-up Activity hosts the dialog, so the page the dialog starts can be followed
        // from host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppPriPolicyDialog dialog = new AppPriPolicyDialog(host, R.style.commonDialog, "");
        dialog.show();
        dialog.findViewById(R.id.yszc_btn).performClick();
        Activity policy = follow(host);
        assertEquals(7, ((Tag) policy.getIntent().getSerializableExtra("tag")).getKey());
        assertEquals("隐私政策", text(policy, R.id.tv_toolbar_title));
        assertEquals("file:///android_asset/html/privacyPolicy.html", loadedUrl(policy));
        assertNotNull(context.getAssets().open("html/privacyPolicy.html"));
        // Opening the policy leaves the dialog showing; the consent button then dismisses it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.consent).performClick();
        assertFalse(dialog.isShowing());

        Activity intro = open(6, null);
        assertEquals("功能介绍", text(intro, R.id.tv_toolbar_title));
        assertEquals("file:///android_asset/html/introduce.html", loadedUrl(intro));
        assertNotNull(context.getAssets().open("html/introduce.html"));

        // 未被调用的 key 1412392913: 网页打开同一隐私政策
        Activity viaWeb = open(1412392913, null);
        Activity web = follow(viaWeb);
        assertEquals("file:///android_asset/html/privacyPolicy.html", loadedUrl(web));
    }

    @Test
    public void aboutUsShowsTheVersionAndOffersFeedbackAndRating() throws Exception {
        Activity activity = open(8, null);
        assertEquals("关于我们", text(activity, R.id.tv_toolbar_title));
        assertEquals("版本号: 1.0", text(activity, R.id.tv_version));
        click(activity, R.id.tv_give_score);
        // getNextStartedActivity takes the rating intent off the queue; it must be a VIEW intent
        // for the market page of the app's package.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ixnolia.yxcloud", market.getDataString());
        click(activity, R.id.tv_feedback);
        // Idling the main looper lets the feedback content be swapped in before it is looked for;
        // afterwards the version view is no longer in the hierarchy.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(activity.findViewById(R.id.rl_me_content), "意见反馈"));
        assertNull(activity.findViewById(R.id.tv_version));
    }

    @Test
    public void activationPageLoadsTheCloudSite() throws Exception {
        // LoginActivity 的"账号激活"
        Tag tag = new Tag();
        // Only obj is set; the key keeps its default, and WebClientActivity loads obj as the URL.
        tag.setObj("http://www.cloud.example/");
        Activity activity = open(WebClientActivity.class, tag);
        assertEquals("http://www.cloud.example/", loadedUrl(activity));
        // A second, direct request checks that the same address really serves the activation page.
        assertTrue(get("http://www.cloud.example/").contains("账号激活"));
    }
}
