/*
 * Vertical layout with a bar of equal-width tabs, a one-pixel divider and a content area; children
 * written inside it in a layout file are moved into the content area. An adapter supplies one
 * title and one pop-up view per tab, and all pop-ups sit in a dimmed overlay above the content.
 * Clicking a tab opens its pop-up. Clicking the same tab or the dimmed area closes it, and
 * clicking another tab switches to that one. currentPosition ties the open tab, its pop-up index
 * and its arrow together.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.common.widget.filter_menu.adapter.MenuAdapter;
import com.ixnolia.yxcloud.common.widget.filter_menu.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选菜单：顶部一排菜单按钮，点击后在内容上方弹出对应的筛选视图。
 * 布局中写在它里面的子View(如mFilterContentView)作为菜单下方的内容。
 */
public class DropDownMenu extends LinearLayout {

    private static final int COLOR_NORMAL = 0xff333333;
    private static final int COLOR_SELECTED = 0xff1976d2;
    private static final String ARROW_DOWN = " ▾";
    private static final String ARROW_UP = " ▴";

    private LinearLayout tabBar;
    private FrameLayout body;
    private FrameLayout frameLayoutContainer;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<String> tabTexts = new ArrayList<>();
    /**
     * -1 when no pop-up is open; otherwise the index of both the open tab and its pop-up child in
     * frameLayoutContainer.
     */
    private int currentPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(0xffffffff);
        super.addView(tabBar, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp(context, 44)));

        View divider = new View(context);
        divider.setBackgroundColor(0xffdddddd);
        super.addView(divider, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        body = new FrameLayout(context);
        // Calls super.addView directly because body is already set here, and the override below
        // would try to add body into itself. Height 0 with weight 1 gives body all the height left
        // under the tab bar.
        super.addView(body, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        frameLayoutContainer = new FrameLayout(context);
        // Shown only while a tab is open; a click on its empty area closes the menu.
        frameLayoutContainer.setBackgroundColor(0x7f000000);
        frameLayoutContainer.setVisibility(GONE);
        frameLayoutContainer.setOnClickListener(v -> close());
    }

    /**
     * 布局里的子View放到菜单下方的内容区
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // body is still null while the LinearLayout constructor runs, so anything added then goes
        // to this layout itself.
        if (body == null) {
            super.addView(child, index, params);
            return;
        }
        // The index is ignored. The overlay is then removed and added back so that it stays the
        // last child of body and draws above every content view.
        body.addView(child, params);
        body.removeView(frameLayoutContainer);
        body.addView(frameLayoutContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuAdapter(MenuAdapter menuAdapter) {
        // Closing first resets currentPosition while the old pop-ups still exist, because close
        // looks up the child at that index.
        close();
        tabBar.removeAllViews();
        tabs.clear();
        tabTexts.clear();
        frameLayoutContainer.removeAllViews();
        // Needed when no content children were inflated, since only the addView override would
        // have put the overlay into body.
        if (frameLayoutContainer.getParent() == null) {
            body.addView(frameLayoutContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        int count = menuAdapter.getMenuCount();
        for (int i = 0; i < count; i++) {
            addTab(i, menuAdapter.getMenuTitle(i));

            View view = menuAdapter.getView(i, frameLayoutContainer);
            // A null view is replaced by an empty View so that each pop-up's child index still
            // equals its tab index.
            if (view == null) {
                view = new View(getContext());
            }
            // A view can have only one parent, and addView throws for a view that already has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.bottomMargin = menuAdapter.getBottomMargin(i);
            view.setVisibility(GONE);
            // 弹出视图本身的点击不关闭菜单
            view.setClickable(true);
            frameLayoutContainer.addView(view, i, params);
        }
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(COLOR_NORMAL);
        int padding = UIUtil.dp(getContext(), 5);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(v -> switchMenu(position));
        tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        tabTexts.add(title);
        updateTab(position, false);
    }

    private void updateTab(int position, boolean selected) {
        TextView tab = tabs.get(position);
        // For example, title "Area" shows as "Area ▾" when closed and "Area ▴" in the selected
        // color when open.
        tab.setText(tabTexts.get(position) + (selected ? ARROW_UP : ARROW_DOWN));
        tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    private void switchMenu(int position) {
        // For example, with tab 0 open and tab 1 clicked, close hides pop-up 0 and resets tab 0
        // before pop-up 1 and tab 1 are shown.
        if (position == currentPosition) {
            close();
            return;
        }
        close();
        currentPosition = position;
        frameLayoutContainer.getChildAt(position).setVisibility(VISIBLE);
        frameLayoutContainer.setVisibility(VISIBLE);
        updateTab(position, true);
    }

    /**
     * 设置菜单按钮上显示的文字
     */
    public void setPositionIndicatorText(int position, String text) {
        // Out-of-range positions are ignored; the arrow keeps showing whether this tab is open.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabTexts.set(position, text);
        updateTab(position, position == currentPosition);
    }

    public void close() {
        // With nothing open, no tab changes, but the overlay is still hidden.
        if (currentPosition != -1) {
            frameLayoutContainer.getChildAt(currentPosition).setVisibility(GONE);
            updateTab(currentPosition, false);
            currentPosition = -1;
        }
        frameLayoutContainer.setVisibility(GONE);
    }
}
