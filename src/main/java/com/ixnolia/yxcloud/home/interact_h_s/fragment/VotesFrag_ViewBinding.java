/*
 * Binds VotesFrag's tvVote and prfVoteList from its root view and routes tvVote clicks to
 * onVoteClick through a debouncing listener. unbind undoes this by clearing both fields and
 * removing the listener. A second unbind call throws.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;

public class VotesFrag_ViewBinding implements Unbinder {
  private VotesFrag target;

  /**
   * Keeps the clicked view so unbind can remove the listener set on it.
   */
  private View tvVoteView;

  @UiThread
  public VotesFrag_ViewBinding(final VotesFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_vote, "field 'tvVote' and method 'onVoteClick'");
    target.tvVote = Utils.castView(view, R.id.tv_vote, "field 'tvVote'", TextView.class);
    tvVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick();
      }
    });
    // Throws if the id is missing or the view is not a PullToRefreshListView.
    target.prfVoteList = Utils.findRequiredViewAsType(source, R.id.prf_vote_list, "field 'prfVoteList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVote = null;
    target.prfVoteList = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    tvVoteView.setOnClickListener(null);
    tvVoteView = null;
  }
}
