/*
 * Binds the six TextViews of one vote row into a VotesFrag.ViewHolder and releases them again. The
 * constructor looks up each field by its id in the row's source view. unbind clears every field
 * and the stored holder, so it must follow construction and can succeed only once.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class VotesFrag$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. After that it is null, which is how a second unbind
   * call is detected.
   */
  private VotesFrag.ViewHolder target;

  @UiThread
  public VotesFrag$ViewHolder_ViewBinding(VotesFrag.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the message names
    // the field, so a row layout missing any of these six ids fails at bind time rather than
    // later.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvTitle'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVotesNum = Utils.findRequiredViewAsType(source, R.id.tv_votes_num, "field 'tvVotesNum'", TextView.class);
    target.tvReplies = Utils.findRequiredViewAsType(source, R.id.tv_replies, "field 'tvReplies'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotesFrag.ViewHolder target = this.target;
    // A repeated unbind is reported with an exception instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvTitle = null;
    target.tvIntroduce = null;
    target.tvTime = null;
    target.tvVotesNum = null;
    target.tvReplies = null;
  }
}
