/*
 * Handles a download-complete broadcast by mapping the download id to an APK file name saved in
 * the "tasks" preferences. It then installs that file from the public Downloads directory, or
 * shows a short toast when the file is absent.
 */
package com.ixnolia.yxcloud.resource.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ixnolia.yxcloud.common.utils.CommonUtils;

import java.io.File;

public class DownloadApkCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        SharedPreferences sp = context.getSharedPreferences("tasks", Context.MODE_PRIVATE);
        // The preference key is the download id as text, so whichever step enqueued the download
        // must have stored the APK name under that same key.
        String apkName = sp.getString(String.valueOf(downloadId), "");

        File apk = new File(Environment.getExternalStorageDirectory()+File.separator+Environment.DIRECTORY_DOWNLOADS,apkName);
        if (!apk.exists()){
            CommonUtils.showShortToast(context,"文件未下载成功!");
        }else {
            CommonUtils.installApk(context, apk.getPath());
        }
    }
}
