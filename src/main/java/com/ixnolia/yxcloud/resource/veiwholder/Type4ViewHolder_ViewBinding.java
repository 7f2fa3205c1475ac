/*
 * Fills and clears three view fields of a Type4ViewHolder: one image and two text views. The
 * constructor assigns each looked-up view to the holder; unbind drops the holder reference, then
 * nulls the same three fields.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class Type4ViewHolder_ViewBinding implements Unbinder {
  private Type4ViewHolder target;

  @UiThread
  public Type4ViewHolder_ViewBinding(Type4ViewHolder target, View source) {
    this.target = target;

    target.ivResCover = Utils.findRequiredViewAsType(source, R.id.iv_res_cover, "field 'ivResCover'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvResAuthor = Utils.findRequiredViewAsType(source, R.id.tv_res_author, "field 'tvResAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Type4ViewHolder target = this.target;
    // Throws on repeat calls, since the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResCover = null;
    target.tvResName = null;
    target.tvResAuthor = null;
  }
}
