/*
 * ButterKnife view binding for BaseSearchFrag: the constructor looks up the search view, result
 * list, history list and search container in the given root view and assigns them to the fragment,
 * and unbind sets those fields back to null.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.dropmenu.DMenuListView;

public class BaseSearchFrag_ViewBinding implements Unbinder {
  private BaseSearchFrag target;

  @UiThread
  public BaseSearchFrag_ViewBinding(BaseSearchFrag target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name is
    // used in the error raised otherwise.
    target.svResSearch = Utils.findRequiredViewAsType(source, R.id.sv_res_search, "field 'svResSearch'", SearchView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", XRecyclerView.class);
    target.lvHistoryList = Utils.findRequiredViewAsType(source, R.id.lv_history_list, "field 'lvHistoryList'", DMenuListView.class);
    target.rlSearchContainer = Utils.findRequiredViewAsType(source, R.id.rl_search_container, "field 'rlSearchContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchFrag target = this.target;
    // A second unbind is rejected with an exception because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svResSearch = null;
    target.recyclerContent = null;
    target.lvHistoryList = null;
      target.rlSearchContainer = null;
  }
}
