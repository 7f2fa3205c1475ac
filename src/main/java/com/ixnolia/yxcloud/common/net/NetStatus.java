/*
 * Shared status codes and messages for network results; SUCCESS is zero, ERROR is minus one, and
 * the inner success flags all equal one.
 */
package com.ixnolia.yxcloud.common.net;

public interface NetStatus {
    //不要修改值
    public final static int ERROR = -1;
    public final static int SUCCESS = 0;
    static final int INNER_STATUS_SUCCESS = 1;
    static final int RES_SUCCESS = 1;
    static final int CIRCLE_SUCCESS = 1;

    public static final String FAILURE_MSG = "failure";
    public static final String SUCCESS_MSG = "success";

    static final int STATISTIC_SUCCESS = 1;
}
