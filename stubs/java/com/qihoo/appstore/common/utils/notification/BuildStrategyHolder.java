// Stand-in for the 360 update SDK's BuildStrategyHolder (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

class BuildStrategyHolder {

    static final NotificationBuildStrategy strategy = new DefaultBuildStrategy();
}
