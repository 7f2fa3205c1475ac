/*
 * Binds the toolbar, its left and right image and text views, the title, an XRecyclerView and a
 * catalog indicator from a layout into the fields of a BaseResFrag, and clears them again. The
 * constructor runs on the UI thread once the source view exists, and unbind is meant to be called
 * once afterwards, because a second call throws.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BaseResFrag_ViewBinding implements Unbinder {
  private BaseResFrag target;

  @UiThread
  public BaseResFrag_ViewBinding(BaseResFrag target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source, so every
    // one of these seven views must be in the layout.
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", XRecyclerView.class);
    target.tvCatalogIndicator = Utils.findRequiredViewAsType(source, R.id.tv_catalog_indicator, "field 'tvCatalogIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseResFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.imgToolbarLeft = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.recyclerContent = null;
    target.tvCatalogIndicator = null;
  }
}
