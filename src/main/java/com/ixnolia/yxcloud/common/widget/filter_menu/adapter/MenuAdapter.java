package com.ixnolia.yxcloud.common.widget.filter_menu.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {

    int getMenuCount();

    /**
     * 按钮菜单条目展示文字
     * @param position
     * @return
     */
    String getMenuTitle(int position);

    /**
     * 底部空出来的距离，设置在底部的相对布局中
     * @param position
     * @return
     */
    int getBottomMargin(int position);

    /**
     * 点击按钮弹出来的子视图的View
     * @param position
     * @param parentContainer
     * @return
     */
    View getView(int position, FrameLayout parentContainer);


}
