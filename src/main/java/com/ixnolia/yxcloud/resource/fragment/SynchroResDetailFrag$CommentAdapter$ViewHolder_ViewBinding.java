/*
 * Fills the seven view fields of a comment-row holder with views from its row layout, and clears
 * them again under ButterKnife's Unbinder contract. The constructor looks up each view by id
 * inside the given source view. Later, unbind drops the holder reference and nulls every field,
 * and it can run only once for each binding.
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

public class SynchroResDetailFrag$CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SynchroResDetailFrag.CommentAdapter.ViewHolder target;

  @UiThread
  public SynchroResDetailFrag$CommentAdapter$ViewHolder_ViewBinding(SynchroResDetailFrag.CommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is not of the given class, so a mismatched layout fails here at bind time.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReplyStr = Utils.findRequiredViewAsType(source, R.id.tv_reply_str, "field 'tvReplyStr'", TextView.class);
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchroResDetailFrag.CommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.tvName = null;
    target.tvReplyStr = null;
    target.tvReplyName = null;
    target.tvTime = null;
    target.tvCommentContent = null;
    target.tvReply = null;
  }
}
