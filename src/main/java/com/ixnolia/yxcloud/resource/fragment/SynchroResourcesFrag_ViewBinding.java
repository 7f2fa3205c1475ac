/*
 * Binds the toolbar views, a resource XRecyclerView and a catalog indicator of a
 * SynchroResourcesFrag, and nulls them again on unbind, which throws if repeated.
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

public class SynchroResourcesFrag_ViewBinding implements Unbinder {
  private SynchroResourcesFrag target;

  @UiThread
  public SynchroResourcesFrag_ViewBinding(SynchroResourcesFrag target, View source) {
    this.target = target;

    // Every lookup is required: a layout missing any of these ids makes construction throw with
    // the field named in the message.
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rvResources is looked up under the layout id xRecycler, so the layout must keep that id even
    // though the names differ.
    target.rvResources = Utils.findRequiredViewAsType(source, R.id.xRecycler, "field 'rvResources'", XRecyclerView.class);
    target.tvCatalogIndicator = Utils.findRequiredViewAsType(source, R.id.tv_catalog_indicator, "field 'tvCatalogIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchroResourcesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above instead of touching
    // cleared fields.
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.toolbar = null;
    target.rvResources = null;
    target.tvCatalogIndicator = null;
  }
}
