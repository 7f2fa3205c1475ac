/*
 * Butter Knife binding for LocalFileActivity. The constructor finds the tab strip and view pager
 * under a root view and assigns them to the activity's fields; unbind sets those fields back to
 * null.
 */
package com.ixnolia.yxcloud.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class LocalFileActivity_ViewBinding implements Unbinder {
  private LocalFileActivity target;

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target, View source) {
    this.target = target;

    // This throws if the id is missing or the view has a different type, and the message names the
    // field.
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabstrip, "field 'tabStrip'", PagerTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFileActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewpager = null;
  }
}
