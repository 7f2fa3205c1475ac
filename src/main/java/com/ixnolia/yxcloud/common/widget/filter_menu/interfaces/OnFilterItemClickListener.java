/*
 * Callback for a click on a filter item, giving the item and its position.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu.interfaces;

/**
 * @description: 过滤条目的点击
 */

public interface OnFilterItemClickListener<DATA> {

    void onItemClick(DATA item, int position);
}
