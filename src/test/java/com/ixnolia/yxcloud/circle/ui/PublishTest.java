/*
 * Robolectric tests for publishing talks and blogs with a picture. Each publishing test opens the
 * circle feed as teacher01, opens a publisher screen, types text and drops a picture into the
 * public Pictures directory. It then taps add-picture and the toolbar's right button, polls the
 * user's own state list until the entry appears, and downloads its picture to compare with PIC. A
 * third test checks the toasts for empty fields, and inAlbum and download are public so other
 * tests can reuse them.
 */
package com.ixnolia.yxcloud.circle.ui;

import static com.ixnolia.yxcloud.circle.CircleScreens.click;
import static com.ixnolia.yxcloud.circle.CircleScreens.data;
import static com.ixnolia.yxcloud.circle.CircleScreens.feed;
import static com.ixnolia.yxcloud.circle.CircleScreens.service;
import static com.ixnolia.yxcloud.me.MeScreens.open;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Picture content that each upload is compared against, byte for byte, after the round trip.
     */
    public static final byte[] PIC = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    /** 在相册(外部存储的 Pictures 目录)放一张图片 */
    public static void inAlbum(String name) throws Exception {
        inAlbum(name, PIC);
    }

    /** 在相册放一张内容为 bytes 的图片 */
    public static void inAlbum(String name, byte[] bytes) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs runs first because the directory may not exist yet; Files.write then replaces any
        // file of the same name.
        pictures.mkdirs();
        Files.write(new File(pictures, name).toPath(), bytes);
    }

    /** 当前用户某类的动态中内容含 text 的, 没有则 null */
    private static RecentStateBean mine(String type, String text) {
        String uid = MyApplication.AccountManager.getCY_UID();
        // Matches talks by their content and blogs by their exact title, and gives null when
        // nothing matches, which the waitFor loops rely on.
        for (RecentStateBean bean : data(service().userStateList("api", "Dynamic", "userStateList", type, "100", "1", uid, uid))) {
            if (bean.getContent().contains(text) || text.equals(bean.getTitle())) return bean;
        }
        return null;
    }

    public static byte[] download(String url) throws Exception {
        // Runs the request synchronously on the shared client and reads the whole body into
        // memory.
        return MyApplication.client.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aTalkWithAPictureIsUploadedAndPublished() throws Exception {
        feed("teacher01", "本周学习小结");
        TalksPublisherActivity talks = open(TalksPublisherActivity.class, new Tag());
        type(talks, R.id.et_talk_content, "运动会的照片");
        // The picture must be in the album before add-picture is tapped.
        inAlbum("sports.png");
        click(talks, R.id.tv_add_pic);
        click(talks, R.id.tv_toolbar_right);

        waitFor(() -> mine("0", "运动会的照片") != null);
        RecentStateBean talk = mine("0", "运动会的照片");
        assertEquals("31", talk.getCircle_id());
        // The talk's first picture path must download to exactly the bytes that were put in the
        // album.
        assertArrayEquals(PIC, download(talk.getPath().get(0)));
    }

    @Test
    public void aBlogWithAPictureIsUploadedAndPublished() throws Exception {
        feed("teacher01", "本周学习小结");
        BlogPublisherActivity blog = open(BlogPublisherActivity.class, new Tag());
        type(blog, R.id.et_blog_title, "秋游记");
        type(blog, R.id.et_blog_content, "我们去了抚仙湖");
        inAlbum("lake.png");
        click(blog, R.id.tv_add_pic);
        click(blog, R.id.tv_toolbar_right);

        waitFor(() -> mine("1", "秋游记") != null);
        String content = mine("1", "秋游记").getContent();
        assertTrue(content, content.startsWith("我们去了抚仙湖<img>{"));
        // Pulls the url value out of the image JSON after <img>. The greedy leading .* takes the
        // last url field if there are several. With no match the whole content comes back
        // unchanged, so the next assertion fails and shows it.
        String url = content.replaceAll(".*\"url\":\"([^\"]*)\".*", "$1");
        assertTrue(url, url.startsWith("http://www.circle-host.example/"));
        assertArrayEquals(PIC, download(url));
    }

    @Test
    public void publishingNeedsATitleAndText() throws Exception {
        feed("teacher01", "本周学习小结");
        BlogPublisherActivity blog = open(BlogPublisherActivity.class, new Tag());
        type(blog, R.id.et_blog_content, "没有标题");
        click(blog, R.id.tv_toolbar_right);
        // A blog that has text but no title is refused with a toast.
        assertEquals("日志标题不能为空!", ShadowToast.getTextOfLatestToast());

        TalksPublisherActivity talks = open(TalksPublisherActivity.class, new Tag());
        click(talks, R.id.tv_toolbar_right);
        assertEquals("说说内容不能为空!", ShadowToast.getTextOfLatestToast());
        // Neither publisher may close after a refused publish.
        assertTrue(!talks.isFinishing() && !blog.isFinishing());
    }
}
