/*
 * Binds the single title TextView of a `CommentModelAdapter` row holder from the row view.
 * `unbind` nulls the stored target before clearing the field, so a repeated call throws
 * `IllegalStateException`.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class PublishCommentFrag$CommentModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublishCommentFrag.CommentModelAdapter.ViewHolder target;

  @UiThread
  public PublishCommentFrag$CommentModelAdapter$ViewHolder_ViewBinding(
      PublishCommentFrag.CommentModelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no `tv_model_title` view or if it is not a TextView.
    target.tvModelTitle = Utils.findRequiredViewAsType(source, R.id.tv_model_title, "field 'tvModelTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentFrag.CommentModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelTitle = null;
  }
}
