/*
 * Upload result with a status code, a message and one file entry.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 上传备课文件结果: {"status":1,"msg":"..","data":{备课文件}}
 */
public class PrepareFileBeanWrapper implements Serializable {

    private int status;
    private String msg;
    /**
     * Reuses PrepareFileBean.PrepareFileListBean, so an uploaded file can be added to a loaded
     * file list without conversion.
     */
    private PrepareFileBean.PrepareFileListBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PrepareFileBean.PrepareFileListBean getData() {
        return data;
    }
}
