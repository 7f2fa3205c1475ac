// Stand-in for the 360 update SDK's NotificationAction (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

import android.app.PendingIntent;

/** 通知上的按钮 */
class NotificationAction {

    int icon;
    CharSequence title;
    PendingIntent actionIntent;
}
