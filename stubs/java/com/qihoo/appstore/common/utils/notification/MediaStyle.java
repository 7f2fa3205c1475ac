// Stand-in for the 360 update SDK's MediaStyle (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

import android.graphics.Bitmap;

/** 媒体样式：一段文字，可带一个图标 */
class MediaStyle extends NotificationStyle {

    CharSequence mediaContent;
    Bitmap mediaIcon;
    boolean mediaIconSet;
}
