/*
 * Binds CourseCataSelectActivity's rlTreeContainer field to the rl_tree_container view and clears
 * that field again on unbind.
 */
package com.ixnolia.yxcloud.home.prelessons.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseCataSelectActivity_ViewBinding implements Unbinder {
  private CourseCataSelectActivity target;

  @UiThread
  public CourseCataSelectActivity_ViewBinding(CourseCataSelectActivity target) {
    // The one-argument form looks the view up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCataSelectActivity_ViewBinding(CourseCataSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given field description if the id is missing or the
    // view is not a RelativeLayout.
    target.rlTreeContainer = Utils.findRequiredViewAsType(source, R.id.rl_tree_container, "field 'rlTreeContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCataSelectActivity target = this.target;
    // unbind works once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTreeContainer = null;
  }
}
