package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 作业信息(全文查重), 接口已声明, 客户端未读取其字段
 */
public class HomeWorkInfoBean implements Serializable {
}
