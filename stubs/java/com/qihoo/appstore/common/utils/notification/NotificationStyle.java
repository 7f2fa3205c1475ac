// Stand-in for the 360 update SDK's NotificationStyle (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

/** 展开后的通知样式 */
abstract class NotificationStyle {

    CharSequence bigContentTitle;
    boolean summaryTextEnabled;
    CharSequence summaryText;
}
