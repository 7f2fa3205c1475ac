/*
 * Butter Knife binding for CourseCatalogFrag.AuxiliaryViewHolder. It assigns the holder's title
 * TextView and download ImageView from the item view in the constructor and sets them back to null
 * in unbind. A missing id or wrong view type makes the constructor throw.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseCatalogFrag$AuxiliaryViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogFrag.AuxiliaryViewHolder target;

  @UiThread
  public CourseCatalogFrag$AuxiliaryViewHolder_ViewBinding(CourseCatalogFrag.AuxiliaryViewHolder target, View source) {
    this.target = target;

    target.tvAuxiliaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvAuxiliaryTitle'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFrag.AuxiliaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above and throws.
    this.target = null;

    target.tvAuxiliaryTitle = null;
    target.ivDownload = null;
  }
}
