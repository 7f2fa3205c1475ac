// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only what the app calls.
package com.luck.picture.lib;

/** 选择配置；这里没有相册和相机，forResult 不打开任何界面 */
public class PictureSelectionModel {

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
    }
}
