package com.ixnolia.yxcloud.common.net;

/**
 * Progress response listener.
 */
public interface ProgressResponseListener {

  /**
   * 响应进度的更新监听
   * @param bytesRead 已读取的字节数
   * @param contentLength 总共要读取的字节数
   * @param done 是否读取完毕
   */
  void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
