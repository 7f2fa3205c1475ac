/*
 * Items implement this so that grouping code can read each item's group name.
 */
package com.ixnolia.yxcloud.common.bean;

/**
 * 悬停分组的数据项
 */
public interface StrickDecorationBean {

    String getGroupName();
}
