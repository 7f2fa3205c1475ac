/*
 * Binds a reply-list item holder's views to its fields and clears them on unbind(), like the
 * header binding but with a reply container in place of a reply count. A lookup throws if an id is
 * missing from the item layout, and unbinding twice throws.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ReplyListFrag$ViewHolder_ViewBinding implements Unbinder {
  private ReplyListFrag.ViewHolder target;

  @UiThread
  public ReplyListFrag$ViewHolder_ViewBinding(ReplyListFrag.ViewHolder target, View source) {
    this.target = target;

    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvName'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvReplies = Utils.findRequiredViewAsType(source, R.id.tv_replies, "field 'tvReplies'", TextView.class);
    // The reply container is required as a LinearLayout, so the item layout must provide one at
    // ll_reply_container.
    target.llReplyContainer = Utils.findRequiredViewAsType(source, R.id.ll_reply_container, "field 'llReplyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListFrag.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first makes any later unbind fail at the check above.
    this.target = null;

    target.ivHeaderPic = null;
    target.tvName = null;
    target.tvDateTime = null;
    target.tvComments = null;
    target.tvReplies = null;
    target.llReplyContainer = null;
  }
}
