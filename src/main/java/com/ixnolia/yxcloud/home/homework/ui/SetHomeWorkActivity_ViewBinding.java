/*
 * Binds the rl_container RelativeLayout into SetHomeWorkActivity's rlContainer field and nulls
 * that field again in unbind. The lookup fails immediately if the id is missing, and unbind may be
 * called only once.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class SetHomeWorkActivity_ViewBinding implements Unbinder {
  private SetHomeWorkActivity target;

  @UiThread
  public SetHomeWorkActivity_ViewBinding(SetHomeWorkActivity target) {
    // The one-argument form searches the whole window decor view, so the activity's content must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHomeWorkActivity_ViewBinding(SetHomeWorkActivity target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHomeWorkActivity target = this.target;
    // Clearing target first means a repeated unbind throws here and does not null the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
  }
}
