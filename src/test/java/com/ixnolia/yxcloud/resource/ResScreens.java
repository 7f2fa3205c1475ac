/*
 * Shared helpers for Robolectric tests of the resource module: open starts CommResourceActivity or
 * any page with a Tag extra, and follow starts whatever page an activity launched last. waitFor
 * advances the main looper while server calls finish, and texts, find and click walk the view tree
 * by id and text. dialog acts on the most recently shown dialog, and diskNames asks the server
 * directly for a user's disk contents.
 */
package com.ixnolia.yxcloud.resource;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.resource.bean.NetDiskFileBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 资源模块测试: 登录后带 Tag 打开 CommResourceActivity、跟随下一个页面、等服务器回答、读列表里的文字 */
public class ResScreens {

    /**
     * Logs in first so the screen's requests run as login; key and obj go into the Tag the screen
     * reads, and the cast holds because the class opened is CommResourceActivity.
     */
    public static CommResourceActivity open(String login, int key, Object obj) throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), login);
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        return (CommResourceActivity) open(CommResourceActivity.class, tag);
    }

    /** 像 CommonUtils.goTo 那样带 Tag 打开页面 */
    public static Activity open(Class<? extends Activity> cls, Tag tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("tag", tag);
        // setup drives the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 打开 from 刚启动的页面 */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        // Takes the intent off the queue, so a second call sees the next launch; from must have
        // started an activity. The same intent is used to build the page, so its extras arrive
        // unchanged.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** 主线程上推进时间, 直到 done 或 30 秒(机器忙时服务器回答慢) */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The short real sleep lets background threads answer, and each round moves the
            // looper's clock 50ms so delayed posts run. The last assert re-checks done, so a
            // condition met just at the deadline still passes.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** root 之下所有 id 为 id 的 TextView 的文字 (列表条目按显示顺序) */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out, null);
        return out;
    }

    /** root 之下显示 text 的 id 为 id 的 View */
    public static View find(View root, int id, String text) {
        List<View> views = new ArrayList<>();
        collect(root, id, new ArrayList<>(), views);
        // collect only adds TextViews, so the cast holds; the first shown match in tree order
        // wins, and null means none.
        for (View v : views) if (text.equals(((TextView) v).getText().toString())) return v;
        return null;
    }

    /**
     * Depth-first with parents before children, so texts come out in layout order; only shown
     * TextViews count, and views may be null when only texts are wanted. With id View.NO_ID it
     * picks TextViews that have no id.
     */
    private static void collect(View v, int id, List<String> texts, List<View> views) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            texts.add(((TextView) v).getText().toString());
            if (views != null) views.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, texts, views);
        }
    }

    /** 点击 root 之下显示 text 的 View (或接收点击的上层条目) */
    public static void click(View root, int id, String text) {
        // After the assert, the loop climbs from the text to the nearest ancestor with a click
        // listener, such as a list row.
        View v = find(root, id, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** 点击后让主线程处理完 (对话框随之显示) */
    public static void tap(View v) {
        v.performClick();
        // idle runs everything already posted to the main thread, so the dialog or page a click
        // opens is ready afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最近显示的对话框的根 View */
    public static View dialog() {
        // Returns the decor view so both the dialog's content and its buttons can be searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** 服务器上用户网盘根目录里的文件名 */
    public static List<String> diskNames(String cyuid) {
        // Request parameters for the listing; only page 1 is read, so names on later pages are not
        // returned.
        HashMap<String, String> pars = new HashMap<>();
        pars.put("m", "Disk");
        pars.put("c", "App");
        pars.put("a", "networkDiskList");
        pars.put("page", "1");
        pars.put("type", "all");
        pars.put("userId", cyuid);
        List<String> names = new ArrayList<>();
        // Blocks the test thread until the service's first answer arrives.
        for (NetDiskFileBean bean : Resource_Manager.getInstance().getService().networkDiskList(pars).toBlocking().first().getData()) {
            names.add(bean.getName());
        }
        return names;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
