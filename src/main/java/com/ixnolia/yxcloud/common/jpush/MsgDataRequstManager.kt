/*
 * Fetches one page of circle messages and reports the outcome through two callbacks. sucess gets
 * the reply data when reCode is 1; otherwise error gets the server's reMsg, or a fixed text when
 * the request itself fails.
 */
package com.ixnolia.yxcloud.common.jpush

import com.ixnolia.yxcloud.circle.service.Circle_Manager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MsgDataRequstManager {
    /**
     * 圈子消息列表
     */
    fun circleMsgList(userId: String, type: String, page: String, pageSize: String, error: (msg: String) -> Unit, sucess: (obj: Any) -> Unit) {
        val mService = Circle_Manager.getInstance().getService()
        val observable = mService.messageList("api", "Message", "messgeList", type, userId, page, pageSize)
        // The request is subscribed on a new thread, and observeOn makes both callbacks run on the
        // main thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe({
                    if (it.reCode == 1) {
                        sucess(it.data!!)
                    } else {
                        error(it.reMsg)
                    }
                },
                        {
                            error("获取列表出错!")
                        }
                )
    }
}
