/*
 * Exercises the password-reset screen opened by FindPwdFrag's key: phone entry, requesting a code,
 * then entering the code and a new password twice. The code is read back from what CloudServer
 * records as sent to the phone. One test completes a reset and checks which password logs in
 * afterwards; the other walks the validation messages in the order the screen checks them.
 */
package com.ixnolia.yxcloud.me.fragment;

import static com.ixnolia.yxcloud.me.MeScreens.click;
import static com.ixnolia.yxcloud.me.MeScreens.open;
import static com.ixnolia.yxcloud.me.MeScreens.text;
import static com.ixnolia.yxcloud.me.MeScreens.type;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static com.ixnolia.yxcloud.me.MeScreens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.me.MeScreens;

import java.util.List;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cloudserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

    /**
     * Types the code and both passwords and presses confirm, so every validation case below goes
     * through the same three fields.
     */
    private static void fill(Activity activity, String code, String pwd, String again) {
        type(activity, R.id.et_id_code, code);
        type(activity, R.id.et_new_pwd, pwd);
        type(activity, R.id.et_new_pwd_second, again);
        click(activity, R.id.bt_confirm);
    }

    @Test
    public void resetsTheForgottenPasswordWithAPhoneCode() throws Exception {
        MeScreens.newAccount("lost01", "13977770001");
        // Requests recorded from here on are checked after the reset so the new password never
        // shows up in a URL.
        List<Request> sent = LoginHelper.recordRequests();
        // LoginActivity 的"忘记密码"
        Activity activity = open(FindPwdFrag.TAG_KEY, null);
        assertEquals("找回密码", text(activity, R.id.tv_toolbar_title));
        type(activity, R.id.et_phone, "13977770001");
        click(activity, R.id.bt_get_code);
        waitFor(() -> CloudServer.sentIdCode("13977770001") != null);
        fill(activity, CloudServer.sentIdCode("13977770001"), "yx777777", "yx777777");
        // A successful reset finishes the screen.
        waitFor(activity::isFinishing);
        // 新密码不在请求地址里
        for (Request request : sent) assertFalse(request.url().toString().contains("yx777777"));

        // The old password now gets status 0 and the new one 200.
        assertEquals(0, LoginHelper.loginAnswer("lost01", LoginHelper.PASSWORD).getInt("status"));
        assertEquals(200, LoginHelper.loginAnswer("lost01", "yx777777").getInt("status"));
        // 验证码用过即作废
        assertEquals(null, CloudServer.sentIdCode("13977770001"));
    }

    @Test
    public void checksThePhoneTheCodeAndTheNewPassword() throws Exception {
        MeScreens.newAccount("lost02", "13977770002");
        Activity activity = open(FindPwdFrag.TAG_KEY, null);
        // Phone checks come in order: empty, then wrong format, then a number bound to no account.
        click(activity, R.id.bt_get_code);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_phone, "1397777");
        click(activity, R.id.bt_get_code);
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        // 没有账号绑定这个手机号
        type(activity, R.id.et_phone, "13977779999");
        click(activity, R.id.bt_get_code);
        waitForDialog("该手机号没有绑定账号!");

        type(activity, R.id.et_phone, "13977770002");
        click(activity, R.id.bt_get_code);
        waitFor(() -> CloudServer.sentIdCode("13977770002") != null);
        String code = CloudServer.sentIdCode("13977770002");
        // On confirm the code is checked first, then the 6 to 14 length, then that both passwords
        // match; only then does the server judge the code.
        fill(activity, "", "yx777777", "yx777777");
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        fill(activity, code, "yx7", "yx7");
        assertEquals("密码不可少于6位,也不多于14位!", ShadowToast.getTextOfLatestToast());
        fill(activity, code, "yx777777", "yx777778");
        assertEquals("两次输入的密码不一致，请确认!", ShadowToast.getTextOfLatestToast());
        // Picks a code that differs from the real one whatever digits it has.
        fill(activity, "000000".equals(code) ? "111111" : "000000", "yx777777", "yx777777");
        waitForDialog("验证码错误。");
        // A wrong code keeps the screen open and the old password still logs in.
        assertFalse(activity.isFinishing());
        assertEquals(200, LoginHelper.loginAnswer("lost02", LoginHelper.PASSWORD).getInt("status"));
    }
}
