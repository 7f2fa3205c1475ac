/*
 * Read-only remote flag; being a primitive, it is false until set.
 */
package com.ixnolia.yxcloud.common.app;

/**
 * 应用远程配置: {"zkcxOn":true}
 */
public class AppRemoteConfig {

    /** 是否开放中考成绩查询 */
    private boolean zkcxOn;

    public boolean isZkcxOn() {
        return zkcxOn;
    }
}
