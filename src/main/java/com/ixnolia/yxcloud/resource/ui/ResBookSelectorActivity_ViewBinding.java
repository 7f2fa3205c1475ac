/*
 * Connects a ResBookSelectorActivity to six views of its window. The constructor looks up each one
 * by id, checks its type and stores it in the activity's field. unbind may run only once and sets
 * the same six fields back to null. No click listeners are installed here, so any handling of
 * these views is left to the activity.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ResBookSelectorActivity_ViewBinding implements Unbinder {
  private ResBookSelectorActivity target;

  @UiThread
  public ResBookSelectorActivity_ViewBinding(ResBookSelectorActivity target) {
    // Uses the activity's decor view, so the content view must be set before this constructor
    // runs, or the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResBookSelectorActivity_ViewBinding(ResBookSelectorActivity target, View source) {
    this.target = target;

    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.rlTreeContainer = Utils.findRequiredViewAsType(source, R.id.rl_tree_container, "field 'rlTreeContainer'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResBookSelectorActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarRight = null;
    target.imgToolbarRight = null;
    target.rlTreeContainer = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
