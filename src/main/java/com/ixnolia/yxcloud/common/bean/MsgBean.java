package com.ixnolia.yxcloud.common.bean;

/**
 * 刷新通知事件
 */
public class MsgBean {
}
