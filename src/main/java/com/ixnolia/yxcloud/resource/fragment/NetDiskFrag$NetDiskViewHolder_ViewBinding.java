/*
 * Fills a NetDiskFrag.NetDiskViewHolder with the name, arrow, file type icon, size, time and
 * checkbox views found inside one row view, and nulls them again on unbind.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class NetDiskFrag$NetDiskViewHolder_ViewBinding implements Unbinder {
  private NetDiskFrag.NetDiskViewHolder target;

  @UiThread
  public NetDiskFrag$NetDiskViewHolder_ViewBinding(NetDiskFrag.NetDiskViewHolder target, View source) {
    this.target = target;

    // Lookups search only the source row, so every row layout must contain all six ids, or
    // construction throws naming the missing field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivFileType = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'ivFileType'", ImageView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetDiskFrag.NetDiskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is cleared here, before the holder's fields.
    this.target = null;

    target.tvName = null;
    target.ivArrow = null;
    target.ivFileType = null;
    target.tvFileSize = null;
    target.tvTime = null;
    target.checkbox = null;
  }
}
