/*
 * Callback that is handed the list of selected items when the selection changes.
 */
package com.ixnolia.yxcloud.common.widget.sortlistview;

import java.util.List;

public interface SelectedListener<T> {
    void onSelectedChange(List<T> selected);
}
