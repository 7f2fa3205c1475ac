/*
 * Binds a TransferListFrag's toolbar, its title and its side image and text views, a ViewPager and
 * a PagerTabStrip, and clears them all on unbind.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class TransferListFrag_ViewBinding implements Unbinder {
  private TransferListFrag target;

  @UiThread
  public TransferListFrag_ViewBinding(TransferListFrag target, View source) {
    this.target = target;

    // The constructor is meant for the UI thread and expects source to contain all seven ids; a
    // missing one throws naming the field.
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabstrip = Utils.findRequiredViewAsType(source, R.id.tabstrip, "field 'tabstrip'", PagerTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local so the field can be cleared while the views are still nulled
    // through the local.
    TransferListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above, and
    // afterwards the fragment holds no view references from this binding.
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.imgToolbarRight = null;
    target.toolbar = null;
    target.tabstrip = null;
    target.viewpager = null;
  }
}
