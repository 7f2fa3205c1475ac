// Stand-in for the 360 update SDK's BigTextStyle (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

class BigTextStyle extends NotificationStyle {

    CharSequence bigText;
}
