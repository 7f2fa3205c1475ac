/*
 * Wraps a list of CommentBean replies under the key datalist; the list is null until it is set.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 回复列表
 */
public class ReplysBean {
    private List<CommentBean> datalist;

    public List<CommentBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<CommentBean> datalist) {
        this.datalist = datalist;
    }

}
