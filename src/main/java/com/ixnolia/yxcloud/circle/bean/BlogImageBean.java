package com.ixnolia.yxcloud.circle.bean;

/**
 * 日志正文中的图片, 即上传后的图片
 */
public class BlogImageBean extends ImageBean {
}
