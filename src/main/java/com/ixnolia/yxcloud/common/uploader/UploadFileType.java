/*
 * Lists the kinds of file that can be uploaded; each constant carries the menu label that getTitle
 * returns.
 */
package com.ixnolia.yxcloud.common.uploader;

/**
 * 可上传的文件类型,title 为选择菜单中的文字
 */
public enum UploadFileType {
    PIC("图片"),
    VIDEO("视频"),
    OTHER("其他文件");

    private final String title;

    UploadFileType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
