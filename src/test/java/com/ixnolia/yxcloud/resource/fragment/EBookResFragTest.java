/*
 * Opens a student's e-book list on a tall screen and checks that tapping a title starts
 * WebClientActivity with the book's page address in the Tag. It then asks for the app viewer,
 * confirms the download and follows the DownloadManager request: the download id is kept in the
 * "tasks" preferences, a completion broadcast with no file on disk gives a failure toast, and
 * after the file is created the same broadcast starts the package install.
 */
package com.ixnolia.yxcloud.resource.fragment;

import static com.ixnolia.yxcloud.resource.ResScreens.click;
import static com.ixnolia.yxcloud.resource.ResScreens.dialog;
import static com.ixnolia.yxcloud.resource.ResScreens.open;
import static com.ixnolia.yxcloud.resource.ResScreens.root;
import static com.ixnolia.yxcloud.resource.ResScreens.tap;
import static com.ixnolia.yxcloud.resource.ResScreens.texts;
import static com.ixnolia.yxcloud.resource.ResScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.WebClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EBookResFragTest {

    @Test
    public void ebookOpensItsPageAndTheMissingReaderIsDownloadedAndInstalled() throws Exception {
        Activity books = open("student01", -1157094908, null);
        waitFor(() -> texts(root(books), R.id.tv_res_name).contains("西游记"));
        click(root(books), R.id.tv_res_name, "西游记");
        Intent page = shadowOf(books).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://portal.example/library/ebook/1", ((Tag) page.getSerializableExtra("tag")).getObj());

        // 阅读器没有安装: 提示下载, 系统下载器下载完成后安装
        tap(books.findViewById(R.id.tv_toolbar_right));
        // Picking "App查看" with the reader missing brings up a dialog whose confirm starts the
        // download.
        click(dialog(), R.id.tv_item_name, "App查看");
        tap(dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        Map<String, ?> tasks = app.getSharedPreferences("tasks", Context.MODE_PRIVATE).getAll();
        assertEquals("[apabi.apk]", tasks.values().toString());
        // The preferences key is the download id as text and its value the file name, so the
        // single key parsed back gives the request id.
        long id = Long.parseLong(tasks.keySet().iterator().next());
        assertEquals(Uri.parse("https://plugins.example/pluginapk/apabi.apk"), shadowOf(downloads.getRequest(id)).getUri());

        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        app.sendBroadcast(complete);
        // Idling the main looper runs the broadcast receiver before the toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件未下载成功!", ShadowToast.getTextOfLatestToast());

        // An empty file in the public downloads folder is enough for the second broadcast to go on
        // to installing.
        File apk = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/apabi.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        app.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        // The install is a VIEW intent with the package-archive MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
