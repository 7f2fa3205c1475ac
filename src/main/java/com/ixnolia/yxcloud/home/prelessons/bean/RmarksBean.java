package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 校历备注(SchoolCalendarInfoBean.rmks 的列表项)
 */
public class RmarksBean implements Serializable {
}
