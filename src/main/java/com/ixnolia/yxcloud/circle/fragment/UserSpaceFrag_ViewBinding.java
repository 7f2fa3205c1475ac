/*
 * Binds UserSpaceFrag's toolbar views and its recent-items list to the fragment's fields, and
 * unbind sets those fields back to null. Each lookup fails if the view is missing or of the wrong
 * type.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;

public class UserSpaceFrag_ViewBinding implements Unbinder {
  private UserSpaceFrag target;

  @UiThread
  public UserSpaceFrag_ViewBinding(UserSpaceFrag target, View source) {
    this.target = target;

    target.tvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // The field xvRecent is bound to the view with id xrv_content, so renaming either one does not
    // change the other.
    target.xvRecent = Utils.findRequiredViewAsType(source, R.id.xrv_content, "field 'xvRecent'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSpaceFrag target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached in this binding, so unbind only has to clear the fields.
    target.tvToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.toolbar = null;
    target.imgToolbarLeft = null;
    target.xvRecent = null;
  }
}
