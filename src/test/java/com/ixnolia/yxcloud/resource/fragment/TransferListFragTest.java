/*
 * Tests the transfer list against an OkDownload task that is built and registered before the
 * screen opens, so the list shows it from the start. Progress is faked by filling the task's
 * Progress and posting it on EventBus, which is the path by which the list redraws a row. The
 * shared handler button then pauses and resumes all tasks. Once resumed, the task finishes, its
 * row disappears and the file has content.
 */
package com.ixnolia.yxcloud.resource.fragment;

import static com.ixnolia.yxcloud.resource.ResScreens.find;
import static com.ixnolia.yxcloud.resource.ResScreens.open;
import static com.ixnolia.yxcloud.resource.ResScreens.root;
import static com.ixnolia.yxcloud.resource.ResScreens.tap;
import static com.ixnolia.yxcloud.resource.ResScreens.texts;
import static com.ixnolia.yxcloud.resource.ResScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.downloader.DownloadProgressEmitter;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TransferListFragTest {

    @Test
    public void downloadListShowsLiveProgressPausesAndResumes() throws Exception {
        // The same stamped tag names both the task and the DownloadProgressEmitter, which ties
        // emitted progress to this task.
        String tag = CommonUtils.generateStampTag("f103");
        DownloadTask task = OkDownload.request(tag, OkGo.<File>get("http://www.netdisk.example/pan/file/f103"));
        // The path is set before the task is registered, so the final size check reads the file
        // the task writes.
        task.progress.filePath = CommonUtils.getDownloadPath() + "/传输测试.docx";
        task.fileName("传输测试.docx").extra1(".docx").extra3(NetDiskFrag.DOWNLOAD).register(new DownloadProgressEmitter(tag));

        Activity transfers = open("teacher01", TransferListFrag.TAG_KEY, null);
        waitFor(() -> texts(root(transfers), R.id.tv_file_name).contains("传输测试.docx"));
        // The handler starts as "全部恢复下载" because no task is loading yet.
        TextView handler = (TextView) find(root(transfers), R.id.tv_handler, "全部恢复下载");

        // 下载进度经 EventBus 到达
        task.progress.status = Progress.LOADING;
        task.progress.currentSize = 512;
        task.progress.totalSize = 1024;
        // A LOADING event with 512 of 1024 bytes, which the row formats as "512B/1.00KB".
        EventBus.getDefault().post(task.progress);
        // Climbs from the name view to the first ancestor that holds the row's status view.
        View row = find(root(transfers), R.id.tv_file_name, "传输测试.docx");
        while (row.findViewById(R.id.tv_status) == null) row = (View) row.getParent();
        assertEquals("512B/1.00KB", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Once a task is loading, the handler switches to offer pausing all.
        assertEquals("全部暂停下载", handler.getText().toString());

        tap(handler);
        // Pausing changes the task's status right away, while the row's text updates later.
        assertEquals(Progress.PAUSE, task.progress.status);
        // Copies row into a variable the lambda can capture, since row was reassigned in the loop.
        View pausedRow = row;
        waitFor(() -> ((TextView) pausedRow.findViewById(R.id.tv_status)).getText().toString().endsWith(" 暂停"));

        // 恢复后下载完成, 列表里不再有它
        tap(handler);
        waitFor(() -> task.progress.status == Progress.FINISH);
        // A finished download is removed from the list.
        waitFor(() -> !texts(root(transfers), R.id.tv_file_name).contains("传输测试.docx"));
        assertTrue(new File(task.progress.filePath).length() > 0);
    }
}
