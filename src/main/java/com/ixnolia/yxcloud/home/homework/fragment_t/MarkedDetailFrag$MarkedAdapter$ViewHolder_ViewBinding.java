/*
 * Wires four child views of one marked-homework list row into its view holder and later clears
 * them again. The constructor looks each view up by id inside the row's root view and stores it in
 * the holder's field. unbind() drops the holder reference and nulls every field it set. It may be
 * called only once per binding.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollGridView;

public class MarkedDetailFrag$MarkedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarkedDetailFrag.MarkedAdapter.ViewHolder target;

  @UiThread
  public MarkedDetailFrag$MarkedAdapter$ViewHolder_ViewBinding(MarkedDetailFrag.MarkedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only within source, so the ids must exist in the row layout; the quoted
    // field name goes into the error thrown when a view is missing or has the wrong type.
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", TextView.class);
    target.scrollAttachment = Utils.findRequiredViewAsType(source, R.id.scroll_attachment, "field 'scrollAttachment'", ScrollGridView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivMarkTag = Utils.findRequiredViewAsType(source, R.id.iv_mark_tag, "field 'ivMarkTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkedDetailFrag.MarkedAdapter.ViewHolder target = this.target;
    // A second unbind() fails here, because the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacherComment = null;
    target.scrollAttachment = null;
    target.tvNum = null;
    target.ivMarkTag = null;
  }
}
