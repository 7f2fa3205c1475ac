/*
 * Looks up PrelessonsActivity's tab strip and pager by id and stores them in its fields; unbind
 * clears them and may run only once.
 */
package com.ixnolia.yxcloud.home.prelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class PrelessonsActivity_ViewBinding implements Unbinder {
  private PrelessonsActivity target;

  @UiThread
  public PrelessonsActivity_ViewBinding(PrelessonsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrelessonsActivity_ViewBinding(PrelessonsActivity target, View source) {
    this.target = target;

    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabstrip, "field 'tabStrip'", PagerTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrelessonsActivity target = this.target;
    // Cleared before the fields, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
  }
}
