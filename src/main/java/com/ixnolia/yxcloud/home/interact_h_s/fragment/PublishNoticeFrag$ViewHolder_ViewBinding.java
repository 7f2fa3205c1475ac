/*
 * Binds the file-name text and the delete icon of one PublishNoticeFrag.ViewHolder to views found
 * in source, and clears both on unbind. A missing or wrongly typed view throws in the constructor.
 * A second unbind throws IllegalStateException because target is nulled on the first call.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class PublishNoticeFrag$ViewHolder_ViewBinding implements Unbinder {
  private PublishNoticeFrag.ViewHolder target;

  @UiThread
  public PublishNoticeFrag$ViewHolder_ViewBinding(PublishNoticeFrag.ViewHolder target, View source) {
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNoticeFrag.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.ivDelete = null;
  }
}
