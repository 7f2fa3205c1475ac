/*
 * Shared helpers for the homework Robolectric tests. They open an activity with a Tag extra, run
 * the paused main looper until a condition holds, find and click views by their visible text,
 * drive dialogs and drop-down popups, and read the Tag of the next started activity. Finding by
 * text is a depth-first search that returns the first TextView whose text contains the string, so
 * a short string can match a longer label. The click helpers idle the main looper afterwards, so
 * posted work has run before the caller asserts.
 */
package com.ixnolia.yxcloud.home.homework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolia.yxcloud.common.bean.Tag;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** 作业测试共用：按 tag 打开界面，等服务器回答，在界面上找字、点字 */
final class HwTests {

    /**
     * 动画时钟每读一次走 16ms：下拉刷新的 Scroller 在主线程里反复 post 自己直到滚完，
     * 暂停的 Looper 里时钟不走就永远滚不完
     */
    @Implements(AnimationUtils.class)
    public static class MovingAnimationClock {
        /**
         * Shared by all calls and never reset, so the offset keeps growing across every read in
         * the test process.
         */
        private static long ticks;

        @Implementation
        protected static long currentAnimationTimeMillis() {
            // The pre-increment puts even the first read 16 ms ahead. For example, the third call
            // returns uptime plus 48 ms, so a scroller that compares animation times always sees
            // time move forward.
            return SystemClock.uptimeMillis() + 16 * ++ticks;
        }
    }

    /**
     * Wraps key, obj and attach in a Tag under the "tag" extra. It then drives the activity
     * through Robolectric's setup, which takes it to a resumed, visible state before it is
     * returned.
     */
    static <T extends Activity> T open(Class<T> cls, int key, Object obj, Object attach) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        tag.setAttachObject(attach);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("tag", tag);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 让主线程跑起来（含延时任务），直到条件成立，最多 30 秒 */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each round sleeps 10 ms so that background threads can
        // post results, then runs up to 100 ms of main-looper time, delayed tasks included. The
        // condition is evaluated once more for the assertion, so it reports the state at the
        // deadline.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** 界面上第一个文字包含 text 的 TextView，没有则 null */
    static TextView find(View view, String text) {
        // The view itself is tested before its children, and the match uses contains rather than
        // equals.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** 最近弹出的对话框（先排版），点其中写着 text 的条目 */
    static void clickInDialog(String text) {
        // Idling first lets a dialog shown by a posted task exist. The decor is then measured at
        // exactly 720 wide and at most 1280 high, and laid out, so the view tree is complete
        // before the text search.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 720, decor.getMeasuredHeight());
        // The matching TextView is often inside a clickable row. The loop below climbs through
        // parents until it reaches a view that accepts clicks.
        View view = find(decor, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 容器里显示的页面 */
    @SuppressWarnings("unchecked")
    static <F extends android.app.Fragment> F fragment(Activity activity) {
        // An unchecked cast to the type the caller expects. A wrong type only fails where the
        // caller uses the result.
        return (F) activity.getFragmentManager().findFragmentById(com.ixnolia.yxcloud.R.id.rl_content);
    }

    /** 点一下 id 对应的控件 */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 下拉菜单：点标题 header，再在弹出的列表里点 item */
    static void dropMenu(Activity activity, String header, String item) {
        // The menu is opened by clicking the text it currently shows, and the popup is the one the
        // application shadow saw last. Every adapter item equal to item is clicked, so the adapter
        // items must be the label strings themselves.
        find(root(activity), header).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = firstList(popup.getContentView());
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first ListView under view, or null.
     */
    private static android.widget.ListView firstList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** activity 启动的下一个界面的 tag */
    static Tag nextTag(Activity activity) {
        // Each call consumes one started intent, so successive calls return successive starts. It
        // returns null when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : (Tag) intent.getSerializableExtra("tag");
    }
}
