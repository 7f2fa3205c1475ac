/*
 * Butter Knife binding for a homework attachment row holder, filling its preview image, name text
 * and download icon from the row view and releasing them in unbind(). Binding runs on the UI
 * thread before the holder's fields are read, and unbind() may run at most once.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CustomHomeWorkDetailStuFrag$HomeWorkAttachAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomHomeWorkDetailStuFrag.HomeWorkAttachAdapter.ViewHolder target;

  @UiThread
  public CustomHomeWorkDetailStuFrag$HomeWorkAttachAdapter$ViewHolder_ViewBinding(CustomHomeWorkDetailStuFrag.HomeWorkAttachAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeWorkDetailStuFrag.HomeWorkAttachAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent, so the guard above rejects any later
    // call.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.ivDownload = null;
  }
}
