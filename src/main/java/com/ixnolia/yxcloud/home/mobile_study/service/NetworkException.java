/*
 * Unchecked exception that carries only a message string, so callers that throw or catch it need
 * not declare it.
 */
package com.ixnolia.yxcloud.home.mobile_study.service;

/**
 * 服务端返回失败时抛出
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }
}
