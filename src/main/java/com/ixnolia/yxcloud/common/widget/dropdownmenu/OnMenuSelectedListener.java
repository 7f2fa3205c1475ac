/*
 * Callback receiving the clicked view and its group and child positions.
 */
package com.ixnolia.yxcloud.common.widget.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {

	void onSelected(View view, int groupPosition, int childPosition);
}
