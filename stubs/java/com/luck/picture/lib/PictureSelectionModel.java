// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only what the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择配置；这里没有相机，拍照的 forResult 不交回任何结果。
 * 相册为外部存储 Pictures 目录(视频为 Movies 目录)，新的在前，单选时为最新的一个，
 * 像选择界面关闭时那样交给调用方的 onActivityResult
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /**
     * Crop, compress and free-style crop are ignored here, so results are the original file paths,
     * unlike PictureSelector, which can crop and compress.
     */
    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    /**
     * PictureSelector opens its own selection screen for the user; this stub chooses files without
     * any user step before replying.
     */
    public void forResult(int requestCode) {
        if (selector == null) {
            return;
        }
        String dir = mimeType == PictureMimeType.ofVideo() ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles(File::isFile);
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < files.length && (i == 0 || selectionMode != PictureConfig.SINGLE); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(files[i].getAbsolutePath());
                result.add(localMedia);
            }
        }
        // 相册为空时如同用户退出选择界面
        int resultCode = result.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        Intent data = result.isEmpty() ? null : new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (selector.fragment != null) {
                selector.fragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(selector.activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
