/*
 * Binds the six views of a reply-list header holder to its fields and clears them again. The
 * constructor fills each field from the source view by id, and unbind() nulls them after detaching
 * the holder; a second unbind throws.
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

public class ReplyListFrag$HeaderBinder_ViewBinding implements Unbinder {
  private ReplyListFrag.HeaderBinder target;

  @UiThread
  public ReplyListFrag$HeaderBinder_ViewBinding(ReplyListFrag.HeaderBinder target, View source) {
    this.target = target;

    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
    // tvName comes from the generic id tv_1, which the item holder binding also uses for its name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvName'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvReplies = Utils.findRequiredViewAsType(source, R.id.tv_replies, "field 'tvReplies'", TextView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListFrag.HeaderBinder target = this.target;
    // Unbinding twice is rejected, so a double release shows up as an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderPic = null;
    target.tvName = null;
    target.tvDateTime = null;
    target.tvComments = null;
    target.tvReplies = null;
    target.tvReplyCount = null;
  }
}
