/*
 * Robolectric tests of the synchronised resource detail screen against a local CloudServer. Each
 * test fetches a real SyncResBean through the search service and opens the detail screen with it.
 * The tests then rate, comment, reply, download, save to the net disk and share to the cloud space
 * and a circle. They also check a package's file list. Server state is read back through fresh
 * service calls: resource for the score count, diskNames for the net disk, and the circle feed.
 */
package com.ixnolia.yxcloud.resource.fragment;

import static com.ixnolia.yxcloud.resource.ResScreens.click;
import static com.ixnolia.yxcloud.resource.ResScreens.dialog;
import static com.ixnolia.yxcloud.resource.ResScreens.diskNames;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.CircleScreens;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.CommResourceActivity;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import cloudserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SynchroResDetailFragTest {

    /** 资源库里按名称搜到的资源 */
    private static SyncResBean resource(String name) {
        // The server is started here because resource queries the service directly, sometimes
        // before any screen is open.
        CloudServer.start();
        // Blocks until the first emission and takes the first hit. A name that matches nothing
        // makes get(0) throw.
        return Resource_Manager.getInstance().getService()
                .searchRes("Search", "LearnResource", "syncResource", name, "1", "10").toBlocking().first().getData().get(0);
    }

    private static Activity detail(String login, String name) throws Exception {
        return open(login, SynchroResDetailFrag.TAG_KEY, resource(name));
    }

    /**
     * Looks up the current dialog on each call, fills its input and presses send.
     */
    private static void send(String text) {
        ((EditText) dialog().findViewById(R.id.et_input_reply)).setText(text);
        dialog().findViewById(R.id.tv_send_reply).performClick();
    }

    @Test
    public void teacherRatesCommentsAndRepliesOnAResource() throws Exception {
        Activity detail = detail("teacher01", "认识自己");
        waitFor(() -> texts(root(detail), R.id.tv_comment_content).contains("课件很实用"));
        assertEquals("认识自己 教学课件", ((TextView) detail.findViewById(R.id.tv_res_name)).getText().toString());
        // Only the suffix is checked, so the test does not depend on the count itself.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_read_count)).getText().toString().endsWith("次阅读"));
        // Related resources reuse tv_res_name, so the package shows up among the names under the
        // root.
        assertTrue(texts(root(detail), R.id.tv_res_name).contains("学前语言(上) 资源套餐"));

        ((RatingBar) detail.findViewById(R.id.ration_bar_appraise)).setRating(5);
        // Setting the rating submits it. Afterwards the tip reads "(您已评分)" and the bar becomes
        // indicator-only, so it cannot be rated again.
        waitFor(() -> "(您已评分)".equals(((TextView) detail.findViewById(R.id.tv_star_tips)).getText().toString()));
        assertTrue(((RatingBar) detail.findViewById(R.id.ration_bar_appraise)).isIndicator());
        // Reads the count back from the server with a new search, so this checks the stored value
        // rather than the screen.
        assertEquals(3, resource("认识自己").getScorecount());

        tap(detail.findViewById(R.id.tv_input_comment));
        EditText input = (EditText) dialog().findViewById(R.id.et_input_reply);
        input.setText("x");
        // Typing and then clearing runs the input's text watcher, so the send button's state
        // reflects the empty text.
        input.setText("");
        assertFalse(dialog().findViewById(R.id.tv_send_reply).isEnabled());
        send("适合第一单元使用");
        waitFor(() -> texts(root(detail), R.id.tv_comment_content).contains("适合第一单元使用"));

        // Keeps the commenters' names before replying, to check later who the reply was addressed
        // to.
        List<String> names = texts(root(detail), R.id.tv_name);
        // findViewById returns the first tv_reply in the tree, so this replies to the first
        // comment, whose author is names.get(0).
        tap(detail.findViewById(R.id.tv_reply));
        send("谢谢王校长");
        waitFor(() -> texts(root(detail), R.id.tv_comment_content).contains("谢谢王校长"));
        assertTrue(texts(root(detail), R.id.tv_reply_name).contains(names.get(0)));
    }

    @Test
    public void teacherDownloadsSavesToNetDiskAndShares() throws Exception {
        Activity detail = detail("teacher01", "我的家");
        tap(detail.findViewById(R.id.img_toolbar_right));
        click(dialog(), R.id.tv_item_name, "下载");
        // The download is saved under the download path, named as the resource name plus .mp4.
        File file = new File(CommonUtils.getDownloadPath(), "我的家 微课.mp4");
        waitFor(file::exists);
        waitFor(() -> file.length() > 0);

        tap(detail.findViewById(R.id.img_toolbar_right));
        click(dialog(), R.id.tv_item_name, "保存到我的网盘");
        // The net disk is checked for the signed-in user's CY_UID.
        waitFor(() -> diskNames(MyApplication.AccountManager.getCY_UID()).contains("我的家 微课.mp4"));

        tap(detail.findViewById(R.id.img_toolbar_right));
        click(dialog(), R.id.tv_item_name, "分享到云空间");
        // Sharing reuses the reply dialog, with its send button relabelled 分享.
        assertEquals("分享", ((TextView) dialog().findViewById(R.id.tv_send_reply)).getText().toString());
        send("推荐给同年级的老师");
        waitFor(() -> "资源分享成功!".equals(((TextView) dialog().findViewById(R.id.tv_hint)).getText().toString()));

        tap(detail.findViewById(R.id.img_toolbar_right));
        click(dialog(), R.id.tv_item_name, "分享到我的圈子");
        // Sharing to a circle starts CircleCommonActivity with a Tag whose attach value is
        // "resourse".
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CircleCommonActivity.class.getName(), intent.getComponent().getClassName());
        Tag tag = (Tag) intent.getSerializableExtra("tag");
        assertEquals(-1059543863, tag.getKey());
        assertEquals("resourse", tag.getAttachValue());

        // 选中班级圈子分享, 圈子动态里显示资源名
        Activity pick = Robolectric.buildActivity(CircleCommonActivity.class, intent).setup().get();
        // The circle list loads asynchronously before a class can be chosen.
        waitFor(() -> find(root(pick), R.id.tv_circle_title, "七年级(1)班") != null);
        click(root(pick), R.id.tv_circle_title, "七年级(1)班");
        tap(pick.findViewById(R.id.tv_toolbar_right));
        // Polls the service's recent posts until one mentions the resource, then checks the text
        // in teacher01's feed.
        waitFor(() -> CircleScreens.data(CircleScreens.service().recentStateList("api", "Dynamic", "recentStateList", "31", "15", "1", "200101"))
                .stream().anyMatch(post -> post.getContent().contains("我的家 微课")));
        CircleScreens.feed("teacher01", "分享了资源《我的家 微课》");
    }

    @Test
    public void packageResourceListsItsFiles() throws Exception {
        Activity detail = detail("teacher01", "资源套餐");
        // The size arrives with the asynchronously loaded details.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_res_size)).getText().toString().contains("3.1MB"));
        detail.findViewById(R.id.tv_check_res).performClick();
        Activity files = follow(detail);
        assertTrue(files instanceof CommResourceActivity);
        assertEquals("学前语言(上) 资源套餐", ((TextView) files.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ListView list = (ListView) files.findViewById(R.id.lv_package_file);
        // The package holds two files, and the first one's label starts with the first resource's
        // name.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("认识自己 "));
    }
}
