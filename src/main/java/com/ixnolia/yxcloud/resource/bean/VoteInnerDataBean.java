/*
 * Pairs a list of VoteVideoBean packages with a total kept as a String; the total is not derived
 * from the list size.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.util.List;

public class VoteInnerDataBean {

    private List<VoteVideoBean> packages;

    private String total;

    public List<VoteVideoBean> getPackages() {
        return packages;
    }

    public void setPackages(List<VoteVideoBean> packages) {
        this.packages = packages;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
