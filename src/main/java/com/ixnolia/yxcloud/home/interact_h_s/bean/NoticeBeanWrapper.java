package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 通知列表 */
public class NoticeBeanWrapper implements Serializable {
}
