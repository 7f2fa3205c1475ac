// Stand-in for the 360 update SDK's NotificationBuildStrategy (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

import android.app.Notification;

interface NotificationBuildStrategy {

    Notification build(NotificationBuilder builder);
}
