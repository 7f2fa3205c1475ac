/*
 * Connects CommentDetailFrag's five view fields to views in the given source layout, then clears
 * them again. The constructor looks up each id and casts it to the field's declared type. unbind
 * nulls the same fields and may run once only.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CommentDetailFrag_ViewBinding implements Unbinder {
  private CommentDetailFrag target;

  @UiThread
  public CommentDetailFrag_ViewBinding(CommentDetailFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailFrag target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they are not held once
    // the bindings are cleared.
    target.tvClass = null;
    target.tvStudentName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ratingScore = null;
  }
}
