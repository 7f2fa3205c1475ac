/*
 * Binds the circle header holder's background image, user picture and login-name views from a
 * source view, and clears them again in unbind.
 */
package com.ixnolia.yxcloud.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CircleFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private CircleFragment.HeaderViewHolder target;

  @UiThread
  public CircleFragment$HeaderViewHolder_ViewBinding(CircleFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.ivCircleHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_circle_header_bg, "field 'ivCircleHeaderBg'", ImageView.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment.HeaderViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircleHeaderBg = null;
    target.ivUserPic = null;
    target.tvLoginName = null;
  }
}
