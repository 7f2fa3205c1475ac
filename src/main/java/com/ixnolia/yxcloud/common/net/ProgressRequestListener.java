package com.ixnolia.yxcloud.common.net;

/**
 * Progress request listener.
 */
public interface ProgressRequestListener {

  /**
   * 请求进度的更新监听
   * @param bytesWritten 已写入字节数
   * @param contentLength 总共要写入的字节数
   * @param done 是否写入完毕
   */
  void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
