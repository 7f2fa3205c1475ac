/*
 * Looks up the two views of a MoveOrCopyFragment.SelViewHolder row in its item view and stores
 * them in the holder's fields, then clears those fields in unbind. Unbind works once per binding.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class MoveOrCopyFragment$SelViewHolder_ViewBinding implements Unbinder {
  private MoveOrCopyFragment.SelViewHolder target;

  @UiThread
  public MoveOrCopyFragment$SelViewHolder_ViewBinding(MoveOrCopyFragment.SelViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from source or its view
    // has another class.
    target.ivDir = Utils.findRequiredViewAsType(source, R.id.iv_dir, "field 'ivDir'", ImageView.class);
    target.tvDirName = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tvDirName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveOrCopyFragment.SelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDir = null;
    target.tvDirName = null;
  }
}
