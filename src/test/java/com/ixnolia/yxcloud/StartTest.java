/*
 * Robolectric tests for the app's entry path. The splash opens login when login.cache is absent
 * and main when a saved login exists. The tests cover password login for each role, input checks,
 * the remote exam-result button, the login screen's links and phone-code login. loginScreen and
 * logIn are shared with MainActivityTest, and push alias and tags are read from JPushInterface's
 * static fields.
 */
package com.ixnolia.yxcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.base.AppDeepLinkModuleLoader;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.ui.WebClientActivity;
import com.ixnolia.yxcloud.home.prelessons.SteppingAnimationClock;
import com.ixnolia.yxcloud.me.MeScreens;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cloudserver.CloudServer;
import cn.jpush.android.api.JPushInterface;

/** 启动页、密码登录、验证码登录和登录页上的各个入口 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SteppingAnimationClock.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the server, builds SplashActivity and runs two seconds of main-looper time; the
     * splash must have finished by then, and MeScreens.follow builds whatever it started.
     */
    private static Activity splashThenNext() throws Exception {
        CloudServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return MeScreens.follow(splash);
    }

    static LoginActivity loginScreen() throws Exception {
        // Removing the saved login makes the splash open LoginActivity, which the cast relies on.
        context().deleteFile("login.cache");
        return (LoginActivity) splashThenNext();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** 在登录页输入并点登录，等到进入主页 */
    static MainActivity logIn(LoginActivity login, String account) throws Exception {
        // Always types LoginHelper.PASSWORD, so only accounts with that password can get through
        // this helper.
        MeScreens.type(login, R.id.et_user_name, account);
        MeScreens.type(login, R.id.et_password, LoginHelper.PASSWORD);
        MeScreens.click(login, R.id.bt_login);
        // peekNextStartedActivity leaves the intent queued, so follow can still take it.
        MeScreens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) MeScreens.follow(login);
    }

    @Test
    public void splashOpensLoginWithoutASavedLoginAndMainWithOne() throws Exception {
        Activity login = loginScreen();
        assertTrue(login instanceof LoginActivity);
        // 隐私提示每次都弹出，同意后关闭
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.consent).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // LoginHelper.login writes login.cache for student01; ROLE is then forced to -1, so
        // reading 0 after the splash shows the role was set again on the way to main.
        LoginHelper.login(context, "student01");
        MyApplication.AccountManager.setROLE(-1);
        Activity main = splashThenNext();
        assertTrue(main instanceof MainActivity);
        assertEquals(0, MyApplication.AccountManager.getROLE());

        // 深链接 https://links.example/{id} 也进启动页
        assertEquals(SplashActivity.class, new AppDeepLinkModuleLoader().parseUri("https://links.example/42").getActivityClass());
        // The same URL as an ACTION_VIEW intent must resolve through the manifest to
        // SplashActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/42"));
        assertEquals(SplashActivity.class.getName(),
                context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }

    @Test
    public void eachRoleLogsInWithAPasswordAndGetsItsPushTags() throws Exception {
        // The array index is the expected role: student01 is 0, teacher01 is 1, and so on up to
        // other01 at 6.
        String[] accounts = {"student01", "teacher01", "parent01", "master01", "director01", "admin01", "other01"};
        for (int role = 0; role < accounts.length; role++) {
            LoginActivity login = loginScreen();
            MainActivity main = logIn(login, accounts[role]);
            assertNotNull(main);
            assertEquals(role, MyApplication.AccountManager.getROLE());
            // Waits for the login screen to finish before reading the push alias and tags.
            MeScreens.waitFor(login::isFinishing);
            assertEquals(MyApplication.AccountManager.getCY_UID(), JPushInterface.alias);
            assertTrue(JPushInterface.tags.contains(MyApplication.AccountManager.getCY_UID()));
        }
        // 家长的标签里有孩子的班级，另有学校
        assertTrue(JPushInterface.tags.toString(), JPushInterface.tags.contains("5304020001"));
        // A fresh parent login is checked with containsAll, so extra tags are allowed beside class
        // 1001, "parent" and the CY_UID 200103.
        LoginActivity login = loginScreen();
        logIn(login, "parent01");
        MeScreens.waitFor(login::isFinishing);
        assertTrue(JPushInterface.tags.containsAll(java.util.Arrays.asList("1001", "parent", "200103")));
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = loginScreen();
        // An empty user name and then an empty password are each refused with their own toast; the
        // wrong password needs the server's reply, so that toast is awaited.
        MeScreens.click(login, R.id.bt_login);
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
        MeScreens.type(login, R.id.et_user_name, "teacher01");
        MeScreens.click(login, R.id.bt_login);
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        MeScreens.type(login, R.id.et_password, "wrong");
        MeScreens.click(login, R.id.bt_login);
        MeScreens.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void remoteFlagShowsTheExamResultButtonOpeningThePageOnThisMachine() throws Exception {
        LoginActivity login = loginScreen();
        // The exam-result button is waited for until it is VISIBLE, since it is shown only after a
        // remote flag loads.
        MeScreens.waitFor(() -> login.findViewById(R.id.bt_zkcx).getVisibility() == View.VISIBLE);
        MeScreens.click(login, R.id.bt_zkcx);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), web.getComponent().getClassName());
        String url = (String) ((Tag) web.getSerializableExtra("tag")).getObj();
        assertEquals("127.0.0.1", Uri.parse(url).getHost());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("中考成绩查询"));
        }
    }

    @Test
    public void loginScreenOpensRegistrationRecoveryAndActivation() throws Exception {
        LoginActivity login = loginScreen();
        MeScreens.click(login, R.id.tv_register);
        // Each click's intent is taken off the queue right away, so every check sees only the
        // start of the link just clicked.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ItemCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1921957005, ((Tag) next.getSerializableExtra("tag")).getKey());
        MeScreens.click(login, R.id.tv_find_password);
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(-1968476490, ((Tag) next.getSerializableExtra("tag")).getKey());
        MeScreens.click(login, R.id.tv_account_activate);
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.cloud.example/", ((Tag) next.getSerializableExtra("tag")).getObj());
        // 隐私提示里的“隐私政策”
        ShadowDialog.getLatestDialog().findViewById(R.id.yszc_btn).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(7, ((Tag) next.getSerializableExtra("tag")).getKey());
    }

    @Test
    public void phoneCodeLoginGoesOnIntoMain() throws Exception {
        LoginActivity login = loginScreen();
        // Switching the login mode finishes LoginActivity and starts the phone-code screen, which
        // follow builds.
        MeScreens.click(login, R.id.tv_switch_login);
        assertTrue(login.isFinishing());
        Activity ver = MeScreens.follow(login);
        // Asking for a code without a phone number is refused with a toast.
        MeScreens.click(ver, R.id.bt_get_code);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        MeScreens.type(ver, R.id.et_phone, "13800000001");
        MeScreens.click(ver, R.id.bt_get_code);
        MeScreens.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code sure to differ from the one sent: 111111 when the server sent 000000,
        // otherwise 000000, so the server replies with a wrong-code toast.
        MeScreens.type(ver, R.id.et_code, "000000".equals(CloudServer.sentIdCode("13800000001")) ? "111111" : "000000");
        MeScreens.click(ver, R.id.bt_login);
        MeScreens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The real code from CloudServer logs phone 13800000001 in as teacher01, whose push alias
        // is 200101.
        MeScreens.type(ver, R.id.et_code, CloudServer.sentIdCode("13800000001"));
        MeScreens.click(ver, R.id.bt_login);
        MeScreens.waitFor(ver::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(ver).getNextStartedActivity().getComponent().getClassName());
        assertEquals("teacher01", MyApplication.AccountManager.getLOGIN_NAME());
        assertEquals("200101", JPushInterface.alias);
    }

    @Test
    public void parentGetsTheSamePushTagsByPhoneCodeAsByPassword() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "parent01");
        MeScreens.waitFor(login::isFinishing);
        // Keeps the tags reference from the password login; cleanTags runs before the phone-code
        // login, whose tags are then compared with it.
        java.util.Set<String> byPassword = JPushInterface.tags;
        JPushInterface.cleanTags(context, 0);
        login = loginScreen();
        MeScreens.click(login, R.id.tv_switch_login);
        Activity ver = MeScreens.follow(login);
        MeScreens.type(ver, R.id.et_phone, "13800000003");
        MeScreens.click(ver, R.id.bt_get_code);
        // Waits until the server has recorded a code for this phone before typing it.
        MeScreens.waitFor(() -> CloudServer.sentIdCode("13800000003") != null);
        MeScreens.type(ver, R.id.et_code, CloudServer.sentIdCode("13800000003"));
        MeScreens.click(ver, R.id.bt_login);
        MeScreens.waitFor(ver::isFinishing);
        assertEquals(byPassword, JPushInterface.tags);
    }
}
