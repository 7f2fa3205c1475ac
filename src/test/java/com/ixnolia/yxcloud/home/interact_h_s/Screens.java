/*
 * Helpers that launch activities with a Tag under the "tag" extra, and that drive Robolectric's
 * paused main looper until asynchronous results show up. start builds an activity and runs it
 * through setup. open wraps a key, object and attach object into a Tag and returns the fragment
 * InteractCommonActivity placed in its content container. waitFor, click, chooseInSheet and
 * pickInMenu each advance the main looper so that posted work runs. nextTag reads the Tag from the
 * next Intent an activity started.
 */
package com.ixnolia.yxcloud.home.interact_h_s;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.BottomSheetActionDialog;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 像 CommonUtils.goTo 那样打开页面，并等服务端的回答 */
public class Screens {

    public static <T extends Activity> T start(Class<T> cls, Tag tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // With a null tag the Intent carries no extra; otherwise the Tag goes in under "tag",
        // which nextTag reads back with getSerializableExtra.
        if (tag != null) intent.putExtra("tag", tag);
        return start(cls, intent);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // any fragments added during creation exist when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** InteractCommonActivity 打开 key 对应的页面，返回其中的 fragment */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F open(int key, Object obj, Object attach) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setObj(obj);
        tag.setAttachObject(attach);
        // The cast is unchecked: F comes from the caller's variable, so a wrong type fails only at
        // the caller's assignment, and null comes back if no fragment sits in rl_interact_content.
        return (F) start(InteractCommonActivity.class, tag).getFragmentManager().findFragmentById(R.id.rl_interact_content);
    }

    /** 让主线程跑（时间往前走）直到条件成立，最多 30 秒 */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; each round sleeps 10 ms of real time so other threads
        // can deliver, then moves the looper's clock 100 ms ahead.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checking once more after the loop lets a condition that turned true on the last round
        // pass, and fails with "timed out" otherwise.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** 点一下; ButterKnife 的点击在主线程跑过一轮之前不接受下一次点击 */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so a view without a
        // handler fails here.
        assertTrue(view.performClick());
        // Runs whatever the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 在弹出的 ActionSheet 里点第 position 项 */
    public static void chooseInSheet(int position) throws InterruptedException {
        // The sheet is taken as the latest dialog Robolectric recorded; waiting first covers a
        // sheet shown from posted work.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetActionDialog);
        RecyclerView recycler = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // Row views exist only after the RecyclerView lays them out, so the holder is polled
        // before its item view is clicked.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** 点下拉菜单 menu 的标题, 在弹出的列表里点写着 item 的一行 */
    public static void pickInMenu(View menu, String item) {
        // The menu's first child is clicked as its title, and the first child of the latest
        // popup's content is used as the list of rows.
        click(((android.view.ViewGroup) menu).getChildAt(0));
        AdapterView<?> rows = (AdapterView<?>) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows match by equals on the adapter item, so item must equal the row object itself;
            // every matching row is clicked, not only the first.
            if (item.equals(rows.getItemAtPosition(i))) rows.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 列表第 position 行显示的文字; 列表正在刷新(没有这一行)时为 null */
    public static String rowText(AdapterView<?> list, int position, int textId) {
        // A fresh row view is built from the adapter rather than read from the list's children, so
        // off-screen rows work too; a row without a textId view, such as a footer, also gives
        // null.
        TextView text = position < list.getCount() ? (TextView) list.getAdapter().getView(position, null, list).findViewById(textId) : null;
        return text == null ? null : text.getText().toString();
    }

    /** 页面打开的下一个页面的 Tag */
    public static Tag nextTag(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so each call sees the following
        // launch; with nothing started it gives null and this throws NullPointerException.
        return (Tag) shadowOf(activity).getNextStartedActivity().getSerializableExtra("tag");
    }
}
