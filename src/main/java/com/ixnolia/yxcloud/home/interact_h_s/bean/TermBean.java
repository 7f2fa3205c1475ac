package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 学期 */
public class TermBean implements Serializable {
}
