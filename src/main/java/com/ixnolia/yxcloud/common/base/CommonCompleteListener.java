/*
 * Callback interface whose one method receives any number of untyped values.
 */
package com.ixnolia.yxcloud.common.base;

/**
 * 全局公共完成监听器
 */
public interface CommonCompleteListener {

    void completed(Object ...objs);

}
