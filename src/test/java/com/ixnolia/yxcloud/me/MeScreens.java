package com.ixnolia.yxcloud.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.me.service.Me_Manager;
import com.ixnolia.yxcloud.me.ui.ItemCommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import cloudserver.CloudServer;

/** 我的模块测试: 打开 ItemCommonActivity、跟随下一个页面、等服务器回答、注册自用账号 */
public class MeScreens {

    /** 像 CommonUtils.goTo 那样带 Tag 打开页面 */
    public static <T extends Activity> T open(Class<T> cls, Tag tag) {
        CloudServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("tag", tag);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static ItemCommonActivity open(int key, Object obj) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        return open(ItemCommonActivity.class, tag);
    }

    /** 打开 from 刚启动的页面 */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** 主线程上推进时间, 直到 done 或 10 秒 */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** LoadingDialog 显示 text */
    public static void waitForDialog(String text) throws InterruptedException {
        waitFor(() -> text.equals(dialogText()));
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView hint = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_hint);
        return hint == null ? null : hint.getText().toString();
    }

    /** 经注册接口开一个教师账号(密码 yx123456), 供会改动账号的测试独用 */
    public static String newAccount(String login, String phone) {
        CloudServer.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "AddRegisteredIN");
        params.put("tel", phone);
        params.put("IDnumber", "53040219900101" + phone.substring(7));
        params.put("Name", "测试" + login);
        params.put("UserType", "1");
        params.put("userName", login);
        params.put("password", "yx123456");
        params.put("email", login + "@test.example");
        params.put("gender", "1");
        assertEquals("保存成功!", Me_Manager.getInstance().getService().addRegisteredIN(params).toBlocking().first().getData());
        return login;
    }
}
