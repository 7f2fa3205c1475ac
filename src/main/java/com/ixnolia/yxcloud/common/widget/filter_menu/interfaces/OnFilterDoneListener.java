package com.ixnolia.yxcloud.common.widget.filter_menu.interfaces;

public interface OnFilterDoneListener {

    /**
     * 筛选结果回调
     * @param position1
     * @param position2
     * @param position3
     * @param positionTitle1  菜单1是普通列表时，返回选择的菜单项的标题对应的字符串
     * @param positionTitle2  菜单2是普通列表时，返回选择的菜单项的标题对应的字符串
     */
    void onFilterDone(int position1, int position2, int position3, String positionTitle1, String positionTitle2);
}
