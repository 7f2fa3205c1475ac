/*
 * Shows an action sheet of upload sources and starts the picker for the chosen one: a
 * PictureSelector gallery for pictures or videos, or LocalFileActivity in pick mode for other
 * files. Every picker is started from the fragment given to setOnFragmentResultImp, so that
 * fragment must be set before popupSheet. Results return to the fragment's onActivityResult with
 * the request codes defined here.
 */
package com.ixnolia.yxcloud.common.uploader;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.LocalFileActivity;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 多类型文件上传前的选择,结果回到 Fragment 的 onActivityResult:
 * 图片 REQUEST_PIC、视频 REQUEST_VIDEO(PictureSelector.obtainMultipleResult 读取),
 * 其他文件 REQUEST_OTHER(extra "tag" 为 FileBean)
 */
public class MultiUploaderUiManager {

    public static final int REQUEST_PIC = 1;
    public static final int REQUEST_VIDEO = 2;
    public static final int REQUEST_OTHER = 17;

    private final Activity activity;
    /**
     * Defaults to every UploadFileType, in declaration order.
     */
    private UploadFileType[] types = UploadFileType.values();
    private Fragment fragment;

    public MultiUploaderUiManager(Activity activity) {
        this.activity = activity;
    }

    public void setTypes(UploadFileType... types) {
        // Sheet buttons follow this array's order. For example, setTypes(OTHER, PIC) shows the
        // other-files entry first.
        this.types = types;
    }

    /** 接收选择结果的Fragment */
    public void setOnFragmentResultImp(Fragment fragment) {
        this.fragment = fragment;
    }

    public void popupSheet() {
        // Titles are built when the sheet opens, so setTypes only needs to be called before
        // popupSheet.
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            titles[i] = types[i].getTitle();
        }
        ActionSheet.createBuilder(activity, activity.getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(titles)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                        // index counts only the non-cancel buttons, so it matches the position in
                        // types. Cancel goes to onDismiss, which does nothing.
                        select(types[index]);
                    }
                }).show();
    }

    private void select(UploadFileType type) {
        switch (type) {
            case PIC:
                // Started from the fragment, so the multiple-selection result arrives in that
                // fragment's onActivityResult.
                PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE).forResult(REQUEST_PIC);
                break;
            case VIDEO:
                PictureSelector.create(fragment).openGallery(PictureMimeType.ofVideo())
                        .selectionMode(PictureConfig.MULTIPLE).forResult(REQUEST_VIDEO);
                break;
            case OTHER:
                // 选择任意类型的本地文件
                Tag tag = new Tag();
                // Key 2 equals AppFileFrag.KEY_PICK, so a chosen file is returned instead of
                // opened. attachObject is left unset, so no extension list is supplied.
                tag.setKey(2);
                Intent intent = new Intent(activity, LocalFileActivity.class);
                intent.putExtra("tag", tag);
                // AppFileFrag finishes a pick with result code 110, and this reaches the fragment
                // together with REQUEST_OTHER.
                fragment.startActivityForResult(intent, REQUEST_OTHER);
                break;
        }
    }
}
