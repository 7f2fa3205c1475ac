// Stand-in for the 360 app-store update SDK's UpdateHelper (com.qihoo.appstore.common.updatesdk.lib), which no registry serves: it finds no update.
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;

public class UpdateHelper {

    private static final UpdateHelper INSTANCE = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int themeColor) {
    }

    public void setDebugMode(boolean debug) {
    }

    /** 没有应用商店可查，总是没有新版本 */
    public void autoUpdate(String packageName, boolean showToast, long intervalMillis) {
    }
}
