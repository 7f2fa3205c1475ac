// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: only what the app calls.
package cn.finalteam.galleryfinal;

import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 图片选择：这里没有相机，相册为外部存储 Pictures 目录，单选时选中最新的一张 */
public class GalleryFinal {

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        fail(requestCode, callback, "没有可用的相机");
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        File[] pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        for (File f : pics == null ? new File[0] : pics) {
            if (f.isFile() && (newest == null || f.lastModified() >= newest.lastModified())) newest = f;
        }
        if (coreConfig == null || newest == null || callback == null) {
            fail(requestCode, callback, "没有可用的相册");
            return;
        }
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setPhotoPath(newest.getAbsolutePath());
        List<PhotoInfo> result = new ArrayList<>();
        result.add(photoInfo);
        callback.onHanlderSuccess(requestCode, result);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        fail(requestCode, callback, "没有可用的相册");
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
