/*
 * Immutable event carrying an operation code, a source string and an OrgInfoBean, all fixed by the
 * constructor.
 */
package com.ixnolia.yxcloud.home.mobile_study.event;

import com.ixnolia.yxcloud.home.mobile_study.bean.OrgInfoBean;

public class OrgInfoExchangeEvent {
    /**
     * The three operation codes are distinct values; the constructor does not check that opt is
     * one of them, so any int is stored as given.
     */
    public static final int SELECTED = 0x118;
    public static final int REMOVE = 0xef;
    public static final int UNSELECTED = 0x2f7;

    private int opt;

    private String from;

    private OrgInfoBean orgInfo;

    public OrgInfoExchangeEvent(String from, int opt, OrgInfoBean orgInfo) {
        this.from = from;
        this.opt = opt;
        this.orgInfo = orgInfo;
    }

    public int getOpt() {
        return opt;
    }

    public String getFrom() {
        return from;
    }

    public OrgInfoBean getOrgInfo() {
        return orgInfo;
    }
}
