/*
 * Fills HomeWorkSearchFrag's one list field from lv_search_list, failing with the field's name if
 * that view is missing or is not a PullToRefreshListView. unbind clears the field and the fragment
 * reference, so calling it again throws.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;

public class HomeWorkSearchFrag_ViewBinding implements Unbinder {
  private HomeWorkSearchFrag target;

  @UiThread
  public HomeWorkSearchFrag_ViewBinding(HomeWorkSearchFrag target, View source) {
    this.target = target;

    target.lvSearchList = Utils.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lvSearchList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkSearchFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSearchList = null;
  }
}
