/*
 * Checks what application start-up sets up: no logged-in user, download and cache directories, the
 * download manager's folder, the image loader and the HTTP client's interceptors. It then saves a
 * login under login.cache and runs onCreate again to check that the login is restored into
 * AccountManager.
 */
package com.ixnolia.yxcloud.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;
import com.lzy.okserver.OkDownload;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsWithServicesAndRestoresTheSavedLogin() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("", MyApplication.AccountManager.getUID());
        assertTrue(new File(CommonUtils.getDownloadPath()).isDirectory());
        assertTrue(new File(CommonUtils.getSDCachePath()).isDirectory());
        assertEquals(CommonUtils.getDownloadPath(), OkDownload.getInstance().getFolder());
        assertTrue(ImageLoader.getInstance().isInited());
        // Counts the interceptors added at start-up; adding or removing one changes this number.
        assertEquals(3, MyApplication.client.interceptors().size());

        LoginBean saved = new Gson().fromJson("{\"cyuid\":\"200101\",\"uid\":\"101\",\"login\":\"teacher01\","
                + "\"uname\":\"张伟\",\"role\":\"教师\",\"enName\":\"teacher\"}", LoginBean.class);
        assertTrue(SerializableUtils.saveObj(app, "login.cache", saved));
        // onCreate runs a second time on the same instance, after the save has succeeded, so the
        // restored values can only come from that file.
        app.onCreate();

        AccountManager account = MyApplication.AccountManager;
        assertNotNull(account);
        assertEquals("101", account.getUID());
        assertEquals("200101", account.getCY_UID());
        assertEquals("teacher01", account.getLOGIN_NAME());
        assertEquals("张伟", account.getUSER_NAME());
        // The saved role name must resolve to app role 1.
        assertEquals(1, account.getROLE());
    }
}
