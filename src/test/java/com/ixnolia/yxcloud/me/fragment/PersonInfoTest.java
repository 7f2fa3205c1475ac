/*
 * Tests the personal-info screen. It loads fields from the server for a fresh account, edits sex,
 * phone and email through the sheet and input dialogs, and covers local and server refusals on
 * save, an unknown user id, changing the avatar from the album, and the password screen opened
 * with key 3. Results are checked on the server through the RxJava getUserInfo call or
 * LoginHelper.loginAnswer. The avatar test registers this instance on the default EventBus to
 * catch the posted Tag, and unregisters in finally.
 */
package com.ixnolia.yxcloud.me.fragment;

import static com.ixnolia.yxcloud.me.MeScreens.click;
import static com.ixnolia.yxcloud.me.MeScreens.open;
import static com.ixnolia.yxcloud.me.MeScreens.sheetPick;
import static com.ixnolia.yxcloud.me.MeScreens.text;
import static com.ixnolia.yxcloud.me.MeScreens.type;
import static com.ixnolia.yxcloud.me.MeScreens.waitFor;
import static com.ixnolia.yxcloud.me.MeScreens.waitForDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.ui.PublishTest;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.me.MeScreens;
import com.ixnolia.yxcloud.me.bean.UserInfoBean;
import com.ixnolia.yxcloud.me.service.Me_Manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** 在 InputTextDialog 里输入并确定 */
    private static void input(String content) {
        // This acts on the most recent dialog, so it must follow the click that opened the input
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText(content);
        // Confirms, then idles the main looper, so any toast or dismissal is finished before the
        // caller's next step.
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserInfoBean serverInfo() {
        // Blocks on the first reply for the logged-in uid and takes the first entry of its data
        // list, so an empty list throws.
        return Me_Manager.getInstance().getService().getUserInfo("api", "Sns", "getUserInfo",
                MyApplication.AccountManager.getUID()).toBlocking().first().getData().get(0);
    }

    @Test
    public void showsAndSavesThePersonalInfo() throws Exception {
        LoginHelper.login(context, MeScreens.newAccount("info01", "13966660001"));
        Activity activity = open(PersonInfoFrag.TAG_KEY, null);
        // The fields fill in only after the server answers, so the phone text is the sign that
        // loading has finished.
        waitFor(() -> "13966660001".equals(text(activity, R.id.tv_phone_num)));
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals("info01@test.example", text(activity, R.id.tv_email));
        assertEquals("测试info01", text(activity, R.id.tv_name));
        assertEquals("玉溪市第一中学", text(activity, R.id.tv_school));
        assertEquals("云南省玉溪市红塔区", text(activity, R.id.tv_area));

        click(activity, R.id.rl_sex_container);
        sheetPick("女");
        click(activity, R.id.rl_phone_container);
        // The empty entry is refused with a toast, and the next input call acts on the latest
        // dialog again.
        input("");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        input("18612345678");
        click(activity, R.id.rl_email_container);
        input("info01.new@test.example");
        // Save sends all the edits together, and the screen finishing means the server accepted
        // them.
        click(activity, R.id.tv_save);
        waitFor(activity::isFinishing);

        UserInfoBean saved = serverInfo();
        assertEquals("女", saved.getSex());
        assertEquals("18612345678", saved.getPhoneNumber());
        assertEquals("info01.new@test.example", saved.getEmail());
    }

    @Test
    public void savingChecksPhoneAndEmailAndShowsTheServersRefusal() throws Exception {
        LoginHelper.login(context, MeScreens.newAccount("info02", "13966660002"));
        Activity activity = open(PersonInfoFrag.TAG_KEY, null);
        waitFor(() -> "13966660002".equals(text(activity, R.id.tv_phone_num)));
        click(activity, R.id.rl_phone_container);
        // Five digits fail the local phone check on save, so no request is sent.
        input("12345");
        click(activity, R.id.tv_save);
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.rl_phone_container);
        input("13966660002");
        click(activity, R.id.rl_email_container);
        input("info02@");
        click(activity, R.id.tv_save);
        assertEquals("请输入正确的邮箱号!", ShadowToast.getTextOfLatestToast());
        // 别人的邮箱
        click(activity, R.id.rl_email_container);
        // This address passes the local format check, so only the server can refuse it. The last
        // assert confirms the stored email is unchanged.
        input("teacher01@yxyz.example");
        click(activity, R.id.tv_save);
        waitForDialog("邮箱已被使用");
        assertFalse(activity.isFinishing());
        assertEquals("info02@test.example", serverInfo().getEmail());
    }

    @Test
    public void anAccountTheServerNoLongerKnowsShowsAnError() throws Exception {
        LoginHelper.login(context, "student01");
        // Overwrites the stored uid after login, so the info request asks for a user the server
        // does not have.
        MyApplication.AccountManager.setUID("999999");
        Activity activity = open(PersonInfoFrag.TAG_KEY, null);
        waitForDialog("获取用户信息失败!");
        // After the failure the phone field stays empty.
        assertEquals("", text(activity, R.id.tv_phone_num));
    }

    /**
     * Holds the last Tag received by onTag. It stays null until an event arrives, so the key check
     * below throws if none came.
     */
    private final Tag[] avatarEvent = new Tag[1];

    /**
     * EventBus calls this for every Tag posted while the instance is registered, not only avatar
     * events, so the latest one wins.
     */
    @Subscribe
    public void onTag(Tag tag) {
        avatarEvent[0] = tag;
    }

    @Test
    public void changesTheAvatarFromTheGallery() throws Exception {
        LoginHelper.login(context, MeScreens.newAccount("avatar01", "13966660003"));
        byte[] png = Files.readAllBytes(new File("src/main/res/mipmap/app_icon.png").toPath());
        PublishTest.inAlbum("avatar.png", png);
        EventBus.getDefault().register(this);
        try {
            Activity activity = open(PersonInfoFrag.TAG_KEY, null);
            click(activity, R.id.rl_user_container);
            // The camera choice gives the toast asserted below, and the test then retries with the
            // album.
            sheetPick("拍照");
            assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());

            click(activity, R.id.rl_user_container);
            sheetPick("从手机相册选择");
            waitForDialog("更换头像成功!");
            // MeFragment 收到 key -1 后刷新头像
            assertEquals(-1, avatarEvent[0].getKey());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // 服务器存下了新头像, 可再下载
        String avatar = LoginHelper.loginAnswer("avatar01", LoginHelper.PASSWORD).getJSONObject("data").getString("avatar_big");
        byte[] downloaded = MyApplication.client.newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        assertArrayEquals(png, downloaded);
    }

    @Test
    public void changesThePasswordOnTheServer() throws Exception {
        LoginHelper.login(context, MeScreens.newAccount("pwd01", "13966660004"));
        Activity activity = open(3, null);
        // Each row is old, new, confirm, then the expected toast. The rows add one field at a
        // time, so the checks fire in order: old empty, new empty, new too short (yx123 has 5
        // characters), new too long (15 characters), confirm empty, then a mismatch.
        String[][] cases = {
                {"", "", "", "请输入原始密码!"},
                {"yx123456", "", "", "请输入新密码!"},
                {"yx123456", "yx123", "", "输入新密码少于6位！"},
                {"yx123456", "yx1234567890123", "", "输入新密码大于14位！"},
                {"yx123456", "yx888888", "", "请输入确认密码!"},
                {"yx123456", "yx888888", "yx888889", "两次输入的密码不一样!"},
        };
        for (String[] c : cases) {
            type(activity, R.id.et_old_pwd, c[0]);
            type(activity, R.id.et_new_pwd, c[1]);
            type(activity, R.id.et_new_pwd_second, c[2]);
            click(activity, R.id.tv_confirm);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Only the old and confirm fields are retyped; the new field still holds yx888888 from the
        // last case, so the request goes out with a wrong old password.
        type(activity, R.id.et_old_pwd, "yx000000");
        type(activity, R.id.et_new_pwd_second, "yx888888");
        click(activity, R.id.tv_confirm);
        waitForDialog("原始密码错误");
        assertFalse(activity.isFinishing());

        // Correcting only the old password submits a valid change.
        type(activity, R.id.et_old_pwd, "yx123456");
        click(activity, R.id.tv_confirm);
        waitFor(activity::isFinishing);
        JSONObject old = LoginHelper.loginAnswer("pwd01", "yx123456");
        // Status 0 for the old password and 200 for the new one show the server stored the change.
        assertEquals(0, old.getInt("status"));
        assertEquals(200, LoginHelper.loginAnswer("pwd01", "yx888888").getInt("status"));
    }
}
