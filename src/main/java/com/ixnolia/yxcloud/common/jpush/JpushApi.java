// Stand-in for pushing a notice through JPush's REST API: it only logs the push.
package com.ixnolia.yxcloud.common.jpush;

import com.ixnolia.yxcloud.common.utils.MyLogUtils;

/**
 * 给用户推送消息(作业批改通知)
 */
public class JpushApi {

    /**
     * @param uid      接收者(推送别名)
     * @param title    标题
     * @param detailId 详情id
     * @param creator  发送者
     */
    public void pushMsg(String uid, String title, String detailId, String creator) {
        MyLogUtils.d(this, "push to " + uid + ": " + title + " (" + detailId + ", " + creator + ")");
    }
}
