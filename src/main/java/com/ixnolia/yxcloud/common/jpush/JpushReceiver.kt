/*
 * Reacts to JPush broadcasts, acting only on notifications that arrive or are tapped; every other
 * action is ignored. Both handlers read the push's extra JSON into a JpushMsgBean, copy the
 * notification title and alert text into its data, and branch on the bean's type code, which falls
 * into two fixed groups. On arrival, and only while the app is in the foreground, the first group
 * shows a floating label and posts an EventBus event, while the second opens
 * ReceiverDialogActivity. On tap, the first group opens MessageListActivity and the second opens
 * DataLoadingActivity.
 */
package com.ixnolia.yxcloud.common.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.ixnolia.yxcloud.R
import com.ixnolia.yxcloud.circle.ui.MessageListActivity
import com.ixnolia.yxcloud.common.bean.Tag
import com.ixnolia.yxcloud.common.utils.CommonUtils
import com.ixnolia.yxcloud.common.widget.TopFloatLabel
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class JpushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Registration, custom message, rich push and connection actions fall into empty branches,
        // so they have no effect.
        when (intent.action) {
            JPushInterface.ACTION_REGISTRATION_ID -> {
            }
            JPushInterface.ACTION_MESSAGE_RECEIVED -> {
            }
            JPushInterface.ACTION_NOTIFICATION_RECEIVED -> handlerNotificationReceived(context, intent)
            JPushInterface.ACTION_NOTIFICATION_OPENED -> handlerOpenMsg(context, intent)
            JPushInterface.ACTION_RICHPUSH_CALLBACK -> {
            }
            JPushInterface.ACTION_CONNECTION_CHANGE -> {
            }
        }
    }

    /**
     * 处理收到的通知
     */
    private fun handlerNotificationReceived(context: Context, intent: Intent) {
        // The label is built on every call, even when it ends up not being shown.
        val topFloatLabel = TopFloatLabel(context)
        val jsonResult = intent.extras.get(JPushInterface.EXTRA_EXTRA) as String     //获取推送的消息
        val contentTitle = intent.extras.get(JPushInterface.EXTRA_NOTIFICATION_CONTENT_TITLE) as String   //拿到title
        val content = intent.extras.get(JPushInterface.EXTRA_ALERT) as String
        val jpushMsgBean = Gson().fromJson(jsonResult, JpushMsgBean::class.java)  //返回当前json对应的bean
        val data: JpushDataBean? = jpushMsgBean.data
        // If the JSON carried data, its title and content are overwritten with the notification's
        // own. If it did not, a new bean is made from the title, the content and two empty
        // strings.
        jpushMsgBean.data = data?.apply { title = contentTitle; this.content = content } ?: JpushDataBean(contentTitle, content, "", "")
        // When the app is in the background both branches do nothing, so only the system
        // notification remains.
        val isInBack = CommonUtils.isAppRunBackground(context)
        // Types are matched as exact strings, and a type in neither list is ignored.
        if (listOf("0001", "0002", "0006","0007", "0008", "0009", "0010", "0011", "0012").contains(jpushMsgBean.type)) {
            //相关消息  弹出悬浮框
            if (!isInBack) {
                // The tray entry is cleared because the message is being shown inside the app
                // instead.
                JPushInterface.clearAllNotifications(context)
                topFloatLabel.showMsgWithDefaultHeight(R.color.color_orange, "$contentTitle:$content")
                // A Tag with a fixed key lets EventBus subscribers know that a message arrived.
                EventBus.getDefault().post(Tag().apply {
                    setKey(123412412)
                })


            }
        } else if (listOf("1001", "1002", "1003", "1004", "1005", "1006", "2001", "2002").contains(jpushMsgBean.type)) {
            //极光 dialog
            if (!isInBack) {
                JPushInterface.clearAllNotifications(context)
                val intent = Intent(context, ReceiverDialogActivity::class.java)
                // NEW_TASK is required because the activity is started from a receiver context,
                // not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("tag", Tag().apply {
                    // The whole bean travels inside the Tag, under the "tag" extra.
                    setObj(jpushMsgBean)
                } as Serializable)
                context.startActivity(intent)

            }
        }
    }

    /**
     * 处理打开推送消息
     */
    private fun handlerOpenMsg(context: Context, intent: Intent) {
        val jsonResult = intent.extras.get(JPushInterface.EXTRA_EXTRA) as String     //获取推送的消息
        val contentTitle = intent.extras.get(JPushInterface.EXTRA_NOTIFICATION_CONTENT_TITLE) as String
        val content = intent.extras.get(JPushInterface.EXTRA_ALERT) as String
        val jpushMsgBean = Gson().fromJson(jsonResult, JpushMsgBean::class.java)  //返回当前json对应的bean
        val data: JpushDataBean? = jpushMsgBean.data
        jpushMsgBean.data = data?.apply { title = contentTitle; this.content = content } ?: JpushDataBean(contentTitle, content, "", "")
        if (listOf("0001", "0002", "0006", "0007","0008", "0009", "0010", "0011", "0012").contains(jpushMsgBean.type)) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val tag = Tag()
            // This Tag carries no message data.
            intent.putExtra("tag", tag as Serializable)
            context.startActivity(intent)
        } else if (listOf("1001", "1002", "1003", "1004", "1005", "1006", "2001", "2002").contains(jpushMsgBean.type)) {
            val intent = Intent(context, DataLoadingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val tag = Tag()
            // The tapped message's bean is handed on to the loading screen.
            tag.obj = jpushMsgBean
            intent.putExtra("tag", tag as Serializable)
            context.startActivity(intent)
        }
    }
}
