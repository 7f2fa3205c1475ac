// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: only what the app calls.
package cn.finalteam.galleryfinal;

import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 图片选择：这里没有相机，相册为外部存储 Pictures 目录，新的在前，单选时选中最新的一张，多选时至多选 maxSize 张 */
public class GalleryFinal {

    /**
     * This stub only checks the config for null and reads none of its settings, unlike
     * GalleryFinal.
     */
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * Unlike GalleryFinal, which opens a camera screen, this only reports failure, and the
     * callback runs before the call returns.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        fail(requestCode, callback, "没有可用的相机");
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, config.maxSize, callback);
    }

    /** 交回相册中最新的 max 张图片，新的在前 */
    private static void pick(int requestCode, int max, OnHanlderResultCallback callback) {
        File[] pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        List<PhotoInfo> result = new ArrayList<>();
        if (pics != null) {
            Arrays.sort(pics, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < pics.length && i < max; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(pics[i].getAbsolutePath());
                result.add(photoInfo);
            }
        }
        if (coreConfig == null || result.isEmpty() || callback == null) {
            fail(requestCode, callback, "没有可用的相册");
            return;
        }
        callback.onHanlderSuccess(requestCode, result);
    }

    private static void fail(int requestCode, OnHanlderResultCallback callback, String msg) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, coreConfig == null ? "请先初始化GalleryFinal" : msg);
        }
    }

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
