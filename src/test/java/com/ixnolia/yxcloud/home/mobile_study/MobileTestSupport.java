/*
 * Helpers shared by the mobile-study tests. They start activities with a Tag, wait for
 * asynchronous results while driving the Robolectric main looper, click through ButterKnife's
 * click debounce, pick options in an ActionSheet, and read text out of list rows. waitFor is the
 * common base: settle relies on it, and the others idle the main looper so that posted work runs
 * before the caller checks anything.
 */
package com.ixnolia.yxcloud.home.mobile_study;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;

import butterknife.internal.DebouncingOnClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** 像 CommonUtils.goTo 那样带 Tag 打开页面，等服务端的回答，读列表某行显示的文字 */
public class MobileTestSupport {

    /**
     * The key and obj are wrapped in a new Tag, and the other start overload does the launch.
     */
    public static <T extends Activity> T start(Class<T> activity, int key, Object obj) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        return start(activity, tag);
    }

    public static <T extends Activity> T start(Class<T> activity, Tag tag) {
        // The Tag goes under the "tag" extra, the key the tests read back from started intents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("tag", tag);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** 最多等 30 秒（机器忙时服务端的回答会慢），其间让主线程的时钟随之前进并执行到期的回调 */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        // One idle before the first check lets callbacks that are already due run first.
        ShadowLooper.idleMainLooper();
        // The condition is checked before any sleep, so it returns at once if the condition
        // already holds.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // The looper clock advances by the same 20 ms that was slept, so delayed posts come
            // due at about real-time pace.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The final check fails with a message if the condition is still false after the 30-second
        // deadline.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /**
     * 点一下。ButterKnife 的点击监听点过后要等下一帧才再接受点击（静态开关，由 post 到被点视图的任务打开），
     * 视图所在窗口已关时那一帧不会来，这里像过了一帧那样先打开开关。
     */
    public static void click(View view) throws Exception {
        // Reads the private static "enabled" field by reflection; if that field were missing this
        // throws NoSuchFieldException and the click never happens.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        // Work posted by the click handler runs before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    /** 像用户停一下：等 view 所在的下拉刷新加载完、刷新头收起（它最短显示一段时间），下一次刷新才会开始 */
    public static void settle(View view) throws InterruptedException {
        View ptr = view;
        while (ptr != null && !(ptr instanceof PtrFrameLayout)) ptr = (View) ptr.getParent();
        PtrFrameLayout frame = (PtrFrameLayout) ptr;
        // Without a frame there is nothing to wait for, so the condition passes at once.
        waitFor(() -> frame == null || !frame.isRefreshing());
        // One second of looper time covers the refresh header's minimum display before the next
        // refresh may start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** 在弹出的 ActionSheet 里选 item */
    public static void chooseInSheet(Activity activity, String item) throws Exception {
        ShadowLooper.idleMainLooper();
        // The sheet is looked up by the "actionSheet" fragment tag, so a missing sheet fails with
        // an exception instead of a clear assertion.
        DialogFragment sheet = (DialogFragment) activity.getFragmentManager().findFragmentByTag("actionSheet");
        ViewGroup recycler = (ViewGroup) sheet.getDialog().findViewById(R.id.recycler);
        // The recycler is measured and laid out here because its option rows exist only after
        // layout. The width is exactly 800 and the height is at most 800.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 800, recycler.getMeasuredHeight());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View option = recycler.getChildAt(i);
            if (item.equals(((TextView) option.findViewById(R.id.tv_item_name)).getText().toString())) {
                click(option);
                return;
            }
        }
        // An option that was not found, for example because it lay outside the laid-out height,
        // fails with its name.
        throw new AssertionError("no option " + item);
    }

    /** 列表第 position 行里 id 为 textId 的文字；没有该视图的行（加载更多的页脚等）为 null */
    public static String rowText(AdapterView<?> list, int position, int textId) {
        // A new row view is built with a null convertView, so the text reflects the adapter's
        // current data rather than what is drawn on screen.
        View text = list.getAdapter().getView(position, null, list).findViewById(textId);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
