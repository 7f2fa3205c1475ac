/*
 * Binds MainActivity's radio group menu and view pager to views found by id under a root view,
 * which defaults to the window's decor view. Both lookups are required and throw if a view is
 * missing or has the wrong type. unbind clears the two fields and throws if it is called again.
 */
package com.ixnolia.yxcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rgHomeMenu = Utils.findRequiredViewAsType(source, R.id.rg_home_menu, "field 'rgHomeMenu'", RadioGroup.class);
    target.vpMainContainer = Utils.findRequiredViewAsType(source, R.id.vp_main_container, "field 'vpMainContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgHomeMenu = null;
    target.vpMainContainer = null;
  }
}
