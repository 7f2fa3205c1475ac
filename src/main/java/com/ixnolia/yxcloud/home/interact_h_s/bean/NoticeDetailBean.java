package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 通知详情 */
public class NoticeDetailBean implements Serializable {
}
