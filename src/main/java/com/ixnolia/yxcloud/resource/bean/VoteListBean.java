/*
 * Wraps a single VoteMidBean under the name list; it is null until setList is called.
 */
package com.ixnolia.yxcloud.resource.bean;

/**中小学优课视频投票信息
 */
public class VoteListBean {

    private VoteMidBean list;

    public VoteMidBean getList() {
        return list;
    }

    public void setList(VoteMidBean list) {
        this.list = list;
    }
}
