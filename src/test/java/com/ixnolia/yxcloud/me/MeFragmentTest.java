/*
 * Checks that the Me tab in MainActivity shows a new avatar once it has been changed through the
 * personal-info screen. A Picasso singleton with a downloader that records every fetched image
 * lets the test compare the bytes at the account's avatar address before and after the change.
 * MeScreens drives the screens and waits for server replies.
 */
package com.ixnolia.yxcloud.me;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.MainActivity;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.ui.PublishTest;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.SteppingAnimationClock;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 我的标签页 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class MeFragmentTest {

    /** Picasso 下载的图片：地址 → 字节 */
    private final Map<String, byte[]> loaded = new ConcurrentHashMap<>();

    @Test
    public void meTabLoadsTheNewAvatarAfterItIsChanged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Picasso throws if a singleton already exists, so this runs before any screen opens. The
        // downloader reads each response fully and records it under the URI string. It then hands
        // Picasso a new stream over the same bytes, because the first stream has been consumed.
        Picasso.setSingletonInstance(new Picasso.Builder(context).downloader(new UrlConnectionDownloader(context) {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                byte[] bytes = super.load(uri, networkPolicy).getInputStream().readAllBytes();
                loaded.put(uri.toString(), bytes);
                return new Response(new ByteArrayInputStream(bytes), false, bytes.length);
            }
        }).build());
        LoginHelper.login(context, MeScreens.newAccount("avatar02", "13966660005"));
        byte[] png = Files.readAllBytes(new File("src/main/res/mipmap/app_icon.png").toPath());
        // Puts the app icon in the album, so picking from the gallery later uploads these known
        // bytes.
        PublishTest.inAlbum("avatar.png", png);
        Activity main = MeScreens.open(MainActivity.class, new Tag());
        // The test keeps watching this one address, so it relies on the avatar URL staying the
        // same while its content changes.
        String url = MyApplication.AccountManager.getUSER_PIC_URL();
        MeScreens.waitFor(() -> loaded.containsKey(url));
        // This is a precondition: the first avatar must differ from the icon, or the final wait
        // would pass without any refresh.
        assertFalse(Arrays.equals(png, loaded.get(url)));

        // 我的 → 个人信息 → 头像一栏 → 从手机相册选择
        MeScreens.click(main, R.id.user_role);
        // The click on user_role starts the info screen, and follow builds that screen from the
        // intent it started.
        Activity info = MeScreens.follow(main);
        MeScreens.click(info, R.id.rl_user_container);
        MeScreens.sheetPick("从手机相册选择");
        MeScreens.waitForDialog("更换头像成功!");
        // This passes only when Picasso fetches the same address again and receives the uploaded
        // bytes, which shows the tab reloaded the image.
        MeScreens.waitFor(() -> Arrays.equals(png, loaded.get(url)));
    }
}
