/*
 * Attaches the five view fields of a recommended-resource holder to views in its item layout, and
 * detaches them through unbind. The constructor fills each field by id from the source view it is
 * given. Unbind can run once, after which the holder holds no view references.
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

public class SynchroResDetailFrag$RecommendResViewHolder_ViewBinding implements Unbinder {
  private SynchroResDetailFrag.RecommendResViewHolder target;

  @UiThread
  public SynchroResDetailFrag$RecommendResViewHolder_ViewBinding(SynchroResDetailFrag.RecommendResViewHolder target,
      View source) {
    this.target = target;

    target.ivResCover = Utils.findRequiredViewAsType(source, R.id.iv_res_cover, "field 'ivResCover'", ImageView.class);
    target.tvResName = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tvResName'", TextView.class);
    target.tvCommentScore = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tvCommentScore'", TextView.class);
    target.tvPreviewCount = Utils.findRequiredViewAsType(source, R.id.tv_preview_count, "field 'tvPreviewCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchroResDetailFrag.RecommendResViewHolder target = this.target;
    // Reading target into a local and clearing it before the fields are nulled makes a repeated
    // unbind throw rather than work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResCover = null;
    target.tvResName = null;
    target.tvCommentScore = null;
    target.tvPreviewCount = null;
    target.tvTime = null;
  }
}
