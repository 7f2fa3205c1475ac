/*
 * Mutable holder of picture-selection options that PicUploadUiManager reads field by field when a
 * selection starts; the boolean fields default to false.
 */
package com.ixnolia.yxcloud.common.uploader;

import com.luck.picture.lib.config.PictureConfig;

/**
 * 图片选择的设置
 */
public class UploaderConfig {
    /** PictureConfig.SINGLE 单选, PictureConfig.MULTIPLE 多选 */
    public int selectionMode = PictureConfig.SINGLE;
    public boolean enableCrop;
    public boolean compress;
    public boolean freeStyleCropEnabled;
}
