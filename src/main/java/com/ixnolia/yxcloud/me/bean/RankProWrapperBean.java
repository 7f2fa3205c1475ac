/*
 * Assessment result that pairs a total, held as a string, with the list of per-item records.
 */
package com.ixnolia.yxcloud.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 职称评定考核: 总分与各项得分
 */
public class RankProWrapperBean implements Serializable {

    private String count;
    private List<RankProBean> dataList;

    public String getCount() {
        return count;
    }

    public List<RankProBean> getDataList() {
        return dataList;
    }
}
