/*
 * Butter Knife binding for the personal-center screen. It fills the avatar, name, account, role,
 * item list and logout button fields from the fragment's view. Avatar and role clicks go to
 * onClick with the clicked view, and logout clicks go to onLogOutClick. The three clickable views
 * are also held here so unbind can drop their listeners. unbind nulls every field it set and
 * throws on a second call.
 */
package com.ixnolia.yxcloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View userPicView;

  private View userRoleView;

  private View logoutView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_me_user, "field 'ivMeUser' and method 'onClick'");
    target.ivMeUser = Utils.castView(view, R.id.iv_me_user, "field 'ivMeUser'", ImageView.class);
    userPicView = view;
    // The clicked view is passed on, so onClick can tell the avatar from the role by the view it
    // receives; both listeners debounce rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAcount = Utils.findRequiredViewAsType(source, R.id.tv_user_acount, "field 'tvUserAcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_role, "field 'userRole' and method 'onClick'");
    target.userRole = Utils.castView(view, R.id.user_role, "field 'userRole'", TextView.class);
    userRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If the view under this id is not a ScrollListView, the lookup throws.
    target.lv_me_item = Utils.findRequiredViewAsType(source, R.id.lv_me_item, "field 'lv_me_item'", ScrollListView.class);
    view = Utils.findRequiredView(source, R.id.bt_me_logout, "field 'bt_me_logout' and method 'onLogOutClick'");
    target.bt_me_logout = Utils.castView(view, R.id.bt_me_logout, "field 'bt_me_logout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMeUser = null;
    target.tvUserName = null;
    target.tvUserAcount = null;
    target.userRole = null;
    target.lv_me_item = null;
    target.bt_me_logout = null;

    // Once the listeners are detached, no click reaching these views can call into the fragment
    // after it is unbound.
    userPicView.setOnClickListener(null);
    userPicView = null;
    userRoleView.setOnClickListener(null);
    userRoleView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
