package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 非题库作业错误率, 接口已声明, 客户端未读取其字段
 */
public class NotLibErrorRateDetailBean implements Serializable {
}
