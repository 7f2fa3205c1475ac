/*
 * Lets the user pick a picture for upload. popupSheet shows an action sheet with two items, and
 * the chosen item opens either the camera or the gallery through PictureSelector. The selector is
 * started from the fragment given to setOnFragmentResultImp, so the result returns to that
 * fragment under REQUEST_PIC. Both that fragment and the config are read only when the user taps
 * an item, so they must be set by then.
 */
package com.ixnolia.yxcloud.common.uploader;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 图片上传前的选择:拍照或从相册选择,
 * 结果以请求码 REQUEST_PIC 回到 Fragment 的 onActivityResult(PictureSelector.obtainMultipleResult 读取)
 */
public class PicUploadUiManager {

    /**
     * Request code passed to forResult; the receiving fragment matches on it in onActivityResult.
     */
    public static final int REQUEST_PIC = 1;

    private final Activity activity;
    /**
     * Defaults to a fresh config: single selection, with crop, compress and free-style crop all
     * off.
     */
    private UploaderConfig config = new UploaderConfig();
    private Fragment fragment;

    public PicUploadUiManager(Activity activity) {
        this.activity = activity;
    }

    public void setConfig(UploaderConfig config) {
        this.config = config;
    }

    /** 接收选择结果的Fragment */
    public void setOnFragmentResultImp(Fragment fragment) {
        this.fragment = fragment;
    }

    public void popupSheet() {
        ActionSheet.createBuilder(activity, activity.getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从手机相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                        // index follows the order given to setOtherButtonTitles: 0 is the camera
                        // item and any other index opens the gallery. Both are limited to images.
                        PictureSelector selector = PictureSelector.create(fragment);
                        PictureSelectionModel model = index == 0
                                ? selector.openCamera(PictureMimeType.ofImage())
                                : selector.openGallery(PictureMimeType.ofImage());
                        // The config fields are read here on each tap, so a setConfig made after
                        // popupSheet still takes effect.
                        model.selectionMode(config.selectionMode)
                                .enableCrop(config.enableCrop)
                                .compress(config.compress)
                                .freeStyleCropEnabled(config.freeStyleCropEnabled)
                                .forResult(REQUEST_PIC);
                    }
                }).show();
    }
}
