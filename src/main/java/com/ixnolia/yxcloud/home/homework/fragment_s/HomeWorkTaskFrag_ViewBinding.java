/*
 * Looks up home_work_list in the given layout and assigns it to HomeWorkTaskFrag.homeWorkList.
 * unbind drops that reference and throws if it runs after an earlier unbind.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;

public class HomeWorkTaskFrag_ViewBinding implements Unbinder {
  private HomeWorkTaskFrag target;

  @UiThread
  public HomeWorkTaskFrag_ViewBinding(HomeWorkTaskFrag target, View source) {
    this.target = target;

    // The field has no access modifier on the fragment, which lets this class in the same package
    // assign it directly.
    target.homeWorkList = Utils.findRequiredViewAsType(source, R.id.home_work_list, "field 'homeWorkList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkTaskFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWorkList = null;
  }
}
