/*
 * Shows the splash layout for two seconds, then opens the login screen or, when a cached login
 * with a user id exists, the main screen, and then closes itself.
 */
package com.ixnolia.yxcloud;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ixnolia.yxcloud.common.app.RoleManager;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;

public class SplashActivity extends YuXiCloudActivity {

    /**
     * 闪屏时间
     */
    private final  int SPLASH_TIME = 2000;

    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Read once here; a missing cache and an empty user id both lead to login.
        loginBean = (LoginBean) SerializableUtils.getObj(this, "login.cache");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loginBean == null || TextUtils.isEmpty(loginBean.getCyuid())) {
                    CommonUtils.goTo(SplashActivity.this, LoginActivity.class, new Tag());
                } else {
                    CommonUtils.goTo(SplashActivity.this, MainActivity.class, new Tag());
                    // Role mapping from the cached login runs right after the request to start
                    // MainActivity.
                    RoleManager roleManager = new RoleManager(SplashActivity.this);
                    roleManager.mapping(loginBean);
                }
                // Finishing in both branches keeps the splash out of the back stack.
                finish();
            }
        }, SPLASH_TIME);


    }
}
