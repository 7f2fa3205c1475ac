/*
 * Connects a Type1ViewHolder to the six views of its item layout, which is passed in as source.
 * The constructor finds each view by id, checks its type and stores it, and unbind, which may run
 * only once, clears them. Only the two-argument constructor exists, so the caller must supply the
 * item's root view.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class Type1ViewHolder_ViewBinding implements Unbinder {
  private Type1ViewHolder target;

  @UiThread
  public Type1ViewHolder_ViewBinding(Type1ViewHolder target, View source) {
    // Any lookup below throws IllegalStateException naming the field when the id is absent or the
    // view type differs, for example if ration_bar_appraise is not a RatingBar.
    this.target = target;

    target.ivResCover = Utils.findRequiredViewAsType(source, R.id.iv_res_cover, "field 'ivResCover'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvResPreCount = Utils.findRequiredViewAsType(source, R.id.tv_res_pre_count, "field 'tvResPreCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rationBarAppraise = Utils.findRequiredViewAsType(source, R.id.ration_bar_appraise, "field 'rationBarAppraise'", RatingBar.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Type1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResCover = null;
    target.tvResName = null;
    target.tvResPreCount = null;
    target.tvTime = null;
    target.rationBarAppraise = null;
    target.tvCommentsCount = null;
  }
}
