/*
 * Declares two setters for an empty-state view: an internal one and the public setEmptyView.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);

	public void setEmptyView(View emptyView);

}
