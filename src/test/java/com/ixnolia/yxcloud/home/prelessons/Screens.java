package com.ixnolia.yxcloud.home.prelessons;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 备课界面测试的公共操作：登录、打开界面、等服务器回答、点菜单和滚轮 */
final class Screens {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** 以 account 登录；校历学年定为种子数据的 2026 */
    static void login(String account) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginHelper.login(context, account);
        context.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putInt("year", 2026).commit();
    }

    /** 像 CommonUtils.goTo 那样带着 Tag 打开 */
    static <T extends Activity> T open(Class<T> cls, Tag tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("tag", tag);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        idle(300);
        return controller.get();
    }

    static PreLeCommonActivity open(int key, Object obj, Object attach) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        tag.setAttachObject(attach);
        return open(PreLeCommonActivity.class, tag);
    }

    /** 工作台里某个页签的视图 */
    static View page(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /** 关掉打开过的界面（它们在 EventBus 上的登记随之注销） */
    static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // 已经 finish 的界面
            }
        }
        OPENED.clear();
        ShadowDialog.reset();
    }

    /**
     * 让主线程跑 millis 毫秒。下拉刷新的滚动动画不带延时地反复 post 自己，
     * 所以每跑一个任务时钟走 4 毫秒，动画才会结束
     */
    static void idle(long millis) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        for (int i = 0; i < 20_000; i++) {
            Duration next = looper.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > end) break;
            ShadowSystemClock.advanceBy(Duration.ofMillis(4));
            looper.runOneTask();
        }
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
    }

    /** 等到 condition 成立（最多 10 秒），期间让主线程处理服务器的回答 */
    static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(20);
            sleep(10);
        }
        assertTrue("等待超时: " + what, condition.getAsBoolean());
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 视图树里所有文字，用 "|" 连起来 */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }

    /** 最近弹出的对话框的文字 */
    static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** 点底部菜单（ActionSheet）里文字为 text 的项 */
    static void clickSheet(String text) {
        waitFor("菜单 " + text, () -> findText(ShadowDialog.getLatestDialog(), text) != null);
        View item = findText(ShadowDialog.getLatestDialog(), text);
        ((View) item.getParent()).performClick();
        idle(100);
    }

    private static View findText(Dialog dialog, String text) {
        if (dialog == null || !dialog.isShowing()) return null;
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return find(root, text);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 在最近弹出的滚轮选择框里选第 index 项（从 0 起）并确定 */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wheel_selector);
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        int itemHeight = ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, index * itemHeight);
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(200);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(100);
    }
}
