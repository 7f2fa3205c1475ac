/*
 * Gives the circle tests shared ways to open screens, call the service and read or drive views.
 * open wraps a key, value and object into a Tag for CircleCommonActivity. service with data calls
 * the circle API directly and blocks for the first response, which gives tests ground truth beside
 * the UI. click and sheet idle the main looper after each click, so work the click posted has run
 * before the caller checks it. texts lays a list out before reading it, because RecyclerView makes
 * item views only during layout.
 */
package com.ixnolia.yxcloud.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.LoginHelper;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.bean.CircleRepoWrapper;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.circle.ui.CircleCommonActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.me.MeScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 圈子测试: 打开 CircleCommonActivity、点底部菜单项、读列表文字、直接调圈子接口 */
public class CircleScreens {

    /**
     * Only key, value and obj are set, and every other Tag field stays at its default.
     */
    public static CircleCommonActivity open(int key, String value, Object obj) {
        Tag tag = new Tag();
        tag.setKey(key);
        tag.setValue(value);
        tag.setObj(obj);
        return MeScreens.open(CircleCommonActivity.class, tag);
    }

    /** 像 MainActivity 的圈子页那样显示 CircleFragment, 等第一个圈子中含 firstPost 的动态 */
    public static CircleFragment feed(String login, String firstPost) throws Exception {
        LoginHelper.login(RuntimeEnvironment.getApplication(), login);
        // A bare FragmentActivity hosts the fragment. commitNow attaches it at once, so getView is
        // ready on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CircleFragment feed = new CircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.rv_circles);
        // Returns only once the feed list contains firstPost, so callers start from a loaded feed.
        MeScreens.waitFor(() -> texts(list).toString().contains(firstPost));
        return feed;
    }

    public static Circle_Service service() {
        return Circle_Manager.getInstance().getService();
    }

    public static <T> T data(rx.Observable<CircleRepoWrapper<T>> call) {
        // Blocks until the Observable emits, takes the first wrapper and unwraps its payload. An
        // error from the call is rethrown here, and an empty stream throws NoSuchElementException.
        return call.toBlocking().first().getData();
    }

    /** 点最近弹出的 BottomSheetActionDialog 中文字为 item 的一项 */
    public static void sheet(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.recycler);
        // The sheet's rows exist only after layout, so the recycler is laid out before it is
        // searched.
        layout(recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (item.equals(((TextView) child.findViewById(R.id.tv_item_name)).getText().toString())) {
                child.performClick();
                // Idling the main looper runs the work the click posted before control returns to
                // the test.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row's label matches exactly.
        throw new AssertionError("no sheet item " + item);
    }

    public static void layout(View view) {
        // Fixes the width at 1080 pixels and allows up to 20000 pixels of height, so a long list
        // places all its rows instead of one screenful. The view is then laid out at its measured
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** 列表(已排版)中每一项的全部文字 */
    public static List<String> texts(RecyclerView list) {
        // Dropping the item animator stops removed rows from staying on as animating children, so
        // only current items are read.
        list.setItemAnimator(null);
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i)));
        return out;
    }

    public static String text(View view) {
        // Recurses through visible children only and adds a space after each one. A row with
        // TextViews "A" and "B" gives "A B ", and a leaf that is not a TextView gives "".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) sb.append(text(group.getChildAt(i))).append(' ');
            }
        }
        return sb.toString();
    }

    public static <T extends Activity> T click(T activity, int id) {
        // Returns the same activity, so a click can sit inside an expression such as a wait
        // condition.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
