/*
 * Works like AppFileFrag but is rooted at external storage. On Android 6.0 and later it requests
 * read permission when that permission is missing, and reloads the list once the user answers.
 */
package com.ixnolia.yxcloud.common.ui.file;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * 本地文件(外部存储),用法同 AppFileFrag
 */
public class LocalFileFrag extends AppFileFrag {

    private static final int REQUEST_PERMISSION = 1;

    @Override
    protected File getRootDir() {
        return Environment.getExternalStorageDirectory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Until the answer arrives, refresh may find the root unreadable and show the empty
            // text.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The list is reloaded whether or not permission was granted. The getView check skips the
        // reload before the view exists, because refresh uses the view's widgets.
        if (getView() != null) refresh();
    }
}
