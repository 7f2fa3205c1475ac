/*
 * Binds UploadListFrag's file RecyclerView and handler TextView from a root view through
 * ButterKnife's Unbinder contract, and releases both references on unbind.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class UploadListFrag_ViewBinding implements Unbinder {
  private UploadListFrag target;

  @UiThread
  public UploadListFrag_ViewBinding(UploadListFrag target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws immediately rather than leaving the field
    // null.
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadListFrag target = this.target;
    // Guards against double unbinding, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFile = null;
    target.tvHandler = null;
  }
}
