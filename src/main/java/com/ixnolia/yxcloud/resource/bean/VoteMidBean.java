/*
 * Holds one VoteInnerDataBean, exposed read-only through getData.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 讯飞大赛作品列表的中间层
 */
public class VoteMidBean {

    private VoteInnerDataBean data;

    public VoteInnerDataBean getData() {
        return data;
    }
}
