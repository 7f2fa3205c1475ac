/*
 * Butter Knife binding for an attachment row holder: the constructor looks up the attachment image
 * and delete icon in the row view and assigns them to the holder, and unbind() clears both
 * references. Each lookup throws if the id is missing or the view has another type.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CustomHomeWorkDetailStuFrag$AttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomHomeWorkDetailStuFrag.AttachmentAdapter.ViewHolder target;

  @UiThread
  public CustomHomeWorkDetailStuFrag$AttachmentAdapter$ViewHolder_ViewBinding(CustomHomeWorkDetailStuFrag.AttachmentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAttach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'ivAttach'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHomeWorkDetailStuFrag.AttachmentAdapter.ViewHolder target = this.target;
    // A second unbind() fails fast here instead of clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAttach = null;
    target.ivDelete = null;
  }
}
