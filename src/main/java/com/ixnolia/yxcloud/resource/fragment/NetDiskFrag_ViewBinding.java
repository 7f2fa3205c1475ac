/*
 * Binds a NetDiskFrag's toolbar views, edit switcher, XRecyclerView and bottom container to views
 * found by id in the given root. unbind drops every one of those references, so the fragment holds
 * no views after teardown. The constructor runs on the UI thread and needs a source already
 * inflated with all eight ids. unbind may be called only once.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.resource.ui.EditSwitcherView;

public class NetDiskFrag_ViewBinding implements Unbinder {
  private NetDiskFrag target;

  @UiThread
  public NetDiskFrag_ViewBinding(NetDiskFrag target, View source) {
    this.target = target;

    // Every lookup throws with the field name if its id is absent or the view has the wrong class,
    // so a layout that drops or retypes one of these views fails at bind time rather than later in
    // the fragment.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarRight = Utils.findRequiredViewAsType(source, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.editSwitcher = Utils.findRequiredViewAsType(source, R.id.edit_switcher, "field 'editSwitcher'", EditSwitcherView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", XRecyclerView.class);
    target.rlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'rlBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetDiskFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before the fields are nulled, so a repeated unbind hits the
    // null check above and throws.
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.tvToolbarRight = null;
    target.toolbar = null;
    target.imgToolbarLeft = null;
    target.editSwitcher = null;
    target.rvComment = null;
    target.rlBottomContainer = null;
  }
}
