/*
 * Static helpers that drive app screens under Robolectric. They open activities with a Tag extra,
 * follow the activity a screen started, type into, click and read views, pick from bottom sheets,
 * and poll with a deadline while advancing the main looper. open and newAccount call
 * CloudServer.start() first, so requests made during setup can be answered. Clicks and picks idle
 * the main looper afterwards, so the toasts and dialogs they cause are visible to the caller's
 * next assertion.
 */
package com.ixnolia.yxcloud.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
        // setup() moves the activity through create, start, resume and visible, so findViewById
        // works on the returned instance.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Tests pass a screen's TAG_KEY together with an optional argument object, which may be null,
     * and the shared ItemCommonActivity receives both inside the Tag.
     */
    public static ItemCommonActivity open(int key, Object obj) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        return open(ItemCommonActivity.class, tag);
    }

    /** 打开 from 刚启动的页面 */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call follows
        // a different started activity. If nothing was started, next is null and the following
        // line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class name comes from the intent's explicit component, so this works only for
        // intents that name their target class.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 点击后让主线程跑完, ButterKnife 的防连击才会放开下一次点击 */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** view 及其子孙里显示 text 的 TextView */
    public static TextView findText(View view, String text) {
        // The search is depth-first, checking the view itself before its children in order. It
        // returns the first view whose text equals text exactly, or null when nothing in the
        // subtree matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 在弹出的 ActionSheet 里点 title 项 */
    public static void sheetPick(String title) {
        // Idling first lets the sheet's dialog appear before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // Measuring and laying out by hand makes the RecyclerView bind its rows as children. The
        // width is exactly 1000 and the height at most 2000, so only rows that fit in that height
        // exist, and a title further down raises the AssertionError below.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1000, recycler.getMeasuredHeight());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View item = recycler.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.tv_item_name)).getText().toString())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** 主线程上推进时间, 直到 done 或 30 秒(机器忙时服务器回答慢) */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock. Each round sleeps 10 ms so background threads can
        // answer, then advances the paused main looper by 50 ms to run posted and delayed tasks.
        // The condition is checked once more after the loop, so a timeout fails with "timed out"
        // instead of returning quietly.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** LoadingDialog 显示 text */
    public static void waitForDialog(String text) throws InterruptedException {
        // dialogText may return null, so text is the receiver of equals.
        waitFor(() -> text.equals(dialogText()));
    }

    public static String dialogText() {
        // The result is null when no dialog has been shown or the latest dialog has no tv_hint
        // view.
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
        // The ID number ends with the phone from index 7 onwards, so distinct phones give distinct
        // IDs. For 13966660005 the tail is "0005", making 14 + 4 = 18 characters. A phone shorter
        // than 8 characters would throw here.
        params.put("IDnumber", "53040219900101" + phone.substring(7));
        params.put("Name", "测试" + login);
        params.put("UserType", "1");
        params.put("userName", login);
        params.put("password", "yx123456");
        params.put("email", login + "@test.example");
        params.put("gender", "1");
        // This blocks on the first emission of the RxJava call. Any reply data other than the
        // exact success text fails the test before the caller logs in.
        assertEquals("保存成功!", Me_Manager.getInstance().getService().addRegisteredIN(params).toBlocking().first().getData());
        return login;
    }
}
