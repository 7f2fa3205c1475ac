/*
 * Binds the ten views that VotesDetailsFrag displays: eight text views and two ScrollListView
 * lists. The constructor looks each one up by id in source and stores it on the fragment. unbind
 * then sets every one of them back to null and drops the fragment reference, so it works only once
 * per binding.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class VotesDetailsFrag_ViewBinding implements Unbinder {
  private VotesDetailsFrag target;

  @UiThread
  public VotesDetailsFrag_ViewBinding(VotesDetailsFrag target, View source) {
    this.target = target;

    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    // Field and id names differ here, since tvStatus is filled from tv_3; renaming either the
    // field or that layout id means changing this line.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvStatus'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // Two fields share the ScrollListView type, so swapping their ids would still bind without
    // error, because only presence and type are checked.
    target.scrollRadioList = Utils.findRequiredViewAsType(source, R.id.scroll_radio_list, "field 'scrollRadioList'", ScrollListView.class);
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVotesNum = Utils.findRequiredViewAsType(source, R.id.tv_votes_num, "field 'tvVotesNum'", TextView.class);
    target.tvRepliesNum = Utils.findRequiredViewAsType(source, R.id.tv_replies_num, "field 'tvRepliesNum'", TextView.class);
    target.scrollReplyList = Utils.findRequiredViewAsType(source, R.id.scroll_reply_list, "field 'scrollReplyList'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotesDetailsFrag target = this.target;
    // Only the first call passes this check, since the next line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModify = null;
    target.tvStatus = null;
    target.tvIntroduce = null;
    target.scrollRadioList = null;
    target.tvVote = null;
    target.tvTag = null;
    target.tvTime = null;
    target.tvVotesNum = null;
    target.tvRepliesNum = null;
    target.scrollReplyList = null;
  }
}
