// Stand-in for the 360 update SDK's BigPictureStyle (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

import android.graphics.Bitmap;

class BigPictureStyle extends NotificationStyle {

    Bitmap bigPicture;
}
